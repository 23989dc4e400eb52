/*
 * Exposes resource records as REST data operations by turning each call into a ResourcesJdbcUtils
 * query and mapping JDBC failures to REST exceptions. SQL errors become internal server errors,
 * bad parameters or a wrong object type become bad requests, and a zero-row update on a row that
 * still exists becomes a conflict. The list read, the id read and the key read also attach each
 * record's access rows from ResourceAccessJdbcUtils. One shared instance is created lazily and
 * holds both JDBC helpers, which the private constructor fetches once. No method shown reads the
 * locale, principal or tenant arguments.
 */
package com.ibm.ioc.authorization;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.AuthorizationLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ResourcesDataService extends DataServiceImpl
{
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
  /**
   * One logger shared by all instances; the trace calls below only build their strings when
   * isTraceEnabled was true on entry.
   */
  private static final ISSLogger logger = AuthorizationLogger.singleton();
  private static final Class<ResourcesDataService> thisClass = ResourcesDataService.class;

  /**
   * Volatile so that a thread reading a non-null value in singleton() also sees the fields set by
   * the constructor; the double-checked locking depends on this.
   */
  private static volatile ResourcesDataService singleton;
  private ResourcesJdbcUtils jdbc = null;
  private ResourceAccessJdbcUtils access_jdbc = null;
  
  /**
   * Private, so the only instance is the one built by singleton(); both helpers are themselves
   * singletons, so every call below shares them.
   */
  private ResourcesDataService()
  {
    this.jdbc = ResourcesJdbcUtils.getInstance();
    this.access_jdbc = ResourceAccessJdbcUtils.getInstance();
  }
  
  /**
   * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
   * check inside the lock stops two threads that both saw null from each building an instance.
   */
  public static ResourcesDataService singleton()
  {
    final String methodName = "singleton";
    try
    {
      logger.traceEntry(thisClass, methodName);
      if (singleton == null)
      {
        synchronized (ResourcesDataService.class)
        {
          if (singleton == null)
          {
            singleton = new ResourcesDataService();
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
   * Returns every resource row in the order the name-sorted query gives, each with its access list
   * filled in; an empty table gives an empty list, not null.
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
      
      List<IData> result = null;
      try {
           List<Resources> listResources = jdbc.get();
           if (listResources.size() > 0){
        	   for (int i = 0; i < listResources.size(); i++){
        		   Resources resources = listResources.get(i);
        		   List<ResourceAccess> rAccess = null;
      			// As in the id and name reads, an "icpo" resource is keyed for access lookups by its
      			// row id. Every other type uses its resource name parsed as an int, for example name
      			// "42" reads access rows for 42. A non-numeric name throws NumberFormatException,
      			// which is not caught here.
      			if (!resources.resourceType.equals("icpo")){
      				rAccess = access_jdbc.getByResourceId(Integer.parseInt(resources.getResourceName()));
      			}else{
      				rAccess = access_jdbc.getByResourceId(resources.getId());
      			}
      			resources.resourceAccess = rAccess; 
        	   }
           }
             // The list is copied into a List of IData because the interface method returns that
             // element type.
             result = new ArrayList<IData>(listResources);
           if (isTraceEnabled)
           {
             logger.trace(this, methodName, "result="+result);
           }
         }
         catch (SQLException e)
         {
           logger.exception(this, methodName, e);
           throw new InternalServerErrorException(e);
         }
         return result;
       }
       finally
       {
         logger.traceExit(this, methodName);
       }
     }
     
     /**
      * Looks up one resource by the name carried in the query object. A null query or a null name
      * is a bad request, and a query that is not a Resources fails the cast and is also mapped to
      * a bad request. The list holds zero or one element, and unlike the other reads it carries no
      * access list.
      */
     @Override
     public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
       throws BadRequestException, ForbiddenException, InternalServerErrorException
     {
       final String methodName = "get";
       final boolean isTraceEnabled = logger.isTraceEnabled();
       try
       {
         logger.traceEntry(this, methodName);
         if (isTraceEnabled)
         {
           logger.trace(this, methodName, "query="+query);
         }
         if (query == null)
         {
           throw new BadRequestException();
         }
         
         List<IData> result = null;
         try
         {
           // The cast throws ClassCastException for any other IData type; the catch below turns it
           // into a bad request.
           String resource_name = query != null ? ((Resources)query).resourceName : null;
           if (isTraceEnabled)
           {
             logger.trace(this, methodName, "resource_name="+resource_name);
           }
           if (resource_name == null)
           {
             throw new BadRequestException();
           }
           // No matching row returns null, so the result is then an empty list.
           Resources resources = jdbc.get(resource_name);
           result = new ArrayList<IData>();
           if (resources != null)
           {
             result.add(resources);
           }
           if (isTraceEnabled)
           {
             logger.trace(this, methodName, "result="+result);
           }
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
         
         return result;
       }
       finally
       {
         logger.traceExit(this, methodName);
       }
     }
     
     /**
      * Looks up one resource by row id and attaches its access list. The NotFoundException thrown
      * for a missing row is not an SQLException, so it leaves the inner try unchanged and reaches
      * the caller as not found.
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
         if (isTraceEnabled)
         {
           logger.trace(this, methodName, "id="+id);
         }
         
         Resources result = null;
         try
         {
           result = jdbc.get(id);
           if (result == null)
           {
             throw new NotFoundException();
           }
           
           List<ResourceAccess> rAccess = null;
			// Same keying rule as the list read: an "icpo" row uses its id, any other type uses
			// its name as an integer, so name "7" reads access rows for 7.
			if (result.resourceType.equals("icpo")){
				rAccess = access_jdbc.getByResourceId(result.getId());
			}
			else{
				rAccess = access_jdbc.getByResourceId(Integer.parseInt(result.getResourceName()));
			}
           result.resourceAccess = rAccess;
           if (isTraceEnabled)
           {
             logger.trace(this, methodName, "result="+result);
           }
         }
         catch (SQLException e)
         {
           logger.exception(this, methodName, e);
           throw new InternalServerErrorException(e);
         }
         
         return result;
       }
       finally
       {
         logger.traceExit(this, methodName);
       }
     }
     
     /**
      * Creates a resource unless one with the same name exists, in which case the stored row is
      * returned unchanged even if the display name or type differ. Insert needs a non-null display
      * name, name and type; a missing one raises JdbcParameterException, which becomes a bad
      * request, while insert and key failures become internal server errors.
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
         if (isTraceEnabled)
         {
           logger.trace(this, methodName, "obj="+obj);
         }
         if (obj == null)
         {
           throw new BadRequestException();
         }
         
         Resources result = null;
         try
         {
           String resource_name = ((Resources)obj).resourceName;
           // Trimming makes a whitespace-only name such as "  " count as empty and be rejected.
           if ((resource_name == null) || (resource_name.trim().length() == 0))
           {
             throw new BadRequestException();
           }
           
           // an existing resource with the same name is returned as is
           result = jdbc.get(resource_name);
           if (result == null)
           {
             // insert fills the generated id into the passed object and returns that same object.
             result = jdbc.insert((Resources)obj);
           }
           if (isTraceEnabled)
           {
             logger.trace(this, methodName, "result="+result);
           }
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
         
         return result;
       }
       finally
       {
         logger.traceExit(this, methodName);
       }
     }
     
     /**
      * Updates the display name and resource name of the row with the object's id. The helper
      * returns null when no such row exists, which becomes not found. A zero-count update on a row
      * that does exist raises JdbcUpdateException, which becomes a conflict.
      */
     @Override
     public IData update(ULocale locale, Principal principal, String tenantId, IData obj)
       throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException
     {
       final String methodName = "update";
       final boolean isTraceEnabled = logger.isTraceEnabled();
       try
       {
         logger.traceEntry(this, methodName);
         if (isTraceEnabled)
         {
           logger.trace(this, methodName, "obj="+obj);
         }
         if (obj == null)
         {
           throw new BadRequestException();
         }
         
         Resources result = null;
         try
         {
           result = jdbc.update((Resources)obj);
           if (isTraceEnabled)
           {
             logger.trace(this, methodName, "result="+result);
           }
           // The null check comes after the trace so that a not-found result is still logged.
           if (result == null)
           {
             throw new NotFoundException();
           }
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
         
         return result;
       }
       finally
       {
         logger.traceExit(this, methodName);
       }
     }
     
     /**
      * Deletes by id and discards the row count, so an id that matches nothing deletes nothing and
      * raises no error.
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
           logger.trace(this, methodName, "id="+id);
         }
         try
         {
           int result = jdbc.delete(id);
           if (isTraceEnabled)
           {
             logger.trace(this, methodName, "result="+result);
           }
         }
         catch (SQLException e)
         {
           logger.exception(this, methodName, e);
           throw new InternalServerErrorException(e);
         }
       }
       finally
       {
         logger.traceExit(this, methodName);
       }
     }
     
     /**
      * Builds a probe Resources holding only the name and reuses the query read, then attaches the
      * access list the query read leaves out. Every exception, including a bad request for a null
      * key or a non-numeric name, is logged and turned into null, so a caller cannot tell a
      * missing resource from a failure.
      */
     public Resources get(ULocale locale, Principal principal, String tenantId, String key) {
         try {
        	 Resources resources = new Resources(); resources.resourceName = key;
           List<IData> idata = get(locale, principal, tenantId, (IData) resources);
           if (idata == null || idata.isEmpty()) {
             return null;
           }
           
           // An unknown name gives an empty list above, so this element is not null.
           Resources r = (Resources) idata.get(0);
			List<ResourceAccess> rAccess = null;
			// Same keying rule as the other reads: row id for "icpo", the parsed name for every
			// other type.
			if (r.resourceType.equals("icpo")){
				rAccess = access_jdbc.getByResourceId(r.getId());
			}
			else{
				rAccess = access_jdbc.getByResourceId(Integer.parseInt(r.getResourceName()));
			}

			r.resourceAccess = rAccess;
		    return r;
         } catch (Exception e) {
           logger.exception(this, "get", e);
           return null;
         }
       }
     
}
