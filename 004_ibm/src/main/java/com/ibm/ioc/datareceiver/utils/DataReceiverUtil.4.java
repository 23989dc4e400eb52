package com.ibm.ioc.datareceiver.utils;
import com.ibm.ioc.datareceiver.DataReceiver;
import com.ibm.ioc.datareceiver.dao.DataReceiverSourceColumn;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * Helpers that turn data receiver column definitions into parallel arrays and maps, and read load
 * state from the IOC.DATARECEIVER table. Each query method opens its own connection from the
 * shared JdbcUtils data source and closes it before returning.
 */
public class DataReceiverUtil {	

	/** The logger. */
	private static final ISSLogger logger = DataReceiverLogger.singleton();
	
	
	  /**
     * Return the column data type array
     * 
     * @param columnNameDTO
     *            List<DataReceiverSourceColumn>
     * @return int[]
     */
     
    public int[] getAllColumnDataTypeIntArray(List<DataReceiverSourceColumn> columnNameDTO) {
        final String method = "getDSColumnDataTypeIntArray"; //$NON-NLS-1$
        logger.traceEntry(this, method);

        // Unmatched types leave the Java default of 0 in their slot, so 0 means an unrecognised
        // type.
        int[] dataSourceColumnDataType = new int[columnNameDTO.size()];
        // Sorts the caller's list in place, so slot i matches the i-th column in sorted order. The
        // other array builders here sort the same way, which keeps their arrays aligned.
        Collections.sort(columnNameDTO);
        Iterator itr = columnNameDTO.iterator();
        int i = 0;
        while (itr.hasNext()) {
            DataReceiverSourceColumn element = (DataReceiverSourceColumn) itr.next();
            String dataType = element.getColumnDataType();

            String columnName = null;
            // Any NullPointerException from the target name getter is swallowed and handled like a
            // missing target name.
            try {
                columnName = element.getColumnNameTargetName();
            } catch (NullPointerException e) {
                
            }
            if (columnName == null) {
                columnName = element.getColumnName();
            }
            // A column named LOCATION gets 4 whatever its declared type, so this check must stay
            // ahead of the type checks. For any other column a null data type throws here.
            if (columnName.equalsIgnoreCase("LOCATION")) {
                dataSourceColumnDataType[i] = 4;
            } else if (dataType.equalsIgnoreCase("TIMESTAMP")) {
                dataSourceColumnDataType[i] = 3;
            } else if (dataType.equalsIgnoreCase("VARCHAR")) {
                dataSourceColumnDataType[i] = 2;
            } else if (dataType.equalsIgnoreCase("INTEGER")) {
                dataSourceColumnDataType[i] = 1;
            } else if (dataType.equalsIgnoreCase("DOUBLE")) {
                dataSourceColumnDataType[i] = 6;
            } else if (dataType.equalsIgnoreCase("CHAR")) {
                dataSourceColumnDataType[i] = 2;
            } else if (dataType.equalsIgnoreCase("SMALLINT")) {
                dataSourceColumnDataType[i] = 1;
            } else if (dataType.equalsIgnoreCase("LONG")) {
                dataSourceColumnDataType[i] = 7;
            } else if (dataType.equalsIgnoreCase("FLOAT")) {
                dataSourceColumnDataType[i] = 5;
            } else if (dataType.equalsIgnoreCase("BIGINT")) {
                dataSourceColumnDataType[i] = 8;
            } else if (dataType.equalsIgnoreCase("DATE")) {
                dataSourceColumnDataType[i] = 10;
            } else if (dataType.equalsIgnoreCase("TIME")) {
                dataSourceColumnDataType[i] = 9;
            } else if (dataType.equalsIgnoreCase("DECIMAL")) {
                dataSourceColumnDataType[i] = 11;
            } else if (dataType.equalsIgnoreCase("CLOB")) {
                dataSourceColumnDataType[i] = 12;
            }

            i++;

        }

        logger.traceExit(this, method);
        return dataSourceColumnDataType;
    }

    
    
   

    /**
     * Populate the columnDetailsDTO object from the data receiver columns
     * 
     * @param dataReceiver
     *            DataReceiver
     * @return List<DataReceiverSourceColumn>
     */
     
