/* Stand-in for the streams platform's operator base class (com.ibm.streams.operator.AbstractOperator). */
package com.ibm.streams.operator;

public abstract class AbstractOperator {

	private OperatorContext context;
	private Logging logger;

	public synchronized void initialize(OperatorContext context) throws Exception {
		this.context = context;
		this.logger = new Logging(getClass().getName());
	}

	public OperatorContext getOperatorContext() {
		return context;
	}

	public Logging getLogger() {
		return logger;
	}

	/** Checks the number of ports; a maximum of -1 means any number. */
	protected void checkPorts(int inputs, int outputs) throws Exception {
		if (inputs >= 0 && context.getNumberOfStreamingInputs() != inputs)
			throw new Exception(getClass().getName() + " expects " + inputs + " input port(s)");
		if (outputs >= 0 && context.getNumberOfStreamingOutputs() != outputs)
			throw new Exception(getClass().getName() + " expects " + outputs + " output port(s)");
	}

	public StreamingInput<Tuple> getInput(int port) {
		return context.getStreamingInputs().get(port);
	}

	public StreamingOutput<OutputTuple> getOutput(int port) {
		return context.getStreamingOutputs().get(port);
	}

	public void allPortsReady() throws Exception {
	}

	public void process(StreamingInput<Tuple> stream, Tuple tuple) throws Exception {
	}

	public void processPunctuation(StreamingInput<Tuple> stream, StreamingData.Punctuation mark) throws Exception {
	}

	public void shutdown() throws Exception {
	}
}
