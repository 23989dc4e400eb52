/*
 * Holds one incident record as a JAXB-mapped bean and turns an instance into indented XML text.
 * Each field is reached through a public getter and an @XmlElement-annotated setter, and JAXB uses
 * that pair as the property when marshalling. The three field-setting constructors differ only in
 * whether appExt and roadway are filled. toXml builds a JAXB context for this class, marshals the
 * incident it is given into an in-memory buffer and returns the text. When tracing is on, it also
 * logs entry, the resulting XML and exit. The namespace of every element comes from the
 * package-level schema annotation.
 */
package com.ibm.iss.trans.common.incident;

import com.ibm.iss.trans.common.logging.IOTIncidentLogger;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class is for modeling of Incident Data. Default constructor, getters
 * and setters and XML marshalling are provided by this class.
 */

@XmlRootElement
public class IOTIncident {

    public static final String COPYRIGHT  =
        "\n\n"
        + "Licensed Materials - Property of IBM\n\n"
        + "5725-D69\n\n"
        + "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n"
        + "US Government Users Restricted Rights - Use, " 
        + "duplication or disclosure restricted by GSA ADP " 
        + "Schedule Contract with IBM Corp.\n\n";
    

	/** The logger. */
	private static final IOTIncidentLogger logger = IOTIncidentLogger
			.singleton();

	/** Persistent identifier for the IOTIncident */
	private int ID;

	/** Indicates an Reference ID for the IOTIncident */
	private String referenceId;

	/** Type of the incidents */
	private String type;

	/** Status of the incidents */
	private int status;

	/** Severity of the incidents */
	private int severity;

	/** Priority of the incidents */
	private int priority;

	/** Location of the incidents */
	private String location;

	/** Source of the incidents */
	private String source;

	/** Creation time of the incidents */
	private String creationTime;

	/** Last update time of the incidents */
	private String lastUpdateTime;

	/** Comment of the incidents */
	private String comment;

	/** Impact of the incidents */
	private int impact;

	/** Description of the incidents */
	private String desc;

	/** Link Reference of the incidents */
	private String linkRef;

	/** Node Reference of the incidents */
	private String nodeRef;

	/** Owner of the incidents */
	private String owner;

	/** Impacted number of lanes*/
	private int numberOfLanesImpacted;

	/** Number of vehicles involved*/
	private int numberOfVehiclesInvolved;

	/** Queue length caused by incidents*/
	private float queueLength;

	/** Application extension */
	private Object appExt;

	/** Roadway of the incidents */
	private String roadway;

	
	public int getID() {
		return ID;
	}

	/**
	 * The annotation sits on the setter rather than the getter, but JAXB still treats getID and
	 * setID as one property. Every property below follows the same pattern of a plain getter and
	 * an annotated setter.
	 */
	@XmlElement
	public void setID(int iD) {
		this.ID = iD;
	}

	public String getReferenceId() {
		return referenceId;
	}

	@XmlElement
	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public String getType() {
		return type;
	}

	@XmlElement
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Primitive fields such as status start at 0 and are always written, so an incident whose
	 * status was never set marshals with a status element of 0. A String field left null is left
	 * out of the XML instead.
	 */
	public int getStatus() {
		return status;
	}

	@XmlElement
	public void setStatus(int status) {
		this.status = status;
	}

	public int getSeverity() {
		return severity;
	}

	@XmlElement
	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public int getPriority() {
		return priority;
	}

	@XmlElement
	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getLocation() {
		return location;
	}

	@XmlElement
	public void setLocation(String location) {
		this.location = location;
	}

	public String getSource() {
		return source;
	}

	@XmlElement
	public void setSource(String source) {
		this.source = source;
	}

	public String getCreationTime() {
		return creationTime;
	}

	@XmlElement
	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	@XmlElement
	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getComment() {
		return comment;
	}

	@XmlElement
	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getImpact() {
		return impact;
	}

	@XmlElement
	public void setImpact(int impact) {
		this.impact = impact;
	}

	public String getDesc() {
		return desc;
	}

	@XmlElement
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLinkRef() {
		return linkRef;
	}

	@XmlElement
	public void setLinkRef(String linkRef) {
		this.linkRef = linkRef;
	}

	public String getNodeRef() {
		return nodeRef;
	}

	@XmlElement
	public void setNodeRef(String nodeRef) {
		this.nodeRef = nodeRef;
	}

	public String getOwner() {
		return owner;
	}

	@XmlElement
	public void setOwner(String owner) {
		this.owner = owner;
	}

	public int getNumberOfLanesImpacted() {
		return numberOfLanesImpacted;
	}

	@XmlElement
	public void setNumberOfLanesImpacted(int numberOfLanesImpacted) {
		this.numberOfLanesImpacted = numberOfLanesImpacted;
	}

	public int getNumberOfVehiclesInvolved() {
		return numberOfVehiclesInvolved;
	}

	@XmlElement
	public void setNumberOfVehiclesInvolved(int numberOfVehiclesInvolved) {
		this.numberOfVehiclesInvolved = numberOfVehiclesInvolved;
	}

	/**
	 * Being a float, a queue length of 12.5 is kept as given, while an unset one marshals as 0.0.
	 */
	public float getQueueLength() {
		return queueLength;
	}

	@XmlElement
	public void setQueueLength(float queueLength) {
		this.queueLength = queueLength;
	}