    public List<DataReceiverSourceColumn> getAllColumnDetails(DataReceiver dataReceiver) {
        final String method = "getAllColumnDetails"; //$NON-NLS-1$
        logger.traceEntry(this, method);

        DataReceiverSourceColumn dsColDetails = null;
        List<DataReceiverSourceColumn> dataSourceColumnlist = new ArrayList<DataReceiverSourceColumn>();

        // Each entry in getColumns() must be a Map. The isId and updatable values must be Boolean
        // or null, or the casts below throw ClassCastException.
        for (int i = 0; i < dataReceiver.getColumns().size(); i++) {
            Map<Object, Object> jso = (Map<Object, Object>) dataReceiver.getColumns().get(i);
            logger.trace(this, method, "jso map object :" + jso);
            dsColDetails = new DataReceiverSourceColumn();
            dsColDetails.setCategory((String) jso.get("category"));
            dsColDetails.setColumnDataType((String) jso.get("type"));
            dsColDetails.setColumnName((String) jso.get("sourceName"));
            dsColDetails.setColumnNameTargetName((String) jso.get("targetName"));
            dsColDetails.setColumnNameHint((String) jso.get("hint"));
            dsColDetails.setIDColumn((Boolean) jso.get("isId"));
            dsColDetails.setFormat((String) jso.get("format"));
            dsColDetails.setLookupDirectory((String) jso.get("lookupDirectory"));
            dsColDetails.setLookupFilename((String) jso.get("lookupFilename"));
            dsColDetails.setUpdateble((Boolean) jso.get("updatable"));
            int index = 0;
            // A numeric source name is taken as the column index: "3" gives 3. Otherwise the
            // 1-based list position is used, so a non-numeric name at position 0 gives 1. A null
            // source name also falls back, because Integer.parseInt(null) throws
            // NumberFormatException.
            try {
                index = Integer.parseInt((String) jso.get("sourceName"));
            } catch (NumberFormatException e) {
                // non-numeric source name: use the column position
                index = i + 1;
            }
            dsColDetails.setColumnIndex(index);

            dataSourceColumnlist.add(dsColDetails);
        }

        logger.traceExit(this, method);
        return dataSourceColumnlist;

    }

    

    /**
     * Return the boolean if data has been imported as per datasource id from
     * IOC.DATARECEIVER table.
     * 
     * @param datasourceid
     *            int
     * @return boolean
     */
     
