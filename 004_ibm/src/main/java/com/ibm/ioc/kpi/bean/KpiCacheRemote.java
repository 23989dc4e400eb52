package com.ibm.ioc.kpi.bean;

import com.ibm.ioc.kpi.IKpi;

/**
 * Remote interface of the KPI cache bean (ejb/com/ibm/ioc/KpiCacheBean): the KPIs read from the
 * monitor server, kept until the tree is refreshed.
 */
public interface KpiCacheRemote
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	IKpi getKpi(String modelId, String versionId, String kpiId);

	void refreshTree();
}
