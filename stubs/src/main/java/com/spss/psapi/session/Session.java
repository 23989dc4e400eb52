/* Stand-in for the SPSS Modeler server Java API (com.spss.psapi), which cannot be had here: the members the
 * ASK SPSS engine calls. A session "connects" to no server: streams open empty and every run ends in ERROR. */
package com.spss.psapi.session;

import com.spss.psapi.PredictiveServerException;
import com.spss.psapi.core.ServerConnectionDescriptor;
import com.spss.psapi.core.ServerConnectionException;
import com.spss.psapi.task.ExecutionFeedbackListener;
import com.spss.psapi.task.ExecutionHandle;
import com.spss.psapi.task.ExecutionState;
import com.spss.psapi.task.ExecutionStateListener;
import com.spss.psapi.task.Task;
import com.spss.psapi.task.TaskFactory;
import com.spss.psapi.transform.Processor;
import com.spss.psapi.transform.ProcessorStream;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private final ServerConnectionDescriptor server;
    private final List<ExecutionStateListener> stateListeners = new ArrayList<ExecutionStateListener>();

    Session(ServerConnectionDescriptor server) {
        this.server = server;
    }

    public void connect() throws SessionException, ServerConnectionException {
    }

    public void close() {
    }

    public TaskFactory getTaskFactory() {
        return new TaskFactory();
    }

    public void runTask(Task task) throws PredictiveServerException {
        task.run();
    }

    public void addExecutionStateListener(ExecutionStateListener l) {
        stateListeners.add(l);
    }

    public void addExecutionFeedbackListener(ExecutionFeedbackListener l) {
    }

    public ExecutionHandle run(Processor[] processors, List results) throws PredictiveServerException {
        return spawn(processors, results);
    }

    public ExecutionHandle spawn(Processor[] processors, List results) throws PredictiveServerException {
        return fail();
    }

    public ExecutionHandle spawn(ProcessorStream stream, List results) throws PredictiveServerException {
        return fail();
    }

    /** No modeler server runs here: the run ends at once in ERROR. */
    private ExecutionHandle fail() {
        String where = server == null ? "local" : server.getHostName() + ":" + server.getPortNumber();
        ExecutionHandle handle = new ExecutionHandle(ExecutionState.ERROR, "no SPSS Modeler server (" + where + ") in this installation");
        for (ExecutionStateListener l : stateListeners) {
            l.executionStateChanged(new com.spss.psapi.task.ExecutionStateEvent(handle));
        }
        return handle;
    }
}
