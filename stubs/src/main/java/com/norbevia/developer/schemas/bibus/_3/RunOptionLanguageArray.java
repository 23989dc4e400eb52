// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A run option whose value is a list of locales. */
public class RunOptionLanguageArray extends RunOption {
	private static final long serialVersionUID = 1L;
	private String[] value;
	public void setValue(String[] value) {
		this.value = value;
	}
}
