/*
 * Holds one informational attribute of a data layer for JSON binding, tied to its layer by
 * layerId. Jackson skips unknown properties. The constructor starts the inherited id at 0.
 */
package com.ibm.ioc.coop;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * InfoAttribute data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InfoAttribute extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an unassigned layer stays null.
	 */
	public Integer layerId;
	public String attributeName;
	public String displayName;
	/**
	 * A primitive, so it reads false when the JSON leaves it out.
	 */
	public boolean distribution;

	/**
	 * A new attribute has id 0 until it is stored: CoopJdbcUtils.updateDataLayer stores the attributes of a layer anew.
	 */
	public InfoAttribute() {
		// Writes the id field that this class inherits from DataImpl, so it is 0 before any JSON
		// value is bound.
		id = 0;
	}

	public Integer getLayerId() {
		return layerId;
	}

	public void setLayerId(Integer layerId) {
		this.layerId = layerId;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isDistribution() {
		return distribution;
	}

	public void setDistribution(boolean distribution) {
		this.distribution = distribution;
	}
}
