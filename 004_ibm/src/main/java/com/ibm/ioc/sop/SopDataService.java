/*
 * Runs the life of SOP instances: it creates them from approved definitions, edits their fields,
 * activities, role access and references, links and unlinks triggering events, and returns SOPs
 * and activities with dates formatted for a caller's locale and time-zone offset. Most public
 * methods follow one path: open an EntityManager from the DatabaseManager singleton, look up the
 * SOP through a SopManager filtered by the caller's groups, change the loaded entities, save
 * through SopManager, and close the EntityManager in a finally block. Every field change is
 * audited by appending SopChangeLog or ActivityChangeLog entries in memory before the save.
 * Failures reach callers as SopRestException with an HTTP status and a message key. The only
 * shared state is the lazily created singleton instance.
 */
package com.ibm.ioc.sop;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SopbaLogger;
import com.ibm.ioc.stat.dto.Record;
import com.ibm.ioc.stat.service.RecordsDataService;
import com.ibm.ioc.stat.service.request.RecordsRequest;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Activity;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityChangeLog;
import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityProperty;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Reference;
import com.ibm.iss.ioc.er.sopba.jpa.entity.RoleAccess;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Sop;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopChangeLog;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopComment;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinition;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopXEvent;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.AccessType;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.ActivityManager;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.ActivityPropertyManager;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.ActivityStatus.ActivityStatusEnum;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.DatabaseManager;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.ReferenceManager;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.RoleAccessManager;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.SopDefinitionManager;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.SopDefinitionStatus;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.SopManager;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.SopStatus.SopStatusEnum;
import com.ibm.iss.ioc.er.sopba.jpa.entity.detailWrappers.DetailedActivity;
import com.ibm.iss.ioc.er.sopba.jpa.exceptions.ForbiddenException;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Holds no instance fields, so the one instance returned by singleton() can serve concurrent
 * requests; each call builds its own managers and EntityManager.
 */
public class SopDataService {

	public static final String COPYRIGHT = 
	"\n\nLicensed Materials - Property of Examplesoft\n" +
	"\n" +
	"5725-D69\n" +
	"\n" +
	"(C) Copyright Examplesoft 2011, 2014  All Rights Reserved\n" +
	"\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n" +
	"\n";
	/** The ISSLogger for this class */
	private static final ISSLogger logger = SopbaLogger.singleton();

	/** The Class object for this class */
	private static final Class<SopDataService> thisClass = SopDataService.class;
	
 
	/**
	 * Volatile is what makes the double-checked locking in singleton() work: another thread
	 * reading a non-null value sees a fully constructed instance.
	 */
	private static volatile SopDataService singleton = null;

	/**
	 * Private so that singleton() is the only way to get an instance.
	 */
	private SopDataService() {};
	
