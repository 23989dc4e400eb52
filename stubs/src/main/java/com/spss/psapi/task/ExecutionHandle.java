/* Stand-in for the SPSS Modeler server Java API (com.spss.psapi), which cannot be had here: the members the
 * ASK SPSS engine calls. A session "connects" to no server: streams open empty and every run ends in ERROR. */
package com.spss.psapi.task;

public class ExecutionHandle {
    private final ExecutionState state;
    private final String errorMessage;

    public ExecutionHandle(ExecutionState state, String errorMessage) {
        this.state = state;
        this.errorMessage = errorMessage;
    }

    public ExecutionState getExecutionState() {
        return state;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ExecutionState waitForCompletion() {
        return state;
    }

    public ExecutionState waitForCompletion(long millis) {
        return state;
    }

    public ExecutionState terminate() {
        return state;
    }
}
