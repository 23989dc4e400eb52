package com.ibm.iss.trans.vap.vehicle;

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
import com.ibm.iss.trans.vap.jdbc.utils.VehicleArrivalJdbcUtils;
import com.ibm.iss.trans.vap.logger.VehicleArrivalLogger;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

//@formatter:off
/**Purpose: Represents the data service class for VehicleArrival object. This class provides
 * service to query all vehicle arrivals of given vehicle.
 *  
 */
//@formatter:on
public class VehicleArrivalDataService extends DataServiceImpl{
	
	//@formatter:off
	public static final String COPYRIGHT =
                            "\n\nLicensed Materials - Property of IBM\n\n" +
                            "5725-D69\n\n" +
                            "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                            "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	//@formatter:on

	//Class name of this class. It is used for logging purpose
	private static final String thisClass = VehicleArrivalDataService.class.getName();
	
	//Lazily created single instance of this class
	private static volatile VehicleArrivalDataService singleton = null;

	// Utility class
	VehicleArrivalJdbcUtils jdbc = null;
	
	// I18N Resource Service
	private ResourceDataService resourceDs = null;
	
	static TransCommonLogger logger = VehicleArrivalLogger.singleton();
	
	//Defining private constructor for Singleton implementation of this class
	private VehicleArrivalDataService(){
		this.jdbc = VehicleArrivalJdbcUtils.singleton();
		this.resourceDs = ResourceDataService.singleton();
	}
	
	//Private constructor taking the utility and resource services explicitly
	private VehicleArrivalDataService(VehicleArrivalJdbcUtils jdbc, ResourceDataService resourceDs){
		this.jdbc = jdbc;
		this.resourceDs = resourceDs;
	}
	
	/**
	 * Creates a single instance of the VehicleArrivalDataService class
	 * 
	 * @return the single instance of this class
	 * @return VehicleArrivalDataService
	 * 
	 */
	public static VehicleArrivalDataService singleton(){
		// The trace level is read once, so entry and exit logging both follow the level at the
		// start of the call.
		boolean isTraceEnabled = logger.isTraceEnabled();
		String methodName = "singleton";
		try {
			if (isTraceEnabled) {
				logger.traceEntry(thisClass, methodName);
			}
			// Apply double-checked locking to prevent multiple synchronisation
			// calls when not really needed
			if ( singleton == null) {
				//Create and initialize singleton as per thread safety
				synchronized (VehicleArrivalDataService.class) {
					if (singleton == null) {
						//Invoke private constructor for default behavior
						singleton = new VehicleArrivalDataService();
					}
				}
			}
			return singleton;
		} finally {
			if (isTraceEnabled) {
				logger.traceExit(thisClass, methodName);
			}
		}
	}
	
	/**
	 * Creates a single instance of the VehicleArrivalDataService class
	 * 
	 * @return the single instance of this class
	 * @return VehicleArrivalDataService
	 * 
	 */
	public static VehicleArrivalDataService singleton(VehicleArrivalJdbcUtils jdbc, ResourceDataService resourceDs){
		// This overload is public, so any caller can supply the services, but they take effect
		// only if no instance exists yet. Otherwise the arguments are ignored and the existing
		// instance is returned.
		String methodName = "singleton";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			if (isTraceEnabled) {
				logger.traceEntry(thisClass, methodName);
			}
			// Apply double-checked locking to prevent multiple synchronisation calls when not really needed
			if ( singleton == null) {
				//Create and initialize singleton as per thread safety
				synchronized (VehicleArrivalDataService.class) {
					if (singleton == null) {
						//Invoke private constructor with the given services
						singleton = new VehicleArrivalDataService(jdbc,resourceDs);
					}
				}
			}
					return singleton;
		} finally {
				if (isTraceEnabled) {
					logger.traceExit(thisClass, methodName);
				}
		}
	}
	
	/**
	 * Get method of data service. It calls all vehicle arrival queries from database
	 * 
	 * @param locale of client making the request
	 * @param principal of Logging user making the request
	 * @param tenantId Tenant id that is making the request
	 * @param query that specifies vehicleId to query journey patterns
	 * @return List of all vehicle arrivals for performing journey pattern
	 *
	 */
	/*
	 * (non-Javadoc)
	 * @see com.ibm.ioc.rest.DataServiceImpl#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData)
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal,String tenantId, IData query) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {
		// trace entry
		String methodName = "get";
		// Read once per call, so entry and exit tracing stay paired even if the level changes
		// during the call.
		boolean isTraceEnabled = logger.isTraceEnabled();
		List<IData> result = new ArrayList<IData>();
		// These setters run before the try, so a failure here is not wrapped in
		// InternalServerErrorException and is not traced.
		this.jdbc.setLocale(locale);
		this.jdbc.setPrincipal(principal);
		this.jdbc.setTenantId(tenantId);
		this.jdbc.setResourceDS(this.resourceDs);
		try {
			if (isTraceEnabled) {
				logger.traceEntry(this,methodName);
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
			}
			// Validate query input
			VehicleArrivalQuery vaQuery = (VehicleArrivalQuery) query;
			// Both jpNames and id must be non-null; otherwise ISSException is thrown, and the
			// catch turns it into InternalServerErrorException. An empty jpNames list passes. A
			// null or differently typed query fails on the cast uncaught. A null filter throws
			// NullPointerException on unboxing below. The id is passed as its string form, so 42
			// becomes "42".
			if (vaQuery.jpNames == null || vaQuery.id == null) {
				//Prepare i18n message based on the user locale using resourceDS component
				String i18nErrorMsg = StringUtils.escapeXSSCharacters(this.resourceDs.localize(locale, principal, tenantId,
						"iit_vap_transbaselogger", "CIHIT0033E",
						"Null arguments was specified for \"{0}\""));
				throw new ISSException(MessageFormat.format(i18nErrorMsg,
						new Object[] { vaQuery }));
			}
			//Verifying the value of filter flag and invoke corresponding method
			if (vaQuery.filter) {
				//Invoke JDBC utility with relevant query specific data for implementation
				result.addAll(this.jdbc.getVehicleArrivals(vaQuery.id + "",vaQuery.jpNames));
			} else {
				//Invoke JDBC utility with relevant query specific data for implementation
				result.addAll(this.jdbc.getAllVehicleArrivals(vaQuery.id + "",vaQuery.jpNames));
			}
			// trace the result and return it
			if (isTraceEnabled) {
				logger.trace(this, methodName, "result=" + result);
			}
			return result;
		} catch (ISSException e) {
			//Log the exception details
			logger.exception(this, methodName, e);
			//Wrap it in an internal server error
			throw new InternalServerErrorException(e);
		} finally {
			// trace exit
			if (isTraceEnabled) {
				logger.traceExit(this, methodName);
			}
		}
	}
}
