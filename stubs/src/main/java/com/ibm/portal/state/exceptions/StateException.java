// Stand-in for the portal's portlet state API (com.ibm.portal.*): the types ISSAbstractPortlet uses to
// build action URLs. No portal runs here: an implementation is looked up in JNDI by the portlet.
package com.ibm.portal.state.exceptions;

/** A failure of the portal state handling. */
public class StateException extends Exception {
	private static final long serialVersionUID = 1L;

	public StateException(String message) {
		super(message);
	}
}
