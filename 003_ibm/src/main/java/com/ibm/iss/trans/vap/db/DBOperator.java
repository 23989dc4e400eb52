/*
 * Base stream operator that turns operator parameters into a database connection pool and a pool
 * of DAO objects, then runs one DAO method, found by reflection, on a DAO for each call.
 * initialize parses the parameters and calls preInitialize. It then asks the subclass for the
 * connection pool, and in a finally block always builds the DAO pool and calls postInitialize, so
 * subclass parameters read in preInitialize can shape both pools. DAOPool keeps idle DAOs in a
 * lock-free queue and caps creation with an atomic water mark. Registered dumpers log pool status
 * when logStatus is true.
 */
package com.ibm.iss.trans.vap.db;

import com.ibm.iss.trans.vap.dao.AbstractDAO;
import com.ibm.streams.operator.AbstractOperator;
import com.ibm.streams.operator.Logging;
import com.ibm.streams.operator.OperatorContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class DBOperator extends AbstractOperator {

	public static final String COPYRIGHT = "" + "\n"
			+ "\n" + "Licensed Materials - Property of IBM" + "\n" + "\n"
			+ "5725D70" + "\n" + "\n"
			+ "(C) Copyright IBM Corp. 2012, 2013 All Rights Reserved" + "\n" + "\n"
			+ "US Government Users Restricted Rights - Use, duplication or"
			+ "\n" + "disclosure restricted by GSA ADP Schedule Contract with"
			+ "\n" + "IBM Corp." + "\n" + "\n";

	protected final class DAOPool {

		private ConcurrentLinkedQueue<AbstractDAO> _pool;
		private Class<?> _daoClass;
		private int _maxPoolSize;
		private int _maxWaterMark;
		/**
		 * Count of DAO instances created and not yet detached, whether idle or lent out; creation
		 * stops once it reaches _maxWaterMark.
		 */
		private volatile AtomicInteger _waterMark;

		public DAOPool(Class<?> daoClass, int maxSize, int maxWaterMark) {
			_pool = new ConcurrentLinkedQueue<AbstractDAO>();
			_waterMark = new AtomicInteger();

			_daoClass = daoClass;
			_maxPoolSize = maxSize;
			_maxWaterMark = maxWaterMark;
			// One DAO is built up front, raising the water mark to 1, so the first getDAOInstance
			// call can be served from the queue without reflection.
			AbstractDAO dao = createDAOInstance();
			if (dao != null) {
				if (!_pool.offer(dao)) {
					dao.detach();
					_waterMark.decrementAndGet();
				}
			}
		}

		public DAOPool(Class<?> daoClass) {
			// Defaults: up to 5 idle DAOs and 10 live ones.
			this(daoClass, 5, 10);
		}

		public int maxSize() {
			return _maxPoolSize;
		}

		public int size() {
			return _pool.size();
		}

		public int waterMark() {
			return _waterMark.get();
		}

		/**
		 * Serves an idle DAO if one is queued, otherwise builds a new one; returns null when the
		 * water mark is at its limit or construction fails, so callers must handle null.
		 */
		public AbstractDAO getDAOInstance() {
			AbstractDAO ret =  _pool.poll();
			if (ret != null)
				return ret;
			return createDAOInstance();
		}

		public void collectDAOInstance(AbstractDAO dao) {
			// Keeps the DAO only while the idle queue is below its limit. Two threads can both
			// pass the size check; if the queue then holds more than the limit, e.g. 3 with a
			// limit of 2, one instance is polled back out and detached instead. A DAO that is not
			// kept is detached and its count released, letting a later request build a
			// replacement.
			if (_pool.size() < _maxPoolSize && _pool.offer(dao)) {
				if (_pool.size() <= _maxPoolSize)
					return;

				dao = _pool.poll();
			}
			dao.detach();
			_waterMark.decrementAndGet();
		}

		/**
		 * Detaches only idle DAOs; instances still lent out are not touched, though the count is
		 * reset to zero.
		 */
		public void shutdown() {
			AbstractDAO dao = null;
			while ((dao = _pool.poll()) != null)
				dao.detach();
			_waterMark.set(0);
		}

		private AbstractDAO createDAOInstance() {
			// The cheap check skips the increment in the common full case. The increment and
			// recheck then settle races: two threads at 9 of 10 both pass, the second sees 11,
			// takes back its own increment and returns null.
			if (_waterMark.get() >= _maxWaterMark)
				return null;

			try {
				int mark = _waterMark.incrementAndGet();
				if (mark > _maxWaterMark) {
					_waterMark.decrementAndGet();
					getLogger().log(Logging.Level.INFO, "createDAOInstance");
					return null;
				}

				// The DAO class needs a public constructor taking a DBOperator, and the enclosing
				// operator is passed in; a reflection failure gives back the count taken above.
				Constructor<?> constructor = _daoClass.getConstructor(new Class[] { DBOperator.class });
				return (AbstractDAO) constructor.newInstance(new Object[] { DBOperator.this });
			} catch (Exception e) {
				_waterMark.decrementAndGet();
				getLogger().logException(Logging.Level.ERROR, e, new String[0]);
				return null;
			}
		}
	}

	protected interface Dumper {
		public String dump(String context);
	}

	protected class PoolDumper implements Dumper {

		@Override
		public String dump(String context) {
			StringBuffer sb = new StringBuffer();
			sb.append("\n[").append(context).append("] ");
			sb.append(
							String.format(
									"Dumping the pool for %s.%s:",
									new Object[] { _daoClass.getName(), _daoMethod.getName(), }));
			// Sizes show 0 when a pool has not been built yet or was released.
			sb.append(String.format("{dao pool size: %d with water mark: %d}, ", new Object[] {
					(_daoPool != null ? _daoPool.size() : 0),
					(_daoPool != null ? _daoPool.waterMark() : 0) }));
			sb.append(String.format("{connection pool size: %d}\n", new Object[] { (_connectionPool != null ? _connectionPool.size() : 0) }));
			return sb.toString();
		}
	}

	protected boolean              _existOutput = true;
    protected boolean              _handleCLOB;
    protected boolean              _serialize;
	protected Class<?>             _daoClass;
	protected Method               _daoMethod;
	public boolean                 _persist = false;

	private ConnectionPool         _connectionPool;
	private DAOPool                _daoPool;
	private boolean                _logStatus = false;
	/**
	 * One dumper per key class; initialize registers a PoolDumper and subclasses add more with
	 * addDumpListener.
	 */
	private Hashtable<Class<?>, Dumper> _dumpListener = new Hashtable<Class<?>,Dumper>();

	/**
	 * May return null when the connection pool is exhausted or a connection cannot be made.
	 */
	public final Connection getConnection() {
		return _connectionPool.getConnection(this,"DBOperator");
	}

	/**
	 * The pool closes the connection instead of keeping it when it is no longer valid or the free
	 * queue is full.
	 */
	public final void reclaimCollection(Connection con) {
		_connectionPool.reclaimConnection(con,this);
	}

	public final int getDAOPoolMaxSize() {
		return _daoPool.maxSize();
	}

	public final AbstractDAO getDAOInstance() {
		return _daoPool.getDAOInstance();
	}

	public final void collectDAOInstance(AbstractDAO dao) {
		_daoPool.collectDAOInstance(dao);
	}

	protected final void addDumpListener(Class<?> key, Dumper dumper) {
		_dumpListener.put(key, dumper);
	}

	@Override
	public final synchronized void initialize(OperatorContext context) throws Exception {
		super.initialize(context);

		ConnectionPool.ConnectionProp connectionProp = new ConnectionPool.ConnectionProp();
		connectionProp.connectionURL = context.getParameterValues("connectionURL").get(0);
		connectionProp.userName      = context.getParameterValues("userName").get(0);
		connectionProp.password      = context.getParameterValues("password").get(0);
		// These four parameters are read with get(0) and must be supplied; a non-numeric pool size
		// throws NumberFormatException.
		connectionProp.max_connetion_pool = Integer.parseInt(context.getParameterValues("db_pool_max_size").get(0));
		if ((context.getParameterValues("persist") != null) && (!context.getParameterValues("persist").isEmpty())) {
			// Boolean.valueOf ignores case, so TRUE also enables persist, while the flags below
			// must equal exactly "true".
			_persist = Boolean.valueOf(context.getParameterValues("persist").get(0)).booleanValue();
		}
		else {
			_persist = false;
		}
		try {
			_daoClass = Class.forName(context.getParameterValues("daoClassName").get(0));
			_daoMethod = getDAOMethod(_daoClass, context.getParameterValues("daoMethodName").get(0));

			_handleCLOB = false;
			List<String> handleCLOB = context.getParameterValues("handleCLOB");
			if (!handleCLOB.isEmpty())
				_handleCLOB = handleCLOB.get(0).equals("true");

			_serialize = false;
			List<String> serialize = context.getParameterValues("serialize");
			if (!serialize.isEmpty())
				_serialize = serialize.get(0).equals("true");

			List<String> logStatus = context.getParameterValues("logStatus");
			if (!logStatus.isEmpty())
				_logStatus = logStatus.get(0).equals("true");

			_dumpListener.put(PoolDumper.class, new PoolDumper());
			// Runs after the common parameters are parsed and before either pool is created, so a
			// subclass can read its own parameters that createConnectionPool and createDAOPool
			// depend on.
			preInitialize(context);

			_connectionPool = createConnectionPool(connectionProp);
		} catch (Exception e) {
			getLogger().logException(Logging.Level.ERROR, e, new String[0]);
			throw e;
		} finally {
			// Runs even when an earlier step threw, so createDAOPool and postInitialize may see a
			// null _daoClass or _connectionPool; the original exception still propagates.
			_daoPool = createDAOPool();

			postInitialize(context);
		}
	}

	protected void preInitialize(OperatorContext context) throws Exception {}

	protected void postInitialize(OperatorContext context) throws Exception {}

	/**
	 * Nulls each pool after shutting it down, so a second call does nothing; DAOs are released
	 * before the connections they may use.
	 */
	protected void release() throws Exception {
		if (_daoPool != null) {
			_daoPool.shutdown();
			_daoPool = null;
		}
		if (_connectionPool != null) {
			_connectionPool.shutdown();
			_connectionPool = null;
		}
	}

	@Override
	public synchronized void shutdown() throws Exception {
		try {
			// Status is logged before release so the dump still shows the pool sizes.
			logStatus("Shutdown");
			release();
		} finally {
			super.shutdown();
		}
	}

	public final void process(AbstractDAO dao, Object[] args, boolean collectDAO)
			throws Exception {
		try {
			logStatus("Before dao method");
			preProcess(dao, args);

			// Reflection wraps any exception thrown by the DAO method in
			// InvocationTargetException.
			_daoMethod.invoke(dao, args);
		} finally {
			// postProcess and the return to the pool run even if the DAO method throws; pass
			// collectDAO false for a DAO the caller keeps outside the pool.
			postProcess(dao, args);
			if (collectDAO)
				_daoPool.collectDAOInstance(dao);
			logStatus("After dao method");
		}
	}

	protected void preProcess(AbstractDAO dao, Object[] args) throws Exception {}

	protected void postProcess(AbstractDAO dao, Object[] args) throws Exception {}

	public final boolean existOutput() {
		return _existOutput;
	}

	public final boolean handleCLOB() {
		return _handleCLOB;
	}

	protected final void logStatus(Class<?> key, String context) {
		if (!_logStatus)
			return;

		// Logs only the dumper registered under key, if any.
		Dumper dumper = _dumpListener.get(key);
		if (dumper != null)
			getLogger().log(Logging.Level.INFO, dumper.dump(context));
	}

	protected final void logStatus(String context) {
		if (!_logStatus)
			return;

		for (Dumper dumper : _dumpListener.values())
			getLogger().log(Logging.Level.INFO, dumper.dump(context));
	}

	/**
	 * Subclass contract: build the connection pool from the parsed properties, build the DAO pool
	 * after preInitialize has run, and resolve the DAO method that process invokes.
	 */
	protected abstract ConnectionPool createConnectionPool(ConnectionPool.ConnectionProp connectionProp)
			throws Exception;

	protected abstract DAOPool createDAOPool();

	protected abstract Method getDAOMethod(Class<?> daoClass, String methodName)
			throws Exception;
}
