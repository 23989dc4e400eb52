/*
 * Copies metadata between a DB2 store and a file store in a fixed order: solutions, schemas,
 * diagnostic models, models, then sequences. Failures are reported through one Message, whose
 * status is checked to decide whether to stop. DB2 writes go through a Db2DataStore built with
 * true and its store*Connection calls, then a single commitSharedConnection at the end. File
 * writes use the FileDataStore from getFileDataStore. The getMetaData methods snapshot a store
 * into a MetaData, which fromDBToDB and fromFileToFile can write out. main picks the direction
 * from the dataStoreType property.
 */
package com.ibm.ioc.ask.util;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.Db2DataStore;
import com.ibm.ioc.ask.dataStore.FileDataStore;
import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import com.ibm.ioc.ask.dataStore.entity.Solution;

import java.util.ArrayList;
import java.util.Properties;

public class DataStoreConverter {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

	/**
	 * Passes null, so a fresh Message is created inside and the caller never sees its log.
	 */
	public static boolean fromDBToFile() {			
		return fromDBToFile(null);
	}
	
	public static boolean fromFileToDB() {			
		return fromFileToDB(null);
	}
	
	/**
	 * Status is checked only between stages: after solutions and schemas, after both model lists,
	 * and after sequences. Every item in a stage is attempted even after one fails. A Message
	 * already failed on entry makes the method return false after the first stage, once solutions
	 * and schemas have been written.
	 */
	public static boolean fromDBToFile(Message msg) {
		boolean isValid = true;
		Db2DataStore dataStoreDb = new Db2DataStore();
		
		// The returned engines are discarded, so no engines reach the file store.
		dataStoreDb.getAnalyticalEngines();
		ArrayList<Solution> solutions = dataStoreDb.getSolutions();
		ArrayList<Schema> schemas = dataStoreDb.getSchemas(null);		
		ArrayList<Model> diagnosticModels = dataStoreDb.getDiagnosticModels();
		ArrayList<Model> models = dataStoreDb.getModels(null);		
		ArrayList<Sequence> sequences = dataStoreDb.getSequences(null);	
		
		FileDataStore fileStore = FileDataStore.getFileDataStore();
		
		// The null check comes after all reads, so the DB2 reads happen either way.
		if (msg == null) {
			msg = new Message();
		}
		
		// engines are read but not migrated
		
		for (Solution solution: solutions) {
			fileStore.migrateSolution(msg, solution);		
		}		
		
		for (Schema schema: schemas) {
			fileStore.migrateDataSchema(msg, schema);		
		}
		
		if (Message.Status.fail.equals(msg.getStatus())) {
			isValid = false;
			return isValid;
		}
		
		for (Model model: diagnosticModels) {
			fileStore.migrateModel(msg, model);		
		}
		
		for (Model model: models) {
			fileStore.migrateModel(msg, model);		
		}
		
		if (Message.Status.fail.equals(msg.getStatus())) {
			isValid = false;
			return isValid;
		}
		
		for (Sequence sequence: sequences) {
			fileStore.storeSequence(msg, sequence);		
		}
		
		if (Message.Status.fail.equals(msg.getStatus())) {
			isValid = false;
			return isValid;
		}
		
		return isValid;
	}

