package com.ibm.ioc.logger;

/**
 * Coop logger, named after this class. See ISSBaseLogger for the output.
 */
public class CoopLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static CoopLogger logger;

    protected CoopLogger() {
        super(CoopLogger.class.getName());
    }

    /**
     * @return the shared Coop logger
     */
    public synchronized static CoopLogger singleton() {
        if (logger == null) {
            logger = new CoopLogger();
        }
        return logger;
    }
}
