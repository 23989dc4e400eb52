package com.ibm.ioc.kpi.utils;

import com.ibm.ioc.kpi.KpiHierarchyItem;
import com.ibm.ioc.kpi.dataservices.KpiHierarchyAccessor;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.ioc.string.StringUtils;

import java.util.List;

public class KpiTreeUtils {

    public static final String COPYRIGHT = "\n\n"+
        "Licensed Materials - Property of Northwind\n\n"+
        "5725-D69\n\n"+
        "(C) Copyright Northwind Ltd. 2011, 2014  All Rights Reserved\n\n"+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted by GSA ADP Schedule "+
        "Contract with Northwind Ltd.\n\n";

	static private final ISSLogger logger = KpiLogger.singleton(); // logger
	
	/**
	 * 
	 * @param item
	 * @return true if the item is a second level node i.e. node whose parent 
	 * is a root node.
	 */
	public static boolean isSecondLevelNode(KpiHierarchyItem item){
		List<KpiHierarchyItem> tree = null;
		KpiHierarchyAccessor accessor = KpiHierarchyAccessor.singleton();
		// Loads the full hierarchy from the accessor on every call; the two-argument overload
		// reuses a list already in hand.
		tree = accessor.getHierarchyItems();
		return isSecondLevelNode(item, tree);
	}
	
	/**
	 * Finds out if a node is second level node.
	 * @param item
	 * @param tree
	 * @return true if the parent of the item is a root node of the tree.
	 */
	public static boolean isSecondLevelNode(KpiHierarchyItem item, List<KpiHierarchyItem> tree){
		final String methodName = "isSecondLevelNode";
		
        try {
            logger.traceEntry(KpiTreeUtils.class, methodName);
        
			if (item == null || tree == null || tree.isEmpty()){
				return false;
			}
			
			// If parent is empty means we have reached the root of the tree.
			// No parent can be derived from the root node.
			if (StringUtils.isEmptyValue(item.getParentId()))
				return false;
			
			// If the parent of the item has no parent itself, it means that
			// this item is second level node.
			for (KpiHierarchyItem i : tree){
				// Parent id is known non-empty here. With root R, A under R and B under A, A is
				// second level and B is not, because A's parent R has no parent of its own.
				if (item.getParentId().equals(i.getId())){
					if (StringUtils.isEmptyValue(i.getParentId())){
						return true;
					}
				}
			}
			// Reached when the parent id matches no item or the matched parent has a parent of its
			// own.
			return false;
        
        } finally {
            logger.traceExit(KpiTreeUtils.class, methodName);
        }

	}
	
	/**
	 * 
	 * @param item
	 * @return The second level parent of a node or null if none exists.
	 */
	public static KpiHierarchyItem findSecondLevelParent(KpiHierarchyItem item){
		List<KpiHierarchyItem> tree = null;
		KpiHierarchyAccessor accessor = KpiHierarchyAccessor.singleton();
		tree = accessor.getHierarchyItems();
		return findSecondLevelParent(item, tree);
	}
	
	/**
	 * 
	 * @param item
	 * @param tree
	 * @return The second level parent of a node or null if none exists.
	 */
	public static KpiHierarchyItem findSecondLevelParent(KpiHierarchyItem item,
			List<KpiHierarchyItem> tree){
		final String methodName = "isSecondLevelNode";
		
        try {
            logger.traceEntry(KpiTreeUtils.class, methodName);
        
			if (item == null || tree == null || tree.isEmpty()){
				return null;
			}
			
			// If parent is empty means we have reached the root of the tree.
			// No parent can be derived from the root node.
			if (StringUtils.isEmptyValue(item.getParentId()))
				return null;
			
			// A second level node is its own second level parent.
			if (isSecondLevelNode(item, tree))
				return item;
			
			for (KpiHierarchyItem i : tree){
				if (item.getParentId().equals(i.getId())){
					// Climbs one level per call until a node passes the second-level test; for B
					// under A under R this returns A. Only the first tree entry with the matching
					// id is followed.
					return findSecondLevelParent(i, tree);
				}
			}
			// The parent id names no item in the tree, so no second-level parent can be found.
			return null;
			
        } finally {
            logger.traceExit(KpiTreeUtils.class, methodName);
        }
	}

}
