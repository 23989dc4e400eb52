/*
 * Renders the layers of a GetMapRequest into one raster image written to a stream. The constructor
 * creates a StatDataStore and keeps the request. renderImage parses the bounding box, size, SRS
 * and format, and builds one GeoTools FeatureLayer per data result set with a style from
 * StyleUtils. It paints the layers with a StreamingRenderer onto a transparent image and encodes
 * the result with ImageIO. The data store and map content are disposed in a finally block at the
 * end of every renderImage call, and each stage's timing goes to the timing logger.
 */
package com.ibm.ioc.stat.rendering;

import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.ServerSideRenderingProcessingLogger;
import com.ibm.ioc.logger.ServerSideRenderingTimingLogger;
import com.ibm.ioc.stat.exceptions.IllegalStatArgumentException;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.geotools.geometry.jts.ReferencedEnvelope;
import org.geotools.map.FeatureLayer;
import org.geotools.map.MapContent;
import org.geotools.map.MapViewport;
import org.geotools.referencing.CRS;
import org.geotools.renderer.GTRenderer;
import org.geotools.renderer.lite.StreamingRenderer;
import org.geotools.styling.Style;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class MapRenderer {

	GetMapRequest request = null;

	private static final ISSLogger timingLogger = ServerSideRenderingTimingLogger
			.singleton();

	private static final ISSLogger logger = ServerSideRenderingProcessingLogger
			.singleton();

	StatDataStore dataStore;


	static String GET_MAP_STYLE_SERVICE_URL = null;

	static String GET_MAP_DEFAULT_STYLE_URL = null;

	/**
	 * Any exception from creating the data store is caught and logged only when trace is on;
	 * request is assigned after that step, so it stays null in that case.
	 */
	public MapRenderer(GetMapRequest getMapRequest) {

		String methodName = "GetMap";

		try {

			if (logger.isTraceEnabled()) {
				logger.traceEntry(MapRenderer.class, methodName);
			}

			dataStore = new StatDataStore();

			request = getMapRequest;

			if (logger.isTraceEnabled()) {
				if (dataStore != null) {
					if (logger.isTraceEnabled()) {
						logger.trace(MapRenderer.class, methodName, dataStore
								.getInfo().toString());
					}
				} else {
					if (logger.isTraceEnabled()) {
						logger.exception(MapRenderer.class, methodName,
								"Can't find available datastore!");
					}
				}
			}

		} catch (Exception e) {

			if (logger.isTraceEnabled()) {
				logger.exception(MapRenderer.class, methodName, e.getMessage());
			}

		}

		finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(MapRenderer.class, methodName);
			}
		}

	}

	public void renderImage(OutputStream outputStream) {

		String methodName = "renderImage";

		if (logger.isTraceEnabled()) {
			logger.traceEntry(MapRenderer.class, methodName);
		}

		double x1, x2;
		double y1, y2;
		String format;

		int width, height;
		String srs;

		/*
		 * Parse the request parameters.
		 */

		try {
			// Bbox order is minx, miny, maxx, maxy: 0,10,20,30 gives x1=0, y1=10, x2=20, y2=30.
			// Fewer than four entries, null entries or non-numbers fail here.
			x1 = Double.parseDouble(request.getBBox()[0]);
			y1 = Double.parseDouble(request.getBBox()[1]);
			x2 = Double.parseDouble(request.getBBox()[2]);
			y2 = Double.parseDouble(request.getBBox()[3]);

			width = Integer.parseInt(request.getWidth());
			height = Integer.parseInt(request.getHeight());
			srs = request.getSRS();
			format = request.getFormat();

		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.exception(MapRenderer.class, methodName,
						"Error initializing request parameters.");
			}
			if (logger.isTraceEnabled()) {
				logger.traceExit(MapRenderer.class, methodName);
			}
			// This is the only failure renderImage passes to its caller; errors after this point
			// are logged and swallowed.
			throw new IllegalStatArgumentException("Error initializing request parameters: " + e);
		}

		MapContent map = new MapContent();
		FeatureLayer layer = null;

		try {
			if (logger.isTraceEnabled()) {
				logger.trace(MapRenderer.class, methodName,
						"Parsing coordinate systems");
			}

			CoordinateReferenceSystem targetCRS = null;

			// Source features are always declared in the DB2 WGS84 system, while the viewport uses
			// targetCRS.
			CoordinateReferenceSystem epsg4326;

			/*
			 * Need to get the CRS for the SRS passed in, we have a list of some
			 * commonly used ones set up so we just hit that list. If there's no
			 * match go with the default
			 */
			epsg4326 = CRS.parseWKT(EPSGUtil.WKT_DB2_WGS84_SRS);

			// An SRS not found among SRS_MAP's keys is replaced by the WGS:84 key.
			if (!EPSGUtil.SRS_MAP.containsKey(srs))
				srs = "WGS:84";

			targetCRS = CRS
					.parseWKT(EPSGUtil.SRS_MAP.get(srs));

			// ReferencedEnvelope takes the x range then the y range, so the arguments are x1, x2,
			// y1, y2 rather than bbox order.
			ReferencedEnvelope mapBounds = new ReferencedEnvelope(x1, x2, y1,
					y2, targetCRS);

			/*
			 * Code here to measure time taken to add layers to map
			 */
			long startTime = System.nanoTime();

			// Layer i uses result set i, data source i and colour i; when there are fewer colours
			// than result sets, the missing ones stay null and StyleUtils receives null.
			int dataResultSetsLength = request.getDataResultSets().size();

			for (int i = 0; i < dataResultSetsLength; i++) {
				DataResultSet dataResultSet = request.getDataResultSet(i);

				StatFeatureSource source = dataStore.getFeatureSource(
						"", dataResultSet);

				source.setCoordinateReferenceSystem(epsg4326);

				source.setSchema(dataResultSet.getSchema());

				String defaultColourString = null;

				if (request.getDefaultColours().size() > i)
					defaultColourString = request.getDefaultColours()
							.get(i);

				Style layerStyle = StyleUtils.getStyle(
						request.getDataSources().get(i), defaultColourString);
				layer = new FeatureLayer(source, layerStyle);
				map.addLayer(layer);
			}

			long endTime = System.nanoTime();
			// Nanoseconds to seconds: 250,000,000 ns gives 0.25.
			double totalTime = (endTime - startTime) / 1000000000.0d;

			if (timingLogger.isTraceEnabled()) {
				timingLogger.trace(this, methodName,
						"Total time taken to set up layers - " + totalTime
								+ " seconds");
			}

			startTime = System.nanoTime();

			if (logger.isTraceEnabled()) {
				logger.trace(MapRenderer.class, methodName,
						"Generating renderer");
			}

			GTRenderer renderer = new StreamingRenderer();
			Map<RenderingHints.Key, Object> hintsMap = new HashMap<RenderingHints.Key, Object>();
			// Antialiasing stays on, while the colour, alpha and general rendering hints favour
			// speed.
			hintsMap.put(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			hintsMap.put(RenderingHints.KEY_COLOR_RENDERING,
					RenderingHints.VALUE_COLOR_RENDER_SPEED);
			hintsMap.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
					RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
			hintsMap.put(RenderingHints.KEY_RENDERING,
					RenderingHints.VALUE_RENDER_SPEED);

			RenderingHints hints = new RenderingHints(hintsMap);

			renderer.setJava2DHints(hints);

			renderer.setMapContent(map);

			MapViewport viewport = new MapViewport();

			viewport.setCoordinateReferenceSystem(targetCRS);

			viewport.setBounds(mapBounds);

			map.setViewport(viewport);

			if (logger.isTraceEnabled()) {
				logger.trace(MapRenderer.class, methodName, "Creating image");
			}

			// Width and height come straight from the request; a zero or negative size makes
			// BufferedImage throw, which the general catch logs.
			Rectangle imageBounds = new Rectangle(0, 0, width, height);
			BufferedImage image = new BufferedImage(imageBounds.width,
					imageBounds.height, BufferedImage.TYPE_4BYTE_ABGR);

			Graphics2D gr = image.createGraphics();

			/*
			 * Need to make sure we set all the pixels to be paintable here so
			 * we can overwrite them later.
			 */
			gr.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC));
			// With SRC, the fill writes this colour including its zero alpha, so every pixel
			// starts fully transparent; the opaque background colour does not affect fill.
			gr.setColor(new Color(255, 255, 255, 0));
			gr.setBackground(new Color(255, 255, 255));

			gr.fill(imageBounds);

			// SRC_OVER makes painted features blend over the transparent base instead of replacing
			// its pixels.
			gr.setComposite(AlphaComposite
					.getInstance(AlphaComposite.SRC_OVER));

			endTime = System.nanoTime();

			totalTime = (endTime - startTime) / 1000000000.0d;

			if (timingLogger.isTraceEnabled()) {
				timingLogger.trace(this, methodName,
						"Total time taken for paint setup - " + totalTime
								+ " seconds");
			}

			startTime = System.nanoTime();

			try {
				// The whole viewport is drawn onto the full image rectangle; the graphics context
				// is released even if painting fails.
				renderer.paint(gr, imageBounds, map.getViewport().getBounds());
			} finally {
				gr.dispose();
			}

			endTime = System.nanoTime();

			totalTime = (endTime - startTime) / 1000000000.0d;

			if (timingLogger.isTraceEnabled()) {
				timingLogger.trace(this, methodName,
						"Total time taken to paint tile - " + totalTime
								+ " seconds");
			}

			startTime = System.nanoTime();

			// The ImageIO format name is the part after the slash, so image/png gives png; a
			// format without a slash throws and nothing is written.
			ImageIO.write(image, format.trim().split("/")[1], outputStream);

			image.flush();

			endTime = System.nanoTime();

			totalTime = (endTime - startTime) / 1000000000.0d;

			if (timingLogger.isTraceEnabled()) {
				timingLogger.trace(this, methodName,
						"Total time taken to write tile to stream - "
								+ totalTime + " seconds");
			}

		} catch (IOException ioException) {
			logger.exception(MapRenderer.class, methodName,
					ioException.getMessage());
		} catch (Exception e) {
			logger.exception(MapRenderer.class, methodName, e);
		} finally {

			// Runs whether rendering succeeded or failed.
			dataStore.dispose();

			if (map != null) {
				map.dispose();
			}
			if (logger.isTraceEnabled()) {
				logger.traceExit(MapRenderer.class, methodName);
			}
		}
	}
}
