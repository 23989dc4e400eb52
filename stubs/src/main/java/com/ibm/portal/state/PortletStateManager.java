// Stand-in for the portal's portlet state API (com.ibm.portal.*): the types ISSAbstractPortlet uses to
// build action URLs. No portal runs here: an implementation is looked up in JNDI by the portlet.
package com.ibm.portal.state;

import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.exceptions.StateException;

/** Gives the URL factory and the state accessors of a request. */
public interface PortletStateManager extends Disposable {
	URLFactory getURLFactory() throws StateException;

	Object getAccessorFactory(Class<?> factoryType) throws StateException;

	PortletAccessorController getPortletAccessorController(StateHolderController state) throws StateException;

	PortletTargetAccessorController getPortletTargetAccessorController(StateHolderController state) throws StateException;
}
