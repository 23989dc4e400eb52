/*
 * Serves SOP definition lookups for the REST layer from a lazily created singleton. Each public
 * query gets the shared DatabaseManager, opens its own EntityManager and builds a
 * SopDefinitionManager from the manager's factory and the role sets from
 * SopRestUtil.getSopRoleManager. It then runs one or more finder calls filtered by the caller's
 * groups or roles and closes the EntityManager in a finally block. Any exception is logged and
 * rethrown as a SopRestException with HTTP 500 and a fixed message key, so callers see a single
 * error type. The list query also adds a formatted version date and an instance count to each
 * result.
 */
package com.ibm.ioc.sop;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SopbaLogger;
import com.ibm.iss.ioc.er.sopba.jpa.entity.SopDefinition;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.DatabaseManager;
import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.SopDefinitionManager;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.servlet.http.HttpServletResponse;

public class SopDefinitionDataService {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /** The logger */
    private static final ISSLogger logger = SopbaLogger.singleton();
    /** This class - for logger */
    private static final Class<SopDefinitionDataService> thisClass = SopDefinitionDataService.class;

    /** this singleton */
    private static volatile SopDefinitionDataService singleton;
    
    /**
     * Private, so instances come only from singleton().
     */
    private SopDefinitionDataService()
    {
    }
    
    /**
     * Get the singleton instance of this class
     * 
     * @return singleton.
     */
    public static SopDefinitionDataService singleton()
    {
        String methodName = "singleton";
        try
        {
            logger.traceEntry(thisClass, methodName);
            // Double-checked locking: the unlocked null test skips the lock once the instance
            // exists, and the second test inside the lock stops two threads that both saw null
            // from each creating an instance; the field is volatile so other threads see the
            // published reference fully constructed.
            if (singleton == null)
            {
                synchronized (SopDefinitionDataService.class)
                {
                    if (singleton == null)
                    {
                        singleton = new SopDefinitionDataService();
                    }
                }
            }
            return singleton;
        }
        finally
        {
            logger.traceExit(thisClass, methodName);
        }
    }
    
    /**
     * Returns approved definitions visible to the given groups, with no name filter, by delegating
     * to the two-argument form.
     */
    public List<SopDefinition> getSopDefinitions(Set<String>groups) {
        return getSopDefinitions(null, groups);
    }
    
    /**
     * Passes includeDraftItems false and a null locale list, so only approved definitions come
     * back and formatDate uses its default-locale formatters.
     */
    public List<SopDefinition> getSopDefinitions(String filterName, Set<String>groups) {
        return getSopDefinitions(filterName, false, false, groups, null);
    }
    
