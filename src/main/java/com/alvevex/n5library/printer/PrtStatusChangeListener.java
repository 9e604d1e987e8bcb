package com.alvevex.n5library.printer;

import android.content.Context;

import com.alvevex.n5library.common.LocalIntentReceiver;

/**
 * Receiver for the local intent that signals a change of the printer status.
 */

abstract public class PrtStatusChangeListener extends LocalIntentReceiver {
	/** Intent received to indicate the printer status has changed */
	public final static String ACTION_PRT_STATUS_CHANGE = "com.twotechnologies.n5library.printer.ACTION_PRT_STATUS_CHANGE";
	
	private final static String LOCAL_URI_BASE = "com.twotechnologies.n5library.printer";

	/**
	 * Passes ACTION_PRT_STATUS_CHANGE as the one action this receiver is built for, so subclasses
	 * only ever see printer status changes.
	 */
	public PrtStatusChangeListener(Context context) {
		super(context, ACTION_PRT_STATUS_CHANGE);
	}
}
