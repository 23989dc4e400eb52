/*
 * Declares a servlet, loaded at startup and mapped to every path, whose RestInterface behavior is
 * configured by a URL prefix and an i18n service XML resource.
 */
package com.ibm.ife.framework.servlet;

import com.ibm.ife.service.RestInterface;

import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

@WebServlet(name="I18NService", urlPatterns={"/*"}, initParams={
    @WebInitParam(name="urlPrefix", value="/ibm/ife/api/i18n-service"), 
    @WebInitParam(name="resource", value="/services/i18nService.xml")
},
loadOnStartup=1)
public class I18NService extends RestInterface
{

	/** Serial release unique identifier */
	private static final long serialVersionUID = 1L;
}
