package com.ibm.ioc.logger;

/**
 * Common logger, named after this class. See ISSBaseLogger for the output.
 */
public class CommonLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static CommonLogger logger;

    protected CommonLogger() {
        super(CommonLogger.class.getName());
    }

    /**
     * @return the shared Common logger
     */
    public synchronized static CommonLogger singleton() {
        if (logger == null) {
            logger = new CommonLogger();
        }
        return logger;
    }
}
