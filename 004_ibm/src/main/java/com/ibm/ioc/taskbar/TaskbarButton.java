package com.ibm.ioc.taskbar;

import com.ibm.ioc.i18n.Resource;
import com.ibm.ioc.i18n.ResourceCollection;
import com.ibm.ioc.rest.IData;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This represents a Taskbar Button
 */
public class TaskbarButton implements IData, Serializable {
	/**
	 * Changing this value makes previously serialized TaskbarButton instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Org\n\n5725-D69\n\n"
			+ "(C) Copyright Example Org. 2011, 2014  All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Example Org.\n\n";

	/** The taskbar button identifier. */
	public Integer id;

	/**
	 * The name of this Taskbar button
	 */
	public String buttonName;

	/**
	 * The label of this Taskbar button
	 */
	public String label;

	/**
	 * The localized label of this Taskbar button
	 */
	public String i18nLabel;

	/**
	 * The resource collection.
	 */
	protected ResourceCollection i18nLabelResources;

	/** The path location. */
	public String pathLocation;

	/** The path name. */
	public String pathName;

	/** The module name. */
	public String moduleName;

	/** The ordinal. */
	public Integer ordinal;

	/** The dark icon. */
	public String darkIcon;

	/** The dark icon rtl. */
	public String darkIconRtl;

	/** The grey icon. */
	public String greyIcon;

	/** The grey icon rtl. */
	public String greyIconRtl;

	/** The global name. */
	public String globalName;

	/**
	 * This is a set with the authorization groups allowed to see this button.
	 */
	protected Set<String> authorizations = new HashSet<String>();

	/**
	 * A TaskbarButton object has a collection of resources for i18n.
	 */
	public TaskbarButton() {
		// Created here so getI18nLabelResources and addI18nLabelResource can be used on a new
		// button without a null check.
		this.i18nLabelResources = new ResourceCollection();
	}

	/**
	 * @return the authorizations
	 */
	public Set<String> getAuthorizations() {
		// Returns the live set, not a copy. Changes made through it alter this button's equals and
		// hashCode.
		return authorizations;
	}

	/**
	 * @param authorizations
	 *            the authorizations to set
	 */
	public void setAuthorizations(Set<String> authorizations) {
		// Copies the entries into this button's own set, so later changes to the caller's set do
		// not affect it. A null argument leaves the set empty, and duplicates collapse because it
		// is a HashSet.
		this.authorizations.clear();
		if (authorizations != null) {
			this.authorizations.addAll(authorizations);
		}
	}

