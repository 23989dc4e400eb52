/*
 * Declares a servlet, created when the application starts, that handles every request under
 * /wind-service/ through the inherited RestInterface logic, supplying init parameters named
 * urlPrefix and resource.
 */
package com.ibm.wind.servlet;

import com.ibm.ife.service.RestInterface;

import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

/**
 * A loadOnStartup value of 1 makes the container initialise this servlet at deployment instead of
 * on its first request.
 */
@WebServlet(name = "WindServiceServlet", urlPatterns = "/wind-service/*", loadOnStartup = 1, initParams = {
        @WebInitParam(name = "urlPrefix", value = "/wind/wind-service"),
        @WebInitParam(name = "resource", value = "/services/wind.xml")})
public class WindServiceServlet extends RestInterface {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Software\n\n5725-W39\n\n(C) Copyright Northwind Software 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software\n\n";

	private static final long serialVersionUID = 1L;

}
