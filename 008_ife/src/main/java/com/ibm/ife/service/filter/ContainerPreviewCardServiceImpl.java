/*
 * Builds one preview row for a container: its name, four weighted scores (health, failure,
 * consequence, risk) and a per-asset-class count list written as a JSON-style string. doGet reads
 * the parameters, looks up the container name, and then takes one of two paths. If a properties
 * filter or a non-default score range is given, the scores come straight from the request and the
 * counts come from the Filter-based SQL in queryAssetClassCountDynamic. Otherwise four aggregate
 * queries read score.container_score and queryCountFromContainer supplies the counts. Every
 * handler writes into one shared map, which becomes the single response row; asset class names are
 * translated through i18nCache using the locale set at the start of doGet.
 */
package com.ibm.ife.service.filter;

import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ife.framework.exception.IFEException;
import com.ibm.ife.framework.service.I18nServiceImpl;
import com.ibm.ife.framework.util.db.DBExecutor;
import com.ibm.ife.framework.util.logging.IFELogger;
import com.ibm.ife.framework.util.logging.ServiceLogger;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public class ContainerPreviewCardServiceImpl extends DefaultServiceImpl{
	
	IFELogger logger = ServiceLogger.getInstance();
	// key is the i18n group, value maps message keys to their translated strings
	private Map<String,Map<String,String>> i18nCache = new HashMap<String,Map<String,String>>();
	
	/**
	 * Overwritten on each doGet with the request's language tag; because i18nCache is keyed by
	 * group only, a group's strings are loaded with whichever locale is current when that group is
	 * first requested.
	 */
	String locale = "default";
	
	@Override 
	public void doGet(final GetRequest request, final Response response) {
		
		// Must be set before any name lookup, since getI18NStringFromCache reads this field when
		// it loads a group.
		this.locale = request.getLocale().toLanguageTag();
		
		// Parse parameters
		final TypedMap params = request.getNamedParameters();

		// Shared result row: each query handler below writes its column into this map, and it is
		// final so the anonymous handlers can capture it.
		final Map<String, Object> mapResult = new HashMap<String, Object>();
		mapResult.put("containerId",params.get("containerId"));
		mapResult.put("time", params.get("time"));
		
		String sqlResource = "select name from cim.resource where oid = :containerId";
        DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(
                request, sqlResource, params, new DBExecutor.ResultSetHandler() {
                    public void handle(final NamedParameterResultSet rs) throws SQLException, IOException {
                    	// With no matching resource, containerName is never put; if several rows
                    	// came back, the last one would win.
                    	while (rs.next()){
                    		String containerName = (String) rs.getRow().get("NAME");
                    		mapResult.put("containerName", containerName);
                    	}
                    }
        });
        
        // A failure here is only printed, so the card is still built, just without a name.
        try {
			simpleSql.execute();
		} catch (IFEException e1) {
			e1.printStackTrace();
		}
		
		// Selects the counting path: any properties value, or a score range that is not in the
		// default shape, switches to the filter-based path.
		boolean hasOptionalParams = false;
		final String properties = (String) params.get("properties");
		if( properties != null){
			hasOptionalParams = true;
		}
		final String scorerange = (String) params.get("scorerange");
		if(hasOptionalParams == false && scorerange != null){
			try {
				JSONArray scoreRangeArray = JSONArray.parse(scorerange);
				// A score range counts as default only if it parses to at least four elements and
				// does not contain the text {"includeNull":false}; for example, a three-element
				// array flags optional params. A parse failure leaves the flag unchanged.
				if(scoreRangeArray.size() < 4 || scorerange.indexOf("{\"includeNull\":false}") > 0) //the last parameter is not default value
					hasOptionalParams = true;
        	} catch (IOException e) {}
		}
		
		final String assetClassIdString = (String) params.get("assetClasses");
		
		// assetClassArray holds the parsed ids for the dynamic path, while assetClassIdScope
		// becomes an SQL IN list for the aggregate path.
		final List<Integer> assetClassArray = new ArrayList<Integer>();
		String assetClassIdScope = "(";
		if(assetClassIdString != null){
			try {
        		JSONArray assetClassJsonArray = JSONArray.parse(assetClassIdString);
        	
        		for(int i = 0; i < assetClassJsonArray.size(); i++){
        			if(i > 0){
        				assetClassIdScope += ",";
        			}
        			// Elements are read as Long and narrowed to int; for example, [3,7] yields the
        			// scope "(3,7)" and the list [3, 7].
        			int assetClassId = ((Long) assetClassJsonArray.get(i)).intValue();
        			assetClassIdScope += String.valueOf(assetClassId);
        			assetClassArray.add(assetClassId);
        			
        		}
        		// An empty JSON array gives an empty scope rather than "(", and a parse error does
        		// the same, so callers skip the IN clause.
        		assetClassIdScope = assetClassArray.isEmpty() ? "" : assetClassIdScope + ")";
        		
        	} catch (IOException e) {
        		assetClassIdScope = "";
        	}
			
		}
		
		// On this path the scores are the request's health_score, failure_score, consequence_score
		// and risk_score values as given, not database results.
		if(hasOptionalParams){
			mapResult.put("healthscore", params.get("health_score"));
			mapResult.put("failure", params.get("failure_score"));
			mapResult.put("consequence", params.get("consequence_score"));
			mapResult.put("risk", params.get("risk_score"));
			// The single container id is wrapped as a one-element JSON-style array, for example
			// [42], for ResourceFilter.
			String containers = "[" + params.get("containerId") + "]";
			
			// time is unboxed from Integer, so this path requires the time parameter to be
			// present.
			int time = (Integer)params.get("time");
			String scoreType = (String) params.get("scoreType");
			queryAssetClassCountDynamic(request, params, containers, assetClassIdString, assetClassArray, time, scoreType, scorerange, properties, mapResult);
		}else{
			
			try {

				// Locale-aware formatter shared by the four score handlers; each value is rounded
				// to two decimals before it is formatted.
				final NumberFormat format = NumberFormat.getInstance(ULocale.forLocale(request.getLocale()), 0);

				// Child-count weighted mean over the container's asset class rows at this time.
				// For example, rows (80, 10 children) and (50, 30 children) give (800+1500)/40 =
				// 57.5. Rows with a null avg_health drop out of both sums.
				String sqlHealth = "select sum(avg_health * count_children)/sum(count_children) as health_score from score.container_score where container_id = :containerId and time = :time and avg_health is NOT NULL";
				// The IN clause is added only when assetClasses was given and yielded at least one
				// id.
				if(assetClassIdString != null){
					if(!assetClassIdScope.isEmpty())
						sqlHealth += " and asset_class_id in " + assetClassIdScope;
				}
				
				DBExecutor.SimpleSql healthQuery = new DBExecutor.SimpleSql(
		                request, sqlHealth, params, new DBExecutor.ResultSetHandler() {
		                    public void handle(final NamedParameterResultSet rs) throws SQLException, IOException {
		                    	// An aggregate without GROUP BY returns one row; when nothing
		                    	// matches, the sum is null and healthscore is put as null rather
		                    	// than left absent.
		                    	if(rs.next()){
		                    		Double score = (Double) rs.getRow().get("HEALTH_SCORE");
		                    		BigDecimal bd = null;
		                    		if(score == null){
		                    			mapResult.put("healthscore", null);
		                    		}else{
		                    			bd = new BigDecimal(score);
			                    		// Rounds half-up to two decimals, so for example 57.456
			                    		// becomes 57.46, before the locale formatting.
			                    		bd = bd.divide(new BigDecimal(1), 2, BigDecimal.ROUND_HALF_UP);
			                    		mapResult.put("healthscore", format.format(bd.doubleValue()));
		                    		}
		                    		
		                    	}
		                    }
		        });
		        healthQuery.execute();
		        
		        // The same weighted mean as the health query, taken over avg_failure with its own
		        // null filter.
		        String sqlFailure = "select sum(avg_failure * count_children)/sum(count_children) as failure_score from score.container_score where container_id = :containerId and time = :time and avg_failure is NOT NULL";
		        if(assetClassIdString != null){
		        	if(!assetClassIdScope.isEmpty())
		        		sqlFailure += " and asset_class_id in " + assetClassIdScope;
				}
		        
		        DBExecutor.SimpleSql failureQuery = new DBExecutor.SimpleSql(
		                request, sqlFailure, params, new DBExecutor.ResultSetHandler() {
		                    public void handle(final NamedParameterResultSet rs) throws SQLException, IOException {
		                    	if(rs.next()){
		                    		Double score = (Double) rs.getRow().get("FAILURE_SCORE");
		                    		BigDecimal bd = null;
		                    		if(score == null){
		                    			mapResult.put("failure", null);
		                    		}else{
		                    			bd = new BigDecimal(score);
			                    		bd = bd.divide(new BigDecimal(1), 2, BigDecimal.ROUND_HALF_UP);
			                    		mapResult.put("failure", format.format(bd.doubleValue()));
		                    		}
		                    	}
		                    }
		        });
		        failureQuery.execute();
		        
		        // The same weighted mean, over avg_consequence.
		        String sqlConsequence = "select sum(avg_consequence * count_children)/sum(count_children) as consequence_score from score.container_score where container_id = :containerId and time = :time and avg_consequence is NOT NULL";
		        if(assetClassIdString != null){
		        	if(!assetClassIdScope.isEmpty())
		        		sqlConsequence += " and asset_class_id in " + assetClassIdScope;
				}
		        
		        DBExecutor.SimpleSql consequenceQuery = new DBExecutor.SimpleSql(
		                request, sqlConsequence, params, new DBExecutor.ResultSetHandler() {
		                    public void handle(final NamedParameterResultSet rs) throws SQLException, IOException {
		                    	if(rs.next()){
		                    		Double score = (Double) rs.getRow().get("CONSEQUENCE_SCORE");
		                    		BigDecimal bd = null;
		                    		if(score == null){
		                    			mapResult.put("consequence", null);
		                    		}else{
		                    			bd = new BigDecimal(score);
			                    		bd = bd.divide(new BigDecimal(1), 2, BigDecimal.ROUND_HALF_UP);
			                    		mapResult.put("consequence", format.format(bd.doubleValue()));
		                    		}
		                    		
		                    	}
		                    }
		        });
		        consequenceQuery.execute();
		        
		        // The same weighted mean, over avg_risk.
		        String sqlRisk = "select sum(avg_risk * count_children)/sum(count_children) as risk_score from score.container_score where container_id = :containerId and time = :time and avg_risk is NOT NULL";
		        if(assetClassIdString != null){
		        	if(!assetClassIdScope.isEmpty())
		        		sqlRisk += " and asset_class_id in " + assetClassIdScope;
				}
		        
		        DBExecutor.SimpleSql riskQuery = new DBExecutor.SimpleSql(
		                request, sqlRisk, params, new DBExecutor.ResultSetHandler() {
		                    public void handle(final NamedParameterResultSet rs) throws SQLException, IOException {
		                    	if(rs.next()){
		                    		Double score = (Double) rs.getRow().get("RISK_SCORE");
		                    		BigDecimal bd = null;
		                    		if(score == null){
		                    			mapResult.put("risk", null);
		                    		}else{
		                    			bd = new BigDecimal(score);
			                    		bd = bd.divide(new BigDecimal(1), 2, BigDecimal.ROUND_HALF_UP);
			                    		mapResult.put("risk", format.format(bd.doubleValue()));
		                    		}
		                    		
		                    	}
		                    }
		        });
		        riskQuery.execute();
			} catch (IFEException e) {
				e.printStackTrace();
			}
			
			// Counts for the static path come from score.container_score, or from cim.resource
			// when that table is empty.
			queryCountFromContainer(params, request, assetClassIdString, assetClassIdScope, mapResult);
		}
		
		// The map is copied into a TypedMap built from the request's property definitions and
		// emitted as the only row.
		TypedMap tm = new TypedMap(request.getPropertyDefinitions());
		tm.putAll(mapResult);
		response.addRow(tm);
		
	}
	
	/**
	 * Returns the translation of key in group. On first use it loads the whole group through
	 * I18nServiceImpl and caches it; later calls for that group read only the cache. A key missing
	 * from the group returns null.
	 */
	private String getI18NStringFromCache(GetRequest request, String group, String key) throws SQLException{
		Map<String,String> groupCache = i18nCache.get(group);
		
		if(groupCache == null){
			groupCache = new HashMap<String,String>();
			
			I18nServiceImpl i18nService = new I18nServiceImpl();
			Map<String, TypedMap> i18nResult = i18nService.query(request, group, null, this.locale);
			
			// Each result row supplies one KEY/VALUE pair; a repeated KEY keeps the last value.
			for(TypedMap row : i18nResult.values()){
				String keyName = (String)row.get("KEY");
				String value = (String)row.get("VALUE");
				groupCache.put(keyName, value);
			}

			i18nCache.put(group, groupCache);
			
		}
		
		return groupCache.get(key);
		
	}
	
	/**
	 * Backslashes are doubled first and quotes escaped second, so the backslashes added for quotes
	 * are not doubled again. A null name returns null, and callers then write the text null inside
	 * quotes.
	 */
	private static String escapeJson(String s){
		return s == null ? null : s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	/**
	 * Builds the asset class list and total count for the static path. It first counts every row
	 * in score.container_score. With zero rows it counts resources per type live from
	 * cim.resource; otherwise it reads the stored count_children for this container and time.
	 */
	private void queryCountFromContainer(TypedMap params, GetRequest request, final String assetClassIdString, String assetClassIdScope, final Map<String, Object> mapResult){
		final String methodName = "queryCountFromContainer";

		try {
			
			// One-element array so the anonymous handler can write back. It starts at 1, so if no
			// count is read, the score table query is used.
			final int[] checkCount = new int[1];
			checkCount[0] = 1;
			String sqlCheckContainer = "select count(*) as count from score.container_score";
	        DBExecutor.SimpleSql checkContainerQuery = new DBExecutor.SimpleSql(
	                request, sqlCheckContainer, params, new DBExecutor.ResultSetHandler() {
	                    public void handle(final NamedParameterResultSet rs) throws SQLException, IOException {
	                    	ResultSet resultS = rs.getResultSet();
	                		if(resultS.next()){
	                			checkCount[0] = resultS.getInt("COUNT");
	                		}
	                    }
	        });
	        checkContainerQuery.execute();
			
			
	        String sqlAssetClass = "";
			
			if(checkCount[0] == 0){
		        // Fallback when the score table is empty: a live count of the container's
		        // resources per type name, in ascending order of count.
		        sqlAssetClass = "select t.name, count(r.oid) as count_children from cim.resource r, cim.resourcetype t where r.resourcetype=t.id and r.container= :containerId ";
		        if(assetClassIdString != null){
		        	if(!assetClassIdScope.isEmpty())
		        		sqlAssetClass += " and r.resourcetype in " + assetClassIdScope;
		        }
		        sqlAssetClass += " group by t.name order by count_children";
		        
			}else{
				// Stored count per asset class for this container and time, in ascending order of
				// count.
				sqlAssetClass = "select r.name, c.count_children from cim.resourcetype r, score.container_score c where c.asset_class_id = r.id and c.container_id = :containerId and c.time = :time";
				if(assetClassIdString != null){
					if(!assetClassIdScope.isEmpty())
		        		sqlAssetClass += " and c.asset_class_id in " + assetClassIdScope;
		        }
				sqlAssetClass += " order by c.count_children";
				
			}
			
			if(logger.isTraceEnabled()) logger.trace(this, methodName, "ContainerPreviewCardServiceImpl asset class sql: " + sqlAssetClass);
			
			DBExecutor.SimpleSql assetClassQuery = new DBExecutor.SimpleSql(
	                request, sqlAssetClass, params, new DBExecutor.ResultSetHandler() {
	                    // Builds the list by concatenation, for example [{"assetClassName":"Pole",
	                    // "assetClassCount":4}, {...}], and sums the counts into count. No rows
	                    // give "[]" and 0.
	                    public void handle(final NamedParameterResultSet rs) throws SQLException, IOException {
	                    	int totalCount = 0;
	                		String assetClasses = "[";
	                		while(rs.next()){
	                			if(!assetClasses.equals("["))
	                				assetClasses += ", ";
	                			
	                			TypedMap row = rs.getRow();
	                    		// A NAME stored as a JSON object with group and key is replaced by
	                    		// its translation; when parsing fails, the raw name is kept.
	                    		String name = (String) row.get("NAME");
	                    		try{
	                    			JSONObject nameObj = JSONObject.parse(name);
	                    			String group = (String) nameObj.get("group");
	                    			String key = (String) nameObj.get("key");
	                    			name = getI18NStringFromCache(request,group,key);
	                    		}catch(IOException | SQLException e1){}
	                    			
								
	                    		// COUNT_CHILDREN must arrive as an Integer for this cast; both SQL
	                    		// variants name their count column this way.
	                    		int assetClassCount = ((Integer)row.get("COUNT_CHILDREN")).intValue();
	                    		totalCount += assetClassCount;
           	
	                			assetClasses += "{";
	                			assetClasses += "\"assetClassName\":"+"\""+escapeJson(name)+"\", ";
	                			assetClasses += "\"assetClassCount\":"+((Integer)row.get("COUNT_CHILDREN")).intValue();
	                			assetClasses += "}";
	                			
	                		}
	                		assetClasses += "]";
	                		mapResult.put("assetClasses", assetClasses);
	                		mapResult.put("count", totalCount);
	                    }
	        });
	        assetClassQuery.execute();

		} catch (IFEException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Counts assets per class for the filter path. The three filters are turned into one SQL
	 * statement, which is wrapped in a group-by on resourcetype, and class ids are labelled
	 * through queryAssetClass.
	 */
	private void queryAssetClassCountDynamic(final GetRequest request, final TypedMap params, final String containers, final String assetClasses, final List<Integer> assetClassArray, final int time, final String scoreType, final String scoreRange, final String properties, final Map<String, Object> mapResult){
		
		final String methodName = "queryAssetClassCountDynamic";
		Connection connection = null;
		String groupBySql = null;
		
		try{
			// This connection is needed only while the filters build their SQL; it is closed in
			// finally before the count query runs.
			connection = request.getDataSource().getConnection();
	
			// Filters are passed in this order: container and asset class scope, then score type
			// and range, then properties.
			final Filter[] filters = new Filter[] { new ResourceFilter(containers, assetClasses), new ScoreFilter(scoreType, null, scoreRange, connection), new PropertyFilter(properties, params, connection)};
			String sql = FilterServiceImpl.buildFilterSql(filters);
			// Each row of the combined filter result is one asset, so grouping by resourcetype
			// gives the count per asset class.
			groupBySql = "select count(*) as asset_class_count, resourcetype as asset_class_id from ("+sql+") group by resourcetype";
			
			if(logger.isTraceEnabled()) logger.trace(this, methodName, "ContainerPreviewCardServiceImpl region count sql:" + groupBySql);
			
		}catch(SQLException | NamingException e){
			// A failure while building the SQL ends doGet with FilterServiceException, so no row
			// is added to the response.
			throw new FilterServiceException("The asset classes of container " + containers + " can not be counted", e);
		} finally{
			if(connection != null){
				 try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Loads all asset class names, translated where possible, so each grouped id can be
		// labelled.
		final Map<Long,String> assetClassMap = queryAssetClass(params, request, assetClassArray);
		try {
	        DBExecutor.SimpleSql groupByQuery = new DBExecutor.SimpleSql(
	                request, groupBySql, params, new DBExecutor.ResultSetHandler() {
	                    public void handle(final NamedParameterResultSet rs) throws SQLException, IOException {
	                    	int totalCount = 0;
	                		String assetClassesJson = "[";
	                		while(rs.next()){
	                			if(!assetClassesJson.equals("["))
	                				assetClassesJson += ", ";
	                			
	                			TypedMap row = rs.getRow();
	                    		long assetClassId = ((Long)row.get("ASSET_CLASS_ID")).longValue();
	                    		// An id missing from the name map gives a null name, which is
	                    		// written as the text null.
	                    		String name = assetClassMap.get(assetClassId);
								int assetClassCount = ((Integer)row.get("ASSET_CLASS_COUNT")).intValue();
	                    		totalCount += assetClassCount;
           	
	                			assetClassesJson += "{";
	                			assetClassesJson += "\"assetClassName\":"+"\""+escapeJson(name)+"\", ";
	                			assetClassesJson += "\"assetClassCount\":"+assetClassCount;
	                			assetClassesJson += "}";
	                			
	                		}
	                		assetClassesJson += "]";
	                		mapResult.put("assetClasses", assetClassesJson);
	                		mapResult.put("count", totalCount);
	                		
	                    }
	        });
	        groupByQuery.execute();
            
			
		} catch (IFEException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps each cim.resourcetype id to its display name, translating JSON-coded names through the
	 * i18n cache. If the query fails, the map is returned empty or partly filled.
	 */
	private Map<Long,String> queryAssetClass(TypedMap params, GetRequest request, final List<Integer> assetClassArray){
		final Map<Long,String> acMap = new HashMap<Long,String>();
		
		String sql = "select id, name from cim.resourcetype";

		try {
	        DBExecutor.SimpleSql query = new DBExecutor.SimpleSql(
	                request, sql, params, new DBExecutor.ResultSetHandler() {
	                    public void handle(final NamedParameterResultSet rs) throws SQLException, IOException {
	                		
	                		while(rs.next()){
	                			TypedMap row = rs.getRow();
	                			// ID is read as a Long, which matches the Long keys looked up in
	                			// queryAssetClassCountDynamic.
	                			long assetClassId = ((Long)row.get("ID")).longValue();
	                			String name = (String)row.get("NAME");
	                			try{
	                    			JSONObject nameObj = JSONObject.parse(name);
	                    			String group = (String) nameObj.get("group");
	                    			String key = (String) nameObj.get("key");
	                    			name = getI18NStringFromCache(request,group,key);
	                    		}catch(IOException | SQLException e1){}
	                			acMap.put(assetClassId,name);
	                		}
	                    }
	        });
	        query.execute();
            
		    
			
		} catch (IFEException e) {
			e.printStackTrace();
		}
		
		return acMap;
	}
	
}
