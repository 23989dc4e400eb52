package com.ibm.ioc.l10n;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.L10nLogger;
import com.ibm.ioc.security.User;
import com.ibm.ioc.security.UserDataService;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.RenderRequest;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.SecurityContext;

/* ================================================================== */
/**
 * This class provides L10N utility functions (methods).
 *
 * This class requires com.ibm.icu.jar, hence, it must be provided
 * with the installation.
 */
public class L10NUtils {

	/* ----------- COPYRIGHT ------------- */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Acme Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Corp.\n\n";

	/* ----------- LOGGER ------------- */
	private static final ISSLogger logger = L10nLogger.singleton();
	private static final Class<L10NUtils> thisClass = L10NUtils.class;

	// ===========================================================
	/**
	 * Converts Java Locale object to ICU ULocale object.
	 * @param locale Java Locale object
	 * @return the corresponding ICU ULocale object
	 */
	public static ULocale toULocale(Locale locale) {
		// Null maps to English, not the JVM default locale.
		if (locale == null)
			return getLocale("en");
		else
			return ULocale.forLocale(locale);
	}

	// ===========================================================
	/**
	 * Parses Accept-Language header value.
	 * <p>In particular, returns the first language tag
	 * in the Accept-Language header.
	 * <p>Example: for "en-GB,en;q=0.5", it returns "en-GB".
	 * 
	 * @param acceptLanguageHeader Accept-Language header (or null)
	 * @return first language tag (or null)
	 */
	public static String parseAcceptLanguage(String acceptLanguageHeader) {

		// Null in, null out
		if (acceptLanguageHeader == null)
			return null;

		// Splits on both ';' and ',' so that the first token is the first tag without its q-value.
		// Tokens are not trimmed; getLocale(String) trims later. An empty header, or one holding
		// only delimiters, yields null.
		StringTokenizer tokenizer = new StringTokenizer(acceptLanguageHeader,
				";,");
		if (tokenizer.hasMoreTokens()) {
			// first language
			String lang = tokenizer.nextToken();
			return lang;
		}

		return null;
	}

	/**
	 * Returns the language code (first segment) of the given locale name.
	 *
	 * @param fullLanguageName the full language name, such as en_US or en-us
	 * @return the associated lang code
	 */
	public static String parseLanguageName(String fullLanguageName) {

		// Null in, null out
		if (fullLanguageName == null)
			return null;

		// "en_US" and "en-us" both give "en". A blank or separator-only name yields the original
		// untrimmed input (line 111).
		StringTokenizer tokenizer = new StringTokenizer(fullLanguageName.trim(),
				"-_");
		if (tokenizer.hasMoreTokens()) {
			return tokenizer.nextToken();
		}

		// Reached only when trimming and splitting leave no token; the input is returned
		// unchanged.
		return fullLanguageName;
	}

	// ===========================================================
	/**
	 * Returns DateFormat object for the given locale and time zone.
	 * @param locale locale object
	 * @param timeZone time zone expressed as hours and minutes from GMT,
	 *  e.g. "+05:00" or "-04:00" or "" or null
	 * @return date format object
	 */
	public static DateFormat getDateFormat(ULocale locale, String timeZone) {
		// Null means GMT+00:00. Otherwise the offset is prefixed, e.g. "+05:00" becomes
		// "GMT+05:00" and "" becomes "GMT".
		if (timeZone == null) {
			timeZone = "GMT+00:00";
		} else {
			timeZone = "GMT" + timeZone;
		}

		TimeZone tz = TimeZone.getTimeZone(timeZone);
		Calendar cal = Calendar.getInstance(tz, locale);
		// Both the date and time parts use MEDIUM style. The time zone comes only through the
		// calendar.
		DateFormat df = DateFormat.getDateTimeInstance(cal,
				DateFormat.MEDIUM, DateFormat.MEDIUM, locale);

		return df;
	}

	// ===========================================================
	public static ULocale getLocale(ULocale locale, Principal principal) {
		// An explicit locale always wins over the user's stored preference.
		if (locale != null)
			return locale;
		if (principal != null) {
			try {
				// Any failure in the user lookup, including a null user, is swallowed and the
				// locale falls back to English.
				User user = UserDataService.singleton().get(principal);
				if (user.preferredLanguage != null)
					return getLocale(user.preferredLanguage);
			} catch (Exception e) {
			}
		}
		return getLocale("en");
	}

