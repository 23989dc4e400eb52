/*
 * Dumps traffic-network messages and their parts to a PrintStream as indented-free "handle.field:
 * value" lines, one overloaded print method per type. Each overload first writes the handle
 * followed by a colon and tab, prints "null" and stops if the object is null, and otherwise prints
 * its fields in a fixed order. Nested values such as locations and timestamps go through their own
 * overloads with a longer handle, so a message printer walks down from the message to its items to
 * the per-node or per-link records. All output shares the one stream passed to the constructor,
 * and nothing is buffered or returned.
 */
package com.ibm.iss.trans.tmdd;

import java.io.PrintStream;
import java.util.List;

import beldarel.GeoLocation;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.DateTimeZone;
import org.midaria._3.messages.LinkInventory;
import org.midaria._3.messages.LinkInventoryList;
import org.midaria._3.messages.LinkInventoryMsg;
import org.midaria._3.messages.LinkStatus;
import org.midaria._3.messages.LinkStatusList;
import org.midaria._3.messages.LinkStatusMsg;
import org.midaria._3.messages.NodeInventory;
import org.midaria._3.messages.NodeInventoryList;
import org.midaria._3.messages.NodeInventoryMsg;
import org.midaria._3.messages.NodeStatus;
import org.midaria._3.messages.NodeStatusList;
import org.midaria._3.messages.NodeStatusMsg;
import org.midaria._3.messages.OrganizationInformation;
import org.midaria._3.messages.Restrictions;

/**
 * Java picks the overload by the static type of the second argument, so passing an untyped null
 * literal would not compile as ambiguous; callers always pass a typed reference.
 */
public class Printer {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n5725D70\n\n(C) Copyright Examplesoft 2011 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n";
	
	/**
	 * Set once by the constructor and written to by every print overload; it is not checked for
	 * null, so a null stream fails on the first println.
	 */
	private PrintStream printStream;
	
	/**
	 * Declares throws Exception although the body only stores the stream, so callers must still
	 * catch or declare it.
	 */
	public Printer(PrintStream printStream) throws Exception
	{
		this.printStream=printStream;
	}
	
	/**
	 * Prints the four coordinate fields; for example print("loc", null) writes "loc:" plus a tab
	 * on one line and "null" on the next, and nothing else.
	 */
	public void print(String handle, GeoLocation geoLocation) {
		// Header line for this object; the trailing tab is part of the output, and the fields that
		// follow each repeat the full handle.
		printStream.println(handle + ":"+"\t");
		// Null check comes after the header so a missing value still shows which handle it
		// belonged to.
		if (geoLocation==null) {
			printStream.println("null");
			return;
		};

		printStream.println(handle + ".latitude: " + geoLocation.getLatitude());
		printStream.println(handle + ".longitude: " + geoLocation.getLongitude());
		printStream.println(handle + ".horizontalDatum: " + geoLocation.getHorizontalDatum());
		printStream.println(handle + ".height: " + geoLocation.getHeight());		
	}
	
	/**
	 * Prints the node's network, identity and status values through string concatenation, so null
	 * fields show as the text "null" rather than failing.
	 */
	public void print(String handle, NodeStatusList nodeStatusList) {
		printStream.println(handle + ":"+"\t");
		if (nodeStatusList==null) {
			printStream.println("null");
			return;
		};
		
		printStream.println(
				handle + ".NetworkId: " + nodeStatusList.getNetworkId());
		printStream.println(
				handle + ".NetworkName: " + nodeStatusList.getNetworkName());
		printStream.println(
				handle + ".NodeId: " + nodeStatusList.getNodeId());
		printStream.println(
				handle + ".NodeName: " + nodeStatusList.getNodeName());
		printStream.println(
				handle + ".NodeStatus: " + nodeStatusList.getNodeStatus());

		// The timestamp goes through the DateTimeZone overload with the handle extended, giving
		// lines like "n.LastUpdateTime.date: ..." after a "n.LastUpdateTime:" header.
		print(
				handle + ".LastUpdateTime",
				nodeStatusList.getLastUpdateTime());		
	}
	
    /**
     * Leaf printer reused by the list and organisation printers for their update times; it prints
     * date, time and offset as their toString values.
     */
    public void print(String handle, DateTimeZone dateTimeZone)
    {
		printStream.println(handle + ":"+"\t");
		if (dateTimeZone==null) {
			printStream.println("null");
			return;
		};

		printStream.println(
				handle + ".date: " + dateTimeZone.getDate());
		printStream.println(
				handle + ".time: " + dateTimeZone.getTime());
		printStream.println(
				handle + ".offset: " + dateTimeZone.getOffset());
	}

