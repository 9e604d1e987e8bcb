/*
 * Tests the printer API byte for byte against what MsgService records. The tests cover text
 * buffering and ISO-8859-1 encoding, formatting commands, barcode checks and framing, and the
 * bounds on feeds and seeks. They also cover the broadcasts for operation results, seeks,
 * completion and status changes. Each test calls start() and makes its requests; assertPrinted
 * then idles the looper and compares every byte received. The listeners are anonymous subclasses
 * that record into heard.
 */
package com.alvevex.n5library.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alvevex.n5library.N5Information;
import com.alvevex.n5library.N5Library;
import com.alvevex.n5library.statusmgr.StandInHarness;
import com.alvevex.n5service.messages.MessageKeys;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrinterTest extends StandInHarness {
	/**
	 * The first byte of every printer command checked here.
	 */
	private static final int ESC = 0x1b;
	private final List<String> heard = new ArrayList<>();

	/** The bytes of the parts: a String as ISO-8859-1, an Integer as one byte */
	private static byte[] bytes(Object... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object part : parts) {
			if (part instanceof String) {
				out.writeBytes(((String) part).getBytes(StandardCharsets.ISO_8859_1));
			} else {
				// write(int) keeps only the low 8 bits, so an Integer part of 255 becomes one 0xff
				// byte.
				out.write((Integer) part);
			}
		}
		return out.toByteArray();
	}

	private void assertPrinted(Object... parts) {
		// Replies and data are delivered first; with no parts, this asserts that nothing at all
		// reached the printer.
		idle();
		assertArrayEquals(bytes(parts), service.getPrinted());
	}

	private static Intent opResult(int opcode) {
		// A bare result intent carrying only an opcode, so that getRequest can be checked without
		// any broadcast.
		return new Intent(PrtActionListener.ACTION_N5_PRT_OP_RESULT).putExtra(PrtActionListener.EXTRA_N5_PRT_OPCODE, opcode);
	}

	@Test
	public void textIsSentAsIsoLatin1() throws IOException {
		start();
		// In ISO-8859-1, é is the single byte 0xe9. Nothing is sent before flush, so the first
		// assertPrinted sees no bytes.
		PrtTextStream.write("Café 1");
		PrtTextStream.newline();
		// newline adds one \n, newlines(2) adds two and formfeed adds \f, giving "Café 1\n\n\n\f".
		PrtTextStream.newlines(2);
		PrtTextStream.formfeed();
		assertPrinted();
		PrtTextStream.flush();
		assertPrinted("Café 1\n\n\n\f");
	}

	@Test
	public void nothingIsSentOnceClosed() throws IOException {
		start();
		N5Library.close();
		PrtTextStream.write("lost");
		// After close, write still succeeds but flush throws IOException, and forwardFeed returns
		// true even though no byte reaches the printer.
		assertThrows(IOException.class, PrtTextStream::flush);
		assertTrue(PrtActionRequest.forwardFeed(5));
		assertPrinted();
	}

	@Test
	public void formattingFollowsEarlierText() throws IOException {
		start();
		PrtTextStream.write("a");
		PrtFormatting.setFont(Fonts.COURIER_12_7_CPI);
		PrtFormatting.setDoubleHeight(true);
		PrtFormatting.setDoubleSize(false);
		PrtFormatting.setEmphasize(true);
		PrtFormatting.setLineSpacing(30);
		// The pending "a" goes out before the first command without any flush; the last group, ESC
		// 0x61 30, is the line spacing.
		assertPrinted("a", ESC, 0x4b, 3, 0x1c, 0x12, 0x64, ESC, 0x55, 0x31, ESC, 0x61, 30);
	}

	@Test
	public void lineSpacingIsClampedToOneByte() {
		start();
		// -5 is raised to 0 and 300 is cut to 255; the call still sends a command instead of
		// failing.
		PrtFormatting.setLineSpacing(-5);
		PrtFormatting.setLineSpacing(300);
		assertPrinted(ESC, 0x61, 0, ESC, 0x61, 255);
	}

	@Test
	public void barcodeSendsCommandThenData() {
		start();
		assertTrue(PrtBarcodeRequest.code39("N5-42", true, 60));
		assertTrue(PrtBarcodeRequest.code39("AB".getBytes(), false, 1));
		// Each barcode is ESC, then 0x5a when the flag is true or 0x7a when it is false, then a
		// type byte (0x31 here), the data length, the height and finally the data: "N5-42" gives
		// length 5.
		assertPrinted(ESC, 0x5a, 0x31, 5, 60, "N5-42", ESC, 0x7a, 0x31, 2, 1, "AB");
	}

	@Test
	public void barcodesRejectBadDataAndHeight() {
		start();
		// Every rejected call returns false and sends nothing. Rejected here are lower case and
		// empty data for Code 39, height 0 or -1, '#' in Code 128 set A, "123" and "12A4" for 2 of
		// 5, letters or wrong digit counts for UPC and EAN, and "A123" for Codabar.
		assertFalse(PrtBarcodeRequest.code39("lower", true, 10));
		assertFalse(PrtBarcodeRequest.code39("", true, 10));
		assertFalse(PrtBarcodeRequest.code39("ABC", true, 0));
		assertFalse(PrtBarcodeRequest.code128("AB#", true, 10, Code128CodeSets.CODE128_CODESET_A));
		assertFalse(PrtBarcodeRequest.code2of5("123", true, 10));
		assertFalse(PrtBarcodeRequest.code2of5("12A4", true, 10));
		assertFalse(PrtBarcodeRequest.codeUPC_A("1234567890", true, 10));
		assertFalse(PrtBarcodeRequest.codeUPC_A("1234567890A", true, 10));
		assertFalse(PrtBarcodeRequest.codeUPC_E("123456", true, 10));
		assertFalse(PrtBarcodeRequest.codeEAN8("12345678", true, 10));
		assertFalse(PrtBarcodeRequest.codeEAN13("12345678901", true, 10));
		assertFalse(PrtBarcodeRequest.Codabar("A123", true, 10, CodabarStartStop.PAIR_A_T));
		assertFalse(PrtBarcodeRequest.Codabar("123", true, -1, CodabarStartStop.PAIR_A_T));
		assertPrinted();
	}

	@Test
	public void barcodeLengthsAndAppendedBytes() {
		start();
		// Height 400 is cut to 255. For Code 128 an extra byte, 136 for CODE128_CODESET_B, goes
		// before "AB" and counts in the length of 3.
		assertTrue(PrtBarcodeRequest.code128("AB", true, 400, Code128CodeSets.CODE128_CODESET_B));
		assertTrue(PrtBarcodeRequest.code2of5("12", true, 9));
		// One digit is appended to UPC-A, EAN-8 and EAN-13 data (0, 9 and 9 here) and counted in
		// the length. UPC-E data goes as given, and all four use type byte 0x34.
		assertTrue(PrtBarcodeRequest.codeUPC_A("01234567890", true, 9));
		assertTrue(PrtBarcodeRequest.codeUPC_E("0123456", true, 9));
		assertTrue(PrtBarcodeRequest.codeEAN8("0123456", true, 9));
		assertTrue(PrtBarcodeRequest.codeEAN13("012345678901", true, 9));
		assertPrinted(ESC, 0x5a, 0x32, 3, 255, 136, "AB",
				ESC, 0x5a, 0x33, 2, 9, "12",
				ESC, 0x5a, 0x34, 12, 9, "012345678900",
				ESC, 0x5a, 0x34, 7, 9, "0123456",
				ESC, 0x5a, 0x34, 8, 9, "01234569",
				ESC, 0x5a, 0x34, 13, 9, "0123456789019");
	}

	@Test
	public void codabarWrapsDataInItsStartStopPair() {
		start();
		// The pair's first character goes before the data and its second after, so PAIR_B_N turns
		// "1$" into "B1$N". NONE still wraps the data in A and T.
		assertTrue(PrtBarcodeRequest.Codabar("1$", true, 9, CodabarStartStop.PAIR_B_N));
		assertTrue(PrtBarcodeRequest.Codabar("2", true, 9, CodabarStartStop.PAIR_C_ASTERISK));
		assertTrue(PrtBarcodeRequest.Codabar("3", true, 9, CodabarStartStop.PAIR_D_E));
		assertTrue(PrtBarcodeRequest.Codabar("4".getBytes(), true, 9, CodabarStartStop.NONE));
		assertPrinted(ESC, 0x5a, 0x35, 4, 9, "B1$N", ESC, 0x5a, 0x35, 3, 9, "C2*",
				ESC, 0x5a, 0x35, 3, 9, "D3E", ESC, 0x5a, 0x35, 3, 9, "A4T");
	}

	@Test
	public void printerOperationsReportTheirResults() {
		start();
		PrtActionListener listener = new PrtActionListener(app) {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(getRequest(intent) + " " + getResult(intent));
			}
		};
		listener.startListening();
		// Each request yields one result broadcast whose opcode getRequest names through
		// PrtActions; results arrive in the order the requests were made.
		PrtActionRequest.cancelPrinting();
		PrtActionRequest.resetPrinter();
		PrtActionRequest.refreshStatus();
		PrtActionRequest.resetElapsedTime();
		assertTrue(PrtActionRequest.setPrintContrast(PrtContrastLevel.CONTRAST_HIGH));
		idle();
		assertEquals(Arrays.asList("CANCEL true", "RESET true", "UPDATE_STATUS true", "RESET_ELAPSED true", "CONTRAST true"), heard);
		assertEquals(2, service.contrast);
	}

	@Test
	public void listenersNameUnknownOperationsNop() {
		start();
		PrtActionListener action = new PrtActionListener(app) {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		PrtSeekListener seek = new PrtSeekListener(app) {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		// Codes missing from PrtActions, and an intent with no opcode extra, all read back as NOP.
		assertEquals(PrtActions.NOP, action.getRequest(opResult(0x99)));
		assertEquals(PrtActions.NOP, seek.getRequest(opResult(0x30)));
		assertEquals(PrtActions.NOP, action.getRequest(new Intent()));
	}

	@Test
	public void feedsAreBoundedToOneByte() {
		start();
		// Feeds of 0 and -1 fail and send nothing, and 300 is cut to 255. Forward feeds send ESC
		// 0x4a n and reverse feeds send ESC 0x51 0x4a n.
		assertFalse(PrtActionRequest.forwardFeed(0));
		assertFalse(PrtActionRequest.reverseFeed(-1));
		assertTrue(PrtActionRequest.forwardFeed(10));
		assertTrue(PrtActionRequest.reverseFeed(300));
		assertPrinted(ESC, 0x4a, 10, ESC, 0x51, 0x4a, 255);
	}

	@Test
	public void seeksReportRowsAdvanced() {
		start();
		PrtSeekListener listener = new PrtSeekListener(app) {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(getRequest(intent) + " " + getResult(intent) + " " + getRowsAdvanced(intent));
			}
		};
		listener.startListening();
		// A seek of 0 fails. reverseSeek(300) is cut to 255 and reported as -255 rows advanced, so
		// the sign gives the direction.
		assertFalse(PrtSeekRequest.forwardSeek(0));
		assertFalse(PrtSeekRequest.reverseSeek(0));
		assertTrue(PrtSeekRequest.forwardSeek(20));
		assertTrue(PrtSeekRequest.reverseSeek(300));
		idle();
		assertEquals(Arrays.asList("SEEK true 20", "SEEK true -255"), heard);
	}

	@Test
	public void completionCarriesElapsedTime() throws IOException {
		start();
		PrtCompleteListener listener = new PrtCompleteListener(app) {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add("elapsed " + getElapsedTime(intent));
			}
		};
		listener.startListening();
		// Restarting the elapsed time first, then moving Robolectric's clock 250 ms before the
		// flush, makes the completion report exactly 250.
		PrtActionRequest.resetElapsedTime();
		idle();
		ShadowSystemClock.advanceBy(Duration.ofMillis(250));
		PrtTextStream.write("x");
		PrtTextStream.flush();
		idle();
		assertEquals(Arrays.asList("elapsed 250"), heard);
	}

	@Test
	public void statusComesFromPollsAndChanges() throws InterruptedException {
		// Registered before start(), so it would also hear any broadcast caused by the first
		// polls; the assertion below shows that only the explicit change arrives.
		PrtStatusChangeListener listener = new PrtStatusChangeListener(app) {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent.getAction());
			}
		};
		listener.startListening();
		service.temperature = 41.5;
		service.done = true;
		service.platen = true;
		start();
		pollUntil(() -> PrtStatus.getTemperature() == 41.5 && PrtStatus.isPlatenOpen());
		assertTrue(PrtStatus.isPrinterDone());
		assertFalse(PrtStatus.isPaperOut() || PrtStatus.isCoverOpen() || PrtStatus.isOverTemperature() || PrtStatus.isHardwareFault());

		service.platen = false;
		service.paperOut = true;
		// The change broadcast carries only the PAPEROUT key, while the platen field is already
		// false in MsgService.
		service.statusChanged(MessageKeys.PRT_STATUS_PAPEROUT);
		idle();
		listener.stopListening();
		assertEquals(Arrays.asList(PrtStatusChangeListener.ACTION_PRT_STATUS_CHANGE), heard);
		assertTrue(PrtStatus.isPaperOut());
		// the change carried only PAPEROUT: the platen flag keeps the polled value
		assertTrue(PrtStatus.isPlatenOpen());
	}

	@Test
	public void printerIsReadyOnlyWithCoverClosedAndNoFault() throws InterruptedException {
		service.platformAvailable = true;
		service.done = true;
		start();
		pollUntil(PrtStatus::isPrinterDone);
		assertTrue(N5Information.isPlatformAvailable());
		assertTrue(PrtStatus.isPrinterReady());

		// A cover-open change is enough on its own to make isPrinterReady false.
		service.cover = true;
		service.statusChanged(MessageKeys.PRT_STATUS_COVER);
		idle();
		assertFalse(PrtStatus.isPrinterReady());
	}
}
