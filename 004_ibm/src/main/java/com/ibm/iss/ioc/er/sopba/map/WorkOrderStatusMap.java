/*
 * Translates a work-order status code from the external system into the name of an activity
 * status, which is the string form of one ActivityStatusEnum constant.
 */
package com.ibm.iss.ioc.er.sopba.map;

public class WorkOrderStatusMap {
    public static final String COPYRIGHT = "\n"
            + "\n"
            + "Licensed Materials - Property of IBM\n"
            + "\n"
            + "5725-D69\n"
            + "\n"
            + "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n"
            + "\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
            + "\n";

    public enum ActivityStatusEnum {
        ACT_UNKNOWN,
        ACT_ACTIVE,
        ACT_WAITING,
        ACT_STARTED,
        ACT_SKIPPED,
        ACT_AUTO_STARTED,
        ACT_AUTO_DEFINED,
        ACT_AUTO_EXCEPTION,
        ACT_AUTO_COMPLETED,
        ACT_COMPLETED
    }

    /**
     * Codes are matched ignoring case, so "inprg" gives "ACT_AUTO_STARTED". Null, an empty string
     * or any other code falls through to "ACT_UNKNOWN". Only six of the enum's ten names can come
     * out of this method.
     */
    public static String getStatus(String statusMaximo) {
        if ("WAPPR".equalsIgnoreCase(statusMaximo))
            return ActivityStatusEnum.ACT_AUTO_DEFINED.toString();
        if ("APPR".equalsIgnoreCase(statusMaximo))
            return ActivityStatusEnum.ACT_WAITING.toString();
        if ("COMP".equalsIgnoreCase(statusMaximo))
            return ActivityStatusEnum.ACT_AUTO_COMPLETED.toString();
        if ("INPRG".equalsIgnoreCase(statusMaximo))
            return ActivityStatusEnum.ACT_AUTO_STARTED.toString();
        if ("CAN".equalsIgnoreCase(statusMaximo))
            return ActivityStatusEnum.ACT_AUTO_EXCEPTION.toString();
        return ActivityStatusEnum.ACT_UNKNOWN.toString();

    }

}