	/**
	 * @param authorization the authorization to add
	 */
	public void addAuthorization(String authorization) {
		// A null authorization is ignored, so the set never holds null through this method.
		if (authorization != null) {
			this.authorizations.add(authorization);
		}
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the buttonName
	 */
	public String getButtonName() {
		return buttonName;
	}

	/**
	 * @param buttonName the buttonName to set
	 */
	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the i18nLabel
	 */
	public String getI18nLabel() {
		return i18nLabel;
	}

	/**
	 * @param i18nLabel the i18nLabel to set
	 */
	public void setI18nLabel(String i18nLabel) {
		this.i18nLabel = i18nLabel;
	}

	/**
	 * @return the pathLocation
	 */
	public String getPathLocation() {
		return pathLocation;
	}

	/**
	 * @param pathLocation the pathLocation to set
	 */
	public void setPathLocation(String pathLocation) {
		this.pathLocation = pathLocation;
	}

	/**
	 * @return the pathName
	 */
	public String getPathName() {
		return pathName;
	}

	/**
	 * @param pathName the pathName to set
	 */
	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	/**
	 * @return the moduleName
	 */
	public String getModuleName() {
		return moduleName;
	}

	/**
	 * @param moduleName the moduleName to set
	 */
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * @return the ordinal
	 */
	public Integer getOrdinal() {
		return ordinal;
	}

	/**
	 * @param ordinal the ordinal to set
	 */
	public void setOrdinal(Integer ordinal) {
		this.ordinal = ordinal;
	}

	/**
	 * @return the darkIcon
	 */
	public String getDarkIcon() {
		return darkIcon;
	}

	/**
	 * @param darkIcon the darkIcon to set
	 */
	public void setDarkIcon(String darkIcon) {
		this.darkIcon = darkIcon;
	}

	/**
	 * @return the darkIconRtl
	 */
	public String getDarkIconRtl() {
		return darkIconRtl;
	}

	/**
	 * @param darkIconRtl the darkIconRtl to set
	 */
	public void setDarkIconRtl(String darkIconRtl) {
		this.darkIconRtl = darkIconRtl;
	}

	/**
	 * @return the greyIcon
	 */
	public String getGreyIcon() {
		return greyIcon;
	}

	/**
	 * @param greyIcon the greyIcon to set
	 */
	public void setGreyIcon(String greyIcon) {
		this.greyIcon = greyIcon;
	}

	/**
	 * @return the greyIconRtl
	 */
	public String getGreyIconRtl() {
		return greyIconRtl;
	}

	/**
	 * @param greyIconRtl the greyIconRtl to set
	 */
	public void setGreyIconRtl(String greyIconRtl) {
		this.greyIconRtl = greyIconRtl;
	}

	/**
	 * @return the globalName
	 */
	public String getGlobalName() {
		return globalName;
	}

	/**
	 * @param globalName the globalName to set
	 */
	public void setGlobalName(String globalName) {
		this.globalName = globalName;
	}

	/**
	 * @return the i18nLabelResources
	 */
	public ResourceCollection getI18nLabelResources() {
		return i18nLabelResources;
	}

	/**
	 * @param i18nLabelResources the i18nLabelResources to set
	 */
	public void setI18nLabelResources(ResourceCollection i18nLabelResources) {
		// The current collection's resources are cleared before any replacement. Anyone still
		// holding the old collection sees it emptied. With a null argument the existing, now
		// empty, collection is kept. With a non-null argument the caller's collection object
		// itself becomes this button's collection.
		this.i18nLabelResources.getResources().clear();
		if (i18nLabelResources != null) {
			this.i18nLabelResources = i18nLabelResources;
		}
	}

	/**
	 * @param resource the resource to add
	 */
	public void addI18nLabelResource(Resource resource) {
		// A null resource is ignored.
		if (resource != null) {
			this.i18nLabelResources.addResource(resource);
		}
	}

	/**
	 * Every field compared in equals is hashed here, including the mutable authorizations set and
	 * i18nLabelResources. Adding or removing a field means changing both methods together. The
	 * hash changes when those members change, so a button must not be mutated while it is a key in
	 * a hash-based collection.
	 */
	@Override
	public int hashCode() {
		// Standard 31-multiplier fold. Each step is result = 31 * result + fieldHash, and the int
		// arithmetic wraps silently on overflow.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((authorizations == null) ? 0
						: authorizations.hashCode());
		result = prime * result + ((buttonName == null) ? 0 : buttonName.hashCode());
		result = prime * result + ((darkIcon == null) ? 0 : darkIcon.hashCode());
		result = prime * result + ((darkIconRtl == null) ? 0 : darkIconRtl.hashCode());
		result = prime * result + ((globalName == null) ? 0 : globalName.hashCode());
		result = prime * result + ((greyIcon == null) ? 0 : greyIcon.hashCode());
		result = prime * result + ((greyIconRtl == null) ? 0 : greyIconRtl.hashCode());
		result = prime * result + ((i18nLabel == null) ? 0 : i18nLabel.hashCode());
		result = prime
				* result
				+ ((i18nLabelResources == null) ? 0
						: i18nLabelResources.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		result = prime * result + ((moduleName == null) ? 0 : moduleName.hashCode());
		result = prime * result + ((ordinal == null) ? 0 : ordinal.hashCode());
		result = prime * result + ((pathLocation == null) ? 0 : pathLocation.hashCode());
		result = prime * result + ((pathName == null) ? 0 : pathName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so an instance of a subclass is never equal to a plain
		// TaskbarButton, and vice versa.
		if (getClass() != obj.getClass())
			return false;
		TaskbarButton other = (TaskbarButton) obj;
		// A null field equals only a null field on the other side. The same pattern repeats for
		// every field below.
		if (authorizations == null) {
			if (other.authorizations != null)
				return false;
		} else if (!authorizations.equals(other.authorizations))
			return false;
		if (buttonName == null) {
			if (other.buttonName != null)
				return false;
		} else if (!buttonName.equals(other.buttonName))
			return false;
		if (darkIcon == null) {
			if (other.darkIcon != null)
				return false;
		} else if (!darkIcon.equals(other.darkIcon))
			return false;
		if (darkIconRtl == null) {
			if (other.darkIconRtl != null)
				return false;
		} else if (!darkIconRtl.equals(other.darkIconRtl))
			return false;
		if (globalName == null) {
			if (other.globalName != null)
				return false;
		} else if (!globalName.equals(other.globalName))
			return false;
		if (greyIcon == null) {
			if (other.greyIcon != null)
				return false;
		} else if (!greyIcon.equals(other.greyIcon))
			return false;
		if (greyIconRtl == null) {
			if (other.greyIconRtl != null)
				return false;
		} else if (!greyIconRtl.equals(other.greyIconRtl))
			return false;
		if (i18nLabel == null) {
			if (other.i18nLabel != null)
				return false;
		} else if (!i18nLabel.equals(other.i18nLabel))
			return false;
		if (i18nLabelResources == null) {
			if (other.i18nLabelResources != null)
				return false;
		} else if (!i18nLabelResources.equals(other.i18nLabelResources))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (label == null) {
			if (other.label != null)
				return false;
		} else if (!label.equals(other.label))
			return false;
		if (moduleName == null) {
			if (other.moduleName != null)
				return false;
		} else if (!moduleName.equals(other.moduleName))
			return false;
		if (ordinal == null) {
			if (other.ordinal != null)
				return false;
		} else if (!ordinal.equals(other.ordinal))
			return false;
		if (pathLocation == null) {
			if (other.pathLocation != null)
				return false;
		} else if (!pathLocation.equals(other.pathLocation))
			return false;
		if (pathName == null) {
			if (other.pathName != null)
				return false;
		} else if (!pathName.equals(other.pathName))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Includes the resource collection and the authorization set, so the output grows with
		// their size.
		return new StringBuilder("TaskbarButton [id=").append(this.id)
				.append(", buttonName=").append(this.buttonName)
				.append(", label=").append(this.label)
				.append(", i18nLabel=").append(this.i18nLabel)
				.append(", i18nLabelResources=").append(this.i18nLabelResources)
				.append(", pathLocation=").append(this.pathLocation)
				.append(", pathName=").append(this.pathName)
				.append(", moduleName=").append(this.moduleName)
				.append(", ordinal=").append(this.ordinal)
				.append(", darkIcon=").append(this.darkIcon)
				.append(", darkIconRtl=").append(this.darkIconRtl)
				.append(", greyIcon=").append(this.greyIcon)
				.append(", greyIconRtl=").append(this.greyIconRtl)
				.append(", globalName=").append(this.globalName)
				.append(", authorizations=").append(this.authorizations)
				.append("]").toString();
	}
}
