/*
 * Sends HTTPS requests with JSON Accept and Content-Type headers to one application-server host
 * and port, and logs in against a fixed login-service path to obtain session cookies. Each public
 * request method builds the URL with createUrl, which appends query parameters through
 * addQueryParameters. It then opens a connection and applies headers and cookies through
 * addHeaders and addCookies. POST and PUT also write a body. Finally it reads either the response
 * body on 200 or the error messages into a RestResult. Credentials returned by login feed later
 * requests, because their jsessionId and ltpaToken become the Cookie header and the session-id
 * header. The only instance state is the host and port fixed at construction, which equals and
 * hashCode also use.
 */
package com.ibm.ioc.http_2;

import com.ibm.ioc.logger.HttpLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.string.StringUtils;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.bind.DatatypeConverter;

public class HttpUtils {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final ISSLogger logger = HttpLogger.singleton();

	/**
	 * Sent as the session-id request header whenever the caller's credentials carry no jsessionId,
	 * so that header is present on every request built by addHeaders.
	 */
	private static final String DEFAULT_SESSION_ID_VALUE = "1";

	/**
	 * Host part of every URL built here; when it is null, the request methods return an empty
	 * RestResult and login returns null, without opening any connection.
	 */
	private String appServer = null;
	private int appServerPort = 0;

	/**
	 * Takes host and HTTPS port from the system-property service, under the keys
	 * ApplicationServerHostname and PortalServerHttpsPort.
	 */
	public HttpUtils() {
		final SyspropDataService syspropDS = SyspropDataService.singleton();
		this.appServer = syspropDS.getAsString(null, null, null, "ApplicationServerHostname", null);
		this.appServerPort = syspropDS.getAsInteger(null, null, null, "PortalServerHttpsPort");
	}

	public HttpUtils(final String appServer, final int appServerPort) {
		this.appServer = appServer;
		this.appServerPort = appServerPort;
	}

	/**
	 * Parses the port text with new Integer, so non-numeric text such as "44x" throws
	 * NumberFormatException before any field is set.
	 */
	public HttpUtils(final String appServer, final String appServerPort) {
		this(appServer, new Integer(appServerPort).intValue());
	}

	public RestResult get(final Credentials credentials, final String uri) throws HttpUtilsException {
		return get(credentials, uri, null, null, null);
	}
	/**
	 * Credentials must be non-null, because addHeaders reads its fields. If the host or uri is
	 * null, no request is sent and the result keeps its default fields. The other three request
	 * methods follow the same connect, read and wrap sequence.
	 */
	public RestResult get(final Credentials credentials, final String uri, final Map<String, String> cookies, final Map<String, List<String>> headers, final Map<String, List<String>> parameters) throws HttpUtilsException {
		final String methodName = "get"; //$NON-NLS-1$
		final boolean isTraceEnabled = HttpUtils.logger.isTraceEnabled();
		try {
			HttpUtils.logger.traceEntry(this, "get"); //$NON-NLS-1$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "get", "credentials=" + credentials); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "get", "uri=" + uri); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "get", "cookies=" + cookies); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "get", "headers=" + headers); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "get", "parameters=" + parameters); //$NON-NLS-1$ //$NON-NLS-2$
			final RestResult result = new RestResult();
			if (this.appServer != null && uri != null) {
				final String sUrl = createUrl(uri, parameters);
				if (isTraceEnabled) HttpUtils.logger.trace(this, "get", "url=" + sUrl); //$NON-NLS-1$ //$NON-NLS-2$
				final URL url = new URL(sUrl);
				final HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
				addHeaders(credentials, con, cookies, headers);
				con.setUseCaches(false);
				con.setRequestMethod("GET"); //$NON-NLS-1$
				con.setDoInput(true);
				con.setDoOutput(true);
				con.connect();
				result.responseCode = con.getResponseCode();
				result.responseMessage = con.getResponseMessage();
				if (isTraceEnabled) HttpUtils.logger.trace(this, "get", "responseCode=" + result.responseCode); //$NON-NLS-1$ //$NON-NLS-2$
				if (isTraceEnabled) HttpUtils.logger.trace(this, "get", "responseMessage=" + result.responseMessage); //$NON-NLS-1$ //$NON-NLS-2$
				// Only exactly 200 fills data. Any other code, including 201 or 204, goes to
				// readErrorContent, which yields an empty list when the connection has no error
				// stream.
				if (result.responseCode == 200) {
					result.data = readContent(con);
				} else {
					result.messages = readErrorContent(con);
				}
				// Disconnect runs only on the success path; an IOException from reading the
				// response skips it and is wrapped below.
				con.disconnect();
			}
			if (isTraceEnabled) HttpUtils.logger.trace(this, "get", "result=" + result); //$NON-NLS-1$ //$NON-NLS-2$
			return result;
		} catch (MalformedURLException e) {
			// Malformed URLs and I/O failures both surface as HttpUtilsException; unchecked
			// exceptions such as a null-credentials NullPointerException pass through unwrapped.
			throw new HttpUtilsException(e);
		} catch (IOException e) {
			throw new HttpUtilsException(e);
		} finally {
			HttpUtils.logger.traceExit(this, "get"); //$NON-NLS-1$
		}
	}

