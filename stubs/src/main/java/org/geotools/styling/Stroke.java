// Stand-in for GeoTools styling (org.geotools.styling), written to SLD 1.0 XML by SLDTransformer.
package org.geotools.styling;

import java.awt.Color;

public class Stroke {
	final Color color;
	final double width;

	Stroke(Color color, double width) {
		this.color = color;
		this.width = width;
	}
}
