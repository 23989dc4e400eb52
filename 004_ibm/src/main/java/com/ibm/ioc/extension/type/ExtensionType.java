/*
 * Describes an extension type (label, type, parent id and configuration extension id) as private
 * fields with getters and setters that Jackson binds by property name. Its natural order compares
 * the localized label first, case-insensitively, and then the inherited id.
 */
package com.ibm.ioc.extension.type;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ExtensionType data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtensionType extends DataImpl implements Comparable<ExtensionType> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	private String label;
	private String i18nLabel;
	private String type;
	/**
	 * These Integer ids stay null when the JSON omits them; unboxing null throws
	 * NullPointerException.
	 */
	private Integer parentId;
	private Integer configurationExtensionId;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getI18nLabel() {
		return i18nLabel;
	}

	public void setI18nLabel(String i18nLabel) {
		this.i18nLabel = i18nLabel;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getConfigurationExtensionId() {
		return configurationExtensionId;
	}

	public void setConfigurationExtensionId(Integer configurationExtensionId) {
		this.configurationExtensionId = configurationExtensionId;
	}

	/**
	 * Natural order: by localized label (null first), then by id.
	 */
	public int compareTo(ExtensionType o) {
		String a = i18nLabel;
		String b = o.i18nLabel;
		// Reads the other object's i18nLabel field directly, so o must not be null; when the
		// labels differ a null label sorts first, e.g. null against "Zone" gives -1.
		if (a == null ? b != null : !a.equals(b)) return a == null ? -1 : b == null ? 1 : a.compareToIgnoreCase(b);
		// Equal or both-null labels fall through to the id: a null id sorts first, and two null
		// ids give 0.
		if (getId() == null || o.getId() == null) return getId() == null ? (o.getId() == null ? 0 : -1) : 1;
		return getId().compareTo(o.getId());
	}
}