	public RestResult post(final Credentials credentials, final String uri, final String content) throws HttpUtilsException {
		return post(credentials, uri, content, null, null, null);
	}
	/**
	 * Same flow as get, except that content is written as the UTF-8 request body before the
	 * response is read; content must be non-null, since PrintWriter.write dereferences it.
	 */
	public RestResult post(final Credentials credentials, final String uri, final String content, final Map<String, String> cookies, final Map<String, List<String>> headers, final Map<String, List<String>> parameters) throws HttpUtilsException {
		final String methodName = "post"; //$NON-NLS-1$
		final boolean isTraceEnabled = HttpUtils.logger.isTraceEnabled();
		try {
			HttpUtils.logger.traceEntry(this, "post"); //$NON-NLS-1$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "post", "credentials=" + credentials); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "post", "uri=" + uri); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "post", "content=" + content); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "post", "cookies=" + cookies); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "post", "headers=" + headers); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "post", "parameters=" + parameters); //$NON-NLS-1$ //$NON-NLS-2$
			final RestResult result = new RestResult();
			if (this.appServer != null && uri != null) {
				String sUrl = createUrl(uri, parameters);
				if (isTraceEnabled) HttpUtils.logger.trace(this, "post", "url=" + sUrl); //$NON-NLS-1$ //$NON-NLS-2$
				final URL url = new URL(sUrl);
				final HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
				addHeaders(credentials, con, cookies, headers);
				con.setUseCaches(false);
				con.setRequestMethod("POST"); //$NON-NLS-1$
				con.setDoInput(true);
				con.setDoOutput(true);
				// The body has to be written before the response code is requested.
				// getOutputStream connects implicitly, so the following connect call finds the
				// connection already open and does nothing.
				writeContent(con, content);
				con.connect();
				result.responseCode = con.getResponseCode();
				result.responseMessage = con.getResponseMessage();
				if (isTraceEnabled) HttpUtils.logger.trace(this, "post", "responseCode=" + result.responseCode); //$NON-NLS-1$ //$NON-NLS-2$
				if (isTraceEnabled) HttpUtils.logger.trace(this, "post", "responseMessage=" + result.responseMessage); //$NON-NLS-1$ //$NON-NLS-2$
				if (result.responseCode == 200) {
					result.data = readContent(con);
				} else {
					result.messages = readErrorContent(con);
				}
				con.disconnect();
			}
			if (isTraceEnabled) HttpUtils.logger.trace(this, "post", "result=" + result); //$NON-NLS-1$ //$NON-NLS-2$
			return result;
		} catch (MalformedURLException e) {
			throw new HttpUtilsException(e);
		} catch (IOException e) {
			throw new HttpUtilsException(e);
		} finally {
			HttpUtils.logger.traceExit(this, "post"); //$NON-NLS-1$
		}
	}

