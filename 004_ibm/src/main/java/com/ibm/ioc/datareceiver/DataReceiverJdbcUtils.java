/*
 * Stores, reads, updates and deletes data receiver records in the ioc.DataReceiver table through
 * the inherited dataSource, and tells a remote manager bean, found by a JNDI lookup, to start or
 * delete the matching receiver job. Creation inserts a row, reads back the generated key, rewrites
 * the stored JSON with that id, commits, and then hands the JSON to the manager. Updates pick one
 * of three UPDATE statements by receiver type, and two of them match only while the row's
 * LastUpdateDate still equals the caller's value. The password is blanked in the stored JSON, and
 * on create, and on update of database receivers, it is written to its own column in encoded form.
 * One shared instance is built lazily by getInstance, and its ejb field is reused by delete and
 * update, which repeat the lookup while it is still null.
 */
package com.ibm.ioc.datareceiver;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datareceiver.manager.DatareceiverManagerEJBRemote;
import com.ibm.ioc.datareceiver.utils.DataReceiverUtil;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Map;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.commons.codec.binary.Base64;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The DatareceiverJdbcUtils class contains the functions which create,update,delete and tests the database connection and populate the details to
 * database.
 * 
 */

public class DataReceiverJdbcUtils extends JdbcUtils {

	private static final ISSLogger logger = DataReceiverLogger.singleton();

	public static final String COPYRIGHT = "\n" + "\n" + "Licensed Materials - Property of Acme\n" + "\n" + "5725-D69\n" + "\n"
			+ "(C) Copyright Acme 2011, 2014  All Rights Reserved\n" + "\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.\n"
			+ "\n";

	/**
	 * Class object passed as the trace source by calls that log against the class rather than the
	 * instance.
	 */
	private final static Class<DataReceiverJdbcUtils> thisClass = DataReceiverJdbcUtils.class;

	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully built instance
	 * to other threads.
	 */
	private static volatile DataReceiverJdbcUtils singleton = null;
	/**
	 * Remote manager handle set by the constructor's lookup; it stays null if that lookup failed,
	 * and deleteDataReceiver and updateDataReceiver look it up again into this field.
	 */
	private DatareceiverManagerEJBRemote ejb = null;

	private boolean doNotInitializeDr = false;

	/**
	 * Seven placeholders bound by createDR in this order: JSON, data source id, target table,
	 * user, encoded password, receiver type and unique name; the row id comes back as a generated
	 * key.
	 */
	private static final String DATA_RECEIVER_CREATE_SQL = "insert into "
			+ "ioc.DataReceiver (JSON, DataSourceID, TARGET_TABLE_NAME, DB_USER_NAME, DB_USER_PWD, receivertype, DS_NAME) "
			+ "values (?, ?, ?, ?, ?, ?, ?)";

	/**
	 * The ~drid token is replaced as text by getLastUpdatedTS with the integer id, so only digits
	 * and a minus sign ever go into the query.
	 */
	private static final String DATA_RECEIVER_GET_LAST_UPDATE_TIMESTAMP_SQL = "select LastUpdateDate from ioc.DataReceiver  where id=~drid";

	private static final String DATA_RECEIVER_GET_ALL_THE_RECEIVER = "select * from ioc.DataReceiver";

	private static final String DATA_RECEIVER_GET_A_RECEIVER = "select * from ioc.DataReceiver where id=?";

	/**
	 * Database receivers also rewrite the credentials; the BETWEEN window from the caller's
	 * LastUpdateDate to one millisecond later matches only a row not changed since the caller read
	 * it, e.g. 1000 gives 1000..1001 ms.
	 */
	private static final String DATA_RECEIVER_UPDATE_A_RECEIVER_DB = "update ioc.DataReceiver set json=?, DS_NAME=?, DB_USER_NAME=?, DB_USER_PWD=? " + "where id=? and LastUpdateDate between ? and ?";
	/**
	 * Same timestamp guard as the database form, but the credential columns are left as they are.
	 */
	private static final String DATA_RECEIVER_UPDATE_A_RECEIVER_CSV = "update ioc.DataReceiver set json=?, DS_NAME=? " + "where id=? and LastUpdateDate between ? and ?";
	/**
	 * No timestamp guard: the last writer wins for receiver types 3 and 4.
	 */
	private static final String DATA_RECEIVER_UPDATE_A_RECEIVER_CAP = "update ioc.DataReceiver set json=?, DS_NAME=? " + "where id=? ";
	/**
	 * Used right after the insert to store the JSON that now carries the new row id.
	 */
	private static final String DATA_RECEIVER_UPDATE_A_RECEIVER_WITH_ID = "update ioc.DataReceiver set json=?, DS_NAME=? where id=? ";

