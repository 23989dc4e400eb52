/*
 * Removes all measurement readings tied to resources of the given resource type codes from every
 * reading table listed in CIM.READINGTABLE. DeleteMeasurementReading opens one connection and
 * looks up each code's resource type id. For each code it relaxes each reading table's measurement
 * foreign key, deletes the matching rows table by table with a commit after each, then restores
 * the key. The one connection is shared by every helper call and switched between auto-commit and
 * manual commit around the deletions, so the steps must run in that order.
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

public class DeleteMeasurementClass {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-W39\n\n(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    public static final String DB2_DRIVER_CLASS_NAME = "com.ibm.db2.jcc.DB2Driver";

    /**
     * Properties file path handed to a new Config on every connect call; it is public and
     * non-final, so it can be reassigned before connecting.
     */
    public static String serviceprops = "/ife.properties";

    /**
     * Loads the driver class, then opens a connection from the URL, user and password held by
     * Config. Each caught failure is only printed, so callers get null instead of an exception and
     * must check for it.
     */
    public static Connection connect() {
        Connection conn = null;
        try {
            Class.forName(DB2_DRIVER_CLASS_NAME).newInstance();
            // Connect to the DB2 database configured in the properties file
            Config config = new Config(serviceprops);
            conn = DriverManager.getConnection(config.getDb2Url(), config.getDb2UserName(),
                    config.getDb2PassWord());
        }

        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        catch (InstantiationException e) {
            e.printStackTrace();
        }

        catch (SQLException e) {
            e.printStackTrace();
        }
        return conn;
    }

    /**
     * The three close overloads skip null and print rather than rethrow any SQLException, so they
     * can sit in finally blocks.
     */
    public static void close(Statement s) {
        if (s != null) {
            try {
                s.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public static void close(Connection c) {
        if (c != null) {
            try {
                c.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public static void close(ResultSet rs) {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the outcome of the last code whose deletion was attempted: each attempt overwrites
     * isSuccess, and skipped codes leave it alone. For codes [A, B] where A succeeds and B throws,
     * the result is false; reversed, it is true. An empty list, or one whose codes are all null or
     * unknown, returns false.
     */
    public Boolean DeleteMeasurementReading(ArrayList<String> codes) {
        Boolean isSuccess = false;
        Connection connection = null;
        Date start = new Date();
        try {
            connection = connect();
            // The finally block still runs close here, which tolerates a null connection.
            if (connection == null)
                return false;
            for (int i = 0; i < codes.size(); i++) {

                String code = codes.get(i);

                if (code == null)
                    continue;

                // -1 means no resource type row has this code, so the code is skipped without
                // touching any table.
                int resourceType = getResourceTypeByCode(connection, code);

                if (resourceType == -1)
                    continue;
                try {
                    // With auto-commit on, each foreign key change is committed on its own before
                    // the manual-commit delete phase begins.
                    connection.setAutoCommit(true);
                    // Every reading table's measurement foreign key stays NOT ENFORCED until all
                    // of that code's deletions are done. If the deletion throws, the catch rolls
                    // back the open work and runs the ENFORCED step before moving on.
                    changeMeasurementForeignKey(connection,"NOT ENFORCED");
                    System.out.println("Start delete measurement data."); 
                    // Manual commit keeps each table's not-logged activation and its delete in one
                    // unit of work, which deleteAllReadingTable commits per table.
                    connection.setAutoCommit(false);
                    deleteAllReadingTable(connection,resourceType);
                    connection.setAutoCommit(true);
                    changeMeasurementForeignKey(connection,"ENFORCED");
                    System.out.println("measurement data delete successfully ! ");
                    isSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    isSuccess = false;
                    System.out.println("Some error happen when delele measurementReading data.");
                    try {
                        // Rollback needs auto-commit off; if the failure came from the foreign key
                        // step, auto-commit is already on and nothing is open to undo.
                        if (!connection.getAutoCommit())
                            connection.rollback();
                        connection.setAutoCommit(true);
                        changeMeasurementForeignKey(connection,"ENFORCED");
                    } catch (SQLException e2) {
                        e2.printStackTrace();
                    }
                    // A failure on one code does not stop later codes; the same connection is
                    // reused for them.
                    continue;
                }
            }
            Date end = new Date();
            // Integer division truncates: 2999 elapsed milliseconds prints 2 seconds.
            long secends = (end.getTime() - start.getTime()) / 1000;
            System.out.println("Total time used:" + secends + " seconds");
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println("Some error happen when delele measurementReading data.");
            isSuccess = false;
        } finally {
            close(connection);
        }
        return isSuccess;
    }

    /**
     * Echoes the SQL, runs it, and closes the statement in every case; SQL errors reach the caller
     * after the close.
     */
    private void simpleUpdate(Connection connection, String sql) throws SQLException {
        Statement stat = null;
        try {
            stat = connection.createStatement();
            System.out.println("sql:" + sql);
            stat.executeUpdate(sql);
        } catch (SQLException e) {
            throw e;
        } finally {
            close(stat);
        }

    }
    
    /**
     * Reads only the first matching row, so duplicate codes resolve to whichever id the database
     * returns first.
     */
    private int getResourceTypeByCode(Connection connection, String code) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = connection.prepareStatement("select id from cim.resourcetype where code = ?");
            stat.setString(1, code);
            rs = stat.executeQuery();
            if (!rs.next()) {
                return -1;
            }

            return rs.getInt("id");
        } catch (SQLException e) {
            throw e;
        } finally {
            close(rs);
            close(stat);
        }

    }
    
    /**
     * Prints the resource type id for a code, or no asset when none matches; errors are printed,
     * not thrown, and the caller keeps the connection open.
     */
    public void SelectByCode(Connection connection, String code) {
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            stat = connection.prepareStatement("select id from cim.resourcetype where code = ?");
            stat.setString(1, code);
            rs = stat.executeQuery();
            if (rs.next()) {
                System.out.println(rs.getInt("id"));
            }
            else
            {
                System.out.println("no asset");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close(rs);
            close(stat);
        }
    }
    
    /**
     * Issues one ALTER per table listed in CIM.READINGTABLE. For CIM.READING_A and NOT ENFORCED it
     * runs: alter table CIM.READING_A alter foreign key READING_A_MEASUREMENT_FK NOT ENFORCED. The
     * first failing ALTER stops the loop, and tables altered before it stay changed.
     */
    private void changeMeasurementForeignKey(Connection connection, String enforcedOrNot)
            throws SQLException {

        ArrayList<String> readingTables = getAllTable(connection,
                "SELECT TABLENAME FROM CIM.READINGTABLE");
        for (String readingTable : readingTables) {
            readingTable = readingTable.toUpperCase();
            String alterAssetTableFKTemplate = "alter table %1$s alter foreign key %2$s_MEASUREMENT_FK "
                    + enforcedOrNot;
            // Keeps the text after the last dot, so a name without a schema is used whole.
            String shortTableName = readingTable.split("\\.")[readingTable.split("\\.").length - 1];
            simpleUpdate(connection, String.format(alterAssetTableFKTemplate, readingTable,
                    shortTableName));
        }
    }

    /**
     * Collects the TABLENAME column of every row the query returns; an empty result gives an empty
     * list, and the callers then do nothing.
     */
    private ArrayList<String> getAllTable(Connection connection, String sql) throws SQLException {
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
     * For each table, deletes rows whose measurement belongs to a resource of the given type, then
     * commits before moving to the next table. With resourceType 7 the delete ends in where
     * resourcetype = 7. Tables committed before a failure keep their deletions; only the failing
     * table's open work is rolled back by the caller.
     */
    private void deleteAllReadingTable(Connection connection, int resourceType)
            throws SQLException {

        ArrayList<String> readingTables = getAllTable(connection,
                "SELECT TABLENAME FROM CIM.READINGTABLE");
        for (String readingTable : readingTables) {
            readingTable = readingTable.toUpperCase();

            // Not-logged mode lasts only for the current unit of work, which is why auto-commit is
            // off and the commit follows the delete.
            String alterAssetTableNotLog = "ALTER TABLE %1$s ACTIVATE NOT LOGGED INITIALLY";
            simpleUpdate(connection, String.format(alterAssetTableNotLog, readingTable));

            String alterAssetTableFKTemplate = "delete %1$s  where  measurement in (select m.oid  from cim.measurement m where resource in  (select oid from cim.resource where resourcetype = %2$s) )";
            simpleUpdate(connection, String.format(alterAssetTableFKTemplate, readingTable, resourceType));
            connection.commit();
        }
    }

    /**
     * Provide 1 arg to be directly callable
     * @param args Arguments
     */
    public static void main(final String[] args) {
        // Exactly one argument, the resource type code, is accepted; otherwise the process exits
        // with status 1.
        if (args.length != 1) {
            System.out.println("Usage: DeleteMeasurementReading <Resource code>");
            System.exit(1);
        }
        final DeleteMeasurementClass dac = new DeleteMeasurementClass();
        ArrayList<String> measurementReading = new ArrayList<String>();
        measurementReading.add(args[0]);
        // The returned success flag is discarded, so the exit status does not show whether the
        // deletion worked.
        dac.DeleteMeasurementReading(measurementReading);
    }
}
