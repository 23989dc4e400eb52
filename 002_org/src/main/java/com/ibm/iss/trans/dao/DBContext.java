package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

/**
 * A persistance Database Context.  Basically implementation classes of this
 * class are connections, or connection factories depending on the underlying
 * persistance database.
 * See the specific implementation classes for more details about this class.
 *
 * @param <T> type of the persistance database connection type
 * @see DBContextFactory
 */

public class DBContext <T> {
  public static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Example Vendor\n\n" +
      "5725D70\n\n" +
      "(C) Copyright Example Vendor 2012 All Rights Reserved\n\n" +
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Example Vendor.\n\n";

  private static final TransCommonLogger logger = TransLogger.singleton();

  /**
   * Set once in the constructor and never reassigned; there is no setter.
   */
  private T connectionHandle;

  /**
   * @param connectionHandle persistence database connection instance
   * @throws Exception
   * @see getConnectionHandle
   */

  public DBContext (T connectionHandle) throws Exception {
    // A null handle is rejected here, so getConnectionHandle never returns null.
    if (connectionHandle == null) {
      throw new Exception("DBContext.DBContext(): Bad args");
    }
    this.connectionHandle = connectionHandle;
  }
  /**
   * get the persistence database connection instance
   * @return the persistence database connection instance
   */
  public Object getConnectionHandle () {
    // Returned as Object rather than T, so callers must cast to the connection type they expect.
    return this.connectionHandle;
  }
  public String toString() {
    return this.getClass() +
    "[" +
    "connectionHandle=" + connectionHandle +
    "]";
  }
}
