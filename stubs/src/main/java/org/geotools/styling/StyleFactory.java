// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

public class StyleFactory {
	private static Object literal(org.opengis.filter.expression.Expression e) {
		return e == null ? null : ((org.geotools.filter.ExpressionImpl) e).getValue();
	}

	private static double number(org.opengis.filter.expression.Expression e, double dflt) {
		Object v = literal(e);
		return v == null ? dflt : Double.parseDouble(String.valueOf(v));
	}

	private static java.awt.Color color(org.opengis.filter.expression.Expression e) {
		Object v = literal(e);
		return v instanceof java.awt.Color ? (java.awt.Color) v : java.awt.Color.decode(String.valueOf(v));
	}

	public Stroke createStroke(org.opengis.filter.expression.Expression color, org.opengis.filter.expression.Expression width) {
		return new Stroke(color(color), number(width, 1));
	}

	/** The opacity of a stroke is not kept (SLD output and drawing use opaque strokes). */
	public Stroke createStroke(org.opengis.filter.expression.Expression color, org.opengis.filter.expression.Expression width,
			org.opengis.filter.expression.Expression opacity) {
		return createStroke(color, width);
	}

	public Fill createFill(org.opengis.filter.expression.Expression color) {
		return new Fill(color(color), 1.0);
	}

	public Fill createFill(org.opengis.filter.expression.Expression color, org.opengis.filter.expression.Expression opacity) {
		return new Fill(color(color), number(opacity, 1));
	}

	public PolygonSymbolizer createPolygonSymbolizer(Stroke stroke, Fill fill, String geometryPropertyName) {
		return new PolygonSymbolizer(stroke, fill, geometryPropertyName);
	}

	public LineSymbolizer createLineSymbolizer(Stroke stroke, String geometryPropertyName) {
		return new LineSymbolizer(stroke, geometryPropertyName);
	}

	public PointSymbolizer createPointSymbolizer(Graphic graphic, String geometryPropertyName) {
		return new PointSymbolizer(graphic, geometryPropertyName);
	}

	/** A rule with no filter and no symbolizer, for all scales. */
	public Rule createRule() {
		// Here NaN marks an unbounded scale, so SLDTransformer writes neither scale element;
		// GeoTools' own rules instead default to a minimum of 0 and a maximum of positive
		// infinity.
		return new Rule(new Symbolizer[0], Double.NaN, Double.NaN);
	}

	public FeatureTypeStyle createFeatureTypeStyle(Rule[] rules) {
		FeatureTypeStyle fts = new FeatureTypeStyle();
		fts.rules().addAll(java.util.Arrays.asList(rules));
		return fts;
	}

	/** A square mark of size 6 (GeoTools' default graphic). */
	public Graphic createDefaultGraphic() {
		return new Graphic(null, new Mark("square", new Fill(java.awt.Color.GRAY, 1.0), new Stroke(java.awt.Color.BLACK, 1.0)), 1.0, 6.0, 0.0);
	}

	public Mark getCircleMark() {
		return new Mark("circle", new Fill(java.awt.Color.GRAY, 1.0), new Stroke(java.awt.Color.BLACK, 1.0));
	}

	public ExternalGraphic createExternalGraphic(String uri, String format) {
		return new ExternalGraphic(uri, format);
	}

	public FeatureTypeStyle createFeatureTypeStyle() {
		return new FeatureTypeStyle();
	}

	public Style createStyle() {
		return new Style();
	}

	public NamedLayer createNamedLayer() {
		return new NamedLayer();
	}

	public StyledLayerDescriptor createStyledLayerDescriptor() {
		return new StyledLayerDescriptor();
	}
}
