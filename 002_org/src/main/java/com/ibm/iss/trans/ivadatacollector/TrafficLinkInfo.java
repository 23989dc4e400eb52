package com.ibm.iss.trans.ivadatacollector;

import com.ibm.iss.trans.ds.detector.data.DetectorData;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.Date;

/**
 * Represent traffic link information
 */
public class TrafficLinkInfo {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725D70\n\n(C) Copyright Acme Inc. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Inc.\n\n";

	private DetectorData detector;
	/**
	 * Kept as an int, so the average computed in setAvgSpeed is already truncated when it is
	 * stored.
	 */
	private int avgSpeed;
	private Long volume;
	private Date lastUpdateTime;

	/**
	 * Convert to String
	 */
	@Override
	public String toString(){
		return "[detector: "+detector+ 
				", avgSpeed: "+avgSpeed+ 
				", lastUpdateTime: "+lastUpdateTime+"]"; 
	}
	
	/**
	 * Constructor
	 * @param detector
	 * @param now
	 */
	public TrafficLinkInfo(DetectorData detector, Date now){
		this.detector = detector;
		// avgSpeed stays 0 and volume stays null until setAvgSpeed finds an items array.
		this.avgSpeed =0;
		this.lastUpdateTime = now;
	}

	/**
	 * Get volume.
	 * @return Number of vehicles that cross the polygon
	 * of this camera (aka "link")
	 */
	public Long getVolume(){
		return volume;
	}
	
	/**
	 * Get average speed.
	 * @return Real-world average speed calculated from
	 * bounding-box speeds.
	 */
	public double getAvgSpeed(){
		return avgSpeed;
	}
	
	/**
	 * Get detector.
	 * @return Detector.
	 */
	public DetectorData getDetector(){
		return detector;
	}

	/**
	 * Get last update time.
	 * @return Last update time.
	 */
	public Date getLastUpdateTime(){
		return lastUpdateTime;
	}
	
	/**
	 * Calculate average speed from real-world average speed calculated from
	 * bounding-box speeds.
	 * @param vehicleMetadata Contains vehicle metadata with the information 
	 *                        about the real-world speeds.
	 */
	@SuppressWarnings("unchecked")
	public void setAvgSpeed(JSONObject vehicleMetadata){
		JSONArray items  = (JSONArray) vehicleMetadata.get("items");		
		int sumVehiclesAvgSpeed=0;
		// With no "items" key, avgSpeed and volume keep their constructor values.
		if(items==null){
			return;
		}
		for(Object item: items){
			JSONObject realWorldData = (JSONObject)((JSONObject) item).get("realWorldData");
			JSONObject speedItem = (JSONObject)realWorldData.get("speed");
			Long vehicleAvgSpeed = (Long)speedItem.get("avgSpeed");
			sumVehiclesAvgSpeed+=vehicleAvgSpeed.intValue();
		}			
		// Integer division truncates: speeds 30 and 31 give 61/2 = 30. An empty items array makes
		// the divisor zero, and the division throws ArithmeticException.
		this.avgSpeed = sumVehiclesAvgSpeed/items.size();
		// volume is the server's total count, not items.size(). It can exceed the number of items
		// averaged, because only one page is fetched.
		this.volume=(Long)vehicleMetadata.get("_totalItems");
	}
	
}
