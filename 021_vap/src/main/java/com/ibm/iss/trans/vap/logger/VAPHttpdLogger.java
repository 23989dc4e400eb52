/*
 * Provides one lazily created logger whose formatMessage overloads read a message text by key from
 * a resource bundle and, when arguments are given, fill its placeholders with MessageFormat. Every
 * overload with arguments calls the key-only overload first, so a missing key fails there before
 * any formatting.
 */
package com.ibm.iss.trans.vap.logger;

import com.ibm.iss.trans.common.logging.TransCommonLogger;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * This is a singleton class providing a set of utility methods for logging
 */
public class VAPHttpdLogger extends VAPLogger {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725D70\n\n(C) Copyright Example Corp. 2012 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    private static VAPHttpdLogger logger = null;
    
    private static final String RESOURCE_BUNDLE = "com.ibm.iss.trans.vap.resources.Messages";

    private String resourceBundle = RESOURCE_BUNDLE;

    protected VAPHttpdLogger() {
        super(VAPHttpdLogger.class.getName());
    }

    /**
     * Being synchronized keeps the null check and creation together, so concurrent first callers
     * share one instance.
     */
    public static synchronized VAPHttpdLogger getInstance() {
        if (logger == null) {
            logger = new VAPHttpdLogger();
        }
        return logger;
    }

    public String formatMessage(String key) {
        // The bundle is fetched on every call with the default locale, since no locale is passed.
        ResourceBundle bundle = ResourceBundle.getBundle(resourceBundle);
        String message = bundle.getString(key);
        return message;
    }

    public String formatMessage(String key, Object parameter) {
        // For example, a text "Stop {0}" with parameter 12 gives "Stop 12".
        return MessageFormat.format(formatMessage(key), parameter);
    }

    public String formatMessage(String key, Object[] parameters) {
        return MessageFormat.format(formatMessage(key), parameters);
    }

    public String formatMessage(String key, Object parameter1, Object parameter2) {
        return MessageFormat.format(formatMessage(key), parameter1, parameter2);
    }

	/**
	 * Returns the same instance as getInstance, typed as TransCommonLogger.
	 */
	public static TransCommonLogger singleton() {
		return getInstance();
	}

}
