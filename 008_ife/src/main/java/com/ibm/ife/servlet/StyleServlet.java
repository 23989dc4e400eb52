package com.ibm.ife.servlet;

import com.ibm.ife.service.RestInterface;
import com.ibm.ife.service.style.StyleParser;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

@WebServlet(
        name = "StyleServlet",
        urlPatterns = {"/style-service/*"},
        loadOnStartup = 1,
        initParams = {
          @WebInitParam(
            name = "urlPrefix",
            value = "/ibm/ife/aha/api/style-service"),
          @WebInitParam(
            name = "resource", 
            value = "/services/styleService.xml")
        }
)
public class StyleServlet extends RestInterface {
	  private static final long serialVersionUID = 1L;

	  public void init(ServletConfig config) throws ServletException {
	        // super.init runs first so the inherited setup from the init parameters is done before
	        // the extra step.
	        super.init(config);
	        // The field is static, so the value is shared by all StyleParser users; getRealPath
	        // can return null when the container cannot map the path to a file system directory.
	        StyleParser.contextRootRealPath = config.getServletContext().getRealPath("/");
	    }
}
