/*
 * Hands out one shared instance of this service, created on first request under double-checked
 * locking, and traces entry to and exit from that lookup through the association logger.
 */
package com.ibm.ioc.association;

import com.ibm.ioc.logger.AssociationLogger;
import com.ibm.ioc.logger.ISSLogger;

public class AssociationDataService {
    public static final String COPYRIGHT = "\n" + //$NON-NLS-1$ 
            "\n" + //$NON-NLS-1$ 
            "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$ 
            "\n" + //$NON-NLS-1$
            "5725-D69\n" + //$NON-NLS-1$ 
            "\n" +//$NON-NLS-1$
            "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n" + //$NON-NLS-1$ 
            "\n" +//$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" + //$NON-NLS-1$ 
            "\n"; //$NON-NLS-1$ 

    private static final Class<AssociationDataService> thisClass = AssociationDataService.class;

    /**
     * Marked volatile so that a thread reading a non-null value also sees the fully constructed
     * instance, which the unlocked first check depends on.
     */
    private static volatile AssociationDataService singleton;

    private static volatile ISSLogger logger = AssociationLogger.singleton();

    public static AssociationDataService singleton() {
        final String methodName = "singleton"; //$NON-NLS-1$
        try {
            logger.traceEntry(thisClass, methodName);
            // The unlocked check skips synchronization once the instance exists; the second check
            // inside the lock stops two threads that both saw null from each creating one.
            if (singleton == null) {
                synchronized (AssociationDataService.class) {
                    if (singleton == null) {
                        singleton = new AssociationDataService();
                    }
                }
            }
            return singleton;
        } finally {
            logger.traceExit(thisClass, methodName);
        }
    }

    public AssociationConfiguration createAssociation() {
        return null;
    }

    public AssociationConfiguration updateAssociation() {
        return null;
    }

    public AssociationConfiguration getAssociation() {
        return null;
    }

    public boolean deleteAssociation() {
        return true;
    }
}
