package com.ibm.ife.framework.common.utils;

/**
 * Client of the framework's REST services. Its callers use the class only as the anchor for
 * loading class path resources such as /service.properties.
 *
 * @ibm-api
 */
public class RestServiceClient {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. All Rights Reserved\n\n"; //$NON-NLS-1$
}
