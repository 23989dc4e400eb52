/* Stand-in for the streams platform's schema attribute (com.ibm.streams.operator.Attribute). */
package com.ibm.streams.operator;

/**
 * Attribute is a class here, built from a name, type and index; in the Streams Java Operator API
 * it is an interface whose instances come from a StreamSchema.
 */
public class Attribute {

	private final String name;
	private final Type type;
	private final int index;

	public Attribute(String name, Type type, int index) {
		this.name = name;
		this.type = type;
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public Type getType() {
		return type;
	}

	public int getIndex() {
		return index;
	}
}
