// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.renderer;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.map.MapContent;

/** Draws a map content onto a graphics. */
public interface GTRenderer {
	void setJava2DHints(RenderingHints hints);

	void setMapContent(MapContent mapContent);

	void paint(Graphics2D graphics, Rectangle paintArea, ReferencedEnvelope mapArea);
}
