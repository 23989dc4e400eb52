package com.ibm.ioc.portlet;

import javax.portlet.PortletMode;

/**
 * The portlet modes an ISSAbstractPortlet dispatches on: the standard edit mode and the
 * portal's configure and edit-defaults modes.
 */
public final class ISSPortletMode {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public static final PortletMode EDIT = PortletMode.EDIT;
	public static final PortletMode CONFIG = new PortletMode("config");
	public static final PortletMode EDIT_DEFAULTS = new PortletMode("edit_defaults");

	private ISSPortletMode() {
	}
}
