package com.ibm.ioc.kpi.bean;

import com.ibm.ioc.kpi.IKpi;
import com.ibm.ioc.kpi.KpiFactory;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The KPI cache bean (ejb/com/ibm/ioc/KpiCacheBean): each KPI is read once from the monitor server
 * (KpiFactory) and kept until the tree is refreshed.
 */
public class KpiCacheBean implements KpiCacheRemote
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final ISSLogger logger = KpiLogger.singleton();

	/** The KPIs read, by model id, version and KPI id. */
	private final Map<String, IKpi> kpis = new ConcurrentHashMap<String, IKpi>();

	/**
	 * @return the KPI, null if the monitor server has no such KPI (not kept, so it is asked again)
	 */
	public IKpi getKpi(String modelId, String versionId, String kpiId) {
		final String methodName = "getKpi";
		String key = modelId + "/" + versionId + "/" + kpiId;
		IKpi kpi = kpis.get(key);
		if (kpi == null) {
			try {
				kpi = KpiFactory.singleton().retrieveKpi(modelId, versionId, kpiId);
			} catch (Exception e) {
				logger.exception(this, methodName, e);
			}
			if (kpi != null) {
				kpis.put(key, kpi);
			}
		}
		return kpi;
	}

	public void refreshTree() {
		kpis.clear();
	}
}
