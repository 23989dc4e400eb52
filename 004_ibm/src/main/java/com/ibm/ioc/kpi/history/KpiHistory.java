/*
 * Holds one KPI's history as read from a JSON response: descriptive fields about the KPI and its
 * model, the start and end of the covered range in raw, localized and in-time-zone forms, a
 * target, two flags, a version, and ordered lists of historical and predicted values. An object
 * comes from one of three constructors: empty, every scalar field given directly, or parsed from a
 * JSON string. Only the parsing path fills the two lists. KpiHistoryUtils.getKpiHistory builds one
 * from a GET response, and getkpiPercentageChange reads the last two historical entries, so list
 * order matters.
 */
package com.ibm.ioc.kpi.history;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class for the history of a KPI
 */
public class KpiHistory {

	private String modelDisplayName;

	
	private String kpiDescription;
	
	private String rangeEndTimeStampInTimeZone;
	
	private String kpiDisplayName;

	private String rangeEndTimeStampLocalized;

	private String rangeStartTimeStampInTimeZone;

	private boolean displayFGSIndication;

	private String targetLocalized;

	private String rangeEndTimeStamp;

	private String rangeStartTimeStampLocalized;

	private String modelId;

	/**
	 * Boxed so an absent target stays null. getTarget hands it out typed as Object, so callers
	 * must cast it to Double to use the number.
	 */
	private Double target;

	private boolean fGSSecurityFilterApplied;

	public String getModelDisplayName() {
		return modelDisplayName;
	}


	public void setModelDisplayName(String modelDisplayName) {
		this.modelDisplayName = modelDisplayName;
	}


	public String getKpiDescription() {
		return kpiDescription;
	}


	public void setKpiDescription(String kpiDescription) {
		this.kpiDescription = kpiDescription;
	}


	public String getRangeEndTimeStampInTimeZone() {
		return rangeEndTimeStampInTimeZone;
	}


	public void setRangeEndTimeStampInTimeZone(String rangeEndTimeStampInTimeZone) {
		this.rangeEndTimeStampInTimeZone = rangeEndTimeStampInTimeZone;
	}


	public String getKpiDisplayName() {
		return kpiDisplayName;
	}


	public void setKpiDisplayName(String kpiDisplayName) {
		this.kpiDisplayName = kpiDisplayName;
	}


	public String getRangeEndTimeStampLocalized() {
		return rangeEndTimeStampLocalized;
	}


	public void setRangeEndTimeStampLocalized(String rangeEndTimeStampLocalized) {
		this.rangeEndTimeStampLocalized = rangeEndTimeStampLocalized;
	}


	public String getRangeStartTimeStampInTimeZone() {
		return rangeStartTimeStampInTimeZone;
	}


	public void setRangeStartTimeStampInTimeZone(String rangeStartTimeStampInTimeZone) {
		this.rangeStartTimeStampInTimeZone = rangeStartTimeStampInTimeZone;
	}


	public boolean isDisplayFGSIndication() {
		return displayFGSIndication;
	}


	public void setDisplayFGSIndication(boolean displayFGSIndication) {
		this.displayFGSIndication = displayFGSIndication;
	}


	public String getTargetLocalized() {
		return targetLocalized;
	}


	public void setTargetLocalized(String targetLocalized) {
		this.targetLocalized = targetLocalized;
	}


	public String getRangeEndTimeStamp() {
		return rangeEndTimeStamp;
	}


	public void setRangeEndTimeStamp(String rangeEndTimeStamp) {
		this.rangeEndTimeStamp = rangeEndTimeStamp;
	}


	public String getRangeStartTimeStampLocalized() {
		return rangeStartTimeStampLocalized;
	}


	public void setRangeStartTimeStampLocalized(String rangeStartTimeStampLocalized) {
		this.rangeStartTimeStampLocalized = rangeStartTimeStampLocalized;
	}


	public String getModelId() {
		return modelId;
	}


	public void setModelId(String modelId) {
		this.modelId = modelId;
	}


	public Object getTarget() {
		return target;
	}


	public void setTarget(Double target) {
		this.target = target;
	}


	public boolean isfGSSecurityFilterApplied() {
		return fGSSecurityFilterApplied;
	}


	public void setfGSSecurityFilterApplied(boolean fGSSecurityFilterApplied) {
		this.fGSSecurityFilterApplied = fGSSecurityFilterApplied;
	}


	public String getKpiDataType() {
		return kpiDataType;
	}


	public void setKpiDataType(String kpiDataType) {
		this.kpiDataType = kpiDataType;
	}


	public String getRangeStartTimeStamp() {
		return rangeStartTimeStamp;
	}


	public void setRangeStartTimeStamp(String rangeStartTimeStamp) {
		this.rangeStartTimeStamp = rangeStartTimeStamp;
	}


