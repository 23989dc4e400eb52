package com.ibm.iss.trans.vap.stop;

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
import com.ibm.iss.trans.vap.jdbc.utils.StopArrivalJdbcUtils;
import com.ibm.iss.trans.vap.logger.VAPLogger;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton data service that returns arrivals at one stop for the given journey pattern names,
 * using the filtered or the full query by the query's filter flag.
 */
public class StopArrivalDataService extends DataServiceImpl{
	
	//@formatter:off
	public static final String COPYRIGHT =
                            "\n\nLicensed Materials - Property of IBM\n\n" +
                            "5725-D69\n\n" +
                            "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                            "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	//@formatter:on

	private static final String thisClass = StopArrivalDataService.class.getName();
	/**
	 * Shared by both singleton() overloads, so whichever overload runs first decides which
	 * constructor builds the instance.
	 */
	private static volatile StopArrivalDataService singleton = null;
	
	// Utility class
	StopArrivalJdbcUtils jdbc = null;
	
	// I18N Resource Service
	private ResourceDataService resourceDs = null;
	
	static TransCommonLogger logger = VAPLogger.singleton();
	
	private StopArrivalDataService(){
		this.jdbc = StopArrivalJdbcUtils.singleton();
		this.resourceDs = ResourceDataService.singleton();
	}
	
	private StopArrivalDataService(StopArrivalJdbcUtils jdbc, ResourceDataService resourceDs){
		this.jdbc = jdbc;
		this.resourceDs = resourceDs;
	}
	
	/**
	 * Create a single instance of the StopArrivalDataService class
	 * 
	 * @return the single instance of this class
	 * @return StopArrivalDataService
	 * 
	 */
	public static StopArrivalDataService singleton() {
		String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null) {
				synchronized (StopArrivalDataService.class) {
					if (singleton == null) {
						singleton = new StopArrivalDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Create a single instance of the StopArrivalDataService class
	 * 
	 * @return the single instance of this class
	 * @return StopArrivalDataService
	 * 
	 */
	protected static StopArrivalDataService singleton(StopArrivalJdbcUtils jdbc,
			ResourceDataService resourceDs) {
		// If an instance already exists, the given jdbc and resourceDs are ignored and the
		// existing instance is returned unchanged.
		String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null) {
				synchronized (StopArrivalDataService.class) {
					if (singleton == null) {
						singleton = new StopArrivalDataService(jdbc, resourceDs);
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Get method of data service. It returns the stop arrivals for the queried stop.
	 * 
	 * @param Locale
	 *            the client is from
	 * @param Principal
	 *            The principal that is making the request
	 * @param tenantId
	 *            Tenant id that is making the request
	 * @param IData
	 *            q The query that specifies which details are required
	 * @return List<IData> List of stop arrivals
	 *
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId,
			IData query) throws BadRequestException, ForbiddenException,
			InternalServerErrorException {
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
			StopArrivalQuery saQuery = (StopArrivalQuery) query;
			// Both jpNames and id must be non-null; otherwise ISSException is thrown, and the
			// catch turns it into InternalServerErrorException. A null or differently typed query
			// fails on the cast with an unchecked exception that is not caught.
			if (saQuery.jpNames == null || saQuery.id == null) {
				String i18nErrorMsg = StringUtils.escapeXSSCharacters(this.resourceDs.localize(locale, principal, tenantId,
						"iit_vap_transbaselogger", "CIHIT0033E",
						"Null arguments was specified for \"{0}\""));
				throw new ISSException(MessageFormat.format(i18nErrorMsg,
						new Object[] { saQuery }));
			}
			
			// A null filter throws NullPointerException on unboxing. The id goes to the JDBC
			// utility as a string, so 42 becomes "42". An empty name list passes the check above.
			if (saQuery.filter) {
				result.addAll(this.jdbc.getStopArrivals(saQuery.id+"",saQuery.jpNames));
			} else {
				result.addAll(this.jdbc.getAllStopArrivals(saQuery.id+"",saQuery.jpNames));
			}

			// trace the result and return it
			if (isTraceEnabled)
			{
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
