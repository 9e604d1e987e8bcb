/*
 * Manages the Android binding to the N5 service and the pieces that live only while it is
 * connected. bind asks Android for the connection. When onServiceConnected arrives, it wraps the
 * binder in a Messenger, hands it to the shared Requestor with the shared ResponseHandler, and
 * starts the ready and printer status listeners. Disconnection or unbind drops the Messenger and
 * closes the Requestor and listeners; a disconnect also marks the platform unavailable and
 * broadcasts not-ready locally.
 */
package com.alvevex.n5library.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;

import com.alvevex.n5library.N5ReadyListener;

public class ServiceContact implements ServiceConnection
{
    private final String N5SERVICE_BIND_ACTION =
            "com.twotechnologies.n5service.MsgService.MSG_BINDER";
    private final String N5SERVICE_PACKAGE = "com.twotechnologies.n5service";

    private Messenger msgr;
    Context context;

    /**
     * Static, so every instance shares one Requestor and one ResponseHandler; the listeners are
     * static too and are replaced on each connection.
     */
    private final static Requestor requestor = new Requestor();
    private final static ResponseHandler handler = new ResponseHandler();
    private static PrtStatusUpdateListener prtStatusUpdate;
    private static N5ReadyUpdateListener n5ReadyUpdateListener;

    public Requestor getRequestor()
    {
        return requestor;
    }


    public boolean isBound()
    {
        return msgr != null;
    }


    public void bind(Context context)
    {
        Intent intent = new Intent(N5SERVICE_BIND_ACTION);
        intent.setPackage(N5SERVICE_PACKAGE);
        // Flags of 0 leave out BIND_AUTO_CREATE, so Android connects only while the service is
        // running, either now or once it is started elsewhere.
        context.bindService(intent, this, 0);
        // onServiceConnected builds the listeners from this saved context.
        this.context = context;
    }


    public void unbind(Context context)
    {
        context.unbindService(this);
        // Android calls no onServiceDisconnected after an unbind, so the binding is dropped here,
        // and the listeners, live only while msgr is set, are closed.
        if (msgr != null)
        {
            n5ReadyUpdateListener.close();
            prtStatusUpdate.close();
        }
        msgr = null;
        requestor.close();
    }


    public void onServiceConnected(ComponentName className, IBinder service)
    {
        msgr = new Messenger(service);

        requestor.initialize(msgr, handler);

        n5ReadyUpdateListener = new N5ReadyUpdateListener(context);
        prtStatusUpdate = new PrtStatusUpdateListener(context);
    }


    public void onServiceDisconnected(ComponentName className)
    {
        msgr = null;

        requestor.close();
        n5ReadyUpdateListener.close();
        prtStatusUpdate.close();

        DataStore.setPlatformAvailable(false);

        Intent localIntent = new Intent(N5ReadyListener.ACTION_N5_NOT_READY);
        LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
    }

}
