/*
 * Builds a new data-value object on every call, keyed by one of four fixed names. createDataValue
 * matches the name and passes the chosen class name and the caller's argument to create. create
 * loads that class and calls its public constructor that takes one Object. Unlike the service
 * factory, nothing is cached, and an unknown name throws instead of returning null.
 */
package com.ibm.iss.trans.ds.factory.impl;

import com.ibm.ioc.rest.DataImpl;
import com.ibm.iss.trans.ds.DataValueFactory;

import java.lang.reflect.Constructor;

public class DataValueFactoryImpl extends DataValueFactory {
	public static final String COPYRIGHT =
	"\n\n" +
	"Licensed Materials - Property of IBM\n\n" +
	"5725D70\n\n" +
	"(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"IBM Corp.\n\n";

	public DataValueFactoryImpl() { }


	@Override
	public DataImpl createDataValue(String dataImplName, Object arg) throws Exception
	{
		if(dataImplName == null)
			throw new Exception("DataSeviceFactoryImpl.getDataService(): Bad args");

		// Names are compared exactly, so case or spacing differences fall through to the exception
		// at the end.
		if("iss/iit/tih/ds/LinkData".equals(dataImplName))
			return create("com.ibm.iss.trans.ds.link.data.impl.LinkDataImpl", arg);

		if("iss/iit/tih/ds/NodeData".equals(dataImplName))
			return create("com.ibm.iss.trans.ds.node.data.impl.NodeDataImpl", arg);

		if("iss/iit/tih/ds/DetectorData".equals(dataImplName))
			return create("com.ibm.iss.trans.ds.detector.data.impl.DetectorDataImpl", arg);

		if("iss/iit/tih/ds/LinkLinkStatusData".equals(dataImplName))
			return create("com.ibm.iss.trans.ds.linklinkstatus.data.impl.LinkLinkStatusDataImpl", arg);

		// Reached only when none of the four names matched.
		throw new Exception("DataSeviceFactoryImpl.getDataService(): class ["+
								dataImplName + "] not found");
	}	// end public DataImpl createDataValue(String dataImplName, Object arg) throws Exception


	private DataImpl create(String className, Object arg)
		throws Exception
	{
		Object[] args = new Object[]{arg};
		// getConstructor needs a public constructor whose declared parameter type is exactly
		// Object; one declared with a narrower type such as LinkEntity is not found and a
		// NoSuchMethodException is thrown.
		Class[] argTypes = new Class[]{Object.class};
		Class clazz = Class.forName(className);
		Constructor cons = clazz.getConstructor(argTypes);
		// An exception thrown inside the constructor, such as a rejected argument, arrives here
		// wrapped in an InvocationTargetException.
		Object ret = cons.newInstance(args);

		if(! (ret instanceof DataImpl) ) throw new Exception("DataValueFactoryImpl.create():bad args");

		return (DataImpl)ret;
	}	// end private DataImpl create(String className, Object arg) throws Exception


}	// end public class DataValueFactoryImpl
