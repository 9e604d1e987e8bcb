package com.alvevex.n5library.statusmgr;

import android.os.Message;

import com.alvevex.n5library.client.ServiceContact;
import com.alvevex.util.OnGoingThread;

/* A thread that polls the service with queries for status. 
 * 
 * Start this timer thread on service bind and stop it on unbind
 * 
 */
public class StatusTimer extends OnGoingThread {
	private final static long POLL_PERIOD = 1000L;  // milliseconds
	ServiceContact contact;

	public StatusTimer(ServiceContact contact) { 
		// POLL_PERIOD is in milliseconds, unlike item periods in nanoseconds. An item with a 1 s
		// period therefore goes out at most once per poll tick.
		super(POLL_PERIOD); 
		this.contact = contact;
		reqList = new StatusList(contact.getRequestor());
	}
	
	StatusList reqList;

	/* 
	 * Message queue requests are processed asynchronously so we cannot calculate a
	 * more accurate timeline.  On each polling iteration, we scan the whole request list 
	 * and send the requests that are due.  That approach is feasible when:
	 *   - the order in which requests are sent does not matter
	 *   - the requests processing time is shorter than the polling period 
	 */
	@Override
	public void work() {
		// While unbound the scan is skipped and each item keeps its lastSent.
		if (!contact.isBound())
			return;
		for (StatusItem requestItem = reqList.first(); requestItem != null; requestItem = reqList.next()) {
			contact.getRequestor().sendMsg(requestItem.getRequest());
		}
	}
	
	/* Call this to reset the timer with every response received */
	public void rspReceived(Message rsp) {
		reqList.checkResp(rsp);
	}
}
