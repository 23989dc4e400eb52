/*
 * Holds a single JSON string for a request. With only a getter, the value is set through the
 * public field, which Jackson also uses when reading JSON; otherwise it stays null.
 */
package com.ibm.ioc.i18n;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ResourceJsonQuery data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceJsonQuery extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String json;

	public String getJson() {
		return json;
	}
}
