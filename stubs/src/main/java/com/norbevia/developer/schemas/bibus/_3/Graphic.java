// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A graphic (chart image) of a report output. */
public class Graphic extends BaseClass {
	private static final long serialVersionUID = 1L;
	private Base64BinaryProp data;
	public Base64BinaryProp getData() {
		return data;
	}
}
