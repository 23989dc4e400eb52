/*
 * Provides a java.util.logging-backed VAPStreamsLogger. Its trace, entry and exit calls run only
 * when the underlying Logger accepts Level.FINE, while the exception calls always log and also
 * print to standard error. getInstance lazily creates one shared instance, and the constructor
 * attaches a file handler before any logging happens. setTraceLevel moves the threshold that every
 * other method reads through isLoggable.
 */
package com.ibm.iit.ita.datareceiver;

import com.ibm.ioc.logger.ISSBaseLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * 
 * Custom logger backed by java.util.logging, writing to a log file in the
 * temporary directory.
 * 
 */

public class StreamsDataReceiverLogger   implements VAPStreamsLogger{
	

	/**
	 * Fully qualified class name of ISSBaseLogger, used both as the java.util.logging logger name
	 * and as the log file name.
	 */
	public static final String COMPONENT         =  ISSBaseLogger.class.getName();
	private Logger myTraceLogger;
	private static StreamsDataReceiverLogger instance = null;

	public StreamsDataReceiverLogger(){
		this(COMPONENT);
	}
	
	protected StreamsDataReceiverLogger(String component) {
        try {
            // %t expands to the system temporary directory, so the file is named after the
            // component. If the handler cannot be created, the exception is printed and
            // myTraceLogger still uses the named Logger, without the file handler.
            Handler fh = new FileHandler("%t/" + component + ".log");
            fh.setFormatter(new SimpleFormatter());

            Logger.getLogger(component).addHandler(fh);

            myTraceLogger = Logger.getLogger(component);
        } catch (Exception e) {    	
            e.printStackTrace();
            myTraceLogger = Logger.getLogger(component);
        }
    }
	
	/**
	 * Maps 0 to OFF, 1–3 to FINE, FINER and FINEST, 4–7 to CONFIG through SEVERE, and 8 to ALL;
	 * any other value turns logging off. The scale does not run in order of detail: level 5 sets
	 * INFO, so isTraceEnabled returns false and every trace call is dropped.
	 */
	@Override
	public void setTraceLevel(int traceLevel) {
		switch (traceLevel) {
		case 0:	
			myTraceLogger.setLevel(Level.OFF);
			break;
		case 1:
			myTraceLogger.setLevel(Level.FINE);
			break;
		case 2:
			myTraceLogger.setLevel(Level.FINER);
			break;
		case 3:
			myTraceLogger.setLevel(Level.FINEST);
			break;
		case 4:
			myTraceLogger.setLevel(Level.CONFIG);
			break;
		case 5:
			myTraceLogger.setLevel(Level.INFO);
			break;
		case 6:
			myTraceLogger.setLevel(Level.WARNING);
			break;
		case 7:
			myTraceLogger.setLevel(Level.SEVERE);
			break;
		case 8:
			myTraceLogger.setLevel(Level.ALL);
			break;	
		default:
			myTraceLogger.setLevel(Level.OFF);
			break;
		}
		
	}
	
	/**
	 * Synchronized so that concurrent first calls create one instance and so attach one file
	 * handler through the constructor.
	 */
	public static synchronized StreamsDataReceiverLogger getInstance() {
		if(instance ==  null)
			return instance = new StreamsDataReceiverLogger();
		else
			return instance;
	}
	/**
	 * A Class gives its name, a String is used unchanged, and any other object gives its runtime
	 * class name; a null object throws NullPointerException from getClass.
	 */
	private String sourceClassName( Object object ){
		if( object instanceof Class ){
			return ((Class<?>) object).getName();
		} else if( object instanceof String ){
			return (String) object;
		} else {
			return object.getClass().getName();
		}
	}

	@Override
	public void trace(Object object, String method, String message) {
		if (myTraceLogger.isLoggable(Level.FINE)) {            
			myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName(object), method, message);
		}
	}
	public void trace(Object object, String method, String message, Object[] params ){
		if( myTraceLogger.isLoggable(Level.FINE) ){
			myTraceLogger.logp(TRACE_TYPE_EVENT
				, sourceClassName(object), method, message, params );
		}
	}

	/**
	 * entering and exiting log at FINER, so at trace level 1 (FINE) the outer check passes but the
	 * Logger still discards these records.
	 */
	@Override
	public void traceEntry(Object object, String method) {
		if (myTraceLogger.isLoggable(Level.FINE)) {
			myTraceLogger.entering( sourceClassName(object), method);
		}
	}
	
	public void traceEntry(Object object, String method, Object[] params ){
		if( myTraceLogger.isLoggable(Level.FINE) ){
			myTraceLogger.entering( sourceClassName(object), method, params );
		}
	}

	@Override
	public void traceExit(Object object, String method) {
		if (myTraceLogger.isLoggable(Level.FINE)) {
			myTraceLogger.exiting( sourceClassName(object), method);
		}
	}
	
	public void traceExit(Object object, String method, Object result ){
		if( myTraceLogger.isLoggable(Level.FINE) ){
			myTraceLogger.exiting( sourceClassName(object), method, result );
		}
	}
	
	/**
	 * When any argument is null, this logs a description of the arguments under this logger's own
	 * class, so sourceClassName never sees the null. In every case the final text is printed to
	 * System.err, with no level check.
	 */
	@Override
	public void exception(Object object, String method, String message) {

		String methodName = "exception";
		
		String excMessage = null;
		if((object) == null || (method) == null || (message) == null)
			{
				excMessage = 
					"Unable to process the log message.  Parameters were: "
					+	"object="		+	(object == null ? null : object.getClass().getName())
					+	"; method="		+	method
					+	"; message="	+	message;				
				myTraceLogger.logp(
					TRACE_TYPE_EVENT, sourceClassName(this), methodName, excMessage);				
			}
		else
			{
				excMessage = message;
				myTraceLogger.logp(TRACE_TYPE_EVENT, sourceClassName( object ), method, excMessage );
		    }
		System.err.println(excMessage);
	}
	
	/**
	 * An Exception is rendered as its full stack trace text; any other object, including a
	 * Throwable that is not an Exception, is rendered with toString.
	 */
	@Override
	public void exception(Object object, String method, Object exception) {

		String methodName = "exception";
		if(object == null ||method == null ||exception==null)
			{
				String errorMsg = 
					"Unable to process the log message.  Parameters were: "
					+	"object="		+	(object == null ? null : object.getClass().getName())
					+	"; method="		+	method
					+	"; exception="		+	exception;					
				myTraceLogger.logp(
					TRACE_TYPE_EVENT, sourceClassName(this), methodName, errorMsg);
				System.err.println(errorMsg);				
			}

		else if(exception instanceof Exception)
			{
				Writer 		writer 		= new StringWriter();	
				PrintWriter printWriter = new PrintWriter(writer);
				((Exception)exception).printStackTrace(printWriter);

				// The String argument makes Java pick the String overload, not this method, so the
				// call does not recurse.
				exception(object, method, writer.toString());
			}
		else
			{
				exception(object, method, exception.toString() );
			}

	}

	@Override
	public boolean isTraceEnabled() {
		return myTraceLogger.isLoggable(Level.FINE);
	}


}
