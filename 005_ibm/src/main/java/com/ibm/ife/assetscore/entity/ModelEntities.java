/*
 * Gathers the model's data sets into one serializable holder that callers fill through setters and
 * read back through getters. Most fields are arrays of entity objects. Six of them, though named
 * with a List suffix, hold a single object each: the asset class, driver and factor scores, the
 * asset prescription, the asset score and the asset mappings. Each accessor just passes the
 * reference through, so a caller that changes an element of a returned array changes what this
 * holder sees. Every field stays null until set.
 */
package com.ibm.ife.assetscore.entity;

import java.io.Serializable;

public class ModelEntities  implements Serializable
{
	/**
	 * As a static field, this string is not part of an instance's serialized state.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	/**
	 * Serializing an instance also serializes every non-null object it references, so each element
	 * type here must itself be Serializable or writing the object fails with
	 * NotSerializableException.
	 */
	private Asset_Class_Filter[] Asset_Class_FilterList;
	/**
	 * Despite its name, this field is a single Asset_Class_Score, not an array, so code that tries
	 * to iterate it will not compile against this type.
	 */
	private Asset_Class_Score Asset_Class_ScoreList;
	private Asset_Class[] Asset_ClassList;
	private Asset_Driver_Score Asset_Driver_ScoreList;
	private Asset_Factor_Score Asset_Factor_ScoreList;
	private Asset_Factor[] Asset_FactorList;
	/**
	 * An empty array and a null field are distinct states here: the setter accepts either, so
	 * callers must check for null before reading length.
	 */
	private Asset_Id[] Asset_IdList;
	private Asset_Performance_X_Treatment[] Asset_Performance_X_TreatmentList;
	private Asset_Prescription Asset_PrescriptionList;
	private Asset_Score Asset_ScoreList;
	private Asset_X_Driver[] Asset_X_DriverList;
	private Asset_X_Treatment[] Asset_X_TreatmentList;
	/**
	 * Like the score fields, AssetMappingsList holds one AssetMappings object rather than an
	 * array.
	 */
	private AssetMappings  AssetMappingsList;
	private Degradation[] DegradationList;
	private Driver_X_Factor[] Driver_X_FactorList;
	private Driver[] DriverList;
	/**
	 * Each element of this array carries four int settings, and nothing here limits the array to
	 * one entry.
	 */
	private Execution_Parameters[] Execution_ParametersList;
	private Factor[] FactorList;
	/**
	 * Factor_IndexList and Treatment_FilterList hold the range-bearing index and filter rows;
	 * their from and to bounds are stored unchecked inside each element.
	 */
	private Factor_Index[] Factor_IndexList;
	private Scenario[] ScenarioList;
	private Treatment_Filter[] Treatment_FilterList;
	/**
	 * Factor_Id_AgeList and Factor_Id_LengthList are arrays of objects that each carry only one
	 * int factor id.
	 */
	private Factor_Id_Age[] Factor_Id_AgeList;
	private Factor_Id_Length[] Factor_Id_LengthList;
	private Treatment[] TreatmentList;
	/**
	 * ValidationList and Error_InfoList carry validation rows and error records; both element
	 * types share the code, description, impact, criticality and source table fields.
	 */
	private Validation[] ValidationList;
	private Execution_Scenario [] Execution_ScenarioList;
	private Error_Info[] Error_InfoList;
	
