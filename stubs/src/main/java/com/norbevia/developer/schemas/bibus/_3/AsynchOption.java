// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** An option of an asynchronous request. */
public abstract class AsynchOption extends Option {
	private static final long serialVersionUID = 1L;
	private AsynchOptionEnum name;
	public void setName(AsynchOptionEnum name) {
		this.name = name;
	}
}
