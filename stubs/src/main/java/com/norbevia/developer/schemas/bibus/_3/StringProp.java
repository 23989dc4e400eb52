// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.io.Serializable;

/** A property value of a content object. */
public class StringProp implements Serializable {
	private static final long serialVersionUID = 1L;
	private String value;

	public StringProp() {
	}

	public StringProp(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