    /**
     * Prints node inventory fields in declaration order, with the node location and last update
     * time printed as nested blocks under extended handles.
     */
    public void print(String handle, NodeInventoryList nodeInventoryList)
    {
		printStream.println(handle + ":"+"\t");
		if (nodeInventoryList==null) {
			printStream.println("null");
			return;
		};

		printStream.println(
				handle + ".networkId: " + nodeInventoryList.getNetworkId());
		printStream.println(
				handle + ".networkName: " + nodeInventoryList.getNetworkName());
		printStream.println(
				handle + ".nodeId: " + nodeInventoryList.getNodeId());
		printStream.println(
				handle + ".nodeName: " + nodeInventoryList.getNodeName());
		printStream.println(
				handle + ".nodeDescription: " + nodeInventoryList.getNodeDescription());

		printStream.println(
				handle + ".nodeRouteDesignator: " + nodeInventoryList.getNodeRouteDesignator());
		printStream.println(
				handle + ".nodeDirection: " + nodeInventoryList.getNodeDirection());
		
		printStream.println(
				handle + ".linearReference: " + nodeInventoryList.getLinearReference());
		printStream.println(
				handle + ".linearReferenceVersion: " + nodeInventoryList.getLinearReferenceVersion());
		
		printStream.println(
				handle + ".nodeType: " + nodeInventoryList.getNodeType());

		// Delegates to the GeoLocation overload, so a missing location yields its own header
		// followed by a "null" line in the middle of this block.
		print(
				handle + ".nodeLocation",
				nodeInventoryList.getNodeLocation());	
		

		printStream.println(
				handle + ".nodeLinksNumber: " + nodeInventoryList.getNodeLinksNumber());
		
		print(
				handle + ".lastUpdateTime",
				nodeInventoryList.getLastUpdateTime());	


	}

    /**
     * Largest inventory record: identifiers, names, route designators, both end nodes, length,
     * capacity, speed limits, ownership, shoulder widths and lane separator, ending with the
     * nested update time.
     */
    public void print(String handle, LinkInventoryList linkInventoryList)
    {
		printStream.println(handle + ":"+"\t");
		if (linkInventoryList==null) {
			printStream.println("null");
			return;
		};

		printStream.println(
				handle + ".NetworkId: " + linkInventoryList.getNetworkId());
		printStream.println(
				handle + ".NetworkName: " + linkInventoryList.getNetworkName());
		printStream.println(
				handle + ".LinkId: " + linkInventoryList.getLinkId());
		printStream.println(
				handle + ".LinkName: " + linkInventoryList.getLinkName());

		printStream.println(
				handle + ".AlternateLinkName: " + linkInventoryList.getAlternateLinkName());
		printStream.println(
				handle + ".LinkRouteDesignator: " + linkInventoryList.getLinkRouteDesignator());
		
		printStream.println(
				handle + ".SecondaryLinkRouteDesignator: " + linkInventoryList.getSecondaryLinkRouteDesignator());
		printStream.println(
				handle + ".LinkType: " + linkInventoryList.getLinkType() );

		printStream.println(
				handle + ".LinkBeginNodeId: " + linkInventoryList.getLinkBeginNodeId());
		// Each end node prints its id as a plain line, then its location as a nested GeoLocation
		// block, for the begin node and then the end node.
		print(
				handle + ".LinkBeginNodeLocation",
				linkInventoryList.getLinkBeginNodeLocation());	
		
		printStream.println(
				handle + ".LinkEndNodeId: " + linkInventoryList.getLinkEndNodeId());
		print(
				handle + ".LinkEndNodeLocation",
				linkInventoryList.getLinkEndNodeLocation());	

		printStream.println(
				handle + ".LinearReference: " + linkInventoryList.getLinearReference());
		printStream.println(
				handle + ".LinearReferenceVersion: " + linkInventoryList.getLinearReferenceVersion());
	
		printStream.println(
				handle + ".LinkLength: " + linkInventoryList.getLinkLength());
		printStream.println(
				handle + ".LinkCapacity: " + linkInventoryList.getLinkCapacity());
			
		printStream.println(
				handle + ".LinkSpeedLimit: " + linkInventoryList.getLinkSpeedLimit());
		printStream.println(
				handle + ".LinkSpeedLimitTruck: " + linkInventoryList.getLinkSpeedLimitTruck());
		printStream.println(
				handle + ".LinkSpeedLimitUnits: " + linkInventoryList.getLinkSpeedLimitUnits());
		printStream.println(
				handle + ".LinkJurisdiction: " + linkInventoryList.getLinkJurisdiction());
		printStream.println(
				handle + ".LinkOwner: " + linkInventoryList.getLinkOwner());
		
		printStream.println(
				handle + ".LeftShoulderWidth: " + linkInventoryList.getLeftShoulderWidth());
		printStream.println(
				handle + ".RightShoulderWidth: " + linkInventoryList.getRightShoulderWidth());
		
		printStream.println(
				handle + ".LaneSeparator: " + linkInventoryList.getLaneSeparator());

		print(
				handle + ".LastUpdateTime",
				linkInventoryList.getLastUpdateTime());	
	}

    
    /**
     * Iterates the message's inventory items by index, and for each item prints its organisation
     * block, its restrictions block and then every link record in its link list.
     */
    public void print(String handle, LinkInventoryMsg linkInventoryMsg) {
    	printStream.println(handle + ":"+"\t");
		if (linkInventoryMsg==null) {
			printStream.println("null");
			return;
		};

		// The index i is used only to build the handle labels so each printed item can be told
		// apart in the output.
		List<LinkInventory> linkInventoryList = linkInventoryMsg.getLinkInventoryItem();

		for (int i=0; i<linkInventoryList.size(); i++) {
			LinkInventory linkInventory = linkInventoryList.get(i);

			// The organisation and restrictions are printed even when null, which shows up as a
			// header line followed by "null".
			OrganizationInformation organizationInformation = linkInventory.getOrganizationInformation();
			print(handle+"linkInventoryList["+i+"]."+"organizationInformation",  organizationInformation);

			Restrictions restrictions = linkInventory.getRestrictions();
			print(handle+"linkInventoryList["+i+"]."+"restrictions", restrictions);
			
			// getLinkList() and its getLink() result are used without a null check, so each item
			// must carry a link list or this loop throws.
			LinkInventory.LinkList linkInventoryLinkList = linkInventory.getLinkList();
			List<LinkInventoryList> linkInventoryListList = linkInventoryLinkList.getLink();

			for (int j=0; j<linkInventoryListList.size(); j++) {

				print(handle+"linkInventoryList["+i+"]."+"linkStatusList["+j+"]", linkInventoryListList.get(j));
			}
		}			
    }    
    
