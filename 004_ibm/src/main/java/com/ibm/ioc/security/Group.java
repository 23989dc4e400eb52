package com.ibm.ioc.security;

import com.ibm.ioc.rest.DataImpl;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A portal group, known by its common name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Group extends DataImpl {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT =
			  "\n\nLicensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public String name;

	public Group() {
	}

	/** The group's name, as the notification service reads it. */
	public String name() {
		return name;
	}

	/** Two groups are the same when their name is. */
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return name == null ? ((Group) obj).name == null : name.equals(((Group) obj).name);
	}

	public String toString() {
		return "Group [name=" + name + "]";
	}
}
