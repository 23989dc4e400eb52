package com.ibm.iss.trans.vap.cache.data;

/**
 * The id of a cached entry, held as text; numeric ids are kept in their decimal form.
 */
public class DataId {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n"+
	        "5725D70\n\n(C) Copyright Examplesoft Ltd. 2014 All Rights Reserved\n\n"+
	        "US Government Users Restricted Rights - Use, duplication or\n" +
	        "disclosure restricted by GSA ADP Schedule Contract with\n" +
	        "Examplesoft Ltd.\n\n";	

	private String id;

	public DataId(String pId) {
		this.id = pId;
	}

	public DataId(Integer pId) {
		this.id = toId(pId);
	}

	/**
	 * The text form under which a numeric id is keyed; null stays null.
	 */
	public static String toId(Integer pId) {
		if (pId == null) {
			return null;
		}
		return pId.toString();
	}

	public String getId() {
		return id;
	}

	/**
	 * Null when the id is null; a non-numeric id throws NumberFormatException.
	 */
	public Integer getIdAsInt() {
		if (id == null) {
			return null;
		}
		return Integer.valueOf(id.trim());
	}

	@Override
	public String toString() {
		return id;
	}
}
