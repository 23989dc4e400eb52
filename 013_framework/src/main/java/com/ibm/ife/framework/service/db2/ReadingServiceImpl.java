/*
 * Serves readings of one measurement type for one resource type, both taken from the path. init
 * resolves the resource type code to its id and table, then reads its mapping row from
 * cim.CFG_MEASUREMENT_MAPPING. It parses that row's column, name and type lists into
 * ReadingColumns and registers them as property definitions. doGet builds a select that aliases
 * each mapped column to its reading name, with optional equality filters. doCreate builds an
 * insert and runs every body row through it as one batch. The fields set in init are shared by
 * both operations, so init must run first.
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
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.GetRequest;
import com.ibm.ife.service.impl.Request;
import com.ibm.ife.service.impl.Response;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReadingServiceImpl extends DefaultServiceImpl {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" + "5725-W39\n\n"
			+ "(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" + "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Filled by init from the path and the mapping table; read by doGet and doCreate.
	 */
	ResourceType resourceType;
	String measurementType;
	MeasurementMap measurementMap;
	List<ReadingColumn> readingColumns;
	PropertyDefinitions propertyDefinitions;
	Map searchProperties;

	/**
	 * The order matters: the mapping lookup needs the resource type id, column parsing needs the
	 * mapping, and property definitions need the parsed columns.
	 */
	@Override
	public void init(Request request) {
		super.init(request);
		this.resourceType = getResourceType(request);
		this.measurementType = (String) request.getPathParameters().get("measurementType");
		this.measurementMap = getMeasurementMap(request, this.resourceType, this.measurementType);
		this.readingColumns = constructParameterMetaData(this.measurementMap);
		this.propertyDefinitions = request.getPropertyDefinitions();
		defineProperties(this.propertyDefinitions, this.readingColumns);
	}

	/**
	 * With one column VAL named temp, and temp given as a named parameter, this builds "select VAL
	 * as temp from T where VAL= :temp". Values are bound by name rather than written into the
	 * text.
	 */
	@Override
	public void doGet(final GetRequest request, final Response response) {
		try {
			String tableName = this.measurementMap.targetTable;
			StringBuffer sql = new StringBuffer();
			sql.append("select ");
			for (int i = 0; i < this.readingColumns.size(); i++) {
				ReadingColumn rc = this.readingColumns.get(i);
				sql.append(rc.columnName + " as " + rc.name + " ");
				if (i != this.readingColumns.size() - 1) {
					sql.append(",");
				}
			}
			sql.append("from " + tableName);
			boolean isMatch = false;
			for (int i = 0; i < this.readingColumns.size(); i++) {
				ReadingColumn rc = this.readingColumns.get(i);
				// Only named parameters that equal a reading name become filters; any other
				// parameter is ignored here.
				if (request.getNamedParameters().get(rc.name) != null) {
					// first condition opens the where clause, later ones are joined with and
					sql.append(isMatch ? " and " : " where ");
					sql.append(rc.columnName + "= :" + rc.name);
					isMatch = true;
				}
			}
			String queryStatement = sql.toString();
			DBExecutor.QuerySql querySql = new DBExecutor.QuerySql(request, queryStatement,
					new DBExecutor.ResultSetHandler() {
						public void handle(NamedParameterResultSet rs) throws SQLException, IOException {
							while (rs.next()) {
								TypedMap row = rs.getRow();
								response.addRow(row);
							}
						}
					}, new DBExecutor.ExecutionHandler() {
						// The count is passed with the requested range so the response can report
						// which part of the result was returned.
						public void handle(int updateCount) throws IFEException {
							response.setResponseRange(updateCount, request.getRangeStart(), request.getRangeEnd());
						}
					});
			querySql.execute();
		} catch (IFEException e) {
			throw new ServiceException("Database Error", e);
		}
	}

	/**
	 * Repeats defineProperties so the request's definitions hold every reading column before the
	 * rows are bound. Already defined names are skipped, so nothing is added twice.
	 */
	@Override
	public void doCreate(CreateRequest request, Response response) {
		defineProperties(this.propertyDefinitions, this.readingColumns);
		String createStatement = constructMergeSQL(this.measurementMap, this.readingColumns);
		List<TypedMap> body = request.getBody();
		DBExecutor.ReadingBatchSql batchSql = new DBExecutor.ReadingBatchSql(request,
				createStatement);
		for (TypedMap b : body) {
			batchSql.add(b);
		}
		try {
			batchSql.execute();
		} catch (ServiceException e) {
			throw new ServiceException(e.getMessage(), e);
		} catch (IFEException e) {
			// The reported message comes from the exception's cause rather than the exception
			// itself.
			throw new ServiceException(e.getCause().getMessage(), e);
		}
	}

	/**
	 * For columns A and B named a and b, this produces "INSERT INTO T(MEASUREMENT,TIMESTAMP,
	 * A,B)VALUES ( CIM.OID(...), :inspectionDate , :a , :b  )". Body rows must therefore supply
	 * namespace, mRID and inspectionDate besides the readings.
	 */
	private String constructMergeSQL(MeasurementMap measurementMap, List<ReadingColumn> columns) {
		String tableName = measurementMap.targetTable;
		StringBuffer sql = new StringBuffer();
		sql.append("INSERT INTO ");
		sql.append(tableName + "(MEASUREMENT,TIMESTAMP, ");
		for (ReadingColumn rc : columns) {
			sql.append(rc.columnName + ",");
		}
		// Drops the comma that follows the last column name.
		sql.deleteCharAt(sql.length() - 1);
		sql.append(")VALUES ( CIM.OID( CAST( :namespace AS VARCHAR(255)), CAST( :mRID AS VARCHAR(255))), :inspectionDate , ");
		for (ReadingColumn rc : columns) {
			sql.append(":" + rc.name + " , ");
		}
		// Drops the comma inside the final " , " and keeps the trailing space.
		sql.deleteCharAt(sql.length() - 2);
		sql.append(")");
		return sql.toString();
	}

	/**
	 * Rejects a missing or empty code. It also rejects a code with no row or with a null TABLE,
	 * each as a bad request, and returns id, table and code.
	 */
	private ResourceType getResourceType(Request _request) {
		final ResourceType result = new ResourceType();
		final String resourceType = (String) _request.getPathParameters().get("resourceType");
		if ((resourceType == null) || (resourceType.isEmpty())) {
			throw new BadRequestException("Missing parameter resourceType");
		}
		try {
			String sql = "select ID, TABLE from cim.resourceType where code = :resourceType";
			TypedMap pathParameters = _request.getPathParameters();

			DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(_request, sql, pathParameters,
					new DBExecutor.ResultSetHandler() {
						public void handle(NamedParameterResultSet _rs) throws SQLException, IOException {

							ResultSet rs = _rs.getResultSet();

							if (!rs.next()) {
								throw new BadRequestException("Not found type=" + resourceType);
							}

							String tableName = rs.getString("TABLE");
							if (tableName == null) {
								throw new BadRequestException("Not found table for type=" + resourceType);
							}
							result.tableName = tableName;
							result.id = rs.getLong("ID");
							result.code = resourceType;
						}
					});

			simpleSql.execute();
		} catch (IFEException e) {
			throw new ServiceException("Database Error", e);
		}
		return result;
	}

	/**
	 * The resource type id is written into the statement as a number, and the measurementType is
	 * bound from the path parameters. Only the first matching row is read.
	 */
	private MeasurementMap getMeasurementMap(Request request, final ResourceType resourceType, final String measurementType) {
		final MeasurementMap result = new MeasurementMap();
		if ((resourceType == null) || (resourceType.code.isEmpty())) {
			throw new BadRequestException("Missing parameter resourceType");
		}
		if ((measurementType == null) || (measurementType.isEmpty())) {
			throw new BadRequestException("Missing parameter measurementType");
		}
		try {
			String sql = "select * from cim.CFG_MEASUREMENT_MAPPING where resourceTypeId = CAST( " + resourceType.id
					+ " AS BIGINT ) and measurementType = CAST( :measurementType AS VARCHAR(128))";
			TypedMap pathParameters = request.getPathParameters();

			DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(request, sql, pathParameters,
					new DBExecutor.ResultSetHandler() {
						public void handle(NamedParameterResultSet _rs) throws SQLException, IOException {

							ResultSet rs = _rs.getResultSet();

							if (!rs.next()) {
								throw new BadRequestException("Not found type=" + resourceType);
							}

							String targetTable = rs.getString("TARGETTABLE");
							if (targetTable == null) {
								throw new BadRequestException("Can't find targetTable for resourceType=" + resourceType + "and measurementType="
										+ measurementType + "in cim.CFG_MEASUREMENT_MAPPING");
							}

							result.resourceId = resourceType.id;
							result.measurementType = measurementType;
							result.name = rs.getString("NAME");
							result.type = rs.getString("TYPE");
							result.messageMapping = rs.getString("MESSAGEMAPPING");
							result.targetTable = rs.getString("TARGETTABLE");
							result.columnMapping = rs.getString("COLUMNMAPPING");
						}
					});

			simpleSql.execute();
		} catch (IFEException e) {
			throw new ServiceException("Database Error", e);
		}
		return result;
	}

	/**
	 * Each list is comma separated, with entries of the form "value=index" joined on index. For
	 * example, columnMapping "VAL=1", name "temp=1" and type "Number=1" give one column VAL named
	 * temp of type Number. A column whose index has no name or type entry keeps that field null.
	 */
	private List<ReadingColumn> constructParameterMetaData(MeasurementMap measurementMap) {
		List<ReadingColumn> columns = new ArrayList<ReadingColumn>();
		for (String column : measurementMap.columnMapping.split(",")) {
			ReadingColumn readingColumn = new ReadingColumn();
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
		return columns;
	}

	/**
	 * Adds only names not yet defined, so calling it again is harmless. mRID is defined as a
	 * String once there is at least one column.
	 */
	private void defineProperties(PropertyDefinitions def, List<ReadingColumn> readingColumns) {
		for (ReadingColumn column : readingColumns) {
			String name = column.name;
			String columnType = column.columnType;
			if (!def.isPropertyDefined(name, false)) {
				def.addProperty(name, columnType);
			}

			if (!def.isPropertyDefined("mRID", false)) {
				def.addProperty("mRID", "String");
			}
		}
	}
}
