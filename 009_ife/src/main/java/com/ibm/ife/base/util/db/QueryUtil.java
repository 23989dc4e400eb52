package com.ibm.ife.base.util.db;

import com.ibm.db2.jcc.DB2ParameterMetaData;
import com.ibm.db2.jcc.DB2PreparedStatement;

import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method needs a DB2 JCC connection. Parameter metadata is cast to DB2ParameterMetaData and
 * values are bound by marker name. The caller keeps ownership of the connection, which is never
 * closed here.
 */
public class QueryUtil {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";


    /**
     * Execute query with named parameters.
     *
     * @param sql
     * @param namedParameters
     * @param connection
     * @return list of rows in Map<Column, Value>
     * @throws SQLException
     */
    public static List<Map<String, Object>> query(String sql, Map<String, Object> namedParameters, Connection connection) throws SQLException {
        // With no processor, all rows are collected and returned.
        return query(sql, namedParameters, connection, null);
    }

    /**
     * Execute query with named parameters.
     *
     * @param sql
     * @param namedParameters
     * @param connection
     * @return null if result processor != null;
     *         otherwise, return list of rows in Map<Column, Value>
     * @throws SQLException
     */
    public static List<Map<String, Object>> query(String sql, Map<String, Object> namedParameters, Connection connection, QueryResultProcessor proc) throws SQLException {
        // set default behavior of return value.
        List<Map<String, Object>> result = (proc != null) ? null : (new ArrayList<Map<String, Object>>());
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // get parameter map and sql to do the query
            pstmt = connection.prepareStatement(sql);
            ParameterMetaData parameterMetaData = pstmt.getParameterMetaData();
            // The names come from the statement's own markers. The result is null when the SQL has
            // none, and then nothing is bound and namedParameters may be null.
            String[] parameterMakers = ((DB2ParameterMetaData) parameterMetaData).getParameterMarkerNames();
            if (parameterMakers != null) {
                for (int i = 0; i < parameterMakers.length; i++) {
                    String key = parameterMakers[i];
                    // A marker with no matching key is bound to null. namedParameters must not be
                    // null when the SQL has markers, because the lookup iterates its keys.
                    Object value = _getParameterValue(key, namedParameters);
                    _setNamedParameter(pstmt, key, value);
                }
            }
            rs = pstmt.executeQuery();
            // The processor returns false to stop early. Any remaining rows are left unread and
            // the method returns null.
            if (proc != null) {
                // process with result processor
                while(rs.next() && proc.process(rs) ) {
                    // the result processor decides if keep going.
                }
            } else {
                populate(result, rs);
            }
        } finally {
            // Only the result set and statement are closed. The connection stays open for the
            // caller.
            _close(null, pstmt, rs);
        }
        return result;
    }

    public static List<Map<String, Object>> queryBatch(String sql, List<Map<String, Object>> namedParametersList, Connection connection)throws SQLException {
        return queryBatch(sql, namedParametersList, connection, null);
    }
    /**
     * Execute the query once for each set of named parameters.
     * @param sql
     * @param namedParametersList
     * @param connection
     * @param proc
     * @return null if result processor != null;
     *         otherwise, the rows of all executions in Map<Column, Value>
     * @throws SQLException
     */
    public static List<Map<String, Object>> queryBatch(String sql, List<Map<String, Object>> namedParametersList, Connection connection, QueryResultProcessor proc) throws SQLException {
        // Each map runs the statement separately, and the rows of all runs are appended to one
        // list in list order.
        List<Map<String, Object>> result = (proc != null) ? null : (new ArrayList<Map<String, Object>>());
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = connection.prepareStatement(sql);
            ParameterMetaData parameterMetaData = pstmt.getParameterMetaData();
            String[] parameterMakers = ((DB2ParameterMetaData) parameterMetaData).getParameterMarkerNames();
            // The statement is reused for every map. Every marker is rebound on each run, missing
            // ones to null, so no value carries over from an earlier map.
            for (Iterator<Map<String, Object>> it = namedParametersList.iterator(); it.hasNext();) {
                Map<String, Object> parameters = it.next();
                if (parameterMakers != null) {
                    for (int i = 0; i < parameterMakers.length; i++) {
                        String key = parameterMakers[i];
                        Object value = _getParameterValue(key, parameters);
                        _setNamedParameter(pstmt, key, value);
                    }
                }
                rs = pstmt.executeQuery();
                if (proc != null) {
                    // process with result processor
                    while(rs.next() && proc.process(rs) ) {
                        // the result processor decides if keep going.
                    }
                } else {
                    populate(result, rs);
                }
                // Each result set is closed before the next run. rs is nulled so the finally block
                // does not close it a second time.
                _close(null, null,rs);
                rs = null;
            }
        } finally {
            _close(null, pstmt, rs);
        }
        return result;
    }

    /**
     * Run the update stored procedure.
     * @param sql
     * @param parameters
     * @param connection
     * @return
     * @throws SQLException
     */
    public static int updateSP(String sql, List<Object> parameters, Connection connection) throws SQLException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            StringBuffer sb = new StringBuffer();
            // Builds the JDBC call escape. Procedure "p" with two parameters gives "{ call p(?,?)
            // }", and with no parameters gives "{ call p }".
            sb.append("{ call ");
            sb.append(sql);
            if(parameters != null && parameters.size() > 0) {
                sb.append("(?");
                for(int i=1; i < parameters.size(); i++) {
                    sb.append(",?");
                }
                sb.append(")");
            }
            sb.append(" }");
            sql = sb.toString();
            pstmt = connection.prepareCall(sql);
            if(parameters != null && parameters.size() > 0) {
                for(int i=0; i < parameters.size(); i++) {
                    // Parameters are bound by position, starting at 1, in list order.
                    pstmt.setObject(i+1, parameters.get(i));
                }
            }
            pstmt.execute();
            // Per JDBC, this is -1 when the call produced a result set or no update count.
            int result = pstmt.getUpdateCount();
            return result;
        } finally {
            _close(null, pstmt, rs);
        }
    }

    public static int update(String sql, Map<String, Object> namedParameters, Connection connection) throws SQLException {
        return update(sql, namedParameters, null, connection);
    }

    /**
     * Execute update with named parameters. Get generated keys if not null.
     * @param sql
     * @param namedParameters
     * @param generatedKeys
     * @param connection
     * @return
     * @throws SQLException
     */
    public static int update(String sql, Map<String, Object> namedParameters, List<Map<String, Object>> generatedKeys, Connection connection) throws SQLException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Generated keys are always requested, but they are read only when the caller passes a
            // list to receive them.
            pstmt = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            ParameterMetaData parameterMetaData = pstmt.getParameterMetaData();
            String[] parameterMakers = ((DB2ParameterMetaData) parameterMetaData).getParameterMarkerNames();
            if (parameterMakers != null) {
                for (int i = 0; i < parameterMakers.length; i++) {
                    String key = parameterMakers[i];
                    Object value = _getParameterValue(key, namedParameters);
                    _setNamedParameter(pstmt, key, value);
                }
            }
            // The number of rows affected. An IN list with many ids counts all matched rows.
            int result = pstmt.executeUpdate();
            if (generatedKeys != null) {
                rs = pstmt.getGeneratedKeys();
                // The keys are appended to the caller's list, which is not cleared first.
                populate(generatedKeys, rs);
            }// no generated id returned if generatedKeys == null
            return result;
        } finally {
            _close(null, pstmt, rs);
        }
    }


    /**
     * Execute update with named parameters in batch.
     * @param sql
     * @param namedParametersList
     * @param connection
     * @return  Array of update counts for each parameter set;
     *         Members of the array with value -3 are Statement.EXECUTE_FAILED.
     *         Members of the array with value -2 are Statement.SUCCESS_NO_INFO.
     * @throws SQLException
     */
    public static int[] updateBatch(String sql, List<Map<String, Object>> namedParametersList, Connection connection) throws SQLException {
        PreparedStatement pstmt = null;
        try {
            pstmt = connection.prepareStatement(sql);
            ParameterMetaData parameterMetaData = pstmt.getParameterMetaData();
            String[] parameterMakers = ((DB2ParameterMetaData) parameterMetaData).getParameterMarkerNames();
            for (Iterator<Map<String, Object>> it = namedParametersList.iterator(); it.hasNext();) {
                Map<String, Object> parameters = it.next();
                if (parameterMakers != null) {
                    for (int i = 0; i < parameterMakers.length; i++) {
                        String key = parameterMakers[i];
                        Object value = _getParameterValue(key, parameters);
                        _setNamedParameter(pstmt, key, value);
                    }
                }
                // Each map adds one batch entry, and all entries run in the single executeBatch
                // below.
                pstmt.addBatch();
            }
            int[] result = pstmt.executeBatch();
            return result;
        } finally {
            _close(null, pstmt, null);
        }
    }

    /**
     * helper to match parameter value with name, ignoring case.
     * @param name
     * @param namedParameters
     * @return
     */
    private static Object _getParameterValue(String name, Map<String, Object> namedParameters) {
        // The match ignores case, so "SCENARIOID" finds "scenarioId". If two keys differ only by
        // case, the one the map iterates first wins. An unmatched name gives null.
        for (String key : namedParameters.keySet()) {
            if (key.equalsIgnoreCase(name)) {
                return namedParameters.get(key);
            }
        }
        return null;
    }

    /**
     * helper to set a named parameter for PreparedStatement.
     * @param pstmt
     * @param key
     * @param value
     * @throws SQLException
     */
    private static void _setNamedParameter(PreparedStatement pstmt, String key, Object value) throws SQLException {
        DB2PreparedStatement pstmtImpl = null;
        if (pstmt instanceof DB2PreparedStatement) {
            pstmtImpl = (DB2PreparedStatement) pstmt;
        } else {// wrapped statement, get the DB2 implementation
            // Pooled or container statements are unwrapped to the DB2 class. unwrap throws
            // SQLException if they do not wrap one.
            pstmtImpl = pstmt.unwrap(DB2PreparedStatement.class);
        }
        // Long values use the long setter. Every other value, null included, goes through
        // setJccObjectAtName.
        if (value instanceof Long) {
            pstmtImpl.setJccLongAtName(key, (Long) value);
        } else {
            pstmtImpl.setJccObjectAtName(key, value);
        }
    }

    /**
     * Each close is tried on its own and its error swallowed, so a failed result set close still
     * lets the statement and connection close.
     */
    private static void _close(Connection connection, Statement statement, ResultSet resultSet) {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (Exception e) {

        }
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (Exception e) {

        }
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (Exception e) {

        }
    }

    /****************** helpers for read query result ***********************************/
    public static void populate(List<Map<String, Object>> result, ResultSet resultSet) throws SQLException {
        // Each row keeps column order and is keyed by column label. When two columns share a
        // label, the later value wins but stays at the first column's position.
        while (resultSet.next()) {
            // the order of entries won't be changed.
            Map<String, Object> row = new LinkedHashMap<String, Object>(resultSet.getMetaData().getColumnCount());
            for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                String name = resultSet.getMetaData().getColumnLabel(i);
                Object value = readRS(resultSet, i);
                row.put(name, value);
            }
            result.add(row);
        }
    }

    /**
     * Matches the label exactly, case included. Returns 0 when no column matches, and 0 is not a
     * valid JDBC column index.
     */
    public static int readRSIndex(ResultSet resultSet, String columnName) throws SQLException {
        for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
            String name = resultSet.getMetaData().getColumnLabel(i);
            if (name.compareTo(columnName) == 0) {
                return i;
            }
        }
        return 0;
    }

    public static Object readRS(ResultSet resultSet, int column) throws SQLException {
        // Type names are compared as the driver reports them. Spatial, XML and CLOB values are
        // read as strings, so rows hold plain text rather than LOB or SQLXML handles.
        String type = resultSet.getMetaData().getColumnTypeName(column);
        if (type.equals("DATE")) {
            return resultSet.getDate(column);
        } else if (type.equals("TIME")) {
            return resultSet.getTime(column);
        } else if (type.equals("TIMESTAMP")) {
            return resultSet.getTimestamp(column);
        } else if (type.startsWith("\"DB2GSE\".\"ST_")) {
            return resultSet.getString(column);
        }
        else if (type.equals("XML")) {
            return resultSet.getString(column);
        }
        else if (type.equals("CLOB")) {
            return resultSet.getString(column);
        }
        else {
            return resultSet.getObject(column);
        }
    }

}
