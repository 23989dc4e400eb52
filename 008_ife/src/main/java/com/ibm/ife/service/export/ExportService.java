/*
 * Builds asset export files in the process working directory and serves them back by name over
 * REST. Each generate endpoint follows the same path. It rejects callers without a principal,
 * turns the JSON filter into parameters for the filter service queried through JavaInterface, and
 * renders the rows as CSV text, an XLSX workbook, or a zip of reports fetched through AskClient.
 * It then writes a file named Prefix_<user>_<digits>.<ext> and returns only that name. The
 * download and delete endpoints take that name back, drop any directory part and let isOwnFile
 * match it against the caller's principal, so a client must generate first and then fetch or
 * delete with the returned name.
 */
package com.ibm.ife.service.export;

import com.ibm.ife.framework.exception.RestException;
import com.ibm.ife.framework.util.logging.IFELogger;
import com.ibm.ife.framework.util.logging.ServiceLogger;
import com.ibm.ife.service.JavaInterface;
import com.ibm.ife.service.Parameter;
import com.ibm.ife.service.TypedMap;
import com.ibm.ioc.ask.rest.client.AskClient;
import com.ibm.ioc.ask.rest.client.EncodeString;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.Principal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Resource root for every endpoint below; sec is injected by JAX-RS and supplies the principal
 * that every endpoint and isOwnFile depend on.
 */
@Path("/export-service")
public class ExportService {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n"; //$NON-NLS-1$
    
    /**
     * A single logger per instance, used for entry, exit, trace and exception records in every
     * method.
     */
    private IFELogger logger = ServiceLogger.getInstance();
    
    /**
     * Source of the caller's identity; the user name it yields becomes part of every generated
     * file name and is the key for the ownership check on reads and deletes.
     */
    @Context
    private SecurityContext sec;    
    
    @Context
    private HttpHeaders httpHeaders;
    
    /**
     * Statuses handed to RestException: 400 for malformed input or any I/O or lookup failure, 401
     * when the request carries no principal.
     */
    int SC_BAD_REQUEST = HttpServletResponse.SC_BAD_REQUEST;
    int SC_UNAUTHORIZED = HttpServletResponse.SC_UNAUTHORIZED;    

    /**
     * POST body must be a JSON object; its top-level keys drive the filter query, and its
     * assetClassSet, columnTitles and na entries shape the CSV. The plain-text response holds only
     * the file name, which the client then passes to file/csv/{name}.
     */
    @POST    
    @Path("generateCSV")
    @Produces(MediaType.TEXT_PLAIN)        
    public Response generateCsv(@Context HttpServletRequest  request, 
    					  @Context ServletContext servletContext,
    					  String filterData) {        
    	String methodName = "generateCsv";
    	logger.traceEntry(this, methodName);
    	// The guard skips building the concatenated trace message when tracing is off.
    	if (logger.isTraceEnabled())
    		logger.trace(this, methodName, "Request input: " + filterData);
    	
        // perform authentication and authorization
        Principal principal = sec.getUserPrincipal();
        // Authentication is checked before any file name is derived or any file is created.
        if (principal == null) {
            throw new RestException(SC_UNAUTHORIZED, "Unauthorized");
        }
        
        Response.ResponseBuilder response = null;
        
        // create file name
        long milis = System.currentTimeMillis();
        Date now = new Date(milis);
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss"); //$NON-NLS-1$
        // The 14 date digits get the last two digits of the millisecond count appended, e.g.
        // 1450000000123 gives suffix 23, so the stamp stays all digits as the \d+ in isOwnFile
        // requires.
        String fileTStamp = df.format(now) + (new Long(milis).toString()).substring(11);
        String userName = principal.getName();
        // The user name is embedded so isOwnFile can tie the file to its creator; the relative
        // name resolves against the server's working directory.
        String filename = "ExportList_" + userName + "_" + fileTStamp + ".csv"; //$NON-NLS-1$ 
    	
        JSONObject filterParameter = null;
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            // A malformed body makes parse throw IOException, which is turned into a 400 with the
            // parser's message.
            filterParameter = (JSONObject)JSONObject.parse(filterData);
            // Every key is forwarded, so assetClassSet, columnTitles and na reach the filter
            // service along with the real filter fields.
            for (Object key : filterParameter.keySet()) {
            	parameters.put(key.toString(), filterParameter.get(key));
			}
        }
        catch (IOException e) {
            throw new RestException(SC_BAD_REQUEST, e.getLocalizedMessage());
        }
        
