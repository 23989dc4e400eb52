/*
 * Checks ClusteringEngine's density clustering on hand-placed points. Three points within a few
 * ten-thousandths of a degree form one cluster with radius 200.0 and a minimum of 3, while a
 * distant point, or a pair of points alone, forms none. It also checks the details built from a
 * cluster (id, members, earliest start, latest end, mean position), and the by-distance score
 * taken as a share of all features.
 */
package com.ibm.ioc.hotspots;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** hotspots: the density clustering of map points and the cluster details made from it. */
public class ClusteringEngineTest {

	/**
	 * Wraps a map point with start and end dates given in milliseconds. The id is built from the
	 * latitude, so each point gets its own id.
	 */
	private static ClusterPoint at(double lat, double lon, long start, long end) {
		return new ClusterPoint(new MapPoint(lat, lon), "f" + lat, "n", "ds", new Date(start), new Date(end), new Date(end), null);
	}

	@Test
	public void densePointsFormOneClusterAndOutliersNone() {
		MapPoint[] points = { at(40.7000, -73.9000, 1000, 5000), at(40.7003, -73.9002, 2000, 9000),
				at(40.7001, -73.9004, 500, 3000), at(41.5000, -74.5000, 0, 1) };
		ClusteringEngine engine = new ClusteringEngine();
		// The arguments are a radius of 200.0 and a minimum of 3 points. The fourth point is about
		// 0.8 degrees away, so it stays out.
		List<Cluster> clusters = engine.findClusters(points, 200.0, 3);
		assertEquals(1, clusters.size());
		assertEquals(3, clusters.get(0).getMembers().size());

		ClusterDetails details = engine.convertClustersToClustersDetails(clusters).get(0);
		assertEquals(1, details.getId());
		assertEquals(3, details.getPoints().size());
		// The start is the earliest member start (500, not 1000) and the end is the latest member
		// end (9000), taken across the three members.
		assertEquals(500, details.getStartDate().getTime());
		assertEquals(9000, details.getEndDate().getTime());
		// The center is the plain mean of the member latitudes, which is about 40.70013.
		assertEquals((40.7000 + 40.7003 + 40.7001) / 3, details.getLocationCenter().getLatitude(), 1e-9);
	}

	@Test
	public void aDistanceClusterScoresItsShareOfAllFeatures() throws Exception {
		MapPoint[] points = { at(40.7000, -73.9000, 1000, 5000), at(40.7003, -73.9002, 2000, 9000),
				at(40.7001, -73.9004, 500, 3000), at(41.5000, -74.5000, 0, 1) };
		ClusteringEngine engine = new ClusteringEngine();
		List<ClusterDetails> details = engine.convertClustersToClustersDetails(engine.findClusters(points, 200.0, 3));
		com.ibm.ioc.analysisview.AnalysisView view = new com.ibm.ioc.analysisview.AnalysisView();
		view.setAnalysisViewType(com.ibm.ioc.analysisview.AnalysisView.AnalysisType.BY_DISTANCE);
		com.ibm.ioc.datasource.DataSource ds = new com.ibm.ioc.datasource.DataSource();
		ds.i18nLabel = "ds";
		// points.length (4) is the total that the cluster's share is measured against.
		engine.calculateAndSetClusterScoresBasedOnAnalysisType(view, points.length, Collections.singletonList(ds), details);
		// 3 of the 4 features are in the cluster
		assertEquals(75.0, details.get(0).getScore(), 1e-4);
	}

	@Test
	public void tooFewNeighboursMakeNoCluster() {
		MapPoint[] points = { at(40.7000, -73.9000, 0, 1), at(40.7003, -73.9002, 0, 1) };
		// Two close points are below the minimum of 3, so no cluster forms at all.
		assertTrue(new ClusteringEngine().findClusters(points, 200.0, 3).isEmpty());
	}
}
