// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

public class LineSymbolizer extends Symbolizer {
	final Stroke stroke;

	LineSymbolizer(Stroke stroke, String geometryPropertyName) {
		super(geometryPropertyName);
		this.stroke = stroke;
	}
}
