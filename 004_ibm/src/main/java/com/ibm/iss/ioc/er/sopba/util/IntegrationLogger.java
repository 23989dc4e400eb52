package com.ibm.iss.ioc.er.sopba.util;

import com.ibm.ioc.logger.ISSBaseLogger;

/**
 * Integration logger, named after this class. See ISSBaseLogger for the output.
 */
public class IntegrationLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static IntegrationLogger logger;

    protected IntegrationLogger() {
        super(IntegrationLogger.class.getName());
    }

    /**
     * @return the shared Integration logger
     */
    public synchronized static IntegrationLogger singleton() {
        if (logger == null) {
            logger = new IntegrationLogger();
        }
        return logger;
    }
}
