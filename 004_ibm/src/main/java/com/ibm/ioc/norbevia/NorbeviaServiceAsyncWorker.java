/*
 * Rebuilds the analytics model definitions from the reporting data sources and publishes them in
 * the background, then posts a system notification telling whether publishing worked. A lazily
 * created singleton holds a work manager found through JNDI. refreshModels runs on the caller's
 * thread to read the dispatch URL, fetch credentials through getAuth and build the model set. It
 * then hands publishing to the work manager, and the queued work always ends by calling
 * handleResult, which creates a success or error notification.
 */
package com.ibm.ioc.norbevia;

import com.norbevia.org.apache.axis.AxisFault;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.norbevia.base.AuthenticationInstruction;
import com.ibm.ioc.norbevia.model.CustomPropertyLabelsModelDef;
import com.ibm.ioc.norbevia.model.ModelDef;
import com.ibm.ioc.norbevia.model.SimpleModelDef;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.datasource.DataSourceDataService;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.logger.NorbeviaServiceLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.notification.Notification;
import com.ibm.ioc.notification.NotificationDataService;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.iss.ioc.ejb.session.SecurityRemote;
import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.security.Principal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.xml.rpc.ServiceException;

/**
 * Wrapper to make Asynchronous calls.
 */
public class NorbeviaServiceAsyncWorker {

	/***********************************************************************************
	 * Statics
	 **********************************************************************************/
	public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor Corp.  All Rights Reserved\n\n";

	private static final ISSLogger logger = NorbeviaServiceLogger.singleton();
	private static final Class<?> thisClass = NorbeviaServiceAsyncWorker.class;

	/***********************************************************************************
	 * Members
	 **********************************************************************************/
	private final WorkManager manager;
	/**
	 * Volatile so that the unsynchronized first null check in singleton sees a fully constructed
	 * instance published by another thread.
	 */
	private static volatile NorbeviaServiceAsyncWorker instance;

	/***********************************************************************************
	 * Constructors
	 **********************************************************************************/
	/**
	 * @throws NamingException
	 */
	private NorbeviaServiceAsyncWorker() throws NamingException {
		InitialContext ic = new InitialContext();
		// Throws NamingException when the work manager name is not bound, which singleton turns
		// into a null instance.
		this.manager = (WorkManager) ic.lookup("wm/norbeviaServiceWM");
	}

	/**
	 * Returns null when the work manager lookup fails; since instance then stays null, the next
	 * call tries the lookup again.
	 */
	public static NorbeviaServiceAsyncWorker singleton() {
		final String methodName = "singleton";
		
		if (instance == null){
			synchronized (NorbeviaServiceAsyncWorker.class) {
				// Checked again inside the lock because another thread may have created the
				// instance while this one waited.
				if (instance == null){
					try {
						instance = new NorbeviaServiceAsyncWorker();
					} catch (NamingException e) {
						logger.trace(thisClass, methodName, "NorbeviaServiceAsyncWorker not initialized: " + e.getMessage());
					}
				}
			}
		}
		return instance;
	}

