// Stand-in for GeoTools' org.geotools.filter.NotImpl (logical NOT).
package org.geotools.filter;

import org.opengis.filter.Filter;

public class NotImpl extends FilterImpl {
	NotImpl(Filter filter) {
		super("NOT", filter);
	}
}
