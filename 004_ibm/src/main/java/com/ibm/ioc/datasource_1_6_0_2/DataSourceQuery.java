package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.ioc.rest.DataImpl;

/**
 * Query of data sources: each criterion set ("true"/"false", or a scope) must match.
 */
public class DataSourceQuery extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public String scope;

	public String boundary;

	public String correlation;

	public String report;
}
