// Stand-in for the portal's portlet state API (com.ibm.portal.*): the types ISSAbstractPortlet uses to
// build action URLs. No portal runs here: an implementation is looked up in JNDI by the portlet.
package com.ibm.portal.state.accessors.portlet;

/** What a URL targets in a portlet. */
public enum TargetType {
	PORTLET_ACTION, PORTLET_RESOURCE
}
