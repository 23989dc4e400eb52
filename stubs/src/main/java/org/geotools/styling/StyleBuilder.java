// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

import java.awt.Color;

public class StyleBuilder {
	/** A rule drawn between the two scale denominators (NaN: no bound). */
	public Rule createRule(Symbolizer symbolizer, double minScaleDenominator, double maxScaleDenominator) {
		return new Rule(new Symbolizer[] { symbolizer }, minScaleDenominator, maxScaleDenominator);
	}

	public Mark createMark(String wellKnownName, Color fillColor) {
		return new Mark(wellKnownName, createFill(fillColor, 1.0), createStroke(Color.BLACK, 1.0));
	}

	public ExternalGraphic createExternalGraphic(String uri, String format) {
		return new ExternalGraphic(uri, format);
	}

	/** A graphic at the default opacity (1), size (none: the symbol's own) and rotation (0). */
	public Graphic createGraphic(ExternalGraphic externalGraphic, Mark mark, Object symbol) {
		return new Graphic(externalGraphic, mark, 1.0, null, 0.0);
	}

	public Graphic createGraphic(ExternalGraphic externalGraphic, Mark mark, Object symbol, double opacity,
			Double size, double rotation) {
		return new Graphic(externalGraphic, mark, opacity, size, rotation);
	}

	public PointSymbolizer createPointSymbolizer(Graphic graphic, String geometryPropertyName) {
		return new PointSymbolizer(graphic, geometryPropertyName);
	}

	public Stroke createStroke(Color color, double width) {
		return new Stroke(color, width);
	}

	public LineSymbolizer createLineSymbolizer(Stroke stroke, String geometryPropertyName) {
		return new LineSymbolizer(stroke, geometryPropertyName);
	}

	public Fill createFill(Color color, double opacity) {
		return new Fill(color, opacity);
	}

	public PolygonSymbolizer createPolygonSymbolizer(Stroke stroke, Fill fill, String geometryPropertyName) {
		return new PolygonSymbolizer(stroke, fill, geometryPropertyName);
	}
}
