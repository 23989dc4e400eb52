/*
 * Turns a request parameter map into comma-split arrays and lists for a map rendering, then loads
 * the data sources that rendering needs. The constructor reads only the map. The caller must then
 * set dataResultSets, and may replace dataSourceIds, before calling loadDataSources. That method
 * pairs each id with the result set at the same index and generates that result set's schema.
 * Entries at equal indexes of the parallel lists describe one layer.
 */
package com.ibm.ioc.stat.rendering;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.datasource.DataSourceDataService;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.ServerSideRenderingProcessingLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.stat.toolkit.datasource.DatasourceInfoProvider;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Map;

public class GetMapRequest {

	private static Class<GetMapRequest> thisClass = GetMapRequest.class;
	private static final ISSLogger logger = ServerSideRenderingProcessingLogger
			.singleton();

	/**
	 * Holds four null entries when bbox is absent, so a missing bbox still fails later when the
	 * entries are parsed as numbers.
	 */
	private String[] BBox = new String[4];

	private String[] layers;

	private String[] styles;

	private String format;

	private String width;

	private String height;

	private String SRS;

	private String[] filters;

	private String contextPath;

	/**
	 * Index i here matches index i of dataSourceIds, dataSources and defaultColours.
	 */
	private ArrayList<DataResultSet> dataResultSets;

	private ArrayList<Integer> dataSourceIds;

	private ArrayList<DataSource> dataSources;

	private ArrayList<String> defaultColours;

	public String[] getFilters() {
		return filters;
	}

	public String[] getBBox() {
		return BBox;
	}

	public String[] getLayers() {
		return layers;
	}

	public String[] getStyles() {
		return styles;
	}

	public String getFormat() {
		return format;
	}

	public String getWidth() {
		return width;
	}

	public String getHeight() {
		return height;
	}

	public String getSRS() {
		return SRS;
	}

	public String getContextPath() {
		return contextPath;
	}

	public ArrayList<DataResultSet> getDataResultSets() {
		return dataResultSets;
	}

	public DataResultSet getDataResultSet(int i) {
		return dataResultSets.get(i);
	}

	public ArrayList<Integer> getDataSourceIds() {
		return dataSourceIds;
	}

	public ArrayList<DataSource> getDataSources() {
		return dataSources;
	}

	public ArrayList<String> getDefaultColours() {
		return defaultColours;
	}

	/**
	 * Values are cast to String, so a non-string parameter value throws ClassCastException. Absent
	 * layers, styles and filters stay null.
	 */
	public GetMapRequest(Map param, String contextPath) {

		String methodName = "GetMapRequest";

		logger.traceEntry(thisClass, methodName);

		String bboxStr = (String) param.get("bbox");

		// Only the outer string is trimmed: 1, 2 splits into 1 and a 2 with a leading space.
		if (bboxStr != null)
			this.BBox = bboxStr.trim().split(",");

		String layersStr = (String) param.get("layers");

		if (layersStr != null)
			this.layers = layersStr.trim().split(",");

		String stylesStr = (String) param.get("styles");

		if (stylesStr != null)
			this.styles = stylesStr.trim().split(",");

		String filterStr = (String) param.get("filters");

		if (filterStr != null)
			this.filters = filterStr.trim().split(",");

		String dataSourceIdString = (String) param.get("dataSourceIdString");

		if (dataSourceIdString != null) {
			String[] dataSourceIdStringArray = dataSourceIdString.trim().split(
					",");

			dataSourceIds = new ArrayList<Integer>();

			// Integer.parseInt rejects spaces, so 3,7 gives [3, 7] but 3, 7 throws
			// NumberFormatException out of the constructor.
			for (int i = 0; i < dataSourceIdStringArray.length; ++i) {
				dataSourceIds
						.add(Integer.parseInt(dataSourceIdStringArray[i]));
			}
		}

		String defaultColoursString = (String) param.get("defaultColoursString");

		// Unlike dataSourceIds, this list always exists, empty when the parameter is absent.
		defaultColours = new ArrayList<String>();

		if (defaultColoursString != null) {
			String[] defaultColoursStringArray = defaultColoursString.trim()
					.split(",");

			for (int i = 0; i < defaultColoursStringArray.length; ++i) {
				defaultColours.add(defaultColoursStringArray[i]);
			}
		}

		// srs, height, width and format are kept as raw strings, possibly null; MapRenderer parses
		// them.
		this.SRS = (String) param.get("srs");

		this.height = (String) param.get("height");

		this.width = (String) param.get("width");

		this.contextPath = contextPath;

		this.format = (String) param.get("format");

		logger.traceExit(thisClass, methodName);
	}

	/**
	 * Needs dataSourceIds and dataResultSets set, with at least as many result sets as ids, or
	 * get(i) throws IndexOutOfBoundsException.
	 */
	public void loadDataSources(ULocale locale, Principal principal,
			String tenantId) throws Exception {

		String methodName = "loadDataSources";

		logger.traceEntry(thisClass, methodName);

		dataSources = new ArrayList<DataSource>();

		for (int i = 0; i < dataSourceIds.size(); ++i) {
			DataSource ds = null;

			// The four REST lookup exceptions are only logged; the null data source is still added
			// and passed to generateSchema.
			try {
				ds = (DataSource) DataSourceDataService
						.singleton()
						.get(locale, principal, tenantId,
								(int) dataSourceIds.get(i));
			} catch (BadRequestException e) {
				logger.exception(thisClass, methodName, e);
			} catch (ForbiddenException e) {
				logger.exception(thisClass, methodName, e);
			} catch (InternalServerErrorException e) {
				logger.exception(thisClass, methodName, e);
			} catch (NotFoundException e) {
				logger.exception(thisClass, methodName, e);
			}

			dataSources.add(ds);
			dataResultSets.get(i).generateSchema(ds);
		}

		// A second DataSource per id is appended from DatasourceInfoProvider, so ids [3, 7] leave
		// four entries. Indexes 0 and 1 hold the DataSourceDataService results, which MapRenderer
		// reads by layer index.
		for (Integer dataSourceId : dataSourceIds) {

			DataSource ds = DatasourceInfoProvider.singleton().getDatasource(
					locale, principal, tenantId, dataSourceId);

			dataSources.add(ds);

		}

		logger.traceExit(thisClass, methodName);
	}

	public void setDataResultSets(ArrayList<DataResultSet> dataResultSets) {
		this.dataResultSets = dataResultSets;
	}

	public void setDataSourceIds(ArrayList<Integer> dataSourceIds) {
		this.dataSourceIds = dataSourceIds;
	}

}
