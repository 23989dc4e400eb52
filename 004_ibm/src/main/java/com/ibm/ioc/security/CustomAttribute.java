/*
 * Describes one custom profile attribute together with the value a user holds for it. The id, last
 * update date and messages come from DataImpl. equals and hashCode are not overridden, so two
 * attributes match only when id and lastUpdateDate do, whatever their name or value. The Jackson
 * annotation makes deserialization skip JSON properties with no matching field instead of failing
 * on them.
 */
package com.ibm.ioc.security;

import com.ibm.ioc.rest.DataImpl;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A custom user profile attribute (IOC.PROFILE_ATTRIBUTES_ALL) with the user's value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomAttribute extends DataImpl {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT =
			  "\n\nLicensed Materials - Property of Example Corp\n\n"
			+ "5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public String name;
	public String i18nDescription;
	public String i18nLabel;
	public String i18nContextualHelp;
	public String i18nValidationMessage;
	/**
	 * The required flag is kept as an int, not a boolean, so callers compare it against a number.
	 */
	public int required;
	public String dataType;
	public String displayPane;
	/**
	 * value and defaultValue are separate fields; nothing here falls back from one to the other
	 * when value is null.
	 */
	public String value;
	public String defaultValue;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getI18nDescription() { return i18nDescription; }
	public void setI18nDescription(String i18nDescription) { this.i18nDescription = i18nDescription; }
	public String getI18nLabel() { return i18nLabel; }
	public void setI18nLabel(String i18nLabel) { this.i18nLabel = i18nLabel; }
	public String getI18nContextualHelp() { return i18nContextualHelp; }
	public void setI18nContextualHelp(String i18nContextualHelp) { this.i18nContextualHelp = i18nContextualHelp; }
	public String getI18nValidationMessage() { return i18nValidationMessage; }
	public void setI18nValidationMessage(String i18nValidationMessage) { this.i18nValidationMessage = i18nValidationMessage; }
	public int getRequired() { return required; }
	public void setRequired(int required) { this.required = required; }
	public String getDataType() { return dataType; }
	public void setDataType(String dataType) { this.dataType = dataType; }
	public String getDisplayPane() { return displayPane; }
	public void setDisplayPane(String displayPane) { this.displayPane = displayPane; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getDefaultValue() { return defaultValue; }
	public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }

	/**
	 * id is the inherited DataImpl field, so it prints as null until set. Labels, type and pane
	 * are left out of this text.
	 */
	public String toString() {
		return "CustomAttribute [id=" + id + ", name=" + name + ", value=" + value + "]";
	}
}