        JavaInterface dataService = new JavaInterface();
        Parameter param = new Parameter();
        param.setParameters(parameters);
        if (filterParameter.containsKey("sortBy"))
        	filterParameter.get("sortBy").toString();
        // One TypedMap per asset row; getContent reads mrid, locationDescription, RESOURCETYPE,
        // the four score keys and time from each.
        List<TypedMap> resultSet = dataService.get("/ibm/ife/aha/api/filter-service/filter", param);
        // These entries are read without checks: a missing assetClassSet makes getAssetClassMap
        // fail on iteration, and a missing columnTitles puts the text null in the header line.
        List<JSONObject> assetClassSet = (List<JSONObject>)filterParameter.get("assetClassSet");
        String columnTitles = (String)filterParameter.get("columnTitles");
        String na = (String)filterParameter.get("na");

        // Asset class ids are mapped to names once, before rendering, so each row costs a single
        // map lookup.
        Map<Integer, String> assetClassMap = getAssetClassMap(assetClassSet);
        String listContent = getContent(resultSet, assetClassMap, columnTitles, na);
        
        FileOutputStream fos  	   = null;
        OutputStreamWriter osw     = null;
        
        try {
            // The stamp makes the name normally new, so createNewFile leaves an empty file; if the
            // name already exists, append mode adds this content after the old.
            File file = new File(filename);
            
            if (!file.exists()) {
            	file.createNewFile();
            }
            
            fos    = new FileOutputStream(file, true);            
            // Characters are encoded as UTF-8 whatever the platform default is.
            osw    = new OutputStreamWriter(fos, "UTF-8"); //$NON-NLS-1$
            byte[] bytes = listContent.getBytes();
            osw.write(listContent);
        } 
        catch (IOException e) {
            throw new RestException(SC_BAD_REQUEST, e.getLocalizedMessage());
        }
        finally {
            // The writer is closed first because closing it flushes its buffered characters into
            // fos; without that the file could be left short or empty.
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            
            // Closing fos here covers the case where the writer was never created because opening
            // the stream or the encoding failed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
       
        // put filename in Response
        response = Response.ok(filename);        
        logger.traceExit(this, methodName);
        return response.build();
        
    }

