package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.util.Properties;

/**
 * A Persistance Database Context Factory class that creates DBContext (persistance
 * database connections), see DBContext for more details.
 */

public abstract class DBContextFactory {
  public static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Example Vendor\n\n" +
      "5725D70\n\n" +
      "(C) Copyright Example Vendor 2012 All Rights Reserved\n\n" +
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Example Vendor.\n\n";

  private static final TransCommonLogger logger = TransLogger.singleton();

  /**
   * create a database connection
   * @param parameters implementation dependent parameters for
   * creating the database connection
   * @return a database connection
   * @throws Exception
   */

  public abstract DBContext createDBContext (Properties parameters)
      throws Exception;

  /**
   * The lifecycle methods below each take a DBContext. What delete, open, close, commit and
   * rollback actually do is left to the implementing subclass.
   */
  public abstract void deleteDBContext (DBContext dbContext)
      throws Exception;

  public abstract void openDBContext (DBContext dbContext)
      throws Exception;

  /**
   * keepOpen is handed to the implementation, which defines its meaning.
   */
  public abstract void closeDBContext (DBContext dbContext, boolean keepOpen)
      throws Exception;

  public abstract void commit (DBContext dbContext)
      throws Exception;

  public abstract void rollback (DBContext dbContext)
      throws Exception;

  /**
   * The parameter is typed Object here. The EntityDAO constructor itself rejects a null
   * GenericDAO.
   */
  public abstract EntityDAO getEntityDAO (Object genericDAO)
      throws Exception;
  
  /**
   * GenericStatementDAO's constructor rejects a null template with an Exception.
   */
  public abstract GenericStatementDAO createStatementDAO (StatementTemplate statementTemplate)
  	throws Exception;

  public String toString() {
    return this.getClass() +
    "[" +
    "]";
  }
}
