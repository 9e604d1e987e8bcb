/*
 * Receives the service's replies on the Looper of the thread that created it and stores each
 * reply's payload in DataStore by message code. After the switch, it tells the status timer and
 * the Requestor about every reply, known or not, so the timer sees each reply and any thread in
 * waitForResponse wakes. The get helpers each read one value from the reply Bundle by a fixed key.
 */
package com.alvevex.n5library.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alvevex.n5library.N5Private;
import com.alvevex.n5service.messages.MessageCodes;
import com.alvevex.n5service.messages.MessageKeys;
import com.alvevex.util.TTDebug;

public class ResponseHandler extends Handler
{
    private String getSimpleString(Message msg)
    {
        return msg.getData().getString(MessageKeys.SIMPLE_STRING);
    }


    private boolean getSimpleBool(Message msg)
    {
        return msg.getData().getBoolean(MessageKeys.SIMPLE_BOOL);
    }


    private byte getSimpleByte(Message msg)
    {
        return msg.getData().getByte(MessageKeys.SIMPLE_BYTE);
    }


    private short getSimpleShort(Message msg)
    {
        return msg.getData().getShort(MessageKeys.SIMPLE_SHORT);
    }


    private double getSimpleDouble(Message msg)
    {
        // A missing key yields 0.0.
        return msg.getData().getDouble(MessageKeys.SIMPLE_DOUBLE);
    }


    private String[] getArrayString(Message msg)
    {
        return msg.getData().getStringArray(MessageKeys.ARRAY_STRING);
    }


    private byte[] getArrayByte(Message msg)
    {
        return msg.getData().getByteArray(MessageKeys.ARRAY_BYTE);
    }


    /**
     * Bundle.getBoolean returns false for a missing key, so a status reply that omits a flag
     * clears it. For example, a reply with only PRT_STATUS_COVER true leaves the cover open and
     * the other five flags false.
     */
    private void unloadPrintStatus(Message msg)
    {
        Bundle bundle = msg.getData();

        DataStore.setPrintDone(bundle.getBoolean(MessageKeys.PRT_STATUS_DONE));

        DataStore.setCoverOpen(bundle.getBoolean(MessageKeys.PRT_STATUS_COVER));

        DataStore.setPlatenOpen(bundle.getBoolean(MessageKeys.PRT_STATUS_PLATEN));

        DataStore.setPaperOut(bundle.getBoolean(MessageKeys.PRT_STATUS_PAPEROUT));

        DataStore.setOverTemperature(bundle.getBoolean(MessageKeys.PRT_STATUS_OVER_TEMP));

        DataStore.setHWFault(bundle.getBoolean(MessageKeys.PRT_STATUS_HW_FAULT));
    }


    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        // Only the codes listed here change DataStore; any other code is logged as unknown but
        // still reaches the timer and Requestor below.
        switch (MessageCodes.getByValue(msg.what))
        {
        case SERVICE_ID:
            DataStore.setServiceId(getSimpleString(msg));
            break;

        case PLATFORM_AVAILABLE:
            DataStore.setPlatformAvailable(getSimpleBool(msg));
            break;

        case MICROCONTROLLER_IDS:
            DataStore.setMicroList(getArrayString(msg));
            break;

        case DOCKED_STATUS:
            DataStore.setDocked(getSimpleBool(msg));
            break;

        case KEYMAP_ID:
            DataStore.setKeymapId(getSimpleString(msg));
            break;

        case PRINT_GET_TEMP:
            DataStore.setTemperature(getSimpleDouble(msg));
            break;

        case PRINT_GET_STATUS:
            unloadPrintStatus(msg);
            break;

        default:
            TTDebug.log(this,"unknown message response");
            break;
        }

        // Runs after the store update, so the timer and any woken waiter see the new value.
        N5Private.getStatusTmr().rspReceived(msg);
        N5Private.getRequestor().responseReceived();
    }

}
