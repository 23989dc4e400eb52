/*
 * Looks up localized message text in resource bundles. The RESOURCE_BUNDLES enum maps each
 * constant to a bundle base name and loads that bundle for the JVM default locale. An instance
 * loads the MESSAGES bundle once in its constructor and formats keys from it. getLocalString
 * instead loads any named bundle for a given locale on each call.
 */
package com.ibm.iss.trans.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class MessageManager {
	public static final String COPYRIGHT = 
	"\n\nLicensed Materials - Property of IBM\n\n" +
	"5725D70\n\n" +
	"(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"IBM Corp.\n\n";
	
	public static enum RESOURCE_BUNDLES {
		PORTLET ("com.ibm.iss.trans.resources.portlet"), MESSAGES ("com.ibm.iss.trans.resources.Messages");		
		private String bundleName;
		RESOURCE_BUNDLES(String name) {
			this.bundleName = name;
		}
		/**
		 * The bundle is resolved against the current default locale on each call. A changed
		 * default is picked up here but not by a MessageManager that was already built.
		 */
		public ResourceBundle getResourceBundle() {
	        Locale locale = Locale.getDefault();
	        return ResourceBundle.getBundle(bundleName, locale);
		}
		public String getResourceBundleName(){
			return bundleName;
		}
	}

	private ResourceBundle resourceBundle;
	private String resourceBundleName;

	/**
	 * Throws MissingResourceException if the bundle cannot be found, so construction itself can
	 * fail.
	 */
	public MessageManager() {
		resourceBundleName = RESOURCE_BUNDLES.MESSAGES.getResourceBundleName();
		resourceBundle = RESOURCE_BUNDLES.MESSAGES.getResourceBundle();
	}
	
	public ResourceBundle getResourceBundle() {
		return this.resourceBundle;
	}
	
	public String getResourceBundleName() {
		return this.resourceBundleName;
	}
	
	public String getString(String key) throws Exception 
	{ 
		return getString(key, null); 
	}

	public String getString(String key, Object[] args) throws Exception 
	{ 
		// Without args the text is returned raw, so braces and quotes are not processed. With
		// args, "Found {0} items" and {5} yield "Found 5 items". A missing key throws
		// MissingResourceException.
		if ( args == null )
		{		
			return resourceBundle.getString(key);
		}
		else
		{
            return MessageFormat.format(resourceBundle.getString(key), args);
		}
	}

	public static String getLocalString(Locale loc, String bundle, String key) 
	{
		// A null locale falls back to the default, and the bundle is looked up again on every
		// call.
		if ( loc == null ) 
		{
			loc = Locale.getDefault();
		}
		String message = null;
		ResourceBundle rb = ResourceBundle.getBundle(bundle, loc);
		message = rb.getString(key);
		if (message == null) 
		{
			message = new StringBuilder().append("???").append(key).append("???").toString();
		}
		return message;
	}		
}
