/*
 * Holds one flat node of the KPI tree as exchanged in JSON, with its children kept as id
 * references instead of nested nodes.
 */
package com.ibm.ioc.kpi.dataservices;

import com.ibm.ioc.authorization.Authorization;

import java.util.List;

/**
 * Holds a representation of the JSON tree object
 *
 */
public class KpiTreeNode {
	public String name;
	public String id;
	public long dbId;
	public String modelId;
	public String kpiId;
	public String entryType;
	public String versionId;
	public String icon;
	public String kpiCalcMethod;
	public List<KpiTreeNodeChildReference> children;
	public List<Authorization> permissions;
	public List<NamedAreaRef> namedareas;
	public List<KpiReport> reports;
}
