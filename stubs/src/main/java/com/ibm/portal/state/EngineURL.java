// Stand-in for the portal's portlet state API (com.ibm.portal.*): the types ISSAbstractPortlet uses to
// build action URLs. No portal runs here: an implementation is looked up in JNDI by the portlet.
package com.ibm.portal.state;

import java.io.IOException;
import java.io.Writer;

/** A portal URL carrying a navigational state. */
public interface EngineURL {
	StateHolderController getState();

	void writeDispose(Writer out) throws IOException;
}
