// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

public class Graphic {
	final ExternalGraphic externalGraphic;
	final Mark mark;
	final double opacity;
	Double size;
	final double rotation;

	/** The marks and external graphics drawn (first one drawable wins); empty: mark / externalGraphic. */
	final java.util.List<Object> graphicalSymbols = new java.util.ArrayList<Object>();

	public java.util.List<Object> graphicalSymbols() {
		return graphicalSymbols;
	}

	/** The size in pixels, a literal expression. */
	public void setSize(org.opengis.filter.expression.Expression size) {
		Object v = ((org.geotools.filter.ExpressionImpl) size).getValue();
		this.size = v == null ? null : Double.valueOf(String.valueOf(v));
	}

	Graphic(ExternalGraphic externalGraphic, Mark mark, double opacity, Double size, double rotation) {
		this.externalGraphic = externalGraphic;
		this.mark = mark;
		this.opacity = opacity;
		this.size = size;
		this.rotation = rotation;
	}
}
