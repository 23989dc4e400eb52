package com.ibm.ioc.ask.client.entity;

import java.io.Serializable;

/**
 * The NodeLinks of a sequence as the sequence editor sends them (an items array).
 */
public class LinksStore implements Serializable {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    private NodeLink[] items = new NodeLink[0];

    public NodeLink[] getItems() {
        return items;
    }
    public void setItems(NodeLink[] items) {
        this.items = items;
    }
}
