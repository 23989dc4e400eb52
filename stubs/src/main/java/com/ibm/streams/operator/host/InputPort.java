/* Part of the streams platform stand-in: an operator's input port; tuples go to the operator's process or to the port's window. */
package com.ibm.streams.operator.host;

import com.ibm.streams.operator.AbstractOperator;
import com.ibm.streams.operator.StreamSchema;
import com.ibm.streams.operator.StreamingData;
import com.ibm.streams.operator.StreamingInput;
import com.ibm.streams.operator.Tuple;
import com.ibm.streams.operator.window.StreamWindow;

public class InputPort implements StreamingInput<Tuple> {

	private final AbstractOperator operator;
	private final int port;
	private final StreamSchema schema;
	private final StreamWindow<Tuple> window;

	/** windowed: the port has a tumbling window; triggerCount > 0 also triggers it every that many tuples. */
	public InputPort(AbstractOperator operator, int port, StreamSchema schema, boolean windowed, int triggerCount) {
		this.operator = operator;
		this.port = port;
		this.schema = schema;
		this.window = windowed ? new StreamWindow<Tuple>(triggerCount) : null;
	}

	public int getPortNumber() {
		return port;
	}

	public StreamSchema getStreamSchema() {
		return schema;
	}

	public StreamWindow<Tuple> getStreamWindow() {
		return window;
	}

	public void deliver(Tuple tuple) throws Exception {
		if (window != null)
			window.insert(tuple);
		else
			operator.process(this, tuple);
	}

	public void deliver(StreamingData.Punctuation mark) throws Exception {
		if (window != null) {
			if (mark == StreamingData.Punctuation.FINAL_MARKER)
				window.finish();
			else
				window.trigger();
		} else
			operator.processPunctuation(this, mark);
	}
}
