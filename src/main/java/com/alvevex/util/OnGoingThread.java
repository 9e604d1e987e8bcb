package com.alvevex.util;

/**
 * A generic concurrent task class.  It implements Runnable for usage as a Thread.  To use it, extend this
 * class and override any combination of initialize, cleanUp, and work.  A member variable
 * and set function for mWorkCycle are provided.  Shutdown is initiated via
 * stop().
 *
 * By default, the work method is executed every second.  However, if a custom
 * work cycle or continuous stream processing is required, the mWorkCycle
 * should be set before start is called.
 * 
 * It is possible to send an asynchronous  notification to the
 * thread ( wake it up) by calling wakeThread method.
 */

abstract public class OnGoingThread implements Runnable {

	public final static long CONTINUOUS = -1;  // work without pausing
	public final static long WAIT_FOREVER = 0;  // wait until notification
	
	
	private boolean bRunning = true;
	private Thread mThread = null;
	private long mWorkCycle = 1000L;  // milliseconds
	private final Object syncObj = new Object();
	private boolean wakePending = false;  // a wake not yet taken by a wait

	public OnGoingThread() {}
	
	public OnGoingThread(long workcycle) { 
		mWorkCycle = workcycle;
	}
	
	/** defines the loop iteration period*/
	public final synchronized void setWorkingPeriod(long msPeriod) {
		mWorkCycle = msPeriod;
	}

	/** wakes the thread to start the next processing cycle*/
	public final synchronized void wakeThread(){
		// Kept pending, so a call made while work() runs or before the first wait is not lost.
		synchronized (syncObj) {
			wakePending = true;
			syncObj.notify();
		}
	}
		
	/** provides thread access to running flag*/
	public final synchronized boolean isbRunning() {
		return bRunning;
	}

	private synchronized void setbRunning(boolean bRunning) {
		this.bRunning = bRunning;
	}

	public void initialize(){}
	
	public void work(){}
	
	public void cleanUp(){}

	public final void start() {
		setbRunning(true);
		//create and start thread
		mThread = new Thread(this, getClass().getSimpleName());
		mThread.start();
	}

	public final void stop() {
		// The flag is cleared before the interrupt so the woken thread sees false and leaves the
		// loop.
		setbRunning(false);
		// start() must have been called first; mThread is null otherwise.
		mThread.interrupt();
		try {
			// Waits at most one second; the thread may still be running when this returns.
			mThread.join(1000L);
		} catch (InterruptedException e) {
			
		}
	}
	
	public final void run() {
		initialize();
		// With WAIT_FOREVER, wait(0) blocks until a wake or interrupt before the first work().
		if (mWorkCycle == WAIT_FOREVER) {
			synchronized (syncObj) {
				try {
					if (!wakePending)
						syncObj.wait(mWorkCycle);
				}
				catch (InterruptedException e){
				}
				wakePending = false;
			}
		}
		while (isbRunning()) {
			work();
			// CONTINUOUS never waits, so only the running flag stops this loop.
			if (mWorkCycle == CONTINUOUS) 
				continue;  // do not pause, loop again
				
			// wait for timeout OR until notification
			synchronized (syncObj) {
				try {
					// An interrupt or spurious wakeup only ends the wait early; the loop then
					// rechecks the flag.
					if (!wakePending)
						syncObj.wait(mWorkCycle);
				}
				catch (InterruptedException e){
				}
				wakePending = false;
			}
		}
		cleanUp();
		TTDebug.log(this, "run: terminated");

	}
}
