// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

public abstract class Symbolizer {
	final String geometryPropertyName;

	Symbolizer(String geometryPropertyName) {
		this.geometryPropertyName = geometryPropertyName;
	}
}
