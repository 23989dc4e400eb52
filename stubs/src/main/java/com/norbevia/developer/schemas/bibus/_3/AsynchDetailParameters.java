// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** The parameters of a report. */
public class AsynchDetailParameters extends AsynchDetail {
	private static final long serialVersionUID = 1L;
	private BaseParameter[] parameters;
	public BaseParameter[] getParameters() {
		return parameters;
	}
	public void setParameters(BaseParameter[] parameters) {
		this.parameters = parameters;
	}
}
