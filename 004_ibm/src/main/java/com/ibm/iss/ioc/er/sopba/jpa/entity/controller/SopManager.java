/*
 * Reads and writes Sop entities through JPA and decides, for a given set of role names, which SOPs
 * a caller may see and at what access level. The create, delete and update methods each wrap one
 * operation in a transaction on an EntityManager that the caller supplies and owns, rolling back
 * and rethrowing on failure; only deleteSop(int) opens and closes its own EntityManager from the
 * factory. Each find method takes the caller's role names and asks the role manager whether they
 * include an admin role. It then runs either an unfiltered named query or its role-filtered twin.
 * Most results then pass through updateAccessType, which stamps each Sop with an access type and
 * drops those left with no access.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

import com.ibm.iss.ioc.er.sopba.jpa.entity.Activity;
import com.ibm.iss.ioc.er.sopba.jpa.entity.RoleAccess;
import com.ibm.iss.ioc.er.sopba.jpa.entity.Sop;
import com.ibm.iss.ioc.er.sopba.jpa.exceptions.ForbiddenException;
import com.ibm.iss.ioc.er.sopba.jpa.utility.SopRoleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;

public class SopManager {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n\n(C) Copyright Example Corp. 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    private EntityManagerFactory emf;
    /**
     * Must be supplied through the two-argument constructor before any find method is called,
     * since each one calls isSopAdmin on it.
     */
    private SopRoleManager roleMan;

    public SopManager() {
    }

    public SopManager(EntityManagerFactory emf, SopRoleManager roleMan) {
        this.emf = emf;
        this.roleMan = roleMan;
    }


    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    /**
     * Creates a fresh EntityManager on every call, and the caller must close it; deleteSop(int) is
     * its only user. It fails with a message when no factory has been set through the constructor
     * or setEntityManagerFactory.
     */
    private EntityManager getEntityManager() {
        if (emf == null) {
            throw new RuntimeException("The EntityManagerFactory is null.  This must be passed in to the constructor or set using the setEntityManagerFactory() method.");
        }
        return emf.createEntityManager();
    }

    /**
     * Persists a new Sop in its own transaction on the given EntityManager, so that manager must
     * not already have an active transaction, or begin() throws. The manager is left open; closing
     * it belongs to the caller.
     */
    public void createSop(EntityManager em, Sop sop) throws Exception {

        try {
            em.getTransaction().begin();
            em.persist(sop);
            em.getTransaction().commit();
        } catch (Exception ex) {
            try {
                // Roll back only while the transaction is still active, because a failure inside
                // commit() may already have ended it. If the rollback itself throws, that
                // exception propagates and the original one is lost; otherwise the original
                // exception is rethrown unchanged.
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
     * Uses the same transaction pattern as createSop. The Sop passed in must be managed by this
     * EntityManager, because JPA's remove rejects a detached instance.
     */
    public void deleteSop(EntityManager em, Sop sop) throws Exception {
        try {
            em.getTransaction().begin();
            em.remove(sop);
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
     * Deletes by primary key using an EntityManager of its own. The Sop is looked up and removed
     * inside the same transaction, and the manager is closed on every path.
     */
    public void deleteSop(int sopUid) throws Exception {
        EntityManager em = null;
        try {
            em = getEntityManager();
            em.getTransaction().begin();
            Sop sop = em.find(Sop.class, sopUid);
            em.remove(sop);
            em.getTransaction().commit();
        } catch (Exception ex) {
            try {
                // em is still null here when getEntityManager itself threw, for example because no
                // factory was set.
                if (em != null && em.getTransaction().isActive()) {
                    em.getTransaction().rollback();
                }
            } catch (Exception e) {
                throw e;
            }
            throw ex;
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
            em = null;
        }
    }

    /**
     * Merges a possibly detached Sop into the persistence context inside a transaction on the
     * caller's EntityManager.
     */
    public void updateSop(EntityManager em, Sop sop) throws Exception {
        try {
            em.getTransaction().begin();
            // merge returns the managed copy. Reassigning the local parameter does not change the
            // caller's reference, so the caller's object stays detached after the update.
            sop = em.merge(sop);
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
     * Returns the Sop with the given uid if the caller's roles allow any access to it, otherwise
     * null. Empty or null roles throw ForbiddenException; admins use the unfiltered uid query, and
     * everyone else uses the role-filtered one.
     */
    public Sop findSopByUid(EntityManager em, Set<String> roles, int uid) throws ForbiddenException {

        final String methodName = "findSopByUid";

        List<Sop> sops = null;

        // If the roleNames is null then throw an exception.
        if (roles == null || roles.isEmpty()) {
            throw new ForbiddenException();
        }

        boolean isAdmin = roleMan.isSopAdmin(roles);
        if (!isAdmin) {
              sops = getSops(em, uid, roles);
        } else {
            sops = getSops(em, uid);
        }

        updateAccessType(sops, roles, roleMan);

        // updateAccessType may have removed the match. A Sop whose access resolves to ACCESS_NONE
        // is dropped, so a SOP the query found can still yield null here.
        if (sops.size() > 0) {
            return sops.get(0);
        } else {
            return null;
        }
    }

    /**
     * The returned Sop is not persisted until it is passed to createSop.
     */
    public Sop getNewSop() {
        Sop sop = new Sop();
        return sop;
    }

    /**
     * Sets the access type of each Sop in place and removes from the same list every Sop that ends
     * with ACCESS_NONE, so the list passed in must be modifiable. It is static so that callers
     * holding their own role manager can reuse it. A null list is ignored; for non-admins roles
     * must be non-null, since contains is called on it.
     */
    public static void updateAccessType(List<Sop> sops, Set<String> roles, SopRoleManager roleMan) {
        final String methodName = "updateAccessType";

        if (sops == null) {
            return;
        }

        boolean isAdmin = roleMan.isSopAdmin(roles);

        ArrayList<Sop> toRemove = new ArrayList<Sop>(); // initialize the list of SOPs to be removed

        for (Sop sop : sops) {
            // For a non-admin the starting point is the access type the Sop already carries. The
            // activity pass below may set it to read-only, and the SOP-level pass may only raise
            // it.
            if (!isAdmin) {
                // iterate through activities
                for (Activity act : sop.getActivities()) {

                    // iterate through all roleaccesses in activity
                    if (act.getRoleAccesses() != null && act.getRoleAccesses().size() > 0) {
                        // The break below only ends the scan of this activity's role accesses.
                        // Later activities are still visited, and a match there just sets
                        // read-only again.
                        for (RoleAccess ra : act.getRoleAccesses()) {
                            // if the role is found in list of roles passed in, change access type
                            // Just one activity having a rule makes the SOP read-only; stop checking this activity once found:
                            if (roles.contains(ra.getRoleName())) {
                                sop.setAccessType(AccessType.ACCESS_READ_ONLY);
                                break;
                            }
                        }
                    }
                }

                // check SOP role accesses
                if (sop.getRoleAccesses() != null && sop.getRoleAccesses().size() > 0) {
                    for (RoleAccess ra : sop.getRoleAccesses()) {
                        // RoleAccess stores the access level as an int that indexes
                        // AccessType.values(), so it is compared with the current ordinal and
                        // converted back by index. Example: with a current ordinal of 1, matching
                        // role accesses of 2 and 0 give values()[2]; the 0 is ignored because
                        // levels here only go up.
                        if (roles.contains(ra.getRoleName()) && ra.getAccessType() > sop.getAccessType().ordinal()) {
                         sop.setAccessType(AccessType.values()[ra.getAccessType()]);
                         }
                    }
                }
            } else {
                   // Admins get read-write on every Sop, whatever role accesses it has.
                   sop.setAccessType(AccessType.ACCESS_READ_WRITE);
            }

            //If the SOP is no access then add it to the list of SOPs that need to be removed.
            if (sop.getAccessType().ordinal() == AccessType.ACCESS_NONE.ordinal()) {
                
                // These are collected in a separate list and removed after the loop, because
                // removing from sops while iterating it with for-each would throw
                // ConcurrentModificationException.
                toRemove.add(sop);

            }
        }

        //Remove the sops that had no access for the user
        for (Sop sop: toRemove) {

            sops.remove(sop);

        }
    }

    /**
     * Lists every Sop visible to the roles, with admins going through the unfiltered query, then
     * applies updateAccessType. Empty or null roles throw ForbiddenException.
     */
    public List<Sop> findAllSops(EntityManager em, Set<String> roles) throws ForbiddenException {

        final String methodName = "findAllSops";

        List<Sop> sops = null;

        // If the roleNames is null then throw an exception.
        if (roles == null || roles.isEmpty()) {
            throw new ForbiddenException();
        }

        boolean isAdmin = roleMan.isSopAdmin(roles);
        if (!isAdmin) {
            sops = getSops(em, roles);
        } else {
            sops = getSops(em);
        }

        updateAccessType(sops, roles, roleMan);
        return sops;
    }

    public List<Sop> findSopsForSopDefinition(EntityManager em, Set<String> roles, int sopdUid) throws ForbiddenException {

        final String methodName = "findSopsForSopDefinition";

        List<Sop> sops = null;

        // If the roleNames is null then throw an exception.
        if (roles == null || roles.isEmpty()) {
            throw new ForbiddenException();
        }

        boolean isAdmin = roleMan.isSopAdmin(roles);
        if (!isAdmin) {
            sops = getSopsForSopDefinition(em, sopdUid, roles);
        } else {
            sops = getSopsForSopDefinition(em, sopdUid);
        }

        // Unlike the other finders, this one returns the result without calling updateAccessType.
        // Access types therefore stay as loaded, and no-access SOPs are not removed.
        return sops;
    }

    private List<Sop> getActiveSops(EntityManager em) {

        List<Sop> sops = null;

        // Create named query
        Query query = em.createNamedQuery("getActiveSops");

        // Statuses are bound as enum ordinals (SOP_ACTIVE is 1 and SOP_STARTED is 2 by declaration
        // order), so reordering SopStatusEnum changes which rows these queries match. The same
        // binding recurs in every active and event query below.
        query.setParameter("statusActive", SopStatus.SopStatusEnum.SOP_ACTIVE.ordinal());
        query.setParameter("statusStarted", SopStatus.SopStatusEnum.SOP_STARTED.ordinal());

        sops = query.getResultList();
        return sops;

    }
     private List<Sop> getActiveSops(EntityManager em, Set<String> roles) {

        List<Sop> sops = null;

        // Create named query
        Query query = em.createNamedQuery("getActiveSopsRoles");

        query.setParameter("statusActive", SopStatus.SopStatusEnum.SOP_ACTIVE.ordinal());
        query.setParameter("statusStarted", SopStatus.SopStatusEnum.SOP_STARTED.ordinal());
        // The whole role-name set is bound as one parameter; the named query defines how it is
        // matched.
        query.setParameter("roleNames", roles);
        sops = query.getResultList();
        return sops;

    }

    private List<Sop> getActiveSops(EntityManager em, String nameFilter) {

        List<Sop> sops = null;

        // Create named query
        Query query = em.createNamedQuery("getActiveSopsName");

        query.setParameter("statusActive", SopStatus.SopStatusEnum.SOP_ACTIVE.ordinal());
        query.setParameter("statusStarted", SopStatus.SopStatusEnum.SOP_STARTED.ordinal());
        query.setParameter("nameFilter", nameFilter);

        sops = query.getResultList();
        return sops;

    }

    private List<Sop> getActiveSops(EntityManager em, Set<String> roles, String nameFilter) {

        List<Sop> sops = null;

        // Create named query
        Query query = em.createNamedQuery("getActiveSopsRolesName");

        query.setParameter("statusActive", SopStatus.SopStatusEnum.SOP_ACTIVE.ordinal());
        query.setParameter("statusStarted", SopStatus.SopStatusEnum.SOP_STARTED.ordinal());
        query.setParameter("nameFilter", nameFilter);
        query.setParameter("roleNames", roles);
        sops = query.getResultList();

        return sops;

    }

    private List<Sop> getSops(EntityManager em) {

        List<Sop> sops = null;

        // Create named query
        Query query = em.createNamedQuery("getSops");

        sops = query.getResultList();
        return sops;

    }

    private List<Sop> getSops(EntityManager em, Set<String> roles) {

        List<Sop> sops = null;

        // Create named query
        Query query = em.createNamedQuery("getSopsRoles");

        query.setParameter("roleNames", roles);
        sops = query.getResultList();

        return sops;

    }

    private List<Sop> getSops(EntityManager em, int uid) {

        List<Sop> sops = null;

        // Create named query
        Query query = em.createNamedQuery("getSopsByUid");

        query.setParameter("uid", uid);

        sops = query.getResultList();

        return sops;

    }

    private List<Sop> getSops(EntityManager em, int uid, Set<String> roles) {

        List<Sop> sops = null;

        // Create named query
        Query query = em.createNamedQuery("getSopsByUidRoles");

        query.setParameter("roleNames", roles);
        query.setParameter("uid", uid);
        sops = query.getResultList();

        return sops;

    }

    private List<Sop> getSopsForSopDefinition(EntityManager em, int sopDefinitionUid) {

        List<Sop> sops = null;

        // Create named query
        Query query = em.createNamedQuery("getSopsForSopDefinition");

        query.setParameter("sopDefinitionUid", sopDefinitionUid);
        sops = query.getResultList();
        return sops;
    }

    private List<Sop> getSopsForSopDefinition(EntityManager em, int sopDefinitionUid, Set<String> roles) {

        Query query = em.createNamedQuery("getSopsForSopDefinitionRoles");
        query.setParameter("sopDefinitionUid", sopDefinitionUid);
        query.setParameter("roleNames", roles);
        List<Sop> sops = query.getResultList();
        return sops;

    }

    private List<Sop> getSopsByEvent(EntityManager em, String nameFilter, int dataSourceId, Long objectId) {

        List<Sop> sops = null;

        // Create named query
        Query query = em.createNamedQuery("getSopsByEventName");

        query.setParameter("statusActive", SopStatus.SopStatusEnum.SOP_ACTIVE.ordinal());
        query.setParameter("statusStarted", SopStatus.SopStatusEnum.SOP_STARTED.ordinal());
        query.setParameter("dataSourceId", dataSourceId);
        query.setParameter("objectId", objectId);
        query.setParameter("nameFilter", nameFilter);

        sops = query.getResultList();
        return sops;

    }

    private List<Sop> getSopsByEvent(EntityManager em, Set<String> roles, String nameFilter, int dataSourceId, Long objectId) {

        // Create named query
        Query query = em.createNamedQuery("getSopsByEventRolesName");

        query.setParameter("statusActive", SopStatus.SopStatusEnum.SOP_ACTIVE.ordinal());
        query.setParameter("statusStarted", SopStatus.SopStatusEnum.SOP_STARTED.ordinal());
        query.setParameter("nameFilter", nameFilter);
        query.setParameter("dataSourceId", dataSourceId);
        query.setParameter("objectId", objectId);
        query.setParameter("roleNames", roles);

        List<Sop> sops = query.getResultList();

        return sops;

    }

    /**
     * Returns a list of Sops which are active or started.
     *
     * @param em - The entity manager
     * @param roles - The roles of the user
     * @return The list of Sops that are active or started. This will be an
     * empty list if there are no Sops or no roles.
     */
    public List<Sop> findActiveSops(EntityManager em, Set<String> roles) throws ForbiddenException {

        final String methodName = "findMyActiveSops";

        List<Sop> sops = null;

        if (roles == null || roles.isEmpty()) {
            return new ArrayList<Sop>(); // Return an empty list.
        }

        if (!roleMan.isSopAdmin(roles)) {
            sops = getActiveSops(em, roles);
        } else {
            sops = getActiveSops(em);
        }

        updateAccessType(sops, roles, roleMan);

        return sops;

    }

    /**
     * Returns a list of Sops which are active or started and match the
     * given name filter.
     *
     * @param em The entity manager
     * @param roles The list of roleNames that the user should have access to
     * @param nameFilter The filter applied to the SOP name
     * @return The list of Sops that are active or started. This will be an
     * empty list if there are no Sops.
     */
    public List<Sop> findActiveSops(EntityManager em, Set<String> roles, String nameFilter) throws ForbiddenException {

        final String methodName = "findMyActiveSops-nameFilter";

        List<Sop> sops = null;

        // If the roleNames is null then throw an exception.
        if (roles == null || roles.isEmpty()) {
            // Unlike the two-argument overload, which returns an empty list, missing roles throw
            // here.
            throw new ForbiddenException();
        }
        if (!roleMan.isSopAdmin(roles)) {

            sops = getActiveSops(em, roles, nameFilter);

        } else {
            // The name filter is passed through as given; only findSopsByEvent rewrites its
            // filter.
            sops = getActiveSops(em, nameFilter);
        }

        updateAccessType(sops, roles, roleMan);
        return sops;

    }

    public List<Sop> findSopsByEvent(EntityManager em, Set<String> roles, String nameFilter, int dataSourceId, Long objectId) throws ForbiddenException {

        String methodName = "findSopsByEvent";

        // If the roleNames is null then throw an exception.
        if (roles == null || roles.isEmpty()) {
            throw new ForbiddenException();
        }

        List<Sop> sops = null;
        // Turns '*' into '%', the JPQL LIKE wildcard, and lowercases the result, so "Fire*"
        // becomes "fire%". nameFilter must be non-null.
        String newFilter = nameFilter.replace('*', '%');
        newFilter = newFilter.toLowerCase();

        if (!roleMan.isSopAdmin(roles)) {

            sops = getSopsByEvent(em, roles, newFilter, dataSourceId, objectId);

        } else {
            sops = getSopsByEvent(em, newFilter, dataSourceId, objectId);
        }

        updateAccessType(sops, roles, roleMan);

        return sops;



    }
}
