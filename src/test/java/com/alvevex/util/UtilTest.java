/*
 * Tests TTDebug's log and toast text, and OnGoingThread's cycle of work, timed wait, wake and
 * stop.
 */
package com.alvevex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	@Test
	public void logAndToast() {
		ShadowLog.clear();
		TTDebug.log(this, "hello");
		String logged = ShadowLog.getLogsForTag(TTDebug.LOG_TAG).get(0).msg;
		// The message is a number right-aligned in brackets, then the caller's simple class name,
		// a dot and the text, such as "[  12]UtilTest.hello".
		assertTrue(logged, logged.matches("\\[ *\\d+\\]UtilTest\\.hello"));

		Context context = RuntimeEnvironment.getApplication();
		TTDebug.showToast(context, "Hi");
		// The toast text is the given text followed by " Application"; with no text it reads
		// "Starting Application".
		assertEquals("Hi Application", ShadowToast.getTextOfLatestToast());
		TTDebug.showToast(context);
		assertEquals("Starting Application", ShadowToast.getTextOfLatestToast());
	}

	@Test(timeout = 10000)
	public void onGoingThreadWorksWakesAndStops() throws InterruptedException {
		AtomicInteger cycles = new AtomicInteger();
		AtomicReference<Thread> worker = new AtomicReference<>();
		// work runs once right after start, then again each time the 60-second wait ends or
		// wakeThread cuts it short.
		OnGoingThread thread = new OnGoingThread(60000L) {
			@Override
			public void work() {
				worker.set(Thread.currentThread());
				cycles.incrementAndGet();
			}
		};
		thread.start();
		// Waits until the worker sleeps in its timed wait, so the wake below reaches a waiting
		// thread and is counted as a second cycle.
		while (worker.get() == null || worker.get().getState() != Thread.State.TIMED_WAITING) {
			Thread.sleep(5);
		}
		assertEquals(1, cycles.get());
		thread.wakeThread();
		while (cycles.get() < 2) {
			Thread.sleep(5);
		}
		// Once stop returns, the worker thread is no longer alive and no third cycle has run.
		thread.stop();
		assertFalse(thread.isbRunning());
		assertFalse(worker.get().isAlive());
		assertEquals(2, cycles.get());
	}

	@Test(timeout = 10000)
	public void onGoingThreadKeepsAWakeMadeBeforeItWaits() throws InterruptedException {
		CountDownLatch woken = new CountDownLatch(1);
		CountDownLatch worked = new CountDownLatch(1);
		// initialize blocks until wakeThread has already been called, so the wake comes before the
		// thread ever waits; work must still run within two seconds.
		OnGoingThread thread = new OnGoingThread(OnGoingThread.WAIT_FOREVER) {
			@Override
			public void initialize() {
				try {
					woken.await();
				} catch (InterruptedException e) {
				}
			}

			@Override
			public void work() {
				worked.countDown();
			}
		};
		thread.start();
		thread.wakeThread();
		woken.countDown();
		boolean ran = worked.await(2, TimeUnit.SECONDS);
		thread.stop();
		assertTrue(ran);
	}
}
