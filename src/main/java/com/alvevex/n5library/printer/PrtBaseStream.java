/*
 * Output stream that sends each written byte or slice to the N5 service as a print-data request.
 * Every write throws IOException when the service is not bound. Nothing is buffered here, so flush
 * and close keep the empty defaults of OutputStream.
 */
package com.alvevex.n5library.printer;

import android.annotation.SuppressLint;

import com.alvevex.n5library.N5Private;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Base write stream handler used by printer streamer
 */
@SuppressLint("NewApi")
class PrtBaseStream extends OutputStream {
	@Override
	public void write(int oneByte) throws IOException {
		if (!N5Private.getContact().isBound()) {
			// Service not bound.
			throw new IOException();
		}
		final byte[] data = { (byte) oneByte };
		N5Private.getRequestor().reqDataPrint(data);
	}

	@Override
	public void write(byte[] buffer) throws IOException {
		if (!N5Private.getContact().isBound()) {
			// Service not bound.
			throw new IOException();
		}
		N5Private.getRequestor().reqDataPrint(buffer);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		if (!N5Private.getContact().isBound()) {
			// Service not bound.
			throw new IOException();
		}
		// Rejects slices that run past the end: with a 10-byte buffer, offset 8 and count 3 reach
		// 11, which is greater than 10, so it throws.
		if ((offset < 0) || (count < 0) || (buffer.length < offset + count)) {
			// Invalid offset/count
			throw new IndexOutOfBoundsException();
		}
		final byte[] data = Arrays.copyOfRange(buffer, offset, offset + count);
		N5Private.getRequestor().reqDataPrint(data);
	}

}
