/*
 * Holds three public string fields, base64Credentials, jsessionId and ltpaToken, as a serializable
 * IData value. Equality and hashing cover all three fields and treat two nulls as equal, so an
 * instance stays findable as a map key only while none of its fields change.
 */
package com.ibm.ioc.http;

import com.ibm.ioc.rest.IData;

import java.io.Serializable;

public class Credentials implements IData, Serializable {
	/**
	 * Fixed serial version, so changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 5609338992498381518L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n" + "(C) Copyright Example Vendor Inc. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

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
	 * Lower-case twin of getLtpaToken; both accessor pairs read and write the same ltpaToken
	 * field.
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

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field adds 0, so an all-null instance hashes to 31*(31*(31*1+0)+0)+0 = 29791.
		result = prime * result + ((base64Credentials == null) ? 0 : base64Credentials.hashCode());
		result = prime * result + ((jsessionId == null) ? 0 : jsessionId.hashCode());
		result = prime * result + ((ltpaToken == null) ? 0 : ltpaToken.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means a subclass instance never equals a plain Credentials,
		// keeping equals symmetric.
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
		return "Login [base64Credentials=" + base64Credentials + ", jsessionId=" + jsessionId + ", ltpaToken=" + ltpaToken + "]";
	}
}
