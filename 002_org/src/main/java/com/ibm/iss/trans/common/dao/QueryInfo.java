package com.ibm.iss.trans.common.dao;

import java.util.ArrayList;

/**
 * Contains all of the information needed to query the DB and fill the result set mapped to a java
 * object.
 * 
 * 
 */
public class QueryInfo  
{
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
   * Returned by reference, so BaseDAO's paging and token substitution modify it in place; each
   * edit is permanent for this instance.
   */
  private StringBuilder queryString = new StringBuilder();
  /**
   * Parallel to values. Index i of both lists describes the i-th placeholder, and only
   * addNewParameter keeps their lengths equal.
   */
  private java.util.ArrayList<Class> types = new ArrayList<Class>();
  private java.util.ArrayList<Object> values = new ArrayList<Object>();
  
  /**
   * Create an empty QueryInfo to be constructed
   */
  public QueryInfo()
  {
    
  }

  /**
   * 
   * @param queryString 
   *       starter query string 
   */
  public QueryInfo(String queryString)
  {
    this.queryString.append(queryString);
  }
  
  public void setQueryString(String queryString)
  {
    // Appends rather than replaces: "select a" followed by " from t" yields "select a from t".
    this.queryString.append(queryString);
  }

  public StringBuilder getQueryString()
  {
    return queryString;
  }

  public java.util.ArrayList<Class> getTypes()
  {
    return types;
  }
  
  public java.util.ArrayList<Object> getValues()
  {
    return values;
  }

  /**
   * Adds a new parameter to the QueryInfo. Parameters are added in the order they are added
   * to the query parameters
   * 
   * @param type
   *      The type (String, Integer, Timestamp, etc)
   *      
   * @param value
   *        The value of the parameter
   */
  public void addNewParameter(@SuppressWarnings("rawtypes") Class type, Object value)
  {
    types.add(type);
    values.add(value);
  }
  
  @Override
  public String toString() 
  {
    final String ret =
            "[queryString: {" + 
            queryString + 
            "}, " + 
            "types: {" +
            types +
            "}, " +
            "values: {" +
            values +
            "}]";
    
    return ret;
  }
  
}
