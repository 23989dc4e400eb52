// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** The reply to an asynchronous request. */
public class AsynchReply implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private final AsynchReplyStatusEnum status;
	private final AsynchRequest primaryRequest;
	private final AsynchSecondaryRequest[] secondaryRequests;
	private final AsynchDetail[] details;
	public AsynchReply(AsynchReplyStatusEnum status, AsynchRequest primaryRequest, AsynchSecondaryRequest[] secondaryRequests,
			AsynchDetail[] details) {
		this.status = status;
		this.primaryRequest = primaryRequest;
		this.secondaryRequests = secondaryRequests;
		this.details = details;
	}
	public AsynchReplyStatusEnum getStatus() {
		return status;
	}
	public AsynchRequest getPrimaryRequest() {
		return primaryRequest;
	}
	public AsynchSecondaryRequest[] getSecondaryRequests() {
		return secondaryRequests;
	}
	public AsynchDetail[] getDetails() {
		return details;
	}
}
