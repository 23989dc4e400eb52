package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

/**
 * An attribute having primary key semantics, corresponding to
 * a generated key.
 */

public class GeneratedPrimaryKey extends PrimaryKey {
  public static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Example Vendor\n\n" +
      "5725D70\n\n" +
      "(C) Copyright Example Vendor 2012 All Rights Reserved\n\n" +
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Example Vendor.\n\n";

  private static final TransCommonLogger logger = TransLogger.singleton();

  /**
   * @param name the name of this attribute
   * @param type the Java Class which is used to store values
   * @param sequenceName the name of the sequence generating the key
   * @throws Exception
   *
   */

  public GeneratedPrimaryKey (String name, Class type, String sequenceName)
      throws Exception {
    // Java requires super to run first, so name and type are validated before the sequence name is
    // checked.
    super(name, type);
    if (sequenceName == null) {
      throw new Exception(
        "GeneratedPrimaryKey.GeneratedPrimaryKey(): null sequence name");
    }
    this.sequenceName = sequenceName;
  }

  private String sequenceName;

  /**
   * Never null for a constructed key. Because this class extends PrimaryKey, getPrimaryKeys()
   * includes it.
   */
  public String getSequenceName () {return this.sequenceName;}

  public String toString() {return this.getClass() +
      "[" + super.toString() +
      "sequenceName: " + this.sequenceName +
      "]";}
}
