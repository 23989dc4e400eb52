package com.ibm.ioc.ask.dataStore.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Data store based on a ASF
 * 
 */
public class ASFDataStore implements Serializable {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	
	private ArrayList<Sequence> sequences;
	private ArrayList<Solution> solutions;
	private ArrayList<Schema> schemas;
	private ArrayList<Model> models;
	private ArrayList<AnalyticEngine> analyticEngines;
	/**
	 * version and installDate stay null until set; the constructor does not fill them.
	 */
	private String version;
	private String installDate;
	
	
	/**
	 * Every entity list starts empty, so a fresh store has non-null lists.
	 */
	public ASFDataStore(){
		sequences = new ArrayList<Sequence>();
		solutions = new ArrayList<Solution>();
		schemas = new ArrayList<Schema>();
		models = new ArrayList<Model>();
		analyticEngines = new ArrayList<AnalyticEngine>();
	}
	
	
	/**
	 * @return the sequences
	 */
	public ArrayList<Sequence> getSequences() {
		return sequences;
	}
	/**
	 * @return the sequences of the given solution, or all sequences if solutionId is null
	 */
	public ArrayList<Sequence> getSequences(String solutionId) {
		// A null solutionId returns the backing list itself, so changes to it change this store. A
		// non-null id returns a new list.
		if (solutionId == null) {
			return sequences;
		}
		ArrayList<Sequence> filteredSequences = new ArrayList<Sequence>();
		Iterator<Sequence> it = sequences.iterator();
		while (it.hasNext()){
			Sequence seq = it.next();
			String id = seq.getSolutionId();
			// Matching ignores case, so "Sol1" matches "SOL1". Entries with no solution id are
			// never in a filtered result.
			if (id != null && id.equalsIgnoreCase(solutionId)){
				filteredSequences.add(seq);
			}
		}
		return filteredSequences;
	}

	/**
	 * @param sequences
	 *            the sequences to set
	 */
	public void setSequenceSolutions(ArrayList<Sequence> sequences) {
		// Keeps the caller's list, not a copy. Unlike Node's setters, null is not replaced with an
		// empty list.
		this.sequences = sequences;
	}

	/**
	 * @return the solutions
	 */
	public ArrayList<Solution> getSolutions() {
		return solutions;
	}

	/**
	 * @param solutions
	 *            the solutions to set
	 */
	public void setSolutions(ArrayList<Solution> solutions) {
		this.solutions = solutions;
	}

	/**
	 * @return the schemas
	 */
	public ArrayList<Schema> getSchemas() {
		return schemas;
	}

	/**
	 * @return the schemas of the given solution, or all schemas if solutionId is null
	 */
	public ArrayList<Schema> getSchemas(String solutionId) {
		if (solutionId == null) {
			return schemas;
		}
		ArrayList<Schema> filteredSchemas = new ArrayList<Schema>();
		Iterator<Schema> it = schemas.iterator();
		while (it.hasNext()){
			Schema sch = it.next();
			String id = sch.getSolutionId();
			// Same rules as getSequences(String): case-insensitive match, and null ids are
			// skipped.
			if (id != null && id.equalsIgnoreCase(solutionId)){
				filteredSchemas.add(sch);
			}
		}
		return filteredSchemas;
	}

	/**
	 * @param schemas
	 *            the schemas to set
	 */
	public void setSchemas(ArrayList<Schema> schemas) {
		this.schemas = schemas;
	}

	/**
	 * @return the models
	 */
	public ArrayList<Model> getModels() {
		return models;
	}
	
	/**
	 * @return the models of the given solution, or all models if solutionId is null
	 */
	public ArrayList<Model> getModels(String solutionId) {
		if (solutionId == null) {
			return models;
		}
		ArrayList<Model> filteredModels = new ArrayList<Model>();
		Iterator<Model> it = models.iterator();
		while (it.hasNext()){
			Model mod = it.next();
			String id = mod.getSolutionId();
			// Same rules as getSequences(String): case-insensitive match, and null ids are
			// skipped.
			if (id != null && id.equalsIgnoreCase(solutionId)){
				filteredModels.add(mod);
			}
		}
		return filteredModels;
	}

	/**
	 * @param models
	 *            the models to set
	 */
	public void setModels(ArrayList<Model> models) {
		this.models = models;
	}



	public ArrayList<AnalyticEngine> getAnalyticEngines() {
		return analyticEngines;
	}


	public void setAnalyticEngines(ArrayList<AnalyticEngine> analyticEngines) {
		this.analyticEngines = analyticEngines;
	}


	public String getVersion() {
		return version;
	}


	public void setVersion(String version) {
		this.version = version;
	}


	public String getInstallDate() {
		return installDate;
	}


	public void setInstallDate(String installDate) {
		this.installDate = installDate;
	}

}
