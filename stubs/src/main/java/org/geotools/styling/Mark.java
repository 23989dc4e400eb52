// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

public class Mark {
	final String wellKnownName;
	Fill fill;
	Stroke stroke;

	Mark(String wellKnownName, Fill fill, Stroke stroke) {
		this.wellKnownName = wellKnownName;
		this.fill = fill;
		this.stroke = stroke;
	}

	public void setFill(Fill fill) {
		this.fill = fill;
	}

	public void setStroke(Stroke stroke) {
		this.stroke = stroke;
	}

	public Fill getFill() {
		return fill;
	}
}
