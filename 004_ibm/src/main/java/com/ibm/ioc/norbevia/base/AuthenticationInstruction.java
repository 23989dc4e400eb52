/*
 * Holds the three logon values and turns them into a credential XML document wrapped in
 * XmlEncodedXML, escaping each value as element text.
 */
package com.ibm.ioc.norbevia.base;

import com.norbevia.developer.schemas.bibus._3.XmlEncodedXML;

/**
 * The credentials a logon to the BI server gives: namespace, user name and password.
 */
public class AuthenticationInstruction {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-D69\n\n(C) Copyright Sample Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	private final String namespace;
	private final String username;
	/**
	 * Has no getter; the password leaves the object only through toXML.
	 */
	private final String password;

	public AuthenticationInstruction(String namespace, String username, String password) {
		this.namespace = namespace;
		this.username = username;
		this.password = password;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getUsername() {
		return username;
	}

	/** @return the credential document of the logon */
	public XmlEncodedXML toXML() {
		// Elements come in a fixed order: namespace, username, password.
		StringBuilder sb = new StringBuilder("<credential>");
		sb.append("<namespace>").append(escape(namespace)).append("</namespace>");
		sb.append("<username>").append(escape(username)).append("</username>");
		sb.append("<password>").append(escape(password)).append("</password>");
		sb.append("</credential>");
		return new XmlEncodedXML(sb.toString());
	}

	/**
	 * Replaces ampersands first so the entities added next are not escaped again: a<b&c becomes
	 * a&lt;b&amp;c. A null value becomes an empty element.
	 */
	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
