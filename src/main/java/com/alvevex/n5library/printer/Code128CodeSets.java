package com.alvevex.n5library.printer;

/**
 * Enumeration used in code128() to indicate which code set to be used in the encoding
 */
public enum Code128CodeSets {
	/**
	 * The value is sent as the last header byte of the Code 128 command, e.g. 136 goes out as
	 * 0x88.
	 */
	CODE128_CODESET_A(135),
	CODE128_CODESET_B(136),
	CODE128_CODESET_C(137),
	NONE(0);
	
	private final int value;
	private static final Code128CodeSets defaultEnum = NONE;

	public final int getValue() {
		return value;
	}

	/**
	 * Any unmatched value maps to NONE, whose value 0 is sent as is.
	 */
	public static Code128CodeSets getByValue(int value) {
		for (Code128CodeSets itm : Code128CodeSets.values()) {
			if (itm.getValue() == value) {
				return itm;
			}
		}
		return defaultEnum;
	}

	private Code128CodeSets(int val) {
		value = val;
	}

}
