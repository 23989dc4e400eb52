/*
 * Stand-in for GeoTools' org.geotools.data.ows.HTTPResponse (not on Maven Central): the answer of an
 * HTTP call made by SimpleHttpClient.
 */
package org.geotools.data.ows;

import java.io.IOException;
import java.io.InputStream;

public interface HTTPResponse {

    void dispose();

    String getContentType();

    String getResponseHeader(String headerName);

    InputStream getResponseStream() throws IOException;
}
