package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/*
 * <p>Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}lcs-status-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "lcsStatusItem" })
@XmlRootElement(name = "lCSStatusMsg")
public class LCSStatusMsg {

	// Serialized as repeated lcs-status-item elements under the root lCSStatusMsg. The required
	// flag does not stop an empty list from being marshalled.
	@XmlElement(name = "lcs-status-item", required = true)
	protected List<LCSStatus> lcsStatusItem;

	/**
	 * Gets the live list of status items, creating it if needed. For example,
	 * to add a new item, do as follows: getLcsStatusItem().add(newItem);
	 * Objects of the following type(s) are allowed in the list
	 * {@link LCSStatus }
	 * @return a list of lcs status items
	 */
	public List<LCSStatus> getLcsStatusItem() {
		// Created on first access, so callers always get a live, non-null list to add to.
		if (this.lcsStatusItem == null) {
			this.lcsStatusItem = new ArrayList<>();
		}
		return this.lcsStatusItem;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Shows null instead of [] if the getter was never called.
		sb.append("LCSStatusMsg [lcsStatusItem=").append(this.lcsStatusItem).append("]");
		return sb.toString();
	}
}
