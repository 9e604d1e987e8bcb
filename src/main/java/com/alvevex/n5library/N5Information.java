package com.alvevex.n5library;

import com.alvevex.n5library.client.DataStore;
import com.alvevex.n5library.client.ServiceContact;

/**
 * This public facing library contains the class to support general information queries.
 */

public class N5Information
{
    /**
     * Set by initialize during N5Library.initialize. Every availability query dereferences it, so
     * calls made before initialize throw NullPointerException.
     */
    private static ServiceContact contact;
    private final static int MAX_REQ_WAIT = 100;

    static void initialize(ServiceContact initContact)
    {
        contact = initContact;
    }


    /**
     * The identity information except the revision is constant and defined as a project constants
     * on its assembly defaults.
     *
     * @return      library identity
     */

        /*---------- getLibraryIdentity ----------------------------------------------*/

    public static String getLibraryIdentity()
    {
        return Version.revision + " - " + Version.name;
    }


    /**
     * The identity reported by the connected service.
     *
     * @return      service identity
     */

        /*---------- getServiceIdentity ----------------------------------------------*/

    public static String getServiceIdentity()
    {
        // Null until the service has answered a SERVICE_ID request.
        return DataStore.getServiceId();
    }


    public static boolean isServiceAvailable()
    {
        return contact.isBound();
    }

    /**
     * Discover the expected N5 platform type so that running code can verify that it expected
     * type was discover.
     *
     * @return      expected platform
     */

    public static String getExpectedPlatform()
    {
        return "N5";
    }


    /**
     * The platform information is available after the service has been connected and thus initially
     * is not valid. This method may be used poll the platform connected state.
     *
     * @return      TRUE if platform is connected and state is known; FALSE otherwise
     */

    public static boolean isPlatformAvailable()
    {
        // The stored platform flag is only consulted while the service is bound, so an unbound
        // service always reads as unavailable.
        return isServiceAvailable() && DataStore.getPlatformAvailable();
    }


    public static String[] listMicrocontrollerIdentities()
    {
        // Null until a MICROCONTROLLER_IDS response arrives. The stored array reference is
        // returned as is.
        return DataStore.getMicroList();
    }


    /**
     * Determine of the platform is current docked.
     *
     * @return      TRUE if the platform is docked; FALSE otherwise
     */

    public static boolean isDocked()
    {
        // Docked can only read true while the platform itself is available.
        return isPlatformAvailable() && DataStore.getDocked();
    }

}
