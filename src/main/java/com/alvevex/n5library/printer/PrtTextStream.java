/*
 * Sends printer text as ISO-8859-1 bytes through one shared static writer layered on a single
 * PrtBaseStream. String and control-code writes stay in the writer's buffer until flush() is
 * called. write(byte[]) flushes that text first and then puts the raw bytes on the base stream, so
 * they come after any earlier text.
 */
package com.alvevex.n5library.printer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Class to handle all the text I/O to the printer.
 */
public class PrtTextStream {
	private static PrtBaseStream baseStream = new PrtBaseStream();
	public static OutputStreamWriter prtStream = new OutputStreamWriter(baseStream, Charset.forName("ISO-8859-1"));
	
	// common printer controls
	public static final byte CR = 0x0D;
	public static final byte BS = 0x08;
	public static final byte TAB = 0x09;
	public static final byte LF = 0x0A;
	public static final byte VT = 0x0B;
	public static final byte FF = 0x0C;
	
	public static void newline() throws IOException {
		prtStream.write(LF);
	}
	
	/**
	 * A zero or negative count writes nothing.
	 */
	public static void newlines(int lines) throws IOException {
		for (int cnt = 0; cnt < lines; cnt++) {
			prtStream.write(LF);
		}
	}

	public static void formfeed() throws IOException {
		prtStream.write(FF);
	}
	
	public static void write(String data) throws IOException {
		prtStream.write(data);
	}
	
	public static void flush() throws IOException {
		prtStream.flush();
	}
	
	public static void write(byte[] data) {
		try {
			prtStream.flush();
			baseStream.write(data);
		}
		catch (IOException e) {
			// write failures are ignored
		}
	}
}
