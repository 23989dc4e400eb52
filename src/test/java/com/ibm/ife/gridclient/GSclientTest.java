/*
 * Checks GSclient against a local GridEngineServer built from the graph.json resource, once over a
 * TCP socket and once over REST. One server is started before all tests and stopped after them,
 * and each client is opened before any query. Results are compared as sorted id lists, so the
 * order the engine returns items in does not matter. The error paths check the exact messages for
 * a refused connection and for an engine that has exited.
 */
package com.ibm.ife.gridclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.ife.gridclient.Client.CondStateOverride;
import com.ibm.ife.gridclient.Client.GSclient;
import com.ibm.ife.gridclient.Client.GridServiceException;
import com.ibm.ife.gridclient.Client.Thingie;

import java.util.Arrays;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.gridengine.GridEngineServer;

/** GSclient over TCP and REST against the grid engine stand-in on localhost. */
public class GSclientTest {
    /**
     * Shared by both tests; the TCP port comes from the return value of start, the HTTP port from
     * getHttpPort.
     */
    private static GridEngineServer server;
    private static int tcpPort;

    @BeforeClass
    public static void start() throws Exception {
        server = new GridEngineServer(new ObjectMapper().readTree(GSclientTest.class.getResourceAsStream("graph.json")));
        tcpPort = server.start(0, 0);
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * Sorts before printing so that, for example, a reply with ids 5, 2, 4, 3 compares equal to
     * "[2, 3, 4, 5]".
     */
    private static String ids(Thingie[] things) {
        long[] ids = new long[things.length];
        for (int i = 0; i < things.length; i++) {
            ids[i] = things[i].getId();
        }
        Arrays.sort(ids);
        return Arrays.toString(ids);
    }

    /**
     * Wraps each id in a Thingie for the client methods that take arrays.
     */
    private static Thingie[] t(long... ids) {
        Thingie[] r = new Thingie[ids.length];
        for (int i = 0; i < ids.length; i++) {
            r[i] = new Thingie(ids[i]);
        }
        return r;
    }

    @Test
    public void socketClient() throws Exception {
        GSclient client = new GSclient("localhost", tcpPort);
        client.Open();
        CondStateOverride[] none = new CondStateOverride[0];
        assertEquals("[2, 3, 4, 5]", ids(client.SelectDownstreamSL(t(1), t(2), "default", none)));
        assertEquals("[1, 2, 6]", ids(client.SelectUpstreamSL(t(4), t(2), "default", none)));
        assertEquals("[1, 2, 3]", ids(client.SelectPathSL(new Thingie(1), new Thingie(3), "default", none)));
        assertEquals("[1, 3, 5, 6]", ids(client.SelectNeighborsSL(new Thingie(2), 1)));
        assertEquals("[3, 4]", ids(client.GetContainees(t(100))));
        assertEquals("[100]", ids(client.GetContainers(t(4))));
        assertEquals("[6]", ids(client.FindFirstUpstreamSL(new Thingie(3), new Thingie(3), "kind", "substation")));
        assertEquals("[2]", ids(client.SelectFlowSuccessorsSL("flow", new Thingie(1), 1)));
        assertEquals("[1, 2, 3, 4, 5]", ids(client.ComputeFlowSL("flow", t(1), "default", none)));
        client.Close();
    }

    @Test
    public void restClientAndErrors() throws Exception {
        // A URL argument selects the REST transport; the same downstream query must give the same
        // ids as over TCP.
        GSclient client = new GSclient("http://localhost:" + server.getHttpPort() + "/grid/");
        client.Open();
        assertEquals("[2, 3, 4, 5]", ids(client.SelectDownstreamSL(t(1), t(2), "default", new CondStateOverride[0])));

        try {
            // Nothing listens on port 1, so Open itself fails with the socket client's
            // OpenConnection error.
            new GSclient("localhost", 1).Open();
            fail("no grid engine on port 1");
        } catch (GridServiceException e) {
            assertEquals("ERROR(JavaSocketClient):  OpenConnection failed.", e.getMessage());
        }

        // the engine goes away: the lost reply is reported as such
        GridEngineServer other = new GridEngineServer(new ObjectMapper().readTree("{}"));
        GSclient gone = new GSclient("localhost", other.start(0, -1));
        gone.Open();
        // After ExitService, the next command, ListDefinitions, raises a GridServiceException
        // whose message starts with "Problem invoking command".
        gone.ExitService();
        try {
            gone.ListDefinitions();
            fail("the engine has stopped");
        } catch (GridServiceException e) {
            assertEquals(true, e.getMessage().startsWith("Problem invoking command"));
        }
    }
}
