package com.ibm.ioc.logger;

/**
 * Publisher logger, named after this class. See ISSBaseLogger for the output.
 */
public class PublisherLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static PublisherLogger logger;

    protected PublisherLogger() {
        super(PublisherLogger.class.getName());
    }

    /**
     * @return the shared Publisher logger
     */
    public synchronized static PublisherLogger singleton() {
        if (logger == null) {
            logger = new PublisherLogger();
        }
        return logger;
    }
}
