/*
 * Supplies default behaviour for analytics plugins on top of CoreAnalyticPlugin: a color legend
 * tab, map styles derived from that legend, a fixed minimal column set, and empty rules,
 * extensions and lifecycle hooks. The legend is stored per view through analysisViewDaoImpl under
 * the key "analysisTabLegend". Each read adds the fixed column and time-interval lists and
 * localized labels, and a view without a stored legend falls back to getDefaultLegend. State such
 * as objectMapper, analysisView, logger and the current locale, principal and tenant is inherited.
 * Deletion runs in two steps: deletePluginData copies the stored legend into the view's tabs and
 * then removes the stored rows, and deleteI18nResources reads that copy to delete each label's
 * resource.
 */
package com.ibm.ioc.analytics.plugin;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analytics.AnalyticConfig;
import com.ibm.ioc.analytics.dto.AnalyticConfigLegend;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.analytics.jdbc.AnalyticJdbcUtils;
import com.ibm.ioc.analytics.plugin.internal.CoreAnalyticPlugin;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource_1_6_0_2.DataSource;
import com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService;
import com.ibm.ioc.datasource_1_6_0_2.Extension;
import com.ibm.ioc.datasource_1_6_0_2.Rule;
import com.ibm.ioc.datasource_1_6_0_2.Style;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.string.StringUtils;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONArtifact;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJBException;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.ser.CustomSerializerFactory;
import org.codehaus.jackson.type.TypeReference;

/**
 * <p> A base implementation for an IOC Analysis Plugin which provides default
 * implementations. </p> 
 *
 */

public abstract class AnalyticBasePlugin extends CoreAnalyticPlugin {
    
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014"
			+ "  All Rights Reserved\n\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.\n\n";

	// -------------------------------------------------------------------
	// Static Attribute(s)
	// -------------------------------------------------------------------
	/** The name of this owner class has which will be used when logging messages from the methods of this class */
	private static final String CLASSNAME = AnalyticBasePlugin.class.getName();

	// -------------------------------------------------------------------
	// Instance Attribute(s)
	// -------------------------------------------------------------------
	/**
	 * Reference to the ResourceDataService which is used to convert expressions of localized resources
	 * to localized descriptions based on current principal and locale.
	 * @see ResourceDataService
	 */
	private ResourceDataService resourceDs = ResourceDataService.singleton();
	private JSONArtifact analysisTabLegend;

