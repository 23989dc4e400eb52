/*
 * Starts a recording EC web service on a free port before each test and stops it after. Each test
 * loads TMDD XML files through TMDDFileLoader and sends them with a subscription id. load parses a
 * file into a message object, and send wraps it in a C2C publication header, calls the matching
 * update operation and returns the reply text. Files come from test resources or are written to
 * temporary files, and the last test repeats a send over HTTPS with a freshly generated key store.
 */
package com.ibm.iss.trans.tmddload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import javax.xml.bind.JAXBContext;

import javax.xml.ws.Endpoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.midaria._3.dialogs.standin.C2CCenters;
import org.midaria._3.messages.DMSInventory;
import org.midaria._3.messages.DMSInventoryMsg;
import org.midaria._3.messages.LinkInventoryList;
import org.midaria._3.messages.LinkInventoryMsg;
import org.midaria._3.messages.LinkStatusList;
import org.midaria._3.messages.LinkStatusMsg;
import org.ntcip.c2c_message_administration.C2CMessagePublication;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/** TMDD files wrapped in a publication header and sent to the EC server stand-in. */
public class TMDDFileLoaderTest {

    /**
     * Set by startEcServer before each test and stopped by stopEcServer after it.
     */
    private Endpoint ec;
    private String url;

    @Before
    public void startEcServer() throws Exception {
        // Opens and closes a socket only to learn a free port for the endpoint.
        try (ServerSocket s = new ServerSocket(0)) {
            url = "http://localhost:" + s.getLocalPort() + "/ec";
        }
        // received is static, so each test starts with an empty list.
        C2CCenters.received.clear();
        ec = C2CCenters.publish(C2CCenters.EC.class, url);
    }

    @After
    public void stopEcServer() {
        ec.stop();
    }

    private static File file(String name) throws Exception {
        // Resolves a resource beside this class; it must be a file on disk, since a URI inside a
        // jar cannot be turned into a File.
        return new File(TMDDFileLoaderTest.class.getResource(name).toURI());
    }

    @Test
    public void sendsEachFileAsItsUpdateWithCountingHeaders() throws Exception {
        // The second argument, together with the subscription id, determines the header's
        // subscription name; the HTTPS arguments stay null over plain HTTP.
        TMDDFileLoader loader = new TMDDFileLoader(url + "?wsdl", "e", null, null, null, null, null);

        // The reply names the update operation the loaded message was routed to.
        assertEquals("received dlLinkStatusUpdate", loader.send(loader.load(file("linkStatusMsg.xml")), "a"));
        assertEquals("received dlLinkInventoryUpdate", loader.send(loader.load(file("linkInventoryMsg.xml")), "b"));

        assertEquals(2, C2CCenters.received.size());
        Object[] first = C2CCenters.received.get(0);
        C2CMessagePublication header = (C2CMessagePublication) first[1];
        assertEquals("a", header.getSubscriptionID());
        assertEquals("3", header.getSubscriptionName()); // 'a' ^ 'e' = 4, obfuscated through Utils' table
        // The count rises with each send from the same loader: 1 here and 2 for the second file.
        assertEquals(Long.valueOf(1), header.getSubscriptionCount());
        LinkStatusList link = ((LinkStatusMsg) first[2]).getLinkStatusItem().get(0).getLinkList().getLink().get(0);
        assertEquals("L100", link.getLinkId());
        assertEquals(Short.valueOf((short) 42), link.getSpeedAverage());
        // The time text is passed through as written in the file.
        assertEquals("120000", link.getLastUpdateTime().getTime());

        Object[] second = C2CCenters.received.get(1);
        assertEquals(Long.valueOf(2), ((C2CMessagePublication) second[1]).getSubscriptionCount());
        LinkInventoryList inv = ((LinkInventoryMsg) second[2]).getLinkInventoryItem().get(0).getLinkList().getLink().get(0);
        assertEquals("Main St northbound", inv.getLinkName());
        assertEquals("Owner Center", ((LinkInventoryMsg) second[2]).getLinkInventoryItem().get(0)
            .getOrganizationInformation().getOrganizationName());
    }

