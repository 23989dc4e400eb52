/*
 * Loads a model's input tables into an OPL data handler so the optimization model can read them as
 * tuple sets. customRead takes each entity array held by the ModelEntities object and hands it,
 * with a fixed element name, to a matching setST_ method. Each setter follows the same handler
 * sequence: start the element, start a set, add one tuple per array entry, then close the set and
 * the element. Within a tuple the handler receives items by position, so the order of the add
 * calls fixes which model field each value fills. Null text values are sent as empty strings
 * through convertString.
 */
package com.ibm.ife.assetscore.datatransformation;

import com.ibm.ife.assetscore.entity.Asset_Factor;
import com.ibm.ife.assetscore.entity.Asset_Id;
import com.ibm.ife.assetscore.entity.Asset_Performance_X_Treatment;
import com.ibm.ife.assetscore.entity.Asset_X_Driver;
import com.ibm.ife.assetscore.entity.Degradation;
import com.ibm.ife.assetscore.entity.Driver;
import com.ibm.ife.assetscore.entity.Driver_X_Factor;
import com.ibm.ife.assetscore.entity.Error_Info;
import com.ibm.ife.assetscore.entity.Execution_Scenario;
import com.ibm.ife.assetscore.entity.Factor;
import com.ibm.ife.assetscore.entity.Factor_Id_Age;
import com.ibm.ife.assetscore.entity.Factor_Id_Length;
import com.ibm.ife.assetscore.entity.Factor_Index;
import com.ibm.ife.assetscore.entity.ModelEntities;
import com.ibm.ife.assetscore.entity.Scenario;
import com.ibm.ife.assetscore.entity.Treatment;

import ilog.opl.IloOplDataHandler;
import ilog.opl.IloOplFactory;

public class ValidationDataTransformation extends IlogOplDataTransformation{

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-W39\n\n(C) Copyright Example Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public ValidationDataTransformation(IloOplFactory oplEnv) {
		super(oplEnv);
	}

	/**
	 * Maps null to an empty string and returns any other value unchanged, so addStringItem is
	 * never given null for an optional text column.
	 */
	private String convertString(String value) {
		String returnString;
		if (null == value) {
			returnString = new String("");
		} else
			returnString = value;

		return returnString;
	}

	/**
	 * Only this constructor sets modelEntitiesObject; customRead dereferences that field on its
	 * first step, so it needs an instance built here.
	 */
	public ValidationDataTransformation(IloOplFactory ilogOplF,
			ModelEntities me)
	{
		super(ilogOplF);
		this.modelEntitiesObject = me;
	}

	/**
	 * Source of every array written by customRead; it is read but never replaced after
	 * construction.
	 */
	ModelEntities modelEntitiesObject;
	
	int totalDuration;
	int solveTime;

	/**
	 * Writes all fifteen tuple sets through the handler obtained from the superclass. Each element
	 * name is paired with the getter whose rows fill it, so a renamed set in the model must be
	 * renamed here as well.
	 */
	public void customRead() {

		IloOplDataHandler handler = getDataHandler();
		String elementName;

		elementName = "ST_PS_Execution_Scenario";
		setST_Execution_Scenario(handler, elementName, this.modelEntitiesObject.getExecution_ScenarioList());

		elementName = "ST_PS_Error_Info";
		setST_Error_Info(handler, elementName, this.modelEntitiesObject.getError_InfoList());
		
		elementName = "ST_PS_Driver";
		setST_Driver(handler, elementName, this.modelEntitiesObject.getDriverList());
		
		elementName = "ST_PS_Factor";
		setST_Factor(handler, elementName, this.modelEntitiesObject.getFactorList());
		
		elementName = "ST_PS_Treatment";
		setST_Treatment(handler, elementName, this.modelEntitiesObject.getTreatmentList());
		
		elementName = "ST_PS_Asset_X_Driver";
		setST_Asset_X_Driver(handler, elementName, this.modelEntitiesObject.getAsset_X_DriverList());
		
		elementName = "ST_PS_Driver_X_Factor";
		setST_Driver_X_Factor(handler, elementName, this.modelEntitiesObject.getDriver_X_FactorList());
		
		elementName = "ST_PS_Factor_Index";
		setST_Factor_Index(handler, elementName, this.modelEntitiesObject.getFactor_IndexList());
		
		elementName = "ST_PS_Asset_Performance_X_Treatment";
		setST_Asset_Performance_X_Treatment(handler, elementName, this.modelEntitiesObject.getAsset_Performance_X_TreatmentList());
		
		elementName = "ST_PS_Degradation";
		setST_Degradation(handler, elementName, this.modelEntitiesObject.getDegradationList());
		
		elementName = "ST_PS_Scenario";
		setST_Scenario(handler, elementName, this.modelEntitiesObject.getScenarioList());
		
		elementName = "ST_Asset_Id";
		setST_Asset_Id(handler, elementName, this.modelEntitiesObject.getAsset_IdList());
		
		elementName = "ST_PS_Asset_Factor";
		setST_Asset_Factor(handler, elementName, this.modelEntitiesObject.getAsset_FactorList());
		
		elementName = "ST_PS_Factor_Id_Age";
		setST_Factor_Id_Age(handler, elementName, this.modelEntitiesObject.getFactor_Id_AgeList());
		
		elementName = "ST_PS_Factor_Id_Length";
		setST_Factor_Id_Length(handler, elementName, this.modelEntitiesObject.getFactor_Id_LengthList());
		

	}
	
	
	/**
	 * Writes one single-field tuple per execution scenario, holding the scenario id as text. An
	 * empty array still produces an element with an empty set. A null array fails on .length,
	 * after startElement has already been called.
	 */
	void setST_Execution_Scenario(IloOplDataHandler handler, String tupleName, Execution_Scenario[] eslist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < eslist.length; i++) {
			handler.startTuple();
			// String.valueOf turns the id into its text form, so an id of 7 is sent as "7" into a
			// string field.
			handler.addStringItem(String.valueOf((eslist[i].getScenario_Id())));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();

	}
	
