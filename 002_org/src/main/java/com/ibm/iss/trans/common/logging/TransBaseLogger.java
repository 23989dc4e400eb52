/*
 * Adapts java.util.logging to the TransCommonLogger contract. Each instance wraps one named
 * java.util.logging Logger, and each public call checks that logger's level before sending a
 * record through logp, entering or exiting, with the source class derived from the caller argument
 * by sourceClassName. Exception calls that take an object turn it into text and pass it to the
 * text form, which logs it and also echoes it to standard error. The header, query and path
 * helpers format a name and value into one line and route it through trace, with this logger as
 * caller.
 */
package com.ibm.iss.trans.common.logging;

import com.ibm.ioc.logger.ISSBaseLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TransBaseLogger  extends ISSBaseLogger implements TransCommonLogger, ISSLogger {
    public static final String COPYRIGHT = "\n" 
            + "\n" + "Licensed Materials - Property of Examplesoft" + "\n" + "\n" + "5725-D69"
            + "\n" + "\n" + "(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved"
            + "\n" + "\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."
            + "\n" + "\n";

    /**
     * Name of this class, used as the default logger name.
     */
    public static final String COMPONENT = TransBaseLogger.class.getName();
    
    /**
     * Gates the trace methods and isTraceEnabled; the trace records themselves are logged at the
     * inherited TRACE_TYPE_EVENT level, so the checked level and the logged level are separate
     * values.
     */
    private static final Level WAS_TRACE_TYPE_EVENT = Level.FINE;

    /**
     * The initializer runs before any constructor body, and the constructor then replaces it with
     * the logger for the given name; Logger.getLogger returns one shared instance per name, so
     * instances built with the same name share level and handlers.
     */
    private Logger myLogger = Logger.getLogger(COMPONENT);
    /**
     * default constructor that uses {@link #COMPONENT} stated above.
     */
    protected TransBaseLogger() {
        this(COMPONENT);
    }
    /**
     * 
     * @param component is a class, or a class name as in package, or a simple string
     */
    public TransBaseLogger(String component) {
        myLogger = Logger.getLogger(component);
    }

    /**
     * @param param class instance or class name
     * @return class name
     */
    private String sourceClassName(Object param) {
        // A Class gives its name, a String is used as is, and any other object gives its runtime
        // class name, so passing this yields the concrete subclass; a null argument reaches
        // getClass and throws NullPointerException.
        if (param instanceof Class<?>) {
            return ((Class<?>) param).getName();
        } else if (param instanceof String) {
            return ((String) param); 
        }
        return param.getClass().getName();
    }

    @Override
    public void trace(Object caller, String method, String text) {
        if (myLogger.isLoggable(WAS_TRACE_TYPE_EVENT)) {
        	myLogger.logp(TRACE_TYPE_EVENT, sourceClassName(caller), method, text);
        }
    }
    
    @Override
    public void traceEntry(Object caller, String method) {
        // entering and exiting log their ENTRY and RETURN records at FINER while this gate checks
        // FINE, so with the logger set to FINE the check passes but the logger's own level test
        // drops the record.
        if (myLogger.isLoggable(WAS_TRACE_TYPE_EVENT)) {
        	myLogger.entering(sourceClassName(caller), method);
        }
    }
    
    @Override
    public void traceExit(Object caller, String method) {
        if (myLogger.isLoggable(WAS_TRACE_TYPE_EVENT)) {
        	myLogger.exiting(sourceClassName(caller), method);
        }
    }
    
    @Override
    public void exception(Object caller, String method, String text) {
        final String methodName = "exception";
        String excMessage = null;

        // Any null argument switches to a diagnostic line: caller null, method "run" and text null
        // give "...object=null; method=run; message=null". It is logged with this logger as the
        // source, because sourceClassName(null) would throw.
        if ((caller == null) || (method == null) || (text == null)) {
            excMessage = (new StringBuilder())
                .append("Unable to process the log message.  Parameters were: object=")
                .append(caller == null ? null : caller.getClass().getName())
                .append("; method=")
                .append(method)
                .append("; message=")
                .append(text).toString();

            myLogger.logp(TRACE_TYPE_EVENT, sourceClassName(this), methodName, excMessage);

        } else {
            excMessage = text;

            myLogger.logp(TRACE_TYPE_EVENT, sourceClassName(caller), method, excMessage);
        }

        // Add to Err Console also
        System.err.println(excMessage);

        return;
    }
    
    @Override
    public void exception(Object caller, String method, Object exception) {
        final String methodName = "exception";

        // Null arguments are logged and printed here directly, without going through the text
        // overload.
        if ((caller == null) || (method == null) || (exception == null)) {
            final String errorMsg = (new StringBuilder())
                .append("Unable to process the log message.  Parameters were: object=")
                .append(caller == null ? null : caller.getClass().getName())
                .append("; method=")
                .append(method)
                .append("; exception=")
                .append(exception).toString();

            myLogger.logp(TRACE_TYPE_EVENT, sourceClassName(this), methodName, errorMsg);
            
            System.err.println(errorMsg);
        } else {
             // An Exception is rendered with its full stack trace captured into a StringWriter,
             // while any other object, including an Error, is rendered only by toString; either
             // text then goes through the text overload, which logs it and prints it to standard
             // error.
             if (exception instanceof Exception) {
                  final Writer writer = new StringWriter();
                  final PrintWriter printWriter = new PrintWriter(writer);
                   ((Exception) exception).printStackTrace(printWriter);

                    exception(caller, method, writer.toString());
             } else {
                    exception(caller, method, exception.toString());
             }
        }

        return;
    }
    
    @Override
    public boolean isTraceEnabled() {
        // Reports only the FINE gate used by the trace methods; error, warning, info and debug
        // each check their own level.
        return myLogger.isLoggable(WAS_TRACE_TYPE_EVENT);
    }
	
	@Override
	public void error(Object caller, String method, String messageID) {
        // The text or message id is logged unchanged and is not looked up in a resource bundle
        // here.
        if (myLogger.isLoggable(MESSAGE_TYPE_ERROR)) {
            myLogger.logp(MESSAGE_TYPE_ERROR, sourceClassName(caller), method, messageID);
        }
	}

	@Override
	public void warning(Object caller, String method, String messageID) {
        if (myLogger.isLoggable(MESSAGE_TYPE_WARN)) {
            myLogger.logp(MESSAGE_TYPE_WARN, sourceClassName(caller), method, messageID);
        }
	}

	@Override
	public void info(Object caller, String method, String messageID) {
        if (myLogger.isLoggable(MESSAGE_TYPE_INFO)) {
            myLogger.logp(MESSAGE_TYPE_INFO, sourceClassName(caller), method, messageID);
        }
	}

	@Override
	public void debug(Object caller, String method, String text) {
        if (myLogger.isLoggable(MESSAGE_TYPE_DEBUG)) {
            myLogger.logp(MESSAGE_TYPE_DEBUG, sourceClassName(caller), method, text);
        }
	}

	@Override
	public void traceHeaderParameter(String headerParmName, String headerParmValue) {
		final String methodName = "traceHeaderParameter";
		final String message = (new StringBuilder()).append("Header Parameter Name: ").append(headerParmName)
				.append(". Header Parameter Value: ").append(headerParmValue).append(".").toString();

		// Passing this as caller makes the source the concrete logger class and the method this
		// helper's name, not the code that supplied the parameter.
		this.trace(this, methodName, message);
	}

	@Override
	public void traceQueryParameter(String queryParmName, List<String> queryParmValues) {
		final String methodName = "traceQueryParameter";
		String message = (new StringBuilder()).append("Query Parameter Name: ").append(queryParmName)
				.append(". Query Parameter Values: ").toString();

		// Each value is followed by a comma, the last one included: name "ids" with values a and b
		// gives "Query Parameter Name: ids. Query Parameter Values: a,b,". An empty list leaves
		// nothing after the label, and a null list throws NullPointerException.
		for (final String param : queryParmValues) {
			message = message.concat((new StringBuilder()).append(param).append(",") .toString());
		}

		this.trace(this, methodName, message);
	}

	@Override
	public void traceQueryParameter(String queryParmName, Set<String> queryParmValues) {
		final String methodName = "traceQueryParameter";
		String message = (new StringBuilder()).append("Query Parameter Name: ").append(queryParmName)
				.append(". Query Parameter Values: ").toString();

		// Values appear in the set's own iteration order, each followed by a comma.
		for (final String param : queryParmValues) {
			message = message.concat((new StringBuilder()).append(param).append(",") .toString());
		}

		this.trace(this, methodName, message);
	}

	@Override
	public void traceQueryParameter(String queryParmName, String queryParmValue) {
		final String methodName = "traceQueryParameter";
		final String message = (new StringBuilder()).append("Query Parameter Name: ").append(queryParmName)
				.append(". Query Parameter Value: ").append(queryParmValue).append(".").toString();

		this.trace(this, methodName, message);
	}
	@Override
	public void traceQueryParameter(String queryParmName, double queryParmValue) {
		final String methodName = "traceQueryParameter";
		final String message = (new StringBuilder()).append("Query Parameter Name: ").append(queryParmName)
				.append(". Query Parameter Value: ").append(Double.toString(queryParmValue)).append(".").toString();

		this.trace(this, methodName, message);
	}

	@Override
	public void tracePathParameter(String pathParmName, List<String> pathParmValues) {
		final String methodName = "tracePathParameter";
		String message = (new StringBuilder()).append("Path Parameter Name: ").append(pathParmName)
				.append(". Path Parameter Values: ").toString();

		for (final String param : pathParmValues) {
			message = message.concat((new StringBuilder()).append(param).append(",") .toString());
		}

		this.trace(this, methodName, message);
	}

	@Override
	public void tracePathParameter(String pathParmName, String pathParmValue) {
		final String methodName = "tracePathParameter";
		final String message = (new StringBuilder()).append("Path Parameter Name: ").append(pathParmName)
				.append(". Path Parameter Value: ").append(pathParmValue).append(".").toString();

		this.trace(this, methodName, message);
	}

	@Override
	public void tracePathParameter(String pathParmName, int pathParmValue) {
		final String methodName = "tracePathParameter";
		final String message = (new StringBuilder()).append("Path Parameter Name: ").append(pathParmName)
				.append(". Path Parameter Value: ").append(Integer.toString(pathParmValue)).append(".").toString();

		this.trace(this, methodName, message);
	}

	@Override
	public void tracePathParameter(String pathParmName, Long pathParmValue) {
		final String methodName = "tracePathParameter";
		// Long.toString unboxes the argument, so a null value throws NullPointerException instead
		// of printing null as the String overloads do.
		final String message = (new StringBuilder()).append("Path Parameter Name: ").append(pathParmName)
				.append(". Path Parameter Value: ").append(Long.toString(pathParmValue)).append(".").toString();

		this.trace(this, methodName, message);
	}
}
