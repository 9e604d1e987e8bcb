/*
 * Base class for the library tests. Before each test it routes the library's bind intent to a
 * fresh MsgService Messenger, resets every stored DataStore value and marks all status-list
 * queries due. After each test it closes the library. Tests set MsgService fields, call start(),
 * then use idle() to deliver main-looper messages and pollUntil() to drive the status timer.
 */
package com.alvevex.n5library.statusmgr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alvevex.n5library.N5Library;
import com.alvevex.n5library.N5Private;
import com.alvevex.n5library.client.DataStore;
import com.alvevex.n5service.MsgService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Offers the platform-service stand-in for binding, as Android binds an app to the service. A test
 * sets the stand-in's device state, then starts the library with N5Library.initialize. The
 * library's state is static and outlives a test, so each test starts from its defaults, and the
 * library is closed after it. It sits in statusmgr to make the status list's once-only queries,
 * answered in an earlier test, due again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInHarness {
	/**
	 * These must equal the action and package the library binds with, or the registered binder
	 * would never be used.
	 */
	public static final String BIND_ACTION = "com.twotechnologies.n5service.MsgService.MSG_BINDER";
	public static final String SERVICE_PACKAGE = "com.twotechnologies.n5service";

	protected final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit creates a new instance for each test, so every test gets its own MsgService, and its
	 * recorded bytes and device state never carry over.
	 */
	protected final MsgService service = Robolectric.setupService(MsgService.class);

	@Before
	public void offerStandIn() {
		Intent bind = new Intent(BIND_ACTION).setPackage(SERVICE_PACKAGE);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(SERVICE_PACKAGE, MsgService.class.getName()), service.onBind(bind));
		// As on Android, an unbind calls no onServiceDisconnected.
		shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
		// DataStore is static and lives across tests in the same JVM, so each value is put back to
		// its default here.
		DataStore.setServiceId(null);
		DataStore.setPlatformAvailable(false);
		DataStore.setDocked(false);
		DataStore.setMicroList(null);
		DataStore.setKeymapId(null);
		DataStore.setTemperature(0);
		DataStore.setPrintDone(false);
		DataStore.setCoverOpen(false);
		DataStore.setPlatenOpen(false);
		DataStore.setPaperOut(false);
		DataStore.setOverTemperature(false);
		DataStore.setHWFault(false);
		// Without this, once-only queries such as SERVICE_ID that were answered in an earlier test
		// would never be asked again.
		N5Private.getStatusTmr().reqList.refreshAll();
	}

	/** Starts the library as an app does; it is bound once this returns */
	protected void start() {
		N5Library.initialize(app);
		idle();
	}

	@After
	public void closeLibrary() {
		N5Library.close();
	}

	/** Delivers what is due on the main looper: replies, broadcasts, the binding */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the status timer poll the stand-in, and delivers its answers, until done holds */
	protected static void pollUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			// wakeThread cuts the timer's wait short so it polls now. The sleep lets its thread
			// send, and idle() delivers the replies. 300 rounds of 10 ms bound the wait to about
			// three seconds before the final assertion fails.
			N5Private.getStatusTmr().wakeThread();
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
