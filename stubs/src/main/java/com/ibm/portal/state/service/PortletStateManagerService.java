// Stand-in for the portal's portlet state API (com.ibm.portal.*): the types ISSAbstractPortlet uses to
// build action URLs. No portal runs here: an implementation is looked up in JNDI by the portlet.
package com.ibm.portal.state.service;

import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.exceptions.StateException;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/** Gives the state manager of a portlet request. */
public interface PortletStateManagerService {
	PortletStateManager getPortletStateManager(PortletRequest request, PortletResponse response) throws StateException;
}
