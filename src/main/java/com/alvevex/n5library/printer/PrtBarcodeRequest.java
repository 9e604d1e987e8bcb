package com.alvevex.n5library.printer;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Set of static calls for printer barcode operations. Acceptable characters vary depending on barcode type
 */
public class PrtBarcodeRequest {
	/**
	 * Every barcode command is ESC, then 0x5a (text below) or 0x7a (no text), then a symbology
	 * byte, the data length and the height.
	 */
	private static final byte ESC = 0x1b;
	private static final byte CODE39 = 0x31;
	private static final byte CODE128 = 0x32;
	private static final byte CODE2OF5 = 0x33;
	private static final byte CODE_UPC = 0x34;
	private static final byte CODE_CODABAR = 0x35;

	/**
	 * Requests printer to print a Code 39 barcode of data
	 * <p>
	 * Only upper-case/digits/period/dash/space/dollar/slash/plus/percent characters are allowed
	 * </p>
	 * 
	 * @param data
	 *            -- <code>byte[]</code> array of uppercase ASCII characters to encode into barcode (0-9, A-Z, '.','-',' ','$','/','+','%')
	 * @param includeText
	 *            -- <code>boolean<code> true to place data text below barcode, false for no text 
	 * @param height
	 *            -- vertical size of the barcode (at most 255)
	 * @return boolean, true for success, false if failure (i.e. invalid data or height < 1)
	 */
	public static boolean code39(byte[] data, boolean includeText, int height) {
		// Checks run in order: length, characters, height. Any failure returns false before
		// anything is written; a null array throws.
		if (data.length < 1) {
			return false;
		}
		// Any character outside the set fails, including lower-case letters. new String(data) uses
		// the platform default charset.
		final String regex = "[^A-Z0-9\\.\\-\\ \\$\\/\\+\\%]";
		// disallow any other characters
		if (Pattern.compile(regex).matcher(new String(data)).find()) {
			return false;
		}
		if (height < 1) {
			return false;
		}
		// Heights above 255 are clamped to fit one byte, e.g. 400 becomes 255.
		if (height > 255) {
			height = 255;
		}
		byte cmdCode = (byte) ((includeText) ? 0x5a : 0x7a);
		byte[] cmd = new byte[] { ESC, cmdCode, CODE39, (byte) data.length, (byte) height };
		PrtTextStream.write(cmd);
		PrtTextStream.write(data);
		return true;
	}

	public static boolean code39(String data, boolean includeText, int height) {
		// Uses getBytes() with the default charset; a null string throws.
		return code39(data.getBytes(), includeText, height);
	}

	/**
	 * Requests printer to print a Code 128 barcode of data
	 * <p>
	 * Barcode requires code set to use.
	 * </p>
	 * 
	 * @param data
	 *            -- <code>byte[]</code> array of ASCII characters to encode into barcode (0-9, A-Z, '.','-',' ','$','/','+','%')
	 * @param includeText
	 *            -- <code>boolean<code> true to place data text below barcode, false for no text 
	 * @param height
	 *            -- vertical size of the barcode (at most 255)
	 * @param codeset
	 *            -- code set to use (translates to 'CODE A','CODE B' or 'CODE C' in barcode spec)
	 * @return boolean, true for success, false if failure (i.e. invalid data or height < 1)
	 */
	public static boolean code128(byte[] data, boolean includeText, int height, Code128CodeSets codeset) {
		if (data.length < 1) {
			return false;
		}
		// Same accepted character set as Code 39, so lower-case input is rejected here too.
		final String regex = "[^A-Z0-9\\.\\-\\ \\$\\/\\+\\%]";
		if (Pattern.compile(regex).matcher(new String(data)).find()) {
			return false;
		}
		if (height < 1) {
			return false;
		}
		if (height > 255) {
			height = 255;
		}
		byte cmdCode = (byte) ((includeText) ? 0x5a : 0x7a);
		// modify n value by adding one to length to accommodate code set byte
		byte[] cmd = new byte[] { ESC, cmdCode, CODE128, (byte) (data.length + 1), (byte) height, (byte) codeset.getValue() };
		// Example: "ABC" with CODESET_B sends length 4, the height, 136, then 'A','B','C'.
		PrtTextStream.write(cmd);
		PrtTextStream.write(data);
		return true;
	}

	public static boolean code128(String data, boolean includeText, int height, Code128CodeSets codeset) {
		return code128(data.getBytes(), includeText, height, codeset);
	}

