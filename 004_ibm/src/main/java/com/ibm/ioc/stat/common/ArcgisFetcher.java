/*
 * Turns data-source definitions into queries against a remote feature service's /query endpoint
 * and turns the JSON replies into features, records or distinct value lists. The paged fetch
 * builds one URL in createUrl: a where clause from the textual criteria (parseCriterion, then
 * identifyCriteriaGroups, then constructWhereClause), plus an optional polygon filter from
 * addGeometry. It then posts the query string to the endpoint and maps each returned attribute set
 * onto the data source's column target names. Both fetch paths load the stored, unmodified data
 * source as well, and use it to resolve source column names that the passed-in data source leaves
 * out.
 */
package com.ibm.ioc.stat.common;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.datasource.DataSourceDataService;
import com.ibm.ioc.datasource.Source;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.stat.dto.Record;
import com.ibm.ioc.stat.dto.geojson.Feature;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.dto.geometry.Geometry;
import com.ibm.ioc.stat.dto.geometry.LineString;
import com.ibm.ioc.stat.dto.geometry.MultiLineString;
import com.ibm.ioc.stat.dto.geometry.MultiPolygon;
import com.ibm.ioc.stat.dto.geometry.Point;
import com.ibm.ioc.stat.dto.geometry.Polygon;
import com.ibm.ioc.stat.exceptions.IncorrectCriterionFormatException;
import com.ibm.ioc.stat.exceptions.MissingColumnDefinition;
import com.ibm.ioc.stat.exceptions.OperatorNotAcceptedException;
import com.ibm.ioc.stat.querybuilder.ICustomWhereClause;
import com.ibm.ioc.stat.toolkit.MapAreasToolkit;
import com.ibm.ioc.stat.toolkit.datasource.DatasourceInfoProvider;
import com.ibm.ioc.string.StringUtils;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.apache.wink.client.ClientConfig;
import org.apache.wink.client.ClientResponse;
import org.apache.wink.client.Resource;
import org.apache.wink.client.RestClient;
import org.apache.wink.client.handlers.BasicAuthSecurityHandler;

public class ArcgisFetcher implements DataFetcher {
    public static final String COPYRIGHT =
    "\n\n" +
    "Licensed Materials - Property of IBM\n\n" +
    "5725-D69\n\n" +
    "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
    "by GSA ADP Schedule Contract with IBM Corp." +
    "\n\n";
    
    /**
     * Type key for this fetcher's data sources; the class reads nothing from it.
     */
    public static final String DATASOURCE_TYPE = "esri";
    /**
     * Property key under which every feature built by the paged fetch carries the id of the data
     * source it came from.
     */
    private static final String DATASOURCE_ID_KEY = "DatasourceId";

    /**
     * Comparison operators accepted in criteria. Declaration order matters: operatorsToRegex joins
     * the representations in this order, so the two-character forms must come before "=", ">" and
     * "<".
     */
    enum Operator {  
        GET(">="), LET("<="), EQ("="), GT(">"), LT("<");
        
        private String repr;
        
        Operator(String repr) {
            this.repr = repr;
        }
        
        /**
         * Linear lookup by exact representation; an unknown string such as "!=" raises
         * OperatorNotAcceptedException instead of returning null.
         */
        private static Operator parse(String repr) {
        	for (Operator operator : Operator.values()) {
        		if(operator.repr.equals(repr)) {
        			return operator;
        		}
        	}
        	throw new OperatorNotAcceptedException(repr);
        }
    }
    
    /**
     * Maps a column's first logical target name to the canonical name that is then looked up among
     * the target names of the unmodified data source. Columns whose first target name is not a key
     * here get no source-name resolution.
     */
    private static final Map<String, String> targetColumnNames;
    
    static {
	    targetColumnNames = new HashMap<String, String>();
	    targetColumnNames.put("ObjectId", "OBJECTID");
	    targetColumnNames.put("LastUpdateDateTime", "LAST_UPDATE_DATE_TIME");
	    targetColumnNames.put("StartDateTime", "START_DATE_TIME");
	    targetColumnNames.put("EndDateTime", "END_DATE_TIME");
	    targetColumnNames.put("AssessmentDateTime", "ASSESSMENT_DATE_TIME");
	    targetColumnNames.put("TimeZoneOffset", "TIMEZONE_OFFSET");
	    targetColumnNames.put("Name", "NAME");
	    targetColumnNames.put("Description", "DESCRIPTION");
    }
    
