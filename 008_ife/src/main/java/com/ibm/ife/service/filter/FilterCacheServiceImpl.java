/*
 * Runs the filter request through parseParametersToSqls and stores the first resulting SQL in
 * AHA.FILTER_SQL under a new random id, which is returned as the single row's name. Nothing
 * happens unless a scoretype parameter is present, matched in any letter case. When an oids list
 * is supplied, those ids are also stored in AHA.FILTER_CONNECTIVITY_RESULT under the same id, and
 * the stored SQL is flagged. Each insert opens and closes its own connection, separate from the
 * one used to build the SQL.
 */
package com.ibm.ife.service.filter;

import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.json.java.JSONArray;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Caches a filter SQL string for repeated retrieval
 */
public class FilterCacheServiceImpl extends FilterServiceImpl{

	@Override
	public void doGet(final GetRequest request, final Response response) {

		final Map<String, Object> lowerCaseParameters = caseMap(request.getNamedParameters(), false); //the query param names are transferred to lower case.

		// Without scoretype, the response gets no rows.
		if(lowerCaseParameters.get("scoretype") != null){
			Connection connection = null;
			try {
				connection = request.getDataSource().getConnection();
				String[] sqls  = parseParametersToSqls(request, response, connection, true);
					
				List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
				if(sqls != null && sqls.length > 0)
				{
					// Without a times parameter, the result is reduced to distinct rows over six
					// asset columns, so duplicate rows from the filter appear once.
					String times = (String) lowerCaseParameters.get("times");
					if(times == null)
						sqls[0] = "select distinct LOCATIONDESCRIPTION, CONTAINER, NAME, MRID, RESOURCETYPE, OID from ("+ sqls[0] + ")";
					String oids = (String)lowerCaseParameters.get("oids");
					// isconn is set when oids are given, so the stored row records whether
					// connectivity rows exist for this id.
					String name = cacheFilterSql(request, sqls[0],oids != null);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name", name);
					result.add(map);
						
					if(oids != null){
						cacheConnectivityResult(request,name,oids);
					}
					
					TypedMap tm = new TypedMap(request.getPropertyDefinitions());
					tm.putAll(map);
					response.addRow(tm);
				}
				
			} catch (SQLException e) {
				// SQL errors end the request with IllegalStateException, while a naming lookup
				// error is only printed and leaves the response without rows.
				throw new IllegalStateException("Filter request failed", e);
			}
			catch(NamingException e){
				e.printStackTrace();
			}finally {
				if(connection != null){
					 try {
						connection.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
	}
	
	private String cacheFilterSql(GetRequest request, String inputsql, boolean isconn){
		String insertsql = "insert into AHA.FILTER_SQL( QUERY_ID, sqlstring, isconn, TIMESTAMP) values( :QUERY_ID, :SQLSTR, :ISCONN, CURRENT TIMESTAMP)";
		Connection connection = null;
		// The random UUID links the SQL row to any connectivity rows inserted later under the same
		// QUERY_ID.
		String id = UUID.randomUUID().toString();
		try{
			connection = request.getDataSource().getConnection();
			DBUtil util = DBUtil.getInstance(connection);
			List<TypedMap> body = new ArrayList<TypedMap>();
			PropertyDefinitions propertyDefinitions = new PropertyDefinitions();
			propertyDefinitions.addProperty("QUERY_ID", "String");
			propertyDefinitions.addProperty("SQLSTR", "String");
			propertyDefinitions.addProperty("ISCONN", "Number");
			TypedMap parameters = new TypedMap(propertyDefinitions);
			parameters.put("QUERY_ID", id);
			parameters.put("SQLSTR", inputsql);
			parameters.put("ISCONN", isconn ? 1 : 0);
			body.add(parameters);
			util.update(connection, insertsql, body, propertyDefinitions); 
			
		}catch(Exception e){
			// Any failure, including from the insert, becomes IllegalStateException, so an id is
			// returned only after its SQL was stored.
			throw new IllegalStateException("Filter SQL could not be cached", e);
		} finally{
			if(connection != null){
				 try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
		return id;
	}
	
	private void cacheConnectivityResult(GetRequest request, String queryId, String assetIds){
		String insertsql = "insert into AHA.FILTER_CONNECTIVITY_RESULT( QUERY_ID, ASSET_ID, TIMESTAMP) values( :QUERY_ID, :ASSET_ID, CURRENT TIMESTAMP)";
		Connection connection = null;
		
		try{
			connection = request.getDataSource().getConnection();
			DBUtil util = DBUtil.getInstance(connection);
			// assetIds must be a JSON array whose elements read as integers; for example, [12, 40]
			// inserts two rows with the same QUERY_ID in one update call.
			JSONArray jsonArray = JSONArray.parse(assetIds);
			List<TypedMap> body = new ArrayList<TypedMap>();
			PropertyDefinitions propertyDefinitions = new PropertyDefinitions();
			propertyDefinitions.addProperty("QUERY_ID", "String");
			propertyDefinitions.addProperty("ASSET_ID", "Number");
			for(int i =0; i < jsonArray.size(); i++){
				int assetId = Integer.valueOf(jsonArray.get(i).toString());
				TypedMap map = new TypedMap(propertyDefinitions);
				map.put("QUERY_ID", queryId);
				map.put("ASSET_ID", assetId);
				body.add(map);
			}
			util.update(connection, insertsql, body, propertyDefinitions); 

		}catch(Exception e){
			// A parse error or a non-integer element also lands here and ends the request after
			// the SQL row has already been stored.
			throw new IllegalStateException("Connectivity result could not be cached", e);
		} finally{
			if(connection != null){
				 try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
