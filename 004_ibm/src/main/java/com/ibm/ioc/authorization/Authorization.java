/*
 * JSON-bound grant of access to one resource for one identity, with a flag for write access. Its
 * fields are public as well as reachable through getters and setters, so code may set them either
 * way.
 */
package com.ibm.ioc.authorization;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Authorization data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Authorization extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String identity;
	public String identityType;
	/**
	 * Together with resourceType, this names the single resource the grant covers.
	 */
	public Integer resourceId;
	public String resourceType;
	/**
	 * Boxed, so it is null when unset; unboxing a null value throws NullPointerException.
	 */
	public Boolean writeAccess;

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getIdentityType() {
		return identityType;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

	public Integer getResourceId() {
		return resourceId;
	}

	public void setResourceId(Integer resourceId) {
		this.resourceId = resourceId;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public Boolean getWriteAccess() {
		return writeAccess;
	}

	public void setWriteAccess(Boolean writeAccess) {
		this.writeAccess = writeAccess;
	}
}
