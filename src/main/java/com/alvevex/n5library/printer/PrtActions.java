/*
 * Maps the opcode carried by a printer result broadcast to a named operation. Each constant takes
 * its code from MessageCodes, so the two lists cannot disagree. NOP stands for 0 and for any code
 * not listed.
 */
package com.alvevex.n5library.printer;

import com.alvevex.n5service.messages.MessageCodes;

/**
 * Enumeration of the printer operations that a result broadcast belongs to. Each value is the
 * code of the request that the service answers, as it puts it in EXTRA_N5_PRT_OPCODE.
 */
public enum PrtActions {
	CANCEL(MessageCodes.PRINT_OP_CANCEL.getValue()),
	RESET(MessageCodes.PRINT_OP_RESET.getValue()),
	UPDATE_STATUS(MessageCodes.PRINT_OP_UPDATE_STATUS.getValue()),
	RESET_ELAPSED(MessageCodes.PRINT_OP_RESET_ELAPSED.getValue()),
	CONTRAST(MessageCodes.PRINT_OP_CONTRAST.getValue()),
	SEEK(MessageCodes.PRINT_OP_SEEK.getValue()),
	NOP(0);
	
	private final int value;
	private static final PrtActions defaultEnum = NOP;

	public final int getValue() {
		return value;
	}

	/**
	 * Unknown values map to NOP.
	 */
	public static PrtActions getByValue(int value) {
		// A linear scan over values(); if two constants shared a code, the one declared first
		// would be returned.
		for (PrtActions itm : PrtActions.values()) {
			if (itm.getValue() == value) {
				return itm;
			}
		}
		return defaultEnum;
	}

	private PrtActions(int val) {
		value = val;
	}

}
