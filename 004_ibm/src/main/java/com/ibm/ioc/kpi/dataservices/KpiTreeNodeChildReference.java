package com.ibm.ioc.kpi.dataservices;

/**
 * 
 * Child reference for a node
 *
 */
public class KpiTreeNodeChildReference {
	/**
	 * The id of a child node, matched against KpiTreeNode.id.
	 */
	public String _reference;
}