	// ===========================================================
	/**
	 * Gets locale for the user (principal) and HttpServletRequest object.
	 * @param principal user (principal)
	 * @param request HttpServletRequest object
	 * @return best matching locale for the user and request
	 */
	public static ULocale getLocale(Principal principal,
			HttpServletRequest request) {

		// The request must not be null. The "locale" query parameter is consulted before the user
		// profile and the header.
		return getLocale(principal, request.getParameter("locale"),
				request.getHeader("Accept-Language"));
	}

	// ===========================================================
	/**
	 * Gets locale for the user (principal), optional locale query parameter
	 * (provided by the client), and optional Accept-Language header value
	 * (provided by the client).
	 * @param principal user (principal)
	 * @param localeQueryParameter locale query parameter (or null)
	 * @param acceptLanguageHeader Accept-Language header (or null)
	 * @return best matching locale for the user, query param and HTTP header
	 */
	public static ULocale getLocale(Principal principal,
			String localeQueryParameter, String acceptLanguageHeader) {

		// for logging and debugging only
		String methodName = "getLocale";
		// The trace flag is read once so that all trace lines of one call agree, even if the level
		// changes mid-call.
		boolean isTraceEnabled = logger.isTraceEnabled();
		ULocale result = null;
		try {
			logger.traceEntry(thisClass, methodName);
			if (isTraceEnabled) {
				logger.trace(thisClass, methodName,
						"principal=" + principal);
				logger.trace(thisClass, methodName,
						"localeQueryParameter=" + localeQueryParameter);
				logger.trace(thisClass, methodName,
						"acceptLanguageHeader=" + acceptLanguageHeader);
			}

			// start with query parameter data
			if ((localeQueryParameter != null)
					&& (localeQueryParameter.trim().length() > 0)) {
				// This is priority 1: an explicit query parameter beats the user profile and the
				// header. The value is passed untrimmed, and getLocale(String) trims it.
				result = getLocale(localeQueryParameter);
				if (isTraceEnabled)
					logger.trace(thisClass, methodName, "fallback 1 - query parameter");
				return result;
			}

			// query parameter is empty, next, check the principal
			if (principal != null) {
				try {
					// A null user makes the field access throw. Like any lookup failure it is
					// caught, and the chain continues with the header.
					User user = UserDataService.singleton().get(principal);
					if (user.preferredLanguage != null) {
						result = getLocale(user.preferredLanguage);
						if (isTraceEnabled)
							logger.trace(thisClass, methodName, "fallback 2 - portal profile");
						return result;
					}
				} catch (Exception e) {
					if (isTraceEnabled)
						logger.trace(thisClass, methodName,
								"exception=" + e);
				}
			}


			// empty principal or no preferred language
			// next, check the Http Accept-Language header
			if ((acceptLanguageHeader != null) && (acceptLanguageHeader.trim().length() > 0)) {
				// A non-blank header can still parse to null (e.g. ","); getLocale(String) then
				// falls back to English.
				result = getLocale(parseAcceptLanguage(acceptLanguageHeader));
				if (isTraceEnabled)
					logger.trace(thisClass, methodName, "fallback 3 - accept language header");
				return result;
			}

			// all failed, default to English
			result = getLocale("en");
			if (isTraceEnabled)
				logger.trace(thisClass, methodName, "fallback 4 - default");
			return result;

		} finally {
			// The finally block logs on every return path. Each branch assigns result before
			// returning, so the logged value is the returned one. It stays null only if an
			// exception escapes.
			if (isTraceEnabled)
				logger.trace(thisClass, methodName, "result=" + result);
			logger.traceExit(thisClass, methodName);
		}

	}

	/**
	 * Gets locale for the security context and (optional) accept-language http header.
	 * @param sc security context
	 * @param localeQueryParameter (or null)
	 * @param acceptLanguageHeader accept-language value (or null)
	 * @return the associated locale
	 */
	public static ULocale getLocale(SecurityContext sc, String localeQueryParameter,
			String acceptLanguageHeader) {

		// Convert SecurityContext to Principal and forward the call

		if (sc != null)
			return getLocale(sc.getUserPrincipal(), localeQueryParameter, acceptLanguageHeader);
		else
			return getLocale((Principal) null, localeQueryParameter, acceptLanguageHeader);
	}

	/* ============== LOCALE ============== */

