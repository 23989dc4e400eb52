/*
 * Holds one CAP alert header as public fields with no accessors or checks, so callers read and
 * write the fields directly; toString prints every field in declaration order.
 */
package com.ibm.iss.ioc.er.sopba.model.common.jdbc.dto;

import java.io.Serializable;

/**
 * The header of a stored CAP alert (row of IOC.CAPALERT).
 */
public class CapAlert implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * All fields are public and mutable, and a null field prints as null in toString.
	 */
	public String capalertid;
	public String identifier;
	public String sender;
	/**
	 * java.sql.Timestamp keeps nanoseconds and prints as yyyy-mm-dd hh:mm:ss.fffffffff in
	 * toString.
	 */
	public java.sql.Timestamp sent;
	public String status;
	public String msgtype;
	public String source;
	public String scope;
	public String restriction;
	public String addresses;
	public String note;
	public String references;
	public String incidents;
	public java.sql.Timestamp insertdatetime;
	public String parentreference;


	/**
	 * Concatenates the fields in order; for example, an alert with only capalertid "A1" set prints
	 * CapAlert [capalertid=A1, identifier=null, ...].
	 */
	public String toString() {
		return "CapAlert [" + "capalertid=" + capalertid + ", " + "identifier=" + identifier + ", " + "sender=" + sender + ", " + "sent=" + sent + ", " + "status=" + status + ", " + "msgtype=" + msgtype + ", " + "source=" + source + ", " + "scope=" + scope + ", " + "restriction=" + restriction + ", " + "addresses=" + addresses + ", " + "note=" + note + ", " + "references=" + references + ", " + "incidents=" + incidents + ", " + "insertdatetime=" + insertdatetime + ", " + "parentreference=" + parentreference + "]";
	}
}
