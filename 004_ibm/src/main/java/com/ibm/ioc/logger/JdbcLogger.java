package com.ibm.ioc.logger;

/**
 * Jdbc logger, named after this class. See ISSBaseLogger for the output.
 */
public class JdbcLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static JdbcLogger logger;

    protected JdbcLogger() {
        super(JdbcLogger.class.getName());
    }

    /**
     * @return the shared Jdbc logger
     */
    public synchronized static JdbcLogger singleton() {
        if (logger == null) {
            logger = new JdbcLogger();
        }
        return logger;
    }
}
