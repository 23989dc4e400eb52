// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** Encodings of attached outputs. */
public enum EncodingEnum {
	MIME, MTOM
}
