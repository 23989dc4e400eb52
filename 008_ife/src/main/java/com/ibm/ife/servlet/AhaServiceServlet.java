/*
 * Declares a servlet with no logic of its own; all request handling is inherited from
 * RestInterface, and only container settings are added here.
 */
package com.ibm.ife.servlet;

import com.ibm.ife.service.RestInterface;

import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

/**
 * loadOnStartup = 1 makes the container initialize it at deployment rather than on the first
 * request.
 */
@WebServlet(
        name = "AhaServiceServlet",
        urlPatterns = {"/aha-service/*"},
        loadOnStartup = 1,
        initParams = {
          @WebInitParam(
            name = "urlPrefix",
            value = "/ibm/ife/aha/api/aha-service"),
          @WebInitParam(
            name = "resource", 
            value = "/services/ahaService.xml")
        }
)
public class AhaServiceServlet extends RestInterface {
  private static final long serialVersionUID = 1L;  
}
