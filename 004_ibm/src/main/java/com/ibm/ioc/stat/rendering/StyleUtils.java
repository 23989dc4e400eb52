/*
 * Turns a DataSource's geometry, styles and rules into a GeoTools Style for server-side map
 * rendering. getStyle hands off to createStyle, which builds one filterless default rule and then
 * one filtered rule per usable APPEARANCE rule. Each filtered rule pairs a filter from
 * getApplicableFilter with a symbolizer coloured by the style that its target names. Criteria are
 * first rewritten by column type through getStringValue. For point sources, a coloured paddle PNG
 * and the source's icon are read from the ImagePath folder, merged by constructIcon, cached under
 * the JVM temp directory and then referenced as an external graphic.
 */
package com.ibm.ioc.stat.rendering;

import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.ServerSideRenderingProcessingLogger;
import com.ibm.ioc.sysprop.SyspropDataService;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.geotools.factory.CommonFactoryFinder;
import org.geotools.styling.DisplacementImpl;
import org.geotools.styling.FeatureTypeStyle;
import org.geotools.styling.Fill;
import org.geotools.styling.Graphic;
import org.geotools.styling.LineSymbolizer;
import org.geotools.styling.Mark;
import org.geotools.styling.PointSymbolizer;
import org.geotools.styling.PolygonSymbolizer;
import org.geotools.styling.Rule;
import org.geotools.styling.Stroke;
import org.geotools.styling.Style;
import org.geotools.styling.StyleFactory;
import org.opengis.filter.Filter;
import org.opengis.filter.FilterFactory;

/**
 * Builds GeoTools styles for a DataSource. It creates one catch-all rule from the "_base_" style,
 * then one rule per APPEARANCE rule that has a filter. Point sources get merged paddle icons
 * cached in the temp directory.
 */
public class StyleUtils {
	/**
	 * Shared logger; each method checks isTraceEnabled before writing entry and exit traces, so
	 * tracing costs nothing when it is off.
	 */
	private static final ISSLogger logger = ServerSideRenderingProcessingLogger.singleton();

	private static Class<StyleUtils> thisClass = StyleUtils.class;

	/**
	 * Both factories are created once when the class loads and are shared by every static method,
	 * so every Stroke, Fill, Rule and Filter built here comes from the same pair.
	 */
	static StyleFactory styleFactory = CommonFactoryFinder.getStyleFactory();
	static FilterFactory filterFactory = CommonFactoryFinder.getFilterFactory();


	/**
	 * Returns createStyle's result unchanged; defaultColour is only used when the source's
	 * geometry is POINT. The trace exit is written before createStyle runs.
	 */
	public static Style getStyle(com.ibm.ioc.datasource.DataSource ds, String defaultColour) {
		String methodName = "getStyle";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		if (logger.isTraceEnabled()) {
			logger.traceExit(thisClass, methodName);
		}
		return createStyle(ds, defaultColour);
	}

	/**
	 * Builds a fixed one-rule style with a blue 1-wide outline and an opaque cyan fill, taking no
	 * input from any DataSource.
	 */
	private static Style createPolygonStyle() {
		String methodName = "createPolygonStyle";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		Stroke stroke = styleFactory.createStroke(filterFactory.literal(Color.BLUE), filterFactory.literal(1), filterFactory.literal(1));
		Fill fill = styleFactory.createFill(filterFactory.literal(Color.CYAN), filterFactory.literal(1));

		PolygonSymbolizer sym = styleFactory.createPolygonSymbolizer(stroke, fill, null);
		Rule rule = styleFactory.createRule();
		rule.symbolizers().add(sym);

		FeatureTypeStyle fts = styleFactory.createFeatureTypeStyle(new Rule[] { rule });

		Style style = styleFactory.createStyle();
		style.featureTypeStyles().add(fts);

		if (logger.isTraceEnabled()) {
			logger.traceExit(thisClass, methodName);
		}

		return style;
	}

