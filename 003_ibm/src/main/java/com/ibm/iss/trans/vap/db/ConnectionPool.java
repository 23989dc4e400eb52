package com.ibm.iss.trans.vap.db;

import com.ibm.iit.ita.datareceiver.StreamsDataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.streams.database.internal.EncodeString;
import com.ibm.streams.operator.Logging;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps free connections in _pool and handed-out ones in busyConnections; getConnection only opens
 * a new one while free plus busy stays below _maxPoolSize.
 */
public class ConnectionPool {

	public static final String COPYRIGHT = "" + "\n"
			+ "\n" + "Licensed Materials - Property of IBM" + "\n" + "\n"
			+ "5725D70" + "\n" + "\n"
			+ "(C) Copyright IBM Corp. 2012 All Rights Reserved" + "\n" + "\n"
			+ "US Government Users Restricted Rights - Use, duplication or"
			+ "\n" + "disclosure restricted by GSA ADP Schedule Contract with"
			+ "\n" + "IBM Corp." + "\n" + "\n";

	/**
	 * Connection property for DB2 connection pool.
	 */
	public static class ConnectionProp {

		public String connectionURL;
		public String userName;
		public String password;
		public int max_connetion_pool;
	}

	private ISSLogger logger = StreamsDataReceiverLogger.getInstance();

	/**
	 * Connection pool's connection property.
	 */
	private ConnectionProp			        _prop;

	private ConcurrentLinkedQueue<Connection>		_pool;
	/**
	 * Busy connections.
	 */
	private ConcurrentLinkedQueue<Connection> busyConnections;

	/**
	 * The maximum size of the connection pool.
	 */
	private int _maxPoolSize;

	/**
	 * Shared by every caller of getInstance; only the first caller's ConnectionProp is ever used.
	 */
	private static ConnectionPool   instance;

	static {
		try	{
            // Loads the DB2 JDBC driver once per class load so DriverManager can find it; a
            // failure is only printed.
            Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance();
        }
		catch (Exception e)	{
            e.printStackTrace();
        }
		instance = null;
	}

	/**
	 * Initially create the connection pool.
	 */
	protected ConnectionPool(ConnectionProp prop) throws Exception {
		_prop = prop;
		_pool = new ConcurrentLinkedQueue<Connection>();
		busyConnections = new ConcurrentLinkedQueue<Connection>();
		_maxPoolSize = _prop.max_connetion_pool;

		// Opens all connections up front. With max_connetion_pool zero or less the pool stays
		// empty and getConnection always returns null, because the room check can never pass.
		for (int i = 0; i < _maxPoolSize; i++) {
			Connection con = createConnection();
			if (con != null && !_pool.offer(con)) {
				logger.exception(this, "ConnectionPool","When create connections for the pool, can not offer it to the pool.");
				con.close();
			}
		}
	}

	/**
	 * Later calls return the existing pool and ignore prop.
	 */
	public static ConnectionPool getInstance(ConnectionProp prop) throws Exception {
		if(instance ==null){
			instance = new ConnectionPool(prop);
		}
		return instance;
	}

	/**
	 * Closes all connections and clears the pool. Use this method only when the
	 * pool is no longer needed.
	 */
	public void shutdown() throws Exception {
		Connection con = null;

		// Busy connections are closed too, even while a caller still holds them. If a close
		// throws, the exception propagates and the remaining connections stay queued.
		while ((con = _pool.poll()) != null) {
			con.close();
		}
		while ((con = busyConnections.poll()) != null) {
			con.close();
		}
	}

