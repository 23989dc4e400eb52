package com.ibm.ioc.http;

import com.ibm.ioc.logger.HttpLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.rest.UnauthorizedException;
import com.ibm.ioc.string.StringUtils;
import com.ibm.ioc.sysprop.SyspropDataService;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.bind.DatatypeConverter;

/**
 * A client side Java class for making Operations Center REST API calls over HTTPS to
 * the server.
 *
 * <p>
 * This class uses the <code>HttpsURLConnection</code> to communicate with the Operations Center server.
 * <p/>
 */
public class HttpUtils {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

    private static final ISSLogger logger = HttpLogger.singleton();

    /**
     * Sent in the session id header when the credentials hold no JSESSIONID.
     */
    private static final String DEFAULT_SESSION_ID_VALUE = "1";

    /**
     * A null host makes every request method return without contacting the server, and login
     * return null.
     */
    private String appServer = null;
    private int appServerPort = 0;

    /**
     * Constructor.
     */
    public HttpUtils() {
        // Host and port are read once from system properties at construction, so later property
        // changes do not reach this instance.
        SyspropDataService syspropDS = SyspropDataService.singleton();
        appServer = syspropDS.getAsString(null, null, null, "ApplicationServerHostname", null);
        appServerPort = syspropDS.getAsInteger(null, null, null, "PortalServerHttpsPort");
    }

    /**
     * Constructor
     *
     * @param appServer the IP or host name that the server is running on
     * @param appServerPort the HTTPS port number the server is running on
     */
    public HttpUtils(String appServer, int appServerPort) {
        this.appServer = appServer;
        this.appServerPort = appServerPort;
    }

    /**
     * Constructor
     *
     * @param appServer the IP or host name that the server is running on
     * @param appServerPort the HTTPS port number the server is running on
     */
    public HttpUtils(String appServer, String appServerPort) {
        // A port string that is not a decimal integer throws NumberFormatException. "9443" becomes
        // 9443.
        this(appServer, new Integer(appServerPort).intValue());
    }

    /**
     * Do an HTTP GET against the specified URI
     *
     * @param credentials the credentials to be used in constructing the HTTP request
     * @param uri the REST API endpoint URI, with path parameters substituted in, but without query parameters; a
     * leading "/" is added if missing
     *
     * @return the result
     */
    public String get(Credentials credentials,
                      String uri)
           throws BadRequestException,
                  UnauthorizedException,
                  ForbiddenException,
                  NotFoundException,
                  ConflictException,
                  InternalServerErrorException
    {
        return get(credentials,
                   uri,
                   null,
                   null,
                   null);
    }

