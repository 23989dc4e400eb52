/*
 * Serves validation endpoints. dataStore checks the data store and returns the result as text.
 * Each POST reads the multipart upload through AskParts and validates its file part against the
 * model, engine or sequence named by the path id. The solution endpoints first list the solution's
 * sequences, validate the same file against each one, and merge every result into one Message with
 * ExecutionService.join. A solution with no sequences gets ExecutionService.noSequence instead.
 */
package com.ibm.ioc.ask.rest;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Sequence;
import com.ibm.ioc.ask.handler.FrameworkHandler;

import java.io.IOException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.wink.common.model.multipart.InMultiPart;

/**
 * validationService: checks the data store, and uploaded data, model and parameter files against
 * a model, an engine, a sequence or each sequence of a solution.
 */
@Path("validationService")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.MULTIPART_FORM_DATA)
public class ValidationService {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private final FrameworkHandler handler = new FrameworkHandler();

    @GET @Path("dataStore")
    public String dataStore() {
        // String.valueOf turns whatever validateDataStore returns into the text body, which still
        // goes out under the class-level JSON type.
        return String.valueOf(handler.validateDataStore());
    }

    @POST @Path("data/{id}")
    public Message data(@PathParam("id") String modelId, InMultiPart in) throws IOException {
        // Only the file part of the upload is used; the path id names the model it is checked
        // against.
        return handler.validateData(modelId, new AskParts(in).file);
    }

    @POST @Path("solutionData/{id}")
    public Message solutionData(@PathParam("id") String solutionId, InMultiPart in) throws IOException {
        AskParts parts = new AskParts(in);
        List<Sequence> sequences = handler.getSequences(solutionId);
        // An empty list yields the no-sequence message and the loop adds nothing; otherwise
        // results accumulate in a fresh Message. getSequences must not return null here.
        Message msg = sequences.isEmpty() ? ExecutionService.noSequence(solutionId) : new Message();
        for (Sequence s : sequences) {
            // The same uploaded file is validated against each sequence in list order, and each
            // result is merged into msg.
            ExecutionService.join(msg, handler.validateSequenceData(s.getSequenceId(), parts.file));
        }
        return msg;
    }

    @POST @Path("sequenceData/{id}")
    public Message sequenceData(@PathParam("id") String sequenceId, InMultiPart in) throws IOException {
        return handler.validateSequenceData(sequenceId, new AskParts(in).file);
    }

    @POST @Path("model/{id}")
    public Message model(@PathParam("id") String engineId, InMultiPart in) throws IOException {
        // Here the path id is an engine id, not a model id.
        return handler.validateModel(engineId, new AskParts(in).file);
    }

    @POST @Path("modelParameters/{id}")
    public Message modelParameters(@PathParam("id") String modelId, InMultiPart in) throws IOException {
        return handler.validateModelParameters(modelId, new AskParts(in).file);
    }

    @POST @Path("sequenceParameters/{id}")
    public Message sequenceParameters(@PathParam("id") String sequenceId, InMultiPart in) throws IOException {
        return handler.validateSequenceParameters(sequenceId, new AskParts(in).file);
    }

    @POST @Path("solutionParameters/{id}")
    public Message solutionParameters(@PathParam("id") String solutionId, InMultiPart in) throws IOException {
        AskParts parts = new AskParts(in);
        List<Sequence> sequences = handler.getSequences(solutionId);
        // Same pattern as solutionData, with parameter validation run for each sequence.
        Message msg = sequences.isEmpty() ? ExecutionService.noSequence(solutionId) : new Message();
        for (Sequence s : sequences) {
            ExecutionService.join(msg, handler.validateSequenceParameters(s.getSequenceId(), parts.file));
        }
        return msg;
    }
}
