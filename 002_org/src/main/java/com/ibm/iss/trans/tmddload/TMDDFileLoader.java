package com.ibm.iss.trans.tmddload;

import com.ibm.iss.trans.common.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.util.JAXBResult;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.dialogs.TmddECSoapHttpService;
import org.midaria._3.dialogs.TmddECSoapHttpServicePortType;
import org.midaria._3.messages.CCTVInventoryMsg;
import org.midaria._3.messages.CCTVStatusMsg;
import org.midaria._3.messages.DMSInventoryMsg;
import org.midaria._3.messages.DMSStatusMsg;
import org.midaria._3.messages.DetectorDataMsg;
import org.midaria._3.messages.DetectorInventoryMsg;
import org.midaria._3.messages.DetectorStatusMsg;
import org.midaria._3.messages.EventIndexMsg;
import org.midaria._3.messages.FEUMsg;
import org.midaria._3.messages.GateInventoryMsg;
import org.midaria._3.messages.GateStatusMsg;
import org.midaria._3.messages.IntersectionSignalInventoryMsg;
import org.midaria._3.messages.IntersectionSignalStatusMsg;
import org.midaria._3.messages.LCSInventoryMsg;
import org.midaria._3.messages.LCSStatusMsg;
import org.midaria._3.messages.LinkInventoryMsg;
import org.midaria._3.messages.LinkStatusMsg;
import org.midaria._3.messages.NodeInventoryMsg;
import org.midaria._3.messages.OrganizationInformationMsg;
import org.midaria._3.messages.RampMeterInventoryMsg;
import org.midaria._3.messages.RampMeterStatusMsg;
import org.w3c.dom.Node;

/** This class inputs a TMDD (Traffic Management Data Dictionary).xml file and then
 * publishes it to the TMDD service.
 */
public class TMDDFileLoader {

    /****************************************************************************************
     * Constants
     ****************************************************************************************/

    /** Software copyright statement. */
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Corp\n\n" +
        "5725D70\n\n" +
        "(C) Copyright Example Corp. 2011 All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA " +
        "ADP Schedule Contract with\nExample Corp.\n\n";


    /****************************************************************************************
     * Static Attributes
     ****************************************************************************************/

    /** <code>true</code> if verbose messages are to be printed. */
    protected static boolean verbose = false;


    /** The JAXBContext object. */
    private static JAXBContext jc = null;

    /** The HostNameVerifier object needed for SSL connections. */
    private static HostNameVerifier hostNameVerifier = null;

    /****************************************************************************************
     * The paths to the certificate and key.
     ****************************************************************************************/
    private static final String KEY_STORE_PATH = "/opt/IBM/WebSphere/wp_profile/config/cells/cell1/nodes/PortalNode1/key.p12";
    private static final String KEY_STORE_TYPE = "PKCS12";
    private static final String KEY_STORE_PASSWORD = "******";

    /** The URL of the TMDDECServer server. */
    private static final String EC_SERVER =
            "http://ecserver.example:7800/trans_tmddecserver/tmddECSoapHttpService?wsdl";

    /****************************************************************************************
     * Static Initializer: initialize JAXBContext objects.
     ****************************************************************************************/
    static
    {
        try{
            // The context path lists packages separated by colons. A loaded file's root element
            // must map to a class in one of these packages, or unmarshalling fails.
            jc = JAXBContext.newInstance(
                "fennelia:selmenex:beldarel:jalsalix:"
                + "org.ntcip.c2c_message_administration:"
                + "org.midaria._3.messages"
            );
        }catch (JAXBException e) {
            // A failure here is only printed and jc stays null, so the error surfaces later in
            // load(), when the JAXBResult is built.
            e.printStackTrace();
        }
    }


    /****************************************************************************************
     * Attributes
     ****************************************************************************************/

    /** The SOAP port on the EC server. */
    private TmddECSoapHttpServicePortType port;

    /** The C2CMessagePublication object sent to the EC server. */
    private C2CMessagePublication publication;

    /** The next subscription count sent to the EC server. */
    private long count;

    /** The obfuscationArg argument to TMDD file loader constructor. */
    private String obfuscationArg;

    /****************************************************************************************
     * Constructor.
     ****************************************************************************************/
    private TMDDFileLoader (
    		final String urlString,
    		final String obfuscationArg
    ) throws Exception {
        this(urlString, obfuscationArg, null, null, null, null, null);
    }

