/*
 * Supplies entity managers from one process-wide factory, built at class load from the
 * "ioc_er_sopba_jpa" persistence unit, and draws numbers from the sop.sop_seq database sequence. A
 * lazily created shared instance is reached through singleton(), and every instance hands out the
 * same static factory.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

import javax.persistence.ColumnResult;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.persistence.SqlResultSetMapping;

@SqlResultSetMapping(name="NextSequence", columns={@ColumnResult(name="NEXTVAL")})
public class DatabaseManager {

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

	private static EntityManagerFactory emf = Persistence.createEntityManagerFactory("ioc_er_sopba_jpa");
	private static DatabaseManager singleton = null;
	
	public DatabaseManager() {
	}
	public EntityManagerFactory getEntityManagerFactory() {
		return emf;
	}
	
	// Double-checked locking, so the shared instance is created under the class lock and later
	// calls skip the lock.
	public static DatabaseManager singleton() {
		if (singleton == null) {
			synchronized (DatabaseManager.class) {
				if (singleton == null) {
					singleton = new DatabaseManager();
				}
			}
		}
		return singleton;
	}
	
	// Opens a short-lived entity manager, runs a native query for the next sequence value, narrows
	// the Long result to int, and closes the manager whether or not the query succeeds.
	public synchronized int getNextSequence() {
		EntityManager em = this.createEntityManager();
		int result = -1;
		try {
			Query q = em.createNativeQuery("SELECT nextval FOR sop.sop_seq FROM sysibm.sysdummy1");
			Integer val = ((Long) q.getSingleResult()).intValue();
			result = val;
		}
		finally {
			if (em != null) {				
				em.close();
				em = null;
			}
		}		
		return result;

	}
	
 	public EntityManager createEntityManager() {
		return emf.createEntityManager();
	}
	
	@Override
	public void finalize() {
		// Only the shared instance closes the factory, because the factory is static and other
		// instances still hand it out.
		if (this == singleton && emf != null && emf.isOpen()) {
			emf.close();
		}
	}
	 
}
