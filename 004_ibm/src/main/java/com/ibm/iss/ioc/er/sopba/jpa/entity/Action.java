package com.ibm.iss.ioc.er.sopba.jpa.entity;

import java.io.Serializable;

/**
 * An action offered on an SOP object: a message key naming it and the relative URL that runs it.
 */
public class Action implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Widgets\n\n\n(C) Copyright Acme Widgets 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Widgets.\n\n";

    private String name;
    private String href;

    public Action(String name, String href) {
        this.name = name;
        this.href = href;
    }

    public String getName() {
        return name;
    }

    public String getHref() {
        return href;
    }
}
