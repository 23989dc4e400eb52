/*
 * Creates, updates, deletes and queries Reference entities through JPA. Create and update open and
 * close their own entity manager from the factory given to the constructor or setter, while delete
 * and the finders work on a manager the caller owns and leaves open. Listing applies visibility
 * rules for archived and private references, using the role manager to let reference librarians
 * see other users' private entries.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

import com.ibm.iss.ioc.er.sopba.jpa.entity.Reference;
import com.ibm.iss.ioc.er.sopba.jpa.utility.SopRoleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;

public class ReferenceManager {

	public static final String COPYRIGHT = 
	    "\n\n" +
	    "Licensed Materials - Property of IBM\n" +
	    "\n\n" + 
	    "(C) Copyright IBM Corp. 2011 All Rights Reserved\n" +
	    "\n" +
	    "US Government Users Restricted Rights - Use, duplication or\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with\n" +
	    "IBM Corp.\n" +
	    "\n";

	private EntityManagerFactory emf;
	private SopRoleManager roleMan;
	
	public ReferenceManager() { }

	public ReferenceManager(EntityManagerFactory emf, SopRoleManager roleManager) {
		this.emf = emf;
		this.roleMan = roleManager;
	}
	
	public void setEntityManagerFactory(EntityManagerFactory emf) {
		this.emf = emf;
	}
	
	/**
	 * Fails fast with a RuntimeException when no factory was supplied; each call returns a new
	 * manager that the caller must close.
	 */
	private EntityManager getEntityManager() {
		if (emf == null)
			throw new RuntimeException("The EntityManagerFactory is null.  This must be passed in to the constructor or set using the setEntityManagerFactory() method.");
		return emf.createEntityManager();
	}

	/**
	 * Persists in its own transaction; on failure an active transaction is rolled back and the
	 * original exception rethrown, and the manager is closed in every case.
	 */
	public void createReference(Reference reference) throws Exception {

		EntityManager em = null;
		try {
			em = getEntityManager();
			em.getTransaction().begin();
			em.persist(reference);
			em.getTransaction().commit();
		} catch (Exception ex) {
			try {
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
			} catch (Exception e) {
				throw (e);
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
	 * Runs in a new transaction on the caller's manager and does not close it; the reference must
	 * be managed by that manager for remove to accept it.
	 */
	public void deleteReference(EntityManager em, Reference reference) throws Exception {

		try {
			em.getTransaction().begin();
			em.remove(reference);
			em.getTransaction().commit();
		} catch (Exception ex) {
			try {
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
			} catch (Exception e) {
				throw (e);
			}
			throw ex;
		} 
	}

	public void updateReference(Reference reference) throws Exception {

		EntityManager em = null;
		try {
			em = getEntityManager();
			em.getTransaction().begin();
			// merge copies the detached state into a managed instance, and that managed instance
			// is what the commit writes.
			reference = em.merge(reference);
			em.getTransaction().commit();
        } catch (Exception ex) {
            try {
                if (em.getTransaction().isActive()) {
                    em.getTransaction().rollback();
                }
            } catch (Exception e) {
               throw (e) ;
            }
            throw ex ;
        } finally {
			if (em != null && em.isOpen()) {
				em.close();
			}
			em = null;
		}
	}
	
	/**
	 * Returns null when no row has this uid.
	 */
	public Reference findReferenceByUid(EntityManager em, int uid) {
		Reference reference = null;
		try {
			reference = em.find(Reference.class, uid);
		} catch (Exception ex) {
			throw ex;
		}
		return reference;
	}

	public Reference getNewReference() {
		Reference reference = new Reference();
		return reference;
	}

	/**
	 * Matches names case-insensitively by prefix and returns an empty list on any failure,
	 * including a null nameFilter.
	 */
	public List<Reference> findReferences(EntityManager em, String user, String nameFilter, String orderCol, boolean ascending, boolean incArchived, boolean incPrivate, Set<String> groups) {
		String methodName = "findReferences(EntityManager, String, String, String, boolean, boolean, boolean)";
		
		List<Reference> defs = null;
		try {
			if (orderCol == null || orderCol.length() == 0)
				orderCol = "name";
			StringBuffer cmd = new StringBuffer("SELECT r FROM Reference r where lower(r.name) like :namePattern");
			String namePattern = nameFilter.toLowerCase() + "%";
			boolean byAuthor = false;
			// Both archived and private wanted: librarians see everything, others see public
			// entries plus their own private ones.
			if (incArchived && incPrivate) {
				if (!roleMan.isReferenceLibrarian(groups)) {
					cmd.append(" AND (r.priv=false OR r.author=:user) ");
					byAuthor = true;
				}
			}
			else if (incArchived) {
				cmd.append(" AND r.priv=false ");
			}
			else if (incPrivate) {
				if (!roleMan.isReferenceLibrarian(groups)) {
					cmd.append(" AND r.archived=false AND (r.priv=false OR r.author=:user) ");
					byAuthor = true;
				}
				else
					cmd.append(" AND r.archived=false ");
			}
			else {
				cmd.append(" AND r.archived=false AND r.priv=false");
			}
			// The order column cannot be bound as a parameter, so only plain identifiers are accepted
			if (!orderCol.matches("[A-Za-z_][A-Za-z0-9_]*"))
				throw new IllegalArgumentException("Invalid order column: " + orderCol);
			cmd.append(" order by r." + orderCol);
			if (ascending)
				cmd.append(" ASC ");
			else
				cmd.append(" DESC ");
			Query query = em.createQuery(cmd.toString());
			query.setParameter("namePattern", namePattern);
			// user is bound only when the query text contains :user, because binding a parameter
			// the query lacks fails.
			if (byAuthor)
				query.setParameter("user", user);
			defs = query.getResultList();
		} catch (Exception ex) {
			defs = new ArrayList<Reference>();
		}
		return defs;
	}

	// Return reference items whose Description/Notes begins with "NOTIFICATION"
	public List<Reference> findNotificationReferences(EntityManager em, String user) {
	
		// On a query error the stack trace is printed and null is returned, unlike findReferences,
		// which returns an empty list.
		List<Reference> defs = null;
		try {
			StringBuffer cmd = new StringBuffer("SELECT r FROM Reference r where " + "r.archived=false AND ");
			cmd.append("r.description LIKE 'NOTIFICATION%' AND ");
			cmd.append("(r.priv=false OR r.author=:user) ");
			cmd.append(" order by r.name ASC ");

			Query query = em.createQuery(cmd.toString());
			query.setParameter("user", user);
			defs = query.getResultList();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return defs;
	}

	/**
	 * Lists every reference regardless of archive or private flags, in uid order; query errors
	 * propagate to the caller.
	 */
	public List<Reference> findAllReferences(EntityManager em) {
		List<Reference> defs = null;
		StringBuffer cmd = new StringBuffer("SELECT r FROM Reference r order by r.uid");
		Query query = em.createQuery(cmd.toString());
		defs = query.getResultList();
		return defs;
	}
}
