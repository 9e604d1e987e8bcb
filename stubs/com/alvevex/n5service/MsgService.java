package com.alvevex.n5service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import com.alvevex.n5library.client.N5ReadyUpdateListener;
import com.alvevex.n5library.printer.PrtActionListener;
import com.alvevex.n5library.printer.PrtCompleteListener;
import com.alvevex.n5library.printer.PrtSeekListener;
import com.alvevex.n5service.messages.MessageCodes;
import com.alvevex.n5service.messages.MessageKeys;

import java.io.ByteArrayOutputStream;

/**
 * A plain stand-in for the N5 platform service, the device program that the library binds to.
 * It is no part of the library: tests and the README's example bind to it under Robolectric.
 * It answers each query from the device state in its fields, keeps what the printer is sent,
 * and broadcasts what the device would: operation results and device events.
 */
public class MsgService extends Service {
	private static final String ACTION_N5_PRT_STATUS_CHANGE = "com.twotechnologies.n5service.ACTION_N5_PRT_STATUS_CHANGE";

	/** Device state, set by a test or the example */
	public String serviceId;
	public boolean platformAvailable;
	public boolean docked;
	public String[] microcontrollerIds;
	public String keymapId;
	public double temperature;
	public boolean done, cover, platen, paperOut, overTemp, hwFault;

	/** What the printer was sent */
	public byte contrast;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private long elapsedStart = SystemClock.uptimeMillis();

	private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			// a service in another process gets a marshalled copy, never the sender's message
			return super.sendMessageAtTime(Message.obtain(msg), uptimeMillis);
		}

		@Override
		public void handleMessage(Message msg) {
			answer(msg);
		}
	});

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	public byte[] getPrinted() {
		return printed.toByteArray();
	}

	/** The platform becomes ready or not ready */
	public void setReady(boolean ready) {
		platformAvailable = ready;
		sendBroadcast(new Intent(ready ? N5ReadyUpdateListener.ACTION_N5_READY : N5ReadyUpdateListener.ACTION_N5_NOT_READY));
	}

	/** An action key is pressed; action is one of ActionKeyListener's key actions */
	public void pressKey(String action) {
		sendBroadcast(new Intent(action));
	}

	/** One status flag, already set in its field, changed; key is its MessageKeys name */
	public void statusChanged(String key) {
		sendBroadcast(new Intent(ACTION_N5_PRT_STATUS_CHANGE).putExtra(key, status().getBoolean(key)));
	}

	private Bundle status() {
		Bundle status = new Bundle();
		status.putBoolean(MessageKeys.PRT_STATUS_DONE, done);
		status.putBoolean(MessageKeys.PRT_STATUS_COVER, cover);
		status.putBoolean(MessageKeys.PRT_STATUS_PLATEN, platen);
		status.putBoolean(MessageKeys.PRT_STATUS_PAPEROUT, paperOut);
		status.putBoolean(MessageKeys.PRT_STATUS_OVER_TEMP, overTemp);
		status.putBoolean(MessageKeys.PRT_STATUS_HW_FAULT, hwFault);
		return status;
	}

	private void opResult(Message msg) {
		sendBroadcast(new Intent(PrtActionListener.ACTION_N5_PRT_OP_RESULT)
				.putExtra(PrtActionListener.EXTRA_N5_PRT_OPCODE, msg.what)
				.putExtra(PrtActionListener.EXTRA_N5_PRT_OP_RESULT, true));
	}

	private void answer(Message msg) {
		Bundle data = new Bundle();
		switch (MessageCodes.getByValue(msg.what)) {
		case SERVICE_ID:
			data.putString(MessageKeys.SIMPLE_STRING, serviceId);
			break;
		case PLATFORM_AVAILABLE:
			data.putBoolean(MessageKeys.SIMPLE_BOOL, platformAvailable);
			break;
		case MICROCONTROLLER_IDS:
			data.putStringArray(MessageKeys.ARRAY_STRING, microcontrollerIds);
			break;
		case DOCKED_STATUS:
			data.putBoolean(MessageKeys.SIMPLE_BOOL, docked);
			break;
		case KEYMAP_ID:
			data.putString(MessageKeys.SIMPLE_STRING, keymapId);
			break;
		case PRINT_GET_TEMP:
			data.putDouble(MessageKeys.SIMPLE_DOUBLE, temperature);
			break;
		case PRINT_GET_STATUS:
			data = status();
			break;
		case PRINT_DATA:
			printed.writeBytes(msg.getData().getByteArray(MessageKeys.ARRAY_BYTE));
			sendBroadcast(new Intent(PrtCompleteListener.ACTION_N5_PRT_COMPLETE)
					.putExtra(PrtCompleteListener.EXTRA_N5_PRT_ELAPSED, (int) (SystemClock.uptimeMillis() - elapsedStart)));
			return;
		case PRINT_OP_RESET_ELAPSED:
			elapsedStart = SystemClock.uptimeMillis();
			opResult(msg);
			return;
		case PRINT_OP_CONTRAST:
			contrast = msg.getData().getByte(MessageKeys.SIMPLE_BYTE);
			opResult(msg);
			return;
		case PRINT_OP_UPDATE_STATUS:
			opResult(msg);
			sendBroadcast(new Intent(ACTION_N5_PRT_STATUS_CHANGE).putExtras(status()));
			return;
		case PRINT_OP_CANCEL:
		case PRINT_OP_RESET:
			opResult(msg);
			return;
		case PRINT_OP_SEEK:
			sendBroadcast(new Intent(PrtSeekListener.ACTION_N5_PRT_SEEK_RESULT)
					.putExtra(PrtSeekListener.EXTRA_N5_PRT_OPCODE, msg.what)
					.putExtra(PrtSeekListener.EXTRA_N5_PRT_OP_RESULT, true)
					.putExtra(PrtSeekListener.EXTRA_N5_PRT_SEEK_ADVANCE, (int) msg.getData().getShort(MessageKeys.SIMPLE_SHORT)));
			return;
		default:
			return;
		}
		Message reply = Message.obtain(null, msg.what);
		reply.setData(data);
		try {
			msg.replyTo.send(reply);
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
	}
}
