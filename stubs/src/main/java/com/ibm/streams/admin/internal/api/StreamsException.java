/* Stand-in for the streams admin API's checked exception (com.ibm.streams.admin.internal.api.StreamsException). */
package com.ibm.streams.admin.internal.api;

public class StreamsException extends Exception {

	private static final long serialVersionUID = 1L;

	public StreamsException(String message) {
		super(message);
	}

	public StreamsException(String message, Throwable cause) {
		super(message, cause);
	}
}
