// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A further request a conversation offers (e.g. nextPage). */
public class AsynchSecondaryRequest implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private final String name;
	public AsynchSecondaryRequest(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
