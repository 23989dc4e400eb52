/*
 * Describes one extension entry of a data source as public fields that Jackson binds under their
 * own names, ignoring unknown JSON properties.
 */
package com.ibm.ioc.datasource;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Extension data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Extension extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String associated;

	public int extensionId;

	public boolean disabled;

	public String i18nLabel;

	public String label;

	public String module;

	public boolean multiple;

	public String name;

	public String pathLocation;

	public String pathName;

	public String service;

	/**
	 * Bound from the enum constant name, e.g. "VIEW"; by default Jackson rejects a value that
	 * matches no constant.
	 */
	public Type type;

	public static enum Type {
		CUSTOM, ACTION, VIEW, PREVIEW_CONTENT_TYPE
	}
}
