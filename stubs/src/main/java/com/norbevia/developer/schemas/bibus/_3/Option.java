// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** An option of a request. */
public abstract class Option implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