	/**
	 * During finalization, all connections are closed and the connection pool
	 * is cleared.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			shutdown();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Returns the total number of connections held by this pool, free and busy.
	 * 
	 * @return the number of free and busy connections
	 */
	public int size() {
		final String method = "size";
		int size = _pool.size() + busyConnections.size();
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "connection size is: " + size);
		}
		return size;
	}

	/**
	 * Creates a new connection.
	 */
	private Connection createConnection() throws Exception {
		// The stored password is encoded and is decoded only for the connect call.
		String pw = EncodeString.decodeFromString(_prop.password);
		Connection newConn = DriverManager.getConnection(_prop.connectionURL,
				_prop.userName, pw);
		if (logger.isTraceEnabled()) {
			logger.trace(this, "createConnection()", "new connection created"
					+ newConn);
		}
		return newConn;
	}

	/**
	 * Returns an available connection from the pool.
	 * 
	 * @return a available and valid connection, or null if none is available
	 */
	public Connection getConnection(DBOperator op,String caller) {
		final String method = "getConnection(op)";
		if (op != null) {
			logger.trace(this, method,
					"operator getting the connection: "
							+ op.getClass().getName());
			logger.trace(this, method,
					"Total size of the pool at this time: " + size() +" connection requested by: "+caller);
		}
		Connection con = null;
		try {
			con = _pool.poll();
			if (con != null) {
				// A timeout of 0 means the validity check has no time limit.
				if (con.isValid(0)) {
					busyConnections.offer(con);
					if (logger.isTraceEnabled()) {
						logger.trace(this, method,
								"Connection offered from busy pool: " + con);
					}
					return con;
				} else {
					if (logger.isTraceEnabled()) {
						logger.trace(this, method,
								"Connection not valid, to close it: " + con);
					}
					con.close();
				}
			} else {
				logger.exception(this, method,
						"connection from the pool is null.");
			}
			// the connection taken away from the pool is invalid or missing.
			// see if the pool has space for a new connection.
			if (_pool.size()+busyConnections.size() < _maxPoolSize) {
				Connection newConn = createConnection();
				if (logger.isTraceEnabled()) {
					logger.trace(this, method, "create new collection because still room in the pool. " + newConn);
				}
				if (newConn.isValid(0)) {
					busyConnections.offer(newConn);
					return newConn;
				} else {
					// connection invalid exception here
					logger.exception(this, method,
							"the new connection created into the pool is not valid.");
					newConn.close();
					// Caught below, so the caller gets null rather than an exception.
					throw new Exception("no connection available");
				}
			}
			else {
				// do nothing here, leave the connection = null, return it.
				logger.exception(this, method,
						"The pool's max size reached, no connections available.");
				if (op != null) {
					op.getLogger().log(Logging.Level.INFO,
							"no free connection available");
				}
			}
		} catch (Exception e) {
			logger.exception(this, method,
					"exception in getConnection catch block; " + e);
			if (op != null) {
				op.getLogger().logException(Logging.Level.ERROR, e, new String[0]);
			}
		}
		// Null covers both an exhausted pool and any failure; callers must check.
		return null;
	}

	/**
	 * Returns a connection to the pool. The connection is not usable anymore
	 * unless getConnection() is invoked again.
	 * 
	 * @param con
	 *            the connection to reclaim with the pool
	 */
	public void reclaimConnection(Connection con, DBOperator op) {
		final String method = "reclaimConnection";
		if (logger.isTraceEnabled()) {
			logger.trace(this, method, "reclaim connection" + con);
		}
		if (op != null) {
			logger.trace(this, method, "operator reclaiming the connection: " + op.getClass().getName());
		}
		try {
			// remove the connection from busy pool.
			busyConnections.remove(con);

			// the connection from the pool may be closed if something wrong
			// happened when tried to execute it.
			if (!con.isValid(0)) {
				logger.exception(this, method,
						"connection to reclaim is not valid, return.");
				con.close();
				return;
			}

			// If there's room for the connection in the free pool, reclaim it
			if (_pool.size() < _maxPoolSize) {
				boolean c = _pool.offer(con);
				if(c){
					return;
				}
			}
			con.close();
		} catch (Exception e) {
			logger.exception(this, method, e);
			if (op != null) {
				op.getLogger().logException(Logging.Level.ERROR, e, new String[0]);
			}
		}
	}
}