	/**
	 * Builds a fixed one-rule style that draws each point as a size-5 circle with a blue outline
	 * and a cyan fill.
	 */
	private static Style createPointStyle() {
		String methodName = "createPointStyle";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		Graphic gr = styleFactory.createDefaultGraphic();
	
		Mark mark = styleFactory.getCircleMark();
		mark.setStroke(styleFactory.createStroke(filterFactory.literal(Color.BLUE), filterFactory.literal(1)));
		mark.setFill(styleFactory.createFill(filterFactory.literal(Color.CYAN)));

		// The default graphic already holds a symbol, so it is cleared first to leave the circle
		// as the only one.
		gr.graphicalSymbols().clear();
		gr.graphicalSymbols().add(mark);
		gr.setSize(filterFactory.literal(5));

		PointSymbolizer sym = styleFactory.createPointSymbolizer(gr, null);
		Rule rule = styleFactory.createRule();
		rule.symbolizers().add(sym);

		FeatureTypeStyle fts = styleFactory.createFeatureTypeStyle(new Rule[] { rule });

		Style style = styleFactory.createStyle();
		style.featureTypeStyles().add(fts);

		if (logger.isTraceEnabled()) {
			logger.traceExit(thisClass, methodName);
		}

		return style;
	}

	/**
	 * Returns the first style named "_base_", or null after logging. createStyle reads fields from
	 * the result directly, so a line or area source, or a point source without a caller colour,
	 * needs a "_base_" style.
	 */
	private static com.ibm.ioc.datasource.Style getDefaultStyle(List<com.ibm.ioc.datasource.Style> styleList) {
		String methodName = "getDefaultStyle";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		com.ibm.ioc.datasource.Style defaultStyle = null;

		for (com.ibm.ioc.datasource.Style styleExpression : styleList) {
			// Do we have a case sensitive comparison here?
			if (styleExpression.name.equals("_base_")) {
				defaultStyle = styleExpression;
				break;
			}
		}

		if (defaultStyle == null) {
			logger.exception(StyleUtils.class, methodName, "No applicable default style found - " + styleList);
		}

		if (logger.isTraceEnabled()) {
			logger.traceExit(thisClass, methodName);
		}

		return defaultStyle;
	}

	/**
	 * A match on target stops the scan, while each "_base_" met on the way is kept as the
	 * fallback. For example, with [_base_, red] the target "red" gives red and "blue" gives
	 * _base_. The result is null only when the list has neither.
	 */
	private static com.ibm.ioc.datasource.Style getApplicableStyle(List<com.ibm.ioc.datasource.Style> styleList, String target) {
		String methodName = "getApplicableStyle";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		com.ibm.ioc.datasource.Style styleToApply = null;

		for (com.ibm.ioc.datasource.Style styleExpression : styleList) {
			if (styleExpression.name.equals("_base_")) {
				styleToApply = styleExpression;
				continue;
			}
			// Do we have a case sensitive comparison here?
			if (styleExpression.name.equals(target)) {
				styleToApply = styleExpression;
				break;
			}
		}

		if (styleToApply == null) {
			logger.exception(StyleUtils.class, methodName, "No applicable style or default found - " + styleList);
		}

		if (logger.isTraceEnabled()) {
			logger.traceExit(thisClass, methodName);
		}
		return styleToApply;
	}

