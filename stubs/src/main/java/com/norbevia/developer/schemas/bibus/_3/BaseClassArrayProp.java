// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.io.Serializable;

/** A property holding content objects (e.g. the consumers of a signon). */
public class BaseClassArrayProp implements Serializable {
	private static final long serialVersionUID = 1L;
	private BaseClass[] value;

	public BaseClass[] getValue() {
		return value;
	}

	public void setValue(BaseClass[] value) {
		this.value = value;
	}
}
