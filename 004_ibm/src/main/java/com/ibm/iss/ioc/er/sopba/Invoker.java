/*
 * Sends one integration message over HTTP and returns the response text. invoke builds the message
 * with TemplateLoader and derives the endpoint from the "tsrm.endPointProcEngine" setting through
 * LoaderUtils.getUrlParam. It fetches the "maxadmin" credentials from the security session bean
 * and posts through HTTPDispatcher. Exceptions are logged where needed and rethrown to the caller
 * unchanged, and the four-argument overload supplies an empty where clause.
 */
package com.ibm.iss.ioc.er.sopba;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.ioc.ejb.session.SecurityRemote;
import com.ibm.iss.ioc.er.sopba.util.IntegrationLogger;

import java.util.ArrayList;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.http.client.ClientProtocolException;

public class Invoker {
    
    public static final String COPYRIGHT = "\n\n"
            + "Licensed Materials - Property of IBM\n\n"    
            + "5725-D69\n\n"
            + "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    static ISSLogger logger = IntegrationLogger.singleton();

	/**
	 * Used only as the source object in log calls; the private constructor keeps it the sole
	 * instance.
	 */
	private static Invoker instance = new Invoker();

	/**
	 * Private constructor to prevent instantiation.
	 */
	private Invoker() {
	}

	public static String invoke(String operation, String objectStrucName, String mboName, String whereClause, ArrayList<String> mosData) throws Exception{
	    final String methodName = "invoke";
	    logger.trace(instance, methodName, "Initializing MIF client");
	    
		String response = null;
				
		try {
		    
            // The template is built before any config or credential lookup, so template errors
            // surface first.
            TemplateLoader template = new TemplateLoader(operation, objectStrucName, mboName, whereClause, mosData);
			// Only slots 0 to 2 are filled: endpoint URL, user name and password, which is the
			// order HTTPDispatcher.post reads.
			String[] connParams = new String[5];
			AutomationLoadConfig automationconfig = new AutomationLoadConfig();
		     
			// Example: base "X", operation "create" and structure "person" give "X/os/PERSON"; an
			// operation matching neither prefix group throws.
			connParams[0] = LoaderUtils.getUrlParam(operation, automationconfig.getValue("tsrm.endPointProcEngine"), objectStrucName);
			// If credential lookup fails, both entries are null and the post still proceeds with
			// them.
			String[] maxUserPwd =  getMaxadminUserAndPassword();
			connParams[1] = maxUserPwd[0];
			connParams[2] = maxUserPwd[1];
			
			logger.trace(instance, methodName, "Connecting to " + connParams[0]);
			
			Dispatcher disp = new HTTPDispatcher();

			if (logger.isTraceEnabled())
			    logger.trace(instance, methodName, "Sending message:" + template.getStrResult());

			response = disp.post(connParams, template.getStrResult());		
			
		} catch (Exception e) {

			// Only ClientProtocolException gets an extra log line; every exception is rethrown as
			// it is.
			if (e instanceof ClientProtocolException) {
                logger.exception(instance, methodName, "Failed to send message to Maximo: " + e.getMessage());			    
			}
			
			throw e;
		} 

		if (logger.isTraceEnabled())
		    logger.trace(instance, methodName, "Receiving message: " + response);

		return response;
	}

	/**
	 * Returns user name then password, leaving both null when connect fails or any exception
	 * occurs; it never throws.
	 */
	public static String[] getMaxadminUserAndPassword() {
		final String alias = "maxadmin";
		final String[] ret = new String[2];
		final String methodName = "getCredentials";
		
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		try {
			InitialContext cx = new InitialContext();
			Object o = cx.lookup("ejb/com/ibm/iss/Security");

			SecurityRemote service = (SecurityRemote) PortableRemoteObject.narrow(o, SecurityRemote.class);
			boolean success = service.connect(alias);
			
			if(success) {
				String username = service.getUserName();
				String password = service.getPassword();
				ret[0] = username;
				ret[1] = password;
			}else {
			   // The failure is logged only when tracing is on, so a silent null pair is possible.
			   if (isTraceEnabled)
			       logger.exception(instance, methodName, "Problem retrieving credentials");			  
			   
			}
			
		} catch (Exception e) {
			logger.exception(instance, methodName, e);
		}
		return ret;
	}

	public static String invoke(String operation, String objectStrucName, String mboName, ArrayList<String> mosData) throws Exception {

		return invoke(operation, objectStrucName, mboName, "", mosData);
		
	}

}
