package com.ibm.ioc.logger;

/**
 * Comment logger, named after this class. See ISSBaseLogger for the output.
 */
public class CommentLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static CommentLogger logger;

    protected CommentLogger() {
        super(CommentLogger.class.getName());
    }

    /**
     * @return the shared Comment logger
     */
    public synchronized static CommentLogger singleton() {
        if (logger == null) {
            logger = new CommentLogger();
        }
        return logger;
    }
}
