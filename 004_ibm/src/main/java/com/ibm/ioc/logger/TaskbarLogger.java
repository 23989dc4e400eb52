package com.ibm.ioc.logger;

/**
 * Taskbar logger, named after this class. See ISSBaseLogger for the output.
 */
public class TaskbarLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static TaskbarLogger logger;

    protected TaskbarLogger() {
        super(TaskbarLogger.class.getName());
    }

    /**
     * @return the shared Taskbar logger
     */
    public synchronized static TaskbarLogger singleton() {
        if (logger == null) {
            logger = new TaskbarLogger();
        }
        return logger;
    }
}
