package com.ibm.iss.trans.common.dao;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 
 * This interface defines a method for retrieval of a result
 * set for processing
 *
 */
public interface ORMapper<T>
{
  /**
   * Interface fields are implicitly public static final, so implementors inherit this.
   * BaseDAO.getResultList calls mapResultSet once per row with the cursor already positioned, so
   * an implementation maps only the current row.
   */
  public static final String COPYRIGHT = "\n" +
                                         "\n" +
                                         "Licensed Materials - Property of Example Vendor\n" +
                                         "\n" +
                                         "5725D70\n" +
                                         "\n" +
                                         "(C) Copyright Example Vendor 2013 All Rights Reserved\n" +
                                         "\n" +
                                         "US Government Users Restricted Rights - Use, duplication or\n" +
                                         "disclosure restricted by GSA ADP Schedule Contract with\n" +
                                         "Example Vendor Inc.\n" +
                                         "\n";
  
  /**
   * Maps rows within a ResultSet to an object type
   * 
   * @param resultSet
   *      The resultSet containing the rows to be processed
   *      
   * @return T
   *      The instance (object) of the type parameter, T mapped from the rows of the resultSet
   * 
   * @throws SQLException
   */
  public T mapResultSet(ResultSet resultSet) throws SQLException;
}
