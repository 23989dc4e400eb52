// Stand-in for the portal's portlet state API (com.ibm.portal.*): the types ISSAbstractPortlet uses to
// build action URLs. No portal runs here: an implementation is looked up in JNDI by the portlet.
package com.ibm.portal.portletmodel;

/** A portlet window on a page. */
public interface PortletWindow {
	Object getObjectID();
}
