package com.ibm.ioc.logger;

/**
 * Image logger, named after this class. See ISSBaseLogger for the output.
 */
public class ImageLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static ImageLogger logger;

    protected ImageLogger() {
        super(ImageLogger.class.getName());
    }

    /**
     * @return the shared Image logger
     */
    public synchronized static ImageLogger singleton() {
        if (logger == null) {
            logger = new ImageLogger();
        }
        return logger;
    }
}
