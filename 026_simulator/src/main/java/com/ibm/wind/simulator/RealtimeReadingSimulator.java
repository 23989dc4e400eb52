/*
 * Starts, stops and checks realtime turbine readings by handing each request to
 * TurbineRealtimeReading, either from main or from a caller holding an instance.
 */
package com.ibm.wind.simulator;

import com.ibm.wind.simulator.generator.realtime.TurbineRealtimeReading;

public class RealtimeReadingSimulator {

	public static final String COPYRIGHT
		= "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	public RealtimeReadingSimulator() {};

	/** Starts the simulator: it posts every 7 seconds until the process ends. */
	public static void main(String[] args) {
		new RealtimeReadingSimulator().start();
	}
	
	public void start() {
		new TurbineRealtimeReading().start();
	};
	
	/**
	 * Each method builds its own TurbineRealtimeReading and no instance is kept in a field, so
	 * nothing here ties this query to the object that start used.
	 */
	public boolean isRunning() {
		return new TurbineRealtimeReading().isRunning();
	}
	
	public void stop() {
		new TurbineRealtimeReading().stop();	
	};
	
}