	public String getKpiId() {
		return kpiId;
	}


	public void setKpiId(String kpiId) {
		this.kpiId = kpiId;
	}


	public long getVersion() {
		return version;
	}


	public void setVersion(long version) {
		this.version = version;
	}



	private String kpiDataType;

	private String rangeStartTimeStamp;

	private String kpiId;

	/**
	 * Defaults to 0 when the no-argument constructor is used.
	 */
	private long version;
	
	/**
	 * Starts empty so an object built by either non-parsing constructor still has a usable list.
	 * Only the JSON constructor adds to it, in array order.
	 */
	private List<KpiHistoricalValue> kpiHistoricalValues = new ArrayList<KpiHistoricalValue>();

	private List<KpiPredictedValue> kpiPredictedValues = new ArrayList<KpiPredictedValue>();

	/**
	 * Leaves strings and target null, both flags false, version 0 and both lists empty. Fill the
	 * fields through the setters.
	 */
	public KpiHistory () {
		
	}
	
	/**
	 * Copies each scalar argument into its field. The value lists stay empty here, so they must be
	 * supplied through the list setters if needed.
	 */
	public KpiHistory(String modelDisplayName, String kpiDescription,
			String rangeEndTimeStampInTimeZone, String kpiDisplayName,
			String rangeEndTimeStampLocalized,
			String rangeStartTimeStampInTimeZone, boolean displayFGSIndication,
			String targetLocalized, String rangeEndTimeStamp,
			String rangeStartTimeStampLocalized, String modelId,
			Double target, boolean fGSSecurityFilterApplied, String kpiDataType,
			String rangeStartTimeStamp, String kpiId, long version) {
		super();
		this.modelDisplayName = modelDisplayName;
		this.kpiDescription = kpiDescription;
		this.rangeEndTimeStampInTimeZone = rangeEndTimeStampInTimeZone;
		this.kpiDisplayName = kpiDisplayName;
		this.rangeEndTimeStampLocalized = rangeEndTimeStampLocalized;
		this.rangeStartTimeStampInTimeZone = rangeStartTimeStampInTimeZone;
		this.displayFGSIndication = displayFGSIndication;
		this.targetLocalized = targetLocalized;
		this.rangeEndTimeStamp = rangeEndTimeStamp;
		this.rangeStartTimeStampLocalized = rangeStartTimeStampLocalized;
		this.modelId = modelId;
		this.target = target;
		this.fGSSecurityFilterApplied = fGSSecurityFilterApplied;
		this.kpiDataType = kpiDataType;
		this.rangeStartTimeStamp = rangeStartTimeStamp;
		this.kpiId = kpiId;
		this.version = version;
	}

