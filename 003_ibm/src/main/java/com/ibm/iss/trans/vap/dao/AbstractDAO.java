/*
 * Runs stored procedures for a Streams operator over a JDBC connection taken from a DBOperator,
 * and turns their results into output tuples. Every call goes through prepareSP, which builds a "{
 * call name(?, ...) }" statement once per procedure name, caches it, and binds values through
 * setObject; executeSP runs it, and submitTuple turns result rows into tuples followed by a window
 * marker. Simple calls bind either an Object[] or every attribute of a tuple. Complex calls run an
 * optional init procedure, then a master procedure and batched slave procedures inside one manual
 * transaction, and report success or failure on a status port. Each entry point first runs
 * validateConnection, which may replace the connection and drop all cached statements; call() runs
 * the operator's process with the arguments set by beginCall and clears them afterwards.
 */
package com.ibm.iss.trans.vap.dao;

import com.ibm.iss.trans.vap.db.DBOperator;
import com.ibm.streams.operator.Logging.Level;
import com.ibm.streams.operator.OutputTuple;
import com.ibm.streams.operator.StreamSchema;
import com.ibm.streams.operator.StreamingData;
import com.ibm.streams.operator.StreamingOutput;
import com.ibm.streams.operator.Tuple;
import com.ibm.streams.operator.Type;
import com.ibm.streams.operator.types.Timestamp;

import java.io.Reader;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

public class AbstractDAO implements Callable<Object> {
	
	public static final String COPYRIGHT = "\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "5725D70\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2012 All Rights Reserved\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
			+ "IBM Corp.\n" //$NON-NLS-1$
			+ "\n"; //$NON-NLS-1$
	
	/**
	 * Static, so one calendar is shared by every instance. Both binding and reading timestamps use
	 * it, so a value written and then read back gets the same UTC conversion and no local-zone
	 * shift.
	 */
	private static Calendar _utcCalendar;
	
/*
 * Runs once when this DAO class (or one of its sub-classes) is loaded,
 * creating the UTC calendar used for all timestamp parameters and results.
 */
    static {
	  // create a UTC timezone object
	  TimeZone utctz = TimeZone.getTimeZone("UTC"); //$NON-NLS-1$
	  //create an UTC calendar object
	  _utcCalendar = Calendar.getInstance(utctz);
    }
	
	/**
	 * Chunk size, in chars, for reading CLOB character streams in submitTuple.
	 */
	private static final int CLOB_BUFFER_SIZE = 4096;
	
	/**
	 * Set by beginCall, handed to the operator by call(), and cleared by endCall in call's finally
	 * block.
	 */
	private Object[] _callArgs = null;
	
	private DBOperator _op;
	protected Connection _connection;
	/**
	 * Keyed by procedure name only. The first prepare of a name fixes its placeholder count and
	 * cursor type for every later call with that name, until the cache is cleared by
	 * invalidateConnection.
	 */
	protected Map<String, CallableStatement> _statementCache = new HashMap<String, CallableStatement>();

	private static Logger logger = Logger.getLogger("AbstractDAO");

	/**
	 * The connection is fetched once here and is replaced only when validateConnection finds it
	 * invalid.
	 */
	public AbstractDAO(DBOperator op) {
		_op = op;
		_connection = _op.getConnection();
	}
	
	protected DBOperator getOperator() {
		return _op;
	}
	
	/**
	 * Returns the connection to the operator through reclaimCollection instead of closing it,
	 * after closing every cached statement.
	 */
	public void detach() {
		invalidateConnection(true);
		_statementCache = null;
		_op = null;
	}

	/**
	 * reclaim=true hands the connection back to the operator; reclaim=false closes it, which
	 * validateConnection uses for a connection that has gone invalid. Each entry is removed before
	 * its statement is closed, so the cache is emptied even when a close throws; each failure is
	 * logged and the loop goes on.
	 */
	private void invalidateConnection(boolean reclaim) {
		Iterator<Map.Entry<String, CallableStatement>> it = _statementCache
				.entrySet().iterator();
		while (it.hasNext()) {
			try {
				Map.Entry<String, CallableStatement> entry = it.next();
				it.remove();
				Statement stmt = entry.getValue();
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				_op.getLogger().logException(Level.ERROR, e);
			}
			
		}
		
		if (_connection != null) {
			if (reclaim) {
				_op.reclaimCollection(_connection);
			} else {
				try {
					_connection.close();
				} catch (Exception e) {
					_op.getLogger().logException(Level.ERROR, e);
				}
			}
		}
	}
	
