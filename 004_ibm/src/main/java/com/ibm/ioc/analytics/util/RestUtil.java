package com.ibm.ioc.analytics.util;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ISSResourceMgr;

import java.util.List;
import java.util.Locale;

/**
 * Messages of the analytic services, from the bundle com.ibm.ioc.analytics.util.AnalyticsMessages.
 * A message that is not found is returned as its key.
 */
public class RestUtil {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final String BUNDLE = "com.ibm.ioc.analytics.util.AnalyticsMessages";

	/**
	 * @return the message in the first of the locales (English when none is given)
	 */
	public static String getMessage(List<Locale> locales, String key) {
		Locale locale = (locales == null || locales.isEmpty()) ? Locale.ENGLISH : locales.get(0);
		return getMessage(ULocale.forLocale(locale), key);
	}

	public static String getMessage(ULocale locale, String key) {
		return ISSResourceMgr.getString(locale, BUNDLE, key, null, key);
	}
}
