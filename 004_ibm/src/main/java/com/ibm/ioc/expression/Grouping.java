/*
 * Groups a set of conditions under a uid, a type and a parent id, exposed both as public fields
 * and as matching getters and setters, which Jackson treats as one property each.
 */
package com.ibm.ioc.expression;

import java.util.Set;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Grouping data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Grouping {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	public String uid;
	public String type;
	/**
	 * Reads as 0 when absent from the JSON.
	 */
	public int parentID;
	/**
	 * Condition does not override equals or hashCode, so this set keeps conditions by identity and
	 * two with equal fields both stay in it.
	 */
	public Set<Condition> conditions;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getParentID() {
		return parentID;
	}

	public void setParentID(int parentID) {
		this.parentID = parentID;
	}

	public Set<Condition> getConditions() {
		return conditions;
	}

	public void setConditions(Set<Condition> conditions) {
		this.conditions = conditions;
	}
}