	/**
	 * Criteria always go in as a string literal. RANGE_INCLUSIVE, RANGE_EXCLUSIVE and any other
	 * unlisted op are logged and give null, and createStyle then leaves that rule out.
	 */
	public static Filter getApplicableFilter(String propertyString, String criteria, com.ibm.ioc.datasource.Rule.Operation op) {
		String methodName = "getApplicableFilter";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		// Six comparison operations and three LIKE patterns return a filter straight away; every
		// other case breaks out and falls through to the null return.
		switch (op) {
		case EQUAL_TO:
			return filterFactory.equals(filterFactory.property(propertyString), filterFactory.literal(criteria));

		case NOT_EQUAL_TO:
			return filterFactory.notEqual(filterFactory.property(propertyString), filterFactory.literal(criteria));

		case GREATER_THAN:
			return filterFactory.greater(filterFactory.property(propertyString), filterFactory.literal(criteria));

		case LESS_THAN:
			return filterFactory.less(filterFactory.property(propertyString), filterFactory.literal(criteria));

		case GREATER_THAN_OR_EQUAL_TO:
			return filterFactory.greaterOrEqual(filterFactory.property(propertyString), filterFactory.literal(criteria));

		case LESS_THAN_OR_EQUAL_TO:
			return filterFactory.lessOrEqual(filterFactory.property(propertyString), filterFactory.literal(criteria));

		case RANGE_INCLUSIVE:
			logger.exception(StyleUtils.class, methodName, "Unhandled style condition RANGE_INCLUSIVE has been applied");
			break;

		case RANGE_EXCLUSIVE:
			logger.exception(StyleUtils.class, methodName, "Unhandled style condition RANGE_EXCLUSIVE has been applied");
			break;

		// Builds a LIKE pattern with '*' as the wildcard; for example, the criteria "North"
		// becomes "North*" here, "*North" for ENDS_WITH and "*North*" for CONTAINS.
		case STARTS_WITH: {
			String startsWithPattern = criteria + "*";
			return filterFactory.like(filterFactory.property(propertyString), startsWithPattern);
		}

		case ENDS_WITH: {
			String endsWithPattern = "*" + criteria;
			return filterFactory.like(filterFactory.property(propertyString), endsWithPattern);
		}

		case CONTAINS: {
			String containsPattern = "*" + criteria + "*";
			return filterFactory.like(filterFactory.property(propertyString), containsPattern);
		}
		default:
			logger.exception(StyleUtils.class, methodName, "Unknown expression type - " + op);
			break;
		}

		// Reached only by the cases that give no filter, so the trace exit is written just for
		// them.
		if (logger.isTraceEnabled()) {
			logger.traceExit(thisClass, methodName);
		}
		return null;
	}

	/**
	 * The outline is drawn in strokeColour at width 1 and opacity 1, and the interior in
	 * fillColour at full opacity.
	 */
	private static PolygonSymbolizer getPolygonSymbolizer(Color fillColour, Color strokeColour) {
		String methodName = "getPolygonSymbolizer";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		Stroke stroke = styleFactory.createStroke(filterFactory.literal(strokeColour), filterFactory.literal(1), filterFactory.literal(1));
		Fill fill = styleFactory.createFill(filterFactory.literal(fillColour), filterFactory.literal(1));
		PolygonSymbolizer polygonSymbolizer = styleFactory.createPolygonSymbolizer(stroke, fill, null);

		if (logger.isTraceEnabled()) {
			logger.traceExit(thisClass, methodName);
		}

		return polygonSymbolizer;
	}

	private static LineSymbolizer getLineSymbolizer(Color fillColour) {
		String methodName = "getLineSymbolizer";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		Stroke stroke = styleFactory.createStroke(filterFactory.literal(fillColour), filterFactory.literal(1), filterFactory.literal(1));
		// The stroke is drawn from the feature attribute named "geometry", so line features have
		// to carry their shape under that name.
		LineSymbolizer lineSymbolizer = styleFactory.createLineSymbolizer(stroke, "geometry");

		if (logger.isTraceEnabled()) {
			logger.traceExit(thisClass, methodName);
		}

		return lineSymbolizer;
	}

	/**
	 * The displacement argument is never read; each call in createStyle passes null.
	 */
	private static PointSymbolizer getPointSymbolizer(	String imageLocation,
														int imageSize,
														@SuppressWarnings("unused") DisplacementImpl displacement) {
		String methodName = "getPointSymbolizer";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		// we create an external graphic symbolizer
		Graphic iconImage = styleFactory.createDefaultGraphic();
		// clear the default mark - this clears out a graphicalSymbol automatically added as default
		iconImage.graphicalSymbols().clear();
		// The location is passed on exactly as given, including the null that createStyle holds
		// when building the icon failed, and it is always declared as PNG.
		iconImage.graphicalSymbols().add(styleFactory.createExternalGraphic(imageLocation, "image/png"));
		iconImage.setSize(filterFactory.literal(imageSize));
		PointSymbolizer pointSymbolizer = styleFactory.createPointSymbolizer(iconImage, null);

		if (logger.isTraceEnabled()) {
			logger.traceExit(thisClass, methodName);
		}

		return pointSymbolizer;
	}