    /**
     *
     * @param urlString - URL of the TMDD EC Server
     * @param obfuscationArg argument used to obfuscate subscription names, can be null
     * @param keyStorePath to key store
     * @param keyStoreType type of key store
     * @param keyStorePassword password for key store
     * @param keyAlgorithm
     * @param protocol
     * @throws Exception - if the URL is null or the connection cannot be opened
     */
    public TMDDFileLoader (
    		final String urlString,
        final String obfuscationArg,
    		final String keyStorePath,
    		final String keyStoreType,
    		final String keyStorePassword,
    		final String keyAlgorithm,
    		final String protocol
    ) throws Exception {
        // The constructor sets the publication's count to this first value. send() then uses it
        // and increments, so the first message goes out with count 1, the second with 2, and so
        // on.
        count = 1;
        if (urlString == null) throw new Exception("TMDDFileLoader.TMDDFileLoader(): URL is null");
        final URL url = new URL(urlString);
        // Only https URLs use the key store settings. An http URL ignores them, and they may all
        // be null.
        if ("https".equals(url.getProtocol())) {
        	this.openConnection(url, keyStorePath, keyStoreType, keyStorePassword, keyAlgorithm, protocol);
        }
        // This must follow openConnection. The service built in setPort reads its description from
        // the same URL, so the default socket factory and host name verifier have to be in place
        // first.
        this.setPort(url);
        this.obfuscationArg = obfuscationArg;
        this.publication = new C2CMessagePublication();
        this.publication.setSubscriptionCount(this.count);
        this.publication.setSubscriptionFrequency(1L);
    }

    /****************************************************************************************
     * open connection to EC Server
     ****************************************************************************************/

    /** get TrustManger[] from KeyStore.
     * @param keyStorePath to key store
     * @param keyStorePassword password for key store
     * @param keyStoreType type of key store
     * @param keyAlgorithm key algorithm, can be null
     * @return TrustManager[]
     */
    private static TrustManager[] getTrustManager (
    		final String keyStorePath,
    		final String keyStorePassword,
    		final String keyStoreType,
    		final String keyAlgorithm
    ) throws Exception {

    	// This is checked only when assertions are enabled. Otherwise a null keyStorePath fails
    	// when the stream is opened.
    	assert (keyStorePath != null && keyStorePassword != null && keyStoreType != null);

    		final char[] password = keyStorePassword.toCharArray();
    		final java.io.FileInputStream fis = new java.io.FileInputStream(keyStorePath);
    		try {
    		final KeyStore ks = KeyStore.getInstance(keyStoreType);
    		// The same store is later given to the TrustManagerFactory, so the certificates in
    		// this file decide which servers are accepted.
    		ks.load(fis, password);
    		final KeyManagerFactory kmf = KeyManagerFactory.getInstance(keyAlgorithm);
    		kmf.init(ks, password);
    		// The trust side always uses the platform default algorithm. keyAlgorithm only reaches
    		// the KeyManagerFactory.
    		final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    		tmf.init(ks);
    		return tmf.getTrustManagers();
    		} finally {
    		fis.close();
    		}
    }

    /** get the platform's default trust managers.
     * @return TrustManager[]
     */
    private static TrustManager[] getTrustManager () {

      try {
        final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the runtime's default trust store.
        tmf.init((KeyStore) null);
        return tmf.getTrustManagers();
      } catch (final Exception e) {
        // On any failure this returns an empty array instead of throwing.
        return new TrustManager[0];
      }
   }

    /** get ssl context for url.
     * @param url not null
     * @param keyStorePath to key store
     * @param keyStorePassword password for key store
     * @param keyStoreType type of key store
     * @param keyAlgorithm key algorithm, can be null
     * @param protocol , can be null
     * @return the SSL context, or null if the URL scheme is not https
     */
    public static SSLContext getSSLInstance (
    		final URL url,
    		final String keyStorePath,
    		final String keyStoreType,
    		final String keyStorePassword,
    		String keyAlgorithm,
    		String protocol
    ) throws Exception {

    	if (url == null) throw new Exception("TMDDFileLoader.getInstance(): url is null");
    	// A null return tells openConnection to skip all TLS setup.
    	if (!"https".equals(url.getProtocol())) return null;

    	// These defaults are the same values main falls back to when the system properties are
    	// unset.
    	if (keyAlgorithm == null) keyAlgorithm = "ibmX509";
        if (protocol == null) protocol = "SSL";
    	SSLContext sslCtx = SSLContext.getInstance(protocol);
    	final TrustManager[] trustManager = getTrustManager(keyStorePath, keyStorePassword, keyStoreType, keyAlgorithm);
    	// Only trust managers are supplied here, so this context is set up for checking the
    	// server's certificate.
    	sslCtx.init(null, trustManager, new java.security.SecureRandom());
    	return sslCtx;
    }

