/*
 * Declares what an analytics plugin provides: running the analysis for an area, prechecks and
 * actions around saving and deleting, default legend data with its fixed column and time-interval
 * lists, and access to a work manager and to the database as a javax.sql DataSource.
 * AnalyticBasePlugin supplies defaults for the legend methods and empty lifecycle hooks.
 */
package com.ibm.ioc.analytics.plugin;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.dto.AnalyticConfigLegend;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.json.java.JSONArray;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.security.Principal;
import java.util.List;

import javax.ejb.EJBException;
import javax.sql.DataSource;

/**
 * <p> Contract for an analytics plugin: execution, save and delete lifecycle,
 * and legend configuration. </p> 
 *
 */

public interface AnalyticPlugin {
    
	String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014"
			+ "  All Rights Reserved\n\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.\n\n";

	// -------------------------------------------------------------------
	// Instance Method(s)
	// -------------------------------------------------------------------
	/**
	 * <p> Execute the View Plugin Implementation. </p> 
	 * @throws InternalServerErrorException 
	 */
	public void execute(AreaReference area,String fullLifeCycleEnabled,Principal principal, ULocale ulocale, String tenantId) throws InternalServerErrorException, BadRequestException, ForbiddenException, NotFoundException;
	
	/**
	 * EJBException is unchecked, so implementations can throw it from the precheck methods without
	 * callers having to declare or catch it.
	 */
	public void savePrecheck() throws EJBException;

	public void save() throws InternalServerErrorException;
	
	public void deletePrecheck() throws EJBException;

	public void deletePluginData() throws InternalServerErrorException;

	public List<AnalyticConfigLegend> getDefaultLegend(ULocale ulocale, Principal principal, String tenantId);
	

	
	public JSONArray getLegendColumns();
	
	public JSONArray getLegendTimeIntervals();

	public WorkManager getViewWorkManager();
	
	public DataSource getIOCDBDataSource();
	
	/**
	 * Receives the view id as a plain int together with the area and caller context;
	 * AnalyticBasePlugin leaves it empty.
	 */
	public void cleanUpFailedExecution(int viewId, AreaReference area, Principal principal, ULocale ulocale, String tenantId);

	public void deleteNonCMTDataInSaveView() throws InternalServerErrorException;
}
