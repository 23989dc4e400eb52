/*
 * Loads simulator.properties from the classpath once, when the class is initialized, and shares
 * the resulting Properties object with all callers.
 */
package com.ibm.wind.simulator;

import java.io.IOException;
import java.util.Properties;

public class Utils {

	public static final String COPYRIGHT
		= "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
	
	private Utils() {}

	private static Properties properties = null;
	
	static {
		if(properties == null){
			properties = new Properties();
			try {
				// An IOException is only printed, which leaves the Properties empty rather than
				// failing class initialization.
				properties.load(Utils.class.getResourceAsStream("/resource/simulator.properties"));
			} catch (IOException e) {
				e.printStackTrace();
			}		
		}

	}


	/**
	 * Returns the shared object itself, so a change made by one caller is visible to all.
	 */
	public static Properties getConfig() {
		return properties;
	}


}
