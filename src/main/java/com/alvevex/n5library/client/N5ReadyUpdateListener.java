/*
 * Turns the service's ready and not-ready broadcasts into library state and local broadcasts. The
 * constructor registers one receiver per service action. Each receiver records availability in
 * DataStore before re-sending the matching library action through LocalBroadcastManager, so a
 * local listener that queries availability sees the new value. close unregisters both receivers.
 */
package com.alvevex.n5library.client;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alvevex.n5library.N5ReadyListener;
import com.alvevex.n5library.common.IntentReceiver;

public class N5ReadyUpdateListener
{
    private final static String SERVICE_URI_BASE = "com.twotechnologies.n5service";

    /**
     * Service-side action names; they differ from the same-named N5ReadyListener constants, which
     * are the local actions apps listen for.
     */
    public final static String ACTION_N5_READY = SERVICE_URI_BASE + ".ACTION_N5_READY";
    public final static String ACTION_N5_NOT_READY = SERVICE_URI_BASE + ".ACTION_N5_NOT_READY";

    private IntentReceiver readyListener;
    private IntentReceiver notReadyListener;


    public N5ReadyUpdateListener(Context context)
    {
        readyListener = new IntentReceiver(context, ACTION_N5_READY)
                {
                    @Override
                    public void onReceive(Context context, Intent intent)
                    {
                        String action = intent.getAction();
                        // Compares with the ready action rather than storing true, so the same
                        // line in the not-ready receiver below yields false.
                        DataStore.setPlatformAvailable(action.equals(ACTION_N5_READY));
                        Intent localIntent = new Intent(N5ReadyListener.ACTION_N5_READY);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
                    }
                };
        readyListener.startListening();

        notReadyListener = new IntentReceiver(context, ACTION_N5_NOT_READY)
                {
                    @Override
                    public void onReceive(Context context, Intent intent)
                    {
                        String action = intent.getAction();
                        // This receiver only hears ACTION_N5_NOT_READY, so the comparison stores
                        // false.
                        DataStore.setPlatformAvailable(action.equals(ACTION_N5_READY));
                        Intent localIntent = new Intent(N5ReadyListener.ACTION_N5_NOT_READY);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
                    }
                };
        notReadyListener.startListening();
    }


    public void close()
    {
        notReadyListener.stopListening();
        readyListener.stopListening();
    }

}
