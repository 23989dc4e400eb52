package com.ibm.ioc.analytics.plugin.internal;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.AnalyticConfig;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.json.java.JSONArtifact;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.util.List;

/**
 * AnalyticsWorkManager and AnalyticsWorker drive this interface. executeView runs on a worker
 * thread, and anything it throws is recorded as FAILED. stopViewExecution may be called from
 * another thread while executeView is still running. cleanUpFailedExecution is called only after
 * the status has already been set to FAILED.
 */
public interface RemoteAnalyticPlugin {

	public static final String COPYRIGHT = "\n\n"
		+ "Licensed Materials - Property of Sample Vendor\n\n5725-D69\n\n"
		+ "(C) Copyright Sample Vendor Inc. 2011, 2014  All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - Use, duplication "
		+ "or disclosure restricted by GSA ADP Schedule Contract with "
		+ "Sample Vendor Inc.\n\n";

	public AnalyticConfig saveAnalyticConfig(ULocale ulocale, Principal principal, String tenantId, AnalyticConfig analysisView);

	public AnalyticConfig getAnalyticConfig(ULocale ulocale, Principal principal, String tenantId, int viewId,
		boolean includeDetails) throws InternalServerErrorException;

	public JSONArtifact getAnalyticConfigTab(ULocale ulocale, Principal principal, String tenantId, int viewId,
		String tabName) throws InternalServerErrorException;

	/**
	 * A null or empty list makes the scheduler run the view once, for a single area (-1, -1).
	 */
	public List<AreaReference> getAreaReference(ULocale ulocale, Principal principal, String tenantId, int viewId) throws InternalServerErrorException;

	/**
	 * Returns nothing, so failures can only be reported through the declared exceptions.
	 */
	public void startAnalytic(ULocale ulocale, Principal principal, String tenantId, int viewId) throws InternalServerErrorException, BadRequestException, ForbiddenException;

	/**
	 * Delete the view from data cache, data source definition and also remove any pending analysis
	 * results
	 * 
	 * @param analysisView
	 * @throws InternalServerErrorException
	 */
	public void deleteView(AnalyticConfig analysisView, Principal principal, ULocale ulocale, String tenantId) throws InternalServerErrorException;

	/**
	 * Get the execution results for the named area or the entire view when area == null
	 * 
	 * @param analysisView
	 * @param area
	 * @throws InternalServerErrorException
	 */
	public JSONObject getViewExecutionResults(AnalyticConfig analysisView, AreaReference area, Principal principal, ULocale ulocale, String tenantId) throws InternalServerErrorException;

	/**
	 * Stop any external calls that might be in progress while executing a view
	 * 
	 * @param analysisView
	 */
	public void stopViewExecution(AnalyticConfig analysisView, AreaReference area, Principal principal, ULocale ulocale, String tenantId);

	/**
	 * Execute the analysis view and save any errors or results
	 * 
	 * @param analysisView
	 * @throws InternalServerErrorException
	 */
	public void executeView(AnalyticConfig analysisView, AreaReference area, String coordinates,
		Principal principal, ULocale ulocale, String tenantId) throws InternalServerErrorException;

	/**
	 * Clean up any locally cached data
	 * 
	 * @param viewId
	 * @param area
	 */
	public void cleanUpFailedExecution(int viewId, AreaReference area, Principal principal, ULocale ulocale, String tenantId);

	/**
	 * Create the remote data source
	 * 
	 * @param ulocale
	 * @param principal
	 * @param tenantId
	 * @param analysisView
	 * @throws NotFoundException 
	 * @throws InternalServerErrorException 
	 * @throws ForbiddenException 
	 * @throws BadRequestException 
	 */
	public int createAnalyticDataSource(ULocale ulocale, Principal principal, String tenantId, AnalyticConfig analysisView) 
		throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException;

	/**
	 * Update the remote data source
	 * 
	 * @param ulocale
	 * @param principal
	 * @param tenantId
	 * @param analysisView
	 * @throws ConflictException 
	 * @throws NotFoundException 
	 * @throws InternalServerErrorException 
	 * @throws ForbiddenException 
	 * @throws BadRequestException 
	 */
	public int updateAnalyticDataSource(ULocale ulocale, Principal principal, String tenantId, AnalyticConfig analysisView) 
		throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException, ConflictException;

}
