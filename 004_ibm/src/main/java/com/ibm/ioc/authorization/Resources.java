/*
 * Holds a named resource and its access grants for JSON binding. Jackson fills the public fields
 * or the accessor pairs and skips unknown properties, so extra keys in a payload do not make the
 * mapping fail.
 */
package com.ibm.ioc.authorization;

import com.ibm.ioc.rest.DataImpl;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Resources data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resources extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String displayName;
	public String resourceName;
	public String resourceType;
	/**
	 * Has no getter or setter, so Jackson binds it through the public field; it is null when the
	 * JSON has no such key.
	 */
	public List<ResourceAccess> resourceAccess;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
}
