/*
 * Loads every key/value pair from the armorClient resource bundle into a Properties object and
 * serves lookups by key. The Properties object lives in a static field, so all instances share one
 * copy. The constructor fills it eagerly, getArmorProperty reloads it if it is null, and
 * reloadRegexProps replaces it with a fresh load.
 */
package com.ibm.ife.util;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

public class PropertiesTestLoader {
	
public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Works\n\n5725-W39\n\n(C) Copyright Acme Works 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.\n\n"; //$NON-NLS-1$ 
	
	private static Properties armorClientProps = null;

	public PropertiesTestLoader(){
		loadProps();
	}
	
	public String getArmorProperty(String labelKey){
		String ret = "";
		// Lazy fallback so a lookup still works if the shared field is null; a key that is not in
		// the bundle makes getProperty return null, not the empty string set above.
		if(armorClientProps == null){
			armorClientProps = loadProps();
		}
		ret = armorClientProps.getProperty(labelKey);
		return ret;
	}
	
	/**
	 * Force a reload of Armor properties
	 */
	public void reloadRegexProps(){
		armorClientProps = loadProps();
	}
	
	private Properties loadProps(){
		armorClientProps = new Properties();

        // getBundle throws MissingResourceException when no armorClient bundle can be found, so
        // the constructor fails in that case.
        ResourceBundle rb = ResourceBundle.getBundle("armorClient"); 
        // Enumerate the messages into Properties.
        Enumeration<?> keys = rb.getKeys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = rb.getString(key);
            armorClientProps.put(key, value);
        }
        return armorClientProps;
	}
	public static void main(String[] args){
		PropertiesTestLoader prop = new PropertiesTestLoader();
	 
		String s = prop.getArmorProperty("driver");
		System.out.println(s);
		
		s = prop.getArmorProperty("url");
		System.out.println(s);
		
		s = prop.getArmorProperty("user");
		System.out.println(s);
		
		s = prop.getArmorProperty("password");
		// Only show whether a password is configured, never its value
		System.out.println(s == null ? null : "********");
	}
}
