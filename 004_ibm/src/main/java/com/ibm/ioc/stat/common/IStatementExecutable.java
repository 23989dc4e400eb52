package com.ibm.ioc.stat.common;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A statement run on a connection that a StatementExecutor hands it.
 *
 * @param <R> the result of the statement
 */
public interface IStatementExecutable<R> {
    public static final String COPYRIGHT =

    "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n" +

    "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n\n" +

    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    R execute(Connection conn) throws SQLException;
}
