/*
 * Base of the arrival loggers. The protected constructor that takes a component name lets each
 * subclass register under its own class name. singleton lazily creates one VAPLogger named after
 * this class and returns it as a TransCommonLogger, while each subclass's singleton returns its
 * own type.
 */
package com.ibm.iss.trans.vap.logger;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

/**
 * Base logger of the vehicle arrival prediction services.
 */
public class VAPLogger extends TransLogger {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2012 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    private static VAPLogger logger = null;

    protected VAPLogger() {
        this(VAPLogger.class.getName());
    }

    protected VAPLogger(String component) {
        super(component);
    }

    /**
     * Being synchronized, concurrent first calls share one instance.
     */
    public static synchronized TransCommonLogger singleton() {
        if (logger == null) {
            logger = new VAPLogger();
        }
        return logger;
    }
}
