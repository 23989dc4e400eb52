/*
 * Groups point features from several data sources into density-based spatial clusters, scores each
 * cluster and returns the clusters with non-zero scores as circular polygon features.
 * computeClusters drives the whole path. populateClusterPointsList turns usable point features
 * into ClusterPoint objects, and findClusters and DBScan sort them by latitude and grow clusters
 * through getFreeNeighbours and expandCluster. convertClustersToClustersDetails then gathers
 * members and date ranges, the analysis type picks a scoring method, clusters scoring zero are
 * dropped and renumbered, and convertClustersDetailsToFeatures builds the output. The scan depends
 * on the visited flags and latitude indexes held on each Point, and correlation scoring depends on
 * the inRelation flag held on each ClusterPoint.
 */
package com.ibm.ioc.hotspots;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.analysisview.AnalysisView;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.logger.HotspotsLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.stat.dto.DateTime;
import com.ibm.ioc.stat.dto.geojson.Feature;
import com.ibm.ioc.stat.dto.geometry.Geometry;
import com.ibm.ioc.stat.dto.geometry.Polygon;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ClusteringEngine {
    public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * Orders points by ascending latitude; DBScan sorts with it so that getFreeNeighbours can
     * limit its search to a latitude band around each point.
     */
    public class LatitudeComparator
            implements Comparator<Point> {
        public int compare(Point p1, Point p2) {
            return Double.compare(p1.getMapPoint().getLatitude(), p2.getMapPoint().getLatitude());
        }
    }

    /**
     * One logger instance is shared by every engine; most costly trace messages are built only
     * after isTraceEnabled returns true.
     */
    private static final ISSLogger logger = HotspotsLogger.singleton();

    /**
     * Lower bound on the radius passed to Utils.drawCircleFromCentrePoint, so a tight cluster
     * still gets a visible ring: a computed radius of 12.5 is drawn as 30.
     */
    private static final float MINIMUM_CLUSTER_DISPLAY_RADIUS = 30.0F;

    /**
     * Returns null when dataSources or featuresByDataSourceId is null or empty, or when
     * findClusters yields null; otherwise it returns a list that may be empty. analysisView must
     * not be null, because its distance and minimum-point settings are read unconditionally.
     */
    public List<Feature> computeClusters(AnalysisView analysisView,
            Map<Integer, List<Feature>> featuresByDataSourceId, List<DataSource> dataSources, 
            ULocale locale, TimeZone timeZone) throws InternalServerErrorException {
        String methodName = "computeClusters";
        boolean isTraceEnabled = logger.isTraceEnabled();
        logger.traceEntry(this, methodName);

        if ((dataSources == null) || (0 == dataSources.size())) {
            if (isTraceEnabled) {
                logger.trace(this, methodName, "Error no dataSources!");
            }
            return null;
        }

        if ((featuresByDataSourceId == null) || (0 == featuresByDataSourceId.size())) {
            if (isTraceEnabled) {
                logger.trace(this, methodName, "Error no dataSrcFeatures!");
            }
            return null;
        }

        // Lets populateClusterPointsList label each point with its source's i18nLabel; when two
        // sources share an id, the later one in the list wins.
        HashMap<Integer, DataSource> dataSourcesByDataSourceId = new HashMap<Integer, DataSource>();
        for (DataSource ds : dataSources) {
            dataSourcesByDataSourceId.put(ds.getId(), ds);
        }

        if (isTraceEnabled) {
            logger.trace(this, methodName, "args analysisView:" + analysisView + " ds size:"
                    + dataSources.size() + " features size:" + featuresByDataSourceId.size());
        }

        ArrayList<ClusterPoint> clusterPoints = new ArrayList<ClusterPoint>();

        // The returned total counts every feature in each non-empty list, including features later
        // skipped for missing dates or non-point geometry, so distance scores are shares of that
        // larger total.
        int totalNrFeatures = populateClusterPointsList(featuresByDataSourceId,
                dataSourcesByDataSourceId, clusterPoints, timeZone);

        double spatialDistanceInMeters = analysisView.getSpatialDistance();
        int minPointsForClustering = analysisView.getMinPointsForClustering();
        // Values below 2 fall back to 4: a configured 0 or 1 becomes 4, while 2 is kept.
        if (minPointsForClustering < 2) {
            minPointsForClustering = 4;
        }
        if (isTraceEnabled) {
            logger.trace(this, methodName, " calling clustering algorithm! - clusterPoints size;"
                    + clusterPoints.size() + " for dist:" + spatialDistanceInMeters + " minPointsForClustering:"
                    + minPointsForClustering);
        }

        // The array holds ClusterPoint objects typed as MapPoint; later stages cast cluster
        // members back to ClusterPoint, so nothing else may be put in this list.
        List<Cluster> clusters = findClusters(
                (MapPoint[]) clusterPoints.toArray(new ClusterPoint[clusterPoints.size()]),
                spatialDistanceInMeters, minPointsForClustering);

        if (clusters == null) {
            if (isTraceEnabled) {
                logger.trace(this, methodName, " cluster size returned was null!");
            }
            return null;
        }
        if (isTraceEnabled) {
            logger.trace(this, methodName, " findClusters size returned:" + clusters.size()
                    + " for total features size:" + totalNrFeatures);
        }
        
        List<ClusterDetails> clustersDetails = convertClustersToClustersDetails(clusters);
        
        // Scores must be set before the filter below, which keeps only clusters whose score is
        // non-zero.
        calculateAndSetClusterScoresBasedOnAnalysisType(analysisView, totalNrFeatures,
                dataSources, clustersDetails);
        
        // Surviving clusters are renumbered 1..n, so output ObjectIds have no gaps.
        clustersDetails = filterClustersWithPositiveScore(clustersDetails);
        
        logger.traceExit(this, methodName);
        
        return convertClustersDetailsToFeatures(clustersDetails, spatialDistanceInMeters, 
                locale, timeZone);
    }

    /**
     * BY_DATASOURCE and BY_DATASOURCE_AND_TIME share one correlation method, which reads the type
     * again in isInRelation to choose its test. For any other type no score, centre or furthest
     * point is set here.
     */
    protected void calculateAndSetClusterScoresBasedOnAnalysisType(AnalysisView analysisView,
            int totalNrFeatures, List<DataSource> dataSources, List<ClusterDetails> clustersDetails)
            throws InternalServerErrorException {
        String methodName = "setClusterScoresBasedOnAnalysisType";

        logger.traceEntry(this, methodName);

        if (analysisView.getAnalysisViewType() == AnalysisView.AnalysisType.BY_DISTANCE) {
            calculateAbsoluteClusterScoresForAnalysisByDistance(totalNrFeatures, dataSources, 
                    clustersDetails);
        } else if (analysisView.getAnalysisViewType() == AnalysisView.AnalysisType.BY_DATASOURCE) {
            calculateAbsoluteClusterScoresForAnalysisByCorrelation(analysisView, dataSources, 
                    clustersDetails);
        } else if (analysisView.getAnalysisViewType() == AnalysisView.AnalysisType.BY_DATASOURCE_AND_TIME) {
            calculateAbsoluteClusterScoresForAnalysisByCorrelation(analysisView, dataSources, 
                    clustersDetails);
        }

        logger.traceExit(this, methodName);
    }

    /**
     * Fills in the centre, furthest point and per-source counts in the same way as the absolute
     * version, then delegates scoring to setClusterScores, which applies the same percentage
     * formula.
     */
    protected void calculateRelativeClusterScoresForAnalysisByDistance(int totalNrFeatures, 
            List<DataSource> dataSources, List<ClusterDetails> clustersDetails) {
        String methodName = "calculateRelativeClusterScoresForAnalysisByDistance";
        logger.traceEntry(this, methodName);
        for (ClusterDetails clustersDetail : clustersDetails) 
        {
            // Replaces the centre from convertClustersToClustersDetails with one computed from the
            // members. calculateFurthestPoint measures from this centre, so it must run
            // afterwards.
            clustersDetail.setLocationCenter(Utils.calculateCenterLocationBetweenPoints(clustersDetail
                    .getPoints()));
            clustersDetail.setFurthestPoint(calculateFurthestPoint(clustersDetail));
            Map<String, Integer> numberOfPointsForEachDataSource = getDataSourcesWithNumberOfClusterPoints(
                    clustersDetail.getPoints(), dataSources);
            clustersDetail.setNumberOfPointsForEachDataSource(numberOfPointsForEachDataSource);
        }

        setClusterScores(clustersDetails, totalNrFeatures);
        logger.traceExit(this, methodName);
    }

    protected void calculateAbsoluteClusterScoresForAnalysisByDistance(int totalNrFeatures, 
            List<DataSource> dataSources, List<ClusterDetails> clustersDetails) {
        
        String methodName = "calculateAbsoluteClusterScoresForAnalysisByDistance";
        logger.traceEntry(this, methodName);
        
        // Each cluster gets a member-based centre, a furthest point and per-source counts before
        // scoring.
        for (ClusterDetails clustersDetail : clustersDetails) {
            clustersDetail
                    .setLocationCenter(Utils.calculateCenterLocationBetweenPoints(clustersDetail
                            .getPoints()));
            clustersDetail.setFurthestPoint(calculateFurthestPoint(clustersDetail));

            Map<String, Integer> numberOfPointsForEachDataSource = getDataSourcesWithNumberOfClusterPoints(
                    clustersDetail.getPoints(), dataSources);
            clustersDetail.setNumberOfPointsForEachDataSource(numberOfPointsForEachDataSource);

            if ((clustersDetail.getPoints() == null) || (0 >= clustersDetail.getPoints().size())) {
                clustersDetail.setScore(0);
            } else {
                // The score is the cluster's percentage share of all features: 12 members out of
                // 48 features gives 25.0.
                clustersDetail.setScore((clustersDetail.getPoints().size() / (float) totalNrFeatures) * 100.0F);
            }

        }
        logger.traceExit(this, methodName);
    }
  
    /**
     * Scores each cluster by the share of its points that fall in at least one chain holding one
     * point from every data source, where all points of the chain relate pairwise. For example, 4
     * related points out of 10 gives 40.0. When any points are related, the centre is recomputed
     * from those points only.
     */
    private void calculateAbsoluteClusterScoresForAnalysisByCorrelation(AnalysisView analysisView, 
            List<DataSource> dataSources, List<ClusterDetails> clustersDetails) {
        String methodName = "calculateAbsoluteClusterScoresForAnalysisByCorrelation";
        logger.traceEntry(this, methodName);
        for (ClusterDetails clusterDetail : clustersDetails) {
            //Get the total number of points in the current cluster
            int totalNumberofPointsInCluster = clusterDetail.getPoints().size();
            int numberOfPointsInRelationInCluster = 0;

            if (totalNumberofPointsInCluster > 0) {
                // Builds one list per source label and clears every point's inRelation flag, so
                // flags from an earlier cluster or call are not counted.
                HashMap<String, List<ClusterPoint>> clusterPointsForEachDataSource = 
                        createMapOfClusterPointsForEachDataSource(clusterDetail.getPoints(), dataSources);

                // Starts the recursion at iteration 1 with an empty ordered map. That map is
                // filled with source lists until it holds all of them, and then the relation check
                // runs.
                correlateClusterPoints(clusterPointsForEachDataSource, dataSources, 
                        analysisView, 1, new LinkedHashMap<String, List<ClusterPoint>>());
                
                // Gathers every flagged point across all source lists; a point belonging to
                // several chains is still added only once, since the flag is a single boolean.
                List<ClusterPoint> clusterPointsInRelations = getClusterPointsOfClusterInRelation(
                        clusterPointsForEachDataSource);
                
                numberOfPointsInRelationInCluster = clusterPointsInRelations.size();

                if (!clusterPointsInRelations.isEmpty())
                {
                    clusterDetail.setLocationCenter(Utils.
                            calculateCenterLocationBetweenPoints(clusterPointsInRelations));
                    clusterDetail.setFurthestPoint(calculateFurthestPoint(clusterDetail));

                    Map<String,Integer> numberOfPointsForEachDataSource = getDataSourcesWithNumberOfClusterPoints(
                            clusterDetail.getPoints(), dataSources);
                    clusterDetail.setNumberOfPointsForEachDataSource(numberOfPointsForEachDataSource);
                }

            } else {
                clusterDetail.setScore(0);
            }
            // Related-point count divided by cluster size, as a percentage: 3 related out of 6
            // points gives 50.0.
            clusterDetail.setScore(
                    ((float)numberOfPointsInRelationInCluster / (float)totalNumberofPointsInCluster) 
                            * 100);
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Enumerates orderings of data sources 1..n-1 in tempMap, after source 0 is placed first. Each
     * time tempMap holds all sources, it calls checkRelationsBetweenClusterPoints, which walks
     * sources in dataSources order. The map's size and the dataSources list must line up by index
     * and label. With a single data source the loop never runs, so no point is flagged and that
     * cluster scores 0.
     */
    protected void correlateClusterPoints(Map<String, List<ClusterPoint>> clusterPointsForEachDataSource, 
            List<DataSource> dataSources, AnalysisView analysisView, int currentIteration, 
            Map<String, List<ClusterPoint>> tempMap)
    {
        String methodName = "correlateClusterPoints";

        boolean isTraceEnabled = logger.isTraceEnabled();
        logger.traceEntry(this, methodName);

        // Iteration 1 only seeds source 0; every later iteration tries each source not yet placed.
        if (currentIteration!=1) {
            // The loop bound is the map size while indexes read dataSources, so both must have the
            // same length; with two sources, only index 1 is tried.
            for (int i=1; i<clusterPointsForEachDataSource.size(); i++) {
                String currentDataSourceName = dataSources.get(i).i18nLabel;
                if (!tempMap.keySet().contains(currentDataSourceName)) {
                    // Adds the source, recurses or runs the check, then removes it again. This
                    // backtracking lets the next index try a different ordering with the same
                    // tempMap.
                    tempMap.put(currentDataSourceName, 
                            clusterPointsForEachDataSource.get(currentDataSourceName));
                    //Recurse till we iterate through the size of the  List<DataSource>
                    //in the clusterpoints data structure
                    if (currentIteration < clusterPointsForEachDataSource.size()) {
                        //Increase current iteration by 1 for the next recursion   
                        currentIteration++;
                        correlateClusterPoints(clusterPointsForEachDataSource, dataSources, 
                                analysisView, currentIteration, tempMap);
                    }else if (currentIteration == clusterPointsForEachDataSource.size() ) {
                        if (isTraceEnabled) {
                            logger.trace(this, methodName, 
                                    "checking for relations for points in dataSources in the following order "
                                            + tempMap.keySet());
                        }
                        // When all sources are placed, the check starts at source index 0 with an
                        // empty chain.
                        checkRelationsBetweenClusterPoints(analysisView, tempMap, 
                                new ArrayList<ClusterPoint>(), dataSources, 0);
                    }
                    // Undoes the increment made before the recursive call, so the next loop index
                    // continues at this frame's depth.
                    currentIteration--;
                    tempMap.remove(currentDataSourceName);
                }
            }   
        }else {
            // Seeds source 0, then continues at iteration 2 so the loop above fills the remaining
            // sources.
            String currentDataSourceName = dataSources.get(0).i18nLabel;
            tempMap.put(currentDataSourceName, 
                    clusterPointsForEachDataSource.get(currentDataSourceName));
            correlateClusterPoints(clusterPointsForEachDataSource, dataSources, 
                    analysisView, 2, tempMap);
        } 
    }

    /**
     * Appends one ClusterPoint per feature that has properties, positive StartDateTime,
     * EndDateTime and LastUpdateDateTime values, and a Point geometry. Features failing any of
     * these tests are skipped with a trace message. Every key of featuresByDataSourceId must exist
     * in dataSourcesByDataSourceId, because its i18nLabel is read for each kept point.
     */
    private int populateClusterPointsList(Map<Integer, List<Feature>> featuresByDataSourceId,
            HashMap<Integer, DataSource> dataSourcesByDataSourceId,
            ArrayList<ClusterPoint> clusterPoints, TimeZone timeZone) {
        String methodName = "populateClusterPointsList";
        boolean isTraceEnabled = logger.isTraceEnabled();
        int totalNrFeatures = 0;
        for (Iterator<Integer> iterator = featuresByDataSourceId.keySet().iterator(); iterator
                .hasNext();) {
            Integer dataSourceId = iterator.next();

            List<Feature> features = featuresByDataSourceId.get(dataSourceId);
            if ((features == null) || (0 == features.size())) {
                if (isTraceEnabled) {
                    logger.trace(this, methodName,
                            "Error no features for dsId:" + dataSourceId + " skipping..");
                }
                continue;
            }
            // Counted before the per-feature checks, so skipped features still add to the total.
            totalNrFeatures += features.size();
            for (Iterator<Feature> iterator2 = features.iterator(); iterator2.hasNext();) {
                Feature feature = iterator2.next();
                Map<String, Object> props = feature.getProperties();
                if (props == null) {
                    if (isTraceEnabled) {
                        logger.trace(this, methodName, "no properties in features, skipping!");
                    }
                    continue;
                }
                // The name is optional and may be null; only the three dates and the geometry
                // decide whether a feature is kept.
                String name = (String) props.get("Name");

                // start, end and last update dates are required
                DateTime dateTime=(DateTime) props.get("StartDateTime");
                Date startDate;
                // A missing DateTime or a value of zero or less counts as absent; otherwise the
                // value is used as epoch milliseconds for a Date.
                if (dateTime==null || dateTime.value <= 0)
                {
                    if (isTraceEnabled) {
                        logger.trace(this, methodName, "no StartDateTime property in features, skipping!");
                    }
                    continue;
                }
                else
                {
                    startDate = new Date(dateTime.value);
                }
                

                Date endDate;
                dateTime=(DateTime) props.get("EndDateTime");
                if (dateTime==null || dateTime.value <= 0)
                {
                    if (isTraceEnabled) {
                        logger.trace(this, methodName, "no EndDateTime property in features, skipping!");
                    }
                    continue;
                }
                else
                {
                    endDate = new Date(dateTime.value);
                }

                Date lastUpdateDate;
                dateTime=(DateTime) props.get("LastUpdateDateTime");
                if (dateTime==null || dateTime.value <= 0)
                {
                    if (isTraceEnabled) {
                        logger.trace(this, methodName, "no LastUpdateDateTime property in features, skipping!");
                    }
                    continue;
                }
                else
                {
                    lastUpdateDate = new Date(dateTime.value);
                }

                Geometry geometry = feature.getGeometry();
                if (geometry == null) {
                    if (isTraceEnabled) {
                        logger.trace(this, methodName, "no Geometry skipping!");
                    }
                    continue;
                }

                if (geometry.getType() != Geometry.Type.Point) {
                    if (isTraceEnabled) {
                        logger.trace(this, methodName, "Uunsupported Geometry type:"
                                + geometry.getType() + " skipping!");
                    }
                    continue;
                }

                com.ibm.ioc.stat.dto.geometry.Point statPoint = (com.ibm.ioc.stat.dto.geometry.Point) geometry;
                // GeoJSON-style x is longitude and y is latitude, while MapPoint takes latitude
                // first, hence the swapped order.
                MapPoint mapPoint = new MapPoint(statPoint.getY(), statPoint.getX());

                // The fid is turned into a String by concatenation, so a null fid becomes the text
                // "null".
                ClusterPoint clusterPoint = new ClusterPoint(mapPoint, feature.getFid() + "",
                        name, dataSourcesByDataSourceId.get(dataSourceId).i18nLabel,
                        startDate, endDate, lastUpdateDate, feature);
                clusterPoints.add(clusterPoint);
                if (isTraceEnabled) {
                    logger.trace(this, methodName, " adding Lng:" + mapPoint.getLongitude()
                            + " lat:" + mapPoint.getLatitude() + " name:" + name + " dsName:"
                            + dataSourcesByDataSourceId.get(dataSourceId).i18nLabel
                            + " startDate:" + startDate + " endDate:" + endDate);
                }
            }
        }
        logger.traceExit(this, methodName);
        return totalNrFeatures;
    }

    /**
     * Builds one polygon feature per non-null detail. The feature id counts 1.. over the details
     * actually emitted, separately from the cluster id stored as ObjectId. A null list gives an
     * empty result.
     */
    private List<Feature> convertClustersDetailsToFeatures(List<ClusterDetails> clusterDetails,
        double spatialDistance, ULocale locale, TimeZone timeZone) {
        String methodName = "convertClustersDetailsToFeatures";
        logger.traceEntry(this, methodName);

        List<Feature> featureList = new ArrayList<Feature>();
        if (clusterDetails == null) {
            return featureList;
        }
        int fid = 0;
        for (ClusterDetails clusterDetail : clusterDetails) {
            if (clusterDetail == null) {
                continue;
            }
            fid++;
            Map<String, Object> properties = new HashMap<String, Object>();
            // new BigDecimal(float) keeps the exact binary value, and ROUND_UP then rounds away
            // from zero to two places: 33.333332 becomes 33.34.
            properties.put("Score", new BigDecimal(clusterDetail.getScore()).setScale(2,
                    BigDecimal.ROUND_UP));
            
            // A fresh formatter per cluster uses the caller's locale, and its calendar is set to
            // the caller's time zone; each DateTime built below receives this formatter along with
            // its Timestamp.
            DateFormat portalTimeZoneFormatter = DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM, DateFormat.MEDIUM, locale.toLocale());
            portalTimeZoneFormatter.setCalendar(Calendar.getInstance(timeZone));
            
            // Each date property is written only when the cluster has that date, which happens
            // only when at least one member carries it.
            if(clusterDetail.getStartDate() != null)
            {
                Timestamp ts = new java.sql.Timestamp(clusterDetail.getStartDate().getTime());
                DateTime dt = new DateTime(ts, portalTimeZoneFormatter);
                properties.put("StartDateTime", dt);
            }
            if(clusterDetail.getEndDate() != null)
            {
                Timestamp ts = new java.sql.Timestamp(clusterDetail.getEndDate().getTime());
                DateTime dt = new DateTime(ts, portalTimeZoneFormatter);
                properties.put("EndDateTime", dt);
            }
            if(clusterDetail.getLastUpdateDate() != null)
            {
                Timestamp ts = new java.sql.Timestamp(clusterDetail.getLastUpdateDate().getTime());
                DateTime dt = new DateTime(ts, portalTimeZoneFormatter);
                properties.put("LastUpdateDateTime", dt);
            }
            
            //These are for the polygon colour
            properties.put("color", Utils.calculateFillColor((int)clusterDetail.getScore()));
            //This is for the TimeLine sparkline
            properties.put("TIMELINECOLOR", Utils.calculateFillColor((int)clusterDetail.getScore()));
            // The cluster id here is the one renumbered by filterClustersWithPositiveScore.
            properties.put("ObjectId", clusterDetail.getId());
            properties.put("NumberOfPointForEachDimension",
                    clusterDetail.getNumberOfPointsForEachDataSource());
            // getPoints is read without a null check, so every detail reaching this point must
            // have a point list.
            properties.put("ClusterPointsCount", clusterDetail.getPoints().size());

            // The radius is the distance from the centre to the furthest point via Utils.distance;
            // the same value feeds the polygon, where it is raised to at least the minimum display
            // radius.
            Double radius = calculateRadius(clusterDetail.getLocationCenter(),
                    clusterDetail.getFurthestPoint());
            properties.put("Radius",
                    new BigDecimal(radius.doubleValue()).setScale(2, BigDecimal.ROUND_UP));
            properties.put("NumberOfPointForEachDimension",
                    clusterDetail.getNumberOfPointsForEachDataSource());
            properties.put("LocationCenter", clusterDetail.getLocationCenter());
            
            // add custom properties
            properties.putAll(clusterDetail.getData());

            Polygon polygon = generatePolygon(clusterDetail, radius);
            Feature feature = new Feature(fid, properties, polygon);
            featureList.add(feature);
        }

        logger.traceExit(this, methodName);
        return featureList;
    }

    /**
     * Builds a one-ring polygon from the points Utils draws around the cluster centre; the centre
     * must already be set on the detail.
     */
    protected Polygon generatePolygon(ClusterDetails clusterDetail, Double radius)
    {
        String methodName = "generatePolygon";
        
        if (logger.isTraceEnabled())
            logger.traceEntry(this, methodName, new Object[] { clusterDetail, radius });
        
        Polygon polygon = new Polygon();
        List<com.ibm.ioc.stat.dto.geometry.Point> ringPoints = new LinkedList<com.ibm.ioc.stat.dto.geometry.Point>();

        //Get center coordinates
        double latitude = clusterDetail.getLocationCenter().getLatitude();
        double longitude = clusterDetail.getLocationCenter().getLongitude();
        
        //Generate points on a circle based on the center and the desired radius
        float circleDisplayRadius = radius.floatValue();
        if (circleDisplayRadius<MINIMUM_CLUSTER_DISPLAY_RADIUS)
            circleDisplayRadius = MINIMUM_CLUSTER_DISPLAY_RADIUS;
        
        ringPoints.addAll(
                Utils.drawCircleFromCentrePoint(longitude, latitude, circleDisplayRadius));
        polygon.addRing(ringPoints);
        
        if (logger.isTraceEnabled())
            logger.traceExit(this, methodName, polygon);
        
        return polygon;
    }

    /**
     * Passes a new MapPoint built from the centre's latitude and longitude, together with the
     * furthest point, to Utils.distance. A null centre or furthest point is not handled here.
     */
    protected Double calculateRadius(MapPoint locationCenter, ClusterPoint furthestPoint) {
        MapPoint mpLocationCentre = new MapPoint(locationCenter.getLatitude(),
                locationCenter.getLongitude());
        return Utils.distance(mpLocationCentre, furthestPoint);
    }

    /**
     * Counts the points within maxDist of p and returns the ones not yet in a cluster, but only
     * when that count reaches minPts - 1, because p itself counts toward minPts. With minPts 4,
     * three neighbours are needed. When p is not dense enough, or when all of its neighbours are
     * already clustered, the result is null.
     */
    private List<Point> getFreeNeighbours(Point p, Point[] sortedPoints, double maxDist, int minPts) {
        String methodName = "getFreeNeighbours";
        logger.traceEntry(this, methodName);

        // Any neighbour must lie within this latitude band, so only sorted entries inside it need
        // the full distance test.
        double minLat = p.getLatitude() - Utils.distanceToDeltaLatitude(maxDist);
        double maxLat = p.getLatitude() + Utils.distanceToDeltaLatitude(maxDist);
        double maxNormalizedDist = Utils.normalizeDistance(maxDist);

        int totalNeighbours = 0;
        ArrayList<Point> freeNeighbours = null;

        // Walks back from p's sorted position while entries are still inside the band. It stops at
        // index 0 or at the first entry below minLat, and that entry then fails the distance test.
        int startInd = p.getLatitudeIndex();
        while ((startInd > 0) && (sortedPoints[startInd].getLatitude() >= minLat)) {
            startInd--;
        }

        for (int i = startInd; i < sortedPoints.length; i++) {
            Point other = sortedPoints[i];
            if (other == p) {
                continue;
            }
            // The array is sorted by latitude, so no later entry can be inside the band.
            if (other.getLatitude() > maxLat) {
                break;
            }
            // Both sides of the comparison use Utils' normalized form, and the test is strict: a
            // point exactly at maxDist is not a neighbour.
            if (Utils.normalizedDistance(p.getMapPoint(), other.getMapPoint()) < maxNormalizedDist) {
                totalNeighbours++;
                if (!other.isInCluster()) {
                    if (freeNeighbours == null) {
                        freeNeighbours = new ArrayList<Point>(8);
                    }
                    freeNeighbours.add(other);
                }
            }
        }

        logger.traceExit(this, methodName);

        return (totalNeighbours >= minPts - 1) ? freeNeighbours : null;
    }

    /**
     * Wraps each map point in a fresh Point, so visited flags and latitude indexes start clear on
     * every call.
     */
    protected List<Cluster> findClusters(MapPoint[] mapPoints, double maxDist, int minPts) {
        Point[] points = new Point[mapPoints.length];
        for (int i = 0; i < mapPoints.length; i++) {
            points[i] = new Point(mapPoints[i]);
        }
        return DBScan(points, maxDist, minPts);
    }

    /**
     * Sorts by latitude and visits each unvisited point once as a possible seed. A seed with
     * enough neighbours starts a new cluster containing itself and its free neighbours, and
     * expandCluster then grows it. Points never reached this way stay outside every cluster.
     */
    private List<Cluster> DBScan(Point[] allPoints, double maxDist, int minPts) {
        String methodName = "DBScan";
        logger.traceEntry(this, methodName);

        // sort data points by latitude
        Arrays.sort(allPoints, new LatitudeComparator());
        // getFreeNeighbours starts its scan from this index, so it must match each point's
        // position after the sort.
        for (int i = 0; i < allPoints.length; i++) {
            allPoints[i].setLatitudeIndex(i);
        }

        ArrayList<Cluster> clusters = new ArrayList<Cluster>();

        for (Point p : allPoints) {
            if (!p.isVisited()) {
                p.setVisited(true);

                List<Point> neighbours = getFreeNeighbours(p, allPoints, maxDist, minPts);
                if (neighbours != null) {
                    Cluster cluster = new Cluster();
                    clusters.add(cluster);
                    cluster.add(p);

                    for (Point neighbour : neighbours) {
                        cluster.add(neighbour);
                    }

                    expandCluster(cluster, neighbours, allPoints, maxDist, minPts);
                }
            }
        }

        logger.traceExit(this, methodName);
        return clusters;
    }

    /**
     * Uses neighbours as a stack, taking from the end. Each unvisited point is searched once, and
     * when it is dense enough its free neighbours are added to the cluster and pushed for
     * searching. The list passed in is emptied in the process.
     */
    protected void expandCluster(Cluster cluster, List<Point> neighbours, Point[] sortedPoints, 
            double maxDist, int minPts) {
        String methodName = "expandCluster";

        logger.traceEntry(this, methodName);
        
        while (!neighbours.isEmpty()) {
            Point q = neighbours.remove(neighbours.size() - 1);
            if (q.isVisited()) {
                continue;
            }

            List<Point> freeNeighbours = getFreeNeighbours(q, sortedPoints, maxDist, minPts);
            if (freeNeighbours != null) {
                cluster.addAll(freeNeighbours);
                neighbours.addAll(freeNeighbours);
            }

            // Marked visited only after its own search, so a point pushed twice is searched once
            // and skipped the second time.
            q.setVisited(true);
        }

        logger.traceExit(this, methodName);
    }
    
    /**
     * Copies members, the centre and the date range from each cluster into a new detail, with ids
     * 1, 2, 3 in cluster order.
     */
    protected List<ClusterDetails> convertClustersToClustersDetails(List<Cluster> clusters) {
        String methodName = "convertClustersToClustersDetails";
        logger.traceEntry(this, methodName);
        int id = 1;
        List<ClusterDetails> clusterDetailsList = new ArrayList<ClusterDetails>();
        
        for (Cluster cluster : clusters)
        {
            ClusterDetails clusterDetails = new ClusterDetails();
            clusterDetails.setLocationCenter(new MapPoint(cluster.getCenterLatitude(), cluster.getCenterLongitude()));
            clusterDetails.setPoints(convertMapPointsToClusterPoints(cluster.getMembers()));
            
            clusterDetails.setStartDate(findEarliestStartDate(cluster.getMembers()));
            clusterDetails.setEndDate(findLatestEndDate(cluster.getMembers()));
            clusterDetails.setLastUpdateDate(findLatestUpdateDate(cluster.getMembers()));
            
            // Sequentially assign Ids
            clusterDetails.setId(id);
            id += 1;
            clusterDetailsList.add(clusterDetails);
        }
        logger.traceExit(this, methodName);
        return clusterDetailsList;
    }
    
    /**
     * Returns the earliest non-null start date among the members, or null when the list is null or
     * no member has one; each member must be a ClusterPoint.
     */
    private Date findEarliestStartDate(ArrayList<MapPoint> mapPoints)
    {
        if (mapPoints == null)
        {
            return null;
        }
        Date earliestDate = null;
        for (MapPoint point : mapPoints)
        {
            ClusterPoint cp = (ClusterPoint)point;
            if (cp != null && cp.getStartDate() != null) 
            {
                if (earliestDate == null)
                {
                    earliestDate = cp.getStartDate();
                }
                else if (earliestDate.after(cp.getStartDate()))
                {
                    earliestDate = cp.getStartDate();
                }
            }
        }
        
        return earliestDate;
    }

    /**
     * Keeps the latest non-null end date; for example, end dates of 3 May and 9 May give 9 May.
     */
    private Date findLatestEndDate(ArrayList<MapPoint> mapPoints)
    {
        if (mapPoints == null)
        {
            return null;
        }
        Date latestDate = null;
        for (MapPoint point : mapPoints)
        {
            ClusterPoint cp = (ClusterPoint)point;
            if (cp != null && cp.getEndDate() != null) 
            {
                if (latestDate == null)
                {
                    latestDate = cp.getEndDate();
                }
                else if (latestDate.before(cp.getEndDate()))
                {
                    latestDate = cp.getEndDate();
                }
            }
        }
        
        return latestDate;
    }

    /**
     * Same scan as the end date, applied to last-update dates.
     */
    private Date findLatestUpdateDate(ArrayList<MapPoint> mapPoints)
    {
        if (mapPoints == null)
        {
            return null;
        }
        Date latestDate = null;
        for (MapPoint point : mapPoints)
        {
            ClusterPoint cp = (ClusterPoint)point;
            if (cp != null && cp.getLastUpdateDate() != null) 
            {
                if (latestDate == null)
                {
                    latestDate = cp.getLastUpdateDate();
                }
                else if (latestDate.before(cp.getLastUpdateDate()))
                {
                    latestDate = cp.getLastUpdateDate();
                }
            }
        }
        
        return latestDate;
    }

    /**
     * Casts each member back to ClusterPoint; a null member list gives an empty list rather than
     * null.
     */
    private List<ClusterPoint> convertMapPointsToClusterPoints(ArrayList<MapPoint> mapPoints) {
        String methodName = "convertMapPointsToClusterPoints";
        logger.traceEntry(this, methodName);
        List<ClusterPoint> clusterPoints = new ArrayList<ClusterPoint>();
        if (mapPoints != null)
        {
            for (MapPoint point : mapPoints)
            {
                clusterPoints.add((ClusterPoint)point);
            }
        }
        logger.traceExit(this, methodName);
        return clusterPoints;
    }
    
    /**
     * Picks the member farthest from the current centre by planar degree distance. It starts from
     * the first member, so when every member sits on the centre the first one is returned. A null
     * or empty member list gives null.
     */
    protected ClusterPoint calculateFurthestPoint(ClusterDetails cluster) {
        String methodName = "calculateFurthestPoint";
        logger.traceEntry(this, methodName);
        if ((cluster.getPoints() == null) || (0 == cluster.getPoints().size())) {
            return null;
        }
        MapPoint centrePoint = cluster.getLocationCenter();
        ClusterPoint furthestPoint = cluster.getPoints().get(0);
        double maxDist = 0;
        for (ClusterPoint point : cluster.getPoints()) {
            double dist = calculateDistanceBetweenPointsInDegrees(centrePoint, point.getLocation());
            if (dist > maxDist) {
                furthestPoint = point;
                maxDist = dist;
            }
        }
        logger.traceExit(this, methodName);
        return furthestPoint;
    }

    // Note: this is not the spherical distance in meters, but the distance in degrees.
    protected double calculateDistanceBetweenPointsInDegrees(MapPoint pointA, MapPoint pointB) {
        // Euclidean distance on raw degrees, with no scaling of longitude by latitude: (0,0) to
        // (3,4) gives 5.0.
        double latDiff = Math.abs(pointA.getLatitude() - pointB.getLatitude());
        double longDiff = Math.abs(pointA.getLongitude() - pointB.getLongitude());
        return Math.sqrt(Math.pow(latDiff, 2) + Math.pow(longDiff, 2));
    }

    /**
     * Keeps clusters whose score is not exactly 0 and reassigns their ids from 1 in list order; a
     * NaN score compares as not 0 and is kept.
     */
    protected List<ClusterDetails> filterClustersWithPositiveScore(List<ClusterDetails> clustersDetails) {
        String methodName = "filterClustersWithPositiveScore";
        logger.traceEntry(this, methodName);
        List<ClusterDetails> clustersWithScore = new ArrayList<ClusterDetails>();
        int clusterId = 1;
        for (ClusterDetails cluster : clustersDetails) {
            if (cluster.getScore() != 0) {
                cluster.setId(clusterId);
                clusterId++;
                clustersWithScore.add(cluster);
            }
        }
        logger.traceExit(this, methodName);
        return clustersWithScore;
    }

    /**
     * Every data source label starts at 0, so sources with no points still appear in the result. A
     * point whose source label is not among dataSources makes get return null, and the increment
     * then throws a NullPointerException.
     */
    protected HashMap<String, Integer> getDataSourcesWithNumberOfClusterPoints(List<ClusterPoint> clusterPoints,
            List<DataSource> dataSources) {
        String methodName = "getDataSourcesWithNumberOfPoints";
        logger.traceEntry(this, methodName);

        boolean isTraceEnabled = logger.isTraceEnabled();

        if (isTraceEnabled) {
            logger.trace(this, methodName, " clusterPoints size:" + clusterPoints.size()
                    + " dataSources size:" + dataSources.size());
        }

        HashMap<String, Integer> dataSourceByClusterPointsCount = new HashMap<String, Integer>();
        Integer numberOfPointsOfDataSource;

        for (Iterator<DataSource> dataSourceIter = dataSources.iterator(); dataSourceIter.hasNext();) {
            dataSourceByClusterPointsCount.put(dataSourceIter.next().i18nLabel, 0);
        }

        if (clusterPoints != null) {
            for (ClusterPoint clusterPoint : clusterPoints) {
                String dataSourceName = clusterPoint.getDataSourceName();
                numberOfPointsOfDataSource = dataSourceByClusterPointsCount.get(dataSourceName);
                numberOfPointsOfDataSource += 1;
                dataSourceByClusterPointsCount.remove(dataSourceName);
                dataSourceByClusterPointsCount.put(dataSourceName, numberOfPointsOfDataSource);
            }
        }

        logger.traceExit(this, methodName);
        return dataSourceByClusterPointsCount;
    }
    
    /**
     * Prepares an empty list for every source label, then files each point under its own label; a
     * point with an unknown label gets a null list and fails on add.
     */
    private HashMap<String, List<ClusterPoint>> createMapOfClusterPointsForEachDataSource(
            List<ClusterPoint> clusterPoints, List<DataSource> dataSources)
    {
        String methodName = "createMapOfClusterPointsForEachDataSource";
        logger.traceEntry(this, methodName);
        HashMap<String, List<ClusterPoint>> clusterPointsForEachDataSource = new HashMap<String, List<ClusterPoint>>();

        for (Iterator<DataSource> dataSourceIter = dataSources.iterator(); dataSourceIter.hasNext();) {
            clusterPointsForEachDataSource.put(dataSourceIter.next().i18nLabel, 
                    new ArrayList<ClusterPoint>());
        }

        for (ClusterPoint clusterPoint : clusterPoints) {
            clusterPoint.setInRelation(false);
            List<ClusterPoint> clusterPointForDataSourceName = 
                    clusterPointsForEachDataSource.get(clusterPoint.getDataSourceName());
            clusterPointForDataSourceName.add(clusterPoint);
        }

        logger.traceExit(this, methodName);

        return clusterPointsForEachDataSource;
    }
    
    /**
     * Depth-first search over sources in dataSources order that picks one point per source. A
     * candidate joins only if it relates to every point already chosen, and a full chain flags all
     * of its points. For example, with sources A and B holding a1, b1 and b2, where only b1 is
     * near a1, a1 and b1 are flagged and b2 is not.
     */
    protected void checkRelationsBetweenClusterPoints(AnalysisView analysisView, 
            Map<String, List<ClusterPoint>> clusterPointsForEachDataSource, 
            List<ClusterPoint> pointsInRelationTillNow, List<DataSource> dataSources, int dataSourceIndex)
    {
        List<ClusterPoint> clusterPointsForCurrentDataSource = clusterPointsForEachDataSource.get(
                dataSources.get(dataSourceIndex).i18nLabel);
        
        // The map must hold a list for this label; a missing entry gives null, and iterating over
        // it throws.
        for (ClusterPoint currentPoint : clusterPointsForCurrentDataSource)
        {
            if (isInRelation(analysisView, currentPoint, pointsInRelationTillNow))
            {
                pointsInRelationTillNow.add(currentPoint);
                if (dataSourceIndex == dataSources.size() - 1)
                {
                    markPointsAsInRelation(pointsInRelationTillNow);
                }
                else
                {
                    checkRelationsBetweenClusterPoints(analysisView, clusterPointsForEachDataSource, 
                            pointsInRelationTillNow, dataSources, dataSourceIndex+1);
                }
                // Removes the point just added, so the next candidate at this level starts from
                // the same shorter chain.
                pointsInRelationTillNow.remove(pointsInRelationTillNow.size() - 1);
            }
        }
    }

    private void markPointsAsInRelation(List<ClusterPoint> clusterPoints)
    {
        for (ClusterPoint point : clusterPoints)
        {
            point.setInRelation(true);
        }
    }
    
    /**
     * True only when the point relates to every point already in the chain, so an empty chain
     * always passes for the two correlation types. Any other analysis type always returns false.
     */
    private boolean isInRelation(AnalysisView analysisView, ClusterPoint point, 
            List<ClusterPoint> pointsInRelation)
    {
        if (analysisView.getAnalysisViewType() == AnalysisView.AnalysisType.BY_DATASOURCE) 
        {
            for (ClusterPoint pointFromList : pointsInRelation)
            {
                if (!isPointsSpatiallyCloseNeighbours(point.getLocation(), 
                        pointFromList.getLocation(), analysisView.getSpatialDistance()))
                {
                    return false;
                }
            }
            return true;
        }
        else if (analysisView.getAnalysisViewType() == AnalysisView.AnalysisType.BY_DATASOURCE_AND_TIME) 
        {
           for (ClusterPoint pointFromList : pointsInRelation)
            {
                if (!isInRelationSpatialandTemporal(point, pointFromList, analysisView.getSpatialDistance(), 
                        analysisView.getTemporalDistance()))
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private boolean isInRelationSpatialandTemporal(ClusterPoint point, ClusterPoint pointFromList, 
            double spaceDistanceInMetres, long temporalDistance)
    {
        boolean isInSpaceRelation = isPointsSpatiallyCloseNeighbours(point.getLocation(), 
                pointFromList.getLocation(), spaceDistanceInMetres);
        
        if (isInSpaceRelation) {
            // Check temporal distance
            return isPointsHaveTemporalRelation(point, pointFromList, temporalDistance);
        }
        return false;
    }

    private boolean isPointsHaveTemporalRelation(ClusterPoint point, ClusterPoint pointFromList
            , long temporalDistanceInMilliSeconds)
    {
        // Only start times are compared, and the gap must be strictly less than the limit: with a
        // limit of 3600000 ms, starts 30 minutes apart relate, while starts exactly one hour apart
        // do not.
        long pointMaxDistance = Math.abs(
                point.getStartDate().getTime() - pointFromList.getStartDate().getTime());
        if (pointMaxDistance < temporalDistanceInMilliSeconds ) {
            return true;
        }
        return false;
    }

    private boolean isPointsSpatiallyCloseNeighbours(MapPoint pointA, MapPoint pointB, 
            double maxDistance)
    {
        // The limit in metres is converted by Utils to the same normalized form used in the DBScan
        // neighbour test.
        double maxNormalizedDist = Utils.normalizeDistance(maxDistance);
        
        if (Utils.normalizedDistance(pointA, pointB) < maxNormalizedDist) {
            return true;
        }
        return false;
    }

    /**
     * Returns the flagged points in the map's iteration order; for a HashMap that order is not
     * defined.
     */
    public List<ClusterPoint> getClusterPointsOfClusterInRelation(
            Map<String, List<ClusterPoint>> dataSourcesByClusterPoints)
    {
        List<ClusterPoint> clusterPointsInRelation = new ArrayList<ClusterPoint>();
        Iterator<Map.Entry<String, List<ClusterPoint>>> dsEntrySetItr = 
                dataSourcesByClusterPoints.entrySet().iterator();
        while (dsEntrySetItr.hasNext())
        {
            Map.Entry<String, List<ClusterPoint>> elm = dsEntrySetItr.next();
            List<ClusterPoint> points = elm.getValue();
            for (ClusterPoint point : points) 
            {
                if (point.isInRelation()) {
                    clusterPointsInRelation.add(point);
                }
            }
        }
        return clusterPointsInRelation;
    }

    /**
     * Same percentage formula as the absolute distance scoring. When the total is 0 and a cluster
     * is non-empty, float division gives Infinity.
     */
    protected void setClusterScores(List<ClusterDetails> clustersDetails, int totalNumberOfPoints)
    {
        for (ClusterDetails cluster : clustersDetails) 
        {
            if ((cluster.getPoints() == null) || (0 >= cluster.getPoints().size())) {
                cluster.setScore(0);
            } else {
                cluster.setScore((cluster.getPoints().size() / (float) totalNumberOfPoints) * 100.0F);
            } 
        }
    }
    
    /**
     * Plain mean of the scores: 20, 40 and 60 give 40. A null list gives 0, while an empty list
     * divides 0 by 0 and gives NaN.
     */
    protected float calculateAverageScore(List<ClusterDetails> clustersDetails)
    {
        String methodName = "calculateAverageScore";
        logger.traceEntry(this, methodName);
        if (clustersDetails == null)
        {
            return 0F;
        }
        float sumOfScores = 0;
        for (ClusterDetails cluster : clustersDetails) 
        {
            sumOfScores = sumOfScores + cluster.getScore();
        }
        logger.traceExit(this, methodName);
        return (sumOfScores / (float)clustersDetails.size());
    }
}
