// Stand-in for GeoTools' org.geotools.factory.CommonFactoryFinder: hands out the stand-in filter
// and style factories.
package org.geotools.factory;

import org.geotools.filter.FilterFactoryImpl;
import org.geotools.styling.StyleFactory;
import org.opengis.filter.FilterFactory;
import org.opengis.filter.FilterFactory2;

public class CommonFactoryFinder {
	/**
	 * The hints are ignored here, whereas GeoTools uses them to pick among registered filter
	 * factories.
	 */
	public static FilterFactory getFilterFactory(Hints hints) {
		return new FilterFactoryImpl();
	}

	public static FilterFactory getFilterFactory() {
		return new FilterFactoryImpl();
	}

	public static FilterFactory2 getFilterFactory2() {
		return new FilterFactoryImpl();
	}

	public static StyleFactory getStyleFactory() {
		return new StyleFactory();
	}
}
