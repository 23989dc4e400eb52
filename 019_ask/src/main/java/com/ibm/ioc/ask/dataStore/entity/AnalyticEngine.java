/*
 * Describes an analytic engine as a serializable bean: string identity, version and class fields,
 * plus the diagnostic test model attached to it. The accessors only store and return references,
 * with no validation or copying.
 */
package com.ibm.ioc.ask.dataStore.entity;

import com.ibm.ioc.ask.client.entity.DiagnosticTestModel;

import java.io.Serializable;

/**
 * Record of an analytic engine: its id, name, version, sub engine, the class that runs it and its
 * diagnostic test model.
 */
public class AnalyticEngine implements Serializable {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

	private String engineId;
	private String engine;
	private String version;
	private String subEngine;
	/**
	 * The class is held as text only; this bean never loads or checks it.
	 */
	private String engineClass;
	/**
	 * Held by reference. Serializing the engine also serializes this object, and writeObject
	 * throws NotSerializableException if that type is not Serializable.
	 */
	private DiagnosticTestModel diagnosticTestModel;

	public String getEngineId() {
		return engineId;
	}

	public void setEngineId(String engineId) {
		this.engineId = engineId;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSubEngine() {
		return subEngine;
	}

	public void setSubEngine(String subEngine) {
		this.subEngine = subEngine;
	}

	public String getEngineClass() {
		return engineClass;
	}

	public void setEngineClass(String engineClass) {
		this.engineClass = engineClass;
	}

	public DiagnosticTestModel getDiagnosticTestModel() {
		return diagnosticTestModel;
	}

	/**
	 * Replaces the held reference, and null clears it.
	 */
	public void setDiagnosticTestModel(DiagnosticTestModel diagnosticTestModel) {
		this.diagnosticTestModel = diagnosticTestModel;
	}
}
