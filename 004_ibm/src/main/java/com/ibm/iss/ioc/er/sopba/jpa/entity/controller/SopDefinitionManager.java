/*
 * Looks up, creates, updates and deletes SOP definitions through JPA, and filters lookups by the
 * caller's role names. Most public find methods reject a null or empty role set. Some then pick an
 * unrestricted named query for authors and admins or a role-restricted one for others. Results
 * then pass through updateAccessType, which sets each definition's access type and drops those
 * left at ACCESS_NONE. Write methods run one transaction each and roll back on failure. Some
 * private helpers open and close their own EntityManager from the factory, so the factory must be
 * set before those paths run.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

import com.ibm.iss.ioc.er.sopba.jpa.entity.RoleAccess;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Sop;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinition;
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

public class SopDefinitionManager {
	public static final String COPYRIGHT="\n\nLicensed Materials - Property of ExampleCo\n\n"
            +"\n(C) Copyright ExampleCo 2011 All Rights Reserved\n\n"
            +"US Government Users Restricted Rights - Use, duplication or\n"
            +"disclosure restricted by GSA ADP Schedule Contract with\n"
            +"ExampleCo.\n\n";

	/**
	 * Source of the EntityManagers that helpers open for themselves; it stays null until the
	 * two-argument constructor or setEntityManagerFactory assigns it.
	 */
	private EntityManagerFactory emf;
	/**
	 * Used for every author and admin check; only the two-argument constructor assigns it.
	 */
	private SopRoleManager roleMan;
	
	/**
	 * Returned by several find methods when a query yields no rows; the same list object is handed
	 * out each time.
	 */
	private final ArrayList<SopDefinition> emptySopds = new ArrayList<SopDefinition>();
	
	public SopDefinitionManager() {
	}
	
	public SopDefinitionManager(EntityManagerFactory emf,SopRoleManager roleMan) {
		this.emf = emf;
		this.roleMan = roleMan;
	}

	public void setEntityManagerFactory(EntityManagerFactory emf) {
		this.emf = emf;
	}

	/**
	 * Opens a new EntityManager on every call; the caller owns it and must close it, as the
	 * helpers below do in their finally blocks.
	 */
	private EntityManager getEntityManager() {
		if ( emf == null )
			throw new RuntimeException("The EntityManagerFactory is null.  This must be passed in to the constructor or set using the setEntityManagerFactory() method.");
		
		return emf.createEntityManager();
	}
	
	/**
	 * Persists in a transaction begun on the caller's EntityManager, so em must not already have
	 * an active transaction, or begin throws.
	 */
	public void createSopDefinition(EntityManager em, SopDefinition sopDefinition) throws Exception {
		try {
			em.getTransaction().begin();
			em.persist(sopDefinition);
			em.getTransaction().commit();
		} 
		catch (Exception ex) {
			// Rolls back only while the transaction is still active, since a failed commit can
			// already have ended it, then rethrows the original exception; em stays open for the
			// caller.
			try {
				if ( em.getTransaction().isActive() )
					em.getTransaction().rollback();
			} catch (Exception e) {
				throw e;
			}
			throw ex;
		} 
	}

	/**
	 * Same transaction pattern as createSopDefinition; the entity must be managed by em, because
	 * JPA remove rejects detached instances.
	 */
	public void deleteSopDefinition(EntityManager em, SopDefinition sopDefinition) throws Exception {
		try {
			em.getTransaction().begin();
			em.remove(sopDefinition);
			em.getTransaction().commit();
		} 
		catch (Exception ex) {
			try {
				if ( em.getTransaction().isActive() )
					em.getTransaction().rollback();
			} catch (Exception e) {
				throw e;
			}
			throw ex;
		} 
	}
	
	/**
	 * Looks up and removes the row in one transaction on its own EntityManager, which the finally
	 * block closes whether the delete succeeds or throws.
	 */
	public void deleteSopDefinition(int uid) throws Exception {
		EntityManager em = getEntityManager();
		try {
			em.getTransaction().begin();
			SopDefinition sopDefinition = em.find(SopDefinition.class, uid); 
			em.remove(sopDefinition);
			em.getTransaction().commit();
		} 
		catch (Exception ex) {
			try {
				if ( em.getTransaction().isActive() )
					em.getTransaction().rollback();
			} catch (Exception e) {
				throw e;
			}
			throw ex;
		} 
		finally {
			if (em != null && em.isOpen())
				em.close();
			
			em = null;
		} 
	}

	/**
	 * The reassignment only changes the local parameter, so the caller keeps the instance it
	 * passed in, not the managed copy that merge returns.
	 */
	public void updateSopDefinition(EntityManager em, SopDefinition sopDefinition)  throws Exception {
		try {
			em.getTransaction().begin();
			sopDefinition = em.merge(sopDefinition);
			em.getTransaction().commit();
		} 
		catch (Exception ex) {
			try {
				if ( em.getTransaction().isActive() )
					em.getTransaction().rollback();
			} catch (Exception e) {
				throw e;
			}
			throw ex;
		} 
	}
	

	/**
	 * Returns null when roles are null or empty or no row matches, and ForbiddenException when
	 * rows exist but filtering removes them all. The role names only feed updateAccessType, not
	 * the query.
	 */
	public SopDefinition findTransitionalSopDefinition(EntityManager em, Set<String> roles, String author) throws ForbiddenException {
		String methodName = "findTransitionalSopDefinition";
				
		if ( roles == null || roles.isEmpty() )
			return null;
		
		
		List<SopDefinition> sopds = getTransitionalSopDefinition(em,author);
		if ( sopds != null && !sopds.isEmpty() ) {
			sopds = updateAccessType(sopds,roles,roleMan);
			if ( !sopds.isEmpty() )
				return sopds.get(0);
			else
				throw new ForbiddenException();
		}
		
		return null;
	}

	private List<SopDefinition> getTransitionalSopDefinition(EntityManager em, String author) {
		List<SopDefinition> sopds = null;
		Query query = em.createNamedQuery("getTransitionalSopDefinition"); 
		query.setParameter("author", author);
		sopds = query.getResultList();
		
		return sopds;		
	}

	/**
	 * Role-restricted variant: the query itself limits rows to roleNames before the same access
	 * filtering runs.
	 */
	private List<SopDefinition> getTransitionalSopDefinition(EntityManager em, Set<String> roles, String author) throws ForbiddenException {
	
		List<SopDefinition> sopds = null;
		
		Query query = em.createNamedQuery("getTransitionalSopDefinitionRoles"); 
		query.setParameter("author", author);
		query.setParameter("roleNames", roles);
		sopds = query.getResultList(); 
		
		if ( sopds != null && !sopds.isEmpty() ) {
			sopds = updateAccessType(sopds,roles,roleMan);
			if ( !sopds.isEmpty() )
				return sopds;
			else
				throw new ForbiddenException();
		} else
			return emptySopds;
	}
	
	
	/**
	 * No roles or a row filtered away give ForbiddenException, while no row at all gives
	 * NotFoundException; otherwise the first visible row is returned.
	 */
	public SopDefinition findSopDefinitionByUid(EntityManager em, Set<String> roles, int uid) throws NotFoundException, ForbiddenException {
		String methodName = "findSopDefinitionByUid-roles";
			
		if ( roles == null || roles.isEmpty() )
			throw new ForbiddenException();
			
		List<SopDefinition> sopds = getSopDefinitionByUid(em,uid);
		if ( sopds != null && !sopds.isEmpty() ) {
			sopds = updateAccessType(sopds,roles,roleMan);
			if ( !sopds.isEmpty() )
				return sopds.get(0);
			else
				throw new ForbiddenException();
		} else 
			throw new NotFoundException();
	}

	/**
	 * Runs on the caller's EntityManager, so the collections touched below load while that manager
	 * is still open.
	 */
	private List<SopDefinition> getSopDefinitionByUid(EntityManager em, int uid) {
		String methodName = "getSopDefinitionByUid";
		List<SopDefinition> results = null;
		Query query = em.createNamedQuery("getSopDefinitionByUid");
		query.setParameter("uid", uid);
		results = query.getResultList();
		if ( results != null ) {
			// touch the lazy collections so they are loaded
			for ( SopDefinition sopDefinition : results ) {
				sopDefinition.getActivityDefinitions();
				sopDefinition.getSopDefinitionChangeLogs();
			}
		} else {
			return results;
		}
		
		return results;
	}
	
	private List<SopDefinition> getSopDefinitionByUid(EntityManager em, Set<String> roles, int uid) {
		String methodName = "getSopDefinitionByUid-roles";
		List<SopDefinition> results = null;
		Query query = em.createNamedQuery("getSopDefinitionByUidRoles");
		query.setParameter("uid",uid);
		query.setParameter("roleNames", roles);
		results = query.getResultList();
		if ( results != null ) {
			for ( SopDefinition sopDefinition : results ) {
				sopDefinition.getActivityDefinitions();
				sopDefinition.getSopDefinitionChangeLogs();
			}
		} else {
			return results;
		}
		
		return results;
	}

	
	public SopDefinition getNewSopDefinition() {
		SopDefinition sopDefinition = null;
		
		sopDefinition = new SopDefinition();
		
		return sopDefinition;
	}
	
	/**
	 * An empty query result yields the shared empty list, but a non-empty result that filtering
	 * empties yields ForbiddenException. Both helpers query on a fresh EntityManager from the
	 * factory, not on em.
	 */
	public List<SopDefinition> findApprovedSopDefinitions(EntityManager em, Set<String> roles)  throws ForbiddenException {
		String methodName = "findApprovedSopDefinitions-roles";
		
		if ( roles == null || roles.isEmpty() )
			throw new ForbiddenException();
		List<SopDefinition> sopds = null;
		if ( roleMan.isSopAuthor(roles) || roleMan.isSopAdmin(roles) )
			sopds = getApprovedSopDefinitions();
		else
			sopds = getApprovedSopDefinitions(roles);
		 
		if ( sopds != null && !sopds.isEmpty() ) {
			sopds = updateAccessType(sopds,roles,roleMan);
			if ( !sopds.isEmpty() )
				return sopds;
			else
				throw new ForbiddenException();
		} else 
			return emptySopds;
	}

	/**
	 * Returns every approved definition with no role check and no access filtering.
	 */
	public List<SopDefinition> findApprovedSopDefinitions(EntityManager em)  {
		String methodName = "findApprovedSopDefinitions";
		
		List<SopDefinition> sopds = getApprovedSopDefinitions();
		
		return sopds;
	}

	public List<SopDefinition> findApprovedSopDefinitions( EntityManager em, Set<String> roles, String nameFilter) throws ForbiddenException {
		String methodName = "findApprovedSopDefinitions";
			
		if ( roles == null || roles.isEmpty() )
			throw new ForbiddenException();

		// Turns '*' wildcards into LIKE '%' and lowercases the pattern, so "Fire*" becomes
		// "fire%"; a null nameFilter throws NullPointerException here.
		String newFilter = nameFilter.replace('*', '%').toLowerCase();

		List<SopDefinition> sopds = null;
		if ( roleMan.isSopAuthor(roles) || roleMan.isSopAdmin(roles) )
			sopds = getApprovedSopDefinitions(newFilter);
		else
			sopds = getApprovedSopDefinitions(roles,newFilter);
		 
		if ( sopds != null && !sopds.isEmpty() ) {
			sopds = updateAccessType(sopds,roles,roleMan);
			if ( !sopds.isEmpty() )
				return sopds;
			else
				throw new ForbiddenException();
		} else 
			return emptySopds;
	}

	
	/**
	 * Same flow as the filtered approved lookup without the status condition; the author and admin
	 * branch queries on em, while the role branch opens its own EntityManager.
	 */
	public List<SopDefinition> findAllSopDefinitions( EntityManager em, Set<String> roles, String nameFilter) throws ForbiddenException {
		String methodName = "findAllSopDefinitions";
			
		if ( roles == null || roles.isEmpty() )
			throw new ForbiddenException();

		String newFilter = nameFilter.replace('*', '%').toLowerCase();
		List<SopDefinition> sopds = null;
		if ( roleMan.isSopAuthor(roles) || roleMan.isSopAdmin(roles) )
			sopds = getAllSopDefinitions(em,newFilter);
		else
			sopds = getAllSopDefinitions(roles,newFilter);
		 
		if ( sopds != null && !sopds.isEmpty() ) {
			sopds = updateAccessType(sopds,roles,roleMan);
			if ( !sopds.isEmpty() )
				return sopds;
			else
				throw new ForbiddenException();
		} else 
			return emptySopds;
	}
	
	/**
	 * Unfiltered variant whose two branches both query on the caller's em.
	 */
	public List<SopDefinition> findAllSopDefinitions(EntityManager em, Set<String> roles) throws ForbiddenException {
		String methodName = "findAllSopDefinitions-0";
		
		if ( roles == null || roles.isEmpty() )
			throw new ForbiddenException();

		List<SopDefinition> sopds = null;
		if ( roleMan.isSopAuthor(roles) || roleMan.isSopAdmin(roles) )
			sopds = getAllSopDefinitions(em);
		else
			sopds = getAllSopDefinitions(em,roles);
		 
		if ( sopds != null && !sopds.isEmpty() ) {
			sopds = updateAccessType(sopds,roles,roleMan);
			if ( !sopds.isEmpty() )
				return sopds;
			else
				throw new ForbiddenException();
		} else 
			return emptySopds;
		
	}

	/**
	 * Touches both lazy collections of each row so they load while em is open.
	 */
	private List<SopDefinition> getAllSopDefinitions(EntityManager em) {
		Query query = em.createNamedQuery("getAllSopDefinitions");
		List<SopDefinition> results = query.getResultList();
		if ( results != null ) {
			for ( SopDefinition sopDefinition : results ) {
				sopDefinition.getActivityDefinitions();
				sopDefinition.getSopDefinitionChangeLogs();
			}
		} else {
			return results;
		}
		
		return results;
	}

	private List<SopDefinition> getAllSopDefinitions(EntityManager em, String nameFilter) {
		
		Query query = em.createNamedQuery("getAllSopDefinitionsNames");
		query.setParameter("nameFilter", nameFilter);
		List<SopDefinition> results = query.getResultList();
		
		return results;
	}
	
	private List<SopDefinition> getAllSopDefinitions(EntityManager em, Set<String> roles) {
		Query query = em.createNamedQuery("getAllSopDefinitionsRoles");
		query.setParameter("roleNames", roles);
		List<SopDefinition> results = query.getResultList();
		return results;
	}
	
	/**
	 * Closing the EntityManager in the finally block detaches the returned entities, so only state
	 * already loaded can be read afterwards.
	 */
	private List<SopDefinition> getAllSopDefinitions(Set<String> roles, String nameFilter) {
		EntityManager em = null;
		try {
			em = getEntityManager();
		
			Query query = em.createNamedQuery("getAllSopDefinitionsRolesNames");
			query.setParameter("roleNames", roles);
			query.setParameter("nameFilter", nameFilter);
			List<SopDefinition> results = query.getResultList();
			
			return results;
		} finally {
			if (em != null && em.isOpen())
			{
				em.close();
			}
			em = null;
		}
	}

	/**
	 * Binds status to SOP_APPROVED's ordinal, 3 given the order UNKNOWN, DRAFT, PENDING_APPROVAL,
	 * APPROVED, so reordering that enum changes which rows match.
	 */
	private List<SopDefinition> getLatestApprovedSopDefinition(int versionUid) {
		EntityManager em = null;
		try {
			em = getEntityManager();
			
			Query query = em.createNamedQuery("getLatestApprovedSopDefinitionByVersionUid");
			query.setParameter("status", SopDefinitionStatus.SopDefinitionStatusEnum.SOP_APPROVED.ordinal());
			query.setParameter("versionUid", versionUid);
			List<SopDefinition> results = query.getResultList();
			
			return results;
		} finally {
			if (em != null && em.isOpen())
			{
				em.close();
			}
			em = null;
		}
		
	}

	/**
	 * Adds the caller's role names to the same latest-approved lookup for the version uid.
	 */
	private List<SopDefinition> getLatestApprovedSopDefinition(int versionUid, Set<String> roles) {
		EntityManager em = null;
		try {
			em = getEntityManager();
			
			Query query = em.createNamedQuery("getLatestApprovedSopDefinitionByVersionUidRole");
			query.setParameter("status", SopDefinitionStatus.SopDefinitionStatusEnum.SOP_APPROVED.ordinal());
			query.setParameter("versionUid", versionUid);
			query.setParameter("roleNames", roles);
			List<SopDefinition> results = query.getResultList();
			
			return results;
		} finally {
			if (em != null && em.isOpen())
			{
				em.close();
			}
			em = null;
		}
		
	}
	
	/**
	 * The collections must be touched before the finally block closes the manager, because the
	 * entities are detached afterwards.
	 */
	private List<SopDefinition> getApprovedSopDefinitions() {
		EntityManager em = null;
		try {
			em = getEntityManager();
			
			Query query = em.createNamedQuery("getApprovedSopDefinitions");
			query.setParameter("status", SopDefinitionStatus.SopDefinitionStatusEnum.SOP_APPROVED.ordinal());
			List<SopDefinition> results = query.getResultList();
			if ( results != null ) {
				for ( SopDefinition sopDefinition : results ) {
					sopDefinition.getActivityDefinitions();
					sopDefinition.getSopDefinitionChangeLogs();
				}
			} else {
				return results;
			}
			
			return results;
		} finally {
			if (em != null && em.isOpen())
			{
				em.close();
			}
			em = null;
		}
		
	}

	private List<SopDefinition> getApprovedSopDefinitions(Set<String> roles) {
		EntityManager em = null;
		try {
			em = getEntityManager();
			
			Query query = em.createNamedQuery("getApprovedSopDefinitionsRoles");
			query.setParameter("status", SopDefinitionStatus.SopDefinitionStatusEnum.SOP_APPROVED.ordinal());
			query.setParameter("roleNames", roles);
			List<SopDefinition> results = query.getResultList();
			if ( results != null ) {
				for ( SopDefinition sopDefinition : results ) {
					sopDefinition.getActivityDefinitions();
					sopDefinition.getSopDefinitionChangeLogs();
				}
			} else {
				return results;
			}
			
			return results;
		} finally {
			if (em != null && em.isOpen())
			{
				em.close();
			}
			em = null;
		}
		
	}

	/**
	 * Combines the status, role and lowercased name pattern conditions in one named query.
	 */
	private List<SopDefinition> getApprovedSopDefinitions(Set<String> roles, String nameFilter) {
		EntityManager em = null;
		try {
			em = getEntityManager();
			
			Query query = em.createNamedQuery("getApprovedSopDefinitionsRolesName");
			query.setParameter("status", SopDefinitionStatus.SopDefinitionStatusEnum.SOP_APPROVED.ordinal());
			query.setParameter("roleNames", roles);
			query.setParameter("nameFilter", nameFilter);  
			List<SopDefinition> results = query.getResultList();
			
			return results;
		} finally {
			if (em != null && em.isOpen())
			{
				em.close();
			}
			em = null;
		}
		
	}

	private List<SopDefinition> getApprovedSopDefinitions(String nameFilter) {
		EntityManager em = null;
		try {
			em = getEntityManager();
			
			Query query = em.createNamedQuery("getApprovedSopDefinitionsName");
			query.setParameter("status", SopDefinitionStatus.SopDefinitionStatusEnum.SOP_APPROVED.ordinal());
			query.setParameter("nameFilter", nameFilter);  
			List<SopDefinition> results = query.getResultList();
			
			return results;
		} finally {
			if (em != null && em.isOpen())
			{
				em.close();
			}
			em = null;
		}
		
	}

	private List<SopDefinition> getSopDefinitionsVersions(EntityManager em, int uid, Set<String> roles) {
		Query query = em.createNamedQuery("getSopDefinitionsVersionsByUidRole");
		query.setParameter("uid", uid);
		query.setParameter("roleNames", roles);
		List<SopDefinition> results = query.getResultList();
		return results;
	}
	/**
	 * Unrestricted version list for the uid; findSopDefinitionsVersions calls this one and filters
	 * afterwards.
	 */
	private List<SopDefinition> getSopDefinitionsVersions(EntityManager em, int uid) {
		Query query = em.createNamedQuery("getSopDefinitionsVersionsByUid");
		query.setParameter("uid", uid);
		List<SopDefinition> results = query.getResultList();
		return results;
	}

	
	/**
	 * Loads every version row for the uid and filters the definitions. For each one left, it loads
	 * each SOP's activities and role accesses, then applies SopManager.updateAccessType to that
	 * SOP list with the same roles.
	 */
	public List<SopDefinition> findSopDefinitionsVersions(EntityManager em, Set<String> roles, int uid) throws NotFoundException, ForbiddenException {
		
		if (roles == null || roles.isEmpty()) {
			throw new ForbiddenException();
		}
		List<SopDefinition> sopds = getSopDefinitionsVersions(em,uid); 
		if ( sopds != null && !sopds.isEmpty() ) {
			sopds = updateAccessType(sopds,roles,roleMan);
			for(SopDefinition dbsopd : sopds) {
				dbsopd.getSops();
				if(dbsopd.getSops() != null) {
					// touch the lazy collections of each SOP so they are loaded
					for( Sop sop : dbsopd.getSops()) {
						sop.getActivities();
						sop.getRoleAccesses();
					}
					SopManager.updateAccessType(dbsopd.getSops(), roles, roleMan);
				}
			}
			// An empty list here means rows existed but none were visible, hence
			// ForbiddenException rather than NotFoundException.
			if ( sopds != null && !sopds.isEmpty() )
				return sopds;
			else
				throw new ForbiddenException();
		} else 
			throw new NotFoundException();
		
	}

	/**
	 * Takes the first row of the latest-approved query; that query runs on a fresh EntityManager
	 * from the factory, not on em.
	 */
	public SopDefinition findLatestApprovedSopDefinitionByVersionUid( EntityManager em, Set<String> roles, int versionUid ) throws NotFoundException, ForbiddenException {
		String methodName = "findLatestApprovedSopDefinitionByVersionUid";
		
		if ( roles == null || roles.isEmpty() )
			throw new ForbiddenException();
			
		List<SopDefinition> sopds = getLatestApprovedSopDefinition(versionUid);
		if ( sopds != null && !sopds.isEmpty() ) {
			sopds = updateAccessType(sopds,roles,roleMan);
			if ( !sopds.isEmpty() )
				return sopds.get(0);
			else
				throw new ForbiddenException();
		} else 
			throw new NotFoundException();
	}

    /**
     * The innermost subquery reads the version_uid of the definition whose uid binds to ?1, the
     * middle one gathers every definition sharing it, and the outer query counts distinct matching
     * SOP rows.
     */
    public long getInstanceCount(EntityManager em, int uid) {
		String methodName = "getInstanceCount";

		long count = 0;

		// counts SOP instances with status 1, 2 or 4 over all versions of the given definition
	    final String nativeQuerySQL = "SELECT Count(DISTINCT sop.uid) " +
		 							"FROM SOP.SOP sop " +
		 							"WHERE sop.status in (1,2,4) AND " +
				 							"sop.sop_definition_uid " +
				 							"in (SELECT DISTINCT sopd.uid " +
				 								"FROM SOP.SOP_Definition sopd " +
				 								"WHERE sopd.version_uid = " +
				 								"(SELECT s.version_uid from SOP.SOP_Definition s where s.uid=?1))";

		Query query = em.createNativeQuery(nativeQuerySQL);
	    query.setParameter(1, uid);

	    // The driver must return the count as an Integer, or this cast throws ClassCastException;
	    // the value is then widened to long.
	    count = ((Integer) query.getSingleResult()).intValue();
	    
		return count;
    }

    /**
     * Returns a new list, so the input list is never shrunk, but access types are changed in place
     * on the shared entities; null input gives an empty list.
     */
    public static List<SopDefinition> updateAccessType(List<SopDefinition> sopds, Set<String> roles, SopRoleManager roleMan) {
		String methodName = "updateAccessType";
		
		if ( sopds == null )
			return new ArrayList<SopDefinition>();
		
		List<SopDefinition> modifiableSops = new ArrayList<SopDefinition>(sopds);
		boolean isAuthor = roleMan.isSopAuthor(roles);
		boolean isAdmin = roleMan.isSopAdmin(roles);
		Iterator<SopDefinition> sopDfnItr = modifiableSops.iterator();
		while (sopDfnItr.hasNext()) {
			SopDefinition sopd = sopDfnItr.next();
			
			// An admin gets read-only first, but the author check below overrides it with
			// read-write; an admin who is not an author falls through to the role grants, which
			// may raise the level.
			if ( isAdmin )
				sopd.setAccessType(AccessType.ACCESS_READ_ONLY);
			
			if ( isAuthor ) {
				sopd.setAccessType(AccessType.ACCESS_READ_WRITE);
			} 
			else
				if ( sopd.getRoleAccesses() != null && sopd.getRoleAccesses().size() > 0 ) {
					for ( RoleAccess ra : sopd.getRoleAccesses() ) {
						// A grant counts only if the caller holds its role and its number exceeds
						// the current ordinal, so the highest matching grant wins: starting at
						// ordinal 1 with matching grants 2 and 1, the result is values()[2].
						if ( roles.contains(ra.getRoleName()) && ra.getAccessType() > sopd.getAccessType().ordinal() ) 
							sopd.setAccessType( AccessType.values()[ra.getAccessType()] );
					}
				}
			
			// Removing through the iterator is what allows deletion from the copy during the loop
			// without ConcurrentModificationException.
			if ( sopd.getAccessType().ordinal() == AccessType.ACCESS_NONE.ordinal() )
				sopDfnItr.remove();
			
		}

		return modifiableSops;
	}

}
