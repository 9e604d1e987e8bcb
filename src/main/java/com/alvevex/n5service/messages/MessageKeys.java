package com.alvevex.n5service.messages;

/** Defines hash keys for the Bundle of a Message. */
public class MessageKeys {
	
	/**
	 * Every key is this prefix plus the name, e.g. N5SERVICE + ".SIMPLE_BOOL". Both sides of a
	 * Bundle must use identical strings.
	 */
	private static final String N5SERVICE = "com.twotechnologies.n5service";
	
	/** Keys for basic types stored in a Bundle */
	public static final String 
		SIMPLE_STRING = N5SERVICE + ".SIMPLE_STRING",
		SIMPLE_BOOL = N5SERVICE + ".SIMPLE_BOOL",
		SIMPLE_BYTE = N5SERVICE + ".SIMPLE_BYTE",
		SIMPLE_SHORT = N5SERVICE + ".SIMPLE_SHORT",
		SIMPLE_DOUBLE = N5SERVICE + ".SIMPLE_DOUBLE",
		ARRAY_BYTE = N5SERVICE + ".ARRAY_BYTE",
		ARRAY_STRING = N5SERVICE + ".ARRAY_STRING";

	/** Keys for Printer types stored in a Bundle */
	public static final String 
		PRT_GRAPHIC_ROWS = N5SERVICE + ".PRT_GRAPHIC_ROWS",
		PRT_GRAPHIC_COLS = N5SERVICE + ".PRT_GRAPHIC_COLS",
		PRT_STATUS_DONE = N5SERVICE + ".PRT_STATUS_DONE",
		PRT_STATUS_COVER = N5SERVICE + ".PRT_STATUS_COVER",
		PRT_STATUS_PLATEN = N5SERVICE + ".PRT_STATUS_PLATEN",
		PRT_STATUS_PAPEROUT = N5SERVICE + ".PRT_STATUS_PAPEROUT",
		PRT_STATUS_OVER_TEMP = N5SERVICE + ".PRT_STATUS_OVER_TEMP",
		PRT_STATUS_HW_FAULT = N5SERVICE + ".PRT_STATUS_HW_FAULT"	;
}
