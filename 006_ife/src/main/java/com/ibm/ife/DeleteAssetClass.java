/*
 * Deletes asset types, and every resource of those types, from the CIM tables, using JDBC settings
 * read from /ife.properties. DeleteAsset first has DeleteMeasurementClass remove readings. Then,
 * for each code that has no child types, it deletes dependent rows and resource rows in fixed-size
 * batches. Each batch runs in one transaction with foreign keys switched to NOT ENFORCED. When no
 * resources remain, the type's property metadata, its own table and its type row are removed. A
 * 57011 failure halves the batch size. The static helpers open the connection and close JDBC
 * objects, printing SQL errors instead of throwing them.
 */
package com.ibm.ife;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DeleteAssetClass {

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Vendor"
			+ "\n\n"
			+ "5725-W39"
			+ "\n\n"
			+ "(C) Copyright Example Vendor 2014, 2016  All Rights Reserved"
			+ "\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."
			+ "\n\n";

	public static final String DB2_DRIVER_CLASS_NAME = "com.ibm.db2.jcc.DB2Driver";

	/**
	 * The classpath path that connect passes to Config. The field is public and not final, so it
	 * can be replaced before connect runs.
	 */
	public static String serviceprops = "/ife.properties";

	/**
	 * Loads the driver class, reads the configuration and opens a connection. It returns null when
	 * the driver cannot be loaded or the connection fails, because those exceptions are only
	 * printed. A RuntimeException from Config is not caught and reaches the caller.
	 */
	public static Connection connect() {
		Connection conn = null;
		try {
			Class.forName(DB2_DRIVER_CLASS_NAME).newInstance();

			Config config = new Config(serviceprops);
			conn = DriverManager.getConnection(config.getDb2Url(),
					config.getDb2UserName(), config.getDb2PassWord());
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
	 * A null argument is ignored. An SQLException from close is printed and swallowed, so cleanup
	 * in a finally block does not replace the exception being propagated.
	 */
	public static void close(Statement s) {
		try {
			if (s != null)
				s.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public static void close(Connection c) {
		try {
			if (c != null)
				c.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public static void close(ResultSet rs) {
		try {
			if (rs != null)
				rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Readings are deleted first; if that reports false, the method returns before any connection
	 * is opened. The returned flag is set by the last code that reaches the batch loop. It stays
	 * false for an empty list or when every code is unknown. A code with child types returns false
	 * at once, and codes already processed stay deleted.
	 */
	public Boolean DeleteAsset(ArrayList<String> codes) {
		DeleteMeasurementClass dmr = new DeleteMeasurementClass();
		Boolean isSuccessMeasurement = dmr.DeleteMeasurementReading(codes);
		
		if(!isSuccessMeasurement){
			System.out.println("Some error happen when delele measurementReading data.");
			return false;
		}
		Boolean isSuccess = false;
		Connection connection = null;
		Date start = new Date();
		try {
			connection = connect();
			if (connection == null) {
				System.out.println("Some error happen when delele it.");
				return false;
			}
			// The %1$s and %2$s slots are filled by String.format. Most statements embed the query
			// built from queryResourceOidTemplate, so they all act on the same batch of resource
			// OIDs.
			String deleteResourceTypeTemplate = "delete FROM CIM.RESOURCETYPE where ID = %1$s";
			String queryResourceOidTemplate = "select oid from cim.resource where resourcetype = %1$s %2$s";
			String queryResourceLocationOidTemplate = "select location from cim.resource where resourcetype = %1$s %2$s";
			String deleteMeasurementTemplate = " delete cim.measurement where resource in (%1$s)";
			String deleteTerminalTableContentTemplate = "delete  CIM.TERMINAL where RESOURCE in (%1$s)";
			String deleteConnectivetyNodeTableContentTemplate = "delete  CIM.CONNECTIVITYNODE where CONTAINER in (%1$s)";
			String deleteFlowRoleTemplate = "delete CIM.FLOWROLE where OID in (%1$s)";
			String deleteSupportassociationTemplate = "delete CIM.SUPPORTASSOCIATION where SUPPORTER in (%1$s)";
			String deleteSupportassociationTemplate2 = "delete CIM.SUPPORTASSOCIATION where SUPPORTED in (%1$s)";
			// Deletes the batch's locations only when no resource outside the batch still points
			// at them. %1$s is the location subquery and %2$s the OID subquery.
			String deleteLocationTableContentTemplate = " delete from cim.location where OID in ( %1$s ) and oid not in (select r1.location from cim.resource r1 where r1.oid not in  ( %2$s ) and location is not null) ";
			// %1$s is the type's own table, as named in the TABLE column of CIM.RESOURCETYPE.
			String deleteTableContentTemplate = "delete %1$s where oid in (%2$s)";
			String deleteReourceTableContentTemplate = "delete CIM.RESOURCE where oid in (%1$s)";
			String deleteColumnMetadataTemplate = "delete CIM.PROPERTYTYPE where resourcetype = %1$s";

			// 先把tableName 和 code的key-value对保存起来，这样可以优化每次查询tableName的消耗
			HashMap<String, String> tableNameCodeMap = getAllTableNamebyCode(connection);

			// Null entries are skipped and leave the result unchanged.
			for (int i = 0; i < codes.size(); i++) {
				String code = codes.get(i);
				if (code != null) {
					// An empty string means there are no child types. Any other value, including
					// null from a failed query, takes the else branch, which ends the whole call.
					String SubAsset = SelectSubAssetByCode(connection, code);
					if ("".equals(SubAsset)){
						// -1 means no RESOURCETYPE row matches the code. Such a code is skipped
						// without a message.
						int resourceType = getResourceTypeByCode(connection,code);
						String table = null;
						// A null or empty TABLE value means the type has no table of its own, so
						// the table delete and the drop are both skipped.
						if(tableNameCodeMap.get(code) != null && !tableNameCodeMap.get(code).isEmpty()){
							table = tableNameCodeMap.get(code);
						}
						
						if (resourceType != -1) {
							// Each subquery is capped at this many resource rows, for example
							// "fetch first 20000 row only".
							int removeCount = 20000;
							String fetchFrist = "fetch first " + removeCount + " row only";
							boolean hasResource = true;
							String deleteResourceType = String.format(deleteResourceTypeTemplate, resourceType);
							String queryResourceOid =  String.format(queryResourceOidTemplate, resourceType, fetchFrist);
							String queryResourceLocationOid =  String.format(queryResourceLocationOidTemplate, resourceType, fetchFrist);
							// These strings are built once here and rebuilt only after a 57011
							// failure, with the new batch size.
							String deleteMeasurement = String.format(deleteMeasurementTemplate, queryResourceOid);
							String deleteTerminalTableContent = String.format(deleteTerminalTableContentTemplate, queryResourceOid);
							String deleteConnectivetyNodeTableContent = String.format(deleteConnectivetyNodeTableContentTemplate, queryResourceOid);
							String deleteFlowRoleTableContent = String.format(deleteFlowRoleTemplate, queryResourceOid);
							String deleteSupportassociationTableContent = String.format(deleteSupportassociationTemplate, queryResourceOid);
							String deleteSupportassociationTableContent2 = String.format(deleteSupportassociationTemplate2, queryResourceOid);
							String deleteLocationTableContent =  String.format(deleteLocationTableContentTemplate, queryResourceLocationOid, queryResourceOid);
							String deleteTableContent = "";
							if (table != null) {
								deleteTableContent = String.format(deleteTableContentTemplate, table, queryResourceOid);
							}
							String deleteReourceTableContent = String.format(deleteReourceTableContentTemplate, queryResourceOid);
							String deleteColumnMetadata = String.format(deleteColumnMetadataTemplate, resourceType);
							/**
							 * We need to check if there are still resources exist.
							 * We need to loop this action until all the resource are
							 * deleted.
							 */

							/**
							 * Because if the resource is too big for atomic transaction,
							 * we will run into 57011 error. If it happened. We will
							 * try to decreased fetch count by half for the delete.
							 */
							while (hasResource) {
								// Each pass runs as one transaction because autocommit is off. The
								// key changes and deletes of the pass are committed or rolled back
								// together.
								try {
									/**
									 * Disable autocommit, all these statements will be
									 * counted as one transaction.
									 */
									connection.setAutoCommit(false);
			
									/**
									 * Change all the foreign key as NOT ENFORCED.
									 */
									this.changeAllForeignKey(connection, "NOT ENFORCED");
			
									/**
									 * Delete from all possible corresponding tables.
									 */
			
									simpleUpdate(connection, deleteMeasurement);
			
									simpleUpdate(connection, deleteTerminalTableContent);
			
									simpleUpdate(connection,deleteConnectivetyNodeTableContent);
									
									simpleUpdate(connection,deleteFlowRoleTableContent);
			
									simpleUpdate(connection,deleteSupportassociationTableContent);
			
									simpleUpdate(connection, deleteSupportassociationTableContent2);
			
									simpleUpdate(connection, deleteLocationTableContent);
			
									if (table != null) {
										simpleUpdate(connection, deleteTableContent);
									}
			
									// Resource rows are deleted last. Every earlier statement
									// finds its targets through the same OID subquery, so deleting
									// resources first would make those statements select a
									// different batch.
									simpleUpdate(connection,deleteReourceTableContent);
			
									/**
									 * Change all the foreign key as ENFORCED on all the
									 * related table.
									 */
									this.changeAllForeignKey(connection, "ENFORCED");
			
									// The OID subquery is run again. If any row remains, this
									// batch is committed and the loop repeats with the same
									// statements.
									if (this.isResourceExists(connection,queryResourceOid)) {
										hasResource = true;
										connection.commit();
									} else {
										// This is the last batch. The type's PROPERTYTYPE rows,
										// its table and then its RESOURCETYPE row are removed in
										// the same transaction as the final deletes.
										hasResource = false;
										/**
										 * Delete inside catalog
										 */
										simpleUpdate(connection,deleteColumnMetadata);
			
										if (table != null) {
											this.makeDropStatement(connection, table);
										}
			
										simpleUpdate(connection,
												deleteResourceType);
										
										/**
										 * Commit the transaction.
										 */
										connection.commit();
										isSuccess = true;
									}
			
								} catch (SQLException e) {
									// The rollback discards every statement of this pass before
									// the error code is checked.
									connection.rollback();
									/**
									 * SQL ERROR CODE used to determine
									 * if it is 57011
									 */
									if (e.getErrorCode() == -964 && ("57011").equals(e.getSQLState())) {
										// The batch size halves on each 57011 failure: 20000,
										// 10000, 5000, 2500, 1250, 625, 312, 156, 78, 39, 19, 9,
										// 4, 2, 1. One more failure at 1 resets it to 20000.
										if (removeCount <= 1) {
											removeCount = 20000;
										} else {
											removeCount = removeCount / 2;
										}
										// Every statement that uses the batch is rebuilt with the
										// new limit. deleteResourceType and deleteColumnMetadata
										// do not use the subquery and keep their text.
										fetchFrist = "fetch first "+ removeCount + " row only";
										queryResourceOid =  String.format(queryResourceOidTemplate, resourceType, fetchFrist);
										queryResourceLocationOid =  String.format(queryResourceLocationOidTemplate, resourceType, fetchFrist);
										deleteMeasurement = String.format(deleteMeasurementTemplate, queryResourceOid);
										deleteTerminalTableContent = String.format(deleteTerminalTableContentTemplate, queryResourceOid);
										deleteConnectivetyNodeTableContent = String.format(deleteConnectivetyNodeTableContentTemplate, queryResourceOid);
										deleteFlowRoleTableContent = String.format(deleteFlowRoleTemplate, queryResourceOid);
										deleteSupportassociationTableContent = String.format(deleteSupportassociationTemplate, queryResourceOid);
										deleteSupportassociationTableContent2 = String.format(deleteSupportassociationTemplate2, queryResourceOid);
										deleteLocationTableContent =  String.format(deleteLocationTableContentTemplate, queryResourceLocationOid, queryResourceOid);
										
										if (table != null) {
											deleteTableContent = String.format(deleteTableContentTemplate, table, queryResourceOid);
										}
										
										deleteReourceTableContent = String.format(deleteReourceTableContentTemplate, queryResourceOid);
									} else {
										// Any other SQL error ends the loop for this code with
										// false. The for loop still goes on to the next code.
										e.printStackTrace();
										isSuccess = false;
										hasResource = false;
										System.out.println("Some error happen when delele it.");
									}
								}catch(Exception e){
									 // Non-SQL exceptions end this code's loop the same way,
									 // without a rollback.
									 e.printStackTrace();
									 isSuccess = false;
									 hasResource = false;
								}
							}
						}
					}else {
						isSuccess = false;
						// The call ends here. Earlier codes in the list have already been deleted
						// and committed.
						System.out.println("This asset: " + code + " have chid asset, please delete child asset " + SubAsset  + " frist!");
						return isSuccess;
					}
				}
			}
			// Integer division, so the time is reported in whole seconds.
			System.out.println("Total time used:" + ((new Date().getTime() - start.getTime()) / 1000) + " seconds");
		} catch (SQLException e) {
			// Reached when a lookup outside the batch loop fails or when a rollback itself throws.
			e.printStackTrace();
			System.out.println("Some error happen when delele it.");
			isSuccess = false;
		} finally {
			// The connection is closed on every exit path, including the early return for child
			// assets.
			close(connection);
		}

		return isSuccess;
	}

	/**
	 * Runs one SQL text through a plain Statement and prints it first. The statement is closed
	 * even on failure. The SQLException goes to the caller, which lets DeleteAsset detect 57011.
	 */
	private void simpleUpdate(Connection connection, String sql) throws SQLException{	
		Statement stat = null;
		try {
			stat = connection.createStatement();
			System.out.println("sql:" + sql);
			stat.executeUpdate(sql);
		} catch (SQLException e) {
			throw e;
		} finally{
			close(stat);
		}
		}

	/**
	 * The while loop returns on its first row, so the id of the first matching type is used. When
	 * nothing matches, the result is -1.
	 */
	private int getResourceTypeByCode(Connection connection, String code) throws SQLException {
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection
					.prepareStatement("select id from cim.resourcetype where code = ?");
			stat.setString(1, code);
			rs = stat.executeQuery();
			while (rs.next()) {
				return rs.getInt("id");
			}
			return -1;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs);
			close(stat);
		}
	}
	
	/**
	 * Maps each type CODE to its TABLE value in a single query, so the loop does not query once
	 * per code. A duplicate CODE keeps the last row read, and a TABLE value may be null.
	 */
	private HashMap<String, String> getAllTableNamebyCode(Connection connection) throws SQLException{
		HashMap<String, String> tableNamecode = new HashMap<String, String>();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection.prepareStatement("select CODE, TABLE from CIM.RESOURCETYPE ");
			rs = stat.executeQuery();
			while (rs.next()) {
				tableNamecode.put(rs.getString("CODE"), rs.getString("TABLE"));
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs);
			close(stat);
		}
		
		return tableNamecode;
	}

	/**
	 * Prints the id of the first type with this code, or "no asset". SQL errors are printed, not
	 * thrown.
	 */
	public void SelectByCode(Connection connection, String code ){
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection
					.prepareStatement("select id from cim.resourcetype where code = ?");
			stat.setString(1, code);
			rs = stat.executeQuery();
			if (rs.next()) {
				System.out.println (rs.getInt("id"));
			}else{
				System.out.println ("no asset");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(rs);
			close(stat);
		}
	}
	
	/**
	 * Returns the codes of child resource types, each followed by a space. Returns "" when there
	 * are none, or null when the query fails; the error is only printed.
	 */
	public String SelectSubAssetByCode(Connection connection, String code ){
		PreparedStatement stat = null;
		ResultSet rs = null;
		String SubAsset = "";
		try {
			// Finds the distinct resource types of resources whose container is a resource of the
			// given type, then maps those type ids back to their codes.
			stat = connection
					.prepareStatement("SELECT RY.CODE code FROM CIM.RESOURCETYPE AS RY, ( SELECT DISTINCT (RES.RESOURCETYPE) AS RESOURCETYPE " 
					+ " FROM CIM.RESOURCE AS RES, CIM.RESOURCE AS PAR"
					+ " WHERE RES.CONTAINER = PAR.OID AND PAR.RESOURCETYPE = ( "
					+ " SELECT ID FROM CIM.RESOURCETYPE AS REST "
					+ " WHERE CODE =  ? )) AS T "
					+ " WHERE RY.ID = T.RESOURCETYPE");
			stat.setString(1, code);
			rs = stat.executeQuery();
			while (rs.next()) {
				SubAsset = SubAsset + rs.getString("code") + " ";
			}
		} catch (SQLException e) {
			e.printStackTrace();
			SubAsset = null;
		} finally {
			close(rs);
			close(stat);
		}
		return SubAsset;
	}

	/**
	 * This method was used to loop over all possible foreign key, change it to
	 * NOT ENFORCED or ENFORCED.
	 * 
	 * @param connection
	 * @throws SQLException
	 */
	private void changeAllForeignKey(Connection connection,
			String enforcedOrNot) throws SQLException {
		/**
		 * FOREIGN KEY related to Locaiton table.
		 */
		simpleUpdate(connection, "alter table cim.resource alter foreign key RESOURCE_LOCATION_FK "
						+ enforcedOrNot);
		/**
		 * FOREIGN KEY related to Self table.
		 */
		simpleUpdate(connection, "alter table cim.resource alter foreign key RESOURCE_RESOURCE_FK "
						+ enforcedOrNot);
		/**
		 * FOREIGN KEY related to ConnectivityNode table.
		 */
		simpleUpdate(connection,
						"alter table cim.CONNECTIVITYNODE alter foreign key CONNECTIVITYNODE_RESOURCE_FK "
								+ enforcedOrNot);
		/**
		 * FOREIGN KEY related to Terminal Table.
		 */
		simpleUpdate(connection, "alter table cim.TERMINAL alter foreign key TERMINAL_RESOURCE_FK "
								+ enforcedOrNot);
		
		/**
		 * FOREIGN KEY related to Flow role(s)
		 */
		simpleUpdate(connection,
						"alter table cim.FLOWROLE alter foreign key FLOWROLEDATA_RESOURCE_FK "
								+ enforcedOrNot);


		/**
		 * FOREIGN KEY related to Supporassociation table.
		 */
		simpleUpdate(connection,
						"alter table cim.SUPPORTASSOCIATION alter foreign key SUPPORTASSOC_RESOURCE_FK "
								+ enforcedOrNot);

		// Two keys link support associations to resources, one for each side of the association.
		simpleUpdate(connection,
						"alter table cim.SUPPORTASSOCIATION alter foreign key SUPPORTASSOC_RESOURCE_FK1 "
								+ enforcedOrNot);
		
		/**
		 * FOREIGN KEY related to Resource Type table.
		 */
		simpleUpdate(connection,
				"alter table CIM.PROPERTYTYPE alter foreign key PROPERTYTYPE_RESOURCETYPE_FK "
						+ enforcedOrNot);
		simpleUpdate(connection,
				"alter table CIM.RESOURCE alter foreign key Resource_ResourceType_FK "
						+ enforcedOrNot);
		/**
		 * FOREIGN KEY related to Measurement table.
		 */
		simpleUpdate(connection,
						"alter table CIM.MEASUREMENT  alter  foreign key Measurement_Resource_FK "
								+ enforcedOrNot);
		simpleUpdate(connection,
						"alter table CIM.MEASUREMENT  alter  foreign key MEASUREMENT_TERMINAL_FK "
								+ enforcedOrNot);

		
		/**
		 * Repeat the remove foreign key statements for asset related table
		 */
		ArrayList<String> assetTables = getAllTable(connection,
				"SELECT TABLE as TABLENAME FROM CIM.RESOURCETYPE");
		// Each table named in CIM.RESOURCETYPE is expected to carry a key named after the part
		// after the last dot; for example, CIM.X gives X_RESOURCE_FK. Null or blank names are
		// skipped. The query aliases its column as TABLENAME because getAllTable reads that label.
		for (String assetTable : assetTables) {
			if (assetTable != null && !assetTable.trim().isEmpty()) {
				assetTable = assetTable.toUpperCase();
				String alterAssetTableFKTemplate = "alter table %1$s alter foreign key %2$s_RESOURCE_FK "
						+ enforcedOrNot;
				String shortTableName = assetTable.split("\\.")[assetTable
						.split("\\.").length - 1];

				simpleUpdate(connection, String.format(
						alterAssetTableFKTemplate, assetTable, shortTableName));
			}
		}

		/**
		 *  Repeat the remove foreign key statements for reading related table
		 */
		ArrayList<String> readingTables = getAllTable(
				connection,
				"SELECT TABLENAME FROM CIM.READINGTABLE");
		// The same naming rule applies to reading tables, but the key suffix is _MEASUREMENT_FK;
		// for example, CIM.R gives R_MEASUREMENT_FK.
		for (String readingTable : readingTables) {
			readingTable = readingTable.toUpperCase();
			String alterAssetTableFKTemplate = "alter table %1$s alter foreign key %2$s_MEASUREMENT_FK "
					+ enforcedOrNot;
			String shortTableName = readingTable.split("\\.")[readingTable
					.split("\\.").length - 1];

			simpleUpdate(
					connection,
					String.format(alterAssetTableFKTemplate, readingTable,
							shortTableName));
		}
	}

	/**
	 * Collects the column labelled TABLENAME from each row, so every query passed here must alias
	 * its column to that name.
	 */
	private ArrayList<String> getAllTable(Connection connection, String sql)
			throws SQLException {
		ArrayList<String> tableName = new ArrayList<String>();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection.prepareStatement(sql);
			rs = stat.executeQuery();
			while (rs.next()) {
				tableName.add(rs.getString("TABLENAME"));
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs);
			close(stat);
		}
		return tableName;
	}

	/**
	 * Deletes from every reading table the rows whose measurement belongs to a resource of the
	 * given type, within the same fetch-first limit used for batches.
	 */
	private void deleteAllReadingTable(Connection connection, int resourceType,
			String fetchFrist) throws SQLException {
		ArrayList<String> readingTables = getAllTable(
				connection,
				"SELECT TABLENAME FROM CIM.READINGTABLE");
		for (String readingTable : readingTables) {
			readingTable = readingTable.toUpperCase();
			String alterAssetTableFKTemplate = "delete %1$s  where  measurement"
					+ " in (select m.oid  from cim.measurement m where resource in "
					+ " (select oid from cim.resource where resourcetype = %2$s  %3$s ) )";
			simpleUpdate(
					connection,
					String.format(alterAssetTableFKTemplate, readingTable,
							resourceType, fetchFrist));
		}
	}

	/**
	 * Returns true when the query yields at least one row. Only the first row is fetched.
	 */
	private boolean isResourceExists(Connection connection, String sql)
			throws SQLException {
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection.prepareStatement(sql);
			rs = stat.executeQuery();
			if (rs.next()) {
				return true;
			}
			return false;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs);
			close(stat);
		}
	}

	/**
	 * Drops the primary key and the <short name>_RESOURCE_FK key before dropping the table.
	 * Nothing happens when the catalog has no entry for the table.
	 */
	private void makeDropStatement(Connection connection, String tableName)
			throws SQLException {

		if (isTableExist(tableName, connection)) {
			String dropPrimaryKeyDDL = "ALTER TABLE %1$s DROP PRIMARY KEY";
			String dropForeignKeyDDL = "ALTER TABLE %1$s DROP FOREIGN KEY %2$s_RESOURCE_FK";
			String dropTablDDL = "DROP TABLE %1$s";
			simpleUpdate(connection, String.format(dropPrimaryKeyDDL, tableName));

			String shortTableName = tableName.split("\\.")[tableName.split("\\.").length - 1];
			simpleUpdate(connection, String.format(dropForeignKeyDDL, tableName, shortTableName));

			simpleUpdate(connection, String.format(dropTablDDL, tableName));
		}
	}

	/**
	 * The name must be qualified as SCHEMA.TABLE. It is uppercased and split at the dot; for
	 * example, cim.x is looked up as CREATOR CIM and NAME X.
	 */
	private boolean isTableExist(String tableName, Connection connection)
			throws SQLException {
		String names[] = tableName.toUpperCase().split("\\.");
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = connection
					.prepareStatement("select * from SYSIBM.SYSTABLES where CREATOR = ? and name = ? ");
			stat.setString(1, names[0]);
			stat.setString(2, names[1]);
			rs = stat.executeQuery();
			if (rs.next()) {
				return true;
			}
			return false;
		} catch (SQLException e) {
			throw e;
		} finally {
			close(rs);
			close(stat);
		}
	}
	
	/**
	 * Takes exactly one resource-type code; any other argument count prints the usage line and
	 * exits with status 1. The outcome is reported only through printed messages.
	 */
	public static void  main(String args[]) {
        if(args.length !=1 ){
            System.out.println("Usage: DeleteAsset <Resource code>");
            System.exit(1);
        }
        DeleteAssetClass dac = new DeleteAssetClass();
        ArrayList<String> asset = new ArrayList<String>();
        asset.add(args[0]);
        dac.DeleteAsset(asset);
  	}

}