	/**
	 * Checks once without the lock for speed, then again under the class lock, so two threads that
	 * both saw null still create only one instance.
	 */
	public static SopDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			if (singleton == null) {
				synchronized(SopDataService.class) {
					if (singleton == null) {
						singleton = new SopDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Uses objectId 0 and dataSourceId 0, which means no triggering record is looked up and the
	 * SOP keeps the definition's name.
	 */
	public Sop instantiateSop(final String userId, final Set<String> groups, final int sopdUid) {
		return instantiateSop(userId, groups, sopdUid, 0L, 0);
	} //instantiateSop
	
	/**
	 * Triggered SOP required fields are userid, groups, and sopdUid
	 * @param userId
	 * @param sopdUid
	 * @param objectId
	 * @param dataSourceId
	 * @return entity representation of triggered Sop object instance
	 */
	public Sop instantiateSop(final String userId, final Set<String> groups, final int sopdUid, long objectId, int dataSourceId) {
		// Passes null locales, so messages use the default locale, and forceNewInstance false, so
		// an active or started instance of the definition is reused when one exists.
		return instantiateSop(userId, groups, sopdUid, objectId, dataSourceId, null,false);
	} //instantiateSop
		
	
	/**
	 * Rejects the call if the definition is missing, not approved, or (for non-admins) not granted
	 * read-write to one of the caller's groups. It then either reuses an active or started
	 * instance, attaching the event and reassigning owners, or builds a new instance, starts it,
	 * optionally renames it after the triggering record and creates it.
	 */
	public Sop instantiateSop(final String userId, final Set<String> groups, final int sopdUid, long objectId, int dataSourceId, final List<Locale> locales, boolean forceNewInstance) {
		final String methodName = "instantiateSop";
		// Upper bound for the localized SOP name; longer names are cut down below.
		final int SOP_MAX_SIZE = 512;
		logger.traceEntry(this, methodName);
		DatabaseManager dm = DatabaseManager.singleton();
		EntityManagerFactory emf = dm.getEntityManagerFactory();
		SopManager sopman = new SopManager(emf,SopRestUtil.getSopRoleManager());
		SopDefinitionManager sopdman = new SopDefinitionManager(emf,SopRestUtil.getSopRoleManager());
		EntityManager em = null;
		
		try {
			em = dm.createEntityManager();
			
			//find the definition for this uid
			SopDefinition sopd = sopdman.findSopDefinitionByUid(em, groups, sopdUid);
			Sop sop = null;
			
			if ( sopd == null ) {
				logger.trace(this, methodName, SopRestUtil.getMessage(null,  "CIYRS0053E"));
				throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0053E"));
			}
			
			
			boolean hasAccess = false;
			// Status is stored as the enum ordinal; any status other than approved, such as draft,
			// stops instantiation.
			if (sopd.getStatus() != SopDefinitionStatus.SopDefinitionStatusEnum.SOP_APPROVED.ordinal()) {
				logger.trace(this, methodName, "Sop instance cannot be created because Defintion " + sopdUid + " is in draft status");
				throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0067E"));
			}
			
			// SOP admins skip the role check below entirely.
			if ( ! SopRestUtil.getSopRoleManager().isSopAdmin(groups)) {
				//check that the user has read-write access to the definition
				sopd.getRoleAccesses();
				// Return values are discarded; these calls touch the definition's collections
				// while the EntityManager is still open so they can be read later.
				sopd.getActivityDefinitions();
				if (sopd.getRoleAccesses()!=null && sopd.getRoleAccesses().size()>0) {
					for (RoleAccess ra : sopd.getRoleAccesses()) {
						if (groups.contains(ra.getRoleName())) {
							// A role grants access only when it is one of the caller's groups, its
							// access ordinal is at least the definition's access ordinal, and it
							// is exactly read-write.
							if (ra.getAccessType()>=sopd.getAccessType().ordinal()) {
								if (ra.getAccessType()==AccessType.ACCESS_READ_WRITE.ordinal()) {
									// The loop does not stop on a match and never resets the flag,
									// so one qualifying role is enough and later entries cannot
									// take access away.
									hasAccess = true;
								}
							}
						}
					}
				}
				
				if ( hasAccess == false ) {
					logger.trace(this, methodName, "User " + userId + " does not have access to sopid " + sopdUid);
					throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0013E"));
					
				}
			
			}
				
			try {
				SopXEvent evt = new SopXEvent();
				evt.setObjectId(objectId);
				evt.setDataSourceId(dataSourceId);	
				
				// With forceNewInstance true this search is skipped and a new instance is always
				// created.
				if ( forceNewInstance == false ) {
					List<Sop> sopInstances = sopman.findSopsForSopDefinition(em, groups, sopdUid);
					//reuse an active or started instance of this definition if there is one
					for (Sop sopInstance: sopInstances) {
						if ( sopInstance.getStatus() == SopStatusEnum.SOP_ACTIVE.ordinal() || sopInstance.getStatus()==SopStatusEnum.SOP_STARTED.ordinal() ) {
							sop = sopInstance;
						}//if
					} //for
				}//if forceNewInstance
				
				if (sop == null) {
				
					// create new instance
					sop = new Sop(sopd);
					// Guarantees a list to add the triggering event to.
					if (sop.getSopXEvents()==null) {
						sop.setSopXEvents(new ArrayList<SopXEvent>());
					}
					List<Activity> activities = sop.getActivities();
					if ( activities != null && activities.isEmpty() == false ) {
						for (Activity activity : activities) {
							// Every activity of the new instance is owned by the caller.
							activity.setUserOwner( userId );
						} //for
					}//if
						
					// The event carries the objectId and dataSourceId given by the caller; the
					// short overloads pass 0 for both.
					sop.getSopXEvents().add(evt);
					// Must run before createSop so the instance is saved as started, with its
					// start time, creator and initial activity statuses and change-log entries.
					initializeSopStatus(sop, userId);
					/* set the name of the SOP to include the name of the triggering record */
					String localisedNameString;
					// A dataSourceId of 0 means no triggering record, so the name lookup is
					// skipped.
					if ((dataSourceId != 0)) {
						try {
							logger.trace(this, methodName, "Running query to STAT with user id:"+ userId);
							// Wraps the plain user id so the records and localization services can
							// be called on the user's behalf.
							final Principal tmpPrincipal = new TempPrincipal(userId);;
							RecordsRequest req = new RecordsRequest(dataSourceId, objectId, ULocale.getDefault(), 
									TimeZone.getDefault());
							
							// Only the first record of the result is used; any exception in this
							// block, including an empty result, is logged and the SOP keeps the
							// definition's name.
							final Record rec = (Record) RecordsDataService.singleton().get(ULocale.getDefault(), tmpPrincipal, "", req).get(0);

							if (rec!=null) {
								logger.trace(this, methodName, "Got Record "+rec.getName());
								// The first requested locale chooses the name template's language;
								// with no locales, null is passed.
								ULocale ulocale = (locales==null||locales.size()<=0)? null: new ULocale(locales.get(0).toString());
								// Builds the name from the "EventTriggeredSOPNameTemplate" entry
								// of the "SOP" bundle, passing the composed "name (record)" string
								// and both parts as arguments.
								localisedNameString = ResourceDataService.singleton().localize(ulocale, tmpPrincipal, null,
									"SOP", "EventTriggeredSOPNameTemplate",
									sop.getName()+" ("+rec.getName()+")", sop.getName(), rec.getName());

								// Example: a 600-character name becomes its first 508 characters
								// plus "...", 511 in all, which is under the 512 limit.
								if (localisedNameString!=null && localisedNameString.length()>SOP_MAX_SIZE) {
									logger.trace(this, methodName, "truncating long string, orig size:"+localisedNameString.length()+" was:"+localisedNameString);
									localisedNameString = localisedNameString.substring(0,SOP_MAX_SIZE-4)+"...";
								}

								sop.setName(localisedNameString);
							} else {
								logger.trace(this, methodName, "No record returned");
							}
						} catch (Exception e) {
							logger.exception(this, methodName, e);
						}//catch
					}//if
					// Set last, right before the create, so the creating user is recorded as
					// owner.
					sop.setUserOwner( userId );
					sopman.createSop(em, sop);
					
				}//if 
				else {
					// Reuse branch: the event is added and owners reassigned, but status, start
					// time and name are left as they are.
					sop.getSopXEvents().add(evt);
					List<Activity> activities = sop.getActivities();
					if ( activities != null && activities.isEmpty() == false ) {
						for (Activity activity : activities) {
							activity.setUserOwner( userId );
						} //for
					}//if
					sop.setUserOwner( userId );
					sopman.updateSop(em, sop);
				}

			} //try
			catch (Exception e) {
				logger.exception(this, methodName, e);
				// Any failure while building or saving the instance becomes a 500 with a generic
				// message key.
				throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0024E"));

			}
			
			
			return sop;
		} //try
		catch (SopRestException e) {
			// Rethrown unchanged so the specific status chosen by the checks above reaches the
			// caller; all other exceptions become a 500 below.
			throw (e);
		} //catch
		catch (Exception e) {
			logger.exception(this, methodName, e);
			throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0024E"));
		} //catch
		
		finally {
			// Runs on every path, so the EntityManager opened above is always released.
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
	}


	/**
	 * Parses the JSON into a detached Sop, loads the stored SOP by the uid inside the JSON (the
	 * uid argument is not read), and copies over name, description and role access only for keys
	 * present in the JSON. Each change is logged before the save and the stored SOP is returned.
	 */
	public Sop updateSop(String userId, final Set<String> groups, JSONObject refJson, int uid, final List<Locale> locales){
		final String methodName = "updateSop-json";
		logger.traceEntry(this, methodName);
		
		final DatabaseManager dm = DatabaseManager.singleton();
		final ObjectMapper mapper = new ObjectMapper();
		EntityManager em = null;

		SopManager sopman = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
		RoleAccessManager roleman = new RoleAccessManager(dm.getEntityManagerFactory());
		Sop sop = null;
		

		Sop dbsop = null;
		try {
			// The JSONObject is serialized and re-read with Jackson; any parse failure becomes a
			// 400.
			sop = mapper.readValue(refJson.serialize(), Sop.class);
		} //try
		catch (Exception e) {
			throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST,  SopRestUtil.getMessage(locales, "CIYRS0026E"));			
		} //catch
		
		// A missing body or uid 0 is answered the same way as an unknown or invisible SOP.
		if (sop != null && sop.getUid() != 0){
			try {
				em = dm.createEntityManager();
				dbsop = sopman.findSopByUid(em, groups, sop.getUid());
				// The caller must have read-write access to this SOP; otherwise 401.
				if (dbsop == null || dbsop.getAccessType().ordinal() != AccessType.ACCESS_READ_WRITE.ordinal()){
					throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0054E"));			
				}//if

				// These calls touch the stored SOP's collections while the EntityManager is open.
				dbsop.getRoleAccesses();
				dbsop.getReferences();
				
				dbsop.getSopXEvents();
				    
				dbsop.getActivities();
				if (dbsop.getAccessType() != AccessType.ACCESS_READ_WRITE){
					throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST, "CIYRS0050E");
				}//if
				// A name is only replaced by a non-empty value; an empty string in the JSON leaves
				// the stored name unchanged.
				if (refJson.containsKey("name") && sop.getName() != null && sop.getName().length() >0){
					if (dbsop.getName().equals(sop.getName()) == false){
						addChangeLogRecord(dbsop, "name", dbsop.getName(), sop.getName(), userId);
						dbsop.setName(sop.getName());
						
					}
				}

				// Same rule as for the name: present, non-null, non-empty and different.
				if (refJson.containsKey("description") && sop.getDescription() != null && sop.getDescription().length() >0){
					if (dbsop.getDescription().equals(sop.getDescription()) == false){
						addChangeLogRecord(dbsop, "description", dbsop.getDescription(), sop.getDescription(), userId);
						dbsop.setDescription(sop.getDescription());
					}
				}
				// Diff by equality: "current" keeps stored entries that are not requested (to
				// remove), "requested" keeps requested entries not yet stored (to add). Example:
				// stored {A:read, B:rw} and requested {B:rw, C:read} remove A, add C and leave B
				// untouched.
				if (refJson.containsKey("roleAccess")){
					try{
					// An explicit "roleAccess" key whose value parses to null is treated as an
					// empty list, so every stored role access is removed.
					if (sop.getRoleAccesses() == null){
						sop.setRoleAccesses(new ArrayList<RoleAccess>());					
					}
					
					List<RoleAccess> current = new ArrayList<RoleAccess>(dbsop.getRoleAccesses());
					List<RoleAccess> requested = new ArrayList<RoleAccess>(sop.getRoleAccesses());
					current.removeAll(sop.getRoleAccesses());
					requested.removeAll(dbsop.getRoleAccesses());
					
					for (RoleAccess ra : current) {
						// The stored access int is turned back into its AccessType name for the
						// log text.
						addChangeLogRecord(dbsop, "role_access_remove", ra.getRoleName()+":"+AccessType.values()[ra.getAccessType()], "", userId);
						dbsop.getRoleAccesses().remove(ra);
						// Removed both from the SOP's collection and from the database.
						roleman.deleteRoleAccess(em, ra);
					}
					
					for (RoleAccess ra : requested) {
						addChangeLogRecord(dbsop, "role_access_add", "", ra.getRoleName()+":"+AccessType.values()[ra.getAccessType()], userId);
						dbsop.getRoleAccesses().add(ra);
					}
					}catch (Exception e) {
						logger.exception(this, "updateSop-json", e);
                        throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, SopRestUtil.getMessage(locales, "CIYRS0024E"));
					}
				}
	
				// The caller becomes userOwner on every successful update.
				dbsop.setUserOwner( userId );
				sopman.updateSop(em, dbsop);

			} //try
			catch (SopRestException e) {
				throw (e);
			} //catch
			catch (Exception e) {
				logger.exception(this, "updateSop-json", e);
				throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0024E"));
			} //catch
			finally {
				if (em != null && em.isOpen()) { em.close(); }
				em = null;
				logger.traceExit(this, "updateSop-json");
			} // finally
		}else{
			// Reached when the body had no uid.
			throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0054E"));			
		}
		return dbsop;
	}

	/**
	 * Marks the SOP started at the current time, records the creator and a status change-log
	 * entry, then sets every activity to active and moves some to waiting. For an ordered SOP only
	 * the activity with actOrder 1 waits; otherwise all wait. Example: ordered activities with
	 * orders 1, 2, 3 end as waiting, active, active, and activity 1 gets two log entries (none to
	 * ACTIVE, ACTIVE to WAITING).
	 */
	public void initializeSopStatus(Sop sop, String user) {
		final String methodName = "initializeSopStatus";
		logger.traceEntry(this, methodName);
		// One timestamp is shared by the SOP and all activity changes so they line up.
		Timestamp currentTS = new Timestamp(System.currentTimeMillis());
	
		/* set the effective start time */
		sop.setStatus( (short) SopStatusEnum.SOP_STARTED.ordinal() );
		sop.setActualStartTs(currentTS);	
		// Without a user the creator stays unset and only a trace is written.
		if (user != null){
			sop.setCreator(user);		
		}
		else{
			logger.trace(this, "initializeSopStatus", " no userId for new SOP id:"+sop.getUid());
		}
		
		/* record the related change log */
		addChangeLogRecord( sop, "status", null, SopStatusEnum.SOP_STARTED.toString(), user );
		
		/* initialize the status for all the associated activities */
		List<Activity> acts = sop.getActivities();
		
		// With no activity list only the SOP-level fields and log entry are set.
		if (acts==null)
			return;
		
		// Every activity first goes to active so that each one has a logged starting status before
		// the waiting pass.
		for (Activity act : acts) {
			changeActivityStatus(user, act, null,ActivityStatusEnum.ACT_ACTIVE,currentTS);
		}

		// update the initial waiting status -- either first activity or all of them
		if (sop.getOrdered() == true) {
			/* then only the very first one is waiting */
			for (Activity act : acts) {
				if (act.getActOrder() == 1) {
					changeActivityStatus(user, act, ActivityStatusEnum.ACT_ACTIVE,ActivityStatusEnum.ACT_WAITING,currentTS);	
				} //if
			} //for
		}//if
		else {
			/* otherwise make all of them waiting */
			for (Activity act : acts) {
				changeActivityStatus(user, act, ActivityStatusEnum.ACT_ACTIVE,ActivityStatusEnum.ACT_WAITING,currentTS);	
			} //for
		} //else
		
		logger.traceExit(this, "initializeSopStatus");
	} //initializeSopStatus
	
	/**
	 * Stores the new status as a short ordinal and logs the transition; a null oldStatus is logged
	 * as null. With no userId the log entry gets a fixed fallback user name instead.
	 */
	private void changeActivityStatus(String userId, Activity act, ActivityStatusEnum oldStatus, ActivityStatusEnum newStatus,
			Timestamp changeTS) {
		act.setStatus( (short) newStatus.ordinal() );
		if (userId != null){
			addActivityChangeLogRecord(act, "status", oldStatus!=null? oldStatus.toString():null, newStatus.toString(), userId);
		}
		else{
			addActivityChangeLogRecord(act, "status", oldStatus!=null? oldStatus.toString():null, newStatus.toString(),"wpsadmin" );
			
		}
	}

	/**
	 * Appends an audit entry to the SOP's in-memory change-log list, creating the list if needed;
	 * it is only persisted when the caller later saves the SOP.
	 */
	public void addChangeLogRecord(Sop sop, String attribute, String fromValue, String toValue, String user) {
		final String methodName = "addChangeLogRecord";
		logger.traceEntry(this, methodName);
		SopChangeLog change = new SopChangeLog();
		change.setAttribute( attribute );
		change.setChangeTs( new Timestamp( System.currentTimeMillis() ) );
		change.setFrom( fromValue );
		change.setTo( toValue );
		change.setUser( user );
		if (sop.getSopChangeLogs() == null) { sop.setSopChangeLogs(new ArrayList<SopChangeLog>()); }
		sop.getSopChangeLogs().add( change );

		if (attribute.equalsIgnoreCase("status")) {
		}
		logger.traceExit(this, methodName);
	} //addChangeLogRecord

	/**
	 * Same as addChangeLogRecord but for one activity; the entry is saved only with the SOP that
	 * owns the activity.
	 */
	public void addActivityChangeLogRecord(Activity act, String attribute, String fromValue, String toValue, String user) {
		final String methodName = "addActivityChangeLogRecord";
		logger.traceEntry(this, methodName);
		ActivityChangeLog change = new ActivityChangeLog();
		change.setAttribute( attribute );
		change.setChangeTs( new Timestamp( System.currentTimeMillis() ) );
		change.setFrom( fromValue );
		change.setTo( toValue );
		change.setUser( user );
		if (act.getActivityChangeLogs() == null) { act.setActivityChangeLogs(new ArrayList<ActivityChangeLog>()); }
		act.getActivityChangeLogs().add( change );
		if (attribute.equalsIgnoreCase("status")) {
		}
		logger.traceExit(this, methodName);
	} //addActivityChangeLogRecord
	
	/**
	 * Adds a new activity to the SOP when actid is 0, otherwise updates the fields
	 * of the matching activity that are present in refJson.
	 * @return JSON of the added or updated activity
	 */
	public String putPostActivity(String userId, final Set<String> groups, JSONObject refJson, int uid, int actid, final List<Locale> locales){
		// Runs inside one EntityManager; the method either adds the parsed activity, updates a
		// stored one, or rejects the request, and then saves the whole SOP.
		final String methodName = "putPostActivity";
		logger.traceEntry(this, methodName);

		DatabaseManager dm = null;
		EntityManager em = null;
		
		String jsonStr = "";
		
		try {
			dm = DatabaseManager.singleton();
			em = dm.createEntityManager();
			final ObjectMapper mapper = new ObjectMapper();
			SopManager sopman = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
			RoleAccessManager roleman = new RoleAccessManager(dm.getEntityManagerFactory());
			ReferenceManager refman = new ReferenceManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
			ActivityPropertyManager apman = new ActivityPropertyManager(dm.getEntityManagerFactory());

			Sop sop = null;
			Activity act = null;
			
			
			try {
				// The request body becomes a detached Activity; parse failures are logged and
				// answered with 400.
				act = mapper.readValue(refJson.serialize(), Activity.class);
			} //try
			catch (Exception e) {
                logger.exception(this, "putPostActivity", e);
                throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST, SopRestUtil.getMessage(locales, "CIYRS0026E"));
			} //catch
			
			// A non-zero uid in the body wins over the path id. Example: actid 0 with body uid 7
			// updates activity 7 instead of adding a new one.
			if (actid != act.getUid() && act.getUid() != 0){
				actid = act.getUid();
			}
			// checkFields returns the names of invalid fields, or an empty string when all are
			// valid.
			String badfields = act.checkFields();
			
			//reject activities with invalid fields
			if (badfields.length() > 0){
				// The localized message is followed directly by the list of bad fields.
				String msg = SopRestUtil.getMessage(locales, "CIYRS0046E") + badfields;
				throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST, msg);
			}
			
			// Looked up through the caller's groups; null means not found or not visible.
			sop = sopman.findSopByUid(em, groups, uid);
			if (sop == null) {
				throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0054E"));
			}
			sop.getReferences();
			sop.getRoleAccesses();
			sop.getSopXEvents();
    		if (sop != null){
    			// Only read-write access may change activities, and a completed or cancelled SOP
    			// cannot be changed at all; both are answered with 400 and the raw message key.
    			if (sop.getAccessType() != AccessType.ACCESS_READ_WRITE ){
    				throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST, "CIYRS0050E");
    			} else if (sop.getStatus() == SopStatusEnum.SOP_COMPLETED.ordinal() || sop.getStatus() == SopStatusEnum.SOP_CANCELLED.ordinal()){
    				throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST,  "CIYRS0019E");
    			}
	    		else if (actid == 0){
	    			if (sop.getActivities() == null){
	    				sop.setActivities(new ArrayList<Activity>());
	    			}
    				// In an ordered SOP a new activity starts active; in an unordered one it
    				// starts waiting, matching how initializeSopStatus treats unordered SOPs.
    				if (sop.getOrdered() == true){
    					act.setStatus((short) ActivityStatusEnum.ACT_ACTIVE.ordinal());
    				}
    				else{
    					act.setStatus((short) ActivityStatusEnum.ACT_WAITING.ordinal());
    				}
    				List<Activity> acts = sop.getActivities();
    				// Touches the existing activities' collections before the whole SOP is saved.
    				for (Activity dbact : acts) {
        				dbact.getReferences();
        				dbact.getRoleAccesses();
    				}
					acts.add(act);
					act.setUserOwner( userId );
					// The back-reference ties the new activity to this SOP for the save.
					act.setSop(sop);
    				// The SOP log records the addition with the activity's name as the new value.
    				addChangeLogRecord(sop, "activity_definition_add", "", act.getName(), userId); 
	    		} 
	    		else { 
    				// Every activity gets its collections touched and its SOP back-reference set;
    				// only the one whose uid equals actid is changed.
    				for (Activity dbact : sop.getActivities()){
    					dbact.getReferences();
        				dbact.getRoleAccesses();
        				dbact.getActivityType();
        				dbact.getActivityProperties();
        		    	dbact.setSop(sop);
            			if (dbact.getUid() == actid){
    	        			// Each field follows one rule: change it only when its key is in the
    	        			// JSON and the value differs, logging old and new values first.
    	        			if (refJson.containsKey("actOrder")){
		            			if (act.getActOrder() != dbact.getActOrder()){
		            				addActivityChangeLogRecord(dbact, "order", Integer.toString(dbact.getActOrder()), Integer.toString(act.getActOrder()), userId);
		            				dbact.setActOrder(act.getActOrder());
		            			}
    	        			}

    	        			// A null description in the JSON leaves the stored one unchanged, so
    	        			// it cannot be cleared here.
    	        			if (refJson.containsKey("description")){	
		            			if (act.getDescription() != null){
		            				if (act.getDescription().equals(dbact.getDescription()) == false){
			            				addActivityChangeLogRecord(dbact, "description", dbact.getDescription(), act.getDescription(), userId);
			                			dbact.setDescription(act.getDescription());
			
		            				}
		            			}
    	        			}

    	        			if (refJson.containsKey("durationUnit")){
		            			if (act.getDurationUnit() != dbact.getDurationUnit()){
		            				addActivityChangeLogRecord(dbact, "duration_unit", Integer.toString(dbact.getDurationUnit()), Integer.toString(act.getDurationUnit()), userId);
		                			dbact.setDurationUnit(act.getDurationUnit());
		            			}
    	        			}

    	        			if (refJson.containsKey("duration")){
		            			// Compared and logged as doubles, for example "2.0" to "2.5".
		            			if (act.getDuration() != dbact.getDuration()){
		            				addActivityChangeLogRecord(dbact, "duration", Double.toString(dbact.getDuration()), Double.toString(act.getDuration()), userId);
		                			dbact.setDuration(act.getDuration());
		            			}
    	        			}

    	        			if (refJson.containsKey("name")){
		            			if (act.getName() != null){
		            				if (act.getName().equals(dbact.getName()) == false){
		                				addActivityChangeLogRecord(dbact, "name", dbact.getName(), act.getName(), userId);
		                				dbact.setName(act.getName());
		
		            				}
		            			}
    	        			}
    	        			// Same add/remove diff as for SOP role access; removed entries are
    	        			// also deleted from the database.
    	        			if (refJson.containsKey("roleAccess")){

    	        				try{
		    					// A "roleAccess" key that parses to null means an empty list, so
		    					// all role access of the activity is removed.
		    					if (act.getRoleAccesses() == null){
		    						act.setRoleAccesses(new ArrayList<RoleAccess>());					
		    					}
		    					
		    					List<RoleAccess> current = new ArrayList<RoleAccess>(dbact.getRoleAccesses());
		    					List<RoleAccess> requested = new ArrayList<RoleAccess>(act.getRoleAccesses());
		    					current.removeAll(act.getRoleAccesses());
		    					requested.removeAll(dbact.getRoleAccesses());
		    					
		    					for (RoleAccess ra : current) {
		    						addActivityChangeLogRecord(dbact, "role_access_remove", ra.getRoleName()+":"+AccessType.values()[ra.getAccessType()], "", userId);
		    						dbact.getRoleAccesses().remove(ra);
		    						roleman.deleteRoleAccess(em, ra);
		    					}
		    					
		    					for (RoleAccess ra : requested) {
		    						addActivityChangeLogRecord(dbact, "role_access_add", "", ra.getRoleName()+":"+AccessType.values()[ra.getAccessType()], userId);
		    						dbact.getRoleAccesses().add(ra);
		    					}
    	        				} catch (Exception e) {
    	                             logger.exception(this, "putPostActivity", e);
    	                             throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, SopRestUtil.getMessage(locales, "CIYRS0024E"));
    		    				}
    	        			}
    	        			if (refJson.containsKey("reference")){
		            			// Runs only when the two lists differ in either direction, which
		            			// also covers one side being null.
		            			if ( 
		            					(act.getReferences() != null && !act.getReferences().equals(dbact.getReferences())) || 
		    							(dbact.getReferences() != null && !dbact.getReferences().equals(act.getReferences())) ){
		
		            					try{
		    						if (act.getReferences() == null){
		    							act.setReferences(new ArrayList<Reference>());					
		    						}
		    						
		    						// Unlike role access, removed references are only unlinked
		    						// from the activity; they are not deleted.
		    						List<Reference> current = new ArrayList<Reference>(dbact.getReferences());
		    						List<Reference> requested = new ArrayList<Reference>(act.getReferences());
		    						current.removeAll(act.getReferences());
		    						requested.removeAll(dbact.getReferences());
		    						
		    						for (Reference ra : current) {
		    							addActivityChangeLogRecord(dbact, "reference_remove", ra.getName(), "",userId);
		    							dbact.getReferences().remove(ra);
		    
		    						}
		    						
		    						for (Reference ra : requested) {
		    							addActivityChangeLogRecord(dbact, "reference_add", "", ra.getName(), userId);
		    							// A positive uid means an existing reference, so the
		    							// stored entity is loaded and linked; any other uid adds
		    							// the given reference as new.
		    							if (ra.getUid()>0)
		    								dbact.getReferences().add(refman.findReferenceByUid(em, ra.getUid()));
		    							else 
		    								dbact.getReferences().add(ra);
		    						}
		            					} catch (Exception e) {
		                                 logger.exception(this, "putPostActivity", e);
		                                 throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, SopRestUtil.getMessage(locales, "CIYRS0024E"));
		        				}
		            			}
    	        			}

            			// The owner is replaced without a change-log entry.
            			if (refJson.containsKey("userOwner")){
		            				if (act.getUserOwner().equals(dbact.getUserOwner()) == false){
		            					 dbact.setUserOwner(act.getUserOwner());
		            				}
    	        			}
    	        			// Same diff for properties; removed properties are deleted from the
    	        			// database through apman.
    	        			if (refJson.containsKey("activityProperty")){
        	        			if ((act.getActivityProperties() != null && !act.getActivityProperties().equals(dbact.getActivityProperties())) || (
		            					dbact.getActivityProperties() != null && !dbact.getActivityProperties().equals(act.getActivityProperties())) ){
		
		            					try{
		    						if (act.getActivityProperties() == null){
		    							act.setActivityProperties(new ArrayList<ActivityProperty>());					
		    						}
		    						
		    						List<ActivityProperty> current = new ArrayList<ActivityProperty>(dbact.getActivityProperties());
		    						List<ActivityProperty> requested = new ArrayList<ActivityProperty>(act.getActivityProperties());
		    						current.removeAll(act.getActivityProperties());
		    						requested.removeAll(dbact.getActivityProperties());
		    						
		    						for (ActivityProperty adp : current) {
		    							addActivityChangeLogRecord(dbact, "property_remove", adp.getPropertyValue(), "", userId);
		    							dbact.getActivityProperties().remove(adp);
		    							apman.deleteActivityProperty(em, adp);
		    					} //for
		    						for (ActivityProperty adp : requested) {
		    							addActivityChangeLogRecord(dbact, "property_add", "", adp.getPropertyValue(), userId);
		    							dbact.getActivityProperties().add(adp);
		    					}//for
		                		} catch (Exception e) {
		    						logger.exception(this, "putPostActivity", e);
	    	                        throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, SopRestUtil.getMessage(locales, "CIYRS0024E"));
		    					}
        	        			}
    	            			}
	            				// The stored activity replaces the parsed one, so the response
	            				// shows the saved state; with no uid match the parsed body is
	            				// returned.
	            				act = dbact;
            			}//if
	    			} //for
				} //else
				// The added or updated activity is returned as JSON through DetailedActivity.
				DetailedActivity da = new DetailedActivity(act);
				jsonStr =  SopRestUtil.toJson(da);
    		}

    		// The caller becomes SOP owner and the whole SOP, including the activity changes, is
    		// saved in one update.
    		sop.setUserOwner(userId);
			sopman.updateSop(em, sop);
		} //try
		catch (SopRestException e) {
			throw (e);
		} //catch
		catch (Exception e) {
			logger.exception(this, methodName, e);
			// Unexpected failures become a 400 carrying the exception's own message rather than a
			// message key.
			throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST,  e.getLocalizedMessage());
		} //catch
		
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
		return jsonStr;
	} //putPostActivity

	/**
	 * Links an event, identified by eventId plus dataSourceId, to a SOP the caller can write. A
	 * pair already linked is rejected, otherwise a SopXEvent is added with an "event_add"
	 * change-log entry, the SOP is saved and returned as JSON.
	 */
	public String addEvent(String userId, final Set<String> groups, Long eventId, Integer dataSourceId, int uid, final List<Locale> locales) { 
		final String methodName = "addEvent(String, int)";
		logger.traceEntry(this, methodName);
		Sop sop = null;
		// Both ids are required; without them the call is answered with 400.
		if (eventId != null && dataSourceId != null){
			DatabaseManager dm = null;
			EntityManager em = null;

			try {
				dm = DatabaseManager.singleton();
				em = dm.createEntityManager();
				
				SopManager sopman = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
				sop = sopman.findSopByUid(em, groups, uid);
	    		if (sop != null){
	    			if (sop.getAccessType() != AccessType.ACCESS_READ_WRITE ){
	    				throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST, "CIYRS0050E");
	    			}
				}	    		
				if (sop != null){
					sop.getRoleAccesses();
					sop.getReferences();
					sop.getSopXEvents();
				SopXEvent se = new SopXEvent();
				
				se.setObjectId(eventId);
				se.setDataSourceId(dataSourceId);	
				// The back-reference ties the new event row to this SOP.
				se.setSop( sop );
				
				// reject an event that is already associated to this SOP
				Iterator<SopXEvent> ite = sop.getSopXEvents().iterator();
				SopXEvent tmp;
				while(ite.hasNext()) {
					tmp = ite.next();
					// Duplicates must match both the object id and the data source id; the same
					// object id from another source is allowed.
					if (tmp.getObjectId().equals(eventId) && dataSourceId.equals(tmp.getDataSourceId())) {
						String exceptionMsg = "Current event has already been associated to SOP "+sop.getName();
						logger.exception(this, methodName, exceptionMsg); //TODO localize exception messages				
						Exception e = new Exception(exceptionMsg); //TODO include event name also
						// This plain exception is caught below and turned into a 500 with the
						// generic message key.
						throw e; 
					}
				}//while
    			sop.getSopXEvents().add(se);
    			// The change log is built here directly instead of through addChangeLogRecord,
    			// with the event id as the new value.
    			SopChangeLog change = new SopChangeLog();
    			change.setAttribute( "event_add" );
    			change.setChangeTs( new Timestamp( System.currentTimeMillis() ) );
    			change.setFrom( "" );
    			change.setTo( eventId.toString() );
    			change.setUser( userId );
    			sop.getSopChangeLogs().add( change );
    			sop.setUserOwner( userId );
    			sopman.updateSop(em, sop);
    			logger.trace(this, methodName, "SOP was updated.");
			} else {
				logger.trace(this, methodName, SopRestUtil.getMessage(null,  "CIYRS0054E"));
				throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0054E"));
			}
			} //try
			catch (Exception e) {
				logger.exception(this, methodName, e);
				throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, SopRestUtil.getMessage(locales, "CIYRS0024E")); 
				 
			} //catch
			
			finally {
				if (em != null && em.isOpen()) { em.close(); }
				em = null;
				logger.traceExit(this, methodName);
			}
    	}
		else{
			logger.trace(this, methodName, SopRestUtil.getMessage(null,  "CIYRS0020E"));
			logger.traceExit(this, methodName);
			throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST, "CIYRS0020E");
    	}
		// Reached only after a successful update, since every other path throws.
		return  SopRestUtil.toJson(sop);

	}
	
	/**
	 * Inverse of addEvent: finds the SopXEvent matching both ids, deletes its row, removes it from
	 * the SOP, logs "event_remove" with the event id as the old value, saves and returns the SOP
	 * as JSON. If the SOP is not found only a trace is written.
	 */
	public String removeEvent(String userId, final Set<String> groups, Long eventId, Integer dataSourceId, int uid, final List<Locale> locales){
		final String methodName = "removeEvent";
		logger.traceEntry(this, methodName);
		if (eventId != null && dataSourceId != null){
			DatabaseManager dm = null;
			EntityManager em = null;
			
			try {
				dm = DatabaseManager.singleton();
				em = dm.createEntityManager();
				
				SopManager sopman = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
				Sop sop = sopman.findSopByUid(em, groups, uid);
	    		if (sop != null){
	    			if (sop.getAccessType() != AccessType.ACCESS_READ_WRITE ){
	    				throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST, "CIYRS0050E");
	    			}
				}	    		
				if (sop != null){
					SopXEvent sopEvent = null;
					boolean foundEvent = false;
					sop.getRoleAccesses();
					sop.getReferences();
					sop.getSopXEvents();
					Iterator<SopXEvent> ite = sop.getSopXEvents().iterator();
					while(ite.hasNext()) {
						sopEvent = ite.next();
						// The break leaves sopEvent pointing at the match; without a match the
						// flag stays false.
						if (sopEvent.getObjectId().equals(eventId) && dataSourceId.equals(sopEvent.getDataSourceId())) {
							foundEvent = true;
							break;
						}
					}//while
	    			if (foundEvent==false) {
	    				String exceptionMsg = "Current event is not associated to SOP "+sop.getName();
						logger.exception(this, methodName, exceptionMsg); //TODO localize exception messages				
						Exception e = new Exception(exceptionMsg); //TODO include event name also
						throw e; 
	    			}//if

	    			// The row is deleted in its own committed transaction before the collection is
	    			// changed and the SOP is saved.
	    			deleteSopXEvent(sopEvent, em);
					sop.getSopXEvents().remove(sopEvent);
	    			// Save to the change Log
    			SopChangeLog change = new SopChangeLog();
    			change.setAttribute( "event_remove" );
    			change.setChangeTs( new Timestamp( System.currentTimeMillis() ) );
    			change.setFrom( eventId.toString() );
    			change.setTo( "" );
    			change.setUser( userId );
    			sop.getSopChangeLogs().add( change );
    			sopman.updateSop(em, sop);
    			logger.trace(this, methodName, "SOP was updated for uid:"+uid+" dsId:"+dataSourceId+" eventId:"+eventId);

				} else {
					logger.trace(this, methodName, SopRestUtil.getMessage(null,  "CIYRS0054E"));
				}
				return  SopRestUtil.toJson(sop);

			} //try
			catch (Exception e) {
				logger.exception(this, methodName, e);
				throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, SopRestUtil.getMessage(locales, "CIYRS0024E")); 
				 
			} //catch
			
			finally {
				if (em != null && em.isOpen()) { em.close(); }
				em = null;
				logger.traceExit(this, methodName);
			}
    	}
		// Reached only when an id is missing, because the block above always returns or throws.
		logger.trace(this, methodName, SopRestUtil.getMessage(null,  "CIYRS0020E"));
		logger.traceExit(this, methodName);
		throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST, "CIYRS0020E");

	}


	/**
	 * Deletes one event row in its own transaction. On failure it rolls back if the transaction is
	 * still active and rethrows the original error; if the rollback fails, that error propagates
	 * instead.
	 */
	private void deleteSopXEvent(SopXEvent sopEvent, EntityManager em) throws Exception {
		try {
			em.getTransaction().begin();	
			em.remove(sopEvent);
			em.getTransaction().commit();
		} catch (Exception x) {
			try {
				if (em.getTransaction().isActive() ) {	
					em.getTransaction().rollback();
				} //if
			} //try
			catch (Exception e) { throw (e); }
			throw (x);
		} //catch
	}//deleteSopXEvent
	
	/**
	 * Removes the activity with uid actid unless it is required or already completed,
	 * auto-completed or skipped. It logs and deletes it, then renumbers the rest from 1 without
	 * gaps. Example: orders 1, 2, 3, 4 with 2 removed become 1, 2, 3, with two "order" log
	 * entries.
	 */
	public Sop removeActivity(String userId, final Set<String> groups,  int actid, int uid, final List<Locale> locales){
		final String methodName = "removeActivity";
		logger.traceEntry(this, methodName);
		final DatabaseManager dm = DatabaseManager.singleton();
		SopManager sopman = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
		ActivityManager actman = new ActivityManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
		EntityManager em = null;
		Sop sop = null;
		try {
			em = dm.createEntityManager();
			// Matches are collected first and removed after the loop, so the list is not changed
			// while it is being iterated.
			ArrayList<Activity> toRemove = new ArrayList<Activity>();
			sop = sopman.findSopByUid(em, groups, uid);
			if (sop == null) {
				throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0054E"));
			}
			sop.getRoleAccesses();
			sop.getReferences();
			sop.getSopXEvents();
    		if (sop != null){
    			// Only read-write access may remove activities.
    			if (sop.getAccessType() != AccessType.ACCESS_READ_WRITE ){
    				throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST, "CIYRS0050E");
    			} 
			}    		
			for (Activity act : sop.getActivities()){
				act.getRoleAccesses();
				act.getReferences();
				if (act.getUid() == actid){
				// Required activities are refused outright; finished ones cannot be removed.
				if (act.getRequired() == true){
					throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, SopRestUtil.getMessage(locales, "CIYRS0038E"));
				}
				else if ( (act.getStatus() == ActivityStatusEnum.ACT_AUTO_COMPLETED.ordinal()) ||
						(act.getStatus() == ActivityStatusEnum.ACT_COMPLETED.ordinal()) ||
						(act.getStatus() == ActivityStatusEnum.ACT_SKIPPED.ordinal())){
						throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, SopRestUtil.getMessage(locales, "CIYRS0039E"));
				}
				else{
					toRemove.add(act);
				}
			}
				}
			// Each removed activity is taken out of the SOP, logged on the SOP and deleted from
			// the database.
			for (Activity act : toRemove){
				sop.getActivities().remove(act);
				addChangeLogRecord(sop, "activity_remove", act.getName(), "", userId);
				actman.deleteActivity(em, act);
			}
			
			// renumber the remaining activities without gaps
			ArrayList<Activity> acts = new ArrayList<Activity>(sop.getActivities());
			// Renumbering follows the order given by ActivityOrderComparator on a copy of the
			// remaining activities.
			Collections.sort(acts, new Activity.ActivityOrderComparator());
				
			// reorderIdx is the next gap-free position; only activities whose order changes get a
			// log entry.
			int reorderIdx = 1;
			for (Activity act : acts){
				if (toRemove.contains(act) == false){
					if (act.getActOrder() != reorderIdx){
						addActivityChangeLogRecord(act, "order", Integer.toString(act.getActOrder()), Integer.toString(reorderIdx), userId);
						act.setActOrder(reorderIdx);

					}
					reorderIdx  += 1;
				}
			}
			
			sop.setUserOwner( userId );
			sopman.updateSop(em, sop);
		}
		catch (SopRestException rest) {
			// Checks above already chose the status, so the exception is only logged and rethrown.
			logger.exception(this, methodName, rest);
			throw (rest);
		}//catch
		catch (Exception e) {
			logger.exception(this, methodName, e);
			throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0024E"));
		} //catch
		
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
		
		return sop;
	}


	/**
	 * Stamps the comment with the current time and the caller, adds it to the SOP, makes the
	 * caller owner and saves. Any failure becomes a 500.
	 */
	public Sop addCommentToSop(int uid, final Set<String> groups, SopComment comment, String userId, final List<Locale> locales){
		final String methodName = "addCommentToSop";
		logger.traceEntry(this, methodName);
		final DatabaseManager dm = DatabaseManager.singleton();
		SopManager sopman = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
		Sop sop = null;
		EntityManager em = null;
		try {
			em = dm.createEntityManager();
			sop = sopman.findSopByUid(em, groups, uid);
			comment.setCommentTs(new Timestamp(System.currentTimeMillis()));
			comment.setUser(userId);
			sop.getReferences();
			sop.getRoleAccesses();
			sop.getSopXEvents();

			sop.getSopComments().add(comment);
			sop.setUserOwner( userId );
			sopman.updateSop(em, sop);
			
		}//try
		catch (Exception e) {
			logger.exception(this, methodName, e);
			throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0024E"));
		} //catch
		
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
		
		return sop;
			
	}


	/**
	 * Returns the SOP's event list as loaded; an unknown or invisible SOP is answered with 401,
	 * and a ForbiddenException becomes a 500.
	 */
	public List<SopXEvent> getEvents(int uid, final Set<String> groups, final List<Locale> locales) {
		final String methodName = "getEvents";
		logger.traceEntry(this, methodName);
		
		DatabaseManager dm = null;
		List<SopXEvent> events = null;
		
		EntityManager em = null;

		try {
			dm = DatabaseManager.singleton();				
			em = dm.createEntityManager();
			SopManager sopman = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
			Sop sop = sopman.findSopByUid(em, groups, uid);
			if (sop==null) {
				throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0053E"));
			}
			// The list is read while the EntityManager is open; the manager is closed before it is
			// returned.
			events = sop.getSopXEvents();
		} //try
		catch (ForbiddenException e) {
			logger.exception(this, methodName, e);
			throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0024E"));
		} //catch
		
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
		
		return events;
	}

	/**
	 * Prepares every activity of the SOP (access type, due values, formatted dates) and wraps the
	 * one with uid actuid; null is returned when none matches.
	 */
	public DetailedActivity getActivity(int uid, final Set<String> groups, int actuid, int tzoffset, final List<Locale> locales) {
		final String methodName = "getActivity";
		logger.traceEntry(this, methodName);

		DatabaseManager dm = null;
		DetailedActivity da = null;
		EntityManager em = null;
      
		try {
			dm = DatabaseManager.singleton();				
			em = dm.createEntityManager();
			SopManager sopman = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
			Sop sop = sopman.findSopByUid(em, groups, uid);
			if (sop==null) {
				// Closed early before throwing; the finally block checks isOpen, so it is not
				// closed twice.
				em.close();
				throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0053E"));
			}

			sop.getActivities();
			// Derives each activity's access type from the caller's groups and the SOP's access
			// type.
			ActivityManager.updateAccessType(sop.getActivities(), groups, sop.getAccessType(), SopRestUtil.getSopRoleManager());
			
			for (Activity act : sop.getActivities()) {
				// tzoffset is passed to the due calculation and to every date formatting call.
				act.determineDueParms(tzoffset);
				
				act.getActivityProperties();
				act.getRoleAccesses();
				act.getReferences();

				// A formatted date is set only when its timestamp exists; the expected end is
				// formatted only once the activity has started.
				if (act.getActualEndTs() != null) {
					act.setFormattedEnd(SopRestUtil.formatDate( act.getActualEndTs().getTime(), locales, tzoffset));
				}
				
				if (act.getActualStartTs() != null) {
					act.setFormattedStart(SopRestUtil.formatDate( act.getActualStartTs().getTime(), locales, tzoffset));
					act.setFormattedExpectedEnd(SopRestUtil.formatDate( act.getExpectedEnd(), locales, tzoffset));
				}
				if ( act.getUid() == actuid) {
					da = new DetailedActivity(act);
				} 
				
			} 
			
			
		} //try
		catch (ForbiddenException e) {
			logger.exception(this, methodName, e);
			throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0024E"));
		} //catch
		
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
		
		return da;
	}

	

	/**
	 * Prepares every activity the same way as getActivity and returns them as a new list sorted by
	 * ActivityOrderComparator.
	 */
	public List<Activity> getActivities(int uid, final Set<String> groups, int tzoffset, final List<Locale> locales) {
		final String methodName = "getActivities";
		logger.traceEntry(this, methodName);

		DatabaseManager dm = null;
		ArrayList<Activity> acts = null;
		EntityManager em = null;
      
		try {
			dm = DatabaseManager.singleton();				
			em = dm.createEntityManager();
			SopManager sopman = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
			Sop sop = sopman.findSopByUid(em, groups, uid);
			if (sop==null) {
				throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0053E"));
			}

			sop.getActivities();
			
			ActivityManager.updateAccessType(sop.getActivities(), groups, sop.getAccessType(), SopRestUtil.getSopRoleManager());
			for (Activity act : sop.getActivities()) {
				act.determineDueParms(tzoffset);
				if (act.getActualEndTs() != null) {
					act.setFormattedEnd(SopRestUtil.formatDate( act.getActualEndTs().getTime(), locales, tzoffset));
				} 

				act.getActivityProperties();
				if (act.getActualStartTs() != null) {
					act.setFormattedStart(SopRestUtil.formatDate( act.getActualStartTs().getTime(), locales, tzoffset));
					act.setFormattedExpectedEnd(SopRestUtil.formatDate( act.getExpectedEnd(), locales, tzoffset));
				} 
			} //for
			// Sorting a copy leaves the SOP's own activity list in its stored order.
			acts = new ArrayList<Activity>(sop.getActivities());
			Collections.sort(acts, new Activity.ActivityOrderComparator());
		} //try
		catch (ForbiddenException e) {
			logger.exception(this, methodName, e);
			throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0024E"));
		} //catch
		
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
		
		return acts;
	}


	/**
	 * Computes SOP-level due values and formatted start and end, prepares each activity the same
	 * way as getActivities, then sets activity access types from the caller's groups.
	 */
	public Sop getSop(int uid, final Set<String> groups, int tzoffset, final List<Locale> locales) {
		final String methodName = "getSop";
		logger.traceEntry(this, methodName);

		DatabaseManager dm = null;
		Sop sop = null;
		
		EntityManager em = null;
      
		try {
			dm = DatabaseManager.singleton();				
			em = dm.createEntityManager();
			SopManager sopman = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
			sop = sopman.findSopByUid(em, groups, uid);
			if (sop==null) {
				throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0053E"));
			}
			
			sop.getActivities();
			// tzoffset is applied to the SOP's due calculation before any formatting.
			sop.calculateDueParms(tzoffset);
			if (sop.getActualEndTs() != null) {
				sop.setFormattedEnd(SopRestUtil.formatDate( sop.getActualEndTs().getTime(), locales, tzoffset));
			}
			if (sop.getActualStartTs() != null) {
				sop.setFormattedStart(SopRestUtil.formatDate( sop.getActualStartTs().getTime(), locales, tzoffset));
			}

			for (Activity act : sop.getActivities()) {
				act.determineDueParms(tzoffset);

				if (act.getActualEndTs() != null) {
					act.setFormattedEnd(SopRestUtil.formatDate( act.getActualEndTs().getTime(), locales, tzoffset));
				}
				
				if (act.getActualStartTs() != null) {
					act.setFormattedStart(SopRestUtil.formatDate( act.getActualStartTs().getTime(), locales, tzoffset));
					act.setFormattedExpectedEnd(SopRestUtil.formatDate( act.getExpectedEnd(), locales, tzoffset));
				}

			} //for
			ActivityManager.updateAccessType(sop.getActivities(), groups, sop.getAccessType(), SopRestUtil.getSopRoleManager());
		} //try
		catch (ForbiddenException e) {
			logger.exception(this, methodName, e);
			// Here a ForbiddenException is answered with 401, like an unknown SOP.
			throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0053E"));
		} //catch
		
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
		
		return sop;
	} //getSop

	/**
	 * Deletes the SOP through SopManager after checking it is visible to the caller and writable;
	 * a delete failure becomes a 500.
	 */
	public void deleteSop(int uid, final Set<String> groups, final List<Locale> locales) {
		final String methodName = "deleteSop";
		logger.traceEntry(this, methodName);

		DatabaseManager dm = null;
		EntityManager em = null;
		
		try {
			dm = DatabaseManager.singleton();
			em = dm.createEntityManager();
			SopManager sopman = new SopManager(dm.getEntityManagerFactory(), SopRestUtil.getSopRoleManager());
			
			Sop sop = sopman.findSopByUid(em, groups, uid);
			if (sop == null){
				throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0053E"));
			}
            //only read-write access may delete the SOP
    		else if (sop.getAccessType() != AccessType.ACCESS_READ_WRITE){
    				// Closed before throwing; the finally block checks isOpen before closing.
    				em.close();
    				throw new SopRestException(HttpServletResponse.SC_BAD_REQUEST,  "CIYRS0050E");

    		}

            try {
            	sopman.deleteSop(em, sop);
            } catch (Exception e) {
            	throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0024E"));
            }

		} //try
		catch (ForbiddenException e) {
			throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED, SopRestUtil.getMessage(locales, "CIYRS0053E"));
		} //catch
		
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}

	} //deleteSop


	/**
	 * A null, empty or "*" name filter returns all active SOPs visible to the groups; any other
	 * value is passed to the filtered query. Each SOP gets activity access types, due values and
	 * formatted dates.
	 */
	public List<Sop> getSops(final Set<String> groups, String nameFilter, int tzoffset, final List<Locale> locales) {
		final String methodName = "getSops";
		logger.traceEntry(this, methodName);
		DatabaseManager dm = null;
		List<Sop> sops = null;
		
		EntityManager em = null;
		try {
			dm = DatabaseManager.singleton();

			SopManager sopman = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
			em = dm.createEntityManager();
			if (nameFilter != null && nameFilter.length() > 0){
				if (nameFilter.compareTo("*") == 0){
					sops = sopman.findActiveSops(em, groups);
				}
				else{
					sops = sopman.findActiveSops(em, groups, nameFilter);
				}
			}
			else{
				sops = sopman.findActiveSops(em, groups);
			}
			if (sops!=null) {
				for (Sop sop : sops) {
                    sop.getActivities();
                    ActivityManager.updateAccessType(sop.getActivities(), groups, sop.getAccessType(), SopRestUtil.getSopRoleManager());

                    sop.calculateDueParms(tzoffset);
                    if (sop.getActualEndTs() != null) {
                        sop.setFormattedEnd(SopRestUtil.formatDate(sop.getActualEndTs().getTime(), locales, tzoffset));
                    }
                    if (sop.getActualStartTs() != null) {
                        sop.setFormattedStart(SopRestUtil.formatDate(sop.getActualStartTs().getTime(), locales, tzoffset));
                    }
				} //for
			} //if
		} //try
		catch (ForbiddenException e) {
			logger.exception(this, "getSops", e);
			throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0053E"));
		}
		
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
		
		return sops;
	} //getSops



	/**
	 * initializeSopStatus runs before the create so the SOP is saved as started with its activity
	 * statuses and log entries; the caller becomes owner.
	 */
	public void createSop(Sop sop, String userId, final List<Locale> locales) {
		final String methodName = "createSop";
		logger.traceEntry(this, methodName);

		DatabaseManager dm = null;
		EntityManager em = null;

		try {
			dm = DatabaseManager.singleton();
			em = dm.createEntityManager();
			SopManager sopMan = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
			initializeSopStatus(sop, userId);
			sop.setUserOwner(userId);
			sopMan.createSop(em, sop);
		} //try
		catch (Exception e) {
			logger.exception(this, methodName, e);
			throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, SopRestUtil.getMessage(locales, "CIYRS0053E"));
		} //catch
		
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
		
	} //createSop
	
	/**
	 * Saves the given SOP as it is through SopManager; no change-log entries or owner changes are
	 * added here.
	 */
	public void updateSop(Sop sop, final List<Locale> locales) {
		final String methodName = "updateSop";
		logger.traceEntry(this, methodName);

		DatabaseManager dm = null;
		EntityManager em = null;

		try {
			dm = DatabaseManager.singleton();
			em = dm.createEntityManager();
			SopManager sopMan = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
			sopMan.updateSop(em, sop);
		} //try
		catch (Exception e) {
			logger.exception(this, methodName, e);
			throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, SopRestUtil.getMessage(locales, "CIYRS0053E"));
			
		} //catch
		
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
		
	} //updateSop

	/**
	 * Delegates all filters to ReferenceManager and touches each reference's related collections
	 * while the EntityManager is open. A null result is answered with 401; other exceptions
	 * propagate as thrown.
	 */
	public List<Reference> findReferences(String userId, boolean incArchived, boolean incPrivate, String nameFilter, String sortField, boolean ascending, final Set<String> groups, final List<Locale> locales) {
		final String methodName = "findReferences";
		logger.traceEntry(this, methodName);

		EntityManager em = null;

		try {
			DatabaseManager dm = DatabaseManager.singleton();
			ReferenceManager refman = new ReferenceManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
			List<Reference> references = null;
			em = dm.createEntityManager();
			references = refman.findReferences(em, userId, nameFilter, sortField, ascending,
					incArchived, incPrivate, groups);
			if (references != null) {
				for (Reference ref : references) {
					ref.getActivities();
					ref.getActivityDefinitions();
					ref.getSopDefinitions();
					ref.getSops();
				}
				return references;
			}
			else {
				throw new SopRestException(HttpServletResponse.SC_UNAUTHORIZED,  SopRestUtil.getMessage(locales, "CIYRS0053E"));
			} //else
		
		} //try
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
	} //findReferences


	/**
	 * Returns the SOPs linked to the event given by dataSourceId and objectId, filtered by name
	 * and roles, each prepared with activity access types, due values and formatted dates.
	 */
	public List<Sop> getAssociatedSops(final Set<String> roles, final String nameFilter, final Integer dataSourceId, final Long objectId, final List<Locale> locales, int tzoffset) {
		
		final String methodName = "getAssociatedSops";
		logger.traceEntry(this, methodName);

		DatabaseManager dm = null;
		List<Sop> sops = null;
		EntityManager em = null;
		
		try {
			dm = DatabaseManager.singleton();
			em = dm.createEntityManager();
			SopManager sopMan = new SopManager(dm.getEntityManagerFactory(),SopRestUtil.getSopRoleManager());
			sops = sopMan.findSopsByEvent(em, roles, nameFilter, dataSourceId, objectId);
			if (sops!=null) {
				for (Sop sop : sops) {
                    sop.getActivities();
	                ActivityManager.updateAccessType(sop.getActivities(), roles, sop.getAccessType(), SopRestUtil.getSopRoleManager());
	                sop.calculateDueParms(tzoffset);
	                if (sop.getActualEndTs() != null) {
	                    sop.setFormattedEnd(SopRestUtil.formatDate(sop.getActualEndTs().getTime(), locales, tzoffset));
	                }
	                if (sop.getActualStartTs() != null) {
	                    sop.setFormattedStart(SopRestUtil.formatDate(sop.getActualStartTs().getTime(), locales, tzoffset));
	                }
                }
			} //if
		
		} //try
		catch (ForbiddenException e) {
			logger.exception(this, methodName, e);
			throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,  SopRestUtil.getMessage(locales, "CIYRS0053E"));
		} //catch
		finally {
			if (em != null && em.isOpen()) { em.close(); }
			em = null;
			logger.traceExit(this, methodName);
		}
		
		return sops;
	} //getAssociatedSops



	/**
	 * Makes the event associated with exactly the SOPs in sopIds: the event is removed
	 * from associated SOPs that are not in the list and added to listed SOPs that are
	 * not associated yet. Ids of already associated SOPs are removed from sopIds.
	 * @param userId
	 * @param groups
	 * @param locales
	 * @param objectId
	 * @param dataSourceId
	 * @param sopIds
	 * @param tzoffset
	 * @return the updated Sops, each with its state ("added" or "removed")
	 */
	public JSONArray reconcileAssociatedSops(String userId,
			final Set<String> groups, final List<Locale> locales, Long objectId,
			Integer dataSourceId, List<Integer> sopIds, int tzoffset){
		// Example: SOPs 1 and 2 are linked and sopIds is [2, 3]: SOP 1 is removed, 2 is dropped
		// from sopIds, SOP 3 is added, and two entries are returned. removeEvent and addEvent each
		// save on their own, so a failure midway keeps earlier changes and reports a 500.
		final String methodName = "reconcileAssociatedSops";
		logger.traceEntry(thisClass, methodName);
		JSONObject temp=null;
		JSONArray updatedSopIds=new JSONArray();
		
		try {
				List<Sop> existingAssociatedSopList = 
					getAssociatedSops(groups, "*", dataSourceId, objectId, locales, tzoffset);//get sops by event
				if (!existingAssociatedSopList.isEmpty()) {
					for (Sop sop:existingAssociatedSopList) {
						if (!sopIds.contains(sop.getUid())) { //if an associated sop isn't in the list remove the sop
							temp = new JSONObject();
							temp.put("sop", removeEvent(userId, groups, objectId, dataSourceId, sop.getUid(), locales));
							temp.put("state", "removed");
							updatedSopIds.add(temp);
						} else { //if the sop is already associated to the event
							// Integer.valueOf makes this remove the value, not the element at that
							// index; this changes the caller's list.
							sopIds.remove(Integer.valueOf(sop.getUid()));
						}//if-else
					}//for
				}//if
				// add the event to the listed SOPs that are not associated yet
				if (!sopIds.isEmpty()) {
					// Only ids still in sopIds here are new links, because linked ones were
					// dropped above.
					for (Integer sopId : sopIds) {
						temp = new JSONObject();
						temp.put("sop", addEvent(userId, groups, objectId, dataSourceId, sopId, locales));
						temp.put("state", "added");
						updatedSopIds.add(temp);
					}//for
				}//if
		} //try
		catch (Exception e) {
			logger.exception(this, methodName, e);
			throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, SopRestUtil.getMessage(locales, "CIYRS0024E"));
		} //catch
		finally {
			logger.traceExit(thisClass, methodName);		
		}
		
		return updatedSopIds;
		
	}//reconcileAssociatedSops
	
	/**
	 * Minimal Principal carrying only a user name, used to call the records and localization
	 * services as the given user.
	 */
	class TempPrincipal implements Principal {
		String name=null;
		
		public TempPrincipal(String name) {
			super();
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}
		
	}
	
}
