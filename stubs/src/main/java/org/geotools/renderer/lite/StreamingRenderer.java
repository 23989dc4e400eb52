// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.renderer.lite;

import com.vividsolutions.jts.geom.Geometry;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import org.geotools.data.FeatureReader;
import org.geotools.filter.FilterImpl;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.map.FeatureLayer;
import org.geotools.map.MapContent;
import org.geotools.renderer.GTRenderer;
import org.geotools.styling.FeatureTypeStyle;
import org.geotools.styling.Rule;
import org.geotools.styling.Symbolizer;
import org.geotools.styling.SymbolizerPainter;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/**
 * Draws each layer's features with the symbolizers of the rules whose filter accepts them, the
 * map area scaled onto the paint area (x to the right, y up). No reprojection: the coordinates are
 * drawn in the viewport's units.
 */
public class StreamingRenderer implements GTRenderer {
	private RenderingHints hints;
	private MapContent mapContent;

	public void setJava2DHints(RenderingHints hints) {
		this.hints = hints;
	}

	public void setMapContent(MapContent mapContent) {
		this.mapContent = mapContent;
	}

	public void paint(Graphics2D graphics, Rectangle paintArea, ReferencedEnvelope mapArea) {
		if (hints != null)
			graphics.addRenderingHints(hints);
		AffineTransform worldToScreen = new AffineTransform();
		worldToScreen.translate(paintArea.getX(), paintArea.getY() + paintArea.getHeight());
		worldToScreen.scale(paintArea.getWidth() / mapArea.getWidth(), -paintArea.getHeight() / mapArea.getHeight());
		worldToScreen.translate(-mapArea.getMinX(), -mapArea.getMinY());
		for (FeatureLayer layer : mapContent.layers()) {
			try {
				FeatureReader<SimpleFeatureType, SimpleFeature> reader = layer.getFeatureSource().getReader();
				try {
					while (reader.hasNext()) {
						SimpleFeature feature = reader.next();
						if (feature == null || !(feature.getDefaultGeometry() instanceof Geometry))
							continue;
						Geometry geometry = (Geometry) feature.getDefaultGeometry();
						if (!mapArea.intersects(geometry.getEnvelopeInternal()))
							continue;
						for (FeatureTypeStyle fts : layer.getStyle().featureTypeStyles())
							for (Rule rule : fts.rules())
								if (rule.getFilter() == null || ((FilterImpl) rule.getFilter()).evaluate(feature.getProperties()))
									for (Symbolizer s : rule.symbolizers())
										SymbolizerPainter.paint(graphics, s, geometry, worldToScreen);
					}
				} finally {
					reader.close();
				}
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
