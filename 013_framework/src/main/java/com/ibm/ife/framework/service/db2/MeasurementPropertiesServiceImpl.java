/*
 * Lists the property columns of configured measurements. doGet reads optional measurementType and
 * resourceType parameters, loads the matching rows of CIM.CFG_MEASUREMENT_MAPPING, parses each
 * row's mapping strings into ReadingColumn entries, takes nullability from the target table's JDBC
 * metadata, and emits one response row per column. Intermediate results are kept in instance
 * fields between these steps, so doGet must run after init has stored the property definitions.
 * Database failures surface as ServiceException and unknown resource types as BadRequestException.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.framework.exception.IFEException;
import com.ibm.ife.framework.service.MeasurementMap;
import com.ibm.ife.framework.service.ReadingColumn;
import com.ibm.ife.framework.service.ResourceType;
import com.ibm.ife.framework.util.db.DBExecutor;
import com.ibm.ife.service.PropertyDefinitions;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.NamedParameterResultSet;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Request;
import com.ibm.ife.service.impl.Response;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeasurementPropertiesServiceImpl extends DefaultServiceImpl {
	public static final String COPYRIGHT = "\n"
			+ "\n"
			+ "Licensed Materials - Property of Example Vendor\n"
			+ "\n"
			+ "5725-W39\n"
			+ "\n"
			+ "(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n"
			+ "\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"
			+ "\n";

	String resourceType;

	String measurementType;

	List<MeasurementMap> measurementMap;

	/**
	 * Column lists keyed by "measurementType,resourceTypeId" and filled by
	 * getMeasurementProperties; for example, type TEMP under resource type id 5 gives the key
	 * "TEMP,5".
	 */
	HashMap<String,List<ReadingColumn>> measurementProperties;

	/**
	 * Set in init and used to build each output TypedMap, so doGet relies on init having run
	 * first.
	 */
	PropertyDefinitions propertyDefinitions;

	@Override
	public void init(Request request) {
		super.init(request);
		propertyDefinitions = request.getPropertyDefinitions();
	}

	public void doGet(GetRequest request, Response response) {
		// Both filters may be absent; a null value disables that filter in the mapping query
		// rather than failing.
		measurementType = (String) request.getNamedParameters().get(
				"measurementType");
		resourceType = (String) request.getNamedParameters().get("resourceType");
		measurementMap = getMeasurementMap(request, resourceType,
				measurementType);
		measurementProperties = getMeasurementProperties(request,
				measurementMap);
		// keys have the form "measurementType,resourceTypeId"
		for (String key : measurementProperties.keySet()) {
			// One TypedMap per key is reused for all of that key's columns, each put overwriting
			// the previous column's values before addRow.
			TypedMap map = new TypedMap(propertyDefinitions);
			for (int j = 0; j < measurementProperties.get(key).size(); j++) {
				map.put("measurementType", key.split(",")[0]);
				// Resolves the id part of the key back to a resource type code, with a database
				// query for every column emitted.
				map.put("resourceType",
						getResourceType(request, key.split(",")[1]).code);
				map.put("propertyName", measurementProperties.get(key).get(j).name);
				map.put("propertyType", measurementProperties.get(key).get(j).columnType);
				map.put("propertyNullable", measurementProperties.get(key).get(j).columnNullable);
				response.addRow(map);
			}
		}

	}
	
	/**
	 * Looks up the id, code and table of one resource type by numeric id. It throws
	 * BadRequestException if the id is null, cannot be stored as the typed parameter, has no row,
	 * or has a null TABLE.
	 */
	private ResourceType getResourceType(Request request, String resourceTypeId){
		final ResourceType result = new ResourceType();
		if (resourceTypeId == null) {
			throw new BadRequestException("Missing parameter resourceTypeId");
		} else {
			try {
				String sql = "select ID,CODE,TABLE from cim.resourceType where id = :resourceTypeId";
				TypedMap pathParameters = request.getPathParameters();
				try {
					// putRaw converts the string to the parameter's declared type; an IOException
					// from that conversion is reported as a bad request.
					pathParameters.putRaw("resourceTypeId", resourceTypeId);
				} catch (IOException e) {
					throw new BadRequestException("Cast error for resourceTypeId:" + resourceTypeId);
				}
				DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(request, sql,
						pathParameters, new DBExecutor.ResultSetHandler() {
							public void handle(NamedParameterResultSet _rs)
									throws SQLException, IOException {
								ResultSet rs = _rs.getResultSet();
								if (rs.next()) {
									String tableName = rs.getString("TABLE");
									if (tableName == null)
										throw new BadRequestException(
												"Not found table for type="
														+ resourceTypeId);
									result.tableName = tableName;
									result.code = rs.getString("CODE");
									result.id = rs.getLong("ID");

								} else {
									throw new BadRequestException(
											"Not found type=" + resourceTypeId);
								}
							}
						});
				simpleSql.execute();
			} catch (IFEException e) {
				// Only IFEException is wrapped here; the unchecked BadRequestException thrown in
				// the handler is not caught by this block.
				throw new ServiceException("Database Error", e);
			}
		}
		return result;
	}

	/**
	 * Returns every mapping row matching the filters. With both parameters null the query returns
	 * the whole table, and no match gives an empty list.
	 */
	private List<MeasurementMap> getMeasurementMap(Request request,
			String resourceType, String measurementType) {

		final List<MeasurementMap> measurementMaps = new ArrayList<MeasurementMap>();
			try {
				// Each ":x IS NULL OR ..." pair makes its filter optional; resourceType is
				// compared to CODE and turned into ids through a subquery.
				String sql = "SELECT * FROM CIM.CFG_MEASUREMENT_MAPPING T WHERE ( :measurementType IS NULL OR :measurementType = T.MEASUREMENTTYPE)  AND ( :resourceType IS NULL OR ( T.RESOURCETYPEID in (select id from CIM.RESOURCETYPE R where :resourceType = R.CODE)))";
				TypedMap pathParameters = request.getPathParameters();
				// These values are written into the request's path parameter map so the named
				// placeholders in sql can be bound from it.
				pathParameters.put("resourceType", resourceType);
				pathParameters.put("measurementType", measurementType);
				DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(request, sql,
						pathParameters, new DBExecutor.ResultSetHandler() {
							public void handle(NamedParameterResultSet _rs)
									throws SQLException, IOException {
								ResultSet rs = _rs.getResultSet();
								while (rs.next()) {
									MeasurementMap result = new MeasurementMap();
									result.resourceId = rs.getLong("RESOURCETYPEID");
									result.measurementType = rs.getString("MEASUREMENTTYPE");
									result.name = rs.getString("NAME");
									result.type = rs.getString("TYPE");
									result.messageMapping = rs.getString("MESSAGEMAPPING");
									result.targetTable = rs.getString("TARGETTABLE");
									result.columnMapping = rs.getString("COLUMNMAPPING");
									result.description = rs.getString("DESCRIPTION");
									measurementMaps.add(result);
								}
							}
						});
				simpleSql.execute();
			} catch (IFEException e) {
				throw new ServiceException("Database Error", e);
			}
		return measurementMaps;
	}

	/**
	 * Builds one ReadingColumn list per mapping row, opening and closing a separate connection for
	 * each row's target table; an empty input list yields an empty map.
	 */
	private HashMap<String,List<ReadingColumn>> getMeasurementProperties(Request request,
			List<MeasurementMap> measurementMaps) {

		HashMap<String,List<ReadingColumn>> measurementProperties = new HashMap<String, List<ReadingColumn>>();
		Connection connection = null;
		for (int i=0;i<measurementMaps.size(); i++) {
			List<ReadingColumn> columns = new ArrayList<ReadingColumn>();
			// mappings are comma-separated "value=index" pairs
			for (String column : measurementMaps.get(i).columnMapping.split(",")) {
				ReadingColumn readingColumn = new ReadingColumn();
				// For example, columnMapping "TEMP_C=1,PRES=2" gives columns TEMP_C with index 1
				// and PRES with index 2. A pair lacking "=" or with a non-numeric index throws an
				// unchecked exception outside the try below.
				readingColumn.index = Integer.parseInt(column.split("=")[1]);
				readingColumn.columnName = column.split("=")[0];
				// Name and type pairs are read from the field measurementMap, which doGet set to
				// the same list passed in here, and matched by index. So with name
				// "temperature=1", column 1 gets the name temperature; an index with no pair
				// leaves name or columnType unset.
				for (String name : measurementMap.get(i).name.split(",")) {
					if (readingColumn.index == Integer.parseInt(name.split("=")[1])) {
						readingColumn.name = name.split("=")[0];
						break;
					}
				}
				for (String type : measurementMap.get(i).type.split(",")) {
					if (readingColumn.index == Integer.parseInt(type.split("=")[1])) {
						readingColumn.columnType = type.split("=")[0];
						break;
					}
				}
				columns.add(readingColumn);
			}
			try {
				// The query is run only to read column metadata from the ResultSet; its rows are
				// never read.
				String sql = "select * from " + measurementMap.get(i).targetTable;
				connection = request.getDataSource().getConnection();
				Statement st = connection.createStatement();
				ResultSet rs = st.executeQuery(sql);
				ResultSetMetaData metaData = rs.getMetaData();
				int rowCount = metaData.getColumnCount();
				// take each mapped column's nullability from the target table metadata
				for (int j = 0; j < rowCount; j++) {
					int k = 0;
					while (k < columns.size()) {
						if (columns.get(k).columnName.compareToIgnoreCase(metaData.getColumnName(j + 1)) == 0) {
							// JDBC isNullable returns 0 for columnNoNulls, so only columns
							// declared NOT NULL become false; nullable and unknown (1 and 2) both
							// become true. Mapped columns absent from the table keep whatever
							// value ReadingColumn starts with.
							if (metaData.isNullable(j+1) == 0) {
								columns.get(k).columnNullable = false;
							} else {
								columns.get(k).columnNullable = true;
							}
							break;
						}
						k++;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				throw new ServiceException("Database Error", e);
			} finally {
				// Closing in finally releases each row's connection even when the metadata query
				// fails; a close error is only printed.
				if (connection != null)
					try {
						connection.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
			}
			// When two mapping rows share the measurement type and resource type id, the first
			// one's columns are kept and later ones are dropped.
			if (!measurementProperties.containsKey(measurementMap.get(i).measurementType + "," + measurementMap.get(i).resourceId)) {
				measurementProperties.put(measurementMap.get(i).measurementType + "," + measurementMap.get(i).resourceId, columns);
			}
		}

		return measurementProperties;
	}

}
