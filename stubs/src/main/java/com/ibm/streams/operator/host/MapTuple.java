/* Part of the streams platform stand-in: a tuple holding its values by attribute position of its schema. */
package com.ibm.streams.operator.host;

import com.ibm.streams.operator.OutputTuple;
import com.ibm.streams.operator.StreamSchema;
import com.ibm.streams.operator.Tuple;

import java.util.Arrays;

public class MapTuple implements OutputTuple {

	private final StreamSchema schema;
	private final Object[] values;

	public MapTuple(StreamSchema schema) {
		this.schema = schema;
		this.values = new Object[schema.getAttributeCount()];
	}

	private int index(String name) {
		int i = schema.getAttributeIndex(name);
		if (i < 0)
			throw new IllegalArgumentException("no attribute " + name);
		return i;
	}

	public StreamSchema getStreamSchema() {
		return schema;
	}

	public Object getObject(int index) {
		return values[index];
	}

	public Object getObject(String name) {
		return values[index(name)];
	}

	public String getString(int index) {
		return (String) values[index];
	}

	public String getString(String name) {
		return (String) getObject(name);
	}

	public int getInt(String name) {
		return ((Number) getObject(name)).intValue();
	}

	public double getDouble(String name) {
		return ((Number) getObject(name)).doubleValue();
	}

	public void setObject(int index, Object value) {
		values[index] = value;
	}

	public void setObject(String name, Object value) {
		values[index(name)] = value;
	}

	public void setString(int index, String value) {
		values[index] = value;
	}

	public void setString(String name, String value) {
		values[index(name)] = value;
	}

	public void assign(Tuple tuple) {
		StreamSchema other = tuple.getStreamSchema();
		for (int i = 0; i < other.getAttributeCount(); i++) {
			int j = schema.getAttributeIndex(other.getAttribute(i).getName());
			if (j >= 0)
				values[j] = tuple.getObject(i);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < values.length; i++)
			sb.append(i == 0 ? "" : ", ").append(schema.getAttribute(i).getName()).append('=')
					.append(values[i] instanceof Object[] ? Arrays.toString((Object[]) values[i]) : values[i]);
		return sb.append('}').toString();
	}
}