    private static final ISSLogger logger = StatLogger.singleton();
    /**
     * Built once from the enum, giving "(>=|<=|=|>|<)", and used to split a criterion into column
     * and value.
     */
    private static final Pattern OPERATOR_MATCHER = Pattern.compile(operatorsToRegex());

	/**
	 * Area filter: a non-empty set of named areas wins over the WKT string, which is used only
	 * when no named areas are given.
	 */
	@Override
	public FeatureCollection fetch(DataSource ds, String WKTboundaries, double buffer, List<String> criteria, Set<ICustomWhereClause> customWhereBuilders, int namedAreaType, Set<Long> namedAreas, ULocale locale, TimeZone timezone, Principal principal, String tenantId, int start, int offset) throws Throwable {
		String boundaries = null;
		if (namedAreas!= null && !namedAreas.isEmpty()) {
            boundaries = MapAreasToolkit.computeNamedAreasUnion(locale, principal, tenantId,  namedAreaType, namedAreas);	
        } else {
        	boundaries = WKTboundaries;
        }
		
		DataSource unmodifiedDS = (DataSource)DataSourceDataService.singleton().get(locale, principal, tenantId, ds.id);
    	
		FeatureCollection fc = doRequest(ds, unmodifiedDS, boundaries, criteria);
		
    	// start and offset act as a half-open index range [start, offset). With 50 features,
    	// start=10 and offset=20, features 10 to 19 are kept and moreDataAvailable is true because
    	// 50 > 20. With 15 features the end is clamped to 15. If start is at or past the count,
    	// the list is empty.
    	int noOfFeatures = fc.features.size();
    	List<Feature> features = new LinkedList<Feature>(); 
    	if(start<noOfFeatures){
    		int end = noOfFeatures>offset? offset: noOfFeatures;
    		for(int i = start; i<end; i++){
    			features.add(fc.features.get(i));
    		}
    	}
    	fc.features = features;
    	fc.moreDataAvailable = noOfFeatures > offset;
		// The update stamp is the local fetch time, not a value taken from the service.
		fc.setLastUpdateDate(new Long(System.currentTimeMillis()));
		return fc;
	}
    
	/**
	 * Single-record lookup: the record id is sent as the objectIds parameter, so the reply holds
	 * at most the matching object.
	 */
	@Override
	public List<? extends IData> fetch(ULocale locale, TimeZone timezone, Principal principal, String tenantId, int dsId, long recordId) throws Throwable {
		DataSource ds = DatasourceInfoProvider.singleton().getDatasource(locale, principal, tenantId, dsId);
		DataSource unmodifiedDS = (DataSource)DataSourceDataService.singleton().get(locale, principal, tenantId, dsId);
		return doRequest(ds, unmodifiedDS, recordId);
    }
    
