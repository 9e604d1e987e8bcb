package com.alvevex.n5library.printer;

import com.alvevex.n5library.N5Private;

/**
 * Printer seek requests
 * 
 * These operations seek the printer forward or in reverse by up to 255 rows. The result is broadcast with
 * {@link PrtSeekListener#ACTION_N5_PRT_SEEK_RESULT}.
 */
public class PrtSeekRequest {
	/**
	 * Seek printer forward
	 * 
	 * @param maxrows
	 *            the maximum number of rows to advance (at most 255)
	 * @return boolean, true if requested, false if maxrows < 1
	 */
	public static boolean forwardSeek(int maxrows) {
		// Counts below 1 send no request and return false.
		if (maxrows < 1) {
			return false;
		}
		// Clamped so the distance stays within 1..255, e.g. 1000 becomes 255.
		if (maxrows > 255) {
			maxrows = 255;
		}
		short seekDistance = (short) maxrows;
		N5Private.getRequestor().reqPrintSeek(seekDistance);
		return true;
	}

	/**
	 * Seek printer in reverse direction
	 * 
	 * @param maxrows
	 *            the maximum number of rows to move back (at most 255)
	 * @return boolean, true if requested, false if maxrows < 1
	 */
	public static boolean reverseSeek(int maxrows) {
		if (maxrows < 1) {
			return false;
		}
		if (maxrows > 255) {
			maxrows = 255;
		}
		// a negative distance requests a reverse seek
		short seekDistance = (short) -maxrows;
		N5Private.getRequestor().reqPrintSeek(seekDistance);
		return true;
	}

}
