package com.ibm.ioc.stat.utils;

/**
 * Null-safe hashCode and equals.
 */
public final class ObjectUtils {
    public static final String COPYRIGHT =

    "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n" +

    "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n\n" +

    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private ObjectUtils() {
    }

    /** @return the hash code of o, or nullValue when o is null */
    public static int hashcode(Object o, int nullValue) {
        return o == null ? nullValue : o.hashCode();
    }

    /** @return true when both are null or a equals b */
    public static boolean equalOrNull(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
