/*
 * JSON-bound record linking a primary object in one datasource to an associated object in another,
 * under the configuration associationConfigId. It has only getters and setters, and unknown JSON
 * properties are ignored.
 */
package com.ibm.ioc.association;

import com.ibm.ioc.rest.DataImpl;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * DatasourceAssociation data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DatasourceAssociation extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/**
	 * Refers to a configuration by id only; no code here checks that the configuration exists or
	 * that its datasource ids match the ones below.
	 */
	private Integer associationConfigId;
	private Integer primaryDataSourceId;
	/**
	 * Object ids are Long while datasource ids are Integer; all of them stay null until set.
	 */
	private Long primaryObjectId;
	private Integer associatedDataSourceId;
	private Long associatedObjectId;
	/**
	 * The same list reference is stored and returned, with no copy made.
	 */
	private List<String> columns;

	public Integer getAssociationConfigId() {
		return associationConfigId;
	}

	public void setAssociationConfigId(Integer associationConfigId) {
		this.associationConfigId = associationConfigId;
	}

	public Integer getPrimaryDataSourceId() {
		return primaryDataSourceId;
	}

	public void setPrimaryDataSourceId(Integer primaryDataSourceId) {
		this.primaryDataSourceId = primaryDataSourceId;
	}

	public Long getPrimaryObjectId() {
		return primaryObjectId;
	}

	public void setPrimaryObjectId(Long primaryObjectId) {
		this.primaryObjectId = primaryObjectId;
	}

	public Integer getAssociatedDataSourceId() {
		return associatedDataSourceId;
	}

	public void setAssociatedDataSourceId(Integer associatedDataSourceId) {
		this.associatedDataSourceId = associatedDataSourceId;
	}

	public Long getAssociatedObjectId() {
		return associatedObjectId;
	}

	public void setAssociatedObjectId(Long associatedObjectId) {
		this.associatedObjectId = associatedObjectId;
	}

	public List<String> getColumns() {
		return columns;
	}

	public void setColumns(List<String> columns) {
		this.columns = columns;
	}
}
