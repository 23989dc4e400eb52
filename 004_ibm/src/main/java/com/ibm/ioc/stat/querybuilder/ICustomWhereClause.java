package com.ibm.ioc.stat.querybuilder;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A part of the WHERE clause of a stat query that its own class writes and binds.
 */
public interface ICustomWhereClause {
    public static final String COPYRIGHT =

    "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n" +

    "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n\n" +

    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /** @return how the part joins the clauses before it: AND or OR */
    String getAppendType();

    /** Appends the part (without the parentheses around it) to the statement. */
    void prepare(StatQueryBuilder statQuery, StringBuilder statement);

    /**
     * Binds the values of the part, the first at nextValIdx.
     * @return the index of the last value bound
     */
    int setValues(StatQueryBuilder statQuery, PreparedStatement ps, int nextValIdx) throws SQLException;
}
