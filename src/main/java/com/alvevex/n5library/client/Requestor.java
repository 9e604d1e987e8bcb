/*
 * Sends request messages to the bound N5 service and lets a caller block until a reply arrives.
 * initialize must supply the service Messenger and reply handler first; until then, and after
 * close, sendMsg drops messages silently. Each req method builds a message whose what is a
 * MessageCodes value, with at most one payload in its data Bundle. ResponseHandler handles the
 * reply and calls responseReceived, which wakes waiters and logs the round-trip time.
 */
package com.alvevex.n5library.client;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.alvevex.n5service.messages.MessageCodes;
import com.alvevex.n5service.messages.MessageKeys;
import com.alvevex.util.NTimeConst;
import com.alvevex.util.TTDebug;

public class Requestor
{
    private Messenger msgr;
    private ResponseHandler handler;

    private Object syncObj = new Object();

    /**
     * Time of the latest send attempt, starting at construction; it is used only for the elapsed
     * time logged on each reply.
     */
    private long start = System.nanoTime();

    public Requestor()
    {
    }


    public void initialize(Messenger msgr, ResponseHandler handler)
    {
        this.msgr = msgr;
        this.handler = handler;
    }


    public void close()
    {
        msgr = null;
    }


    public void sendMsg(Message msg)
    {
        if (msgr == null)
            return;

        // Every outgoing message carries a reply Messenger wrapping the handler, which is how the
        // service's answer reaches ResponseHandler.handleMessage.
        msg.replyTo = new Messenger(handler);

        try
        {
            msgr.send(msg);
        }
        catch (RemoteException e)
        {
            TTDebug.log(msgr,"unable to send message");
        }

        // Stamped after the send attempt, even a failed one, so the logged elapsed time runs from
        // the latest request.
        start= System.nanoTime();
    }


    /**
     * Waits up to timeLimit milliseconds for any reply, not a particular one. A limit of 0 waits
     * with no limit. It returns at the limit, on a reply, or on an interrupt, which is swallowed;
     * nothing tells the caller which of these occurred, so callers read DataStore afterwards.
     */
    public void waitForResponse(long timeLimit)
    {
        synchronized (syncObj)
        {
            try
            {
                syncObj.wait(timeLimit);
            }
            catch (InterruptedException e)
            {
            }
        }
    }


    public void responseReceived()
    {
        synchronized (syncObj)
        {
            syncObj.notifyAll();
        }

        // Divides the nanosecond difference by NTimeConst.MSEC to give the millisecond figure in
        // the log.
        long elapsed = (System.nanoTime() - start) / NTimeConst.MSEC;
        TTDebug.log(this, String.format("responseReceived: elapsed = %d msec", elapsed));
    }


    public Message createMsg(MessageCodes reqCode)
    {
        // A null target makes the message only a carrier for sendMsg; its what is the code's
        // numeric value.
        return Message.obtain(null, reqCode.getValue());
    }


    /**
     * Each load helper replaces the message's data with a new Bundle holding one value under its
     * fixed key, so a message carries a single payload.
     */
    private Message loadSimpleString(Message msg, String data)
    {
        Bundle bundle = new Bundle();
        bundle.putString(MessageKeys.SIMPLE_STRING, data);
        msg.setData(bundle);

        return msg;
    }

    private Message loadSimpleBool(Message msg, boolean data)
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean(MessageKeys.SIMPLE_BOOL, data);
        msg.setData(bundle);

        return msg;
    }


    private Message loadSimpleByte(Message msg, byte data)
    {
        Bundle bundle = new Bundle();
        bundle.putByte(MessageKeys.SIMPLE_BYTE, data);
        msg.setData(bundle);

        return msg;
    }


    private Message loadSimpleShort(Message msg, short data)
    {
        Bundle bundle = new Bundle();
        bundle.putShort(MessageKeys.SIMPLE_SHORT, data);
        msg.setData(bundle);

        return msg;
    }


    private Message loadArrayString(Message msg, String[] data)
    {
        Bundle bundle = new Bundle();
        bundle.putStringArray(MessageKeys.ARRAY_STRING, data);
        msg.setData(bundle);

        return msg;
    }


    private Message loadArrayByte(Message msg, byte[] data)
    {
        Bundle bundle = new Bundle();
        bundle.putByteArray(MessageKeys.ARRAY_BYTE, data);
        msg.setData(bundle);

        return msg;
    }


    public void reqServiceId()
    {
        sendMsg(createMsg(MessageCodes.SERVICE_ID));
    }


    public void reqPlatformAvailable()
    {
        sendMsg(createMsg(MessageCodes.PLATFORM_AVAILABLE));
    }


    public void reqMicrocontrollerList()
    {
        sendMsg(createMsg(MessageCodes.MICROCONTROLLER_IDS));
    }


    public void reqDockedStatus()
    {
        sendMsg(createMsg(MessageCodes.DOCKED_STATUS));
    }


    public void reqDataPrint(byte[] doc)
    {
        sendMsg(loadArrayByte(createMsg(MessageCodes.PRINT_DATA),doc));
    }


    public void reqPrintCancel()
    {
        sendMsg(createMsg(MessageCodes.PRINT_OP_CANCEL));
    }


    public void reqPrintReset()
    {
        sendMsg(createMsg(MessageCodes.PRINT_OP_RESET));
    }


    public void reqPrintUpdateStatus()
    {
        sendMsg(createMsg(MessageCodes.PRINT_OP_UPDATE_STATUS));
    }


    public void reqPrintResetElapsed()
    {
        sendMsg(createMsg(MessageCodes.PRINT_OP_RESET_ELAPSED));
    }


    public void reqSetPrintContrast(byte contrast)
    {
        // Contrast and seek distance travel as SIMPLE_BYTE and SIMPLE_SHORT and are passed through
        // without range checks here.
        sendMsg(loadSimpleByte(createMsg(MessageCodes.PRINT_OP_CONTRAST),contrast));
    }


    public void reqPrintSeek(short dist)
    {
        sendMsg(loadSimpleShort(createMsg(MessageCodes.PRINT_OP_SEEK),dist));
    }

}
