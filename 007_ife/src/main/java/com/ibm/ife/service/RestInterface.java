/*
 * Exposes registered resources over HTTP by handing GET, POST, PUT and DELETE requests to a
 * JavaInterface and streaming each result row back through a Formatter. The Formatter is chosen
 * from the Accept header, and the request body is parsed by a Formatter chosen from the
 * Content-Type. init must run first, because it registers the resource description under the URL
 * prefix before any request arrives. Each verb builds a Parameter, calls the matching
 * JavaInterface method with an anonymous ResponseHandler, and lets that handler write rows and the
 * Content-Range header. Any exception goes to processError, which writes a JSON message with an
 * HTTP status.
 */
package com.ibm.ife.service;

import com.ibm.ife.service.datatype.DataType;
import com.ibm.ife.service.exceptions.BadRequestException;
import com.ibm.ife.service.exceptions.ServiceException;
import com.ibm.ife.service.formatter.Formatter;
import com.ibm.ife.service.model.Resources;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RestInterface extends HttpServlet{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.INSTANCE;
	
	
	/**
	 * Set once in init to what JavaInterface.register returns for the configured URL prefix and
	 * resource file.
	 */
	protected Resources resources;
	
    
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		String urlPrefix = config.getInitParameter("urlPrefix");
		String resource = config.getInitParameter("resource");
		
		InputStream is = null;
		// ClassLoader resource names take no leading slash, so "/res.json" is looked up as
		// "res.json".
		try{
			is = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(resource.startsWith("/") ? resource.substring(1) : resource);		
			resources = JavaInterface.register(urlPrefix, is);
		}finally{
		    // The stream is closed after registration whether or not it succeeded; a failing close
		    // is ignored so it cannot hide the outcome of register.
		    if(is != null)try{is.close();}catch(IOException e){};
		}
	}

	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
	    // A query string of exactly "def" asks for the property definitions instead of data, so
	    // "/x?def" goes to doDef while "/x?def&a=1" does not.
	    if("def".equals(req.getQueryString())){
	        doDef(req,resp);
	        return;
	    }
	    
	    try{
		//obtain url
		String url = req.getRequestURI();
		
		//obtain parameters
		Parameter parameter = new Parameter();
		// Parameter reads the filter, sort, range and other parameters from the request;
		// logRequest prints them.
		parameter.init(req);
		
		//print request
        logRequest(url, parameter);        
		
      //create formatter
        String acceptContentType = req.getHeader("Accept");
        // The output format follows the client's Accept header, and the same Formatter sets the
        // response content type and writes every row.
        final Formatter formater = Formatter.getInstance(acceptContentType);
      
	    //set content type
        resp.setContentType(formater.getContentType());
    
		//get data body
        final BufferedOutputStream output = new BufferedOutputStream(resp.getOutputStream());
        
        //create java interface
        JavaInterface javaInterface = new JavaInterface();
    
        // Unlike the write methods, GET opens the serialized output before any row, so a result
        // with zero rows still gets the opening and closing framing.
        formater.beforeSerialize(output);
		
        //process request
		javaInterface.get(url, parameter, new ResponseHandler() {
			
			// handleRow cannot throw the checked IOException, so it is wrapped in the unchecked
			// ServiceException and reaches processError through the outer catch.
			public void handleRow(TypedMap row) {
				try{
					formater.serialize(row,output);				
				}catch(IOException e){
					throw new ServiceException("Error serialize result",e);
				}			
			}
			
			public void handleRange(int start, int end, int total) {
				// For start 0, end 24 and total 100 this yields "items 0-24/100".
				String contentRange = String.format("items %1$d-%2$d/%3$d", start,end,total);
				resp.setHeader("Content-Range", contentRange);
				resp.setStatus(HttpServletResponse.SC_OK);			
			}
		});
		
		formater.afterSerialize(output);
		
        // The buffered stream must be flushed, or rows still held in the buffer would never reach
        // the client.
        output.flush();

		
	    }catch(Exception e){
	        // Any failure, including a ServiceException thrown from a handler, ends here, after
	        // part of the body may already have been written.
	        processError(resp,e);
	    }
	}
	
	/**
	 * Answers with a JSON array holding one {name, type} object per property that
	 * JavaInterface.def returns for the URL, in the map's key order.
	 */
	protected void doDef(HttpServletRequest req, HttpServletResponse resp) 
     throws ServletException, IOException {
        try{
            //obtain url
            String url = req.getRequestURI();
            
            //create java interface
            JavaInterface javaInterface = new JavaInterface();
    
            //process request
            Map<String, DataType<?>> properties = javaInterface.def(url);
            
            JSONArray jsonArray = new JSONArray();
            for(String propertyName : properties.keySet()){
                DataType<?> dataType = properties.get(propertyName);
                // The type string is the DataType's name(), not a Java class name.
                String propertyType = dataType.name();
                
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", propertyName);
                jsonObject.put("type", propertyType);
                
                jsonArray.add(jsonObject);
            }
            
            resp.setContentType("application/json");
            resp.setStatus(HttpServletResponse.SC_OK);
            // Written straight to the servlet stream without a Formatter, so the Accept header is
            // ignored here.
            jsonArray.serialize(resp.getOutputStream());
            
        }catch(Exception e){
            processError(resp,e);
        }        
    }

	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		final String method = "doPost";
		
		//check if override is set.
		String xMethodOverride = req.getHeader("X-METHOD-OVERRIDE");
        // Lets a client send a GET as a POST, for example when the query is too long for a URL;
        // the forwarded call still honours the "def" query.
        if(xMethodOverride != null && "GET".equalsIgnoreCase(xMethodOverride)){
            logger.trace(this, method, "X-METHOD-OVERRIDE=GET is found, forword request to GET mothod");
            doGet(req, resp);
            return;
        }
		
		try{			
			//obtain url
			String url = req.getRequestURI();			
			
			//obtain parameters
			Parameter parameter = new Parameter();
			parameter.init(req);
	        logRequest(url, parameter);
	        

			//obtain data body
			List<Map<String,Object>> body = null;
			try{
				String requestContentType = req.getContentType();
				// The request body is parsed according to its Content-Type into a list of property
				// maps, one per row.
				body = Formatter.getInstance(requestContentType).parser(req.getInputStream());				
			}catch(Exception e){
				// Any parse failure becomes a BadRequestException, so the client sees the parse
				// error rather than a generic failure.
				throw new BadRequestException("Can not parse request body",e);
			}
			
			//create formatter
			String acceptContentType = req.getHeader("Accept");
			final Formatter formater = Formatter.getInstance(acceptContentType);
		
			//set content type
			resp.setContentType(formater.getContentType());
		
			//process request
            final BufferedOutputStream output = new BufferedOutputStream(resp.getOutputStream());
            
            //create java interface
            JavaInterface javaInterface = new JavaInterface();
    
            //default status code. This will allow application to change
            //the status code.
            resp.setStatus(HttpServletResponse.SC_CREATED);
			// The status is set to 201 before create runs so that the handler, or the application
			// through it, can still change it.
			javaInterface.create(url,body, parameter, new ResponseHandler() {
	            int count = 0;
	            
				public void handleRow(TypedMap row) {
					try{
	                    // Output framing is opened only with the first row, so a create that
	                    // returns no rows sends an empty body.
	                    if(count == 0){
	                        formater.beforeSerialize(output);
	                        // The anonymous handler's count is not visible after the call, so the
	                        // request attribute records that framing was opened and must be
	                        // closed.
	                        req.setAttribute("hasContent", "True");
	                    }
	                    count ++;
						formater.serialize(row,output);				
					}catch(IOException e){
						throw new ServiceException("Error serialize result",e);
					}			
				}
				
				public void handleRange(int start, int end, int total) {
					final String contentRange = String.format("items %1$d-%2$d/%3$d", start,end,total);
					resp.setHeader("Content-Range", contentRange);
					resp.setStatus(HttpServletResponse.SC_CREATED);		
				}
			});
			// afterSerialize runs only when beforeSerialize ran, keeping the opening and closing
			// framing paired.
			if( req.getAttribute("hasContent") != null)
			    formater.afterSerialize(output);

            output.flush();
            
		}catch(Exception e){
			processError(resp,e);
		}
	}

	/**
	 * Handles updates the same way doPost handles creates, but the default status is 200.
	 */
	protected void doPut(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		try{			
			//obtain url
			String url = req.getRequestURI();			
			
			//obtain parameters
			Parameter parameter = new Parameter();
			parameter.init(req);		

			//obtain data body
			List<Map<String,Object>> body = null;
			try{
				String requestContentType = req.getContentType();
				body = Formatter.getInstance(requestContentType).parser(req.getInputStream());
			}catch(Exception e){
				throw new BadRequestException("Can not parse request body",e);
			}
			
			//create formatter
			String acceptContentType = req.getHeader("Accept");
			final Formatter formater = Formatter.getInstance(acceptContentType);
		
			//set content type
			resp.setContentType(formater.getContentType());
		
			//process request
            final BufferedOutputStream output = new BufferedOutputStream(resp.getOutputStream());
        
            //create java interface
            JavaInterface javaInterface = new JavaInterface();
            
            //default status code
            resp.setStatus(HttpServletResponse.SC_OK);
			// Rows returned by update are written lazily, with framing opened on the first row as
			// in doPost.
			javaInterface.update(url,body, parameter, new ResponseHandler() {
	            int count = 0;
				public void handleRow(TypedMap row) {
					try{
			            if(count == 0){
		                    formater.beforeSerialize(output);
		                    req.setAttribute("hasContent", "True");
			            }
			            count ++;
						formater.serialize(row,output);				
					}catch(IOException e){
						throw new ServiceException("Error serialize result",e);
					}			
				}
				
				public void handleRange(int start, int end, int total) {
					String contentRange = String.format("items %1$d-%2$d/%3$d", start,end,total);
					resp.setHeader("Content-Range", contentRange);
					// A range report keeps the default 200.
					resp.setStatus(HttpServletResponse.SC_OK);		
				}
			});
			if( req.getAttribute("hasContent") != null)
			    formater.afterSerialize(output);
			
            output.flush();			
		}catch(Exception e){
			processError(resp,e);
		}
	}

	/**
	 * Deletes rows named by the request body, or by the query parameters when no usable body is
	 * sent.
	 */
	protected void doDelete(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
        try{            
            //obtain url
            String url = req.getRequestURI();            
            
            //obtain parameters
            Parameter parameter = new Parameter();
            parameter.init(req);
            logRequest(url, parameter);            


            //obtain data body
            List<Map<String,Object>> body = null;
            // A body that is missing or fails to parse is treated as absent rather than rejected,
            // so the query parameters can supply the rows instead.
            try{
            	String requestContentType = req.getContentType();
            	body = Formatter.getInstance(requestContentType).parser(req.getInputStream());
            }catch(Exception e){
            	body = null;
            }
            
            //create request body if not set.
            if(body == null || body.isEmpty()){
	        // Looks for any parameter given more than once; this decides whether the parameters
	        // form one row or several.
	        Map<String, String[]> parameters = req.getParameterMap();
	        boolean hasMultipeValueParameter = false;
	        for(String key : parameters.keySet()){
	            String[] values = parameters.get(key);
	            if(values != null && values.length > 1)
	                hasMultipeValueParameter = true;
	        }
				

	        //no mulitple value parameter 
	        if(!hasMultipeValueParameter){
	            //Map to body.
	            body = new ArrayList<Map<String,Object>>();
        		// getParameter returns the first value; with no repeated parameter it is the only
        		// one, so ?id=1&name=a becomes the single row {id=1, name=a}.
        		Map<String,Object> obj = new HashMap<String, Object>();
	            for(String key : req.getParameterMap().keySet()){
	            	String value = req.getParameter(key);
	            	obj.put(key, value);
	            }
	            body.add(obj);
	        }else{
					//mulitple value parameter
					if(parameters.size() != 1){
            	// Repeated values can be split into rows only when there is a single parameter
            	// name, so ?id=1&id=2&x=3 is rejected.
            	throw new BadRequestException("Can not parse request body");
            }else{
            	//assume Map<String,String[]>

            	//each value of the single parameter becomes its own row
            	body = new ArrayList<Map<String,Object>>();

            	// ?id=1&id=2 becomes the two rows {id=1} and {id=2}.
            	for(String key : parameters.keySet()){
            		String[] values = parameters.get(key);
            		for(String value : values){
            			Map<String, Object> obj = new HashMap<String,Object>();
            			obj.put(key, value);
            			body.add(obj);
            		}
            	}
            }
		
		}
            }
            
            //create formatter
            String acceptContentType = req.getHeader("Accept");
            final Formatter formater = Formatter.getInstance(acceptContentType);
        
            //set content type
            resp.setContentType(formater.getContentType());
        
            //process request
            final BufferedOutputStream output = new BufferedOutputStream(resp.getOutputStream());
            
            //create java interface
            JavaInterface javaInterface = new JavaInterface();
            
            //default status code
            resp.setStatus(HttpServletResponse.SC_OK);
            // Same lazy framing as doPost and doPut: nothing is opened until delete reports a row.
            javaInterface.delete(url,body, parameter, new ResponseHandler() {
                int count = 0;
                public void handleRow(TypedMap row) {
                    try{
                        if(count == 0){
                            formater.beforeSerialize(output);
                            req.setAttribute("hasContent", "True");
                        }
                        count ++;
                        formater.serialize(row,output);                
                    }catch(IOException e){
                        throw new ServiceException("Error serialize result",e);
                    }            
                }
                
                public void handleRange(int start, int end, int total) {
                    String contentRange = String.format("items %1$d-%2$d/%3$d", start,end,total);
                    resp.setHeader("Content-Range", contentRange);
                    // As with PUT, a range report keeps the default 200.
                    resp.setStatus(HttpServletResponse.SC_OK);
                }
            });
            if( req.getAttribute("hasContent") != null)
                formater.afterSerialize(output);
            
            output.flush();            
        }catch(Exception e){
            processError(resp,e);
        }
	}
	
	/**
	 * Builds a multi-line trace block for one request and sends it to the logger at trace level.
	 */
	private void logRequest(String url, Parameter parameter) {
	    // Index 0 of the trace is logRequest itself, so index 1 is the servlet method that called
	    // it and index 2 is that method's caller.
	    StackTraceElement[] stackTrack = new Throwable().getStackTrace();
	    StringWriter sw = new StringWriter();
	    sw.append("\n");
	    sw.append("-----------------------------------------------------------\n");
	    sw.append("|" + stackTrack[1] + "\n");
	    sw.append("|Caller: " + stackTrack[2] + "\n");
	    sw.append("|URL: " + url + "\n");
	    if(parameter.getFilter() != null)
	        sw.append("|Filter: " + parameter.getFilter() + "\n");
	    if(parameter.getSort() != null){
	        sw.append("|SortBy: ");
	        for(Sort sort : parameter.getSort()){
	            sw.append(sort.propertyName);
	            // Each sort key is printed with "+" for ascending or "-" for descending, so an
	            // ascending name sort prints "name+".
	            sw.append(sort.asc ? "+" : "-");
	            sw.append(" ");
	        }
	        sw.append("\n");
	    }
	    sw.append("|Range: " + parameter.getStart() + "/" + parameter.getEnd() + "\n");
	    if(parameter.getParameters() != null)
	        sw.append("|Parameters: " + parameter.getParameters() + "\n");
	    sw.append("-----------------------------------------------------------");
        logger.trace(this, "RestInterface", sw.toString());
    }

    /**
     * Returns the static registry shared by all JavaInterface instances, not a copy held by this
     * servlet.
     */
    protected Map<String, Resources> getRegistry(){
		return JavaInterface.REGISTRY;
	}
	
    /**
     * Replies with a JSON object carrying only the exception message; the stack trace goes to
     * standard error, not to the client.
     */
    private void processError(HttpServletResponse response, Throwable e) throws IOException {
		//print the error to out.
        e.printStackTrace();
        
        response.setContentType("application/json");
		// A ServiceException supplies its own HTTP code; every other exception is reported as 500.
		if(e instanceof ServiceException){
			response.setStatus(((ServiceException)e).getHttpCode());
		}else{
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
			
		JSONObject result = new JSONObject();
		result.put("message", e.getMessage());
		// Written to the raw servlet stream, after any bytes already flushed by the failed
		// request.
		result.serialize(response.getOutputStream());
    }

}
