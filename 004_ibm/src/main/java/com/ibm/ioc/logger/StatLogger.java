package com.ibm.ioc.logger;

/**
 * Stat logger, named after this class. See ISSBaseLogger for the output.
 */
public class StatLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static StatLogger logger;

    protected StatLogger() {
        super(StatLogger.class.getName());
    }

    /**
     * @return the shared Stat logger
     */
    public synchronized static StatLogger singleton() {
        if (logger == null) {
            logger = new StatLogger();
        }
        return logger;
    }
}
