package com.ibm.ioc.ask.client.entity;

import java.io.Serializable;

/**
 * The Nodes of a sequence as the sequence editor sends them (an items array).
 */
public class NodesStore implements Serializable {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    private Node[] items = new Node[0];

    public Node[] getItems() {
        return items;
    }
    public void setItems(Node[] items) {
        this.items = items;
    }
}
