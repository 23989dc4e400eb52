/*
 * Serves data-source records to REST callers. It lists, queries, reads, creates, updates and
 * deletes them, and checks authorization records of resource type "datasource" held per user and
 * per group. Reads collect the ids the caller is authorized for and add hotspot-analysis sources
 * built on them. They then fetch rows through the shared JDBC helper, localize them with
 * translateDataSource and rebuild their extension lists with syncExtensions. Writes check
 * hasAccess with write intent, persist through the helper, grant access through addAuthorization
 * and ask the Norbevia worker to refresh its models. Delete also clears receivers, localized
 * resources, authorizations and solution-extension links, and a failure in any of those cleanups
 * does not fail the call.
 */
package com.ibm.ioc.datasource;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analysisview.AnalysisViewDataService;
import com.ibm.ioc.authorization.Authorization;
import com.ibm.ioc.authorization.AuthorizationDataService;
import com.ibm.ioc.authorization.AuthorizationQuery;
import com.ibm.ioc.norbevia.NorbeviaServiceAsyncWorker;
import com.ibm.ioc.datareceiver.DataReceiverService;
import com.ibm.ioc.extension.ExtensionDataService;
import com.ibm.ioc.extension.solution.extension.SolutionExtension;
import com.ibm.ioc.extension.solution.extension.SolutionExtensionDataService;
import com.ibm.ioc.extension.type.ExtensionType;
import com.ibm.ioc.extension.type.ExtensionTypeDataService;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.DataSourceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.security.Group;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.string.StringUtils;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Subclass of the generic data service, so the REST layer reaches these overrides through the base
 * signatures. The constructor is private, so callers obtain the instance from singleton().
 */
