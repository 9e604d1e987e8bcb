package com.alvevex.n5library.statusmgr;

import static com.alvevex.n5library.statusmgr.StatusItem.NO_REPEAT;
import static com.alvevex.n5service.messages.MessageCodes.DOCKED_STATUS;
import static com.alvevex.n5service.messages.MessageCodes.KEYMAP_ID;
import static com.alvevex.n5service.messages.MessageCodes.MICROCONTROLLER_IDS;
import static com.alvevex.n5service.messages.MessageCodes.PLATFORM_AVAILABLE;
import static com.alvevex.n5service.messages.MessageCodes.PRINT_GET_STATUS;
import static com.alvevex.n5service.messages.MessageCodes.PRINT_GET_TEMP;
import static com.alvevex.n5service.messages.MessageCodes.SERVICE_ID;
import static com.alvevex.util.NTimeConst.MSEC;
import static com.alvevex.util.NTimeConst.SEC;

import android.os.Message;

import com.alvevex.n5library.client.Requestor;
import com.alvevex.n5service.messages.MessageCodes;
import com.alvevex.util.TTDebug;

import java.util.ArrayList;

public class StatusList {
	
	private final ArrayList<StatusItem> list = new ArrayList<StatusItem>();
	
	/**
	 * Items are scanned in this order on each poll. Periods are nanoseconds, e.g. 5*SEC is
	 * 5,000,000,000.
	 */
	StatusList(Requestor requestor) {
		Message req;
		req = requestor.createMsg(SERVICE_ID);
		list.add(new StatusItem(req, NO_REPEAT));

		req = requestor.createMsg(MICROCONTROLLER_IDS);
		list.add(new StatusItem(req, NO_REPEAT));

		req = requestor.createMsg(KEYMAP_ID);
		list.add(new StatusItem(req, NO_REPEAT));

		req = requestor.createMsg(PLATFORM_AVAILABLE);
		list.add(new StatusItem(req, 5*SEC));

		req = requestor.createMsg(DOCKED_STATUS);
		list.add(new StatusItem(req, 5*SEC));

		req = requestor.createMsg(PRINT_GET_STATUS);
		list.add(new StatusItem(req, 1*SEC));

		req = requestor.createMsg(PRINT_GET_TEMP);
		list.add(new StatusItem(req, 5*SEC));
	}

	/* Set the next poll time to now for all items so they will be sent immediately */
	public synchronized void refreshAll() {
		for (StatusItem itm: list) {
			itm.setLastSent(0);
		}
	}

	/**
	 * One scan position is shared by first() and next(), so only one scan may run at a time.
	 */
	private int idx;  // scan index
	
	/* start polling list from the beginning 
	 * Intended to be called from poll timer. */
	synchronized StatusItem first() {
		idx = 0;
		return next();
	}
	
	/* Get the next item that is due to be sent, or null when the scan is done.
	 * Must only be called from the poller thread. */
	synchronized StatusItem next() {
		StatusItem itm;
		// idx moves past each due item, so an item is returned at most once per scan.
		while(idx < list.size()) { 
			itm = list.get(idx++);
			if (itm.isDue()) {
				int reqCode = itm.getRequest().what;
				// Codes not in MessageCodes log as NONE rather than failing.
				String req = MessageCodes.getByValue(reqCode).toString();
				TTDebug.log(this, String.format(
						"StatusItem REQ: (%d) %s", itm.overdue()/MSEC, req));
				return itm;
			}
		}
		return null;
	}
	
	/* When a response is received, call this function with the
	 * response message.  It will cause the polling interval to start over
	 * for that particular request. */
	public synchronized void checkResp(Message rsp) {
		int reqCode = rsp.what;
		String req = MessageCodes.getByValue(reqCode).toString();
		TTDebug.log(this, String.format("StatusItem RSP: %s", req));

		// lastSent changes only here, so an unanswered request stays due and is resent on every
		// scan. A response whose code is in no item changes nothing.
		for (StatusItem item: list) {
			if (item.getRequest().what == rsp.what)
				item.setLastSent(System.nanoTime());  //reset sent time
		}
	}
}
