package com.ibm.iss.trans.tmdd.los;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.tmdd.constants.Context;

import java.text.MessageFormat;
import java.util.HashMap;

/**
 * Singleton factory for retrieving levels of service
 */
public class LevelOfServiceFactory
{
  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Example Company\n\n5725D70\n\n"
          + "(C) Copyright Example Company 2013 All Rights Reserved\n\n"
          + "US Government Users Restricted Rights - Use, duplication or\n"
          + "disclosure restricted by GSA ADP Schedule Contract with\nExample Company."
          + "\n\n";

  /** Standard logger */
  private static TransCommonLogger logger = TransLogger.singleton();

  /** Constant for the singleton instance of the factory */
  private static LevelOfServiceFactory instance =
      new LevelOfServiceFactory();

  /** Map associating configured level of service calc plugin name with its implementation */
  private HashMap<String, LevelOfServiceCalculator> levelOfServiceMap;

  /**
   * Construct a new Level of Service Factory. Populate levelOfServiceMap with
   * the standard level of service plugins: speed and travel time increase.
   */
  private LevelOfServiceFactory()
  {
    final String methodName = "LevelOfServiceFactory";
    // The map must exist before the puts below.
    levelOfServiceMap = new HashMap<String, LevelOfServiceCalculator>();

    // The static logger is declared above instance. Static fields initialize in textual order, so
    // moving instance above logger would run this constructor with a null logger.
    logger.traceEntry(this, methodName);

    // The calculator constructors are protected. They are reachable here only because this class
    // is in the same package.
    levelOfServiceMap.put(Context.STANDARD_SPEED_LOS_CALCULATOR,
        new StandardSpeedLevelOfServiceCalculator());

    levelOfServiceMap.put(Context.STANDARD_TRAVEL_TIME_LOS_CALCUALTOR,
        new StandardTravelTimeLevelOfServiceCalculator());

    logger.traceExit(this, methodName);

  }

  /**
   * Get an instance of this class per Singleton Pattern
   *
   * @return The singleton instance of this factory
   */
  public static LevelOfServiceFactory singleton()
  {
    // The instance is created eagerly when the class initializes. The assert is checked only when
    // assertions are enabled.
    assert instance != null;

    return instance;
  }

  /**
   *
   * Registers a Level of Service calculator with the specified name and
   * implementation.
   *
   * @param name the name of the calculator to register
   * @param levelOfServiceCalculator the calculator to be used
   * @return the calculator previously registered under the same name, or null
   * @throws Exception if arguments are invalid
   */
  public LevelOfServiceCalculator put(
      String name,
      LevelOfServiceCalculator levelOfServiceCalculator)
      throws Exception
  {
    final String methodName = "put";

    logger.traceEntry(this, methodName);

    // A null name or a null calculator is rejected. A valid put replaces any calculator already
    // registered under the name, including the two standard ones.
    if (name != null && levelOfServiceCalculator != null)
    {
      logger.traceExit(this, methodName);

      return levelOfServiceMap.put(name, levelOfServiceCalculator);
    }
    ISSException e = new ISSException(MessageFormat.format(
        "Null was specified for argument {0}", "levelOfServiceCalculator"),
        new InvalidArgument());

    logger.exception(this, methodName, e);

    throw e;

  }

  /**
   * Retrieve the Level of Service calculator implementation for the specified
   * calculator name.
   *
   * @param name name of the calculator to be fetched
   * @return the calculator of the specified name or null if none configured
   * @throws Exception if name is invalid
   */
  public LevelOfServiceCalculator get(String name) throws Exception
  {
    final String methodName = "get";

    logger.traceEntry(this, methodName);

    if (name == null)
    {
      ISSException e = new ISSException(MessageFormat.format(
          "Null was specified for argument {0}", "name"), new InvalidArgument());

      logger.exception(this, methodName, e);

      throw e;
    }
    logger.traceExit(this, methodName);
    // An unregistered name returns null, whereas a null name throws. Callers must handle both.
    return levelOfServiceMap.get(name);
  }
}
