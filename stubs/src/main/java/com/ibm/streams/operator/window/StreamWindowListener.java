/* Stand-in for the streams platform's window listener (com.ibm.streams.operator.window.StreamWindowListener). */
package com.ibm.streams.operator.window;

public interface StreamWindowListener<T> {

	void handleEvent(StreamWindowEvent<T> event) throws Exception;
}
