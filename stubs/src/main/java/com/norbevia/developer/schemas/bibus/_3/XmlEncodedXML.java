// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

import java.io.Serializable;

/** An XML document passed as text. */
public class XmlEncodedXML implements Serializable {
	private static final long serialVersionUID = 1L;
	private String _value;

	public XmlEncodedXML() {
	}

	public XmlEncodedXML(String value) {
		this._value = value;
	}

	public String get_value() {
		return _value;
	}

	public String toString() {
		return _value;
	}
}
