package com.ibm.ife.gridclient.Client;

/**
 * A server-side instance of the grid service, named by its numeric id (the asset's OID).
 */
public class Thingie {

        public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\n5725-W39\n\n(C) Copyright Sample Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

        private final long id;

        public Thingie(long id) {
                this.id = id;
        }

        /**
         * The id as the service writes it, e.g. "42"; surrounding blanks are ignored.
         */
        public Thingie(String id) {
                this.id = Long.parseLong(id.trim());
        }

        public long getId() {
                return id;
        }

        public String toString() {
                return Long.toString(id);
        }
}
