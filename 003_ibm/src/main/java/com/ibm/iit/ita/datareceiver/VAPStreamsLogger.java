package com.ibm.iit.ita.datareceiver;

import com.ibm.ioc.logger.ISSLogger;

/**
 * Adds trace-level control to ISSLogger. StreamsDataReceiverLogger maps levels 0 to 8 onto
 * java.util.logging levels.
 */
public interface VAPStreamsLogger extends ISSLogger {

	/**
	 * 
	 * <p>Sets the trace level of the logger</p>
	 * 
	 * @param level
	 */
	void setTraceLevel(int level);
}
