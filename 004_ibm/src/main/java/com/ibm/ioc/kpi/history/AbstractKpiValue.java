/*
 * Carries one KPI reading as a serializable value: a numeric value and a target held as Double
 * beside their localized String forms, plus a period timestamp held as Strings in three forms. A
 * subclass supplies the concrete type and passes all seven values through the single constructor.
 * After that, any field can be replaced through its setter. No method checks, converts or links
 * the fields, so setting kpiValue leaves kpiValueLocalized as it was.
 */
package com.ibm.ioc.kpi.history;

import java.io.Serializable;

public abstract class AbstractKpiValue implements Serializable {

	/**
	 * Fixed so that a stream written earlier still reads back while the instance fields keep their
	 * names and types; changing a field's type without changing this id makes deserialization
	 * fail.
	 */
	private static final long serialVersionUID = -685198621116236378L;
	/**
	 * Static fields are not written by Java serialization, so these key strings never travel with
	 * an instance, and nothing in this class reads them.
	 */
	public static String KPI_VALUE_LOCALIZED_KEY = "KPI Value Localized";
	public static String KPI_TARGET_KEY = "Target";
	public static String KPI_PERIOD_TIMESTAMP_KEY = "KPI Period Timestamp";
	public static String KPI_VALUE_KEY = "KPI Value";
	public static String KPI_PERIOD_TIMESTAMP_IN_TIMEZONE_KEY = "KPI Period Timestamp In Timezone";	
	public static String KPI_TARGET_LOCALIZED_KEY = "Target Localized";
	public static String KPI_PERIOD_TIMESTAMP_LOCALIZED = "KPI Period Timestamp Localized";
	
	/**
	 * All seven fields are String or Double, both Serializable, so the default serialization needs
	 * no custom hooks; every field may be null.
	 */
	protected String kpiValueLocalized;
	protected Double target;
	protected String kpiPeriodTimestamp;
	protected Double kpiValue;
	protected String kpiTimestampInTimezone;
	protected String targetLocalized;
	protected String kpiPeriodTimestampLocalized;
	
	/**
	 * Arguments are stored in the order given with no checks. Four of the parameters are Strings
	 * and two are Doubles, so swapping two neighbours of the same type compiles and silently
	 * stores each value under the wrong field.
	 */
	public AbstractKpiValue(String kpiValueLocalized, Double target, String kpiPeriodTimestamp,
			Double kpiValue, String kpiTimestampInTimezone, String targetLocalized, String kpiPeriodTimestampLocalized) {
		this.kpiValueLocalized = kpiValueLocalized;
		this.target = target;
		this.kpiPeriodTimestamp = kpiPeriodTimestamp;
		this.kpiValue = kpiValue;
		this.kpiTimestampInTimezone = kpiTimestampInTimezone;
		this.targetLocalized = targetLocalized;
		this.kpiPeriodTimestampLocalized = kpiPeriodTimestampLocalized;
	}


	public String getKpiValueLocalized() {
		return kpiValueLocalized;
	}

	public void setKpiValueLocalized(String kpiValueLocalized) {
		this.kpiValueLocalized = kpiValueLocalized;
	}

	public Double getTarget() {
		return target;
	}

	public void setTarget(Double target) {
		this.target = target;
	}

	public String getKpiPeriodTimestamp() {
		return kpiPeriodTimestamp;
	}

	public void setKpiPeriodTimestamp(String kpiPeriodTimestamp) {
		this.kpiPeriodTimestamp = kpiPeriodTimestamp;
	}

	public Double getKpiValue() {
		return kpiValue;
	}

	public void setKpiValue(Double kpiValue) {
		this.kpiValue = kpiValue;
	}

	public String getKpiTimestampInTimezone() {
		return kpiTimestampInTimezone;
	}

	public void setKpiTimestampInTimezone(String kpiTimestampInTimezone) {
		this.kpiTimestampInTimezone = kpiTimestampInTimezone;
	}

	public String getTargetLocalized() {
		return targetLocalized;
	}

	public void setTargetLocalized(String targetLocalized) {
		this.targetLocalized = targetLocalized;
	}

	public String getKpiPeriodTimestampLocalized() {
		return kpiPeriodTimestampLocalized;
	}

	public void setKpiPeriodTimestampLocalized(String kpiPeriodTimestampLocalized) {
		this.kpiPeriodTimestampLocalized = kpiPeriodTimestampLocalized;
	}			
}
