/*
 * Turns one asset-style row and a set of score color ranges into an SLD XML string with GeoTools.
 * The constructor copies the style fields from the map and drains the score result set into a list
 * of ranges, so each instance reads that result set once. toSLD then emits one or two rules per
 * range, each filtered on the score column, with a symbolizer chosen by geometry type: point, line
 * or polygon. Point symbolizers also write recolored icon files under contextRootRealPath when
 * they are not already there, and reference them by URL under contextRootUrl.
 */
package com.ibm.ife.service.style;

import com.ibm.ife.service.db.NamedParameterResultSet;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.geotools.factory.CommonFactoryFinder;
import org.geotools.styling.ExternalGraphic;
import org.geotools.styling.FeatureTypeStyle;
import org.geotools.styling.Fill;
import org.geotools.styling.Graphic;
import org.geotools.styling.LineSymbolizer;
import org.geotools.styling.Mark;
import org.geotools.styling.NamedLayer;
import org.geotools.styling.PointSymbolizer;
import org.geotools.styling.PolygonSymbolizer;
import org.geotools.styling.Rule;
import org.geotools.styling.SLDTransformer;
import org.geotools.styling.Stroke;
import org.geotools.styling.Style;
import org.geotools.styling.StyleBuilder;
import org.geotools.styling.StyleFactory;
import org.geotools.styling.StyledLayerDescriptor;
import org.geotools.styling.Symbolizer;
import org.opengis.filter.Filter;
import org.opengis.filter.FilterFactory2;

/**
 * StyleParser converter styles to sld xml
 * 
 */
public class StyleParser {
	
	/**
	 * Base of the icon URLs written into the SLD; generated icons are addressed as this plus
	 * "/icons/generate/" plus the file name.
	 */
	private static String contextRootUrl = "https://localhost:9443/ibm/ife/aha/api";
	private static String iconPath = "/icons/";
	/**
	 * File-system root under which generated icons are written and source icons are read; it is
	 * public and static, so one value is shared by all instances.
	 */
	public static String contextRootRealPath = "";
	
	private StyleBuilder sb = new StyleBuilder();
	private FilterFactory2 filterFactor = CommonFactoryFinder.getFilterFactory2();

	private Map<String, Object> resourceTypeStyleData;
	@SuppressWarnings("rawtypes")
	private NamedParameterResultSet scoreStylesData;

	private Short geoType;
	private String shape;
	private Double minSize;
	private Double maxSize;
	private Double devideScale;
	private Double minScale;
	private Double maxScale;
	/**
	 * Filled by parseScoreStyle in result-set order, which is also the order of the emitted rules.
	 */
	private List<ScoreRange> scoreRanges;
	/**
	 * Geometry property name referenced by every symbolizer.
	 */
	private static String geoField = "GEOMETRY";	
	/**
	 * Overwritten by each symbolizer that sets it, so after toSLD it holds only the last one.
	 */
	private Fill fill;
	private Stroke stroke;
	private String scoreColumn;
	
	/**
	 * Names passed straight to StyleBuilder as built-in marks; any other shape value is treated as
	 * an icon file name or URL.
	 */
	private List<String> supportedShapes = Arrays.asList("circle,square,triangle,star,cross,x".split(","));
	
	@SuppressWarnings("rawtypes")
	public StyleParser(Map<String, Object> resourceTypeStyleData, NamedParameterResultSet scoreStylesData, String scoreColumn) {
		this.resourceTypeStyleData = resourceTypeStyleData;
		this.scoreStylesData = scoreStylesData;
		parseResourceTypeStyle();
		parseScoreStyle();
		// Set after parsing because only the filters built later in toSLD read it.
		this.scoreColumn = scoreColumn;
	}

