// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A reference to a content object by its search path only (e.g. a signon consumer). */
public class Nil extends BaseClass {
	private static final long serialVersionUID = 1L;
}