    /**
     * Same walk as the link inventory message: per item, the organisation block, the restrictions
     * block, then every node record from its node list.
     */
    public void print(String handle, NodeInventoryMsg nodeInventoryMsg) {
    	printStream.println(handle + ":"+"\t");
		if (nodeInventoryMsg==null) {
			printStream.println("null");
			return;
		};

		List<NodeInventory> nodeInventoryList = nodeInventoryMsg.getNodeInventoryItem();

		for (int i=0; i<nodeInventoryList.size(); i++) {
			NodeInventory nodeInventory = nodeInventoryList.get(i);
						
			OrganizationInformation organizationInformation = nodeInventory.getOrganizationInformation();
			print(handle+"nodeInventoryList["+i+"]."+"organizationInformation",  organizationInformation);

			Restrictions restrictions = nodeInventory.getRestrictions();
			print(handle+"nodeInventoryList["+i+"]."+"restrictions", restrictions);
			
			// The node list wrapper and its inner list are dereferenced directly, so an item
			// without a node list stops the whole printout with an exception.
			NodeInventory.NodeList nodeInventoryNodeList = nodeInventory.getNodeList();
			List<NodeInventoryList> nodeInventoryListList = nodeInventoryNodeList.getNode();

			for (int j=0; j<nodeInventoryListList.size(); j++) {

				print(handle+"nodeInventoryList["+i+"]."+"nodeStatusList["+j+"]", nodeInventoryListList.get(j));
			}
		}		
    }
    
    
    /**
     * Prints only the five publication header fields, each as its toString value; no nested
     * overloads are involved.
     */
    public void print(String handle, C2CMessagePublication c2CMessagePublication) {
    	printStream.println(handle + ":"+"\t");
		if (c2CMessagePublication==null) {
			printStream.println("null");
			return;
		};

		printStream.println(
				handle + ".informationalText: " + c2CMessagePublication.getInformationalText());
		printStream.println(
				handle + ".subscriptionCount: " + c2CMessagePublication.getSubscriptionCount());
		printStream.println(
				handle + ".subscriptionFrequency: " + c2CMessagePublication.getSubscriptionFrequency());
		printStream.println(
				handle + ".subscriptionID: " + c2CMessagePublication.getSubscriptionID());
	
		printStream.println(
				handle + ".subscriptionName: " + c2CMessagePublication.getSubscriptionName());    	
    }
    
