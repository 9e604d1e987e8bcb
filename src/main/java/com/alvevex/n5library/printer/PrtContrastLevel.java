/*
 * Contrast levels numbered 0 to 2 in declared order; CONTRAST_HIGH is sent as 2.
 */
package com.alvevex.n5library.printer;

/**
 * Print contrast levels for setPrintContrast, which sends getValue() as one byte.
 */
public enum PrtContrastLevel {
	CONTRAST_LOW(0),
	CONTRAST_NORMAL(1),
	CONTRAST_HIGH(2);
		
	private final int value;

	public final int getValue() {
		return value;
	}

	private PrtContrastLevel(int val) {
		value = val;
	}
	
}
