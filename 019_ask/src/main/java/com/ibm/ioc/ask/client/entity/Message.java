/*
 * Data holder for the outcome of one request: an identifier, an optional sequence identifier, a
 * status, a list of log lines, one file and a list of files.
 */
package com.ibm.ioc.ask.client.entity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Message {
    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                    "5725-D69\n\n" +
                    "(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
                    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private String messageId;
	private String sequenceId;
	private Status status;

	/**
	 * The constants are lower-case, and these exact names are what name() returns and valueOf
	 * accepts.
	 */
	public enum Status {
		success,
		fail,
		warn;
	}

    /**
     * Starts as an empty list. The three- and four-argument constructors and setLog replace it
     * with the caller's list without copying, so setLogElement appends to that list, and it throws
     * NullPointerException if null was passed in.
     */
    private List<String> log = new ArrayList<String>();
    /**
     * The single file and the files list are separate; setting one does not touch the other.
     */
    private File file;
	private List<File> files = new ArrayList<File>();

    /**
     * Leaves id, sequence id, status and file null, with empty log and file lists.
     */
    public Message () {

    }

    public Message (String id, Status status, List<String> log) {
        this.messageId = id;
        this.status = status;
        this.log = log;
    }

	public Message (String id, Status status, List<String> log, String sequenceId) {
		this.messageId = id;
		this.status = status;
		this.log = log;
		this.sequenceId = sequenceId;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getSequenceId() {
		return sequenceId;
	}

	public Status getStatus() {
		return status;
	}

	public List<String> getLog() {
		return log;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setSequenceId(String sequenceId) {
		this.sequenceId = sequenceId;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setLog(List<String> log) {
		this.log = log;
	}

    public void setLogElement(String loge){
        this.log.add(loge);
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

	public List<File> getFiles() {
		return files;
	}

	public void setFiles(List<File> files) {
		this.files = files;
	}
}
