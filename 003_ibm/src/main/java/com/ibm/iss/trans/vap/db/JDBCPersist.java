/*
 * Writes each incoming tuple through a pooled DAO method that takes one Tuple, either at once or,
 * with the cache parameter on, through a per-key cache drained by one worker thread. In cache mode
 * the input thread keeps only the latest tuple per key and queues that key once. The worker takes
 * keys in order, sets aside any key still marked as executing, and hands the tuple to
 * process(Tuple). A call runs on a thread pool when the DAO pool yields an instance, or
 * synchronously on one reserved DAO otherwise. preProcess and postProcess mark keys as executing
 * so the worker can defer them.
 */
package com.ibm.iss.trans.vap.db;

import com.ibm.iss.trans.vap.dao.AbstractDAO;
import com.ibm.streams.operator.Logging;
import com.ibm.streams.operator.OperatorContext;
import com.ibm.streams.operator.StreamingInput;
import com.ibm.streams.operator.Tuple;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class JDBCPersist extends DBOperator {

	/**
	 * Renders the cache queue, pending queue and executing-key set as text for logStatus; it is
	 * registered only when the cache is on, since those collections stay null otherwise.
	 */
	protected class CacheDumper implements Dumper {

		public String dump(String context) {
			StringBuffer sb = new StringBuffer();
			sb.append("\n[").append(context).append("] ");
			sb.append("\nCache queue:\n");
			for (Object o : _cacheQueue)
				sb.append(o).append("\t");

			sb.append("\nPending queue:\n");
			for (Object o : _pendingQueue)
				sb.append(o).append("\t");

			sb.append("\nExecuting tuples:\n");
			for (Object o : _executingTuples)
				sb.append(o).append("\t");

			return sb.toString();
		}

	};

	/**
	 * Runs DAO calls handed over by process(Tuple); it is sized to the processor count in
	 * postInitialize.
	 */
	private ScheduledThreadPoolExecutor _executor = null;
	/**
	 * DAO held for the whole run and used, under its own lock, when the pool yields no instance;
	 * it goes back to the pool in shutdown.
	 */
	private AbstractDAO _cacheDAOInstance = null;

	private int _connectionPoolSize = 2;
	private int _daoPoolSize = 2;
	private int _daoPoolMaxWaterMark = 4;
	private boolean _cache = false;
	private String _cacheKey;

	/**
	 * Latest tuple per cache key still waiting; a newer tuple for the same key overwrites the
	 * waiting one, so only the last is written.
	 */
	private ConcurrentHashMap<Object, Tuple> _cachedTuples;

	/**
	 * Keys in arrival order, at most one entry per waiting key, because a key is queued only when
	 * the map held no tuple for it.
	 */
	private BlockingQueue<Object> _cacheQueue;

	/**
	 * Keys set aside because a call for the same key was still running; the worker retries them
	 * before taking new keys.
	 */
	private ConcurrentLinkedQueue<Object> _pendingQueue;

	/**
	 * Mirror of the pending queue's keys so a deferred key is queued there once only; like the
	 * executing set it needs Comparable keys, as ConcurrentSkipListSet orders by natural ordering.
	 */
	private ConcurrentSkipListSet<Object> _pendingQueueKey;

	/**
	 * Keys whose DAO call is under way, added in preProcess and removed in postProcess.
	 */
	private ConcurrentSkipListSet<Object> _executingTuples;

	private Thread _workThread;

	@Override
	protected ConnectionPool createConnectionPool(ConnectionPool.ConnectionProp prop)
			throws Exception {
		return ConnectionPool.getInstance(prop);
	}

	@Override
	protected DAOPool createDAOPool() {
		// Serialized mode limits the pool to a single DAO; otherwise the configured size and
		// high-water mark apply.
		if (_serialize) {
			return new DAOPool(_daoClass, 1, 1);
		} else {
			return new DAOPool(_daoClass, _daoPoolSize, _daoPoolMaxWaterMark);
		}
	}

	@Override
	protected Method getDAOMethod(Class<?> daoClass, String methodName)
			throws Exception {
		// The DAO method must take exactly one Tuple, matching the one-element argument array
		// built in process(Tuple).
		Class<?>[] paramTypes = { Tuple.class };
		return daoClass.getMethod(methodName, paramTypes);
	}

	@Override
	public void preInitialize(OperatorContext context) throws Exception {
		super.preInitialize(context);

		this._existOutput = false;
		
		// Get connection pool size
		List<String> connectionPoolSize = context.getParameterValues("connectionPoolSize");
		// Each numeric parameter keeps its default when absent; a non-numeric value fails
		// initialization with NumberFormatException.
		if (!connectionPoolSize.isEmpty()) {
			_connectionPoolSize = Integer.parseInt(connectionPoolSize.get(0));
		}

		List<String> daoPoolSize = context.getParameterValues("daoPoolSize");
		if (!daoPoolSize.isEmpty()) {
			_daoPoolSize = Integer.parseInt(daoPoolSize.get(0));
		}
		
		List<String> daoPoolMaxWaterMark = context.getParameterValues("daoPoolMaxWaterMark");
		if (!daoPoolMaxWaterMark.isEmpty()) {
			_daoPoolMaxWaterMark = Integer.parseInt(daoPoolMaxWaterMark.get(0));
		}

		// Cache
		List<String> cache = context.getParameterValues("cache");
		if (!cache.isEmpty()) {
			// Only the exact string true enables caching; any other value, such as True, leaves it
			// off.
			_cache = cache.get(0).equals("true");
		}
		if (_cache) {
			// Cache key
			List<String> cacheKey = context.getParameterValues("cacheKey");
			if (cacheKey.isEmpty()) {
				throw new Exception("cacheKey is not specified when the cache is enabled.");
			}
			// The key names the tuple attribute whose value groups tuples in the cache.
			this._cacheKey = cacheKey.get(0);

			// Cache
			_cachedTuples = new ConcurrentHashMap<Object, Tuple>();
			_cacheQueue = new LinkedBlockingQueue<Object>();
			_pendingQueue = new ConcurrentLinkedQueue<Object>();
			_pendingQueueKey = new ConcurrentSkipListSet<Object>();
			_executingTuples = new ConcurrentSkipListSet<Object>();

			// Working thread
			_workThread = getOperatorContext().getThreadFactory().newThread(
					new Runnable() {

						public void run() {
							// Each pass handles one key; the interrupt of shutdown ends the loop,
							// any other exception is logged and the loop goes on with the next key.
							while (true) {
								try {
									process();
								} catch (InterruptedException e) {
									return;
								} catch (Exception e) {
									getLogger().logException(Logging.Level.ERROR, e);
								}
							}
						}
					});
			// Non-daemon, so the worker keeps running until shutdown interrupts it; it is started
			// in allPortsReady, not here.
			_workThread.setDaemon(false);

			this.addDumpListener(CacheDumper.class, new CacheDumper());
		}
	}

	@Override
	public void postInitialize(OperatorContext context) throws Exception {
		super.postInitialize(context);

		// Reserved DAO for the synchronous fallback in process(Tuple); it must exist before any
		// tuple arrives.
		this._cacheDAOInstance = this.getDAOInstance();
		this._executor = new ScheduledThreadPoolExecutor(
				Runtime.getRuntime().availableProcessors());
		// Both policies drop delayed and periodic tasks once shutdown is called.
		this._executor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
		this._executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
	}

	public synchronized void allPortsReady() throws Exception {
		if (this._workThread != null)
			this._workThread.start();
	}

	public void shutdown() throws Exception {
                // Interrupting the worker wakes it from a blocking take, which ends its loop.
                if (this._workThread != null) {
		  this._workThread.interrupt();
		  _workThread = null;
                }
		// Locking the reserved DAO waits for any synchronous call on it to finish before it goes
		// back to the pool.
		synchronized (this._cacheDAOInstance) {
			this.collectDAOInstance(this._cacheDAOInstance);
		}
		this._cacheDAOInstance = null;
		
		
		this._executor.shutdown();
		// shutdownNow also interrupts running DAO tasks and discards queued ones.
		this._executor.shutdownNow();

		super.shutdown();
	}

	/**
	 * Handles one key per pass of the worker loop. Example: the queue holds A then B and a call
	 * for A is running; A moves to the pending queue, B is taken and written; the next pass polls
	 * A first and, if A still runs, parks it again and tries the next queued key or, with none,
	 * returns without writing.
	 */
	private void process() throws Exception {

		this.logStatus(CacheDumper.class, "Before one process in worker thread");
		
		// Deferred keys take priority over new ones; polling one also clears its duplicate guard.
		Object key = _pendingQueue.poll();
		if (key != null) {
			_pendingQueueKey.remove(key);
		} else {
			// In case both two queues are empty, block here
			key = _cacheQueue.take();
		}

		// The head of pending queue still executing
		while (_executingTuples.contains(key)) {

			// Pending the tuple if necessary
			if (!_pendingQueueKey.contains(key)) {
				// A running key is parked once; the loop then moves on to the next queued key and
				// checks it the same way.
				_pendingQueue.offer(key);
				_pendingQueueKey.add(key);
			}

			// Peek its next one to execute
			key = _cacheQueue.peek();
			// Peeking before take lets an empty cache queue end the search instead of blocking
			// while a key is parked; key then stays null and nothing is written this pass.
			if (key == null) {
				break;
			}
			key = _cacheQueue.take();
		}

		if (key != null) {

			// Removing the tuple lets the next tuple for this key queue the key again.
			Tuple tuple = _cachedTuples.remove(key);
			if (tuple != null) {
	
				this.process(tuple);
			}
		}

		this.logStatus(CacheDumper.class, "Before one process in worker thread");
	}

	/**
	 * In cache mode the input thread only stores the tuple and queues its key; the worker performs
	 * the write.
	 */
	public void process(StreamingInput<Tuple> stream, Tuple tuple) throws Exception {
		if (this._cache) {
			Object key = getCacheKey(tuple);
			// put returns the tuple it replaces, so a non-null result means the key is already
			// queued and only the stored tuple changes.
			Tuple orignalTuple = this._cachedTuples.put(key, tuple);

			// no tuple with this key was waiting yet
			if (orignalTuple == null) {
				this._cacheQueue.put(key);
			}

			this.logStatus(CacheDumper.class, "Main thread");
		} else {
			this.process(tuple);
		}
	}

	private Object getCacheKey(Tuple tuple) {
		return tuple.getObject(this._cacheKey);
	}

	protected void process(Tuple tuple) throws Exception {
		// A pooled DAO runs the call on the executor so the caller does not wait; with none free,
		// the reserved DAO runs it here, one caller at a time.
		AbstractDAO dao = getDAOInstance();
		if (dao != null) {
			dao.beginCall(new Object[] { tuple });
			_executor.submit(dao);
		} else {
			synchronized (_cacheDAOInstance) {
				process(_cacheDAOInstance, new Object[] { tuple }, false);
			}
		}
	}

	@Override
	protected void preProcess(AbstractDAO dao, Object[] args) throws Exception {

		if (this._cache) {
			Tuple tuple = (Tuple) args[0];
			// Marks the key busy so the worker defers further tuples with the same key.
			this._executingTuples.add(getCacheKey(tuple));
		}
	}

	@Override
	protected void postProcess(AbstractDAO dao, Object[] args)
			throws Exception {
		if (this._cache) {
			Tuple tuple = (Tuple) args[0];
			// Clears the mark, letting a deferred key be written on a later worker pass.
			this._executingTuples.remove(getCacheKey(tuple));
		}
	}

}
