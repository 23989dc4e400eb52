// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** The handle of a report conversation: the next request of it goes with this. */
public class AsynchRequest implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private final String conversation;
	public AsynchRequest(String conversation) {
		this.conversation = conversation;
	}
	public String getConversation() {
		return conversation;
	}
}
