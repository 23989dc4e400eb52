package com.ibm.ioc.logger;

/**
 * DataSource logger, named after this class. See ISSBaseLogger for the output.
 */
public class DataSourceLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static DataSourceLogger logger;

    protected DataSourceLogger() {
        super(DataSourceLogger.class.getName());
    }

    /**
     * @return the shared DataSource logger
     */
    public synchronized static DataSourceLogger singleton() {
        if (logger == null) {
            logger = new DataSourceLogger();
        }
        return logger;
    }
}
