/*
 * Converts the KPI hierarchy between the flat list of KpiHierarchyItem records that
 * KpiHierarchyAccessor reads and writes and the KpiTree of KpiTreeNode objects exchanged as JSON.
 * Loading first fills each item's child ids from the parentId links. It then attaches permissions,
 * named areas and reports through the accessor and copies each item into a node. Saving runs the
 * other way: each node becomes an item whose parentId is found by searching every node's child
 * references. The list is written through the accessor, and the KpiCacheBean looked up over JNDI
 * is asked to refresh its tree. One shared instance is reached through singleton().
 */
package com.ibm.ioc.kpi.dataservices;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.authorization.Authorization;
import com.ibm.ioc.kpi.KpiHierarchyItem;
import com.ibm.ioc.kpi.bean.KpiCacheRemote;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.KpiLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.InternalServerErrorException;

import java.io.IOException;
import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * 
 * Data access for the overall KPI tree
 *
 */
public class KpiTreeDataService  {
	/** copyright */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Corp\n\n"
		+ "5725-D69\n\n" //$NON-NLS-1$
		+ "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights -" //$NON-NLS-1$
		+ " Use, duplication or disclosure restricted by" //$NON-NLS-1$
		+ " GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
	
	/** the static trace name for this class */
	private static final Class<KpiTreeDataService> thisClass = KpiTreeDataService.class;
	
	/** the kpi logger */
	private static ISSLogger kpiLogger = KpiLogger.singleton();
	
	/** the singleton for this class */
	private static volatile KpiTreeDataService singleton = null;

	/**
	 * Creates the instance lazily with double-checked locking: the volatile field is tested again
	 * inside the lock, so two racing first callers still end up with one object.
	 */
	public static KpiTreeDataService singleton(){
		String methodName = "singleton";
		boolean isTraceEnabled = kpiLogger.isTraceEnabled();
		try{
			kpiLogger.traceEntry(thisClass, methodName);
			if (singleton == null){
				synchronized (KpiHierarchyAccessor.class){
					if (singleton == null){
						singleton = new KpiTreeDataService();
					}
					if (isTraceEnabled) {
						kpiLogger.trace(thisClass, methodName, "create new instance"); //$NON-NLS-1$
					}
				}
			} else {
				if (isTraceEnabled) {
					kpiLogger.trace(thisClass, methodName, "reusing existing instance"); //$NON-NLS-1$
				}
			}
			return singleton;
		} finally {
			kpiLogger.traceExit(thisClass, methodName);
		}
	}
	
	/**
	 * Constructor
	 */
	private KpiTreeDataService() {
		
	}
	
