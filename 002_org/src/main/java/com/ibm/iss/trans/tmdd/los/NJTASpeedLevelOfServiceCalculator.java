package com.ibm.iss.trans.tmdd.los;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.common.sysprop.TransSyspropCache;

import java.text.MessageFormat;

import org.midaria._3.messages.LinkStatusList;

/**
 * Speed based Level Of Service calculator that grades all levels by the ratio
 * of the average speed to the speed limit.
 */
public class NJTASpeedLevelOfServiceCalculator extends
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
   * The factory constructor does not register this calculator. Code in this package or a subclass
   * must construct it and add it with put under a chosen name.
   */
  protected NJTASpeedLevelOfServiceCalculator()
  {
    super();
  }

  /**
   * Calculate level of service for the specified link status msg using the
   * average speed relative to the speed limit. Can be manually overridden by
   * setting the level of service in the msg.
   *
   * @param tmddObject the link status to calculate the los for
   * @return the LevelOfService enum
   * @throws Exception if the status does not contain required information
   */
  @Override
  public Enum calculateLevelOfService(LinkStatusList tmddObject)
      throws Exception
  {
    // used to get Level of Service thresholds
    TransSyspropCache transSyspropCache = TransSyspropCache.singleton();
    int speedValue = 0;
    int speedLimitValue = 0;
    TransCommonLogger logger = TransLogger.singleton();
    final String methodName = "NJTAcalculateLevelOfService";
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
    // An explicit level of service in the message overrides calculation. An unrecognized string
    // throws instead of falling back to speed.
    if ((levelOfServiceString = tmddObject.getLevelOfService()) != null)
    {
      logger.trace(NJTASpeedLevelOfServiceCalculator.class,
          methodName, "levelOfServiceString=" + levelOfServiceString);

      // when a level of service is set it must be one of the valid levels
      return LEVEL_OF_SERVICE.get(levelOfServiceString);
    }
    else if ((prop = tmddObject.getSpeedAverage()) == null)
    {
      // when there is no speed and no level of service
      return LEVEL_OF_SERVICE.UNKNOWN;
    }
    // The speed fields are assumed to hold Short values. Any other type fails with
    // ClassCastException.
    speedValue = ((Short) prop).intValue();

    // A missing limit leaves 0, which is replaced by SpeedLimitDefault below.
    if ((prop = tmddObject.getSpeedLimit()) != null)
    {
      speedLimitValue = ((Short) prop).intValue();
    }

    // used to get Level of Service thresholds
    transSyspropCache = TransSyspropCache.singleton();

    // All three cut-offs here are percentages of the limit (defaults 80, 70 and 20). Keep them
    // descending, or a lower band can never be returned.
    int speedLimitPercentage = (Integer) transSyspropCache.getAsType(
        "Transport", "Los_threshold", "SpeedLimitPercentage", 80);

    int reducedSpeedCutOff = (Integer) transSyspropCache.getAsType(
        "Transport", "Los_threshold", "ReducedSpeedCutOff", 70);

    int standstillSpeedCutOff = (Integer) transSyspropCache.getAsType(
        "Transport", "Los_threshold", "StandstillSpeedCutOff", 20);

    int speedLimitDefault = (Integer) transSyspropCache.getAsType("Transport",
        "Los_threshold", "SpeedLimitDefault", 100);

    // A missing or zero limit uses the default, which also keeps the division below from dividing
    // by zero.
    if (speedLimitValue == 0)
    {
      speedLimitValue = speedLimitDefault;
    }
    // Only speed strictly above the limit is A. Speed equal to the limit gives a ratio of 100,
    // which is B with the defaults.
    if (speedValue > speedLimitValue)
    {
      return LEVEL_OF_SERVICE.A;
    }

    // The ratio is a whole percentage, truncated. For example, speed 55 and limit 70 give 78.57,
    // stored as 78.
    int speedRatio = (int) ((speedValue / (double) speedLimitValue) * 100);

    logger.trace(NJTASpeedLevelOfServiceCalculator.class,
        methodName, "speedLimitDefault=" + speedLimitDefault);
    logger.trace(NJTASpeedLevelOfServiceCalculator.class,
        methodName, "speed=" + speedValue);
    logger.trace(NJTASpeedLevelOfServiceCalculator.class,
        methodName, "speedRatio=" + speedRatio);

    logger.trace(NJTASpeedLevelOfServiceCalculator.class,
        methodName, "reducedSpeedCutOff=" + reducedSpeedCutOff);
    logger.trace(NJTASpeedLevelOfServiceCalculator.class,
        methodName, "standstillSpeedCutOff=" + standstillSpeedCutOff);

    // With limit 100 and default thresholds: speed 85 gives B, 75 gives C, 30 gives D and 15 gives
    // E.
    if (speedRatio >= speedLimitPercentage)
    {
      return LEVEL_OF_SERVICE.B;
    }
    else if (speedRatio >= reducedSpeedCutOff)
    {
      return LEVEL_OF_SERVICE.C;
    }
    else if (speedRatio >= standstillSpeedCutOff)
    {
      return LEVEL_OF_SERVICE.D;
    }
    else
    {
      return LEVEL_OF_SERVICE.E;
    }

  }

}
