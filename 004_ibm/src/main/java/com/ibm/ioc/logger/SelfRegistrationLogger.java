package com.ibm.ioc.logger;

/**
 * SelfRegistration logger, named after this class. See ISSBaseLogger for the output.
 */
public class SelfRegistrationLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static SelfRegistrationLogger logger;

    protected SelfRegistrationLogger() {
        super(SelfRegistrationLogger.class.getName());
    }

    /**
     * @return the shared SelfRegistration logger
     */
    public synchronized static SelfRegistrationLogger singleton() {
        if (logger == null) {
            logger = new SelfRegistrationLogger();
        }
        return logger;
    }
}