    /**
     * Returns the distinct values of one column, sorted in string order by the TreeSet, for use as
     * value choices. Any failure, including an unknown field, an HTTP error status or an error
     * object in the reply, is logged or ignored and yields an empty list instead of an exception.
     */
    @Override
    public List<String> getMoreValues(DataSource ds, String fieldName) throws IOException {
        final String _method = "getMoreValues";
        
        List<String> result = new ArrayList<String>();
		try {
			String sourceColumn = getSourceColumn(ds, fieldName);
			if(sourceColumn != null ){
				Source s = ds.source;
				// where=1=1 selects every row, returnGeometry=false keeps the reply small, and
				// outFields limits attributes to the one source column.
				String url = s.host+"/query?text=&inSR=4326&spatialRel=esriSpatialRelIntersects&relationParam=&objectIds=&where=1=1&time=&returnCountOnly=false&returnIdsOnly=false&returnGeometry=false&maxAllowableOffset=&outSR=4326&outFields="+sourceColumn+"&f=pjson";

				ClientConfig clientConfig = new ClientConfig();
				// 300000 ms, so a slow service may block the caller for up to five minutes; the
				// two doRequest methods use the same value.
				clientConfig.readTimeout(300000);
				// Basic authentication is attached only when a non-blank user name is configured.
				if(s.user != null && s.user.trim().length() > 0 ){			
					BasicAuthSecurityHandler authHandler = new BasicAuthSecurityHandler();
					authHandler.setUserName(s.user);
					authHandler.setPassword(s.password);
					// setSSLRequired(false): not in the served Wink client; plain HTTP is allowed by default
					clientConfig.handlers(authHandler);
				}
				RestClient client = new RestClient(clientConfig);
				Resource resource = client.resource(url);
			
				ClientResponse clientResponse = resource.accept("application/json").get();
		        String output = clientResponse.getEntity(String.class);
				
				if(clientResponse.getStatusCode() == 200){
					JSONObject jsonObject = JSONObject.parse(output);
					
					if(!jsonObject.containsKey("error")){
						// Values are collected with String.valueOf before sorting, so numbers sort
						// as text: "10" comes before "9".
						Set<String> unique = new TreeSet<String>();
						JSONArray jsonArray = (JSONArray)jsonObject.get("features");
						if(jsonArray != null){
							int arrayLength = jsonArray.size();
							for(int i = 0; i < arrayLength; i++){
								JSONObject valueObject =(JSONObject)jsonArray.get(i);
								JSONObject attributes = (JSONObject)valueObject.get("attributes");
								Object value = attributes.get(sourceColumn);
								if(value != null){
									unique.add(String.valueOf(value));
								}
							}
						}
						// Values are copied only after the whole array is read, so an exception
						// part way through leaves the result empty.
						result.addAll(unique);
					}
				}
			}
		} catch (Throwable t) {
			logger.exception(this, _method, t);
		}
        return result;
	}

	/**
	 * Builds one Record per returned feature, with geometry stored as WKT. A non-200 status or an
	 * error object in the reply yields an empty list.
	 */
	private List<? extends IData> doRequest(DataSource ds, DataSource unmodifiedDs, long recordId) throws Throwable {
    	List<Record> list = new ArrayList<Record>();
    	
    	Source s = ds.source;
		String url = s.host+"/query?text=&inSR=4326&spatialRel=esriSpatialRelIntersects&relationParam=&objectIds="+recordId+"&where=&time=&returnCountOnly=false&returnIdsOnly=false&returnGeometry=true&maxAllowableOffset=&outSR=4326&outFields=*&f=pjson";

		ClientConfig clientConfig = new ClientConfig();
		clientConfig.readTimeout(300000);
		if(s.user != null && s.user.trim().length() > 0 ){			
			BasicAuthSecurityHandler authHandler = new BasicAuthSecurityHandler();
			authHandler.setUserName(s.user);
			authHandler.setPassword(s.password);
			// setSSLRequired(false): not in the served Wink client; plain HTTP is allowed by default
			clientConfig.handlers(authHandler);
		}
		RestClient client = new RestClient(clientConfig);
		Resource resource = client.resource(url);
	
		ClientResponse clientResponse = resource.accept("application/json").get();
        String output = clientResponse.getEntity(String.class);
		
		if(clientResponse.getStatusCode() == 200){
			JSONObject jsonObject = JSONObject.parse(output);
			
			if(!jsonObject.containsKey("error")){
				String objectId = (String)jsonObject.get("objectIdFieldName");
				String geometryType = (String)jsonObject.get("geometryType");
				
				JSONArray jsonArray = (JSONArray)jsonObject.get("features");
				if(jsonArray != null){
					int arrayLength = jsonArray.size();
					for(int i = 0; i < arrayLength; i++){
						JSONObject valueObject =(JSONObject)jsonArray.get(i);
						JSONObject attributes = (JSONObject)valueObject.get("attributes");
						Record result = new Record();
						
						List<Column> columns = ds.columns;
						for(Column column : columns) {
							// FULL and KEY columns copy the attribute named by their own source
							// name into every target name; only the other categories go through
							// the canonical-name lookup below.
							if( Column.Category.FULL.equals(column.category) || Column.Category.KEY.equals(column.category) ) {
								for (String targetName : column.targetNames) {
									result.addProperty(targetName, attributes.get(column.sourceName));
								}
								continue;
							}
							
							String sourceName = null;
							String target = targetColumnNames.get(column.targetNames.get(0));
							if(target==null){
								continue;
							}
							
							List<Column> unmodColumns = unmodifiedDs.columns;
							// Finds the first unmodified column with a target name equal to the
							// canonical name, ignoring case; the inner break leaves only the
							// target-name loop, and the null check in the outer condition ends the
							// search.
							for(int j=0; sourceName == null && j<unmodColumns.size(); j++){
								Column uc = unmodColumns.get(j);
								List<String> tns = uc.targetNames;
								for (String tn : tns) {
									if(target.equalsIgnoreCase(tn)){
										sourceName = uc.sourceName;
										break;
									}
								}
							}
							
							// With no matching source column, only the ObjectId column is still
							// filled, taken from the field the reply names in objectIdFieldName,
							// and the value must be a Long.
							if(sourceName==null){
								if("ObjectId".equals(column.targetNames.get(0))) {
									result.setLongId((Long)attributes.get(objectId));
								}
								continue;
							}
							// Of the resolved columns, only the NAME mapping is written into the
							// record; other resolved columns are skipped.
							if("NAME".equalsIgnoreCase(target)){
								result.setName((String)attributes.get(sourceName));
							}
						}
						Geometry geometry = parseEsriGeometry(geometryType, (JSONObject)valueObject.get("geometry"));
						result.setGeometry(geometry.toWKT());
						list.add(result);
					}
					
				}
			}
		}
    	
		return list;
    }

