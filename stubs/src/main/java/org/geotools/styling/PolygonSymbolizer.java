// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

public class PolygonSymbolizer extends Symbolizer {
	final Stroke stroke;
	final Fill fill;

	PolygonSymbolizer(Stroke stroke, Fill fill, String geometryPropertyName) {
		super(geometryPropertyName);
		this.stroke = stroke;
		this.fill = fill;
	}
}
