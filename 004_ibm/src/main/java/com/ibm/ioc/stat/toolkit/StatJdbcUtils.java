package com.ibm.ioc.stat.toolkit;

/**
 * The lock under which the stat toolkit creates its shared helpers.
 */
public final class StatJdbcUtils {
    public static final String COPYRIGHT =

    "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n" +

    "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n\n" +

    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private StatJdbcUtils() {
    }
}
