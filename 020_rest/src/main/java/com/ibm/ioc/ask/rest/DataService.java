/*
 * Maps the dataService URLs onto FrameworkHandler calls and onto the data store. List calls wrap
 * the handler's list in a single-key map, so the JSON comes out as an object with a list field.
 * The per-solution variants pass the path's solution id, and the plain ones pass null. Register
 * calls first turn the multipart body into an AskParts, which saves uploaded files, then read the
 * entity from its JSON part with AskApplication.MAPPER. Status and unregister calls take their ids
 * from the parts' id headers.
 */
package com.ibm.ioc.ask.rest;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Schema;
import com.ibm.ioc.ask.client.entity.Sequence;
import com.ibm.ioc.ask.client.entity.Solution;
import com.ibm.ioc.ask.dataStore.DataStoreFactory;
import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.handler.FrameworkHandler;
import com.ibm.ioc.ask.rest.client.entity.AskEnum;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.wink.common.model.multipart.InMultiPart;

/**
 * dataService: lists and registers solutions, schemas, models and sequences, changes their status
 * and unregisters them, through the FrameworkHandler.
 */
@Path("dataService")
@Produces(MediaType.APPLICATION_JSON)
public class DataService {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Most calls delegate to this handler; file() reads the data store directly instead.
     */
    private final FrameworkHandler handler = new FrameworkHandler();

    @GET @Path("analyticEngines")
    public Map<String, Object> analyticEngines() {
        return AskParts.list(handler.getAnalyticalEngines());
    }

    @GET @Path("allAnalyticEngines")
    public Map<String, Object> allAnalyticEngines() {
        return AskParts.list(handler.getAllAnalyticalEngines());
    }

    @GET @Path("models")
    public Map<String, Object> models() {
        // Passing null instead of a solution id is how the unfiltered lists are requested here.
        return AskParts.list(handler.getModels(null));
    }

    @GET @Path("models/{sol}")
    public Map<String, Object> models(@PathParam("sol") String solutionId) {
        return AskParts.list(handler.getModels(solutionId));
    }

    @GET @Path("schemas")
    public Map<String, Object> schemas() {
        return AskParts.list(handler.getSchemas(null));
    }

    @GET @Path("schemas/{sol}")
    public Map<String, Object> schemas(@PathParam("sol") String solutionId) {
        return AskParts.list(handler.getSchemas(solutionId));
    }

    @GET @Path("sequences/{sol}")
    public Map<String, Object> sequences(@PathParam("sol") String solutionId) {
        return AskParts.list(handler.getSequences(solutionId));
    }

    @GET @Path("solutions")
    public Map<String, Object> solutions() {
        return AskParts.list(handler.getSolutions());
    }

    /** The model information the engine gives: its file's text, else the message log. */
    @GET @Path("modelInfo/{id}")
    public String modelInfo(@PathParam("id") String modelId) throws IOException {
        Message msg = handler.getModelInfo(modelId);
        // The file is read only when it is set and exists on disk. Otherwise the handler's log
        // lines are returned, joined by newlines, so a missing file still yields text.
        if (msg.getFile() != null && msg.getFile().exists()) {
            return new String(Files.readAllBytes(msg.getFile().toPath()), "UTF-8");
        }
        return String.join("\n", msg.getLog());
    }

    @GET @Path("modelcengine/{id}")
    public String modelEngineName(@PathParam("id") String modelId) {
        AnalyticEngine engine = handler.getModelEngine(modelId);
        // An unknown model yields an empty string rather than null.
        return engine == null ? "" : engine.getEngine();
    }

    @GET @Path("analyticengine/{id}")
    public AnalyticEngine modelEngine(@PathParam("id") String modelId) {
        return handler.getModelEngine(modelId);
    }

    /** The stored file of a model or schema, as text (AskClient.getFile asks for it as "plain/text"). */
    @GET @Path("file/{type}/{id}")
    @Produces({MediaType.TEXT_PLAIN, "plain/text"})
    public String file(@PathParam("type") String type, @PathParam("id") String id) throws IOException {
        File f = null;
        if (AskEnum.TypeEnum.model.name().equals(type)) {
            // A missing model gives no file, so the reply is an empty string.
            com.ibm.ioc.ask.dataStore.entity.Model m = DataStoreFactory.getDataStore().getModel(id);
            f = m == null ? null : m.getFile();
        } else if (AskEnum.TypeEnum.schema.name().equals(type)) {
            // The schema list is unfiltered (null) and scanned to the end, so when several schemas
            // carry the id, the last one's file is used.
            for (com.ibm.ioc.ask.dataStore.entity.Schema s : DataStoreFactory.getDataStore().getSchemas(null)) {
                if (s.getSchemaId().equals(id)) f = s.getFile();
            }
        }
        // Any type other than model or schema also ends here with an empty string. The file
        // content is decoded as UTF-8.
        return f == null ? "" : new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @PUT @Path("registerModel")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Message registerModel(InMultiPart in) throws IOException {
        AskParts parts = new AskParts(in);
        // The model bean comes from the first JSON part. Its file field gives the target name, not
        // the uploaded content.
        com.ibm.ioc.ask.client.entity.Model m = AskApplication.MAPPER.readValue(parts.json, com.ibm.ioc.ask.client.entity.Model.class);
        // The uploaded part that has no filetype header is moved to that field's name in the same
        // folder. If no such part was uploaded, the model's file becomes null.
        m.setFile(parts.namedFile(m.getFile()));
        // A null auxiliary list is replaced by an empty one before the handler sees the model.
        if (m.getAuxilaryDataFiles() == null) {
            m.setAuxilaryDataFiles(new ArrayList<File>());
        }
        return handler.registerModel(m);
    }

    @PUT @Path("registerSchema")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Message registerSchema(InMultiPart in) throws IOException {
        AskParts parts = new AskParts(in);
        Schema s = AskApplication.MAPPER.readValue(parts.json, Schema.class);
        // Same rename step as for models: the schema's own file field picks the final name.
        s.setFile(parts.namedFile(s.getFile()));
        return handler.registerSchema(s);
    }

    @PUT @Path("registerSequence")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Message registerSequence(InMultiPart in) throws IOException {
        // Sequences and solutions carry no file, so only the JSON part is used. AskParts still
        // saves any other parts to the input folder.
        return handler.registerSequence(AskApplication.MAPPER.readValue(new AskParts(in).json, Sequence.class));
    }

    @PUT @Path("registerSolution")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Message registerSolution(InMultiPart in) throws IOException {
        return handler.registerSolution(AskApplication.MAPPER.readValue(new AskParts(in).json, Solution.class));
    }

    @POST @Path("changeStatus/{type}/{status}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Message changeStatus(@PathParam("type") String type, @PathParam("status") String status, InMultiPart in)
            throws IOException {
        // Ids come from the id headers, in part order. Type and status must be exact enum constant
        // names, or valueOf throws IllegalArgumentException.
        return handler.changeStatus(new AskParts(in).ids, AskEnum.TypeEnum.valueOf(type), AskEnum.StatusEnum.valueOf(status));
    }

    @POST @Path("unRegister/{type}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Message unregister(@PathParam("type") String type, InMultiPart in) throws IOException {
        // Ids are collected the same way as in changeStatus.
        return handler.unregister(new AskParts(in).ids, AskEnum.TypeEnum.valueOf(type));
    }
}
