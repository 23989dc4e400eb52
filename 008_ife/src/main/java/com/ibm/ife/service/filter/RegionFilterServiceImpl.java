/*
 * Computes aggregated scores for container regions inside a polygon and returns them as response
 * rows. doGet checks the request parameters and calls query. query validates the polygon and runs
 * a recursive SQL walk down the container hierarchy from the requested resource types. It then
 * calls a stored procedure for per-container scores, which aggregateResult averages and rolls up
 * into every ancestor container through calculateParentContainerScore. Last, query drops rows
 * whose container type was not among the requested types.
 */
package com.ibm.ife.service.filter;

import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class RegionFilterServiceImpl extends DefaultServiceImpl {

    /**
     * Sends a row only when all four named parameters are present; if any is missing, the response
     * gets no rows and no error.
     */
    public void doGet(GetRequest request, Response response) {
        Map<String,Object> params = request.getNamedParameters();
        Object sqlId = params.get("sqlId");
        Object scoreType = params.get("scoreType");
        Object resourceTypeList = params.get("resourceTypeList");
        Object location = params.get("location");
        if(sqlId != null && scoreType != null && resourceTypeList != null && location!=null){
            // scoreType is parsed with Integer.valueOf, so a non-numeric value raises
            // NumberFormatException here, before any database work.
            List<Map<String, Object>> result = query(request, sqlId.toString(), Integer.valueOf(scoreType.toString()),resourceTypeList.toString(),location.toString());
            //response
            PropertyDefinitions propertyDefinitions = request.getPropertyDefinitions();
            if(result != null){
                for(int i=0;i<result.size();i++){
                    // Each result map is copied into a TypedMap built from the request's property
                    // definitions, one response row per map.
                    TypedMap typedMap = new TypedMap(propertyDefinitions);
                    typedMap.putAll(result.get(i));
                    response.addRow(typedMap);
                }
            }
        }
        
    }
    
    
    /**
     * Returns one map per container with averaged scores, totals and an asset-class JSON string.
     * It opens and closes its own connection. Any failure after input validation is rethrown as
     * FilterServiceException.
     */
    private List<Map<String,Object>> query(GetRequest request, String sqlId, int scoreType, String resourceTypeList, String location){
    	// An empty type list returns an empty list at once, without validating the location or
    	// touching the database.
    	if(resourceTypeList.length() == 0){
    		
    		   return new ArrayList<Map<String,Object>>();
    	}
    	String rawResourceTypeList = resourceTypeList;
    	// Used as a set of the caller's requested type ids, with key equal to value. For example
    	// "3, 7,3" gives {3, 7}. This runs outside the try, so a non-numeric entry raises
    	// NumberFormatException rather than FilterServiceException.
    	Map<Long, Long> rawResourceTypeMap = new HashMap<Long, Long>();
    	String[] arr = rawResourceTypeList.split(",");
    	for(int i=0; i < arr.length; i++){
    		long temp_resourceType = Long.valueOf(arr[i].trim());
    		if(!rawResourceTypeMap.containsKey(temp_resourceType)){
    			rawResourceTypeMap.put(temp_resourceType, temp_resourceType);
    		}
    	}
    	
    	WKTReader wktReader = new WKTReader();
    	try{
    		// Only the geometry type is checked here. The original location text, not the parsed
    		// geometry, is what the stored procedure receives later.
    		Geometry polygon = wktReader.read(location);
    		String type = polygon.getGeometryType();
    		if(!"Polygon".equalsIgnoreCase(type) && !"MultiPolygon".equalsIgnoreCase(type)){
    			throw new Exception(location + " should be Polygon or MultiPolygon.");
    		}
    	}catch(Exception e){
    		throw new FilterServiceException("Invalidate locations:" + location, e);
    	}
    	// The recursive CTE RR seeds from active container resources whose type is in the
    	// requested list and whose type is not an asset. It then repeatedly adds active, non-asset
    	// container children of rows already found. Each RR row carries its OID, parent CONTAINER,
    	// type, name and geometry.
    	String sql = new StringBuilder()
    	.append("WITH RR (OID, CONTAINER, type, name, geometry) AS (SELECT R.OID, R.CONTAINER, ty.id as type,").append("R.NAME, loc.geometry FROM CIM.RESOURCE AS R, CIM.RESOURCETYPE AS TY, CIM.LOCATION AS LOC WHERE R.RESOURCETYPE = TY.ID AND TY.ID IN (")
    	.append(resourceTypeList)
    	.append(" ) AND LOC.OID = R.LOCATION ")
    	.append("AND R.ISCONTAINER =1 AND TY.ISASSET = 0 AND R.ISACTIVE = 1 ").append("UNION ALL ")
    	.append("SELECT C.OID, C.CONTAINER, ty.id as type, C.NAME, loc.geometry ")
    	.append("FROM CIM.RESOURCE AS C, RR AS P, CIM.RESOURCETYPE AS TY, CIM.LOCATION AS LOC ")
    	.append("WHERE P.OID = C.CONTAINER AND C.RESOURCETYPE = TY.ID AND C.LOCATION=LOC.OID AND TY.ISASSET = 0 ")
    	.append(" AND C.ISCONTAINER = 1 AND C.ISACTIVE = 1) ")
    	.append("SELECT * FROM RR")
    	.toString();
    	
    	
    	List<Map<String,Object>> result = null;
        
    	Connection conn = null;
        PreparedStatement pstmt = null;
        PreparedStatement SP_pstmt = null;

        ResultSet resultSet = null;
        ResultSet SP_ResultSet = null;

        // These maps are filled from the CTE rows, keyed by container OID. They hold the parent
        // link used for the roll-up, plus the name, geometry and type later attached to ancestor
        // rows and used for the final type filter.
        Map<Integer, Integer> resourceTypeMap = new HashMap<Integer, Integer>();
        Map<Long, Long> resourceContainerMap = new HashMap<Long, Long>();
        Map<Long, String> containerNameMap = new HashMap<Long, String>();
        Map<Long, String> containerGeometryMap = new HashMap<Long, String>();
        Map<Long, Long> containerTypeMap= new HashMap<Long, Long>();
        
        try {
            // getConnection...
            conn = request.getDataSource().getConnection();
            pstmt = conn.prepareStatement(sql);
            resultSet = pstmt.executeQuery();
            //get list of resourcetype id
            resourceTypeList = "";
            while(resultSet.next()) {

            	//resource type map
            	int resourceTypeId = resultSet.getInt("TYPE");
            	if(!resourceTypeMap.containsKey(resourceTypeId)){
            		resourceTypeMap.put(resourceTypeId, resourceTypeId);
            		
            		// Ids are joined in first-seen order. For example, CTE types 4, 9, 4 build
            		// "4", then "4, 9", and the repeated 4 is skipped by the map check.
            		if(resourceTypeList.length() == 0){
            			resourceTypeList = resourceTypeList + resourceTypeId;
            		}else{
            			resourceTypeList = resourceTypeList + ", " + resourceTypeId;
            		}
            	}
            	
            	//container map
            	long containerId = Long.valueOf(resultSet.getLong("OID"));
            	long containerType = Long.valueOf(resultSet.getLong("TYPE"));
            	long parentContainerId = Long.valueOf(resultSet.getLong("CONTAINER"));
            	String containerName = resultSet.getString("NAME");
            	String containerGeometry = resultSet.getString("GEOMETRY");
            	  
            	// When an OID appears more than once in the CTE output, the values from its first
            	// row are kept in all four maps.
            	if(!resourceContainerMap.containsKey(containerId)){
            		resourceContainerMap.put(containerId, parentContainerId);
            	}
            	
            	if(!containerNameMap.containsKey(containerId)){
            		containerNameMap.put(containerId, containerName);
            	}
            	
            	if(!containerGeometryMap.containsKey(containerId)){
            		containerGeometryMap.put(containerId, containerGeometry);
            	}
            	if(!containerTypeMap.containsKey(containerId)){
            		containerTypeMap.put(containerId, containerType);
            	}
            }
        	// sqlId and location are bound as parameters. scoreType is inlined as a number, and
        	// the derived type list is inlined as one quoted string argument.
        	String SP_sql = "{call AHA.FILTEREDREGIONSCORE( ? , " + scoreType + " , '" + resourceTypeList + "' , ? )}";
            SP_pstmt = conn.prepareCall(SP_sql);
            SP_pstmt.setString(1, sqlId);
            SP_pstmt.setString(2, location);
            SP_ResultSet = SP_pstmt.executeQuery();
            
            result = aggregateResult(SP_ResultSet, resourceContainerMap, containerNameMap, containerGeometryMap, rawResourceTypeMap);
            // Keeps only rows for containers seen in the CTE whose type the caller asked for. For
            // example, with requested types {3}, a descendant of type 9 is removed. So is an
            // ancestor row for a container the CTE never returned, which has no entry in
            // containerTypeMap.
            Iterator<Map<String, Object>> ite = result.iterator();
            while(ite.hasNext()){
            	Map<String, Object> pair = ite.next();
            	long cid = (Long) pair.get("oid");
            	if(!containerTypeMap.containsKey(cid)){
            		ite.remove();
            	}else {
                	// Unboxing is safe here because the containsKey check just above guarantees an
                	// entry.
                	long tid = containerTypeMap.get(cid);
                	if(!rawResourceTypeMap.containsKey(tid)){
                		ite.remove();
                	}
            	}
            	
            }
        } catch(Exception e){
            // Failures in the database phase are printed and reported as FilterServiceException.
            e.printStackTrace();
            throw new FilterServiceException("Region filter query failed for sqlId:" + sqlId, e);
        } finally {
            // Closing is split into three independent try blocks, so a failure closing result sets
            // still lets statements and the connection be closed.
            try {
                if (resultSet != null)
                	resultSet.close();
                if (SP_ResultSet != null)
                	SP_ResultSet.close();
            } catch(Exception ex){
            }
            try {
                if (pstmt != null)
                	pstmt.close();
                if (SP_pstmt != null)
                	SP_pstmt.close();
            } catch(Exception ex){
            }
            try {
                if (conn != null)
                	conn.close();
            } catch(Exception ex){
            }
        }
        return result;
    }


    /**
     * Reads the stored-procedure rows, grouped by their CONTAINER column, into one summary map per
     * container. Each container's sums are then added into all of its ancestors, following the
     * parent links from the CTE. Finally, calculateParentContainerScore appends one row per
     * ancestor.
     */
    private List<Map<String, Object>> aggregateResult(ResultSet row, Map<Long, Long> resourceContainerMap,Map<Long, String> containerNameMap, Map<Long, String> containerGeometryMap, Map<Long, Long> rawResourceTypeMap) throws SQLException{
    	

    	 List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
    	 // All of these maps are keyed by container id and filled in step. A key present in result
    	 // is therefore present in every accumulator map.
    	 Map<Long, Map<String,Object>> result = new HashMap<Long, Map<String,Object>>();	
    	 Map<Long, Integer> totalCount = new HashMap<Long, Integer>();
    	 Map<Long, Double> totalScore = new HashMap<Long, Double>();
    	 Map<Long, Double> totalCScore = new HashMap<Long, Double>();
    	 Map<Long, Double> totalFScore = new HashMap<Long, Double>();
    	 Map<Long, Double> totalHScore = new HashMap<Long, Double>();
    	 Map<Long, Double> totalRScore = new HashMap<Long, Double>();
    	 Map<Long, Double> score = new HashMap<Long, Double>();
    	 Map<Long, Integer> totalScoreCount = new HashMap<Long, Integer>();
    	 Map<Long, Integer> totalCScoreCount = new HashMap<Long, Integer>();
    	 Map<Long, Integer> totalFScoreCount = new HashMap<Long, Integer>();
    	 Map<Long, Integer> totalHScoreCount = new HashMap<Long, Integer>();
    	 Map<Long, Integer> totalRScoreCount = new HashMap<Long, Integer>();
    	 // Per container, holds a JSON array of {assetClassName: resource type id,
    	 // assetClassCount: summed TOTALCOUNT}.
    	 Map<Long, JSONArray> assetClassesCount = new HashMap<Long, JSONArray>();

    	 while(row.next()) {
    		 Long key = row.getLong("CONTAINER");
    		 Map<String,Object> existedRow = result.get(key);
    		 // JDBC getInt and getDouble return 0 for SQL NULL, so a missing value counts as zero
    		 // in the sums below.
    		 Integer rowTotalCount = row.getInt("TOTALCOUNT");
    		 rowTotalCount = rowTotalCount == null ? 0 : rowTotalCount;

    		 Double rowTotalScore = row.getDouble("TOTALSCORE");
    		 rowTotalScore = rowTotalScore == null ? 0 : rowTotalScore;
    		 Double rowCScore = row.getDouble("CONSEQUENCESCORE");
    		 rowCScore = rowCScore == null ? 0 : rowCScore;
    		 Double rowFScore = row.getDouble("FAILURESCORE");
    		 rowFScore = rowFScore == null ? 0 : rowFScore;
    		 Double rowHScore = row.getDouble("HEALTHSCORE");
    		 rowHScore = rowHScore == null ? 0 : rowHScore;
    		 Double rowRScore = row.getDouble("RISKSCORE");
    		 rowRScore = rowRScore == null ? 0 : rowRScore;
    		 Double rowScore = row.getDouble("SCORE");
    		 rowScore = rowScore == null ? 0 : rowScore;
    		 Integer rowCScoreCount = row.getInt("CONSEQUENCESCORECOUNT");
    		 Integer rowFScoreCount = row.getInt("FAILURESCORECOUNT");
    		 Integer rowHScoreCount = row.getInt("HEALTHSCORECOUNT");
    		 Integer rowRScoreCount = row.getInt("RISKSCORECOUNT");
    		 Integer rowScoreCount = row.getInt("SCORECOUNT");
    		 Long rowresourceType = row.getLong("RESOURCETYPE");
    		 // The first procedure row for a container supplies oid, time, name, containerType and
    		 // geometry. Later rows for the same container only add to the sums.
    		 if(existedRow == null){
    			 existedRow = new HashMap<String, Object>();
    			 existedRow.put("oid", row.getLong("CONTAINER"));
    			 existedRow.put("time", row.getString("TIME"));
    			 existedRow.put("name", row.getString("NAME"));
    			 existedRow.put("containerType", row.getInt("CONTAINERTYPE"));
    			 existedRow.put("GEOMETRY", row.getString("GEOMETRY"));

    			 result.put(key, existedRow);
    			 totalCount.put(key, rowTotalCount);
    			 totalScore.put(key, rowTotalScore);
    			 // Each score is stored multiplied by its count, so that dividing by the summed
    			 // count later gives a count-weighted mean.
    			 totalCScore.put(key, rowCScore * rowCScoreCount);
    			 totalFScore.put(key, rowFScore * rowFScoreCount);
    			 totalHScore.put(key, rowHScore * rowHScoreCount);
    			 totalRScore.put(key, rowRScore * rowRScoreCount);
    			 score.put(key, rowScore * rowScoreCount);
    			 totalScoreCount.put(key, rowScoreCount);
    			 totalCScoreCount.put(key, rowCScoreCount);
    			 totalFScoreCount.put(key, rowFScoreCount);
    			 totalHScoreCount.put(key, rowHScoreCount);
    			 totalRScoreCount.put(key, rowRScoreCount);
    			 assetClassesCount.put(key, new JSONArray());
    		 }else{
    			 totalCount.put(key, totalCount.get(key) + rowTotalCount);
    			 totalScore.put(key, totalScore.get(key) + rowTotalScore);
    			 totalCScore.put(key, totalCScore.get(key) + rowCScore * rowCScoreCount);
    			 totalFScore.put(key, totalFScore.get(key) + rowFScore * rowFScoreCount);
    			 totalHScore.put(key, totalHScore.get(key) + rowHScore * rowHScoreCount);
    			 totalRScore.put(key, totalRScore.get(key) + rowRScore * rowRScoreCount);
    			 score.put(key, score.get(key)+rowScore * rowScoreCount);
    			 totalScoreCount.put(key, totalScoreCount.get(key) + rowScoreCount);
    			 totalCScoreCount.put(key, totalCScoreCount.get(key) + rowCScoreCount);
    			 totalFScoreCount.put(key, totalFScoreCount.get(key) + rowFScoreCount);
    			 totalHScoreCount.put(key, totalHScoreCount.get(key) + rowHScoreCount);
    			 totalRScoreCount.put(key, totalRScoreCount.get(key) + rowRScoreCount);
    		 }
    		
    		 // Merges this row's TOTALCOUNT into the container's entry for the same resource type,
    		 // or adds a new entry if that type is not there yet.
    		 JSONArray a = assetClassesCount.get(key);
    		 int length = a.size();
    		 boolean flag = true;
    		 for (int i =0;i<length;i++){
    			 JSONObject ob = (JSONObject)a.get(i);
    			 // Both sides are Long values, so equals compares the type id numerically.
    			 if(ob.get("assetClassName").equals(rowresourceType)){
    				
    				 int num = (Integer)ob.get("assetClassCount");
    				 num= num+ rowTotalCount;
    				 ob.put("assetClassCount", num);
    				 flag = false;
    				 break;
    			 	}
    			
    			 }
    		 if (flag){
    			 JSONObject jo = new JSONObject();
				jo.put("assetClassName", rowresourceType);
				jo.put("assetClassCount", rowTotalCount);
				assetClassesCount.get(key).add(jo);
    		 }
    		 
 

    	}
    	 // Each ancestor's value is an Object[13]. Index 0 is the weighted score sum, 1
    	 // totalScore, 2 totalCount, 3 and 4 health sum and count, 5 and 6 risk sum and count, 7
    	 // and 8 consequence sum and count, 9 and 10 failure sum and count, 11 score count, and 12
    	 // a map of asset class id to count.
    	 Map<Long, Object[]> containerScoreMap = new HashMap<Long, Object[]>();
    	 Object[] temp = new Object[13];
    	 Map<Long, Integer> assetClassesMap = new HashMap<Long, Integer>();
    	 for(Long key:result.keySet()) {
    		 Map<String,Object> row1 = result.get(key);
    		 // Example: HEALTHSCORE 80 with count 2 and 50 with count 1 give a sum of 160 + 50 =
    		 // 210 over a count of 3, so healthScore is 70.0. The other weighted scores are
    		 // averaged the same way.
    		 row1.put("score", score.get(key)/totalScoreCount.get(key));
    		 row1.put("totalCount", totalCount.get(key));
    		 row1.put("totalScore", totalScore.get(key));
    		 row1.put("failureScore", totalFScore.get(key)/totalFScoreCount.get(key));
    		 row1.put("consequenceScore", totalCScore.get(key)/totalCScoreCount.get(key));
    		 row1.put("healthScore", totalHScore.get(key)/totalHScoreCount.get(key));
    		 row1.put("riskScore", totalRScore.get(key)/totalRScoreCount.get(key));		
    		 row1.put("assetClasses", assetClassesCount.get(key).toString());
    		 
	
    		 double temp_score = score.get(key).doubleValue();
    		 double temp_totalScore = totalScore.get(key).doubleValue();
    		 int temp_totalCount = totalCount.get(key).intValue();
    		 double temp_totalHScore = totalHScore.get(key).doubleValue();
    		 int temp_totalHScoreCount = totalHScoreCount.get(key).intValue();
    		 double temp_totalRScore = totalRScore.get(key).doubleValue();
    		 int temp_totalRScoreCount = totalRScoreCount.get(key).intValue();
    		 double temp_totalCScore = totalCScore.get(key).doubleValue();
    		 int temp_totalCScoreCount = totalCScoreCount.get(key).intValue();
    		 double temp_totalFScore = totalFScore.get(key).doubleValue();
    		 int temp_totalFScoreCount = totalFScoreCount.get(key).intValue();
    		 int temp_totalScoreCount = totalScoreCount.get(key).intValue();
    		 
    		 // Reused for each container and cleared first, so it holds only this container's
    		 // asset-class counts.
    		 assetClassesMap.clear();
    		 JSONArray arr = assetClassesCount.get(key);
    		 for(int index = 0; index < arr.size(); index++){
    			 long assetClass = (Long)((JSONObject)arr.get(index)).get("assetClassName");
    			 int assetCount = (Integer) ((JSONObject)arr.get(index)).get("assetClassCount");
    			 assetClassesMap.put(assetClass, assetCount);
    		 }
    		 
    		 // roll this container's totals up into every ancestor container
    		 long parentKey;
    		 Map<Long, Integer> tempMap;
    		 // Walks up the parent links until reaching an id that has no entry. Example: links
    		 // 5→3, 3→1, 1→0, with no entry for 0. Container 5's sums go into entries 3, 1 and 0,
    		 // and then the loop stops. A container's own sums go only to its ancestors, never to
    		 // its own entry.
    		 while(resourceContainerMap.containsKey(key)){
    			 parentKey = resourceContainerMap.get(key);
    			 if(!containerScoreMap.containsKey(resourceContainerMap.get(key))){
    				// A fresh copy is needed because assetClassesMap is cleared and refilled for
    				// the next container. Storing it directly would let later containers overwrite
    				// this ancestor's counts.
    				tempMap = new HashMap<Long, Integer>(); 
    				for(long assetClassId: assetClassesMap.keySet()){
    	    			 int temp_count = assetClassesMap.get(assetClassId).intValue();
    	    			 tempMap.put(assetClassId, temp_count);
    				}
    				containerScoreMap.put(parentKey, new Object[] {temp_score, temp_totalScore, temp_totalCount,temp_totalHScore, temp_totalHScoreCount, temp_totalRScore, temp_totalRScoreCount, temp_totalCScore, temp_totalCScoreCount, temp_totalFScore, temp_totalFScoreCount, temp_totalScoreCount, tempMap});
    			 }else {
    				// Updates the stored array in place. The put afterwards stores the same array
    				// reference back.
    				temp = containerScoreMap.get(parentKey);
    				temp[0]= (Double)temp[0] + temp_score;
    				temp[1]= (Double)temp[1] + temp_totalScore;
    				temp[2]= (Integer)temp[2] + temp_totalCount;
    			 	temp[3]= (Double)temp[3] + temp_totalHScore;
    			 	temp[4]= (Integer)temp[4] + temp_totalHScoreCount;
    			 	temp[5]= (Double)temp[5] + temp_totalRScore;
    			 	temp[6]= (Integer)temp[6] + temp_totalRScoreCount;
    				temp[7]= (Double)temp[7] + temp_totalCScore;
    				temp[8]= (Integer)temp[8] + temp_totalCScoreCount;
    				temp[9]= (Double)temp[9] + temp_totalFScore;
    				temp[10]= (Integer)temp[10] + temp_totalFScoreCount;
    				temp[11]= (Integer)temp[11] + temp_totalScoreCount;
    				tempMap = (Map<Long, Integer>)temp[12];
    				for(long assetClassId: assetClassesMap.keySet()){
    	    			 int temp_count = assetClassesMap.get(assetClassId).intValue();
    	    			 if(tempMap.containsKey(assetClassId)){
    	    				 tempMap.put(assetClassId, (Integer)tempMap.get(assetClassId)+temp_count) ;
    	    			 }else{
    	    				 tempMap.put(assetClassId, temp_count);
    	    			 }
    				}
    				temp[12] = tempMap;
    				containerScoreMap.put(parentKey, temp);
    			 }
    			
    			 key = resourceContainerMap.get(key);
    		 }
    		 list.add(row1);
    	 }

    	 calculateParentContainerScore(containerScoreMap, list, containerNameMap, containerGeometryMap);
    	 return list;
     }
     
     /**
      * Turns each accumulated ancestor entry into a result row and appends it after the
      * per-container rows in list. Averages are formed by dividing each weighted sum by its count,
      * using the index layout of containerScoreMap.
      */
     private void calculateParentContainerScore(Map<Long, Object[]> containerScoreMap, List<Map<String,Object>> list,Map<Long, String> containerNameMap, Map<Long, String> containerGeometryMap){
    	 Map.Entry<Long, Object[]> pair; 
    	 Iterator<Map.Entry<Long, Object[]>> ite =  containerScoreMap.entrySet().iterator();
    	 while(ite.hasNext()){
    		 pair = ite.next();
    		 Map<String, Object> row = new HashMap<String, Object>();
    		 row.put("oid", pair.getKey());
    		 // Index 0 over index 11 gives the count-weighted mean score across all descendant
    		 // containers that reported scores.
    		 row.put("score" , (Double)(((Object[])pair.getValue())[0]) / (Integer)(((Object[])pair.getValue())[11]));
    		 row.put("totalCount", ((Integer)(((Object[])pair.getValue())[2])));
    		 row.put("totalScore", ((Double)(((Object[])pair.getValue())[1])));
    		 row.put("failureScore", ((Double)(((Object[])pair.getValue())[9])) / (Integer)(((Object[])pair.getValue())[10]));
    		 row.put("consequenceScore", ((Double)(((Object[])pair.getValue())[7])) / (Integer)(((Object[])pair.getValue())[8]));
    		 row.put("healthScore", ((Double)(((Object[])pair.getValue())[3])) / (Integer)(((Object[])pair.getValue())[4]));
    		 row.put("riskScore", ((Double)(((Object[])pair.getValue())[5])) / (Integer)(((Object[])pair.getValue())[6])); 
    		 // Name and geometry come from the CTE maps, so both are null for an ancestor the CTE
    		 // did not return. These rows carry no time or containerType.
    		 row.put("name", containerNameMap.get(pair.getKey()));
    		 row.put("GEOMETRY", containerGeometryMap.get(pair.getKey()));
    		 JSONArray ja = new JSONArray();
    		 for (long assetClassId : ((Map<Long, Integer>)(((Object[])pair.getValue())[12])).keySet()){
    			 JSONObject jo = new JSONObject();
    			 jo.put("assetClassName", assetClassId);
    			 jo.put("assetClassCount", (((Map<Long, Integer>)(((Object[])pair.getValue())[12])).get(assetClassId)));
    			 ja.add(jo);
    		 }
    		 // Asset classes are stored as JSON text, in the same shape as the per-container rows.
    		 row.put("assetClasses", ja.toString());
    		 list.add(row);
    	 }
    
     }

}
