/*
 * Holds the values of one login session: an encoded credential string, a session id and a token.
 * The object is serializable and compares by value. The fields are public, and the accessors only
 * read or write them. equals and hashCode use all three fields, so two instances with the same
 * values count as one, for example as map keys.
 */
package com.ibm.ioc.http_2;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;

public class Credentials implements IData, Serializable {

	private static final long serialVersionUID = 5609338992498381518L;
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Holdings\n\n5725-D69\n\n(C) Copyright Sample Holdings 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Holdings\n\n";

	/**
	 * base64Credentials has no getter or setter, so callers reach it only through the field.
	 */
	public String base64Credentials;
	public String jsessionId;
	public String ltpaToken;

	public String getJsessionId() {
		return jsessionId;
	}

	public void setJsessionId(String jsessionId) {
		this.jsessionId = jsessionId;
	}

	/**
	 * This pair and getLtpaToken/setLtpaToken read and write the same ltpaToken field, so either
	 * spelling works.
	 */
	public String getltpaToken() {
		return ltpaToken;
	}

	public void setltpaToken(String ltpaToken) {
		this.ltpaToken = ltpaToken;
	}

	public String getLtpaToken() {
		return ltpaToken;
	}

	public void setLtpaToken(String ltpaToken) {
		this.ltpaToken = ltpaToken;
	}

	/**
	 * Folds all three fields in the same order that equals checks them, counting null as 0, so
	 * equal objects hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((base64Credentials == null) ? 0 : base64Credentials.hashCode());
		result = prime * result
				+ ((jsessionId == null) ? 0 : jsessionId.hashCode());
		result = prime * result + ((ltpaToken == null) ? 0 : ltpaToken.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a Credentials.
		if (getClass() != obj.getClass())
			return false;
		Credentials other = (Credentials) obj;
		if (base64Credentials == null) {
			if (other.base64Credentials != null)
				return false;
		} else if (!base64Credentials.equals(other.base64Credentials))
			return false;
		if (jsessionId == null) {
			if (other.jsessionId != null)
				return false;
		} else if (!jsessionId.equals(other.jsessionId))
			return false;
		if (ltpaToken == null) {
			if (other.ltpaToken != null)
				return false;
		} else if (!ltpaToken.equals(other.ltpaToken))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints each field as it is, with null shown as "null", under the label Login.
		builder.append("Login [base64Credentials=").append(base64Credentials)
				.append(", jsessionId=").append(jsessionId).append(", ltpaToken=")
				.append(ltpaToken).append("]");
		return builder.toString();
	}
}
