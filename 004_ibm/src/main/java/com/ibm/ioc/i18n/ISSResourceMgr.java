/*
 * Looks up localized strings in ICU resource bundles and falls back instead of throwing to the
 * caller. getBundleInstance loads a bundle for a locale and base name, retries with English, and
 * returns null if both loads fail. The bundle-based getString overloads read a key, optionally
 * format it with MessageFormat, and return a supplied default on any problem. The locale-based
 * getString chains the two steps. Every public method logs entry and exit through the shared
 * I18nLogger singleton, with exit logged in a finally block.
 */
package com.ibm.ioc.i18n;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.icu.util.UResourceBundle;
import com.ibm.ioc.logger.I18nLogger;
import com.ibm.ioc.logger.ISSLogger;

import java.util.Arrays;

public class ISSResourceMgr {
	
    static final public String COPYRIGHT =
        "\n" +
        "\n" +
        "Licensed Materials - Property of Example Vendor\n" +
        "\n" +
        "5725-D69\n" +
        "\n" +
        "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n" +
        "\n";
        
    private static final ISSLogger logger = I18nLogger.singleton();
    
    private static final Class<ISSResourceMgr> thisClass = ISSResourceMgr.class;
    
	public static UResourceBundle getBundleInstance(ULocale locale, String baseName) {
		
        String methodName = "getBundleInstance";
        // Read once so that argument tracing costs nothing when tracing is off; the string
        // concatenations below run only when this is true.
        boolean isTraceEnabled = logger.isTraceEnabled();

        try {
            logger.traceEntry(thisClass, methodName);
            
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "locale=" + locale);
                logger.trace(thisClass, methodName, "baseName=" + baseName);
            }
            
            // A null locale, or a blank base name (empty or whitespace only, e.g. "  "), returns
            // null before any load is tried, so callers must handle a null bundle; getString does
            // so by returning its default.
            if (locale == null) {
            	return null;
            }
            
            if (baseName == null || baseName.trim().length() == 0) {
            	return null;
            }
            
    		UResourceBundle rb = null;
    		try {
    			// Passes this class's class loader explicitly, so the lookup searches the
    			// classpath visible to the loader that loaded this class.
    			rb = UResourceBundle.getBundleInstance(baseName, locale, ISSResourceMgr.class.getClassLoader()); 
    		}
    		catch (Exception e) {
    			
    			if (isTraceEnabled) {
    				logger.trace(thisClass, methodName, "Using default language; exception=" + e.getMessage());
    			}

    			// Any failure for the requested locale falls back to English; if that also fails,
    			// the search ends with null instead of an exception.
    			try {
    		        rb = UResourceBundle.getBundleInstance(baseName, new ULocale("en"), ISSResourceMgr.class.getClassLoader());
    			}
    			catch (Exception e1) {
    				
    				if (isTraceEnabled) {
    					logger.trace(thisClass, methodName, "Cannot find resouce bundle in default locale; returning null");
    				}
    				
    		        return null;
    			}
    		}
    		
    		return rb;
    	}
        finally {
            // Runs on each early return as well, so every entry trace is paired with an exit
            // trace.
            logger.traceExit(thisClass, methodName);
        }
    }
	
	/**
	 * Passes null parameters, so the stored text comes back verbatim: placeholders such as {0} and
	 * apostrophes are not processed by MessageFormat.
	 */
	public static String getString(UResourceBundle rb, String key, String defaultValue) {
		return getString(rb, key, null, defaultValue);
	}
	
	public static String getString(UResourceBundle rb, String key, Object[] parms, String defaultValue) {
		
        String methodName = "getString";
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        try {
            logger.traceEntry(thisClass, methodName);
            
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "key=" + key);
                logger.trace(thisClass, methodName, "parms=" + (parms != null ? Arrays.asList(parms) : "null"));
                logger.trace(thisClass, methodName, "defaultValue=" + defaultValue);
            }
            
            // A null bundle, for instance one from a failed getBundleInstance, or a blank key
            // yields defaultValue before any lookup.
            if (rb == null) {
            	return defaultValue;
            }
            
            if (key == null || key.trim().length() == 0) {
            	return defaultValue;
            }

        	String returnValue = defaultValue;
	        try {
	            
	        	// A missing key makes the bundle throw, and the catch below turns that into
	        	// defaultValue; the null check covers only a bundle that returns null.
	        	String keyValue = rb.getString(key);
	        	if (keyValue == null) {
	        		
	        		if (isTraceEnabled) {
	        			logger.trace(thisClass, methodName, "using default value");
	        		}
	        		
	        		returnValue = defaultValue;
	        	}
	        	else {
		            if (parms == null) {
		            	returnValue = keyValue;
		            }
		            else {
		            	// Any non-null array, even an empty one, triggers formatting: "Hello {0}"
		            	// with {"world"} gives "Hello world", and a literal apostrophe in the
		            	// stored text must be doubled to survive.
		            	returnValue = MessageFormat.format(keyValue, parms);
		            }
	        	}
	        }
	        catch (Exception e) {
	        	returnValue = defaultValue;
	        }

    		if (isTraceEnabled) {
    			logger.trace(thisClass, methodName, "value=" + returnValue);
    		}
	        
	        return returnValue;
	    
        }
        finally {
            logger.traceExit(thisClass, methodName);
        }
    }
	
	/**
	 * Loads the bundle and reads one key in a single call; no bundle is kept between calls.
	 */
	public static String getString(ULocale locale, String baseName, String key, Object[] parms, String defaultValue) {
		
        String methodName = "getString";
        boolean isTraceEnabled = logger.isTraceEnabled();
        
        try {
            logger.traceEntry(thisClass, methodName);

            if (isTraceEnabled) {
                // The conditional avoids calling getDisplayName on a null locale while still
                // tracing it as "null".
                logger.trace(thisClass, methodName, "locale=" + (locale != null ? locale.getDisplayName() : locale));
                logger.trace(thisClass, methodName, "baseName=" + baseName);
                logger.trace(thisClass, methodName, "key=" + key);
                logger.trace(thisClass, methodName, "parms=" + (parms != null ? Arrays.asList(parms) : "null"));
                logger.trace(thisClass, methodName, "defaultValue=" + defaultValue);
            }
            
            try {
		        UResourceBundle rb = ISSResourceMgr.getBundleInstance(locale, baseName);
		        return ISSResourceMgr.getString(rb, key, parms, defaultValue);
	        }
	        catch (Exception e) {
		        return defaultValue;
	        }
        
        }
        finally {
            logger.traceExit(thisClass, methodName);
        }
	}
}
