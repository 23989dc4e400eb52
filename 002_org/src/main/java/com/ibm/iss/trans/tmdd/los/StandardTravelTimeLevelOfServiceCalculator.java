/*
 * Grades a link status into a LEVEL_OF_SERVICE value from its travel time increase alone, using
 * fixed bands rather than configured thresholds. A null status throws, and a missing increase
 * yields UNKNOWN.
 */
package com.ibm.iss.trans.tmdd.los;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.text.MessageFormat;

import org.midaria._3.messages.LinkStatusList;

/**
 *
 * Calculates the Level Of Service based on travel time increase. Useful for
 * applications that don't gather speed data.
 */
public class StandardTravelTimeLevelOfServiceCalculator extends
    LevelOfServiceCalculator
{
  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Example Company\n\n5725D70\n\n"
          + "(C) Copyright Example Company 2013 All Rights Reserved\n\n"
          + "US Government Users Restricted Rights - Use, duplication or\n"
          + "disclosure restricted by GSA ADP Schedule Contract with\nExample Company."
          + "\n\n";
  private static TransCommonLogger logger = TransLogger.singleton();

  protected StandardTravelTimeLevelOfServiceCalculator()
  {
    super();
  }

  @Override
  public Enum calculateLevelOfService(LinkStatusList tmddObject)
      throws Exception
  {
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

    // Unlike the speed calculator, this method never looks at an explicit level of service in the
    // message; only the increase decides the result.
    if ((prop = tmddObject.getTravelTimeIncrease()) == null)
    {
      // when no travel time increase was provided it is unknown
      return LEVEL_OF_SERVICE.UNKNOWN;
    }
    // The cast requires the increase to be a Short; any other type raises ClassCastException.
    int travelTimeIncreaseValue = ((Short) prop).intValue();
    // Each band includes its upper bound: 0 or below is A, 1 to 20 is B, 21 to 30 is C, 31 to 60
    // is D, and anything above 60 is E. For example, 25 rates C and 61 rates E.
    if (travelTimeIncreaseValue <= 0)
    {
      return LEVEL_OF_SERVICE.A;
    }
    else if (travelTimeIncreaseValue <= 20)
    {
      return LEVEL_OF_SERVICE.B;
    }
    else if (travelTimeIncreaseValue <= 30)
    {
      return LEVEL_OF_SERVICE.C;
    }
    else if (travelTimeIncreaseValue <= 60)
    {
      return LEVEL_OF_SERVICE.D;
    }
    else
    {
      return LEVEL_OF_SERVICE.E;
    }

  }

}