    public List<SopDefinition> getSopDefinitions(String filterName, boolean includeDraftItems, boolean includeAllVersions, Set<String>groups, List<Locale> acceptableLanguages) {
        String methodName = "getSopDefinitions";
        logger.traceEntry(thisClass, methodName);
        List<SopDefinition> sopds = null;
        DatabaseManager dm = null;
        EntityManager em = null;
        try {
            // Create a SopDefinition manager to look up the definitions
            dm = DatabaseManager.singleton();
            em = dm.createEntityManager();
            SopDefinitionManager sopdman = new SopDefinitionManager(dm.getEntityManagerFactory(), SopRestUtil.getSopRoleManager());
            // A null or empty filterName both mean no name filter. With a name, drafts select
            // findAllSopDefinitions(em, groups, filterName) and no drafts select
            // findApprovedSopDefinitions with the name; without a name, the same two finders are
            // called without the name argument.
            if (filterName != null && filterName.length() > 0) {
                if (includeDraftItems) {
                    sopds = sopdman.findAllSopDefinitions(em, groups, filterName);
                } else {
                    sopds = sopdman.findApprovedSopDefinitions(em, groups, filterName);
                }    
            } else {
                if (includeDraftItems) {
                    sopds = sopdman.findAllSopDefinitions(em, groups);
                } else {
                    sopds = sopdman.findApprovedSopDefinitions(em, groups);
                }
            }
            
            // Each definition gets its version time formatted with tzoffset 0, so it is rendered
            // in UTC, plus an instance count from a separate query on the same EntityManager; n
            // definitions cost n count queries.
            for (SopDefinition sopd : sopds) {
                sopd.setFormattedVersion(SopRestUtil.formatDate(sopd.getVersion().getTime(), acceptableLanguages, 0));
                // add instance count to each
                long count = sopdman.getInstanceCount(em, sopd.getUid());
                sopd.setInstanceCount(count);
            }
            
            return sopds;
            
        } catch (Exception e) {
            logger.exception(this, methodName, e);
            throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "CIYRS0024E");
        } finally
        {
            // Runs on both the success and the failure path, so the EntityManager opened above is
            // closed either way; the isOpen check avoids closing one that is already closed.
            if (em != null && em.isOpen())
            {
                em.close();
            }
            em = null;
            logger.traceExit(this, methodName);
            
        }
    }
    
    /**
     * Looks up a single definition by uid, restricted by the given roles, and returns the finder's
     * result after the EntityManager is closed.
     */
    public SopDefinition getSopDefintionByUid(Set<String>roles, int uid) {
        String methodName = "getLatestApprovedSopDefinition";
        DatabaseManager dm = null;
        EntityManager em = null;
        SopDefinition sopd = null;
        try {
            logger.traceEntry(this, methodName);
            dm = DatabaseManager.singleton();
            SopDefinitionManager sopdman = new SopDefinitionManager(dm.getEntityManagerFactory(), SopRestUtil.getSopRoleManager());
            em = dm.createEntityManager();
            sopd = sopdman.findSopDefinitionByUid(em, roles, uid);
            
        } catch (Exception e) {
            logger.exception(this, methodName, e);
            throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "CIYRS0024E");
        } finally
        {
            if (em != null && em.isOpen())
            {
                em.close();
            }
            em = null;
            logger.traceExit(this, methodName);
            
        }
        return sopd;
    }
    
    /**
     * Resolves the definition for uid first, then returns the latest approved definition that has
     * the same versionUid.
     */
    public SopDefinition getLatestApprovedSopDefinitionByUid(Set<String>roles, int uid) {
        String methodName = "getLatestApprovedSopDefinition";
        DatabaseManager dm = null;
        EntityManager em = null;
        SopDefinition sopd = null;
        try {
            logger.traceEntry(this, methodName);
            dm = DatabaseManager.singleton();
            SopDefinitionManager sopdman = new SopDefinitionManager(dm.getEntityManagerFactory(), SopRestUtil.getSopRoleManager());
            em = dm.createEntityManager();
           // This call opens and closes its own EntityManager; the one opened above serves only
           // the second lookup. If the first lookup returns null, getVersionUid throws and the
           // catch turns that into the same 500 error.
           SopDefinition def = getSopDefintionByUid(roles, uid);
            sopd = sopdman.findLatestApprovedSopDefinitionByVersionUid(em, roles, def.getVersionUid());
            
        } catch (Exception e) {
            logger.exception(this, methodName, e);
            throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "CIYRS0024E");
        } finally
        {
            if (em != null && em.isOpen())
            {
                em.close();
            }
            em = null;
            logger.traceExit(this, methodName);
            
        }
        return sopd;
    }
    
    /**
     * Like the method above, but starts from a known versionUid and so skips the first lookup.
     */
    public SopDefinition getLatestApprovedSopDefinitionByVersionUid(Set<String>roles, int versionUid) {
        String methodName = "getLatestApprovedSopDefinition";
        DatabaseManager dm = null;
        EntityManager em = null;
        SopDefinition sopd = null;
        try {
            logger.traceEntry(this, methodName);
            dm = DatabaseManager.singleton();
            SopDefinitionManager sopdman = new SopDefinitionManager(dm.getEntityManagerFactory(), SopRestUtil.getSopRoleManager());
            em = dm.createEntityManager();
            sopd = sopdman.findLatestApprovedSopDefinitionByVersionUid(em, roles, versionUid);
            
        } catch (Exception e) {
            logger.exception(this, methodName, e);
            throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "CIYRS0024E");
        } finally
        {
            if (em != null && em.isOpen())
            {
                em.close();
            }
            em = null;
            logger.traceExit(this, methodName);
            
        }
        return sopd;
    }
   
   
}