	/**
	 * Unlike fromDBToFile, status is checked after every single item. The first failure returns
	 * false at once, and commitSharedConnection is skipped.
	 */
	public static boolean fromFileToDB(Message msg) {
		boolean isValid = true;
		
		FileDataStore fileStore = FileDataStore.getFileDataStore();
		
		// engines are not migrated
		ArrayList<Solution> solutions = fileStore.getSolutions();
		ArrayList<Schema> schemas = fileStore.getSchemas(null);	
		ArrayList<Model> diagnosticModels = fileStore.getDiagnosticModels();
		ArrayList<Model> models = fileStore.getModels(null);		
		ArrayList<Sequence> sequences = fileStore.getSequences(null);	

		Db2DataStore dataStoreDb = new  Db2DataStore(true);
		
		if (msg == null) {
			msg = new Message();
		}
		
		for (Solution solution: solutions) {
			dataStoreDb.storeSolutionConnection(msg, solution);
			// Here the status is compared with getStatus() on the left, so a null status throws
			// NullPointerException. The checks that put Message.Status.fail on the left just see a
			// mismatch.
			if (msg.getStatus().equals(Message.Status.fail)) {
				isValid = false;
				return isValid;
			}
		}
		
		for (Schema schema: schemas) {
			dataStoreDb.storeDataSchemaConnection(msg, schema);
			if (msg.getStatus().equals(Message.Status.fail)) {
				isValid = false;
				return isValid;
			}
		}
		
		for (Model model: diagnosticModels) {
			dataStoreDb.storeModelConnection(msg, model);
			if (msg.getStatus().equals(Message.Status.fail)) {
				isValid = false;
				return isValid;
			}
		}
		
		for (Model model: models) {
			dataStoreDb.storeModelConnection(msg, model);
			if (msg.getStatus().equals(Message.Status.fail)) {
				isValid = false;
				return isValid;
			}
		}		
		
		for (Sequence sequence: sequences) {
			dataStoreDb.storeSequenceConnection(msg, sequence);	
			if (msg.getStatus().equals(Message.Status.fail)) {
				isValid = false;
				return isValid;
			}
		}
	
		// Reached only when no item failed. A failing commit is reported through msg and caught by
		// the check below.
		dataStoreDb.commitSharedConnection(msg);
		
		if (Message.Status.fail.equals(msg.getStatus())) {
			isValid = false;
			return isValid;
		}
		
		return isValid;
	}

	/**
	 * The property dataStoreType names the target store, in any case as DataStoreFactory reads it.
	 * "DB2" copies from file to DB2, and "File" copies from DB2 to file. Any other value copies
	 * nothing and prints false. Without a properties file, File is used.
	 */
	public static void main(String args[]) {
		// Stays false and prints "Succeeded: false" when neither branch runs.
		boolean isValid = false;
		String dataStoreType = null;
		
		Properties p = PropsUtils.getProperties();
		
		if (p == null) {			
			dataStoreType = "File";
			System.out.println("Warning - no properties file found - using defaults");
		} else {
			// A missing property defaults to "", which matches neither "DB2" nor "File", so
			// nothing is copied.
			dataStoreType = p.getProperty("dataStoreType", "");
		}	
		
		Message msg = new Message();
		if (dataStoreType.equalsIgnoreCase("DB2")) {			
			 isValid = fromFileToDB(msg);
		} else if (dataStoreType.equalsIgnoreCase("File")) {
			isValid = fromDBToFile(msg);
		}
		msg.getLog().toString();
		System.out.println("Succeeded: " + isValid);
	}
	
	/**
	 * Reads all six categories, including engines, into a new MetaData without writing anything.
	 * The msg argument is not read.
	 */
	public static MetaData getMetaDataFromDB(Message msg) {
		
		Db2DataStore dataStoreDb = new  Db2DataStore();
		ArrayList<AnalyticEngine> engines = dataStoreDb.getAnalyticalEngines();
		ArrayList<Solution> solutions = dataStoreDb.getSolutions();
		ArrayList<Schema> schemas = dataStoreDb.getSchemas(null);	
		ArrayList<Model> diagnosticModels = dataStoreDb.getDiagnosticModels();
		ArrayList<Model> models = dataStoreDb.getModels(null);		
		ArrayList<Sequence> sequences = dataStoreDb.getSequences(null);	
		MetaData metaData = new MetaData();
		metaData.setEngines(engines);
		metaData.setSolutions(solutions);
		metaData.setDiagnosticModels(diagnosticModels);
		metaData.setModels(models);
		metaData.setSchemas(schemas);
		metaData.setSequences(sequences);		
		return metaData;
	}
	
	
	/**
	 * The file-side twin of getMetaDataFromDB. It reads the same six categories, with engines read
	 * last.
	 */
	public static MetaData getMetaDataFromFileDS(Message msg) {		
		FileDataStore fileStore = FileDataStore.getFileDataStore();	
		ArrayList<Solution> solutions = fileStore.getSolutions();
		ArrayList<Schema> schemas = fileStore.getSchemas(null);	
		ArrayList<Model> diagnosticModels = fileStore.getDiagnosticModels();
		ArrayList<Model> models = fileStore.getModels(null);		
		ArrayList<Sequence> sequences = fileStore.getSequences(null);	
		ArrayList<AnalyticEngine> engines = fileStore.getAnalyticalEngines();
		MetaData metaData = new MetaData();
		metaData.setSolutions(solutions);
		metaData.setDiagnosticModels(diagnosticModels);
		metaData.setModels(models);
		metaData.setSchemas(schemas);
		metaData.setSequences(sequences);
		metaData.setEngines(engines);		
		return metaData;
	}
	
