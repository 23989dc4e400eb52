package com.ibm.ioc.logger;

/**
 * DataInjection logger, named after this class. See ISSBaseLogger for the output.
 */
public class DataInjectionLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static DataInjectionLogger logger;

    protected DataInjectionLogger() {
        super(DataInjectionLogger.class.getName());
    }

    /**
     * @return the shared DataInjection logger
     */
    public synchronized static DataInjectionLogger singleton() {
        if (logger == null) {
            logger = new DataInjectionLogger();
        }
        return logger;
    }
}
