package org.midaria._3.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field-bound JAXB type. propOrder puts start-time before end-time on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestTimes", propOrder = {
    "startTime",
    "endTime",
    "any"
})
public class RequestTimes {

	
	// Both times are optional and are null when absent. Nothing here checks that the start comes
	// before the end, or that both are set together.
	@XmlElement(name = "start-time")
	protected DateTimeZone startTime;
	@XmlElement(name = "end-time")
	protected DateTimeZone endTime;
	// Holds one extension element after end-time, bound lazily to a known class or kept as a DOM
	// element.
	@XmlAnyElement(lax = true)
	protected Object any;


	public DateTimeZone getStartTime() {
		return startTime;
	}


	public void setStartTime(DateTimeZone startTime) {
		this.startTime = startTime;
	}


	public DateTimeZone getEndTime() {
		return endTime;
	}


	public void setEndTime(DateTimeZone endTime) {
		this.endTime = endTime;
	}


	/**
	 * Gets the value of the any property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *     
	 */
	public Object getAny() {
		return any;
	}


	/**
	 * Sets the value of the any property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Object }
	 *     
	 */
	public void setAny(Object value) {
		this.any = value;
	}
	

	@Override
	public String toString() {
		return "RequestTimes [startTime=" + startTime + ", endTime=" + endTime + ", any=" + any + "]";
	}

}
