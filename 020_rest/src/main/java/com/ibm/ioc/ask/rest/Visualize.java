/*
 * Serves a report model's report by delegating to a ReportService built here. outputType PDF, in
 * any letter case, returns the PDF file; any other value, or none, returns HTML. Both runs use no
 * locale.
 */
package com.ibm.ioc.ask.rest;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

/**
 * visualize: a report model's report, as HTML or (outputType=PDF) as a PDF file, through the
 * report service.
 */
@Path("visualize")
public class Visualize {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Injected only into this instance; it is handed on because the ReportService built below gets
     * no injection of its own.
     */
    @javax.ws.rs.core.Context
    private javax.ws.rs.core.UriInfo uriInfo;

    @GET
    public Response visualize(@QueryParam("reportId") String reportId, @QueryParam("modelId") String modelId,
            @QueryParam("reportPackageId") String reportPackageId, @QueryParam("reportInput") String reportInput,
            @QueryParam("reportInputString") String reportInputString,
            @QueryParam("serverURLForDrillThrough") String serverURLForDrillThrough,
            @QueryParam("reportDiv") String reportDiv, @QueryParam("outputType") String outputType) {
        ReportService reports = new ReportService(uriInfo);
        if ("PDF".equalsIgnoreCase(outputType)) {
            // Empty query parameters become null, so an empty reportInputString does not select
            // the String input type.
            return reports.getPdf(reportId, modelId, reportPackageId, emptyToNull(reportInput), emptyToNull(reportInputString), null);
        }
        // The drill-through URL and div are passed only on the HTML path.
        return reports.getReport(reportId, modelId, reportPackageId, emptyToNull(reportInput), emptyToNull(reportInputString),
                serverURLForDrillThrough, reportDiv, null);
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