	/**
	 * isValid(0) means no timeout under JDBC. An invalid connection is closed along with its
	 * statements and a fresh one is fetched, still returning true. False comes only from an
	 * exception, and callers then skip their work for this call.
	 */
	protected boolean validateConnection() {
		try {
			if (_connection.isValid(0)) {
				return true;
			}

			invalidateConnection(false);
			_connection = _op.getConnection();
			return true;
		} catch (Exception e) {
			_op.getLogger().logException(Level.ERROR, e);
			return false;//try again next time.
		}
		
		
	}
	
	@Override
	protected void finalize() throws Throwable {
		try {
			detach();
		} finally {
			super.finalize();
		}
	}

	public void beginCall(Object[] args) {
		_callArgs = args;
	}
	
	public void endCall() {
		_callArgs = null;
	}
	
	/**
	 * Sends each row of the procedure's result to the given output port. Errors are logged with a
	 * parameter dump and are not rethrown.
	 */
	public void getData(String spName, Object[] spParams, int port) {
		if (!validateConnection()) {
			return;
		}
		
		ResultSet rs = null;
		
		try {
			// The (Object) cast on null selects the Object[] overload of executeSP.
			rs = executeSP(spName, (Object) null, spParams, false);
			if (rs != null) {
				submitTuple(rs, _op.getOutput(port));
			}
		} catch (Exception e) {
			_op.getLogger().logException(Level.ERROR, e);
			_op.getLogger().log(Level.ERROR, dumpSp(spName, null, spParams));
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				_op.getLogger().logException(Level.ERROR, e);
			}
		}
	}
	
	/**
	 * Returns null when the procedure reports an update count rather than a result set. Logs the
	 * parameter dump and then rethrows.
	 */
	private ResultSet executeSP(String spName, Object masterKeyValue, Object[] spParams,
			boolean scroll) throws Exception {
		ResultSet rs = null;
		
		try {
			CallableStatement proc = prepareSP(spName, masterKeyValue, spParams, scroll);
			boolean ret = proc.execute();
			if (ret) {
				rs = proc.getResultSet();
			}
			return rs;
		} catch (Exception e) {
			_op.getLogger().log(Level.ERROR, dumpSp(spName, masterKeyValue, spParams));
			throw e;
		}
	}
	
	/**
	 * Master key values are bound first, then spParams, starting at index 1. Example: a two-item
	 * compound key and three params give "{ call P(?, ?, ?, ?, ?) }". With no key and no params
	 * the text is "{ call P }" without parentheses.
	 */
	private CallableStatement prepareSP(String spName, Object masterKeyValue,
			Object[] spParams, boolean scroll) throws Exception {
		CallableStatement proc = null;
		
		boolean compoundMasterKey = false;
		if (masterKeyValue != null && masterKeyValue instanceof Object[]) {
			compoundMasterKey = true;
		}

		if (_statementCache.containsKey(spName)) {
			proc = _statementCache.get(spName);						
		} else {
			StringBuffer sb = new StringBuffer("{ call ");
			sb.append(spName);

			int count = 0;
			if (masterKeyValue != null) {
				if (compoundMasterKey) {
					count += ((Object[]) masterKeyValue).length;
				} else {
					count++;
				}
			}
			
			if (spParams != null && spParams.length > 0) {
				count += spParams.length;
			}
			

			if (count > 0) {
				sb.append("(?");

				for (int i = 1; i < count; i++) {
					sb.append(", ?");
				}

				sb.append(")");
			}

			sb.append(" }");

			// Scroll mode asks for scroll-insensitive, read-only cursors that stay open across a
			// commit.
			if (scroll) {
				proc = _connection.prepareCall(sb.toString(),
						ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT);
			} else {
				proc = _connection.prepareCall(sb.toString());
			}
			_statementCache.put(spName, proc);
		}

		// A cached statement is rebound from index 1 on every call, overwriting the values of the
		// previous call.
		int i = 1;

		if (masterKeyValue != null) {
			if (compoundMasterKey) {
				for (Object item : (Object[]) masterKeyValue) {
					setObject(proc, i++, item);
				}
			} else {
				setObject(proc, i++, masterKeyValue);
			}
		}

		if (spParams != null) {
			for (int j=1; j <= spParams.length; j++) {
				setObject(proc, i++, spParams[j-1]);
			}
		}
		return proc;
	}
	
	/**
	 * Unlike the Object[] overload, this one does not log on failure; its callers write the dump.
	 */
	private ResultSet executeSP(String spName, Object masterKeyValue, Tuple tuple,
			boolean scroll) throws Exception {
		ResultSet rs = null;

		CallableStatement proc = prepareSP(spName, masterKeyValue, tuple, scroll);
		boolean ret = proc.execute();
		if (ret) {
			rs = proc.getResultSet();
		}
		return rs;
	}

	/**
	 * The placeholder count is the tuple schema's attribute count plus the master key count.
	 * Example: a four-attribute schema and a single key give five placeholders, with the key at 1
	 * and the attributes at 2 to 5 in schema order.
	 */
	private CallableStatement prepareSP(String spName, Object masterKeyValue,
			Tuple tuple, boolean scroll) throws Exception {
		CallableStatement proc = null;
		
		boolean compoundMasterKey = false;
		if (masterKeyValue != null && masterKeyValue instanceof Object[]) {
			compoundMasterKey = true;
		}

		StreamSchema schema = tuple.getStreamSchema();
				
		if (_statementCache.containsKey(spName)) {
			proc = _statementCache.get(spName);						
		} else {
			StringBuffer sb = new StringBuffer("{ call ");
			sb.append(spName);

			int count = schema.getAttributeCount();
			
			if (masterKeyValue != null) {
				if (compoundMasterKey) {
					count += ((Object[]) masterKeyValue).length;
				} else {
					count++;
				}
			}

			if (count > 0) {
				sb.append("(?");

				for (int i = 1; i < count; i++) {
					sb.append(", ?");
				}

				sb.append(")");
			}

			sb.append(" }");

			if (scroll) {
				proc = _connection.prepareCall(sb.toString(),
						ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT);
			} else {
				proc = _connection.prepareCall(sb.toString());
			}
			
			_statementCache.put(spName, proc);
			logger.trace("prepared statement: " + proc.toString() + "  " + sb.toString());
		}

		int i = 1;

		if (masterKeyValue != null) {
			if (compoundMasterKey) {
				for (Object item : (Object[]) masterKeyValue) {
					setObject(proc, i++, item);
					logger.trace("param,for proc:" + proc.toString() + ", seq=" + (i-1) + ",item=" + item.toString() );
				}
			} else {
				setObject(proc, i++, masterKeyValue);
				logger.trace("param,for proc:" + proc.toString() + ", seq=" + (i-1) + ",item=" + masterKeyValue.toString() );
			}
		}

		// Every attribute is bound, in schema order, immediately after the key values.
		for (int j=0; j < schema.getAttributeCount(); j++) {
			setObject(proc, i++, tuple.getObject(j));
			logger.trace("param,for proc:" + proc.toString() + ", seq=" + (i-1) + ",item=" + tuple.getObject(j).toString() );
				
		}

		return proc;
	}
	
	
