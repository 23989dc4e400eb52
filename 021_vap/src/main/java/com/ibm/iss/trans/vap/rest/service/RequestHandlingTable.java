/*
 * Tracks which user name and IP address pairs have a request in progress. Entries are compared by
 * value, so an identifier newly built from the same two strings matches the stored one. A caller
 * claims a pair with startProcessingRequest, which returns false while the pair is already held,
 * and releases it with finishProcessingRequest. isRequestCanProcessed only checks a pair and
 * claims nothing.
 */
package com.ibm.iss.trans.vap.rest.service;

import java.util.HashSet;

public class RequestHandlingTable {
	
    public static final String COPYRIGHT =
    "\n\n" +
    "Licensed Materials - Property of Example Vendor\n" +
    "\n" +
    "5725D70\n" +
    "\n" +
    "(C) Copyright Example Vendor 2012 All Rights Reserved\n" +
    "\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Example Vendor\n\n"; 
	

	/**
	 * Membership is decided by RequesthandlingIdentifier's equals and hashCode, not by object
	 * identity.
	 */
	HashSet<RequesthandlingIdentifier> processingQueue = new HashSet<RequesthandlingIdentifier>();	
	
	public boolean isRequestCanProcessed(String userName, String ipAddress) {
		RequesthandlingIdentifier currentRequest = new RequesthandlingIdentifier(userName, ipAddress);
		if(processingQueue.contains(currentRequest)) {
			return false;
		}
		return true;
	}
		
	public boolean startProcessingRequest(String userName, String ipAddress) {
		RequesthandlingIdentifier currentRequest = new RequesthandlingIdentifier(userName, ipAddress);
		if(processingQueue.contains(currentRequest)) {
			return false;
		}
		processingQueue.add(currentRequest);
		return true;		
	}
	
	public void finishProcessingRequest (String userName, String ipAddress) {
		RequesthandlingIdentifier currentRequest = new RequesthandlingIdentifier(userName, ipAddress);
		if(processingQueue.contains(currentRequest)) {
			processingQueue.remove(currentRequest);
		}
	}
	
}
