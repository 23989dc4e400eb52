/*
 * JPA entity for SOP.TRIGGER_PARAMETERS. Each row holds a property, a criteria string and an
 * operation code for a SopDefinition. The operation is stored as a short and exposed in JSON as
 * the name of the matching TriggerOperation constant. The parent definition is written as a path
 * string rather than a nested object. Unknown JSON properties are ignored on input, so derived
 * fields such as operationString can come back without failing.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import com.ibm.iss.ioc.er.sopba.jpa.entity.controller.TriggerOperation;
import com.ibm.iss.ioc.er.sopba.jpa.entity.jsonSerializers.ReferencedObjectSerializer;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.apache.openjpa.persistence.jdbc.VersionColumn;
import org.apache.openjpa.persistence.jdbc.VersionStrategy;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The persistent class for the TRIGGER_PARAMETERS database table.
 * 
 */
@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy("com.ibm.websphere.persistence.RowChangeTimestampStrategy")	
@Table(name="TRIGGER_PARAMETERS", schema="SOP")																
@JsonIgnoreProperties( ignoreUnknown=true )
public class TriggerParameter implements Serializable {
	private static final long serialVersionUID = -6265056681801167862L;
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Labs\n\n\n" +
        "(C) Copyright Northwind Labs 2011 All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Northwind Labs\n\n";

	/**
	 * The uid is drawn from SOP.SOP_SEQ, the same sequence the change-log and event entities use.
	 */
	@Id
	@SequenceGenerator(name="TRIGGER_PARAMETERS_UID_GENERATOR", sequenceName="SOP.SOP_SEQ")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="TRIGGER_PARAMETERS_UID_GENERATOR")
	private int uid;

	private String criteria;

	/**
	 * Stores the ordinal of a TriggerOperation constant, not its name. Reordering that enum
	 * changes what stored values mean.
	 */
	private short operation;
	private String property;

	@ManyToOne
	@JoinColumn(name="SOP_DEFINITION_UID")
	private SopDefinition sopDefinition;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getCriteria() {
		return criteria;
	}

	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}

	/**
	 * Looks up the constant by index: operation 0 gives the first constant's toString(). A
	 * negative or too-large value throws ArrayIndexOutOfBoundsException during serialization.
	 */
	@JsonProperty("operationString")
	public String getOperationString() {
		return TriggerOperation.values()[operation].toString();
	}

	public short getOperation() {
		return operation;
	}

	public void setOperation(short operation) {
		this.operation = operation;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	/**
	 * Writes a path built from the linked definition's uid instead of the object: definition uid 42
	 * gives "/sopDefinition/42". The string goes to ReferencedObjectSerializer for output.
	 */
	@JsonProperty("sopDefinition")
	@JsonSerialize(using=ReferencedObjectSerializer.class)
	public String getSopDefinitionJson() {
		// With no linked definition, the JSON property is null instead of a path.
		if (sopDefinition == null) {
			return null;
		}
		return new StringBuilder("/sopDefinition/").append(sopDefinition.getUid()).toString();
	}

	/**
	 * Hidden from JSON, so the definition appears only as the path from getSopDefinitionJson.
	 */
	@JsonIgnore
	public SopDefinition getSopDefinition() {
		return sopDefinition;
	}

	public void setSopDefinition(SopDefinition sopDefinition) {
		this.sopDefinition = sopDefinition;
	}

	/**
	 * The hash comes from uid alone (31 + uid), so it agrees with equals.
	 */
	@Override
	@JsonIgnore
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + uid;
		return result;
	}

	/**
	 * Two parameters are equal when their uids match. Saved parameters with the same uid match
	 * even if their other fields differ.
	 */
	@Override
	@JsonIgnore
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof TriggerParameter))
			return false;
		TriggerParameter other = (TriggerParameter) obj;
		if (uid != other.uid)
			return false;
		return true;
	}
}