	/***********************************************************************************
	 * Methods
	 **********************************************************************************/
	/**
	 * The actual calls to NorbeviaService.
	 *  
	 * @throws WorkException
	 * @throws BadRequestException 
	 * @throws ForbiddenException 
	 * @throws InternalServerErrorException 
	 */
	public void refreshModels (final Principal principal) 
			throws 
				WorkException,
				BadRequestException,
				ForbiddenException,
				InternalServerErrorException{
		final String methodName = "refreshModels";
		
		//Check needed values are set
		final URL norbeviaSrvURI;
		// A dispatch URL that cannot be parsed ends the refresh quietly: nothing is queued and no
		// notification is sent.
		try {
			norbeviaSrvURI = new URL(SyspropDataService.singleton().getAsString(null, null, null, "AnalyticServerDispatchUrl", null));
		} catch (MalformedURLException ex) {
			logger.trace(this, methodName, "NorbeviaServiceDispatchURI is not set. Aborting refresh models.");
			return;
		}
		// Credentials are fetched before any work is queued, so a missing alias fails the caller
		// at once with an unchecked exception and posts no notification.
		final AuthenticationInstruction auth = getAuth("analyticDispatchAuth");
		if (auth == null) {
			throw new IllegalStateException("JAAS authentication for analyticDispatchAuth is not set. Aborting refresh models.");
		}

		//set models
		final Set<ModelDef> definitions = new HashSet<ModelDef>();

		//the common table
		definitions.add(
				new SimpleModelDef(
						ModelDef.Type.Table, 
						"TIMESERIESSPATIALDATA",  //TODO: take it from DS?
						"Common Table" //TODO: localise it
						));
		//the area mapping table
		definitions.add(
				new SimpleModelDef(
						ModelDef.Type.Table, 
						"AREA_MAPPING",
						"Area Mapping Table" //TODO: localise it
						));

		//all the data sources
		final List<IData> datasources = DataSourceDataService.singleton().get(ULocale.getDefault(), principal, null);
		String defTranslatedLbl;
		String tableName;
		// Maps upper-case column names to display labels, starting with the common time, incident
		// and id columns labelled as themselves; a new map is made for each data source so labels
		// never leak between models.
		Map<String, String> columnLabels;
		for (IData dsIdata: datasources) {
			final DataSource ds = (DataSource) dsIdata;
							
			//if reporting is disabled for this datasource continue
			if (!ds.report) {
				continue;
			}

			defTranslatedLbl = ResourceDataService.singleton().localize(
					ULocale.getDefault(), principal, null, ds.label);

			// Strips every "IOC." occurrence, so a table "IOC.TRAFFIC" becomes the model name
			// "TRAFFIC".
			tableName = ds.table.replace("IOC.", ""); //TODO: do we need the schema for norbevia?

			//map of column to labels
			columnLabels = new HashMap<String, String>();
			
			//common table labels
			columnLabels.put ("STARTTIME", "STARTTIME");
			columnLabels.put ("STARTDATE", "STARTDATE");
			columnLabels.put ("STARTYEAR", "STARTYEAR");
			columnLabels.put ("STARTMONTH", "STARTMONTH");
			columnLabels.put ("STARTDAY", "STARTDAY");
			columnLabels.put ("STARTDAYOFWEEK", "STARTDAYOFWEEK");
			columnLabels.put ("STARTHOUR", "STARTHOUR");
			columnLabels.put ("STARTTIME", "STARTTIME");
			columnLabels.put ("ENDTIME", "ENDTIME");
			columnLabels.put ("ENDDATE", "ENDDATE");
			columnLabels.put ("ENDYEAR", "ENDYEAR");
			columnLabels.put ("ENDMONTH", "ENDMONTH");
			columnLabels.put ("ENDDAY", "ENDDAY");
			columnLabels.put ("ENDDAYOFWEEK", "ENDDAYOFWEEK");
			columnLabels.put ("ENDHOUR", "ENDHOUR");
			columnLabels.put ("ENDTIME", "ENDTIME");
			columnLabels.put ("LASTUPDATEDATETIME", "LASTUPDATEDATETIME");
			columnLabels.put ("STARTDATETIME", "STARTDATETIME");
			columnLabels.put ("ENDDATETIME", "ENDDATETIME");
			columnLabels.put ("TIMEZONEOFFSET", "TIMEZONEOFFSET");
			columnLabels.put ("INCIDENT", "INCIDENT");
			columnLabels.put ("DURATION", "DURATION");
			columnLabels.put ("OBJECTID", "OBJECTID");
			
			//columns
			for (Column column: ds.columns) {
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Column: " + column.toString());
				}
				// Only KEY and FULL columns get labels, and their hint replaces a fixed label with
				// the same upper-cased name, e.g. target "startdate" with hint "Begin" maps
				// STARTDATE to "Begin". A column with no target names would throw here, before any
				// work is queued.
				if (column.category == Column.Category.KEY || column.category == Column.Category.FULL) {
					// Take the first target name, converted to uppercase, as the key
					columnLabels.put(column.targetNames.get(0).toUpperCase(), column.hint);
				}
			}

			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "Refreshing model for " + tableName + " labeled as " + defTranslatedLbl);
				logger.trace(this, methodName, "Property label mapping : " + columnLabels);
			}

			//Add the model
			definitions.add(
					new CustomPropertyLabelsModelDef(
							ModelDef.Type.Table, 
							tableName,
							defTranslatedLbl,
							columnLabels
							));
		}
		// startWork returns once the work is queued; run executes later on a managed thread and
		// captures the URL, credentials, definitions and principal as final locals.
		manager.startWork(
				new Work() {

					// Nothing needs releasing, so a request to stop the work has no effect.
					@Override
					public void release() {
					}

					@Override
					public void run() {
						// Set to true only after the publish call returns normally, so any thrown
						// exception, including an unchecked one, leaves it false.
						boolean succeeded = false;
						// AxisFault is caught before RemoteException because the Axis fault class
						// extends RemoteException; in reverse order the AxisFault clause would be
						// unreachable and would not compile.
						try {
							final NorbeviaServiceHelper norbeviaService = new NorbeviaServiceHelper(norbeviaSrvURI);
							norbeviaService.createAndPublishProject(auth, "IOC", definitions);
							succeeded = true;
						} catch (AxisFault e) {
							logger.exception(this, methodName, e);
						} catch (ServiceException e) {
							logger.exception(this, methodName, e);
						} catch (RemoteException e) {
							logger.exception(this, methodName, e);
						} finally {
							// Runs from finally, so every run posts exactly one notification, an
							// error one when publishing threw; notification failures are only
							// logged because run cannot throw checked exceptions.
							try {
								handleResult(principal, succeeded);
							} catch (BadRequestException e) {
								logger.exception(this, methodName, e);
							} catch (ForbiddenException e) {
								logger.exception(this, methodName, e);
							} catch (InternalServerErrorException e) {
								logger.exception(this, methodName, e);
							}
						}
					}
				});
	}

	/**
	 * Actions after Norbevia processing
	 * 
	 * @param result
	 * @throws BadRequestException 
	 * @throws ForbiddenException 
	 * @throws InternalServerErrorException 
	 */
	private void handleResult(final Principal principal, final boolean result) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		// Builds one notification whose category, subcategory and sender are fixed; only its
		// status, status label, message ids and headline depend on the result.
		final String methodName = "handleResult";
		
		final NotificationDataService nds = NotificationDataService.singleton();
		final Notification msg = new Notification();
		msg.setCategory("messaging_category_system");
		msg.setSubCategory("messaging_subcategory_norbevia_model_generation");
		// Label fields hold group/key JSON references instead of final text.
		msg.setSentFrom("{\"group\":\"CognosService\",\"key\":\"CognosNotificationServiceSentFrom\"}");

		// Both branches call create with null for its first three arguments, unlike the data
		// source and localization calls in refreshModels, which pass the locale and principal.
		if (result){
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "Norbevia models refresh done!");
			}
			msg.setStatus("messaging_status_normal");
			msg.setStatusLabel("{\"group\":\"NotificationSettings\",\"key\":\"messaging_status_normal\"}");
			msg.setMessageID("CIYRS0191I");
			msg.setSecondaryID("CIYRS0191I");
			msg.setHeadline("{\"group\":\"CognosService\",\"key\":\"CIYRS0191I\"}");
			nds.create(null, null, null, msg);
		}else{
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "Norbevia models refresh FAILED!");
			}
			msg.setStatus("messaging_status_error");
			msg.setStatusLabel("{\"group\":\"NotificationSettings\",\"key\":\"messaging_status_error\"}");
			msg.setMessageID("CIYRS0191E");
			msg.setSecondaryID("CIYRS0191E");
			msg.setHeadline("{\"group\":\"CognosService\",\"key\":\"CIYRS0191E\"}");
			nds.create(null, null, null, msg);
		}
	}

	/**
	 * Returns null when the alias cannot be connected or any lookup, narrowing or remote call
	 * fails; refreshModels treats null as a missing configuration.
	 */
	private AuthenticationInstruction getAuth(final String alias){
		final String methodName = "getAuth";
		
		final boolean isTraceEnabled = logger.isTraceEnabled();

		AuthenticationInstruction auth = null;
		try {
			InitialContext cx = new InitialContext();

			//Get J2C alias for Monitor
			Object ref = cx.lookup("ejb/com/ibm/iss/Security");
			// A remote EJB reference must be narrowed rather than cast directly, because the
			// lookup result may be a stub.
			final SecurityRemote service = (SecurityRemote) PortableRemoteObject
					.narrow(ref, SecurityRemote.class);
			// A false result means the alias could not be resolved; only then is the result null
			// without an exception being logged.
			final boolean success = service.connect(alias);
			if (success) {
				final String username = service.getUserName();
				final String password = service.getPassword();
				if (isTraceEnabled) {
					// Only the user name is traced; the password goes into the authentication
					// instruction and is never logged.
					logger.trace(thisClass, methodName, "connection credentials retrieved:" + username);
				}
				// The credentials are always tagged as LDAP whatever the alias.
				auth = new AuthenticationInstruction("LDAP", username, password);
			} else {
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName, "Problem retrieving Monitor credentials");
				}
			}
		} catch (NamingException e) {
			logger.exception(thisClass, methodName, e);
		} catch (Exception e) {
			// This broad catch also covers RemoteException and class cast failures from the remote
			// call, so getAuth itself never throws a checked exception.
			logger.exception(thisClass, methodName, e);
		}

		return auth;
	}
}
