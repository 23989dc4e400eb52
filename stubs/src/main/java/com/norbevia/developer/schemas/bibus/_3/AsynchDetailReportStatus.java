// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** The state of a report output. */
public class AsynchDetailReportStatus extends AsynchDetail {
	private static final long serialVersionUID = 1L;
	private AsynchDetailReportStatusEnum status;
	public AsynchDetailReportStatusEnum getStatus() {
		return status;
	}
	public void setStatus(AsynchDetailReportStatusEnum status) {
		this.status = status;
	}
}
