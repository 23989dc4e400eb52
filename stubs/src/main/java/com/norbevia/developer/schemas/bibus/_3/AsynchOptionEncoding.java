// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** The attachment encoding option. */
public class AsynchOptionEncoding extends AsynchOption {
	private static final long serialVersionUID = 1L;
	private EncodingEnum value;
	public EncodingEnum getValue() {
		return value;
	}
	public void setValue(EncodingEnum value) {
		this.value = value;
	}
}
