/*
 * Manages resource types in the CIM schema over JDBC. Creating one inserts its CIM.RESOURCETYPE
 * row, builds a per-type data table with fixed columns, a primary key and a foreign key, and adds
 * four CIM.PROPERTYTYPE rows describing those columns, all between one UserTransaction begin and
 * commit. Updating lets a type that had no table gain one, but rejects renaming or clearing an
 * existing table. Deleting passes the list of codes to DeleteAssetClass. Table DDL is queued on a
 * Statement batch and run before the metadata inserts, so each table exists before its rows
 * describe it.
 */
package com.ibm.ife.framework.service.db2;

import com.ibm.ife.DeleteAssetClass;
import com.ibm.ife.service.TypedMap;
import com.ibm.ife.service.db.DBUtil;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.exceptions.NotAllowedException;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.DeleteRequest;
import com.ibm.ife.service.impl.Response;
import com.ibm.ife.service.impl.UpdateRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Overrides the create, update and delete handlers of DefaultServiceImpl; each request supplies
 * its own transaction, data source and body entries.
 */
public class ResourceTypeServiceImpl extends DefaultServiceImpl {

	public static final String COPYRIGHT =
			  "\n\nLicensed Materials - Property of Example Corp.\n\n5725-W39\n\n(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	/**
	 * One helper per service instance, used for table-name validation and table existence checks
	 * in both create and update.
	 */
	private ColumnServiceUtils columnUtils = new ColumnServiceUtils();

