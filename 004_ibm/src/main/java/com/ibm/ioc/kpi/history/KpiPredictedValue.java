/*
 * Marks a KPI value as a prediction. It adds no state and passes all seven constructor arguments
 * unchanged to AbstractKpiValue. KpiHistory creates these from its prediction array.
 */
package com.ibm.ioc.kpi.history;

/**
 * Represents a predicted KPI value
 */
public class KpiPredictedValue extends AbstractKpiValue {

	private static final long serialVersionUID = -3963396014368659433L;
	
	public KpiPredictedValue(String kpiValueLocalized,
			Double target,
			String kpiPeriodTimestamp,
			Double kpiValue,
			String kpiTimestampInTimezone,
			String targetLocalized,
			String kpiPeriodTimestampLocalized) {
		super(kpiValueLocalized,
				target,
				kpiPeriodTimestamp,
				kpiValue,
				kpiTimestampInTimezone,
				targetLocalized,
				kpiPeriodTimestampLocalized);
	}
	
	

}
