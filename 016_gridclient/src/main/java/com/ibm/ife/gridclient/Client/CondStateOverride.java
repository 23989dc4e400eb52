/*
 * Pairs a Thingie with an integer state. GSclient's extended-format calls turn arrays of these
 * pairs into the "overrides" JSON array, writing each one as [thingie,state].
 */
package com.ibm.ife.gridclient.Client;

public class CondStateOverride {

        public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-W39\n\n(C) Copyright Sample Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
        
        
        /* 
        =====================================================
        ************** construction methods *****************
        =====================================================
        */

        public Thingie thingie;
        public int     state;

        /**
         * Stores both values as given; callers read the public fields directly when serializing.
         */
        public CondStateOverride(Thingie t, int s) {
                thingie = t;
                state   = s;
        }

}
