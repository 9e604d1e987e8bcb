package com.alvevex.n5library.printer;

import android.content.Context;
import android.content.Intent;

import com.alvevex.n5library.common.IntentReceiver;

/**
 * Enables notification of printer action completion
 * 
 * <p>
 * A class in your project implements PrtActionListener to receive broadcast Intents containing specific keys indicating the
 * operation and its success or failure.<br>
 * Listening is enabled with {@link #startListening()} and disabled with {@link #stopListening()}.
 * </p>
 */
public abstract class PrtActionListener extends IntentReceiver {
	/**
	 * The broadcast action carrying printer operation results. Application components should create a concrete version of PrtActionListener
	 * and use this class to register and start receiving broadcast Intents with the keyword extras listed below.
	 */
	public static final String ACTION_N5_PRT_OP_RESULT = "com.twotechnologies.n5service.ACTION_N5_PRT_OP_RESULT";
	/**
	 * These extra keys are the same strings PrtSeekListener reads, so both listeners decode the
	 * same keys.
	 */
	public static final String EXTRA_N5_PRT_OPCODE = "com.twotechnologies.n5service.EXTRA_N5_PRT_OPCODE";
	public static final String EXTRA_N5_PRT_OP_RESULT = "com.twotechnologies.n5service.EXTRA_N5_PRT_OP_RESULT";

	private static final String PKG_URI_BASE = "com.twotechnologies.n5service";

	/**
	 * Constructs a broadcast listener for printer operation results
	 * 
	 * @param context
	 *            -- application context (available from Activity)
	 */
	public PrtActionListener(Context context) {
		// Only ACTION_N5_PRT_OP_RESULT is in the filter; seek and completion results need their
		// own listeners.
		super(context, ACTION_N5_PRT_OP_RESULT);
	}

	/**
	 * Used in onReceive() to get the request identification associated with the broadcast reception of a PrtActionListener Intent
	 * 
	 * @param intent
	 *            -- Printer broadcast Intent object that received (from onReceive)
	 * @return PrtActions, the action the result belongs to
	 */
	public PrtActions getRequest(Intent intent) {
		// A missing opcode extra falls back to NOP's value before the lookup, so the result is
		// never read from an absent key.
		int actCode = intent.getIntExtra(EXTRA_N5_PRT_OPCODE, PrtActions.NOP.getValue());
		return PrtActions.getByValue(actCode);
	}

	/**
	 * Used in onReceive() to get the result associated with the broadcast reception of a PrtActionListener Intent
	 * 
	 * @param intent
	 *            -- Printer broadcast Intent object that received (from onReceive)
	 * @return boolean -- indicates success (true) or failure (false)
	 */
	public boolean getResult(Intent intent) {
		// A missing extra reads as false, so it cannot be told apart from a reported failure.
		return intent.getBooleanExtra(EXTRA_N5_PRT_OP_RESULT, false);
	}

}