    /**
     * Same input handling as generateCsv, but the rows become an XLSX sheet. columnTitles must
     * hold at least eight comma-separated titles, or getWorkbookContent fails when it indexes
     * them.
     */
    @POST    
    @Path("generateXls")
    @Produces(MediaType.TEXT_PLAIN)        
    public Response generateXls(@Context HttpServletRequest  request, 
    					  @Context ServletContext servletContext,
    					  String filterData) {        
    	String methodName = "generateXls";
    	logger.traceEntry(this, methodName);
    	if (logger.isTraceEnabled())
    		logger.trace(this, methodName, "Request input: " + filterData);
        // perform authentication and authorization
        Principal principal = sec.getUserPrincipal();
        if (principal == null) {
            throw new RestException(SC_UNAUTHORIZED, "Unauthorized");
        }
        
        Response.ResponseBuilder response = null;
        
        // create file name
        long milis = System.currentTimeMillis();
        Date now = new Date(milis);
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss"); //$NON-NLS-1$
        String fileTStamp = df.format(now) + (new Long(milis).toString()).substring(11);
        String userName = principal.getName();
        String filename = "ExportList_" + userName + "_" + fileTStamp + ".xlsx"; //$NON-NLS-1$
    	
        JSONObject filterParameter = null;
        Map<String, Object> parameters = new HashMap<String, Object>();
        try {
            filterParameter = (JSONObject)JSONObject.parse(filterData);
            for (Object key : filterParameter.keySet()) {
            	parameters.put(key.toString(), filterParameter.get(key));
			}
        }
        catch (IOException e) {
            throw new RestException(SC_BAD_REQUEST, e.getLocalizedMessage());
        }
        
        JavaInterface dataService = new JavaInterface();
        Parameter param = new Parameter();
        param.setParameters(parameters);
        if (filterParameter.containsKey("sortBy"))
        	filterParameter.get("sortBy").toString();
        List<TypedMap> resultSet = dataService.get("/ibm/ife/aha/api/filter-service/filter", param);
        List<JSONObject> assetClassSet = (List<JSONObject>)filterParameter.get("assetClassSet");
        String columnTitles = (String)filterParameter.get("columnTitles");
        String na = (String)filterParameter.get("na");

        Map<Integer, String> assetClassMap = getAssetClassMap(assetClassSet);
        // The whole workbook is built in memory before anything is written to disk.
        Workbook workbook = getWorkbookContent(resultSet, assetClassMap, columnTitles, na);                
        // save content into one file
        try {
            File file = new File(filename);
            
            if (!file.exists()) {
            	file.createNewFile();
            }
            
            // The stream is closed in the finally block so the file handle is released even when
            // workbook.write throws; the IOException then becomes a 400.
            FileOutputStream fos = new FileOutputStream(file, true);
            try {
                workbook.write(fos);
            
        	fos.flush();
            } finally {
                fos.close();
            }
            
        } 
        catch (IOException e) {
            throw new RestException(SC_BAD_REQUEST, e.getLocalizedMessage());
        }
       
        // put filename in Response
        response = Response.ok(filename);        
        logger.traceExit(this, methodName);
        return response.build();
    }

    
    /**
     * Returns the raw bytes of an XLSX produced by generateXls; the name is the value that call
     * returned.
     */
    @GET
    @Path("file/xls/{name}")
    @Produces({"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"})
    public Response getFileXls(@Context HttpServletRequest request,    				   
    					@Context ServletContext servletContext,
    					@PathParam("name") String name) {    	
    	String methodName = "getFileXls";
    	logger.traceEntry(this, methodName);
    	if (logger.isTraceEnabled())
    		logger.trace(this, methodName, "Request input: " + name);

        // perform authentication and authorization
        Principal principal = sec.getUserPrincipal();
        if (principal == null) {
            throw new RestException(SC_UNAUTHORIZED, "Unauthorized");
        }
        
        Response.ResponseBuilder response = null;
        
        // readFromFile drops directory parts and refuses names that don't match the caller, so
        // every failure, including a missing file, lands in the catch below.
        try 
        {            
        	// read file
        	byte[] fileBytes = readFromFile(name);
        	
        	// put file content in Response
        	response = Response.ok(fileBytes);
        }
        catch (Exception e) 
        {
        	// Logged, then mapped to 400; a name owned by another user and an absent file both
        	// surface as the message File not found.
        	logger.exception(this, methodName, e);
            throw new RestException(SC_BAD_REQUEST, e.getLocalizedMessage());
        }

        logger.traceExit(this, methodName);
        return response.build();
    }
    
    
    /**
     * Same flow as getFileXls, for CSV files from generateCsv, served with the application/text
     * media type.
     */
    @GET
    @Path("file/csv/{name}")
    @Produces({"application/text"})
    public Response getFileCsv(@Context HttpServletRequest request, 					  
						  @Context ServletContext servletContext,
						  @PathParam("name") String name) {     
    	String methodName = "getFileCsv";
    	logger.traceEntry(this, methodName);
    	if (logger.isTraceEnabled())
    		logger.trace(this, methodName, "Request input: " + name);
        
    	// perform authentication and authorization
    	Principal principal = sec.getUserPrincipal();
    	if (principal == null) {
    		throw new RestException(SC_UNAUTHORIZED, "Unauthorized");
    	}

    	Response.ResponseBuilder response = null;

    	// Any read or ownership failure ends in the catch and becomes a 400.
    	try 
    	{                    
    		// read file
    		byte[] fileBytes = readFromFile(name);

    		// put file content in Response
    		response = Response.ok(fileBytes);
    	}
    	catch (Exception e) 
    	{
    		logger.exception(this, methodName, e);
    		throw new RestException(SC_BAD_REQUEST, e.getLocalizedMessage());
    	}

    	logger.traceExit(this, methodName);
    	return response.build();
    }

    
    /**
     * Removes a generated file. It uses the same name reduction and ownership rule as
     * readFromFile, so a caller can only target names built from their own user name.
     */
    @DELETE
    @Path("file/{name}")
    public Response deleteFile(@Context HttpServletRequest request, 					  
					  @Context ServletContext servletContext,
					  @PathParam("name") String name) {
    	String methodName = "deleteFile";
    	logger.traceEntry(this, methodName);
    	if (logger.isTraceEnabled())
    		logger.trace(this, methodName, "Request input: " + name);
	        
    	// perform authentication and authorization
    	Principal principal = sec.getUserPrincipal();
    	if (principal == null) {
    		throw new RestException(SC_UNAUTHORIZED, "Unauthorized");
    	}

    	Response.ResponseBuilder response = null;    	
    	try 
    	{     		 
    		// delete file (directory parts of the name are ignored)
            File file = new File(new File(name).getName());
            // The ownership check comes before the delete, so names not built for this user are
            // reported as not found.
            if (!isOwnFile(file.getName())) {
                throw new IOException("File not found");
            }
            file.delete();
            response = Response.ok();
    	}
        catch (Exception e) {
        	logger.exception(this, methodName, e);
            throw new RestException(SC_BAD_REQUEST, e.getLocalizedMessage());
        }

    	logger.traceExit(this, methodName);
        return response.build();
    }
    
    
    /**
     * Shared by all three download endpoints. new File(name).getName() keeps only the last path
     * segment, e.g. ../tmp/ExportList_u1_123.csv becomes ExportList_u1_123.csv, which is then
     * looked up in the working directory.
     */
    byte[] readFromFile(String filename) throws IOException
    {
        // directory parts of the name are ignored
        File file = new File(new File(filename).getName());
        // Checked before the file is opened; a matching name that doesn't exist fails when the
        // stream opens, with FileNotFoundException.
        if (!isOwnFile(file.getName())) {
            throw new IOException("File not found");
        }
        FileInputStream fis = new FileInputStream(file);
         
        // read the binary data and store it in the buffer
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The whole file is read into memory through a 1024-byte buffer, so response size is
        // bounded only by the file.
        byte[] buf = new byte[1024];
        int readNum = -1;
        try {
            // read may return fewer than 1024 bytes, so only the first readNum bytes of buf are
            // copied; writing the full buffer would append stale bytes from the previous chunk.
            while ((readNum = fis.read(buf)) != -1) {
                bos.write(buf, 0, readNum);
            }
        } finally {
            fis.close();
        }
        return bos.toByteArray();
    }
    
    
    /**
     * Requires the caller's principal, which every caller has already checked. Pattern.quote makes
     * regex characters in the user name literal, so user a.b matches only a.b and not axb.
     */
    private boolean isOwnFile(String name) {
        String user = Pattern.quote(sec.getUserPrincipal().getName());
        // matches tests the whole name: for user u1, ExportList_u1_123.csv passes, while
        // ExportList_u2_123.csv, ExportList_u1_12a.csv and ExportList_u1_123.pdf do not. The three
        // prefixes match the names built by generateCsv, generateXls and generateZip.
        return name.matches("(ExportList|MultiReport|SingleReport)_" + user + "_\\d+\\.(csv|xlsx|zip)");
    }
    
    
    /**
     * Each element needs an id whose text parses as an integer and a name object holding a value
     * string. For example, {"id":3,"name":{"value":"Pump"}} maps 3 to Pump. A later duplicate id
     * overwrites an earlier one; a non-numeric id or a missing name throws, and that error leaves
     * the endpoint without being turned into a RestException.
     */
    Map<Integer, String> getAssetClassMap(List<JSONObject> assetClassSet) {
        Map<Integer, String> assetClassMap = new HashMap<Integer, String>();
        
        for(JSONObject row : assetClassSet) {
            Integer id = new Integer(row.get("id").toString());
        	JSONObject nameObj = (JSONObject) row.get("name");
        	String name = (String) nameObj.get("value");
            assetClassMap.put(id, name);
        }
        
        return assetClassMap;
    }

