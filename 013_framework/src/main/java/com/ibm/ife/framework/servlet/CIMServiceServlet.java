/*
 * Declares a servlet whose request handling comes entirely from RestInterface; it only supplies
 * registration settings and two init parameters, a URL prefix and an XML resource path.
 */
package com.ibm.ife.framework.servlet;

import com.ibm.ife.service.RestInterface;

import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

@WebServlet(name="CIMServiceServlet", urlPatterns={"/*"}, loadOnStartup=1,
initParams = {@WebInitParam(name ="urlPrefix", value="/ibm/ife/api/cim-service"),
			  @WebInitParam(name ="resource", value="/services/db2/cim.xml")})
public class CIMServiceServlet extends RestInterface{

   public static final String COPYRIGHT =
	     "\n\nLicensed Materials - Property of Example Corp\n\n" +
	     "5725-W39\n\n" +
	     "(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\n" +
	     "US Government Users Restricted Rights - " +
	     "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	     "Contract with Example Corp.\n\n";

   private static final long serialVersionUID = 1L;
}
