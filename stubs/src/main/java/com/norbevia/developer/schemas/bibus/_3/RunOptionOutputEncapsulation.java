// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** The output encapsulation run option. */
public class RunOptionOutputEncapsulation extends RunOption {
	private static final long serialVersionUID = 1L;
	private OutputEncapsulationEnum value;
	public void setValue(OutputEncapsulationEnum value) {
		this.value = value;
	}
}