	public RestResult put(final Credentials credentials, final String uri, final String content) throws HttpUtilsException {
		return put(credentials, uri, content, null, null, null);
	}
	/**
	 * Identical to post apart from the PUT method; the body is written through writeContent before
	 * the response is read.
	 */
	public RestResult put(final Credentials credentials, final String uri, final String content, final Map<String, String> cookies, final Map<String, List<String>> headers, final Map<String, List<String>> parameters) throws HttpUtilsException {
		final String methodName = "put"; //$NON-NLS-1$
		final boolean isTraceEnabled = HttpUtils.logger.isTraceEnabled();
		try {
			HttpUtils.logger.traceEntry(this, "put"); //$NON-NLS-1$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "put", "credentials=" + credentials); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "put", "uri=" + uri); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "put", "content=" + content); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "put", "cookies=" + cookies); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "put", "headers=" + headers); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "put", "parameters=" + parameters); //$NON-NLS-1$ //$NON-NLS-2$
			final RestResult result = new RestResult();
			if (this.appServer != null && uri != null) {
				String sUrl = createUrl(uri, parameters);
				if (isTraceEnabled) HttpUtils.logger.trace(this, "put", "url=" + sUrl); //$NON-NLS-1$ //$NON-NLS-2$
				final URL url = new URL(sUrl);
				final HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
				addHeaders(credentials, con, cookies, headers);
				con.setUseCaches(false);
				con.setRequestMethod("PUT"); //$NON-NLS-1$
				con.setDoInput(true);
				con.setDoOutput(true);
				writeContent(con, content);
				con.connect();
				result.responseCode = con.getResponseCode();
				result.responseMessage = con.getResponseMessage();
				if (isTraceEnabled) HttpUtils.logger.trace(this, "put", "responseCode=" + result.responseCode); //$NON-NLS-1$ //$NON-NLS-2$
				if (isTraceEnabled) HttpUtils.logger.trace(this, "put", "responseMessage=" + result.responseMessage); //$NON-NLS-1$ //$NON-NLS-2$
				if (result.responseCode == 200) {
					result.data = readContent(con);
				} else {
					result.messages = readErrorContent(con);
				}
				con.disconnect();
			}
			if (isTraceEnabled) HttpUtils.logger.trace(this, "put", "result=" + result); //$NON-NLS-1$ //$NON-NLS-2$
			return result;
		} catch (MalformedURLException e) {
			throw new HttpUtilsException(e);
		} catch (IOException e) {
			throw new HttpUtilsException(e);
		} finally {
			HttpUtils.logger.traceExit(this, "put"); //$NON-NLS-1$
		}
	}

	public RestResult delete(final Credentials credentials, final String uri) throws HttpUtilsException {
		return delete(credentials, uri, null, null);
	}
	/**
	 * Takes no query parameters and writes no body; the result is filled the same way as in get.
	 */
	public RestResult delete(final Credentials credentials, final String uri, final Map<String, String> cookies, final Map<String, List<String>> headers) throws HttpUtilsException {
		final String methodName = "delete"; //$NON-NLS-1$
		final boolean isTraceEnabled = HttpUtils.logger.isTraceEnabled();
		try {
			HttpUtils.logger.traceEntry(this, "delete"); //$NON-NLS-1$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "delete", "credentials=" + credentials); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "delete", "uri=" + uri); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "delete", "cookies=" + cookies); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "delete", "headers=" + headers); //$NON-NLS-1$ //$NON-NLS-2$
			final RestResult result = new RestResult();
			if (this.appServer != null && uri != null) {
				// Passing null parameters makes addQueryParameters return at once, so the URL has
				// no query string.
				String sUrl = createUrl(uri, null);
				if (isTraceEnabled) HttpUtils.logger.trace(this, "delete", "url=" + sUrl); //$NON-NLS-1$ //$NON-NLS-2$
				final URL url = new URL(sUrl);
				final HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
				addHeaders(credentials, con, cookies, headers);
				con.setUseCaches(false);
				con.setRequestMethod("DELETE"); //$NON-NLS-1$
				con.setDoInput(true);
				con.setDoOutput(true);
				con.connect();
				result.responseCode = con.getResponseCode();
				result.responseMessage = con.getResponseMessage();
				if (isTraceEnabled) HttpUtils.logger.trace(this, "delete", "responseCode=" + result.responseCode); //$NON-NLS-1$ //$NON-NLS-2$
				if (isTraceEnabled) HttpUtils.logger.trace(this, "delete", "responseMessage=" + result.responseMessage); //$NON-NLS-1$ //$NON-NLS-2$
				if (result.responseCode == 200) {
					result.data = readContent(con);
				} else {
					result.messages = readErrorContent(con);
				}
				con.disconnect();
			}
			if (isTraceEnabled) HttpUtils.logger.trace(this, "delete", "result=" + result); //$NON-NLS-1$ //$NON-NLS-2$
			return result;
		} catch (MalformedURLException e) {
			throw new HttpUtilsException(e);
		} catch (IOException e) {
			throw new HttpUtilsException(e);
		} finally {
			HttpUtils.logger.traceExit(this, "delete"); //$NON-NLS-1$
		}
	}

