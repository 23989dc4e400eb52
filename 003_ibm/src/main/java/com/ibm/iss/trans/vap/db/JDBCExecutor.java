/*
 * Operator that runs a DAO method for each incoming tuple, normally on a thread pool sized to the
 * available processors. Each tuple takes a DAO from the pool, primes it with the tuple and index 0
 * through beginCall, and submits it to the executor. When the pool cannot supply a DAO, the tuple
 * is processed synchronously on one DAO reserved at startup. That DAO is locked, so only one such
 * call runs at a time.
 */
package com.ibm.iss.trans.vap.db;

import com.ibm.iss.trans.vap.dao.AbstractDAO;
import com.ibm.streams.operator.OperatorContext;
import com.ibm.streams.operator.StreamingInput;
import com.ibm.streams.operator.Tuple;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class JDBCExecutor extends DBOperator {
	private ScheduledThreadPoolExecutor _executor;
	private AbstractDAO                 _cacheDAOInstance;
	private int                         _connectionPoolSize;
	private int                         _daoPoolSize;
	private int                         _daoPoolMaxWaterMark;

	public JDBCExecutor() {
		_executor = null;
		_cacheDAOInstance = null;
		_connectionPoolSize = 2;
		_daoPoolSize = 2;
		_daoPoolMaxWaterMark = 4;
	}

	@Override
	protected ConnectionPool createConnectionPool(ConnectionPool.ConnectionProp prop)
			throws Exception {
		// getInstance keeps one pool per JVM, so only the first operator's properties take effect
		// and later ones share that pool.
		return ConnectionPool.getInstance(prop);
	}

	@Override
	protected DBOperator.DAOPool createDAOPool() {
		if (_serialize)
			return new DBOperator.DAOPool(_daoClass, 1, 1);
		return new DBOperator.DAOPool(_daoClass, _daoPoolSize, _daoPoolMaxWaterMark);
	}

	@Override
	protected Method getDAOMethod(Class<?> daoClass, String methodName)
			throws Exception {
		// The DAO method must be public and take (Tuple, int), matching the arguments process
		// builds.
		Class<?>[] paramTypes = { Tuple.class, Integer.TYPE };
		return daoClass.getMethod(methodName, paramTypes);
	}

	@Override
	public void preInitialize(OperatorContext context)
			throws Exception {
		super.preInitialize(context);
		checkPorts(1, -1);

		List<String> connectionPoolSize = context.getParameterValues("connectionPoolSize");
		if (!connectionPoolSize.isEmpty())
			_connectionPoolSize = Integer.parseInt(connectionPoolSize.get(0));

		List<String> daoPoolSize = context.getParameterValues("daoPoolSize");
		if (!daoPoolSize.isEmpty())
			_daoPoolSize = Integer.parseInt(daoPoolSize.get(0));

		List<String> daoPoolMaxWaterMark = context.getParameterValues("daoPoolMaxWaterMark");
		if (!daoPoolMaxWaterMark.isEmpty())
			_daoPoolMaxWaterMark = Integer.parseInt(daoPoolMaxWaterMark.get(0));
	}

	@Override
	public void postInitialize(OperatorContext context) throws Exception {
		super.postInitialize(context);

		// Reserved fallback DAO; it counts toward the water mark and stays out of the idle queue
		// until shutdown.
		_cacheDAOInstance = getDAOInstance();

		_executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());
		_executor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
		_executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
	}

	@Override
	public void shutdown() throws Exception {
		// Locking waits for any running fallback call to finish before the cached DAO is returned
		// to the pool.
		synchronized (_cacheDAOInstance) {
			collectDAOInstance(_cacheDAOInstance);
		}
		_cacheDAOInstance = null;

		_executor.shutdown();
		// shutdownNow drops queued DAO tasks and interrupts running ones before super.shutdown
		// releases the pools.
		_executor.shutdownNow();
		super.shutdown();
	}

	public void process(StreamingInput<Tuple> stream, Tuple tuple) throws Exception {
		AbstractDAO dao = getDAOInstance();
		if (dao != null) {
			dao.beginCall(new Object[] { tuple, Integer.valueOf(0) });
			_executor.submit(dao);
		} else {
			synchronized (_cacheDAOInstance) {
				// collectDAO is false so the cached DAO is not placed back in the idle queue.
				process(_cacheDAOInstance, new Object[] { tuple,Integer.valueOf(0) }, false);
			}
		}
	}
}