    /**
     * Do an HTTP GET against the specified URI
     *
     * @param credentials the credentials to be used in constructing the HTTP request
     * @param uri the REST API endpoint URI, with path parameters substituted in, but without query parameters; a
     * leading "/" is added if missing
     * @param cookies the optional cookies to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the cookie name, and the value used as the value in the Map is the cookie value
     * @param headers the optional headers to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the header name, and the List used as the value in the Map is the list of header values
     * @param parameters the optional query parameters to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the query parameter name, and the List used as the value in the Map is the list of query parameter values
     *
     * @return the result
     */
    public String get(Credentials credentials,
                      String uri,
                      Map<String, String> cookies,
                      Map<String, List<String>> headers,
                      Map<String, List<String>> parameters)
           throws BadRequestException,
                  UnauthorizedException,
                  ForbiddenException,
                  NotFoundException,
                  ConflictException,
                  InternalServerErrorException
    {
        final String methodName = "get";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "credentials=" + credentials);
                logger.trace(this, methodName, "uri=" + uri);
                logger.trace(this, methodName, "cookies=" + cookies);
                logger.trace(this, methodName, "headers=" + headers);
                logger.trace(this, methodName, "parameters=" + parameters);
            }

            String result = null;
            // When appServer or uri is null no request is made and null is returned instead of
            // throwing.
            if (appServer != null && uri != null) {
                // Send the data.
                String sUrl = createUrl(uri,
                                        parameters);
                if (isTraceEnabled) logger.trace(this, methodName, "url=" + sUrl);
                URL url = new URL(sUrl);

                HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
                addHeaders(credentials,
                           con,
                           cookies,
                           headers);
                con.setUseCaches(false);
                con.setRequestMethod("GET"); // GET is the default, but let's be explicit
                con.setDoInput(true);
                // No body is written for GET, so the output stream is never opened.
                con.setDoOutput(true);

                // Establish the connection.
                con.connect();

                // Read the response.
                int responseCode = con.getResponseCode();
                String responseMessage = con.getResponseMessage();
                if (isTraceEnabled) {
                    logger.trace(this, methodName, "responseCode=" + responseCode);
                    logger.trace(this, methodName, "responseMessage=" + responseMessage);
                }

                // Any code other than 200 goes to handleResponseCode with isDelete false. There
                // every such code throws, so this branch never returns a body.
                if (responseCode == 200) {
                    result = readContent(con);
                } else {
                    con.disconnect();
                    handleResponseCode(responseCode,
                                       false);
                }

                con.disconnect();
            }
            if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
            return result;
        } catch (MalformedURLException e) {
            throw new InternalServerErrorException(e);
        } catch (IOException e) {
            throw new InternalServerErrorException(e);
        } finally {
            // The exit trace runs on both normal return and thrown exception.
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Do an HTTP POST against the specified URI.
     *
     * @param credentials the credentials to be used in constructing the HTTP request
     * @param uri the REST API endpoint URI, with path parameters substituted in, but without query parameters; a
     * leading "/" is added if missing
     * @param content the content to use for the HTTP POST request, sent as
     * "application/json"
     *
     * @return the result
     */
    public String post(Credentials credentials,
                       String uri,
                       String content)
           throws BadRequestException,
                  UnauthorizedException,
                  ForbiddenException,
                  NotFoundException,
                  ConflictException,
                  InternalServerErrorException
    {
        return post(credentials,
                    uri,
                    content,
                    null,
                    null,
                    null);
    }

    /**
     * Do an HTTP POST against the specified URI.
     *
     * @param credentials the credentials to be used in constructing the HTTP request
     * @param uri the REST API endpoint URI, with path parameters substituted in, but without query parameters; a
     * leading "/" is added if missing
     * @param content the content to use for the HTTP POST request, sent as
     * "application/json"
     * @param cookies the optional cookies to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the cookie name, and the value used as the value in the Map is the cookie value
     * @param headers the optional headers to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the header name, and the List used as the value in the Map is the list of header values
     * @param parameters the optional query parameters to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the query parameter name, and the List used as the value in the Map is the list of query parameter values
     *
     * @return the result
     */
    public String post(Credentials credentials,
                       String uri,
                       String content,
                       Map<String, String> cookies,
                       Map<String, List<String>> headers,
                       Map<String, List<String>> parameters)
           throws BadRequestException,
                  UnauthorizedException,
                  ForbiddenException,
                  NotFoundException,
                  ConflictException,
                  InternalServerErrorException
    {
        final String methodName = "post";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "credentials=" + credentials);
                logger.trace(this, methodName, "uri=" + uri);
                logger.trace(this, methodName, "content=" + content);
                logger.trace(this, methodName, "cookies=" + cookies);
                logger.trace(this, methodName, "headers=" + headers);
                logger.trace(this, methodName, "parameters=" + parameters);
            }

            String result = null;
            if (appServer != null && uri != null) {
                // Send the data.
                String sUrl = createUrl(uri,
                                        parameters);
                if (isTraceEnabled) logger.trace(this, methodName, "url=" + sUrl);
                URL url = new URL(sUrl);

                HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
                addHeaders(credentials,
                           con,
                           cookies,
                           headers);
                con.setUseCaches(false);
                con.setRequestMethod("POST");
                con.setDoInput(true);
                con.setDoOutput(true);

                // getOutputStream opens the connection, so the request method and all headers must
                // be set before this call. The connect() below then has nothing left to do.
                writeContent(con,
                             content);

                // Establish the connection.
                con.connect();

                // Read the response.
                int responseCode = con.getResponseCode();
                String responseMessage = con.getResponseMessage();
                if (isTraceEnabled) {
                    logger.trace(this, methodName, "responseCode=" + responseCode);
                    logger.trace(this, methodName, "responseMessage=" + responseMessage);
                }

                if (responseCode == 200) {
                    result = readContent(con);
                } else {
                    con.disconnect();
                    handleResponseCode(responseCode,
                                       false);
                }

                con.disconnect();
            }
            if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
            return result;
        } catch (MalformedURLException e) {
            throw new InternalServerErrorException(e);
        } catch (IOException e) {
            throw new InternalServerErrorException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Do an HTTP PUT against the specified URI.
     *
     * @param credentials the credentials to be used in constructing the HTTP request
     * @param uri the REST API endpoint URI, with path parameters substituted in, but without query parameters; a
     * leading "/" is added if missing
     * @param content the content to use for the HTTP PUT request, sent as
     * "application/json"
     *
     * @return the result
     */
    public String put(Credentials credentials,
                      String uri,
                      String content)
           throws BadRequestException,
                  UnauthorizedException,
                  ForbiddenException,
                  NotFoundException,
                  ConflictException,
                  InternalServerErrorException
    {
        return put(credentials,
                   uri,
                   content,
                   null,
                   null,
                   null);
    }

    /**
     * Do an HTTP PUT against the specified URI.
     *
     * @param credentials the credentials to be used in constructing the HTTP request
     * @param uri the REST API endpoint URI, with path parameters substituted in, but without query parameters; a
     * leading "/" is added if missing
     * @param content the content to use for the HTTP PUT request, sent as
     * "application/json"
     * @param cookies the optional cookies to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the cookie name, and the value used as the value in the Map is the cookie value
     * @param headers the optional headers to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the header name, and the List used as the value in the Map is the list of header values
     * @param parameters the optional query parameters to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the query parameter name, and the List used as the value in the Map is the list of query parameter values
     *
     * @return the result
     */
    public String put(Credentials credentials,
                      String uri,
                      String content,
                      Map<String, String> cookies,
                      Map<String, List<String>> headers,
                      Map<String, List<String>> parameters)
           throws BadRequestException,
                  UnauthorizedException,
                  ForbiddenException,
                  NotFoundException,
                  ConflictException,
                  InternalServerErrorException
    {
        final String methodName = "put";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "credentials=" + credentials);
                logger.trace(this, methodName, "uri=" + uri);
                logger.trace(this, methodName, "content=" + content);
                logger.trace(this, methodName, "cookies=" + cookies);
                logger.trace(this, methodName, "headers=" + headers);
                logger.trace(this, methodName, "parameters=" + parameters);
            }

            String result = null;
            if (appServer != null && uri != null) {
                // Send the data.
                String sUrl = createUrl(uri,
                                        parameters);
                if (isTraceEnabled) logger.trace(this, methodName, "url=" + sUrl);
                URL url = new URL(sUrl);

                HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
                addHeaders(credentials,
                           con,
                           cookies,
                           headers);
                con.setUseCaches(false);
                con.setRequestMethod("PUT");
                con.setDoInput(true);
                con.setDoOutput(true);

                writeContent(con,
                             content);

                // Establish the connection.
                con.connect();

                // Read the response.
                int responseCode = con.getResponseCode();
                String responseMessage = con.getResponseMessage();
                if (isTraceEnabled) {
                    logger.trace(this, methodName, "responseCode=" + responseCode);
                    logger.trace(this, methodName, "responseMessage=" + responseMessage);
                }

                if (responseCode == 200) {
                    result = readContent(con);
                } else {
                    con.disconnect();
                    handleResponseCode(responseCode,
                                       false);
                }

                con.disconnect();
            }
            if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
            return result;
        } catch (MalformedURLException e) {
            throw new InternalServerErrorException(e);
        } catch (IOException e) {
            throw new InternalServerErrorException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Do an HTTP DELETE against the specified URI.
     *
     * @param credentials the credentials to be used in constructing the HTTP request
     * @param uri the REST API endpoint URI, with path parameters substituted in, but without query parameters; a
     * leading "/" is added if missing
     */
    public void delete(Credentials credentials,
                       String uri)
           throws BadRequestException,
                  UnauthorizedException,
                  ForbiddenException,
                  NotFoundException,
                  ConflictException,
                  InternalServerErrorException
    {
        delete(credentials,
               uri,
               null,
               null);
    }

    /**
     * Do an HTTP DELETE against the specified URI.
     *
     * @param credentials the credentials to be used in constructing the HTTP request
     * @param uri the REST API endpoint URI, with path parameters substituted in, but without query parameters; a
     * leading "/" is added if missing
     * @param cookies the optional cookies to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the cookie name, and the value used as the value in the Map is the cookie value
     * @param headers the optional headers to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the header name, and the List used as the value in the Map is the list of header values
     */
    public void delete(Credentials credentials,
                       String uri,
                       Map<String, String> cookies,
                       Map<String, List<String>> headers)
           throws BadRequestException,
                  UnauthorizedException,
                  ForbiddenException,
                  NotFoundException,
                  ConflictException,
                  InternalServerErrorException
    {
        final String methodName = "delete";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "credentials=" + credentials);
                logger.trace(this, methodName, "uri=" + uri);
                logger.trace(this, methodName, "cookies=" + cookies);
                logger.trace(this, methodName, "headers=" + headers);
            }

            // DELETE takes no query parameters, so the URL holds only host, port and path.
            if (appServer != null && uri != null) {
                // Send the data.
                String sUrl = createUrl(uri,
                                        null);
                // Nothing is sent when appServer or uri is null, and the call returns without an
                // error.
                if (isTraceEnabled) logger.trace(this, methodName, "url=" + sUrl);
                URL url = new URL(sUrl);

                HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
                addHeaders(credentials,
                           con,
                           cookies,
                           headers);
                con.setUseCaches(false);
                con.setRequestMethod("DELETE");
                con.setDoInput(true);
                con.setDoOutput(true);

                // Establish the connection.
                con.connect();

                // Read the response.
                int responseCode = con.getResponseCode();
                String responseMessage = con.getResponseMessage();
                if (isTraceEnabled) {
                    logger.trace(this, methodName, "responseCode=" + responseCode);
                    logger.trace(this, methodName, "responseMessage=" + responseMessage);
                }

                // DELETE accepts both 200 and 204 and never reads the response body.
                try {
                    handleResponseCode(responseCode,
                                       true);
                } finally {
                    con.disconnect();
                }
            }
        } catch (MalformedURLException e) {
            throw new InternalServerErrorException(e);
        } catch (IOException e) {
            throw new InternalServerErrorException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Create the URL for the specified URI.
     *
     * @param uri the REST API endpoint URI, with path parameters substituted in, but without query parameters; a
     * leading "/" is added if missing
     * @param parameters the optional query parameters to be passed in to the API, or <code>null</code> if not specified;
     * the name used as the key in the Map is the query parameter name, and the List used as the value in
     * the Map is the list of query parameter values
     *
     * @return the URL
     */
    private String createUrl(String uri,
                             Map<String, List<String>> parameters)
           throws UnsupportedEncodingException
    {
        final String methodName = "createUrl";
        try {
            logger.traceEntry(this, methodName);
            StringBuilder sb = new StringBuilder("https://" + appServer + ":" + appServerPort);
            // The uri must not be null. Callers check this before building the URL.
            sb.append(uri.startsWith("/") ? uri : "/" + uri);
            addQueryParameters(sb,
                               parameters);
            return sb.toString();
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Add the headers to the specified HttpsURLConnection object.
     *
     * @param credentials the credentials used to connect to the REST API
     * @param con the HttpsURLConnection object
     * @param cookies the optional cookies to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the cookie name, and the value used as the value in the Map is the cookie value
     * @param headers the optional headers to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the header name, and the List used as the value in the Map is the list of header values
     */
    private void addHeaders(Credentials credentials,
                            HttpsURLConnection con,
                            Map<String, String> cookies,
                            Map<String, List<String>> headers)
    {
        final String methodName = "addHeaders";
        try {
            logger.traceEntry(this, methodName);

            // Both headers are sent on every request, including GET and DELETE, which carry no
            // body.
            con.setRequestProperty("Accept", "application/json");
            con.setRequestProperty("Content-Type", "application/json");

            // The session id header is always sent. It carries "1" when the credentials hold no
            // session id. Credentials must not be null here or in addCookies.
            if (credentials.jsessionId != null) {
                con.setRequestProperty("com.ibm.ioc.sessionid", credentials.jsessionId);
            } else {
                con.setRequestProperty("com.ibm.ioc.sessionid", DEFAULT_SESSION_ID_VALUE);
            }

            if (headers != null) {
                for (Map.Entry<String, List<String>> me : headers.entrySet()) {
                    String header = me.getKey();
                    List<String> values = me.getValue();
                    String value = StringUtils.convertListToCommaSeparatedString(values);
                    // setRequestProperty replaces an earlier value of the same name. A caller
                    // header named Accept, Content-Type or the session id header therefore
                    // overrides the defaults set above. Several values are joined into one
                    // comma-separated header value.
                    con.setRequestProperty(header,
                                           value);
                }
            }

            // Cookies are applied after the caller's headers, so a non-empty cookie string
            // replaces any caller-supplied "Cookie" header. When the string is empty, a caller's
            // "Cookie" header is left as it is.
            addCookies(credentials,
                       con,
                       cookies);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Add the cookies to the specified HttpsURLConnection object.
     *
     * @param credentials the credentials used to connect to the REST API
     * @param con the HttpsURLConnection object
     * @param cookies the optional cookies to be passed in to the API, or <code>null</code> if not specified; the name used as the key in the Map is the cookie name, and the value used as the value in the Map is the cookie value
     */
    private void addCookies(Credentials credentials,
                            HttpsURLConnection con,
                            Map<String, String> cookies)
    {
        final String methodName = "addCookies";
        try {
            logger.traceEntry(this, methodName);

            StringBuilder sb = new StringBuilder();

            if (credentials.jsessionId != null) {
                sb.append("JSESSIONID=" + credentials.jsessionId);
            }

            if (credentials.ltpaToken != null) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append("LtpaToken2=" + credentials.ltpaToken);
            }

                        // The separator goes in only when something comes before it and at least
                        // one caller cookie follows, so the string never starts or ends with "; ".
                        // With jsessionId "abc", ltpaToken "xyz" and cookies {k=v} the header
                        // reads "JSESSIONID=abc; LtpaToken2=xyz; k=v".
                        if (sb.length() > 0 &&
                            cookies != null &&
                            !cookies.isEmpty()) {
                            sb.append("; ");
                        }

            if (cookies != null) {
                Iterator<Map.Entry<String, String>> i = cookies.entrySet().iterator();
                while (i.hasNext()) {
                    Map.Entry<String, String> me = i.next();
                    String name = me.getKey();
                    String value = me.getValue();
                    // Names and values go into the header as given, without encoding.
                    sb.append(name + "=" + value);
                    if (i.hasNext()) {
                        sb.append("; ");
                    }
                }
            }

                        if (sb.length() > 0) {
                            con.setRequestProperty("Cookie",
                                                   sb.toString());
                        }
                    } finally {
                        logger.traceExit(this, methodName);
                    }
                }

    /**
     * Add the query parameters to the specified StringBuilder object.
     *
     * @param sb the StringBuilder
     * @param parameters the optional query parameters to be passed in to the API, or <code>null</code> if not specified;
     * the name used as the key in the Map is the query parameter name, and the List used as the value in
     * the Map is the list of query parameter values
     */
    private void addQueryParameters(StringBuilder sb,
                                    Map<String, List<String>> parameters)
                    throws UnsupportedEncodingException
    {
        final String methodName = "addQueryParameters";
        try {
            logger.traceEntry(this, methodName);

            // With no parameters neither '?' nor anything else is appended.
            if (parameters == null ||
                parameters.isEmpty())
            {
                return;
            }

            // This keeps a second '?' out when the builder already ends with one. Other text in
            // the URI is not checked.
            if (!sb.toString().endsWith("?")) {
                sb.append("?");
            }

            Iterator<Map.Entry<String, List<String>>> i = parameters.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry<String, List<String>> me = i.next();
                String name = me.getKey();
                List<String> values = me.getValue();
                if (values == null ||
                    values.isEmpty()) {
                    // A parameter with a null or empty value list is still sent once, as "name="
                    // with nothing after the equals sign.
                    sb.append(name + "=");
                } else {
                    Iterator<String> j = values.iterator();
                    while (j.hasNext()) {
                        String value = j.next();
                        // Only values are URL-encoded, using UTF-8 form encoding (a space becomes
                        // "+"). Names go in as given. Each value repeats the name: {a=[1,2], b=[]}
                        // becomes "?a=1&a=2&b=". Order follows the map's iteration order.
                        sb.append(name + "=" + URLEncoder.encode(value, "UTF-8"));
                        if (j.hasNext()) {
                            sb.append("&");
                        }
                    }
                }
                if (i.hasNext()) {
                    sb.append("&");
                }
            }
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /* Read response from REST service
     *
     * @param con the HttpsURLConnection used to read the response
     *
     * @return the first line of the response content
     */
    private String readContent(HttpsURLConnection con)
            throws IOException
    {
        final String methodName = "readContent";
        try {
            logger.traceEntry(this, methodName);

            InputStream is = con.getInputStream();
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            // Only the first line of the body is returned, and later lines are dropped. An empty
            // body returns null. The body is decoded as UTF-8.
            String result = br.readLine();
            // Closing the reader also closes the connection's input stream.
            br.close();
            return result;
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Write content to REST service.
     *
     * @param con the HttpsURLConnection used to write the content
     * @param content the content to write
     */
    private void writeContent(HttpsURLConnection con,
                              String content)
                 throws IOException
    {
        final String methodName = "writeContent";
        try {
            logger.traceEntry(this, methodName);

            OutputStream os = con.getOutputStream();
            // The body is always encoded as UTF-8, whatever the Content-Type says.
            OutputStreamWriter osr = new OutputStreamWriter(os, "UTF-8");

            PrintWriter pw = new PrintWriter(osr);
            // The content is written exactly as given, with no trailing newline. A null content
            // throws NullPointerException rather than an IOException.
            pw.write(content);
            pw.flush();
            // Closing the writer closes the request stream and completes the body before the
            // response is read.
            pw.close();
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Handle the HTTP response code.
     *
     * @param responseCode the HTTP response code
     * @param isDelete true if DELETE method, else false
     */
    private void handleResponseCode(int responseCode,
                                    boolean isDelete)
           throws BadRequestException,
                  UnauthorizedException,
                  ForbiddenException,
                  NotFoundException,
                  ConflictException,
                  InternalServerErrorException
    {
        final String methodName = "handleResonseCode";
        try {
            logger.traceEntry(this, methodName);
            switch (responseCode) {
            // 200 is accepted for every method, including DELETE.
            case 200:
                break;
            case 204:
                // A 204 is accepted only for DELETE. For the other methods it counts as an
                // unexpected code.
                if (isDelete) {
                    break;
                }
                throw new InternalServerErrorException("unexpected responseCode=" + responseCode);
            case 400:
                throw new BadRequestException();
            case 401:
                throw new UnauthorizedException();
            case 403:
                throw new ForbiddenException();
            case 404:
                throw new NotFoundException();
            case 409:
                throw new ConflictException();
            // A plain 500 throws without a message, unlike the default branch.
            case 500:
                throw new InternalServerErrorException();
            default:
                // Codes with no case of their own, such as 201 or 503, are reported as
                // InternalServerErrorException with the code in the message.
                throw new InternalServerErrorException("unexpected responseCode=" + responseCode);
            }
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Base64 encode the login user ID and password.
     *
     * @param userId the user ID
     * @param password the password
     *
     * @return the Base64 encoded credentials
     */
    public String encode(String userId, String password)
            throws UnsupportedEncodingException
    {
        // User id and password are joined with a colon before encoding.
        return encode(userId + ":" + password);
    }

    /**
     * Base64 encode the login user ID and password.
     *
     * @param credentials the credentials to be encoded
     *
     * @return the Base64 encoded credentials
     */
    public String encode(String credentials)
            throws UnsupportedEncodingException
    {
        // The string is encoded as UTF-8 bytes, then Base64. "a:b" becomes "YTpi".
        return DatatypeConverter.printBase64Binary(credentials.getBytes("UTF-8"));
    }

    /**
     * Login with the specified credentials.  If the credentials are not valid,
     * null will be returned.
     *
     * @param base64Credentials base-64 encoded user credentials
     *
     * @return the user credentials
     */
    public Credentials login(String base64Credentials)
           throws LoginException
    {
        final String methodName = "login";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            Credentials result = null;

            int responseCode = 0;
            String responseMessage = null;
            String jsessionId = null;
            String ltpaToken = null;
            if (appServer != null) {
                // The login endpoint is fixed and does not pass through createUrl, so no session
                // id header or cookies are added.
                String sUrl = "https://" + appServer + ":" + appServerPort + "/ibm/ioc/api/login-service/users";
                        if (isTraceEnabled) logger.trace(this, methodName, "url=" + sUrl);
                URL url = new URL(sUrl);

                HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
                // The value is expected to be already Base64 encoded, as produced by encode.
                con.setRequestProperty("Authorization", "Basic " + base64Credentials);
                con.setRequestProperty("Accept", "application/json");
                con.setRequestMethod("GET"); // GET is the default, but let's be explicit
                con.setDoInput(true);
                con.setDoOutput(true);

                // Establish the connection.
                con.connect();

                // Read the response.
                responseCode = con.getResponseCode();
                responseMessage = con.getResponseMessage();
                if (isTraceEnabled) {
                    logger.trace(this, methodName, "responseCode=" + responseCode);
                    logger.trace(this, methodName, "responseMessage=" + responseMessage);
                }

                // A non-200 login answer throws nothing and leaves result null. Callers tell a
                // rejected login from a success only by the null return.
                if (responseCode == 200) {
                    // The session id comes from a response header literally named JSESSIONID, not
                    // from Set-Cookie, so it stays null when the server sends no such header.
                    jsessionId = con.getHeaderField("JSESSIONID");
                    // HttpURLConnection returns only the last value when a header occurs more than
                    // once, so only one Set-Cookie header is searched for the token.
                    String setCookie = con.getHeaderField("Set-Cookie");
                    if (isTraceEnabled) logger.trace(this, methodName, "Set-Cookie.length=" + (setCookie == null ? "null" : setCookie.length()));
                    String[] cookies = setCookie == null ? new String[0] : setCookie.split(";");
                    for (int i = 0; i < cookies.length; i++) {
                        String cookie = cookies[i];
                        if (isTraceEnabled) logger.trace(this, methodName, "cookie name=" + cookie.trim().split("=", 2)[0]);
                        // A segment matches when it contains "LtpaToken2" anywhere, not only as
                        // its name, and the loop stops at the first match. Segments after the
                        // first are cookie attributes or further cookies of the same header value.
                        if (cookie.indexOf("LtpaToken2") > -1) {
                            if (isTraceEnabled) logger.trace(this, methodName, "found ltpa token cookie");
                            // Only the text after the first '=' is kept, so later '=' characters
                            // stay in the value; a segment " LtpaToken2=abc=" yields "abc=".
                            ltpaToken = cookie.trim().substring(cookie.trim().indexOf("=") + 1);
                            break;
                        }
                    }
                    result = new Credentials();
                    result.base64Credentials= base64Credentials;
                    result.jsessionId = jsessionId;
                    result.ltpaToken = ltpaToken;
                }

                con.disconnect();
            }
            if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
            return result;
        } catch (Exception e) {
            logger.exception(this, methodName, e);
            throw new LoginException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Login with the specified credentials.  If the credentials are not valid,
     * null will be returned.
     *
     * @param userId the user ID
     * @param password the password
     *
     * @return the user credentials
     */
    public Credentials login(String userId, String password)
            throws LoginException
    {
        final String methodName = "login";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "userId=" + userId);
                // Only the password length is traced, never its value.
                logger.trace(this, methodName, "password.length=" + (password == null ? "null" : password.length()));
            }

            Credentials result = login(encode(userId,
                                              password));
            return result;
        } catch (LoginException e) {
            throw e;
        } catch (Exception e) {
            logger.exception(this, methodName, e);
            throw new LoginException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Equality and hash use only host and port, so instances aimed at the same server are
     * interchangeable as keys. With a null host and port 443 the hash is 31 * 31 + 443 = 1404.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((appServer == null) ? 0 : appServer.hashCode());
        result = prime * result + appServerPort;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // The class check above makes this cast succeed only for exact HttpUtils instances, not
        // subclasses.
        HttpUtils other = (HttpUtils) obj;
        if (appServer == null) {
            if (other.appServer != null) {
                return false;
            }
        } else
            if (!appServer.equals(other.appServer)) {
                return false;
            }
        if (appServerPort != other.appServerPort) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only host and port appear in the text.
        StringBuilder builder = new StringBuilder();
        builder.append("HttpUtils [appServer=");
        builder.append(appServer);
        builder.append(", appServerPort=");
        builder.append(appServerPort);
        builder.append("]");
        return builder.toString();
    }

}
