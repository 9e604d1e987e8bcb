package com.alvevex.util;

/**
 * Each constant is nanoseconds per unit; products like 5*SEC need long.
 */
public class NTimeConst {
	/* Convenience constants for use in timing functions that take nanoseconds */
	public final static long NSEC = 1;
	public final static long USEC = 1000L;
	public final static long MSEC = 1000000L;
	public final static long SEC = 1000000000L;
}
