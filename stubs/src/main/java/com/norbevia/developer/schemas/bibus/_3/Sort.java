// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.io.Serializable;

/** A sort order of a content store query (the results come in store order). */
public class Sort implements Serializable {
	private static final long serialVersionUID = 1L;
}
