/*
 * Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans):
 * thrown when a Work cannot be accepted.
 */
package com.ibm.websphere.asynchbeans;

public class WorkException extends Exception {

    private static final long serialVersionUID = 1L;

    public WorkException(String message, Throwable cause) {
        super(message, cause);
    }
}
