package com.ibm.iss.iit.tih.startup;

import com.ibm.ioc.rest.IData;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.ds.DataServiceFactory;
import com.ibm.iss.trans.ds.detector.data.DetectorData;
import com.ibm.iss.trans.ds.detector.service.DetectorService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Finds the detectors the IVA data collector reads: the TIH detectors that carry the URL of an
 * IVA server and the login data for its session.
 */
public class IVADetectorLoader {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\n5725D70\n\n(C) Copyright Example Corp. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	private static final TransCommonLogger logger = TransLogger.singleton();
	private static IVADetectorLoader singleton;

	// Protected constructor forces use of singleton()
	protected IVADetectorLoader() {
	}

	public static synchronized IVADetectorLoader singleton() {
		if (singleton == null) {
			singleton = new IVADetectorLoader();
		}
		return singleton;
	}

	/**
	 * Reads the detectors anew on each call, so detectors added between firings are collected.
	 * @return the detectors with a device URL and IVA login data (ANY)
	 */
	public Collection<DetectorData> getIVADetectors() throws Exception {
		String methodName = "IVADetectorLoader.getIVADetectors()";
		DetectorService service = (DetectorService) DataServiceFactory.singleton().getDataService("iss/iit/tih/ds/DetectorService");
		List<DetectorData> ret = new ArrayList<DetectorData>();
		for (IData data : service.get(null, null, null)) {
			DetectorData detector = (DetectorData) data;
			if (detector.getDeviceUrl() != null && detector.getAny() != null) {
				ret.add(detector);
			}
		}
		logger.trace(this, methodName, ret.size() + " IVA detectors");
		return ret;
	}
}