	/**
	 * The steps share one item list and depend on order: child ids are set first so each node can
	 * list its children, then permissions, named areas and reports are loaded into the same items,
	 * and only then is each item copied into a node. An SQLException is logged and rethrown as
	 * InternalServerErrorException, while the other declared exceptions pass through unchanged.
	 */
	public KpiTree loadFromDB(ULocale locale, Principal principal, String tenantId) throws BadRequestException, ForbiddenException, InternalServerErrorException, IOException{
		String method = "loadFromDB";
		KpiTree treeObject = null;
		try{
			kpiLogger.traceEntry(this, method);
			treeObject = new KpiTree();
			// Both strings match KpiTreeNode field names, name and id.
			treeObject.label = "name";
			treeObject.identifier = "id";
			treeObject.items = new ArrayList<KpiTreeNode>();
			
			List<KpiHierarchyItem> items = null;
			items = KpiHierarchyAccessor.singleton().getHierarchyItems();
			updateChildReferences(items);
			KpiHierarchyAccessor.singleton().loadPermissions(locale, principal, tenantId, items);
			KpiHierarchyAccessor.singleton().loadNamedAreas(locale, principal, tenantId, items);
			KpiHierarchyAccessor.singleton().loadReports(locale, principal, tenantId, items);
			addKpiHierarchyItems(treeObject, items);
		} catch (SQLException sqlEx){
			kpiLogger.exception(this, method, sqlEx);
			throw new InternalServerErrorException(sqlEx);
		} finally{
			kpiLogger.traceExit(this, method);
		}		
		return treeObject;
	}
	/**
	 * The items are stored before the cache bean is looked up, so a failed save throws before any
	 * refresh is requested. The InitialContext is closed in finally even when the lookup, narrow
	 * or refresh fails, and every exception reaches the caller as thrown.
	 */
	public void saveToDB(ULocale locale, Principal principal, String tenantId, KpiTree jsonTree) throws Exception{
		String method = "saveToDB";
		try{
			kpiLogger.traceEntry(this, method);
			List<KpiHierarchyItem> items = getHierarchyItems(jsonTree);
			KpiHierarchyAccessor.singleton().saveHierachyItemsToDb(locale, principal, tenantId, items);
        	InitialContext ic = new InitialContext();
			try {
				// PortableRemoteObject.narrow casts the looked-up reference to KpiCacheRemote,
				// which a remote RMI-IIOP stub needs instead of a plain cast.
				Object o = ic.lookup("ejb/com/ibm/ioc/KpiCacheBean");	//$NON-NLS-1$
				KpiCacheRemote kpiCacheService = (KpiCacheRemote) PortableRemoteObject.narrow(o,
						KpiCacheRemote.class);
				kpiCacheService.refreshTree();
			} finally {
				ic.close();
			}
		} finally{
			kpiLogger.traceExit(this, method);
		}
	}
	/**
	 * Scans the whole list once per item, so the cost grows with the square of the item count.
	 */
	private void updateChildReferences(List<KpiHierarchyItem> items){
		String method = "updateChildReferences";
		try{
			kpiLogger.traceEntry(this, method);
			for (KpiHierarchyItem item: items){
				addChildReferences(items, item);
			}			
		} finally{
			kpiLogger.traceExit(this, method);
		}
	}
	private void addChildReferences(List<KpiHierarchyItem> items, KpiHierarchyItem item){
		String method = "addChildReferences";
		try{
			kpiLogger.traceEntry(this, method);
			for (KpiHierarchyItem itemToCheck: items){
				// Precondition: every parentId is non-null. An item whose parentId equals this
				// item's id becomes its child; for example, B with parent "A" is added as a child
				// of A.
				if (itemToCheck.getParentId().equals(item.getId())){
					item.addChild(itemToCheck.getId());
				}
			}
		} finally{
			kpiLogger.traceExit(this, method);
		}
	}
	
	/**
	 * Returns the first node whose child references contain item's id, or null if none does; if
	 * two nodes list the same child, the earlier one wins.
	 */
	private KpiTreeNode findParent(List<KpiTreeNode> items, KpiTreeNode item){
		String method = "findParent";
		try{
			kpiLogger.traceEntry(this, method);
			for (KpiTreeNode itemToCheck: items){
				if (itemToCheck.children != null){
					for (KpiTreeNodeChildReference child: itemToCheck.children){
						if (child._reference.equals(item.id)){
							return itemToCheck;
						}
					}
				}
			}			
		} finally{
			kpiLogger.traceExit(this, method);
		}
		return null;
	}
	