    /** A DMS inventory's sign technology, sizes and character pixels, written under their element names, reach the EC server. */
    @Test
    public void sendsTheSignSizesOfADmsInventory() throws Exception {
        // Written inline so each element name in the file is one the message binding reads.
        File dms = File.createTempFile("dmsInventoryMsg", ".xml");
        dms.deleteOnExit();
        try (FileWriter w = new FileWriter(dms)) {
            w.write("<m:dMSInventoryMsg xmlns:m=\"http://www.midaria.org/3/messages\"><m:dms-inventory-item>"
                + "<m:device-inventory-header/><m:dms-sign-type>fullMatrix</m:dms-sign-type><m:sign-technology>2</m:sign-technology>"
                + "<m:sign-height-pixels>27</m:sign-height-pixels><m:sign-width-pixels>105</m:sign-width-pixels>"
                + "<m:sign-height>12</m:sign-height><m:sign-width>48</m:sign-width><m:char-height-pixels>7</m:char-height-pixels>"
                + "<m:char-width-pixels>5</m:char-width-pixels><m:dms-max-pages>3</m:dms-max-pages></m:dms-inventory-item></m:dMSInventoryMsg>");
        }
        TMDDFileLoader loader = new TMDDFileLoader(url + "?wsdl", null, null, null, null, null, null);

        assertEquals("received dlDMSInventoryUpdate", loader.send(loader.load(dms), "dms"));
        DMSInventory sign = ((DMSInventoryMsg) C2CCenters.received.get(0)[2]).getDmsInventoryItem().get(0);
        assertEquals("fullMatrix", sign.getDmsSignType());
        // These fields bind to Byte, so each value must fit a signed byte; the largest here, 105,
        // is under 127.
        assertEquals(Byte.valueOf((byte) 2), sign.getSignTechnology());
        assertEquals(Byte.valueOf((byte) 27), sign.getSignHeightPixels());
        assertEquals(Byte.valueOf((byte) 105), sign.getSignWidthPixels());
        assertEquals(Byte.valueOf((byte) 12), sign.getSignHeight());
        assertEquals(Byte.valueOf((byte) 48), sign.getSignWidth());
        assertEquals(Byte.valueOf((byte) 7), sign.getCharHeightPixels());
        assertEquals(Byte.valueOf((byte) 5), sign.getCharWidthPixels());
        assertEquals(Byte.valueOf((byte) 3), sign.getDmsMaxPages());
        // The file has no extension elements, so any is null.
        assertNull(sign.getAny());
    }

    /** Each extension element of a loaded DMS message inventory request stays and is written out again. */
    @Test
    public void keepsEveryExtensionOfADmsMessageInventoryRequest() throws Exception {
        File request = File.createTempFile("dmsMessageInventoryRequest", ".xml");
        request.deleteOnExit();
        try (FileWriter w = new FileWriter(request)) {
            // Two elements from a foreign namespace follow the known fields, and both must survive
            // load and marshal.
            w.write("<m:dMSMessageInventoryRequestMsg xmlns:m=\"http://www.midaria.org/3/messages\" xmlns:x=\"urn:example:ext\">"
                + "<m:device-information-request-header/><m:message-number>4</m:message-number>"
                + "<x:owner>north</x:owner><x:owner>south</x:owner></m:dMSMessageInventoryRequestMsg>");
        }
        Object loaded = new TMDDFileLoader(url + "?wsdl", null, null, null, null, null, null).load(request);

        StringWriter out = new StringWriter();
        // Marshals with a fresh context for the message package, independent of the loader.
        JAXBContext.newInstance("org.midaria._3.messages").createMarshaller().marshal(loaded, out);
        // Uses the output text as the failure message, so a miss shows what was written.
        assertTrue(out.toString(), out.toString().contains(">north<") && out.toString().contains(">south<"));
    }

    /** https: trust from the bulkload key store, the default key algorithm (ibmX509) served by the JSSE stand-in. */
    @Test
    public void sendsOverHttpsTrustingTheKeyStore() throws Exception {
        File ks = File.createTempFile("ecserver", ".p12");
        // createTempFile only reserves a name; deleting it lets keytool create the key store
        // rather than open an empty file.
        ks.delete();
        ks.deleteOnExit();
        // Generates an RSA key pair for localhost, whose subject alternative name lets host-name
        // checks pass, valid for two days, in a PKCS12 file sharing one password for store and
        // key.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "ec",
            "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", ks.getPath(), "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        // Exit code 0 means keytool wrote the key store.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            store.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(store, "secret".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLSv1.2"); // the JDK HTTPS server stalls in TLS 1.3 handshakes
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // A cached pool runs requests in parallel rather than on the server's dispatcher thread.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        // Publishes the recording EC service on the HTTPS server's /ec context.
        Endpoint https = C2CCenters.publish(C2CCenters.EC.class, server.createContext("/ec"));
        try {
            // Key store path, type and password give the trust source, and the last argument names
            // the TLS protocol.
            TMDDFileLoader loader = new TMDDFileLoader("https://localhost:" + server.getAddress().getPort() + "/ec?wsdl", null,
                ks.getPath(), "PKCS12", "secret", null, "TLS");
            assertEquals("received dlLinkStatusUpdate", loader.send(loader.load(file("linkStatusMsg.xml")), "over-https"));
            assertEquals("over-https", ((C2CMessagePublication) C2CCenters.received.get(0)[1]).getSubscriptionID());
        } finally {
            // The endpoint is stopped first, then the server with zero delay, so it closes at
            // once.
            https.stop();
            server.stop(0);
        }
    }
}
