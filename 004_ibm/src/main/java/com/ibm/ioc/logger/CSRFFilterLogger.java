package com.ibm.ioc.logger;

/**
 * CSRFFilter logger, named after this class. See ISSBaseLogger for the output.
 */
public class CSRFFilterLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static CSRFFilterLogger logger;

    protected CSRFFilterLogger() {
        super(CSRFFilterLogger.class.getName());
    }

    /**
     * @return the shared CSRFFilter logger
     */
    public synchronized static CSRFFilterLogger singleton() {
        if (logger == null) {
            logger = new CSRFFilterLogger();
        }
        return logger;
    }
}