	/**
	 * Prints a single forwarding-restrictions value; called from all four message printers for
	 * each item.
	 */
	public void print(
			String handle,
			Restrictions restrictions) {
		printStream.println(handle + ":"+"\t");
		if (restrictions==null) {
			printStream.println("null");
			return;
		};

		printStream.println(
				handle + ".organizationInformationForwardingRestrictions: " + restrictions.getOrganizationInformationForwardingRestrictions());

	}

	/**
	 * Private, so organisation blocks are only printed as part of a message item, never on their
	 * own by outside callers.
	 */
	private void print(
			String handle,
			OrganizationInformation organizationInformation) {
		printStream.println(handle + ":"+"\t");
		if (organizationInformation==null) {
			printStream.println("null");
			return;
		};

		printStream.println(
				handle + ".organizationFunction: " + organizationInformation.getOrganizationFunction());
		printStream.println(
				handle + ".organizationId: " + organizationInformation.getOrganizationId());
		printStream.println(
				handle + ".organizationLocation: " + organizationInformation.getOrganizationLocation());
		printStream.println(
				handle + ".organizationName: " + organizationInformation.getOrganizationName());

		// The contact list and, below, the contact details are printed through their toString
		// results in one line each rather than element by element.
		printStream.println(
				handle + "centerContactList: " + organizationInformation.getCenterContactList());
	
		// The update time is printed as a nested block between the flat fields, so its date, time
		// and offset lines appear before organizationContactDetails.
		print(
				handle + ".lastUpdateTime",
				organizationInformation.getLastUpdateTime());
	
	
		printStream.println(
				handle + ".organizationContactDetails: " + organizationInformation.getOrganizationContactDetails());
	
	}

	/**
	 * Prints every field of a link status record in alphabetical order of field name, with only
	 * the last update time expanded as a nested block.
	 */
	public void print(
			String handle,
			LinkStatusList linkStatusList) {
		printStream.println(handle + ":"+"\t");
		if (linkStatusList==null) {
			printStream.println("null");
			return;
		};

		printStream.println(
				handle + ".advisorySpeedLimit: " + linkStatusList.getAdvisorySpeedLimit());
		printStream.println(
				handle + ".alternateRouteDelay: " + linkStatusList.getAlternateRouteDelay());
		printStream.println(
				handle + ".capacityExisting: " + linkStatusList.getCapacityExisting());
		printStream.println(
				handle + ".delay: " + linkStatusList.getDelay());
		printStream.println(
				handle + ".density: " + linkStatusList.getDensity());
		printStream.println(
				handle + ".detectionMethod: " + linkStatusList.getDetectionMethod());
		printStream.println(
				handle + ".eventDescriptionTime: " + linkStatusList.getEventDescriptionTime());
		printStream.println(
				handle + ".headway: " + linkStatusList.getHeadway());
		printStream.println(
				handle + ".laneNumbers: " + linkStatusList.getLaneNumbers());
		
		printStream.println(
				handle + ".lanesNumberOpen: " + linkStatusList.getLanesNumberOpen());

		// Nested timestamp block sits between lanesNumberOpen and levelOfService, keeping the
		// alphabetical order of the surrounding lines.
		print(
				handle + ".lastUpdateTime",
				linkStatusList.getLastUpdateTime());
		
		printStream.println(
				handle + ".levelOfService: " + linkStatusList.getLevelOfService());
		printStream.println(
				handle + ".linkDataStored: " + linkStatusList.getLinkDataStored());
		printStream.println(
				handle + ".linkDirection: " + linkStatusList.getLinkDirection());
		printStream.println(
				handle + ".linkId: " + linkStatusList.getLinkId());
		printStream.println(
				handle + ".linkName: " + linkStatusList.getLinkName());
		printStream.println(
				handle + ".linkStatus: " + linkStatusList.getLinkStatus());
		printStream.println(
				handle + ".linkTrafficDataAlgorithm: " + linkStatusList.getLinkTrafficDataAlgorithm());
		printStream.println(
				handle + ".networkId: " + linkStatusList.getNetworkId());
		printStream.println(
				handle + ".occupancy: " + linkStatusList.getOccupancy());
		printStream.println(
				handle + ".oversaturatedThreshold: " + linkStatusList.getOversaturatedThreshold());
		printStream.println(
				handle + ".priorityType: " + linkStatusList.getPriorityType());
		printStream.println(
				handle + ".restrictionAxleCount: " + linkStatusList.getRestrictionAxleCount());
		printStream.println(
				handle + ".restrictionHeight: " + linkStatusList.getRestrictionHeight());
		printStream.println(
				handle + ".restrictionLength: " + linkStatusList.getRestrictionLength());
		printStream.println(
				handle + ".restrictionWidth: " + linkStatusList.getRestrictionWidth());
		printStream.println(
				handle + ".restrictionUnits: " + linkStatusList.getRestrictionUnits());
		printStream.println(
				handle + ".saturationFlag: " + linkStatusList.getSaturationFlag());
		printStream.println(
				handle + ".speedAverage: " + linkStatusList.getSpeedAverage());
		printStream.println(
				handle + ".speedLimit: " + linkStatusList.getSpeedLimit());
		printStream.println(
				handle + ".speedLimitUnits:" + linkStatusList.getSpeedLimitUnits());
		printStream.println(
				handle + ".speedVehicleEstimated: " + linkStatusList.getSpeedVehicleEstimated());
		printStream.println(
				handle + ".stops: " + linkStatusList.getStops());
		printStream.println(
				handle + ".surfaceCondition: " + linkStatusList.getSurfaceCondition());
		printStream.println(
				handle + ".travelTime: " + linkStatusList.getTravelTime());
		printStream.println(
				handle + ".travelTimeIncrease: " + linkStatusList.getTravelTimeIncrease());
		printStream.println(
				handle + ".truckSpeedLimit: " + linkStatusList.getTruckSpeedLimit());
		printStream.println(
				handle + ".volume: " + linkStatusList.getVolume());
	}

