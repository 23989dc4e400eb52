/*
 * Removes one ActivityProperty inside a transaction that it begins and ends on an EntityManager
 * the caller supplies, rolling back and rethrowing on failure. The factory passed to the
 * constructor or setter is stored, but the delete goes only through the manager passed to it.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

import com.ibm.iss.ioc.er.sopba.jpa.entity.ActivityProperty;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

/**
 * Deletes ActivityProperty rows on the caller's entity manager.
 */
public class ActivityPropertyManager {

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

	public ActivityPropertyManager() { }

	public ActivityPropertyManager(EntityManagerFactory emf) {
		this.emf = emf;
	}

	public void setEntityManagerFactory(EntityManagerFactory emf) {
		this.emf = emf;
	}

	/**
	 * Uses the caller's manager and leaves it open; the activityProperty must be managed by that manager.
	 */
	public void deleteActivityProperty(EntityManager em, ActivityProperty activityProperty) throws Exception {
		try {
			// begin throws if this manager already has an active transaction, so callers must not
			// wrap this call in a transaction of their own.
			em.getTransaction().begin();
			em.remove(activityProperty);
			em.getTransaction().commit();
		} catch (Exception ex) {
			try {
				// Skipped when commit itself failed, since a failed commit leaves no active
				// transaction to roll back.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
			} catch (Exception e) {
				// If rollback fails, that error propagates in place of the original one.
				throw (e);
			}
			throw ex;
		}
	}
}