	/**
	 * Error tuples carry an integer code followed by four text columns, each passed through
	 * convertString so a missing description or impact becomes "".
	 */
	void setST_Error_Info(IloOplDataHandler handler, String tupleName, Error_Info[] eilist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < eilist.length; i++) {
			handler.startTuple();
			handler.addIntItem((eilist[i].getError_Code()));
			handler.addStringItem(convertString(eilist[i].getError_Description()));
			handler.addStringItem(convertString(eilist[i].getError_Impact()));
			handler.addStringItem(convertString(eilist[i].getCriticality()));
			handler.addStringItem(convertString(eilist[i].getSource_Table()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();

	}
	/**
	 * Driver tuples are an integer id followed by name and description. A null name or description
	 * is sent as "" rather than being skipped, so the tuple always has three fields.
	 */
	void setST_Driver(IloOplDataHandler handler, String tupleName, Driver[] dlist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < dlist.length; i++) {
			handler.startTuple();
			handler.addIntItem((dlist[i].getDriver_id()));
			handler.addStringItem(convertString(dlist[i].getDriver_name()));
			handler.addStringItem(convertString(dlist[i].getDriver_description()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();

	}
	/**
	 * Factor tuples use the same id, name, description layout as drivers, in the same order.
	 */
	void setST_Factor(IloOplDataHandler handler, String tupleName, Factor[] flist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < flist.length; i++) {
			handler.startTuple();
			handler.addIntItem((flist[i].getFactor_id()));
			handler.addStringItem(convertString(flist[i].getFactor_name()));
			handler.addStringItem(convertString(flist[i].getFactor_description()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();

	}
	/**
	 * Treatment tuples are an integer id followed by three text columns; the last one holds the
	 * Replace_VS_Rehab value.
	 */
	void setST_Treatment(IloOplDataHandler handler, String tupleName, Treatment[] ralist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < ralist.length; i++) {
			handler.startTuple();
			handler.addIntItem((ralist[i].getTreatment_Id()));
			handler.addStringItem(convertString(ralist[i].getTreatment_Name()));
			handler.addStringItem(convertString(ralist[i].getTreatment_Description()));
			handler.addStringItem(convertString(ralist[i].getReplace_VS_Rehab()));
			
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();

	}
	/**
	 * Links a scenario to a driver. The scenario id goes out as text, and the driver id and driver
	 * index go out as integers.
	 */
	void setST_Asset_X_Driver(IloOplDataHandler handler, String tupleName, Asset_X_Driver[] glist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < glist.length; i++) {
			handler.startTuple();
			handler.addStringItem(String.valueOf(glist[i].getScenario_id()));
			handler.addIntItem((glist[i].getDriver_id()));
			handler.addIntItem((glist[i].getDriver_index()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();

	}

	/**
	 * Each row ties a scenario, driver and factor to a factor index. The default value is the only
	 * text column that can be null, and it is sent as "" when missing.
	 */
	void setST_Driver_X_Factor(IloOplDataHandler handler, String tupleName, Driver_X_Factor[] dflist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < dflist.length; i++) {
			handler.startTuple();
			handler.addStringItem(String.valueOf(dflist[i].getScenario_id()));
			handler.addIntItem((dflist[i].getDriver_id()));
			handler.addIntItem((dflist[i].getFactor_id()));
			handler.addIntItem((dflist[i].getFactor_index()));
			handler.addStringItem(convertString(dflist[i].getDefault_value()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();

	}

	/**
	 * Factor_Index is the widest tuple, with ten fields. The integer from and to range bounds are
	 * followed by a string value, an integer value and the resulting index value; the index type
	 * and string value are null-guarded.
	 */
	void setST_Factor_Index(IloOplDataHandler handler, String tupleName, Factor_Index[] flist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < flist.length; i++) {
			handler.startTuple();
			handler.addStringItem(String.valueOf(flist[i].getScenario_id()));
			handler.addIntItem((flist[i].getDriver_id()));
			handler.addIntItem((flist[i].getFactor_id()));
			handler.addIntItem((flist[i].getIndex_sequence_id()));
			handler.addStringItem(convertString(flist[i].getIndex_type()));
			handler.addIntItem((flist[i].getFrom_range()));
			handler.addIntItem((flist[i].getTo_range()));
			handler.addStringItem(convertString(flist[i].getString_value()));
			handler.addIntItem((flist[i].getInt_value()));
			handler.addIntItem((flist[i].getIndex_value()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();
	}

	/**
	 * Treatment applicability tuples keyed by scenario, treatment and driver, with integer from
	 * and to bounds as the last two fields.
	 */
	void setST_Asset_Performance_X_Treatment(IloOplDataHandler handler, String tupleName, Asset_Performance_X_Treatment[] fsalist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < fsalist.length; i++) {
			handler.startTuple();
			handler.addStringItem(String.valueOf(fsalist[i].getScenario_id()));
			handler.addIntItem((fsalist[i].getTreatment_id()));
			handler.addIntItem((fsalist[i].getDriver_id()));
			handler.addIntItem((fsalist[i].getFrom_range()));
			handler.addIntItem((fsalist[i].getTo_range()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();
	}

	/**
	 * Degradation rows pair a scenario, factor and age with a description and a cumulative
	 * degradation amount.
	 */
	void setST_Degradation(IloOplDataHandler handler, String tupleName, Degradation[] fsalist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < fsalist.length; i++) {
			handler.startTuple();			
			handler.addStringItem(String.valueOf(fsalist[i].getScenario_id()));
			handler.addIntItem((fsalist[i].getFactor_id()));
			handler.addIntItem((fsalist[i].getAge()));
			handler.addStringItem(convertString(fsalist[i].getDescription()));
			// addNumItem sends the cumulative degradation as a numeric model value, unlike the
			// integer ids and ages around it.
			handler.addNumItem((fsalist[i].getCumulative_degradation()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();
	}

	/**
	 * Emits one single-field tuple per scenario entry, but the value written is the asset class
	 * id, converted to text.
	 */
	void setST_Scenario(IloOplDataHandler handler, String tupleName, Scenario[] slist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < slist.length; i++) {
			handler.startTuple();
			handler.addStringItem(String.valueOf(slist[i].getAsset_class_id()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();
	}

	/**
	 * Each asset tuple holds two text fields: the asset id first, then its asset class id.
	 */
	void setST_Asset_Id(IloOplDataHandler handler, String tupleName, Asset_Id[] ailist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < ailist.length; i++) {
			handler.startTuple();
			handler.addStringItem(String.valueOf(ailist[i].getAsset_id()));
			handler.addStringItem(String.valueOf(ailist[i].getAsset_class_id()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();
	}

	
	/**
	 * Per-asset factor observations: asset id as text, factor id, the factor value as text with
	 * null mapped to "", and an integer time.
	 */
	void setST_Asset_Factor(IloOplDataHandler handler, String tupleName, Asset_Factor[] aflist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < aflist.length; i++) {
			handler.startTuple();
			handler.addStringItem(String.valueOf(aflist[i].getAsset_id()));
			handler.addIntItem((aflist[i].getFactor_id()));
			handler.addStringItem(convertString(aflist[i].getFactor_value()));
			handler.addIntItem((aflist[i].getTime()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();
	}
		
	/**
	 * Writes a set of single-integer tuples holding only factor ids, one per Factor_Id_Age entry.
	 */
	void setST_Factor_Id_Age(IloOplDataHandler handler, String tupleName, Factor_Id_Age[] filist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < filist.length; i++) {
			handler.startTuple();
			handler.addIntItem((filist[i].getFactor_id()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();
	}
		
	/**
	 * Same single-integer layout as the age set, filled from the Factor_Id_Length entries instead.
	 */
	void setST_Factor_Id_Length(IloOplDataHandler handler, String tupleName, Factor_Id_Length[] fllist) {
		handler.startElement(tupleName);
		handler.startSet();

		for (int i = 0; i < fllist.length; i++) {
			handler.startTuple();
			handler.addIntItem((fllist[i].getFactor_id()));
			handler.endTuple();
		}
		handler.endSet();
		handler.endElement();
	}

}
