package com.ibm.iss.trans.vap.route;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.exceptions.ISSException;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.string.StringUtils;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.vap.jdbc.utils.RouteArrivalJdbcUtils;
import com.ibm.iss.trans.vap.logger.VAPLogger;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton data service that returns route arrivals for a journey pattern id, choosing the
 * filtered or the full query by the query's filter flag.
 */
public class RouteArrivalDataService extends DataServiceImpl{
	
	//@formatter:off
	public static final String COPYRIGHT =
                            "\n\nLicensed Materials - Property of IBM\n\n" +
                            "5725-D69\n\n" +
                            "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                            "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	//@formatter:on
	
	private static final String thisClass = RouteArrivalDataService.class.getName();
	/**
	 * Shared by both singleton() overloads, so whichever overload runs first decides which
	 * constructor builds the instance.
	 */
	private static volatile RouteArrivalDataService singleton = null;
	// Utility class
	RouteArrivalJdbcUtils jdbc = null;
	
	// I18N Resource Service
	private ResourceDataService resourceDs = null;
	
	static TransCommonLogger logger = VAPLogger.singleton();
	
	private RouteArrivalDataService(){
		this.jdbc = RouteArrivalJdbcUtils.singleton();
		this.resourceDs = ResourceDataService.singleton();
	}
	
	private RouteArrivalDataService(RouteArrivalJdbcUtils jdbc,
			ResourceDataService resourceDs){
		this.jdbc = jdbc;
		this.resourceDs = resourceDs;
	}
	
	/**
	 * Create a single instance of the RouteArrivalDataService class
	 * 
	 * @return the single instance of this class
	 * @return RouteArrivalDataService
	 * 
	 */
	public static RouteArrivalDataService singleton(){
		String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if ( singleton == null) {
				synchronized (RouteArrivalDataService.class) {
					if (singleton == null) {
						singleton = new RouteArrivalDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Create a single instance of the RouteArrivalDataService class
	 * 
	 * @return the single instance of this class
	 * @return RouteArrivalDataService
	 * 
	 */
	protected static RouteArrivalDataService singleton(
			RouteArrivalJdbcUtils jdbc, ResourceDataService resourceDs){
		// If an instance already exists, the given jdbc and resourceDs are ignored and the
		// existing instance is returned unchanged.
		String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if ( singleton == null) {
				synchronized (RouteArrivalDataService.class) {
					if (singleton == null) {
						singleton = new RouteArrivalDataService(jdbc,resourceDs);
					}
				}
			}
					return singleton;
		} finally {
				logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Get method of data service. It calls all route arrival queries from database
	 * 
	 * @param Locale
	 *            the client is from
	 * @param Principal
	 *            The principal that is making the request
	 * @param tenantId
	 *            Tenant id that is making the request
	 * @param IData
	 *            q The query that specifies which details are required
	 * @return List<IData> All route arrivals for performing journey pattern
	 *
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal,
			String tenantId, IData query) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {

		// trace entry
		String methodName = "get";
		boolean isTraceEnabled = logger.isTraceEnabled();
		List<IData> result = new ArrayList<IData>();
		// These setters run before the try, so a failure here is not wrapped in
		// InternalServerErrorException and no trace entry or exit is written.
		this.jdbc.setLocale(locale);
		this.jdbc.setPrincipal(principal);
		this.jdbc.setTenantId(tenantId);
		this.jdbc.setResourceDS(this.resourceDs);
		try {
			logger.traceEntry(this,methodName);
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
			}

			// Validate query input
			RouteArrivalQuery raQuery = (RouteArrivalQuery) query;
			// A null or differently typed query fails on the cast above with an unchecked
			// exception that the catch does not handle. A null id throws ISSException, which the
			// catch turns into InternalServerErrorException rather than BadRequestException.
			if (raQuery.id == null) {
				String i18nErrorMsg = StringUtils.escapeXSSCharacters(this.resourceDs.localize(locale, principal, tenantId,
						"iit_vap_transbaselogger", "CIHIT0033E",
						"Null arguments was specified for \"{0}\""));
				throw new ISSException(MessageFormat.format(i18nErrorMsg,
						new Object[] { raQuery }));
			}
			

			// filter is a Boolean, so a null value throws NullPointerException on unboxing, and
			// the catch does not handle it.
			if (raQuery.filter) {
				result.addAll(this.jdbc.getRouteArrivals(raQuery.id));
			} else {
				result.addAll(this.jdbc.getAllRouteArrivals(raQuery.id));
			}

			// trace the result and return it
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}

			return result;
		} catch (ISSException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			// trace exit
			logger.traceExit(this, methodName);
		}
	}
}
