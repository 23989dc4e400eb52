/*
 * Serves the map definition resource by reading and writing records through a shared JDBC helper,
 * then filling each returned definition's localized name. Each read or write path calls the helper
 * first. It then localizes the top-level name and every alternate definition's map type through
 * the resource service before returning the result. Database and input failures are logged and
 * translated into REST exceptions: SQL errors become server errors, and bad casts or missing
 * fields become bad requests. One lazily built instance is shared, and it holds the two helper
 * singletons fetched once at construction.
 */
package com.ibm.ioc.map.definitions;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SyspropLogger;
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

/**
 * Data Service class for the Map Definiton resource
 */
public class MapDefinitionDataService extends DataServiceImpl {

	public static final String COPYRIGHT = Copyright.COPYRIGHT;

	/** Logger */
	private static final ISSLogger logger = SyspropLogger.singleton();

	/** The type of the object, used in logging, object creation ...*/
	private static final Class<MapDefinitionDataService> thisClass = MapDefinitionDataService.class;
	
	/** Singleton instance */
	private volatile static MapDefinitionDataService singleton;
	
	/** JDBC utils for map definitions */
	private MapDefinitionJdbcUtils jdbc = null;
	
	/** ResourceDataService - Singleton Data Service class for resource */
    private ResourceDataService resourceDs = null;

	/**
	 * Default constructor
	 */
	private MapDefinitionDataService() {
		// Both helpers are fetched once here, so every later call on the shared instance reuses
		// the same JDBC and resource services.
		jdbc = MapDefinitionJdbcUtils.singleton();
		resourceDs = ResourceDataService.singleton();
	}

	/**
	 * @return the singleton instance of this MapDefinitionDataService class
	 */
	public static MapDefinitionDataService singleton() {
		// Double-checked locking on a volatile field builds the instance at most once, even when
		// several threads call this at the same time.
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null){
				synchronized (MapDefinitionDataService.class){
					// Re-checks inside the lock because another thread may have built the instance
					// while this one waited for the lock.
					if (singleton == null){
						singleton = new MapDefinitionDataService();
					}
				}
			}

