package com.ibm.ioc.logger;

/**
 * Extension logger, named after this class. See ISSBaseLogger for the output.
 */
public class ExtensionLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static ExtensionLogger logger;

    protected ExtensionLogger() {
        super(ExtensionLogger.class.getName());
    }

    /**
     * @return the shared Extension logger
     */
    public synchronized static ExtensionLogger singleton() {
        if (logger == null) {
            logger = new ExtensionLogger();
        }
        return logger;
    }
}
