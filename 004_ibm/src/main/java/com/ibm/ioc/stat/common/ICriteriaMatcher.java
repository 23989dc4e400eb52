package com.ibm.ioc.stat.common;

/**
 * Tells whether an element meets a criterion.
 *
 * @param <T> the element type
 */
public interface ICriteriaMatcher<T> {
    public static final String COPYRIGHT =

    "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n" +

    "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n\n" +

    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    boolean matches(T element);
}