    /**
     * output to csv file
     */
    String getContent(List<TypedMap> resultSet, Map<Integer, String> assetClassMap, String columnTitles, String na) {
        // Builds the CSV in memory, one header line followed by one line per row, with eight
        // fields per row separated by commas.
        StringBuffer listContent = new StringBuffer();
        // The header is written verbatim and isn't checked against the eight fields written per
        // row.
        listContent.append(columnTitles + "\n");
        // Two fraction digits and no forced integer digit, so 3.14159 gives 3.14 and 0.5 gives
        // .50; format takes an Object and accepts only Number values.
        DecimalFormat df = new DecimalFormat(".00");
        
        for(TypedMap row : resultSet) {
            String mrid = (String)row.get("mrid");
        	listContent.append(mrid + ",");

        	// Commas in the location are turned into spaces so the value stays one field; a null
        	// location is written as the text null.
        	String mainAddress = (String)row.get("locationDescription");
        	if (mainAddress != null && mainAddress.length() != 0)
        		mainAddress = mainAddress.replaceAll(",", " ");
        	listContent.append(mainAddress + ",");        	        	
        	        	
        	// Every row must carry RESOURCETYPE in integer form; an id absent from assetClassMap
        	// writes the text null as the class.
        	Integer id = new Integer(row.get("RESOURCETYPE").toString());
        	String assetClass = assetClassMap.get(id);
        	listContent.append(assetClass + ",");
        	
        	// A missing score writes the caller's na text, and a present one is formatted with df;
        	// the same rule applies to the risk, failure and consequence scores that follow.
        	String HEALTH_SCORE = String.valueOf(row.get("HEALTH_SCORE"));
        	if (row.get("HEALTH_SCORE") != null)        		
        		HEALTH_SCORE = df.format(row.get("HEALTH_SCORE"));
        	else
        		HEALTH_SCORE = na;
        	listContent.append(HEALTH_SCORE + ",");
        	
        	String RISK_SCORE = String.valueOf(row.get("RISK_SCORE"));
        	if (row.get("RISK_SCORE") != null)
        		RISK_SCORE = df.format(row.get("RISK_SCORE"));
        	else
        		RISK_SCORE = na;
        	listContent.append(RISK_SCORE + ",");
        	
        	String FAILURE_SCORE = String.valueOf(row.get("FAILURE_SCORE"));
        	if (row.get("FAILURE_SCORE") != null)
        		FAILURE_SCORE = df.format(row.get("FAILURE_SCORE"));
        	else
        		FAILURE_SCORE = na;
        	listContent.append(FAILURE_SCORE + ",");
        	        	        	
        	String CONSEQUENCE_SCORE = String.valueOf(row.get("CONSEQUENCE_SCORE"));
        	if (row.get("CONSEQUENCE_SCORE") != null)
        		CONSEQUENCE_SCORE = df.format(row.get("CONSEQUENCE_SCORE"));
        	else
        		CONSEQUENCE_SCORE = na;
        	listContent.append(CONSEQUENCE_SCORE + ",");
        	        	
        	// The time value is written as its plain string form, so a missing time appears as
        	// null and the line ends there.
        	String time = String.valueOf(row.get("time"));
        	listContent.append(time + "\n");
		}
        
        return listContent.toString();
    }
    
    
    /**
     * Produces CSV text of the same shape but with a fixed English header that ignores
     * columnTitles. It reads the uppercase MRID and TIME keys, orders the scores health, failure,
     * consequence, risk, and leaves commas in the location unchanged.
     */
    String getContentOld(List<TypedMap> resultSet, Map<Integer, String> assetClassMap, String columnTitles, String na) {
        String listContent = "";
        
        // First row is column header
        listContent += "Asset ID,Location,Class,Health,Failure,Consequence,Risk,Time\n"; //$NON-NLS-1$
        DecimalFormat df = new DecimalFormat(".00");
        
        
        for(TypedMap item : resultSet) {
        	String mrid = (String)item.get("MRID");
            listContent += mrid + ","; //$NON-NLS-1$
            
            String mainAddress = (String)item.get("locationDescription");
            listContent += mainAddress + ","; //$NON-NLS-1$
            
            // Asset class
            Integer id = new Integer(item.get("RESOURCETYPE").toString());
            String assetClass = assetClassMap.get(id);
            listContent += assetClass + ","; //$NON-NLS-1$
            
            String HEALTH_SCORE = String.valueOf(item.get("HEALTH_SCORE"));
            if (item.get("HEALTH_SCORE") != null)        		
            	HEALTH_SCORE = df.format(item.get("HEALTH_SCORE"));
            else
            	HEALTH_SCORE = na;
            listContent += HEALTH_SCORE + ",";

            String FAILURE_SCORE = String.valueOf(item.get("FAILURE_SCORE"));
            if (item.get("FAILURE_SCORE") != null)        		
            	FAILURE_SCORE = df.format(item.get("FAILURE_SCORE"));
            else
            	FAILURE_SCORE = na;
            listContent += FAILURE_SCORE + ",";

            String CONSEQUENCE_SCORE = String.valueOf(item.get("CONSEQUENCE_SCORE"));
            if (item.get("CONSEQUENCE_SCORE") != null)        		
            	CONSEQUENCE_SCORE = df.format(item.get("CONSEQUENCE_SCORE"));
            else
            	CONSEQUENCE_SCORE = na;
        	listContent += CONSEQUENCE_SCORE + ",";
        	
            String RISK_SCORE = String.valueOf(item.get("RISK_SCORE"));
            if (item.get("RISK_SCORE") != null)        		
            	RISK_SCORE = df.format(item.get("RISK_SCORE"));
            else
            	RISK_SCORE = na;
            listContent += RISK_SCORE + ",";
            
            String time = String.valueOf(item.get("TIME"));
        	
        	listContent += time + "\n"; //$NON-NLS-1$            
        }

        return listContent;        
    }
    
    
    /**
     * output to Excel file
     */
    Workbook getWorkbookContent(List<TypedMap> resultSet, Map<Integer, String> assetClassMap, String columnTitles, String na) {
        
    	// Only indexes 0 to 7 are read: extra titles are ignored, and fewer than eight throw
    	// ArrayIndexOutOfBoundsException.
    	String titles[] = columnTitles.split(",");

    	Workbook workbook = new XSSFWorkbook();
        workbook = new XSSFWorkbook();
    
        // A single sheet holds the header in row 0 and the data rows below it.
        Sheet sheet = workbook.createSheet("Asset Sheet"); //$NON-NLS-1$  
        
        Row row = sheet.createRow((short)0);

        Cell cell = row.createCell((short) 0);
        cell.setCellValue(titles[0]);       
    
        Cell cell1 = row.createCell((short) 1);
        cell1.setCellValue(titles[1]); 
               
        Cell cell2 = row.createCell((short) 2);
        cell2.setCellValue(titles[2]); 
    
        Cell cell3 = row.createCell((short) 3);
        cell3.setCellValue(titles[3]); 
          
        Cell cell4 = row.createCell((short) 4);
        cell4.setCellValue(titles[4]);
    
        Cell cell5 = row.createCell((short) 5);
        cell5.setCellValue(titles[5]); 
               
        Cell cell6 = row.createCell((short) 6);
        cell6.setCellValue(titles[6]); 
    
        Cell cell7 = row.createCell((short) 7);
        cell7.setCellValue(titles[7]);
        
        // Scores use the same .00 formatting as the CSV and are stored as text cells rather than
        // numeric ones.
        DecimalFormat df = new DecimalFormat(".00");
        
        // num is incremented before createRow, so the first data row is row 1, just under the
        // header.
        int num = 0;
        for(TypedMap item : resultSet) {
        	num++;                          
        	// i restarts for every row and is post-incremented, which places mrid, location,
        	// class, health, risk, failure, consequence and time in columns 0 to 7, the same order
        	// as the CSV.
        	int i = 0;
            Row dataRow = sheet.createRow(num);
              
            Cell asset = dataRow.createCell((short) i++);            
            String mrid = (String)item.get("mrid");
            asset.setCellValue(mrid);
    
            Cell location = dataRow.createCell((short) i++);
            String  mainAddress = (String)item.get("locationDescription");
            // Unlike the CSV, commas in the location are kept, since a cell needs no separator
            // escaping.
            location.setCellValue(mainAddress);
            
            // Asset class
            Integer id = new Integer(item.get("RESOURCETYPE").toString());
            String assetClass = assetClassMap.get(id);
            Cell assetClassCell = dataRow.createCell((short) i++);
            assetClassCell.setCellValue(assetClass);
            
            String HEALTH_SCORE = String.valueOf(item.get("HEALTH_SCORE"));
            if (item.get("HEALTH_SCORE") != null)        		
            	HEALTH_SCORE = df.format(item.get("HEALTH_SCORE"));
            else
            	HEALTH_SCORE = na;
              
            Cell health_score = dataRow.createCell((short) i++);
    
            health_score.setCellValue(HEALTH_SCORE);
              
            // Risk score
            String RISK_SCORE = String.valueOf(item.get("RISK_SCORE"));
            if (item.get("RISK_SCORE") != null)        		
            	RISK_SCORE = df.format(item.get("RISK_SCORE"));
            else
            	RISK_SCORE = na;
            Cell healscore = dataRow.createCell((short) i++);
              
            healscore.setCellValue(RISK_SCORE);
              
            // Failure score
            String FAILURE_SCORE = String.valueOf(item.get("FAILURE_SCORE"));
            if (item.get("FAILURE_SCORE") != null)        		
            	FAILURE_SCORE = df.format(item.get("FAILURE_SCORE"));
            else
            	FAILURE_SCORE = na;
            Cell failscore = dataRow.createCell((short) i++);
              
            failscore.setCellValue(FAILURE_SCORE);
              
            // Consequence score
            String CONSEQUENCE_SCORE = String.valueOf(item.get("CONSEQUENCE_SCORE"));
            if (item.get("CONSEQUENCE_SCORE") != null)        		
            	CONSEQUENCE_SCORE = df.format(item.get("CONSEQUENCE_SCORE"));
            else
            	CONSEQUENCE_SCORE = na;
            Cell consequencescore = dataRow.createCell((short) i++);
              
            consequencescore.setCellValue(CONSEQUENCE_SCORE);
              
            // Time
        	String t = String.valueOf(item.get("time"));
        	Cell timeCell = dataRow.createCell((short) i++);
        	timeCell.setCellValue(t);
        }
        
        return workbook;
    }

    
    /**
     * A GET taking the query parameters reportInput, fileType and isSingle. It fetches several
     * rendered reports and packs them into one zip whose name is returned as text for
     * file/zip/{name}.
     */
    @GET    
    @Path("generateZip")
    @Produces(MediaType.TEXT_PLAIN)        
    public Response generateZip(@Context HttpServletRequest  request, 
    					  @Context ServletContext servletContext
    					  
    					  ) {
    	String methodName = "generateZip";
    	logger.traceEntry(this, methodName);
        String filterData = request.getParameter("reportInput");
        String fileType = request.getParameter("fileType");
        String isSingle = request.getParameter("isSingle");
        // Accept-Language is cut to its first tag: fr-CA,fr;q=0.9 becomes fr-CA,fr at the
        // semicolon, then fr-CA at the comma, then fr-ca. A separator at position 0 isn't cut,
        // because the checks require an index above 0.
        String locale = request.getHeader("Accept-Language");
        if (locale == null || locale.isEmpty()) {
            locale = "en";
        } else {
            if (locale.indexOf(';') > 0) {
                locale = locale.substring(0, locale.indexOf(';'));
            }
            if (locale.indexOf(',') > 0) {
                locale = locale.substring(0, locale.indexOf(','));
            }
            locale = locale.toLowerCase();
        }
    	if (logger.isTraceEnabled())
    		logger.trace(this, methodName, "Request input: " + filterData);

    	// Defaults are pdf for the type and the single-asset set; only the exact string false
    	// selects the multi-asset reports.
    	if (fileType == null) {
    		fileType = "pdf";
    	}
    	
    	if (isSingle == null) {
    		isSingle = "true";
    	}

        Principal principal = sec.getUserPrincipal();
        if (principal == null) {
            throw new RestException(SC_UNAUTHORIZED, "Unauthorized");
        }
        
        Response.ResponseBuilder response = null;
        
        long milis = System.currentTimeMillis();
        Date now = new Date(milis);
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileTStamp = df.format(now) + (new Long(milis).toString()).substring(11);
        String userName = principal.getName();
        String filename = "";

        try {
            // Input and type are URL-encoded because the descriptors below are joined with &; an &
            // inside them would otherwise shift the fields zip splits out. A missing reportInput
            // is sent as the text null.
            String encInput = URLEncoder.encode(String.valueOf(filterData), "UTF-8");
            String encType = URLEncoder.encode(fileType, "UTF-8");
            // Each descriptor holds six &-separated fields in the order noted: report id, model
            // id, package id, encoded input, encoded type and entry base name. There are two
            // multi-asset descriptors and five single-asset ones.
            String[] multiParamters = // reportId + modelId + reportPackageId + reportInput + fileType + fileName
                {
                	"SFX_Model_10010c6&SFX_Model_10010&6&" + encInput + "&" + encType + "&multiSummary",
                	"SFX_Model_10010c7&SFX_Model_10010&7&" + encInput + "&" + encType + "&multiTreatment" };
            String[] singleParamters =
                {
                	"SFX_Model_10010c1&SFX_Model_10010&1&" + encInput + "&" + encType + "&SingleAssetSummaryReport",
                	"SFX_Model_10010c2&SFX_Model_10010&2&" + encInput + "&" + encType + "&SingleAssetHealthReport",
                	"SFX_Model_10010c3&SFX_Model_10010&3&" + encInput + "&" + encType + "&SingleAssetHistoricalReport",
                	"SFX_Model_10010c4&SFX_Model_10010&4&" + encInput + "&" + encType + "&SingleAssetDetailsReport",
                	"SFX_Model_10010c5&SFX_Model_10010&5&" + encInput + "&" + encType + "&SingleAssetTreatmentReport" };
            String[] paramters = null;
            if ("false".equals(isSingle)) {
            	// The MultiReport and SingleReport prefixes are the ones isOwnFile accepts, so the
            	// zip can be fetched and deleted later.
            	filename = "MultiReport_" + userName + "_" + fileTStamp + ".zip";
            	paramters = multiParamters;
            }
            else {
            	filename = "SingleReport_"+ userName + "_" + fileTStamp + ".zip";
            	paramters = singleParamters;
            }
            
            File file = new File(filename);
            if (!file.exists()) {
            	file.createNewFile();
            }
            
            FileOutputStream fos = new FileOutputStream(file, true);    
            // zip closes its ZipOutputStream, which also closes fos, so the flush and close that
            // follow act on an already closed stream.
            boolean zipped = zip(fos, paramters, locale);
            fos.flush();
            fos.close();
            // On failure the partly written zip stays on disk under this name and the caller gets
            // a 400 instead of the name.
            if (!zipped) {
                throw new RestException(SC_BAD_REQUEST, "Report generation failed");
            }
           
            response = Response.ok(filename, "text/plain");         
            logger.traceExit(this, methodName);
            return response.build();
        }
        catch (IOException e) {            
            throw new RestException(SC_BAD_REQUEST, e.getLocalizedMessage());
        }   
    }
    