    /** If the URL scheme is https, establish a secure connection to
     * the https host.
     * @param url not null
     * @param keyStorePath to key store
     * @param keyStoreType type of key store
     * @param keyStorePassword password for key store
     * @param keyAlgorithm key algorithm, can be null
     * @param protocol , can be null
     */
    private void openConnection (
    		final URL url,
    		final String keyStorePath,
    		final String keyStoreType,
    		final String keyStorePassword,
    		final String keyAlgorithm,
    		final String protocol
    ) throws Exception {

    	assert ( url != null && "https".equals(url.getProtocol()) );
    	SSLContext sslCtx = null;
    	if ( (sslCtx=this.getSSLInstance(url, keyStorePath, keyStoreType, keyStorePassword, keyAlgorithm, protocol)) == null) return;
    	final String host = url.getHost();
    // The verifier is created once, for the host of the first https loader, and every later
    // instance in this JVM reuses it.
    if (hostNameVerifier == null) hostNameVerifier = new HostNameVerifier(host);
    if (javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier() != hostNameVerifier)
        HttpsURLConnection.setDefaultHostnameVerifier(hostNameVerifier);
    // This is a process-wide default. Every later HttpsURLConnection in the JVM uses this factory,
    // including the SOAP calls made through port.
    HttpsURLConnection.setDefaultSSLSocketFactory(sslCtx.getSocketFactory());

    // These security properties are read by SSLSocketFactory.getDefault() and
    // SSLServerSocketFactory.getDefault() on first use. They are separate from the factory set on
    // HttpsURLConnection above.
    java.security.Security.setProperty("ssl.SocketFactory.provider",
            "com.ibm.jsse2.SSLSocketFactoryImpl");
    java.security.Security.setProperty("ssl.ServerSocketFactory.provider",
            "com.ibm.jsse2.SSLServerSocketFactoryImpl");

    final HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
    conn.setDoInput(true);
    conn.setRequestMethod("GET");
    // Connecting here makes handshake and certificate errors surface in the constructor rather
    // than on the first send.
    try {
        conn.connect();
    } finally {
        conn.disconnect();
    }


    }

    /****************************************************************************************
     * Main method.
     * <pre>
     * java com.ibm.iss.trans.tmddload.TMDDFileLoader [-v] [-o obfuscationArg] -e ecserverURL file....
     * </pre>
     ****************************************************************************************/

