package com.alvevex.n5library.keyboard;

import android.content.Context;

import com.alvevex.n5library.common.IntentReceiver;

/**
 * Receives action key broadcasts sent by the N5 service
 */
public abstract class ActionKeyListener extends IntentReceiver {
	/**
	 * Actions that an Activity (or other component) can register to receive action key broadcasts
	 */
	public static final String ACTION_N5_KBD_KEY_A = "com.twotechnologies.n5service.ACTION_N5_KBD_KEY_A";
	/**
	 * Each key has its own action string, and one listener filters for just one of them.
	 */
	public static final String ACTION_N5_KBD_KEY_B = "com.twotechnologies.n5service.ACTION_N5_KBD_KEY_B";
	public static final String ACTION_N5_KBD_KEY_C = "com.twotechnologies.n5service.ACTION_N5_KBD_KEY_C";
	public static final String ACTION_N5_KBD_KEY_D = "com.twotechnologies.n5service.ACTION_N5_KBD_KEY_D";

	private static final String N5SERVICE_URI_BASE = "com.twotechnologies.n5service";

	/**
	 * Construct a listener for the given action key broadcast
	 * 
	 * @param context
	 *            - application context
	 * @param action
	 *            - action to listen for
	 */
	public ActionKeyListener(Context context, String action) {
		// The filter holds exactly this one action. To receive several keys, create one listener
		// per action, each started and stopped separately.
		super(context, action);
	}

}
