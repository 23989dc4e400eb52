/*
 * Serves hotspot requests: for an analysis view it decides whether clusters must be recomputed,
 * gathers features from each of the view's data sources, clusters them and adds localized display
 * properties to each cluster. get drives the flow: it loads the view, then either runs
 * computeClusters (which builds a request per source with getParsedFeaturesRequest, calls the
 * clustering engine, then updateFeatureProperties) or returns a collection with no features. The
 * query's criteria list is shared state: putLastUpdatedDateTimeCriterion and
 * addCriterionToGetAllExistingItems rewrite it in place, and the presence of the not-deleted
 * criterion marks an initial request. One instance is shared through singleton().
 */
package com.ibm.ioc.hotspots;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analysisview.AnalysisView;
import com.ibm.ioc.analysisview.AnalysisViewDataService;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.datasource.DataSourceDataService;
import com.ibm.ioc.filter.Holiday;
import com.ibm.ioc.filter.Range;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.logger.HotspotsLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.stat.dto.geojson.Feature;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.dto.geojson.HotspotsFeatureCollection;
import com.ibm.ioc.stat.querybuilder.OnlyOnWhereClause;
import com.ibm.ioc.stat.service.MapFeaturesDataService;
import com.ibm.ioc.stat.service.request.FeaturesRequest;
import com.ibm.ioc.string.StringUtils;

