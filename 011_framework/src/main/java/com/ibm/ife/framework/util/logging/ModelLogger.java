/*
 * Supplies one shared IFEBaseLogger that writes to the java.util.logging logger named after this
 * class, so its level and handlers can be set apart from those of the service and worker loggers.
 */
package com.ibm.ife.framework.util.logging;

public class ModelLogger extends IFEBaseLogger {
    public static final String COPYRIGHT = "\n\nLicensed Materials - " +
        "Property of Acme Vendor\n\n5725-W39\n\n" +
        "(C) Copyright Acme Vendor 2014, 2016  All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Acme Vendor" +
        "\n\n";
    
    private static final String COMPONENT =
        ModelLogger.class.getName();
    
    private ModelLogger() {
        super(COMPONENT);
    }
    
    /**
     * The holder class is initialized only on the first getInstance call, and class initialization
     * runs once, so concurrent callers all get the same instance.
     */
    private static class SingletonHolder {
        static ModelLogger instance = new ModelLogger();
    }
    
    public static ModelLogger getInstance() {
        return SingletonHolder.instance;
    }
}
