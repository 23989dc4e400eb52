package com.ibm.iss.ioc.er.sopba;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.ioc.er.sopba.util.IntegrationLogger;

import java.io.InputStream;
import java.util.Properties;

/**
 * The automation settings (tsrm.endPointProcEngine, tsrm.defaultSite, ...) read from the class
 * path resource sopba/automation.properties. A system property of the same name takes precedence.
 */
public class AutomationLoadConfig {
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Vendor\n" +
		"\n5725-D69\n" +
		"\n(C) Copyright Example Vendor Ltd. 2011, 2014  All Rights Reserved\n" +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	public static final String RESOURCE = "sopba/automation.properties";

	static ISSLogger logger = IntegrationLogger.singleton();

	private final Properties properties = new Properties();

	public AutomationLoadConfig() {
		final String methodName = "AutomationLoadConfig";
		try (InputStream in = AutomationLoadConfig.class.getClassLoader().getResourceAsStream(RESOURCE)) {
			if (in != null)
				properties.load(in);
			else
				logger.exception(this, methodName, "Missing resource " + RESOURCE);
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		}
	}

	/**
	 * @return the value of the setting, or null when it is not set
	 */
	public String getValue(String key) {
		return System.getProperty(key, properties.getProperty(key));
	}
}