	public Asset_Class_Filter[] getAsset_Class_FilterList() {
		return Asset_Class_FilterList;
	}
	/**
	 * The setter keeps the caller's array itself rather than a copy, so later writes to that array
	 * by the caller show through the getter.
	 */
	public void setAsset_Class_FilterList(
			Asset_Class_Filter[] asset_Class_FilterList) {
		this.Asset_Class_FilterList = asset_Class_FilterList;
	}
	public Asset_Class_Score getAsset_Class_ScoreList() {
		return Asset_Class_ScoreList;
	}
	public void setAsset_Class_ScoreList(Asset_Class_Score asset_Class_ScoreList) {
		this.Asset_Class_ScoreList = asset_Class_ScoreList;
	}
	public Asset_Class[] getAsset_ClassList() {
		return Asset_ClassList;
	}
	public void setAsset_ClassList(Asset_Class[] asset_ClassList) {
		this.Asset_ClassList = asset_ClassList;
	}
	public Asset_Driver_Score getAsset_Driver_ScoreList() {
		return Asset_Driver_ScoreList;
	}
	public void setAsset_Driver_ScoreList(
			Asset_Driver_Score asset_Driver_ScoreList) {
		this.Asset_Driver_ScoreList = asset_Driver_ScoreList;
	}
	public Asset_Factor_Score getAsset_Factor_ScoreList() {
		return Asset_Factor_ScoreList;
	}
	public void setAsset_Factor_ScoreList(
			Asset_Factor_Score asset_Factor_ScoreList) {
		this.Asset_Factor_ScoreList = asset_Factor_ScoreList;
	}
	public Asset_Factor[] getAsset_FactorList() {
		return Asset_FactorList;
	}
	public void setAsset_FactorList(Asset_Factor[] asset_FactorList) {
		this.Asset_FactorList = asset_FactorList;
	}
	public Asset_Id[] getAsset_IdList() {
		return Asset_IdList;
	}
	public void setAsset_IdList(Asset_Id[] asset_IdList) {
		this.Asset_IdList = asset_IdList;
	}
	public Asset_Performance_X_Treatment[] getAsset_Performance_X_TreatmentList() {
		return Asset_Performance_X_TreatmentList;
	}
	public void setAsset_Performance_X_TreatmentList(
			Asset_Performance_X_Treatment[] asset_Performance_X_TreatmentList) {
		this.Asset_Performance_X_TreatmentList = asset_Performance_X_TreatmentList;
	}
	public Asset_Prescription getAsset_PrescriptionList() {
		return Asset_PrescriptionList;
	}
	public void setAsset_PrescriptionList(
			Asset_Prescription asset_PrescriptionList) {
		this.Asset_PrescriptionList = asset_PrescriptionList;
	}
	public Asset_Score getAsset_ScoreList() {
		return Asset_ScoreList;
	}
	public void setAsset_ScoreList(Asset_Score asset_ScoreList) {
		this.Asset_ScoreList = asset_ScoreList;
	}
	public Asset_X_Driver[] getAsset_X_DriverList() {
		return Asset_X_DriverList;
	}
	public void setAsset_X_DriverList(Asset_X_Driver[] asset_X_DriverList) {
		this.Asset_X_DriverList = asset_X_DriverList;
	}
	public Asset_X_Treatment[] getAsset_X_TreatmentList() {
		return Asset_X_TreatmentList;
	}
	public void setAsset_X_TreatmentList(
			Asset_X_Treatment[] asset_X_TreatmentList) {
		this.Asset_X_TreatmentList = asset_X_TreatmentList;
	}
	public AssetMappings getAssetMappingsList() {
		return AssetMappingsList;
	}
	public void setAssetMappingsList(AssetMappings assetMappingsList) {
		this.AssetMappingsList = assetMappingsList;
	}
	public Degradation[] getDegradationList() {
		return DegradationList;
	}
	public void setDegradationList(Degradation[] degradationList) {
		this.DegradationList = degradationList;
	}
	public Driver_X_Factor[] getDriver_X_FactorList() {
		return Driver_X_FactorList;
	}
	public void setDriver_X_FactorList(Driver_X_Factor[] driver_X_FactorList) {
		this.Driver_X_FactorList = driver_X_FactorList;
	}
	public Driver[] getDriverList() {
		return DriverList;
	}
	public void setDriverList(Driver[] driverList) {
		this.DriverList = driverList;
	}
	public Execution_Parameters[] getExecution_ParametersList() {
		return Execution_ParametersList;
	}
	public void setExecution_ParametersList(
			Execution_Parameters[] execution_ParametersList) {
		this.Execution_ParametersList = execution_ParametersList;
	}
	public Factor[] getFactorList() {
		return FactorList;
	}
	public void setFactorList(Factor[] factorList) {
		this.FactorList = factorList;
	}
	public Factor_Index[] getFactor_IndexList() {
		return Factor_IndexList;
	}
	public void setFactor_IndexList(Factor_Index[] factor_IndexList) {
		this.Factor_IndexList = factor_IndexList;
	}
	public Scenario[] getScenarioList() {
		return ScenarioList;
	}
	public void setScenarioList(Scenario[] scenarioList) {
		this.ScenarioList = scenarioList;
	}
	public Treatment_Filter[] getTreatment_FilterList() {
		return Treatment_FilterList;
	}
	public void setTreatment_FilterList(Treatment_Filter[] treatment_FilterList) {
		this.Treatment_FilterList = treatment_FilterList;
	}
	public Factor_Id_Age[] getFactor_Id_AgeList() {
		return Factor_Id_AgeList;
	}
	public void setFactor_Id_AgeList(Factor_Id_Age[] factor_Id_AgeList) {
		this.Factor_Id_AgeList = factor_Id_AgeList;
	}
	public Factor_Id_Length[] getFactor_Id_LengthList() {
		return Factor_Id_LengthList;
	}
	public void setFactor_Id_LengthList(Factor_Id_Length[] factor_Id_LengthList) {
		this.Factor_Id_LengthList = factor_Id_LengthList;
	}
	public Validation[] getValidationList() {
		return ValidationList;
	}
	public void setValidationList(Validation[] validationList) {
		// These later setters assign without a this prefix, which works only because the parameter
		// name differs from the field in case.
		ValidationList = validationList;
	}
	public Error_Info[] getError_InfoList() {
		return Error_InfoList;
	}
	public void setError_InfoList(Error_Info[] error_InfoList) {
		Error_InfoList = error_InfoList;
	}
	public Execution_Scenario[] getExecution_ScenarioList() {
		return Execution_ScenarioList;
	}
	public void setExecution_ScenarioList(
			Execution_Scenario[] execution_ScenarioList) {
		Execution_ScenarioList = execution_ScenarioList;
	}
	public Treatment[] getTreatmentList() {
		return TreatmentList;
	}
	public void setTreatmentList(Treatment[] treatmentList) {
		TreatmentList = treatmentList;
	}
	
	
	

}
