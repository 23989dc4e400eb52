// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.io.Serializable;

/** Options of a content store query (none needed here). */
public class QueryOptions implements Serializable {
	private static final long serialVersionUID = 1L;
}
