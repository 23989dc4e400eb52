package com.ibm.ioc.ask.client.entity;

/**
 * Container for the permissions a schema can be registered with.
 */
public class SchemaPermission {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    public static enum SchemaPermissionEnum {AllowFullPermission, AllowReadOnly};
}