    /** The main method.
     * @param argv command line options followed by TMDD XML file names
     */
    public static void main(final String[] argv) {
        TMDDFileLoader loader = null;
        String ecserverURL = null;
    String obfuscationArg = null;
        // Each recognised option, and its value, is overwritten with null in argv. The second loop
        // in main treats whatever is still non-null as a file name.
        for (int i = 0; i < argv.length; i++) {
            if ("-v".equals(argv[i])) {
                argv[i++] = null;
                verbose = true;
                // Within one pass, -v, -o and -e are checked in that order against successive
                // elements, so "-v -o x -e url" is consumed in a single iteration.
                if (i >= argv.length) break; // -v was the last argument.
            }
      if ("-o".equals(argv[i])) { // Get TMDD file loader obfuscation argument.
          argv[i++] = null;
          if (i >= argv.length) break;
          obfuscationArg = argv[i];
          argv[i] = null;
      }
            if ("-e".equals(argv[i])) { // Get ecserverURL argument.
                argv[i++] = null;
                // If -e is the last argument, parsing stops and ecserverURL stays null, which the
                // check below rejects.
                if (i >= argv.length) break;
                ecserverURL = argv[i];
                argv[i] = null;
            }
        }
        if (ecserverURL == null) {
            System.err.println("TMDDFileLoader.main(): ecserverURL is null");
            return;
        }

        /********* get key properties from Java Properties ************/
        final String  keyStorePassword = System.getProperty("bulkload.key_store.password", null);
        final String  keyStoreType = System.getProperty("bulkload.key_store.type", null);
        final String  keyStorePath = System.getProperty("bulkload.key_store.path", null);
        final String keyAlgorithm = System.getProperty("bulkload.key_algorithm", "ibmX509" );
        final String  protocol = System.getProperty("bulkload.protocol", "SSL");
        if (verbose){
        	// Only whether a password is set is shown, never its value.
        	System.err.println("TMDDFileLoader.main()[keyStorePassword]: "+(keyStorePassword == null ? null : "******"));
        	System.err.println("TMDDFileLoader.main()[keyStoreType]: "+keyStoreType);
        	System.err.println("TMDDFileLoader.main()[keyStorePath]: "+keyStorePath);
        	System.err.println("TMDDFileLoader.main()[keyAlgorithm]: "+keyAlgorithm);
        	System.err.println("TMDDFileLoader.main()[protocol]: "+protocol);
        }

        /******************** Start application ************************************************/
        int retVal = 0;
        try {
            loader = new TMDDFileLoader(ecserverURL, obfuscationArg,
                keyStorePath, keyStoreType, keyStorePassword, keyAlgorithm, protocol
            );

            // Files are processed in command-line order. The first exception stops the remaining
            // files and sets the exit status to 1.
            for (int i = 0; i < argv.length; i++) {
                if (argv[i] == null) continue;
                final File file = new File(argv[i]);
                Object obj = loader.load(file);
                // The file argument, exactly as typed, becomes the subscription ID of its message.
                obj = loader.send(obj, argv[i]);
                // send returns null for an unsupported message type, so this prints "null" for
                // such a file.
                System.out.println(obj);
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            System.err.println(e.getMessage());
            retVal = 1;
        } finally {
            if (loader != null) try {
                loader.finalize();
            } catch (final Throwable ex) {
                // A Throwable here is only reported and does not change the exit status.
                System.err.println(ex.getMessage());
            }
        }
        System.exit(retVal);
    }


    /****************************************************************************************
     * Wrapped Methods
     ****************************************************************************************/

    /** Construct a new TMDDECSoapHttpServicePortType object.
     * @param url url of EC server
     * @return the SOAP port on the EC server
     */
    private TmddECSoapHttpServicePortType setPort(final URL url) throws Exception {

        // The namespace and local name must match the service declared in the WSDL at the URL, or
        // the service cannot be created.
        final QName qName = new QName( "http://www.midaria.org/3/dialogs", "tmddECSoapHttpService" );
        final TmddECSoapHttpService tmddECSoapHttpService =
            new TmddECSoapHttpService( url, qName );
        // Every send goes through this one port.
        this.port = tmddECSoapHttpService.getTmddECSoapHttpServicePort();
        return this.port;
    }

    /** Loads the TMDD XML file into the TMDD JAXB Object Model.
     * @param node TMDD XML file Node.
     * @return the JAXB Object Model for represent given file.
     * @throws Exception if the node is null or the transformation fails
     */
    public Object load(final Node node) throws Exception {

        if (node == null) throw new Exception("TMDDFileLoader.load(): file is null");
        // The whole node, including its descendants, becomes the transform input.
        final Source source = new DOMSource(node);
        return this.load(source);
    }

    /** Reads the XML file and transforms its data into an instance of XML content tree
     * in the JAXB Object Model.
     * @param file a TMDD XML file.
     * @return the JAXB Object Model for represent given file.
     * @throws Exception if the file is null or the transformation fails
     */
    public Object load(final File file) throws Exception {

        if (file == null) throw new Exception("TMDDFileLoader.load(): file is null");
        final Source source = new StreamSource(file);
        return this.load(source);
    }

    /** Loads the XML stream into the TMDD JAXB Object Model.
     * @param source an XML source stream
     * @return the JAXB Object Model for represent given file.
     * @throws Exception if an error occurs
     */
    private Object load(final Source source) throws Exception {

        final TransformerFactory factory = TransformerFactory.newInstance();
        // Secure processing makes the transformer apply the JAXP processing limits while copying
        // the input.
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        // With no stylesheet this is an identity transform. It only copies the source into the
        // JAXBResult, which unmarshals it with jc.
        final Transformer transformer = factory.newTransformer();
        // If static initialisation left jc null, the JAXBResult cannot be created and load throws.
        final JAXBResult result = new JAXBResult(jc);
        transformer.transform(source, result);
        // A root element that unmarshals to a JAXBElement wrapper, rather than to a message class,
        // matches none of the type checks in send.
        return result.getResult();
    }

    /** Sets the publication header and sends the given XML Object model to the TMDD EC Server.
     * @param message the XML content tree in the JAXB Object Model
     * @param id message ID
     * @return the EC server's reply, or null if the message type is not supported
     * @throws Exception if an error occurs
     */
    public String send(final Object message, String id) throws Exception {
        if (message == null) throw new Exception("TMDDFileLoader.store(): message is null");
        // Class.toString() adds a "class " prefix, so a default ID looks like "class
        // org.midaria._3.messages.LinkStatusMsg:12345".
        if (id == null) id = message.getClass().toString()+":"+message.hashCode();
        // One publication header is shared by all sends. Only ID, count and name change per
        // message, and the frequency stays at 1.
        this.publication.setSubscriptionID(id);
        // Post-increment: this message carries the current count and the next one gets count + 1.
        this.publication.setSubscriptionCount(this.count++);
        if (this.obfuscationArg != null) { /* Obfuscate subscription name. */
          this.publication.setSubscriptionName(Utils.obfuscate(id, this.obfuscationArg));
        } else {
          this.publication.setSubscriptionName(id);
        }
        // The header and count are updated before the type is checked. An unsupported message that
        // returns null below still uses up a count value.
        if (message instanceof LinkStatusMsg) {
            return this.port.dlLinkStatusUpdate( this.publication, (LinkStatusMsg)message );
        } else if (message instanceof NodeInventoryMsg) {
            return this.port.dlNodeInventoryUpdate( this.publication, (NodeInventoryMsg)message );
        } else if (message instanceof LinkInventoryMsg) {
            return this.port.dlLinkInventoryUpdate( this.publication, (LinkInventoryMsg)message );
        } else if (message instanceof CCTVInventoryMsg) {
            return this.port.dlCCTVInventoryUpdate( this.publication, (CCTVInventoryMsg)message );
        } else if (message instanceof CCTVStatusMsg) {
            return this.port.dlCCTVStatusUpdate( this.publication, (CCTVStatusMsg)message );
        } else if (message instanceof DetectorDataMsg) {
            return this.port.dlDetectorDataUpdate( this.publication, (DetectorDataMsg)message );
        } else if (message instanceof DetectorInventoryMsg) {
            return this.port.dlDetectorInventoryUpdate( this.publication, (DetectorInventoryMsg)message );
        } else if (message instanceof DetectorStatusMsg) {
            return this.port.dlDetectorStatusUpdate( this.publication, (DetectorStatusMsg)message );
        } else if (message instanceof DMSInventoryMsg) {
            return this.port.dlDMSInventoryUpdate( this.publication, (DMSInventoryMsg)message );
        } else if (message instanceof DMSStatusMsg) {
            return this.port.dlDMSStatusUpdate( this.publication, (DMSStatusMsg)message );
        } else if (message instanceof FEUMsg) {
            return this.port.dlFullEventUpdateUpdate( this.publication, (FEUMsg)message );
        } else if (message instanceof EventIndexMsg) {
            return this.port.dlEventIndexUpdate( this.publication, (EventIndexMsg)message );
        } else if (message instanceof GateInventoryMsg) {
            return this.port.dlGateInventoryUpdate( this.publication, (GateInventoryMsg)message );
        } else if (message instanceof GateStatusMsg) {
            return this.port.dlGateStatusUpdate( this.publication, (GateStatusMsg)message );
        } else if (message instanceof IntersectionSignalInventoryMsg) {
            return this.port.dlIntersectionSignalInventoryUpdate( this.publication, (IntersectionSignalInventoryMsg)message );
        } else if (message instanceof IntersectionSignalStatusMsg) {
            return this.port.dlIntersectionSignalStatusUpdate( this.publication, (IntersectionSignalStatusMsg)message );
        } else if (message instanceof LCSInventoryMsg) {
            return this.port.dlLCSInventoryUpdate( this.publication, (LCSInventoryMsg)message );
        } else if (message instanceof LCSStatusMsg) {
            return this.port.dlLCSStatusUpdate( this.publication, (LCSStatusMsg)message );
        } else if (message instanceof RampMeterInventoryMsg) {
            return this.port.dlRampMeterInventoryUpdate( this.publication, (RampMeterInventoryMsg)message );
        } else if (message instanceof RampMeterStatusMsg) {
            return this.port.dlRampMeterStatusUpdate( this.publication, (RampMeterStatusMsg)message );
        } else if (message instanceof OrganizationInformationMsg) {
            return this.port.dlOrganizationInformationUpdate( this.publication, (OrganizationInformationMsg)message );
        } else return null;
    }
}
