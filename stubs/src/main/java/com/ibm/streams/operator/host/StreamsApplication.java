/*
 * Part of the streams platform stand-in: the platform's part of running operators (no SPL model or
 * processing-element host stands here). It builds the operators with their parameters and port schemas,
 * connects output ports to input ports, calls initialize and allPortsReady, feeds tuples and
 * punctuation marks, then sends the final marks and calls shutdown.
 *
 * main(file): runs an application described in a JSON file:
 * {"operators":[{"name":..,"class":..,"params":{"p":"v" or ["v",..]},
 *                "inputs":[{"schema":"rstring a, ..","window":true,"triggerCount":0}],"outputs":["rstring a, .."]}],
 *  "streams":[["fromOp",fromPort,"toOp",toPort]],
 *  "tuples":[{"to":"op","port":0,"values":{..}} or {"to":"op","port":0,"punct":"WINDOW_MARKER"}],
 *  "waitMillis":0}
 * Timestamps are given as "yyyy-MM-dd HH:mm:ss[.f]" text; list<tuple<..>> attributes as arrays of objects.
 */
package com.ibm.streams.operator.host;

import com.ibm.streams.operator.AbstractOperator;
import com.ibm.streams.operator.Attribute;
import com.ibm.streams.operator.OperatorContext;
import com.ibm.streams.operator.StreamSchema;
import com.ibm.streams.operator.StreamingData;
import com.ibm.streams.operator.Tuple;
import com.ibm.streams.operator.types.Timestamp;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public class StreamsApplication {

	public static class Node {
		final String name;
		final AbstractOperator operator;
		final OperatorContext context;

		Node(String name, AbstractOperator operator, OperatorContext context) {
			this.name = name;
			this.operator = operator;
			this.context = context;
		}

		public OutputPort output(int port) {
			return (OutputPort) context.getStreamingOutputs().get(port);
		}

		public InputPort input(int port) {
			return (InputPort) context.getStreamingInputs().get(port);
		}
	}

	private final Map<String, Node> nodes = new LinkedHashMap<String, Node>();

	/** inputs: {schema, windowed ("true"/"false"), triggerCount} per input port; outputs: one schema per output port. */
	public Node add(String name, AbstractOperator operator, Map<String, List<String>> params, List<String[]> inputs,
			List<String> outputs) {
		OperatorContext context = new OperatorContext(name, params);
		for (int i = 0; i < inputs.size(); i++) {
			String[] in = inputs.get(i);
			context.getStreamingInputs().add(new InputPort(operator, i, new StreamSchema(in[0]),
					in.length > 1 && Boolean.parseBoolean(in[1]), in.length > 2 ? Integer.parseInt(in[2]) : 0));
		}
		for (int i = 0; i < outputs.size(); i++)
			context.getStreamingOutputs().add(new OutputPort(name, i, new StreamSchema(outputs.get(i))));
		Node node = new Node(name, operator, context);
		nodes.put(name, node);
		return node;
	}

	public Node get(String name) {
		return nodes.get(name);
	}

	public void connect(String from, int fromPort, String to, int toPort) {
		nodes.get(from).output(fromPort).connect(nodes.get(to).input(toPort));
	}

	/** initialize every operator in the order added, then allPortsReady on every one. */
	public void start() throws Exception {
		for (Node n : nodes.values())
			n.operator.initialize(n.context);
		for (Node n : nodes.values())
			n.operator.allPortsReady();
	}

	public void submit(String to, int port, Tuple tuple) throws Exception {
		InputPort in = nodes.get(to).input(port);
		synchronized (in) {
			in.deliver(tuple);
		}
	}

	public void punctuate(String to, int port, StreamingData.Punctuation mark) throws Exception {
		InputPort in = nodes.get(to).input(port);
		synchronized (in) {
			in.deliver(mark);
		}
	}

	/** Sends the final mark to every input port, then shuts the operators down in the order added. */
	public void shutdown() throws Exception {
		for (Node n : nodes.values())
			for (int i = 0; i < n.context.getNumberOfStreamingInputs(); i++)
				punctuate(n.name, i, StreamingData.Punctuation.FINAL_MARKER);
		for (Node n : nodes.values()) {
			n.operator.shutdown();
			n.context.stopServices();
		}
	}

	/** Builds a tuple of the given schema from JSON-like values. */
	@SuppressWarnings("unchecked")
	public static MapTuple tuple(StreamSchema schema, Map<String, Object> values) {
		MapTuple t = new MapTuple(schema);
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Attribute a = schema.getAttribute(e.getKey());
			if (a == null)
				throw new IllegalArgumentException("no attribute " + e.getKey());
			t.setObject(a.getIndex(), value(a, e.getValue()));
		}
		return t;
	}

	@SuppressWarnings("unchecked")
	private static Object value(Attribute a, Object v) {
		Class<?> c = a.getType().getObjectType();
		if (v == null)
			return null;
		if (c == Timestamp.class)
			return Timestamp.getTimestamp(java.sql.Timestamp.valueOf(v.toString().replace('T', ' ')));
		if (c == Integer.class)
			return ((Number) v).intValue();
		if (c == Long.class)
			return ((Number) v).longValue();
		if (c == Double.class)
			return ((Number) v).doubleValue();
		if (c == List.class && a.getType().getTupleSchema() != null) {
			List<Tuple> list = new ArrayList<Tuple>();
			for (Object o : (List<Object>) v)
				list.add(tuple(a.getType().getTupleSchema(), (Map<String, Object>) o));
			return list;
		}
		return v;
	}

	@SuppressWarnings("unchecked")
	public static StreamsApplication run(File file) throws Exception {
		Map<String, Object> app = new ObjectMapper().readValue(file, Map.class);
		StreamsApplication sa = new StreamsApplication();
		for (Map<String, Object> op : (List<Map<String, Object>>) app.get("operators")) {
			Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
			Map<String, Object> p = (Map<String, Object>) op.get("params");
			if (p != null)
				for (Map.Entry<String, Object> e : p.entrySet()) {
					List<String> values = new ArrayList<String>();
					if (e.getValue() instanceof List)
						for (Object o : (List<Object>) e.getValue())
							values.add(String.valueOf(o));
					else
						values.add(String.valueOf(e.getValue()));
					params.put(e.getKey(), values);
				}
			List<String[]> inputs = new ArrayList<String[]>();
			if (op.get("inputs") != null)
				for (Map<String, Object> in : (List<Map<String, Object>>) op.get("inputs"))
					inputs.add(new String[] { (String) in.get("schema"), String.valueOf(in.get("window")),
							String.valueOf(in.get("triggerCount") == null ? 0 : in.get("triggerCount")) });
			List<String> outputs = op.get("outputs") == null ? new ArrayList<String>() : (List<String>) op.get("outputs");
			AbstractOperator operator = (AbstractOperator) Class.forName((String) op.get("class")).getDeclaredConstructor().newInstance();
			sa.add((String) op.get("name"), operator, params, inputs, outputs);
		}
		if (app.get("streams") != null)
			for (List<Object> s : (List<List<Object>>) app.get("streams"))
				sa.connect((String) s.get(0), ((Number) s.get(1)).intValue(), (String) s.get(2), ((Number) s.get(3)).intValue());
		sa.start();
		if (app.get("tuples") != null)
			for (Map<String, Object> t : (List<Map<String, Object>>) app.get("tuples")) {
				String to = (String) t.get("to");
				int port = t.get("port") == null ? 0 : ((Number) t.get("port")).intValue();
				if (t.get("punct") != null)
					sa.punctuate(to, port, StreamingData.Punctuation.valueOf((String) t.get("punct")));
				else
					sa.submit(to, port, tuple(sa.get(to).input(port).getStreamSchema(), (Map<String, Object>) t.get("values")));
			}
		if (app.get("waitMillis") != null)
			Thread.sleep(((Number) app.get("waitMillis")).longValue());
		return sa;
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: StreamsApplication <application.json>");
			System.exit(2);
		}
		// like the platform's processing element, the process ends with the operators (their worker threads included),
		// with a non-zero status when the run fails
		try {
			run(new File(args[0])).shutdown();
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.exit(0);
	}
}
