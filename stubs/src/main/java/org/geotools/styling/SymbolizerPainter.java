// Stand-in for GeoTools (not served on Maven Central): the feature, data store, map and renderer types
// that the stat map rendering (004 stat.rendering) uses; StreamingRenderer draws with Java2D.
package org.geotools.styling;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/** Draws one symbolizer of a rule for a JTS geometry (world coordinates mapped by worldToScreen). */
public final class SymbolizerPainter {
	private SymbolizerPainter() {
	}

	public static void paint(Graphics2D g, Symbolizer s, Geometry geometry, AffineTransform worldToScreen) {
		for (int i = 0; i < geometry.getNumGeometries(); i++) {
			Geometry part = geometry.getGeometryN(i);
			if (s instanceof PolygonSymbolizer && part instanceof Polygon) {
				PolygonSymbolizer ps = (PolygonSymbolizer) s;
				Shape shape = worldToScreen.createTransformedShape(polygon((Polygon) part));
				if (ps.fill != null) {
					g.setColor(withOpacity(ps.fill.color, ps.fill.opacity));
					g.fill(shape);
				}
				stroke(g, ps.stroke, shape);
			} else if (s instanceof LineSymbolizer && !(part instanceof Point)) {
				LineSymbolizer ls = (LineSymbolizer) s;
				// For a polygon, a line symbolizer strokes only the outer ring here; GeoTools'
				// renderer strokes the interior rings as well.
				Geometry line = part instanceof Polygon ? ((Polygon) part).getExteriorRing() : part;
				if (line instanceof LineString)
					stroke(g, ls.stroke, worldToScreen.createTransformedShape(path(((LineString) line).getCoordinates(), false)));
			} else if (s instanceof PointSymbolizer) {
				Point p = part instanceof Point ? (Point) part : part.getCentroid();
				Point2D at = worldToScreen.transform(new Point2D.Double(p.getX(), p.getY()), null);
				graphic(g, ((PointSymbolizer) s).graphic, at);
			}
		}
	}

	private static Color withOpacity(Color c, double opacity) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), (int) Math.round(255 * Math.max(0, Math.min(1, opacity))));
	}

	private static void stroke(Graphics2D g, Stroke stroke, Shape shape) {
		if (stroke == null)
			return;
		g.setColor(stroke.color);
		g.setStroke(new BasicStroke((float) stroke.width));
		g.draw(shape);
	}

	private static Path2D path(Coordinate[] coords, boolean close) {
		Path2D.Double path = new Path2D.Double();
		for (int i = 0; i < coords.length; i++) {
			if (i == 0)
				path.moveTo(coords[i].x, coords[i].y);
			else
				path.lineTo(coords[i].x, coords[i].y);
		}
		if (close)
			path.closePath();
		return path;
	}

	private static Path2D polygon(Polygon polygon) {
		Path2D path = path(polygon.getExteriorRing().getCoordinates(), true);
		path.setWindingRule(Path2D.WIND_EVEN_ODD);
		for (int i = 0; i < polygon.getNumInteriorRing(); i++)
			path.append(path(polygon.getInteriorRingN(i).getCoordinates(), true), false);
		return path;
	}

	private static void graphic(Graphics2D g, Graphic graphic, Point2D at) {
		double size = graphic.size == null ? 6 : graphic.size;
		Object symbol = graphic.graphicalSymbols.isEmpty() ? (graphic.externalGraphic != null ? graphic.externalGraphic : graphic.mark)
				: graphic.graphicalSymbols.get(0);
		if (symbol instanceof ExternalGraphic && ((ExternalGraphic) symbol).uri != null) {
			try {
				BufferedImage icon = ImageIO.read(new URL(((ExternalGraphic) symbol).uri));
				if (icon != null) {
					double w = size * icon.getWidth() / Math.max(icon.getWidth(), icon.getHeight());
					double h = size * icon.getHeight() / Math.max(icon.getWidth(), icon.getHeight());
					g.drawImage(icon, (int) Math.round(at.getX() - w / 2), (int) Math.round(at.getY() - h / 2), (int) Math.round(w), (int) Math.round(h), null);
					return;
				}
			} catch (Exception e) {
				// an icon that can't be read is drawn as a circle mark
			}
		}
		// With no usable symbol, this stub falls back to a gray circle; GeoTools, following SLD,
		// draws a gray square with a black outline in that case.
		Mark mark = symbol instanceof Mark ? (Mark) symbol : new Mark("circle", new Fill(Color.GRAY, 1.0), new Stroke(Color.BLACK, 1.0));
		Shape shape = "square".equals(mark.wellKnownName) ? new Rectangle2D.Double(at.getX() - size / 2, at.getY() - size / 2, size, size)
				: new Ellipse2D.Double(at.getX() - size / 2, at.getY() - size / 2, size, size);
		if (mark.fill != null) {
			g.setColor(withOpacity(mark.fill.color, mark.fill.opacity * graphic.opacity));
			g.fill(shape);
		}
		stroke(g, mark.stroke, shape);
	}
}
