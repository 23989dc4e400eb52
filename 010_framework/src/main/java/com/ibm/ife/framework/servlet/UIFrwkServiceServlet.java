/*
 * Maps the RestInterface servlet to every path under the context root, loading it at startup with
 * the given urlPrefix and resource init parameters.
 */
package com.ibm.ife.framework.servlet;

import com.ibm.ife.service.RestInterface;

import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

@WebServlet(name = "UIFrwkServiceServlet", urlPatterns = { "/*" },
loadOnStartup=1,
initParams = {
@WebInitParam(name = "urlPrefix", value = "/ibm/ife/api/ui-service"), //$NON-NLS-1$ //$NON-NLS-2$
@WebInitParam(name = "resource", value = "/services/uiframework_plus.xml")} ) //$NON-NLS-1$

public class UIFrwkServiceServlet extends RestInterface {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final long serialVersionUID = 1L;
}
