/*
 * Hands out one locator instance and, through it, a remote injection EJB reference. The reference
 * is looked up in JNDI on first use and cached in a static field that all instances share.
 */
package com.ibm.ioc.data.injection.utils;

import com.ibm.ioc.data.injection.slsb.DataInjectionEJBRemote;
import com.ibm.ioc.logger.DataReceiverLogger;
import com.ibm.ioc.logger.ISSLogger;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class DataInjectionEJBLocator {
	/**
	 * Stays null until a lookup succeeds, so a failed lookup is simply tried again on the next
	 * call.
	 */
	public static DataInjectionEJBRemote dataInjectionEJBRemote;

	public volatile static DataInjectionEJBLocator dataInjectionEJBLocator = null;


	public static final String COPYRIGHT ="\n\nLicensed Materials - Property of Example Holdings\n\n" + 
			"5725-D69\n" +
			"\n(C) Copyright Example Holdings 2011, 2014  All Rights Reserved" +
			"\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.\n\n";

	final private static ISSLogger logger = DataReceiverLogger.singleton();

	public static DataInjectionEJBLocator singleton(){
		DataInjectionEJBLocator temp = dataInjectionEJBLocator;
		if(temp == null){//LAZY INITIALIZE
			temp = new DataInjectionEJBLocator();
			dataInjectionEJBLocator = temp;
		}
		return dataInjectionEJBLocator;
	}



	public DataInjectionEJBRemote getDataInjectionEJBRemote(){
		final String method = "DataInjectionEJBRemote";
		logger.traceEntry(this, method);

		if(dataInjectionEJBRemote == null){
			try {
				String jndiName = "ejb/DataInjectionEJB";

				InitialContext cx = new InitialContext();
				try {
					//Look up the remote interface in JNDI and narrow it
					final Object o = cx.lookup(jndiName);
					// narrow turns the looked-up object into the remote interface as RMI-IIOP
					// requires, where a plain cast of an IIOP stub may fail.
					dataInjectionEJBRemote = (DataInjectionEJBRemote)PortableRemoteObject.narrow(o,
							DataInjectionEJBRemote.class);
				} finally {
					// Closing in finally releases the naming context even when lookup or narrow
					// throws. That exception, or one thrown by close, is caught below and logged,
					// and the field, still null, is returned.
					cx.close();
				}
			} catch (Exception ex){
				logger.exception(this, method, ex);
			}

		}
		logger.traceExit(this, method);
		return dataInjectionEJBRemote;
	}

}
