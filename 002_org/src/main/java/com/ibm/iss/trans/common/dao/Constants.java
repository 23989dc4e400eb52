/*
 * Holds the JNDI names of the shared datasources as string constants, in the form that
 * BaseDAO.setDatasource(String) passes to its InitialContext lookup.
 */
package com.ibm.iss.trans.common.dao;

public class Constants
{
  public static final String COPYRIGHT = "\n" + "\n" + "Licensed Materials - Property of Example Vendor\n"
    + "\n" + "5725D70\n" + "\n" + "(C) Copyright Example Vendor 2012 All Rights Reserved\n" + "\n"
    + "US Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor Inc.\n" + "\n";
  
  //JNDI names of the common datasources.

  public final static String IOC_DB_JNDI = "jdbc/ioc";
  /**
   * Each name must match a binding in the naming context; a failed lookup is only logged, and ds
   * keeps its earlier value.
   */
  public final static String TIH_HS_JNDI = "jdbc/trans_hs";
  public final static String TIH_OP_JNDI = "jdbc/trans_op";
}
