// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A connection of a data source: its connection string. */
public class DataSourceConnection extends BaseClass {
	private static final long serialVersionUID = 1L;
	private StringProp connectionString;

	public StringProp getConnectionString() {
		return connectionString;
	}

	public void setConnectionString(StringProp connectionString) {
		this.connectionString = connectionString;
	}
}
