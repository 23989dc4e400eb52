package com.ibm.ioc.logger;

/**
 * NorbeviaService logger, named after this class. See ISSBaseLogger for the output.
 */
public class NorbeviaServiceLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static NorbeviaServiceLogger logger;

    protected NorbeviaServiceLogger() {
        super(NorbeviaServiceLogger.class.getName());
    }

    /**
     * @return the shared NorbeviaService logger
     */
    public synchronized static NorbeviaServiceLogger singleton() {
        if (logger == null) {
            logger = new NorbeviaServiceLogger();
        }
        return logger;
    }
}
