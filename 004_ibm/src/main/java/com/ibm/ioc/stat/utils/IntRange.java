/*
 * Immutable pair of int bounds with both ends inclusive. Nothing checks that from is at most to,
 * so an empty or reversed range can be built.
 */
package com.ibm.ioc.stat.utils;

/**
 * A range of row numbers, both ends included.
 */
public class IntRange {
    public static final String COPYRIGHT =

    "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n" +

    "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n\n" +

    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private final int from;
    private final int to;

    public IntRange(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public String toString() {
        // new IntRange(1, 10) prints [1, 10], the closed brackets matching the inclusive ends.
        return "[" + from + ", " + to + "]";
    }
}
