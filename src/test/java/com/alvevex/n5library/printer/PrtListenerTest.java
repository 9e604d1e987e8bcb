package com.alvevex.n5library.printer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrtListenerTest {
	private static Intent opResult(int opcode) {
		return new Intent(PrtActionListener.ACTION_N5_PRT_OP_RESULT)
				.putExtra(PrtActionListener.EXTRA_N5_PRT_OPCODE, opcode);
	}

	@Test
	public void listenersNameTheOperationOrNop() {
		Context context = RuntimeEnvironment.getApplication();
		PrtActionListener action = new PrtActionListener(context) {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		PrtSeekListener seek = new PrtSeekListener(context) {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		assertEquals(PrtActions.CONTRAST, action.getRequest(opResult(0x37)));
		assertEquals(PrtActions.SEEK, seek.getRequest(opResult(0x38)));
		assertEquals(PrtActions.NOP, action.getRequest(opResult(0x99)));
		assertEquals(PrtActions.NOP, seek.getRequest(opResult(0x30)));
		assertEquals(PrtActions.NOP, action.getRequest(new Intent()));
	}
}
