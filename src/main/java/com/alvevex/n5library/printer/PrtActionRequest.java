package com.alvevex.n5library.printer;

import com.alvevex.n5library.N5Private;

import java.io.IOException;

public class PrtActionRequest {
	/**
	 * Stops an in-progress printing operation
	 */
	public static void cancelPrinting() {
		try {
			// Buffered text is pushed out before the cancel. If flush throws, the cancel request
			// is still sent.
			PrtTextStream.flush();
		} catch (IOException e) {
		}
		N5Private.getRequestor().reqPrintCancel();
	}

	/**
	 * Requests a printer reset
	 */
	public static void resetPrinter() {
		try {
			// Same order as cancelPrinting. A failed flush does not skip the reset request.
			PrtTextStream.flush();
		} catch (IOException e) {
		}
		N5Private.getRequestor().reqPrintReset();
	}

	/**
	 * Requests a status refresh from the printer hardware
	 */
	public static void refreshStatus() {
		N5Private.getRequestor().reqPrintUpdateStatus();

	}

	/**
	 * Requests a reset of the elapsed printing time
	 */
	public static void resetElapsedTime() {
		N5Private.getRequestor().reqPrintResetElapsed();

	}

	/**
	 * Set the print contrast level
	 * 
	 * @param contrast
	 *            - enumertion of printer contrast levels for printer operation
	 * @return boolean, always true
	 */
	public static boolean setPrintContrast(PrtContrastLevel contrast) {
		// Narrowed to one byte; the level travels as a single byte.
		byte level = (byte) contrast.getValue();
		N5Private.getRequestor().reqSetPrintContrast(level);
		return true;
	}

	/**
	 * Advance printer forward by the specfied number rows (at most 255)
	 * 
	 * @param dotrows
	 *            the number of rows to advance
	 * @return boolean, true for success, false if failure (i.e. dotrows < 1)
	 */
	public static boolean forwardFeed(int dotrows) {
		// Zero and negative counts send nothing and return false.
		if (dotrows < 1) {
			return false;
		}
		// The count must fit one unsigned byte: 300 becomes 255, sent as 0xFF.
		if (dotrows > 255) {
			dotrows = 255;
		}
		byte rows = (byte) dotrows;
		byte[] prtCmd = { 0x1b, 0x4a, rows };
		PrtTextStream.write(prtCmd);
		return true;
	}

	/**
	 * Move printer backward by the specfied number rows (at most 255)
	 * 
	 * @param dotrows
	 *            the number of rows to move back
	 * @return boolean, true for success, false if failure (i.e. dotrows < 1)
	 */
	public static boolean reverseFeed(int dotrows) {
		if (dotrows < 1) {
			return false;
		}
		if (dotrows > 255) {
			dotrows = 255;
		}
		byte rows = (byte) dotrows;
		// Four bytes here versus three for forwardFeed; the row count is always the last byte.
		byte[] prtCmd = { 0x1b, 0x51, 0x4a, rows };
		PrtTextStream.write(prtCmd);
		return true;
	}

}
