package com.ibm.ioc.ask.dataStore.entity;

import java.io.Serializable;

/**
 * Stored form of a link between two nodes of a sequence.
 */
public class NodeLink extends com.ibm.ioc.ask.client.entity.NodeLink implements
Serializable {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
}
