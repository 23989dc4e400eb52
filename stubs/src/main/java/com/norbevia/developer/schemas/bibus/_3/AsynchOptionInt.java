// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** An asynchronous request option whose value is a number. */
public class AsynchOptionInt extends AsynchOption {
	private static final long serialVersionUID = 1L;
	private int value;
	public void setValue(int value) {
		this.value = value;
	}
}
