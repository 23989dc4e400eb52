// Stand-in for the portal's portlet state API (com.ibm.portal.*): the types ISSAbstractPortlet uses to
// build action URLs. No portal runs here: an implementation is looked up in JNDI by the portlet.
package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.state.Disposable;

/** Sets the target of a URL. */
public interface PortletTargetAccessorController extends Disposable {
	void setTarget(TargetType type, Object portletWindowId);
}
