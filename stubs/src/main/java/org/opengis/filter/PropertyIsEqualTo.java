// Stand-in for the OGC GeoAPI filter interface org.opengis.filter.PropertyIsEqualTo.
package org.opengis.filter;

public interface PropertyIsEqualTo extends Filter {
}
