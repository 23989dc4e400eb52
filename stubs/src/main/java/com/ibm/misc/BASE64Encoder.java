/*
 * Stand-in for the vendor JVM's com.ibm.misc.BASE64Encoder: Base64 text of bytes, through java.util.Base64.
 */
package com.ibm.misc;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
