/*
 * Holds one polled request with its repeat period and last send time, both in System.nanoTime()
 * nanoseconds. It is due when never sent (lastSent 0) or when its period has passed. With
 * NO_REPEAT the period can never be exceeded, so the item is due again only after a reset to 0.
 */
package com.alvevex.n5library.statusmgr;

import android.os.Message;

public class StatusItem {
	private Message request;
	private long period;	// nanoseconds between sends
	private long lastSent;

	public  final static long NO_REPEAT = Long.MAX_VALUE;
	
	public Message getRequest() {
		return request;
	}
	public long getPeriod() {
		return period;
	}
	public long getLastSent() {
		return lastSent;
	}

	public void setLastSent(long lastSent) {
		this.lastSent = lastSent;
	}
	
	public boolean isDue() {
		return (overdue() > 0 || lastSent == 0);
	}
	
	public long overdue() {
		// Example: with a 1 s period and a last send 3 s ago, overdue returns 2 s.
		long diff = (System.nanoTime() - lastSent);
		return diff > period ? diff - period : 0; 
	}
	
	public StatusItem() { }
	
	public StatusItem(StatusItem itm) {
		period = itm.period;
		request = itm.request;
		lastSent = itm.lastSent;
	}
	public StatusItem(Message msg, long repeat) {
		request = msg;
		period = repeat;
		lastSent = 0; // makes it due now
	}
}
