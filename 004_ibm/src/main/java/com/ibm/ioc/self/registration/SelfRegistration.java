/*
 * Carries the data of one self registration request as a plain serializable holder. It implements
 * IData directly rather than extending DataImpl, so it has no id, update date or message list.
 * Because equals is not overridden, two requests are equal only when they are the same instance.
 * The fields are public, and the getters and setters only read and write them.
 */
package com.ibm.ioc.self.registration;

import com.ibm.ioc.rest.IData;

/**
 * A self registration request (row of IOC.SelfRegistration) waiting for its activation by mail.
 */
public class SelfRegistration implements IData {
	/**
	 * A fixed serialVersionUID keeps serialized requests readable across recompiles while the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n"
			+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public String firstName;
	public String lastName;
	public String city;
	public String country;
	public String preferredLanguage;
	public String email;
	/**
	 * The password is held as an ordinary String in a public field, readable through getPassword
	 * like any other field.
	 */
	public String password;
	public String username;
	/**
	 * uniqueid is stored separately from username; nothing in this class derives one from the
	 * other.
	 */
	public String uniqueid;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPreferredLanguage() {
		return preferredLanguage;
	}

	public void setPreferredLanguage(String preferredLanguage) {
		this.preferredLanguage = preferredLanguage;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUniqueid() {
		return uniqueid;
	}

	public void setUniqueid(String uniqueid) {
		this.uniqueid = uniqueid;
	}


	/**
	 * password is the one field this text leaves out, so printing or logging the object does not
	 * include it.
	 */
	public String toString() {
		return "SelfRegistration [" + "firstName=" + firstName + ", " + "lastName=" + lastName + ", " + "city=" + city + ", " + "country=" + country + ", " + "preferredLanguage=" + preferredLanguage + ", " + "email=" + email + ", " + "username=" + username + ", " + "uniqueid=" + uniqueid + "]";
	}
}
