/*
 * Stand-in for the streams platform's tuple schema (com.ibm.streams.operator.StreamSchema). No SPL model
 * stands here, so a schema is parsed from SPL-like text: "rstring vehicle, timestamp recordTime,
 * list<tuple<rstring stop, timestamp arrive>> eta". Types: rstring, int32, int64, float64, boolean,
 * timestamp, list<tuple<...>>.
 */
package com.ibm.streams.operator;

import com.ibm.streams.operator.types.Timestamp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * StreamSchema is a class here, built by its constructor from SPL-like text; in the Streams Java
 * Operator API it is an interface, and a schema comes from the platform.
 */
public class StreamSchema {

	private final List<Attribute> attributes = new ArrayList<Attribute>();
	private final Map<String, Attribute> byName = new LinkedHashMap<String, Attribute>();

	public StreamSchema(String spec) {
		for (String part : split(spec.trim())) {
			int sp = part.lastIndexOf(' ');
			String typeText = part.substring(0, sp).trim();
			Attribute a = new Attribute(part.substring(sp + 1).trim(), type(typeText), attributes.size());
			attributes.add(a);
			byName.put(a.getName(), a);
		}
	}

	private static Type type(String t) {
		if (t.startsWith("list<tuple<"))
			return new Type(List.class, new StreamSchema(t.substring(11, t.length() - 2)));
		if (t.startsWith("list"))
			return new Type(List.class, null);
		if (t.startsWith("tuple<"))
			return new Type(Tuple.class, new StreamSchema(t.substring(6, t.length() - 1)));
		if (t.equals("rstring") || t.equals("ustring"))
			return new Type(String.class, null);
		if (t.equals("int32"))
			return new Type(Integer.class, null);
		if (t.equals("int64"))
			return new Type(Long.class, null);
		if (t.equals("float64"))
			return new Type(Double.class, null);
		if (t.equals("boolean"))
			return new Type(Boolean.class, null);
		if (t.equals("timestamp"))
			return new Type(Timestamp.class, null);
		// Any SPL type not handled above, such as int8 or map, throws IllegalArgumentException
		// here, while the platform's schemas cover every SPL type.
		throw new IllegalArgumentException("unknown type " + t);
	}

	/** Splits at the commas that are not inside <...>. */
	private static List<String> split(String spec) {
		List<String> parts = new ArrayList<String>();
		int depth = 0, start = 0;
		for (int i = 0; i < spec.length(); i++) {
			char c = spec.charAt(i);
			if (c == '<')
				depth++;
			else if (c == '>')
				depth--;
			else if (c == ',' && depth == 0) {
				parts.add(spec.substring(start, i));
				start = i + 1;
			}
		}
		if (spec.length() > start)
			parts.add(spec.substring(start));
		return parts;
	}

	public int getAttributeCount() {
		return attributes.size();
	}

	public Attribute getAttribute(int index) {
		return attributes.get(index);
	}

	public Attribute getAttribute(String name) {
		return byName.get(name);
	}

	public int getAttributeIndex(String name) {
		Attribute a = byName.get(name);
		return a == null ? -1 : a.getIndex();
	}
}
