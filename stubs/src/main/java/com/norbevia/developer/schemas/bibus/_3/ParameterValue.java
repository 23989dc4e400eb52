// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** The values given to one report parameter. */
public class ParameterValue implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private ParmValueItem[] value;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ParmValueItem[] getValue() {
		return value;
	}
	public void setValue(ParmValueItem[] value) {
		this.value = value;
	}
}
