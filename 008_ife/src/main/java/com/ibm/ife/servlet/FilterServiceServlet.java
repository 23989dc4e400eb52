/*
 * Follows the same pattern as AhaServiceServlet: a RestInterface subclass that only supplies
 * deployment settings for the filter-service path.
 */
package com.ibm.ife.servlet;

import com.ibm.ife.service.RestInterface;

import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

/**
 * The init parameters differ from AhaServiceServlet only in the service name and the XML resource.
 */
@WebServlet(
        name = "FilterServiceServlet",
        urlPatterns = {"/filter-service/*"},
        loadOnStartup = 1,
        initParams = {
          @WebInitParam(
            name = "urlPrefix",
            value = "/ibm/ife/aha/api/filter-service"),
          @WebInitParam(
            name = "resource", 
            value = "/services/filterService.xml")
        }
)
public class FilterServiceServlet extends RestInterface {
	  private static final long serialVersionUID = 1L;  
}
