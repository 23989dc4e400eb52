/*
 * Exposes report models over HTTP: the two POST calls write a server or a report description into
 * the configuration through ConfigWriter, and each GET call runs a report through one
 * FrameworkHandler.executeNorbeviaModel call. Every run gets the same derived inputs: serviceUrl
 * built from the injected UriInfo, an input type chosen by whether reportInputString is present,
 * and properties carrying the locale and the report id. HTML and icon data come back in the
 * response body. PDF, spreadsheet and CSV runs return a path, and the file at that path is
 * streamed. A null result from the handler becomes status 500.
 */
package com.ibm.ioc.ask.rest;

import com.ibm.ioc.ask.analyticEngine.cognos.exception.CognosServiceException;
import com.ibm.ioc.ask.analyticEngine.cognos.properties.ReportRunnerProperties;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.ConfigWriter;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.Setup;
import com.ibm.ioc.ask.analyticEngine.cognos.report.setup.util.SetupUtil;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.json.DataObjectJsonWriter;
import com.ibm.ioc.ask.analyticEngine.norbevia.report.dataObject.xml.DataObjectXMLReader;
import com.ibm.ioc.ask.handler.FrameworkHandler;

import java.io.File;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * The report service of report models (executionService/model/ii): registers BI servers and
 * reports in the report service configuration and runs reports through the FrameworkHandler
 * (HTML as text, report data as JSON; PDF, Excel and CSV as files; style sheets of the outputs).
 */
@Path("executionService/model/ii")
public class ReportService {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Every report call of this instance goes through this handler; depending on the report type
     * passed, its String result is used either as output text or as the path of an output file.
     */
    private final FrameworkHandler handler = new FrameworkHandler();

    /**
     * serviceUrl needs this value, so an instance made with new must receive it through the
     * package-private constructor.
     */
    @Context
    private UriInfo uriInfo;

    public ReportService() {
    }

    /**
     * Lets Visualize, which builds this resource itself, hand over its own injected UriInfo so
     * that serviceUrl works without container injection.
     */
    ReportService(UriInfo uriInfo) {
        this.uriInfo = uriInfo;
    }

    @POST @Path("registerServer")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String registerServer(String serverJson) throws CognosServiceException {
        // Passes the server JSON in the first slot and null for the report, the reverse of
        // registerReport; the fixed reply is sent only when writeToConfig returns without
        // throwing.
        new ConfigWriter().writeToConfig(serverJson, null);
        return "{\"status\":\"success\"}";
    }

    @POST @Path("registerReport")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String registerReport(String reportJson) throws CognosServiceException {
        // Same writer, with the report JSON in the second slot and null for the server.
        new ConfigWriter().writeToConfig(null, reportJson);
        return "{\"status\":\"success\"}";
    }

    @GET @Path("getReport")
    @Produces(MediaType.TEXT_HTML)
    public Response getReport(@QueryParam("reportId") String reportId, @QueryParam("modelId") String modelId,
            @QueryParam("reportPackageId") String reportPackageId, @QueryParam("reportInput") String reportInput,
            @QueryParam("reportInputString") String reportInputString,
            @QueryParam("serverURLForDrillThrough") String serverURLForDrillThrough,
            @QueryParam("reportDiv") String reportDiv, @QueryParam("locale") String locale) {
        // Runs in HTML mode with the drill-through URL and target div passed through; the
        // handler's result is sent as the markup itself, not as a file path.
        String html = handler.executeNorbeviaModel(reportId, modelId, reportPackageId, reportInput, reportInputString,
                serverURLForDrillThrough, serviceUrl(), reportDiv, "HTML", inputType(reportInputString), properties(locale, reportId));
        // A null result is reported as a bare 500 with no body.
        return html == null ? Response.status(500).build() : Response.ok(html).build();
    }

    @GET @Path("getPdf")
    @Produces("application/pdf")
    public Response getPdf(@QueryParam("reportId") String reportId, @QueryParam("modelId") String modelId,
            @QueryParam("reportPackageId") String reportPackageId, @QueryParam("reportInput") String reportInput,
            @QueryParam("reportInputString") String reportInputString, @QueryParam("locale") String locale) {
        // The four file endpoints differ only in the report type handed to file: PDF here,
        // spreadsheetML for getXls, XLWA for getXls2002 and CSV for getCsv.
        return file(reportId, modelId, reportPackageId, reportInput, reportInputString, locale, "PDF");
    }

    @GET @Path("getXls")
    @Produces("application/xls")
    public Response getXls(@QueryParam("reportId") String reportId, @QueryParam("modelId") String modelId,
            @QueryParam("reportPackageId") String reportPackageId, @QueryParam("reportInput") String reportInput,
            @QueryParam("reportInputString") String reportInputString, @QueryParam("locale") String locale) {
        return file(reportId, modelId, reportPackageId, reportInput, reportInputString, locale, "spreadsheetML");
    }

