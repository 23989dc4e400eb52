// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

import java.awt.Color;

public class Fill {
	final Color color;
	final double opacity;

	Fill(Color color, double opacity) {
		this.color = color;
		this.opacity = opacity;
	}
}
