package com.ibm.ioc.logger;

/**
 * Authorization logger, named after this class. See ISSBaseLogger for the output.
 */
public class AuthorizationLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static AuthorizationLogger logger;

    protected AuthorizationLogger() {
        super(AuthorizationLogger.class.getName());
    }

    /**
     * @return the shared Authorization logger
     */
    public synchronized static AuthorizationLogger singleton() {
        if (logger == null) {
            logger = new AuthorizationLogger();
        }
        return logger;
    }
}