	/**
	 * Appends one node per item in list order without nesting, so the hierarchy lives only in each
	 * node's child references.
	 */
	public void addKpiHierarchyItems(KpiTree treeObject, List<KpiHierarchyItem> items){
		String method = "addKpiHierarchyItems";
		try{
			kpiLogger.traceEntry(this, method);
			for (KpiHierarchyItem item: items){
				addKPIItem(treeObject, item);
			}			
		} finally{
			kpiLogger.traceExit(this, method);
		}
	}
	private void addKPIItem(KpiTree treeObject, KpiHierarchyItem item){
		String method = "addKPIItem";
		try{
			kpiLogger.traceEntry(this, method);
			// Nothing is added when items is null; loadFromDB always sets it first.
			if (treeObject.items != null){
				KpiTreeNode node = new KpiTreeNode();
				node.name = item.getName();
				node.id = item.getId();
				node.dbId = item.getDbId();
				node.modelId = item.getModelId();
				node.kpiId = item.getKpiId();
				node.entryType = item.getEntryType();
				node.versionId = item.getVersionId();
				node.icon = item.getIcon();
				node.kpiCalcMethod = item.getKpiCalcMethod();
				// children stays null, not empty, for a leaf, and findParent and getHierarchyItems
				// both check for that.
				if ((item.getChildren() != null) && (item.getChildren().length > 0)){
					node.children = new ArrayList<KpiTreeNodeChildReference>();
					for (String child: item.getChildren()){
						KpiTreeNodeChildReference cref = new KpiTreeNodeChildReference();
						cref._reference = child;
						node.children.add(cref);
					}
				}
				// Permissions and named areas go into new lists, while reports keeps the item's
				// own list object.
				if (item.getPermissions() != null){
					node.permissions = new ArrayList<Authorization>();
					node.permissions.addAll(item.getPermissions());
				}
				if (item.getNamedAreas() != null){
					node.namedareas = new ArrayList<NamedAreaRef>();
					node.namedareas.addAll(item.getNamedAreas());
				}
				if (item.getReports() != null){
					node.reports = item.getReports();
				}
				treeObject.items.add(node);
			}
			
		} finally{
			kpiLogger.traceExit(this, method);
		}
	}
	
	/**
	 * Produces one item per node, in order. Missing permissions, named areas, reports and calc
	 * method become empty values rather than null. Each parent is found by a search over all
	 * nodes, which costs a full pass per node.
	 */
	public List<KpiHierarchyItem> getHierarchyItems(KpiTree treeObject){
		String method = "getHierarchyItems";
		List<KpiHierarchyItem> items = new ArrayList<KpiHierarchyItem>();
		try{
			kpiLogger.traceEntry(this, method);			
			for (KpiTreeNode node:treeObject.items){
				KpiHierarchyItem item = new KpiHierarchyItem();
				item.setName(node.name);
				item.setId(node.id);
				item.setDbId(node.dbId);
				item.setModelId(node.modelId);
				item.setKpiId(node.kpiId);
				item.setEntryType(node.entryType);
				item.setVersionId(node.versionId);
				item.setIcon(node.icon);
				// permissions have to be a Set, not a List
				if (node.permissions != null){
					// The HashSet drops Authorization entries that are equal by equals and
					// hashCode.
					item.setPermissions(new HashSet<Authorization>(node.permissions));
				} else{
					item.setPermissions(new HashSet<Authorization>());
				}
				if (node.namedareas != null){
					item.setNamedAreas(new ArrayList<NamedAreaRef>(node.namedareas));
				} else{
					item.setNamedAreas(new ArrayList<NamedAreaRef>());
				}
				if (node.reports != null){
					item.setReports(new ArrayList<KpiReport>(node.reports));
				} else{
					item.setReports(new ArrayList<KpiReport>());
				}
				if (node.kpiCalcMethod != null){
					item.setKpiCalcMethod(node.kpiCalcMethod);
				} else{
					item.setKpiCalcMethod("");
				}

				// determine the parents by looking for self in the children for all items
				KpiTreeNode parentNode = findParent(treeObject.items, node);
				if (parentNode != null){
					item.setParentId(parentNode.id);
				} else{
					item.setParentId("");
				}
				if (node.children != null){
					for (KpiTreeNodeChildReference childRef:node.children){
						item.addChild(childRef._reference);
					}
				}
				items.add(item);
			}
			return items;
		} finally{
			kpiLogger.traceExit(this, method);
		}
	}
}