			return singleton;
		}
		finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Set the i18nName on each AlternateDefinition object.
	 * 
	 * @param mapDefinition
	 * @param locale
	 * @param principal
	 * @param tenantId
	 */
	private void setAlternateDefinitionI18nNames(MapDefinition mapDefinition,
	                                             ULocale locale,
	                                             Principal principal,
	                                             String tenantId) {
	    
	    // A definition without alternates has a null list and is left unchanged.
	    if (mapDefinition.alternateDefinition != null) {
	        for (AlternateDefinition alternateDefinition : mapDefinition.alternateDefinition) {
	            // Alternates whose map type is null keep whatever localized name they already had;
	            // the map type string itself is used as the localization key.
	            if (alternateDefinition.getMapType() != null)
	                alternateDefinition.setI18nName(resourceDs.localize(
	                                 locale, principal, tenantId, alternateDefinition.getMapType()));
	        }
	    }
	}
	
	/**
	 * Get all MapDefinitions
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @return
	 * @throws InternalServerErrorException
	 */
	@Override
	public List<IData> get(ULocale locale,
							Principal principal,
							String tenantId) 
							throws BadRequestException,
							ForbiddenException,
							InternalServerErrorException {

		final String methodName = "get";
		// The trace flag is read once per call so that the string concatenation in the trace
		// messages is skipped entirely when tracing is off.
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
			}
			
			// Loads every definition; an empty list passes through the loop untouched and is
			// returned as an empty result.
			List<MapDefinition> mapDefinitions = jdbc.getAll();
			
			// Localizes in place, so the objects returned are the same instances the JDBC helper
			// produced.
			for (MapDefinition mapDefinition : mapDefinitions) {
				mapDefinition.setI18nName(resourceDs.localize(
						locale, principal, tenantId, mapDefinition.getName()));
	            setAlternateDefinitionI18nNames(mapDefinition, 
	                                        locale, principal, tenantId);
			}
			
			// Copies into a list of the interface type the REST layer expects; the elements are
			// not copied.
			List<IData> result = new ArrayList<IData>(mapDefinitions);
			
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			
			return result;
		}
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		}
		finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Get by namespace call, any other parameter is ignored
	 * 
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @param query
	 * @return
	 * @throws InternalServerErrorException 
	 * @throws BadRequestException 
	 */
	@Override
	public List<IData> get(ULocale locale,
			Principal principal, String tenantId,
			IData query) throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		
		final String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);

			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "query=" + query);
			}

			// Only the namespace field of the query is used, so a query is required. A query that
			// is not a MapDefinition fails the cast below and becomes a bad request through the
			// ClassCastException handler.
			if (query == null) {
				throw new BadRequestException();
			}
			
			String namespace = query != null ? ((MapDefinition)query).namespace : null;
			if (isTraceEnabled) {
				logger.trace(this, methodName, "namespace=" + namespace);
			}

			
			List<MapDefinition> mapDefinitions = null;
			
			// A query without a namespace is rejected, not treated as "return all"; callers
			// wanting every definition must use the no-query get.
			if (namespace != null) {
				mapDefinitions = jdbc.getByNamespace(namespace);
			}
			else {
				throw new BadRequestException();
			}
			
			// Same per-definition localization as the list-all path, so both list variants return
			// names filled in the same way.
			for (MapDefinition mapDefinition : mapDefinitions) {
				mapDefinition.setI18nName(resourceDs.localize(
						locale, principal, tenantId, mapDefinition.getName()));
	            setAlternateDefinitionI18nNames(mapDefinition, 
	                                            locale, principal, tenantId);
			}
			
			List<IData> result = new ArrayList<IData>(mapDefinitions); 

			if (isTraceEnabled) {
				logger.trace(this, methodName, "result="+result);
			}
			
			return result;
		}
		catch(SQLException e){
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		}
		catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		}
		finally{
			logger.traceExit(this, methodName);
		}
	}
	
	
	@Override
	public IData get(ULocale locale, Principal principal,
						String tenantId, int id) 
						throws BadRequestException, ForbiddenException,
						InternalServerErrorException, NotFoundException {
		final String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try{
			logger.traceEntry(this, methodName);
			if (isTraceEnabled){
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "id=" + id);
			}
			
			// The helper returns null when no row has this id, which becomes a not-found response;
			// that exception is not one of the caught types, so it leaves the method unchanged.
			MapDefinition result = jdbc.getByID(id);
			
			if (result == null) {
				throw new NotFoundException();
			}
			
			// Localization runs only after the null check, so a missing record never reaches the
			// resource service.
			result.setI18nName(resourceDs.localize(
						locale, principal, tenantId, result.getName()));
    		 
            setAlternateDefinitionI18nNames(result,
                                            locale, principal, tenantId);
			
			if (isTraceEnabled){
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		}
		catch(SQLException e){
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		}
		catch (ClassCastException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
		}
		finally{
			logger.traceExit(this, methodName);
		}
	}
	
	@Override
	public IData create(ULocale locale,
						Principal principal,
						String tenantId, 
						IData obj) 
						throws BadRequestException,
						ForbiddenException, InternalServerErrorException {
		final String methodName = "create";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled){
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "obj=" + obj);
			}
			
			// Null body is rejected before the cast; a non-MapDefinition body fails the cast and
			// is mapped to bad request.
			if (obj == null){
				throw new BadRequestException();
			}
			
			String name = ((MapDefinition)obj).name;
			String mapType = ((MapDefinition)obj).mapType;
			
			// Name and map type must both contain non-whitespace text. For example, a name of "  "
			// trims to length 0 and is rejected before any insert is attempted.
			if (name == null || name.trim().length()== 0 || mapType == null || mapType.trim().length() == 0){
				throw new BadRequestException();
			}
			
			// The helper returns the stored definition, which is localized and returned in place
			// of the caller's object.
			MapDefinition result = jdbc.insert(locale, principal, tenantId, (MapDefinition) obj);	
				
			result.setI18nName(resourceDs.localize
					(locale, principal, tenantId, result.getName()));
	        setAlternateDefinitionI18nNames(result, 
	                                        locale, principal, tenantId);
		
			if (isTraceEnabled){
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		} 
		catch (JdbcGeneratedKeysException e) {
			// Failure to read back the generated key is treated as a server fault, while insert
			// and parameter errors are treated as problems with the request body.
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} 
		catch (JdbcInsertException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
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
		finally {
			logger.traceExit(this, methodName);
		}
	}

	
	@Override
	public IData update(ULocale locale,
						Principal principal,
						String tenantId, 
						IData obj) 
						throws BadRequestException, ConflictException,
						ForbiddenException, InternalServerErrorException,
						NotFoundException {
		final String methodName = "update";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled){
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "obj=" + obj);
			}

			if (obj == null){
				throw new BadRequestException();
			}
			
			// The helper returns null when no matching record exists, which is reported as not
			// found.
			MapDefinition result = jdbc.update((MapDefinition) obj);
			
			if (result == null) {
				throw new NotFoundException();
			}
			
			result.setI18nName(resourceDs.localize
					(locale, principal, tenantId, result.getName()));
            setAlternateDefinitionI18nNames(result,
                                            locale, principal, tenantId);
		
			if (isTraceEnabled){
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
			
		} 
		catch (JdbcUpdateException e) {
			// An update-level JDBC failure is reported as a conflict; the other exceptions map the
			// same way as in create.
			logger.exception(this, methodName, e);
			throw new ConflictException(e);
		} 
		catch (JdbcInsertException e) {
			logger.exception(this, methodName, e);
			throw new BadRequestException(e);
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
		finally{
			logger.traceExit(this, methodName);
		}
	}

	@Override
	public void delete(ULocale locale, 
						Principal principal, 
						String tenantId, 
						int id)
			throws ForbiddenException, InternalServerErrorException {

		final String methodName = "delete";
		boolean isTraceEnabled = logger.isTraceEnabled();
		int count = 0;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled){
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "id=" + id);
			}
			
			// The returned count is only traced; a count of zero raises nothing, so deleting an id
			// with no record returns normally.
			count = jdbc.delete(id);
			
			if (isTraceEnabled){
				logger.trace(this, methodName, "result count=" + count );
			}
		} 
		catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		}
		finally{
			logger.traceExit(this, methodName);
		}
	}
}
