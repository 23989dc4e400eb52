package com.ibm.iit.ita.datareceiver;

import com.ibm.ioc.logger.ISSLogger;

import java.util.List;
import java.util.Map;

/**
 * Class that represents the results of a routing operation.  Results include 
 * a Map object containing the relationship of key names to object ids, and 
 * a list containing instances of the RoutingVO.
 * 
 */
public class OutputVO {
	
	private static final ISSLogger logger = StreamsDataReceiverLogger.getInstance();
	
	/**
	 * The setter stores the caller's map itself, so later changes the caller makes to that map are
	 * seen through the getter.
	 */
	private Map<String, Long> keyValueToObjectIdMap;
	
	private List<RoutingVO> routingMessages;
	/**
	 * The trace flag is read once when the object is built, so a later change to the logger's
	 * level does not affect tracing in these accessors.
	 */
	final boolean isTraceEnabled = logger.isTraceEnabled();
	
	public Map<String,Long> getKeyValueToObjectIdMap() {
	String method = "getKeyValueToObjectIDMap";
	if(isTraceEnabled){
		logger.trace(this, method, "inside method");
	}
		return keyValueToObjectIdMap;
		
	}

	public void setKeyValueToObjectIdMap(Map<String, Long> keyValueToObjectIdMap) {
	String method = "setKeyValueToObjectIDMap";
	if(isTraceEnabled){
		logger.trace(this, method, "inside method");
	}
		this.keyValueToObjectIdMap = keyValueToObjectIdMap;
	}

	public List<RoutingVO> getRoutingMessages() {
	String method = "getROutingMessages";
	if(isTraceEnabled){
		logger.trace(this, method, "inside method");
	}
		return routingMessages;
	}

	public void setRoutingMessages(List<RoutingVO> routingMessages) {
	String method = "setRoutingMessages";
	if(isTraceEnabled){
		logger.trace(this, method, "inside method");
	}
		this.routingMessages = routingMessages;
	}


}
