package com.ibm.ioc.logger;

/**
 * ImageDataSource logger, named after this class. See ISSBaseLogger for the output.
 */
public class ImageDataSourceLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static ImageDataSourceLogger logger;

    protected ImageDataSourceLogger() {
        super(ImageDataSourceLogger.class.getName());
    }

    /**
     * @return the shared ImageDataSource logger
     */
    public synchronized static ImageDataSourceLogger singleton() {
        if (logger == null) {
            logger = new ImageDataSourceLogger();
        }
        return logger;
    }
}
