/*
 * Wraps a broadcast receiver around one action filter. startListening registers it on the given
 * context and stopListening removes it.
 */
package com.alvevex.n5library.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Base class for intent receivers
 */
public abstract class IntentReceiver extends BroadcastReceiver {
	private IntentFilter filter;
	private Context myContext;

	public IntentReceiver(Context context, String action) {
		myContext = context;
		filter = new IntentFilter(action);
	}

	public void startListening() {
		myContext.registerReceiver(this, filter);
	}

	/**
	 * Call this only after startListening, because Android throws when it unregisters a receiver
	 * that is not registered.
	 */
	public void stopListening() {
		myContext.unregisterReceiver(this);
	}

}
