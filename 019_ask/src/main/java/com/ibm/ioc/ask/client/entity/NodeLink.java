/*
 * Describes one directed link of a sequence: its own id and its from and to ends, all kept as
 * strings. LinksStore carries these links in its items array.
 */
package com.ibm.ioc.ask.client.entity;

import java.io.Serializable;

/**
 * A link from one node of a sequence to the next.
 */
public class NodeLink implements Serializable {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    private String id;
    /**
     * from and to start null and are not checked against the nodes of the sequence here, so a link
     * that names a missing node is still stored.
     */
    private String from;
    private String to;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getFrom() {
        return from;
    }
    public void setFrom(String from) {
        this.from = from;
    }
    public String getTo() {
        return to;
    }
    public void setTo(String to) {
        this.to = to;
    }
}
