package com.ibm.ioc.logger;

/**
 * Sysprop logger, named after this class. See ISSBaseLogger for the output.
 */
public class SyspropLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static SyspropLogger logger;

    protected SyspropLogger() {
        super(SyspropLogger.class.getName());
    }

    /**
     * @return the shared Sysprop logger
     */
    public synchronized static SyspropLogger singleton() {
        if (logger == null) {
            logger = new SyspropLogger();
        }
        return logger;
    }
}