	/**
	 * Writes a snapshot into DB2, stopping at the first failing item. Like fromFileToDB, items are
	 * written through a shared connection committed once at the end. Engines in the snapshot are
	 * ignored.
	 */
	public static boolean fromDBToDB(MetaData metaData, Message msg) {
		boolean isValid = true;
		metaData.getEngines();
		ArrayList<Solution> solutions = metaData.getSolutions();
		ArrayList<Schema> schemas = metaData.getSchemas();
		ArrayList<Model> diagnosticModels = metaData.getDiagnosticModels();
		ArrayList<Model> models = metaData.getModels();
		ArrayList<Sequence> sequences = metaData.getSequences();
		// Built with true like fromFileToDB, so every item goes through the one connection that
		// commitSharedConnection commits below. A null list in metaData throws
		// NullPointerException in its loop.
		Db2DataStore ds = new Db2DataStore(true);
		
		if (msg == null) {
			msg = new Message();
		}
		
		for (Solution solution: solutions) {
			ds.storeSolutionConnection(msg, solution);
			if (msg.getStatus().equals(Message.Status.fail)) {
				isValid = false;
				return isValid;
			}
		}
		
		for (Schema schema: schemas) {
			ds.storeDataSchemaConnection(msg, schema);
			if (msg.getStatus().equals(Message.Status.fail)) {
				isValid = false;
				return isValid;
			}
		}
		
		for (Model model: diagnosticModels) {
			ds.storeModelConnection(msg, model);
			if (msg.getStatus().equals(Message.Status.fail)) {
				isValid = false;
				return isValid;
			}
		}
		
		for (Model model: models) {
			ds.storeModelConnection(msg, model);
			if (msg.getStatus().equals(Message.Status.fail)) {
				isValid = false;
				return isValid;
			}
		}		
		
		for (Sequence sequence: sequences) {
			ds.storeSequenceConnection(msg, sequence);	
			if (msg.getStatus().equals(Message.Status.fail)) {
				isValid = false;
				return isValid;
			}
		}
		
		ds.commitSharedConnection(msg);
		
		if (Message.Status.fail.equals(msg.getStatus())) {
			isValid = false;
			return isValid;
		}
		
		return isValid;
	}
	
	/**
	 * Writes a snapshot into the file store. Diagnostic models are written before models, whatever
	 * order the lists were read in. Unlike fromDBToFile, status is checked after solutions and
	 * again after schemas. Within a stage, every item is still attempted after a failure.
	 */
	public static boolean fromFileToFile(MetaData metaData, Message msg) {		
		boolean isValid = true;
		metaData.getEngines();
		ArrayList<Solution> solutions = metaData.getSolutions();
		ArrayList<Schema> schemas = metaData.getSchemas();
		ArrayList<Model> models = metaData.getModels();
		ArrayList<Model> diagnosticModels = metaData.getDiagnosticModels();
		ArrayList<Sequence> sequences = metaData.getSequences();
		FileDataStore fileStore = FileDataStore.getFileDataStore();
		if (msg == null) {
			msg = new Message();
		}
		
		for (Solution solution: solutions) {			
			fileStore.migrateSolution(msg, solution);
		}
		
		// A failure among solutions stops the copy before any schema is written.
		if (Message.Status.fail.equals(msg.getStatus())) {
			isValid = false;
			return isValid;
		}
		
		for (Schema schema: schemas) {			
			fileStore.migrateDataSchema(msg, schema);
		}

		if (Message.Status.fail.equals(msg.getStatus())) {
			isValid = false;
			return isValid;
		}
		
		for (Model model: diagnosticModels) {			
			fileStore.migrateModel(msg, model);
		}
		
		for (Model model: models) {			
			fileStore.migrateModel(msg, model);
		}

		if (Message.Status.fail.equals(msg.getStatus())) {
			isValid = false;
			return isValid;
		}
		
		for (Sequence sequence: sequences) {			
			fileStore.storeSequence(msg, sequence);
		}
		
		// Sequences are written last, so this check catches a sequence failure. A failure earlier
		// than this stage has already returned.
		if (Message.Status.fail.equals(msg.getStatus())) {
			isValid = false;
			return isValid;
		}
		
		return isValid;
	}	
}
