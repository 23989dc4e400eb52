/*
 * JPA entity for table SOP_X_EVENT, with no schema set, unlike its sibling entities. Each row ties
 * a Sop to an object id and a data source id. Many rows can reference one Sop. Versioning uses the
 * last_changed row-change timestamp, and identity rests only on the sequence-generated uid.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.apache.openjpa.persistence.jdbc.VersionColumn;
import org.apache.openjpa.persistence.jdbc.VersionStrategy;
import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * The persistent class for the SOP_X_EVENT database table.
 * 
 */
@Entity
@VersionColumn(name = "last_changed")
@VersionStrategy("com.ibm.websphere.persistence.RowChangeTimestampStrategy")	
@Table(name="SOP_X_EVENT")	 	
public class SopXEvent implements Serializable {
	private static final long serialVersionUID = 173574885211870850L;
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Labs\n\n\n" +
        "(C) Copyright Northwind Labs 2011 All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Northwind Labs\n\n";

	/**
	 * Shares sequence SOP.SOP_SEQ with the other entities in this package.
	 */
	@Id
	@SequenceGenerator(name="SOP_X_EVENT_UID_GENERATOR", sequenceName="SOP.SOP_SEQ")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SOP_X_EVENT_UID_GENERATOR")
	private int uid;

	/**
	 * Long and Integer wrappers let both columns hold SQL NULL.
	 */
	@Column(name="OBJECT_ID")
	private Long objectId;

	@Column(name="DATASOURCE_ID")
	private Integer dataSourceId;
	
	@ManyToOne()
	private Sop sop;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public Long getObjectId() {
		return objectId;
	}

	public void setObjectId(Long objectId) {
		this.objectId = objectId;
	}
	
	public void setDataSourceId( Integer i ) {
		this.dataSourceId = i;
	}
	
	public Integer getDataSourceId() {
		return dataSourceId;
	}
	
	/**
	 * Left out of JSON, so serializing an event does not pull in its Sop.
	 */
	@JsonIgnore
	public Sop getSop() {
		return sop;
	}

	public void setSop(Sop sop) {
		this.sop = sop;
	}

	/**
	 * Uses uid only: uid 5 hashes to 36, and every unsaved event hashes to 31.
	 */
	@JsonIgnore
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + uid;
		return result;
	}

	/**
	 * Compares uid only, so two events with the same uid are equal even when their other fields
	 * differ.
	 */
	@JsonIgnore
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof SopXEvent))
			return false;
		SopXEvent other = (SopXEvent) obj;
		if (uid != other.uid)
			return false;
		return true;
	}

}
