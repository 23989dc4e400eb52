// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A value given to a report parameter. */
public class ParmValueItem implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
