/*
 * Stand-in for the licence metric logger library's com.ibm.license.metric.MetricPersistenceException
 * (not on Maven Central): a usage record could not be written.
 */
package com.ibm.license.metric;

public class MetricPersistenceException extends Exception {

    private static final long serialVersionUID = 1L;

    public MetricPersistenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