public class DataSourceDataService extends DataServiceImpl
{
  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Examplesoft\n\n5725-D69\n\n(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

  /**
   * Public constant names grouped as start, end, last-update and assessment time, date and
   * date-time, followed by location, latitude, longitude, timezone offset and name.
   */
  public static enum MinimalProperties
  {
    START,
    START_TIME,
    START_DATE,
    START_DATE_TIME,
    END,
    END_TIME,
    END_DATE,
    END_DATE_TIME,
    LAST_UPDATE_TIME,
    LAST_UPDATE_DATE,
    LAST_UPDATE_DATE_TIME,
    ASSESSMENT_TIME,
    ASSESSMENT_DATE,
    ASSESSMENT_DATE_TIME,
    LOCATION,
    LATITUDE,
    LONGITUDE,
    TIMEZONE_OFFSET,
    NAME,
  }

  /**
   * Value compared with DataSource.scope. Hotspot-analysis records get their access from their
   * associated data sources in hasAccess, and create and update grant them no authorization
   * records.
   */
  public static final String SCOPE_HOTSPOT_ANALYSIS = "HOTSPOT_ANALYSIS";
  public static final String SCOPE_DATASOURCE       = "DATASOURCE";

  private static final ISSLogger logger = DataSourceLogger.singleton();
  private static final Class<DataSourceDataService> thisClass = DataSourceDataService.class;
  
  /**
   * Volatile so that the double-checked locking in singleton() cannot publish a partly constructed
   * instance to another thread.
   */
  private static volatile DataSourceDataService singleton;

  /**
   * JDBC helper obtained once in the constructor and used for every database read and write in
   * this class.
   */
  private DataSourceJdbcUtils jdbc = null;
  
  /**
   * Collaborator services resolved once when the class is initialized and shared by every call on
   * the singleton.
   */
  private static AnalysisViewDataService analysisViewDs = AnalysisViewDataService.singleton();
  private static AuthorizationDataService authorizationDs = AuthorizationDataService.singleton();
  private static DataReceiverService receiverDs = DataReceiverService.singleton();
  private static ExtensionDataService extensionDs = ExtensionDataService.singleton();
  private static ExtensionTypeDataService extensionTypeDs = ExtensionTypeDataService.singleton();
  private static GroupDataService groupDs = GroupDataService.singleton();
  private static ResourceDataService resourceDs = ResourceDataService.singleton();
  private static SolutionExtensionDataService solutionDs = SolutionExtensionDataService.singleton();

  /**
   * Solution type used to restrict fetched extensions and solution-extension links to those that
   * belong to data sources. Delete uses the same value to find the links it removes.
   */
  private static final String EXTENSION_SOLUTION_TYPE = "DATASOURCE";

  private DataSourceDataService()
  {
    jdbc = DataSourceJdbcUtils.getInstance();
  }

  /**
   * Double-checked locking. The first null test skips the lock once the instance exists. The
   * second test, inside the lock, stops two racing threads from each building an instance.
   */
  public static DataSourceDataService singleton() 
  {
    final String methodName = "singleton";
    try
    {
      logger.traceEntry(thisClass, methodName);
      
      if (singleton == null) 
      {
        synchronized (DataSourceDataService.class) 
        {
          if (singleton == null) 
          {
            singleton = new DataSourceDataService();
          }
        }
      }
      return singleton;
    }
    finally
    {
      logger.traceExit(thisClass, methodName);
    }
  } 
  
  /**
   * Returns every data source the caller may read, localized and with rebuilt extensions. Example:
   * user alice in group Ops, with authorization records (U, alice, 3), (G, Ops, 5) and (G, Other,
   * 7). Ids 3 and 5 match directly. Record 7 does not match, so the admin check runs for it and
   * adds 7 only if alice is an admin. An SQLException becomes a 500 error.
   */
  @Override
  public List<IData> get(ULocale locale, Principal principal, String tenantId)
                     throws BadRequestException, ForbiddenException, InternalServerErrorException
  {
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try
    {
      logger.traceEntry(this, methodName);

      if (isTraceEnabled) logger.trace(this, methodName, "principal=" + principal);
      // A null principal becomes an empty name, which the next line rejects as a bad request.
      String userName = principal != null ? principal.getName() : "";
      if (StringUtils.isEmptyValue(userName)) throw new BadRequestException();

      User query = new User();
      query.uid = userName;

      List<IData> groups = groupDs.get(locale, principal, tenantId, query);
      
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, "userName=" + userName);
        logger.trace(this, methodName, "groups=" + groups);
      }

      AuthorizationQuery query2 = new AuthorizationQuery();
      query2.setResourceType("datasource");
      List<IData> authorizations = authorizationDs.get(locale, principal, tenantId, query2);
      
      Set<Integer> authorizedIds = new HashSet<Integer>();
      
      // Reset for each authorization record, so that only the current record decides whether the
      // admin fallback runs.
      boolean authorized = false;
      for (IData auth : authorizations)
      {
        authorized = false;
        // "U" records match the principal name, and "G" records match any group returned for the
        // user. Other identity types never match here and always fall through to the admin check.
        if ("U".equals(((Authorization)auth).identityType))
        {
          if (userName.equals(((Authorization)auth).identity))
          {
            authorized = true;
            authorizedIds.add(((Authorization)auth).resourceId);
          }
        }
        else
        {
          if ("G".equals(((Authorization)auth).identityType))
          {
            for (IData group : groups)
            {
              if (((Group)group).name.equals(((Authorization)auth).identity))
              {
                authorized = true;
                authorizedIds.add(((Authorization)auth).resourceId);
                break;
              }
            }
          }
        }
        // The admin check runs once for each unmatched record. An admin therefore receives the
        // resource id of every "datasource" authorization record, but not ids that have no record
        // at all.
        if (!authorized)
        {
          if(isTraceEnabled) logger.trace(this, methodName, "checking if user is in wpsadmins or CityWideAdmin");
          if (groupDs.isAdminUser(locale, principal, tenantId, query))
          {
            if(isTraceEnabled) logger.trace(this, methodName, "user is in wpsadmins or CityWideAdmin groups");
            authorizedIds.add(((Authorization)auth).resourceId);
          }
        }
      }          
      
      // Adds hotspot-analysis data sources derived from the authorized ids. Hotspot records
      // receive no grants of their own, so they would be missing from the list without this step.
      Set<Integer> hotspotDataSourceIds =
          analysisViewDs.getHotspotDataSourceIdsFromAuthorizedAssociatedDataSources(authorizedIds);;
          
      Set<Integer> dataSourceIds = new HashSet<Integer>();
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, "Authorized Ids=" + authorizedIds);
        logger.trace(this, methodName, "Hotspot DataSource Ids=" + hotspotDataSourceIds);
      }
      dataSourceIds.addAll(authorizedIds);
      dataSourceIds.addAll(hotspotDataSourceIds);
      
      List<DataSource> datasources = jdbc.getDataSources(dataSourceIds);

      // Localizing runs before syncExtensions. Labels set here on CUSTOM and VIEW extensions
      // survive the rebuild, while the entries syncExtensions creates carry no localized label.
      for (DataSource ds : datasources)
      {
        translateDataSource(locale, principal, tenantId, ds);
      }

      // Extension types, data-source extensions and their solution links are fetched once and
      // shared by every data source in the sync loop.
      List<IData> extensionTypes = extensionTypeDs.get(locale, principal, tenantId);
      com.ibm.ioc.extension.Extension extQuery = new com.ibm.ioc.extension.Extension();
      extQuery.setSolutionType(EXTENSION_SOLUTION_TYPE);
      List<IData> extensions = extensionDs.get(locale, principal, tenantId, extQuery);
      SolutionExtension solQuery = new SolutionExtension();
      solQuery.setSolutionType(EXTENSION_SOLUTION_TYPE);
      List<IData> solutions = solutionDs.get(locale, principal, tenantId, solQuery);

      for (DataSource ds : datasources)
      {
        syncExtensions(extensionTypes, extensions, solutions, ds);
      }

      List<IData> result = new ArrayList<IData>(datasources);
      if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
      return result;

    }
    catch (SQLException e)
    {
      logger.exception(this, methodName, e);
      throw new InternalServerErrorException(e);
    }
    finally
    {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Same flow as the unfiltered list, but the final fetch also passes the caller's query. The cast
   * at that fetch requires a DataSourceQuery. A null query or an empty user name is rejected
   * before any other service is called.
   */
  @Override
  public List<IData> get(ULocale locale, Principal principal, String tenantId, IData aQuery)
                     throws BadRequestException, ForbiddenException, InternalServerErrorException
  {
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try
    {
      logger.traceEntry(this, methodName);

      if (isTraceEnabled) logger.trace(this, methodName, "principal=" + principal);      
      if (isTraceEnabled) logger.trace(this, methodName, "query=" + aQuery);
      if (null == aQuery) throw new BadRequestException();

      String userName = principal != null ? principal.getName() : "";
      if (StringUtils.isEmptyValue(userName)) throw new BadRequestException();

      User query = new User();
      query.uid = userName;

      List<IData> groups = groupDs.get(locale, principal, tenantId, query);
      
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, "userName=" + userName);
        logger.trace(this, methodName, "groups=" + groups);
      }

      AuthorizationQuery query2 = new AuthorizationQuery();
      query2.setResourceType("datasource");
      List<IData> authorizations = authorizationDs.get(locale, principal, tenantId, query2);
      
      Set<Integer> authorizedIds = new HashSet<Integer>();
      
      boolean authorized = false;
      for (IData auth : authorizations)
      {
        authorized = false;
        if ("U".equals(((Authorization)auth).identityType))
        {
          if (userName.equals(((Authorization)auth).identity))
          {
            authorized = true;
            authorizedIds.add(((Authorization)auth).resourceId);
          }
        }
        else
        {
          if ("G".equals(((Authorization)auth).identityType))
          {
            for (IData group : groups)
            {
              if (((Group)group).name.equals(((Authorization)auth).identity))
              {
                authorized = true;
                authorizedIds.add(((Authorization)auth).resourceId);
                break;
              }
            }
          }
        }
        if (!authorized)
        {
          if(isTraceEnabled) logger.trace(this, methodName, "checking if user is in wpsadmins or CityWideAdmin");
          if (groupDs.isAdminUser(locale, principal, tenantId, query))
          {
            if(isTraceEnabled) logger.trace(this, methodName, "user is in wpsadmins or CityWideAdmin groups");
            authorizedIds.add(((Authorization)auth).resourceId);
          }
        }
      }          
      
      Set<Integer> hotspotDataSourceIds =
          analysisViewDs.getHotspotDataSourceIdsFromAuthorizedAssociatedDataSources(authorizedIds);;
          
      Set<Integer> dataSourceIds = new HashSet<Integer>();
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, "Authorized Ids=" + authorizedIds);
        logger.trace(this, methodName, "Hotspot DataSource Ids=" + hotspotDataSourceIds);
      }
      dataSourceIds.addAll(authorizedIds);
      dataSourceIds.addAll(hotspotDataSourceIds);

      // The authorized id set and the query criteria both go to the JDBC helper, so filtering
      // never widens beyond the ids gathered above.
      List<DataSource> datasources = jdbc.getDataSourcesByQuery(dataSourceIds, (DataSourceQuery)aQuery);

      for (DataSource ds : datasources)
      {
        translateDataSource(locale, principal, tenantId, ds);
      }

      List<IData> extensionTypes = extensionTypeDs.get(locale, principal, tenantId);
      com.ibm.ioc.extension.Extension extQuery = new com.ibm.ioc.extension.Extension();
      extQuery.setSolutionType(EXTENSION_SOLUTION_TYPE);
      List<IData> extensions = extensionDs.get(locale, principal, tenantId, extQuery);
      SolutionExtension solQuery = new SolutionExtension();
      solQuery.setSolutionType(EXTENSION_SOLUTION_TYPE);
      List<IData> solutions = solutionDs.get(locale, principal, tenantId, solQuery);

      for (DataSource ds : datasources)
      {
        syncExtensions(extensionTypes, extensions, solutions, ds);
      }

      List<IData> result = new ArrayList<IData>(datasources);
      if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
      return result;

    }
    catch (SQLException e)
    {
      logger.exception(this, methodName, e);
      throw new InternalServerErrorException(e);
    }
    finally
    {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Reads one data source after checking read access. The access check comes first, so an id with
   * no authorization records gives Forbidden rather than Not Found for a non-admin. Here an
   * SQLException becomes a 500 error carrying only the exception message.
   */
  @Override
  public IData get(ULocale locale, Principal principal, String tenantId, int id)
               throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException
  {
    final String methodName = "get";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try
    {
      logger.traceEntry(this, methodName);

      if (isTraceEnabled) logger.trace(this, methodName, "principal=" + principal);
      if (isTraceEnabled) logger.trace(this, methodName, "id=" + id);

      // Read intent: any authorization record on the id grants access, whatever its write flag.
      if (!hasAccess(locale, principal, tenantId, id, false))
      {
        ForbiddenException fe = 
            new ForbiddenException("User " + principal + " does not have access to datasource with id " + id);
        throw fe;
      }
      
      DataSource result = jdbc.getDataSource(id);
      if (null == result)
      {
        NotFoundException nf = new NotFoundException("Datasource with id " + id + " not found");
        throw nf;
      }

      // Localizes and rebuilds extensions exactly as the list methods do, so single reads and list
      // entries have the same shape.
      translateDataSource(locale, principal, tenantId, result);
      
      List<IData> extensionTypes = extensionTypeDs.get(locale, principal, tenantId);
      com.ibm.ioc.extension.Extension extQuery = new com.ibm.ioc.extension.Extension();
      extQuery.setSolutionType(EXTENSION_SOLUTION_TYPE);
      List<IData> extensions = extensionDs.get(locale, principal, tenantId, extQuery);
      SolutionExtension solQuery = new SolutionExtension();
      solQuery.setSolutionType(EXTENSION_SOLUTION_TYPE);
      List<IData> solutions = solutionDs.get(locale, principal, tenantId, solQuery);

      syncExtensions(extensionTypes, extensions, solutions, result);

      if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
      return result;

    }
    catch (SQLException e)
    {
      logger.exception(this, methodName, e);
      InternalServerErrorException ise =
          new InternalServerErrorException("An SQLException was thrown - " + e.getMessage());
      throw ise;
    }
    finally
    {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Fetches the stored record by id with no principal, access check, localization or extension
   * sync. A missing row gives a bare Not Found.
   */
  public IData get(int id)
                throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException
  {
    final String methodName = "get(int id)";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try
    {
      logger.traceEntry(this, methodName);

      if (isTraceEnabled) logger.trace(this, methodName, "id=" + id);
      DataSource result = jdbc.getDataSource(id);
      if (null == result)
      {
        throw new NotFoundException();
      }
      if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);
      return result;

    }
    catch (SQLException e)
    {
      logger.exception(this, methodName, e);
      throw new InternalServerErrorException(e);
    }
    finally
    {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Creates a data source owned by the caller. The JDBC helper inserts it and fills its messages.
   * If it adds none, a CIYRS0008I success message naming the localized label is attached.
   * Parameter and cast failures become 400 errors, and insert, generated-key and SQL failures
   * become 500 errors.
   */
  @Override
  public IData create(ULocale locale, Principal principal, String tenantId, IData obj)
                      throws BadRequestException, ForbiddenException, InternalServerErrorException
  {
    final String methodName = "create";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try
    {
      logger.traceEntry(this, methodName);

      if (isTraceEnabled) logger.trace(this, methodName, "obj=" + obj);
      // A null body is rejected. The messages list is then replaced, so anything the client sent
      // is dropped and only messages from the JDBC layer decide whether the default message is
      // added.
      if (null == obj) throw new BadRequestException();
      ((DataSource)obj).messages = new ArrayList<RestMessage>();

      String userName = principal != null ? principal.getName() : "";
      if (StringUtils.isEmptyValue(userName)) throw new BadRequestException();

      // The returned record carries the id the database generated, which the grants below need.
      DataSource result = jdbc.addDataSource(locale, principal, tenantId, (DataSource)obj);
      translateDataSource(locale, principal, tenantId, result);

      if (result.messages.isEmpty())
      {
        result.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0008I", "DataSourceApp", "CIYRS0008I",
            new Object[] {result.i18nLabel}));
      }

      if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);

      // Grants run after the insert because they are keyed by the new id. addAuthorization
      // swallows its own failures, so a failed grant does not undo or fail the create.
      setAccessRightsForUserOnDatasource(locale, principal, tenantId, userName, result);
      // Norbevia models are refreshed only for records with both a table and a view. A refresh
      // failure is logged and the create still succeeds.
      if ((result != null) && StringUtils.isDefined(result.table) && StringUtils.isDefined(result.view))
      {
        try
        {
          NorbeviaServiceAsyncWorker norbeviaServ = NorbeviaServiceAsyncWorker.singleton();
          if (norbeviaServ != null)
          {
            norbeviaServ.refreshModels(principal);
          }
        }
        catch (Exception ex)
        {
          logger.exception(this, methodName, ex);
        }
      }

      return result;
    }
    catch (JdbcGeneratedKeysException e)
    {
      logger.exception(this, methodName, e);
      throw new InternalServerErrorException(e);
    }
    catch (JdbcInsertException e)
    {
      logger.exception(this, methodName, e);
      throw new InternalServerErrorException(e);
    }
    catch (JdbcParameterException e)
    {
      logger.exception(this, methodName, e);
      throw new BadRequestException(e);
    }
    catch (SQLException e)
    {
      logger.exception(this, methodName, e);
      throw new InternalServerErrorException(e);
    }
    catch (ClassCastException e)
    {
      logger.exception(this, methodName, e);
      throw new BadRequestException(e);
    }
    finally
    {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Gives the creator, wpsadmins and CityWideAdmin write access to the new record. A
   * hotspot-analysis record gets nothing, because hasAccess derives its access from its associated
   * data sources.
   */
  private void setAccessRightsForUserOnDatasource(ULocale locale, Principal principal, String tenantId, String userName,
      DataSource result)
  {
    if (!SCOPE_HOTSPOT_ANALYSIS.equals(result.scope))
    {
      addAuthorization(locale, principal, tenantId, result.id, "datasource", "U", userName);
      addAuthorization(locale, principal, tenantId, result.id, "datasource", "G", "wpsadmins");
      addAuthorization(locale, principal, tenantId, result.id, "datasource", "G", "CityWideAdmin");
    }
  }

  /**
   * Re-applies write access for the two admin groups after an update, without touching the
   * creator's grant. addAuthorization updates existing matching records to write access, so a
   * downgraded admin-group grant is raised again.
   */
  private void setAccessRightsForGroupsOnDatasource(ULocale locale, Principal principal, String tenantId, DataSource result)
  {
    if (!SCOPE_HOTSPOT_ANALYSIS.equals(result.scope))
    {
      addAuthorization(locale, principal, tenantId, result.id, "datasource", "G", "wpsadmins");
      addAuthorization(locale, principal, tenantId, result.id, "datasource", "G", "CityWideAdmin");
    }
  }

  /**
   * Validates in order: body present (CIYRS0073E), label present (CIYRS0073E), at least one column
   * (CIYRS0207E), then write access. Invalid input therefore gets a 400 error before any access
   * check. A JdbcUpdateException becomes 409 Conflict, cast and parameter errors become 400, and
   * SQL and generated-key errors become 500.
   */
  @Override
  public IData update(ULocale locale, Principal principal, String tenantId, IData obj)
                      throws BadRequestException, ConflictException, ForbiddenException,
                      InternalServerErrorException, NotFoundException
  {
    final String methodName = "update";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try
    {
      logger.traceEntry(this, methodName);

      if (isTraceEnabled) logger.trace(this, methodName, "obj=" + obj);
      if (null == obj)
      {
        BadRequestException exc = new BadRequestException("Missing obj; DataSource=" + obj);
        RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0073E", "DataSourceApp", "CIYRS0073E");
        exc.addMessage(rm);
        throw exc;
      }
      
      // The cast also checks the body type. A non-DataSource body raises ClassCastException, which
      // the handler maps to 400.
      int id = ((DataSource)obj).id;
      
      String label = ((DataSource)obj).label;
      List<Column> columns = ((DataSource)obj).columns;

      ((DataSource)obj).messages = new ArrayList<RestMessage>();

      if (StringUtils.isEmptyValue(label))
      {
        BadRequestException exc = new BadRequestException("Missing label; DataSource=" + (DataSource)obj);
        RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0073E", "DataSourceApp", "CIYRS0073E");
        exc.addMessage(rm);
        throw exc;
      }
      
      if ((columns == null) || columns.isEmpty())
      {
        BadRequestException exc = new BadRequestException("Missing columns; Columns=" + columns);
        RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0207E", "DataSourceApp", "CIYRS0207E");
        exc.addMessage(rm);
        throw exc;
      }

      // Write intent: only authorization records flagged for write access count, apart from the
      // admin fallback.
      if (!hasAccess(locale, principal, tenantId, id, true))
      {
        throw new ForbiddenException();
      }
      
      DataSource result = jdbc.updateDataSource(locale, principal, tenantId, (DataSource)obj);
      
      translateDataSource(locale, principal, tenantId, result);

      // As in create, the default CIYRS0008I message is added only when the JDBC update reported
      // no messages.
      if (result.messages.isEmpty())
      {
        result.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0008I", "DataSourceApp", "CIYRS0008I",
            new Object[] {result.i18nLabel}));
      }

      if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);

      setAccessRightsForGroupsOnDatasource(locale, principal, tenantId, result);

      // The Norbevia refresh runs only when the record has both a table and a view, and a refresh
      // failure is only logged.
      if ((result != null) && StringUtils.isDefined(result.table) && StringUtils.isDefined(result.view))
      {
        try
        {
          NorbeviaServiceAsyncWorker norbeviaServ = NorbeviaServiceAsyncWorker.singleton();
          if (norbeviaServ != null)
          {
            norbeviaServ.refreshModels(principal);
          }
        }
        catch (Exception ex)
        {
          logger.exception(this, methodName, ex);
        }
      }

      return result;
    }
    catch (JdbcUpdateException e)
    {
      logger.exception(this, methodName, e);
      throw new ConflictException(e);
    }
    catch (JdbcGeneratedKeysException e)
    {
      logger.exception(this, methodName, e);
      throw new InternalServerErrorException(e);
    }
    catch (JdbcParameterException e)
    {
      logger.exception(this, methodName, e);
      throw new BadRequestException(e);
    }
    catch (SQLException e)
    {
      logger.exception(this, methodName, e);
      throw new InternalServerErrorException(e);
    }
    catch (ClassCastException e)
    {
      logger.exception(this, methodName, e);
      throw new BadRequestException(e);
    }
    finally
    {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Deletes a data source after a write-access check, then cleans up what depended on it. The full
   * record is loaded first, so the consumers, table, view, receiver and resource keys are known. A
   * data source that still has consumers is refused. After the row is removed, the cleanup steps
   * are each guarded, and their failures never reach the caller.
   */
  @Override
  public void delete(ULocale locale, Principal principal, String tenantId, int id)
                    throws ForbiddenException, InternalServerErrorException
  {
    final String methodName = "delete";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try
    {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, "locale" + locale);
        logger.trace(this, methodName, "principal=" + principal);
        logger.trace(this, methodName, "tenantId=" + tenantId);
        logger.trace(this, methodName, "id=" + id);
      }

      if (!hasAccess(locale, principal, tenantId, id, true))
      {
        throw new ForbiddenException();
      }
      // Reused by each resource-cleanup step to hold the parsed label or description.
      JSONObject obj = null;

      DataSource ds = null;
      try
      {
        // Uses the public read, which re-checks read access and rebuilds extensions. ds.extensions
        // is therefore the list from syncExtensions, not the stored one. Any failure leaves ds
        // null, and the row delete still runs.
        ds = (DataSource)get(locale, principal, tenantId, id);
      }
      catch (Exception e)
      {
        // if we cannot find the datasource, let the delete of the actual record deal with the error
      }
	  
	  // A data source with consumers cannot be deleted. The message names the data source and only
	  // the first consumer, localized through the resource service.
	  if (ds != null && ds.consumers != null && !ds.consumers.isEmpty())
	  {
	    ForbiddenException exc = new ForbiddenException("Data source is being used; consumers=" + ds.consumers);
	    String consumerName = resourceDs.localize(locale, principal, tenantId, ds.consumers.get(0));
	    RestMessage rm = RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0190E", "DataSourceApp", "CIYRS0190E", new Object[] {ds.i18nLabel, consumerName});
	    exc.addMessage(rm);
	    throw exc;
	  }

      // The record's table and view go to the JDBC delete, or null for both when the record could
      // not be loaded.
      int result = jdbc.deleteDataSource(id, (ds != null) ? ds.table : null, (ds != null) ? ds.view : null);
      if (isTraceEnabled) logger.trace(this, methodName, "result=" + result);

      // A positive receiver id marks a linked data receiver, which is removed quietly.
      if ((ds != null) && (ds.receiver != null) && (ds.receiver.id > 0))
      {
        // if we cannot delete the data receiver, do not report error
        try
        {
          receiverDs.delete(locale, principal, tenantId, ds.receiver.id);
        }
        catch (Exception e)
        {
        }
      }

      // Label and description hold JSON objects whose "group" and "key" fields name a localized
      // resource. For example, a label of {"group":"g","key":"k"} deletes resource g/k.
      if ((ds != null) && StringUtils.isDefined(ds.label))
      {
        try
        {
          obj = JSONUtils.parse(ds.label);
          resourceDs.delete(locale, principal, tenantId, (String)obj.get("group"), (String)obj.get("key"));
        }
        catch (Exception e)
        {
          // if we cannot delete the resource, do not report error
        }
      }

      if ((ds != null) && StringUtils.isDefined(ds.description))
      {
        try
        {
          obj = JSONUtils.parse(ds.description);
          resourceDs.delete(locale, principal, tenantId, (String)obj.get("group"), (String)obj.get("key"));
        }
        catch (Exception e)
        {
          // if we cannot delete the resource, do not report error
        }
      }

      // Each column, style and extension label is parsed and deleted in its own try, so one bad
      // entry does not stop the others.
      if ((ds != null) && (ds.columns != null) && !ds.columns.isEmpty())
      {
        for (Column col : ds.columns)
        {
          try
          {
            obj = JSONUtils.parse(col.label);
            resourceDs.delete(locale, principal, tenantId, (String)obj.get("group"), (String)obj.get("key"));
          }
          catch (Exception e)
          {
            // if we cannot delete the resource, do not report error
          }
        }
      }

      if ((ds != null) && (ds.styles != null) && !ds.styles.isEmpty())
      {
        for (Style style : ds.styles)
        {
          try
          {
            obj = JSONUtils.parse(style.label);
            resourceDs.delete(locale, principal, tenantId, (String)obj.get("group"), (String)obj.get("key"));
          }
          catch (Exception e)
          {
          // if we cannot delete the resource, do not report error
          }
        }
      }

      if ((ds != null) && (ds.extensions != null) && !ds.extensions.isEmpty())
      {
        for (Extension extension : ds.extensions)
        {
          try
          {
            obj = JSONUtils.parse(extension.label);
            resourceDs.delete(locale, principal, tenantId, (String)obj.get("group"), (String)obj.get("key"));
          }
          catch (Exception e)
          {
          // if we cannot delete the resource, do not report error
          }
        }
      }

      // refresh the Norbevia models
      try
      {
        // Unlike create and update, delete refreshes the Norbevia models whether or not the record
        // had a table and view.
        NorbeviaServiceAsyncWorker norbeviaServ = NorbeviaServiceAsyncWorker.singleton();
        if (norbeviaServ != null)
        {
          norbeviaServ.refreshModels(principal);
        }
      }
      catch (Exception e)
      {
        logger.exception(this, methodName, e);
      }

      // Removes every authorization record for this id one at a time. Deleting one record does not
      // depend on the others succeeding.
      try
      {
        AuthorizationQuery query = new AuthorizationQuery();
        query.setResourceId(id);
        query.setResourceType("datasource");
        List<IData> authorizations = authorizationDs.get(locale, principal, tenantId, query);

        for (IData auth : authorizations)
        {
          try
          {
            authorizationDs.delete(locale, principal, tenantId, ((Authorization)auth).getId().intValue());
          }
          catch (Exception e)
          {
            // if we cannot delete the resource, do not report error
          }
        }
      }
      catch (Exception e)
      {
        // if something goes wrong, do not report error
      }

      // Removes the solution-extension links that tie extensions to this data source. Only a
      // failure of the lookup itself is logged.
      try
      {
        SolutionExtension query = new SolutionExtension();
        query.setAssociatedId(id);
        query.setSolutionType(EXTENSION_SOLUTION_TYPE);
        List<IData> solutions = solutionDs.get(locale, principal, tenantId, query);

        for (IData solution : solutions)
        {
          try
          {
            solutionDs.delete(locale, principal, tenantId, ((SolutionExtension)solution).getId());
          }
          catch (Exception e)
          {
            // if we cannot delete the resource, do not report error
          }
        }
      }
      catch (Exception e)
      {
        // if something goes wrong, only log it
        logger.exception(this, methodName, e);
      }
    }
    catch (SQLException e)
    {
      logger.exception(this, methodName, e);
      throw new InternalServerErrorException(e);
    }
    catch (BadRequestException e)
    {
      // A bad request raised by hasAccess for an empty user name is reported as Forbidden, the
      // exception delete declares for access problems.
      logger.exception(this, methodName, e);
      throw new ForbiddenException(e);
    }
    finally
    {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Decides read or write access to one id. Hotspot-analysis records pass when every associated id
   * is in the caller's readable list from get(). For write, each associated id must also pass a
   * recursive write check. Example: hotspot 9 with associated ids [3,5] and readable ids [3,5,8]
   * gives read access, and write also needs hasAccess(3,true) and hasAccess(5,true). An empty
   * associated list satisfies containsAll. Other ids fall back to the admin check when no record
   * matches.
   */
  private boolean hasAccess(ULocale locale, Principal principal, String tenantId, int id, boolean write)
      throws BadRequestException, ForbiddenException, InternalServerErrorException, SQLException
  {
    final String methodName = "hasAccess";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    Boolean access = false;
    // The user query is filled only in the non-hotspot branch and reused by the admin fallback at
    // the end.
    User query = new User();
    try
    {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
      {        
        logger.trace(this, methodName, "id=" + id);
        logger.trace(this, methodName, "write=" + write);
      }

      // A missing row takes the else branch, so a nonexistent id is judged only by its
      // authorization records and the admin check.
      DataSource dataSource = jdbc.getDataSource(id);
      if ((null != dataSource) 
          && SCOPE_HOTSPOT_ANALYSIS.equals(dataSource.scope))
      {
        // a hotspot datasource is accessible when all of its associated datasources are
        List<Integer> associatedDataSourceIds =
            analysisViewDs.getAssociatedDataSourceIdsByHotspotDataSourceId(id);
        
        // Builds the caller's readable id list, which already includes hotspot ids derived from
        // authorized sources.
        List<IData> authorizedDataSources = get(locale, principal, tenantId);
        List<Integer> authorizedDataSourceIds = new ArrayList<Integer>();
        for (IData authorizedDataSource : authorizedDataSources)
        {
          DataSource ds = (DataSource)authorizedDataSource;
          authorizedDataSourceIds.add(ds.id);
        }
        if (authorizedDataSourceIds.containsAll(associatedDataSourceIds))
        {
          access = true;
          if (write)
          {
            for (Integer associatedId : associatedDataSourceIds)
            {
              // The recursion ends when an associated id is not hotspot-scoped and is decided by
              // its own authorization records.
              if (!hasAccess(locale, principal, tenantId, associatedId.intValue(), true))
              {
                access = false;
                break;
              }
            }
          }
        }
      }
      else
      {
        String userName = principal != null ? principal.getName() : "";
        if (StringUtils.isEmptyValue(userName)) throw new BadRequestException();
  
        query.uid = userName;
  
        List<IData> groups = groupDs.get(locale, principal, tenantId, query);

        if (isTraceEnabled)
        {
          logger.trace(this, methodName, "userName=" + userName);
          logger.trace(this, methodName, "groups=" + groups);
        }

        AuthorizationQuery query2 = new AuthorizationQuery();
        query2.setResourceType("datasource");
        query2.setResourceId(id);
        // With write set, only records flagged for write access are returned. For read, any record
        // on the id counts.
        if (write)
        {
          query2.setWriteAccess(true);
        }
        List<IData> authorizations = authorizationDs.get(locale, principal, tenantId, query2);
      
        for (IData auth : authorizations)
        {
          if ("U".equals(((Authorization)auth).identityType))
          {
            if (userName.equals(((Authorization)auth).identity))
            {
              access = true;
              break;
            }
          }
          else
          {
            if  ("G".equals(((Authorization)auth).identityType))
            {
              // This break leaves only the group loop. Later records are still scanned, but access
              // stays true.
              for (IData group : groups)
              {
                if (((Group)group).name.equals(((Authorization)auth).identity))
                {
                  access = true;
                  break;
                }
              }
            }
          }
        }
      }
      // Runs whenever no record matched in either branch, so admins reach any id, including ids
      // with no records.
      if (!access)
      {
        if(isTraceEnabled)
        {
          logger.trace(this, methodName, "checking if user is in wpsadmins or CityWideAdmin");
        }
        access = groupDs.isAdminUser(locale, principal, tenantId, query);
      }
      if (isTraceEnabled) logger.trace(this, methodName, "access=" + access);
      return access;
    }
    finally
    {
      logger.traceExit(this, methodName);
    }
  }
  
  /**
   * Fills the i18n fields of the record and its columns, styles and extensions in place. Each
   * value is localized from the stored label or description through the resource service. Null or
   * empty child lists are skipped.
   */
  private void translateDataSource(ULocale locale, Principal principal, String tenantId, DataSource ds)
  {
    final String methodName = "translateDataSource";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try
    {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, "locale=" + locale);
        logger.trace(this, methodName, "principal=" + principal);
        logger.trace(this, methodName, "DataSource=" + ds);
      }

      ds.i18nLabel = resourceDs.localize(locale, principal, tenantId, ds.label);
      ds.i18nDescription = resourceDs.localize(locale, principal, tenantId, ds.description, "");

      if ((ds.columns != null) && !ds.columns.isEmpty())
      {
        for (Column col : ds.columns)
        {
          col.i18nLabel = resourceDs.localize(locale, principal, tenantId, col.label);
        }
      }

      if ((ds.styles != null) && !ds.styles.isEmpty())
      {
        for (Style style : ds.styles)
        {
          style.i18nLabel = resourceDs.localize(locale, principal, tenantId, style.label);
        }
      }

      if ((ds.extensions != null) && !ds.extensions.isEmpty())
      {
        for (Extension extension : ds.extensions)
        {
          extension.i18nLabel = resourceDs.localize(locale, principal, tenantId, extension.label);
        }
      }
    }
    finally
    {
      logger.traceExit(this, methodName);
    }
  }

  /**
   * Replaces ds.extensions with a rebuilt list. CUSTOM and VIEW entries are kept unchanged. Every
   * other entry is matched by extensionId against the fetched extensions and rebuilt from that
   * extension's data. Its type comes from the extension type: "ACTION" becomes ACTION and
   * "PREVIEWCARD" becomes PREVIEW_CONTENT_TYPE. An entry whose extension or type does not match is
   * dropped.
   */
  private void syncExtensions(List<IData> extTypes, List<IData> extResources, List<IData> extSolutions, DataSource ds)
  {
    final String methodName = "syncExtensions";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try
    {
      logger.traceEntry(this, methodName);
      if (isTraceEnabled)
      {
        logger.trace(this, methodName, "extTypes=" + extTypes);
        logger.trace(this, methodName, "extResources=" + extResources);
        logger.trace(this, methodName, "extSolutions=" + extSolutions);
        logger.trace(this, methodName, "DataSource=" + ds);
      }
      List<Extension> modified = new ArrayList<Extension>();

      if ((ds.extensions != null) && !ds.extensions.isEmpty())
      {
        for(Extension extension : ds.extensions)
        {
          if ((extension.type == Extension.Type.CUSTOM) || (extension.type == Extension.Type.VIEW))
          {
            modified.add(extension);
          }
          else
          {
            for (IData extResData : extResources)
            {
              com.ibm.ioc.extension.Extension extRes =
                  (com.ibm.ioc.extension.Extension)extResData;

              if (extRes.getId().intValue() == extension.extensionId)
              {
                // Example: a stored extensionId 12 matches resource 12 with typeId 4, and type 4
                // is "ACTION", giving an ACTION entry. It stays disabled unless a solution link
                // pairs this data source's id with extension 12.
                Extension mExt = new Extension();
              
                mExt.name = extRes.getName();
                mExt.type = null;
                mExt.disabled = true;
                // A stored multiple count above zero means more than one instance is allowed.
                mExt.multiple = extRes.getMultiple() > 0;
                mExt.pathLocation = extRes.getPathLocation();
                mExt.pathName = extRes.getPathName();
                mExt.module = extRes.getModule();
                mExt.extensionId = extRes.getId();

                for (IData extType : extTypes)
                {
                  if (((ExtensionType)extType).getId() == extRes.getTypeId())
                  {
                    if ("ACTION".equals(((ExtensionType)extType).getType()))
                    {
                      mExt.type = Extension.Type.ACTION;
                      // Only moves on to the next extension type. The ACTION type is already set.
                      continue;
                    }
                    if ("PREVIEWCARD".equals(((ExtensionType)extType).getType()))
                    {
                      mExt.type = Extension.Type.PREVIEW_CONTENT_TYPE;
                    }
                  }
                }

                for (IData extSol : extSolutions)
                {
                  // A solution link enables the entry only when both the associated id and the
                  // extension id match. Without one, disabled stays true.
                  if ((((SolutionExtension)extSol).getAssociatedId()
                      == ds.getId()) && (((SolutionExtension)extSol).getExtensionId() == extRes.getId()))
                  {
                    mExt.disabled = false;
                  }
                }

                // Entries whose type is neither ACTION nor PREVIEWCARD keep a null type and are
                // left out.
                if (mExt.type != null)
                {
                  modified.add(mExt);
                }
              }
            }
          }
        }
      }

      if (isTraceEnabled) logger.trace(this, methodName, "modified=" + modified);

      // A null or empty input list becomes an empty list here, never null.
      ds.extensions = modified;
    }
    finally
    {
      logger.traceExit(this, methodName);
    }
  }
  
  /**
   * Creates or updates one grant of write access. It looks for a record with the same resource id,
   * resource type, identity type and identity. If none exists it creates one with write access.
   * Otherwise it sets write access on the first match and updates it, leaving any duplicates
   * untouched. Every exception is logged and swallowed, so callers never see a failed grant.
   */
  private void addAuthorization(ULocale locale, Principal principal, String tenantId, Integer resourceId,
      String resourceType, String identityType, String userName)
  {
    final String methodName = "addAuthorization";
    final boolean isTraceEnabled = logger.isTraceEnabled();
    try
    {
      logger.traceEntry(this, methodName);
      
      AuthorizationQuery authorization = new AuthorizationQuery();
      authorization.setResourceId(resourceId);
      authorization.setResourceType(resourceType);
      authorization.setIdentityType(identityType);
      authorization.setIdentity(userName);

      if (isTraceEnabled) logger.trace(this, methodName, "authorization=" + authorization);
      
      List<IData> authorizations = authorizationDs.get(locale, principal, tenantId, authorization);
      if (authorizations.isEmpty())
      {
        authorization.setWriteAccess(true);
        authorizationDs.create(locale,  principal, tenantId, authorization);
      }
      else
      {
        authorization.setWriteAccess(true);
        authorization.setId(((Authorization)authorizations.get(0)).getId());
        authorizationDs.update(locale,  principal, tenantId, authorization);
      }
    }
    catch (Exception e)
    {
      logger.exception(this,methodName, e);
    }
    finally
    {
      logger.traceExit(this,methodName);
    }
  }
}
