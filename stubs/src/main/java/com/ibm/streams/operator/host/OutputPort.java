/*
 * Part of the streams platform stand-in: an operator's output port. submit hands a copy of the tuple to
 * every connected input port, on the caller's thread; what no input takes is kept in a list and printed.
 */
package com.ibm.streams.operator.host;

import com.ibm.streams.operator.OutputTuple;
import com.ibm.streams.operator.StreamSchema;
import com.ibm.streams.operator.StreamingOutput;
import com.ibm.streams.operator.Tuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OutputPort implements StreamingOutput<OutputTuple> {

	private final String owner;
	private final int port;
	private final StreamSchema schema;
	private final List<InputPort> connections = new ArrayList<InputPort>();
	private final List<Tuple> collected = Collections.synchronizedList(new ArrayList<Tuple>());

	public OutputPort(String owner, int port, StreamSchema schema) {
		this.owner = owner;
		this.port = port;
		this.schema = schema;
	}

	public void connect(InputPort input) {
		connections.add(input);
	}

	/** Tuples submitted on this port while nothing was connected to it. */
	public List<Tuple> getCollected() {
		return collected;
	}

	public int getPortNumber() {
		return port;
	}

	public StreamSchema getStreamSchema() {
		return schema;
	}

	public OutputTuple newTuple() {
		return new MapTuple(schema);
	}

	public boolean submit(Tuple tuple) throws Exception {
		MapTuple copy = new MapTuple(schema);
		copy.assign(tuple);
		if (connections.isEmpty()) {
			collected.add(copy);
			System.out.println(owner + "[" + port + "] " + copy);
		}
		for (InputPort input : connections) {
			synchronized (input) {
				input.deliver(copy);
			}
		}
		return true;
	}

	public boolean punctuate(Punctuation mark) throws Exception {
		for (InputPort input : connections) {
			synchronized (input) {
				input.deliver(mark);
			}
		}
		return true;
	}
}
