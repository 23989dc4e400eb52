package com.ibm.ioc.logger;

/**
 * Hotspots logger, named after this class. See ISSBaseLogger for the output.
 */
public class HotspotsLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static HotspotsLogger logger;

    protected HotspotsLogger() {
        super(HotspotsLogger.class.getName());
    }

    /**
     * @return the shared Hotspots logger
     */
    public synchronized static HotspotsLogger singleton() {
        if (logger == null) {
            logger = new HotspotsLogger();
        }
        return logger;
    }
}
