package com.ibm.ioc.logger;

/**
 * Http logger, named after this class. See ISSBaseLogger for the output.
 */
public class HttpLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static HttpLogger logger;

    protected HttpLogger() {
        super(HttpLogger.class.getName());
    }

    /**
     * @return the shared Http logger
     */
    public synchronized static HttpLogger singleton() {
        if (logger == null) {
            logger = new HttpLogger();
        }
        return logger;
    }
}
