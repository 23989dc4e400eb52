/* Stand-in for the streams platform's writable tuple (com.ibm.streams.operator.OutputTuple). */
package com.ibm.streams.operator;

public interface OutputTuple extends Tuple {

	void setObject(int index, Object value);

	void setObject(String name, Object value);

	void setString(int index, String value);

	void setString(String name, String value);

	/** Copies every attribute of the given tuple whose name this tuple's schema holds. */
	void assign(Tuple tuple);
}
