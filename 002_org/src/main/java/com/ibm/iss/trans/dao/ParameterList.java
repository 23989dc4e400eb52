package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

/**
 * This class encapsulates operations on a semi-immutable array
 * of SQL Parameter values.  The "semi" in semi-immutable means
 * that the size is fixed, but individual members can be reassigned
 * different values by the owner of the instance.  Otherwise this
 * object is immutable.  ParameterList instances can only be
 * created by the containing DAO object.  ParameterList instances
 * are used internally by the Statement instances.  The ParameterList
 * instances can be directly accessed, however attempts to directly
 * mutate a ParameterList instance will likely lead to errors.
 * 
 */

public class ParameterList {
  public static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Example Vendor\n\n" +
      "5725D70\n\n" +
      "(C) Copyright Example Vendor 2012 All Rights Reserved\n\n" +
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Example Vendor.\n\n";

  public static final TransCommonLogger logger = TransLogger.singleton();

  /**
   * @param size number of parameter values
   */

  protected ParameterList (int size) {
    // The assert runs only when assertions are enabled. Otherwise size 0 gives a list on which
    // every get and set throws, and a negative size fails with NegativeArraySizeException.
    assert size > 0;
    this.parameterVals = new Object[size];
    return;
  }

  public int size () {
    return this.parameterVals.length;
  }

  public Object getParameterValue (int index) throws Exception {
    // Valid indices run from 0 to size()-1; with size 3, index 3 throws. Out-of-range access
    // raises a checked Exception, not ArrayIndexOutOfBoundsException.
    if (!(index >= 0 && index < this.parameterVals.length)) {
      throw new Exception("ParameterList.getParameterValue: index out of bounds[" + index + "]");
    }
    return this.parameterVals[index];
  }

  public void setParameterValue (int index, Object value) throws Exception {
    if (!(index >= 0 && index < this.parameterVals.length)) {
      throw new Exception("ParameterList.getParameterValue: index out of bounds[" + index + "]");
    }
    this.parameterVals[index] = value;
  }


  /**
   * The length is fixed at construction; only the contents of the slots change.
   */
  private Object[] parameterVals;
}
