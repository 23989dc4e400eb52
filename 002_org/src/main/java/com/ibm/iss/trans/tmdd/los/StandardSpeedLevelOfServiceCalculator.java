/*
 * Grades a link status into a LEVEL_OF_SERVICE value from its average speed. An explicit level of
 * service in the message takes precedence, and a missing average speed yields UNKNOWN. Otherwise
 * it reads four thresholds from the sysprop cache and fills in the speed limit when it is absent
 * or zero. Speeds above the limit rate A, and a ratio at or above the percentage threshold rates
 * B. Below that, the speed itself is compared with two cut-offs to choose C, D or E.
 */
package com.ibm.iss.trans.tmdd.los;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.common.sysprop.TransSyspropCache;

import java.text.MessageFormat;

import org.midaria._3.messages.LinkStatusList;

/**
 * Standard implementation of Level Of Service calculator
 */
public class StandardSpeedLevelOfServiceCalculator extends
    LevelOfServiceCalculator
{
  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Example Company\n\n5725D70\n\n"
          + "(C) Copyright Example Company 2013 All Rights Reserved\n\n"
          + "US Government Users Restricted Rights - Use, duplication or\n"
          + "disclosure restricted by GSA ADP Schedule Contract with\nExample Company."
          + "\n\n";

  private static TransCommonLogger logger = TransLogger.singleton();

  /**
   * The constructor is protected, so subclasses and classes in this package can create instances;
   * LevelOfServiceFactory does so when it registers one under
   * Context.STANDARD_SPEED_LOS_CALCULATOR.
   */
  protected StandardSpeedLevelOfServiceCalculator()
  {
    super();
  }

  @Override
  public Enum calculateLevelOfService(LinkStatusList tmddObject)
      throws Exception
  {
    // used to get Level of Service thresholds
    TransSyspropCache transSyspropCache = TransSyspropCache.singleton();
    int speedValue = 0;
    int speedLimitValue = 0;
    TransCommonLogger logger = TransLogger.singleton();
    final String methodName = "calculateLevelOfService";
    Object prop = null;

    if (tmddObject == null)
    {
      ISSException e = new ISSException(MessageFormat.format(
          "Null was specified for argument {0}", "tmddObject"),
          new InvalidArgument());

      logger.exception(this, methodName, e);

      throw e;
    }

    String levelOfServiceString = null;
    // Any non-null level string skips all the speed logic, even when speed fields are present; a
    // value other than A to E or UNKNOWN makes LEVEL_OF_SERVICE.get throw.
    if ((levelOfServiceString = tmddObject.getLevelOfService()) != null)
    {
      logger.trace(StandardSpeedLevelOfServiceCalculator.class,
          methodName, "levelOfServiceString=" + levelOfServiceString);

      // when a level of service is set it must be one of the valid levels
      return LEVEL_OF_SERVICE.get(levelOfServiceString);
    }
    else if ((prop = tmddObject.getSpeedAverage()) == null)
    {
      // when there is no speed and no level of service
      return LEVEL_OF_SERVICE.UNKNOWN;
    }
    // The cast requires the average speed to be a Short; any other type raises ClassCastException.
    speedValue = ((Short) prop).intValue();

    if ((prop = tmddObject.getSpeedLimit()) != null)
    {
      speedLimitValue = ((Short) prop).intValue();
    }

    // used to get Level of Service thresholds
    transSyspropCache = TransSyspropCache.singleton();

    int speedLimitPercentage = (Integer) transSyspropCache.getAsType(
        "Transport", "Los_threshold", "SpeedLimitPercentage", 80);

    int reducedSpeedCutOff = (Integer) transSyspropCache.getAsType(
        "Transport", "Los_threshold", "ReducedSpeedCutOff", 70);

    int standstillSpeedCutOff = (Integer) transSyspropCache.getAsType(
        "Transport", "Los_threshold", "StandstillSpeedCutOff", 20);

    int speedLimitDefault = (Integer) transSyspropCache.getAsType("Transport",
        "Los_threshold", "SpeedLimitDefault", 100);

    // A zero here covers both a missing limit and a limit reported as 0, and it keeps the ratio
    // from dividing by zero; with a default of 100, a speed of 60 gives a ratio of 60.
    if (speedLimitValue == 0)
    {
      speedLimitValue = speedLimitDefault;
    }
    // The test is strictly greater, so a speed equal to the limit falls through to a ratio of 100
    // and rates B when the percentage threshold is 80.
    if (speedValue > speedLimitValue)
    {
      return LEVEL_OF_SERVICE.A;
    }

    // The cast truncates toward zero: a speed of 71 at a limit of 89 gives 79.77, stored as 79,
    // which misses a threshold of 80.
    int speedRatio = (int) ((speedValue / (double) speedLimitValue) * 100);

    logger.trace(StandardSpeedLevelOfServiceCalculator.class,
        methodName, "speedLimitDefault=" + speedLimitDefault);
    logger.trace(StandardSpeedLevelOfServiceCalculator.class,
        methodName, "speed=" + speedValue);
    logger.trace(StandardSpeedLevelOfServiceCalculator.class,
        methodName, "speedRatio=" + speedRatio);

    logger.trace(StandardSpeedLevelOfServiceCalculator.class,
        methodName, "reducedSpeedCutOff=" + reducedSpeedCutOff);
    logger.trace(StandardSpeedLevelOfServiceCalculator.class,
        methodName, "standstillSpeedCutOff=" + standstillSpeedCutOff);

    if (speedRatio >= speedLimitPercentage)
    {
      return LEVEL_OF_SERVICE.B;
    }
    // below the percentage threshold the absolute speed decides
    else if (speedValue >= reducedSpeedCutOff)
    {
      // A speed of 75 at a limit of 100 gives a ratio of 75, which is under 80, and 75 meets a
      // cut-off of 70, so the result is C.
      return LEVEL_OF_SERVICE.C;
    }
    else if (speedValue >= standstillSpeedCutOff)
    {
      return LEVEL_OF_SERVICE.D;
    }
    else
    {
      // Only speeds below the standstill cut-off reach this branch, for example 15 with a cut-off
      // of 20.
      return LEVEL_OF_SERVICE.E;
    }

  }

}
