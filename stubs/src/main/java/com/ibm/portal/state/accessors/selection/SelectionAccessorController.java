// Stand-in for the portal's portlet state API (com.ibm.portal.*): the types ISSAbstractPortlet uses to
// build action URLs. No portal runs here: an implementation is looked up in JNDI by the portlet.
package com.ibm.portal.state.accessors.selection;

import com.ibm.portal.state.Disposable;

/** Reads and sets the selected page in a state. */
public interface SelectionAccessorController extends Disposable {
	Object getSelection();

	void setSelectionMapping(Object selection, Object portletWindowId);
}
