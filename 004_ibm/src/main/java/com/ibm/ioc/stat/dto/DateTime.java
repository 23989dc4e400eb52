package com.ibm.ioc.stat.dto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.DateFormat;

/**
 * A timestamp as milliseconds (value) and as text for the user (formatted with the user's locale
 * and timezone).
 */
public class DateTime implements Serializable {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final long serialVersionUID = 1L;

	public long value;
	public String formatted;

	public DateTime(Timestamp timestamp, DateFormat formatter) {
		this.value = timestamp.getTime();
		this.formatted = formatter == null ? timestamp.toString() : formatter.format(timestamp);
	}

	public String toString() {
		return formatted;
	}
}
