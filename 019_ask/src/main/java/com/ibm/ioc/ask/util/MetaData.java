/*
 * Carries one data store's metadata as six lists (engines, solutions, diagnostic models, models,
 * schemas and sequences) so it can be read from one store and written to another. The accessors
 * pass the lists by reference, without copying, and each list stays null until its setter runs.
 */
package com.ibm.ioc.ask.util;

import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import com.ibm.ioc.ask.dataStore.entity.Solution;

import java.util.ArrayList;

/**
 * Snapshot of all metadata of one data store, moved by DataStoreConverter to another store.
 */
public class MetaData {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private ArrayList<AnalyticEngine> engines;
	private ArrayList<Solution> solutions;
	/**
	 * Diagnostic models and ordinary models share the Model type; only the list that holds a model
	 * tells them apart here.
	 */
	private ArrayList<Model> diagnosticModels;
	private ArrayList<Model> models;
	private ArrayList<Schema> schemas;
	private ArrayList<Sequence> sequences;

	/**
	 * Returns the stored list itself, so adding to it changes this snapshot.
	 */
	public ArrayList<AnalyticEngine> getEngines() {
		return engines;
	}
	public void setEngines(ArrayList<AnalyticEngine> engines) {
		this.engines = engines;
	}
	public ArrayList<Solution> getSolutions() {
		return solutions;
	}
	public void setSolutions(ArrayList<Solution> solutions) {
		this.solutions = solutions;
	}
	public ArrayList<Model> getDiagnosticModels() {
		return diagnosticModels;
	}
	public void setDiagnosticModels(ArrayList<Model> diagnosticModels) {
		this.diagnosticModels = diagnosticModels;
	}
	public ArrayList<Model> getModels() {
		return models;
	}
	public void setModels(ArrayList<Model> models) {
		this.models = models;
	}
	public ArrayList<Schema> getSchemas() {
		return schemas;
	}
	public void setSchemas(ArrayList<Schema> schemas) {
		this.schemas = schemas;
	}
	public ArrayList<Sequence> getSequences() {
		return sequences;
	}
	public void setSequences(ArrayList<Sequence> sequences) {
		this.sequences = sequences;
	}
}
