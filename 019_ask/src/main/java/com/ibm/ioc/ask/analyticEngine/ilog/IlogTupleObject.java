package com.ibm.ioc.ask.analyticEngine.ilog;

import java.util.LinkedHashMap;

/**
 * One tuple read from an XML data file: the name of its OPL element and its field values by
 * field name, in document order.
 */
public class IlogTupleObject {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private String tupleName;
	private LinkedHashMap<String, String> tupleValues = new LinkedHashMap<String, String>();

	public String getTupleName() {
		return tupleName;
	}

	public void setTupleName(String tupleName) {
		this.tupleName = tupleName;
	}

	public LinkedHashMap<String, String> getTupleValues() {
		return tupleValues;
	}
}
