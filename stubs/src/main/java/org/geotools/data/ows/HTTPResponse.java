/*
 * Stand-in for GeoTools' org.geotools.data.ows.HTTPResponse (not on Maven Central): the answer of an
 * HTTP call made by SimpleHttpClient.
 */
package org.geotools.data.ows;

public interface HTTPResponse {
}
