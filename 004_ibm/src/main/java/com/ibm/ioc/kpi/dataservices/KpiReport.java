/*
 * Plain holder for a report's id, title, link and parameter list.
 */
package com.ibm.ioc.kpi.dataservices;

import java.util.List;

public class KpiReport
{
	public String id;
	public String title;
	public String link;
	public List<KpiReportParameter> params;
}
