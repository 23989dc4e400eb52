// Stand-in for the OGC GeoAPI org.opengis.filter.FilterFactory2.
package org.opengis.filter;

public interface FilterFactory2 extends FilterFactory {
}
