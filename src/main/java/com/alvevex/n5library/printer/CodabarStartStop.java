package com.alvevex.n5library.printer;

/**
 * Enumeration used in Codabar() to indicate combination of start/stop codes to be used in the encoding
 */
public enum CodabarStartStop {
	/**
	 * Each value is the ASCII code of the start letter, e.g. PAIR_A_T is 65 ('A').
	 */
	PAIR_A_T("A".getBytes()[0]),
	PAIR_B_N("B".getBytes()[0]),
	PAIR_C_ASTERISK("C".getBytes()[0]),
	PAIR_D_E("D".getBytes()[0]),
	NONE(0);
	
	private final int value;
	private static final CodabarStartStop defaultEnum = PAIR_A_T;

	public final int getValue() {
		return value;
	}

	/**
	 * Unknown values fall back to PAIR_A_T. Zero maps to NONE.
	 */
	public static CodabarStartStop getByValue(int value) {
		for (CodabarStartStop itm : CodabarStartStop.values()) {
			if (itm.getValue() == value) {
				return itm;
			}
		}
		return defaultEnum;
	}

	private CodabarStartStop(int val) {
		value = val;
	}

}
