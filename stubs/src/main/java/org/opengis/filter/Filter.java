// Stand-in for the OGC GeoAPI filter interface (org.opengis.filter.Filter), which is not served
// on Maven Central; implemented by org.geotools.filter.FilterImpl.
package org.opengis.filter;

public interface Filter {
}
