package com.alvevex.n5library.printer;

/**
 * Set of static calls for printer text formatting
 */
public class PrtFormatting {
	private static final byte ESC = 0x1b;
	private static final byte DC2 = 0x12;

	/**
	 * Set desired font
	 * 
	 * @param font
	 *            - enumerated type for printer fonts
	 */
	public static void setFont(Fonts font) {
		// A null font throws before anything is written.
		PrtTextStream.write(new byte[] { ESC, 0x4b, (byte) font.getValue() });
	}

	/**
	 * Enable or disable double-height characters
	 * 
	 * @param enable
	 *            - (true) enable double height text, (false) disable double height
	 */
	public static void setDoubleHeight(boolean enable) {
		// This toggle is a single byte with no ESC or DC2 prefix.
		byte cmd = (byte) ((enable) ? 0x1c : 0x1d);
		PrtTextStream.write(new byte[] { cmd });
	}

	/**
	 * Enable or disable double-size characters
	 * 
	 * @param enable
	 *            - (true) enable double size text, (false) disable double size
	 */
	public static void setDoubleSize(boolean enable) {
		byte cmd = (byte) ((enable) ? 0x44 : 0x64);
		PrtTextStream.write(new byte[] { DC2, cmd });
	}

	/**
	 * Enable or disable emphasized/bold text
	 * 
	 * @param enable
	 *            - (true) enable emphasized text, (false) disable emphasized
	 */
	public static void setEmphasize(boolean enable) {
		byte cmd = (byte) ((enable) ? 0x31 : 0x30);
		PrtTextStream.write(new byte[] { ESC, 0x55, cmd });
	}

	/**
	 * Set the line spacing in dot rows, clamped to 0..255
	 * 
	 * @param dotrows
	 *            - number of rows to add before next line is printed
	 */
	public static void setLineSpacing(int dotrows) {
		// Example: -5 sends 0 and 300 sends 255. After clamping, the & 0xff does not change the
		// value.
		dotrows = (dotrows < 0) ? 0 : dotrows;
		dotrows = (dotrows > 255) ? 255 : dotrows;
		PrtTextStream.write(new byte[] { ESC, 0x61, (byte) (dotrows & 0xff) });
	}

}
