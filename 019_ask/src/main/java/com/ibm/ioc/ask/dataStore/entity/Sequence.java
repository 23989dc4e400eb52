/*
 * Extends the client Sequence with the data store's own node and link lists, holding data store
 * Node and NodeLink objects, and is Serializable so both lists travel with it.
 */
package com.ibm.ioc.ask.dataStore.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Sequence extends com.ibm.ioc.ask.client.entity.Sequence implements
Serializable {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	private ArrayList<Node> storeNodes;
	private ArrayList<NodeLink> storeLinks;
	
	public Sequence(){
		storeNodes = new ArrayList<Node>();
		storeLinks = new ArrayList<NodeLink>();
	}

	/**
	 * @return the nodes
	 */
	public ArrayList<Node> getStoreNodes() {
		// When the field is null a new empty list is returned; it is not stored, so adding to it
		// leaves the sequence unchanged.
		if (storeNodes == null) {
			return new ArrayList<Node>();
		}
		return storeNodes;
	}

	/**
	 * @param nodes the nodes to set
	 */
	public void setStoreNodes(ArrayList<Node> nodes) {
		// A null argument becomes a fresh empty list, matching the constructor.
		if (nodes == null){
			storeNodes = new ArrayList<Node>();
		}
		else{
			storeNodes = nodes;
		}
	}

	/**
	 * @return the nodeLinks
	 */
	public ArrayList<NodeLink> getStoreNodeLinks() {
		// Same null handling as getStoreNodes.
		if (storeLinks == null){
			return new ArrayList<NodeLink>();
		}
		return storeLinks;
	}

	/**
	 * @param links the nodeLinks to set
	 */
	public void setStoreNodeLinks(ArrayList<NodeLink> links) {
		if (links == null){
			storeLinks = new ArrayList<NodeLink>();
		} else {
			storeLinks = links;
		}
	}
	
}