	/**
	 * Parses the text and reads each field by its display-style key. A key mapped to a String
	 * field may be absent and leaves that field null, but the boolean and long fields are unboxed
	 * and need their keys present.
	 */
	public KpiHistory(String kpiHistory) throws IOException{
		JSONObject jo = JSONObject.parse(kpiHistory);
		this.modelDisplayName = (String) jo.get("Model Display Name");
		this.kpiDescription = (String) jo.get("KPI Description");
		this.rangeEndTimeStampInTimeZone = (String) jo.get("Range End Timestamp In Timezone");
		this.kpiDisplayName = (String) jo.get("KPI Display Name");
		this.rangeEndTimeStampLocalized = (String) jo.get("Range End Timestamp Localized");
		this.rangeStartTimeStampInTimeZone = (String) jo.get("Range Start Timestamp In Timezone");
		// Cast and then auto-unboxed, so the key must hold a JSON boolean. A missing key throws
		// NullPointerException, and FGSSecurityFilterApplied below behaves the same way.
		this.displayFGSIndication = (Boolean) jo.get("DisplayFGSIndication");
		this.targetLocalized = (String) jo.get("Target Localized");
		this.rangeEndTimeStamp = (String) jo.get("Range End Timestamp");
		this.rangeStartTimeStampLocalized = (String) jo.get("Range Start Timestamp Localized");
		// Any JSON number is read as a Double. A missing key leaves the target null.
		this.target = toDouble(jo.get("Target"));
		this.modelId = (String) jo.get("Model ID");
		this.fGSSecurityFilterApplied = (Boolean) jo.get("FGSSecurityFilterApplied");
		this.kpiDataType = (String) jo.get("KPI Data Type");
		this.rangeStartTimeStamp =  (String) jo.get("Range Start Timestamp");
		this.kpiId = (String) jo.get("KPI ID");
		// Cast to Long, so the version must arrive as an integral JSON number. A missing key fails
		// on unboxing.
		this.version =  (Long) jo.get("Version");
		
		
		// Both arrays are fetched before either loop, and each loop calls size() on its array, so
		// a response lacking either key throws NullPointerException. An empty array simply leaves
		// that list empty.
		JSONArray predictionArray = (JSONArray) jo.get("KPI Prediction Array");
		JSONArray valueArray = (JSONArray) jo.get("KPI Value Array");
		for (int i = 0; i < predictionArray.size(); i++) {
			JSONObject prediction = (JSONObject) predictionArray.get(i);
			String kpiValueLocalized = (String) prediction.get(KpiPredictedValue.KPI_VALUE_LOCALIZED_KEY);
			Double target = toDouble(prediction.get(KpiPredictedValue.KPI_TARGET_KEY));
			String kpiPeriodTimestamp = (String) prediction.get(KpiPredictedValue.KPI_PERIOD_TIMESTAMP_KEY);
			Double kpiValue = toDouble(prediction.get(KpiPredictedValue.KPI_VALUE_KEY));
			String kpiTimestampInTimezone = (String) prediction.get(KpiPredictedValue.KPI_PERIOD_TIMESTAMP_IN_TIMEZONE_KEY);
			String targetLocalized = (String) prediction.get(KpiPredictedValue.KPI_TARGET_LOCALIZED_KEY);
			String kpiPeriodTimestampLocalized = (String) prediction.get(KpiPredictedValue.KPI_PERIOD_TIMESTAMP_LOCALIZED);
			KpiPredictedValue predictedValue = new KpiPredictedValue(kpiValueLocalized,
					target,
					kpiPeriodTimestamp,
					kpiValue,
					kpiTimestampInTimezone,
					targetLocalized,
					kpiPeriodTimestampLocalized);
			kpiPredictedValues.add(predictedValue);

		}
		// Does the same extraction with KpiHistoricalValue's key constants. The list keeps JSON
		// order, which getkpiPercentageChange relies on when it treats the last entry as latest
		// and the one before it as previous.
		for (int i = 0; i < valueArray.size(); i++) {
			JSONObject historical = (JSONObject) valueArray.get(i);
			String kpiValueLocalized = (String) historical.get(KpiHistoricalValue.KPI_VALUE_LOCALIZED_KEY);
			Double target = toDouble(historical.get(KpiHistoricalValue.KPI_TARGET_KEY));
			String kpiPeriodTimestamp = (String) historical.get(KpiHistoricalValue.KPI_PERIOD_TIMESTAMP_KEY);
			Double kpiValue = toDouble(historical.get(KpiHistoricalValue.KPI_VALUE_KEY));
			String kpiTimestampInTimezone = (String) historical.get(KpiHistoricalValue.KPI_PERIOD_TIMESTAMP_IN_TIMEZONE_KEY);
			String targetLocalized = (String) historical.get(KpiHistoricalValue.KPI_TARGET_LOCALIZED_KEY);
			String kpiPeriodTimestampLocalized = (String) historical.get(KpiHistoricalValue.KPI_PERIOD_TIMESTAMP_LOCALIZED);
			KpiHistoricalValue historicalValue = new KpiHistoricalValue(kpiValueLocalized,
					target,
					kpiPeriodTimestamp,
					kpiValue,
					kpiTimestampInTimezone,
					targetLocalized,
					kpiPeriodTimestampLocalized);
			kpiHistoricalValues.add(historicalValue);
		}
		jo.get("KPI Range Array");

	}

	/**
	 * The historical KPI values
	 */
	public List<KpiHistoricalValue> getKpiHistoricalValues() {
		// Returns the stored list itself, so a caller's additions or removals change this object.
		return kpiHistoricalValues;
	}

	/**
	 * The historical KPI values
	 */
	public void setKpiHistoricalValues(List<KpiHistoricalValue> kpiHistoricalValues) {
		// Stores the given list reference in place of whatever the JSON constructor parsed.
		this.kpiHistoricalValues = kpiHistoricalValues;
	}

	/**
	 * The predicted KPI values
	 */
	public List<KpiPredictedValue> getKpiPredictedValues() {
		return kpiPredictedValues;
	}

	/**
	 * The predicted KPI values
	 */
	public void setKpiPredictedValues(List<KpiPredictedValue> kpiPredictedValues) {
		// Stores the given list reference in place of whatever the JSON constructor parsed.
		this.kpiPredictedValues = kpiPredictedValues;
	}

	/**
	 * Accepts any JSON number type and widens it through Number.doubleValue, so an integral 12
	 * becomes 12.0. Null passes through as null, and a non-numeric value such as a string throws
	 * ClassCastException.
	 */
	private static Double toDouble(Object value) {
		return value == null ? null : Double.valueOf(((Number) value).doubleValue());
	}
	
	
}
