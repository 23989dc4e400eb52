package com.ibm.ife.service.i18n;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * Translates i18n keys. The implementation is the class named by i18NHelper in
 * service.properties.
 */
public abstract class I18NHelper {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-W39\n\n" +
			"(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static I18NHelper INSTANCE = null;

	/**
	 * Created on first use, so the implementation's own static set-up runs only when a
	 * translation is asked for.
	 */
	public static synchronized I18NHelper getInstance() {
		if (INSTANCE == null) {
			Properties properties = new Properties();
			try {
				try (InputStream in = I18NHelper.class.getResourceAsStream("/service.properties")) {
					properties.load(in);
				}
				String className = properties.getProperty("i18NHelper");
				INSTANCE = (I18NHelper) Thread.currentThread().getContextClassLoader().loadClass(className)
						.newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return INSTANCE;
	}

	/**
	 * Returns the translation of key in group for locale, or defaultValue when there is none.
	 */
	public abstract String translate(String group, String key, Locale locale, String defaultValue);
}
