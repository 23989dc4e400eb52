/*
 * A concrete KPI value that adds no state or behaviour of its own and passes all seven constructor
 * arguments unchanged to AbstractKpiValue.
 */
package com.ibm.ioc.kpi.history;

public class KpiHistoricalValue extends AbstractKpiValue {

	private static final long serialVersionUID = 6879753174481742438L;

	public KpiHistoricalValue(String kpiValueLocalized, Double target,
			String kpiPeriodTimestamp, Double kpiValue,
			String kpiTimestampInTimezone, String targetLocalized, String kpiPeriodTimestampLocalized) {
		super(kpiValueLocalized, target, kpiPeriodTimestamp, kpiValue,
				kpiTimestampInTimezone, targetLocalized, kpiPeriodTimestampLocalized);
	}
}
