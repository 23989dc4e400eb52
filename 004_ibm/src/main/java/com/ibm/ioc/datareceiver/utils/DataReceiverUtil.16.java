package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.exceptions.ISO8601Exception;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.sysprop.SyspropDataService;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

/**
 * This class provides the utility methods for data receiver.
 */
public class DataReceiverUtil {
    
    private static final ISSLogger logger = DataReceiverLogger.singleton();
    
    /**
     * Captures the date and time to millisecond precision, the 23 characters of "yyyy-MM-dd
     * HH:mm:ss.SSS", so any longer fraction is cut off. For example, a value ending ".123456"
     * becomes one ending ".123" before parsing.
     */
    private static final Pattern withoutMicrosecondsPattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.\\d{3})");
    
    /**
     * Update the data load status of source data from DB.
     * @param datasourceid: It is the source table id.
     * @param status: It is the data load status.
     * @return true if update is successful.
     */
    public boolean updateDataLoadStatus(int datasourceid, int status) {
        String method = "updateDataLoadStatus";
        PreparedStatement ps = null;
        Connection connection = null;
        try{
            
            if(logger.isTraceEnabled()){
                logger.traceEntry(this, method);
                logger.trace(this, method,"datasourceid:"+datasourceid);
                logger.trace(this, method,"status:"+status);
            }
            String sql = "update ioc.DataReceiver set loadCompleted = ? where DATASOURCEID=?";
            if(logger.isTraceEnabled()){
                logger.trace(this, method,"SQL to update consumed time"+sql);
            }
            DataSource ds = JdbcUtils.singleton().getDataSource();
            connection = ds.getConnection();
            ps = connection.prepareStatement(sql);
            ps.setInt(1, status);
            ps.setInt(2, datasourceid);
            ps.executeUpdate();
        } catch (SQLException e) {
            logger.exception(this, method, e);
            // The finally block still closes the statement and connection before this value is
            // returned.
            return false;
        } finally {
            try {
                // The statement is closed before its connection. A failure while closing is only
                // logged, so the method can still return true.
                if (ps != null)
                    ps.close();
                if (connection != null)
                    connection.close();
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
            logger.traceExit(this, method);
        }
        return true;
    }
    
    /**
     * This method updates the last consume time of the data source.
     * Default Value of last consume time will be current time stamp
     * @param datasourceid : It is is source table ID
     * @param ts : It is the last consume time
     * @return : True if the update is successful
     */
    public boolean updateLastUpdateTime(int datasourceid, Timestamp ts){
        String method = "updateLastUpdateTime";
        String sql = "update ioc.DataReceiver set LastConsumeDTS = ? where DATASOURCEID=?";
        if (logger.isTraceEnabled()){
            logger.traceEntry(this, method);
            logger.trace(this, method, "timestamp: " + ts);
            logger.trace(this, method, "datasourceid: " + datasourceid);
            logger.trace(this, method, "SQL to update consumed time: " + sql);
        }
        // Becomes true only after executeUpdate returns. Any earlier SQLException leaves it false.
        boolean SUCCESS = false;
        DataSource ds = JdbcUtils.singleton().getDataSource();
        
        PreparedStatement ps = null;
        Connection connection = null;
        
        try {
            connection = ds.getConnection();
            ps = connection.prepareStatement(sql);
            // Without a given time, last consume time will be currentSysTime
            if (ts == null){
                
                // A null timestamp means the row gets the current system time.
                ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
            } else {
                ps.setTimestamp(1, ts);
            }
            ps.setInt(2, datasourceid);
            ps.executeUpdate();
            SUCCESS = true;
        } catch (SQLException e) {
            logger.exception(this, method, e);
        } finally {
            try {
                if (ps != null)
                    ps.close();
                if (connection != null) {
                    // Commits before closing so the update persists when auto-commit is off.
                    // Exceptions here are only logged and do not change the returned result.
                    connection.commit();
                    connection.close();
                }
            } catch (SQLException e) {
                logger.exception(this, method, e);
            }
        }
        
        if (logger.isTraceEnabled()){
            logger.traceExit(this, method);
        }
        return SUCCESS;
    }
    
    /**
     * Builds the filter that keeps only the latest record per index key.
     * 
     * @param indexColArray
     * @param targetAndSourceColumn
     * @param lastUpdateColName
     * @param sourceTableName
     * @param dbType 1 for DB2, 3 for SQL Server
     * @return the filter query, empty for other DB types
     */
    
    public String buildUpdateFilterQuery(String[] indexColArray, Map targetAndSourceColumn, String lastUpdateColName, String sourceTableName, int dbType){
        //If we have more than one primary key then we have to ensure, the given record is unique. Iterate over key columns and group by them.
        
        String methodName = "buildUpdateFilterQuery";
        // Any dbType other than 1 or 3 returns this empty string.
        String sql = "";
        
        logger.traceEntry(this, methodName);
        try{
            if(logger.isTraceEnabled()){
                logger.trace(this, methodName, "targetAndSourceColumn :"+targetAndSourceColumn);
                logger.trace(this, methodName, "lastUpdateColName :"+lastUpdateColName);
                logger.trace(this, methodName, "indexColArray :"+ (Arrays.asList(indexColArray)));
                logger.trace(this, methodName, "sourceTableName :"+sourceTableName);
                if(dbType == 1)
                    logger.trace(this, methodName, "Source DB type is DB2 ");
                else if(dbType == 3)
                    logger.trace(this, methodName, "Source DB type is SQL Server ");
            }
            
           
            //colnames is similar to col1,col2,col3....coln
            String colNames = "";
            for(int i=0;i<indexColArray.length;i++){
                // Builds a comma-separated list of source column names, mapped from the index
                // columns in array order. This list becomes the grouping key.
                if(i == 0){
                    colNames = (String)targetAndSourceColumn.get(indexColArray[i]);
                }
                else{
                    colNames = colNames +", "+(String)targetAndSourceColumn.get(indexColArray[i]);
                }
            }
            if(logger.isTraceEnabled())
                logger.trace(this, methodName, "colNames :"+colNames);
            
            if(dbType == 1){
                // This is a row-value predicate. It keeps each row whose key columns and
                // last-update value equal the per-key maximum, so two rows tied on that maximum
                // both stay.
                sql = " (" + colNames + ", " + lastUpdateColName + ") IN ( SELECT " + colNames + ", MAX(" + lastUpdateColName + ") FROM " + sourceTableName + " GROUP BY " + colNames + ")";
            }else if(dbType == 3){
                // Unlike the DB2 form, this is a derived table aliased "sub", not a predicate, so
                // the caller must place it where a table is expected. Sorting descending makes row
                // 1 the latest record for each key.
                sql = " (select ROW_NUMBER() over (partition by "+colNames+" order by "+lastUpdateColName+" desc) as row_num, * from "+sourceTableName+") as sub where ROW_NUM = 1";
            }
            if(logger.isTraceEnabled())
                logger.trace(this, methodName, "sql :"+sql);
           
            return sql;
        }
        finally{
            logger.traceExit(this, methodName);
        }
    }
    
    
    /**
     * Parses the date value stored under keyForElementName, either as a timestamp
     * or in ISO 8601 format, into a UTC calendar shifted back by the time zone offset.
     * 
     * @param data : Record data
     * @param keyForElementName : KEY in the data for Last Update Time
     * @param timeZoneOffset : Offset in minutes
     * @return the calendar, or null if the value could not be parsed
     */
    
    private com.ibm.icu.util.Calendar getISO8601Calendar(Map<String,Object> data, String keyForElementName, int timeZoneOffset)
    {
        String method = "getISO8601TimeStamp";
        if (logger.isTraceEnabled()){
            logger.traceEntry(this, method);
            logger.trace(this, method, "data :"+data);
            logger.trace(this, method, "keyForElementName :"+keyForElementName);
            logger.trace(this, method, "timeZoneOffset :"+timeZoneOffset);
        }
        
        // The value is read through toString(), so both Timestamp objects and strings reach the
        // same parsing path.
        String dateString = data.get(keyForElementName).toString();
        
        try {
            Matcher getDateWithoutMicroseconds = withoutMicrosecondsPattern.matcher(dateString);
            
            // find() looks for a match anywhere in the value, not a whole-string match. When
            // nothing matches, the string is parsed unchanged and usually fails over to the ISO
            // 8601 branch.
            if (getDateWithoutMicroseconds.find()) {
                dateString = getDateWithoutMicroseconds.group(1);
            }
            
            com.ibm.icu.util.Calendar cal = com.ibm.icu.util.Calendar.getInstance(com.ibm.icu.util.TimeZone.getTimeZone("UTC"));
            
            // SimpleDateFormat is not thread-safe, so a fresh instance is created on each call
            // instead of being shared.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = sdf.parse(dateString);
            cal.setTime(parsedDate);
            
            // Shifts back by the offset in minutes. For example, with an offset of 60, 10:00 UTC
            // becomes 09:00.
            cal.add(com.ibm.icu.util.Calendar.MINUTE, -timeZoneOffset);
            
            if (logger.isTraceEnabled())
                logger.trace(this, method, "Parsed Calendar from Timestamp format:" + cal);
            
            return cal;
            
        }
        
        catch (ParseException pe)
        {
            try
            {
                com.ibm.icu.util.Calendar cal = ISO8601Utils.parse(dateString);
                // Changing the zone keeps the parsed instant and only changes how its fields are
                // read. The same offset shift as the timestamp branch then applies.
                cal.setTimeZone(com.ibm.icu.util.TimeZone.getTimeZone("UTC"));
                cal.add(com.ibm.icu.util.Calendar.MINUTE, -timeZoneOffset);
                if (logger.isTraceEnabled())
                    logger.trace(this, method, "Parsed Calendar from ISO8601 format:" + cal);
                
                return cal;
            }
            
            catch (ISO8601Exception isoE) {}
        }
        
        
        finally
        {
            if (logger.isTraceEnabled())
                logger.traceExit(this, method);
        }
        
        // Reached only when both the timestamp parse and the ISO 8601 parse fail. The
        // ISO8601Exception is swallowed, so null is the only sign of failure.
        return null;
    }
    
    /* ESCAPED VALUES */
    /**
     * Escape the incoming value
     *
     * @param incomngVal
     * @return outGoingVal
     */
    private String escapedValue(String incomngVal) {
        String method = "escapedValue";
        try {
            if(logger.isTraceEnabled()){
                logger.traceEntry(this, method);
                logger.trace(this, method, "incomngVal :"+incomngVal);
            }
            
            String outGoingVal = incomngVal;
            // The ampersand is replaced first so the entities added afterwards are not escaped
            // again. For example, "<" ends as "&lt;", not "&amp;lt;".
            outGoingVal = outGoingVal.replace("&", "&amp;");
            outGoingVal = outGoingVal.replace("\"", "&quot;");
            outGoingVal = outGoingVal.replace("'", "&apos;");
            outGoingVal= outGoingVal.replace("<", "&lt;");
            outGoingVal= outGoingVal.replace(">", "&gt;");
            if(logger.isTraceEnabled())
                logger.trace(this, method, "outGoingVal :"+outGoingVal);
            
            return outGoingVal;
            
        } finally{
            if(logger.isTraceEnabled())
                logger.traceExit(this, method);
        }
    }
    
    
    /*
     * TO GET THE DEFAULT THREAD SLEEP VALUE FROM THE SYSTEM PROPERTIES.
     */
    public int getDefaultThreadSleepValue(){
        String method = "getDefaultThreadSleepValue";
        try{
            if(logger.isTraceEnabled())
                logger.traceEntry(this, method);
            // All three scope arguments are null, so the lookup goes by the property name alone.
            return SyspropDataService.singleton().getAsInteger(null, null, null, "DefaultThreadSleepTime");
        } finally{
            if(logger.isTraceEnabled())
                logger.traceExit(this, method);
        }
    }
    
    
    public String[] removeDuplicateNameFromColumnNameArray(String[] colName){
        String method = " removeDuplicateNameFromColumnNameArray";
        logger.traceEntry(this, method);

        try{
            // A HashSet does not keep insertion order, so the returned array's order can differ
            // from the input. Repeated names collapse to one entry.
            Set<String> colNameSet = new HashSet<String> ();
            if(logger.isTraceEnabled())
                logger.trace(this, method, "Size of incoming Column Name Array"+colName.length);

            for (String temp:colName){
                colNameSet.add(temp);
            }
            if(logger.isTraceEnabled())
                logger.trace(this, method, "Size of Processed Column Name HashSet"+colNameSet.size());
            String[] dupRemovedColname = new String[colNameSet.size()]; 
            int i = 0;
        
            for (String temp : colNameSet){
                dupRemovedColname[i] = temp;
                i++;
            }
            i=0;
        
           
            return dupRemovedColname;
        }
        finally{
            logger.traceExit(this, method);
        }
    }

}
