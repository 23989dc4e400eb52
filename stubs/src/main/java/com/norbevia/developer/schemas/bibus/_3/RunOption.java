// Stand-in for the BI server SDK (bibus web service client); see BiServer for the server side.
package com.norbevia.developer.schemas.bibus._3;

/** An option of a report run. */
public abstract class RunOption extends Option {
	private static final long serialVersionUID = 1L;
	private RunOptionEnum name;
	public RunOptionEnum getName() {
		return name;
	}
	public void setName(RunOptionEnum name) {
		this.name = name;
	}
}
