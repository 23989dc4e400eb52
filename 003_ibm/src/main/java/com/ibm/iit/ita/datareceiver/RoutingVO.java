package com.ibm.iit.ita.datareceiver;

import java.util.List;

/**
 * The routing messages built for one target system (KPI, SOP, INTEGRATION_TOPIC or
 * CORRELATION_TOPIC).
 */
public class RoutingVO {

	private String targetSystem;

	private List<String> routingMessages;

	public String getTargetSystem() {
		return targetSystem;
	}

	public void setTargetSystem(String targetSystem) {
		this.targetSystem = targetSystem;
	}

	public List<String> getRoutingMessages() {
		return routingMessages;
	}

	public void setRoutingMessages(List<String> routingMessages) {
		this.routingMessages = routingMessages;
	}
}