	private static Style createStyle(DataSource ds, String defaultColour) {
		String methodName = "createStyle";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		// These folders are appended to the ImagePath system property by getIconFileLocation, so
		// they start with a slash.
		String normalPaddleIconsFolder = "/map_icons/paddles/normal/";
		String lightIconIconsFolder = "/map_icons/icons/light/";
		String darkIconIconsFolder = "/map_icons/icons/dark/";
		ArrayList<Rule> geotoolsStyleRules = new ArrayList<Rule>();
		// This rule has no filter and is always added first, so its symbolizer draws under those
		// of any matching rule added after it.
		Rule defaultStyleRule = styleFactory.createRule();

		defaultStyleRule.setFilter(null);
		String defaultColourString;

		// A caller colour wins only for points; for example, a "#FF0000" argument on a POINT
		// source is used ahead of the base style. Lines take the base style's line colour and
		// every other geometry takes its value colour.
		if (defaultColour != null && !defaultColour.equals("") && ds.geometry == DataSource.Geometry.POINT) {
			defaultColourString = defaultColour;
		} else if (ds.geometry == DataSource.Geometry.LINESTRING || ds.geometry == DataSource.Geometry.MULTILINESTRING) {
			defaultColourString = getDefaultStyle(ds.styles).line;
		} else {
			defaultColourString = getDefaultStyle(ds.styles).value;
		}

		// Trimming prepended '#', if exists.
		defaultColourString = defaultColourString.startsWith("#") ? defaultColourString.substring(1) : defaultColourString;

		DisplacementImpl iconDisplacement = new DisplacementImpl(filterFactory.literal(10), filterFactory.literal(10));
		iconDisplacement.setFilterFactory(filterFactory);

		// default style for unclassified features
		switch (ds.geometry) {
		case ALL:
		case MULTIPOINT:
		case POLYGON:
		case MULTIPOLYGON:
			// create polygon rule and add to default
			PolygonSymbolizer defaultAreaSymboliser = getPolygonSymbolizer(Color.decode('#' + defaultColourString), Color.decode("#000000"));
			defaultStyleRule.symbolizers().add(defaultAreaSymboliser);
			break;
		case POINT:
				// For the colour "FF0000" this looks for "FF0000_markerpaddle.png" in the normal
				// paddle folder.
				String paddleFilename = defaultColourString + "_markerpaddle.png";
				String paddleLocationUrl = getIconFileLocation(paddleFilename, normalPaddleIconsFolder);
				// Light paddles get an icon from the dark folder and dark paddles an icon from the
				// light folder, as judged by isLight.
				String foregroundIconLocationUrl = getIconFileLocation(ds.icon, isLight(defaultColourString) ? darkIconIconsFolder : lightIconIconsFolder);
				int paddleSize = 50;
				String mergedIconPath = null;
				// On an IOException the error is logged, mergedIconPath stays null and a
				// symbolizer is still added with that null location.
				try {
					mergedIconPath = "file:///" + constructIcon(paddleLocationUrl, paddleFilename, foregroundIconLocationUrl, ds.icon);
				} catch (IOException e) {
					logger.exception(thisClass, methodName, e);
				}
				// create point rule and add to default
				PointSymbolizer defaultSymbolizer = getPointSymbolizer(mergedIconPath, paddleSize, null);
				defaultStyleRule.symbolizers().add(defaultSymbolizer);
			
			break;
		case LINESTRING:
		case MULTILINESTRING:
			LineSymbolizer defaultLineSymboliser = getLineSymbolizer(Color.decode('#' + defaultColourString));
			defaultStyleRule.symbolizers().add(defaultLineSymboliser);
			break;
		default:
			break;
		}

		// The default rule is added even when the switch above added no symbolizer to it.
		geotoolsStyleRules.add(defaultStyleRule);

		if (ds.rules != null && ds.rules.size() != 0) {
			// for each data rule
			for (com.ibm.ioc.datasource.Rule rule : ds.rules) {
				Rule styleRule = styleFactory.createRule();
				if (rule.type != com.ibm.ioc.datasource.Rule.Type.APPEARANCE) {
					continue;
				}

				// Maps the rule's source column name to the attribute name the features carry; the
				// result is null when no column matches.
				String propertyString = getColumnPropertyName(ds.columns, rule.property);
				Column.Type columnType = getPropertyType(rule.property, ds.columns);
				// need to normalise rule criteria depending on type
				rule.criteria = getStringValue(columnType, rule.criteria);
				// Setting the filter for this rule to be the one specified by
				// the getApplicableFilter(...) method
				styleRule.setFilter(getApplicableFilter(propertyString, rule.criteria, rule.operation));
				// A null filter would match every feature, so a rule whose operation gives none
				// (a range, say) is left out.
				if (styleRule.getFilter() == null) {
					continue;
				}

				// style for this rule (which may be default)
				com.ibm.ioc.datasource.Style styleToApply = getApplicableStyle(ds.styles, rule.target);
				switch (ds.geometry) {
				case ALL:
				case MULTIPOINT:
				case POLYGON:
				case MULTIPOLYGON:
					// Unlike the default rule, these colours go to Color.decode as stored, so they
					// need a prefix that Color.decode accepts, such as "#00FF00".
					PolygonSymbolizer areaSymboliser = getPolygonSymbolizer(Color.decode(styleToApply.value), Color.decode(styleToApply.line));
					styleRule.symbolizers().add(areaSymboliser);
					break;
				case POINT:
					// set rule name

					styleRule.setName(rule.target);
					// Removes every '#', so "#00FF00" names the paddle "00FF00_markerpaddle.png"
					// and isLight receives six bare hex digits.
					String paddleColour = styleToApply.value.replace("#", "");
					String paddleFilename = paddleColour + "_markerpaddle.png";
					String paddleLocationUrl = getIconFileLocation(paddleFilename, normalPaddleIconsFolder);
					String foregroundIconLocationUrl = getIconFileLocation(ds.icon, isLight(paddleColour) ? darkIconIconsFolder : lightIconIconsFolder);
					String mergedIconPath = null;
					try {
						mergedIconPath = "file:///" + constructIcon(paddleLocationUrl, paddleFilename, foregroundIconLocationUrl, ds.icon);
					} catch (IOException e) {
						logger.exception(thisClass, methodName, e);
					}
					int paddleSize = 50;

					PointSymbolizer paddleSymbolizer = getPointSymbolizer(mergedIconPath, paddleSize, null);
					styleRule.symbolizers().add(paddleSymbolizer);
					
					break;
				case LINESTRING:
				case MULTILINESTRING:
					LineSymbolizer lineSymboliser = getLineSymbolizer(Color.decode(styleToApply.line));
					styleRule.symbolizers().add(lineSymboliser);
					break;
				default:
					break;
				}

				geotoolsStyleRules.add(styleRule);
			}
		}

		// Rule order in the array is the drawing order: the default rule first, then the rules in
		// the order of ds.rules.
		Rule[] ruleArray = new Rule[geotoolsStyleRules.size()];
		ruleArray = geotoolsStyleRules.toArray(ruleArray);

		FeatureTypeStyle fts = styleFactory.createFeatureTypeStyle(ruleArray);
		Style style = styleFactory.createStyle();
		style.featureTypeStyles().add(fts);

		if (logger.isTraceEnabled()) {
			logger.traceExit(thisClass, methodName);
		}

		return style;
	}

