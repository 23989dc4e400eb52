/*
 * Exposes the inherited RestInterface handling on /connectivity-service, with urlPrefix and the
 * nraService.xml resource as init parameters, and is created at container startup because of
 * loadOnStartup = 1.
 */
package com.ibm.ife.servlet;

import com.ibm.ife.service.RestInterface;

import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

@WebServlet(
        name = "NetworkAnalysisServlet",
        urlPatterns = {"/connectivity-service"},
        loadOnStartup = 1,
        initParams = {
          @WebInitParam(
            name = "urlPrefix",
            value = "/ibm/ife/aha/api"),
          @WebInitParam(
            name = "resource", 
            value = "/services/nraService.xml")
        }
)
public class NetworkAnalysisServlet extends RestInterface {
	  private static final long serialVersionUID = 1L;  
}
