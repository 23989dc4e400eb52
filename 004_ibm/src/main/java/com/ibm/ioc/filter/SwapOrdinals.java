package com.ibm.ioc.filter;

import com.ibm.ioc.rest.DataImpl;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SwapOrdinals data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SwapOrdinals extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public Integer id1;
	public Integer id2;
	public Integer ordinal1;
	public Integer ordinal2;
	public Long lastUpdateDate1;
	public Long lastUpdateDate2;

	public Integer getId1() {
		return id1;
	}

	public void setId1(Integer id1) {
		this.id1 = id1;
	}

	public Integer getId2() {
		return id2;
	}

	public void setId2(Integer id2) {
		this.id2 = id2;
	}

	public Integer getOrdinal1() {
		return ordinal1;
	}

	public void setOrdinal1(Integer ordinal1) {
		this.ordinal1 = ordinal1;
	}

	public Integer getOrdinal2() {
		return ordinal2;
	}

	public void setOrdinal2(Integer ordinal2) {
		this.ordinal2 = ordinal2;
	}

	public Long getLastUpdateDate1() {
		return lastUpdateDate1;
	}

	public void setLastUpdateDate1(Long lastUpdateDate1) {
		this.lastUpdateDate1 = lastUpdateDate1;
	}

	public Long getLastUpdateDate2() {
		return lastUpdateDate2;
	}

	public void setLastUpdateDate2(Long lastUpdateDate2) {
		this.lastUpdateDate2 = lastUpdateDate2;
	}
}
