package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

import com.ibm.iss.ioc.er.sopba.jpa.entity.Activity;
import com.ibm.iss.ioc.er.sopba.jpa.entity.RoleAccess;
import com.ibm.iss.ioc.er.sopba.jpa.exceptions.ForbiddenException;
import com.ibm.iss.ioc.er.sopba.jpa.exceptions.NotFoundException;
import com.ibm.iss.ioc.er.sopba.jpa.utility.SopRoleManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;

/**
 * Reads and writes Activity entities for a set of user roles. Admins get read-write access to
 * everything; other users are filtered by the role accesses on the activity and its sop. Methods
 * that take an EntityManager never close it.
 */
public class ActivityManager
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Labs\n\n\n" +
	        "(C) Copyright Northwind Labs 2011 All Rights Reserved\n\n" +
	        "US Government Users Restricted Rights - Use, duplication or\n" +
	        "disclosure restricted by GSA ADP Schedule Contract with\n" +
	        "Northwind Labs\n\n";

	private EntityManagerFactory emf;
	private SopRoleManager roleMan;

	/**
	 * LEFT OUTER JOINs keep activities that have no sop or no role access. DISTINCT folds the
	 * duplicate rows that several matching role rows produce. The trailing space lets a WHERE
	 * clause be appended directly.
	 */
	private static final String baseQuery = "SELECT DISTINCT activity.* FROM SOP.Activity activity LEFT OUTER JOIN SOP.SOP sop ON activity.SOP_UID = sop.uid " +
			"LEFT OUTER JOIN SOP.SOP_X_ROLE_ACCESS sopra ON sop.uid = sopra.SOP_UID " +
			"LEFT OUTER JOIN SOP.ACTIVITY_X_ROLE_ACCESS actra ON activity.uid = actra.ACTIVITY_UID " +
			"LEFT OUTER JOIN SOP.ROLE_ACCESS soprole ON sopra.ROLE_ACCESS_UID = soprole.uid " +
			"LEFT OUTER JOIN SOP.ROLE_ACCESS actrole ON actra.ROLE_ACCESS_UID = actrole.uid " +
			"LEFT OUTER JOIN SOP.ACTIVITY_X_REFERENCE actref ON activity.uid = actref.ACTIVITY_UID ";
	
	
	public ActivityManager()
	{
	}

	public ActivityManager( EntityManagerFactory emf, SopRoleManager roleMan )
	{
		this.emf = emf;
		this.roleMan = roleMan;
	}
	
	public void setEntityManagerFactory( EntityManagerFactory emf )
	{
		this.emf = emf;
	}

	/**
	 * Each call opens a new EntityManager, which the caller must close.
	 */
	private EntityManager getEntityManager()
	{
		if( emf == null )
		{
			throw new RuntimeException("The EntityManagerFactory is null.  This must " +
					"be passed in to the constructor or set using the setEntityManagerFactory() method.");
		}
		return emf.createEntityManager();
	}

	/**
	 * Runs its own transaction on the caller's EntityManager. On failure an active transaction is
	 * rolled back and the original exception is rethrown. If the rollback itself fails, that
	 * exception propagates instead.
	 */
	public void createActivity(EntityManager em, Activity activity) throws Exception {
		try {
			em.getTransaction().begin();
			em.persist( activity );
			em.getTransaction().commit();

		} catch (Exception ex) {
			try {
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
			} catch (Exception e) {
				throw e;
			}
			throw ex;
		}
	}

	public void deleteActivity(EntityManager em, Activity activity) throws Exception {
		try {
			em.getTransaction().begin();
			// remove() accepts only a managed instance, so the detached activity is merged first.
			activity = em.merge(activity);
			em.remove(activity);
			em.getTransaction().commit();
		} catch (Exception ex) {
			try {
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
			} catch (Exception e) {
				throw e;
			}
			throw ex;
		}
	}

	public void updateActivity(EntityManager em, Activity activity) throws Exception {
		try {
			em.getTransaction().begin();
			// The caller's object stays detached; the managed copy returned by merge is not handed
			// back.
			activity = em.merge(activity);
			em.getTransaction().commit();
		} catch (Exception ex) {
			try {
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
			} catch (Exception e) {
				throw e;
			}
			throw ex;
		}
	}

	/**
	 * Null or empty roles are forbidden. For a non-admin, a role-filtered query with no row gives
	 * NotFound, while a row left at ACCESS_NONE gives Forbidden.
	 */
	public Activity findActivityByUid( EntityManager em, Set<String> roles, int uid ) throws NotFoundException, ForbiddenException
	{
		String methodName = "findActivityByUid";

		if ((roles == null) || roles.isEmpty())
		{
			throw new ForbiddenException();
		}

		Activity activity;
		if (!roleMan.isSopAdmin(roles))
		{
			// Current user doesn't have admin permission, so get the activity resource using the roles to filter

			activity = getActivity(em, uid, roles);
		}
		else
		{
			// Current user has admin permission, so get the resource without using the roles

			activity = getActivity(em, uid);
		}

		if (activity == null)
		{
			// The requested resource was not found, so exit with 'Resource Not Found' exception
			throw new NotFoundException();
		}

		List<Activity> activities = new ArrayList<Activity>();
		activities.add(activity);
		activities = ActivityManager.updateAccessType(activities, roles, AccessType.ACCESS_NONE, roleMan);

		if (!activities.isEmpty())
		{
			// The requested resource was successfully retrieved, so return it to the caller
			return activities.get(0);
		}
		else
		{
			throw new ForbiddenException();
		}
	}
	
	
    public Activity getNewActivity()
    {
	    Activity activity = new Activity();
    	return activity;
    }
    
    
    /**
     * Unlike the single lookup, no matches return an empty list. Matches that all end at
     * ACCESS_NONE throw Forbidden.
     */
    public List<Activity> findAllActivities( EntityManager em, Set<String> roles ) throws ForbiddenException
    {
	   String methodName = "findAllActivities";

		if ((roles == null) || roles.isEmpty())
		{
			throw new ForbiddenException();
		}

		List<Activity> activities;
		if (!roleMan.isSopAdmin(roles))
		{
			// Current user doesn't have admin permission, so get the resources using the roles to filter

			activities = getAllActivities(em, roles);
		}
		else
		{
			// Current user has admin permission, so get the resources without using the roles

			activities = getAllActivities(em);
		}

		if ((activities == null) || activities.isEmpty())
		{
			// No resources were found, so return an empty array to the caller
			return new ArrayList<>();
		}
		else
		{
			activities = ActivityManager.updateAccessType(activities, roles, AccessType.ACCESS_NONE, roleMan);

			if (!activities.isEmpty())
			{
				// The requested resources were successfully retrieved, so return them to the caller
				return activities;
			}
			else
			{
				throw new ForbiddenException();
			}
		}
	}


	/**
	 * The query is never role-filtered; access comes only from updateAccessType. No rows gives
	 * NotFound, and rows that all lack access give Forbidden.
	 */
	public List<Activity> findActivitiesBySopUid(EntityManager em, Set<String> roles, int sopUid) throws ForbiddenException, NotFoundException
	{
		String methodName = "findActivitiesBySopUid";

		List<Activity> activities;

		if ((roles == null) || roles.isEmpty())
		{
			throw new ForbiddenException();
		}

		activities = getActivitiesBySopUid(em, sopUid);

		if ((activities == null) || activities.isEmpty())
		{
			// No resources were found, so return a 'Resource Not Found' exception to the caller

			throw new NotFoundException();
		}
		else
		{
			activities = ActivityManager.updateAccessType(activities, roles, AccessType.ACCESS_NONE, roleMan);

			if (!activities.isEmpty())
			{
				// The requested resources were successfully retrieved, so return them to the caller
				return activities;
			}
			else
			{
				throw new ForbiddenException();
			}
		}
	}


	private List<Activity> getAllActivities(EntityManager em)
	{
		Query query = em.createNamedQuery("getAllActivities");
		@SuppressWarnings("unchecked")
		List<Activity> results = query.getResultList();
		return results;
	}

	private List<Activity> getAllActivities(EntityManager em, Set<String> roles)
	{
		Query query = em.createNamedQuery("getAllActivitiesByRole");
		query.setParameter("roles", roles);
		@SuppressWarnings("unchecked")
		List<Activity> results = query.getResultList();
		return results;
	}

	/**
	 * Several rows can match, but only the first is returned; null if there are none.
	 */
	private Activity getActivity(EntityManager em, int uid)
	{
		Query query = em.createNamedQuery("getActivityByUid");
		query.setParameter("uid", uid);
		@SuppressWarnings("unchecked")
		List<Activity> results = query.getResultList();
		if ((results != null) && !results.isEmpty())
		{
			return results.get(0);
		}
		return null;
	}

	private Activity getActivity(EntityManager em, int uid, Set<String> roles)
	{
		Query query = em.createNamedQuery("getActivityByUidRoles");
		query.setParameter("uid", uid);
		query.setParameter("roles", roles);
		@SuppressWarnings("unchecked")
		List<Activity> results = query.getResultList();
		if ((results != null) && !results.isEmpty())
		{
			return results.get(0);
		}
		return null;
	}

	private List<Activity> getActivitiesBySopUid(EntityManager em, int sopUid)
	{
		Query query = em.createNamedQuery("getActivitiesBySopUid");
		query.setParameter("sopUid", sopUid);
		@SuppressWarnings("unchecked")
		List<Activity> results = query.getResultList();
		return results;
	}

	private List<Activity> getActivitiesBySopUid(EntityManager em, int sopUid, Set<String> roles)
	{
		Query query = em.createNamedQuery("getActivitiesBySopUidRoles");
		query.setParameter("sopUid", sopUid);
		query.setParameter("roles", roles);
		@SuppressWarnings("unchecked")
		List<Activity> results = query.getResultList();
		return results;
	}

	/**
	 * Opens and closes its own EntityManager, and the list is returned after that manager is
	 * closed.
	 */
	private List<Activity> getActivitiesByAutomationHandle(String handle)
	{
		EntityManager em = null;
		
		try
		{
		    em = this.getEntityManager();
		    
			Query query = em.createNamedQuery("getActivitiesByAutomationHandle");
			query.setParameter("handle", handle);
			@SuppressWarnings("unchecked")
			List<Activity> results = query.getResultList();
			
			return results;
		}		
		finally
		{
			if( em != null && em.isOpen() )
			{
				em.close(); // release connection back to pool
			}
			em = null;
		}		
	}

	private List<Activity> getActivitiesByAutomationHandle(String handle, Set<String> roles)
	{
		EntityManager em = null;
		
		try
		{
		    em = this.getEntityManager();

		    Query query = em.createNamedQuery("getActivitiesByAutomationHandleRoles");
			query.setParameter("roles", roles);
			query.setParameter("handle", handle);
			@SuppressWarnings("unchecked")
			List<Activity> results = query.getResultList();
			
			return results;
		}		
		finally
		{
			if( em != null && em.isOpen() )
			{
				em.close(); // release connection back to pool
			}
			em = null;
		}		
	}	

	/**
	 * Null or empty roles return null instead of throwing. The handle is bound as positional
	 * parameter 1, while role names go in as text from rolesToString. With several matches, the
	 * first by name that survives access filtering is returned.
	 */
	public Activity findActivityByAutomationHandle( EntityManager em, Set<String> roles, String handle )
	{
		String methodName = "findActivityByAutomationHandle";

		if ((roles == null) || roles.isEmpty())
		{
			return null;
		}

		String roleString = roleMan.rolesToString(roles);
		StringBuffer querySB = new StringBuffer(baseQuery);
		// Each fragment ends with a space so that the next append still forms valid SQL.
		querySB.append("WHERE activity.uid in (" +
				"SELECT actprop.ACTIVITY_UID from SOP.ACTIVITY_PROPERTIES actprop, SOP.ACTIVITY_TYPE_PROPERTIES acttypeprop " +
				"WHERE actprop.PROPERTY_VALUE = ?1" +
				" AND actprop.PROPERTY_TYPE = acttypeprop.UID AND acttypeprop.NAME = 'handle') ");

		// If we're an admin, include all results, otherwise only include the  ones
		// that match the current user's role
		if( !roleMan.isSopAdmin( roles ))
		{
			querySB.append("AND (soprole.ROLE_NAME IN (").append(roleString).append(") OR ")
				.append("actrole.ROLE_NAME IN (").append(roleString).append(")) ");
		}

		querySB.append("ORDER BY activity.name ASC");

		Query query = em.createNativeQuery( querySB.toString(), Activity.class );
		query.setParameter(1, handle);
		List<Activity> acts = processQuery( query, roles );
		if( acts.size() > 0 )
		{
			return acts.get(0);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Use the sop and activity role access settings and the user's role information to determine the
	 * accessType for each activity. Activities left with no access are removed from the list.
	 * 
	 * @param activities list of Activity instances
	 * @return List of Activity instances
	 */
	public static List<Activity> updateAccessType(List<Activity> activities, Set<String> roles, AccessType minimum, SopRoleManager roleMan)
	{
		// Filters the given list in place and returns it, so the list must support remove().
		// Example: roles {"ops"}, where the sop grants "ops", gives READ_ONLY; if the activity's
		// own "ops" access is stored as 2, it rises to READ_WRITE.
		String methodName = "updateAccessType";

		if ((activities == null) || activities.isEmpty())
		{
			return new ArrayList<Activity>();
		}

		// This keeps a list of activities to remove based on their access level (for filtering). The removal is done after all 
		// activities have been checked since removing them in the for loop below results in an exception.
		boolean isAdmin = roleMan.isSopAdmin(roles);
		ArrayList<Activity> toRemove = new ArrayList<Activity>();

		for (Activity act : activities)
		{
			// Every activity starts at minimum. The sop and sibling checks below set READ_ONLY
			// whatever minimum was.
			act.setAccessType(minimum);
			if (isAdmin)
			{
				act.setAccessType(AccessType.ACCESS_READ_WRITE);
			}
			else
			{
				// Check if sop is viewable by current user and set accessType if it is
				if ((act.getSop() != null) && (act.getSop().getRoleAccesses() != null) && (act.getSop().getRoleAccesses().size() > 0))
				{
					for (RoleAccess ra : act.getSop().getRoleAccesses())
					{
						if (roles.contains(ra.getRoleName()))
						{
							act.setAccessType(AccessType.ACCESS_READ_ONLY);
							break;
						}
					}
				}

				// Check if any activity of the sop can be viewed by the user
				if ((act.getSop() != null) && (act.getSop().getActivities() != null))
				{
					// A matching role on any activity of the same sop, this one included, grants
					// READ_ONLY. break leaves only the inner loop.
					for (Activity subact : act.getSop().getActivities())
					{
						if (subact.getRoleAccesses() != null)
						{
							for (RoleAccess ra : subact.getRoleAccesses())
							{
								if (roles.contains(ra.getRoleName()))
								{
									act.setAccessType(AccessType.ACCESS_READ_ONLY);
									break;
								}
							}
						}
					}
				}

				// Raise accessType to the highest level granted by the activity's own role accesses
				if ((act.getRoleAccesses() != null) && (act.getRoleAccesses().size() > 0))
				{
					for (RoleAccess ra : act.getRoleAccesses())
					{
						if (roles.contains(ra.getRoleName()))
						{
							// This only ever raises the level. A stored access type above 2 throws
							// ArrayIndexOutOfBoundsException.
							if (ra.getAccessType() > act.getAccessType().ordinal())
							{
								act.setAccessType(AccessType.values()[ra.getAccessType()]);
							}

						}
					}
				}
			}

			if (act.getAccessType().ordinal() == AccessType.ACCESS_NONE.ordinal())
			{
				toRemove.add(act);
			}
		}

		for (Activity act : toRemove)
		{
			// remove() matches by equals, that is, by uid.
			activities.remove(act);
		}

		return activities;
	}

	private List<Activity> processQuery(Query query, Set<String> roles)
	{
		List<Activity> acts = (List<Activity>) query.getResultList();
		if (acts.size() > 0)
		{
			// Copied into an ArrayList because updateAccessType removes entries, and a query
			// result list may not allow removal.
			acts = new ArrayList<Activity>(acts);
			acts = updateAccessType(acts, roles, AccessType.ACCESS_NONE, roleMan);
		}
		return acts;
	}

	
}
