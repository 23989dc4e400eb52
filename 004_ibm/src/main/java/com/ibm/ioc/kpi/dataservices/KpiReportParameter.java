/*
 * Carries one id, name and value as public fields set together by the constructor. The fields are
 * not final, so any holder can change them afterwards.
 */
package com.ibm.ioc.kpi.dataservices;

/**
 * A parameter of a KPI report link.
 */
public class KpiReportParameter
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	public String id;
	public String name;
	public String value;

	public KpiReportParameter(String id, String name, String value)
	{
		this.id = id;
		this.name = name;
		this.value = value;
	}
}
