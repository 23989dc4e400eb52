package com.ibm.ioc.logger;

/**
 * L10n logger, named after this class. See ISSBaseLogger for the output.
 */
public class L10nLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static L10nLogger logger;

    protected L10nLogger() {
        super(L10nLogger.class.getName());
    }

    /**
     * @return the shared L10n logger
     */
    public synchronized static L10nLogger singleton() {
        if (logger == null) {
            logger = new L10nLogger();
        }
        return logger;
    }
}
