/*
 * Provides one lazily created RouteArrivalLogger, named after this class, through singleton. This
 * static method hides VAPLogger.singleton, so the logger a caller gets depends on the class it
 * names.
 */
package com.ibm.iss.trans.vap.logger;

/**
 * Logger of the route arrival data service and its JDBC utility.
 */
public class RouteArrivalLogger extends VAPLogger {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2012 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    private static RouteArrivalLogger logger = null;

    protected RouteArrivalLogger() {
        super(RouteArrivalLogger.class.getName());
    }

    /**
     * Being synchronized, concurrent first calls share one instance.
     */
    public static synchronized RouteArrivalLogger singleton() {
        if (logger == null) {
            logger = new RouteArrivalLogger();
        }
        return logger;
    }
}