import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class HotspotsDataService extends DataServiceImpl{ 
	
	/**
	 * A copyright statement to embed in source code or other artifacts.
	 */
	public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"Licensed Materials - Property of Sample Vendor\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"5725-D69\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"(C) Copyright Sample Vendor Inc. 2011, 2014  All Rights Reserved\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n" + //$NON-NLS-1$
			"\n"; //$NON-NLS-1$
	
	

	/**
	 * Used as the source class in the static trace calls of singleton(), where no instance exists
	 * yet.
	 */
	private static final Class<HotspotsDataService> thisClass = HotspotsDataService.class;
	private static final ISSLogger logger = HotspotsLogger.singleton();
	/**
	 * Self instance (singleton)
	 */
	private static volatile HotspotsDataService singleton;

	/**
	 * Set once by the constructor from the other services' singletons and not reassigned anywhere
	 * in this class.
	 */
	private AnalysisViewDataService analysisViewDS = null;
	private DataSourceDataService dataService = null;
	private ResourceDataService resourceDs = null;
	
	/**
	 * Resource group passed to the distance unit, cluster name and radius localize calls.
	 */
	private final static String HOT_SPOT_i18N_GROUP = "HotSpot";
	/**
	 * Appended by addCriterionToGetAllExistingItems; isInitialRequest treats its exact presence in
	 * the criteria list as the sign of an initial request.
	 */
	private final static String NOT_DELETED="deleteflag=0";
	/**
	 * Property name used in timestamp criteria, e.g. timestamp 1000 becomes the criterion
	 * "LastUpdateDateTime>1000".
	 */
	private final static  String LAST_UPDATED_DATE_TIME="LastUpdateDateTime";
	
	/**
	 * Create an instance of HotspotsDataService.
	 */
	private HotspotsDataService(){
		this.analysisViewDS = AnalysisViewDataService.singleton();
		this.dataService = DataSourceDataService.singleton();
		this.resourceDs = ResourceDataService.singleton();

	}

	/**
	 * Access singleton instance.
	 * 
	 * @return Singleton.
	 */
	public static HotspotsDataService singleton() {
		final String methodName = "singleton";
		try {
			logger.traceEntry(thisClass, methodName);
			// Double-checked locking: the volatile field makes a fully built instance visible to
			// threads that skip the lock, and the inner check stops a second construction when two
			// threads race past the outer one.
			if (singleton == null) {
				synchronized (HotspotsDataService.class) {
					if (singleton == null) {
						singleton = new HotspotsDataService();
					}
				}
			}
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

	/**
	 * @param criteria
	 * @param timeStamp
	 */
	public void putLastUpdatedDateTimeCriterion(List<String> criteria, long timeStamp) {

		// Only entries whose whole text equals the name, ignoring case, are removed before one
		// timestamp-bounded criterion is appended, so the list must support remove and add.
		for (Iterator<String> it = criteria.iterator(); it.hasNext();) {
			if (it.next().equalsIgnoreCase(LAST_UPDATED_DATE_TIME))			
				it.remove();
		}
		criteria.add(LAST_UPDATED_DATE_TIME + '>' + timeStamp);
	}

	/**
	 * @param criteria
	 */
	public void addCriterionToGetAllExistingItems(List<String> criteria) {
 
		for (Iterator<String> it = criteria.iterator(); it.hasNext();) {			
			// Matching is by upper-cased substring, so any comparison on the column such as
			// "lastupdatedatetime>1000" is dropped; each call appends another "deleteflag=0".
			if (it.next().toUpperCase().contains(LAST_UPDATED_DATE_TIME.toUpperCase()))			
				it.remove();
		}
		criteria.add(NOT_DELETED);
	}

	/* (non-Javadoc)
	 * @see com.ibm.ioc.rest.DataServiceImpl#get(com.ibm.icu.util.ULocale, java.security.Principal, java.lang.String, com.ibm.ioc.rest.IData)
	 */
	@Override
	public List<IData> get(ULocale locale, Principal principal, String tenantId,IData query) throws BadRequestException, InternalServerErrorException, ForbiddenException {
		// The cast runs before the try, so a query of another type fails with ClassCastException
		// rather than a mapped error.
		final HotspotsQuery hotspotQuery=(HotspotsQuery)query;
		final String methodName = "get";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "locale=" + locale);
				logger.trace(this, methodName, "principal=" + principal);
				logger.trace(this, methodName, "tenantId=" + tenantId);
				logger.trace(this, methodName, "query=" + query);
			}		
				final AnalysisView analysisView = (AnalysisView) analysisViewDS.get(locale, principal, tenantId, hotspotQuery.analysisId);
				List<Feature> clusters= new ArrayList<Feature>() ;
				final HotspotsFeatureCollection hotspotsFeatureCollection =new HotspotsFeatureCollection();
		
				// Short-circuit order: on an initial request the per-source check is skipped and
				// clusters are always recomputed; otherwise they are recomputed only when some
				// data source returns features for the current criteria.
				if (isInitialRequest(hotspotQuery)|| isClusterComputationRequired(locale,principal,tenantId,hotspotQuery,analysisView)){
					clusters=computeClusters(analysisView,locale,principal,tenantId,hotspotQuery);
					hotspotsFeatureCollection.setFullUpdate(true);
				}
				// Stamped after any computation; when nothing was recomputed the collection
				// carries an empty feature list and fullUpdate is left unset.
				hotspotsFeatureCollection.setLastUpdateDate(new Date().getTime());
				// Pseudo-random id from 0 to 49999.
				hotspotsFeatureCollection.setId((int)(Math.random()*50000));
				hotspotsFeatureCollection.features=clusters;
				return Collections.singletonList((IData)hotspotsFeatureCollection);
		}catch(NotFoundException ex){
			// A NotFoundException, such as a missing analysis view, becomes a server error; its
			// stack trace is copied over, but it is not attached as the cause.
			final InternalServerErrorException isee =  new InternalServerErrorException("Error retrieving analysisView for analysisId:"+hotspotQuery.analysisId);
			isee.setStackTrace(ex.getStackTrace());
			throw isee;			
 		} finally {
			logger.traceExit(this, methodName);
		}		
	}

	private boolean isClusterComputationRequired(ULocale locale,
			Principal principal, String tenantId, HotspotsQuery hotspotQuery,
			AnalysisView analysisView) throws BadRequestException, InternalServerErrorException {
		boolean isUpdateToDatasourceFeatureCollections=false;
		FeatureCollection fs=null;
		// Returns true at the first data source with non-empty features for the current criteria,
		// and false when the view lists no sources or all come back empty.
		for (Integer dsId :analysisView.getAnalysisDatasources()) {
			FeaturesRequest req = getParsedFeaturesRequest(locale, hotspotQuery, dsId);
			fs = (FeatureCollection) MapFeaturesDataService.singleton().get(locale,principal,tenantId,req).get(0);
			if (fs!=null && fs.features !=null && !fs.features.isEmpty()){
				isUpdateToDatasourceFeatureCollections=true;
				break;
			}
		}
		return isUpdateToDatasourceFeatureCollections;
	}

	private List<Feature> computeClusters(AnalysisView analysisView, ULocale locale,Principal principal, String tenantId, HotspotsQuery hotspotQuery) throws InternalServerErrorException, BadRequestException, ForbiddenException{
		final String methodName = "computeClusters";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Map<String, Object> map=null;
		ClusteringEngine clusteringEngine =new ClusteringEngine();
		ArrayList<DataSource> dataSources= new ArrayList<DataSource>();
		Map<Integer, List<Feature>> featuresByDataSourceId= new HashMap<Integer, List<Feature>>();
		boolean gotProps =false;
		boolean emptyFeatures =true;
		// Forbidden sources are skipped silently and missing ones with a trace; only sources that
		// load are handed to the clustering engine.
		for (Integer dsId :analysisView.getAnalysisDatasources()) {
			DataSource dataSource=null;
			try {
				dataSource = (DataSource)dataService.get(locale, principal, tenantId, dsId.intValue());
			} catch (ForbiddenException e) {
				continue;
			} catch (NotFoundException e) {
				if (isTraceEnabled){
					logger.trace(this, methodName, " Unable to find dataSourceId:"+dsId+" skipping");					
				}
				continue;
			}
			dataSources.add(dataSource);
			// Rewrites the shared criteria before each fetch so every source is queried for all
			// non-deleted items regardless of timestamp; the rewrite stays in the query after this
			// method returns.
			addCriterionToGetAllExistingItems(hotspotQuery.criteria);
			FeaturesRequest req = getParsedFeaturesRequest(locale, hotspotQuery, dsId);
			FeatureCollection fs=null;
			fs = (FeatureCollection) MapFeaturesDataService.singleton().get(locale,principal,tenantId,req).get(0);
			if (fs!=null && fs.features !=null && !fs.features.isEmpty()){
				if (isTraceEnabled){
					logger.trace(this, methodName, " retrieved fetures size:"+fs.features.size()+ " for dsId:"+dsId);					
				}
				featuresByDataSourceId.put(dsId,fs.features);
				if (!gotProps){
					// keep the properties of the first feature that has a start date
					for (Feature feature: fs.features){
						// map is overwritten for each scanned feature, so if no feature in this
						// source has a StartDateTime it keeps the last feature's properties, and a
						// later source may replace them.
						map =  feature.getProperties();
						if ((map!=null)&&(map.get("StartDateTime")!=null)){
							gotProps=true;
							break;
						}
					}
				}
				emptyFeatures=false;
			}else{
				if (isTraceEnabled){
					logger.trace(this, methodName, " no features retrieved for dsId:"+dsId+ " fs:"+fs);					
				}
				
			}
		}
		List<Feature> clusters= new ArrayList<Feature>() ;
		// The engine runs only if at least one source returned features; otherwise an empty list
		// reaches updateFeatureProperties, which then does nothing.
		if (!emptyFeatures){
			clusters = clusteringEngine.computeClusters(analysisView,featuresByDataSourceId,dataSources,locale,hotspotQuery.timeZone) ;
		}
		updateFeatureProperties(locale,principal,tenantId,hotspotQuery,map,analysisView,clusters);
		return clusters;
	}
	
	private void updateFeatureProperties(ULocale locale,
			Principal principal, String tenantId,HotspotsQuery hotspotRequest,
			Map<String, Object> map, AnalysisView analysisView,
			List<Feature> clusters) throws BadRequestException,
			ForbiddenException, InternalServerErrorException {
		// Nothing is added when there are no clusters or no sample properties map; TimeZoneOffset
		// is copied from that single sample feature to every cluster.
		if (!clusters.isEmpty() &&  map!=null ){
			for (Feature feature:clusters){
				final Map<String, Object> m = feature.getProperties();
				m.put("TimeZoneOffset", map.get("TimeZoneOffset"));
				// Comes from the query, not from the sources the cluster was built from.
				m.put("DatasourceId",(hotspotRequest.datasourceId));
				String localizedString  = resourceDs.localize(locale, principal, tenantId, HOT_SPOT_i18N_GROUP, analysisView.getDisplayDistanceUnit().name(), analysisView.getDisplayDistanceUnit().name());
				m.put("I18nSpatialDistanceUnits",localizedString);
				m.put("AnalysisTypeName",analysisView.getI18nName());
				m.put("AnalysisViewType",(analysisView.getAnalysisViewType()));
				final Integer clusterId = (Integer)m.get("ObjectId");
				if (clusterId!=null){
					// Clusters with an ObjectId get a name from the "clusterNameWithId" key, with
					// fallback text such as "Traffic 7" for view "Traffic" and id 7; the others
					// get the bare view name.
					localizedString = resourceDs.localize(locale, principal, tenantId, HOT_SPOT_i18N_GROUP, "clusterNameWithId", analysisView.getI18nName()+" "+clusterId,analysisView.getI18nName(),clusterId);
					m.put("Name",localizedString);
				}else{
					m.put("Name",analysisView.getI18nName());
				}
				final Object radiusValue =(m.get("Radius"));
				// The formatting key is derived from the display unit, e.g. a unit constant MILES
				// gives key "NUMBER_MILES", with the cluster's Radius as argument.
				localizedString = resourceDs.localize(locale, principal, tenantId, HOT_SPOT_i18N_GROUP, "NUMBER_"+analysisView.getDisplayDistanceUnit().name(),"NUMBER_"+analysisView.getDisplayDistanceUnit().name(),radiusValue) ;
		        m.put("I18nSpatialDistance",localizedString);
		        final String scoreLabel="{\"key\":\"previewCardHotspotScore_label\",\"group\":\"HotSpot\"}";
		        m.put("ScoreLabel",scoreLabel);
		        localizedString = resourceDs.localize(locale, principal, tenantId, scoreLabel) ;
		        m.put("I18nScoreLabel",localizedString);
		        final String radiusLabel="{\"key\":\"previewCardHotspotRadius_label\",\"group\":\"HotSpot\"}";
		        m.put("RadiusLabel",radiusLabel);
		        localizedString = resourceDs.localize(locale, principal, tenantId, radiusLabel) ;
		        m.put("I18nRadiusLabel",localizedString);
		        feature.setProperties(m);
			}
		}	
		
	}

	private boolean isInitialRequest(HotspotsQuery hotspotRequest) {		
		// Exact element match: "deleteflag=0" written with different spacing or case does not
		// count.
		return hotspotRequest.criteria.contains(NOT_DELETED);
	}

	private FeaturesRequest getParsedFeaturesRequest(ULocale locale,HotspotsQuery hotspotRequest, Integer dsId) throws BadRequestException {
		// Built fresh for each data source from the query's fields; only the data source id
		// differs between calls.
		FeaturesRequest req = new FeaturesRequest(dsId.intValue(), 
				hotspotRequest.boundaries, hotspotRequest.buffer, hotspotRequest.criteria, locale, hotspotRequest.timeZone,hotspotRequest.namedAreaType,hotspotRequest.namedAreas);
		
		// If onlyOn cannot be parsed, the request is not sent and a BadRequestException is thrown.
		try {
			parseOnlyOn(req,hotspotRequest.onlyOn, locale, hotspotRequest.timeZone);
		} catch (Exception e) {
			// an unparsable onlyOn filter fails the request
			throw new BadRequestException("Unable to parse onlyOn filter: " + hotspotRequest.onlyOn, e);
		}
		return req;
	}
	private void parseOnlyOn(FeaturesRequest req,String onlyOn, ULocale uLocale, TimeZone tz) throws JsonParseException, JsonMappingException, IOException {
		final String methodName = "parseOnlyOn";
		try {
			logger.traceEntry(this, methodName);
			// When onlyOn is not defined according to StringUtils, no custom where-clause is
			// added.
			if (StringUtils.isDefined(onlyOn)) {
				ObjectMapper mapper = new ObjectMapper(); 
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// The type is chosen by a plain substring test on the raw JSON text: any
				// occurrence of "range" selects Range, and everything else is read as a Holiday;
				// unknown properties are ignored either way.
				if (onlyOn.contains("range")) {
					Range range = mapper.readValue(onlyOn, Range.class);
					req.customBuilders.add(new OnlyOnWhereClause(range, uLocale.toLocale(), tz));
				} else {
					Holiday hol = mapper.readValue(onlyOn, Holiday.class);
					req.customBuilders.add(new OnlyOnWhereClause(hol, uLocale.toLocale(), tz));
				}
			}
		} finally {
			logger.traceExit(this, methodName);
		}
	}
	
}
