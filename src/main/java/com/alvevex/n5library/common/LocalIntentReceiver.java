/*
 * Has the same start and stop pairing as IntentReceiver, but registers through
 * LocalBroadcastManager. It therefore only hears broadcasts sent through that manager inside this
 * app process.
 */
package com.alvevex.n5library.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public abstract class LocalIntentReceiver extends BroadcastReceiver {
	private IntentFilter filter;
	private Context myContext;

	public LocalIntentReceiver(Context context, String action) {
		myContext = context;
		filter = new IntentFilter(action);
	}

	public void startListening() {
		// getInstance returns one shared manager per process, so start and stop reach the same
		// registry.
		LocalBroadcastManager.getInstance(myContext).registerReceiver(this, filter);
	}

	public void stopListening() {
		LocalBroadcastManager.getInstance(myContext).unregisterReceiver(this);
	}
}
