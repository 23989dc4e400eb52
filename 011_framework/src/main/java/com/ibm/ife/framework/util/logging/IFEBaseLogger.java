/*
 * Adapts a java.util.logging Logger to the IFELogger calls, and subclasses pick the logger name
 * through a constructor. Trace, entry and exit calls are sent only when FINE is loggable, and each
 * turns its object argument into a source class name. The exception calls reduce the exception to
 * text and pass it to the String variant, which logs at FINE and reports incomplete requests on
 * stderr.
 */
package com.ibm.ife.framework.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class IFEBaseLogger implements IFELogger {
    public static final String COPYRIGHT = "\n\nLicensed Materials - " +
        "Property of Acme Vendor\n\n5725-W39\n\n" +
        "(C) Copyright Acme Vendor 2014, 2016  All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Acme Vendor" +
        "\n\n";
    
    /**
     * Set once by whichever constructor runs; every logging call and isTraceEnabled go through it.
     */
    private Logger logger;
    
    private static final String COMPONENT =
        IFEBaseLogger.class.getName();
    
    protected IFEBaseLogger() {
        this(COMPONENT);
    }
    
    protected IFEBaseLogger(String component) {
        logger = Logger.getLogger(component);
    }
    
    /**
     * Messages are localized through the named resource bundle when it is on the class path.
     */
    protected IFEBaseLogger(String component, String resourceBundleName) {
        try {
            logger = Logger.getLogger(component, resourceBundleName);
        } catch(java.util.MissingResourceException e) {
            // Logger.getLogger throws this when the bundle cannot be found, so the logger of the
            // same name without a bundle is used and construction goes on, with messages left
            // unlocalized.
            logger = Logger.getLogger(component);
        }
    }
    
    /**
     * A Class gives its name, a String is used as it is, null stays null, and any other object
     * gives its runtime class name, so a caller in Foo may pass this or Foo.class with the same
     * result.
     */
    private String sourceClassName(Object object) {
        if(object == null) {
            return null;
        } else if(object instanceof Class) {
            return ((Class)object).getName();
        } else if(object instanceof String) {
            return (String)object;
        } else {
            return object.getClass().getName();
        }
    }
    
    @Override
    public void trace(Object object, String method, String message) {
        if(logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, sourceClassName(object), method, message);
        }
    }
    
    @Override
    public void traceEntry(Object object, String method) {
        if(logger.isLoggable(Level.FINE)) {
            // Logger.entering and exiting record at FINER, so a logger set to exactly FINE passes
            // this check but still drops the record.
            logger.entering(sourceClassName(object), method);
        }
    }
    
    @Override
    public void traceExit(Object object, String method) {
        if(logger.isLoggable(Level.FINE)) {
            logger.exiting(sourceClassName(object), method);
        }
    }
    
    @Override
    public void exception(Object object, String method, String exception) {
        String invalidRequestMessage = null;
        // Incomplete request: log a description of it instead, and echo it to stderr
        if(object == null || method == null || exception == null) {
            invalidRequestMessage = "Invalid logging request: object=" + 
                (object == null ? null : object.getClass().getName()) +
                " method=" + method + " exception=" + exception;
            // Logging as this makes the source class the concrete logger subclass, and the stderr
            // echo below happens whatever the logger level.
            object = this;
            exception = invalidRequestMessage;
        }
        logger.logp(Level.FINE, sourceClassName(object), method, exception);
        if(invalidRequestMessage != null) {
            System.err.println(invalidRequestMessage);
        }
    }
    
    @Override
    public void exception(Object object, String method, Object exception) {
        String exceptionMessage = null;
        // Only Exception subclasses get a full stack trace, and an Error or any other object is
        // logged by its toString. A null exception leaves the message null, which the String
        // variant reports as an invalid request.
        if(exception != null) {
            if(exception instanceof Exception) {
                StringWriter writer = new StringWriter();
                
                ((Exception)exception).printStackTrace(new PrintWriter(writer));            
                exceptionMessage = writer.toString();
            } else {
                exceptionMessage = exception.toString();
            }
        }
        exception(object,method,exceptionMessage);
    }
    
    @Override
    public boolean isTraceEnabled() {
        return logger.isLoggable(Level.FINE);
    }
}
