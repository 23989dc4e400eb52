package com.ibm.iss.trans.vap.logger;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.string.StringUtils;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.http.HttpServletResponse;

/**
 * Common class for REST logging utilities. Initialise with request specific information for
 * locale etc once per request.
 * 
 * Log methods are simple mechanical wrappers for logging.
 */
public class VAPRestBaseLogger extends VAPLogger {
	
	/**
	 * These stay null until initialise is called. They are per request, so an instance shared
	 * across requests would mix one request's locale, principal and tenant with another's.
	 */
	private ULocale locale = null;
	private Principal principal = null;
	private String tenantId = null;	
	
	private static final ResourceDataService resources = ResourceDataService.singleton();
	private static final String group = VAPRestBaseLogger.class.getSimpleName();
	private static final String COULD_NOT_LOCALISE_MSG =
			" (Internal Server error: could not localise)";
	
	/**
	 * Initialise with request specific information
	 * @param locale request locale
	 * @param principal user principal
	 * @param tenantId tenant tag 
	 */
	public void initialise(ULocale locale, Principal principal, String tenantId) {
		this.locale = locale;
		this.principal = principal;
		this.tenantId = tenantId;
	}

	/**
	 * Log the exception message at error level, with httpd response error wrapped up and handled
	 * 
	 * @param sender - the instance reporting the exception
	 * @param methodName - The name of the method from which the messaged is being logged
	 * @param key  - message key E.g. "X0002W"
	 * @param defaultValue - untranslated text for this message
	 * @param response - current servlet response object
	 * @param httpCode - HTTP response code to use
	 * @throws IOException
	 */
	public void logRestException(Object sender, String methodName, String key, String defaultValue, HttpServletResponse response, int httpCode) throws IOException {
		
		// This text is logged and also sent as the HTTP error message. The key is prefixed so the
		// message can be matched to its entry.
		String i18nError = key + ": " + wrapIOCLocalisation(key, defaultValue);
		super.exception(sender, methodName, i18nError);
		
		// Runs after logging, so the error is logged even if sendError throws.
		response.sendError(httpCode, i18nError);
	}
	
	/**
	 * Logs a localised message at trace level. Without format arguments the localisation is
	 * wrapped in a try/catch in case of errors raised by i18n services, and a 'failed to
	 * localise' message is substituted instead of throwing.
	 * 
	 * @param sender - the instance reporting the message
	 * @param methodName - The name of the method from which the messaged is being logged
	 * @param key  - message key E.g. "X0002W"
	 * @param defaultValue - untranslated text for this message
	 * @param formatArgs optional format arguments for the localised message
	 */
	public void infoFormatted(Object sender, String methodName, String key, String defaultValue, Object... formatArgs) {
		
		String i18nInfo = key + ": ";

		// With null or empty arguments the text goes through wrapIOCLocalisation, which escapes it
		// and falls back on failure. With arguments, localize is called directly, and anything it
		// throws reaches the caller.
		if(formatArgs == null || formatArgs.length == 0) {
			i18nInfo += wrapIOCLocalisation(key, defaultValue);
		} else {
			i18nInfo += resources.localize(locale, principal, tenantId, group, key, defaultValue, formatArgs);
		}
		super.trace(sender, methodName, i18nInfo);
	}
	
	/**
	 * Logs a localised message as an exception. Without format arguments the localisation is
	 * wrapped in a try/catch in case of errors raised by i18n services, and a 'failed to
	 * localise' message is substituted instead of throwing.
	 * 
	 * @param sender - the instance reporting the exception
	 * @param methodName - The name of the method from which the messaged is being logged
	 * @param key  - message key E.g. "X0002W"
	 * @param defaultValue - untranslated text for this message
	 * @param formatArgs optional format arguments for the localised message
	 */
	public void errorFormatted(Object sender, String methodName, String key, String defaultValue, Object... formatArgs) {
		
		String i18nError = key + ": ";

		// Same split as infoFormatted: only the no-argument path is escaped and has the fallback.
		if(formatArgs == null || formatArgs.length == 0) {
			i18nError += wrapIOCLocalisation(key, defaultValue);
		} else {
			i18nError += resources.localize(locale, principal, tenantId, group, key, defaultValue, formatArgs);
		}
		super.exception(sender, methodName, i18nError);
	}
	
	/**
	 * Returns the localised text with XSS characters escaped. On BadRequestException,
	 * ForbiddenException or InternalServerErrorException it returns defaultValue plus
	 * COULD_NOT_LOCALISE_MSG. Other exceptions propagate.
	 */
	private String wrapIOCLocalisation(String key, String defaultValue) {
		
		String methodName = "wrapIOCLocalisation (private)";
		String i18nError = null;
		
		try {
			i18nError = StringUtils.escapeXSSCharacters(resources.localize(locale, principal, tenantId, group, key, defaultValue));
		} catch (BadRequestException e) {
			// Logged with this logger as sender, not the caller's sender.
			super.exception(this, methodName, e);
			i18nError = defaultValue + COULD_NOT_LOCALISE_MSG;
		} catch (ForbiddenException e) {
			super.exception(this, methodName, e);
			i18nError = defaultValue + COULD_NOT_LOCALISE_MSG;
		} catch (InternalServerErrorException e) {
			super.exception(this, methodName, e);
			i18nError = defaultValue + COULD_NOT_LOCALISE_MSG;
		}
		
		return i18nError;
	}

}
