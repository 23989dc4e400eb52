/*
 * IData tree with identifier, label and KpiTreeNode children.
 */
package com.ibm.ioc.kpi.dataservices;

import com.ibm.ioc.rest.IData;

import java.util.List;

public class KpiTree implements IData
{
	public String identifier;
	public String label;
	public List<KpiTreeNode> items;	
}