    /**
     * Asks the sysprop service for entries in group ASK with this name and returns the value of
     * the first row whose name equals it exactly, or defaultValue when none does. A row without a
     * name would throw on the comparison.
     */
    private String getSysprop(String name, String defaultValue) {
        JavaInterface dataService = new JavaInterface();
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("group", "ASK");
        parameters.put("name", name);
        Parameter param = new Parameter();
        param.setParameters(parameters);
        List<TypedMap> resultSet = dataService.get("/ibm/ife/api/sysprop-service/sysprop", param);
        for (int i = 0; i < resultSet.size(); i++) {
            String itemName = (String)resultSet.get(i).get("name");
            if (itemName.equals(name)) {
                return (String)resultSet.get(i).get("value");
            }
        }
        return defaultValue;
    }
    
    /**
     * For each descriptor it opens a zip entry, downloads the rendered report through AskClient
     * into a local file, and copies that file into the entry. It returns true only after every
     * report is copied and the archive is closed; any IOException is printed and turns into false.
     */
    private boolean zip(OutputStream out, String[] parameters, String locale) {
        ZipOutputStream zipOutput = null;
    	String methodName = "zip";
    	logger.traceEntry(this, methodName);
    	
        try 
        {        	
        	zipOutput = new ZipOutputStream(out);
        	
            for(int i = 0; i < parameters.length; i++) 
            {                
                // Since the input and type were URL-encoded, each descriptor splits into exactly
                // six parts; an empty type stays an empty middle field and becomes pdf below.
                String[] ps = parameters[i].split("&");
                String reportId = ps[0];
                String modelId = ps[1];
                String reportPackageId = ps[2];
                String reportInput = URLDecoder.decode(ps[3], "UTF-8");
                String fileType = URLDecoder.decode(ps[4], "UTF-8");
                String fileName = ps[5];
                if (fileType.length() == 0)
            		fileType = "pdf";
            		
                // The entry is opened before the report server is contacted, so entry names follow
                // descriptor order, e.g. SingleAssetSummaryReport.pdf first.
                zipOutput.putNextEntry(new ZipEntry(fileName + "." + fileType) );
                
                // All three settings are looked up again for every descriptor, which costs three
                // sysprop queries per report; each falls back to its default when no entry exists.
                String URL = getSysprop("IFEPortletASKUrl", "http://localhost:9080/askws/rest/");
				String username = getSysprop("WPS_USERNAME", "Bob");
				String password = getSysprop("WPS_PASSWORD", "dJ2AI6XVxhKgubntHCVL2e==");
				// The stored password passes through EncodeString.decodeString before it reaches
				// the client.
				password = EncodeString.decodeString(password);

				AskClient askClient = new AskClient(URL);

				// The caller's reduced Accept-Language tag is passed as the locale for the
				// rendered report.
				File downloadFile = askClient.getReportAsFile(reportId, modelId, reportPackageId, reportInput, "JSON", 
						fileType, username, password, locale);

				// read file
				FileInputStream input = new FileInputStream(downloadFile);
				try {
				
				int b;
				logger.trace(this, methodName, "export pdf begin");	

				// Copies one byte at a time into the current entry, and the zip stream compresses
				// as it goes; the input file is closed in the finally block even if a write fails.
				while ( (b = input.read() ) != -1) 
				{
					zipOutput.write(b);
				}
				zipOutput.flush();
				} finally {
					input.close();
				}
				logger.trace(this, methodName, "export pdf end");
            }

            zipOutput.flush();
            // Closing writes the zip's central directory and closes the caller's stream too.
            zipOutput.close();
            
            return true;
        }
        catch (MalformedURLException e) {
			// MalformedURLException is an IOException, so both handlers give the same result, a
			// printed trace and false.
			e.printStackTrace();
			return false;
		}
        catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		finally {
			// Also runs on the failure paths, so the zip stream and the caller's file stream are
			// closed even when a report download fails.
			if (zipOutput != null) {
				try {
					zipOutput.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
    } 
    
    /**
     * Serves a zip built by generateZip as an octet stream, with the same name reduction and
     * ownership rule as the other downloads.
     */
    @GET    
    @Path("file/zip/{name}")
    @Produces({MediaType.APPLICATION_OCTET_STREAM})
    public Response getFileZip(@Context HttpServletRequest request, 					  
					   @Context ServletContext servletContext,
					   @PathParam("name") String name) {
    	String methodName = "getFileZip";
    	logger.traceEntry(this, methodName);
    	
    	if (logger.isTraceEnabled())
    		logger.trace(this, methodName, "Request input: " + name);
        
    	// perform authentication and authorization
    	Principal principal = sec.getUserPrincipal();
    	if (principal == null) {
    		throw new RestException(SC_UNAUTHORIZED, "Unauthorized");
    	}

    	Response.ResponseBuilder response = null;

    	try 
    	{            
    		// A failed ownership check or read becomes a 400 in the catch below.
    		byte[] fileBytes = readFromFile(name);
    		response = Response.ok(fileBytes);
    	}
    	catch (Exception e) 
    	{
    		logger.exception(this, methodName, e);
            throw new RestException(SC_BAD_REQUEST, e.getLocalizedMessage());
    	}

    	logger.traceExit(this, methodName);
    	return response.build();
    } 
    
}