	private String createUrl(final String uri, final Map<String, List<String>> parameters) throws UnsupportedEncodingException {
		final String methodName = "createUrl"; //$NON-NLS-1$
		try {
			HttpUtils.logger.traceEntry(this, "createUrl"); //$NON-NLS-1$
			final StringBuilder sb = new StringBuilder("https://" + this.appServer + ":" + this.appServerPort); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append(uri.startsWith("/") ? uri : "/" + uri); //$NON-NLS-1$ //$NON-NLS-2$
			addQueryParameters(sb, parameters);
			return sb.toString();
		} finally {
			HttpUtils.logger.traceExit(this, "createUrl"); //$NON-NLS-1$
		}
	}

	/**
	 * Call order decides which value wins, because each setRequestProperty replaces an earlier
	 * value for the same name. Caller headers set after the defaults therefore override Accept,
	 * Content-Type and the session-id header. The Cookie header built last replaces any caller
	 * Cookie header whenever the built string is non-empty.
	 */
	private void addHeaders(final Credentials credentials, final HttpsURLConnection con, final Map<String, String> cookies, final Map<String, List<String>> headers) {
		final String methodName = "addHeaders"; //$NON-NLS-1$
		try {
			HttpUtils.logger.traceEntry(this, "addHeaders"); //$NON-NLS-1$
			con.setRequestProperty("Accept", "application/json"); //$NON-NLS-1$ //$NON-NLS-2$
			con.setRequestProperty("Content-Type", "application/json"); //$NON-NLS-1$ //$NON-NLS-2$
			// The session-id header mirrors the JSESSIONID cookie value when one is known, and
			// falls back to the default constant otherwise.
			if (credentials.jsessionId != null) {
				con.setRequestProperty("com.ibm.ioc.sessionid", credentials.jsessionId); //$NON-NLS-1$
			} else {
				con.setRequestProperty("com.ibm.ioc.sessionid", DEFAULT_SESSION_ID_VALUE); //$NON-NLS-1$
			}
			if (headers != null) {
				for (Map.Entry<String, List<String>> me: headers.entrySet()) {
					final String header = me.getKey();
					final List<String> values = me.getValue();
					// Each header's list of values is collapsed into one string by StringUtils,
					// because setRequestProperty accepts one value per name here.
					final String value = StringUtils.convertListToCommaSeparatedString(values);
					con.setRequestProperty(header, value);
				}
			}
			addCookies(credentials, con, cookies);
		} finally {
			HttpUtils.logger.traceExit(this, "addHeaders"); //$NON-NLS-1$
		}
	}

	/**
	 * Builds one Cookie header from the credential cookies followed by the caller's cookies, with
	 * "; " only between entries. Example: jsessionId "abc", ltpaToken "t" and cookies {k:v} give
	 * "JSESSIONID=abc; LtpaToken2=t; k=v". With no jsessionId, no token and a null or empty map,
	 * the string stays empty and no Cookie header is set.
	 */
	private void addCookies(final Credentials credentials, final HttpsURLConnection con, final Map<String, String> cookies) {
		final String methodName = "addCookies"; //$NON-NLS-1$
		try {
			HttpUtils.logger.traceEntry(this, "addCookies"); //$NON-NLS-1$
			final StringBuilder sb = new StringBuilder();
			if (credentials.jsessionId != null) {
				sb.append("JSESSIONID=" + credentials.jsessionId); //$NON-NLS-1$
			}
			if (credentials.ltpaToken != null) {
				if (sb.length() > 0) {
					sb.append("; "); //$NON-NLS-1$
				}
				sb.append("LtpaToken2=" + credentials.ltpaToken); //$NON-NLS-1$
			}
			// The separator between the credential part and the caller cookies is added only when
			// both parts are non-empty, which avoids a leading or doubled "; ".
			if (sb.length() > 0 && cookies != null && !cookies.isEmpty()) {
				sb.append("; "); //$NON-NLS-1$
			}
			if (cookies != null) {
				final Iterator<Map.Entry<String, String>> i = cookies.entrySet().iterator();
				while (i.hasNext()) {
					final Map.Entry<String, String> me = i.next();
					final String name = me.getKey();
					final String value = me.getValue();
					sb.append(name + "=" + value); //$NON-NLS-1$
					if (i.hasNext()) {
						sb.append("; "); //$NON-NLS-1$
					}
				}
			}
			if (sb.length() > 0) {
				con.setRequestProperty("Cookie", sb.toString()); //$NON-NLS-1$
			}
		} finally {
			HttpUtils.logger.traceExit(this, "addCookies"); //$NON-NLS-1$
		}
	}

