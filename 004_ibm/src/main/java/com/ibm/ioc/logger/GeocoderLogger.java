package com.ibm.ioc.logger;

/**
 * Geocoder logger, named after this class. See ISSBaseLogger for the output.
 */
public class GeocoderLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static GeocoderLogger logger;

    protected GeocoderLogger() {
        super(GeocoderLogger.class.getName());
    }

    /**
     * @return the shared Geocoder logger
     */
    public synchronized static GeocoderLogger singleton() {
        if (logger == null) {
            logger = new GeocoderLogger();
        }
        return logger;
    }
}
