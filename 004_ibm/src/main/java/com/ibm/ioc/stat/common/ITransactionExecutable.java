package com.ibm.ioc.stat.common;

/**
 * Work made of several statements, run by a TransactionExecutor in one transaction: the
 * statements go through the given executor, whose connection is committed at the end or rolled
 * back when the work fails.
 *
 * @param <R> the result of the work
 */
public interface ITransactionExecutable<R> {
    public static final String COPYRIGHT =

    "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n" +

    "(C) Copyright Example Vendor. 2011, 2014  All Rights Reserved\n\n" +

    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    R execute(StatementExecutor executor);
}
