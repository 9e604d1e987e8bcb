package com.alvevex.n5library;

import android.content.Context;

/**
 * This public facing class represents the library object. All of the solution's support interact
 * with the service must instantiate the library to utilize the service.
 *
 */

public class N5Library
{
    /**
     * When the library is instantiated the context binds to the required service to provide the
     * N5 running  data. After the library is initialized the user will not be able to determine
     * the state of N5 platform until the asynchronous update mechanism has had an opportunity to
     * respond.
     *
     * @param    context - context to bind services to
     */

    /*---------- initialize ----------------------------------------------*/

    public static void initialize(Context context)
    {
        // The context is stored first, so close can tell that initialize ran and knows which
        // context to unbind.
        N5Private.setLibContext(context);
        N5Information.initialize(N5Private.getContact());
        // Binding is asynchronous. isServiceAvailable stays false until onServiceConnected runs.
        N5Private.getContact().bind(context);
        N5Private.getStatusTmr().start();
    }


    public static void close()
    {
        // Makes close a no-op when initialize never ran or close already ran, so the service is
        // not unbound twice.
        if (!N5Private.hasLibContext())
            return;

        N5Private.getStatusTmr().stop();
        N5Private.getContact().unbind(N5Private.getLibContext());
        N5Private.setLibContext(null);
    }

}
