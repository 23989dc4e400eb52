/*
 * Exposes resource access records, each tying an identity and identity type to a resource id,
 * through the generic REST data service contract. Storage goes to a ResourceAccessJdbcUtils
 * helper, and resource lookups go to a ResourcesJdbcUtils helper. Each overridden method traces
 * entry and exit, logs inputs and results only when tracing is on, and turns JDBC failures into
 * REST exceptions: SQL and generated-key errors become server errors, parameter errors and wrongly
 * typed objects become bad requests, and update errors become conflicts. One lazily built
 * instance, reached through singleton(), holds both helpers. The two lookups by key and by
 * identity return null rather than throw on any failure or empty result.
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

public class ResourceAccessDataService extends DataServiceImpl {

  public static final String COPYRIGHT = 
                              "\n\n" + 
							   "Licensed Materials - Property of Acme\n\n" +
							   "5725-D69\n\n" +
							   "(C) Copyright Acme Corp." +
							   " 2011, 2014  " +
							   "All Rights Reserved\n\n" +
							   "US Government Users Restricted Rights" +
							   " - Use, duplication or disclosure" +
							   " restricted by GSA ADP Schedule" +
							   " Contract with Acme Corp.\n\n";

  /**
   * Shared by the static singleton() and every instance method, so trace output from all of them
   * goes to one logger.
   */
  private final static ISSLogger logger = 
                                        AuthorizationLogger.singleton();

  private final static Class<ResourceAccessDataService> thisClass = 
                                                                    ResourceAccessDataService.class;

  /**
   * Volatile is what makes the double-checked locking in singleton() sound: without it, another
   * thread could see a non-null reference before construction has finished.
   */
  private static volatile ResourceAccessDataService singleton = null;

  /**
   * Both helpers are fetched once in the private constructor and reused by every call on the
   * single instance.
   */
  private ResourcesJdbcUtils jdbc = null;
  private ResourceAccessJdbcUtils access_jdbc = null;

  private ResourceAccessDataService() {
	jdbc = ResourcesJdbcUtils.getInstance();
	access_jdbc = ResourceAccessJdbcUtils.getInstance();
  }

  public static ResourceAccessDataService singleton() {
	String methodName = "singleton";
	try {
	  logger.traceEntry(thisClass, methodName);
	  // The unsynchronized check lets callers skip the lock once the instance exists; the second
	  // check inside the lock stops two threads that both saw null from each building an instance.
	  if (singleton == null)
		synchronized (ResourceAccessDataService.class) {
		  if (singleton == null)
			singleton = new ResourceAccessDataService();
		}
	  return singleton;
	}
	finally {
	  logger.traceExit(thisClass, methodName);
	}
  }

  @Override
  public List<IData> get(ULocale locale, 
						   Principal principal,
						   String tenantId) 
  throws BadRequestException,
		 ForbiddenException,
		 InternalServerErrorException {
	String methodName = "get";
	// Read once per call so the StringBuilder work below is skipped entirely when tracing is off.
	boolean isTraceEnabled = logger.isTraceEnabled();
	try {
	  logger.traceEntry(this, methodName);
	  try {
		// Copying into a new list gives callers a List typed as IData, whatever the helper's own
		// element type is.
		List<IData> result = 
		  new ArrayList<IData>(access_jdbc.get());
		if (isTraceEnabled)
		  logger.trace(this, methodName, 
						 new StringBuilder().
						   append("result=").
						     append(result).toString());
		return result;
	  }
	  catch (SQLException e) {
		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);
	  }
	}
	finally {
	  logger.traceExit(this, methodName);
	}
  }
  
  @Override
  public List<IData> get(ULocale locale, 
						   Principal principal,
						   String tenantId, 
						   IData query) 
  throws BadRequestException,
		 ForbiddenException,
		 InternalServerErrorException {
	String methodName = "get";
	boolean isTraceEnabled = logger.isTraceEnabled();
	try {
	  logger.traceEntry(this, methodName);
	  if (isTraceEnabled)
		logger.trace(this, methodName, 
					   new StringBuilder().append("query=").
					     append(query).toString());
	  try {
		// A null query is rejected before the cast, so the null branch of the ternary below is
		// never taken here.
		if (query == null)
		  throw new BadRequestException();
		// A query that is not a ResourceAccess raises ClassCastException, which the handler below
		// turns into a bad request rather than a server error.
		int resource_id = 
		  (query != null) ? ((ResourceAccess)query).resourceId : 0;
		if (isTraceEnabled)
		  logger.trace(this, methodName, 
						 new StringBuilder().
						   append("resource_id=").
						     append(resource_id).toString());
		List<IData> result = 
		  new ArrayList<IData>(access_jdbc.getByResourceId(resource_id));
		if (isTraceEnabled)
		  logger.trace(this, methodName, 
						 new StringBuilder().
						   append("result=").append(result).toString());
		return result;
	  }
	  catch (SQLException e) {
		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);
	  }
	  catch (ClassCastException e) {
		logger.exception(this, methodName, e);
		throw new BadRequestException(e);
	  }
	}
	finally {
	  logger.traceExit(this, methodName);
	}
  }

  @Override
  public IData get(ULocale locale, 
						  Principal principal,
                          String tenantId, 
                          int id) 
  throws BadRequestException,
		 ForbiddenException,
		 InternalServerErrorException, 
		 NotFoundException {
	String methodName = "get";
	boolean isTraceEnabled = logger.isTraceEnabled();
	try {
	  logger.traceEntry(this, methodName);
	  if (isTraceEnabled)
		logger.trace(this, methodName, 
					   new StringBuilder().
					     append("id=").append(id).toString());
	  try {
		// Whatever the helper returns for this id is passed straight back to the caller.
		ResourceAccess result = access_jdbc.get(id);
		if (isTraceEnabled)
		  logger.trace(this, methodName, 
						 new StringBuilder().
						   append("result=").append(result).toString());
		return result;
	  }
	  catch (SQLException e) {
		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);
	  }
	}
	finally {
	  logger.traceExit(this, methodName);
	}
  }
  
  @Override
  public IData create(ULocale locale, 
						 Principal principal,
						 String tenantId, 
						 IData obj) 
  throws BadRequestException,
		 ForbiddenException,
		 InternalServerErrorException {
	String methodName = "create";
	boolean isTraceEnabled = logger.isTraceEnabled();
	try {
	  logger.traceEntry(this, methodName);
	  if (isTraceEnabled)
		logger.trace(this, methodName, 
					   new StringBuilder().
					     append("obj=").append(obj).toString());
	  try {
		if (obj == null)
		  throw new BadRequestException();
		
		// All three casts run before any database work, so a wrongly typed object fails fast as a
		// bad request.
		String identity = ((ResourceAccess)obj).identity;
		int resource_id = ((ResourceAccess)obj).resourceId;
		String identity_type = ((ResourceAccess)obj).identityType;
		// Identity and identity type must be non-blank after trimming, and resource id must be
		// non-zero; for example identity "  " trims to length 0 and is rejected.
		if ((identity == null) || (identity.trim().length() == 0) || 
			(identity_type == null) || (identity_type.trim().length() == 0) ||
			(resource_id == 0))
		  throw new BadRequestException();
		ResourceAccess result = null;
		// An existing row matching every field is returned instead of inserting a duplicate, so
		// posting the same grant twice yields the same stored record.
		result = access_jdbc.
		  getByAllFields((ResourceAccess)obj);
		if (result == null) {
		  result = access_jdbc.insert((ResourceAccess)obj);
		}
		if (isTraceEnabled)
		  logger.trace(this, methodName, 
						 new StringBuilder().
						   append("result=").append(result).toString());
		return result;
	  }
	  catch (JdbcGeneratedKeysException e) {
		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);
	  }
	  catch (JdbcInsertException e) {
		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);
	  }
	  catch (JdbcParameterException e) {
		logger.exception(this, methodName, e);
		throw new BadRequestException(e);
	  }
	  catch (SQLException e) {
		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);
	  }
	  catch (ClassCastException e) {
		logger.exception(this, methodName, e);
		throw new BadRequestException(e);
	  }
	}
	finally {
	  logger.traceExit(this, methodName);
	}
  }

  @Override
  public IData update(ULocale locale, 
						 Principal principal,
						 String tenantId, 
						 IData obj) 
  throws BadRequestException,
		 ConflictException,
		 ForbiddenException,
		 InternalServerErrorException, 
		 NotFoundException {
	String methodName = "update";
	boolean isTraceEnabled = logger.isTraceEnabled();
	try {
	  logger.traceEntry(this, methodName);
	  if (isTraceEnabled)
		logger.trace(this, methodName, 
					   new StringBuilder().
					     append("obj=").append(obj).toString());
	  try {
		if (obj == null)
		  throw new BadRequestException();
		// The helper signals a missing row by returning null, which is mapped to NotFoundException
		// below; its JdbcUpdateException is reported as a conflict.
		ResourceAccess result = access_jdbc.update((ResourceAccess)obj);
		if (isTraceEnabled)
		  logger.trace(this, methodName, 
						 new StringBuilder().
						   append("result=").append(result).toString());
		if (result == null) {
		  throw new NotFoundException();
        }
        return result;
      }
	  catch (JdbcUpdateException e) {
		logger.exception(this, methodName, e);
		throw new ConflictException(e);
	  }
	  catch (JdbcGeneratedKeysException e) {
		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);
	  }
	  catch (JdbcParameterException e) {
		logger.exception(this, methodName, e);
		throw new BadRequestException(e);
	  }
	  catch (SQLException e) {
		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);
	  }
	  catch (ClassCastException e) {
		logger.exception(this, methodName, e);
		throw new BadRequestException(e);
	  }
	}
	finally {
	  logger.traceExit(this, methodName);
	}
  }

  @Override
  public void delete(ULocale locale, 
						 Principal principal,
						 String tenantId, 
						 int id) 
  throws ForbiddenException,
		 InternalServerErrorException {
	String methodName = "delete";
	boolean isTraceEnabled = logger.isTraceEnabled();
	try {
	  logger.traceEntry(this, methodName);
	  if (isTraceEnabled)
		logger.trace(this, methodName, 
					   new StringBuilder().
					     append("id=").append(id).toString());
	  try {
		// The affected row count is only traced, never checked, so deleting an id that does not
		// exist still completes without error.
		int result = access_jdbc.delete(id);
		if (isTraceEnabled)
		  logger.trace(this, methodName, 
						 new StringBuilder().
						   append("result=").append(result).toString());
	  }
	  catch (SQLException e) {
		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);
	  }
	}
	finally {
	  logger.traceExit(this, methodName);
	}
  }
  
  /**
   * Removes access rows by resource type through the helper; callers outside the REST contract use
   * this, and only SQL errors are reported, as server errors.
   */
  public void delete(String resource_type) throws InternalServerErrorException {
	String methodName = "delete";
	boolean isTraceEnabled = logger.isTraceEnabled();
	try {
	  logger.traceEntry(this, methodName);
	  if (isTraceEnabled)
		logger.trace(this, methodName, 
					   new StringBuilder().append("resource_type=")
					     .append(resource_type).toString());
	  try {
		int result = access_jdbc.delete(resource_type);
		if (isTraceEnabled)
		  logger.trace(this, methodName, 
						 new StringBuilder().
						   append("result=").append(result).toString());
	  }
	  catch (SQLException e) {
		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);
	  }
	}
	finally {
	  logger.traceExit(this, methodName);
	}
  }

  /**
   * Deletes the stored rows matching the given record; authorization is dereferenced in the trace
   * only when tracing is enabled, and the label "id=" actually shows the identity.
   */
  public void delete(ULocale locale, 
						 Principal principal,
						 String tenantId, 
						 ResourceAccess authorization) 
  throws InternalServerErrorException {
	String methodName = "delete";
	boolean isTraceEnabled = logger.isTraceEnabled();
	try {
	  logger.traceEntry(this, methodName);
	  if (isTraceEnabled)
		logger.trace(this, methodName, 
					   new StringBuilder().
					     append("id=").append(authorization.getIdentity()).
					     	toString());
	  try {
		int result = access_jdbc.delete(authorization);
		if (isTraceEnabled)
		  logger.trace(this, methodName, 
						 new StringBuilder().
						   append("result=").append(result).toString());
	  }
	  catch (SQLException e) {
		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);
	  }
	}
	finally {
	  logger.traceExit(this, methodName);
	}
  }
  
  /**
   * Resolves a resource by key, then lists its access rows. Any exception is logged and null is
   * returned, as is an empty result, so callers must treat null as "nothing found".
   */
  public List<IData>get(ULocale locale, Principal principal, String tenantId, 
  												String key) {
	  try {
		  Resources resource = jdbc.get(key);
		  // The access table's resource id depends on the resource type: for "icpo" it is the
		  // resource's own id, otherwise the resource name parsed as an integer, e.g. name "42"
		  // selects rows for resource 42 and a non-numeric name ends in the null return.
		  List<ResourceAccess> idata = null;
		  // "icpo" resources are keyed by their own id, others by the numeric resource name
		  if (resource.resourceType.equals("icpo"))
			  idata = access_jdbc.getByResourceId(resource.getId());
		  else
			  idata = access_jdbc.getByResourceId(Integer.parseInt(resource.getResourceName()));
		  if (idata == null || idata.isEmpty())
			  return null;
		  List<IData> result = new ArrayList<IData>(idata);
		  return result;
	  } catch (Exception e) {
		  logger.exception(this, "get", e);
		  return null;
	  }
	  
  }

    /**
     * Lists the Resources an identity can reach: type "U" looks the identity up as a user and "G"
     * as a group, case-insensitively. Any other type leaves access null, so the method returns
     * null, as it does for no rows or any exception.
     */
    public List<IData> getResourcesByType(final ULocale locale, final Principal principal,
            final String tenantId, final String type, final String identity) {
        final String methodName = "getResourcesByType";
        List<IData> list = new ArrayList<IData>();
        try {
            List<ResourceAccess> access = null;
            if (type.equalsIgnoreCase("U")) {
                access = access_jdbc.getByUser(identity);
            } else if (type.equalsIgnoreCase("G")) {
                access = access_jdbc.getByGroup(identity);
            }
            if (access == null || access.isEmpty())
                return null;
            // Reverses the mapping used by get(..., key): "icpo" rows fetch the resource by
            // numeric id, others by the id's string form as key, e.g. resourceId 7 becomes
            // jdbc.get("7").
            for (ResourceAccess ac : access) {
                Resources r = null;
                if (ac.resourceType.equals("icpo"))
                    r = jdbc.get(ac.resourceId.intValue());
                else
                    r = jdbc.get(String.valueOf(ac.resourceId));
                // Access rows whose resource no longer resolves are skipped, so the list can be
                // shorter than the access rows, even empty.
                if (r != null) {
                    list.add(r);
                }
            }
            return list;

        } catch (Exception e) {
            // Only the exception's message is logged, appended directly after the word
            // "exception".
            logger.exception(this, methodName,
                    new StringBuilder().append("exception").append(e.getLocalizedMessage())
                            .toString());
            return null;
        }
    }
  
}