    @GET @Path("getXls2002")
    @Produces("application/xls")
    public Response getXls2002(@QueryParam("reportId") String reportId, @QueryParam("modelId") String modelId,
            @QueryParam("reportPackageId") String reportPackageId, @QueryParam("reportInput") String reportInput,
            @QueryParam("reportInputString") String reportInputString, @QueryParam("locale") String locale) {
        // Served with the same application/xls type as getXls; only the report type string passed
        // to the run differs.
        return file(reportId, modelId, reportPackageId, reportInput, reportInputString, locale, "XLWA");
    }

    @GET @Path("getCsv")
    @Produces("application/csv")
    public Response getCsv(@QueryParam("reportId") String reportId, @QueryParam("modelId") String modelId,
            @QueryParam("reportPackageId") String reportPackageId, @QueryParam("reportInput") String reportInput,
            @QueryParam("reportInputString") String reportInputString, @QueryParam("locale") String locale) {
        return file(reportId, modelId, reportPackageId, reportInput, reportInputString, locale, "CSV");
    }

    /** A style sheet of a report, as the report run saved it in the folder for content. */
    @GET @Path("getCssFile")
    @Produces("text/css")
    public Response getCssFile(@QueryParam("cssFileName") String cssFileName) {
        // Parses the configuration on every request to find the folder where report runs leave
        // their outputs.
        String folder = new Setup().parseConfig().getConfig().getFolderForContent();
        // getName keeps only the last path element, so a request for x/y/report.css looks for
        // report.css directly in that folder.
        File css = new File(folder, new File(cssFileName).getName());
        // A name that matches no regular file gives 404; otherwise the File entity is streamed as
        // text/css.
        return css.isFile() ? Response.ok(css).build() : Response.status(404).build();
    }

    /** The data of a report (its XML output) as the JSON the icons read. */
    @GET @Path("getIconReportData")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getIconReportData(@QueryParam("reportId") String reportId, @QueryParam("reportInput") String reportInput,
            @QueryParam("reportInputString") String reportInputString,
            @QueryParam("serverURLForDrillThrough") String serverURLForDrillThrough, @QueryParam("reportDiv") String reportDiv)
            throws Exception {
        // the model of the report, as its adhoc data in the report service configuration names it
        java.util.HashMap<String, String> modelData = new SetupUtil().getModelDataFromReportId(reportId, new Setup().parseConfig());
        // If the report has no adhoc entry, modelId stays null and the run still goes ahead with
        // it.
        String modelId = modelData == null ? null : modelData.get("modelId");
        // XML mode with no package id and no locale; the raw XML is not returned, only converted
        // below.
        String xml = handler.executeNorbeviaModel(reportId, modelId, null, reportInput, reportInputString, serverURLForDrillThrough,
                serviceUrl(), reportDiv, "XML", inputType(reportInputString), properties(null, reportId));
        if (xml == null) {
            return Response.status(500).build();
        }
        // The XML is parsed into a data object and written back out as JSON; any failure in either
        // step propagates as the declared Exception.
        return Response.ok(new DataObjectJsonWriter().getJson(new DataObjectXMLReader().getDataObject(xml))).build();
    }

    private Response file(String reportId, String modelId, String reportPackageId, String reportInput,
            String reportInputString, String locale, String reportType) {
        // File runs pass no drill-through URL or div, because the result is a path on disk rather
        // than markup.
        String path = handler.executeNorbeviaModel(reportId, modelId, reportPackageId, reportInput, reportInputString,
                null, serviceUrl(), null, reportType, inputType(reportInputString), properties(locale, reportId));
        // Returns 500 when the handler gave no path or the path is not a regular file; otherwise
        // the file is streamed with the endpoint's content type.
        return path == null || !new File(path).isFile() ? Response.status(500).build() : Response.ok(new File(path)).build();
    }

    private String serviceUrl() {
        // Appends this resource's path directly to the base URI, so a base of /app/ yields
        // /app/executionService/model/ii/.
        return uriInfo.getBaseUri() + "executionService/model/ii/";
    }

    private static String inputType(String reportInputString) {
        // Only presence decides: any non-null value, even an empty string, selects String, and a
        // missing parameter selects JSON, which is why Visualize turns empty strings into null.
        return reportInputString != null ? "String" : "JSON";
    }

    /** The settings of a run from its request: the output locale, and the report id that starts its file names. */
    private static ReportRunnerProperties properties(String locale, String reportId) {
        // Both setters receive the raw request values, nulls included.
        ReportRunnerProperties p = new ReportRunnerProperties();
        p.setLocale(locale);
        p.setFileNameString(reportId);
        return p;
    }
}
