package com.ibm.ioc.logger;

/**
 * Session logger, named after this class. See ISSBaseLogger for the output.
 */
public class SessionLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static SessionLogger logger;

    protected SessionLogger() {
        super(SessionLogger.class.getName());
    }

    /**
     * @return the shared Session logger
     */
    public synchronized static SessionLogger singleton() {
        if (logger == null) {
            logger = new SessionLogger();
        }
        return logger;
    }
}
