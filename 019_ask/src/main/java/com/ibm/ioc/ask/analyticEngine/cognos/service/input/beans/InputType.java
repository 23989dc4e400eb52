/*
 * Lists the two input formats that InputUtil.getInput accepts.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans;

public enum InputType {
	
	JSON,
	String;

}