	// -------------------------------------------------------------------
	// Constructor(s)
	// -------------------------------------------------------------------
	/**
	 * constructor for class
	 */
	public AnalyticBasePlugin() {
		// NON_NULL inclusion drops null properties when legends are serialized, and a new
		// CustomSerializerFactory replaces the mapper's serializer factory. The DAO set here
		// serves every legend read, write and delete below.
		objectMapper.getSerializationConfig().setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);;
		CustomSerializerFactory sf = new CustomSerializerFactory();
		objectMapper.setSerializerFactory(sf);
		analysisViewDaoImpl = new AnalyticJdbcUtils();
	}
	
	// -------------------------------------------------------------------
	// Instance Method(s)
	// -------------------------------------------------------------------	
	@Override
	public JSONArtifact getDefaultViewConfigurationTab(AnalyticConfig view, String tab, ULocale ulocale, Principal principal, String tenantId) throws InternalServerErrorException {
			
		// Only the "analysisTabLegend" tab has a default; any other tab name yields null.
		JSONArtifact result = null;
		if ("analysisTabLegend".equals(tab)) {
			JSONObject resultObject = new JSONObject();
			List<AnalyticConfigLegend> legendList = getDefaultLegend(ulocale, principal, tenantId);
			try{
				// The legend list is serialized with Jackson and reparsed with the com.ibm.json
				// parser so it can sit inside a JSONObject; any failure becomes an
				// InternalServerErrorException.
				resultObject.put("colorList", JSONArray.parse(objectMapper.writeValueAsString(legendList)));
			} catch (Exception e) {
				throw new InternalServerErrorException(e);	
			}
			// Columns, time intervals and opacities are fixed arrays from the methods below and
			// are not derived from the legend.
			resultObject.put("columns", getLegendColumns());
			resultObject.put("supportedTimeIntervals", getLegendTimeIntervals());
			resultObject.put("opacityList", getLegendOpacity());
			result = resultObject;
		}
		
		return result;
	}
	
	public JSONArtifact getAnalysisTabLegend() throws InternalServerErrorException {
		if (logger.isTraceEnabled()) {
			logger.traceEntry(CLASSNAME, "getAnalysisTabLegend");
		}
		
		JSONArtifact result = null;
		try{
			// Reads the stored legend for the current analysis view; when nothing is stored, the
			// result stays null and is returned as null.
			result = analysisViewDaoImpl.getConfigData(analysisView.getId(), "analysisTabLegend");
		} catch (Exception e) {
			throw new InternalServerErrorException(e);
		}
		// Columns and intervals are added on every read instead of coming from storage, and each
		// color entry gets an i18nLabel resolved from its label with the plugin's current locale,
		// principal and tenant.
		if (result != null) {
			((JSONObject)result).put("columns", getLegendColumns());
			((JSONObject)result).put("supportedTimeIntervals", getLegendTimeIntervals());
			JSONArray colorList = (JSONArray)((JSONObject)result).get("colorList");
			for(Object colorObject: colorList) {
				JSONObject colorEntry = (JSONObject)colorObject;
				String i18nLabel = resourceDs.localize(this.ulocale, this.principal, this.tenantId, (String)colorEntry.get("label"));
				colorEntry.put("i18nLabel", i18nLabel);
			}
		}

		if (logger.isTraceEnabled()) {
			logger.traceExit(CLASSNAME, "getAnalysisTabLegend", result);
		}
	
		return result;
	}
	
	public void setAnalysisTabLegend(JSONArtifact data) throws InternalServerErrorException {
		if (logger.isTraceEnabled()) {
			logger.traceEntry(CLASSNAME, "setAnalysisTabLegend", new Object[]{data});
		}
				
		try {
			// Saves the given JSON under the current view's id and the legend key; any DAO failure
			// is wrapped in InternalServerErrorException.
			analysisViewDaoImpl.saveConfigData(analysisView.getId(), "analysisTabLegend", data);
		} catch (Exception e) {
			throw new InternalServerErrorException(e);
		}

		if (logger.isTraceEnabled()) {
			logger.traceExit(CLASSNAME, "setAnalysisTabLegend");
		}
	}
	
	/**
	 * The base plugin offers no opacity choices, so this always returns an empty array.
	 */
	public JSONArray getLegendOpacity() {
		JSONArray opacityList = new JSONArray();
		
		try {
			opacityList = JSONArray.parse("[]");
		} catch (IOException e1) {
		}	
		
		return opacityList;
	}
	
	/**
	 * @see com.ibm.ioc.analytics.plugin.AnalyticPlugin#getLegendColumns()
	 */	
	@Override
	public JSONArray getLegendColumns () {
		JSONArray legendColumns = new JSONArray();
		
		try{
			// Fixed legend table headers in display order: Name, EndValue, Alert, Color.
			legendColumns = JSONArray.parse("['Name','EndValue','Alert','Color']");
		} catch (IOException e) {
			//will never happen
		}	
		
		return legendColumns;
	}
	
	/**
	 * @see com.ibm.ioc.analytics.plugin.AnalyticPlugin#getLegendTimeIntervals()
	 */	
	@Override
	public JSONArray getLegendTimeIntervals() {
		JSONArray timeIntervals = new JSONArray();
		
		try {
			// Fixed choices for the legend's time interval, starting with None.
			timeIntervals = JSONArray.parse("['None','Weekly','Monthly','Quarterly','Yearly']");
		} catch (IOException e1) {
			//will never happen
		}
		return timeIntervals;
	}
	
	@Override
	public void deletePluginData() throws InternalServerErrorException {
		// get the current legend item, if any
		JSONObject result = null;
		
		try{				
			// The stored legend, if any, is placed in the view's tabs before deletion, so
			// deleteI18nResources can still find the legend labels after the stored rows are gone.
			result = (JSONObject)analysisViewDaoImpl.getConfigData(analysisView.getId(), "analysisTabLegend");
			if (result != null) {
				analysisView.setTabs(result);
			}
		} catch (Exception e) {
			throw new InternalServerErrorException(e);
		}
		
		// Delete legend entries from the database
		try {
			analysisViewDaoImpl.getConfigData(analysisView.getId(), "analysisTabLegend");
			// Removes the view's config data by its integer id, narrowed from the wrapper with
			// intValue.
			analysisViewDaoImpl.deleteConfigData(analysisView.getId().intValue());
		} catch (Exception e) {
			throw new InternalServerErrorException(e);
		}
	}
	
	@Override
	protected void deleteI18nResources(Principal principal, ULocale ulocale, String tenantId) {
		// The parent's resources are deleted first; this method then handles the legend labels.
		super.deleteI18nResources(principal, ulocale, tenantId);

		JSONObject analysisTabLegend = analysisView.getTabs();
		// Expects the tabs to be the legend object placed there by deletePluginData; its
		// "colorList" array is converted to legend DTOs through objectMapper.
		List<AnalyticConfigLegend> legends = (List<AnalyticConfigLegend>) objectMapper.convertValue(((JSONArray)analysisTabLegend.get("colorList")), new TypeReference<List<AnalyticConfigLegend>>() {});
		JSONObject obj = null;
		for (AnalyticConfigLegend legend: legends) {
			try {
				// Each legend label is parsed as a JSON object with group and key. A label that
				// does not parse or fails to delete is printed and skipped, so the remaining
				// labels are still processed.
				obj = com.ibm.ioc.json.JSONUtils.parse(legend.getLabel());
				if (obj != null) {
					this.resourceDs.delete(ulocale, principal, tenantId, (String)obj.get("group"), (String)obj.get("key"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected List<Style> getDatasourceStyles(ULocale locale, Principal principal, String tenantId, AnalyticConfig analyticConfig) {
		// The first style covers the whole datasource: black outline, light gray fill, weight 2,
		// opacity 0.3.
		Style style = new Style();
		style.name = "_base_";
		style.type = Style.Type.COLOR;
		style.line = "#000000";
		style.value = "#d3d3d3";
		style.weight = 2;
		style.opacity = 0.3;
		style.scope = Style.Scope.DATASOURCE;
		List<Style> styles = new ArrayList<Style>();
		styles.add(style);

		try {
			// Uses the legend stored in the view's tabs when there is one; otherwise the default
			// legend tab is built, and defaultValues records that labels are taken from their
			// default text instead of being localized.
			JSONObject analysisTabLegendJsonObject = (JSONObject) analyticConfig.getTabs().get("analysisTabLegend");
			boolean defaultValues = false;
			if (analysisTabLegendJsonObject == null) {
				defaultValues = true;
				analysisTabLegendJsonObject = (JSONObject) this.getDefaultViewConfigurationTab(analyticConfig, "analysisTabLegend", locale, principal, tenantId);
			}

			if (analysisTabLegendJsonObject != null) {
				JSONArray colorList = (JSONArray) analysisTabLegendJsonObject.get("colorList");
				for (Object colorObject: colorList) {
					JSONObject colorEntry = (JSONObject) colorObject;
					style = new Style();

					String i18Label = "";
					if (defaultValues) {
						i18Label = (String)colorEntry.get("label");
						// Default labels are read as comma-separated locale:text pairs; for
						// example "en:High,default:High risk" yields "High risk". If no part
						// contains "default", the whole label string becomes the name.
						String[] i18Locales = i18Label.split(",");
						for (int i=0; i< i18Locales.length; i++) {
							if (i18Locales[i].contains("default")) {
								i18Label = i18Locales[i].split(":")[1];
								break;
							}
						}
					} else {
						// A stored legend instead resolves each label through the resource service
						// for the caller's locale.
						i18Label = resourceDs.localize(locale, principal, tenantId, (String)colorEntry.get("label"));
					}
					
					// Each legend color becomes one property-scope style whose outline and fill
					// are both the entry's color, keeping the raw label next to the resolved name.
					style.name = i18Label;
					style.label = (String)colorEntry.get("label");
					style.type= Style.Type.COLOR;
					style.weight = 2;
					style.line = (String)colorEntry.get("color");
					style.value = (String)colorEntry.get("color");
					style.opacity = 0.3;
					style.scope = Style.Scope.PROPERTY;
					styles.add(style);
				}

			} else {
				return styles;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return styles;
		}

		return styles;
	}

	@Override
	protected List<Rule> getDatasourceRules(ULocale locale, Principal principal, String tenantId, AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		// There are no rules by default; a subclass supplies them by overriding this method.
		List<Rule> rules = new ArrayList<Rule>();

		return rules;
	}

	@Override
	protected String getDatasourceIcon(ULocale locale, Principal principal, String tenantId, AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		// Fixed icon file name for the datasource.
		return "311.png";
	}

	/**
	 * Six minimal columns: start, end and last-update timestamps, the time-zone offset as an
	 * integer, the name as VARCHAR 128 and the location as a shape stored in VARCHAR 256. Their
	 * labels come from the "DataSource" resource group.
	 */
	protected List<Column> getMinimalDatasourceColumns(ULocale locale, Principal principal, String tenantId, AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		List<Column> columns = new ArrayList<Column>();

		columns.add(generateColumn(DataSourceDataService.MinimalProperties.START_DATE_TIME.toString(), Column.Category.MINIMAL, Column.Format.TIMESTAMP, getI18NFormattedString("DataSource", "startDateTimeLabel"), "TIMESTAMP", Column.Type.TIMESTAMP, null, false));
		columns.add(generateColumn(DataSourceDataService.MinimalProperties.END_DATE_TIME.toString(), Column.Category.MINIMAL, Column.Format.TIMESTAMP, getI18NFormattedString("DataSource", "endDateTimeLabel"), 	"TIMESTAMP", Column.Type.TIMESTAMP, null, false));
		columns.add(generateColumn(DataSourceDataService.MinimalProperties.LAST_UPDATE_DATE_TIME.toString(), Column.Category.MINIMAL, Column.Format.TIMESTAMP, getI18NFormattedString("DataSource", "lastUpdateDateTimeLabel"), "TIMESTAMP", Column.Type.TIMESTAMP, null, false));
		columns.add(generateColumn(DataSourceDataService.MinimalProperties.TIMEZONE_OFFSET.toString(), Column.Category.MINIMAL, Column.Format.INTEGER, getI18NFormattedString("DataSource", "timeZoneOffsetLabel"), "INTEGER", Column.Type.INTEGER, null, false));
		columns.add(generateColumn(DataSourceDataService.MinimalProperties.NAME.toString(), Column.Category.MINIMAL, Column.Format.STRING, getI18NFormattedString("DataSource", "nameLabel"), "VARCHAR", Column.Type.VARCHAR, "128", false));
		columns.add(generateColumn(DataSourceDataService.MinimalProperties.LOCATION.toString(), Column.Category.MINIMAL, Column.Format.SHAPE, getI18NFormattedString("DataSource", "locationLabel"), "VARCHAR", Column.Type.VARCHAR,  "256", false));

		return columns;
	}

	@Override
	protected List<Column> getDatasourceColumns(ULocale locale, Principal principal, String tenantId, AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		List<Column> columns = new ArrayList<Column>();
		// Returns a new list holding only the minimal columns; overriding plugins add their own
		// columns to it.
		columns.addAll(getMinimalDatasourceColumns(locale, principal, tenantId, analyticConfig));

		return columns;
	}

	@Override
	protected ArrayList<Extension> getDataSourceExtensions(ULocale locale, Principal principal, String tenantId, AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		return new ArrayList<Extension>();
	}

	@Override
	protected DataSource.Geometry getDataSourceGeometry(ULocale locale, Principal principal, String tenantId, AnalyticConfig analyticConfig) throws BadRequestException, ForbiddenException, InternalServerErrorException {
		return DataSource.Geometry.ALL;
	}

	/**
	 * Builds a read-only, non-id column whose hint and source name are both sourceName;
	 * targetNames holds sourceName only when StringUtils.isDefined accepts it, and is empty
	 * otherwise.
	 */
	public Column generateColumn(String sourceName, Column.Category category, Column.Format format, String i18nLabel, String sourceType, Column.Type type, String length, boolean hidden) {
		final String methodName = "generateColumn";
		final boolean isTraceEnabled = this.logger.isTraceEnabled();
		if (isTraceEnabled) this.logger.traceEntry(this, methodName);

		List<String> targetNames = new ArrayList<String>();
		if (StringUtils.isDefined(sourceName)) targetNames.add(sourceName);
		Column col = new Column();
		col.category = category;
		col.format = format;
		col.isId = false;
		if (i18nLabel != null) {
			col.label = i18nLabel;
		} else {
			// Without a label, a group/key-style JSON label is generated with a new UUID as the
			// group; the quoted braces are literal text in MessageFormat.
			col.label = MessageFormat.format("'{'\"group\":\"{0}\",\"key\":\"{1}\"'}'", new Object[]{com.ibm.ioc.uuid.UUID.createUUID()});
		}
		// Length is kept only when StringUtils.isDefined accepts it; the timestamp and integer
		// columns pass null and store null.
		col.length = StringUtils.isDefined(length) ? length : null;
		col.hint = sourceName;
		col.sourceName = sourceName;
		col.sourceType = sourceType;
		col.targetNames = targetNames;
		col.type = type;
		col.updatable = false;
		col.hidden = hidden;

		if (isTraceEnabled) this.logger.traceExit(this, methodName, col);
		return col;
	}

	/**
	 * This hook and the save, cleanup and precheck hooks below do nothing here, so a plugin that
	 * needs any of them must override each one.
	 */
	@Override
	public void save() throws InternalServerErrorException {
	}

	@Override
	public void cleanUpFailedExecution(int viewId,AreaReference area, Principal principal,
			ULocale ulocale, String tenantId) {
		
	}

	@Override
	public void deleteNonCMTDataInSaveView() throws InternalServerErrorException {
		
	};  
	
	@Override
	public void savePrecheck() throws EJBException{
		
	};
	
	@Override
	public void deletePrecheck() throws EJBException{
		
	};
}
