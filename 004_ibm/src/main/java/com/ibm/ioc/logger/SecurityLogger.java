package com.ibm.ioc.logger;

/**
 * Security logger, named after this class. See ISSBaseLogger for the output.
 */
public class SecurityLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static SecurityLogger logger;

    protected SecurityLogger() {
        super(SecurityLogger.class.getName());
    }

    /**
     * @return the shared Security logger
     */
    public synchronized static SecurityLogger singleton() {
        if (logger == null) {
            logger = new SecurityLogger();
        }
        return logger;
    }
}
