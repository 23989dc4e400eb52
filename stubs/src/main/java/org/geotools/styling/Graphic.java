// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

public class Graphic {
	final ExternalGraphic externalGraphic;
	final Mark mark;
	final double opacity;
	final Double size;
	final double rotation;

	Graphic(ExternalGraphic externalGraphic, Mark mark, double opacity, Double size, double rotation) {
		this.externalGraphic = externalGraphic;
		this.mark = mark;
		this.opacity = opacity;
		this.size = size;
		this.rotation = rotation;
	}
}
