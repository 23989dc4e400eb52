/*
 * Maps the root element actionLogMsg to a list of ActionLog entries, each written as a log-entry
 * element.
 */
package org.midaria._3.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "logEntry" })
@XmlRootElement(name = "actionLogMsg")
public class ActionLogMsg {

	@XmlElement(name = "log-entry", required = true)
	protected List<ActionLog> logEntry;

	public List<ActionLog> getLogEntry() {
		// Created lazily with no setter, so callers add entries to the returned live list; until
		// then toString shows logEntry=null.
		if (logEntry == null) {
			logEntry = new ArrayList<ActionLog>();
		}
		return this.logEntry;
	}

	@Override
	public String toString() {
		return "ActionLogMsg [logEntry=" + logEntry + "]";
	}

}
