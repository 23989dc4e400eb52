package com.ibm.ioc.logger;

/**
 * Connection logger, named after this class. See ISSBaseLogger for the output.
 */
public class ConnectionLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static ConnectionLogger logger;

    protected ConnectionLogger() {
        super(ConnectionLogger.class.getName());
    }

    /**
     * @return the shared Connection logger
     */
    public synchronized static ConnectionLogger singleton() {
        if (logger == null) {
            logger = new ConnectionLogger();
        }
        return logger;
    }
}
