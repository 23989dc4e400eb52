// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A parameter of a report, as the report service lists them. */
public class Parameter extends BaseParameter {
	private static final long serialVersionUID = 1L;
}
