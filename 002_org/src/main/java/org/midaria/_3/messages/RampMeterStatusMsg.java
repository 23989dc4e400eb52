package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}ramp-meter-status-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rampMeterStatusItem"
})
@XmlRootElement(name = "rampMeterStatusMsg")
public class RampMeterStatusMsg {

	// One entry per "ramp-meter-status-item" element, kept in document order. The schema allows
	// any number, but required marks at least one.
	@XmlElement(name = "ramp-meter-status-item", required = true)
	protected List<RampMeterStatus> rampMeterStatusItem;
	

	// Created on first access, so this getter never returns null. The list is the only way to add
	// items.
	public List<RampMeterStatus> getRampMeterStatusItem() {
		if (rampMeterStatusItem == null) {
			rampMeterStatusItem = new ArrayList<RampMeterStatus>();
		}
		return this.rampMeterStatusItem;
	}


	// Prints "null" for the list if it was never read and nothing was unmarshalled into it.
	@Override
	public String toString() {
		return "RampMeterStatusMsg [rampMeterStatusItem=" + rampMeterStatusItem + "]";
	}

}
