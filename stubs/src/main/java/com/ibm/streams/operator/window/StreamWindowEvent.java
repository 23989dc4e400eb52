/* Stand-in for the streams platform's window event (com.ibm.streams.operator.window.StreamWindowEvent). */
package com.ibm.streams.operator.window;

public interface StreamWindowEvent<T> {

	enum Type {
		INSERTION, EVICTION, TRIGGER, FINAL
	}

	Type getType();

	Iterable<T> getTuples();
}
