package com.ibm.ioc.logger;

/**
 * Vote logger, named after this class. See ISSBaseLogger for the output.
 */
public class VoteLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static VoteLogger logger;

    protected VoteLogger() {
        super(VoteLogger.class.getName());
    }

    /**
     * @return the shared Vote logger
     */
    public synchronized static VoteLogger singleton() {
        if (logger == null) {
            logger = new VoteLogger();
        }
        return logger;
    }
}
