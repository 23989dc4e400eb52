/*
 * Builds and runs Db2 ALTER TABLE statements that add or drop columns, along with the catalog
 * lookups and name checks that callers run first. createColumns validates each request map's
 * column name and data type and checks the catalog through isColumnExist. It then turns type,
 * length, scale, nullability and default into a column clause through buildColumnStatment, and
 * queues one statement per map in a single batch. deleteColumns batches DROP COLUMN statements the
 * same way. Both return the table name of every queued row, duplicates included, for reorgTables,
 * which closes the connection it is given when done.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.Config;
import com.ibm.ife.DeleteAssetClass;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.exceptions.BadRequestException;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilities for db2 "CREATE" and "DELETE" column operations.
 */
public class ColumnServiceUtils {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725-W39\n\n(C) Copyright Examplesoft Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

	/**
	 * Supported data types, grouped by how length and scale are appended
	 * when the column statement is built.
	 */
	private static String[][] supportedDataType = {
		{ "BIGINT", "DATE","DOUBLE", "INTEGER", "REAL", "SMALLINT", "TIME", "XML" },
		{ "BLOB" , "CHARACTER","CLOB", "DBCLOB", "DECFLOAT", "TIMESTAMP" },
		{ "VARCHAR"},
		{ "DECIMAL","NUMERIC"},
	};

