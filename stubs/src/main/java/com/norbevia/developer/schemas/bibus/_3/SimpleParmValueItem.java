// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A single value given to a report parameter. */
public class SimpleParmValueItem extends ParmValueItem {
	private static final long serialVersionUID = 1L;
	private String use;
	public String getUse() {
		return use;
	}
	public void setUse(String use) {
		this.use = use;
	}
}
