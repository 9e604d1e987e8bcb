package com.alvevex.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/** Class containing console and debug message functions.
 * All log statements generated through this class will be at the DEBUG level. */
public final class TTDebug {
	// debug log tag
	public static final String LOG_TAG = "2TDebug";
	
	/**
	 * Shows a Toast pop-up containing a message.  The toast will be shown for LENGTH_SHORT.
	 * @param context is valid application environment.  The toast will be attached to this context
	 * @param msg is the message to post to the toast
	 * @see Toast for details on when the Toast will be posted and how long it will show
	 */
	public static void showToast(Context context, String msg) {
		// context must not be null; its class name is appended to the message.
		String className = context.getClass().getSimpleName();
		
		Toast.makeText(context, msg + " " + className, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Shows a Toast pop-up containing a message.  The text of the toast will be 
	 * "Starting" followed by the name of class of context.  The toast will be
	 * shown for LENGTH_SHORT.
	 * @param context is valid application environment.  The toast will be attached to this context
	 * @see Toast for details on when the Toast will be posted and how long it will show
	 */
	public static void showToast(Context context) {
		showToast(context, "Starting");
	}

	/**
	 * Sends a log entry to LogCat.  Log entries will be sent at the DEBUG level with a 
	 * message format:
	 * 	[<time>]<object>.<message>
	 * where <time> is the current time expressed in millis and <object> is the simple name
	 * of the class of obj.
	 * @param obj is the object that generated the call for debug purposes.
	 * @param msg is the message to post with the log entry
	 */
	public static void log(Object obj, String msg) {
		// nanoTime in milliseconds, not wall-clock time; 1,234,567,890,123 ns logs as "[
		// 1234567]".
		String timestamp = String.format("[%8d]", System.nanoTime()/NTimeConst.MSEC);
		// A null obj is logged with the name "null".
		String className = (obj==null? "null" : obj.getClass().getSimpleName());
		Log.d(LOG_TAG, timestamp + className + "." + msg);
	}

}
