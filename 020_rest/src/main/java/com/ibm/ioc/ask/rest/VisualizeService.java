/*
 * Lists as visualizations the models whose engine is NORBEVIA, in any letter case. A new
 * visualization is registered by passing the upload to DataService.registerModel.
 */
package com.ibm.ioc.ask.rest;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.handler.FrameworkHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.wink.common.model.multipart.InMultiPart;

/**
 * visualizeService: the visualizations are the models of the report engine (NORBEVIA); a new one
 * is registered as a model.
 */
@Path("visualizeService")
@Produces(MediaType.APPLICATION_JSON)
public class VisualizeService {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private final FrameworkHandler handler = new FrameworkHandler();

    @GET @Path("models")
    public Map<String, Object> models() {
        List<Model> reports = new ArrayList<Model>();
        // Makes one engine lookup per model; models without an engine are skipped, so the list may
        // be empty.
        for (Model m : handler.getModels(null)) {
            AnalyticEngine engine = handler.getModelEngine(m.getModelId());
            if (engine != null && "NORBEVIA".equalsIgnoreCase(engine.getEngine())) {
                reports.add(m);
            }
        }
        // AskParts.list wraps the filtered list into the map that is sent as JSON.
        return AskParts.list(reports);
    }

    @PUT @Path("createVisualization")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Message createVisualization(InMultiPart in) throws IOException {
        // A visualization is created exactly as a model is registered; the multipart body is
        // passed on unread.
        return new DataService().registerModel(in);
    }
}
