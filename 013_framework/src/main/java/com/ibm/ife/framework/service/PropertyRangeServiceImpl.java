/*
 * Answers a GET with the minimum and maximum value of every numeric property of one resource type.
 * It resolves the "resourceType" named parameter to that type's table, loads the type's properties
 * whose propertyType is "Number", and then runs one aggregate query per property. Each lookup goes
 * through DBExecutor.SimpleSql and fills its result from inside a ResultSetHandler callback. The
 * values returned are therefore only set if execute() runs the handler before it returns.
 * IFEException from any step is rethrown as ServiceException("Database Error").
 */
package com.ibm.ife.framework.service;

import com.ibm.ife.framework.exception.IFEException;
import com.ibm.ife.framework.util.db.DBExecutor;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Response;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyRangeServiceImpl extends DefaultServiceImpl {

	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of Acme Systems" +
			"\n\n" +
			"5725-W39" +
			"\n\n" +
			"(C) Copyright Acme Systems 2014, 2016  All Rights Reserved" +
			"\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems." + "\n\n"; //$NON-NLS-1$

	public void doGet(final GetRequest request, final Response response) {
		try {
			// The resource type must be resolved first, because both the property lookup below and
			// each min/max query need its id and table name.
			final ResourceType resourceTypeObj = getResourceType(request);
			final long resourceType = resourceTypeObj.id;
			final String tableName = resourceTypeObj.tableName;
			List<PropertyType> props = getNumericProperties(request, resourceType);			
			
			final GetRequest fRequest = request;
			final List<TypedMap> listResult = new ArrayList<TypedMap>();
			for (final PropertyType prop : props) {
				// Each property gets its own map. Inside the handler it is copied into a new
				// TypedMap, so every response row is a separate object.
				final Map<String, Object> mapResult = new HashMap<String, Object>();
				mapResult.put("code", prop.code);
				mapResult.put("column", prop.column);
				mapResult.put("dataType", prop.dataType);

				// An aggregate with no GROUP BY yields exactly one row, so each property produces
				// one output row. For example, column VOLTAGE on table T gives "select
				// min(VOLTAGE) as min, max(VOLTAGE) as max from T". On an empty table, min and max
				// are both null.
				String sql = "select min(" + prop.column + ") as min, max(" + prop.column + ") as max from " + tableName;
				
				DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(request, sql, null, new DBExecutor.ResultSetHandler() {
					public void handle(NamedParameterResultSet rs) throws SQLException, IOException {
						while (rs.next()) {
							TypedMap row = rs.getRow();
							Object min = row.get("min");
							Object max = row.get("max");
							
							mapResult.put("min",min);
							mapResult.put("max",max);
							
							TypedMap tm = new TypedMap(fRequest.getPropertyDefinitions());
							tm.putAll(mapResult);
							listResult.add(tm);
						}
					}
				});
				simpleSql.execute();
				
			}
			
			// Rows are added only after every query has finished. A failure part-way through
			// therefore adds none of the rows to the response.
			for(TypedMap tm : listResult) {
				response.addRow(tm);				
			}
		} catch (IFEException e) {
			throw new ServiceException("Database Error", e);
		}
	}
	
	/**
	 * The returned id is the request parameter itself, parsed with Long.parseLong, not a column
	 * read from the query. Only CODE and TABLE come from the matching cim.resourceType row.
	 */
	private ResourceType getResourceType(GetRequest request) {
		final ResourceType result = new ResourceType();

		TypedMap namedParameters = request.getNamedParameters();
		if (namedParameters.get("resourceType") == null)
			throw new ServiceException("Missing parameter type");
		try {
			final String type = namedParameters.get("resourceType").toString();

			String sql = "select CODE, TABLE from cim.resourceType where ID = :resourceType";

			// The named parameters are passed whole, so :resourceType in the SQL is bound from the
			// request's own "resourceType" value.
			DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(request, sql, namedParameters, new DBExecutor.ResultSetHandler() {
				public void handle(NamedParameterResultSet _rs) throws SQLException, IOException {
					boolean empty = true;
					ResultSet rs = _rs.getResultSet();
					// If several rows match, the last one read wins. A row with a null TABLE
					// throws ServiceException as soon as it is read.
					while (rs.next()) {
						empty = false;
						String tableName = rs.getString("TABLE");
						if (tableName == null)
							throw new ServiceException("Not found table for resourceType = " + type);

						String code = rs.getString("CODE");
						result.tableName = tableName;
						result.id = Long.parseLong(type);
						result.code = code;
					}
					// The empty flag tells "no matching row" apart from a found row, so a resource
					// type with no row throws instead of returning a ResourceType with no table
					// name.
					if (empty)
						throw new ServiceException("Not found resourceType = " + type);
				}
			});
			simpleSql.execute();
			return result;
		} catch (IFEException e) {
			throw new ServiceException("Database Error", e);
		}
	}	
	
	private List<PropertyType> getNumericProperties(GetRequest request, final long resourceType) throws IFEException {
		final List<PropertyType> result = new ArrayList<PropertyType>();
		
		// A new TypedMap built on the request's property definitions carries the numeric id that
		// is bound to :resourceType.
		TypedMap param = new TypedMap(request.getPropertyDefinitions());
		param.put("resourceType", resourceType);

		String sql = "select code, column, dataType, propertyType from cim.propertyType where resourceType = :resourceType";
		
		DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(request, sql, param, new DBExecutor.ResultSetHandler() {

			public void handle(NamedParameterResultSet _rs) throws SQLException, IOException {
				ResultSet rs = _rs.getResultSet();
				while (rs.next()) {
					PropertyType propertyType = new PropertyType();
					propertyType.code = rs.getString("code");
					propertyType.column = rs.getString("column");
					propertyType.dataType = rs.getString("dataType");
					String propType = rs.getString("propertyType");
					// Only properties whose propertyType is exactly "Number" are kept. All others
					// are read and dropped, so min/max is never run on their columns.
					if (propType.equals("Number")) {
						result.add(propertyType);
					}
				}
			}
		});
		simpleSql.execute();
		return result;
	}
}
