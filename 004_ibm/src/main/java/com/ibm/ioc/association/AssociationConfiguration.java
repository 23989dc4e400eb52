/*
 * Mutable, JSON-bound description of one kind of association between two datasources: a label and
 * its i18n form, a type, a cardinality and the column names involved. ignoreUnknown lets extra
 * JSON properties through without error, and every field starts null.
 */
package com.ibm.ioc.association;

import com.ibm.ioc.rest.DataImpl;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * AssociationConfiguration data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AssociationConfiguration extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	private String label;
	private String i18nLabel;
	private String type;
	/**
	 * Null until set; Jackson maps it from the constant's name, OTO or MTO.
	 */
	private CardinalityEnum cardinality;
	/**
	 * Both datasource ids are boxed Integers, so an unset side stays null rather than 0.
	 */
	private Integer primaryDataSourceId;
	private Integer associatedDataSourceId;
	/**
	 * The same list reference is stored and returned, with no copy made.
	 */
	private List<String> columns;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getI18nLabel() {
		return i18nLabel;
	}

	public void setI18nLabel(String i18nLabel) {
		this.i18nLabel = i18nLabel;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public CardinalityEnum getCardinality() {
		return cardinality;
	}

	public void setCardinality(CardinalityEnum cardinality) {
		this.cardinality = cardinality;
	}

	public Integer getPrimaryDataSourceId() {
		return primaryDataSourceId;
	}

	public void setPrimaryDataSourceId(Integer primaryDataSourceId) {
		this.primaryDataSourceId = primaryDataSourceId;
	}

	public Integer getAssociatedDataSourceId() {
		return associatedDataSourceId;
	}

	public void setAssociatedDataSourceId(Integer associatedDataSourceId) {
		this.associatedDataSourceId = associatedDataSourceId;
	}

	public List<String> getColumns() {
		return columns;
	}

	public void setColumns(List<String> columns) {
		this.columns = columns;
	}

	/** Cardinality of an association: one to one, many to one. */
	public static enum CardinalityEnum {
		/**
		 * Jackson reads and writes these by constant name, so renaming a constant changes the JSON
		 * it accepts.
		 */
		OTO, MTO
	}
}
