/*
 * Runs models, sequences and solutions through FrameworkHandler using files uploaded as multipart
 * parts. AskParts saves the parts and sorts them into data files, a parameter file and a model
 * file by their filetype header. result() turns each run's Message into a multipart response
 * holding its files, with HTTP 500 when the status is fail and 200 otherwise. A solution run
 * executes its sequences one after another and merges their messages with join().
 */
package com.ibm.ioc.ask.rest;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Sequence;
import com.ibm.ioc.ask.handler.FrameworkHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.wink.common.model.multipart.InMultiPart;

/**
 * executionService: runs a model, a runtime model, a sequence, a solution's sequences or an
 * engine's diagnostic model on the uploaded data and parameter files; the result files come back
 * as a multipart body (status 500 when the run failed). A monitored model run keeps its heartbeat rows while it runs.
 */
@Path("executionService")
public class ExecutionService {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private final FrameworkHandler handler = new FrameworkHandler();

    @POST @Path("model/{id}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Produces(MediaType.MULTIPART_FORM_DATA)
    public Response model(@PathParam("id") String modelId, @QueryParam("monitor") boolean monitor, InMultiPart in)
            throws IOException {
        AskParts parts = new AskParts(in);
        AnalysisHeartbeatUtil heartbeat = null;
        // With monitor set, a heartbeat thread is started before the run. It is given the model id
        // and the names of the uploaded data files.
        if (monitor) {
            ArrayList<String> inputData = new ArrayList<String>();
            for (File f : parts.dataFiles) {
                inputData.add(f.getName());
            }
            heartbeat = new AnalysisHeartbeatUtil(modelId, inputData);
            new Thread(heartbeat, "heartbeat-" + modelId).start();
        }
        try {
            return result(handler.executeModel(modelId, parts.dataFiles, parts.paramFile));
        } finally {
            if (heartbeat != null) {
                heartbeat.notifyTerminate();
            }
        }
    }

    @POST @Path("runtimeModel/{engineId}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Produces(MediaType.MULTIPART_FORM_DATA)
    public Response runtimeModel(@PathParam("engineId") String engineId, InMultiPart in) throws IOException {
        AskParts parts = new AskParts(in);
        // Runs the part whose filetype header is modelFile on the named engine. That file is null
        // when no such part was sent.
        return result(handler.executeModel(parts.modelFile, engineId, parts.dataFiles, parts.paramFile));
    }

    @POST @Path("sequence/{id}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Produces(MediaType.MULTIPART_FORM_DATA)
    public Response sequence(@PathParam("id") String sequenceId, InMultiPart in) throws IOException {
        AskParts parts = new AskParts(in);
        return result(handler.executeSequence(sequenceId, parts.dataFiles, parts.paramFile));
    }

    @POST @Path("solution/{id}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Produces(MediaType.MULTIPART_FORM_DATA)
    public Response solution(@PathParam("id") String solutionId, InMultiPart in) throws IOException {
        AskParts parts = new AskParts(in);
        List<Sequence> sequences = handler.getSequences(solutionId);
        // An empty list gives a failing message at once. Otherwise the merged message starts with
        // no status.
        Message msg = sequences.isEmpty() ? noSequence(solutionId) : new Message();
        for (Sequence s : sequences) {
            // Sequences run in the order the handler lists them, all with the same uploaded files.
            join(msg, handler.executeSequence(s.getSequenceId(), parts.dataFiles, parts.paramFile));
        }
        return result(msg);
    }

    /** Adds one sequence's outcome to a solution's: logs and files are kept, a failure stays. */
    static void join(Message msg, Message one) {
        msg.getLog().addAll(one.getLog());
        msg.getFiles().addAll(one.getFiles());
        // Once fail is set it stays. Otherwise the last non-null status wins: for success, fail,
        // success the result is fail. If every sequence returns a null status, the status stays
        // null and the response is 200.
        if (msg.getStatus() != Message.Status.fail && one.getStatus() != null) {
            msg.setStatus(one.getStatus());
        }
    }

    /** A solution without sequences has nothing to run or validate. */
    static Message noSequence(String solutionId) {
        Message msg = new Message();
        msg.setLogElement("Solution ID: " + solutionId + " has no registered sequence");
        msg.setStatus(Message.Status.fail);
        return msg;
    }

    @GET @Path("diagnosticModel/{engineId}")
    @Produces(MediaType.APPLICATION_JSON)
    public String diagnosticModel(@PathParam("engineId") String engineId) {
        // The handler's result is returned as its string form.
        return String.valueOf(handler.executeDiagnosticModel(engineId));
    }

    private static Response result(Message msg) {
        List<File> files = new ArrayList<File>(msg.getFiles());
        // The single file is appended unless it is already among the files, so it is not sent
        // twice.
        if (msg.getFile() != null && !files.contains(msg.getFile())) {
            files.add(msg.getFile());
        }
        int status = msg.getStatus() == Message.Status.fail ? 500 : 200;
        return Response.status(status).entity(AskParts.out(files)).type(MediaType.MULTIPART_FORM_DATA).build();
    }
}
