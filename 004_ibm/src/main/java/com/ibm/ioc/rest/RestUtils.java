/*
 * Builds a RestMessage from a message id and a resource group and key, filling it with the raw key
 * as JSON text and with a localized text. Parameters, when given, are inserted into that text. The
 * shorter overload passes null parameters.
 */
package com.ibm.ioc.rest;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.json.java.JSONObject;

import java.security.Principal;

/**
 * Reusable static methods for rest operations.
 */
public class RestUtils {

	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Examplesoft\n\n" + //$NON-NLS-1$
					"5725-D69\n\n" + //$NON-NLS-1$
					"(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n"; //$NON-NLS-1$

	/**
	 * Any exception while building the message, from localization or formatting, is swallowed and
	 * yields null, so callers must check for null.
	 */
	public static RestMessage createRestMessage(
			ULocale locale, Principal principal, String tenantId, String messageId, String group, String key, Object[] parms) {
		try {
			RestMessage rm = new RestMessage();
			rm.messageId=messageId;
			JSONObject json = new JSONObject();
			json.put("group", group);
			json.put("key", key);
			// The same JSON object that is stored as text here is then handed to the localizer as
			// the lookup key.
			rm.messageText = JSONUtils.convertToString(json);

			String localizedText = ResourceDataService.singleton().localize(locale, principal, tenantId, json);
			// With null or zero parameters the localized text is used as is; otherwise ICU
			// MessageFormat fills placeholders, so "{0} failed" with parms ["Save"] becomes "Save
			// failed".
			if (parms == null || parms.length == 0) rm.i18nMessageText = localizedText;
			else rm.i18nMessageText = MessageFormat.format(localizedText, parms);
			return rm;
		}
		catch(Exception e) {
			return null;
		}
	}

	public static RestMessage createRestMessage(
			ULocale locale, Principal principal, String tenantId, String messageId, String group, String key) {
		// Passing null sends the call down the no-parameter branch of the full overload.
		return createRestMessage(locale, principal, tenantId, messageId, group, key, null);
	}
}
