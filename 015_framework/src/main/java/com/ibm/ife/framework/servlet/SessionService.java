/*
 * Registers a REST servlet named "SessionService" that matches every path and loads at startup.
 * Its URL prefix and XML resource are passed as servlet init parameters.
 */
package com.ibm.ife.framework.servlet;

import com.ibm.ife.service.RestInterface;

import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

@WebServlet  (
	    urlPatterns = {"/*"},
	    loadOnStartup = 1,
	    name = "SessionService",
	    initParams = {
	        @WebInitParam(name = "urlPrefix", value = "/ibm/ife/api/session-service"),
	        @WebInitParam(name = "resource", value = "/services/sessionService.xml")
	    }
	)
public class SessionService extends RestInterface {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Ltd. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	// The container instantiates servlets through this public no-argument constructor.
	public SessionService() {
		super();
	}
}
