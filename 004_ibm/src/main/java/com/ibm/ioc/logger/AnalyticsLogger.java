package com.ibm.ioc.logger;

/**
 * Analytics logger, named after this class. See ISSBaseLogger for the output.
 */
public class AnalyticsLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static AnalyticsLogger logger;

    protected AnalyticsLogger() {
        super(AnalyticsLogger.class.getName());
    }

    /**
     * @return the shared Analytics logger
     */
    public synchronized static AnalyticsLogger singleton() {
        if (logger == null) {
            logger = new AnalyticsLogger();
        }
        return logger;
    }
}
