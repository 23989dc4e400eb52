/*
 * Serves the owning organizations of KPIs through the DataServiceImpl get overloads, all backed by
 * KpiHierarchyAccessor. The no-query form returns the accessor's full owning-org list. The query
 * and sorted forms reduce to a lookup by the query's owningOrgId, which asks the accessor for that
 * one organization. Failures are logged and reported as InternalServerErrorException, except bad
 * requests, and except not-found when the id lookup is called directly.
 */
package com.ibm.ioc.kpi.dataservices;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.kpi.KpiHierarchyItem;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Data access for owning orgs of KPIs
 *
 */
public class OwningOrgDataService extends DataServiceImpl  {

	/** the kpi logger */
	private static final ISSLogger logger = KpiLogger.singleton();
	
	/** the static trace name for this class */
	private static final Class<OwningOrgDataService> thisClass = OwningOrgDataService.class;
		
	/** the singleton for this class */
	private static volatile OwningOrgDataService singleton = null;

	/**
	 * Double-checked locking on this class: the volatile field makes the fully built instance
	 * visible to threads that skip the lock.
	 */
	public static OwningOrgDataService singleton(){
		String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try{
			logger.traceEntry(thisClass, methodName);
			if (singleton == null){
				synchronized (OwningOrgDataService.class){
					if (singleton == null){
						singleton = new OwningOrgDataService();
					}
					if (isTraceEnabled) {
						logger.trace(thisClass, methodName, "create new instance"); //$NON-NLS-1$
					}
				}
			} else {
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName, "reusing existing instance"); //$NON-NLS-1$
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Returns every owning organization from the accessor as IData; locale, user and client id are
	 * not used, and any failure becomes an InternalServerErrorException with no cause attached.
	 */
	@Override
	public List<IData> get(ULocale locale, Principal user, String clientId) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		String methodName = "get";
		try{
			List<KpiHierarchyItem> items = null;
			items = KpiHierarchyAccessor.singleton().getOwningOrgs();
			return new ArrayList<IData>(items);
		} catch (Exception e){
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException();
		} 

	}

	/**
	 * Accepts only a KpiHierarchyItem query with a non-null owningOrgId and throws
	 * BadRequestException otherwise; the single match comes back in a one-element list. The
	 * Exception catch also receives NotFoundException from the id lookup, so here a missing
	 * organization reaches the caller as InternalServerErrorException.
	 */
	@Override
	public List<IData> get(ULocale locale, Principal user, String clientId, IData query)
			throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
		String methodName = "get";
		logger.traceEntry(this, methodName);
		try{
			if (!(query instanceof KpiHierarchyItem)){
				throw new BadRequestException();
			}
			KpiHierarchyItem item = (KpiHierarchyItem) query;
			String owningOrgId = item.getOwningOrgId();
			if (owningOrgId == null){
				throw new BadRequestException();
			}
			// get through the get by Id path
			ArrayList<IData> results = new ArrayList<IData>();
			results.add(get(locale, user, clientId, owningOrgId));
			return results;
		} catch (BadRequestException e){
			throw e;
		} catch (Exception e){
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException();
		} finally {
			logger.traceExit(this, methodName);		
		}
	}


	/**
	 * sortBy and filterBy are not used, so the result is the same as the plain query form.
	 */
	@Override
	public List<IData> get(ULocale locale, Principal user, String clientId, IData query, List<Enum<?>> sortBy, Enum<?> filterBy) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		String methodName = "get";
		try{
			logger.traceEntry(this, methodName);
			return get(locale, user, clientId, query);

		} finally {
			logger.traceExit(this, methodName);		
		}
	}

	/**
	 * A NotFoundException from the accessor reaches the caller as is; any other exception is
	 * logged and reaches the caller as InternalServerErrorException.
	 */
	public IData get(ULocale locale, Principal user, String clientId, String id)
	throws BadRequestException, ForbiddenException,
	InternalServerErrorException, NotFoundException {
		String methodName = "get";
		try{
			logger.traceEntry(this, methodName);
			return KpiHierarchyAccessor.singleton().getOwningOrg(id);

		} catch (Exception e){
			// NotFoundException is rethrown as is so the caller can tell a missing id from a
			// failure; it is not logged.
			if (e instanceof NotFoundException){
				throw (NotFoundException) e;
			}
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(this, methodName);		
		}
	}

	/**
	 * filterBy is not passed on; the id goes to the get overload that accepts an int.
	 */
	@Override
	public IData get(ULocale locale, Principal user, String clientId, int id, Enum<?> filterBy) throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {
		String methodName = "get";
		try{
			return get(locale, user, clientId, id);
		} finally {
			logger.traceExit(this, methodName);		
		}
	}
}
