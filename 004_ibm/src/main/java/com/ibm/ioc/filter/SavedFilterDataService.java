/*
 * Serves saved filters to a REST layer, storing them through the JDBC helper and returning them
 * with a localized, XSS-escaped display label. Each request method logs trace entry and exit,
 * reads or writes through the JDBC helper, and then fills i18nLabel on every filter it returns.
 * The query listing, create and update all require the principal's name to equal the filter's uid.
 * Delete lets admins (decided by the group service) or the owner remove a filter, and it also
 * removes the filter's label resource. Checked storage and cast failures are turned into REST
 * exceptions; the single instance is built lazily, and its collaborators are fetched once in the
 * private constructor.
 */
package com.ibm.ioc.filter;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.FilterLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.security.GroupDataService;
import com.ibm.ioc.security.User;
import com.ibm.ioc.string.StringUtils;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data service for SavedFilter.
 */
public class SavedFilterDataService extends DataServiceImpl
{
	
	// ========================================
	// CLASS DATA
	// ========================================
   
   public static final String COPYRIGHT = 
         "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Shared by all trace and exception logging in this class.
	 */
	private static final ISSLogger logger = FilterLogger.singleton();
	/**
	 * Used as the trace target in singleton(), which is static and so has no this to pass.
	 */
	private static final Class<SavedFilterDataService> thisClass = SavedFilterDataService.class;

	/**
	 * Volatile so the double-checked locking in singleton() cannot publish a half-built instance
	 * to another thread.
	 */
	private static volatile SavedFilterDataService singleton;

   /**
    * Collaborators assigned once in the constructor and never reassigned afterwards, so all
    * requests share them.
    */
   private SavedFilterJdbcUtils jdbc = null;
   private ResourceDataService resourceDs = null;
   private GroupDataService groupDs = null;

	
	// ========================================
	// CLASS METHODS
	// ========================================
   
	private SavedFilterDataService()
	{
	   // These lookups run only once, when the first caller of singleton() creates the instance.
	   this.jdbc = SavedFilterJdbcUtils.getInstance();
	   this.resourceDs = ResourceDataService.singleton();
	   this.groupDs = GroupDataService.singleton();
	}

