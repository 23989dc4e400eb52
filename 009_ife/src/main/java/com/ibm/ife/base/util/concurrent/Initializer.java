package com.ibm.ife.base.util.concurrent;

/**
 * Creates the named object for an InitializerCoordinator.
 */
public interface Initializer {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * @param objectName name of the object to create
     * @return the object; a RuntimeException marks the name as failed
     */
    public Object init(String objectName);
}