	/**
	 * Requests printer to print a 2 of 5 barcode of data
	 * <p>
	 * Code2of5 requires numeric data with an even number of digits.
	 * </p>
	 * 
	 * @param data
	 *            -- <code>byte[]</code> array byte digits to encode into barcode, even-number ('0'-'9')
	 * @param includeText
	 *            -- <code>boolean<code> true to place data text below barcode, false for no text 
	 * @param height
	 *            -- vertical size of the barcode (at most 255)
	 * @return boolean, true for success, false if failure (i.e. invalid text or height < 1)
	 */
	public static boolean code2of5(byte[] data, boolean includeText, int height) {
		// disallow odd-number of digits
		if ((data.length < 2) || (data.length % 2 != 0)) {
			return false;
		}
		// Example: "1234" passes, while "123" or "" was already rejected above.
		final String regex = "[^0-9]";
		// disallow any other characters
		if (Pattern.compile(regex).matcher(new String(data)).find()) {
			return false;
		}
		if (height < 1) {
			return false;
		}
		if (height > 255) {
			height = 255;
		}
		byte cmdCode = (byte) ((includeText) ? 0x5a : 0x7a);
		byte[] cmd = new byte[] { ESC, cmdCode, CODE2OF5, (byte) data.length, (byte) height };
		PrtTextStream.write(cmd);
		PrtTextStream.write(data);
		return true;
	}

	public static boolean code2of5(String data, boolean includeText, int height) {
		return code2of5(data.getBytes(), includeText, height);
	}

	/**
	 * Requests printer to print a UPC-A barcode of data
	 * <p>
	 * Data must be exactly 11 bytes (digits) long
	 * </p>
	 * 
	 * @param data
	 *            -- <code>byte[]</code> array of 11-digit numeric data to encode into UPC-A barcode ('0'-'9')
	 * @param includeText
	 *            -- <code>boolean<code> true to place data text below barcode, false for no text 
	 * @param height
	 *            -- vertical size of the barcode (at most 255)
	 * @return boolean, true for success, false if failure (i.e. invalid text or height < 1)
	 */
	@SuppressLint("NewApi")
	public static boolean codeUPC_A(byte[] data, boolean includeText, int height) {
		if (data.length != 11) {
			return false;
		}
		final String regex = "[^0-9]";
		// disallow any other characters
		if (Pattern.compile(regex).matcher(new String(data)).find()) {
			return false;
		}
		if (height < 1) {
			return false;
		}
		if (height > 255) {
			height = 255;
		}
		// append a trailing byte to the data buffer
		data = Arrays.copyOf(data, 12);
		data[data.length - 1] = 48; // ascii '0'
		byte cmdCode = (byte) ((includeText) ? 0x5a : 0x7a);
		// The length byte counts the appended byte, so 11 digits go out as length 12.
		byte[] cmd = new byte[] { ESC, cmdCode, CODE_UPC, (byte) data.length, (byte) height };
		PrtTextStream.write(cmd);
		PrtTextStream.write(data);
		return true;
	}

	public static boolean codeUPC_A(String data, boolean includeText, int height) {
		return codeUPC_A(data.getBytes(), includeText, height);
	}

	/**
	 * Requests printer to print a UPC-E barcode of data
	 * <p>
	 * Data must be exactly 7 bytes (digits) long.
	 * </p>
	 * 
	 * @param data
	 *            -- <code>byte[]</code> array of 7-digit numeric data to encode into UPC-E barcode ('0'-'9')
	 * @param includeText
	 *            -- <code>boolean<code> true to place data text below barcode, false for no text 
	 * @param height
	 *            -- vertical size of the barcode (at most 255)
	 * @return boolean, true for success, false if failure (i.e. invalid text or height < 1)
	 */
	public static boolean codeUPC_E(byte[] data, boolean includeText, int height) {
		if (data.length != 7) {
			return false;
		}
		final String regex = "[^0-9]";
		// disallow any other characters
		if (Pattern.compile(regex).matcher(new String(data)).find()) {
			return false;
		}
		if (height < 1) {
			return false;
		}
		if (height > 255) {
			height = 255;
		}
		byte cmdCode = (byte) ((includeText) ? 0x5a : 0x7a);
		// CODE_UPC is shared by UPC-A, UPC-E, EAN-8 and EAN-13; only the length byte differs: 12,
		// 7, 8 and 13. UPC-E is sent as given, with no appended byte.
		byte[] cmd = new byte[] { ESC, cmdCode, CODE_UPC, (byte) data.length, (byte) height };
		PrtTextStream.write(cmd);
		PrtTextStream.write(data);
		return true;
	}

	public static boolean codeUPC_E(String data, boolean includeText, int height) {
		return codeUPC_E(data.getBytes(), includeText, height);
	}