    public boolean isDataImportCompletedByDataSourceID(int datasourceid) {
        final String method = "isDataImportCompletedByDataSourceID"; //$NON-NLS-1$
        logger.traceEntry(this, method);
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "datasourceid  :" + datasourceid);
        }
        String sql = "select loadcompleted from ioc.datareceiver where DATASOURCEID=?";
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "sql  :" + sql);
        }

        PreparedStatement ps = null;
        DataSource ds = JdbcUtils.singleton().getDataSource();
        Connection connection = null;
        ResultSet rs = null;
        boolean dataImporttCompleted = false;
        // Returns true when at least one matching row has loadcompleted equal to 2. No matching
        // rows gives false. Any exception is logged and also gives false, so callers cannot tell a
        // failed lookup from an unfinished load.
        try {
            connection = ds.getConnection();
            ps = connection.prepareStatement(sql);
            ps.setInt(1, datasourceid);
            rs = ps.executeQuery();
            int loadStatus = 0;
            while (rs.next()) {
                loadStatus = rs.getInt(1);
                if (logger.isTraceEnabled()){
                    logger.trace(this, method, "loadStatus  :" + loadStatus);
                }
                if (loadStatus == 2) {
                    // Completed
                    dataImporttCompleted = true;
                }

            }
            if (logger.isTraceEnabled()){
                logger.trace(this, method, "dataImporttCompleted  :" + dataImporttCompleted);
            }
        } catch (Exception e) {
            logger.exception(this, method, e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
            // Runs in finally, so the exit trace is written whether or not the query failed.
            logger.traceExit(this, method);
        }
        return dataImporttCompleted;
    }

    /*
     * Return the boolean if data has been imported as per data receiver table PK (id) from IOC.DATARECEIVER table.
     */
     
    public boolean isDataImportCompletedByDataReceiverID(int dataReceiverid) {
        final String method = "isDataImportCompletedByDataReceiverID"; //$NON-NLS-1$
        logger.traceEntry(this, method);
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "datasourceid  :" + dataReceiverid);
        }
        String sql = "select loadcompleted from ioc.datareceiver where ID=?";
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "sql  :" + sql);
        }

        PreparedStatement ps = null;
        DataSource ds = JdbcUtils.singleton().getDataSource();
        Connection connection = null;
        ResultSet rs = null;
        boolean dataImporttCompleted = false;
        // Same rule as the lookup by data source id: true only when some row has loadcompleted 2,
        // and false on no rows or on any exception.
        try {
            connection = ds.getConnection();
            ps = connection.prepareStatement(sql);
            ps.setInt(1, dataReceiverid);
            rs = ps.executeQuery();
            int loadStatus = 0;
            while (rs.next()) {
                loadStatus = rs.getInt(1);
                if (logger.isTraceEnabled()){
                    logger.trace(this, method, "loadStatus  :" + loadStatus);
                }
                if (loadStatus == 2) {
                    dataImporttCompleted = true;
                }

            }
            if (logger.isTraceEnabled()){
                logger.trace(this, method, "dataImporttCompleted  :" + dataImporttCompleted);
            }
        } catch (Exception e) {
            logger.exception(this, method, e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
            logger.traceExit(this, method);
        }
        return dataImporttCompleted;
    }

    /**
     * Return the boolean if data has been imported as per datasource name from
     * IOC.DATARECEIVER table.
     * 
     * @param dataSourceName
     *            String
     * @return boolean
     */
     
    public boolean isDataImportCompletedByDataSourceName(String dataSourceName) {
        final String method = "isDataImportCompletedByDataSourceName"; //$NON-NLS-1$
        logger.traceEntry(this, method);
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "dataSourceName  :" + dataSourceName);
        }
        String sql = "select loadcompleted from ioc.datareceiver where DS_NAME=?";
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "sql  :" + sql);
        }

        PreparedStatement ps = null;
        DataSource ds = JdbcUtils.singleton().getDataSource();
        Connection connection = null;
        ResultSet rs = null;
        boolean dataImporttCompleted = false;
        // Same rule as the other lookups, matched on DS_NAME. A name shared by several rows is
        // true if any of them is complete.
        try {
            connection = ds.getConnection();
            ps = connection.prepareStatement(sql);
            ps.setString(1, dataSourceName);
            rs = ps.executeQuery();
            int loadStatus = 0;
            while (rs.next()) {
                loadStatus = rs.getInt(1);
                if (logger.isTraceEnabled()){
                    logger.trace(this, method, "loadStatus  :" + loadStatus);
                }
                if (loadStatus == 2) {
                    dataImporttCompleted = true;
                }

            }
            if (logger.isTraceEnabled()){
                logger.trace(this, method, "dataImporttCompleted  :" + dataImporttCompleted);
            }
        } catch (Exception e) {
            logger.exception(this, method, e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
            logger.traceExit(this, method);
        }
        return dataImporttCompleted;
    }

   

    /**
     * Return all data receiver id from IOC.DATARECEIVER table.
     * 
     * @return int[]
     */
     
    public int[] getAllDataReceiverIDs() {
        final String method = "getAllDataReceiverIDs"; //$NON-NLS-1$
        logger.traceEntry(this, method);

        String sql = "select id from ioc.DataReceiver";
        String countSql = "SELECT COUNT(*) FROM ioc.DataReceiver";
        if (logger.isTraceEnabled()){
            logger.trace(this, method, "sql  :" + sql);
            logger.trace(this, method, "countSql  :" + countSql);
        }

        Statement stmt = null;
        DataSource ds = JdbcUtils.singleton().getDataSource();
        Connection connection = null;
        ResultSet rs = null;
        ResultSet rs1 = null;
        int[] drIds = null;
        try {
            connection = ds.getConnection();
            stmt = connection.createStatement();
            // Runs the count first and reads it fully, because the next executeQuery on the same
            // Statement implicitly closes rs1 under JDBC.
            rs1 = stmt.executeQuery(countSql);
            int len = 0;
            while (rs1.next()) {
                len = rs1.getInt(1);
            }
            rs = stmt.executeQuery(sql);
            if (logger.isTraceEnabled()){
                logger.trace(this, method, "len:" + len);
            }
            // The array is sized from the count taken just before. For example, a count of 5 gives
            // an array with slots 0 to 4, filled in the row order the id query returns.
            drIds = new int[len];
            int i = 0;
            while (rs.next()) {
                drIds[i] = rs.getInt(1);
                i++;

            }
        } catch (SQLException e) {
            logger.exception(this, method, e);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (rs1 != null) {
                    rs1.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
        }

        if (logger.isTraceEnabled()){
            logger.trace(this, method, "size data receiver id array :" + drIds.length);
        }
        logger.traceExit(this, method);
        return drIds;
    }

   

    /**
     * Get all the data source column name and return array.
     * 
     * @param columnNameDTO
     * @param drType boolean
     * @param dateTSASString boolean
     * @return String[]
     */
     
    public String[] getAllDataSourceColumnNameArray(List<DataReceiverSourceColumn> columnNameDTO, boolean drType,
            boolean dateTSASString) {
        final String method = "getAllDataSourceColumnNameArray"; //$NON-NLS-1$
        logger.traceEntry(this, method);

        String[] columnNameArray = new String[columnNameDTO.size()];
        // Sorts the caller's list in place, so names line up with the type array built from the
        // same list.
        Collections.sort(columnNameDTO);
        Iterator itr = columnNameDTO.iterator();
        int i = 0;
        while (itr.hasNext()) {
            DataReceiverSourceColumn element = (DataReceiverSourceColumn) itr.next();
            String colName = null;
            try {
                colName = element.getColumnNameTargetName();
            } catch (NullPointerException e) {
            
            }
            if (colName == null) {
                colName = element.getColumnName();
            }
            String icpoVal = null;
            // The ICPO step runs only when dateTSASString is false. A non-null result from it
            // replaces the column name.
            if ( !dateTSASString){
                icpoVal = processColumNameForICPO(element, drType);
            }
            
            
            // With dateTSASString set, the target name is always used, even when it is null,
            // overriding the source-name fallback above.
            if (dateTSASString) {
                colName = element.getColumnNameTargetName();
            }

            if (icpoVal != null) {
                columnNameArray[i] = icpoVal;
            } else {
                columnNameArray[i] = colName;
            }

            logger.trace(this, method, "columnNameArray [" + i + "].. " + columnNameArray[i]);
            i++;
        }

        logger.traceExit(this, method);
        return columnNameArray;
    }

    
    
    /**
     * Populate the column target name and hint as key-value pair map.
     * 
     * @param allDataSourceColumn
     *            List<DataReceiverSourceColumn>
     * @return Map<Object, Object>
     */
     
    public Map<Object, Object> getColumHintAndTargetNameAsMap(List<DataReceiverSourceColumn> allDataSourceColumn) {
        final String method = "getColumTargetAndSourceNameAsMap"; //$NON-NLS-1$
        logger.traceEntry(this, method);
        // Does not sort, so map contents do not depend on list order except when keys collide.
        Map<Object, Object> columnTargetAndSourceNameMap = new HashMap<Object, Object>();
        for (int i = 0; i < allDataSourceColumn.size(); i++) {
            DataReceiverSourceColumn dsColumnObj = allDataSourceColumn.get(i);
            // A null category or format throws NullPointerException here.
            if ( dsColumnObj.getCategory().equalsIgnoreCase("MINIMAL") && 
                    dsColumnObj.getFormat().equalsIgnoreCase("TIMESTAMP")){
                // MINIMAL columns with TIMESTAMP format are keyed by their source name and map to
                // themselves. All other columns map target name to hint.
                columnTargetAndSourceNameMap.put(dsColumnObj.getColumnName(), dsColumnObj.getColumnName());
            } else {
                // Columns sharing a target name overwrite each other, so the last one in the list
                // wins. A null target name is allowed as a HashMap key.
                columnTargetAndSourceNameMap.put(dsColumnObj.getColumnNameTargetName(), dsColumnObj.getColumnNameHint());
            }
        }
        logger.trace(this, method, "columnTargetAndSourceNameMap" + columnTargetAndSourceNameMap);
        logger.traceExit(this, method);
        return columnTargetAndSourceNameMap;
    }
    
}
