// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.io.Serializable;

/** A property value of any type (e.g. the credential XML of a data source signon). */
public class AnyTypeProp implements Serializable {
	private static final long serialVersionUID = 1L;
	private Object value;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
