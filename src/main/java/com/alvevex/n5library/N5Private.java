/*
 * Holds the library's process-wide singletons: one service connection, the status timer built
 * around it, and the Android context passed to initialize. Other classes reach the connection and
 * its request sender through these static getters.
 */
package com.alvevex.n5library;

import android.content.Context;

import com.alvevex.n5library.client.Requestor;
import com.alvevex.n5library.client.ServiceContact;
import com.alvevex.n5library.statusmgr.StatusTimer;

/**
 * Maintain private access to the library environment items.
 *
 */

public class N5Private
{
    /**
     * Null until initialize stores a context, and null again after close, which checks it so a
     * second close does nothing.
     */
    private static Context libContext = null;

    private static final ServiceContact contact = new ServiceContact();
    private static final StatusTimer statusUpdater = new StatusTimer(contact);

    public static void setLibContext(Context context)
    {
        libContext = context;
    }


    public static Context getLibContext()
    {
        return libContext;
    }


    public static boolean hasLibContext()
    {
        return libContext != null;
    }


    public static ServiceContact getContact()
    {
        return contact;
    }


    public static Requestor getRequestor()
    {
        return contact.getRequestor();
    }


    public static StatusTimer getStatusTmr()
    {
        return statusUpdater;
    }

}
