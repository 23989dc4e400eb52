package com.ibm.iss.trans.tmdd.los;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import org.midaria._3.messages.LinkStatusList;

/**
 * Common base for calculation of levels of service. Can be extended by
 * custom implementations to support custom level of service calculation.
 */
public abstract class LevelOfServiceCalculator
{
  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Example Company\n\n5725D70\n\n"
          + "(C) Copyright Example Company 2013 All Rights Reserved\n\n"
          + "US Government Users Restricted Rights - Use, duplication or\n"
          + "disclosure restricted by GSA ADP Schedule Contract with\nExample Company."
          + "\n\n";

  /** Is the standard logger */
  private static TransCommonLogger logger = TransLogger.singleton();

  /** Default constructor */
  protected LevelOfServiceCalculator()
  {
    // The constructor only traces. Subclasses reach it through super(), so the two calculators the
    // factory builds during class initialization are traced too.
    final String methodName = "LevelOfServiceCalculator";
    logger.traceEntry(this, methodName);

    // Implementations here return LEVEL_OF_SERVICE values through the raw Enum return type.
    // Callers cast accordingly.
    logger.traceExit(this, methodName);
  }

  /**
   * calculate the level of service enum for the specified link status
   *
   * @param tmddObject the structure to calculate level of service for
   * @return the level of service
   * @throws Exception if the specified structure is invalid
   */
  public abstract Enum calculateLevelOfService(LinkStatusList tmddObject)
      throws Exception;

}
