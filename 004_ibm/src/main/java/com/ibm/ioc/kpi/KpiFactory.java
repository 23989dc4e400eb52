package com.ibm.ioc.kpi;

import com.ibm.ioc.connection.MonitorConnectionFactory;
import com.ibm.ioc.kpi.impl.WBMKpi;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.json.java.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.naming.NamingException;
import javax.xml.datatype.DatatypeConfigurationException;

/**
 * This is KPI factory, it can create KPI object from a model identifier, version and KPI id,
 * using the KPI definition read from WBM.
 *
 */
public class KpiFactory {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    private static final ISSLogger logger =  KpiLogger.singleton();
    /**
     * volatile is needed for the double-checked locking below: without it another thread could see
     * the reference before the constructor's writes are visible.
     */
    private static volatile KpiFactory singleton = null;
    private static final Class<KpiFactory> thisClass = KpiFactory.class;

    private KpiFactory() {
    }

    /**
     * Returns the single instance of this factory.
     * @return Single instance of this factory
     */
    public static KpiFactory singleton() {

        final String methodName = "singleton";   //$NON-NLS-1$

        // The trace flag is read once and checked directly.
        final boolean isTraceEnabled = logger.isTraceEnabled();

        try {
            logger.traceEntry(thisClass, methodName);
            if (singleton == null) {
                synchronized (KpiFactory.class) {
                    // Checked again under the lock so two threads that both passed the first check
                    // still create only one instance.
                    if (singleton == null) {
                        singleton = new KpiFactory();
                    }

                    if (isTraceEnabled) {
                        logger.trace(thisClass, methodName, "create new instance"); //$NON-NLS-1$
                    }
                }
            } else {
				if (isTraceEnabled) {
					logger.trace(thisClass, methodName, "reusing existing instance"); //$NON-NLS-1$
				}
			}

            return singleton;
        } finally {
            logger.traceExit(thisClass, methodName);
        }
    }

    /**
     * Creates KPI object of specified model id, version and kpi id.
     *
     * @param model_id model identifier
     * @param version model version
     * @param kpi_id kpi identifier
     * @return <code>AbstractKpi</code> object, or null if the definition could not be read
     * @throws NamingException {@link NamingException}
	 * @throws DatatypeConfigurationException {@link DatatypeConfigurationException}
	 */
	public AbstractKpi
			retrieveKpi(final String model_id, final String version, final String kpi_id) throws NamingException,
				DatatypeConfigurationException {
		// Any failure while reading the definition surfaces here as null, not as an exception,
		// because the lookup logs and swallows it.
		final JSONObject jo = getKpiDefinitionFromWBM(model_id, version, kpi_id);
		if (jo != null) {
			return new WBMKpi(jo);
		} else {
			return null;
		}
	}

	private JSONObject getKpiDefinitionFromWBM(final String model_id, final String version, final String kpi_id)
			throws NamingException {
        final String methodName = "getKpiDefinitionFromWBM"; // $NON-NLS-1$
        String query = "/rest/bpm/monitor/models/&model/versions/&version/kpis/value/&kpi_id";	//$NON-NLS-1$
        JSONObject jo = null;

	    HttpURLConnection connection = null;
	    try
	    {
	    	logger.traceEntry(thisClass, methodName);
	    	// Each placeholder is replaced in turn, e.g. model "m1", version "2", kpi "k" give
	    	// "/rest/bpm/monitor/models/m1/versions/2/kpis/value/k". A null argument throws
	    	// NullPointerException, which the catch below turns into a null result.
	    	query = query.replace("&version", version);	//$NON-NLS-1$
	    	query = query.replace("&model", model_id);	//$NON-NLS-1$
	    	query = query.replace("&kpi_id", kpi_id);		//$NON-NLS-1$

	        connection = MonitorConnectionFactory.singleton().createConnection(query);

			connection.setRequestMethod("GET"); //$NON-NLS-1$
			connection.setDoInput(true);
			connection.setDoOutput(true);
			// 600000 ms is a ten-minute read timeout.
			connection.setReadTimeout(600000);

			final InputStream istream = connection.getInputStream();
            jo = JSONObject.parse(istream);
	    }
	    catch(final Exception e)
	    {
	        // Connection, HTTP error and JSON parse failures all end here and leave jo null.
	        logger.exception(thisClass, methodName, e);
	    }
	    finally
	    {
	        if ( connection != null) {
	        	connection.disconnect();
	        	connection = null;
	        }
	        logger.traceExit(thisClass, methodName);
	    }

	    return jo;
	}

}
