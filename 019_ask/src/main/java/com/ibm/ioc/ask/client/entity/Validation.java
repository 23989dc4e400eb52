package com.ibm.ioc.ask.client.entity;

/**
 * Container for the validation values allowed on a model or schema.
 */
public class Validation {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    public static enum ValidationEnum {on, off, warn};
}
