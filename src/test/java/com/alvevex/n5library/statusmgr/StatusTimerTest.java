/*
 * Tests the status timer and its list of queries. Once-only queries stop after their first answer
 * while periodic ones repeat, nothing is polled while the library is unbound, and items with no
 * answer stay due. due() walks the list and names each due item by its request code.
 */
package com.alvevex.n5library.statusmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;

import com.alvevex.n5library.N5Information;
import com.alvevex.n5library.N5Library;
import com.alvevex.n5library.N5Private;
import com.alvevex.n5library.printer.PrtStatus;
import com.alvevex.n5service.messages.MessageCodes;
import com.alvevex.util.TTDebug;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatusTimerTest extends StandInHarness {
	private static List<MessageCodes> due(StatusList list) {
		List<MessageCodes> due = new ArrayList<>();
		// first() then next() until null visits only the items due on this scan, in list order.
		for (StatusItem itm = list.first(); itm != null; itm = list.next()) {
			due.add(MessageCodes.getByValue(itm.getRequest().what));
		}
		return due;
	}

	@Test
	public void onceOnlyQueriesStopWhenAnsweredPeriodicOnesRepeat() throws InterruptedException {
		service.serviceId = "first";
		start();
		pollUntil(() -> "first".equals(N5Information.getServiceIdentity()));
		service.serviceId = "second";
		service.paperOut = true;
		// PRINT_GET_STATUS comes due again after its period of one second
		pollUntil(PrtStatus::isPaperOut);
		// SERVICE_ID was answered once, so the new value "second" is never fetched, even though
		// the periodic status query repeated.
		assertEquals("first", N5Information.getServiceIdentity());
	}

	@Test
	public void nothingIsPolledWhileUnbound() throws InterruptedException {
		// Makes the bind fail, so the timer never has a connection to send on.
		shadowOf(app).declareActionUnbindable(BIND_ACTION);
		N5Library.initialize(app);
		// Logs are cleared after initialize; the test takes an empty TTDebug log, after five
		// forced wakes, as showing that no poll ran.
		ShadowLog.clear();
		for (int i = 0; i < 5; i++) {
			N5Private.getStatusTmr().wakeThread();
			Thread.sleep(20);
			idle();
		}
		assertTrue(ShadowLog.getLogsForTag(TTDebug.LOG_TAG).isEmpty());
	}

	@Test
	public void statusListKeepsUnansweredItemsDue() {
		StatusList list = new StatusList(N5Private.getRequestor());
		List<MessageCodes> all = Arrays.asList(MessageCodes.SERVICE_ID, MessageCodes.MICROCONTROLLER_IDS, MessageCodes.KEYMAP_ID,
				MessageCodes.PLATFORM_AVAILABLE, MessageCodes.DOCKED_STATUS, MessageCodes.PRINT_GET_STATUS, MessageCodes.PRINT_GET_TEMP);
		assertEquals(all, due(list));
		// nothing answered: the same items are due on the next scan
		assertEquals(all, due(list));

		// Answers to SERVICE_ID and PRINT_GET_STATUS drop them from the next scan; the periodic
		// one returns only after its period. PRINT_DATA is not in the list and changes nothing.
		list.checkResp(Message.obtain(null, MessageCodes.SERVICE_ID.getValue()));
		list.checkResp(Message.obtain(null, MessageCodes.PRINT_GET_STATUS.getValue()));
		list.checkResp(Message.obtain(null, MessageCodes.PRINT_DATA.getValue()));
		assertEquals(Arrays.asList(MessageCodes.MICROCONTROLLER_IDS, MessageCodes.KEYMAP_ID, MessageCodes.PLATFORM_AVAILABLE,
				MessageCodes.DOCKED_STATUS, MessageCodes.PRINT_GET_TEMP), due(list));
	}
}
