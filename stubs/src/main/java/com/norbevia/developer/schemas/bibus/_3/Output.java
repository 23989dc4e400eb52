// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A saved report output of the content store. */
public class Output extends BaseClass {
	private static final long serialVersionUID = 1L;
}
