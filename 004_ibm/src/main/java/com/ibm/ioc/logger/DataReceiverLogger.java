package com.ibm.ioc.logger;

/**
 * DataReceiver logger, named after this class. See ISSBaseLogger for the output.
 */
public class DataReceiverLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static DataReceiverLogger logger;

    protected DataReceiverLogger() {
        super(DataReceiverLogger.class.getName());
    }

    /**
     * @return the shared DataReceiver logger
     */
    public synchronized static DataReceiverLogger singleton() {
        if (logger == null) {
            logger = new DataReceiverLogger();
        }
        return logger;
    }
}
