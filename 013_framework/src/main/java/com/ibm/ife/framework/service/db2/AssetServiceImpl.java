/*
 * Serves the asset rows of one resource type named by the "type" path parameter. init resolves the
 * type to its id and table, loads its property metadata, and registers any property codes not yet
 * defined. doGet and doCreate then rely on these fields, so init must run first. doGet builds a
 * select joining the type's table to resource, location and resourceType, with one aliased column
 * per property. doCreate builds a MERGE keyed on (oid, serialNumber) and runs it as a batch over
 * the request body.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.framework.exception.IFEException;
import com.ibm.ife.framework.service.PropertyType;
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
import java.util.Arrays;
import java.util.List;

public class AssetServiceImpl extends DefaultServiceImpl {

	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of Acme Systems" +
			"\n\n" +
			"5725-W39" +
			"\n\n" +
			"(C) Copyright Acme Systems 2014, 2016  All Rights Reserved" +
			"\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems." + "\n\n"; //$NON-NLS-1$

	/**
	 * Per-instance state set in init and read by doGet and doCreate: the resolved type, its
	 * property list without the SERIALNUMBER column, and the request's property definitions.
	 */
	ResourceType resourceType;
	List<PropertyType> propertyTypes;
	PropertyDefinitions propertyDefinitions;

	@Override
	public void init(Request request) {
		super.init(request);

		// The order matters: the metadata query needs resourceType.id, and defineProperties needs
		// the loaded property list.
		resourceType = getResourceType(request);
		propertyTypes = constructParameterMetaData(request, resourceType.id);
		propertyDefinitions = request.getPropertyDefinitions();
		// Add any properties not yet defined to propDefs
		defineProperties(propertyDefinitions, propertyTypes);
	}

	public void doGet(final GetRequest request, final Response response) {
		try {
			final long resourceType = this.resourceType.id;
			final String tableName = this.resourceType.tableName;
			final List<PropertyType> props = propertyTypes;
			StringBuffer sql = new StringBuffer();
			sql.append(
					"select r.oid, r.mRID, r.resourceType, r.name, r.description, r.isContainer, r.location, r.container, l.geometry, a.serialNumber, \n");

			// Each property adds "a.COLUMN as CODE, ". Rows therefore come back keyed by property
			// code rather than by the table's column name.
			for (PropertyType prop : props) {
				String code = prop.code;
				String column = prop.column;

				sql.append("a.");
				sql.append(column);
				sql.append(" as ");
				sql.append(code);
				sql.append(", ");
			}
			// delete(len-2, len-1) removes only the final comma and keeps the trailing space. For
			// example, "a.X as Y, " becomes "a.X as Y ".
			sql.delete(sql.length() - 2, sql.length() - 1);
			sql.append(" \n");
			sql.append("from ");
			sql.append(tableName);
			sql.append(" as a left join cim.resource r on r.oid = a.oid \n");
			sql.append(" left join cim.location l on l.oid = r.location \n ");

			sql.append(" left join cim.resourceType t on r.resourceType = t.id \n");
			// The type id is written into the SQL and active resources are always required. The
			// three clauses below are optional filters: a null :oid, :container or :isActive turns
			// its condition off. For example, giving only oid limits the result to that one
			// resource.
			sql.append("where r.resourceType = " + resourceType + " and r.isActive = 1 \n");
			sql.append(" and (:oid is null or r.oid = :oid) \n");
			sql.append(" and (:container is null or r.container = :container) \n");
			sql.append(" and (:isActive is null or a.isActive = :isActive) \n");

			String queryStatement = sql.toString();
			// The first handler copies each row into the response. The second receives an int,
			// which is passed as the total count to setResponseRange together with the requested
			// range bounds.
			DBExecutor.QuerySql querySql = new DBExecutor.QuerySql(request, queryStatement, new DBExecutor.ResultSetHandler() {
				public void handle(NamedParameterResultSet rs) throws SQLException, IOException {
					while (rs.next()) {
						TypedMap row = rs.getRow();
						response.addRow(row);
					}
				}
			}, new DBExecutor.ExecutionHandler() {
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
	 * One MERGE statement is built from the type's table and properties. Each body row is bound to
	 * its named parameters as one batch entry, and the whole batch runs in a single execute.
	 */
	public void doCreate(CreateRequest request, Response response) {

		String createStatement = constructMergeSQL(resourceType.tableName, propertyTypes);
		List<TypedMap> body = request.getBody();

		DBExecutor.BatchSql batchSql = new DBExecutor.BatchSql(request, createStatement);
		for (TypedMap b : body) {
			batchSql.add(b);
		}
		batchSql.execute();
	}

	/**
	 * Data types that take no length or scale suffix in the CAST built below.
	 */
	private static final List<String> NO_LENGTH = Arrays.asList("SMALLINT", "INTEGER", "INT", "BIGINT", "DECFLOAT",
			"FLOAT", "REAL", "DOUBLE", "DATE", "TIME");

	/*
	 * Builds a MERGE statement that inserts a row for a new (oid, serialNumber)
	 * pair and updates the property columns of an existing row when any of
	 * them differs.
	 */
	private String constructMergeSQL(String tableName, List<PropertyType> props) {
		// The built statement has four parts: a one-row VALUES source of cast parameters named
		// tmp, a match on oid and serialNumber, an INSERT when nothing matches, and an UPDATE when
		// any property differs.
		StringBuffer sql = new StringBuffer();
		sql.append("MERGE INTO ");
		sql.append(tableName);

		sql.append(" AS t ");

		sql.append(" USING TABLE(VALUES( \n");

		// The oid is computed by CIM.OID from the :namespace and :mRID parameters, so each body
		// row must supply both, plus serialNumber.
		sql.append(" CIM.OID( CAST( :namespace AS VARCHAR(255)), CAST( :mRID AS VARCHAR(255))), \n");
		sql.append(" CAST( :serialNumber as VARCHAR(128)), \n");
		for (PropertyType pt : props) {
			sql.append(" CAST (:").append(pt.code).append(" AS ").append(pt.dataType);
			// Examples: DECIMAL with length 10 and scale 2 gives "CAST (:code AS DECIMAL(10,2))".
			// INTEGER with length 4 gives "CAST (:code AS INTEGER)". VARCHAR with length 0 gets no
			// suffix.
			if (!NO_LENGTH.contains(pt.dataType) && pt.length > 0) {
				sql.append("(").append(pt.length);
				if (pt.scale > 0)
					sql.append(",").append(pt.scale);
				sql.append(")");
			}
			sql.append("),\n");
		}
		// With at least one property the text ends in "),\n", and this delete removes only the
		// final comma.
		sql.delete(sql.length() - 2, sql.length() - 1);
		sql.append(")) \n");
		// Values are bound by property code but named here by column. The tmp column list must
		// follow the same order as VALUES: oid, serialNumber, then the properties in list order.
		sql.append("tmp(oid,serialNumber,");
		for (PropertyType pt : props) {
			sql.append(pt.column).append(",");
		}
		sql.deleteCharAt(sql.length() - 1);

		sql.append(")");

		sql.append(" ON t.oid = tmp.oid AND t.serialNumber = tmp.serialNumber \n");
		sql.append("WHEN NOT MATCHED THEN INSERT (oid,serialNumber,");
		for (PropertyType pt : props) {
			sql.append(pt.column).append(",");
		}
		sql.deleteCharAt(sql.length() - 1);
		sql.append(")\n");

		sql.append("VALUES(tmp.oid,tmp.serialNumber,");
		for (PropertyType pt : props) {
			sql.append("tmp.").append(pt.column).append(",");
		}
		sql.deleteCharAt(sql.length() - 1);
		sql.append(")\n");

		sql.append("when matched and not ");
		sql.append("(");
		// The parenthesised chain is true only when every column is equal, with two nulls counted
		// as equal. Wrapping it in NOT updates the row when any column differs. For example, t.X =
		// 1 and tmp.X null makes neither branch true, so the row is updated.
		for (PropertyType pt : props) {
			sql.append("\n");
			sql.append("((t.").append(pt.column).append(" is not null and tmp.").append(pt.column).append(" is not null and t.").append(pt.column)
					.append(" = tmp.").append(pt.column).append(") or (t.").append(pt.column).append(" is null and tmp.").append(pt.column)
					.append(" is null))");
			sql.append("and");
		}
		// The three deleteCharAt calls strip the "and" appended after the last column comparison.
		sql.deleteCharAt(sql.length() - 1);
		sql.deleteCharAt(sql.length() - 1);
		sql.deleteCharAt(sql.length() - 1);
		sql.append(")\n");
		// A row-value assignment: SET (c1,c2) = (tmp.c1,tmp.c2), using the same column order as
		// above.
		sql.append("THEN UPDATE SET(");
		for (PropertyType pt : props) {
			sql.append(pt.column).append(",");
		}
		sql.deleteCharAt(sql.length() - 1);
		sql.append(")\n");
		sql.append("=(");
		for (PropertyType pt : props) {
			sql.append("tmp.").append(pt.column).append(",");
		}
		sql.deleteCharAt(sql.length() - 1);
		sql.append(")");

		return sql.toString();
	}

	/**
	 * The type code comes from the path parameters, and the same map binds :type. Only the first
	 * matching row is read. A missing row or a null TABLE throws BadRequestException, while
	 * IFEException becomes ServiceException.
	 */
	private ResourceType getResourceType(Request _request) {
		final ResourceType result = new ResourceType();

		final String type = (String) _request.getPathParameters().get("type");
		if (type == null || type.isEmpty())
			throw new BadRequestException("Missing parameter type");
		try {
			String sql = "select ID, TABLE from cim.resourceType where code = :type";

			TypedMap pathParameters = _request.getPathParameters();
			DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(_request, sql, pathParameters, new DBExecutor.ResultSetHandler() {
				public void handle(NamedParameterResultSet _rs) throws SQLException, java.io.IOException {
					ResultSet rs = _rs.getResultSet();
					if (!rs.next())
						throw new BadRequestException("Not found type=" + type);
					String tableName = rs.getString("TABLE");
					if (tableName == null)
						throw new BadRequestException("Not found table for type=" + type);
					result.tableName = tableName;
					result.id = rs.getLong("ID");
					result.code = type;
				}
			});
			simpleSql.execute();
			return result;
		} catch (IFEException e) {
			throw new ServiceException("Database Error", e);
		}
	}

	/**
	 * Loads every property row for the type id. A null LENGTH or SCALE is read by getInt as 0,
	 * which means no size suffix is added in the MERGE casts.
	 */
	private List<PropertyType> constructParameterMetaData(Request request, final long resourceType) throws IFEException {
		final List<PropertyType> result = new ArrayList<PropertyType>();

		String sql = "select code, column, dataType, length, scale, propertyType from cim.propertyType where resourceType = :resourceType";

		TypedMap param = new TypedMap(request.getPropertyDefinitions());
		param.put("resourceType", resourceType);
		DBExecutor.SimpleSql simpleSql = new DBExecutor.SimpleSql(request, sql, param, new DBExecutor.ResultSetHandler() {

			public void handle(NamedParameterResultSet _rs) throws SQLException, IOException {
				ResultSet rs = _rs.getResultSet();
				while (rs.next()) {
					PropertyType propertyType = new PropertyType();
					propertyType.code = rs.getString("CODE");
					propertyType.column = rs.getString("COLUMN");
					propertyType.dataType = rs.getString("DATATYPE");
					propertyType.length = rs.getInt("LENGTH");
					propertyType.scale = rs.getInt("SCALE");
					propertyType.type = rs.getString("propertyType");

					// SERIALNUMBER is skipped because both the select and the MERGE already name
					// serialNumber as a fixed column.
					if (!"SERIALNUMBER".equals(propertyType.column))
						result.add(propertyType);
				}
			}
		});
		simpleSql.execute();
		return result;
	}

	/**
	 * Adds each property code with its propertyType as the type, but only for codes not already
	 * defined, so existing definitions are kept as they are.
	 */
	private void defineProperties(PropertyDefinitions def, List<PropertyType> props) {
		for (PropertyType prop : props) {
			String propName = prop.code;
			String propType = prop.type;
			if (!(def.isPropertyDefined(propName, false))) {
				def.addProperty(propName, propType);
			}
		}
	}
}
