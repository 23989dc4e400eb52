package com.ibm.ioc.logger;

/**
 * ServerSideRenderingProcessing logger, named after this class. See ISSBaseLogger for the output.
 */
public class ServerSideRenderingProcessingLogger extends ISSBaseLogger {
    public static final String COPYRIGHT = ISSBaseLogger.COPYRIGHT;

    private static ServerSideRenderingProcessingLogger logger;

    protected ServerSideRenderingProcessingLogger() {
        super(ServerSideRenderingProcessingLogger.class.getName());
    }

    /**
     * @return the shared ServerSideRenderingProcessing logger
     */
    public synchronized static ServerSideRenderingProcessingLogger singleton() {
        if (logger == null) {
            logger = new ServerSideRenderingProcessingLogger();
        }
        return logger;
    }
}
