package com.ibm.ioc.logger;

/**
 * MoreFilterCriteria logger, named after this class. See ISSBaseLogger for the output.
 */
public class MoreFilterCriteriaLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static MoreFilterCriteriaLogger logger;

    protected MoreFilterCriteriaLogger() {
        super(MoreFilterCriteriaLogger.class.getName());
    }

    /**
     * @return the shared MoreFilterCriteria logger
     */
    public synchronized static MoreFilterCriteriaLogger singleton() {
        if (logger == null) {
            logger = new MoreFilterCriteriaLogger();
        }
        return logger;
    }
}
