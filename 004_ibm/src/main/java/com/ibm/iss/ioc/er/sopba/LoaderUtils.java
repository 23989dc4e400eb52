package com.ibm.iss.ioc.er.sopba;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.ioc.er.sopba.util.IntegrationLogger;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class LoaderUtils {

    public static final String COPYRIGHT = "\n\n"
            + "Licensed Materials - Property of IBM\n\n"    
            + "5725-D69\n\n"
            + "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
   
    static ISSLogger logger = IntegrationLogger.singleton();

    /**
     * This instance is used only as the source object for logging.
     */
    private static LoaderUtils instance = new LoaderUtils();
	
	/**
 	 * Returns the ISO 2-letter language code.
	 * 
	 * @return always EN
	 */
	public static String getLanguage() {
            return "EN";	
	}

    /**
	 * Returns a message id.
	 * 
	 * @return id A random number based on system current time.
	 */
	public static long getMessageID() {
		// random number seeded with the current time
		Random ran = new Random(System.currentTimeMillis());
		// The seed is the current milliseconds, so two calls in the same millisecond return the
		// same id.
		return ran.nextLong();
	}

	/**
	 * @return MAXIMO version
	 */
	public static String getMaximoVersion() {
		return "7 1 20091208-1415 V7116-173";
	}

	/**
	 * @return URL as defined in config
     * @throws Exception if the operation is invalid
	 */
	public static String getUrlParam(String operation, String url, String objectStrucName) throws Exception {
	    final String methodName = "getUrlParam";
	    
		// A slash is added only when missing. For example, url "base" with operation "create" and
		// structure "mxasset" gives "base/os/MXASSET".
		String retValue = url;
		if (!retValue.endsWith("/")) 
			retValue += "/";
		retValue += checkOperation(operation);
		retValue += objectStrucName.toUpperCase();
		
		logger.trace(instance, methodName, "LoaderUtils.getUrlParam:" + retValue);
		return retValue;
	}

	/**
	 * Get template file name based on the operation
	 * 
	 * @param operation
	 * @return template filename
	 */
	public static String getTemplateName(String operation) {
	    // For example, "create" gives "create.xml".
	    StringBuffer retValue = new StringBuffer();
	    retValue.append(operation);
	    retValue.append(".xml");
	    
	    return retValue.toString();
	}
	
    /**
     * Getting full template path, using current directory as calling this
     * method
     * @param operation operation of the template
     * @return full path of the template file
     */
    public static String getFullTemplateName(String operation) {
        final String methodName = "getFullTemplateName";
        
        String path = null;
        try {
            // The path is relative to the process working directory. On IOException the error is
            // logged and null is returned.
            path = new File(".").getCanonicalPath();
        
        
    	    path += File.separator + "template" + File.separator;
    	    
    	    logger.trace(instance, methodName, "Retrieving template full path:" + path);
    	    
        } catch (IOException e) {
            logger.exception(instance, methodName, "Could not get current application path:" + e.getMessage());
            e.printStackTrace();
        }
        
        logger.trace(instance, methodName, "LoaderUtils.getFullTemplateName:" + path);
        
        return path;
    }

	/**
	 * Check the operation string and return the Prefix of Maximo URL
	 * wf/ or os/
	 * 
	 * @param operation
	 * @return prefix of Maximo URL
     * @throws Exception if operation is not valid
	 */
	private static String checkOperation(String operation) throws Exception {
		// Matching is by case-sensitive substring of these texts, and wf/ is checked first. For
		// example, "terminate" gives "wf/", "query" gives "os/", and "Create" throws.
		if ("initiate|terminate".indexOf(operation) != -1)
			return "wf/";		
		else if ("create|update|delete|query".indexOf(operation) != -1)
			return "os/";
		else 
			throw new Exception("Invalid operation. Must be a valid entry.");
	}
}
