package com.ibm.ioc.logger;

/**
 * Expression logger, named after this class. See ISSBaseLogger for the output.
 */
public class ExpressionLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static ExpressionLogger logger;

    protected ExpressionLogger() {
        super(ExpressionLogger.class.getName());
    }

    /**
     * @return the shared Expression logger
     */
    public synchronized static ExpressionLogger singleton() {
        if (logger == null) {
            logger = new ExpressionLogger();
        }
        return logger;
    }
}