	public static final String DB2_DRIVER_CLASS_NAME = "com.ibm.db2.jcc.DB2Driver";

	/**
	 * Any returned row means some receiver already uses the data source.
	 */
	public final static String SELECT_QUERY_TO_LIST_ASSOCIATED_DATASOURCE = "select ID from IOC.DATARECEIVER where DATASOURCEID=?";

	/**
	 * @return the singleton of this class used to access utility methods for specific driver types.
	 */
	public static JdbcUtils singleton() {
		// Returns the same instance as getInstance, typed as the base class.
		return DataReceiverJdbcUtils.getInstance();
	}

	public static DataReceiverJdbcUtils getInstance() {
		final String methodName = "singleton";

		try {
			logger.traceEntry(thisClass, methodName);

			// The first check skips the lock once the instance exists; the second, inside the
			// lock, makes sure that two racing threads build only one instance.
			if (singleton == null) {
				synchronized (DataReceiverJdbcUtils.class) {
					if (singleton == null) {
						singleton = new DataReceiverJdbcUtils();
					}

				}
			}

			return singleton;
		}
		finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * Private, so getInstance is the only way to build it; a failed JNDI lookup is only logged and
	 * leaves ejb null.
	 */
	private DataReceiverJdbcUtils() {

		if (ejb == null) {
			try {
				InitialContext ic = new InitialContext();
				Object o = ic.lookup("ejb/DatareceiverManagerEJB");
				ejb = (DatareceiverManagerEJBRemote) o; 
				
			} catch (Exception ex) {
				logger.exception(this, "DataReceiverJdbcUtils", ex);
			}
		}
	}

	/**
	 * This method will accept incoming Data receiver object to store in DB
	 */
	DataReceiver creatDataReceiver(final ULocale locale, final Principal principal, final String tenantId, DataReceiver dr)
			throws JsonGenerationException, JsonMappingException, IOException {
		final String method = "creatDataReceiver";

		final boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled)
			logger.traceEntry(thisClass, method);

		ObjectMapper mapper = new ObjectMapper();

		String incomingJason = null;

		int datasourceid = dr.getDatasourceid();

		// Open the DB connection.
		Connection connection = null;
		
		// All database steps share one connection with auto-commit off, so the insert and the
		// follow-up JSON update commit together or not at all.
		try {
			connection = dataSource.getConnection();
			connection.setAutoCommit(false);

			// Remove the password from the JSON.
			Map<Object, Object> uidPwd = dr.getSource();
			
			// The credentials are read before the map is blanked; the same map is put back on dr,
			// so the returned object also carries the empty password.
			String username = (String)uidPwd.get("user");
			String password = (String)uidPwd.get("password");
			uidPwd.put("user", username);
			// The empty string keeps the password out of the serialized JSON; the real value
			// travels separately to createDR, which encodes it for DB_USER_PWD.
			uidPwd.put("password", "");
			dr.setSource(uidPwd);
			
			// Use the correlation id as the unique name when one is given.
			if (dr.getCorrelationId() != null) {
				// The unique name ends up in the DS_NAME column, so a correlation id, when
				// present, becomes that column's value.
				dr.setUniqueName(dr.getCorrelationId());
			}
			
			
			// Convert the incoming JSON in to String Type, which will save in DB.
			incomingJason = mapper.writeValueAsString(dr);
			if (isTraceEnabled) {
				logger.trace(thisClass, method, "incomingJason:" + incomingJason);
			}

			// Before creating a new DR ..check whether existing DR is already associated with this Data Source.. and
			// if so do not create a new DR..

			boolean isDSAssociated = isNewDataRecISAlreadyAssociateWithDataSource(dr.datasourceid, connection);
				// When the data source is already in use, nothing is inserted or started and dr
				// comes back without an id.
				if (!isDSAssociated) {
					// Data source is not associated with any existing DR.. then create a new one..
					// Create DB entry first, the id will be used in incoming JSON to manage 
					// each DR differently..
					int type = this.getReceiverType(dr.getImplementation());
					// The type is chosen by suffix, e.g. an implementation ending in
					// DataReceiverCSV gives 1.
					int id = createDR(incomingJason, dr.getDatasourceid(), connection, dr.getTarget(), username, password, type, dr.getUniqueName());
					// createDR catches its own errors and returns 0, so 0 is the only sign of a
					// failed insert; the SQLException raised here reaches the handler below and
					// leaves as an IOException.
					if (id == 0) {
						throw new SQLException("Data receiver could not be created.");
					}
	
					dr.setId(id);
					// Read inside the same uncommitted transaction, so the new row is visible here
					// before the commit.
					dr.setLastUpdateDate(this.getLastUpdatedTS(id, connection));
					if (logger.isTraceEnabled()) {
						logger.trace(this, "creatDataReceiver", "Starting DataReceiver.");
					}
					// This local shadows the field, so the lookup is repeated on each create and
					// the field is never filled from here.
					DatareceiverManagerEJBRemote ejb = null;
					if (ejb == null) {
						logger.trace(this, "creatDataReceiver", "EJB is NULL.");
						try {
							InitialContext ic = new InitialContext();
							Object o = ic.lookup("ejb/DatareceiverManagerEJB");
							ejb = (DatareceiverManagerEJBRemote) o; 
							
						} catch (Exception ex) {
							logger.exception(this, "DataReceiverJdbcUtils", ex);
						}
					}
	
					// After the first insert we have the DR ID, so update the JSON with the DR ID, and then
					// start the DR Manager to start the JOB.
	
					incomingJason = mapper.writeValueAsString(dr);
					updateDRwithID(incomingJason, connection, id, dr.getUniqueName());
					// Read again after the JSON update so that dr holds the stored value; the
					// commit comes before the manager call, so the manager is only started for a
					// committed row, and a failure to start it leaves that row in place.
					dr.setLastUpdateDate(this.getLastUpdatedTS(id, connection));
	
					// Ok.. the database has successfully..so commit..
	
					connection.commit();
					if (logger.isTraceEnabled()) {
						logger.trace(this, "creatDataReceiver", "incomingJason:" + incomingJason);
					}
					// Send the JSON to DataReceiver Manager to strat the JOB.
	
					ejb.startDataReceiver(incomingJason);
	
					if (logger.isTraceEnabled()) {
						logger.trace(this, "creatDataReceiver", "Done with Starting DataReceiver.");
					}

				} else {
				// New Request for Data Receiver is already associated with existing Data Source..So ..Do not create new Data Receiver 
					if (logger.isTraceEnabled()) {
						logger.trace(this, "creatDataReceiver", "New Request for Data Receiver is already associated with exisiting data source");
					}
				}
		}

		catch (SQLException sqle) {
			// The InternalServerErrorException is thrown and caught here only to be logged; the
			// caller gets an IOException that wraps the SQLException.
			logger.exception(this, "creatDataReceiver", sqle);

			try {
				throw new InternalServerErrorException(sqle);
			}
			catch (InternalServerErrorException e) {
				logger.exception(this, "creatDataReceiver", sqle);
			}
			throw new IOException(sqle);
		}
		finally {
			// Rolls back whatever is uncommitted on every exit; after a successful commit there is
			// nothing left to undo, and the connection is then closed.
			try {
				if (connection != null) {
					connection.rollback();
					connection.close();
				}
			}
			catch (SQLException e) {
				logger.exception(this, "creatDataReceiver", e);
			}
		}

		if (isTraceEnabled)
			logger.traceExit(thisClass, method);

		return dr;
	}

