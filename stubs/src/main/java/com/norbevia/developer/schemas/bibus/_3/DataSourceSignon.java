// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A signon of a data source connection: the credentials and who may use them. */
public class DataSourceSignon extends BaseClass {
	private static final long serialVersionUID = 1L;
	private BaseClassArrayProp consumers;
	private AnyTypeProp credentials;

	public BaseClassArrayProp getConsumers() {
		return consumers;
	}

	public void setConsumers(BaseClassArrayProp consumers) {
		this.consumers = consumers;
	}

	public AnyTypeProp getCredentials() {
		return credentials;
	}

	public void setCredentials(AnyTypeProp credentials) {
		this.credentials = credentials;
	}
}
