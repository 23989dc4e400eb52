/*
 * Carries two numbered sets of id, ordinal and last update value (id1, ordinal1, lastUpdateDate1
 * and the same with 2) as public fields only; with no accessors, callers and Jackson use these
 * fields directly.
 */
package com.ibm.ioc.filter;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SwapOrdinals data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SwapOrdinals extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public Integer id1;
	public Integer id2;
	public Integer ordinal1;
	public Integer ordinal2;
	public Long lastUpdateDate1;
	public Long lastUpdateDate2;
}
