// Stand-in for GeoTools' org.geotools.factory.GeoTools (default hints only).
package org.geotools.factory;

public class GeoTools {
	public static Hints getDefaultHints() {
		return new Hints();
	}
}
