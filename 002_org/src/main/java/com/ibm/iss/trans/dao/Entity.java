package com.ibm.iss.trans.dao;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

/**
 * An Entity class is a way of representing in RAM values
 * belonging to a given structure of attributes. Entities
 * are used by DAOs to represent values that are about to
 * stored or just read in from persistance backing store.
 * The internal representation of an Entity is not specified,
 * Entitys are used within the Trans framework as opaque
 * type. That is, Trans neither knows nor cares how Entity
 * internally represents its values.
 * 
 */

public interface Entity {
  /**
   * The int overloads index into the array from getAttributes(). Implementations must keep that
   * array's order fixed for the life of the entity, or access by index and by Attribute would
   * disagree.
   */
  public static final String COPYRIGHT =
  "\n\nLicensed Materials - Property of Example Vendor\n\n" +
      "5725D70\n\n" +
      "(C) Copyright Example Vendor 2012 All Rights Reserved\n\n" +
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with\n" +
      "Example Vendor.\n\n";

  /**
   * Interface fields are implicitly public, static and final, so this one logger is shared by
   * every implementing class.
   */
  static final TransCommonLogger logger = TransLogger.singleton();

  /**
   *
   * get the Attributes associated with this entity
   */

  public Attribute[] getAttributes ();

  /**
   * get an attribute value by Attribute name
   * @param attribute attribute to get the value for
   * @throws Exception
   */

  public Object getAttributeValue (Attribute attribute)
      throws Exception;

  /**
   * get an attribute value by an attribute index into the array
   * returned by {@link getAttributes}
   * @param index the attribute index whose value is to retrieved
   * @throws Exception
   */

  public Object getAttributeValue (int index)
      throws Exception;

  /**
   * set the value for an particulat attribute
   * @param attribute the aribute whose value is to be set
   * @param attributeValue the new value
   * @throws Exception
   */

  public void setAttributeValue (Attribute attribute, Object attributeValue)
      throws Exception;

  /**
   * set an attribute value by an attribute index into the array
   * returned by {@link getAttributes}
   * @param index the attribute index whose value is to set
   * @param attributeValue the new value
   * @throws Exception
   */

  public void setAttributeValue (int index, Object attributeValue)
      throws Exception;

}
