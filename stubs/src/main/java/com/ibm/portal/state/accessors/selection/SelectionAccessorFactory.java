// Stand-in for the portal's portlet state API (com.ibm.portal.*): the types ISSAbstractPortlet uses to
// build action URLs. No portal runs here: an implementation is looked up in JNDI by the portlet.
package com.ibm.portal.state.accessors.selection;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateException;

/** Gives selection accessors. */
public interface SelectionAccessorFactory {
	SelectionAccessorController getSelectionAccessorController(StateHolderController state) throws StateException;
}
