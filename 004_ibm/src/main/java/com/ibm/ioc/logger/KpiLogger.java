package com.ibm.ioc.logger;

/**
 * Kpi logger, named after this class. See ISSBaseLogger for the output.
 */
public class KpiLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static KpiLogger logger;

    protected KpiLogger() {
        super(KpiLogger.class.getName());
    }

    /**
     * @return the shared Kpi logger
     */
    public synchronized static KpiLogger singleton() {
        if (logger == null) {
            logger = new KpiLogger();
        }
        return logger;
    }
}
