package com.ibm.ioc.datareceiver.utils;

import com.ibm.ioc.datareceiver.dao.DataReceiverColumnDAO;
import com.ibm.ioc.exceptions.ISO8601Exception;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.l10n.ISO8601Utils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.sql.DataSource;

import org.apache.commons.codec.binary.Base64;

public class DataReceiverUtil {
	private static final ISSLogger logger = DataReceiverLogger.singleton();

	/***
	 * build sql statement for the object based on data map and column names
	 * array
	 * 
	 * @param tableName
	 * @param colName
	 * @param data
	 * @param objectid
	 * @param dataTypeArray
	 * @param isLastUpdateColumnDefined
	 * @return
	 */
	public String buildUpdateSQL(String tableName, String[] colName,
			Map<String, Object> data, long objectid, int[] dataTypeArray, boolean isLastUpdateColumnDefined) {
		String methodName = "buildUpdateSQL";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled) {
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "tableName: " + tableName);
			logger.trace(this, methodName, "colName: " + Arrays.asList(colName));
			logger.trace(this, methodName, "data: " + data);
			logger.trace(this, methodName, "objectid: " + objectid);
			logger.trace(this, methodName,
					"dataTypeArray: " + Arrays.asList(dataTypeArray));
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

		String sql = "UPDATE " + tableName + " SET ";

		for (int i = 0; i < colName.length; i++) {
			if (isTraceEnabled) {
				logger.trace(this, methodName, "colName[" + i + "]"
						+ colName[i] + "; Data Type is " +dataTypeArray[i] );
			}
			if (i == 0) {
				if (colName[i].equalsIgnoreCase("LOCATION")) {
					sql += (colName[i] + "=" + "db2gse.ST_Geometry('"
							+ escapeLiteral(data.get(colName[i])) + "',1003)");
				} else if ((dataTypeArray[i] == 1)
						|| (dataTypeArray[i] == 5) || (dataTypeArray[i] == 6)
						|| (dataTypeArray[i] == 7) || (dataTypeArray[i] == 11)|| (dataTypeArray[i] == 8)) {
					sql += (colName[i] + "=" + data.get(colName[i]));
				} else if (dataTypeArray[i] == 3) {
					Object temp = data.get(colName[i]);
					Date gmtDate = new Date();
					if(temp != null){
						com.ibm.icu.util.Calendar cal;
						try {
							cal = ISO8601Utils.parse(temp.toString());
							gmtDate = cal.getTime();
						} catch (ISO8601Exception e) {
							logger.exception(this, "buildUpdateSQL", e);
						}
					}
					sql += (colName[i] + "='" + sdf.format(gmtDate) + "'");
				} else if (dataTypeArray[i] == 9) {
					String tempString = data.get(colName[i]).toString();
					if (isTraceEnabled) {
						logger.trace(this, methodName, "tempString length :"
								+ tempString.length());
					}
					if (tempString.length() > 0) {
						sql += (colName[i] + "='"
								+ Time.valueOf(data.get(colName[i]).toString()) + "'");
					}
				} else if (dataTypeArray[i] == 10) {
					String tempString = data.get(colName[i]).toString();
					if (isTraceEnabled) {
						logger.trace(this, methodName, "tempString length :"
								+ tempString.length());
					}
					if (tempString.length() > 0) {
						sql += (colName[i] + "='"
								+ java.sql.Date.valueOf(data.get(colName[i]).toString()) + "'");
					}
				} else {
					sql += (colName[i] + "='" + escapeLiteral(data.get(colName[i])) + "'");
				}
			} else {
				if (colName[i].equalsIgnoreCase("LOCATION")) {
					sql += (", " + colName[i] + "=" + "db2gse.ST_Geometry('"
							+ escapeLiteral(data.get(colName[i])) + "',1003)");
				} else if ((dataTypeArray[i] == 1)
						|| (dataTypeArray[i] == 5) || (dataTypeArray[i] == 6)
						|| (dataTypeArray[i] == 7) || (dataTypeArray[i] == 11)|| (dataTypeArray[i] == 8)) {
					sql += (", " + colName[i] + "=" + data.get(colName[i]));
				} else if (dataTypeArray[i] == 3) {
					Object temp = data.get(colName[i]);
					Date gmtDate = new Date();
					if(temp != null){
						com.ibm.icu.util.Calendar cal;
						try {
							cal = ISO8601Utils.parse(temp.toString());
							gmtDate = cal.getTime();
						} catch (ISO8601Exception e) {
							logger.exception(this, "buildUpdateSQL", e);
						}
					}
					sql += (", " + colName[i] + "='" + sdf.format(gmtDate)
							+ "'");
				} else if (dataTypeArray[i] == 9) {
					String tempString = data.get(colName[i]).toString();
					if (isTraceEnabled) {
						logger.trace(this, methodName, "tempString length :"
								+ tempString.length());
					}
					if (tempString.length() > 0) {
						sql += (", " + colName[i] + "='"
								+ Time.valueOf(data.get(colName[i]).toString()) + "'");
					}
				} else if (dataTypeArray[i] == 10) {
					String tempString = data.get(colName[i]).toString();
					if (isTraceEnabled) {
						logger.trace(this, methodName, "tempString length :"
								+ tempString.length());
					}
					if (tempString.length() > 0) {
						sql += (", " + colName[i] + "='"
								+ java.sql.Date.valueOf(data.get(colName[i]).toString()) + "'");
					}
				} else {
					sql += (", " + colName[i] + "='" + escapeLiteral((String) data.get(colName[i]))
							+ "'");
				}
			}
		}