    /**
     * Walks node status items; unlike the inventory printers, organisation and restrictions blocks
     * are written only when present, while every node status record is always printed.
     */
    public void print(String handle, NodeStatusMsg nodeStatusMsg) {
    	printStream.println(handle + ":"+"\t");
		if (nodeStatusMsg==null) {
			printStream.println("null");
			return;
		};

		List<NodeStatus> nodeStatusList = nodeStatusMsg.getNodeStatusItem();

		for (int i=0; i<nodeStatusList.size(); i++) {
			NodeStatus linkStatus = nodeStatusList.get(i);
			
			OrganizationInformation organizationInformation;
			// The getter result is assigned and tested in one step; when it is null no header and
			// no "null" line are written for it at all.
			if ((organizationInformation=linkStatus.getOrganizationInformation())!=null) {
				print(handle+"nodeStatus["+i+"]."+"organizationInformation",  organizationInformation);
			}
			
			Restrictions restrictions;
			if ((restrictions=linkStatus.getRestrictions())!=null) {
				print(handle+"nodeStatus["+i+"]."+"restrictions", restrictions);
			}
			
			// The node list is required here as well: a status item without one makes getNode()
			// throw before any of its records print.
			NodeStatus.NodeList nodeList = linkStatus.getNodeList();
			List<NodeStatusList> nodeStatusListList = nodeList.getNode();

			for (int j=0; j<nodeStatusListList.size(); j++) {

				print(handle+"nodeStatus["+i+"]."+"nodeStatusList["+j+"]", nodeStatusListList.get(j));
			}
		}		
    }

    /**
     * Link status counterpart of the node status printer: optional organisation and restrictions
     * blocks per item, followed by each link status record through the LinkStatusList overload.
     */
    public void print(String handle, LinkStatusMsg linkStatusMsg) {
    	printStream.println(handle + ":"+"\t");
		if (linkStatusMsg==null) {
			printStream.println("null");
			return;
		};

		List<LinkStatus> linkStatusList = linkStatusMsg.getLinkStatusItem();

		// Items are printed in list order, and each item's records are numbered from zero in the
		// handle independently of other items.
		for (int i=0; i<linkStatusList.size(); i++) {
			LinkStatus linkStatus = linkStatusList.get(i);
			
			OrganizationInformation organizationInformation;
			// Skipped silently when absent, so output for an item may begin directly with its link
			// status records.
			if ((organizationInformation=linkStatus.getOrganizationInformation())!=null) {
				print(handle+"linkStatus["+i+"]."+"organizationInformation",  organizationInformation);
			}
			
			Restrictions restrictions;
			if ((restrictions=linkStatus.getRestrictions())!=null) {
				print(handle+"linkStatus["+i+"]."+"restrictions", restrictions);
			}
			
			// getLinkList() and getLink() are called without checks, so every status item must
			// carry a link list for printing to continue.
			LinkStatus.LinkList linkList = linkStatus.getLinkList();
			List<LinkStatusList> linkStatusListList = linkList.getLink();

			for (int j=0; j<linkStatusListList.size(); j++) {

				print(handle+"linkStatus["+i+"]."+"linkStatusList["+j+"]", linkStatusListList.get(j));
			}
		}		
	}
}
