// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** The output of a report: its pages (text, or Base64 for binary formats) and output objects. */
public class AsynchDetailReportOutput extends AsynchDetail {
	private static final long serialVersionUID = 1L;
	private String[] outputPages;
	private BaseClass[] outputObjects = new BaseClass[0];
	public String[] getOutputPages() {
		return outputPages;
	}
	public void setOutputPages(String[] outputPages) {
		this.outputPages = outputPages;
	}
	public BaseClass[] getOutputObjects() {
		return outputObjects;
	}
}