		/* Populate LastUpdateDateTime column if not defined in columnlist */
		
		if(!isLastUpdateColumnDefined){
		sql += ", LASTUPDATEDATETIME='" + sdf.format(new Date()) + "'";
		}
		sql += " where objectid=" + objectid;

		if (isTraceEnabled) {
			logger.trace(this, methodName, "sql: " + sql);
			logger.traceExit(this, methodName);
		}
		return sql;
	}

	/**
	 * Doubles single quotes so the value can be placed inside an SQL string
	 * literal.
	 */
	private static String escapeLiteral(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 *  This Method Convert Key of Map to Upper case
	 * 
	 * @param Map<String,Object> map
	 * @return  Map<String,Object>
	 */
	
	
	 public Map<String,Object> changeKeyToUpperCase(Map<String,Object> map){
			String methodName = "changeKeyToUpperCase";
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "map:" + map);
			
			Map<String, Object> upperCaseMap = new HashMap<String, Object>();

		    Set<?> s=map.entrySet();
		    
		    for (Iterator<?> itr=s.iterator();itr.hasNext();) {
		     
		     /* Used Map.Entry for getting Key Value pair */
		     Map.Entry map2=(Map.Entry)itr.next();
		     
		     String temp=(String)map2.getKey();
		     upperCaseMap.put(temp.toUpperCase(), map.get(temp));
		    }
		    logger.trace(this, methodName, "upperCaseMap:" + upperCaseMap);
			logger.traceExit(this, methodName);
		return upperCaseMap;
		}
	
	 /**
	  *  This Method Convert Key of Map to Upper case
	  * 
	  * @param Map<Object,Object> map
	  * @return  Map<Object,Object>
	  */
	
	public Map<Object,Object> changeKeyToUpperCaseForObjectMap(Map<Object,Object> map){
		String methodName = "changeKeyToUpperCaseForObjectMap";
		logger.traceEntry(this, methodName);
		logger.trace(this, methodName, "map:" + map);
		
		 Map<Object, Object> upperCaseMap = new HashMap<Object, Object>();

	    Set<?> s=map.entrySet();
	    
	    for (Iterator<?> itr=s.iterator();itr.hasNext();) {
	     
	     /* Used Map.Entry for getting Key Value pair */
	     Map.Entry map2=(Map.Entry)itr.next();
	     
	     String temp=(String)map2.getKey();
	     upperCaseMap.put(temp.toUpperCase(), map.get(temp));
	    }
	    logger.trace(this, methodName, "upperCaseMap:" + upperCaseMap);
		logger.traceExit(this, methodName);
	return upperCaseMap;
	}
	
	/**
	 * Try to get the time zone from the offset of GMT+x/-x in minutes. The
	 * time zone might not be accurately calculated based on the offset only.
	 * This can cause errors when handling time transitions (i.e. Daylight
	 * Saving Time transitions).
	 * 
	 * @param offsetMins
	 *            The offset of GMT in minutes
	 * @return the time zone
	 */
	private TimeZone convertOffsetToTimeZone(int offsetMins) {
		String methodName = "convertOffsetToTimeZone";
		if(logger.isTraceEnabled()){
			logger.traceEntry(this, methodName);
		}
		if (offsetMins == 0) {
			if(logger.isTraceEnabled()){
				logger.trace(this, methodName,
						"Zero offset, translated it to GMT.");
			}
			return TimeZone.getTimeZone("GMT");
		}
		int offsetMillis = offsetMins * 60000;
		String[] tzIDs = TimeZone.getAvailableIDs(offsetMillis);
		try {
			if (tzIDs.length > 0) {
				if (tzIDs.length > 1) {
					if (logger.isTraceEnabled()) {
						logger.trace(this, methodName,
								"Found " + tzIDs.length
										+ " TimeZone IDs for the offset "
										+ offsetMins + ". Using the first one.");
					}
				}
				return TimeZone.getTimeZone(tzIDs[0]);
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		} finally {
			if(logger.isTraceEnabled()){
				logger.traceExit(this, methodName);
			}
		}
		return TimeZone.getTimeZone("GMT");
	}

	/**
	 * Pre defined columns for Data receiver with supported type
	 * */

	/* MINIMAL CATEGORY */
	/**
	 * This method returns data receiver column object for DataSourceID which is
	 * integer.
	 */
	public DataReceiverColumnDAO dataSourceIDDataReceiverObj(int len) {
		String methodName = "dataSourceIDDataReceiverObj";
		logger.traceEntry(this, methodName);
		DataReceiverColumnDAO dsColumnObjId = new DataReceiverColumnDAO();
		dsColumnObjId.setCategory("MINIMAL");
		dsColumnObjId.setColumnDataType("INTEGER");
		dsColumnObjId.setColumnName("DATASOURCEID");
		dsColumnObjId.setColumnNameTargetName("DATASOURCEID");
		dsColumnObjId.setColumnIndex(len + 1);
		logger.traceExit(this, methodName);
		return dsColumnObjId;
	}

	/**
	 * The decodeDBPassword method decodes a "[xor]"-prefixed, Base64 encoded
	 * database password by XOR-ing it with a fixed key.
	 * 
	 * @param pw: the inputed pw string
	 * @return decoded pw in string, or null if it cannot be decoded
	 */
	private String decodeDBPassword(String pw)
	{
		String methodName = "decodeDBPassword";
		logger.traceEntry(this, methodName);
		try {
			// placeholder key
			byte loginKey[] = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};
			byte b[] = null;
			int i = 0;

			try {
				b = Base64.decodeBase64(pw.substring("[xor]".length()).getBytes());
			} catch (Exception localException1) {
				return null;
			}

			int j = 0;
			for (int k = b.length; j < k; j++) {
				b[j] = ((byte)(b[j] ^ loginKey[(i++ % loginKey.length)]));
				b[j] = ((byte)(b[j] & 255));
			}
			return new String(b, "8859_1");
		}
		catch (UnsupportedEncodingException e1) {
			logger.exception(this, methodName, e1);
		}finally{
			logger.traceExit(this, methodName);
		}
		return null;
	}
	/**
	 * 
	 * @param dataReciverId
	 * @return boolean true if data reiver delete is suceeded
	 */
	public boolean deleteDataReciverFromDB(int dataReciverId){
		String methodName = "deleteDataReciverFromDB";
		logger.traceEntry(this, methodName);
		if(logger.isTraceEnabled()){
			logger.trace(this, methodName, "data receiver id  :"+dataReciverId);
			}
		boolean sucess = false;
		String sql = "delete ioc.DataReceiver where id =" + dataReciverId;
		if(logger.isTraceEnabled()){
			logger.trace(this, methodName, "sql  :"+sql);
			}
		Statement stmt = null;
		DataSource ds = JdbcUtils.singleton().getDataSource();
		Connection connection = null;
		ResultSet rs = null;
		try {
			connection = ds.getConnection();
			
			stmt = connection.createStatement();
		
			stmt.executeUpdate(sql);
			sucess = true;
		} catch (SQLException e) {
			sucess = false;
			logger.exception(this, methodName, e);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (connection != null) {
					connection.close();
				}
				
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
				
			}
		}
		
		logger.traceExit(this, methodName);
		return sucess;
	}
	
	
	
		/* MINIMAL CATEGORY */
		/**
		 * This method returns data receiver column object for EndDateTime which is
		 * a timestamp.
		 */
		public DataReceiverColumnDAO endDateTimeDataReceiverObject(int len , boolean isUpdateble) {
			String methodName = " endDateTimeDataReceiverObject";
			logger.traceEntry(this, methodName);
			DataReceiverColumnDAO dsColumnObjId = new DataReceiverColumnDAO();
			dsColumnObjId.setCategory("MINIMAL");
			dsColumnObjId.setColumnDataType("TIMESTAMP");
			dsColumnObjId.setColumnName("EndDateTime".toUpperCase());
			dsColumnObjId.setColumnNameTargetName("EndDateTime".toUpperCase());
			dsColumnObjId.setFormat("TIMESTAMP");
			dsColumnObjId.setUpdateble(isUpdateble);
			dsColumnObjId.setColumnIndex(len + 1);
			logger.traceExit(this, methodName);
			return dsColumnObjId;
		}
	
}
