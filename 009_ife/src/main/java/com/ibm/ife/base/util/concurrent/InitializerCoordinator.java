/*
 * Ensures each named object is built at most once across threads. Per-name status moves from
 * initiating to success or fail through atomic map updates. The first caller for a name runs the
 * Initializer, while later callers spin until the status changes or the timeout passes. A failure
 * is recorded permanently, so every later get for that name returns null.
 */
package com.ibm.ife.base.util.concurrent;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Helper class to coordinate initialization of named objects across threads.
 * An object with the same name will not be initialized multiple times.
 */
public class InitializerCoordinator {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    private ConcurrentMap<String, Object> objectMap = new ConcurrentHashMap<String, Object>();
    /**
     * Holds the initiating, success or fail status per name; a missing entry means no
     * initialization has been tried yet.
     */
    private ConcurrentMap<String, Integer> statusMap = new ConcurrentHashMap<String, Integer>();
    private Initializer initializer = null;
    /**
     * A value of zero or less means waiters spin with no time limit.
     */
    private long timeout = 0;

    private static final Integer DS_STATUS_INITIATING = 1;
    private static final Integer DS_STATUS_SUCCESS = 2;
    private static final Integer DS_STATUS_FAIL = 3;
    public InitializerCoordinator(Initializer initializer, long timeout) {
        this.initializer = initializer;
        this.timeout = timeout;
    }

    public Object get(String objectName) {
        Integer status = statusMap.get(objectName);
        if (DS_STATUS_FAIL.equals(status)) {
            return null;
        } else if (DS_STATUS_SUCCESS.equals(status)) {
        } else if (statusMap.putIfAbsent(objectName, DS_STATUS_INITIATING) == null) {
            // Only the thread whose putIfAbsent inserted the initiating status reaches here. An
            // exception from init propagates to this caller.
            _doInit(objectName);
        } else {
            // busy wait for the status to change
            long waitStartTime = System.currentTimeMillis();
            while (DS_STATUS_INITIATING.equals(statusMap.get(objectName)) && (timeout <= 0 || System.currentTimeMillis() - waitStartTime < timeout)) {
                // busy wait ...
            }
            // checking the timeout.
            statusMap.replace(objectName, DS_STATUS_INITIATING, DS_STATUS_FAIL);
        }
        // try to return object.
        return objectMap.get(objectName);
    }
    private void _doInit(String objectName) {
        try {
            Object object = initializer.init(objectName);
            objectMap.putIfAbsent(objectName, object);
            statusMap.put(objectName, DS_STATUS_SUCCESS);
        } finally {
            // This changes the status only if success was never set, that is, when init or the map
            // insert threw. ConcurrentHashMap rejects a null object, so a null from init also ends
            // as failed.
            statusMap.replace(objectName, DS_STATUS_INITIATING, DS_STATUS_FAIL);
        }
    }
}
