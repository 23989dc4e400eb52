/*
 * Indexes CacheData records in a HashMap by their string id. The three get overloads convert a
 * String, Integer or DataId key to that string form before the lookup.
 */
package com.ibm.iss.trans.vap.cache.data;

import java.util.HashMap;

public class CacheDataList {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n"+
	        "5725D70\n\n(C) Copyright Examplesoft Ltd. 2014 All Rights Reserved\n\n"+
	        "US Government Users Restricted Rights - Use, duplication or\n" +
	        "disclosure restricted by GSA ADP Schedule Contract with\n" +
	        "Examplesoft Ltd.\n\n";	
	
	private HashMap<String, CacheData> list = new HashMap<String, CacheData>();

	public CacheData get(String pId) {
		return list.get(pId);
	}

	public CacheData get(Integer pId) {
		return list.get(DataId.toId(pId));
	}

	public CacheData get(DataId pId) {
		return list.get(pId == null ? null : pId.getId());
	}

	/**
	 * The key is whatever getId returns, so a record with no id is stored under the null key.
	 * Adding a record with an id already present replaces the earlier record.
	 */
	public void add(CacheData pData) {
		if (pData == null) {
			return;
		}
		this.list.put(pData.getId(), pData);
	}

	public void clear() {
		this.list.clear();
	}

	/**
	 * Returns the live internal map, so callers that modify it change this list.
	 */
	public HashMap<String, CacheData> toHashMap() {
		return list;
	}

}
