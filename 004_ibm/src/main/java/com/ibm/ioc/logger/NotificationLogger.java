package com.ibm.ioc.logger;

/**
 * Notification logger, named after this class. See ISSBaseLogger for the output.
 */
public class NotificationLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static NotificationLogger logger;

    protected NotificationLogger() {
        super(NotificationLogger.class.getName());
    }

    /**
     * @return the shared Notification logger
     */
    public synchronized static NotificationLogger singleton() {
        if (logger == null) {
            logger = new NotificationLogger();
        }
        return logger;
    }
}