    /**
     * The paged-fetch request: the full URL is split at "?" so that the query string can be posted
     * as the body to the bare endpoint, instead of putting a possibly long where clause and
     * polygon into a GET URL.
     */
    private FeatureCollection doRequest(DataSource ds, DataSource unmodifiedDs, String boundaries, List<String> criteria) throws Throwable {
		FeatureCollection collection = new FeatureCollection();
		String url = createUrl(ds, unmodifiedDs, boundaries, criteria);
		String[] parts = url.split("\\?");
		ClientConfig clientConfig = new ClientConfig();
		clientConfig.readTimeout(300000);
		Source s = ds.source;
		if(s.user != null && s.user.trim().length() > 0 ){			
			BasicAuthSecurityHandler authHandler = new BasicAuthSecurityHandler();
			authHandler.setUserName(s.user);
			authHandler.setPassword(s.password);
			// setSSLRequired(false): not in the served Wink client; plain HTTP is allowed by default
			clientConfig.handlers(authHandler);
		}
		RestClient client = new RestClient(clientConfig);
		Resource resource = client.resource(parts[0]);
		ClientResponse clientResponse = resource.accept("application/json").post(parts[1]);
        String output = clientResponse.getEntity(String.class);

		if(clientResponse.getStatusCode() == 200){

			JSONObject jsonObject = JSONObject.parse(output);
			
			if(!jsonObject.containsKey("error")){
				List<Column> queryColumns = ds.columns;
				// The object-id field name may be missing from the reply; getObjectIDField then
				// falls back to the field list.
				String objectId = getObjectIDField(jsonObject);
				String geometryType = (String)jsonObject.get("geometryType");
				
				JSONArray jsonArray = (JSONArray)jsonObject.get("features");
				if(jsonArray != null){
					int arrayLength = jsonArray.size();
					for(int i = 0; i < arrayLength; i++){
						JSONObject valueObject =(JSONObject)jsonArray.get(i);
						Feature feature = new Feature();

						JSONObject attributes = (JSONObject)valueObject.get("attributes");
						Map<String, Object> properties = new HashMap<String, Object>();
						feature.setProperties(properties);
						properties.put(DATASOURCE_ID_KEY, ds.id);
						for(Column c : queryColumns){
							String sourceName = c.sourceName;
							// For MINIMAL columns the unmodified data source is searched only when
							// the column's own sourceName is null; other categories always use
							// their own sourceName.
							if(c.category == Column.Category.MINIMAL) {
								String target = targetColumnNames.get(c.targetNames.get(0));
								if(target==null){
									continue;
								}
								
								List<Column> unmodColumns = unmodifiedDs.columns;
								for(int j=0; sourceName == null && j<unmodColumns.size(); j++){
									Column uc = unmodColumns.get(j);
									List<String> tns = uc.targetNames;
									for (String tn : tns) {
										if(target.equalsIgnoreCase(tn)){
											sourceName = uc.sourceName;
											break;
										}
									}
								}
							}
							// Columns that still have no source name are dropped, except ObjectId,
							// which is filled from the service's object-id field.
							if(sourceName==null){
								if("ObjectId".equals(c.targetNames.get(0))) {
									properties.put("ObjectId", attributes.get(objectId));
								}
								continue;
							}
							
							Object attributeValue = attributes.get(sourceName);
	
							// The same attribute value is stored under every target name of the
							// column, so one source field can feed several properties.
							for (String tn : c.targetNames) {
								properties.put(tn, attributeValue);
							}
							// The id column's value must be a Long, as the cast here requires; it
							// sets both the id and the fid of the feature.
							if(c.isId){
								feature.setIdAndFid((Long)attributeValue);
							}
						}

						collection.add(feature);
						// The geometry is attached after the feature is added; it is the same
						// object, so the collection sees it.
						Geometry geometry = parseEsriGeometry(geometryType, (JSONObject)valueObject.get("geometry"));
						feature.setGeometry(geometry);
					}
				}
			}
		}
        return collection;
    }

