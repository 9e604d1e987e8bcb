/*
 * Maps each message code to a fixed integer value. getByValue scans the constants in declaration
 * order and returns NONE when no value matches.
 */
package com.alvevex.n5service.messages;

public enum MessageCodes {
	/* Registration */
	SERVICE_ID					(0x10),
	PLATFORM_AVAILABLE			(0x11),
	MICROCONTROLLER_IDS			(0x12),
	DOCKED_STATUS				(0x13),
	
	/* Keys */
	KEYMAP_ID					(0x20),
	
	/* Printer */
	PRINT_DATA					(0x30),
	PRINT_BARCODE				(0x31),
	PRINT_GRAPHIC				(0x32),
	PRINT_OP_CANCEL				(0x33),
	PRINT_OP_RESET				(0x34),
	PRINT_OP_UPDATE_STATUS		(0x35),
	PRINT_OP_RESET_ELAPSED		(0x36),
	PRINT_OP_CONTRAST			(0x37),
	PRINT_OP_SEEK				(0x38),
	PRINT_GET_TEMP				(0x39),
	PRINT_GET_STATUS			(0x3a),
	
	/* default */
	NONE						(0x00);
             
	private final int value;
	
	public final int getValue() { return this.value;}
                
	/**
	 * Example: 0x3a gives PRINT_GET_STATUS, while 0x99 finds no match and gives NONE, the same
	 * result as 0x00.
	 */
	public static MessageCodes getByValue (int value) {
		for(MessageCodes itm : MessageCodes.values()) {
			if(itm.getValue() == value){
				return itm;
			}
		}    
		return defaultEnum;
	}

    MessageCodes(int value) {this.value = value;}

    private final static MessageCodes defaultEnum = MessageCodes.NONE;
}