	/**
	 * Source names are matched case-sensitively, while getPropertyType matches them ignoring case.
	 * A MINIMAL column with the target "event_type name" gives "EVENTTYPENAME"; other categories
	 * just upper-case their first target name.
	 */
	private static String getColumnPropertyName(List<Column> columns, String property) {
		// get the sql property or string name for this column
		String methodName = "getColumnPropertyName";
		for (Column col : columns) {
			if (property.equals(col.sourceName)) {
				if (col.category.equals(Column.Category.KEY)) {
					// A KEY column with no target names is skipped, so the search goes on to later
					// columns and may end in null.
					if(col.targetNames.isEmpty())
						continue;
					// use the first target name
					return col.targetNames.get(0).toUpperCase();
				} else if (col.category.equals(Column.Category.MINIMAL))
					return col.targetNames.get(0).toUpperCase().replace("_", "").replace(" ", "");
				else
					return col.targetNames.get(0).toUpperCase();
			}
		}
		return null;
	}

	private static String getIconFileLocation(String iconName, String relativeFolder) {
		String methodName = "getIconFileLocation";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		// The icon root comes from the "ImagePath" system property and is joined to the folder and
		// file name with no separator added.
		String imageFolderPath = SyspropDataService.singleton().get(null, null, null, "ImagePath").value;
		String fullImagePath = (imageFolderPath + relativeFolder) + iconName;

		// Missing paths and directories both fail isFile; they are logged and give null, which
		// constructIcon later reports as an IOException.
		if ((new File(fullImagePath)).isFile()) {
			if(logger.isTraceEnabled())
				logger.traceExit(thisClass, methodName);
			return fullImagePath;
		} else {
			logger.exception(StyleUtils.class, methodName, "Could not load image on this machine at path " + fullImagePath);
		}

		if(logger.isTraceEnabled())
			logger.traceExit(thisClass, methodName);
		return null;
	}

