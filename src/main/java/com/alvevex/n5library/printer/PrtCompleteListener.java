package com.alvevex.n5library.printer;

import android.content.Context;
import android.content.Intent;

import com.alvevex.n5library.common.IntentReceiver;

/**
 * Enables notification of printer form print completion
 * 
 * <p>
 * A class in your project implements PrtCompleteListener to receive broadcast Intents containing a specific key indicating the
 * operation's elapsed time.<br>
 * Listening is enabled with {@link #startListening()} and disabled with {@link #stopListening()}.
 * </p>
 */
public abstract class PrtCompleteListener extends IntentReceiver {
	/**
	 * The broadcast action carrying printer form print completion. Application components should create a concrete version of
	 * PrtCompleteListener and use this class to register and start receiving broadcast Intents with the keyword extras listed below.
	 */
	public static final String ACTION_N5_PRT_COMPLETE = "com.twotechnologies.n5service.ACTION_N5_PRT_COMPLETE";

	/**
	 * EXTRA_N5_PRT_ELAPSED -- the elapsed time that the printing operation took
	 */
	public static final String EXTRA_N5_PRT_ELAPSED = "com.twotechnologies.n5service.EXTRA_N5_PRT_ELAPSED";

	private static final String PKG_URI_BASE = "com.twotechnologies.n5service";

	/**
	 * Constructs a broadcast listener for printer completion events
	 * 
	 * @param context
	 *            -- application context (available from Activity)
	 */
	public PrtCompleteListener(Context context) {
		// Filters only ACTION_N5_PRT_COMPLETE; operation and seek results need their own
		// listeners.
		super(context, ACTION_N5_PRT_COMPLETE);
	}

	/**
	 * Used in onReceive() to get the elapsed time of a printing operation
	 * 
	 * @param intent
	 *            -- Printer broadcast Intent object that received (from onReceive)
	 * @return int, elapsed time, or 0 if the extra is missing
	 */
	public int getElapsedTime(Intent intent) {
		// Zero is returned when the extra is absent, which reads the same as a reported elapsed
		// time of zero.
		return intent.getIntExtra(EXTRA_N5_PRT_ELAPSED, 0);
	}

}
