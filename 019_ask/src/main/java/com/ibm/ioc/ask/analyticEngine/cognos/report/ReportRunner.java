/*
 * Runs reports on a remote report server over SOAP and hands back the result as a stored file, as
 * a string, or as an HTML page written into a local content folder. The constructor derives the
 * dispatch URLs from protocol, host and port, and the fields then act as shared configuration for
 * every call. Each run method follows the same path: get a report-service proxy, log in when
 * security is enabled, fetch the report's parameter definitions, fill them from the caller's
 * input, run the report, poll with wait until the reply is complete, then fetch the output.
 * getHtml also stores the primary request per session in ReportServiceDepot, so a later call with
 * that session and a page indicator asks for another page of the same run. It also calls
 * getReportAsString for an embedded data-object report, and getHtmlFile rebuilds the exact path
 * getHtml writes to.
 */
package com.ibm.ioc.ask.analyticEngine.cognos.report;

import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportOutput;
import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportStatus;
import com.norbevia.developer.schemas.bibus._3.AsynchDetailReportStatusEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchOptionEncoding;
import com.norbevia.developer.schemas.bibus._3.AsynchOptionEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchReply;
import com.norbevia.developer.schemas.bibus._3.AsynchReplyStatusEnum;
import com.norbevia.developer.schemas.bibus._3.AsynchRequest;
import com.norbevia.developer.schemas.bibus._3.AsynchSecondaryRequest;
import com.norbevia.developer.schemas.bibus._3.BaseParameter;
import com.norbevia.developer.schemas.bibus._3.EncodingEnum;
import com.norbevia.developer.schemas.bibus._3.Option;
import com.norbevia.developer.schemas.bibus._3.Parameter;
import com.norbevia.developer.schemas.bibus._3.ParameterValue;
import com.norbevia.developer.schemas.bibus._3.ReportService_PortType;
import com.norbevia.developer.schemas.bibus._3.SearchPathSingleObject;
import com.ibm.ioc.ask.analyticEngine.cognos.NorbeviaBIException;
import com.ibm.ioc.ask.analyticEngine.cognos.properties.ReportRunnerProperties;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.beans.ReportType;
import com.ibm.ioc.ask.analyticEngine.cognos.report.contentManagerService.ContentManagerServiceUtil;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.contentManagerService.graphicUtils.ContentManagerServiceGraphicUtil;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.DataObject;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.DataObjectUtil;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.MetaData;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.util.DataObjectToJS;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.xml.DataObjectXMLReader;
import com.ibm.ioc.ask.analyticEngine.cognos.report.parameters.ReportParametersUtil;
import com.ibm.ioc.ask.analyticEngine.cognos.report.reportService.ReportServiceUtil;
import com.ibm.ioc.ask.analyticEngine.cognos.report.utils.CSSUtil;
import com.ibm.ioc.ask.analyticEngine.cognos.report.utils.NorbeviaBinaryContentReader;
import com.ibm.ioc.ask.analyticEngine.cognos.report.utils.NorbeviaBinaryContentWriter;
import com.ibm.ioc.ask.analyticEngine.cognos.report.utils.HTMLTagUtil;
import com.ibm.ioc.ask.analyticEngine.cognos.security.CognosAuthenticator;
import com.ibm.ioc.ask.analyticEngine.cognos.service.input.beans.InputType;
import com.ibm.ioc.ask.analyticEngine.norbevia.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.axis.AxisFault;
import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.client.Stub;

/**
 * Executes the report. Top Level API for executing the report.
 * 
 */
public class ReportRunner {
    
    /**
     * Passed as the source class to every logp, entering and exiting call.
     */
    private static final String CLASS_NAME = ReportRunner.class.getName();
    /**
     * Nearly every log call is guarded by isLoggable(FINE), so message strings are only built when
     * FINE logging is on.
     */
    private static final Logger logger = Logger.getLogger(CLASS_NAME);
  
    // ===========================================================================================
    // 
    // Internal Norbevia Communication Variables
    //
    // ===========================================================================================

    private String userName;
    /**
     * Masked as XXXXXX in the debug log. getReportAsFile and getReportAsString replace a null
     * value with "" in the field itself, so later calls on this instance see "".
     */
    private String userPassword;
    /**
     * Like userName and userPassword, a null value is turned into "" by getReportAsFile and
     * getReportAsString before the content manager service is requested.
     */
    private String userNamespace;
    /**
     * Used as the scheme of Norbevia_URL and contentServiceUrl only. The relative-path fix in
     * getHtml always builds an http URL instead.
     */
    private String protocol;
    private String serverHost;
    private String serverPort;
    /**
     * Base directory for the HTML page and the downloaded CSS files of getHtml, and for the file
     * paths from getReportFile and getHtmlFile. It is also handed to the binary writer and the
     * graphic replacement. The "" initializer is always replaced by the constructor argument,
     * which may be null.
     */
    private String folderForContent = "";
    /**
     * Dispatch URL ending in a slash. The report-service proxy is built from it, and getHtml puts
     * it in front of each ?SM=query link.
     */
    private String Norbevia_URL;
    /**
     * The same dispatch URL without the trailing slash, used only to obtain the content manager
     * service.
     */
    private String contentServiceUrl;
    /**
     * When true, each run method logs in to the report service before the first call. In getHtml
     * it also gates the replacement of local graphics in the output.
     */
    private boolean securityEnabled;
    /**
     * A non-blank value makes getHtml add the drill-through JavaScript function to the page. It is
     * also passed to the graphic replacement.
     */
    private String resourceUrl;
    /**
     * Handed to HTMLTagUtil.addJSFunction as the drill-through server address, and otherwise only
     * logged.
     */
    private String serverURLForDrillThrough;
    /**
     * Passed to the graphic replacement and to HTMLTagUtil.replaceSrcOfCss in getHtml.
     */
    private String norbeviaServiceURL;
    /**
     * Together with serverHost and norbeviaContextPort this forms the base that replaces "../"
     * paths in the HTML output.
     */
    private String norbeviaContextRoot;
    private String norbeviaContextPort;
    /**
     * When not "", it is the base that each CSS file name is appended to before the file is
     * downloaded. When it is "", the URL found in the report is used unchanged.
     */
    private String norbeviaCSSURL;

    private UUID uuid;

    // ===========================================================================================
    // 
    // PUBLIC API METHODS
    //
    // ===========================================================================================

    public ReportRunner(String folderForContent, String userName,
            String userPassword, String userNamespace, String protocol, String serverHost,
            String serverPort, boolean securityEnabled, 
            String resourceUrl,
            String serverURLForDrillThrough,
            String norbeviaServiceURL, String norbeviaContextRoot, String norbeviaContextPort,
            String norbeviaCSSURL) {
        // Used only as the method label in log records.
        String method_name = "ReportRunner(folderForContent, userName, userPassword, userNamespace, serverHost, serverPort, securityEnabled, resourceUrl, serverURLForDrillThrough, norbeviaServiceURL, norbeviaContextRoot, norbeviaContextPort, norbeviaCSSURL)";

        if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASS_NAME, method_name,
                    "Initializing Report");