	/**
	 * Appends name=value pairs joined by "&", in the map's iteration order. A list with several
	 * values repeats the name, and a null or empty list yields a bare "name=". Example: {a:["x
	 * y"], b:[]} appends "?a=x+y&b=". Only the values are URL-encoded as UTF-8; the names are
	 * appended as given.
	 */
	private void addQueryParameters(final StringBuilder sb, final Map<String, List<String>> parameters) throws UnsupportedEncodingException {
		final String methodName = "addQueryParameters"; //$NON-NLS-1$
		try {
			HttpUtils.logger.traceEntry(this, "addQueryParameters"); //$NON-NLS-1$
			if (parameters == null || parameters.isEmpty()) return;
			// A "?" is added only if the URL built so far does not already end with one, so a uri
			// ending in "?" gets no second mark.
			if (!sb.toString().endsWith("?")) { //$NON-NLS-1$
				sb.append("?"); //$NON-NLS-1$
			}
			final Iterator<Map.Entry<String, List<String>>> i = parameters.entrySet().iterator();
			while (i.hasNext()) {
				final Map.Entry<String, List<String>> me = i.next();
				final String name = me.getKey();
				final List<String> values = me.getValue();
				if (values != null && !values.isEmpty()) {
					final Iterator<String> j = values.iterator();
					while (j.hasNext()) {
						final String value = j.next();
						sb.append(name + "=" + URLEncoder.encode(value, "UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$
						if (j.hasNext()) {
							sb.append("&"); //$NON-NLS-1$
						}
					}
				} else {
					sb.append(name + "="); //$NON-NLS-1$
				}
				if (i.hasNext()) {
					sb.append("&"); //$NON-NLS-1$
				}
			}
		} finally {
			HttpUtils.logger.traceExit(this, "addQueryParameters"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns only the first line of the UTF-8 response body, or null when the body is empty or
	 * any exception occurs while reading. Closing the reader also closes the connection's input
	 * stream.
	 */
	private String readContent(final HttpsURLConnection con) {
		final String methodName = "readContent"; //$NON-NLS-1$
		try {
			HttpUtils.logger.traceEntry(this, "readContent"); //$NON-NLS-1$
			final InputStream is = con.getInputStream();
			final InputStreamReader isr = new InputStreamReader(is, "UTF-8"); //$NON-NLS-1$
			final BufferedReader br = new BufferedReader(isr);
			final String result = br.readLine();
			br.close();
			return result;
		} catch (final Exception e) {
			return null;
		} finally {
			HttpUtils.logger.traceExit(this, "readContent"); //$NON-NLS-1$
		}
	}

	/**
	 * Expects an error body of the form
	 * {"messages":[{"messageId":...,"messageText":...,"i18nMessageText":...}]}. It maps each
	 * element to a RestMessage in order. Any failure returns an empty list instead of throwing: a
	 * null error stream, a non-JSON line, a missing "messages" key or an element of the wrong
	 * type.
	 */
	private List<RestMessage> readErrorContent(final HttpsURLConnection con) {
		final String methodName = "readErrorContent"; //$NON-NLS-1$
		try {
			HttpUtils.logger.traceEntry(this, "readErrorContent"); //$NON-NLS-1$
			final List<RestMessage> result = new ArrayList<RestMessage>();
			final InputStream is = con.getErrorStream();
			final InputStreamReader isr = new InputStreamReader(is, "UTF-8"); //$NON-NLS-1$
			final BufferedReader br = new BufferedReader(isr);
			// Only the first line is parsed, so a JSON document spread over several lines will
			// fail to parse and fall through to the empty list.
			final String data = br.readLine();
			br.close();
			final JSONObject json = JSONObject.parse(data);
			final JSONArray messages = (JSONArray) json.get("messages"); //$NON-NLS-1$
			final Iterator<?> i = messages.iterator();
			while (i.hasNext()) {
				final JSONObject message = (JSONObject) i.next();
				final RestMessage restMessage = new RestMessage();
				restMessage.messageId = (String) message.get("messageId"); //$NON-NLS-1$
				restMessage.messageText = (String) message.get("messageText"); //$NON-NLS-1$
				restMessage.i18nMessageText = (String) message.get("i18nMessageText"); //$NON-NLS-1$
				result.add(restMessage);
			}
			return result;
		} catch (final Exception e) {
			return new ArrayList<RestMessage>(0);
		} finally {
			HttpUtils.logger.traceExit(this, "readErrorContent"); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the content as UTF-8 and closes the writer, which also closes the connection's output
	 * stream. The request body is complete before the caller asks for the response.
	 */
	private void writeContent(final HttpsURLConnection con, final String content) throws IOException {
		final String methodName = "writeContent"; //$NON-NLS-1$
		try {
			HttpUtils.logger.traceEntry(this, "writeContent"); //$NON-NLS-1$
			final OutputStream os = con.getOutputStream();
			final OutputStreamWriter osr = new OutputStreamWriter(os, "UTF-8"); //$NON-NLS-1$
			final PrintWriter pw = new PrintWriter(osr);
			pw.write(content);
			pw.flush();
			pw.close();
		} finally {
			HttpUtils.logger.traceExit(this, "writeContent"); //$NON-NLS-1$
		}
	}

	/**
	 * Joins userId and password with a colon and Base64-encodes the UTF-8 bytes, which is the form
	 * a Basic Authorization header takes; for example, "a" and "b" become "YTpi".
	 */
	public String encode(final String userId, final String password) throws UnsupportedEncodingException {
		return encode(userId + ":" + password); //$NON-NLS-1$
	}
	public String encode(final String s) throws UnsupportedEncodingException {
		return DatatypeConverter.printBase64Binary(s.getBytes("UTF-8")); //$NON-NLS-1$
	}

	/**
	 * Sends a GET with a Basic Authorization header to the fixed login-service path. On 200 it
	 * returns Credentials holding the given Base64 string, the JSESSIONID response header and the
	 * LtpaToken2 cookie value, either of which may be null. Any other code, or a null host,
	 * returns null. Every exception is logged and rethrown as LoginException.
	 */
	public Credentials login(final String base64Credentials) throws LoginException {
		final String methodName = "login"; //$NON-NLS-1$
		final boolean isTraceEnabled = HttpUtils.logger.isTraceEnabled();
		try {
			HttpUtils.logger.traceEntry(this, "login"); //$NON-NLS-1$
			Credentials result = null;
			int responseCode = 0;
			String responseMessage = null;
			String jsessionId = null;
			String ltpaToken = null;
			if (this.appServer != null) {
				final String sUrl = "https://" + this.appServer + ":" + this.appServerPort + "/ibm/ioc/api/login-service/users"; //$NON-NLS-1$ //$NON-NLS-2$
				if (isTraceEnabled) HttpUtils.logger.trace(this, "login", "url=" + sUrl); //$NON-NLS-1$ //$NON-NLS-2$
				final URL url = new URL(sUrl);
				final HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
				con.setRequestProperty("Authorization", "Basic " + base64Credentials); //$NON-NLS-1$ //$NON-NLS-2$
				con.setRequestProperty("Accept", "application/json"); //$NON-NLS-1$ //$NON-NLS-2$
				con.setRequestMethod("GET"); //$NON-NLS-1$
				con.setDoInput(true);
				con.setDoOutput(true);
				con.connect();
				responseCode = con.getResponseCode();
				responseMessage = con.getResponseMessage();
				if (isTraceEnabled) HttpUtils.logger.trace(this, "login", "responseCode=" + responseCode); //$NON-NLS-1$ //$NON-NLS-2$
				if (isTraceEnabled) HttpUtils.logger.trace(this, "login", "responseMessage=" + responseMessage); //$NON-NLS-1$ //$NON-NLS-2$
				if (responseCode == 200) {
					// Reads a response header literally named JSESSIONID, not the Set-Cookie
					// entry, so this stays null unless the server sends that header.
					jsessionId = con.getHeaderField("JSESSIONID"); //$NON-NLS-1$
					final String setCookie = con.getHeaderField("Set-Cookie"); //$NON-NLS-1$
					if (isTraceEnabled) HttpUtils.logger.trace(this, "login", "Set-Cookie.length=" + (setCookie == null ? "null" : setCookie.length())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					// getHeaderField returns a single value, so only one Set-Cookie value is split
					// into ";" segments, and a null header gives zero segments.
					final String[] cookies = setCookie == null ? new String[0] : setCookie.split(";"); //$NON-NLS-1$
					for (int i=0; i<cookies.length; i++) {
						final String cookie = cookies[i];
						if (isTraceEnabled) HttpUtils.logger.trace(this, "login", "cookie.length=" + cookie.length()); //$NON-NLS-1$ //$NON-NLS-2$
						if (cookie.indexOf("LtpaToken2") > -1) { //$NON-NLS-1$
							if (isTraceEnabled) HttpUtils.logger.trace(this, "login", "found ltpa token cookie"); //$NON-NLS-1$ //$NON-NLS-2$
							final String trimmedCookie = cookie.trim();
							// Takes the text after the first "=" of the trimmed segment. For
							// example, "LtpaToken2=xyz; Path=/" gives segment "LtpaToken2=xyz" and
							// token "xyz". A segment without "=" gives indexOf -1 and start 0, so
							// the whole trimmed segment is kept.
							ltpaToken = trimmedCookie.substring(trimmedCookie.indexOf("=") + 1); //$NON-NLS-1$
							break;
						}
					}
					result = new Credentials();
					result.base64Credentials = base64Credentials;
					result.jsessionId = jsessionId;
					result.ltpaToken = ltpaToken;
				}
				con.disconnect();
			}
			if (isTraceEnabled) HttpUtils.logger.trace(this, "login", "result=" + result); //$NON-NLS-1$ //$NON-NLS-2$
			return result;
		} catch (final Exception e) {
			HttpUtils.logger.exception(this, "login", e); //$NON-NLS-1$
			throw new LoginException(e);
		} finally {
			HttpUtils.logger.traceExit(this, "login"); //$NON-NLS-1$
		}
	}
	public Credentials login(final String userId, final String password) throws LoginException {
		final String methodName = "login"; //$NON-NLS-1$
		final boolean isTraceEnabled = HttpUtils.logger.isTraceEnabled();
		try {
			HttpUtils.logger.traceEntry(this, "login"); //$NON-NLS-1$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "login", "userId=" + userId); //$NON-NLS-1$ //$NON-NLS-2$
			if (isTraceEnabled) HttpUtils.logger.trace(this, "login", "password.length=" + (password == null ? "null" : password.length())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// A LoginException from the inner login is rethrown unchanged, so it is not wrapped or
			// logged a second time. Only failures from encode reach the generic handler. The trace
			// lines record the password's length but never its text.
			return login(encode(userId, password));
		} catch (final LoginException e) {
			throw e;
		} catch (final Exception e) {
			HttpUtils.logger.exception(this, "login", e); //$NON-NLS-1$
			throw new LoginException(e);
		} finally {
			HttpUtils.logger.traceExit(this, "login"); //$NON-NLS-1$
		}
	}

	/**
	 * Hashes the same two fields that equals compares; for example, a null host with port 443
	 * gives 31*31 + 443 = 1404.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.appServer == null) ? 0 : this.appServer.hashCode());
		result = prime * result + this.appServerPort;
		return result;
	}

	/**
	 * Two instances are equal when they target the same host string and port; the credentials used
	 * per call play no part.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HttpUtils other = (HttpUtils) obj;
		if (this.appServer == null) {
			if (other.appServer != null)
				return false;
		} else if (!this.appServer.equals(other.appServer))
			return false;
		if (this.appServerPort != other.appServerPort)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "HttpUtils [appServer=" + this.appServer + ", appServerPort=" + this.appServerPort + "]";
	}

}