	/**
	 * Creates the resource type row, its table and the default property types.
	 */
	public void doCreate(CreateRequest request, Response response) {
		// The request supplies the INSERT for the CIM.RESOURCETYPE row; DBUtil.update runs it with
		// the body and the property definitions.
		String createResouceTypeRowSql = request.getCreateStatement();
		
		// The four rows describe the SERIALNUMBER, ISACTIVE, INSTALLATIONDATE and REMOVALDATE
		// columns that makeCreateTableStatment creates. Each row finds its RESOURCETYPE id through
		// a subselect on :code, so this insert has to run after the resource type row is inserted.
		String insertPropertyTypeSql =
				"INSERT INTO CIM.PROPERTYTYPE (RESOURCETYPE, CODE, NAME, DESCRIPTION, CIMID, COLUMN, DATATYPE, PROPERTYTYPE, "
					+ "LENGTH, SCALE, ISENUM,  ISREFERENCE, ISMINIMAL, TAG, GROUP, UNIT) "
					+ " VALUES ((select ID from CIM.resourcetype where code= :code), 'serialNumber', '{\"group\":\"IFEPropertyType\",\"key\":\"serialNumber\"}', "
					+ " 'Serial number of this asset.', NULL, 'SERIALNUMBER', 'VARCHAR', "
					+ " 'String', 128, 0, NULL, NULL, 1, NULL, '{\"group\":\"IFEPropertyGroup\",\"key\":\"GeneralInformation\"}', "
					+ " NULL), "
					+ "((select ID from CIM.resourcetype where code= :code), 'isActive', '{\"group\":\"IFEPropertyType\",\"key\":\"isActive\"}', "
					+ " NULL, NULL, 'ISACTIVE', 'CHARACTER', 'Boolean', 1, 0, NULL, NULL, 1, NULL, '{\"group\":\"IFEPropertyGroup\",\"key\":\"GeneralInformation\"}', NULL), "
					+ "((select ID from CIM.resourcetype where code= :code), 'installationDate', '{\"group\":\"IFEPropertyType\",\"key\":\"installationDate\"}', 'Date current installation was completed', "
					+ "NULL, 'INSTALLATIONDATE', 'DATE', 'Date', 4, 0, NULL, NULL, 1, 'Age', '{\"group\":\"IFEPropertyGroup\",\"key\":\"GeneralInformation\"}', NULL), "
					+ "((select ID from CIM.resourcetype where code= :code), 'removalDate', '{\"group\":\"IFEPropertyType\",\"key\":\"removalDate\"}', 'Date when the asset was last removed from service', "
					+ "NULL, 'REMOVALDATE', 'DATE', 'Date', 4, 0, NULL, NULL, NULL, NULL, '{\"group\":\"IFEPropertyGroup\",\"key\":\"GeneralInformation\"}', NULL)";
		List<TypedMap> body = request.getBody();
		UserTransaction tx = request.getUserTransaction();
		Connection connection = null;
		try {
			// Everything from the DDL batch to the property-type insert runs between begin and
			// commit, and any exception leads to rollback in one of the catch blocks.
			tx.begin();
			connection = request.getDataSource().getConnection();
			// Create table and primary key, foreign key and so on. 
			createTable(connection, body, response);
			DBUtil util = DBUtil.getInstance(connection);
			// Bundle: CIM.Resourcetype
			util.update(connection, createResouceTypeRowSql, body, request.getPropertyDefinitions());
			// Bundle:create columns's metadata CIM.PROPERTYTYPE
			util.update(connection, insertPropertyTypeSql, body, request.getPropertyDefinitions());
			// Reached only when the table DDL and both inserts have all succeeded.
			tx.commit();
		} catch(ServiceException e) {
			e.printStackTrace();
			try {
				// A failed rollback is only printed, so the exception the caller sees is still the
				// original one.
				tx.rollback();
			}
			catch(Exception e1) {
				e1.printStackTrace();
			}
			// ServiceException is rethrown unchanged so its message reaches the caller; any other
			// exception is wrapped.
			throw e;
		} catch(Exception e) {
			e.printStackTrace();
			try {
				tx.rollback();
			}
			catch(Exception e1) {
				e1.printStackTrace();
			}
			throw new ServiceException(e);
		} finally {
			// The connection is null here when getConnection itself failed; otherwise it is closed
			// whether the transaction committed or rolled back.
			if (connection != null) {
				try {
					connection.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Create table and primary key, foreign key and so on.
	 * @param connection
	 * @param body
	 * @param response
	 * @throws Exception
	 */
	public void createTable(Connection connection, List<TypedMap> body, Response response) throws Exception {
		Statement statement = null;
		try {
			statement = connection.createStatement();
			// The table value is optional, and a blank or missing one queues no DDL for that
			// entry. The code check follows the DDL queueing, but nothing queued runs before
			// executeBatch, so a duplicate code stops the request before any table is created.
			for (TypedMap typedMap : body) {
				String table = (String)typedMap.get("table");
				
				if (table != null && table.trim().length() > 0){
					makeCreateTableStatment(connection, statement, table, response);
				}
				String code = (String) typedMap.get("code");
				if (isCodeExist(code, connection)) {
					throw new BadRequestException("Ontology_Code_Exists_Error:code already exists.");
				}
			}
			// Runs three queued statements for each entry that named a table. For example, two
			// entries with tables run six statements.
			statement.executeBatch();
		} finally {
			if (statement != null) {
				try {
					statement.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Adds the DDL for the table, its primary key and its foreign key to the batch.
	 * @param connection
	 * @param statement
	 * @param table
	 * @param response
	 * @throws Exception
	 */
	private void makeCreateTableStatment(Connection connection, Statement statement, String table, Response response) throws Exception {
		// The table name is substituted verbatim. LASTUPDATETIME is set by the database on every
		// row update and is hidden from SELECT * results.
		String createTablDDL =
				"CREATE TABLE %s (OID BIGINT NOT NULL, SERIALNUMBER VARCHAR(128) NOT NULL, "
						+ "ISACTIVE CHAR(1) NOT NULL, INSTALLATIONDATE DATE, REMOVALDATE DATE, LASTUPDATETIME TIMESTAMP NOT NULL GENERATED ALWAYS "
						+ "FOR EACH ROW ON UPDATE AS ROW CHANGE TIMESTAMP  IMPLICITLY HIDDEN)";
		String createPrimaryKeyDDL =
				"ALTER TABLE %1$s ADD CONSTRAINT %2$s_PK PRIMARY KEY(oid,  serialNumber)";
		String createForeignKeyDDL =
				"ALTER TABLE %1$s ADD CONSTRAINT %2$s_Resource_FK FOREIGN KEY(oid) REFERENCES CIM.Resource(oid)"
						+ "ON DELETE CASCADE";
		// Checks run in order: valid name, then no existing table, then an existing schema. DDL is
		// queued only after all three pass.
		if(columnUtils.validateTableName(table)) {
			if (columnUtils.isTableExist(table, connection)) {
				throw new BadRequestException("Ontology_Table_Duplicate_Error:"+" Duplicate table with name:" + table);
			}
			// Sample:CIM.t4
			if (!(isSchemasExist(table, connection))) {
				throw new BadRequestException(
						"Ontology_Table_Schema_Not_Exists_Error:Schemas not exists.");
			}
			statement.addBatch(String.format(createTablDDL, table));
			// Sample: t4
			String shortTableName = (table.split("\\."))[(table.split("\\.")).length - 1];
			statement.addBatch(String.format(createPrimaryKeyDDL, table, shortTableName));
			statement.addBatch(String.format(createForeignKeyDDL, table, shortTableName));
		} else {
			throw new BadRequestException("Ontology_Table_Invalid_Error:Invalid table name.");
		}
	}

	/**
	 * Gets table name by code.
	 * @param connection
	 * @return
	 * @throws SQLException
	 */
	private HashMap<String, String> getAllTableNamebyCode(Connection connection) throws SQLException {
		// Maps each code to its table across all resource types. A NULL TABLE column becomes a
		// null value, which doUpdate treats as "no table".
		HashMap<String, String> tableNamecode = new HashMap<>();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection.prepareStatement("select CODE, TABLE from CIM.RESOURCETYPE ");
			rs = stat.executeQuery();
			while (rs.next()) {
				tableNamecode.put(rs.getString("CODE"), rs.getString("TABLE"));
			}
		} catch(SQLException e) {
			throw e;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (stat != null) {
				try {
					stat.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return tableNamecode;
	}

	/**
	 * @param tableName
	 * @param connection
	 * @return if schemas exist return true else false.
	 * @throws SQLException
	 */
	private boolean isSchemasExist(String tableName, Connection connection)	throws SQLException {
		// Uppercased to match how the catalog stores unquoted names. "cim.t4" checks schema "CIM".
		// An unqualified name such as "t4" is checked as a schema name itself.
		String[] names =tableName.toUpperCase().split("\\."); 
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection.prepareStatement("SELECT * FROM SYSIBM.SYSSCHEMATA where NAME = ?");
			stat.setString(1, names[0]);
			rs = stat.executeQuery();
			// Any matching catalog row means the schema exists.
			if (rs.next()) {
				return true;
			}
			return false;
		} 
		catch (SQLException e) {
			throw e;
		}
		finally {
			if (rs != null) {
				try {
					rs.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (stat != null) {
				try {
					stat.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * @param code
	 * @param connection
	 * @return if code exists in CIM.RESOURCETYPE return true else false.
	 * @throws SQLException
	 */
	private boolean isCodeExist(String code, Connection connection) throws SQLException {
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection.prepareStatement("select * from CIM.RESOURCETYPE where CODE = ? ");
			stat.setString(1, code);
			rs = stat.executeQuery();
			// A single row with an equal CODE is enough to report the code as taken.
			if(rs.next()) {
				return true;
			}
			return false;
		} 
		catch (SQLException e) {
			throw e;
		} 
		finally {
			if (rs != null) {
				try {
					rs.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (stat != null) {
				try {
					stat.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Deletes resource type.
	 * @param request
	 * @param response
	 */
	@SuppressWarnings("static-access")
	public void doDelete(DeleteRequest request, Response response) {
		// No transaction or connection is opened here. All removal work is delegated to
		// DeleteAssetClass.
		List<TypedMap> body = request.getBody();
		ArrayList<String> asset = new ArrayList<String>();
		for (int i = 0; i < body.size(); i++) {
			// Codes are collected in body order, and a missing code is added as null.
			String code = (String) body.get(i).get("code");
			System.out.println("code:" + code);
			asset.add(code);
		}
		DeleteAssetClass dac = new DeleteAssetClass();
		Boolean isSuccess = dac.DeleteAsset(asset);
		// A false result from DeleteAsset is reported as a ServiceException.
		if (!isSuccess) {
			throw new ServiceException("Ontology_Delete_Error:Some error happen when delele it.");
		}
	}

	/**
	 * Runs one unparameterized statement. The Statement is closed even when execution fails, and
	 * the SQLException still propagates.
	 */
	private void simpleUpdate(Connection connection, String sql)
			throws SQLException {
		
		Statement stat = null;
		try {
			stat = connection.createStatement();
			stat.executeUpdate(sql);
		}
		catch (SQLException e) {
			throw e;
		}
		finally {
			if (stat != null) {
				try {
					stat.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Does nothing when the table does not exist. Otherwise it drops the primary key, then the
	 * foreign key named after the short table name, then the table. Unquoted names fold to upper
	 * case, so _RESOURCE_FK matches the _Resource_FK constraint created earlier.
	 */
	private void makeDropStatement(Connection connection, String tableName)
			throws SQLException {
		
		if (columnUtils.isTableExist(tableName, connection)) {
			String dropPrimaryKeyDDL = "ALTER TABLE %1$s DROP PRIMARY KEY";
			String dropForeignKeyDDL = "ALTER TABLE %1$s DROP FOREIGN KEY %2$s_RESOURCE_FK";
			String dropTablDDL = "DROP TABLE %1$s";
			simpleUpdate(connection, String.format(dropPrimaryKeyDDL, tableName));
			String shortTableName = (tableName.split("\\."))[(tableName.split("\\.")).length - 1];
			simpleUpdate(connection, String.format(dropForeignKeyDDL, tableName, shortTableName));
			simpleUpdate(connection, String.format(dropTablDDL, tableName));
		}
	}

	/**
	 * Updates resource types. A table is created for a resource type that had none;
	 * changing an existing table name, or clearing it, is rejected.
	 */
	public void doUpdate(UpdateRequest request, Response response) {
		String sql = request.getUpdateStatement();
		// A missing or empty update statement is rejected before any transaction starts.
		if (sql == null || sql.isEmpty()) {
			throw new NotAllowedException("Method Not Allowed");
		}
		List<TypedMap> body = request.getBody();
		UserTransaction tx = request.getUserTransaction();
		Connection connection = null;
		Statement statement = null;
		try {
			tx.begin();
			connection = request.getDataSource().getConnection();
			String dropPrimaryKeyDDL = "ALTER TABLE %1$s DROP FOREIGN KEY %2$s_RESOURCE_FK";
			String renameTableDDL = "RENAME TABLE %1$s TO %2$s";
			String createForeignKeyDDL = "ALTER TABLE %1$s ADD CONSTRAINT %2$s_Resource_FK FOREIGN KEY(oid) REFERENCES CIM.Resource(oid)"
					+ "ON DELETE CASCADE";

			String oldTableName = null;
			// Loaded once before the loop, so every entry is compared with the table names stored
			// before this request.
			HashMap<String, String> tableNameCodeMap = getAllTableNamebyCode(connection);
			statement = connection.createStatement();
			for (TypedMap typedMap : body) {
				String code = (String)typedMap.get("code");
				String newTableName = (String)typedMap.get("table");
				// An empty string counts as absent, so "" and a missing table value behave the
				// same.
				if (newTableName != null && newTableName.isEmpty()) {
					newTableName = null;
				}
				if ((newTableName != null) && (!(columnUtils.validateTableName(newTableName)))) {
					throw new BadRequestException("Ontology_Table_Invalid_Error:Invalid table name.");
				}
				// An unknown code and a type without a table both give null here.
				oldTableName = tableNameCodeMap.get(code);
				if (oldTableName != null && oldTableName.isEmpty()) {
					oldTableName = null;
				}
				// Four cases. Both set: the names must match ignoring case, so "cim.t4" against
				// "CIM.T4" passes and nothing is done. Old set and new absent: rejected. New set
				// and old absent: table created. Both absent: nothing happens.
				if (newTableName != null && oldTableName != null) {
					newTableName = newTableName.toUpperCase();
					oldTableName = oldTableName.toUpperCase();
					if (!(newTableName.equals(oldTableName))) {
						throw new BadRequestException("Service not support change the table name.");
					}
					continue;
				} else if(newTableName == null && oldTableName != null) {
					throw new BadRequestException("Service not support change the table to null, If table name is already exist.");
				} else if (newTableName != null && oldTableName == null) {
					makeCreateTableStatment(connection, statement, newTableName, response);
					// The default property rows are inserted right away, while the table DDL waits
					// for executeBatch below. Both run inside the same transaction.
					createDefaultPropertyType(connection, code);
				}

			}
			// The batched DDL runs before the request's update statement, so any new table already
			// exists when the resource type rows change.
			statement.executeBatch();
			DBUtil util = DBUtil.getInstance(connection);
			util.update(connection, sql, body, request.getPropertyDefinitions());
			tx.commit();
		} catch(ServiceException e) {
			e.printStackTrace();
			try {
				tx.rollback();
			}
			catch(Exception e1) {
				e1.printStackTrace();
			}
			throw e;
		} catch(Exception e) {
			e.printStackTrace();
			try {
				tx.rollback();
			}
			catch(Exception e1) {
				e1.printStackTrace();
			}
			throw new ServiceException(e);
		}
		finally {
			// The statement is closed before the connection, and each close failure is only
			// printed.
			if (statement != null) {
				try {
					statement.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (connection != null){
				try {
					connection.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Creates the default property types serialNumber, isActive, installationDate and removalDate.
	 * @param connection
	 * @param code
	 * @throws SQLException
	 */
	private void createDefaultPropertyType(Connection connection, String code) throws SQLException {
		
		// Same four rows as in doCreate, but with positional placeholders instead of :code, so the
		// code has to be bound once per row.
		String insertPropertyTypeSql =
				"INSERT INTO CIM.PROPERTYTYPE (RESOURCETYPE, CODE, NAME, DESCRIPTION, CIMID, COLUMN, DATATYPE, PROPERTYTYPE, "
						+ "LENGTH, SCALE, ISENUM,  ISREFERENCE, ISMINIMAL, TAG, GROUP, UNIT) "
						+ " VALUES ((select ID from CIM.resourcetype where code= ?), 'serialNumber', '{\"group\":\"IFEPropertyType\",\"key\":\"serialNumber\"}', "
						+ " 'Serial number of this asset.', NULL, 'SERIALNUMBER', 'VARCHAR', "
						+ " 'String', 128, 0, NULL, NULL, 1, NULL, '{\"group\":\"IFEPropertyGroup\",\"key\":\"GeneralInformation\"}', "
						+ " NULL), "
						+ "((select ID from CIM.resourcetype where code= ?), 'isActive', '{\"group\":\"IFEPropertyType\",\"key\":\"isActive\"}', "
						+ " NULL, NULL, 'ISACTIVE', 'CHARACTER', 'Boolean', 1, 0, NULL, NULL, 1, NULL, '{\"group\":\"IFEPropertyGroup\",\"key\":\"GeneralInformation\"}', NULL), "
						+ "((select ID from CIM.resourcetype where code= ?), 'installationDate', '{\"group\":\"IFEPropertyType\",\"key\":\"installationDate\"}', 'Date current installation was completed', "
						+ "NULL, 'INSTALLATIONDATE', 'DATE', 'Date', 4, 0, NULL, NULL, 1, 'Age', '{\"group\":\"IFEPropertyGroup\",\"key\":\"GeneralInformation\"}', NULL), "
						+ "((select ID from CIM.resourcetype where code= ?), 'removalDate', '{\"group\":\"IFEPropertyType\",\"key\":\"removalDate\"}', 'Date when the asset was last removed from service', "
						+ "NULL, 'REMOVALDATE', 'DATE', 'Date', 4, 0, NULL, NULL, NULL, NULL, '{\"group\":\"IFEPropertyGroup\",\"key\":\"GeneralInformation\"}', NULL)";

		PreparedStatement stat = null;
		try {
			stat = connection.prepareStatement(insertPropertyTypeSql);
			// Each placeholder is one VALUES row's subselect, and all four receive the same code.
			stat.setString(1, code);
			stat.setString(2, code);
			stat.setString(3, code);
			stat.setString(4, code);
			stat.executeUpdate();
		}
		catch (SQLException e) {
			throw e;
		}
		finally {
			if (stat != null) {
				try {
					stat.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Removes default property type.
	 * @param connection
	 * @param code
	 * @throws SQLException
	 */
	private void removeDefaultPropertyType(Connection connection, String code) throws SQLException {
		
		// Removes every property type of the resource type, not only the four defaults.
		String deleteColumnMetadata = "delete CIM.PROPERTYTYPE where resourcetype = (select ID from cim.resourcetype where code= ?)";

		PreparedStatement stat = null;
		try {
			stat = connection.prepareStatement(deleteColumnMetadata);
			stat.setString(1, code);
			stat.executeUpdate();
		}
		catch (SQLException e) {
			throw e;
		}
		finally {
			if (stat != null) {
				try {
					stat.close();
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
