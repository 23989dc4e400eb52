package com.ibm.ioc.ask.client.entity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Message entity whose object is used by Analytic microservices extension method execute
 * 
 */
public class Message {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Works\n\n5725-W39\n\n(C) Copyright Acme Works 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.\n\n"; //$NON-NLS-1$ 

	/**
	 * execute sets only success and fail.
	 */
	public static enum Status {
		success, fail, warn
	};

	private String messageId;
	private String solutionId;
	private Status status;
	/**
	 * The default constructor starts with empty lists. The other constructors use the caller's
	 * list for log, so setLogElement appends into that same list.
	 */
	private List<String> log = new ArrayList<String>();
	/**
	 * file and files are independent; setting one leaves the other unchanged.
	 */
	private File file;
	private List<File> files = new ArrayList<File>();

	/**
	 * Default constructor
	 ***/
	public Message() {

	}

	/**
	 * Constructor
	 **/
	public Message(String mId, Status s, List<String> l) {
		this.messageId = mId;
		this.status = s;
		this.log = l;
	}

	/**
	 * Constructor
	 **/
	public Message(String mId, Status s, List<String> l, String sId) {
		this.messageId = mId;
		this.status = s;
		this.log = l;
		this.solutionId = sId;
	}

	/**
	 * Get method
	 * message id
	 **/
	public String getMessageId() {
		return messageId;
	}

	/**
	 * Get method
	 * solution id
	 **/
	public String getSolutionId() {
		return solutionId;
	}

	/**
	 * Get method
	 * status
	 * 
	 **/
	public Status getStatus() {
		return status;
	}

	/**
	 * Get method
	 * log list
	 **/
	public List<String> getLog() {
		return log;
	}

	/**
	 * Set method
	 * 
	 **/
	public void setMessageId(String mId) {
		this.messageId = mId;
	}
	
	/**
	 * Set method
	 * 
	 **/
	public void setSolutionId(String sId){
		this.solutionId = sId;
	}

	/**
	 * Set method
	 * 
	 **/
	public void setStatus(Status s) {
		this.status = s;
	}

	/**
	 * Set method
	 * 
	 **/
	public void setLog(List<String> l) {
		// Later setLogElement calls append to this list, so it must be mutable and non-null.
		this.log = l;
	}

	/**
	 * Set method
	 * 
	 **/
	public void setLogElement(String loge) {
		// Throws NullPointerException if the log was set to null, and fails if the list held is
		// immutable.
		this.log.add(loge);
	}

	/**
	 * Get method
	 * file of File object
	 **/
	public File getFile() {
		return file;
	}

	/**
	 * Set method
	 * 
	 **/
	public void setFile(File f) {
		this.file = f;
	}

	/**
	 * Get method
	 * files List of File object
	 **/
	public List<File> getFiles() {
		return files;
	}

	/**
	 * Set method
	 * 
	 **/
	public void setFiles(List<File> l) {
		this.files = l;
	}
}
