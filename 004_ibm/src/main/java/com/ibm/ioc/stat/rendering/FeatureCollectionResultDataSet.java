/*
 * Presents a feature collection as a DataResultSet cursor. The constructor shares the given
 * collection's feature list and opens an iterator on it. next() moves currentFeature forward, and
 * the row methods convert that feature. getRowAsMap filters and converts properties through the
 * schema, which only generateSchema assigns, so generateSchema must run before any row is read.
 * getRowAsJSON wraps that map, getRowAsGeoJSON adds a parsed geometry around it, and close()
 * rewinds the iterator so the same features can be read again.
 */
package com.ibm.ioc.stat.rendering;

import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.ServerSideRenderingProcessingLogger;
import com.ibm.ioc.stat.dto.DateTime;
import com.ibm.ioc.stat.dto.geojson.Feature;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.exceptions.IllegalStatStateException;
import com.ibm.json.java.JSONObject;
import com.ibm.json.java.OrderedJSONObject;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.sql.Time;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.geotools.geojson.geom.GeometryJSON;

public class FeatureCollectionResultDataSet extends FeatureCollection implements Serializable,
		DataResultSet {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp\n\n";

	public final String type = "FeatureCollectionResultDataSet";

	private static Class<FeatureCollectionResultDataSet> thisClass = FeatureCollectionResultDataSet.class;
	private static final ISSLogger logger = ServerSideRenderingProcessingLogger
			.singleton();

	private int dataSourceId;

	private Feature currentFeature;

	private Iterator<Feature> currentFeatureIterator;

	private DataSource dataSource = null;

	private Map<String, Class> schema;

	/**
	 * The features field takes the source collection's list reference, so both objects see one
	 * list and features added through add() appear in the source too.
	 */
	public FeatureCollectionResultDataSet(FeatureCollection featureCollection) {
		super();
		this.features = featureCollection.features;
		currentFeatureIterator = features.iterator();
		currentFeature = null;
	}

	public boolean add(Feature feature) {
		return features.add(feature);
	}

	public void setDataSourceId(int dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	public int getDatasourceId() {
		return dataSourceId;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * The whole list is one range: with 5 features the total count is 5, range start 0 and range
	 * end 5.
	 */
	@Override
	public int getTotalCount() {
		return features.size();
	}

	@Override
	public int getRangeStart() {
		return 0;
	}

	@Override
	public int getRangeEnd() {
		return features.size();
	}

	/**
	 * currentFeature stays null until the first true return, so next() must be called before
	 * getIdProperty or any row method.
	 */
	@Override
	public boolean next() {
		if (currentFeatureIterator.hasNext()) {
			currentFeature = currentFeatureIterator.next();
			return true;
		}
		return false;
	}

	@Override
	public String getIdProperty() {
		return Long.toString(currentFeature.getId());
	}

	@Override
	public Map<String, Object> getRowAsMap() {

		// Built fresh on each call as a HashMap, so the key order seen later in the JSON output is
		// not the property order.
		Map<String, Object> rowAsMap = new HashMap<String, Object>();

		/*
		 * For geometry we store the Well-Known Text (WKT).
		 */
		rowAsMap.put("geometry", currentFeature.getGeometry().toWKT());

		/*
		 * Copy each property known to the schema into the map, keyed by its
		 * uppercased name.
		 */
		Map<String, Object> props = currentFeature.getProperties();

		Iterator<String> itr = props.keySet().iterator();

		while (itr.hasNext()) {
			String key = itr.next();
			// A property is kept only if its uppercased name equals a schema key: speed becomes
			// SPEED. A MINIMAL column named max speed is stored as MAXSPEED, so only a property
			// named like maxspeed matches it. Properties with no schema entry are dropped.
			String keyUppercased = key.toUpperCase();

			if (schema.containsKey(keyUppercased)) {
				Class propertyClass = schema.get(keyUppercased);
				// DateTime values are replaced by their value field and Time values by getTime(),
				// milliseconds since the epoch; other types are copied unchanged.
				if (propertyClass.equals(DateTime.class)) {
					DateTime db = (DateTime) props.get(key);
					rowAsMap.put(keyUppercased, db.value);
				} else if(propertyClass.equals(Time.class)){
					Time t = (Time)props.get(key);
					rowAsMap.put(keyUppercased, t.getTime());
				} else {
					rowAsMap.put(keyUppercased, props.get(key));
				}
			}

		}

		return rowAsMap;
	}

	@Override
	public JSONObject getRowAsJSON() {

		Map<String, Object> row;
		row = getRowAsMap();

		JSONObject result = new OrderedJSONObject();
		
		// The properties object also carries the geometry WKT string, because getRowAsMap puts it
		// in the same map.
		result.putAll(row);
		
		return result;
	}

	@Override
	public JSONObject getRowAsGeoJSON() {

		String methodName = "getRowAsGeoJSON";

		logger.traceEntry(thisClass, methodName);

		Map<String, Object> row;
		row = getRowAsMap();

		JSONObject result = new OrderedJSONObject();

		result.put("type", "Feature");

		// The WKT is parsed back into a JTS Geometry and written out with GeoTools GeometryJSON;
		// an IOException or ParseException is logged and the result then has no geometry member.
		if (row.containsKey("geometry") && row.get("geometry") != null) {
			try {
				WKTReader wkt = new WKTReader();

				Geometry geometry = wkt.read(row.get("geometry").toString());

				GeometryJSON geometryJSON = new GeometryJSON();
				JSONObject json = JSONObject.parse(geometryJSON
						.toString(geometry));
				result.put("geometry", json);
			} catch (IOException e) {
				logger.exception(thisClass, methodName, e);
			} catch (ParseException e) {
				logger.exception(thisClass, methodName, e);
			}
		}

		// getRowAsJSON calls getRowAsMap again, so the current feature is converted a second time.
		result.put("properties", getRowAsJSON());

		logger.traceExit(thisClass, methodName);

		return result;
	}

	public Map<String, Class> getSchema() {
		return schema;
	}

	@Override
	public void close() {
		// The features stay in memory: the next reader starts from the first one again.
		currentFeatureIterator = features.iterator();
		currentFeature = null;
	}

	/**
	 * Casts source to DataSource, replacing any held data source, and builds a new schema from
	 * MINIMAL and KEY columns only. A later column with the same resulting name overwrites the
	 * earlier entry.
	 */
	@Override
	public void generateSchema(Object source) throws IllegalStatStateException {
		String methodName = "generateSchema";

		logger.traceEntry(thisClass, methodName);

		dataSource = (DataSource) source;

		schema = new HashMap<String, Class>();

		for (Column col : dataSource.columns) {
			if (col.category == Column.Category.MINIMAL
					|| col.category == Column.Category.KEY) {

				Class classType = null;

				// VARCHAR and CLOB map to String, DOUBLE and DECIMAL to Double, DATE and TIMESTAMP
				// to DateTime; any unlisted type aborts the whole schema with
				// IllegalStatStateException.
				switch (col.type) {
				case VARCHAR:
					classType = String.class;
					break;
				case INTEGER:
					classType = Integer.class;
					break;
				case BIGINT:
					classType = BigInteger.class;
					break;
				case DOUBLE:
				case DECIMAL:
					classType = Double.class;
					break;
				case TIME:
					classType = Time.class;
					break;
				case DATE:
				case TIMESTAMP:
					classType = DateTime.class;
					break;
				case CLOB:
					classType = String.class;
					break;
				default:
					throw new IllegalStatStateException(
							"Unrecognised column type " + col.type);
				}

				// A column with no target names also aborts, with the same unrecognised-type
				// message, so the branches below can read targetNames.get(0).
				if (col.targetNames.isEmpty())
					throw new IllegalStatStateException(
							"Unrecognised column type " + col.type);

				if (col.category.equals(Column.Category.KEY)) {

					if (col.targetNames.isEmpty()) {
						if (logger.isTraceEnabled()) {
							logger.exception(this, methodName,
									"Hit column with empty target name list??");
						}
					} else {
						// KEY names are only uppercased, e.g. id becomes ID.
						schema.put(col.targetNames.get(0).toUpperCase(),
								classType);
					}
				} else if (col.category.equals(Column.Category.MINIMAL)) {
					// MINIMAL names are uppercased with underscores and spaces removed, e.g.
					// max_speed becomes MAXSPEED.
					schema.put(col.targetNames.get(0).toUpperCase()
							.replace("_", "").replace(" ", ""), classType);
				} else {
					if (logger.isTraceEnabled()) {
						logger.exception(
								this,
								methodName,
								"Full property - not used in rules, defaulting to targetNames val");
					}
					schema.put(col.targetNames.get(0).toUpperCase(), classType);
				}

			}

		}

		logger.traceExit(thisClass, methodName);
	}

}
