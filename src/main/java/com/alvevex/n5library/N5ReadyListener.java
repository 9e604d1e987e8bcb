/*
 * Base for app receivers of the library's local ready and not-ready broadcasts; the client
 * re-sends service readiness under these two action names, which subclasses pass as the action.
 */
package com.alvevex.n5library;

import android.content.Context;

import com.alvevex.n5library.common.LocalIntentReceiver;

public abstract class N5ReadyListener extends LocalIntentReceiver
{
    private final static String LOCAL_URI_BASE = "com.twotechnologies.n5library.client";

    public final static String ACTION_N5_READY = LOCAL_URI_BASE + ".ACTION_N5_READY";
    public final static String ACTION_N5_NOT_READY = LOCAL_URI_BASE + ".ACTION_N5_NOT_READY";

    public N5ReadyListener(Context context, String action)
    {
        super(context, action);
    }

}
