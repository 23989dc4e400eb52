/*
 * Carries one image tied to a data source and an object id, with a file name, a description and
 * the raw image bytes, mapped from JSON.
 */
package com.ibm.ioc.image.datasource;

import com.ibm.ioc.rest.DataImpl;

import java.math.BigInteger;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ImageDataSource data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageDataSource extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	public int dataSourceId;
	/**
	 * A BigInteger, so ids beyond the long range are kept exactly.
	 */
	public BigInteger objectId;
	public String fileName;
	public String description;
	public byte[] image;

	public int getDataSourceId() {
		return dataSourceId;
	}

	public void setDataSourceId(int dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	public BigInteger getObjectId() {
		return objectId;
	}

	public void setObjectId(BigInteger objectId) {
		this.objectId = objectId;
	}

	public String getFileName() {
		return fileName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored array itself, so changing its bytes changes this object. fileName and
	 * image have getters only and are set through their public fields.
	 */
	public byte[] getImage() {
		return image;
	}
}
