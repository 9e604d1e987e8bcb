/*
 * Process-wide cache of the most recent values the N5 service reported. The response handler and
 * the broadcast listeners write these fields, and the public query classes read them. A getter
 * returns whatever arrived last, or the Java default (null, false, 0.0) if nothing has arrived
 * yet. Nothing here requests data; a field changes only when a reply or broadcast is handled.
 */
package com.alvevex.n5library.client;

public class DataStore
{
    private static String serviceId;

    /**
     * Set by PLATFORM_AVAILABLE replies and ready broadcasts, and forced false when the service
     * disconnects.
     */
    private static boolean platformAvailable;
    private static boolean docked;

    /**
     * Stored and returned as the same array reference, so a caller that changes the returned array
     * changes the cache.
     */
    private static String[] microList;

    private static String keymapId;

    private static double temperature;

    /**
     * The six printer flags below are filled from full status replies, which clear missing flags,
     * and from status broadcasts, which keep a missing flag's old value.
     */
    private static boolean done;
    private static boolean cover;
    private static boolean platen;
    private static boolean paperout;
    private static boolean overtemp;
    private static boolean hwfault;


    public static void setServiceId(String state)
    {
        serviceId = state;
    }


    public static String getServiceId()
    {
        return serviceId;
    }


    public static void setPlatformAvailable(boolean state)
    {
        platformAvailable = state;
    }


    public static boolean getPlatformAvailable()
    {
        return platformAvailable;
    }


    public static void setDocked(boolean state)
    {
        docked = state;
    }


    public static boolean getDocked()
    {
        return docked;
    }


    public static void setMicroList(String[] list)
    {
        microList = list;
    }


    public static String[] getMicroList()
    {
        return microList;
    }


    public static void setKeymapId(String name)
    {
        keymapId = name;
    }


    public static String getKeymapId()
    {
        return keymapId;
    }


    public static void setTemperature(double temp)
    {
        temperature = temp;
    }


    public static double getTemperature()
    {
        return temperature;
    }


    public static void setPrintDone(boolean state)
    {
        done = state;
    }

    public static boolean isPrintDone()
    {
        return done;
    }


    public static void setCoverOpen(boolean state)
    {
        cover = state;
    }

    public static boolean isCoverOpen()
    {
        return cover;
    }


    public static void setPlatenOpen(boolean state)
    {
        platen = state;
    }

    public static boolean isPlatenOpen()
    {
        return platen;
    }


    public static void setPaperOut(boolean state)
    {
        paperout = state;
    }

    public static boolean isPaperOut()
    {
        return paperout;
    }


    public static void setOverTemperature(boolean state)
    {
        overtemp = state;
    }

    public static boolean isOverTemperature()
    {
        return overtemp;
    }


    public static void setHWFault(boolean state)
    {
        hwfault = state;
    }

    public static boolean isHWFault()
    {
        return hwfault;
    }

}
