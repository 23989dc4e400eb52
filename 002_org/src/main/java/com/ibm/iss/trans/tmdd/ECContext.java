/*
 * Creates the external-center context once, from a properties file, and adds the owner-center
 * clients to the shared store. getContext picks the file path from a JVM system property or a
 * fixed default, loads it, and runs the constructor. The base constructor first stores the common
 * entries, then createTmddOC builds one client per name listed under "oc". Each client is stored
 * under "oc.<name>", and the whole list is stored under "ocs".
 */
package com.ibm.iss.trans.tmdd;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidProperty;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.io.FileReader;
import java.io.Reader;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.midaria._3.dialogs.TmddOCSoapHttpService;
import org.midaria._3.dialogs.TmddOCSoapHttpServicePortProxy;
import org.midaria._3.dialogs.TmddOCSoapHttpServicePortType;

/**
 * This class contains the persistent context for the TMDD external center, including its owner center clients.
 */

public class ECContext extends Context
{
    public static final String COPYRIGHT =
        "\n" +
        "\nLicensed Materials - Property of Acme Vendor" +
        "\n" +
        "\n5725D70" +
        "\n" +
        "\n(C) Copyright Acme Vendor 2011 All Rights Reserved" +
        "\n" +
        "\nUS Government Users Restricted Rights - Use, duplication or" +
        "\ndisclosure restricted by GSA ADP Schedule Contract with" +
        "\nAcme Vendor." +
        "\n\n";

    /**
     * Used only when the system property named below is not set.
     */
    private static final String propsFileName = "C:\\temp\\ecserver.properties";
    private static final String propsFilePropertyName = "com.ibm.iss.trans.tmdd.ecserver.ECServerContext.propsFile";

    /**
     * The base entries exist before createTmddOC runs, and putProperty refuses a null list, which
     * cannot happen here because createTmddOC always returns a list or throws.
     */
    protected ECContext(Properties props) throws Exception
    {
    	super(props);
    	
    	TransCommonLogger logger = TransLogger.singleton();
        String methodName = "ECContext";
        logger.traceEntry(this, methodName);

        Object ocs = createTmddOC(props);
        putProperty("ocs", ocs);
        
        logger.traceExit(this, methodName);
    }
    
    /**
     * Singleton context construction.
     * 
     * @return the singleton context instance.
     * @throws Exception if a failure occurs
     */

	public static synchronized Context getContext() throws Exception
	{
		String methodName = "getConext";
        TransCommonLogger logger = TransLogger.singleton();

        logger.traceEntry(ECContext.class, methodName);

        // Lazy build under the class lock, so at most one context is created. If loading or
        // construction throws, the field stays null and the next call tries again.
        if (Context.instance == null) {
            String propsFileName =
                System.getProperty(
                    ECContext.propsFilePropertyName,
                    ECContext.propsFileName);
            // A missing file throws FileNotFoundException straight to the caller. FileReader
            // decodes with the platform default charset.
            Reader propsFile = new FileReader(propsFileName);
            Properties props = new Properties();
            try {
                props.load(propsFile);
            }
            finally {
                // Closes the reader even when load fails.
                propsFile.close();
            }

            Context.instance = new ECContext(props);
        }

        logger.traceExit(ECContext.class, methodName);
        return Context.instance;
	}

	/**
	 * Creates the clients for the configured owner centers.
	 * 
	 * @return the list of owner center clients.
	 * @throws Exception if the owner centers were not configured, are malformed or an unexpected failure occurred
	 */
    
	private Object createTmddOC(Properties props) throws Exception
    {
       	// Reads "oc" as space-separated names. For "oc=east west", it reads oc.east.portType and
       	// oc.east.port, then oc.west.portType and oc.west.port. An empty value yields an empty
       	// list without error.
       	TmddOCClient tmddOC = null;
        List<TmddOCClient> ocs = new ArrayList<TmddOCClient>();

        String methodName = "createTmddOC";
        TransCommonLogger logger = TransLogger.singleton();
        logger.traceEntry(this, methodName);

        String ocNames = null;

        if ((ocNames = props.getProperty("oc")) == null) {
            ISSException e =
                new ISSException
                    (MessageFormat.format("No TMDD owner centers were specified.",
                        null),
                        new InvalidProperty());
            logger.exception(this, methodName, e);
            throw e;
        }

        // Only the space character separates names; tabs would stay inside a name.
        StringTokenizer st = new StringTokenizer(ocNames, " ");
        // For each center create a connection
        while (st.hasMoreTokens()) {
            String name = st.nextToken();
            String type = props.getProperty("oc."+name+".portType");
            String ocUrlName = props.getProperty("oc."+name+".port");

            // A missing port type defaults to the SOAP service port
            if (type == null || type.equals("org.midaria._3.dialogs.TmddOCSoapHttpServicePortType")) {
                URL url = new URL(ocUrlName);
	            QName qName = new QName("http://www.midaria.org/3/dialogs", "tmddOCSoapHttpService");
	            TmddOCSoapHttpService tmddOCSoapHttpService = new TmddOCSoapHttpService(url, qName);
	            TmddOCSoapHttpServicePortType port = tmddOCSoapHttpService.getTmddOCSoapHttpServicePort();
                tmddOC = new TmddOCClient(name, port);
            }
            else if (type.equals("org.midaria._3.dialogs.TmddOCSoapHttpServicePortProxy")) {
                TmddOCSoapHttpServicePortProxy proxy = new TmddOCSoapHttpServicePortProxy();
                proxy._getDescriptor().setEndpoint(ocUrlName);
                tmddOC = new TmddOCClient(name, proxy);
            }
            else {
                ISSException e =
                    new ISSException
                        (MessageFormat.format("Unrecognized port type {0} for TMDD owner center {1}.",
                            type, name),
                            new InvalidProperty());
                logger.exception(this, methodName, e);
                throw e;
            }

            // A name listed twice replaces the earlier map entry, but both clients stay in the
            // returned list.
            putProperty("oc."+tmddOC.getName(), tmddOC);
            ocs.add(tmddOC);
        }

    	logger.traceExit(this, methodName);
        return ocs;
    }
}
