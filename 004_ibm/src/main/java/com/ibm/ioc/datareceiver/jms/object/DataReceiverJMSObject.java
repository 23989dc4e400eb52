/*
 * Serializable carrier for one data receiver and two lists of rows, one to insert and one to
 * update, where each row maps column names to values; every field starts null and is set through
 * the setters or, for the public receiver field, directly.
 */
package com.ibm.ioc.datareceiver.jms.object;

import com.ibm.ioc.datareceiver.types.IDataReceiver;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DataReceiverJMSObject implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// Data receiver the lists belong to
	public IDataReceiver dataReceiver = null;
	
	// Rows to insert and rows to update
	List<Map<String, Object>> insertlist = null;
	List<Map<String, Object>> updatelist = null;
	
	public IDataReceiver getDataReceiver() {
		return dataReceiver;
	}
	public void setDataReceiver(IDataReceiver dataReceiver) {
		this.dataReceiver = dataReceiver;
	}
	public List<Map<String, Object>> getInsertlist() {
		return insertlist;
	}
	public void setInsertlist(List<Map<String, Object>> insertlist) {
		this.insertlist = insertlist;
	}
	public List<Map<String, Object>> getUpdatelist() {
		return updatelist;
	}
	public void setUpdatelist(List<Map<String, Object>> updatelist) {
		this.updatelist = updatelist;
	}

}
