package com.ibm.ioc.logger;

/**
 * MapSettings logger, named after this class. See ISSBaseLogger for the output.
 */
public class MapSettingsLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static MapSettingsLogger logger;

    protected MapSettingsLogger() {
        super(MapSettingsLogger.class.getName());
    }

    /**
     * @return the shared MapSettings logger
     */
    public synchronized static MapSettingsLogger singleton() {
        if (logger == null) {
            logger = new MapSettingsLogger();
        }
        return logger;
    }
}