	/**
	 * Requests printer to print an EAN-8 barcode of data
	 * <p>
	 * Data must be exactly 7 bytes (digits) long
	 * </p>
	 * 
	 * @param data
	 *            -- <code>byte[]</code> array of 7-digit numeric data to encode into EAN8 barcode ('0'-'9')
	 * @param includeText
	 *            -- <code>boolean<code> true to place data text below barcode, false for no text 
	 * @param height
	 *            -- vertical size of the barcode (at most 255)
	 * @return boolean, true for success, false if failure (i.e. invalid text or height < 1)
	 */
	@SuppressLint("NewApi")
	public static boolean codeEAN8(byte[] data, boolean includeText, int height) {
		if (data.length != 7) {
			return false;
		}
		final String regex = "[^0-9]";
		// disallow any other characters
		if (Pattern.compile(regex).matcher(new String(data)).find()) {
			return false;
		}
		if (height < 1) {
			return false;
		}
		if (height > 255) {
			height = 255;
		}
		// append a trailing byte to the data buffer
		data = Arrays.copyOf(data, 8);
		data[data.length - 1] = 57; // ascii '9'
		byte cmdCode = (byte) ((includeText) ? 0x5a : 0x7a);
		// Seven digits plus the appended byte give length 8.
		byte[] cmd = new byte[] { ESC, cmdCode, CODE_UPC, (byte) data.length, (byte) height };
		PrtTextStream.write(cmd);
		PrtTextStream.write(data);
		return true;
	}

	public static boolean codeEAN8(String data, boolean includeText, int height) {
		return codeEAN8(data.getBytes(), includeText, height);
	}

	/**
	 * Requests printer to print an EAN-13 barcode of data
	 * <p>
	 * Data must be exactly 12 bytes (digits) long
	 * </p>
	 * 
	 * @param data
	 *            -- <code>byte[]</code> array of 12-digit numeric data to encode into EAN13 barcode ('0'-'9')
	 * @param includeText
	 *            -- <code>boolean<code> true to place data text below barcode, false for no text 
	 * @param height
	 *            -- vertical size of the barcode (at most 255)
	 * @return boolean, true for success, false if failure (i.e. invalid text or height < 1)
	 */
	@SuppressLint("NewApi")
	public static boolean codeEAN13(byte[] data, boolean includeText, int height) {
		if (data.length != 12) {
			return false;
		}
		final String regex = "[^0-9]";
		// disallow any other characters
		if (Pattern.compile(regex).matcher(new String(data)).find()) {
			return false;
		}
		if (height < 1) {
			return false;
		}
		if (height > 255) {
			height = 255;
		}
		// append a trailing byte to the data buffer
		data = Arrays.copyOf(data, 13);
		data[data.length - 1] = 57; // ascii '9'
		byte cmdCode = (byte) ((includeText) ? 0x5a : 0x7a);
		// Twelve digits plus the appended byte give length 13.
		byte[] cmd = new byte[] { ESC, cmdCode, CODE_UPC, (byte) data.length, (byte) height };
		PrtTextStream.write(cmd);
		PrtTextStream.write(data);
		return true;
	}

	public static boolean codeEAN13(String data, boolean includeText, int height) {
		return codeEAN13(data.getBytes(), includeText, height);
	}

	/**
	 * Requests printer to print a Codabar barcode of data
	 * <p>
	 * Only 0-9,$,:,/ and + are permitted
	 * </p>
	 * 
	 * @param data
	 *            -- <code>byte[]</code> array of characters to encode into CodaBar barcode (0-9,$,:,/,+)
	 * @param includeText
	 *            -- <code>boolean<code> true to place data text below barcode, false for no text 
	 * @param height
	 *            -- vertical size of the barcode (at most 255)
	 * @param startStop
	 *            -- enumeration indicating which start/stop characters to use
	 * @return boolean, true for success, false if failure (i.e. invalid text or height < 1)
	 */
	public static boolean Codabar(byte[] data, boolean includeText, int height, CodabarStartStop startStop) {
		if (data.length < 1) {
			return false;
		}
		// Start/stop letters are not accepted in data; they come from startStop instead.
		final String regex = "[^0-9\\$\\:\\/\\+]";
		// disallow any other characters
		if (Pattern.compile(regex).matcher(new String(data)).find()) {
			return false;
		}
		if (height < 1) {
			return false;
		}
		if (height > 255) {
			height = 255;
		}
		// These initial values are overwritten by the switch. NONE has no case, so it takes the
		// default A/T pair.
		byte start = 'A';
		byte stop = 'T';
		switch (startStop) {
		default:
		case PAIR_A_T:
			start = 'A';
			stop = 'T';
			break;
		case PAIR_B_N:
			start = 'B';
			stop = 'N';
			break;
		case PAIR_C_ASTERISK:
			start = 'C';
			stop = '*';
			break;
		case PAIR_D_E:
			start = 'D';
			stop = 'E';
			break;
		}
		byte cmdCode = (byte) ((includeText) ? 0x5a : 0x7a);
		// length includes the start and stop characters
		byte[] cmd = new byte[] { ESC, cmdCode, CODE_CODABAR, (byte) (data.length + 2), (byte) height, start };
		PrtTextStream.write(cmd);
		PrtTextStream.write(data);
		// The stop character must follow the data to match the length byte.
		PrtTextStream.write(new byte[] { stop });
		return true;
	}

	public static boolean Codabar(String data, boolean includeText, int height, CodabarStartStop startStop) {
		return Codabar(data.getBytes(), includeText, height, startStop);
	}

}