	/**
	 * Prefers objectIdFieldName and otherwise takes the name of the first field of type
	 * esriFieldTypeOID. Returns null if neither is found; the fields array must then be present.
	 */
	private String getObjectIDField(JSONObject jsonObject) {
		String result = (String)jsonObject.get("objectIdFieldName");
		if(result==null){
			JSONArray fields = (JSONArray)jsonObject.get("fields");
			for(int i=0;i<fields.size();i++){
				JSONObject field = (JSONObject)fields.get(i);
				if("esriFieldTypeOID".equals(field.get("type"))){
					result = (String)field.get("name");
					break;
				}
			}
		}
		return result;
	}

    
    /**
     * Parameter order is fixed: the constant query options, then where=, then either the criteria
     * or "1%3D1" (URL-encoded "1=1", which matches every row), then the optional geometry
     * parameters.
     */
    private String createUrl(DataSource ds, DataSource unmodifiedDs, String boundaries, List<String> criteria){
		Source s = ds.source;
		StringBuilder urlString = new StringBuilder(500);
		urlString.append(s.host).
			append("/query?text=&inSR=4326&spatialRel=esriSpatialRelIntersects&relationParam=&objectIds=&time=&returnCountOnly=false&returnIdsOnly=false&returnGeometry=true&maxAllowableOffset=&outSR=4326&outFields=*&f=pjson").
			append("&where=");
		// addedCriteria appends the where clause itself; it returns false when nothing was
		// appended, so that the catch-all condition is used instead.
		if(!addedCriteria(ds, unmodifiedDs, urlString, criteria)) {
			urlString.append("1%3D1");
		}
		if(boundaries!=null && boundaries.length()>0){
			addGeometry(urlString, boundaries);
		}
		return urlString.toString();
    }

	private boolean addedCriteria(DataSource ds, DataSource unmodifiedDs, StringBuilder urlString, List<String> criteriaList) {
		boolean criteriaAdded = false;
		Set<CriteriaInfo> criteria = new LinkedHashSet<ArcgisFetcher.CriteriaInfo>(); 
		addAllCriteria(ds, criteria, criteriaList);
		// The check is on the raw list, so empty strings in it still lead here;
		// constructWhereClause then reports whether any group with a mapped column was written.
		if(criteriaList.size()>0){
			criteriaAdded = constructWhereClause(ds, unmodifiedDs, urlString, criteria);
		}
		return criteriaAdded;
	}

