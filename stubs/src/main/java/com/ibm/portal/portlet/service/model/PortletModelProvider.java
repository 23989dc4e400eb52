// Stand-in for the portal's portlet state API (com.ibm.portal.*): the types ISSAbstractPortlet uses to
// build action URLs. No portal runs here: an implementation is looked up in JNDI by the portlet.
package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletWindow;

import javax.portlet.PortletRequest;

/** Gives the portlet window of a request. */
public interface PortletModelProvider {
	PortletWindow getCurrentPortletWindow(PortletRequest request) throws ModelException;
}
