/*
 * Runs the library end to end under Robolectric, the way an app would. The application is set up
 * so that binding to the service intent connects to a MsgService Messenger. The app initializes
 * N5Library, registers ready, operation and completion listeners, and switches the platform to
 * ready. It then waits for the status timer to fill N5Information, prints the identities and
 * printer status gathered, sends a short receipt with a barcode and feeds, and dumps as hex the
 * bytes MsgService received. Replies, broadcasts and the binding all arrive as main-looper
 * messages, so idle() must run between steps or nothing is delivered.
 */
package com.alvevex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alvevex.n5library.N5Information;
import com.alvevex.n5library.N5Library;
import com.alvevex.n5library.N5ReadyListener;
import com.alvevex.n5library.printer.Fonts;
import com.alvevex.n5library.printer.PrtActionListener;
import com.alvevex.n5library.printer.PrtActionRequest;
import com.alvevex.n5library.printer.PrtBarcodeRequest;
import com.alvevex.n5library.printer.PrtCompleteListener;
import com.alvevex.n5library.printer.PrtContrastLevel;
import com.alvevex.n5library.printer.PrtFormatting;
import com.alvevex.n5library.printer.PrtIdentity;
import com.alvevex.n5library.printer.PrtSeekRequest;
import com.alvevex.n5library.printer.PrtStatus;
import com.alvevex.n5library.printer.PrtTextStream;
import com.alvevex.n5service.MsgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The README's example: an app's use of the library, with Robolectric as its Android host and
 * the platform-service stand-in in stubs/ as the service. Run it with mvn -q test -Dtest=N5Example
 */
@RunWith(RobolectricTestRunner.class)
public class N5Example {
	/**
	 * Runs every message queued on Robolectric's paused main looper; the binding, the service's
	 * replies and all broadcasts reach the library only through this call.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception {
		// the device: what Android's binding and the real service would give
		Application app = RuntimeEnvironment.getApplication();
		// The public fields are the device state that MsgService answers from. They are set before
		// the library polls because once-only queries such as the service identity are not asked
		// again after their first answer, as StatusTimerTest shows.
		MsgService service = Robolectric.setupService(MsgService.class);
		service.serviceId = "N5 platform service (stand-in)";
		service.platformAvailable = true;
		service.docked = true;
		service.microcontrollerIds = new String[] { "KBD 2.0", "PTR 4.1" };
		service.keymapId = "US";
		service.temperature = 38.5;
		service.done = true;
		// The action and package must match the intent the library binds with, or Robolectric
		// would never hand over this service's binder.
		Intent bind = new Intent("com.twotechnologies.n5service.MsgService.MSG_BINDER").setPackage("com.twotechnologies.n5service");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.twotechnologies.n5service", MsgService.class.getName()), service.onBind(bind));

		// the app
		N5Library.initialize(app);
		// Each anonymous subclass supplies only onReceive; startListening registers it with the
		// application so the broadcasts sent later reach it.
		new N5ReadyListener(app, N5ReadyListener.ACTION_N5_READY) {
			@Override
			public void onReceive(Context context, Intent intent) {
				System.out.println("ready notice: " + intent.getAction());
			}
		}.startListening();
		new PrtActionListener(app) {
			@Override
			public void onReceive(Context context, Intent intent) {
				System.out.println("printer operation: " + getRequest(intent) + ", result " + getResult(intent));
			}
		}.startListening();
		new PrtCompleteListener(app) {
			@Override
			public void onReceive(Context context, Intent intent) {
				System.out.println("print complete, elapsed " + getElapsedTime(intent) + " ms");
			}
		}.startListening();
		// Completes the binding queued by initialize before the platform turns ready.
		idle();
		service.setReady(true);
		// the status timer polls once a second
		for (int i = 0; i < 300 && N5Information.getServiceIdentity() == null; i++) {
			// The status timer runs on its own thread: sleeping gives it time to send a query, and
			// idle() delivers the reply. 300 rounds of 10 ms bound the wait to about three
			// seconds.
			Thread.sleep(10);
			idle();
		}

		System.out.println("library: " + N5Information.getLibraryIdentity());
		System.out.println("service: " + N5Information.getServiceIdentity());
		System.out.println("expected platform: " + N5Information.getExpectedPlatform());
		System.out.println("service available: " + N5Information.isServiceAvailable()
				+ ", platform available: " + N5Information.isPlatformAvailable() + ", docked: " + N5Information.isDocked());
		System.out.println("microcontrollers: " + Arrays.toString(N5Information.listMicrocontrollerIdentities()));
		// PrtIdentity takes the printer's entry from the microcontroller list, here "PTR 4.1";
		// with no such entry it gives the empty string (see N5LibraryTest).
		System.out.println("printer: " + PrtIdentity.getIdentity());
		// With the platform available, done set and the cover closed, isPrinterReady reports true,
		// as PrinterTest checks.
		System.out.println("printer temperature: " + PrtStatus.getTemperature() + ", done: " + PrtStatus.isPrinterDone()
				+ ", cover open: " + PrtStatus.isCoverOpen() + ", paper out: " + PrtStatus.isPaperOut()
				+ ", ready: " + PrtStatus.isPrinterReady());

		PrtFormatting.setFont(Fonts.COURIER_12_7_CPI);
		PrtFormatting.setEmphasize(true);
		// Text is buffered; the next formatting call sends it ahead of its own command bytes,
		// without a flush.
		PrtTextStream.write("N5 CAFE");
		PrtTextStream.newline();
		PrtFormatting.setEmphasize(false);
		PrtTextStream.write("1 espresso  2.50");
		PrtTextStream.newline();
		// Sends the Code 39 command with height 40, followed by the seven data bytes.
		PrtBarcodeRequest.code39("N5-0042", true, 40);
		// Feeds are limited to 1..255: 0 fails and larger values are cut to 255.
		PrtActionRequest.forwardFeed(24);
		// Sends whatever text is still buffered; until a flush or a formatting call, written text
		// never reaches the printer.
		PrtTextStream.flush();
		// Sends CONTRAST_HIGH's value 2 as one byte, which MsgService stores in contrast.
		PrtActionRequest.setPrintContrast(PrtContrastLevel.CONTRAST_HIGH);
		// MsgService answers with a seek-result broadcast; no seek listener is registered here, so
		// that result is not printed.
		PrtSeekRequest.forwardSeek(10);
		// Delivers all the queued print and operation messages; the listeners registered above
		// then print the CONTRAST result and a completion line per data message.
		idle();

		StringBuilder hex = new StringBuilder();
		// getPrinted returns every byte received so far, in order of arrival.
		for (byte b : service.getPrinted()) {
			// For a Byte argument, %x prints the unsigned value, so the byte for é (-23) prints as
			// e9 and not as a negative number.
			hex.append(String.format("%02x ", b));
		}
		System.out.println("printer received: " + hex.toString().trim());
		System.out.println("contrast set to: " + service.contrast);
		// Unbinds and stops the status timer; a second close does nothing more (see
		// N5LibraryTest).
		N5Library.close();
	}
}
