package com.ibm.ioc.logger;

/**
 * ServerSideRenderingTiming logger, named after this class. See ISSBaseLogger for the output.
 */
public class ServerSideRenderingTimingLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static ServerSideRenderingTimingLogger logger;

    protected ServerSideRenderingTimingLogger() {
        super(ServerSideRenderingTimingLogger.class.getName());
    }

    /**
     * @return the shared ServerSideRenderingTiming logger
     */
    public synchronized static ServerSideRenderingTimingLogger singleton() {
        if (logger == null) {
            logger = new ServerSideRenderingTimingLogger();
        }
        return logger;
    }
}
