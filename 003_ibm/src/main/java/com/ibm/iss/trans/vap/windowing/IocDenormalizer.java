/*
 * Joins two input streams by vehicle. Port 0 tuples are cached as the latest one for each vehicle.
 * Each port 1 tuple is sent on output port 0, merged with the cached tuple for its vehicle if
 * there is one.
 */
package com.ibm.iss.trans.vap.windowing;

import com.ibm.iit.ita.datareceiver.StreamsDataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.streams.operator.AbstractOperator;
import com.ibm.streams.operator.OperatorContext;
import com.ibm.streams.operator.OutputTuple;
import com.ibm.streams.operator.StreamingInput;
import com.ibm.streams.operator.Tuple;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class IocDenormalizer extends AbstractOperator
{
	/**
	 * Latest port 0 tuple per vehicle value; put replaces the previous one, and no code here
	 * removes entries.
	 */
	private Map<String, Tuple> etaFusedSchemaRecords = new ConcurrentHashMap<String, Tuple>();
	private static final ISSLogger logger = StreamsDataReceiverLogger.getInstance();

	@Override
    public synchronized void initialize(OperatorContext context) throws Exception 
    {		
		super.initialize(context);
	}
		
	public void process(StreamingInput<Tuple> stream, Tuple tuple) throws Exception
	{
		final boolean isTraceEnabled = logger.isTraceEnabled();
		final String method="IocDenormalizer process";
		if (isTraceEnabled)
		{
			logger.traceEntry(this, method);
		}
		switch (stream.getPortNumber()) {
			case 0:
				if (isTraceEnabled)
				{
					logger.trace(this, method,"Tuple in Port 1");
				}
				etaFusedSchemaRecords.put(tuple.getString(Constants.STREAM_VEHICLE),tuple);
				break;
			
			case 1:
				if (isTraceEnabled)
				{
					logger.trace(this, method,"Tuple in Port 0"); 
				}
				processProjectedDBTuple(tuple);
				break;
			
			default:
				break;
		}
	}

	/**
	 * The cached tuple is assigned first and the port 1 tuple second, so attributes in both take
	 * the port 1 values. With no cached match, only the port 1 attributes are set.
	 */
	private void processProjectedDBTuple(Tuple tuple) throws Exception {
		OutputTuple outputTuple = getOutput(0).newTuple();
		
		if (etaFusedSchemaRecords.containsKey(tuple.getString(Constants.STREAM_VEHICLE))){
			outputTuple.assign(etaFusedSchemaRecords.get(tuple.getString(Constants.STREAM_VEHICLE))); 
		}
		
		outputTuple.assign(tuple);
		getOutput(0).submit(outputTuple);
	}		
}
