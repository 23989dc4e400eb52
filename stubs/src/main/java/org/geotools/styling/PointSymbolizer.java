// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

public class PointSymbolizer extends Symbolizer {
	final Graphic graphic;

	PointSymbolizer(Graphic graphic, String geometryPropertyName) {
		super(geometryPropertyName);
		this.graphic = graphic;
	}
}
