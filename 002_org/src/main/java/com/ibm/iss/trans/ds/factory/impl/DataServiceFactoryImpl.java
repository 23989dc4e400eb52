/*
 * Maps four fixed service keys to service objects built once, in the constructor, and then hands
 * them out by key. The constructor fills the map through create, which loads each class by name,
 * makes an instance with its no-argument constructor and rejects any result that is not a
 * DataServiceImpl. Every lookup of a key returns the same shared instance.
 */
package com.ibm.iss.trans.ds.factory.impl;

import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.iss.trans.ds.DataServiceFactory;

import java.util.HashMap;

public class DataServiceFactoryImpl extends DataServiceFactory {
	public static final String COPYRIGHT =
	"\n\n" +
	"Licensed Materials - Property of IBM\n\n" +
	"5725D70\n\n" +
	"(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"IBM Corp.\n\n";

	/**
	 * Key to service instance; only the constructor writes to it, so its contents are fixed once
	 * construction ends.
	 */
	private HashMap<String, DataServiceImpl> map = new HashMap<String, DataServiceImpl>();

	public DataServiceFactoryImpl()
	{
		// One failure ends registration at that point: entries put before it stay, later ones are
		// missing, and the error is only printed, so the factory is still built.
		try
		{
			map.put("iss/iit/tih/ds/LinkService",
					create("com.ibm.iss.trans.ds.link.service.LinkService"));
			map.put("iss/iit/tih/ds/NodeService",
					create("com.ibm.iss.trans.ds.node.service.NodeService"));
			map.put("iss/iit/tih/ds/LinkLinkStatusService",
					create("com.ibm.iss.trans.ds.linklinkstatus.service.LinkLinkStatusService"));
			map.put("iss/iit/tih/ds/DetectorService",
					create("com.ibm.iss.trans.ds.detector.service.DetectorService"));
		}
		catch(Exception ex) {System.err.println("DataServiceFactoryImpl ex: " + ex);}
	}


	private DataServiceImpl create(String className)
		throws Exception
	{
		Class clazz = Class.forName(className);
		Object ret = clazz.newInstance();

		// The instance is made before its type is checked, so a wrong class name still runs that
		// class's constructor before the exception.
		if(! (ret instanceof DataServiceImpl) ) throw new Exception("DataServiceFactoryImpl.create():bad args");

		return (DataServiceImpl)ret;
	}

	@Override
	public DataServiceImpl getDataService(String dataServiceName) throws Exception
	{
		if(dataServiceName == null)
			throw new Exception("DataSeviceFactoryImpl.getDataService(): Bad args");

		// Returns null for a key that was never registered or whose creation failed in the
		// constructor.
		return map.get(dataServiceName);
	}

}	// end public class DataServiceFactoryImpl