	/**
	 * Rewrites WKT polygon text into the rings JSON the service expects. "POLYGON ((1 2, 3 4, 1
	 * 2))" becomes "[[1,2],[3,4],[1,2]]" after the separator, space and bracket replacements, and
	 * is wrapped as {"rings":[...]} with the braces and quote characters URL-encoded.
	 */
	private void addGeometry(StringBuilder urlString, String boundaries) {
		if(boundaries.startsWith("POLYGON")){
			String tmp = boundaries.replace("POLYGON", "").trim().replaceAll(", *", "],[").replace(" ", ",").replace(")","]").replace("(","[");
			urlString.append("&geometryType=esriGeometryPolygon&geometry=%7B%22rings%22%3A[").append(tmp).append("]%7D");
		}else if(boundaries.startsWith("MULTIPOLYGON")){
			String tmp = boundaries.replace("MULTIPOLYGON", "").trim().replaceAll(", *", "],[").replace(" ", ",").replace(")","]").replace("(","[").replace("[[[", "[[").replace("]]]", "]]");
			urlString.append("&geometryType=esriGeometryPolygon&geometry=%7B%22rings%22%3A[").append(tmp).append("]%7D");
		}
	}

	/**
	 * Converts the service's geometry JSON into local geometry objects. A point reads x and y;
	 * each polygon ring becomes its own Polygon inside a MultiPolygon; each polyline path becomes
	 * a LineString inside a MultiLineString. Coordinates must parse as Double. A missing rings or
	 * paths array returns null, and any other geometry type throws.
	 */
	private Geometry parseEsriGeometry(String geometryType, JSONObject geometry) {
		Geometry result = null;
		if("esriGeometryPoint".equals(geometryType)){
			result = new Point((Double)geometry.get("x"), (Double)geometry.get("y"));
		}else if("esriGeometryPolygon".equals(geometryType)){
			JSONArray rings = (JSONArray)geometry.get("rings");
			if(rings != null){
				MultiPolygon multiPolygon = new MultiPolygon();
				for(int j = 0; j < rings.size(); j++) {
					Polygon polygon = new Polygon();
					List<Point> points = new ArrayList<Point>();
					JSONArray polys = (JSONArray)rings.get(j);
					for(int k = 0; k < polys.size(); k++) {
						JSONArray pts = (JSONArray)polys.get(k);
						Point p = new Point((Double)pts.get(0), (Double)pts.get(1));
						points.add(p);
					}
					polygon.addRing(points);
					multiPolygon.addPolygon(polygon);
				}
				result = multiPolygon;
			}
				
		}else if("esriGeometryPolyline".equals(geometryType)){
			JSONArray paths = (JSONArray)geometry.get("paths");
			if(paths != null){
				MultiLineString multiLine = new MultiLineString();
				for(int j = 0; j < paths.size(); j++) {
					LineString line = new LineString();
					JSONArray path = (JSONArray)paths.get(j);
					for(int k = 0; k < path.size(); k++) {
						JSONArray pts = (JSONArray)path.get(k);
						Point p = new Point((Double)pts.get(0), (Double)pts.get(1));
						line.addPoint(p);
					}
					multiLine.addLineString(line);
				}
				result = multiLine;
			}
		} else {
			throw new RuntimeException("Unexpected geometry type: "+geometryType);
		}
		return result;
	}

    /**
     * Parses every criterion string into the set. CriteriaInfo does not override equals, so each
     * parsed criterion is a distinct set entry, and the set keeps input order.
     */
    private boolean addAllCriteria(DataSource ds, Set<CriteriaInfo> criteria, List<String> criteriaList) {
    	final String method = "addAllCriteria";
    	try {
	    	boolean modified = false;
	        for(String criterionStr : criteriaList){
	            if(addCriterion(ds, criteria, criterionStr)){
	                modified = true;
	            }
	        }
	        return modified;
    	} finally {
			logger.traceExit(ArcgisFetcher.this, method);
    	}	        

    }
    
