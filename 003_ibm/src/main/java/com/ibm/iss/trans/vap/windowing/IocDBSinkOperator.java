/*
 * Builds a shared database connection pool and registers an IocDBSink listener on input port 0's
 * window. The listener gets output port 0, the pool and the connection settings, and it receives
 * the window's events from then on. shutdown stops the base operator first and the pool
 * afterwards.
 */
package com.ibm.iss.trans.vap.windowing;

import com.ibm.iit.ita.datareceiver.StreamsDataReceiverLogger;
import com.ibm.iit.ita.datareceiver.VAPStreamsLogger;
import com.ibm.iss.trans.vap.db.ConnectionPool;
import com.ibm.streams.database.internal.EncodeString;
import com.ibm.streams.operator.OperatorContext;
import com.ibm.streams.operator.window.AbstractWindowOperator;

import java.util.List;

public class IocDBSinkOperator extends AbstractWindowOperator
{
	private boolean isSerialized = false; 
	private List<String> serialize = null; 

	private int connectionPoolSize = 2;
	private static final VAPStreamsLogger logger = StreamsDataReceiverLogger.getInstance();
	private ConnectionPool pool = null;
	
	/**
	 * connectionURL, userName, password, trace_level and db_pool_max_size must each be present,
	 * since get(0) is read from each. The pool is built before the listener because the listener
	 * is handed it. The trace level is set after createConnectionPool runs, so that method traces
	 * at the shared logger's earlier level. The pool gets the password as given, while the
	 * listener gets its decoded form.
	 */
	@Override
	public void initialize(OperatorContext context) throws Exception 
	{
		serialize = context.getParameterValues("serialize");		
		super.initialize(context);
		
		// create the connection pool
		pool = this.createConnectionPool(context);
		//set the trace level
		logger.setTraceLevel(Integer.parseInt(context.getParameterValues("trace_level").get(0)));
		
		this.getInput(0).getStreamWindow().registerListener(
				new IocDBSink(this.getOutput(0), pool, 
						context.getParameterValues("connectionURL").get(0),
						context.getParameterValues("userName").get(0),
                        EncodeString.decodeFromString(context.getParameterValues("password").get(0))
                        ),
				false);
	}
	@Override
	public void shutdown() throws Exception {
		super.shutdown();
		
		// shutdown connection pool
		pool.shutdown();
	}

	/**
	 * Copies the connection parameters into a ConnectionProp and obtains the pool from
	 * ConnectionPool.getInstance; the trace shows only a mask for the password.
	 */
	protected ConnectionPool createConnectionPool(OperatorContext context)
			throws Exception {
		boolean isTraceEnabled = logger.isTraceEnabled();
		final String method = "createConnectionPool";
		if (isTraceEnabled) {
			logger.traceEntry(this, method);
		}
		
		ConnectionPool.ConnectionProp connectionProp = new ConnectionPool.ConnectionProp();

		// set parameters
		connectionProp.connectionURL = context.getParameterValues("connectionURL").get(0);
		connectionProp.userName =  context.getParameterValues("userName").get(0);
		connectionProp.password =  context.getParameterValues("password").get(0);		

		connectionProp.max_connetion_pool=Integer.parseInt(context.getParameterValues("db_pool_max_size").get(0));

		if (isTraceEnabled) {
			logger.trace(this, method,"connectionURL: " + connectionProp.connectionURL);
			logger.trace(this, method,"userName: " + connectionProp.userName);
			logger.trace(this, method,"password: ********");
			logger.trace(this, method,"max_connection_pool: " + connectionProp.max_connetion_pool);			
		}

		return ConnectionPool.getInstance(connectionProp);
	}
}
