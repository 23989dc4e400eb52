/*
 * Declares the logging contract for the trans components: message calls for error, warning, info
 * and debug, helpers that trace header, query and path parameters, and constants that map each
 * message kind to a java.util.logging level. Implementations gate each call on one of these
 * levels, so the constants decide which calls pass a given logger level.
 */
package com.ibm.iss.trans.common.logging;

import com.ibm.ioc.logger.ISSLogger;

import java.util.List;
import java.util.Set;
import java.util.logging.Level;

public interface TransCommonLogger  extends ISSLogger {
    public static final String COPYRIGHT = "\n"
            + "\n" + "Licensed Materials - Property of Examplesoft" + "\n"
            + "\n" + "5725D70" + "\n"
            + "\n" + "(C) Copyright Examplesoft Ltd. 2013 All Rights Reserved" + "\n"
            + "\n" + "US Government Users Restricted Rights - Use, duplication or" + "\n"
            + "disclosure restricted by GSA ADP Schedule Contract with" + "\n"
            + "Examplesoft Ltd." + "\n" + "\n";

    public static final Level MESSAGE_TYPE_ERROR = Level.SEVERE;
    public static final Level MESSAGE_TYPE_INFO  = Level.INFO;
    public static final Level MESSAGE_TYPE_WARN  = Level.WARNING;
    /**
     * CONFIG ranks above FINE, so a logger set to CONFIG records debug messages but drops FINE
     * trace output.
     */
    public static final Level MESSAGE_TYPE_DEBUG = Level.CONFIG;
    
    /**
     * FINE, FINER and FINEST run from least to most detailed trace output.
     */
    public static final Level TRACE_TYPE_FINE = Level.FINE;
    public static final Level TRACE_TYPE_FINER = Level.FINER;
    public static final Level TRACE_TYPE_FINEST = Level.FINEST;
    
    public void error(Object caller, String method, String textOrMessageID);
    public void warning(Object caller, String method, String textOrMessageID);
    public void info(Object caller, String method, String textOrMessageID);
    public void debug(Object caller, String method, String text);
    
    public void traceHeaderParameter(String parmName, String parmValue);

    public void traceQueryParameter(String parmName, List<String> parmValues);
    public void traceQueryParameter(String parmName, Set<String> parmValues);
    public void traceQueryParameter(String parmName, String parmValue);

    public void tracePathParameter(String parmName, List<String> parmValues);
    public void tracePathParameter(String parmName, String parmValue);
    public void tracePathParameter(String parmName, int parmValue);
    public void tracePathParameter(String parmName, Long parmValue);
	public void traceQueryParameter(String queryParmName, double queryParmValue);
}
