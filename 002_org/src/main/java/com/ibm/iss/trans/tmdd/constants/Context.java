package com.ibm.iss.trans.tmdd.constants;

/**
 * Interface for global constants used outside the scope of TMDD
 */
public interface Context
{
  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Example Company\n\n5725D70\n\n"
          + "(C) Copyright Example Company 2011 All Rights Reserved\n\n"
          + "US Government Users Restricted Rights - Use, duplication or\n"
          + "disclosure restricted by GSA ADP Schedule Contract with\nExample Company."
          + "\n\n";

  /** authentication method */
  public static final String AUTHENTICATION = "authentication";

  /** Is the key for the configuration of the MessageManager */
  public static final String MESSAGE_MANAGER = "message-manager";

  /**
   * Is the key for the organization information
   */
  public static final String ORGANIZATION_INFORMATION =
      "organization-information";

  /** printer interface */
  public static final String PRINTER = "printer.file-name";

  /** obfuscation argument */
  public static final String EC_OBFUSCATION_ARG = "ec.obfuscation-arg";

  /** heartbeat interface */
  public static final String EC_HEARTBEAT = "ec.heartbeat";

  /** OCS ID */
  public static final String OCS = "ocs";
  /**
   * This is a separate key from OCS above. The two values differ, so the keys are not
   * interchangeable.
   */
  public static final String OC = "oc";

  /** JDBC driver configuration parameter */
  public static final String JDBC_DRIVER = "jdbc.driver";

  /** JDBC URL configuration parameter */
  public static final String JDBC_URL = "jdbc.url";

  /** JDBC user configuration parameter */
  public static final String JDBC_USER = "jdbc.user";

  /** JDBC password configuration parameter */
  public static final String JDBC_PASSWORD = "jdbc.password";

  /**
   * A value that is the key into the map with the name of a per process
   * instance of the Java Persistence Architecture (JPA) EntityManagerFactory
   * instance.
   */
  public static final String JPA_FACTORY = "jpafactory";

  /**
   * A value that is the key into the map with the name of a per process
   * instance of the TmddDAOFactory instance.
   */
  public static final String DAO_FACTORY = "daofactory";

  /**
   * Is the key for the XML Schema file for the TMDD XML messages.
   */
  public static final String TMDD_SCHEMA_FILE = "schemaFile";

  /**
   * Is the key for the log publication setting.
   */
  public static final String LOG_PUBLICATION = "logPublication";

  /**
   * Is the key for the connection name to the database.
   */
  public static final String CONNECTION = "connection";

  /**
   * Is the key for the tolerance applied to transaction timestamps.
   */
  public static final String TIME_STAMP_TOLERANCE = "timeStampTolerance";

  /** use batch when performing database add/update/delete */
  public static final boolean USE_DB_BATCH = false;

  /**
   * LevelOfServiceFactory registers StandardSpeedLevelOfServiceCalculator under this value.
   * Callers of get must pass the same string, so changing it changes the lookup name.
   */
  public static final String STANDARD_SPEED_LOS_CALCULATOR =
      "levelOfService.standardSpeedLevelOfServiceCalculator";

  /**
   * The name is used as spelled by LevelOfServiceFactory. Renaming it means updating that
   * registration and every lookup.
   */
  public static final String STANDARD_TRAVEL_TIME_LOS_CALCUALTOR =
      "levelOfService.standardTravelTimeLevelOfServiceCalculator";

  /**
   * This is a configuration key. USE_DB_BATCH above is a compile-time constant instead: its value
   * is inlined into classes that read it, so changing it needs those classes recompiled.
   */
  public static final String USE_BATCHING = "useBatching";
}
