/*
 * Removes one RoleAccess row in a single transaction begun and ended on the caller's
 * EntityManager. On any exception it rolls back if the transaction is still active and rethrows
 * the original exception.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

import com.ibm.iss.ioc.er.sopba.jpa.entity.RoleAccess;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

/**
 * Deletes RoleAccess rows on the caller's entity manager.
 */
public class RoleAccessManager {

	public static final String COPYRIGHT = 
	    "\n\n" +
	    "Licensed Materials - Property of Example Vendor\n" +
	    "\n\n" + 
	    "(C) Copyright Example Vendor. 2011 All Rights Reserved\n" +
	    "\n" +
	    "US Government Users Restricted Rights - Use, duplication or\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with\n" +
	    "Example Vendor.\n" +
	    "\n";

	private EntityManagerFactory emf;

	public RoleAccessManager() { }

	public RoleAccessManager(EntityManagerFactory emf) {
		this.emf = emf;
	}

	public void setEntityManagerFactory(EntityManagerFactory emf) {
		this.emf = emf;
	}

	/**
	 * Uses the caller's manager and leaves it open; the roleAccess must be managed by that manager.
	 */
	public void deleteRoleAccess(EntityManager em, RoleAccess roleAccess) throws Exception {
		try {
			em.getTransaction().begin();
			// remove throws for a detached instance; that exception is caught below, the
			// transaction is rolled back and the exception is rethrown.
			em.remove(roleAccess);
			em.getTransaction().commit();
		} catch (Exception ex) {
			try {
				if (em.getTransaction().isActive()) {
					// Only an active transaction is rolled back; after a failed commit, none is
					// left.
					em.getTransaction().rollback();
				}
			} catch (Exception e) {
				throw (e);
			}
			// Rethrown unchanged, so callers see the remove or commit error itself.
			throw ex;
		}
	}
}