/*
 * Binds a parameter on the statement; Streams timestamps are bound with the UTC calendar,
 * everything else as a string.
 */
	private static void setObject(CallableStatement proc, int index, Object object)throws Exception
    {
        // Streams timestamps are bound with the shared UTC calendar. Every other value is bound as
        // its toString() text, and the driver converts it to the parameter's SQL type.
        if(object instanceof Timestamp) {
        	
        	logger.trace("[timezonedefect] in setObject, streams timestamp in milliseconds is: " + ((Timestamp) object).getTime());
        	
        	java.sql.Timestamp sqlTimestamp = ((Timestamp) object).getSQLTimestamp();
        	logger.trace("[timezonedefect] in setObject, sql timestamp in milliseconds is: " + sqlTimestamp.getTime());
        	
        	logger.trace("[timezonedefect] in setObject, object to sqlTimeStamp, to GMT string: " + sqlTimestamp.toGMTString());
        	
            // This formatter only feeds the trace line below; the value actually bound comes from
            // getSQLTimestamp on the next statement.
            SimpleDateFormat   dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        	dateFormat.setTimeZone(_utcCalendar.getTimeZone());
        	logger.trace("[timezonedefect] in setObject, object to sqlTimeStamp, timestamp to use UTC conversion is " + dateFormat.format(sqlTimestamp));
        	
            proc.setTimestamp(index, ((Timestamp)object).getSQLTimestamp(),
            		_utcCalendar);
            
        }
        else
        {
            proc.setString(index, object.toString());
        }
    }
 
	
	/**
	 * Each row becomes one output tuple, with column i going to attribute i-1. A window marker is
	 * punctuated after the last row, even when there were no rows.
	 */
	private void submitTuple(ResultSet rs, StreamingOutput<OutputTuple> out)
			throws Exception {
		char[] buff = null;
		StringBuffer sb = null;
		boolean handleCLOB = _op.handleCLOB();
		
		// The buffers exist only when the operator asks for CLOB handling. Otherwise a CLOB value
		// goes to setObject as is.
		if (handleCLOB) {
			buff = new char[CLOB_BUFFER_SIZE];
			sb = new StringBuffer();
		}

		Object object = null;

		ResultSetMetaData meta = rs.getMetaData();

		while (rs.next()) {
			OutputTuple tuple = out.newTuple();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				
				//Since all the set functions use the UTC Calendar, then all output should use the get with UTC 
		          if ( meta.getColumnType(i) == Types.TIMESTAMP ) {
		            // Reading with the same UTC calendar used for binding keeps stored timestamps
		            // from shifting.
		            object = rs.getTimestamp(i, _utcCalendar);
		          }
		          else{
		                object = rs.getObject(i);
		              }
    			
    			// wasNull refers to the get just above. A null column is not set, so that
    			// attribute keeps the new tuple's default.
    			if( !rs.wasNull() ){
			if (object instanceof java.sql.Timestamp) {
				tuple.setObject(i - 1, Timestamp.getTimestamp((java.sql.Timestamp) object));
			} else {
				// The whole CLOB is read in 4096-char chunks. For example, a 10000-char value
				// takes reads of 4096, 4096 and 1808 chars.
				if (handleCLOB && meta.getColumnType(i) == Types.CLOB) {
					sb.setLength(0);
					Clob clob = (Clob) object;
					Reader reader = clob.getCharacterStream();
					int length = 0;
					while ((length = reader.read(buff)) > 0) {
						sb.append(buff, 0, length);
					}
					reader.close();
					tuple.setString(i - 1, sb.toString());
				} else {
					tuple.setObject(i - 1, object);
				}
			}
    			}
			}
			out.submit(tuple);
		}
		
		out.punctuate(StreamingData.Punctuation.WINDOW_MARKER);
	}

	/**
	 * Vector element i goes to attribute i, and null elements are skipped. It submits a single
	 * tuple and no punctuation.
	 */
	private static void submitTuple(Vector<Object> data, StreamingOutput<OutputTuple> out)
			throws Exception {
		OutputTuple tuple = out.newTuple();
		for (int i = 0; i < data.size(); i++) {
			Object object = data.get(i);
			if (object != null) {
				tuple.setObject(i, object);
			}
		}
		out.submit(tuple);
	}
	
	/**
	 * The status port is the last output, used when there are two or more outputs, or exactly one
	 * and existOutput() is false. Example: with two outputs, port 1 gets the status; with one
	 * output and existOutput() true, nothing is sent. The last attribute is set to the status only
	 * if it is boolean.
	 */
	private void submitStatus(Tuple tuple, boolean status) {
		try {
			StreamingOutput<OutputTuple> statusPort = null;
			//determine whether a status port exist
			int outputNumber = _op.getOperatorContext()
					.getNumberOfStreamingOutputs();
			if (outputNumber > 1 || (!_op.existOutput() && outputNumber == 1)) {
				statusPort = _op.getOutput(outputNumber - 1);
			}
			
			if (statusPort != null) {
				OutputTuple out = statusPort.newTuple();
				
				StreamSchema schema = out.getStreamSchema();
				
				out.assign(tuple);
				
				int attributeCount = schema.getAttributeCount();
				
				if (attributeCount > 0) {
					Type type = schema.getAttribute(attributeCount - 1)
							.getType();
					Object objectType = type.getObjectType();

					if (objectType == Boolean.class
							|| objectType == boolean.class) {
						out.setObject(attributeCount - 1, status);
					}
				}
				
				statusPort.submit(out);
			}
		} catch (Exception e) {
			_op.getLogger().logException(Level.ERROR, e);
		}
	}

	/**
	 * The status tuple is already sent inside executeSimpleData, before any rows reach the data
	 * port.
	 */
	public void executeSimpleData(String spName, Tuple tuple, int port) {
		ResultSet rs = executeSimpleData(spName, tuple, false);
		try {
			if (rs != null) {
				submitTuple(rs, _op.getOutput(port));
			}
		} catch (Exception e) {
			_op.getLogger().logException(Level.ERROR, e);
			_op.getLogger().log(Level.ERROR, dumpSp(spName, tuple));
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				_op.getLogger().logException(Level.ERROR, e);
			}
		}
	}

	/**
	 * With a null tuple or ignoreTuple=true, the procedure is called with no parameters. Returns
	 * null when the connection check fails or the call throws; on a throw the status is reported
	 * as false.
	 */
	protected ResultSet executeSimpleData(String spName, Tuple tuple,
			boolean ignoreTuple) {

		if (!validateConnection()) {
			return null;
		}
		
		try {
			ResultSet rs = null;
			if (tuple != null && !ignoreTuple) {
				rs = executeSP(spName, (Object) null, tuple, false);
			} else {
				rs = executeSP(spName, (Object) null, (Object[]) null, false);
			}
			submitStatus(tuple, true);
			return rs;
		} catch (Exception e) {
			submitStatus(tuple, false);
			_op.getLogger().logException(Level.ERROR, e);
			_op.getLogger().log(Level.ERROR, tuple != null ? dumpSp(spName, tuple)
					: dumpSp(spName, null, (Object[]) null));
			return null;
		}
	}
	
	protected ResultSet persistSimpleData(String spName, Tuple tuple) {
		return executeSimpleData(spName, tuple, false);
	}

	protected ResultSet persistSimpleData(String spName, Tuple tuple, boolean ignoreTuple) {
		return executeSimpleData(spName, tuple, ignoreTuple);
	}

	/**
	 * Because the cache is keyed by name, every call for the same procedure returns the same
	 * statement with one more batch entry.
	 */
	private CallableStatement batchTuple(String spName, Object masterKeyValue,
			Tuple tuple) throws Exception {
		CallableStatement proc = prepareSP(spName, masterKeyValue, tuple, false);
		proc.addBatch();
		return proc;
	}

	/**
	 * All tuples go into one batch on the shared statement. executeBatch runs only if the
	 * collection was non-empty. clearBatch in finally keeps a failed batch from leaving queued
	 * entries on the cached statement.
	 */
	private void batchTuples(String spName, Object masterKeyValue,
			Collection<Tuple> tuples) throws Exception {
		CallableStatement proc = null;

		try {
			for (Tuple subTuple : tuples) {
				proc = batchTuple(spName, masterKeyValue, subTuple);
			}

			if (proc != null) {
				proc.executeBatch();
			}
		} catch (Exception e) {
			_op.getLogger().log(Level.ERROR, dumpSp(spName, masterKeyValue, tuples));
			throw e;
		} finally {
			try {
				if (proc != null) {
					proc.clearBatch();
				}
			} catch (Exception ex) {
				_op.getLogger().logException(Level.ERROR, ex);
			}
		}
	}
	
	/**
	 * Runs one call per tuple and stops at the first failure, logging only the tuple that failed.
	 */
	private void executeTuples(String spName, Object masterKeyValue,
			Collection<Tuple> tuples) throws Exception {
		
		for (Tuple subTuple : tuples) {
			try {
				executeSP(spName, masterKeyValue, subTuple, false);
			} catch (Exception e) {
				_op.getLogger().log(Level.ERROR, dumpSp(spName, subTuple));
				throw e;
			}
		}
	}

	/**
	 * Subclasses supply the master procedure name, the tuple attributes that become its
	 * parameters, how to pull per-slave keys from its result, and a map from slave procedure name
	 * to the tuple attribute holding that slave's tuples.
	 */
	protected static abstract class MasterSlaveHandler {
		public abstract String getMasterSpName();
		
		public abstract List<String> getMasterAttributeNames();
		
		protected abstract Map<String, Object> getMasterKeyValue(ResultSet rs) throws Exception;
		
		public abstract Map<String, String> getSlaveMetadata();
		
		/**
		 * Only the first master row is read. The key extraction is then given the result set still
		 * positioned on that row. With no result set or no rows, an empty map is returned.
		 */
		public Map<String, Object> getMasterData(ResultSet masterRS, Vector<Object> data) throws Exception {
			Map<String, Object> map = new HashMap<String, Object>();
			if (masterRS != null) {
				if (masterRS.next()) {
					Object object = null;

					ResultSetMetaData meta = masterRS.getMetaData();
					int columnCount = meta.getColumnCount();
					
					data.setSize(columnCount);
					
					for (int i = 1; i <= columnCount; i++) {
						
			          if ( meta.getColumnType(i) == Types.TIMESTAMP ) {
			        	  object = masterRS.getTimestamp(i, _utcCalendar); 
			          }
			          else{
			        	  object = masterRS.getObject(i);
			            }
						
						if (!masterRS.wasNull()) {

							if (object instanceof java.sql.Timestamp) {
								data.add(i - 1,
										Timestamp
												.getTimestamp((java.sql.Timestamp) object));
							} else {
								data.add(i - 1, object);
							}
						}
					}
					return getMasterKeyValue(masterRS);
				}
			}
			return map;
		}
	}
	
	/**
	 * The init procedure runs before the master one, and its key value is bound ahead of the
	 * master parameters.
	 */
	protected static interface InitHandler {
		public String getInitSpName();
		public List<String> getInitAttributeNames();
		public Object getInitKeyValue(ResultSet rs) throws Exception;
	}
	
	/**
	 * The master row, if any, is sent as one tuple on the given port.
	 */
	protected void executeComplexData(Tuple tuple,
			MasterSlaveHandler handler, InitHandler init, int port) {
		
		Vector<Object> data = executeComplexData(tuple, handler, false, init);
	
		try {
			if ( data != null && data.size() > 0 ) {
				submitTuple(data, _op.getOutput(port));
			}
		} catch (Exception e) {
			_op.getLogger().logException(Level.ERROR, e);
		} 

	}
	
	protected void executeComplexData(Tuple tuple,
			MasterSlaveHandler handler, int port) {
		executeComplexData(tuple, handler, null, port);
	}
	
	/**
	 * Order: the init call runs under auto-commit; then auto-commit is turned off, and the master
	 * call and slave batches follow before commit. On failure, rollback runs only if the
	 * transaction had started. The status tuple is sent on both paths.
	 */
	private Vector<Object> executeComplexData(Tuple tuple,
			MasterSlaveHandler handler, boolean scroll, InitHandler init) {

		if (!validateConnection()) {
			return null;
		}
		
		boolean status = true;
		boolean inTransaction = false;
		Vector<Object> masterData = null;
		
		try {
			Object initKeyValue = null;
			
	    	if(init != null)
	    	{
			List<String> initAttributes = init.getInitAttributeNames();
			int initSize = initAttributes.size();
			Object[] initParams = new Object[initSize];
			for (int i = 0; i < initSize; i++) {
				// Init parameters are read by attribute name, in the order the handler lists them.
				initParams[i] = tuple.getObject(initAttributes.get(i));
			}

			ResultSet initRS = executeSP(init.getInitSpName(), null, initParams, scroll);
			initKeyValue = init.getInitKeyValue(initRS);
			if (initRS != null) {
				initRS.close();
			}
	    	}
			
			if (handler != null) {
				List<String> masterAttributes = handler.getMasterAttributeNames();

				int masterSize = masterAttributes.size();
				Object[] masterParams = new Object[masterSize];
				
				for (int i=0; i< masterSize; i++) {
					masterParams[i] = tuple.getObject(masterAttributes.get(i));
				}
				
				// The flag is set before auto-commit is turned off, so a failure from here on
				// triggers the rollback.
				inTransaction = true;
				_connection.setAutoCommit(false);
	
				// initKeyValue is null without an init handler. An Object[] value is bound as a
				// compound key.
				ResultSet masterRS = executeSP(handler.getMasterSpName(), initKeyValue, masterParams, scroll);
				
				Map<String, String> slaveMeta = handler.getSlaveMetadata();
				masterData = new Vector<Object>();
				
				Map<String, Object> masterKeyValue = handler.getMasterData(masterRS, masterData);

				if (masterRS != null) {
					masterRS.close();
				}

				//execute slaves
				if (slaveMeta != null) {
					// Each slave procedure gets its own key, looked up by procedure name in the
					// map from getMasterData.
					for (Map.Entry<String, String> entry : slaveMeta.entrySet()) {
						String spName = entry.getKey();
						String attrName = entry.getValue();
						Object slave = tuple.getObject(attrName);
							
						if (slave instanceof Collection) {
							batchTuples(spName, masterKeyValue.get(spName), (Collection<Tuple>) slave);
						} else {
							assert false : String.format("unsupported slave attribute type %s for the attribute %s", slave.getClass().toString(), attrName); //$NON-NLS-1$
						}
					}
				}
			}
			
			// Reached also when handler is null; in that case only the init procedure ran, under
			// auto-commit.
			_connection.commit();
			_connection.setAutoCommit(true);
		} catch (Exception e) {
			status = false;			
			try {
				if (inTransaction) {
					_connection.rollback();
					_connection.setAutoCommit(true);
				}
			} catch (Exception ex) {
				_op.getLogger().logException(Level.ERROR, ex);
			}

			_op.getLogger().logException(Level.ERROR, e);
			
			_op.getLogger().log(Level.ERROR, dumpTuple(tuple));
		} 
		
		submitStatus(tuple, status);
		return masterData;
	}
	
	protected void persistComplexData(Tuple tuple, MasterSlaveHandler handler, InitHandler init) {
		executeComplexData(tuple, handler, false, init);
	}
	
	protected void persistComplexData(Tuple tuple, MasterSlaveHandler handler) {
		persistComplexData(tuple, handler, null);
	}

	/**
	 * Builds log text such as "The sp name: P", then "The parameters : k1 k2 " on one line and the
	 * params space-separated on the next.
	 */
	static String dumpSp(String spName, Object masterKeyValue, Object[] spParams) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(String.format("The sp name: %s\n", spName)); //$NON-NLS-1$
		sb.append("The parameters : "); //$NON-NLS-1$
		
		if (masterKeyValue != null) {
			if (masterKeyValue instanceof Object[]) {
				for (Object item : (Object[])masterKeyValue) {
					sb.append(item).append(" "); //$NON-NLS-1$
				}
			} else {
				sb.append(masterKeyValue);
			}
			sb.append("\n"); //$NON-NLS-1$
		}

		if (spParams != null) {
			for (Object param : spParams) {
				sb.append(param).append(" "); //$NON-NLS-1$
			}
		}
		sb.append("\n"); //$NON-NLS-1$
		
		return sb.toString();
	}

	/**
	 * Each tuple's dump is preceded by a dashed separator line.
	 */
	static String dumpSp(String spName, Object masterKeyValue,
			Collection<Tuple> tuples) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(String.format("The sp name: %s\n", spName)); //$NON-NLS-1$
		sb.append("The parameters : "); //$NON-NLS-1$

		if (masterKeyValue != null) {
			if (masterKeyValue instanceof Object[]) {
				for (Object item : (Object[])masterKeyValue) {
					sb.append(item).append(" "); //$NON-NLS-1$
				}
			} else {
				sb.append(masterKeyValue);
			}
			sb.append("\n"); //$NON-NLS-1$
		}
		
		for (Tuple tuple : tuples) {
			sb.append("------------------------------------\n"); //$NON-NLS-1$
			sb.append(dumpTuple(tuple));
		}
		
		return sb.toString();
	}
	
	static String dumpSp(String spName, Tuple tuple) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(String.format("The sp name: %s\n", spName)); //$NON-NLS-1$
		sb.append("The parameters : "); //$NON-NLS-1$
		sb.append(dumpTuple(tuple));
		
		return sb.toString();
	}
		
	/**
	 * One "name: value" line per attribute, in schema order.
	 */
	static String dumpTuple(Tuple tuple) {
		StringBuffer sb = new StringBuffer();
		
		StreamSchema schema = tuple.getStreamSchema();
		int count = schema.getAttributeCount();
	
		for (int i=0; i < count; i++)
		{
			sb.append(schema.getAttribute(i).getName())
				.append(": ")
				.append(tuple.getObject(i))
				.append("\n"); //$NON-NLS-1$
		}
		
		return sb.toString();
	}
	
	/**
	 * endCall runs in finally, so the arguments are cleared even when process throws. The result
	 * is always null.
	 */
	@Override
	public Object call() throws Exception {
		try {
			_op.process(this, _callArgs, true);
		} finally {
			endCall();
		}
		return null;
	}

}
