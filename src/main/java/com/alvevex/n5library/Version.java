/*
 * Library revision and name, joined as "revision - name" for the library identity.
 */
package com.alvevex.n5library;

public class Version
{
    public static String revision = "94061(1.0.0.0)";
    public static String name = "N5SDK";
}
