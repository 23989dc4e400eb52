package com.ibm.iss.trans.tmdd.los;

/**
 * Enum for representation of the allowed TMDD Level Of Service categories
 */
public enum LEVEL_OF_SERVICE
{

  /**
   * The speed calculators return A only when speed is above the limit. Levels B to E follow
   * falling speed or rising travel time.
   */
  A("A"),

  B("B"),

  C("C"),

  D("D"),

  E("E"),

  UNKNOWN("UNKNOWN");

  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Example Company\n\n5725D70\n\n"
          + "(C) Copyright Example Company 2013 All Rights Reserved\n\n"
          + "US Government Users Restricted Rights - Use, duplication or\n"
          + "disclosure restricted by GSA ADP Schedule Contract with\nExample Company."
          + "\n\n";

  private String name;

  LEVEL_OF_SERVICE(String name)
  {
    this.name = name;
  }

  /**
   * Get a level of service enum based on the specified name
   *
   * @param name the name of the level of service
   * @return the level of service enum
   * @throws Exception if name does not map to a level of service
   */
  protected static LEVEL_OF_SERVICE get(String name) throws Exception
  {
    // Matching is exact and case sensitive, so "a" or " A" is rejected. A null name matches
    // nothing and reaches the throw.
    if ("A".equals(name))
    {
      return A;
    }
    else if ("B".equals(name))
    {
      return B;
    }
    else if ("C".equals(name))
    {
      return C;
    }
    else if ("D".equals(name))
    {
      return D;
    }
    else if ("E".equals(name))
    {
      return E;
    }
    else if ("UNKNOWN".equals(name))
    {
      return UNKNOWN;
    }
    // Any unmatched value ends here, including null, which is reported as "[null]". Callers
    // passing a message's own level of service will propagate this.
    throw new Exception("[" + name + "] not a level of service");

  }

}
