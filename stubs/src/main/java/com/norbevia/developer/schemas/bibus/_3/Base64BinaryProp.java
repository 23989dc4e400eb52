// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A binary property of a content store object. */
public class Base64BinaryProp implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private byte[] value;
	public byte[] getValue() {
		return value;
	}
}
