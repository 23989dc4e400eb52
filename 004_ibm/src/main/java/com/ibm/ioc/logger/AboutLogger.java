package com.ibm.ioc.logger;

/**
 * About logger, named after this class. See ISSBaseLogger for the output.
 */
public class AboutLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static AboutLogger logger;

    protected AboutLogger() {
        super(AboutLogger.class.getName());
    }

    /**
     * @return the shared About logger
     */
    public synchronized static AboutLogger singleton() {
        if (logger == null) {
            logger = new AboutLogger();
        }
        return logger;
    }
}
