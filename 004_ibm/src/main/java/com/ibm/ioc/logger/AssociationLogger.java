package com.ibm.ioc.logger;

/**
 * Association logger, named after this class. See ISSBaseLogger for the output.
 */
public class AssociationLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static AssociationLogger logger;

    protected AssociationLogger() {
        super(AssociationLogger.class.getName());
    }

    /**
     * @return the shared Association logger
     */
    public synchronized static AssociationLogger singleton() {
        if (logger == null) {
            logger = new AssociationLogger();
        }
        return logger;
    }
}
