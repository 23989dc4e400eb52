/*
 * Registers the system-property REST endpoint as a servlet built on RestInterface. The annotation
 * maps it to every path under its context, loads it at container startup and passes urlPrefix and
 * resource as init parameters.
 */
package com.ibm.ife.framework.servlet;

import com.ibm.ife.service.RestInterface;

import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

/**
 * loadOnStartup = 1 makes the container initialise this servlet at deployment rather than on the
 * first request.
 */
@WebServlet(
	    name = "SyspropService",
	    urlPatterns = {"/*"},
	    loadOnStartup = 1,
	    initParams = {@WebInitParam(name = "urlPrefix", value = "/ibm/ife/api/sysprop-service"), 
	    			  @WebInitParam(name = "resource", value = "/services/syspropService.xml")})
public class SyspropService extends RestInterface {

	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

}
