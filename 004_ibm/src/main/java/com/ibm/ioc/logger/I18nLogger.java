package com.ibm.ioc.logger;

/**
 * I18n logger, named after this class. See ISSBaseLogger for the output.
 */
public class I18nLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static I18nLogger logger;

    protected I18nLogger() {
        super(I18nLogger.class.getName());
    }

    /**
     * @return the shared I18n logger
     */
    public synchronized static I18nLogger singleton() {
        if (logger == null) {
            logger = new I18nLogger();
        }
        return logger;
    }
}
