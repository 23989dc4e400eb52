package com.ibm.ioc.logger;

/**
 * Correlation logger, named after this class. See ISSBaseLogger for the output.
 */
public class CorrelationLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static CorrelationLogger logger;

    protected CorrelationLogger() {
        super(CorrelationLogger.class.getName());
    }

    /**
     * @return the shared Correlation logger
     */
    public synchronized static CorrelationLogger singleton() {
        if (logger == null) {
            logger = new CorrelationLogger();
        }
        return logger;
    }
}
