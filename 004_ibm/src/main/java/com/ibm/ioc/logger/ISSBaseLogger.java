/*
 * Provides the ISSLogger methods on top of one java.util.logging Logger that is named by a
 * component string, and works out the source class from a Class, a String or any other object.
 * Trace, entry and exit calls are written only when the logger allows FINE, but the records go out
 * at the interface's TRACE_TYPE_EVENT level. Exception calls have no level check: they log a
 * record and also print the message to standard error. The Object variant turns a stack trace into
 * text and passes it to the String variant.
 */
package com.ibm.ioc.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Default implementation of the ISSLogger interface.  The following items will be included in the logging output:
 *   The logging class
 *   The method
 * If a message is provided, it will also be included.
 *
 */
public abstract class ISSBaseLogger  implements ISSLogger {
    public static final String COPYRIGHT = 
        "\n\nLicensed Materials - Property of Example Corp\n\n" +
        "5725-D69\n\n" +
        "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
   
        // Tracing is only done when the logger is enabled for FINE.
        private static final Level WAS_TRACE_TYPE_EVENT = Level.FINE;
   
        /**
         * Default component name; the no-argument constructor uses it, so that logger is named
         * after this base class, not after a subclass.
         */
        public static final String COMPONENT =  ISSBaseLogger.class.getName();
    /**
     * Set once in the constructor, and every method writes through it, so the component passed in
     * decides which logging configuration applies.
     */
    private Logger myTraceLogger;
   
    protected ISSBaseLogger() {
        this(COMPONENT); 
    }
   
    protected ISSBaseLogger(String component) {
        myTraceLogger = Logger.getLogger(component);
    }
   
    /**
     * A Class gives its name and a String is used as given; anything else gives its runtime class,
     * so passing this from a subclass reports the subclass. A null object throws
     * NullPointerException in the last branch, and only the exception methods test for null first.
     */
    private String sourceClassName(Object object)
    {
        if (object instanceof Class<?>)
            return ((Class<?>)object).getName();
        else if (object instanceof String)
            return (String)object;
        else
            // Fully qualified class name of the given object
            return object.getClass().getName();
    }
       
    @Override
    public void trace(Object object, String methodName, String message)
    {
        // The check is for FINE while the record is written at TRACE_TYPE_EVENT, so nothing is
        // resolved or formatted when FINE is off.
        if (myTraceLogger.isLoggable(WAS_TRACE_TYPE_EVENT))
            myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), methodName, message);
    }
   
    @Override
    public void trace(Object object, String methodName, String message, Object[] params)
    {
        if (myTraceLogger.isLoggable(WAS_TRACE_TYPE_EVENT))
            myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), methodName, message, params);
    }
   
    @Override
    public void traceEntry(Object object, String methodName)
    {
        if (myTraceLogger.isLoggable(WAS_TRACE_TYPE_EVENT))
            myTraceLogger.entering(sourceClassName(object), methodName);
    }

    @Override
    public void traceEntry(Object object, String methodName, Object[] parm)
    {
        if (myTraceLogger.isLoggable(WAS_TRACE_TYPE_EVENT))
            myTraceLogger.entering(sourceClassName(object), methodName, parm);
    }

    @Override
    public void traceExit(Object object, String methodName)
    {
        if (myTraceLogger.isLoggable(WAS_TRACE_TYPE_EVENT))
            myTraceLogger.exiting(sourceClassName(object), methodName);
    }

    @Override
    public void traceExit(Object object, String methodName, Object result)
    {
        if (myTraceLogger.isLoggable(WAS_TRACE_TYPE_EVENT))
            myTraceLogger.exiting(sourceClassName(object), methodName, result);
    }

   
    @Override
    public void exception(Object object, String methodName, String message)
    {
        String methodError = "exception";
        String errorMessage = null;
        // If any argument is null, a line listing the parameters is logged instead, under this
        // logger's own class and the method name "exception".
        if (object == null || methodName == null || message == null)
        {
            errorMessage = "Unable to process the log message.  Parameters were: object=" + (object == null ? null : object.getClass().getName()) + "; method="+methodName+"; message="+message;
            myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(this), methodError, errorMessage);
        }
        else
        {
            errorMessage = message;
            myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), methodName, errorMessage);
        }
        // This runs in both branches, so every call reaches standard error whatever the logger's
        // level.
        System.err.println(errorMessage);
    }
   
    @Override
    public void exception(Object object, String methodName, Object exception)
    {
        String methodError = "exception";
        String errorMessage = null;
        if (object == null || methodName == null || exception == null)
        {
            errorMessage = "Unable to process the log message.  Parameters were: object=" + (object == null ? null : object.getClass().getName()) + "; method="+methodName+"; exception="+exception;
                myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(this), methodError, errorMessage);
            System.err.println(errorMessage);
        }
        else
        {
            StringBuilder error = new StringBuilder();
            // Only an Exception adds its full stack trace; an Error or any object that is not a
            // Throwable is logged by its toString alone.
            if (exception instanceof Exception) 
            {
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                ((Exception) exception).printStackTrace(printWriter);
                error.append(writer.toString());
            } else {
                error.append(exception.toString()); // Anything that is not an Exception is logged by its string form.
            }
           
            // The String variant logs the text and prints it to standard error; all three
            // arguments are known to be non-null here.
            exception(object, methodName, error.toString());
        }
    }

   
    @Override
    public boolean isTraceEnabled()
    {
        return (myTraceLogger.isLoggable(WAS_TRACE_TYPE_EVENT));
    }
}
