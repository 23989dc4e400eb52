package com.ibm.ioc.security;

import com.ibm.ioc.rest.DataImpl;
import com.ibm.ioc.rest.IData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A portal user with its profile attributes, its groups and its custom profile attributes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User extends DataImpl {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT =
			  "\n\nLicensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public String uid;
	public String password;
	public String commonName;
	public String firstName;
	public String lastName;
	public String email;
	public String telephoneNumber;
	public String mobile;
	public String jobTitle;
	/** "true" when a photo is stored for the user, else "false"; or the photo itself when asked for */
	public String jpegPhoto;
	public String preferredLanguage;
	public boolean userSpecifiedLanguage;
	public String timeZone;
	public Integer notificationsDisplayLimit;
	public List<IData> groups;
	public List<CustomAttribute> customProfileAttributes;

	public User() {
	}

	public void setGroups(List<IData> groups) {
		this.groups = groups;
	}

	public String getPreferredLanguage() {
		return preferredLanguage;
	}

	public String getName() {
		return uid;
	}

	/**
	 * The profile attributes under the names the portal user management uses.
	 */
	public Map<String, Object> toPumaFriendlyMap() {
		return toPumaFriendlyMap(false);
	}

	/**
	 * @param create true for a new user: the uid is then given apart (it names the user) and is left out
	 */
	public Map<String, Object> toPumaFriendlyMap(boolean create) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (!create)
			put(map, "uid", uid);
		put(map, "cn", commonName);
		put(map, "givenName", firstName);
		put(map, "sn", lastName);
		put(map, "ibm-primaryEmail", email);
		put(map, "telephoneNumber", telephoneNumber);
		put(map, "mobile", mobile);
		put(map, "ibm-jobTitle", jobTitle);
		put(map, "preferredLanguage", preferredLanguage);
		put(map, "ibm-timeZone", timeZone);
		put(map, "notificationsDisplayLimit", notificationsDisplayLimit);
		return map;
	}

	private static void put(Map<String, Object> map, String key, Object value) {
		if (value != null)
			map.put(key, value);
	}

	/** Two users are the same when their uid is. */
	public int hashCode() {
		return uid == null ? 0 : uid.hashCode();
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return uid == null ? ((User) obj).uid == null : uid.equals(((User) obj).uid);
	}

	public String toString() {
		return "User [uid=" + uid + ", commonName=" + commonName + ", firstName=" + firstName + ", lastName=" + lastName
				+ ", email=" + email + ", preferredLanguage=" + preferredLanguage + ", timeZone=" + timeZone
				+ ", groups=" + groups + "]";
	}
}
