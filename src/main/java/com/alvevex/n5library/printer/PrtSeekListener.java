package com.alvevex.n5library.printer;

import android.content.Context;
import android.content.Intent;

import com.alvevex.n5library.common.IntentReceiver;

/**
 * Enables notification of printer seek completion
 * 
 * <p>
 * A class subclassing PrtSeekListener receives broadcast Intents containing specific keys indicating the operation and its success or failure.<br>
 * Listening is enabled with {@link #startListening()} and disabled with {@link #stopListening()}.
 * </p>
 */
public abstract class PrtSeekListener extends IntentReceiver {
	/**
	 * The broadcast action carrying printer seek results. Application components should create a concrete version of PrtSeekListener
	 * and use this class to register and start receiving broadcast Intents with the keyword extras listed below.
	 */
	public static final String ACTION_N5_PRT_SEEK_RESULT = "com.twotechnologies.n5service.ACTION_N5_PRT_SEEK_RESULT";
	/**
	 * Same key strings as PrtActionListener, so its decoding rules apply here too.
	 */
	public static final String EXTRA_N5_PRT_OPCODE = "com.twotechnologies.n5service.EXTRA_N5_PRT_OPCODE";
	public static final String EXTRA_N5_PRT_OP_RESULT = "com.twotechnologies.n5service.EXTRA_N5_PRT_OP_RESULT";
	public static final String EXTRA_N5_PRT_SEEK_ADVANCE = "com.twotechnologies.n5service.EXTRA_N5_PRT_SEEK_ADVANCE";

	private static final String PKG_URI_BASE = "com.twotechnologies.n5service";

	/**
	 * Constructs a broadcast listener for printer seek events
	 * 
	 * @param context
	 *            -- application context (available from Activity)
	 */
	public PrtSeekListener(Context context) {
		// Only seek results match this filter; PrtSeekRequest's results arrive here.
		super(context, ACTION_N5_PRT_SEEK_RESULT);
	}

	/**
	 * Used in onReceive() to get the request identification associated with the broadcast reception of a PrtSeekListener Intent
	 * 
	 * @param intent
	 *            -- Printer broadcast Intent object that received (from onReceive)
	 * @return PrtActions, the action the result belongs to
	 */
	public PrtActions getRequest(Intent intent) {
		// A missing opcode falls back to NOP before the lookup.
		int actCode = intent.getIntExtra(EXTRA_N5_PRT_OPCODE, PrtActions.NOP.getValue());
		return PrtActions.getByValue(actCode);
	}

	/**
	 * Used in onReceive() to get the result associated with the broadcast reception of a PrtSeekListener Intent
	 * 
	 * @param intent
	 *            -- Printer broadcast Intent object that received (from onReceive)
	 * @return boolean -- indicates success (true) or failure (false)
	 */
	public boolean getResult(Intent intent) {
		// A missing extra reads as false, the same as a reported failure.
		return intent.getBooleanExtra(EXTRA_N5_PRT_OP_RESULT, false);
	}

	/**
	 * Used in onReceive() to get the rows advanced associated with the broadcast reception of a PrtSeekListener Intent
	 * 
	 * @param intent
	 *            -- Printer broadcast Intent object that received (from onReceive)
	 * @return int -- the number of rows the seek operation advanced, or 0 if the extra is missing
	 */
	public int getRowsAdvanced(Intent intent) {
		// Zero is returned when the extra is absent, which looks the same as a seek that advanced
		// no rows.
		return intent.getIntExtra(EXTRA_N5_PRT_SEEK_ADVANCE, 0);
	}

}