	/**
	 * Declared as Object, so JAXB writes the value with an xsi:type naming its runtime type. A
	 * value of a class this context does not know can make marshal throw, and toXml then returns
	 * an empty string.
	 */
	public Object getAppExt() {
		return appExt;
	}

	@XmlElement
	public void setAppExt(Object appExt) {
		this.appExt = appExt;
	}

	/**
	 * Only the 21-argument constructor and setRoadway fill this field. The other constructors
	 * leave it null, so it is omitted from the XML.
	 */
	public String getRoadway() {
		return roadway;
	}

	@XmlElement
	public void setRoadway(String roadway) {
		this.roadway = roadway;
	}

	/**
	 * JAXBContext.newInstance in toXml needs a no-argument constructor on the mapped class, so
	 * context creation depends on this one existing.
	 */
	public IOTIncident() {
		super();
	}

	/**
	 * Sets every field except roadway, which stays null.
	 */
	public IOTIncident(int ID, String referenceId, String type, int status,
			int severity, int priority, String location, String source,
			String creationTime, String lastUpdateTime, String comment,
			int impact, String desc, String linkRef, String nodeRef,
			String owner, int numberOfLanesImpacted,
			int numberOfVehiclesInvolved, float queueLength, Object appExt) {
		super();
		this.ID = ID;
		this.referenceId = referenceId;
		this.type = type;
		this.status = status;
		this.severity = severity;
		this.priority = priority;
		this.location = location;
		this.source = source;
		this.creationTime = creationTime;
		this.lastUpdateTime = lastUpdateTime;
		this.comment = comment;
		this.impact = impact;
		this.desc = desc;
		this.linkRef = linkRef;
		this.nodeRef = nodeRef;
		this.owner = owner;
		this.numberOfLanesImpacted = numberOfLanesImpacted;
		this.numberOfVehiclesInvolved = numberOfVehiclesInvolved;
		this.queueLength = queueLength;
		this.appExt = appExt;
	}
	
	/**
	 * The only constructor that fills all 21 fields, including roadway.
	 */
	public IOTIncident(int ID, String referenceId, String type, int status,
			int severity, int priority, String location, String source,
			String creationTime, String lastUpdateTime, String comment,
			int impact, String desc, String linkRef, String nodeRef,
			String owner, int numberOfLanesImpacted,
			int numberOfVehiclesInvolved, float queueLength, Object appExt, String roadway) {
		super();
		this.ID = ID;
		this.referenceId = referenceId;
		this.type = type;
		this.status = status;
		this.severity = severity;
		this.priority = priority;
		this.location = location;
		this.source = source;
		this.creationTime = creationTime;
		this.lastUpdateTime = lastUpdateTime;
		this.comment = comment;
		this.impact = impact;
		this.desc = desc;
		this.linkRef = linkRef;
		this.nodeRef = nodeRef;
		this.owner = owner;
		this.numberOfLanesImpacted = numberOfLanesImpacted;
		this.numberOfVehiclesInvolved = numberOfVehiclesInvolved;
		this.queueLength = queueLength;
		this.appExt = appExt;
		this.roadway = roadway;
	}

	/**
	 * Leaves both appExt and roadway null. It is told apart from the 20-argument form by the
	 * parameter count alone.
	 */
	public IOTIncident(int ID, String referenceId, String type, int status,
			int severity, int priority, String location, String source,
			String creationTime, String lastUpdateTime, String comment,
			int impact, String desc, String linkRef, String nodeRef,
			String owner, int numberOfLanesImpacted,
			int numberOfVehiclesInvolved, float queueLength) {
		super();
		this.ID = ID;
		this.referenceId = referenceId;
		this.type = type;
		this.status = status;
		this.severity = severity;
		this.priority = priority;
		this.location = location;
		this.source = source;
		this.creationTime = creationTime;
		this.lastUpdateTime = lastUpdateTime;
		this.comment = comment;
		this.impact = impact;
		this.desc = desc;
		this.linkRef = linkRef;
		this.nodeRef = nodeRef;
		this.owner = owner;
		this.numberOfLanesImpacted = numberOfLanesImpacted;
		this.numberOfVehiclesInvolved = numberOfVehiclesInvolved;
		this.queueLength = queueLength;
	}

	/**
	 * Marshals the incident passed in, not this object. Here this serves only as the logging
	 * context, so the method can be called on any instance.
	 */
	public String toXml(final IOTIncident incident) {
		// Stays empty when marshalling fails, so an empty string is the caller's only sign of an
		// error.
		String ret = "";

		final String methodName = "toXml";

		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			// A fresh context is built on every call, so each call pays the full cost of building
			// it.
			final JAXBContext jaxbContext = JAXBContext
					.newInstance(IOTIncident.class);
			final Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

			// Formatted output adds line breaks and indentation, so the returned text spans
			// several lines.
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

			final OutputStream out = new ByteArrayOutputStream();
			// A null incident makes marshal throw IllegalArgumentException. The catch below does
			// not handle it, so it reaches the caller and the exit trace is skipped.
			jaxbMarshaller.marshal(incident, out);

			ret = out.toString();
			if (logger.isTraceEnabled()) {
				logger.trace(this, methodName, "incident xml: " + ret);
			}
		} catch (final JAXBException e) {
			// The JAXBException is logged and swallowed, and execution goes on to the exit trace
			// and returns the empty ret.
			logger.exception(this, methodName, e);
		}

		if (logger.isTraceEnabled()) {
			logger.traceExit(this, methodName);
		}

		return ret;
	}

}
