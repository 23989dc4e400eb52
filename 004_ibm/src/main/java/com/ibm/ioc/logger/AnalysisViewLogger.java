package com.ibm.ioc.logger;

/**
 * AnalysisView logger, named after this class. See ISSBaseLogger for the output.
 */
public class AnalysisViewLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static AnalysisViewLogger logger;

    protected AnalysisViewLogger() {
        super(AnalysisViewLogger.class.getName());
    }

    /**
     * @return the shared AnalysisView logger
     */
    public synchronized static AnalysisViewLogger singleton() {
        if (logger == null) {
            logger = new AnalysisViewLogger();
        }
        return logger;
    }
}
