/*
 * Holds the credentials sent with a request: a required user-id and password, an optional
 * operator-id and one open extension element, in that order.
 */
package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authentication", propOrder = { "userId", "password", "operatorId", "any" })
public class Authentication {

	@XmlElement(name = "user-id", required = true)
	protected String userId;
	// The password is a plain String and is marshalled as given; only toString hides it.
	@XmlElement(required = true)
	protected String password;
	@XmlElement(name = "operator-id")
	protected String operatorId;
	@XmlAnyElement(lax = true)
	protected Object any;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String value) {
		this.operatorId = value;
	}

	public Object getAny() {
		return any;
	}

	public void setAny(Object value) {
		this.any = value;
	}

	// A null password still prints as null rather than ****, so a log shows whether a password was
	// set without showing its value.
	@Override
	public String toString() {
		// the password is masked so it never ends up in logs
		return "Authentication [userId=" + userId + ", password=" + (password == null ? null : "****")
				+ ", operatorId=" + operatorId + ", any=" + any + "]";
	}

}
