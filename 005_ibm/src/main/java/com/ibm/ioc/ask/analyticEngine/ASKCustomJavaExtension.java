/*
 * Runs an asset scoring model for one asset class in two stages and reports the outcome on the
 * Message. execute reads the asset class id from the data files and runs a validation plan over
 * entities from the validation store. Only when no validation has error criticality does it load
 * fresh entities from the score store, run the scoring plan and store its output. On failure the
 * score run is marked Failed where possible, and the entity lists are cleared after every run.
 */
package com.ibm.ioc.ask.analyticEngine;

import com.ibm.ife.assetscore.entity.ModelEntities;
import com.ibm.ife.assetscore.entity.Validation;
import com.ibm.ife.assetscore.planner.ScorePlan;
import com.ibm.ife.assetscore.planner.ValidatePlan;
import com.ibm.ife.datastore.ScoreDataStore;
import com.ibm.ife.datastore.ValidationDataStore;
import com.ibm.ioc.ask.client.entity.Message;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * ASK Custom Java extension (only for analytic solution builders)
 *
 */
public class ASKCustomJavaExtension implements IAskCustomJavaExtension {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Works\n\n5725-W39\n\n(C) Copyright Acme Works 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.\n\n"; //$NON-NLS-1$ 
	private static int UUID_SIZE = 36;
	private UUID uuid = null;

	/**
	 * Reads the whole file in chunks of 4096 chars using FileReader's default charset; the finally
	 * block closes the reader even if a read throws.
	 */
	public static String loadStringFromFile(File file) throws IOException {
	    char[] chr = new char[4096];
	    final StringBuffer buffer = new StringBuffer();
	    final FileReader reader = new FileReader(file);
	    try {
	        int len;
	        while ((len = reader.read(chr)) > 0) {
	            buffer.append(chr, 0, len);
	        }
	    } finally {
	        reader.close();
	    }
	    return buffer.toString();
	}

	/**
	 * Asset common data model execution method
	 */
	@Override
	public boolean execute(Message msg, ArrayList<File> dataFiles, File paramFile) {
		System.out.println("ASKCustomJavaExtension:execute start");
		uuid = null;
		synchronized(ASKCustomJavaExtension.class){
			uuid = UUID.randomUUID();
		}

		if(paramFile != null){
			System.out.println("Param file: "+paramFile.getName());
		}

		ValidationDataStore vdbs = null;
		ScoreDataStore dbs = null;
		ModelEntities me = null;
		CustomDataTransformer dft = null;
		ScorePlan p=null;
		ValidatePlan vp=null;

		try{
			// Each file is expected to hold only an integer, with surrounding whitespace trimmed.
			// The last file read wins, and with no files the id stays 0. Non-numeric content
			// throws NumberFormatException, which the catch below turns into a failed run.
			int assetClassId = 0;
			for(File inputFile:dataFiles){
				String s_assetClassId=loadStringFromFile(inputFile);	
				System.out.println("s_assetClassId in model jar:"+s_assetClassId);
				assetClassId =  Integer.parseInt(s_assetClassId.trim());
			}

			System.out.println("assetClassId: " + assetClassId);
			System.out.println("Asset Scoring Model is being run through ASK");

			dft = new CustomDataTransformer();
			/*
			 * Connect to the data base
			 */
			dbs = new ScoreDataStore(assetClassId);
			vdbs = new ValidationDataStore(assetClassId);

			me = vdbs.getModelEntitiesInputData_CIM();
			vp = new ValidatePlan();
			vp.setPlan(me);
			vp.Plan();
			vdbs.storeModelEntitiesOutputData(me);

			Validation[] vl = me.getValidationList();
			boolean hasError = false;
			// One validation whose criticality equals "error", ignoring case, is enough to abort
			// before scoring; other criticality levels let the run go on.
			if (vl!=null && vl.length>0){
				for(int i=0;i<vl.length;i++){
					Validation v = vl[i];
					if (v.getCriticality().equalsIgnoreCase("error")){
						hasError = true;
						break;
					}
				}
			}

			if (hasError){
				throw new Exception("Error found when validate scenario.");
			}

			/*
			 * Load the Data from the DB into basic ModelEntities object
			 */
			me = dbs.getModelEntitiesInputData_CIM();
			/*
			 * Set the run status in the DB
			 */
			dbs.storeStatus("Started");
			/*
			 * Build the execution plan based on the model type
			 */

			p = new ScorePlan();
			// me now holds the entities just loaded from the score store, not the validated set,
			// so scoring works on a fresh load.
			p.setPlan(me);
			/*
			 * Execute the plan
			 */
			p.Plan(dbs);

			/*
			 * Store the results in the DB
			 */

			dbs.storeModelEntitiesOutputData(me);

		}catch (Exception e) {
			// The status write has its own try so that a failure there still lets the message be
			// marked failed. dbs is null when the error came before the score store was built, for
			// example when an asset class id fails to parse.
			try{
				if(dbs!=null)
					dbs.storeStatus("Failed");
			}catch(Exception ex){
				ex.printStackTrace();
			}
			e.printStackTrace();
			msg.setLogElement("Error occurred storing results - Exception: " + e);
			msg.setStatus(Message.Status.fail);
			return false;
		}finally{
			// Runs on both the success path and after the catch has chosen to return false,
			// clearing whichever entity set me last referred to.
			if (me != null)
				destroyall(me);
			me=null;
			p=null;
			System.out.println("Model Data cleanup");
		}
		msg.setLogElement("Execution successful: ");
		msg.setStatus(Message.Status.success);

		return true;
	}

/**
 * Clears the entity lists held by the model entities object
 * @param me the model entities to clear
 */
private void destroyall(ModelEntities me){

		// Nulls each entity list in turn so this object no longer refers to the loaded data.
		me.setAsset_Class_FilterList(null);
		me.setAsset_Class_ScoreList(null);
		me.setAsset_ClassList(null);
		me.setAsset_Driver_ScoreList(null);
		me.setAsset_Factor_ScoreList(null);
		me.setAsset_FactorList(null);
		me.setAsset_IdList(null);
		me.setAsset_Performance_X_TreatmentList(null);
		me.setAsset_PrescriptionList(null);
		me.setAsset_ScoreList(null);
		me.setAsset_X_DriverList(null);
		me.setAsset_X_TreatmentList(null);
		me.setAssetMappingsList(null);
		me.setDegradationList(null);
		me.setDriver_X_FactorList(null);
		me.setDriverList(null);
		me.setExecution_ParametersList(null);
		me.setFactor_IndexList(null);
		me.setFactorList(null);
		me.setScenarioList(null);
		me.setTreatment_FilterList(null);

}
}