	private static String constructIcon(String paddlePath, String paddleName, String iconPath, String iconName) throws IOException {
		String methodName = "constructIcon";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		// Locating temp directory and storing files there if it does not exists
		String tempDirectory = System.getProperty("java.io.tmpdir");
		// Adds the separator unless the temp path already ends with "//", so the file name can be
		// appended directly.
		if (!tempDirectory.endsWith("//")) {
			tempDirectory += "//";
		}

		// For example, "FF0000_markerpaddle.png" with the icon "alarm.png" is cached as
		// "FF0000_markerpaddle.png_alarm.png", so each pair of paddle and icon is merged only
		// once.
		String iconFilePath = (tempDirectory + paddleName) + "_" + iconName;

		// Creating a File object to merged image
		File mergedIconFile = new File(iconFilePath);

		// Checking if file already exists in localstorage. If so, return path
		if (mergedIconFile.exists()) {
			// A cache hit returns before the source paths are checked, so an existing merged file
			// is reused even when its paddle or icon can no longer be found.
			return mergedIconFile.getPath();
		}

		// reading original icon images
		BufferedImage paddleImage = null;

		// A null path from getIconFileLocation (no such file) is thrown as an IOException, like an
		// unreadable file, so createStyle logs it and goes on with a null location.
		if (paddlePath == null || iconPath == null) {
			throw new IOException("Could not load image " + (paddlePath == null ? paddleName : iconName));
		}
		// Both images must be readable here, because their sizes are read directly below.
		paddleImage = ImageIO.read(new File(paddlePath));

		BufferedImage iconImage = ImageIO.read(new File(iconPath));

		// get max size of image
		int width = Math.max(paddleImage.getWidth(), iconImage.getWidth());
		// The canvas is as wide and as tall as the larger of the two images; a 50x60 paddle with a
		// 20x20 icon gives a 50x60 canvas. Both images are drawn at fixed pixel offsets, and
		// anything falling outside the canvas is clipped.
		int height = Math.max(paddleImage.getHeight(), iconImage.getHeight());

		// create a buffered image with transparency
		BufferedImage combined = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

		// create a graphics context
		Graphics2D combinedIconGraphic = (Graphics2D) combined.getGraphics();

		// Drawing paddle as base icon
		combinedIconGraphic.drawImage(paddleImage, 4, -7, null);
		// Drawing small icon in center of paddle icon
		combinedIconGraphic.drawImage(iconImage, 29, 18, null);

		// The merged PNG stays in the temp directory after the JVM exits, and later calls reuse it
		// through the existence check above.
		ImageIO.write(combined, "PNG", mergedIconFile);

		// dispose the context to free up resources
		combinedIconGraphic.dispose();

		if(logger.isTraceEnabled())
			logger.traceExit(thisClass, methodName);
		return mergedIconFile.getPath();
	}

