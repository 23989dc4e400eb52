package com.ibm.ife.base.util.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Handles the rows of a QueryUtil query one at a time.
 */
public interface QueryResultProcessor {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * @param rs the result set, positioned on the current row
     * @return true to go on with the next row, false to stop
     */
    public boolean process(ResultSet rs) throws SQLException;
}
