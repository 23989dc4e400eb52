/*
 * Contract for resource implementations. Request's constructor creates one per request and calls
 * init with it, and each do method receives its request type and a Response to send rows and
 * ranges to.
 */
package com.ibm.ife.service.impl;

public interface Service {
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016 "
			+ " All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	public void init(Request request);

	public void doGet(GetRequest request, Response response);

	public void doCreate(CreateRequest request, Response response);

	public void doUpdate(UpdateRequest request, Response response);

	public void doDelete(DeleteRequest request, Response response);
}