	/**
	 * To create a new DR entry in IOC.DataReceiver table
	 * 
	 * @return the generated id of the new entry, or 0
	 */
	private int createDR(String json, int dataSourceID, Connection connection, String targetTable, String user, String password, int type, String ds_name) {

		String method = "createDR";

		boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled) {
			logger.traceEntry(thisClass, method);
			logger.trace(thisClass, method, "json:" + json);
			logger.trace(thisClass, method, "dataSourceID:" + dataSourceID);
			logger.trace(thisClass, method, "targetTable:" + targetTable);
		}

		// Stays 0 when the insert fails or no generated key comes back.
		int id = 0;

		String sql = DATA_RECEIVER_CREATE_SQL;
		ResultSet rs = null;
		Statement stmt = null;
		PreparedStatement ps = null;
		try {
			
			// RETURN_GENERATED_KEYS lets getGeneratedKeys return the id the database assigned to
			// the new row.
			ps = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, json);
			ps.setInt(2, dataSourceID);
			ps.setString(3, targetTable);
			ps.setString(4, user);
			// A null password is stored as null, because encodeDBPassword passes null through.
			ps.setString(5, this.encodeDBPassword(password));
			ps.setInt(6, type);
			ps.setString(7, ds_name);
			
			logger.trace(thisClass, method, "sql:" + sql);
			
