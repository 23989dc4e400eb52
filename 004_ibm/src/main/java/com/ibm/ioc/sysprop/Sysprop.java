/*
 * Holds one system property row: a named value within a group, with description fields, on top of
 * the id and lastUpdateDate it inherits from DataImpl. Jackson fills it through the public fields
 * or setters and skips any JSON property it does not know.
 */
package com.ibm.ioc.sysprop;

import com.ibm.icu.text.MessageFormat;
import com.ibm.ioc.rest.DataImpl;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A system property (row of IOC.SYSPROP): a named value in a group.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Sysprop extends DataImpl {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT =
			  "\n\nLicensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public String group;
	public String name;
	public String value;
	public String description;
	public String i18nDescription;

	/**
	 * Creates an empty property; every field stays null until it is set.
	 */
	public Sysprop() {
	}

	/**
	 * Formats through ICU MessageFormat, so placeholder {0} takes id and {5} takes the inherited
	 * lastUpdateDate; i18nDescription is not printed.
	 */
	public String toString() {
		return MessageFormat.format("Sysprop [id={0}, group={1}, name={2}, value={3}, description={4}, lastUpdateDate={5}]",
				new Object[] { id, group, name, value, description, lastUpdateDate });
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