    private boolean addCriterion(DataSource ds, Set<CriteriaInfo> criteria, String criterionStr) {
    	final String method = "addCriterion";
    	try{
	    	logger.traceEntry(ArcgisFetcher.this, method);
    		// Blank criteria are skipped without error; a malformed one throws from
    		// parseCriterion.
    		if(StringUtils.isEmptyValue(criterionStr)) {
    			return false;
    		}
	        return criteria.add(parseCriterion(ds, criterionStr));
    	} finally {
			logger.traceExit(ArcgisFetcher.this, method);
    	}
    }
    
    /**
     * Splits "BuildingAge <= 10" on the operator pattern into "BuildingAge " and " 10". The key is
     * trimmed, but the value keeps its leading space.
     */
    private CriteriaInfo parseCriterion(DataSource ds, String criteria) {
    	final String method = "parseCriterion";
    	try{
	    	logger.traceEntry(ArcgisFetcher.this, method);
	        String[] parts = OPERATOR_MATCHER.split(criteria);
	        // Exactly one operator is allowed: "a=b=c" splits into three parts, and "a=" splits
	        // into one because split drops trailing empty strings; both throw.
	        if(parts == null || parts.length != 2) throw new IncorrectCriterionFormatException(criteria);
	        
	        String key = parts[0].trim();
	        String value = parts[1];
	
			// The key must match a target name of the data source, ignoring case, or
			// MissingColumnDefinition is thrown before the operator is read.
			if(!datasourceHasColumn(ds, key)){
				throw new MissingColumnDefinition(parts[0].trim());
			}
	        // The operator is recovered by cutting the key part from the front and the value part
	        // from the back of the original text, then trimming; in the example this leaves "<=".
	        criteria = criteria.substring(parts[0].length());
	        criteria = criteria.substring(0, criteria.length() - parts[1].length());
	        
	        String operator = criteria.trim();
	        return new CriteriaInfo(key, Operator.parse(operator), value);
        } finally {
			logger.traceExit(ArcgisFetcher.this, method);
        }
    }

    /**
     * Groups criteria by key, keeping input order within each group. The groups themselves sit in
     * a HashMap, so their order in the where clause is not the input order.
     */
    private Map<String, Set<CriteriaInfo>> identifyCriteriaGroups(Set<CriteriaInfo> criteria) {
    	Map<String, Set<CriteriaInfo>> criteriaGroups = new HashMap<String, Set<CriteriaInfo>>();
    	for (CriteriaInfo ci : criteria) {
    		if(criteriaGroups.containsKey(ci.key)){
    			criteriaGroups.get(ci.key).add(ci);
    		} else {
    			Set<CriteriaInfo> subset = new LinkedHashSet<CriteriaInfo>();
    			subset.add(ci);
    			criteriaGroups.put(ci.key, subset);
    		}
    	}
		return criteriaGroups;
	}

	/**
	 * Matches any target name of any column, ignoring case.
	 */
	private boolean datasourceHasColumn(DataSource ds, String column){
		
		for(Column col : ds.columns){
			for (String name : col.targetNames) {
				if(name.equalsIgnoreCase(column)){
					return true;
				}
			}
		}
		return false;
	}
    
	/**
	 * The last matching column with a non-null source name wins, because the loop does not stop on
	 * the first match. Returns null when no column matches.
	 */
	private String getSourceColumn(DataSource ds, String column){
		String result = null;
		for(Column col : ds.columns){
			for (String name : col.targetNames) {
				if(name.equalsIgnoreCase(column)){
					if(col.sourceName != null) {
						result = col.sourceName;
					}
				}
			}
		}
		return result;
	}
    
