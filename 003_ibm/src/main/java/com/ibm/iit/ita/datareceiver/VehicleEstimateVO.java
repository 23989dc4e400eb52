/*
 * Holds one estimate of when a vehicle on a dated journey arrives at and leaves a stop, with the
 * stop's order, a confidence value and the time the estimate was recorded. Fields are
 * package-visible and only the arrival time has a setter.
 */
package com.ibm.iit.ita.datareceiver;

import java.sql.Timestamp;

public class VehicleEstimateVO {
	
    long vehicleRef;
    long datedVehicleJourneyRef;
    long stopRef;
    int order;
    Timestamp estimatedArrivalTime;
    Timestamp estimatedDepartureTime;
    double confidence;
    Timestamp recordAtTime;
    
    /**
     * The Timestamp arguments are stored as given, so later changes a caller makes to those
     * objects show up here too.
     */
    public VehicleEstimateVO(long vehicleRef,long datedVehicleJourneyRef, long stopRef, int order, 
    						 Timestamp estimatedArrivalTime, Timestamp estimatedDepartureTime, double confidence,
    						 Timestamp recordAtTime ){
    	
    	this.vehicleRef = vehicleRef;
    	this.datedVehicleJourneyRef =datedVehicleJourneyRef;
    	this.stopRef = stopRef;
    	this.order = order;
    	this.estimatedArrivalTime =  estimatedArrivalTime;
     	this.estimatedDepartureTime = estimatedDepartureTime;
     	this.confidence = confidence;
     	this.recordAtTime = recordAtTime;
    	
    }
    
    public long getVehicleRef() {
		return vehicleRef;
	}

	public long getDatedVehicleJourneyRef() {
		return datedVehicleJourneyRef;
	}
    
	public long getStopRef() {
		return stopRef;
	}
	
	public int getOrder() {
		return order;
	}

	public Timestamp getEstimatedArrivalTime() {
		return estimatedArrivalTime;
	}

	public Timestamp getEstimatedDepartureTime() {
		return estimatedDepartureTime;
	}

	public double getConfidence() {
		return confidence;
	}
	
	public Timestamp getRecordAtTime() {
		return recordAtTime;
	}
	
    @Override
    public String toString(){
    	String out = "";
    	
    	out += "VehicleRef:" + getVehicleRef();
    	out += " DatedVehicleJourney: " + getDatedVehicleJourneyRef();
    	out += " StopRef: " + getStopRef();
    	out += " Order: " + getOrder();
    	out += " Confidence: " + getConfidence();
    	out += " EstimatedArrivalTime: " + getEstimatedArrivalTime();
    	out += " EstimatedDepartureTime: " + getEstimatedDepartureTime();
    	out += " RecordAtTime: " + getRecordAtTime();
    	
    	return out;
    }

	public void setEstimatedArrivalTime(Timestamp estimatedArrivalTime) {
		this.estimatedArrivalTime = estimatedArrivalTime;

	}


}
