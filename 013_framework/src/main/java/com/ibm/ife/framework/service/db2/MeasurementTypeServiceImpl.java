/*
 * Describes the property columns of one measurement type on one resource type, both taken from
 * path parameters. init does all the database work in a fixed order: it resolves the resource type
 * code to its id, uses that id with the measurement type to load a single CFG_MEASUREMENT_MAPPING
 * row, then parses the row's mapping strings and reads nullability from the target table's
 * metadata. The results are cached in instance fields, and doGet only turns the cached columns
 * into response rows. A missing parameter or a failed lookup aborts init with BadRequestException.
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
import java.util.List;

public class MeasurementTypeServiceImpl extends DefaultServiceImpl {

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
	/**
	 * Filled by init before measurementMap is loaded, since the mapping query needs its id.
	 */
	ResourceType resourceType;

	String measurementType;

	MeasurementMap measurementMap;

	/**
	 * Parsed columns for the single mapping row; doGet reads only this list and makes no database
	 * calls.
	 */
	List<ReadingColumn> readingColumns;

	PropertyDefinitions propertyDefinitions;

	@Override
	public void init(Request request) {
		super.init(request);
		// Must precede getMeasurementMap, which reads resourceType.id and resourceType.code.
		resourceType = getResourceType(request);
		propertyDefinitions = request.getPropertyDefinitions();
		measurementType = (String) request.getPathParameters().get(
				"measurementType");
		measurementMap = getMeasurementMap(request, resourceType,
				measurementType);
		readingColumns = constructParameterMetaData(request, measurementMap);
	}

	public void doGet(GetRequest request, Response response) {
		// The same TypedMap is reused for every row, each column overwriting the previous values
		// before addRow; an empty column list means no rows.
		TypedMap map = new TypedMap(propertyDefinitions);
		for (int j = 0; j < readingColumns.size(); j++) {
			map.put("resourceType", resourceType.code);
			map.put("measurementType", measurementType);
			map.put("propertyName", readingColumns.get(j).name);
			map.put("propertyType", readingColumns.get(j).columnType);
			map.put("propertyNull", readingColumns.get(j).columnNullable);
			response.addRow(map);
		}
	}

	/**
	 * Resolves the resourceType path parameter as a resource code. A null or empty value fails;
	 * otherwise the code from the request, not from the table, is stored in result.code.
	 */
	private ResourceType getResourceType(Request _request) {
		final ResourceType result = new ResourceType();
		final String resourceType = (String) _request.getPathParameters().get(
				"resourceType");
		if (resourceType == null || resourceType.isEmpty()) {
			throw new BadRequestException("Missing parameter resourceType");
		} else {
			try {
				String sql = "select ID, TABLE from cim.resourceType where code = :resourceType";
				TypedMap pathParameters = _request.getPathParameters();
				// The placeholder :resourceType is bound from the same path parameter map the code
				// was read from.
				DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(_request, sql,
						pathParameters, new DBExecutor.ResultSetHandler() {
							public void handle(NamedParameterResultSet _rs)
									throws SQLException, IOException {
								ResultSet rs = _rs.getResultSet();
								if (rs.next()) {
									String tableName = rs.getString("TABLE");
									if (tableName == null)
										throw new BadRequestException(
												"Not found table for type="
														+ resourceType);
									result.tableName = tableName;
									result.id = rs.getLong("ID");
									result.code = resourceType;
								} else {
									throw new BadRequestException(
											"Not found type=" + resourceType);
								}
							}
						});
				simpleSql.execute();
			} catch (IFEException e) {
				throw new ServiceException("Database Error", e);
			}
		}
		return result;
	}

	/**
	 * Loads the first mapping row for the resource type id and measurement type; extra matching
	 * rows are ignored. No row, or a null TARGETTABLE, raises BadRequestException.
	 */
	private MeasurementMap getMeasurementMap(Request request,
			ResourceType resourceType, String measurementType) {
		final MeasurementMap result = new MeasurementMap();
		if (resourceType == null || resourceType.code.isEmpty()) {
			throw new BadRequestException("Missing parameter resourceType");
		} else {
			if (measurementType == null || measurementType.isEmpty()) {
				throw new BadRequestException(
						"Missing parameter measurementType");
			} else {
				try {
					// The id is a long read from the database and is placed in the text directly,
					// while the measurement type is bound from path parameters. Both sides are
					// cast so the comparisons use BIGINT and VARCHAR(128).
					String sql = "select * from cim.CFG_MEASUREMENT_MAPPING where resourceTypeId = CAST( "
							+ resourceType.id
							+ " AS BIGINT ) and measurementType = CAST( :measurementType AS VARCHAR(128))";
					TypedMap pathParameters = request.getPathParameters();
					DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(request, sql,
							pathParameters, new DBExecutor.ResultSetHandler() {
								public void handle(NamedParameterResultSet _rs)
										throws SQLException, IOException {
									ResultSet rs = _rs.getResultSet();
									if (rs.next()) {
										String targetTable = rs.getString("TARGETTABLE");
										if (targetTable == null)
											throw new BadRequestException(
													"Can't find targetTable for resourceType="
															+ resourceType
															+ "and measurementType="
															+ measurementType
															+ "in cim.CFG_MEASUREMENT_MAPPING");
										result.resourceId = resourceType.id;
										result.measurementType = measurementType;
										result.name = rs.getString("NAME");
										result.type = rs.getString("TYPE");
										result.messageMapping = rs.getString("MESSAGEMAPPING");
										result.targetTable = rs.getString("TARGETTABLE");
										result.columnMapping = rs.getString("COLUMNMAPPING");
									} else {
										throw new BadRequestException(
												"Not found type=" + resourceType);
									}
								}
							});
					simpleSql.execute();
				} catch (IFEException e) {
					throw new ServiceException("Database Error", e);
				}
			}
		}

		return result;
	}

	/**
	 * Splits columnMapping into one ReadingColumn per pair, giving each the name and type whose
	 * index matches. For example, name "temperature=1,pressure=2" and type "DOUBLE=1,INTEGER=2"
	 * give column index 2 the name pressure and the type INTEGER.
	 */
	private List<ReadingColumn> constructParameterMetaData(Request request,
			MeasurementMap measurementMap) {

		List<ReadingColumn> columns = new ArrayList<ReadingColumn>();
		Connection connection = null;
		// mappings are comma-separated "value=index" pairs
		for (String column : measurementMap.columnMapping.split(",")) {
			ReadingColumn readingColumn = new ReadingColumn();
			// A pair without "=" or with a non-numeric index throws an unchecked exception before
			// any connection is opened.
			readingColumn.index = Integer.parseInt(column.split("=")[1]);
			readingColumn.columnName = column.split("=")[0];
			for (String name : measurementMap.name.split(",")) {
				if (readingColumn.index == Integer.parseInt(name.split("=")[1])) {
					readingColumn.name = name.split("=")[0];
					break;
				}
			}
			for (String type : measurementMap.type.split(",")) {
				if (readingColumn.index == Integer.parseInt(type.split("=")[1])) {
					readingColumn.columnType = type.split("=")[0];
					break;
				}
			}
			columns.add(readingColumn);
		}
		try {
			// Only the ResultSet metadata of this query is used, to match column names to mapped
			// columns ignoring case.
			String sql = "select * from " + measurementMap.targetTable;
			connection = request.getDataSource().getConnection();
			Statement st = connection.createStatement();
			ResultSet rs = st.executeQuery(sql);
			ResultSetMetaData metaData = rs.getMetaData();
			int rowCount = metaData.getColumnCount();
			// take each mapped column's nullability from the target table metadata
			for (int i = 0; i < rowCount; i++) {
				int j = 0;
				while (j < columns.size()) {
					if (columns.get(j).columnName.compareToIgnoreCase(metaData
							.getColumnName(i + 1)) == 0) {
						// isNullable 0 is JDBC columnNoNulls and gives false; nullable or unknown
						// give true. A mapped column missing from the table is left as
						// initialized.
						if (metaData.isNullable(i + 1) == 0) {
							columns.get(j).columnNullable = false;
						} else {
							columns.get(j).columnNullable = true;
						}
						break;
					}
					j++;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new ServiceException("Database Error", e);
		} finally {
			// The finally block closes the connection on success or failure; a close failure is
			// only printed.
			if (connection != null)
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
		}
		return columns;
	}

}
