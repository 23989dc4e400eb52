package com.ibm.iss.trans.dao;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

/**
 * An abstract class for Generic StatementDAO objects.  This is
 * like the GenericDAO.  The Entity instances are created without
 * needing to be supplied by the Application, rather dynamically
 * built when the statement is run.
 *
 */

public abstract class GenericStatementDAO {
  public static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Example Vendor\n\n" +
      "5725D70\n\n" +
      "(C) Copyright Example Vendor 2012 All Rights Reserved\n\n" +
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Example Vendor.\n\n";

  private static final ISSLogger logger = TransLogger.singleton();

  /**
   * @param statementTemplate a prebuilt statement template from which
   * executable statements are built
   * @throws Exception
   *
   */

  protected GenericStatementDAO(StatementTemplate statementTemplate) throws Exception {
    // Every statement DAO must have a template; subclasses read it through the protected field.
    if (statementTemplate == null) {
      throw new Exception("GenericDAO.GenericDAO(): Bad Args");
    }
    this.statementTemplate = statementTemplate;
  }

  protected StatementTemplate statementTemplate;

  public abstract int executeUpdate (DBContext dbContext)
      throws Exception;

  public abstract int executeUpdate (DBContext dbContext, Object[] parameters)
      throws Exception;

  /**
   * Returns an opaque handle. readQuery and closeQuery take that same handle, so a query is
   * opened, read, then closed.
   */
  public abstract Object openQuery (DBContext dbContext, Object[] parameters)
      throws Exception;

  public abstract void closeQuery (Object queryHandle)
      throws Exception;

  /**
   * Each call yields one Entity built from the query handle, not one supplied by the application.
   */
  public abstract Entity readQuery (Object queryHandle)
      throws Exception;

  public String toString() {
    return
    this.getClass() +
    "[" +
    "statementTemplate=" + this.statementTemplate +
    "]";
  }

}
