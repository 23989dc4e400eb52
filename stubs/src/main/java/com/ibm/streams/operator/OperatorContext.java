/*
 * Stand-in for the streams platform's operator context (com.ibm.streams.operator.OperatorContext): the
 * operator's parameters (a map of value lists), its ports and the platform's thread services.
 */
package com.ibm.streams.operator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class OperatorContext {

	private final String name;
	private final Map<String, List<String>> parameters;
	private final List<StreamingInput<Tuple>> inputs = new ArrayList<StreamingInput<Tuple>>();
	private final List<StreamingOutput<OutputTuple>> outputs = new ArrayList<StreamingOutput<OutputTuple>>();
	private final ThreadFactory threadFactory = Executors.defaultThreadFactory();
	private ScheduledExecutorService scheduler;

	public OperatorContext(String name, Map<String, List<String>> parameters) {
		this.name = name;
		this.parameters = parameters;
	}

	/** The values of a parameter; an empty list when it is not given. */
	public List<String> getParameterValues(String parameterName) {
		List<String> values = parameters.get(parameterName);
		return values == null ? Collections.<String> emptyList() : values;
	}

	public ThreadFactory getThreadFactory() {
		return threadFactory;
	}

	public synchronized ScheduledExecutorService getScheduledExecutorService() {
		if (scheduler == null)
			scheduler = Executors.newScheduledThreadPool(2, threadFactory);
		return scheduler;
	}

	public int getNumberOfStreamingInputs() {
		return inputs.size();
	}

	public int getNumberOfStreamingOutputs() {
		return outputs.size();
	}

	public List<StreamingInput<Tuple>> getStreamingInputs() {
		return inputs;
	}

	public List<StreamingOutput<OutputTuple>> getStreamingOutputs() {
		return outputs;
	}

	/** Called by the host when the operator has shut down. */
	public synchronized void stopServices() {
		if (scheduler != null)
			scheduler.shutdownNow();
	}
}
