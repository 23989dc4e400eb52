package com.ibm.ioc.filter;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.logger.FilterLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.string.StringUtils;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Access the {@link DataSource} objects defined for the user
 * 
 */
public class DataSourceDataService extends DataServiceImpl {
	public static final String COPYRIGHT = "\n\nLicensed Materials - " +
	"Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All " +
	"Rights Reserved\n\nUS Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"Example Corp.\n\n";
	private static final ISSLogger logger = FilterLogger.singleton();
	private static final Class<DataSourceDataService> thisClass = DataSourceDataService.class;
	/**
	 * volatile so the double-checked lock in singleton publishes a fully built instance.
	 */
	private static volatile DataSourceDataService singleton;
	
	// A connector to the DB
	private DataSourceJdbcUtils jdbc = null;
	private PanelJdbcUtils panelJdbc = null;
	private com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService dataSourceDs = null;
	
	/**
	 * @see {@link DataSourceDataService#singleton()}
	 */
	private DataSourceDataService() {
		// Collaborators are resolved once here and shared through the singleton.
		jdbc = DataSourceJdbcUtils.getSingleton();
		panelJdbc = PanelJdbcUtils.getInstance();
		dataSourceDs = com.ibm.ioc.datasource_1_6_0_2
				.DataSourceDataService.singleton();
	}
	
	/**
	 * Get the singleton instance for this class.
	 * 
	 * @return the instance to use 
	 */
	public static DataSourceDataService singleton() {
		final String methodName = "singleton";

		try {
			logger.traceEntry(thisClass, methodName);

			if (singleton == null) {
				synchronized (DataSourceDataService.class) {
					if (singleton == null) {
						singleton = new DataSourceDataService();
					}// end if singleton was still null inside the mutex
				}// end mutex
			}// end if singleton was null

			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}// end finally
	}

	@Override
	public List<IData> get(final ULocale locale, final Principal principal,
			final String tenantId) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {
		// Returns every data source the principal can retrieve, with labels and panel color filled
		// in. Database failures, the panel color lookup's included, surface as
		// InternalServerErrorException. Data sources that fail the per-item lookup are dropped from
		// the list.
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();

		try {

			logger.traceEntry(this, methodName);

			if (isTraceEnabled)
				logger.trace(this, methodName, "locale=" + locale);
			if (isTraceEnabled)
				logger.trace(this, methodName, "principal=" + principal);
			if (isTraceEnabled)
				logger.trace(this, methodName, "tenantId=" + tenantId);

			// query the DB
			final List<DataSource> dataSources = validateDataSources(locale,
					principal, tenantId, jdbc.getAll());

			final List<IData> result = new ArrayList<IData>(dataSources);

			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + result);

			return result;
		} catch (SQLException e) {

			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {

			logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Remove any data sources from the specified list which cannot be
	 * retrieved for the user
	 * 
	 * @param locale The user locale
	 * @param principal The principal
	 * @param tenantId The tenant id
	 * @param dataSources The list to filter
	 * @return The list
	 */
	private List<DataSource> validateDataSources(final ULocale locale,
			final Principal principal, final String tenantId,
			final List<DataSource> dataSources) throws SQLException {
		final String methodName = "validateDataSources";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		
		try {
			
			logger.traceEntry(this, methodName);
			
			if (isTraceEnabled)
				logger.trace(this, methodName,
						"validating data sources " + dataSources);
			
			// The cache lives for one call and is keyed by panel id, so data sources on the same
			// panel cost one color lookup. A null color is looked up again each time, because get
			// cannot tell it apart from a miss.
			final Map<Integer, String> colorCache = new HashMap<Integer, String>();
			final List<DataSource> result = new ArrayList<DataSource>();
			
			for (final DataSource ds : dataSources) {
				try {
					
					// throws an exception if the data source cannot be
					// retrieved
					final com.ibm.ioc.datasource_1_6_0_2.DataSource dataSource = (com.ibm.ioc.datasource_1_6_0_2.DataSource) dataSourceDs
							.get(locale, principal, tenantId, ds.dataSourceId.intValue());
					// The fields are written onto ds itself, the same object placed in the result.
					// i18nLabel is escaped before it is stored.
					ds.label = dataSource.label;
					ds.i18nLabel = StringUtils.escapeXSSCharacters(dataSource.i18nLabel);
					ds.serverSideRendering = dataSource.serverRendering;
					
					String color = colorCache.get(ds.panelId);
					if (color == null) {
						
						// get the panel that contains this data source and its
						// color
						color = panelJdbc.getColorByPanelId(ds.panelId);
						colorCache.put(ds.panelId, color);
					}//end if not cached
					
					ds.color = color;
					result.add(ds);
				} catch (SQLException e) {
					// A database error of the color lookup fails the whole list.
					throw e;
				} catch (Exception e) {
					// Any other exception drops this data source instead of failing the whole list.
					logger.trace(this, methodName,
							"removing data source " + ds);
				}//end try catch for nulls etc
			}//end for each data source
			

			if (isTraceEnabled)
				logger.trace(this, methodName, "result=" + result);
			return result;
		} finally {
			logger.traceExit(this, methodName);
		}
	}
}//end public class
