/*
 * Describes an extension as private fields with getters and setters that Jackson binds by property
 * name, ignoring unknown JSON properties. Its natural order sorts extensions by localized label,
 * case-insensitively, and then by the inherited id, so Collections.sort and sorted collections use
 * that order.
 */
package com.ibm.ioc.extension;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Extension data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Extension extends DataImpl implements Comparable<Extension> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	private String name;
	private String label;
	private String i18nLabel;
	private String description;
	private String i18nDescription;
	private String module;
	private String pathLocation;
	private String pathName;
	private String solutionType;
	/**
	 * The Integer fields stay null when the JSON omits them; unboxing one into an int throws
	 * NullPointerException, so callers check for null first.
	 */
	private Integer typeId;
	private Integer defaultExtension;
	private Integer readOnly;
	private Integer multiple;
	private Integer write;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getI18nDescription() {
		return i18nDescription;
	}

	public void setI18nDescription(String i18nDescription) {
		this.i18nDescription = i18nDescription;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getPathLocation() {
		return pathLocation;
	}

	public void setPathLocation(String pathLocation) {
		this.pathLocation = pathLocation;
	}

	public String getPathName() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	public String getSolutionType() {
		return solutionType;
	}

	public void setSolutionType(String solutionType) {
		this.solutionType = solutionType;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public Integer getDefaultExtension() {
		return defaultExtension;
	}

	public void setDefaultExtension(Integer defaultExtension) {
		this.defaultExtension = defaultExtension;
	}

	public Integer getReadOnly() {
		return readOnly;
	}

	public void setReadOnly(Integer readOnly) {
		this.readOnly = readOnly;
	}

	public Integer getMultiple() {
		return multiple;
	}

	public void setMultiple(Integer multiple) {
		this.multiple = multiple;
	}

	public Integer getWrite() {
		return write;
	}

	public void setWrite(Integer write) {
		this.write = write;
	}

	/**
	 * Natural order: by localized label (null first), then by id.
	 */
	public int compareTo(Extension o) {
		// o must not be null: its label is read without a check, so a null argument throws
		// NullPointerException.
		String a = getI18nLabel();
		String b = o.getI18nLabel();
		// Runs when the labels differ, including when one is null: null sorts first, e.g. null
		// against "Map" gives -1, and "Alerts" against "map" gives a negative value from
		// compareToIgnoreCase.
		if (a == null ? b != null : !a.equals(b)) return a == null ? -1 : b == null ? 1 : a.compareToIgnoreCase(b);
		// Reached only with equal or both-null labels; a null id sorts before any id and two null
		// ids compare as 0, so a TreeSet counts such extensions as duplicates and keeps only one.
		if (getId() == null || o.getId() == null) return getId() == null ? (o.getId() == null ? 0 : -1) : 1;
		return getId().compareTo(o.getId());
	}
}