    /**
     * Appends a URL-encoded where clause. Different columns are ANDed. Criteria on the same column
     * are wrapped in %28...%29 and joined by OR after an equality criterion and by AND after any
     * other operator, so Status=A, Status=B gives %28STATUS=%27A%27+OR+STATUS=%27B%27%29 when
     * STATUS is the source column.
     */
    private boolean constructWhereClause(DataSource ds, DataSource unmodifiedDs, StringBuilder whereClause, Set<CriteriaInfo> criteria) {
    	int groupsAppendedCount = 0; // number of criteria sets appended (sets AND'ed together)
        Map<String, Set<CriteriaInfo>> criteriaGroups = identifyCriteriaGroups(criteria);
        
        Map<String, String> mappings = new HashMap<String, String>();
        Iterator<String> iter = criteriaGroups.keySet().iterator();
        while (iter.hasNext()) {
			String ciKey = iter.next();
			String sourceColumn = null;
			// LastUpdateDateTime is resolved through the unmodified data source by its canonical
			// name, so it works even when the passed data source lacks that column; all other keys
			// use the passed data source.
			if("LastUpdateDateTime".equals(ciKey)) {
				sourceColumn = getSourceColumn(unmodifiedDs, "LAST_UPDATE_DATE_TIME" );
			} else {
				sourceColumn = getSourceColumn(ds, ciKey );
			}
			if(sourceColumn != null){
				mappings.put(ciKey, sourceColumn);
			} else {
				// Keys with no source column are removed through the iterator, which is how the
				// key set can be changed during iteration; their criteria are left out of the
				// clause.
				iter.remove();
			}
		}
		
        for(Set<CriteriaInfo> criteriaGroup : criteriaGroups.values()){
        	// Because unmapped groups were removed above, every group reaching here has a source
        	// column; the separator goes before every group but the first.
        	if (groupsAppendedCount > 0 && !criteriaGroup.isEmpty())
                whereClause.append("+AND+");
        	
        	if(criteriaGroup.size()>1) {
        		whereClause.append("%28");
        	}
        	int count = 0;  // number of criteria appended within this group (EQ criteria OR'ed, others AND'ed)
            for(CriteriaInfo criterion : criteriaGroup){
                whereClause.append(mappings.get(criterion.key));
                // Comparison signs are written URL-encoded (%3E, %3C) except "=", which is sent as
                // is.
                switch(criterion.op){
                    case GET: whereClause.append("%3E="); break;
                    case LET: whereClause.append("%3C="); break;
                    case EQ: whereClause.append("="); break;
                    case GT: whereClause.append("%3E"); break;
                    case LT: whereClause.append("%3C"); break;
                    default: break;
                }
                // single quotes are doubled and the value is URL-encoded so it cannot leave the quoted literal
                whereClause.append("%27").append(encodeQueryValue(criterion.value.replace("'", "''"))).append("%27");

                // The joiner follows the operator of the criterion just written, and is omitted
                // after the last member, so a range such as X>=1, X<=5 becomes
                // %28X%3E=%271%27+AND+X%3C=%275%27%29.
                if(criteriaGroup.size()>1){
                	count++;
                	if(count<criteriaGroup.size()){
                		if (Operator.EQ.equals(criterion.op)){
                			whereClause.append("+OR+");
                		} else {
                			whereClause.append("+AND+");
                		}
                	}
                }
            }
        	if(criteriaGroup.size()>1) {
        		whereClause.append("%29");
        	}
        	groupsAppendedCount++;
        }
        // True only if at least one group was written; false makes createUrl fall back to 1%3D1.
        if(groupsAppendedCount>0) {
        	return true;
        }
        return false;
    }
    
    /**
     * URL-encodes the value, so a space becomes "+", and O''Brien becomes O%27%27Brien. UTF-8 is a
     * charset every Java platform must support, so the exception branch is not expected to run.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Constructs a regular expression for splitting up e.g. "BuildingAge <= 10 years", based on the representations of the operators */
    private static String operatorsToRegex(){
        // Produces "(>=|<=|=|>|<)". At each position the alternatives are tried left to right, so
        // ">=" is matched whole before ">" can match.
        Operator[] operators = Operator.values();
        String regex = "(";
        for(Operator operator : operators){
            // length() - 1: don't add "|" before the first element
            if(regex.length() - 1 >= 1) regex += "|";
            regex += operator.repr;
        }
        regex += ")";
        return regex;
    }

	/**
	 * One parsed criterion: trimmed column key, operator, and the raw value text after the
	 * operator.
	 */
	private static class CriteriaInfo {
        String key;
        Operator op;
        String value;
        
        CriteriaInfo(String key, Operator op, String value){
            this.key = key;
            this.op = op;
            this.value = value;
        }
    }
}
