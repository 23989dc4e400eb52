/*
 * Seeds link, node, detector and link-status rows under network test-net once for the class, then
 * reads them back through services obtained by name from DataServiceFactory.singleton(). Each
 * service name is iss/iit/tih/ds/ plus the service. get takes three leading nulls followed by
 * nothing for all rows, by an id, or by a Query. The tables may hold rows from other tests, so
 * lookups of all rows filter for the seeded ids instead of asserting counts.
 */
package com.ibm.iss.trans.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.iss.trans.ds.detector.data.DetectorData;
import com.ibm.iss.trans.ds.link.data.LinkData;
import com.ibm.iss.trans.ds.linklinkstatus.data.LinkLinkStatusData;
import com.ibm.iss.trans.ds.node.data.NodeData;

import suite.TestEnv;

/** The read-only TIH data services, looked up through DataServiceFactoryImpl, return the rows inserted. */
public class TihDataServicesTest {

    @BeforeClass
    public static void rows() throws Exception {
        // Binds the data source in JNDI before any connection is opened.
        TestEnv.bindJndi();
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            // Each insert is preceded by a delete on test-net, so reruns start from the same rows.
            s.execute("delete from TIH.LINK where NETWORK_ID = 'test-net'");
            s.execute("insert into TIH.LINK (LINK_ID, LINK_NAME, NETWORK_ID, OBJECT_ID, LOCATION, LINK_LENGTH) values"
                + " ('L100', 'Main St', 'test-net', 9100, 'LINESTRING (1 2, 3 4)', 250)");
            s.execute("delete from TIH.NODE where NETWORK_ID = 'test-net'");
            s.execute("insert into TIH.NODE (NODE_ID, NODE_NAME, NETWORK_ID, OBJECT_ID, LOCATION, NODE_LINKS_NUMBER) values"
                + " ('N1', 'Main/1st', 'test-net', 9101, 'POINT (1 2)', 4)");
            s.execute("delete from IOC.TARGET_VIEW_TIH_DETECTOR where NETWORK_ID = 'test-net'");
            // ANY holds JSON text and DEVICE_URL a local address; both are only read back here.
            s.execute("insert into IOC.TARGET_VIEW_TIH_DETECTOR (\"ANY\", DETECTOR_ID, DEVICE_URL, LINK_ID, NETWORK_ID, OBJECTID, LOCATION)"
                + " values ('{\"user\":\"u\"}', 'cam1.view2', 'http://localhost:1/iva', 'L100', 'test-net', 9102, 'POINT (1 2)')");
            s.execute("delete from IOC.TARGET_VIEW_TIH_LINK_LINK_STATUS where NETWORK_ID = 'test-net'");
            // The two status rows differ in update time, and only the L100 row falls inside the
            // window queried later.
            s.execute("insert into IOC.TARGET_VIEW_TIH_LINK_LINK_STATUS (LINK_ID, NAME, NETWORK_ID, OBJECTID, LEVEL_OF_SERVICE, VOLUME, LASTUPDATEDATETIME)"
                + " values ('L100', 'Main St', 'test-net', 9103, 'B', 17, TIMESTAMP '2030-01-01 10:00:00'),"
                + " ('L101', 'Old St', 'test-net', 9104, 'E', 3, TIMESTAMP '2020-01-01 10:00:00')");
            try (PreparedStatement p = c.prepareStatement("insert into IOC.TARGET_VIEW_TIH_DETECTOR (DETECTOR_ID, LINK_ID,"
                + " NETWORK_ID, OBJECTID, LOCATION) values (?, ?, ?, ?, ?)")) {
                // DETECTOR_ID is numeric text, so a lookup by the number 9107 can match it.
                p.setString(1, "9107");
                p.setString(2, "L101");
                p.setString(3, "test-net");
                p.setInt(4, 9108);
                p.setString(5, "POINT (5 6)");
                p.execute();
            }
        }
    }

    /**
     * Returns every row of the named service, passing null for the three leading arguments.
     */
    private static List<IData> all(String service) throws Exception {
        return DataServiceFactory.singleton().getDataService("iss/iit/tih/ds/" + service).get(null, null, null);
    }

    @Test
    public void linksAndNodesComeWithTheirLocationText() throws Exception {
        // Filters by link id because rows of other networks may share the table.
        LinkData link = (LinkData) all("LinkService").stream().filter(d -> "L100".equals(((LinkData) d).getLinkId()))
            .findFirst().get();
        assertEquals("Main St", link.getLinkName());
        assertEquals(Long.valueOf(250), link.getLinkLength());
        // LOCATION comes back as the WKT text inserted, not as a parsed geometry.
        assertEquals("LINESTRING (1 2, 3 4)", link.getLocation());

        NodeData node = (NodeData) all("NodeService").stream().filter(d -> "N1".equals(((NodeData) d).getNodeId()))
            .findFirst().get();
        assertEquals("Main/1st", node.getNodeName());
        assertEquals("POINT (1 2)", node.getLocation());
    }

    @Test
    public void nodeByObjectIdAndDetectorByDetectorId() throws Exception {
        // For nodes, the id argument is matched against OBJECT_ID: 9101 finds N1, and getId
        // returns that same 9101.
        NodeData node = (NodeData) DataServiceFactory.singleton().getDataService("iss/iit/tih/ds/NodeService")
            .get(null, null, null, 9101);
        assertEquals("N1", node.getNodeId());
        assertEquals(Integer.valueOf(9101), node.getId());
        // For detectors, the id is matched against DETECTOR_ID: 9107 finds the row whose OBJECTID,
        // returned by getId, is 9108.
        DetectorData detector = (DetectorData) DataServiceFactory.singleton().getDataService("iss/iit/tih/ds/DetectorService")
            .get(null, null, null, 9107);
        assertEquals("L101", detector.getLinkId());
        assertEquals(Integer.valueOf(9108), detector.getId());
    }

    @Test
    public void anIdWithoutARowIsNotFound() throws Exception {
        // No seeded row uses 9199, and each of the four services must throw NotFoundException
        // rather than return null.
        for (String service : new String[] { "NodeService", "LinkService", "DetectorService", "LinkLinkStatusService" }) {
            try {
                DataServiceFactory.singleton().getDataService("iss/iit/tih/ds/" + service).get(null, null, null, 9199);
                // Reached only if get returned normally; the message names the failing service.
                fail(service);
            } catch (NotFoundException expected) {
            }
        }
    }

    @Test
    public void detectorsCarryTheIvaSettings() throws Exception {
        DetectorData detector = (DetectorData) all("DetectorService").stream()
            .filter(d -> "cam1.view2".equals(((DetectorData) d).getDetectorId())).findFirst().get();
        assertEquals("{\"user\":\"u\"}", detector.getAny());
        assertEquals("http://localhost:1/iva", detector.getDeviceUrl());
        assertEquals("L100", detector.getLinkId());
    }

    @Test
    public void linkStatusQueryFiltersOnTheLastUpdateTime() throws Exception {
        // Both conditions apply together; the L101 row's time lies before the lower bound, so only
        // one row remains.
        List<IData> recent = DataServiceFactory.singleton().getDataService("iss/iit/tih/ds/LinkLinkStatusService")
            .get(null, null, null, new Query(Arrays.asList("lastUpdateDateTime > '2029-01-01 00:00:00'",
                "lastUpdateDateTime < '2031-01-01 00:00:00'")));
        assertEquals(1, recent.size());
        LinkLinkStatusData status = (LinkLinkStatusData) recent.get(0);
        assertEquals("L100", status.getLinkId());
        assertEquals("B", status.getLevelOfService());
        assertEquals(Long.valueOf(17), status.getVolume());
        // An unknown service name yields null, not an exception.
        assertNull(DataServiceFactory.singleton().getDataService("iss/iit/tih/ds/NoSuchService"));
    }
}