        // The arguments are stored as given, with no null or format checks.
        this.folderForContent = folderForContent;
        this.userName = userName;
        this.userPassword = userPassword;
        this.userNamespace = userNamespace;
        this.protocol = protocol;
        this.serverHost = serverHost;
        this.serverPort = serverPort;
        this.securityEnabled = securityEnabled;
        this.resourceUrl = resourceUrl;
        Norbevia_URL = protocol + "://" + serverHost + ":" +
        		serverPort + "/p2pd/servlet/dispatch/";

        // The same as Norbevia_URL without the final slash, as the content manager service
        // expects.
        contentServiceUrl = protocol + "://" +
                serverHost + ":" +
                serverPort + "/p2pd/servlet/dispatch";
        this.serverURLForDrillThrough = serverURLForDrillThrough;

        // These two lines go to standard output on every construction, whatever the logger level.
        System.out.println("Norbevia_URL: " + Norbevia_URL);
        System.out.println("contentServiceUrl: " + contentServiceUrl);

        if (logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, CLASS_NAME, method_name, "!!!! Server URL !!!!: "
                    + serverURLForDrillThrough);
        }
        
        this.norbeviaServiceURL = norbeviaServiceURL;
        this.norbeviaContextRoot = norbeviaContextRoot;
        this.norbeviaContextPort = norbeviaContextPort;
        
        this.norbeviaCSSURL=norbeviaCSSURL;
        
    }

    /**
     * Set the UUID to the class, so it can be accessible from all methods
     * 
     * @param uuid
     */
    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the names of the report's parameters joined by commas with no spaces, for example
     * "a,b,c". A report with no parameters gives an empty string, a failed request for them null.
     */
    public String getParameters(String reportPath) {
        // Used only in log records.
        String method_name = "getParameters(reportPath)";
        
        if (logger.isLoggable(Level.FINE))
            logger.entering(CLASS_NAME, method_name);

        ReportServiceUtil rsu = new ReportServiceUtil();
        // A new proxy is created on each call, so no session is shared with the other run methods.
        ReportService_PortType repService = rsu.getReportService(Norbevia_URL);

        // Login must happen before getReportParameters, because that call already goes through the
        // proxy.
        if (securityEnabled) {
            CognosAuthenticator ca = new CognosAuthenticator();
            ca.loginToReportService(repService, userName, userPassword, userNamespace);
        }

        // =============================
        // Set up report parameters array
        // =============================

        ReportParametersUtil rpu = new ReportParametersUtil();

        ParameterValue[] prmValArr = null;
        BaseParameter[] basePrmArr = null;

        try {
            // A RemoteException while reading the definitions makes the method return null. Other
            // exceptions are not caught and reach the caller.
            basePrmArr = rpu.getReportParameters(repService, reportPath);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
        
        // Collects the names in the server's order, separated by commas.
        StringBuffer buffy = new StringBuffer();
        
        for (int i = 0; i < basePrmArr.length; i++) {
            // The cast goes through Object, so it compiles for any element type. An element that
            // is not a Parameter throws ClassCastException at run time.
            buffy.append(((Parameter)(Object) basePrmArr[i]).getName());
            // The comma is skipped after the last element. Three names a, b and c give "a,b,c".
            if (i != basePrmArr.length-1)
                buffy.append(",");
        }
        
        if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASS_NAME, method_name, "Returning report parameters: " + buffy.toString());
        
        
        if (logger.isLoggable(Level.FINE))
            logger.exiting(CLASS_NAME, method_name);
                
        return buffy.toString();
    }

    /**
     * Get the whole report in a file.
     * 
     * @param reportPath
     * @param reportInput
     * @param inputType
     * @param reportType
     * @param reportRunnerProperties
     * @return
     */
    public String getReportAsFile(String reportPath, String reportInput,
            InputType inputType, ReportType reportType, ReportRunnerProperties reportRunnerProperties) {
        String method_name = "getReportAsFile(reportPath, reportInput, inputType, reportType)";
        
        if (logger.isLoggable(Level.FINE))
            logger.entering(CLASS_NAME, method_name);

        // =============================
        // PARAMATERS FOR CREATING CM SERVICE PROXY
        // =============================

        if (userName == null) {
            // Writes back into the field, so the substitution lasts for the rest of this
            // instance's life.
            userName = "";
        }
        if (userPassword == null) {
            userPassword = "";
        }
        if (userNamespace == null) {
            userNamespace = "";
        }
        // The password is never written to the log, and the placeholder appears in its place.
        // reportPath.trim() throws NullPointerException when logging is on and reportPath is null.
        if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASS_NAME, method_name,
                "#### DEBUG ####: "
                + resourceUrl
                + ",userName: "
                + userName
                + ", userPassword: " + "XXXXXX" + ", userNamespace: "
                + userNamespace + ", contentServiceUrl: "
                + contentServiceUrl + ", norbeviaUrl: " + Norbevia_URL
                + ", input: " + reportInput + ", reportPath: "
                + reportPath.trim() + ", inputType: " + inputType);

        // =============================
        // Content Manager Service Proxy
        // =============================
        ContentManagerServiceUtil cu = new ContentManagerServiceUtil();
        cu.getCMService(userName, userPassword, userNamespace,
                contentServiceUrl);

        // =============================
        // ReportService
        // =============================

        ReportServiceUtil rsu = new ReportServiceUtil();
        // Login, parameter lookup, run, wait and getOutput all go through this proxy, or through
        // the one getReportServiceWithHeader returns in its place.
        ReportService_PortType repService = rsu.getReportService(Norbevia_URL);

        if (securityEnabled) {
            CognosAuthenticator ca = new CognosAuthenticator();
            ca.loginToReportService(repService, userName, userPassword, userNamespace);
        }

        // =============================
        // Set up report parameters array
        // =============================

        ReportParametersUtil rpu = new ReportParametersUtil();

        ParameterValue[] prmValArr = null;
        BaseParameter[] basePrmArr = null;

        try {
            // The server's parameter definitions are needed so that setReportParameters can match
            // values from reportInput to them.
            basePrmArr = rpu.getReportParameters(repService, reportPath);
        } catch (RemoteException e) {
            e.printStackTrace();
            // Failing to read the definitions ends the method with null before anything is run or
            // written.
            return null;
        }

        // Turns the caller's input string into ParameterValue entries according to inputType, for
        // example JSON.
        prmValArr = rpu.setReportParameters(basePrmArr, reportInput, inputType);

        // =============================
        // Run Report
        // =============================

        Option[] runOptions = rsu.setReportOptions(reportType, 60, 300, reportRunnerProperties.getLocale());
        // The two numbers passed to setReportOptions are only echoed here.
        if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASS_NAME, method_name, "Run option with timeout 60, 300");

        // set attachment option to MIME encoding
        Option[] finalOptions = new Option[runOptions.length + 1];
        // finalOptions is one slot longer than runOptions. With three run options, indices 0 to 2
        // are copied here and the encoding option fills index 3.
        for (int i = 0; i < runOptions.length; i++) {
            finalOptions[i] = runOptions[i];
        }

        // Asks for MIME attachment encoding, so the output arrives as a SOAP attachment. It is
        // read further down from the stub's attachments, not from the reply body.
        AsynchOptionEncoding encoding = new AsynchOptionEncoding();
        encoding.setName(AsynchOptionEnum.attachmentEncoding);
        encoding.setValue(EncodingEnum.MIME);
        finalOptions[runOptions.length] = encoding;

        if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASS_NAME, method_name, "Set the option as MIME");

        AsynchReply res = null;
        // Marks the start of the whole export: the run, every wait, and getOutput. Its duration is
        // logged later in whole seconds.
        long exportStartTime = System.currentTimeMillis();
        InputStream reportStream = null;

        try {
            // Run the report
            long startTime = System.currentTimeMillis();
            if (logger.isLoggable(Level.FINE))
                logger.logp(Level.FINE, CLASS_NAME, method_name, "Report request started: " + startTime);

            // The reply can already be complete, in which case the wait block is skipped and the
            // attachment is read straight from this call.
            res = repService.run(new SearchPathSingleObject(reportPath),
                    prmValArr, finalOptions);
 
            long endTime = System.currentTimeMillis();
            if (logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE, CLASS_NAME, method_name,
                        "Report request end: " + endTime + ", duration: "
                                + ((endTime - startTime) / 1000));
                logger.logp(Level.FINE, CLASS_NAME, method_name,
                        "Request status: " + res.getStatus());
            }

            // Both complete and conversationComplete count as finished. Any other status enters
            // the polling loop.
            if (!res.getStatus().equals(AsynchReplyStatusEnum.complete)
                    && !res.getStatus().equals(
                            AsynchReplyStatusEnum.conversationComplete)) {
                if (logger.isLoggable(Level.FINE))
                    logger.logp(Level.FINE, CLASS_NAME, method_name, "Response is not ready, starts to wait.");

                // Besides reaching a finished status, the loop stops when wait throws or when a
                // wait takes no measurable time.
                while (!res.getStatus().equals(AsynchReplyStatusEnum.complete)
                        && !res.getStatus().equals(
                                AsynchReplyStatusEnum.conversationComplete)) {
                    if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASS_NAME, method_name, "Into waiting loop.");

                    // The result of this check is only logged, and wait is called whether or not
                    // the reply offers it.
                    if (!hasSecondaryRequest(res, "wait")) {
                        if (logger.isLoggable(Level.FINE))
                            logger.logp(Level.FINE, CLASS_NAME, method_name,
                                    "Error occurs before wait.");
                    }

                    // The proxy is replaced with the one returned here before each wait, and that
                    // one is used for the following calls.
                    repService = rsu.getReportServiceWithHeader(repService,
                            Norbevia_URL);

                    startTime = System.currentTimeMillis();
                    if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASS_NAME, method_name, "Starting waiting (check timeout): "
                                + startTime);

                    // Set to false only when wait throws. res then keeps the previous reply for
                    // the checks after the loop.
                    boolean waitSuccess = true;
                    try {
                        // Polls the same run through its primary request, with no extra parameters
                        // or options.
                        res = repService.wait(res.getPrimaryRequest(),
                                new ParameterValue[0], new Option[0]);
                    } catch (Exception e) {
                        if (logger.isLoggable(Level.FINE)) {
                            logger.logp(Level.FINE, CLASS_NAME, method_name,
                                    "Running into exception while waiting: "
                                            + e);
                        }
                        waitSuccess = false;
                    }
                    // endTime minus startTime measures this single wait call, not the whole
                    // export.
                    endTime = System.currentTimeMillis();

                    if (logger.isLoggable(Level.FINE)) {
                        if (logger.isLoggable(Level.FINE))
                            logger.logp(Level.FINE, CLASS_NAME, method_name, "Response status: "
                                    + res.getStatus());
                        logger.logp(Level.FINE, CLASS_NAME, method_name,
                                "End waiting: " + endTime + ", duration: "
                                        + ((endTime - startTime) / 1000)
                                        + ", waitSuccess: " + waitSuccess);
                    }

                    if (!waitSuccess) {
                        if (logger.isLoggable(Level.FINE))
                            logger.logp(Level.FINE, CLASS_NAME, method_name,
                                    "Waiting failed, stop waiting");
                        // Leaves the loop with the last good reply, so outputIsReady below decides
                        // whether getOutput is still tried.
                        break;
                    }

                    // The timer counts whole milliseconds, so a wait that finishes within the same
                    // millisecond reads as 0.
                    if ((endTime - startTime) == 0) {
                        // a wait that returns immediately ends the loop
                        if (logger.isLoggable(Level.FINE))
                            logger.logp(Level.FINE, CLASS_NAME, method_name,
                                    "Wait duration is 0, stop waiting");
                        break;
                    }

                }
                // getOutput is called only when the reply reports responseReady and also offers
                // getOutput. Otherwise res is left as it is and the method goes on to read
                // attachments.
                if (ReportRunner.outputIsReady(res)) {
                    // The proxy is replaced again before getOutput, as it is before each wait.
                    repService = rsu.getReportServiceWithHeader(repService,
                            Norbevia_URL);

                    // With MIME encoding set, this call carries the report output as an attachment
                    // on the stub.
                    res = repService.getOutput(res.getPrimaryRequest(),
                            new ParameterValue[0], new Option[0]);

                    if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASS_NAME, method_name,
                            "Response is ready after waiting.");
                } else {
                    if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASS_NAME, method_name,
                            "Error occurs after wait finishes");
                }
            }
            
            if (logger.isLoggable(Level.FINE))
                logger.logp(Level.FINE, CLASS_NAME, method_name, "Getting attachement");

            // Only the first attachment is read. If there are none, reportStream stays null and
            // is still handed to the writer.
            Object[] attachments = ((Stub) repService)
                    .getAttachments();
            if ((attachments != null) && (attachments.length > 0)) {
                AttachmentPart part = (AttachmentPart) attachments[0];
                // The attachment is returned as a stream and is not read here. It is consumed by
                // writeFileToStore.
                reportStream = part.getActivationDataHandler()
                        .getInputStream();
            }
            
        } catch (Exception e) {
            // Any failure in the run, wait, getOutput or attachment reading is printed to standard
            // output and turns the whole call into null.
            e.printStackTrace(System.out);
            return null;
        }

        // The time is logged in whole seconds through integer division, so 2500 ms shows as 2.
        long exportEndTime = System.currentTimeMillis();
        if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASS_NAME, method_name,
                    "Norbevia report as file is ready, duration: "
                            + ((exportEndTime - exportStartTime) / 1000));

        // =============================
        // Now store the reportStream in the external store.
        // No graphics processing is applied here.
        // =============================

        NorbeviaBinaryContentWriter cb = new NorbeviaBinaryContentWriter();
        // This overload adds a timestamp with seconds, so calls for the same report and input get
        // different names once the second has changed.
        String fileNamePrefix = ReportRunner.createFileNamePrefix(reportPath, reportInput);
        // A content manager service is requested again for the writer. The writer's return value
        // is passed back unchanged as this method's result.
        String ret = cb.writeFileToStore(cu.getCMService(userName,
                userPassword, userNamespace, contentServiceUrl),
                reportStream, reportType,
                folderForContent, fileNamePrefix);
        
        if (logger.isLoggable(Level.FINE))
            logger.exiting(CLASS_NAME, method_name);
        
        return ret;
    }

    /**
     * Get file name prefix for the Norbevia output files. Used for files written
     * by getReportAsFile.
     * 
     * @param reportPath
     * @param reportInput
     * @return
     */
	public static String createFileNamePrefix(String reportPath,
            String reportInput) {
		
		// Used only in log records. Both log calls below sit inside the FINE guard.
		String method_name = "createFileNamePrefix(reportPath, reportInput)";
        
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, method_name);
			
			
			if (logger.isLoggable(Level.FINE)) 
				logger.logp(Level.FINE, CLASS_NAME, method_name, "reportPath: " + reportPath 
					+ ", reportInput: " + reportInput);
			
		}

		// 1. try to keep the file name short
		final int MAX_FILENAME_LENGTH = 90;
		// Built from three parts: the report name, the mapped input, and a timestamp, each
		// separated by an underscore.
		StringBuffer result = new StringBuffer();

		// The path must contain a quoted name after "/report". In
		// "/content/folder[@name='A']/report[@name='Monthly']", the first quote after "/report"
		// starts the name and the next quote ends it, giving "Monthly".
		int reportNameIndex = reportPath.indexOf("/report");
		// If "/report" is absent, indexOf returns -1 and the search for a quote starts at the
		// beginning of the path. If the path holds no quote at all, substring is called with an
		// end index of -1 and throws StringIndexOutOfBoundsException.
		int firstQuote = reportPath.indexOf("'", reportNameIndex);
		int secondQuote = reportPath.indexOf("'", firstQuote + 1);
		String reportName = reportPath.substring(firstQuote + 1, secondQuote);
		result.append(reportName);
		result.append("_");

		// A null reportInput throws NullPointerException here.
		char[] reportInputChars = reportInput.toCharArray();
		// this appends json parameters to create unique filename or even prove
		// relatedness of two or more files
		for (int i = 0; i < reportInputChars.length
				&& result.length() <= MAX_FILENAME_LENGTH; i++) {
			// The length is checked before each character, so the name can grow to
			// MAX_FILENAME_LENGTH + 1 characters before the timestamp. A report name already
			// longer than that skips the input entirely. For "Monthly" and
			// {"region":"West","top":5}, quotes and '}' are dropped, '{' and ',' become '_', and
			// ':' becomes '-', giving "Monthly__region-West_top-5".
			if (reportInputChars[i] == '"' || reportInputChars[i] == '}') // ignore
			{
				continue;
			} else if (reportInputChars[i] == '{' || reportInputChars[i] == ',') // change
			{
				result.append('_');
			} else if (reportInputChars[i] == ':') {
				result.append('-');
			} else {
				result.append(reportInputChars[i]);
			}
		}
		// Separates the mapped input from the timestamp. The pattern yyyyMMdd_HHmmss always adds
		// 15 characters, so the name ends up at most 107 characters long.
		result.append("_");

		// 1.1. add timestamp
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
		// A new SimpleDateFormat is created on each call, and the default time zone and locale
		// apply.
		String timestamp = formatter.format(new Date());
		result.append(timestamp);

		String fileName = result.toString();

		if (logger.isLoggable(Level.FINE)){
			// The exiting record is written before the file name is logged, so it does not mark
			// the very end of the method.
			logger.exiting(CLASS_NAME, method_name);

			if (logger.isLoggable(Level.FINE)) 
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Filename: " + fileName);
		}
			
		return fileName;

	}
	
	/**
     * Get file name prefix for the Norbevia output files. Used in provider reports
     * 
     * @param reportRunnerProperties
     * @param reportInput
     * @return
     */
    public static String createFileNamePrefix(ReportRunnerProperties reportRunnerProperties,
            String reportInput) {
        // 1. try to keep the file name short
        int MAX_FILENAME_LENGTH = 100;
        
        // Used only in log records.
        String method_name = "createFileNamePrefix(reportRunnerProperties, reportInput)";
        
        // Starts with the file-name string from the properties, or with nothing when the
        // properties are null.
        StringBuffer result = new StringBuffer();
        if (reportRunnerProperties != null) {
            result.append(reportRunnerProperties.getFileNameString());
        }
        
        // ############ For provider report ####################################
        char[] reportInputChars = reportInput.toCharArray();
        // this appends json parameters to create unique filename or even prove relatedness of two or more files
        for (int i = 0; i < reportInputChars.length && result.length() <= MAX_FILENAME_LENGTH; i++) {

            // Unlike the path overload, this one drops ':', '/' and '\\' as well as quotes and
            // '}', so the colon branch below is never reached. With file-name string "rpt" and
            // input {"region":"West"}, the result is "rpt_regionWest".
            if ((reportInputChars[i] == '"')||(reportInputChars[i] == '}')||
                    (reportInputChars[i] == ':')||(reportInputChars[i] == '/')||
                    (reportInputChars[i] == '\\')) // ignore
            {
                continue;
            } else if ((reportInputChars[i] == '{') || (reportInputChars[i] == ',')) // change
            {
                // The same check before each character as in the other overload allows up to
                // MAX_FILENAME_LENGTH + 1 characters, here 101.
                result.append('_');
            } else if (reportInputChars[i] == ':') {
                result.append('-');
            } else {
                result.append(reportInputChars[i]);
            }
        }
        
        // No timestamp is added, so the same properties and input always give the same name.
        // getHtml, getHtmlFile and getReportFile rely on this to arrive at the same file.
        String fileName = result.toString();

        if (logger.isLoggable(Level.FINE)) 
            logger.logp(Level.FINE, CLASS_NAME, method_name, "File Name Prefix: " + fileName + ", length: " + fileName.length());
        
        // A null reportInput would already have thrown NullPointerException at toCharArray.
        return result.toString();
    }
    
    private String createHtmlReportName(String outputPath,String prefix) {
        // Adds a missing trailing slash. "out" with prefix "rpt_x" gives "out/rpt_x-report.html".
        if (outputPath.endsWith("/") == false) {
            outputPath = outputPath + "/";
        }
        
        return outputPath + prefix + "-report.html";
    }
   
    // the response will contain a secondary request when ready
    
    /**
     * Checks whether the asynch report output is ready to be fetched.
     * @param response
     * @return
     */
    public static boolean outputIsReady(AsynchReply response) {
        // Scans the details in order, calling getDetails once per step, and returns true at the
        // first report-status detail that is both responseReady and backed by a getOutput
        // secondary request. All other cases give false.
        for ( int i = 0; i < response.getDetails().length; i++ ) {
            if (response.getDetails()[i] instanceof AsynchDetailReportStatus){
                if (((AsynchDetailReportStatus)response.getDetails()[i]).getStatus() == AsynchDetailReportStatusEnum.responseReady) {
                    if (hasSecondaryRequest(response, "getOutput")) {
                        return true;
                    }
                }
            }
            
        }

        return false;
    }
    
    /**
     * Takes the reply's secondary requests, the follow-up calls the server offers for this reply.
     */
    public static boolean hasSecondaryRequest(AsynchReply response,String secondaryRequest) {
        AsynchSecondaryRequest[] secondaryRequests = response.getSecondaryRequests();
        
        for (int i=0;i<secondaryRequests.length;i++) {
            // compareTo returning 0 means an exact, case-sensitive match of the whole name. "wait"
            // does not match "Wait".
            if (secondaryRequests[i].getName().compareTo(secondaryRequest) == 0) {
                return true;
            }
        }
        return false;
        
        
    }
    
    /**
     * Obtain the dynamic generated report file.
     * 
     * @param reportRunnerProperties
     * @param reportInput
     * @return
     */
    public File getReportFile(ReportRunnerProperties reportRunnerProperties,String reportInput,String fileType) {
        // Returns null when no content folder was configured. Otherwise the File is built without
        // checking that it exists.
        String outputPath = folderForContent;
        if (outputPath == null) {
            return null;
        }
        
        if (outputPath.endsWith("/") == false) {
            outputPath = outputPath + "/";
        }
        
        // fileType is appended exactly as given, so the caller includes any dot. ".pdf" with
        // prefix "rpt_x" gives "out/rpt_x.pdf".
        outputPath = outputPath + createFileNamePrefix(reportRunnerProperties, reportInput) + fileType;
        return new File(outputPath);
    }
    
    /**
     * Obtain the dynamic generated html file.
     * 
     * @param reportRunnerProperties
     * @param reportInput
     * @return
     */
    public File getHtmlFile(ReportRunnerProperties reportRunnerProperties,String reportInput) {
        // A null content folder gives null, just as in getReportFile.
        String outputPath = folderForContent;
        if (outputPath == null) {
            return null;
        }
        
        // Uses the same folder, prefix and suffix as the file that getHtml writes, so it points at
        // that page for the same properties and input.
        outputPath = createHtmlReportName(outputPath,createFileNamePrefix(reportRunnerProperties, reportInput));
        return new File(outputPath);
    }
    
    
    /**
     * Get report as a String. Usually used for XML reports. 
     * 
     * @param reportPath
     * @param reportInput
     * @param inputType
     * @param reportType
     * @param outputLocale
     * @return
     */
    public String getReportAsString(String reportPath, String reportInput,
            InputType inputType, ReportType reportType, String outputLocale) {
        // Used only in log records.
        String method_name = "getReportAsString(reportPath, reportInput, inputType, reportType)";
        
        if (logger.isLoggable(Level.FINE))
            logger.entering(CLASS_NAME, method_name);

        // =============================
        // PARAMATERS FOR CREATING CM SERVICE PROXY
        // =============================

        if (userName == null) {
            // The null-to-empty substitution changes the fields permanently, as in
            // getReportAsFile.
            userName = "";
        }
        if (userPassword == null) {
            userPassword = "";
        }
        if (userNamespace == null) {
            userNamespace = "";
        }
        // The password is shown only as a placeholder. reportPath.trim() is evaluated only when
        // FINE logging is on.
        if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASS_NAME, method_name,
                "#### DEBUG ####: "
                + resourceUrl
                + ",userName: "
                + userName
                + ", userPassword: " + "XXXXXX" + ", userNamespace: "
                + userNamespace + ", contentServiceUrl: "
                + contentServiceUrl + ", norbeviaUrl: " + Norbevia_URL
                + ", input: " + reportInput + ", reportPath: "
                + reportPath.trim() + ", inputType: " + inputType);

        // =============================
        // Content Manager Service Proxy
        // =============================
        ContentManagerServiceUtil cu = new ContentManagerServiceUtil();
        // The service is requested here and again for the content reader at the end of the method.
        cu.getCMService(userName, userPassword, userNamespace,
                contentServiceUrl);

        // =============================
        // ReportService
        // =============================

        ReportServiceUtil rsu = new ReportServiceUtil();
        // A fresh proxy is used for all calls in this method, and unlike getReportAsFile and
        // getHtml it is never replaced before wait or getOutput.
        ReportService_PortType repService = rsu.getReportService(Norbevia_URL);

        if (securityEnabled) {
            CognosAuthenticator ca = new CognosAuthenticator();
            ca.loginToReportService(repService, userName, userPassword, userNamespace);
        }

        // =============================
        // Set up report parameters array
        // =============================

        ReportParametersUtil rpu = new ReportParametersUtil();

        ParameterValue[] prmValArr = null;
        BaseParameter[] basePrmArr = null;

        try {
            // A RemoteException while reading the definitions returns null. getHtml then gets a
            // null XML string for its data object.
            basePrmArr = rpu.getReportParameters(repService, reportPath);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }

        // The caller's input string is mapped onto the definitions according to inputType.
        prmValArr = rpu.setReportParameters(basePrmArr, reportInput, inputType);

        // =============================
        // Run Report
        // =============================

        Option[] runOptions = rsu.setReportOptions(reportType, 0, 0, outputLocale);

        // No attachment-encoding option is added here, so the output is taken from the reply
        // itself by readBinaryContent.
        AsynchReply res = null;
           
        try {
            // Run the report
            res = repService.run(new SearchPathSingleObject(reportPath),
                prmValArr, runOptions);

            // Both complete and conversationComplete count as finished. Any other status is polled
            // below.
            if (!res.getStatus().equals(AsynchReplyStatusEnum.complete)
                && !res.getStatus().equals(AsynchReplyStatusEnum.conversationComplete)) {
                if (logger.isLoggable(Level.FINE))
                    logger.logp(Level.FINE, CLASS_NAME, method_name, "Response is not ready, starts to wait.");

                // This loop has no early exit of its own. It ends only when the status reaches a
                // finished value or when wait throws a RemoteException, which turns the result
                // into null.
                while (!res.getStatus().equals(AsynchReplyStatusEnum.complete)
                    && !res.getStatus().equals(AsynchReplyStatusEnum.conversationComplete)) {
                    if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASS_NAME, method_name, "Into waiting loop.");
                    // The result is only logged, and wait is still called.
                    if (!hasSecondaryRequest(res,"wait")) {
                        if (logger.isLoggable(Level.FINE))
                            logger.logp(Level.FINE, CLASS_NAME, method_name, "Error occurs before wait.");
                    }

                    res = repService.wait(res.getPrimaryRequest(), new ParameterValue[0],
                        new Option[0]);
                }
                // getOutput is called only when outputIsReady finds a responseReady report status
                // together with a getOutput secondary request.
                if (ReportRunner.outputIsReady(res)) {
                    res = repService.getOutput(res.getPrimaryRequest(), new ParameterValue[0],
                        new Option[0]);
                } else {
                    if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASS_NAME, method_name, "Error occurs after wait finishes");
                }
            }
            
        } catch (RemoteException e) {
            // Any RemoteException from run, wait or getOutput ends the method with null.
            e.printStackTrace();
            return null;
        }

        if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASS_NAME, method_name, "Norbevia response is ready");
                
        // =============================
        // Read the binary content of the response.
        // =============================

        NorbeviaBinaryContentReader cb = new NorbeviaBinaryContentReader();
        
        // The final reply goes to the reader together with a content manager service. Its string
        // result is returned as it is.
        String ret = cb.readBinaryContent(cu.getCMService(userName,
                userPassword, userNamespace, contentServiceUrl), res,
                reportType);
        
        
        return ret;
    }
    
    /**
     * Get the whole report as HTML and write it to the content folder.
     * 
     * @param reportPath
     * @param reportInput
     * @param inputType
     * @param reportDiv
     * @param reportRunnerProperties
     * @return
     */
    public String getHtml(String reportPath, String reportInput,
            InputType inputType, String reportDiv, ReportRunnerProperties reportRunnerProperties) {
        // Used only in log records.
        String method_name = "getHtml(reportPath, reportInput, inputType, reportDiv, pageProperties)";
        
        if (logger.isLoggable(Level.FINE))
            logger.entering(CLASS_NAME, method_name);
        
        // Stays null unless the final reply is complete and the page file has been written. Every
        // failure path returns this null.
        String html = null;
        
        // ===================================
        // Check the paging parameters
        // ===================================

        String sessionId = reportRunnerProperties.getSessionId();
        // -1 means no paging. 0 to 3 choose the first, next, previous and last page, and any other
        // value runs the report again.
        int pageIndicator = reportRunnerProperties.getPageIndicator(); 
        String outputLocale = reportRunnerProperties.getLocale();

        // Also the folder that the HTML page is written into.
        String outputPath = folderForContent;
        AsynchRequest previousRequest = null;

        // =============================
        // ReportService
        // =============================

        ReportServiceUtil rsu = new ReportServiceUtil();

        if (logger.isLoggable(Level.FINE))
            logger.logp(Level.FINE, CLASS_NAME, method_name, "sessionId: " + sessionId
                    + ", pageIndicator: " + pageIndicator);

        // An earlier request is looked up only when both a session id and a paging value are
        // present.
        if ((sessionId != null) && (pageIndicator != -1)){
            previousRequest = ReportServiceDepot.getInstance()
                    .getAsynchRequest(sessionId);
            if (logger.isLoggable(Level.FINE)) 
                logger.logp(Level.FINE, CLASS_NAME, method_name, "PreviouseRequest: " + previousRequest);
           
        }

        ReportService_PortType repService = null;

        if (repService == null) {
            if (logger.isLoggable(Level.FINE))
                logger.logp(Level.FINE, CLASS_NAME, method_name, "Norbevia_URL: " + Norbevia_URL);
            // A new proxy is built on each call. Paging works through the stored request, not
            // through a stored proxy.
            repService = rsu.getReportService(Norbevia_URL);
            
        }

        if (securityEnabled) {
            if (logger.isLoggable(Level.FINE))
                logger.logp(Level.FINE, CLASS_NAME, method_name, "The security is enabled.");
            
            CognosAuthenticator ca = new CognosAuthenticator();
            // Login comes before the parameter lookup, which already uses the proxy.
            ca.loginToReportService(repService, userName, userPassword, userNamespace);
        }

        // =============================
        // Set up report parameters array
        // =============================

        ReportParametersUtil rpu = new ReportParametersUtil();

        ParameterValue[] prmValArr = null;
        BaseParameter[] basePrmArr = null;
        try {
            // The definitions and values are prepared even when a paging call follows and does not
            // use them.
            basePrmArr = rpu.getReportParameters(repService, reportPath);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }

        // The values go only to run, in the default branch or when no earlier request exists.
        prmValArr = rpu.setReportParameters(basePrmArr, reportInput, inputType);

        // HTML output is forced here, whatever the caller's report type. The two numbers are
        // passed on as they are.
        Option[] runOptions = rsu.setReportOptions(ReportType.HTML, 10, 60, outputLocale);

        try {
            // Run the report
            if (logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE, CLASS_NAME, method_name, "Running the report (html)");
                logger.logp(Level.FINE, CLASS_NAME, method_name, "Report search path is: " + reportPath);
            }
            

            //determine type of request here and process it
            AsynchReply res = null;
            // Paging needs an earlier request found in the depot. Without one, even a valid page
            // indicator leads to a new run.
            if ((previousRequest != null) && 
                    (pageIndicator != -1)) {
                // For example, indicator 1 with a stored request calls nextPage on that request.
                // Indicator 7 starts a new run with the prepared parameters.
                switch (pageIndicator) {
                case 0:
                    if (logger.isLoggable(Level.FINE)) 
                        logger.logp(Level.FINE, CLASS_NAME, method_name, 
                                "Getting first page.");
                    res = repService.firstPage(previousRequest,
                            new ParameterValue[0], new Option[0]);
                    break;
                case 1:
                    if (logger.isLoggable(Level.FINE)) 
                        logger.logp(Level.FINE, CLASS_NAME, method_name, 
                                "Getting next page.");
                    res = repService.nextPage(previousRequest,
                            new ParameterValue[0], new Option[0]);
                    break;
                case 2:
                    if (logger.isLoggable(Level.FINE)) 
                        logger.logp(Level.FINE, CLASS_NAME, method_name, 
                                "Getting previous page.");
                    res = repService.previousPage(previousRequest,
                            new ParameterValue[0], new Option[0]);
                    break;
                case 3:
                    if (logger.isLoggable(Level.FINE)) 
                        logger.logp(Level.FINE, CLASS_NAME, method_name, 
                                "Getting last page.");
                    res = repService.lastPage(previousRequest,
                            new ParameterValue[0], new Option[0]);
                    break;
                default:
                    if (logger.isLoggable(Level.FINE)) 
                        logger.logp(Level.FINE, CLASS_NAME, method_name, 
                                "Getting default page.");
                    res = repService.run(new SearchPathSingleObject(reportPath),
                            prmValArr, runOptions);
                    break;
                }
            } else {
                if (logger.isLoggable(Level.FINE)) 
                    logger.logp(Level.FINE, CLASS_NAME, method_name, 
                            "No sessionid or page indicator");
                
                res = repService.run(new SearchPathSingleObject(reportPath),
                        prmValArr, runOptions);
            }

            // Errors during waiting or getOutput are only logged and printed, and the method
            // carries on with the last reply it holds.
            try {
                if (!res.getStatus().equals(AsynchReplyStatusEnum.complete)
                    && !res.getStatus().equals(AsynchReplyStatusEnum.conversationComplete)) {
                    if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASS_NAME, method_name, "HTML report response is not ready, starts to wait.");
                    
                    // This loop has no time or zero-duration exit. It ends on a finished status or
                    // when a call throws into the catch below.
                    while (!res.getStatus().equals(AsynchReplyStatusEnum.complete)
                            && !res.getStatus().equals(AsynchReplyStatusEnum.conversationComplete)) {
                        if (logger.isLoggable(Level.FINE))
                            logger.logp(Level.FINE, CLASS_NAME, method_name, "Into waiting loop.");
                        if (!hasSecondaryRequest(res,"wait")) {
                            if (logger.isLoggable(Level.FINE))
                                logger.logp(Level.FINE, CLASS_NAME, method_name, "Error occurs before wait.");
                        }

                        // renew the repService.
                        repService = rsu.getReportServiceWithHeader(repService,Norbevia_URL);

                        // The proxy was replaced just before this call, and the same is done
                        // before getOutput.
                        res = repService.wait(res.getPrimaryRequest(), new ParameterValue[0],
                            new Option[0]);
                    }
                    // Output is fetched only when outputIsReady finds a responseReady report
                    // status together with a getOutput secondary request.
                    if (ReportRunner.outputIsReady(res)) {
                        // renew the repService
                        repService = rsu.getReportServiceWithHeader(repService,Norbevia_URL);
                        res = repService.getOutput(res.getPrimaryRequest(), new ParameterValue[0],
                            new Option[0]);
                    } else {
                        if (logger.isLoggable(Level.FINE))
                            logger.logp(Level.FINE, CLASS_NAME, method_name, "Error occurs after wait finishes");
                    }
                }

                } catch (Exception e) {
                    if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASS_NAME, method_name, "HTML report exception: " + e);
                
                e.printStackTrace(System.out);
                }

            if (logger.isLoggable(Level.FINE)) 
                logger.logp(Level.FINE, CLASS_NAME, method_name, "HTML report is ready.");
                
            // save this asynchReply so we can get the next page.
            if (logger.isLoggable(Level.FINE)) 
                logger.logp(Level.FINE, CLASS_NAME, method_name, 
                        "Saving service and response with sessionId: " + sessionId);

            // The primary request is stored under the session id on every successful path, so the
            // next call with a page indicator continues this conversation.
            ReportServiceDepot.getInstance().saveAsynchRequest(sessionId,
                    res.getPrimaryRequest());

            // Only a complete status produces a page. conversationComplete and unfinished replies
            // leave html null.
            if (res.getStatus() == AsynchReplyStatusEnum.complete) {
                // ===================================
                // Handle the output.
                // ===================================

                AsynchDetailReportOutput reportOutput = null;
                // Takes the first report-output detail. If there is none, reportOutput stays null,
                // the next line throws, and the outer catch leaves html null.
                for (int i = 0; i < res.getDetails().length; i++) {
                    if (res.getDetails()[i] instanceof AsynchDetailReportOutput) {
                        reportOutput = (AsynchDetailReportOutput) res
                                .getDetails()[i];
                        break;
                    }
                }

                // One string per output page. They are joined in order further down.
                String[] data = reportOutput.getOutputPages();

                // Remains "" unless security is enabled and the output holds objects. In that case
                // the graphic replacement supplies the text that is used instead of the raw pages.
                String textOutput = "";
                if (securityEnabled) {
                    ContentManagerServiceUtil cu = new ContentManagerServiceUtil();
                    ContentManagerServiceGraphicUtil cgu = new ContentManagerServiceGraphicUtil();

                    // Output objects are what make it necessary to call the content manager.
                    // Without any, the pages are used as they are.
                    if (reportOutput.getOutputObjects().length > 0) {
                        if (logger.isLoggable(Level.FINE))
                            logger.logp(Level.FINE, CLASS_NAME, method_name,
                                "Output objects found in report. Calling Content manager....");

                        // The file-name prefix is the same one used for the HTML file, as the last
                        // argument to the replacement.
                        textOutput = cgu.replaceLocalGraphicsInOutput(
                                cu.getCMService(userName, userPassword,
                                        userNamespace, contentServiceUrl),
                                reportOutput, folderForContent,
                                resourceUrl,
                                norbeviaServiceURL,
                                ReportRunner.createFileNamePrefix(reportRunnerProperties, reportInput));
                        
                        if (logger.isLoggable(Level.FINE)) 
                            logger.logp(Level.FINE, CLASS_NAME, method_name, "### textOutput = ### " 
                            		+  textOutput);
                        
                    }
                }
                

                // Write the output to the html file
                String outputFileName = createHtmlReportName(outputPath,
                        createFileNamePrefix(reportRunnerProperties, reportInput));
                if (logger.isLoggable(Level.FINE)) 
                    logger.logp(Level.FINE, CLASS_NAME, method_name, "Writing report output to "
                            + outputFileName);

                
                // The stream is opened before the inner try, and the finally below closes it. An
                // error in opening it goes to the outer catch.
                FileOutputStream fs = new FileOutputStream(outputFileName);
                try {
                // fix relative path
                String uriFix = "http://" + serverHost
                        + ":"+norbeviaContextPort+"/" + norbeviaContextRoot + "/";
                
                // uriFix always uses http and serverHost, together with norbeviaContextPort and
                // norbeviaContextRoot.
                if (logger.isLoggable(Level.FINE)) 
                    logger.logp(Level.FINE, CLASS_NAME, method_name, "URI Fix: " + uriFix);

               //support multiple pages
                StringBuffer buffy = new StringBuffer();
                // The pages are joined with no separator, so several pages become one HTML string.
                for (int idx = 0; idx < data.length;idx++) {
                    buffy.append(data[idx]);
                }
				

                //---------------------- Start: Add dataJSONJS ------------------//
                DataObjectUtil dou = new DataObjectUtil();
                // Metadata is read from the joined page. A null result means no data-object report
                // is run and dataObjectJS stays "".
                MetaData md = dou.getDataObjectMetaData(buffy);
                String dataObjectReportPath = null;                
                boolean useParentInputs = false;
                String input = null;

                if (logger.isLoggable(Level.FINE)) 
                	logger.logp(Level.FINE, CLASS_NAME, method_name, 
                			"reportInput: " + reportInput + ", " +
                			"inputType: " + inputType);
                	
                if (md != null){
                    dataObjectReportPath = md.getReportPath();
                    useParentInputs = md.isUseParentInputs();
                    input = md.getInput();
                }
                
                String dataXml = null;
                String dataObjectJS = "";
                
        		// The data-object report is run as XML through getReportAsString on the same
        		// instance, so it uses the same credentials and URLs.
        		if (dataObjectReportPath!= null){
                    InputType ip = InputType.JSON;
                    
                    ip = inputType; 
                    
                    if (logger.isLoggable(Level.FINE)) 
                        logger.logp(Level.FINE, CLASS_NAME, method_name, 
                                "....report path: " + reportPath);
                    
                    // Without parent inputs, the fixed input {"a":"a"} is sent as JSON. With
                    // parent inputs, this page's own input and input type are passed on.
                    if (useParentInputs == false) {
                    	dataXml = getReportAsString(dataObjectReportPath, "{\"a\":\"a\"}", InputType.JSON, ReportType.XML, outputLocale);
                    }
                    else {
                        // let the report service code figure out how to parse.
                    	dataXml = getReportAsString(dataObjectReportPath, reportInput, ip, ReportType.XML, outputLocale);
                    }
                    
                    // The XML is parsed into a DataObject and turned into the JavaScript that is
                    // inserted into the page later.
                    DataObjectXMLReader dx = new DataObjectXMLReader();
                    DataObject dob = dx.getDataObject(dataXml);
                    dataObjectJS = new DataObjectToJS().getJSForDataObject(dob);
                    
                    if (logger.isLoggable(Level.FINE)) 
                        logger.logp(Level.FINE, CLASS_NAME, method_name, "DATA JS: " + dataObjectJS);
                    
                }
        		               
                if (logger.isLoggable(Level.FINE)) 
                    logger.logp(Level.FINE, CLASS_NAME, method_name, "@@@@ Server URL @@@@: "
                        + serverURLForDrillThrough);

                HTMLTagUtil hu = new HTMLTagUtil();
                
                // The graphic-replaced text wins whenever it is not empty. Otherwise the joined
                // pages are used.
                String forJSFunction = !textOutput.equals("") ? textOutput : buffy.toString();

                // A blank or null resourceUrl skips the drill-through function entirely.
                if ((resourceUrl != null) && (resourceUrl.trim().length() >0))
                {
                    if (logger.isLoggable(Level.FINE))
                        logger.logp(Level.FINE, CLASS_NAME, method_name, "#### JS Function for drill through: " + resourceUrl);
                    forJSFunction = hu.addJSFunction(forJSFunction,resourceUrl,serverURLForDrillThrough,reportDiv);
                }
                    
                
                // The buffer is rebuilt from the possibly extended text before the URL rewrites.
                buffy = new StringBuffer();
                buffy.append(forJSFunction);
                
                if (logger.isLoggable(Level.FINE)) 
                    logger.logp(Level.FINE, CLASS_NAME, method_name, "#### uriFix: " + uriFix);
                
                if (logger.isLoggable(Level.FINE)) 
                    logger.logp(Level.FINE, CLASS_NAME, method_name, "#### Norbevia_URL: " + Norbevia_URL);
        
                String mystr = buffy.toString();
				
                mystr = mystr.replaceAll("\"[.][.]/", "\"" + uriFix);
                // The question mark is escaped because replaceAll takes a regex. Each ?SM=query
                // gets Norbevia_URL in front of it. Norbevia_URL ends in a slash, so the result reads
                // .../p2pd/servlet/dispatch/?SM=query.
                mystr = mystr.replaceAll("\\?SM=query", Norbevia_URL + "?SM=query");
                // This runs after the ?SM=query rewrite, so encoded ampersands in those links are
                // decoded as well.
                mystr = mystr.replaceAll("&amp;", "&");
				
				//Start: Update CSS URLs
				ArrayList<String> cssUrlList = CSSUtil.getCSSUrlList(mystr);
				// For each stylesheet URL found in the page, the file name is taken from it and
				// the file is written into folderForContent under that name.
				for (String url : cssUrlList) {
					if (logger.isLoggable(Level.FINE)) {
						logger.logp(Level.FINE, CLASS_NAME, method_name, 
						    "CSS tag || ReportRunner || Original CSS URL in the report: " + url);
					}
					
					String fileName = CSSUtil.getCssFileName(url);
					if (logger.isLoggable(Level.FINE)) {
						logger.logp(Level.FINE, CLASS_NAME, method_name, 
						    "CSS tag || ReportRunner || Fileame of original CSS URL in the report: " + fileName);
					}
					
					// When norbeviaCSSURL is "", the URL found in the report is downloaded
					// unchanged. Otherwise the file name is appended to norbeviaCSSURL.
					if(!("".equals(norbeviaCSSURL))){
						url = norbeviaCSSURL + fileName;
					}
					
					if (logger.isLoggable(Level.FINE)) {
						logger.logp(Level.FINE, CLASS_NAME, method_name,
						    "CSS tag || ReportRunner || Changed CSS URL(port and remove dispatch) in the report: " + url);
					}
					
					FileUtil.writeCssFile(url, folderForContent,fileName);
				}
				
				// The stylesheet references are rewritten only after every CSS file has been
				// written to the content folder.
				mystr = HTMLTagUtil.replaceSrcOfCss(mystr, norbeviaServiceURL);
				//End: Update CSS URLs
		
                ///----------------------------------------------------//
                ///------ add dataJSONJS compononent ----------//
                ///----------------------------------------------------//

                mystr = new DataObjectToJS().insertDataJSONJS(mystr, dataObjectJS);
                // dataObjectJS is an empty string if there is no data object report path

                // ---------------------- End: Add dataJSONJS ------------------//

                fs.write(mystr.getBytes());

                // html is set only after the bytes have been written. The bytes use the platform
                // default charset, and the string returned is the same one written to the file.
                html = mystr;
                } finally {
                    fs.close();
                }

                if (logger.isLoggable(Level.FINE)) 
                    logger.logp(Level.FINE, CLASS_NAME, method_name, "... done 3.");
            }

        } catch (AxisFault ex) {
            // A SOAP fault is turned into text only for the log. The method still returns null.
            String ex_str = NorbeviaBIException.convertToString(ex);

            if (logger.isLoggable(Level.FINE)) 
                logger.logp(Level.FINE, CLASS_NAME, method_name, "SOAP exception!\n" + ex_str);
           
            ex.printStackTrace(System.out);
        } catch (Exception ex) {
            if (logger.isLoggable(Level.FINE)) 
                logger.logp(Level.FINE, CLASS_NAME, method_name, "Unhandled exception!\nMessage: \n" + ex.getMessage());
           
            ex.printStackTrace(System.out);
        }

        // Returns null on any exception, on a reply that is not complete, or when the parameter
        // lookup fails.
        return html;
    }
}
