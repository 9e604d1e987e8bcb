/*
 * Answers printer status queries by reading DataStore getters, and combines those answers into one
 * readiness check.
 */
package com.alvevex.n5library.printer;

import com.alvevex.n5library.N5Information;
import com.alvevex.n5library.client.DataStore;

/**
 * Printer status queries
 */
public class PrtStatus {

	/**
	 * Gets the current temperature of the printer
	 * 
	 * @return double, representing printer's internal temperature
	 */
	public static double getTemperature() {
		return DataStore.getTemperature();
	}

	public static boolean isPrinterDone() {
		return DataStore.isPrintDone();
	}

	public static boolean isCoverOpen() {
		return DataStore.isCoverOpen();
	}

	public static boolean isPlatenOpen() {
		return DataStore.isPlatenOpen();
	}

	public static boolean isPaperOut() {
		return DataStore.isPaperOut();
	}

	public static boolean isOverTemperature() {
		return DataStore.isOverTemperature();
	}

	public static boolean isHardwareFault() {
		return DataStore.isHWFault();
	}

	/**
	 * The printer is ready only when the platform is available and none of these flags is set:
	 * cover open, platen open, paper out, over temperature or hardware fault. The &= operator
	 * evaluates every check even after one fails, and isPrinterDone is not part of the test.
	 */
	public static boolean isPrinterReady() {
		boolean ready = true;
		ready &= N5Information.isPlatformAvailable();

		ready &= !isCoverOpen();
		ready &= !isPlatenOpen();
		ready &= !isPaperOut();
		ready &= !isOverTemperature();
		ready &= !isHardwareFault();

		return ready;
	}

}