	// Decides from the perceived brightness of an RRGGBB colour whether it is light
	private static boolean isLight(String colour) {
		String methodName = "isLight";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(thisClass, methodName);
		}

		// Expects exactly six hex digits with no '#'; a shorter string makes substring or parseInt
		// throw.
		int red = Integer.parseInt(colour.substring(0, 2), 16);
		int green = Integer.parseInt(colour.substring(2, 4), 16);
		int blue = Integer.parseInt(colour.substring(4), 16);
		double brightness = Math.sqrt(red * red * .241 + green * green * .691 + blue * blue * .068);
		// For example, "FFFFFF" gives sqrt(255²×1.0)=255, so it is light. "00FF00" gives
		// sqrt(65025×.691)≈212, also light. "0000FF" gives sqrt(65025×.068)≈66, so it is dark.
		if (brightness > 130) {
			if(logger.isTraceEnabled())
				logger.traceExit(thisClass, methodName);
			return true;
		}
		if(logger.isTraceEnabled())
			logger.traceExit(thisClass, methodName);
		return false;
	}

	private enum StyleType {POLYGON, POINT};

	/**
	 * Returns the type of the first column whose source name matches ignoring case, or null when
	 * none matches.
	 */
	private static Column.Type getPropertyType(String propertyString, List<Column> columns) {
		for (Column column : columns) {
			// case-insensitive match on the source name
			if (column.sourceName.equalsIgnoreCase(propertyString))
				return column.type;
		}
		return null;
	}

	// Depending on the type of the column in question, it will return a
	// string literal that the GEOTools filter will understand. For time, date
	// and timestamp columns the value is converted to milliseconds.
	private static String getStringValue(Column.Type type, String valueToConvert) {
		String methodName = "getStringValue";
		// The type must be non-null, because switching on a null enum throws NullPointerException,
		// so rule.property has to match a column.
		switch (type) {
		case TIME:
			// Time.valueOf accepts only hh:mm:ss and throws IllegalArgumentException for anything
			// else, which is not caught here; the milliseconds come from the default time zone.
			long t = Time.valueOf(valueToConvert).getTime();
			return Long.toString(t);
		case DATE:
			// Uses the default locale's MEDIUM form read as GMT; in a US English locale, "Jan 2,
			// 1970" parses to 86400000.
			DateFormat sampleDateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM);
			sampleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			t = 0;
			try {
				t = sampleDateFormat.parse(valueToConvert).getTime();
			} catch (ParseException e) {
				// t stays 0 on parse failure
				logger.exception(thisClass, methodName, e);
			}
			return Long.toString(t);
		case TIMESTAMP:
			// hh is the hour in 1 to 12 that the AM/PM marker completes, and month names are read
			// in the default locale.
			sampleDateFormat =  new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a");
			// For example, "Jan 01, 1970 12:00:01 AM" parses to 1000, because 12 AM is hour zero.
			sampleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			t = 0;
			try {
				t = sampleDateFormat.parse(valueToConvert).getTime();
			} catch (ParseException e) {
				// t stays 0 on parse failure
				logger.exception(thisClass, methodName, e);
			}
			return Long.toString(t);
		default:
			// Every other column type passes its criteria through unchanged.
			return valueToConvert;
		}
	}
}
