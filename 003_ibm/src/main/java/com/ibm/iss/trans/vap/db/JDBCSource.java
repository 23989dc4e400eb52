/*
 * Runs one DAO query once the ports are ready, calling a DAO method that takes a single int with
 * the argument 0, then calls release. The call runs at once on the calling thread, or on a
 * separate non-daemon thread when asynchronize is true. When initDelay is nonzero it runs instead
 * on the operator's scheduled executor after that many seconds, and allPortsReady waits for it.
 * shutdown interrupts the thread or cancels an unfinished scheduled call; input tuples are
 * ignored.
 */
package com.ibm.iss.trans.vap.db;

import com.ibm.iss.trans.vap.dao.AbstractDAO;
import com.ibm.streams.operator.Logging;
import com.ibm.streams.operator.OperatorContext;
import com.ibm.streams.operator.StreamingInput;
import com.ibm.streams.operator.Tuple;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class JDBCSource extends DBOperator {
	
	private long	_initialDelay = 0;
	private TimeUnit _initialDelayUnit = TimeUnit.SECONDS;
	private boolean _asynchronize = false;
	
	private Thread _processThread = null;
	private ScheduledFuture<?> _startProcessingFuture;

	@Override
	public void preInitialize(OperatorContext context) throws Exception {
		super.preInitialize(context);
		
		checkPorts(0, 1);

		// Check parameters
		List<String> initDelay = context.getParameterValues("initDelay");
		if (!initDelay.isEmpty()) {
			// initDelay is read in whole seconds; a value of 30 schedules the query 30 seconds
			// after allPortsReady.
			setInitialDelay(Long.valueOf(initDelay.get(0)), TimeUnit.SECONDS);
		}

		List<String> asynchronize = context.getParameterValues("asynchronize");
		if (!asynchronize.isEmpty()) {
			this._asynchronize = asynchronize.get(0).equals("true");
		}
		// The thread is only created here; allPortsReady starts it, and only when the initial
		// delay is zero.
		if (this._asynchronize) {
			// Working Thread
			_processThread = getOperatorContext().getThreadFactory().newThread(new Runnable() {

				public void run() {
					try {

						// Run sql in this thread
						try {
							process(getDAOInstance(), new Object[] { 0 }, true);
						} finally {
							release();
						}
					} catch (Exception e) {
						getLogger().logException(Logging.Level.ERROR, e);
					}
				}
			});
			_processThread.setDaemon(false);
		} 
	}
	
	@Override
	protected ConnectionPool createConnectionPool(ConnectionPool.ConnectionProp prop) throws Exception {
		return ConnectionPool.getInstance(prop);
	}

	@Override
	protected DAOPool createDAOPool() {
		// A single DAO suffices, since each run issues one call.
		return new DAOPool(_daoClass, 1, 1);
	}

	@Override
	protected Method getDAOMethod(Class<?> daoClass, String methodName) throws Exception {
		// The lookup requires one int parameter, which receives the 0 placed in the argument
		// array.
		Class<?>[] paramTypes = { int.class };
		return daoClass.getMethod(methodName, paramTypes);
	}

	public void allPortsReady() throws Exception {
		ScheduledFuture<?> future = null;
		synchronized (this) {
			// A nonzero delay takes the scheduled path even when asynchronize created a thread, so
			// that thread is then never started.
			if (this.getInitialDelay() == 0) {
				if (this._processThread != null) {
					this._processThread.start();
				} else {
					try {
						process(getDAOInstance(), new Object[] { 0 }, true);
					} finally {
						release();
					}
				}
			} else {
				final AbstractDAO dao = getDAOInstance();
				// beginCall stores the argument before the DAO itself is scheduled as the task.
				dao.beginCall(new Object[] { 0 });
				this._startProcessingFuture = 
						getOperatorContext().getScheduledExecutorService().schedule(
						// Run sql in this thread
						dao, 
						this.getInitialDelay(), this.getInitialDelayUnit());
				// Copying the future out lets the wait run after the lock is released, so the
				// synchronized shutdown can still enter and cancel it.
				future = this._startProcessingFuture;
			}
		}

		if (future != null) {
			// Blocks, without holding the lock, until the delayed call ends, so release follows
			// the query; a DAO failure surfaces here as ExecutionException.
			try {
				future.get();
			} finally {
				synchronized (this) {
					release();
				}
			}
		}
	}

	@Override
	public synchronized void shutdown() throws Exception {
		if (this._processThread != null) {
			this._processThread.interrupt();
			this._processThread = null;
		}

		// Cancelling with interruption stops a call that has not yet run or is still running; a
		// finished call is left alone.
		if (this._startProcessingFuture != null && !this._startProcessingFuture.isDone()) {
			this._startProcessingFuture.cancel(true);
		}
		
		super.shutdown();
	}

	public final void process(StreamingInput<Tuple> stream, Tuple tuple) {
		// No-Op for source operator
	}

	/**
	 * The getters and setter share the object's lock, so allPortsReady reads delay and unit as one
	 * consistent pair.
	 */
	public final synchronized long getInitialDelay() {
		return _initialDelay;
	}

	public final synchronized TimeUnit getInitialDelayUnit() {
		return _initialDelayUnit;
	}

	public final synchronized void setInitialDelay(long _initialDelay, TimeUnit unit) {
		this._initialDelay = _initialDelay;
		this._initialDelayUnit = unit;
	}
	
}
