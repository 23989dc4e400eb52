/*
 * Holds one alias with its user id and password, and records the time of creation and of each
 * later update.
 */
package com.ibm.ioc.ask.rest.client;

import java.util.Calendar;
import java.util.Date;

/** Settable credential that can be used by the ASK Service
 * 
 *
 */
public class AskCredentials {
	
	private String alias;
	private String userid;
	private String password;
	private Date updateTime;
	public AskCredentials(String alias, String userid, String password) {
		this.alias = alias;
		this.userid = userid;
		this.password = password;
		updateTime = Calendar.getInstance().getTime();
	}
	public void update(String userid, String password) {
		this.userid = userid;
		this.password = password;
		updateTime = Calendar.getInstance().getTime();	
	}
	public String getAlias() {
		return alias;
	}
	public String getUserid() {
		return userid;
	}
	public String getPassword() {
		return password;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	/**
	 * The password appears only in its encrypted Base64 form from EncodeString; a null password
	 * makes this call throw.
	 */
	public String toString() {
		return "Alias " + alias + ": " + userid + " (" + EncodeString.encodeString(password) + ")";
	}
}
