/* Stand-in for the streams platform's attribute type (com.ibm.streams.operator.Type): its Java class. */
package com.ibm.streams.operator;

public class Type {

	private final Class<?> objectType;
	private final StreamSchema tupleSchema;

	public Type(Class<?> objectType, StreamSchema tupleSchema) {
		this.objectType = objectType;
		this.tupleSchema = tupleSchema;
	}

	public Class<?> getObjectType() {
		return objectType;
	}

	/** The element schema of a list<tuple<...>> or tuple<...> attribute, else null. */
	public StreamSchema getTupleSchema() {
		return tupleSchema;
	}
}
