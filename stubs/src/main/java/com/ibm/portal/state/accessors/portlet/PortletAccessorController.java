// Stand-in for the portal's portlet state API (com.ibm.portal.*): the types ISSAbstractPortlet uses to
// build action URLs. No portal runs here: an implementation is looked up in JNDI by the portlet.
package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.state.Disposable;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/** Changes the portlet mode, window state and render parameters in a state. */
public interface PortletAccessorController extends Disposable {
	void setPortletMode(PortletMode mode);

	void setWindowState(WindowState state);

	Map<String, String[]> getParameters();
}