			ps.execute();
			rs = ps.getGeneratedKeys();
			
			// Only the first column of the first generated-key row is taken as the id.
			if (rs.next()) {
				id = rs.getInt(1);
			}

			logger.trace(this,method,"id:"+id);
		}

		catch (Exception e) {

			// Rolls back the caller's whole transaction, not only this insert, and then logs
			// instead of throwing, so the caller only sees the 0.
			try {
				connection.rollback();
			}
			catch (SQLException sqle) {
				logger.exception(this, "createDR", e);
			}

			logger.exception(this, "createDR", e);
		}
		finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			}
			catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}

		logger.traceExit(this, method);
	
		return id;
	}

	/**
	 * To delete the given DR entry from IOC.DataReceiver
	 * 
	 * @param id
	 * @return the number of deleted rows
	 */
	public int deleteDataReceiver(int id) {

		final String method = "deleteDataReceiver";

		final boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled)
			logger.traceEntry(thisClass, method);

		// Set only after both the row delete and the manager call succeed, so any failure returns
		// 0.
		int count = 0;
		Statement stmt = null;
		Connection connection = null;

		try {
			logger.traceEntry(this, method);

			if (isTraceEnabled)
				logger.trace(this, method, "id=" + id);

			// The id is an int, so only digits and a minus sign enter the concatenated statement.
			String sql = "delete ioc.DataReceiver where id =" + id;
			logger.trace(this, method, "sql  :" + sql);

			connection = dataSource.getConnection();
			connection.setAutoCommit(false);
			stmt = connection.createStatement();

			// The deletion stays uncommitted until the manager has also removed the receiver.
			int deleted = stmt.executeUpdate(sql);
			logger.trace(this, method, "Deleting  DataReceiver.");

			// The lookup result is kept in the field for later calls.
			if (ejb == null) {
				logger.trace(this, method, "EJB is NULL.");
				try {
					InitialContext ic = new InitialContext();
					Object o = ic.lookup("ejb/DatareceiverManagerEJB");
					ejb = (DatareceiverManagerEJBRemote) o; 
				} catch (Exception ex) {
					logger.exception(this, "DataReceiverJdbcUtils", ex);
				}
			}

			// Runs before the commit, so if the manager call fails, the finally block's rollback
			// puts the row back.
			ejb.deleteDataReceiver(id);
			connection.commit();
			count = deleted;
			logger.trace(this, method, "Done with Deleting  DataReceiver.");

		}
		catch (Exception e) {
			// Every failure is logged; the wrapping exceptions are thrown and caught locally for
			// logging only, so nothing reaches the caller, who gets 0.
			logger.exception(this, method, e);

			try {
				throw new InternalServerErrorException(e);
			}
			catch (InternalServerErrorException e1) {
				logger.exception(this, method, e1);

				try {
					throw new NotFoundException(e);
				}
				catch (NotFoundException e2) {
					logger.exception(this, method, e2);
				}
			}
		}
		finally {

			// The rollback undoes an uncommitted delete on failure and has nothing to undo after a
			// commit.
			try {
				if (connection != null) {
					stmt.close();
					connection.rollback();
					connection.close();
				}
			}
			catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}

		if (isTraceEnabled)
			logger.traceExit(thisClass, method);

		return count;
	}

	private String encodeDBPassword(String s) {
		final String methodName = "encodeDBPassword";
		// A null password stays null, so a missing password is stored as null rather than as a
		// marked value.
		if (s == null) {
			return null;
		}
		try {
			// placeholder key
			byte[] xorKey = { (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, };
			// ISO-8859-1 turns each character into exactly one byte, and characters outside that
			// set become '?'.
			byte[] bytes = s.getBytes("8859_1");

			// encode each byte using the xor key
			for (int i = 0; i < bytes.length; i++) {
				int byteInt = bytes[i];
				int xorInt = xorKey[i % xorKey.length];
				int newInt = byteInt ^ xorInt;
				// Masking with 0xff keeps the low eight bits of the sign-extended XOR result
				// before storing it back as a byte.
				bytes[i] = (byte) (newInt & 0xff);
			}

			// add the marker that this is an obfuscated string
			final String xor = "[xor]";
			// The "[xor]" prefix marks the encoded form, and the Base64 output is ASCII, so
			// decoding it as ISO-8859-1 is exact; e.g. three password bytes give "[xor]" followed
			// by four characters.
			String encodedValue = xor + new String(Base64.encodeBase64(bytes), "8859_1");
			return encodedValue;
		}
		catch (UnsupportedEncodingException e) {
			logger.exception(this, methodName, e);
			return s;
		}
		finally {
			logger.traceExit(thisClass, methodName);
		}

	}

	/**
	 * To get the DR details from IOC.DataReceiver
	 * 
	 * @param locale
	 * @param id
	 * @return the DR, or null on error
	 */
	DataReceiver get(ULocale locale, int id) {

		String method = "get";

		boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled) {
			logger.traceEntry(thisClass, method);
			logger.trace(thisClass, method, "id:" + id);
		}

		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String incomingJason = null;
		String dataImportDate = null;
		// Stays 0 and the import date stays null unless a row is found.
		long lastupdateDate = 0;

		DataReceiver dr = null;
		try {
			ObjectMapper mapper = new ObjectMapper();

			connection = dataSource.getConnection();

			ps = connection.prepareStatement(DATA_RECEIVER_GET_A_RECEIVER);
			ps.setInt(1, id);

			rs = ps.executeQuery();
			// Only the first matching row is read; when there is none, the mapping below runs with
			// a null JSON and fails into the handler.
			if (rs.next()) {

				incomingJason = rs.getString("JSON");
				lastupdateDate = rs.getTimestamp("LASTUPDATEDATE").getTime();
				// A null LastConsumeDTS makes the formatting throw NullPointerException, which is
				// swallowed so that the import time stays null.
				try {
					dataImportDate = formatDate(locale, rs.getTimestamp("LastConsumeDTS"));
				}
				catch (NullPointerException e) {

				}

				logger.trace(thisClass, method, "dataImportDate :" + dataImportDate);

			}

			// The column values and the argument id override whatever the stored JSON held for
			// those fields.
			dr = mapper.readValue(incomingJason, DataReceiver.class);
			dr.setLastUpdateDate(lastupdateDate);
			dr.setDataImportTime(dataImportDate);
			dr.setId(id);
		}
		catch (Exception e) {
			// dr is assigned only by a successful mapping, so the failure paths usually return
			// null; the wrapping exceptions are thrown and caught only for logging.
			logger.exception(this, method, e);

			try {
				throw new InternalServerErrorException(e);
			}
			catch (InternalServerErrorException e1) {
				logger.exception(this, method, e1);

				try {
					throw new NotFoundException(e);
				}
				catch (NotFoundException e2) {
					logger.exception(this, method, e2);
				}
			}
		}
		finally {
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
			}
			catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}

		if (isTraceEnabled)
			logger.traceExit(thisClass, method);

		return dr;
	}

	@SuppressWarnings("rawtypes")
	public Object getEJBRemoteInterface(String urlOrig, Class clazz) throws Exception {

		final String methodName = "getEJBRemoteInterface";

		final boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled) {
			logger.traceEntry(thisClass, methodName);
			logger.trace(thisClass, methodName, "name:" + urlOrig);
			logger.trace(thisClass, methodName, "class:" + clazz.getName());
		}

		InitialContext ic = new InitialContext();
		Object home = null;

		// home is always null here, so the lookup always runs; lookup and narrow errors go to the
		// caller.
		if (home == null) {

			Object o = ic.lookup(urlOrig);
			// narrow casts the looked-up object to clazz in the RMI-IIOP way, unlike the plain
			// casts used for ejb elsewhere.
			home = PortableRemoteObject.narrow(o, clazz);
		}

		if (isTraceEnabled) {
			logger.trace(thisClass, methodName, "home:" + home.toString());

			logger.traceExit(thisClass, methodName);
		}

		return home;
	}

	/**
	 * Fetch the Last Update timestamp from database.
	 */

	private long getLastUpdatedTS(final int dataReceiverID, Connection connection) throws SQLException {
		final String method = "getLastUpdatedTS";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled) {
			logger.traceEntry(thisClass, method);
			logger.trace(thisClass, method, "dataReceiverID:" + dataReceiverID);
		}

		Timestamp ts = null;
		String sql = DATA_RECEIVER_GET_LAST_UPDATE_TIMESTAMP_SQL;

		ResultSet rs = null;

		Statement stmt = null;
		try {

			stmt = connection.createStatement();

			// replaceFirst treats its replacement as a pattern replacement, but an integer's text
			// holds no special characters, e.g. id 42 gives "where id=42".
			sql = sql.replaceFirst("~drid", Integer.toString(dataReceiverID));
			if (isTraceEnabled) {
				logger.trace(thisClass, method, "sql:" + sql);
			}

			rs = stmt.executeQuery(sql);

			if (rs.next()) {
				ts = rs.getTimestamp(1);
			}

			logger.trace(this, method, "Timestamp:" + ts);
		}
		catch (Exception e) {
			logger.exception(this, method, e);
			// Rethrown after logging, so callers see the original SQLException.
			throw e;
		}

		finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			}
			catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}

		logger.traceExit(this, method);
		// A missing row and a null column both become an SQLException naming the id, so callers
		// never receive a timestamp of 0 from here.
		if (ts == null) {
			throw new SQLException("Data receiver " + dataReceiverID + " was not found.");
		}
		return ts.getTime();
	}

	private int getReceiverType(String implementationType) {

		final String method = "getReceiverType";

		logger.traceEntry(this, method);
		// The result depends only on the suffix of the implementation name: e.g.
		// "a.DataReceiverTable" gives 2, both message suffixes give 3, and any other name gives 4;
		// a null name throws NullPointerException.
		int type = 0;
		if (implementationType.endsWith("DataReceiverCSV")) {
			type = 1;
		}
		else if (implementationType.endsWith("DataReceiverTable")) {
			type = 2;
		}
		else if (implementationType.endsWith("DataReceiverMessage") || implementationType.endsWith("DataReceiverLocationMapMessage")) {
			type = 3;
		}
		else {
			type = 4;
		}

		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "ReceiverType :" + type);
		}
		logger.traceExit(this, method);
		return type;
	}

	private boolean isNewDataRecISAlreadyAssociateWithDataSource(final int datasourceid, Connection connection) throws SQLException {

		final String method = "getReceiverType";

		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, method);
		}

		boolean isAssociated = false;

		PreparedStatement ps = null;
		ResultSet rs = null;

		try {

			ps = connection.prepareStatement(SELECT_QUERY_TO_LIST_ASSOCIATED_DATASOURCE);

			ps.setInt(1, datasourceid);

			rs = ps.executeQuery();
			// All rows are read through, and the result is true when there is at least one.
			while (rs.next()) {
				isAssociated = true;
			}

		}
		catch (Exception e) {

			// A failure rolls back the caller's open transaction and is rethrown as an
			// SQLException, so creatDataReceiver stops before inserting.
			try {
				connection.rollback();
			}
			catch (SQLException sqle) {
				logger.exception(this, method, e);
			}

			logger.exception(this, method, e);
			throw new SQLException(e);
		}
		finally {
			try {
				ps.close();
			}
			catch (SQLException e) {
				logger.exception(this, method, e);
			}

			if (logger.isTraceEnabled())
				logger.traceExit(this, method);
		}
		return isAssociated;
	}

	private boolean testJDBCConnection(Map<Object,Object> connectionMap) throws InternalServerErrorException{
		boolean sucess = false;
		String method = "testJDBCConnection";

		logger.traceEntry(this, method);
		logger.trace(this, method, "connectionMap "+ connectionMap.keySet());
		
		Connection conn = null;
		
		// The URL and the source type both come from the same connection map.
		String jdbc_url = DataReceiverUtil.singleton().getDBConnetionURL(connectionMap);
		int sourceDBType =  DataReceiverUtil.singleton().getSourceDBType(connectionMap);
		String username = (String)connectionMap.get("user");
		String password = (String)connectionMap.get("password");
		logger.trace(this, method, "jdbc_url is :"+jdbc_url+":username: "+username);
		try {
			// Type 1 loads the class named by DB2_DRIVER_CLASS_NAME and type 3 a fixed driver
			// class; other types rely on drivers already registered with DriverManager.
			if (sourceDBType == 1) {
				Class.forName(DB2_DRIVER_CLASS_NAME);
			}
			else if (sourceDBType == 3) {
				Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			}

			// Opened and closed at once: the test only proves that the URL and the credentials are
			// accepted.
			conn = DriverManager.getConnection(jdbc_url, username, password);

			conn.close();

			logger.trace(this, method, "Connection is good ");

			sucess = true;

		}
		catch (ClassNotFoundException cnfe) {
			// A missing driver class is only logged, so the method returns false.
			logger.exception(this, method, cnfe);
		}
		catch (SQLException e) {
			logger.exception(this, method, e);
			// A refused connection is thrown rather than returned as false, so callers must handle
			// both outcomes.
			throw new InternalServerErrorException(e);
		}
		logger.trace(this, method, "sucess "+sucess);
		logger.traceExit(this, method);
		
		return sucess;

	}
	
	/*
	 * Updates the stored DR and restarts it with the new JSON.
	 */
	DataReceiver updateDataReceiver(final ULocale locale, final Principal principal, final String tenantId, DataReceiver dr) {

		String method = "updateDataReceiver";

		boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled) {
			logger.traceEntry(thisClass, method);
		}
		
		Connection connection = null;
		PreparedStatement ps = null;

		try {
			ObjectMapper mapper = new ObjectMapper();

			// This first serialization is only traced; the stored JSON is built again after the
			// name and password changes.
			String incomingJason = mapper.writeValueAsString(dr);

			if (isTraceEnabled) {
				logger.trace(thisClass, method, "incomingJason :" + incomingJason);
			}

			if (dr.getCorrelationId() != null) {
				dr.setUniqueName(dr.getCorrelationId());
			}

			Map<Object,Object> uidPwd = dr.getSource();
			// Only database receivers, type 2, check the submitted credentials; a false result is
			// turned into a JdbcParameterException carrying message CIYRS0117, which is caught at
			// once so that the method returns null, while a thrown test failure reaches the outer
			// handler and also gives null.
			if (this.getReceiverType(dr.getImplementation()) == 2) {
				try {
					if (!this.testJDBCConnection(uidPwd)) {
						JdbcParameterException exc = new JdbcParameterException("Bad connection");
						RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0117", "DataReceiverApp", "CIYRS0117" );
						exc.addMessage(rm);
	
						throw exc;
					}
				}
				catch (JdbcParameterException jpe) {

					logger.exception(this, method, jpe);

					return null;
				}
			}
			
			int count = 0;

			connection = dataSource.getConnection();

			// When no timestamp is sent, the current stored one is used, so the guarded update
			// below then matches the row as it is now.
			if (dr.getLastUpdateDate() == 0) {
				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "IN COMING LASTUPDATE TIME IS ZERO..");
				}
				dr.setLastUpdateDate(this.getLastUpdatedTS(dr.getId(), connection));
			}
			
			// The credentials are taken before the password is blanked, so the encoded value bound
			// below is the submitted one.
			String username = (String)uidPwd.get("user");
			String password = (String)uidPwd.get("password");
			
			/*
			 * Remove the password from the JSON blob..
			 */
			uidPwd.put("user", username);
			uidPwd.put("password", "");
			dr.setSource(uidPwd);
			incomingJason = mapper.writeValueAsString(dr);
			
			connection.setAutoCommit(false);

			// getReceiverType gives 1 to 4 only, so one of the three branches always prepares ps.
			if (this.getReceiverType(dr.getImplementation()) == 2) {

				ps = connection.prepareStatement(DATA_RECEIVER_UPDATE_A_RECEIVER_DB);				
				
				logger.trace(this, method, "username :" + username);
				logger.trace(this, method, "SQL :" + DATA_RECEIVER_UPDATE_A_RECEIVER_DB);
				
				ps.setString(1, incomingJason);
		
				ps.setString(2, dr.getUniqueName());
				ps.setString(3, username);
				ps.setString(4, encodeDBPassword(password));
				ps.setInt(5, dr.getId());

				// The window spans one millisecond, e.g. a LastUpdateDate of 1000 matches stored
				// times from 1000 to 1001 ms.
				ps.setTimestamp(6, new Timestamp(dr.getLastUpdateDate()));
				ps.setTimestamp(7, new Timestamp(dr.getLastUpdateDate() + 1));
				
			}
			else if (this.getReceiverType(dr.getImplementation()) == 1) {

				ps = connection.prepareStatement(DATA_RECEIVER_UPDATE_A_RECEIVER_CSV);				
				
				logger.trace(this, method, "username :" + username);
				logger.trace(this, method, "SQL :" + DATA_RECEIVER_UPDATE_A_RECEIVER_CSV);
				
				ps.setString(1, incomingJason);
		
				ps.setString(2, dr.getUniqueName());
				ps.setInt(3, dr.getId());

				ps.setTimestamp(4, new Timestamp(dr.getLastUpdateDate()));
				ps.setTimestamp(5, new Timestamp(dr.getLastUpdateDate() + 1));
				
			} else if(this.getReceiverType(dr.getImplementation()) == 3 || this.getReceiverType(dr.getImplementation()) > 3 ){
				ps = connection.prepareStatement(DATA_RECEIVER_UPDATE_A_RECEIVER_CAP);				
				
				logger.trace(this, method, "username :" + username);
				logger.trace(this, method, "SQL :" + DATA_RECEIVER_UPDATE_A_RECEIVER_CAP);
				
				ps.setString(1, incomingJason);
		
				ps.setString(2, dr.getUniqueName());
				ps.setInt(3, dr.getId());
				
			}

			count = ps.executeUpdate();

			if (logger.isTraceEnabled()) {
				logger.trace(this, method, "Value of Count after Execute Update :"+ count);
			}
			// Zero rows means either that the id does not exist or that the row changed since the
			// caller read it; the SQLException leads to the handler and a null result.
			if (count == 0) {
				throw new SQLException("Data receiver " + dr.getId() + " was not updated.");
			}

			// Fetch the new LastUpdateTime after the Update.
			
			dr.setLastUpdateDate(this.getLastUpdatedTS(dr.getId(), connection));
			// Committed before the manager is told, so a manager failure after this leaves the new
			// row stored while the method still returns null.
			connection.commit();

			// let stop the DR Manager.. and then start DR Manager with new Values..
			if (ejb == null) {
				logger.trace(this, method, "EJB is NULL.");
				try {
					InitialContext ic = new InitialContext();
					Object o = ic.lookup("ejb/DatareceiverManagerEJB");
					ejb = (DatareceiverManagerEJBRemote) o; 
					
				} catch (Exception ex) {
					logger.exception(this, "DataReceiverJdbcUtils", ex);
				}
			}
			
			// Deleting and then starting swaps the running job; the JSON sent was built before the
			// update, so it carries the timestamp from before this update.
			ejb.deleteDataReceiver(dr.getId());
	
			ejb.startDataReceiver( incomingJason);
		}
		catch (Exception e) {
			// dr is set to null so that every failure returns null; the wrapping exceptions exist
			// only to be logged.
			logger.exception(this, method, e);
			dr = null;
			try {
				throw new InternalServerErrorException(e);
			}
			catch (InternalServerErrorException e1) {
				logger.exception(this, method, e);

				try {
					throw new NotFoundException(e);
				}
				catch (NotFoundException e2) {
					logger.exception(this, method, e2);
				}
			}

		}
		finally {
			try {
				if (ps != null) {
					ps.close();
				}
				if (connection != null) {
					connection.close();
				}
			}
			catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}

		if (isTraceEnabled)
			logger.traceExit(thisClass, method);

		return dr;

	}

	/**
	 * Updates the JSON and the data source unique name of the given DR.
	 * 
	 * @return the number of updated rows
	 */
	private int updateDRwithID(String json, Connection connection, int id, String dsName) {

		String method = "updateDRwithID";

		boolean isTraceEnabled = logger.isTraceEnabled();

		if (isTraceEnabled) {
			logger.traceEntry(thisClass, method);
			logger.trace(thisClass, method, "json:" + json);
			logger.trace(thisClass, method, "data rec id:" + id);
			logger.trace(thisClass, method, "Data Source Unque Name:" + dsName);
		}

		// Stays 0 on failure; errors roll back the caller's whole transaction and are only logged,
		// so creatDataReceiver goes on and then fails when it reads the timestamp of the row that
		// was rolled back.
		int count = 0;
		PreparedStatement ps = null;

		try {

			ps = connection.prepareStatement(DATA_RECEIVER_UPDATE_A_RECEIVER_WITH_ID);
			ps.setString(1, json);
			ps.setString(2, dsName);
			ps.setInt(3, id);

			count = ps.executeUpdate();
		}
		catch (Exception e) {
			try {
				connection.rollback();
			}
			catch (SQLException sqle) {
				logger.exception(this, method, e);
			}

			logger.exception(this, method, e);
		}

		finally {
			try {
				if (ps != null) {
					ps.close();
				}
			}
			catch (SQLException e) {
				logger.exception(this, method, e);
			}
		}

		if (isTraceEnabled) {
			logger.traceExit(thisClass, method);
			logger.trace(thisClass, method, "count:" + count);
		}

		return count;

	}

	/**
	 * Performs date and time formatting according to user locale.
	 */
	private String formatDate(ULocale locale, Timestamp dateTime) {

		String method = "formatDate";

		try {
			logger.traceEntry(this, method);

			// Uses MEDIUM date and time styles for the ULocale converted to a Locale, in the JVM's
			// default time zone; a null timestamp throws NullPointerException, which get swallows.
			DateFormat portalTimeZoneFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale.toLocale());
			return portalTimeZoneFormatter.format(dateTime);

		}
		finally {
			logger.traceExit(this, method);
		}

	}

}
