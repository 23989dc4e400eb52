package com.ibm.ioc.logger;

/**
 * Sopba logger, named after this class. See ISSBaseLogger for the output.
 */
public class SopbaLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static SopbaLogger logger;

    protected SopbaLogger() {
        super(SopbaLogger.class.getName());
    }

    /**
     * @return the shared Sopba logger
     */
    public synchronized static SopbaLogger singleton() {
        if (logger == null) {
            logger = new SopbaLogger();
        }
        return logger;
    }
}
