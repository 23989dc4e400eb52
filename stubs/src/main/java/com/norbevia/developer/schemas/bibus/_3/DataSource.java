// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A data source of the content store. */
public class DataSource extends BaseClass {
	private static final long serialVersionUID = 1L;
}
