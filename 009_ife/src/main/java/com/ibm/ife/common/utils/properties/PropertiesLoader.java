/*
 * Reads a properties file from the classpath root and serves its values by key. The constructor
 * loads it at once, getProperty reloads only when the table is null, and reloadRegexProps replaces
 * the table with a fresh read.
 */
package com.ibm.ife.common.utils.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class loads properties from the given classpath properties file.
 */
public class PropertiesLoader {

	public static final String COPYRIGHT =
			  "\n\nLicensed Materials - Property of IBM\n\n"
			+ "5725-W39\n\n"
			+ "(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
	
	
	private Properties props = null;

	private String propertiesFile = null;

	public PropertiesLoader(String propertiesFile) {
		this.propertiesFile = propertiesFile;
		loadProps();
	}

	public String getProperty(String labelKey) {
		String ret = "";
		if (props == null) {
			props = loadProps();
		}
		// Returns null when the key is absent, not the empty string assigned above.
		ret = props.getProperty(labelKey);		
		return ret;
	}

	// reloads the properties from the file
	public void reloadRegexProps() {
		props = loadProps();
	}

	// loading Properties from the file mentioned above
	private Properties loadProps() {
		// Assigns the field directly as well as returning it, so callers that store the result set
		// the field to the same object.
		props = new Properties();
		InputStream inputStream = null;
		try {
			// The leading slash makes the name absolute from the classpath root, so
			// "SegmentingData.properties" resolves to "/SegmentingData.properties".
			inputStream = PropertiesLoader.class.getResourceAsStream("/"
					+ propertiesFile);

			PropertiesLoader.class.getResource("/" + propertiesFile);

			props.load(inputStream);
		} catch (IOException e) {
			// A read failure surfaces as an unchecked exception from the constructor or whichever
			// method triggered the load.
			throw new RuntimeException(e);
		} finally {
			if (inputStream != null) {
				try {
					// Errors while closing are ignored, since the values have already been read by
					// then.
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return props;
	}

	public static void main(String[] args) {
		PropertiesLoader prop = new PropertiesLoader(
				"SegmentingData.properties");
		prop.getProperty("meanResidualLife_road");
	}

}
