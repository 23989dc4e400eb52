/*
 * Unchecked exception that carries only a message, so code can report a data read or write failure
 * without declaring it in throws clauses.
 */
package com.ibm.ife.base.exception;

/**
 * A failure reading or writing data (unchecked).
 */
public class DataException extends RuntimeException {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    public DataException(String message) {
        super(message);
    }
}
