/* Stand-in for the streams platform's attribute type (com.ibm.streams.operator.Type): the SPL type name and its Java class. */
package com.ibm.streams.operator;

public class Type {

	private final String language;
	private final Class<?> objectType;
	private final StreamSchema tupleSchema;

	public Type(String language, Class<?> objectType, StreamSchema tupleSchema) {
		this.language = language;
		this.objectType = objectType;
		this.tupleSchema = tupleSchema;
	}

	public Class<?> getObjectType() {
		return objectType;
	}

	public String getLanguageType() {
		return language;
	}

	/** The element schema of a list<tuple<...>> or tuple<...> attribute, else null. */
	public StreamSchema getTupleSchema() {
		return tupleSchema;
	}
}
