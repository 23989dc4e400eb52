/*
 * Stand-in for GeoTools' org.geotools.data.ows.SimpleHttpClient (not on Maven Central): GET and POST
 * over java.net.URLConnection with optional basic authentication, timeouts in seconds and gzip.
 */
package org.geotools.data.ows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class SimpleHttpClient {

    private String user;
    private String password;
    /**
     * With no setter in this stub it stays 0, so openConnection sets no connect timeout; the
     * GeoTools client has setConnectTimeout.
     */
    private int connectTimeout;
    /**
     * Likewise stays 0 here, so no read timeout is set; GeoTools has setReadTimeout.
     */
    private int readTimeout;
    private boolean tryGzip = true;

    public HTTPResponse get(URL url) throws IOException {
        URLConnection connection = openConnection(url);
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod("GET");
        }
        connection.connect();
        return new SimpleHTTPResponse(connection);
    }

    public HTTPResponse post(URL url, InputStream postContent, String postContentType) throws IOException {
        URLConnection connection = openConnection(url);
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod("POST");
        }
        connection.setDoOutput(true);
        if (postContentType != null) {
            connection.setRequestProperty("Content-type", postContentType);
        }
        connection.connect();
        try (OutputStream out = connection.getOutputStream()) {
            postContent.transferTo(out);
        }
        return new SimpleHTTPResponse(connection);
    }

    private URLConnection openConnection(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        if (tryGzip) {
            connection.addRequestProperty("Accept-Encoding", "gzip");
        }
        if (connectTimeout > 0) {
            connection.setConnectTimeout(1000 * connectTimeout);
        }
        if (readTimeout > 0) {
            connection.setReadTimeout(1000 * readTimeout);
        }
        if (user != null && password != null) {
            String token = java.util.Base64.getEncoder()
                    .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
            connection.setRequestProperty("Authorization", "Basic " + token);
        }
        return connection;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isTryGzip() {
        return tryGzip;
    }

    /** The answer of one connection. */
    public static class SimpleHTTPResponse implements HTTPResponse {

        /**
         * Unlike the GeoTools response, this one keeps neither the stream nor the headers, so the
         * answer body cannot be read from it.
         */
        public SimpleHTTPResponse(URLConnection connection) throws IOException {
            // reading the status sends a POST body and fails on an HTTP error, as the real client does
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code >= 400) {
                    throw new IOException("Server returned HTTP response code: " + code + " for URL: "
                            + connection.getURL());
                }
            }
        }
    }
}
