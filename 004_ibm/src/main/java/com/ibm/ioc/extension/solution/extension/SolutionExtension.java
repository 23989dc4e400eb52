/*
 * Holds an extension record tied to a solution: it adds an associated id and an extension id to
 * the inherited Extension fields and gives the type value equality. hashCode and equals both defer
 * to the superclass first, then fold in the same inherited getters plus the two local fields. Two
 * instances are equal only when the superclass agrees and every listed field matches, with null
 * matching only null. toString renders the inherited fields with the associated id and solution
 * type.
 */
package com.ibm.ioc.extension.solution.extension;

import com.ibm.ioc.extension.Extension;

/**
 * The data service uses this both as a stored row and as a query object; which of extensionId,
 * typeId, associatedId and solutionType are set picks the lookup it runs.
 */
public class SolutionExtension extends Extension {

	private static final long serialVersionUID = 1L;
	/**
	 * Id of the solution item this mapping is attached to; together with the solution type it
	 * selects mappings, and create rejects a body where it is null.
	 */
	private Integer associatedId;
	/**
	 * Id of the Extension this row points at; create looks it up through ExtensionDataService and
	 * answers with a bad request when no such extension exists.
	 */
	private Integer extensionId;

	public Integer getAssociatedId() {
		return associatedId;
	}

	public void setAssociatedId(Integer associatedId) {
		this.associatedId = associatedId;
	}

	public Integer getExtensionId() {
		return extensionId;
	}

	public void setExtensionId(Integer extensionId) {
		this.extensionId = extensionId;
	}

	@Override
	public int hashCode() {
		// Each step multiplies the running value by 31 and adds the field's hash (0 for null), so
		// field order changes the result; e.g. a running value of 1 and a name hash of 5 give
		// 31*1+5 = 36.
		final int prime = 31;
		// Seeding with super.hashCode keeps the hash in step with equals, which also requires
		// super.equals to pass.
		int result = super.hashCode();
		result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
		result = prime * result + ((getLabel() == null) ? 0 : getLabel().hashCode());
		result = prime * result + ((getDescription() == null) ? 0 : getDescription().hashCode());
		result = prime * result + ((getTypeId() == null) ? 0 : getTypeId().hashCode());
		result = prime * result + ((getDefaultExtension() == null) ? 0 : getDefaultExtension().hashCode());
		result = prime * result + ((getReadOnly() == null) ? 0 : getReadOnly().hashCode());
		result = prime * result + ((getMultiple() == null) ? 0 : getMultiple().hashCode());
		result = prime * result + ((getWrite() == null) ? 0 : getWrite().hashCode());
		result = prime * result + ((getPathLocation() == null) ? 0 : getPathLocation().hashCode());
		result = prime * result + ((getPathName() == null) ? 0 : getPathName().hashCode());
		result = prime * result + ((getModule() == null) ? 0 : getModule().hashCode());
		result = prime * result + ((associatedId == null) ? 0 : associatedId.hashCode());
		result = prime * result + ((getSolutionType() == null) ? 0 : getSolutionType().hashCode());
		result = prime * result + ((extensionId == null) ? 0 : extensionId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The superclass decides first; the fields below are compared only when it has already
		// agreed.
		if (!super.equals(obj))
			return false;
		// Exact class comparison rather than instanceof, so an instance of a subclass never equals
		// a SolutionExtension.
		if (getClass() != obj.getClass())
			return false;
		SolutionExtension other = (SolutionExtension) obj;
		// Every field uses the same null-safe pattern: null equals only null, otherwise this
		// side's equals() decides.
		if (getName() == null) {
			if (other.getName() != null)
				return false;
		} else if (!getName().equals(other.getName()))
			return false;
		if (getLabel() == null) {
			if (other.getLabel() != null)
				return false;
		} else if (!getLabel().equals(other.getLabel()))
			return false;
		if (getDescription() == null) {
			if (other.getDescription() != null)
				return false;
		} else if (!getDescription().equals(other.getDescription()))
			return false;
		if (getTypeId() == null) {
			if (other.getTypeId() != null)
				return false;
		} else if (!getTypeId().equals(other.getTypeId()))
			return false;
		if (getDefaultExtension() == null) {
			if (other.getDefaultExtension() != null)
				return false;
		} else if (!getDefaultExtension().equals(other.getDefaultExtension()))
			return false;
		if (getReadOnly() == null) {
			if (other.getReadOnly() != null)
				return false;
		} else if (!getReadOnly().equals(other.getReadOnly()))
			return false;
		if (getMultiple() == null) {
			if (other.getMultiple() != null)
				return false;
		} else if (!getMultiple().equals(other.getMultiple()))
			return false;
		if (getWrite() == null) {
			if (other.getWrite() != null)
				return false;
		} else if (!getWrite().equals(other.getWrite()))
			return false;
		if (getPathLocation() == null) {
			if (other.getPathLocation() != null)
				return false;
		} else if (!getPathLocation().equals(other.getPathLocation()))
			return false;
		if (getPathName() == null) {
			if (other.getPathName() != null)
				return false;
		} else if (!getPathName().equals(other.getPathName()))
			return false;
		if (getModule() == null) {
			if (other.getModule() != null)
				return false;
		} else if (!getModule().equals(other.getModule()))
			return false;
		// The two fields declared in this class are read directly rather than through getters.
		if (associatedId == null) {
			if (other.associatedId != null)
				return false;
		} else if (!associatedId.equals(other.associatedId))
			return false;
		if (getSolutionType() == null) {
			if (other.getSolutionType() != null)
				return false;
		} else if (!getSolutionType().equals(other.getSolutionType()))
			return false;
		if (extensionId == null) {
			if (other.extensionId != null)
				return false;
		} else if (!extensionId.equals(other.extensionId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// This text is what the data service writes in its result= trace lines.
		return "Extension [name=" + getName() + ", label=" + getLabel() + ", description=" + getDescription()
				+ ",typeId=" + getTypeId() + ", disabled=" + getDefaultExtension() + ", defaultExtension="
				+ getDefaultExtension() + ", readOnly=" + getReadOnly() + ", multiple=" + getMultiple() + ", write=" + getWrite()
				+ ", pathLocation=" + getPathLocation() + ", pathName=" + getPathName() + ", module=" + getModule()
				+ ", AssociatedId=" + associatedId + " , SolutionType =" + getSolutionType() + "]";
	}
}