	/**
	 * Singleton accessor.
	 */
	public static SavedFilterDataService singleton()
	{
      final String methodName = "singleton";
		
		try { logger.traceEntry(thisClass, methodName);

			// Checks a second time inside the lock because two threads can both pass the outer
			// check; only the first one to get the lock constructs the instance.
			if (singleton == null) {
				synchronized (SavedFilterDataService.class) {
					if (singleton == null) {
						singleton = new SavedFilterDataService();
					}
				}
			}
			return singleton;
		}

		finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	public static final String PUBLIC = "public";
	public static final String PRIVATE = "private";

   // ========================================
   // IDATA REST API METHODS
   // ========================================

	@Override
	public List<IData> get(
			ULocale locale,
			Principal p,
			String tenantId) throws BadRequestException, ForbiddenException, InternalServerErrorException
	{
      // Lists every stored filter with no uid or ownership check, and sorts them using
      // SavedFilter's natural ordering.
      final String methodName = "get";
      // Read once so that, when tracing is off, the string concatenations below are never built.
      final boolean isTraceEnabled = logger.isTraceEnabled();

		try {	logger.traceEntry(this, methodName);

      if (isTraceEnabled) { logger.trace(this, methodName, "locale="+locale); }
      if (isTraceEnabled) { logger.trace(this, methodName, "principal="+p); }
      if (isTraceEnabled) { logger.trace(this, methodName, "tenantId="+tenantId); }

      // getAll takes no principal or tenant, so the list is not narrowed to the caller.
      List<SavedFilter> filters = jdbc.getAll();
      
      for (SavedFilter sf : filters) {
	      // replace label (resource) with value of current locale
	      sf.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, p, tenantId, sf.label));
      }

      // Sorting happens after i18nLabel is set, so the ordering can see localized labels if the
      // sort uses them.
      Collections.sort(filters);
      
      // Copied because a List<SavedFilter> cannot be returned as a List<IData>, since Java
      // generics are invariant.
      List<IData> result = new ArrayList<IData>(filters);

      if (isTraceEnabled) { logger.trace(this, methodName, "result=" + result); }

      return result;
		}
		catch (SQLException e) { logger.exception(this, methodName, e);
		   // The SQL cause is kept inside the 500 response exception.
		   throw new InternalServerErrorException(e); }
		finally {
			logger.traceExit(this, methodName);
		}
	}

   @Override
   public IData get(
      ULocale locale,
      Principal p,
      String tenantId,
      int id) throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException
   {
      // Returns one filter by id without any ownership check; a missing id becomes
      // NotFoundException.
      final String methodName = "get";
      final boolean isTraceEnabled = logger.isTraceEnabled();

      try {	logger.traceEntry(this, methodName);

      if (isTraceEnabled) { logger.trace(this, methodName, "locale="+locale); }
      if (isTraceEnabled) { logger.trace(this, methodName, "principal="+p); }
      if (isTraceEnabled) { logger.trace(this, methodName, "tenantId="+tenantId); }
      if (isTraceEnabled) { logger.trace(this, methodName, "id="+id); }

      // getById signals an absent row with null rather than an exception.
      SavedFilter sf = jdbc.getById(id);
      
      if (sf == null) {
      	// did not find filter for this ID
      	throw new NotFoundException();
      }

      // replace label (resource) with value of current locale
      sf.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, p, tenantId, sf.label));

      if (isTraceEnabled) { logger.trace(this, methodName, "result=" + sf); }

      return sf;
      }
      catch (SQLException e) { logger.exception(this, methodName, e);
         throw new InternalServerErrorException(e); }
      finally {
         logger.traceExit(this, methodName);
      }
   }

	/**
	 * Lists the caller's own filters; query must be a SavedFilter whose uid equals the principal's
	 * name.
	 */
	@Override
	public List<IData> get(
			ULocale locale,
			Principal p,
			String tenantId,
			IData query) throws BadRequestException, ForbiddenException, InternalServerErrorException
	{
      final String methodName = "get";
      final boolean isTraceEnabled = logger.isTraceEnabled();

		try {	logger.traceEntry(this, methodName);

      if (isTraceEnabled) { logger.trace(this, methodName, "locale="+locale); }
      if (isTraceEnabled) { logger.trace(this, methodName, "principal="+p); }
      if (isTraceEnabled) { logger.trace(this, methodName, "tenantId="+tenantId); }
      if (isTraceEnabled) { logger.trace(this, methodName, "query="+query); }

      // A null query would otherwise fail on the cast's field access, so it is rejected up front
      // as a bad request.
      if (query == null) {
      	throw new BadRequestException();
      }

      // A non-SavedFilter query throws ClassCastException here, which the catch below turns into a
      // 400.
      SavedFilter sfQuery = (SavedFilter)query;

      if (sfQuery.uid == null) {
      	throw new BadRequestException();
      }
      
      // For example, principal "alice" asking for uid "bob" gets ForbiddenException before any
      // database read. A null principal throws NullPointerException here, which the generic catch
      // turns into a 500.
      if (!p.getName().equals(sfQuery.uid)) {
      	if (isTraceEnabled) { logger.trace(this, methodName, "uid "+sfQuery.uid+" not equal to principal "+p.getName()); }
      	throw new ForbiddenException();
      }
      
      List<SavedFilter> filters = jdbc.getByUid(sfQuery.uid);
      
      for (SavedFilter sf : filters) {
	      // replace label (resource) with value of current locale
	      sf.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, p, tenantId, sf.label));
      }

      Collections.sort(filters);
      
      List<IData> result = new ArrayList<IData>(filters);

      if (isTraceEnabled) { logger.trace(this, methodName, "result=" + result); }

      return result;
		}
		catch (SQLException e) { logger.exception(this, methodName, e);
		   throw new InternalServerErrorException(e); }
		catch (ClassCastException e) { logger.exception(this, methodName, e);
			throw new BadRequestException(e); }
		catch (BadRequestException e) { throw e; }
		catch (ForbiddenException e) { throw e; }
		catch (Exception e) { logger.exception(this, methodName, e);
			// Catches only exceptions not handled above; the two rethrow clauses before it stop
			// bad request and forbidden from being wrapped as 500.
			throw new InternalServerErrorException(e); }
		
		finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Inserts a filter owned by the caller; the uid and principal checks run before insert, so
	 * nothing is written for a mismatched user.
	 */
	@Override
	public IData create(ULocale locale, Principal p, String tenantId,
			IData obj) throws BadRequestException, ForbiddenException, InternalServerErrorException
	{
	   final String methodName = "create";
	   final boolean isTraceEnabled = logger.isTraceEnabled();

	   try { logger.traceEntry(this, methodName);

	   if (isTraceEnabled) { logger.trace(this, methodName, "locale="+locale); }
	   if (isTraceEnabled) { logger.trace(this, methodName, "principal="+p); }
	   if (isTraceEnabled) { logger.trace(this, methodName, "tenantId="+tenantId); }
	   if (isTraceEnabled) { logger.trace(this, methodName, "obj="+obj); }

	   SavedFilter sf = (SavedFilter)obj;

	   if (sf.uid == null) {
      	throw new BadRequestException();
	   }
      
      if (!p.getName().equals(sf.uid)) {
      	if (isTraceEnabled) { logger.trace(this, methodName, "uid "+sf.uid+" not equal to principal "+p.getName()); }
      	throw new ForbiddenException();
      }
	   
	   // The filter returned by insert replaces the request object, and the response and label
	   // localization use it.
	   sf = jdbc.insert(sf);
	   
      // replace label (resource) with value of current locale
      sf.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, p, tenantId, sf.label));

	   if (isTraceEnabled) { logger.trace(this, methodName, "result="+sf); }

	   return sf; }
	   catch (JdbcGeneratedKeysException e) { logger.exception(this, methodName, e);
	      throw new InternalServerErrorException(e); }
      catch (JdbcInsertException e) { logger.exception(this, methodName, e);
         throw new InternalServerErrorException(e); }
      catch (JdbcParameterException e) { logger.exception(this, methodName, e);
         // Bad parameters from the JDBC layer are reported as the client's fault (400); other
         // storage failures give 500.
         throw new BadRequestException(e); }
      catch (SQLException e) { logger.exception(this, methodName, e);
         throw new InternalServerErrorException(e); }
	   catch (ClassCastException e) { logger.exception(this, methodName, e);
         throw new BadRequestException(e); }
	   catch (BadRequestException e) { throw e; }
	   catch (ForbiddenException e) { throw e; }
	   catch (Exception e) { logger.exception(this, methodName, e);
		   // Any other exception, including runtime ones, becomes a 500, while bad request and
		   // forbidden are rethrown as they are.
		   throw new InternalServerErrorException(e); }	
	   finally { logger.traceExit(this, methodName); }
	}

	/**
	 * Updates a caller-owned filter under the same uid and principal checks as create. A null
	 * result from the JDBC update means no matching row and gives 404.
	 */
	@Override
	public IData update(ULocale locale, Principal p, String tenantId,
			IData obj) throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException
	{
	   final String methodName = "update";
	   final boolean isTraceEnabled = logger.isTraceEnabled();

	   try { logger.traceEntry(this, methodName);

	   if (isTraceEnabled) { logger.trace(this, methodName, "locale="+locale); }
	   if (isTraceEnabled) { logger.trace(this, methodName, "principal="+p); }
	   if (isTraceEnabled) { logger.trace(this, methodName, "tenantId="+tenantId); }
	   if (isTraceEnabled) { logger.trace(this, methodName, "obj="+obj); }

	   SavedFilter sf = (SavedFilter)obj;

      if (sf.uid == null) {
        	throw new BadRequestException();
      }
        
      if (!p.getName().equals(sf.uid)) {
         if (isTraceEnabled) { logger.trace(this, methodName, "uid "+sf.uid+" not equal to principal "+p.getName()); }
         throw new ForbiddenException();
      }
	   
	   sf = jdbc.update(sf);
	   
	   if (sf == null) {
	   	throw new NotFoundException();
	   }
      
      // replace label (resource) with value of current locale
      sf.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, p, tenantId, sf.label));

	   if (isTraceEnabled) { logger.trace(this, methodName, "result="+sf); }

	   return sf; }
      catch (JdbcUpdateException e) { logger.exception(this, methodName, e);
      // A JdbcUpdateException is reported as 409 Conflict. Update has no generic catch, so
      // unexpected runtime exceptions pass through unchanged.
      throw new ConflictException(e); }
	   catch (JdbcGeneratedKeysException e) { logger.exception(this, methodName, e);
	   throw new InternalServerErrorException(e); }
      catch (JdbcParameterException e) { logger.exception(this, methodName, e);
      throw new BadRequestException(e); }
      catch (SQLException e) { logger.exception(this, methodName, e);
      throw new InternalServerErrorException(e); }
      catch (ClassCastException e) { logger.exception(this, methodName, e);
      throw new BadRequestException(e); }
	   
		finally { logger.traceExit(this, methodName); }
	}

	@Override
	public void delete(ULocale locale, Principal p, String tenantId,
			int id) throws ForbiddenException, InternalServerErrorException
	{
      // Deletes a filter if the caller is an admin or owns it. Lookup failures are reported as
      // 500, because NotFoundException is not declared on this method.
      final String methodName = "delete";
      final boolean isTraceEnabled = logger.isTraceEnabled();

      // Declared outside the try block and then assigned twice inside it, first for the ownership
      // check and again for label cleanup.
      SavedFilter sf = null;

      try {	logger.traceEntry(this, methodName);

      if (isTraceEnabled) { logger.trace(this, methodName, "locale="+locale); }
      if (isTraceEnabled) { logger.trace(this, methodName, "principal="+p); }
      if (isTraceEnabled) { logger.trace(this, methodName, "tenantId="+tenantId); }
      if (isTraceEnabled) { logger.trace(this, methodName, "id="+id); }

      /**
       * An admin user can delete any saved filter. Otherwise only
       * allowed to delete saved filters associated with his/her own
       * user ID.
       */
      User uQuery = new User();
      uQuery.uid = p.getName();
      // The admin check looks up the caller's own uid, which is copied from the principal's name.
      boolean isAdmin = groupDs.isAdminUser(locale, p, tenantId, uQuery);
      
      // Throws NotFoundException for an unknown id; the catch near the end maps it to a 500, so
      // deleting a missing filter never reaches jdbc.delete.
      IData idata = this.get(locale, p, tenantId, id);
      sf = (SavedFilter)idata;
      
      if (!isAdmin) {
	      if (isTraceEnabled) { logger.trace(this, methodName, "uid "+uQuery.uid+" is not an admin; checking if uids match"); }
	      // A ForbiddenException raised here is not caught by any clause below, so it reaches the
	      // caller unchanged.
	      if (!p.getName().equals(sf.uid)) {
		      if (isTraceEnabled) { logger.trace(this, methodName, "uid "+sf.uid+" not equal to principal "+p.getName()); }
	      	throw new ForbiddenException();
	      }
      }
      else {
      	if (isTraceEnabled) { logger.trace(this, methodName, "uid "+uQuery.uid+" is an admin; allow deletion"); }
      }
      
      // Delete resource for saved filter's label
      try {
	      // Fetches the filter again so that its label can be read for the cleanup step below.
	      sf = (SavedFilter)this.get(locale, p, tenantId, id); // get filter's data
	      // The label is expected to be JSON naming the resource by its "group" and "key" entries.
	      // Any failure in this block is swallowed by the empty catch, so the filter row is still
	      // deleted when resource removal fails.
	      JSONObject label = JSONUtils.parse(sf.label); // get resource location from filter's label attribute
	      resourceDs.delete(locale, p, tenantId, (String)label.get("group"), (String)label.get("key"));
      }
      catch (Exception e) { }

      // Delete filter
      int result = jdbc.delete(id);

      // The int from jdbc.delete is only traced and does not change the outcome.
      if (isTraceEnabled) { logger.trace(this, methodName, "result=" + result); }

      return; }
      catch (BadRequestException e) { logger.exception(this, methodName, e);
         // A bad request from the admin check or the lookup is reported as a server error, because
         // delete declares only forbidden and internal server error.
         throw new InternalServerErrorException(); }
      catch (NotFoundException e) { logger.exception(this, methodName, e);
         throw new InternalServerErrorException(); }
      catch (SQLException e) { logger.exception(this, methodName, e);
         throw new InternalServerErrorException(e); }
      finally {
         logger.traceExit(this, methodName);
      }
	}


}