	private void  parseResourceTypeStyle() {
 
		// Each column must arrive as the cast type or be null; a value of another type throws
		// ClassCastException here.
		geoType = (Short) resourceTypeStyleData.get("GEOTYPE");
		shape = (String) resourceTypeStyleData.get("SHAPE");
		minSize = (Double) resourceTypeStyleData.get("MINSIZE");
		maxSize = (Double) resourceTypeStyleData.get("MAXSIZE");
		minScale = (Double) resourceTypeStyleData.get("MINSCALE");
		maxScale = (Double) resourceTypeStyleData.get("MAXSCALE");
		devideScale = (Double) resourceTypeStyleData.get("DEVIDESCALE");

	}

	private void parseScoreStyle() {

		scoreRanges = new ArrayList<ScoreRange>();
		try {
			// Consumes the result set, so the ranges can be parsed only once; on a read error the
			// ranges collected so far are kept.
			while (scoreStylesData.next()) {
				ScoreRange scoreRange = new ScoreRange();
				Map<String, Object> aRange = scoreStylesData.getRow();
				Integer id = (Integer) aRange.get("ID");
				scoreRange.id = id;
				Integer scoreType = (Integer) aRange.get("SCORETYPE");
				scoreRange.scoreType = scoreType;
				String color = (String) aRange.get("COLOR");
				scoreRange.color = color;
				Double start = (Double) aRange.get("START");
				scoreRange.start = start;
				Double end = (Double) aRange.get("END");
				scoreRange.end =end;
				
				scoreRanges.add(scoreRange);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Combine styles to sld xml
	 * 
	 * @return
	 */
	public String toSLD() {
		List<Rule> rules = toRules();

		StyleFactory styleFactory = CommonFactoryFinder.getStyleFactory();

		FeatureTypeStyle featureTypeStyle = styleFactory.createFeatureTypeStyle();
		featureTypeStyle.rules().addAll(rules);

		Style style = styleFactory.createStyle();
		style.setName("default");
		style.featureTypeStyles().add(featureTypeStyle);

		NamedLayer layer = styleFactory.createNamedLayer();
		layer.setName("default");
		layer.addStyle(style);

		StyledLayerDescriptor sld = styleFactory.createStyledLayerDescriptor();
		sld.setName("sld");
		sld.setTitle("default");
		sld.setAbstract("default");
		sld.layers().add(layer);

		String xml = null;
		try {
			// Returns null if the transformer fails, which callers see like a missing style.
			xml = new SLDTransformer().transform(sld);
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return xml;
	}
	
	/**
	 * Create rules
	 * 
	 * @return
	 */
	private List<Rule> toRules() {
		createCommonFilter();

		return createRules();
	}

	/**
	 * Create rules for each score range
	 * 
	 * @return
	 **/
	private List<Rule> createRules() {
		List<Rule> rules = new ArrayList<Rule>();

		// Example with devideScale 5000 and no min or max scale: the first rule covers
		// denominators 5000 to NaN with the small variant, the second NaN to 5000 with the large
		// one; NaN is passed wherever a bound is absent.
		for (int i = 0; i < scoreRanges.size(); i++) {
			ScoreRange scoreRange = scoreRanges.get(i);
			Filter filter = createRangFilter(scoreRange.start, scoreRange.end);

			// create resource type, small scale rule with score filter
			if (devideScale != null) {
				Symbolizer minSymbolizer = createSymbolizer(scoreRange.color, true);
				
				Rule minRule = sb.createRule(minSymbolizer, devideScale, maxScale == null ? Double.NaN : maxScale);
				minRule.setFilter(filter);
				rules.add(minRule);
			}

			// create resource type, (big scale) rule with score filter
			Symbolizer maxSymbolizer = createSymbolizer(scoreRange.color, false);
			Rule maxRule = sb.createRule(maxSymbolizer, minScale == null ? Double.NaN : minScale,
					devideScale == null ? (maxScale == null ? Double.NaN : maxScale) : devideScale);
			maxRule.setFilter(filter);
			rules.add(maxRule);
		}

		return rules;
	}

	/**
	 * Create filter with start and end
	 * 
	 * @param start
	 *            lower bound
	 * @param end
	 *            upper bound
	 * @return
	 */
	private Filter createRangFilter(Double start, Double end) {

	    // These flags make every range half-open: start included, end excluded.
	    Boolean startInclusive = true;
	    Boolean endInclusive = false;
	    
	     
		Filter filter = null;
		Filter endFilter = null;
		if (start != null && end != null) {

			double startValue = Double.valueOf(start.toString());
			double endValue = Double.valueOf(end.toString());

			if (startValue < endValue) {
				// For start 0 and end 50 this becomes between(0, 50) and-ed below with "score !=
				// 50", i.e. 0 <= score < 50.
				filter = filterFactor.between(
						filterFactor.property(scoreColumn.toUpperCase()),
						filterFactor.literal(startValue),
						filterFactor.literal(endValue));
				if (startInclusive != null && !startInclusive) {
					filter = filterFactor.and(filter, filterFactor
							.notEqual(filterFactor.property(scoreColumn.toUpperCase()),
									filterFactor.literal(startValue)));
				}
				if (endInclusive != null && !endInclusive) {
					filter = filterFactor.and(filter, filterFactor
							.notEqual(filterFactor.property(scoreColumn.toUpperCase()),
									filterFactor.literal(endValue)));
				}

			} else if (startValue == endValue) {
				// Equal bounds match that exact score only; a start above the end matches no
				// branch and the method returns null, leaving the rule unfiltered.
				filter = filterFactor.equals(
						filterFactor.property(scoreColumn.toUpperCase()),
						filterFactor.literal(startValue));
			}
		}

		// Open-ended upward: score >= start.
		if (start != null && end == null) { 
			filter = filterFactor
					.greaterOrEqual(
							filterFactor.property(scoreColumn.toUpperCase()),
							filterFactor.literal(Double.valueOf(start.toString()))); 
			if (startInclusive != null && !startInclusive) {
				filter = filterFactor.and(filter, filterFactor.notEqual(
						filterFactor.property(scoreColumn.toUpperCase()),
						filterFactor.literal(Double.valueOf(start.toString()))));
			}
		}

		// Open-ended downward; the exclusive end turns "<= end" into "< end".
		if (start == null && end != null) {
			endFilter = filterFactor
					.lessOrEqual(
							filterFactor.property(scoreColumn.toUpperCase()),
							filterFactor.literal(Double.valueOf(end.toString())));
			if (endInclusive != null && !endInclusive) {
				endFilter = filterFactor.and(endFilter, filterFactor.notEqual(
						filterFactor.property(scoreColumn.toUpperCase()),
						filterFactor.literal(Double.valueOf(end.toString()))));
			}
		}
		
		// A range with neither bound matches features whose score equals the literal "NoScore".
		if (start == null && end == null) {
			filter = filterFactor.equals(
					filterFactor.property(scoreColumn.toUpperCase()),
					filterFactor.literal("NoScore"));
		}
		return filter == null ? endFilter : filter;
	}

	/**
	 * Hook for filters shared by all rules; currently does nothing.
	 **/
	private void createCommonFilter() {

	}

	/**
	 * Create symbolizer
	 * @param color
	 * @param isMin
	 * @return
	 */
	private Symbolizer createSymbolizer(String color, boolean isMin) {
		Symbolizer symbolizer = null;
		// Color strings are decoded as Java integer literals such as "#FF0000"; an undecodable
		// string throws NumberFormatException.
		Color colorObj = Color.decode(color);
		// 0 gives a point, 1 a line and 2 a polygon symbolizer; any other geoType returns null.
		switch (geoType) {
		case 0:
			symbolizer = createPointSymbolizer(color, isMin);
			break;

		case 1:
			symbolizer = createLineSymbolizer(colorObj);
			break;
		case 2:
			symbolizer = createPolygonSymbolizer(colorObj);
			break;
		}
		return symbolizer;
	}
	
	private PointSymbolizer createPointSymbolizer(String color, boolean isMin) {
		ExternalGraphic externalGraphic = null;
		Mark mark = null;
		Color colorObj = Color.decode(color);
		
		// Defaults used for URL shapes, whose name and format are not parsed.
		String name = "water";
		String format = "png";
		// A URL shape keeps the default name and png format for the generated file name; its icon
		// is read from the URL (createImage).
		if(shape.startsWith("http")){
			// Only checks that the URL parses; an invalid one throws IllegalArgumentException and
			// the result is discarded.
			URI.create(shape);
		}else{
			int i = shape.lastIndexOf(".");
			name = i < 0 ? shape : shape.substring(0, i);
			format = i < 0 ? format : shape.substring(i+1);
		}
		// Shape "pole.png" with color "#FF0000" gives "pole_FF0000.png"; a shape without a dot
		// such as "star" gives "star_FF0000.png".
		String fullName = name + color.replace("#", "_") + "." + format;
		String iocnPathInSLD = contextRootUrl + iconPath + "generate/" + fullName;
		if (supportedShapes.contains(shape)) {
			// Built-in mark, colored directly
			mark = sb.createMark(shape, colorObj);
			fill = mark.getFill();
		} else {
			if (isMin) {
				// Not a built-in shape: use a circle mark so a fill can be set
				mark = sb.createMark("circle", colorObj);
				fill = mark.getFill();
			}
		}
		// The external graphic is added for every shape, built-in marks included, pointing at the
		// generated file name.
		externalGraphic = sb.createExternalGraphic(iocnPathInSLD, "image/" + format);
		
		//Create a new icon with a specified color based on the provided icon
		createImage(colorObj, fullName);
		// Also create a gray variant of the icon
		createImage(Color.GRAY, name + "_gray." + format);
		
		Graphic graphic = null;
		if (isMin) {
			// Size comes from minSize for the small-scale rule and maxSize otherwise, with opacity
			// 1 and rotation 0; when unset StyleBuilder's default size is used.
			graphic = minSize == null ? sb.createGraphic(externalGraphic, mark, null)
					: sb.createGraphic(externalGraphic, mark, null, 1.0, minSize, 0);
		} else {
			graphic = maxSize == null ? sb.createGraphic(externalGraphic, mark, null)
					: sb.createGraphic(externalGraphic, mark, null, 1.0, maxSize, 0);
		}
		
		// When the shape is not built in and isMin is false, the mark is null and only the
		// external icon is drawn.
		return sb.createPointSymbolizer(graphic, geoField);
	}
	
	private void createImage(Color colorObj, String fullName) {
		final String realPath = contextRootRealPath + iconPath + "generate/" + fullName;
		// The existence check makes the file a cache: an icon is generated once per name and color
		// and not regenerated if the source icon changes.
		if(!new File(realPath).exists()) {
			// URL shapes are read as given; other shapes are read from the icons folder under
			// contextRootRealPath.
			String inputIconPath = shape.startsWith("http") ? shape : contextRootRealPath + iconPath + shape;
			GenerateScoreImg gsi = new GenerateScoreImg();
			gsi.replaceImageColor(inputIconPath, new Color[0], realPath, colorObj);
		}
	}
	
	/**
	 * Create line symbolizer
	 * @param color
	 * @return
	 */
	private LineSymbolizer createLineSymbolizer(Color color) {
		// Line width is always minSize (the default width 1 when unset), for both scale rules.
		stroke = sb.createStroke(color, minSize == null ? 1.0 : minSize);
		return sb.createLineSymbolizer(stroke, geoField);
	}

	/**
	 * Create polygon symbolizer
	 * @param color
	 * @return
	 */
	private PolygonSymbolizer createPolygonSymbolizer(Color color) {
		// Polygons get a half-transparent fill and no outline stroke.
		fill = sb.createFill(color, 0.5);
		return  sb.createPolygonSymbolizer(null, fill, geoField);
	}
	
	
	/**
	 * Score range
	 */
	private class ScoreRange {
		/**
		 * One AHA.SCORESTYLE row: the color applied to scores in the range from start to end.
		 */
		public Integer id;
		public Integer scoreType;
		public String color;
		public Double start;
		public Double end;
	}
}
