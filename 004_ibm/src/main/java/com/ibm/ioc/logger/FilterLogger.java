package com.ibm.ioc.logger;

/**
 * Filter logger, named after this class. See ISSBaseLogger for the output.
 */
public class FilterLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static FilterLogger logger;

    protected FilterLogger() {
        super(FilterLogger.class.getName());
    }

    /**
     * @return the shared Filter logger
     */
    public synchronized static FilterLogger singleton() {
        if (logger == null) {
            logger = new FilterLogger();
        }
        return logger;
    }
}