	/**
	 * Each map needs String values for column, tableName, dataType and defaultValue, Long values
	 * for length and scale, and a Boolean allowNull; unboxing a missing length, scale or allowNull
	 * throws. Every row is checked before executeBatch, so a bad name, an existing column or an
	 * unsupported type in any row throws before anything from this call is sent.
	 */
	public String[] createColumns(List<TypedMap> body, Connection connection) throws Exception {
		// %1$s is the table, %2$s the column name as given, and %3$s the clause from
		// buildColumnStatment; e.g. table S.T, column TEMP, VARCHAR with length 0 gives ALTER
		// TABLE S.T ADD COLUMN TEMP VARCHAR(128).
		String sqlTemplate = "ALTER TABLE %1$s ADD COLUMN %2$s %3$s";
		Statement statement = null;
		ResultSet rs = null;
		List<String> result = new ArrayList<String>();

		try {
			statement = connection.createStatement();
			for (int i = 0; i < body.size(); i++) {
				TypedMap map = body.get(i);
				String columnName = (String) map.get("column");
				String tableName = (String) map.get("tableName");
				if (!validatColumnName(columnName)) {
					throw new BadRequestException("Ontology_Column_Invalid_Error:invalidate column name.");
				}

				// The catalog is read on the same connection, and the batch has not run yet, so a
				// column queued earlier in this loop is not seen here.
				if (isColumnExist(columnName, tableName, connection)) {
					throw new BadRequestException("Ontology_Column_Invalid_Error:invalidate column name.");
				}

				String dataType = (String) map.get("dataType");
				String defaultValue = (String) map.get("defaultValue");

				// The type must match an entry in supportedDataType, ignoring case; a null type
				// matches nothing and is reported as unsupported.
				if (validatDataType(dataType)) {
					long length = (Long) map.get("length");
					long scale = (Long) map.get("scale");
					boolean allowNull = (Boolean) map.get("allowNull");
					// For DECIMAL with length 10, scale 2, allowNull false and default 0, the
					// clause is DECIMAL(10,2) NOT NULL WITH DEFAULT '0'.
					String column = buildColumnStatment(dataType, length, scale, allowNull, defaultValue);
					String sql = String.format(sqlTemplate, tableName, columnName, column);

					String[] tables = tableName.toUpperCase().split("\\.");

					// execute in batch mode.
					statement.addBatch(sql);

					// One entry is added per row, so two columns added to the same table list that
					// table twice.
					result.add(tableName);

				} else {
					throw new BadRequestException("Ontology_Property_Type_Error:" + dataType + " is not supported data type.");
				}
			}
			// All queued statements go to the server in one call; a failure among them surfaces as
			// BatchUpdateException.
			statement.executeBatch();

		} catch (BatchUpdateException e) {

			// The chained exception carries the SQLSTATE and error code of the failing statement.
			// Only the default-value mismatch is turned into a request error; every other batch
			// failure is rethrown unchanged.
			e.getNextException().printStackTrace();
			// 42894 / -574: the default value is not valid for the column's data type.
			if ("42894".equals(e.getNextException().getSQLState()) && e.getNextException().getErrorCode() == -574) {
				throw new BadRequestException(
						"Ontology_Default_Not_Match_Type:The defalut value doesn't match with the column type.");
			} else {
				throw e;
			}

		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return result.toArray(new String[] {});
	}
	
	/**
	 * Splits a SCHEMA.TABLE name and looks the column up in SYSIBM.SYSCOLUMNS, upper-casing
	 * schema, table and column so the caller's letter case does not affect the match.
	 */
	public boolean isColumnExist(String columnName, String tbname, Connection connection) throws Exception {
		String tbcreator = "";
		// A null table name returns false without querying.
		if (tbname == null) {
			return false;
		}
		tbname = tbname.toUpperCase();
		// Without a dot, the schema parameter stays bound as an empty string. With more than one
		// dot, only the first two parts are used; e.g. A.B.C looks up schema A and table B.
		if (tbname.split("\\.").length > 1) {
			tbcreator = tbname.split("\\.")[0];
			tbname = tbname.split("\\.")[1];
		}

		String sql = "SELECT NAME TBNAME, TBCREATOR FROM SYSIBM.SYSCOLUMNS where TBNAME= ?"
				+ " and TBCREATOR= ?"
				+ " and NAME= ?";
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			statement = connection.prepareStatement(sql);
			statement.setString(1, tbname);
			statement.setString(2, tbcreator);
			statement.setString(3, columnName.toUpperCase());
			rs = statement.executeQuery();

			// One matching row is enough; the selected columns are never read.
			if (rs.next()) {
				return true;
			} else {
				return false;
			}

		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Validate column name rules.
	 */
	public boolean validatColumnName(String columnName) {
		// The name must start with a letter and may go on with up to 127 letters, digits, _, @, #
		// or $, so 128 characters at most; e.g. temp_1 passes, while 1temp and temp-1 fail.
		Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_@#$]{0,127}$");
	    Matcher matcher = pattern.matcher(columnName);
	    if (!matcher.matches()) {
	    	return false;
	    }
	    return true;
	}

	/**
	 * Validate data type, return true if it match.
	 */
	private boolean validatDataType(String dataType) {
		for (int i = 0; i < supportedDataType.length; i++) {
			for (int j = 0; j < supportedDataType[i].length; j++) {
				if (supportedDataType[i][j] != null && supportedDataType[i][j].equalsIgnoreCase(dataType))
					return true;
			}
		}
		return false;
	}

	/**
	 * Get the group number in the array, for build the create column statement.
	 */
	private int getDataTypeLen(String dataType) {

		// This is the same scan as validatDataType but returns the group index. It returns -1 when
		// the type is absent, which buildColumnStatment's default branch handles by using the type
		// as given.
		for (int i = 0; i < supportedDataType.length; i++) {
			for (int j = 0; j < supportedDataType[i].length; j++) {
				if (supportedDataType[i][j] != null && supportedDataType[i][j].equalsIgnoreCase(dataType))
					return i;
			}
		}

		return -1;
	}

	/**
	 * Build the column statement.
	 */
	private String buildColumnStatment(String dataType, Long length, Long scale, boolean allowNull, String defaultValue) {

		// The buffer starts with the type exactly as the caller spelled it, so the statement keeps
		// the request's case.
		StringBuffer stringBuffer = new StringBuffer(dataType);
		String type = null;

		int typeGroup = getDataTypeLen(dataType);

		// Group 0 never takes a size, and group 1 takes a length only when it is non-zero. Group 2
		// always gets a length, defaulting to 128. Group 3 takes a precision and an optional
		// scale; e.g. CLOB with length 0 stays CLOB, and NUMERIC with length 8 and scale 0 gives
		// NUMERIC(8).
		switch (typeGroup) {
		case 0:
			type = dataType;
			break;
		case 1:
			if (length != null && length != 0l) {
				stringBuffer.append("(").append(length).append(")");
			}
			type = stringBuffer.toString();
			break;
		case 2:
			if (length == null || length == 0l) {
				length = 128l;
			}
			stringBuffer.append("(").append(length).append(")");
			type = stringBuffer.toString();
			break;
		case 3:
			// The scale is dropped when the length is zero or null; e.g. DECIMAL with length 0 and
			// scale 3 stays plain DECIMAL.
			if (length != null && length != 0l) {
				stringBuffer.append("(").append(length);
				if (scale != null && scale != 0l)
					stringBuffer.append(",").append(scale);
				stringBuffer.append(")");
			}
			type = stringBuffer.toString();
			break;
		default:
			type = dataType;
			break;
		}

		// The two clauses are added together or not at all. A column that disallows nulls but has
		// no default, or one that allows nulls and has a default, gets neither. Single quotes in
		// the default are doubled, so it's becomes 'it''s'.
		if (!allowNull && defaultValue != null && !defaultValue.isEmpty()) { // not
																			// null
																			// and
																			// has
																			// default
																			// value.
			type = type + " NOT NULL WITH DEFAULT '" + defaultValue.replace("'", "''") + "'";
		}
		return type;
	}

	/**
	 * Queues one DROP COLUMN per map, upper-casing table and column, and returns the table names
	 * in row order. No checks run here; doDelete validates the table and column before calling
	 * this.
	 */
	public String[] deleteColumns(List<TypedMap> body, Connection connection) throws Exception {
		String sqlTemplate = "ALTER TABLE %1$s DROP COLUMN %2$s RESTRICT";
		Statement statement = null;
		ResultSet rs = null;
		List<String> result = new ArrayList<String>();
		try {
			statement = connection.createStatement();
			for (int i = 0; i < body.size(); i++) {
				TypedMap map = body.get(i);
				String column = (String) map.get("column");
				column = column.toUpperCase();

				String tableName = (String) map.get("tableName");
				tableName = tableName.toUpperCase();
				String sql = String.format(sqlTemplate, tableName, column);

				statement.addBatch(sql);

				result.add(tableName);

			}
			statement.executeBatch();
			
		} catch (SQLException e) {
			e.printStackTrace();
			// Any failure, batch or otherwise, is printed and then rethrown unchanged.
			throw e;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return result.toArray(new String[] {});
	}

	/**
	 * Loads the Db2 JCC driver and opens a connection with the URL and credentials from a Config
	 * built on DeleteAssetClass.serviceprops. A driver-loading or SQL failure is printed and the
	 * method returns null, so callers must check the result.
	 */
	public Connection connect() {
		Connection conn = null;
		try {
			Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance();
			Config config = new Config(DeleteAssetClass.serviceprops);
			conn = DriverManager.getConnection(config.getDb2Url(), config.getDb2UserName(), config.getDb2PassWord());

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return conn;
	}

	/**
	 * Runs REORG TABLE through SYSPROC.ADMIN_CMD for each name in order, duplicates included. The
	 * first SQL error ends the loop and is only printed, not thrown. The passed-in connection is
	 * always closed at the end, so it cannot be used after this call.
	 */
	public void reorgTables(Connection connection, String[] tables) throws Exception {
		Statement statement = null;
		try {
			for (int i = 0; i < tables.length; i++) {
				statement = connection.createStatement();

				String reorg = "CALL SYSPROC.ADMIN_CMD( 'REORG TABLE " + tables[i].toUpperCase() + "' )";
				System.out.println("reorg->>" + reorg);

				statement.execute(reorg);
			}

		} catch (SQLException e) {
			System.out.println("=====================reorgTables error");
			e.printStackTrace();
		} finally {
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * A name without a dot is rejected with a request error rather than false, and more than one
	 * dot returns false. The pattern then requires a leading letter and at most 128 characters in
	 * all, dot included; e.g. S.T passes, 1S.T fails.
	 */
	public boolean validateTableName(String tableName) {

		if (tableName.split("\\.").length == 1)
			throw new BadRequestException("Ontology_Table_schemas_Not_Specify_Error:please specify a schemas name.");
		if (tableName.split("\\.").length != 2)
			return false;

		Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_@#$.]{0,127}$");
		Matcher matcher = pattern.matcher(tableName);
		return matcher.matches();
	}

	/**
	 * Expects SCHEMA.TABLE and looks both parts up in SYSIBM.SYSTABLES in upper case; a name
	 * without a dot fails on the missing second part. SQL errors propagate to the caller.
	 */
	public boolean isTableExist(String tableName, Connection connection) throws SQLException {
		String[] names = tableName.toUpperCase().split("\\.");

		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection.prepareStatement("select * from SYSIBM.SYSTABLES where CREATOR = ? and name = ? ");
			stat.setString(1, names[0]);
			stat.setString(2, names[1]);
			rs = stat.executeQuery();
			if (rs.next()) {
				return true;
			} else {
				return false;
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (stat != null) {
				try {
					stat.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
