/*
 * Holds one name and value pair that travels with a CAP event as a custom parameter. Both fields
 * start null, and toString prints them.
 */
package com.ibm.iss.ioc.er.sopba;


/**
 * A named parameter (valueName, value) of a CAP event.
 */
public class CapEventCustomParam {
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private String valueName;
	private String value;

	public String getValueName() {
		return valueName;
	}

	public void setValueName(String valueName) {
		this.valueName = valueName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}


	/**
	 * Its output appears inside CapEventParams.toString, through that class's list of parameters.
	 */
	public String toString() {
		return "CapEventCustomParam [" + "valueName=" + valueName + ", " + "value=" + value + "]";
	}
}
