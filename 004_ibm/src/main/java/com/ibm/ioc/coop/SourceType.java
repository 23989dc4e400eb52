/*
 * Pairs a numeric source id with its name for JSON binding; Jackson skips unknown properties.
 */
package com.ibm.ioc.coop;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SourceType data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SourceType extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/**
	 * Has no accessor pair, so Jackson binds it through the public field; it is 0 when absent.
	 */
	public int sourceId;
	public String sourceName;

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
}
