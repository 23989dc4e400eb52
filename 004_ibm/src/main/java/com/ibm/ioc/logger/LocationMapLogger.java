package com.ibm.ioc.logger;

/**
 * LocationMap logger, named after this class. See ISSBaseLogger for the output.
 */
public class LocationMapLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static LocationMapLogger logger;

    protected LocationMapLogger() {
        super(LocationMapLogger.class.getName());
    }

    /**
     * @return the shared LocationMap logger
     */
    public synchronized static LocationMapLogger singleton() {
        if (logger == null) {
            logger = new LocationMapLogger();
        }
        return logger;
    }
}
