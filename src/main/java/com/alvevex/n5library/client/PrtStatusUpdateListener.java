/*
 * Listens for the service's printer status change broadcast, copies its flags into DataStore, and
 * then signals the change to the app with a local PrtStatusChangeListener broadcast that carries
 * no data, so receivers read the new flags from the cache. The receiver registers as soon as the
 * object is built and stays registered until close.
 */
package com.alvevex.n5library.client;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alvevex.n5library.common.IntentReceiver;
import com.alvevex.n5library.printer.PrtStatusChangeListener;
import com.alvevex.n5service.messages.MessageKeys;

public class PrtStatusUpdateListener
{
    private final static String SERVICE_URI_BASE = "com.twotechnologies.n5service";

    private final static String ACTION_N5_PRT_STATUS_CHANGE =
            SERVICE_URI_BASE + ".ACTION_N5_PRT_STATUS_CHANGE";

    private IntentReceiver updateListener;


    public PrtStatusUpdateListener(Context context)
    {
        updateListener = new IntentReceiver(context, ACTION_N5_PRT_STATUS_CHANGE)
                {
                    @Override
                    public void onReceive(Context context, Intent intent)
                    {
                        unloadStatus(intent);
                        Intent localIntent =
                                new Intent(PrtStatusChangeListener.ACTION_PRT_STATUS_CHANGE);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
                    }
                };
        updateListener.startListening();
    }

    public void close()
    {
        updateListener.stopListening();
    }


    /**
     * Each flag uses its current cached value as the default, so a broadcast that leaves a key out
     * keeps that flag unchanged. For example, an intent with only PRT_STATUS_PAPEROUT true sets
     * paper-out and leaves cover, platen, done, over-temperature and fault as they were. This
     * differs from ResponseHandler's full status reply, which clears absent flags.
     */
    private void unloadStatus(Intent intent)
    {
        DataStore.setPrintDone(intent.getBooleanExtra(MessageKeys.PRT_STATUS_DONE,
                DataStore.isPrintDone()));

        DataStore.setCoverOpen(intent.getBooleanExtra(MessageKeys.PRT_STATUS_COVER,
                DataStore.isCoverOpen()));

        DataStore.setPlatenOpen(intent.getBooleanExtra(MessageKeys.PRT_STATUS_PLATEN,
                DataStore.isPlatenOpen()));

        DataStore.setPaperOut(intent.getBooleanExtra(MessageKeys.PRT_STATUS_PAPEROUT,
                DataStore.isPaperOut()));

        DataStore.setOverTemperature(intent.getBooleanExtra(MessageKeys.PRT_STATUS_OVER_TEMP,
                DataStore.isOverTemperature()));

        DataStore.setHWFault(intent.getBooleanExtra(MessageKeys.PRT_STATUS_HW_FAULT,
                DataStore.isHWFault()));
    }

}
