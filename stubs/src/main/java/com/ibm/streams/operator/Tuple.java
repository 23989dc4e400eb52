/* Stand-in for the streams platform's tuple (com.ibm.streams.operator.Tuple). */
package com.ibm.streams.operator;

public interface Tuple {

	StreamSchema getStreamSchema();

	Object getObject(int index);

	Object getObject(String name);

	String getString(int index);

	String getString(String name);

	int getInt(String name);

	double getDouble(String name);
}
