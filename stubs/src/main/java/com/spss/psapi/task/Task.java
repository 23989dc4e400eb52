/* Stand-in for the SPSS Modeler server Java API (com.spss.psapi), which cannot be had here: the members the
 * ASK SPSS engine calls. A session "connects" to no server: streams open empty and every run ends in ERROR. */
package com.spss.psapi.task;

public class Task {
    private final java.io.InputStream in;
    private Object result;

    Task(java.io.InputStream in) {
        this.in = in;
    }

    /** Opening a stream reads the file; its nodes are not interpreted here, so the stream is empty. */
    public void run() throws com.spss.psapi.PredictiveServerException {
        try {
            in.readAllBytes();
            in.close();
        } catch (java.io.IOException e) {
            throw new com.spss.psapi.PredictiveServerException(e.getMessage());
        }
        result = new com.spss.psapi.transform.ProcessorStream();
    }

    public Object getResult() {
        return result;
    }
}
