/* Stand-in for the streams platform's StreamingData (punctuation marks). */
package com.ibm.streams.operator;

public interface StreamingData {

	enum Punctuation {
		WINDOW_MARKER, FINAL_MARKER
	}

	int getPortNumber();

	StreamSchema getStreamSchema();
}
