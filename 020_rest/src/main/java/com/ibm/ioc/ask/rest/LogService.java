/*
 * Serves log files, the log level and stored run records. Text replies read a file the handler
 * names as UTF-8, or fall back to the handler's log lines. Run records from the state package are
 * copied field by field into the REST RunInfo bean, so they serialize through the JSON provider.
 */
package com.ibm.ioc.ask.rest;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.handler.FrameworkHandler;
import com.ibm.ioc.ask.rest.client.entity.AskEnum;
import com.ibm.ioc.ask.util.LogHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.wink.common.model.multipart.InMultiPart;

/**
 * logService: the log files and log level, and the runs kept by the state store.
 */
@Path("logService")
@Produces(MediaType.APPLICATION_JSON)
public class LogService {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private final FrameworkHandler handler = new FrameworkHandler();

    /** The text of the log file of the type, else the reason it has none. */
    @GET @Path("getLog/{type}")
    public String getLog(@PathParam("type") String type) throws IOException {
        // The type must be an exact LogFileTypeEnum name, or valueOf throws
        // IllegalArgumentException.
        Message msg = handler.getLog(AskEnum.LogFileTypeEnum.valueOf(type));
        if (msg.getFile() != null) {
            return new String(Files.readAllBytes(msg.getFile().toPath()), "UTF-8");
        }
        return String.join("\n", msg.getLog());
    }

    @GET @Path("setLogLevel/{level}")
    public Message setLogLevel(@PathParam("level") String level) {
        // Goes to LogHandler directly, not through the handler instance. The level name must match
        // a LogLevel constant exactly.
        return LogHandler.setLogLevel(AskEnum.LogLevel.valueOf(level));
    }

    @GET @Path("getLogLevel")
    public String getLogLevel() {
        return LogHandler.getLogLevel();
    }

    @GET @Path("runs")
    public Map<String, Object> runs() {
        List<RunInfo> runs = new ArrayList<RunInfo>();
        for (com.ibm.ioc.ask.state.RunInfo r : handler.getRuns()) {
            runs.add(toRest(r));
        }
        // Wrapped as an object with a list field, like the other list calls.
        return AskParts.list(runs);
    }

    @GET @Path("run/{id}")
    public RunInfo run(@PathParam("id") String runId) {
        com.ibm.ioc.ask.state.RunInfo r = handler.getRun(runId);
        // An unknown run id gives null instead of an empty bean.
        return r == null ? null : toRest(r);
    }

    @POST @Path("deleteruns")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Message deleteRuns(InMultiPart in) throws IOException {
        Message msg = new Message();
        // Ids come from the parts' id headers. The handler writes its outcome into the message
        // that is returned.
        handler.deleteRuns(new AskParts(in).ids, msg);
        return msg;
    }

    private static RunInfo toRest(com.ibm.ioc.ask.state.RunInfo r) {
        // Twelve fields are copied. A field added to either RunInfo must also be copied here, or
        // it is left out of the reply.
        RunInfo ri = new RunInfo();
        ri.setExecutionId(r.getExecutionId());
        ri.setSequenceId(r.getSequenceId());
        ri.setModelId(r.getModelId());
        ri.setRunDate(r.getRunDate());
        ri.setEndDate(r.getEndDate());
        ri.setResultState(r.getResultState());
        ri.setRunId(r.getRunId());
        ri.setUserId(r.getUserId());
        ri.setInputFiles(r.getInputFiles());
        ri.setOutputFiles(r.getOutputFiles());
        ri.setParamFile(r.getParamFile());
        ri.setStates(r.getStates());
        return ri;
    }
}
