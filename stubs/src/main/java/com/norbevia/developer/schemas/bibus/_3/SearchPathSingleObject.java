// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.io.Serializable;

/** A search path of the content store, e.g. /content//package. */
public class SearchPathSingleObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String _value;

	public SearchPathSingleObject() {
	}

	public SearchPathSingleObject(String value) {
		this._value = value;
	}

	public String get_value() {
		return _value;
	}

	public void set_value(String value) {
		this._value = value;
	}
}
