/*
 * Tests the library's lifecycle and the state it gathers from MsgService. These cover binding and
 * polling on initialize, unbinding and stopping on close, and identities and availability filled
 * in from poll replies and ready broadcasts. They also cover the printer identity picked from the
 * microcontroller list, key and ready listeners, and the Requestor's wait. Each test sets
 * MsgService fields before start() because StandInHarness resets the stored library state before
 * every test and closes the library after it.
 */
package com.alvevex.n5library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alvevex.n5library.client.DataStore;
import com.alvevex.n5library.client.Requestor;
import com.alvevex.n5library.keyboard.ActionKeyListener;
import com.alvevex.n5library.keyboard.KbdIdentity;
import com.alvevex.n5library.printer.PrtIdentity;
import com.alvevex.n5library.statusmgr.StandInHarness;
import com.alvevex.n5service.MsgService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class N5LibraryTest extends StandInHarness {
	/**
	 * Records what each test's receivers hear, in order of arrival, and is compared whole at the
	 * end.
	 */
	private final List<String> heard = new ArrayList<>();

	private static boolean timerRunning() {
		// Finds the status timer by its thread name; close must leave no such thread alive.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("StatusTimer"));
	}

	@Test
	public void initializeBindsAndPollsCloseStopsAndUnbinds() throws InterruptedException {
		service.serviceId = "polled";
		start();
		// The intent the library bound with must carry the same action and package that
		// StandInHarness registered.
		Intent bound = shadowOf(app).getNextStartedService();
		assertEquals(BIND_ACTION, bound.getAction());
		assertEquals(SERVICE_PACKAGE, bound.getPackage());
		assertTrue(N5Information.isServiceAvailable());
		pollUntil(() -> "polled".equals(N5Information.getServiceIdentity()));

		N5Library.close();
		assertFalse(N5Information.isServiceAvailable());
		assertFalse(timerRunning());
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
		// A second close must not unbind again: exactly one unbound connection is recorded.
		N5Library.close();
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}

	@Test
	public void identity() throws InterruptedException {
		service.serviceId = "N5Service 2.1";
		start();
		pollUntil(() -> N5Information.getServiceIdentity() != null);
		assertEquals("N5Service 2.1", N5Information.getServiceIdentity());
		assertEquals("94061(1.0.0.0) - N5SDK", N5Information.getLibraryIdentity());
		assertEquals("N5", N5Information.getExpectedPlatform());
	}

	@Test
	public void availabilityFollowsRepliesAndReadyBroadcasts() throws InterruptedException {
		service.platformAvailable = true;
		service.docked = true;
		start();
		pollUntil(N5Information::isDocked);
		assertTrue(N5Information.isPlatformAvailable());

		// A not-ready broadcast clears both platform availability and docked. After a ready
		// broadcast, idle() alone, without pollUntil, brings docked back.
		service.setReady(false);
		idle();
		assertFalse(N5Information.isPlatformAvailable());
		assertFalse(N5Information.isDocked());
		service.setReady(true);
		idle();
		assertTrue(N5Information.isDocked());

		// close clears platform availability even though no broadcast reported a change.
		N5Library.close();
		assertFalse(N5Information.isPlatformAvailable());
	}

	@Test
	public void microcontrollersAndPrinterIdentity() throws InterruptedException {
		String[] ids = { "KBD 1.2", "PTR 3.4", "PTR 9.9" };
		service.microcontrollerIds = ids;
		start();
		pollUntil(() -> N5Information.listMicrocontrollerIdentities() != null);
		assertArrayEquals(ids, N5Information.listMicrocontrollerIdentities());
		assertEquals("PTR 3.4", PrtIdentity.getIdentity());

		// With no printer entry in the list, or no list at all, the identity is the empty string
		// and not null.
		DataStore.setMicroList(new String[] { "KBD 1.2" });
		assertEquals("", PrtIdentity.getIdentity());
		DataStore.setMicroList(null);
		assertEquals("", PrtIdentity.getIdentity());
	}

	@Test
	public void actionKeyListenerHearsOnlyItsKey() throws InterruptedException {
		service.keymapId = "KM-US";
		start();
		// Registered for key B only; presses of A and D are broadcast too, so the assertion shows
		// the filter works.
		ActionKeyListener keyB = new ActionKeyListener(app, ActionKeyListener.ACTION_N5_KBD_KEY_B) {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent.getAction());
			}
		};
		keyB.startListening();
		service.pressKey(ActionKeyListener.ACTION_N5_KBD_KEY_A);
		service.pressKey(ActionKeyListener.ACTION_N5_KBD_KEY_B);
		service.pressKey(ActionKeyListener.ACTION_N5_KBD_KEY_D);
		idle();
		assertEquals(Arrays.asList(ActionKeyListener.ACTION_N5_KBD_KEY_B), heard);

		// The keymap identity arrives through the status timer's polls, not through the key
		// broadcasts.
		pollUntil(() -> KbdIdentity.getIdentity() != null);
		assertEquals("KM-US", KbdIdentity.getIdentity());
	}

	private N5ReadyListener readyListener(String action) {
		// Registers a receiver for a single action that records what it hears; the caller must
		// stop it.
		N5ReadyListener listener = new N5ReadyListener(app, action) {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent.getAction());
			}
		};
		listener.startListening();
		return listener;
	}

	@Test
	public void readyNoticesReachReadyListeners() {
		start();
		N5ReadyListener ready = readyListener(N5ReadyListener.ACTION_N5_READY);
		N5ReadyListener notReady = readyListener(N5ReadyListener.ACTION_N5_NOT_READY);
		service.setReady(true);
		idle();
		service.setReady(false);
		idle();
		// A lost connection alone produces a second NOT_READY notice, so a dropped service is
		// reported the same way as a platform that is not ready.
		N5Private.getContact().onServiceDisconnected(new ComponentName(SERVICE_PACKAGE, MsgService.class.getName()));
		idle();
		ready.stopListening();
		notReady.stopListening();
		assertEquals(Arrays.asList(N5ReadyListener.ACTION_N5_READY, N5ReadyListener.ACTION_N5_NOT_READY,
				N5ReadyListener.ACTION_N5_NOT_READY), heard);
	}

	private static void awaitWaiting(Thread thread) throws InterruptedException {
		// Checks every 5 ms, for up to 500 rounds (about 2.5 s), until the thread sleeps in a
		// timed wait, so the reply below arrives while it waits and not before.
		for (int i = 0; i < 500 && thread.getState() != Thread.State.TIMED_WAITING; i++) {
			Thread.sleep(5);
		}
		assertEquals(Thread.State.TIMED_WAITING, thread.getState());
	}

	@Test
	public void requestorWaitEndsOnReplyOrTimeLimit() throws InterruptedException {
		start();
		Requestor requestor = N5Private.getRequestor();
		Thread waiting = new Thread(() -> requestor.waitForResponse(60000));
		waiting.start();
		awaitWaiting(waiting);
		// Any reply ends the wait: the DOCKED_STATUS answer delivered by idle() releases the
		// 60-second wait long before its limit.
		requestor.reqDockedStatus();
		idle();
		waiting.join(5000);
		assertFalse(waiting.isAlive());

		// With no request made, only the 50 ms limit can end this wait, and it does so within the
		// 5-second join.
		Thread timed = new Thread(() -> requestor.waitForResponse(50));
		timed.start();
		timed.join(5000);
		assertFalse(timed.isAlive());
	}
}
