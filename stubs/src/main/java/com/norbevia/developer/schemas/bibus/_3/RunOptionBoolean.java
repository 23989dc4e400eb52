// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** A run option whose value is a flag. */
public class RunOptionBoolean extends RunOption {
	private static final long serialVersionUID = 1L;
	private boolean value;
	public void setValue(boolean value) {
		this.value = value;
	}
}
