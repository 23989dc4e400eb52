package com.ibm.ioc.datareceiver.manager;

/**
 * Declares the same three operations as DatareceiverManagerEJBLocal, for remote callers.
 */
public interface DatareceiverManagerEJBRemote {
	
	/**
	 * This method will start the IDataReceiver for the given service name
	 * 
	 * @param serviceName
	 */
	public boolean startDataReceiver(String serviceName) ;
	
	/**
	 * This method will delete the IDataReceiver for the SourceId. 
	 * @param sourceId
	 */
	public boolean deleteDataReceiver(int sourceId);
	/**
	 * This method will initialize the data receivers
	 */
	public void initDataReceiver() ;

}
