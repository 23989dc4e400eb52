package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.util.ArrayList;

/**
 * An abstract class for read-only Generic DAO objects.  That is, generic over concrete
 * Entity instances supplied by the application.  They provide the read
 * operation and access to the DAO's attributes and keys.
 *
 */

public abstract class GenericReadOnlyDAO {
  public static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Example Vendor\n\n" +
      "5725D70\n\n" +
      "(C) Copyright Example Vendor 2012 All Rights Reserved\n\n" +
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Example Vendor.\n\n";

  private static final TransCommonLogger logger = TransLogger.singleton();

  /**
   * @param attrs an array of Attributes which this generic DAO
   * supports.  Note that the array of Attributes is copied.
   * @throws Exception
   *
   * @see getAttributes()
   */
  protected GenericReadOnlyDAO(Attribute[] attrs) throws Exception {
    // Rejects null or empty input, so attrs always has at least one element.
    if (attrs == null || attrs.length == 0) {
      throw new Exception("GenericDAO.GenericDAO(): Bad Args");
    }
    // Copies the array but not the Attribute objects. Later changes to the caller's array do not
    // reach this DAO, but the Attribute instances are shared.
    this.attrs = new Attribute[attrs.length];
    System.arraycopy(attrs, 0, this.attrs, 0, attrs.length);
  }

  protected Attribute[] attrs;

  /**
   * Get a copy of the attributes
   * @return a copy of the attributes
   */
  public Attribute[] getAttrbutes() {
    // Returns a fresh array each call, so callers cannot reorder or replace this DAO's attributes.
    Attribute[] ret = new Attribute[this.attrs.length];
    System.arraycopy(this.attrs, 0, ret, 0, this.attrs.length);
    return ret;
  }

  public PrimaryKey[] getPrimaryKeys() {
    ArrayList ret_ = new ArrayList();
    for (int i = 0; i < this.attrs.length; i++) {
      if (this.attrs[i] instanceof PrimaryKey) {
        ret_.add((PrimaryKey) this.attrs[i]);
      }
    }
    // Returns null rather than an empty array when no attribute is a PrimaryKey, so callers must
    // check for null.
    if (ret_.size() == 0) {return null;}
    PrimaryKey[] ret = new PrimaryKey[ret_.size()];
    return (PrimaryKey[]) ret_.toArray(ret);
  }

  public ForeignKey[] getForeignKeys(String foreignName) throws Exception {
    ArrayList ret_ = new ArrayList();
    ForeignKey f;
    if (foreignName == null) {
      throw new Exception("GenericDAO.getPrimaryKeys(): Bad Args");
    }
    for (int i = 0; i < this.attrs.length; i++) {
      if (this.attrs[i] instanceof ForeignKey) {
        f = (ForeignKey) this.attrs[i];
        // equals is called on each key's own foreignName, so a ForeignKey built with a null
        // foreignName throws NullPointerException here.
        if (f.getForeignName().equals(foreignName)) {
          ret_.add(f);
        }
      }
    }
    // Same null-instead-of-empty rule as getPrimaryKeys.
    if (ret_.size() == 0) {return null;}
    ForeignKey[] ret = new ForeignKey[ret_.size()];
    return (ForeignKey[]) ret_.toArray(ret);
  }

  public abstract Entity read (DBContext dbContext, Entity keyEntity)
      throws Exception;

  public String toString() {
    return
    this.getClass() +
    "[" +
    "attrs=" + this.attrs +
    "]";
  }

}