	// ===========================================================
	/**
	 * Get ICU locale object for an HTTP request (JAX-RS).
	 * 
	 * @param httpHeaders http headers object
	 * @return default locale (English) or locale for the provided request
	 */
	public static ULocale getLocale(HttpHeaders httpHeaders) {
		String methodName = "getLocale";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(thisClass, methodName);

			// check that headers are not null
			MultivaluedMap map = null;
			if (httpHeaders != null) {
				map = httpHeaders.getRequestHeaders();
			}

			if (map == null)
				return getLocale("en");

			// Only the first Accept-Language header value is used; later values are ignored.
			List<String> acceptLanguage = 
					(List<String>) map.get("Accept-Language");
			if (isTraceEnabled)
				logger.trace(thisClass, methodName, "Accept-Language=" + acceptLanguage);

			// default to English if cannot find the header
			if ((acceptLanguage == null) || acceptLanguage.isEmpty()) {
				return getLocale("en");
			}

			// parse the first language tag
			String language = parseAcceptLanguage(acceptLanguage.get(0));
			// Null here means the first value was empty or held only delimiters.
			if (language != null)
				return getLocale(language);	

			// fallback if parsing fails
			return getLocale("en");

		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	// ===========================================================
	/**
	 * Get ICU locale object for an HTTP request.
	 * 
	 * @param request http request
	 * @return default locale (English) or locale for the provided request
	 */
	public static ULocale getLocale(HttpServletRequest request) {
		String methodName = "getLocale";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(thisClass, methodName);

			// The request must not be null; the header may be absent, which leads to English.
			String acceptLanguage = request.getHeader("Accept-Language");
			if (isTraceEnabled)
				logger.trace(thisClass, methodName, "Accept-Language=" + acceptLanguage);

			String language = parseAcceptLanguage(acceptLanguage);
			if (language != null)
				return getLocale(language);


			// fallback if parsing fails
			return getLocale("en");

		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	// ===========================================================
	/**
	 * Gets ICU locale object for the request.
	 * <p><pre><code>Locale request.getLocale()</code></pre>
	 * <p>Returns the preferred Locale that the client will accept content
	 * in, based on the Accept-Language header. If the client request
	 * doesn't provide an Accept-Language header, this method returns the
	 * default locale for the server.
	 *
	 * @param request Portlet render request object
	 * @return ICU ULocale object
	 */
	public static ULocale getLocale(RenderRequest request) {
		// A null request gives English. A null request.getLocale() also gives English, through
		// toULocale.
		if (request == null)
			return getLocale("en");
		return toULocale(request.getLocale());
	}

	// ===========================================================
	/**
	 * Gets ICU locale object for the request.
	 * <p><pre><code>Locale request.getLocale()</code></pre>
	 * <p>Returns the preferred Locale that the client will accept content
	 * in, based on the Accept-Language header. If the client request
	 * doesn't provide an Accept-Language header, this method returns the
	 * default locale for the server.
	 *
	 * @param request Portlet action request object
	 * @return ICU ULocale object
	 */
	public static ULocale getLocale(ActionRequest request) {
		// The request must not be null here. A null getLocale() result maps to English.
		return toULocale(request.getLocale());
	}

	// ===========================================================
	/**
	 * Returns ICU ULocale object from the language name. For
	 * example, for the "en-US" it will return a Locale object
	 * representing United States English.
	 * <p>Accepts both dash and underscore as the separators,
	 * e.g. en-US and en_US.
	 * 
	 * @param language language name
	 * @return ICU ULocale object
	 */
	public static ULocale getLocale(String language) {
		String methodName = "getLocale";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(thisClass, methodName);

			// default to English if null
			if (language == null)
				return getLocale("en");

			int semi;

			// strip preference info if present
			// (this strips everything after ';', should we just extract q?)
			if ((semi = language.indexOf(';')) != -1)
				language = language.substring(0, semi);

			language = language.trim();

			// retrieve the locale object
			int dash;
			ULocale loc;
			// Only the first dash splits the name. "en-US" gives ("en", "US"), and "zh-Hant-TW"
			// gives ("zh", "Hant-TW"). ICU joins the two parts with an underscore into one locale
			// ID, so "en_US" with no dash passes through whole. A blank name is not replaced by
			// English; only null is.
			if ((dash = language.indexOf('-')) == -1) {
				// language code only (country code is missing)
				loc = new ULocale(language, "");
			} else {
				loc = new ULocale(language.substring(0,dash),
						language.substring(dash+1));
			}
			
			// getDisplayName() is computed only when tracing is on.
			if (isTraceEnabled)
				logger.trace(thisClass, methodName, "locale=" + loc.getDisplayName());

			return loc;

		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	// ===========================================================
	/**
	 * Gets locale language name for ICU locale object.
	 * @param locale
	 * @return language name
	 */
	public static String getLocaleLanguageName(ULocale locale) {
		// Null in, null out
		if (locale == null)
			return null;

		// ULocale IDs use underscores, so "en_US" becomes "en-us"; this matches
		// normalizeLanguageName.
		return locale.toString().toLowerCase().replaceAll("_", "-");
	}

	/**
	 * Normalized locale language name by lower-casing it and replacing all
	 * underscores with dash symbols, e.g. en_US => en-us
	 *
	 * @param name locale language name (or null)
	 * @return normalized name (or null)
	 */
	public static String normalizeLanguageName(String name) {
		// No trimming is done; only the case and the separators change.
		return ((name == null)?
				null
				:
				name.toLowerCase().replaceAll("_", "-"));
	}

	/**
	 * Gets locale language name for the user (principal) and optional
	 * client locale data (query parameter and HTTP header).
	 * <p>Examples of locale names: en-us, en-gb, fr-ca
	 * 
	 * @param sc security context
	 * @param localeQueryParameter locale query parameter (or null)
	 * @param acceptLanguageHeader Accept-Language header (or null)
	 * @return locale language name (or null)
	 */
	public static String getLocaleLanguageName(SecurityContext sc,
			String localeQueryParameter, String acceptLanguageHeader) {

		return getLocaleLanguageName(getLocale(sc, localeQueryParameter,
				acceptLanguageHeader));
	}


	/* ============== TIMEZONE ============== */

	// ===========================================================
	/**
	 * Gets timezone for the user (principal) and optional
	 * timezone query parameter (provided by the client).
	 * <p> If all fails defaults to GMT.
	 * 
	 * @param sc security context
	 * @param tzQueryParameter timezone query parameter (or null)
	 * @return timezone
	 */
	public static TimeZone getTimeZone(SecurityContext sc,
			String tzQueryParameter) {

		// Start with query parameter data
		if ((tzQueryParameter != null)
				&& (tzQueryParameter.trim().length() > 0)) {

			// The query parameter wins over the user's stored time zone.
			return getTimeZone(tzQueryParameter);
		}

		// Query parameter is empty, then check the principal
		if (sc != null) {
			try {
				// A null user principal is still passed to the lookup; any resulting exception
				// falls through to GMT.
				User user = UserDataService.singleton().get(sc.getUserPrincipal());
				if (user.timeZone != null) {
					return getTimeZone(user.timeZone);
				}
			} 
			catch (Exception e) {
			}
		}

		// All failed, defaults to GMT
		return getTimeZone("GMT");
	}

	// ===========================================================
	/**
	 * Gets timezone for ISO 8601 timezone identifier id.
	 * @param timeZone timezone identifier, e.g. "US/Hawaii", "Europe/London"
	 * @return timezone
	 * @see #getCalendar(String,String)
	 */
	public static TimeZone getTimeZone(String timeZone) {
		// defaults to GMT
		if (timeZone == null)
			return ISO8601Utils.getTimeZone("GMT");

		return ISO8601Utils.getTimeZone(timeZone);
	}


	/* ============== CALENDAR ============== */

	// ===========================================================
	/**
	 * Returns ICU calendar object setup for the specified time zone
	 * and locale. 
	 * @param tz timezone identifier, e.g. "US/Hawaii", "Europe/London"
	 * @param languageName language name, e.g. "en-us"
	 * @return a calendar setup for the specific time zone and locale
	 * @see #getCalendar(TimeZone, ULocale)
	 */
	public static Calendar getCalendar(String tz, String languageName) {
		return getCalendar(getTimeZone(tz), getLocale(languageName));
	}

	// ===========================================================
	/**
	 * Returns ICU calendar object setup for the specified time zone
	 * and locale. 
	 * @param tz time zone
	 * @param locale locale
	 * @return a calendar setup for the specific time zone and locale
	 * @see #getCalendar(String,String)
	 */
	public static Calendar getCalendar(TimeZone tz, ULocale locale) {
		// If either argument is null, both are replaced, so a valid tz is dropped when locale is
		// null (result: GMT, English).
		if ((tz == null) || (locale == null))
			return Calendar.getInstance(getTimeZone("GMT"), getLocale("en"));

		return Calendar.getInstance(tz, locale);
	}

	// ===========================================================
	/**
	 * Returns ICU calendar object setup for the default time zone
	 * and specified locale. 
	 * @param languageName language name, e.g. "en-us"
	 * @return a calendar setup for the default time zone and specified locale
	 */
	public static Calendar getCalendar(String languageName) {
		return getCalendar(getLocale(languageName));
	}

	// ===========================================================
	/**
	 * Gets ICU calendar object for the default time zone and specified locale. 
	 * @param locale locale
	 * @return a calendar setup for the default time zone and specific locale
	 */
	public static Calendar getCalendar(ULocale locale) {
		// The time zone is the ICU default zone, not GMT.
		if (locale == null)
			return Calendar.getInstance(getLocale("en"));

		return Calendar.getInstance(locale);
	}


	/* ============== LOCALIZATION ============== */

	// ===========================================================
	/**
	 * Return the weekdays in a LinkedHashMap so the order is available.
	 * <p>Gets the days of the week in the order that they should be displayed.
	 * <p>The keys returned will be starting with {@link #getFirstDayOfWeek(ULocale)} in the
	 * locale, followed by the other days of the week in cyclical order.
	 * The numeric representation of the day of the week
	 * is based on the Calendar class: SUNDAY == 1 and SATURDAY == 7.
	 * <p>So in the US English locale, the keys would be: 1,2,3,4,5,6,7
	 * <p>In the Germany Locale returns: 2,3,4,5,6,7,1.
	 * @param ulocale the locale.
	 * @return the days of the week
	 * 
	 */
	public static Map<Integer,String> getDaysOfWeek(ULocale ulocale) {
		Map<Integer,String> result = new LinkedHashMap<Integer,String>();
		if (ulocale == null)
			return result;

		DateFormatSymbols dfs = new DateFormatSymbols(ulocale);
		String[] weekdays = dfs.getWeekdays();

		int first = getFirstDayOfWeek(ulocale);
		// ICU's getWeekdays() array is indexed by the Calendar day constants, so index 0 is never
		// read and real days sit at 1..7. This first loop covers the locale's first day up to
		// Saturday, e.g. first=2 puts keys 2,3,4,5,6,7.
		for (int i = first; i < weekdays.length; i++) {
			result.put(i, weekdays[i]);
		}

		// This wraps around to the days before the first day, e.g. first=2 adds key 1 (Sunday)
		// last. The LinkedHashMap keeps this insertion order, and callers depend on it for
		// display.
		for (int i = 1; i < first; i++) {
			result.put(i, weekdays[i]);
		}
		return result;
	}

	// ===========================================================
	/**
	 * Gets index of the first day of week for the locale.
	 * For example, for the US English locale it will be 1 (Sunday),
	 * for the UK English locale it will be 2 (Monday).
	 * @param ulocale locale
	 * @return the first day of week (Sunday = 1, Monday = 2, Saturday = 7)
	 */
	public static int getFirstDayOfWeek(ULocale ulocale) {
		// A null locale yields an English calendar here, so callers get English's first day rather
		// than an error.
		Calendar cal = getCalendar(ulocale);

		return cal.getFirstDayOfWeek();
	}

	// ===========================================================
	public static JSONArray getDaysOfWeekAsJson(ULocale ulocale) {
		Map<Integer,String> map = getDaysOfWeek(ulocale);

		JSONArray json = new JSONArray();
		JSONObject obj = null;
		// A JSONArray keeps the order of the map, so the first day of the locale stays first. Ids
		// are strings, e.g. "1".
		for (Map.Entry<Integer, String> me : map.entrySet()) {
			obj = new JSONObject();
			obj.put("id", String.valueOf(me.getKey()));
			obj.put("value", me.getValue());
			json.add(obj); 
		}

		return json;
	}


	// ===========================================================
	/**
	 * Return the months in a LinkedHashMap so the order is available.
	 * @param ulocale the locale.
	 * @return the months of the year
	 */
	public static Map<Integer,String> getMonthsOfYear(ULocale ulocale) {
		Map<Integer,String> result = new LinkedHashMap<Integer,String>();
		if (ulocale == null)
			return result;

		DateFormatSymbols dfs = new DateFormatSymbols(ulocale);
		String[] months = dfs.getMonths();
		// Months use 0-based array indexes as keys (0 = January, matching Calendar month
		// numbering), unlike the 1-based keys of getDaysOfWeek.
		for (int i=0 ;i < months.length ; i++){
			result.put(i, months[i]);
		}

		return result;
	}

	// ===========================================================
	public static JSONObject getMonthsOfYearAsJson(ULocale ulocale) {
		Map<Integer,String> map = getMonthsOfYear(ulocale);

		JSONObject obj = new JSONObject();
		for (Map.Entry<Integer, String> me : map.entrySet()) {
			// Keys become strings "0", "1", …; order is carried only by these numeric keys.
			obj.put(String.valueOf(me.getKey()), me.getValue()); 
		}

		return obj;
	}

	// ===========================================================
	public static String getDateFormat(ULocale locale) {
		String format = null;
		// The cast relies on DateFormat returning a SimpleDateFormat for this locale. The pattern
		// is the LONG date pattern with no time part.
		SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance(
				DateFormat.LONG, locale);
		format = formatter.toPattern();

		return format;
	}
}
