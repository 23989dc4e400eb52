package com.ibm.ioc.ask.analyticEngine;

/**
 * Data transformer of the asset score extension: its input comes from the database, not from the
 * uploaded files, so it holds no state of its own.
 */
public class CustomDataTransformer {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Works\n\n5725-W39\n\n(C) Copyright Acme Works 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.\n\n"; //$NON-NLS-1$ 
}
