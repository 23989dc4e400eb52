/*
 * Builds parenthesised SQL predicate fragments that limit a KPI history query to a time window on
 * the KPI's time-period column. The public createTimeFilter chooses one of four private builders
 * from the KPI's time period method and repeating period basis. Each builder looks up the column
 * name through the KpiHistoryJdbcUtils singleton, using the KPI's time-period metric ID and
 * version. It then joins SQL date functions on CURRENT DATE or CURRENT TIMESTAMP with that column,
 * writing the column name and values straight into the text.
 */
package com.ibm.ioc.kpi.history;

import java.sql.SQLException;
import java.sql.Timestamp;

public class KpiTimeFilter {
	/**
	 * Creates the time filter string for the last completed period
	 * @param kpi
	 * @return A filter string for the time sub-string
	 * @throws SQLException 
	 */
	
	private String createLastCompletedPeriodFilter(Kpi kpi) throws SQLException{
		String timePeriodMetric =  kpi.getTIME_PERIOD_METRIC_ID();
		String timePeriodColumn =  KpiHistoryJdbcUtils.getInstance().getMetricDbName(timePeriodMetric,  kpi.getVERSION() );
		Integer repeatingPeriodBasis = kpi.getREPEATING_PERIOD_DURATION();
		String dateFilter ="";
		// A null duration throws NullPointerException when it is unboxed for this comparison;
		// values other than 0, 2 and 3 leave the filter empty.
		if(repeatingPeriodBasis == 0){//Year
			dateFilter =  (new StringBuilder( " YEAR(" ).append(timePeriodColumn).append(") = YEAR(CURRENT DATE - 1 year )")).toString();
		}
		else if(repeatingPeriodBasis == 1){
			// no filter for this basis
		}
		else if(repeatingPeriodBasis == 2){
			// Month and year both come from the same shifted date, so in January this matches
			// December of the previous year; for column TS the result is ( MONTH(TS ) =
			// MONTH(CURRENT DATE - 1 MONTH) and YEAR(TS) = YEAR(CURRENT DATE - 1 month )).
			dateFilter = (new StringBuilder( " MONTH(" ).append(timePeriodColumn).append(" ) = MONTH(CURRENT DATE - 1 MONTH) and YEAR(").append(timePeriodColumn ).append(") = YEAR(CURRENT DATE - 1 month )")).toString() ;
		}
		else if(repeatingPeriodBasis == 3){
			dateFilter = (new StringBuilder(" DAY(" ).append( timePeriodColumn ).append(" ) = DAY(CURRENT DATE - 1 DAY) and MONTH(" ).append( timePeriodColumn )
							.append(" ) = MONTH(CURRENT DATE - 1 DAY) and" ).append( " YEAR(" ).append( timePeriodColumn ).append(") = YEAR(CURRENT DATE - 1 DAY )")).toString() ;
		}
		// The parentheses keep the fragment intact when it is joined to other conditions with AND
		// or OR; an empty filter stays empty rather than becoming ().
		if(dateFilter.length() > 0){
			dateFilter = new StringBuilder( "(" ).append( dateFilter ).append( ")" ).toString();
		}
		return dateFilter;
	}
	
	/**
	 * Mirrors the last-completed-period builder but compares the column's parts with today's date,
	 * so duration 2 matches the current calendar month of the current year.
	 */
	private String createCurrentPeriodFilter(Kpi kpi) throws SQLException{
		String timePeriodMetric =  kpi.getTIME_PERIOD_METRIC_ID();
		String timePeriodColumn =  KpiHistoryJdbcUtils.getInstance().getMetricDbName(timePeriodMetric,  kpi.getVERSION() );
		Integer repeatingPeriodBasis = kpi.getREPEATING_PERIOD_DURATION();
		String dateFilter ="";
		if(repeatingPeriodBasis == 0){//Year
			dateFilter =  ( new StringBuilder( " YEAR(").append( timePeriodColumn ).append(") = YEAR(CURRENT DATE )")).toString();
		}
		else if(repeatingPeriodBasis == 1){
			// no filter for this basis
		}
		else if(repeatingPeriodBasis == 2){
			dateFilter = new StringBuilder(" MONTH(" ).append( timePeriodColumn ).append(" ) = MONTH(CURRENT DATE ) and YEAR(" ).append( timePeriodColumn )
								.append(") = YEAR(CURRENT DATE  )").toString() ;
		}
		else if(repeatingPeriodBasis == 3){
			// All three parts must match, which pins rows to today's calendar date.
			dateFilter = ( new StringBuilder(" DAY(" ).append( timePeriodColumn ).append(" ) = DAY(CURRENT DATE ) and MONTH(").append( timePeriodColumn )
								.append(" ) = MONTH(CURRENT DATE) and" ).append( " YEAR(" ).append( timePeriodColumn ).append(") = YEAR(CURRENT DATE)")).toString() ;
		}
		if( dateFilter.length() > 0 ){
			dateFilter =  ( new StringBuilder( "(" ).append( dateFilter ).append( ")" )).toString();
		}
		return dateFilter;
	}
	
	private String createSlidingIntervalFilter(Kpi kpi) throws SQLException{
		String timePeriodMetric =  kpi.getTIME_PERIOD_METRIC_ID();
		String timePeriodColumn =  KpiHistoryJdbcUtils.getInstance().getMetricDbName(timePeriodMetric,  kpi.getVERSION() );
		Integer rollingPeriodDuration = kpi.getROLLING_PERIOD_DURATION();
		Integer rollingPeriodQuantity = kpi.getROLLING_PERIOD_QUANTITY();
		String previousTimeFrame = "";
		// Hour and minute subtract from CURRENT TIMESTAMP, so the lower bound keeps the time of
		// day; year, month and day subtract from CURRENT DATE, which starts at midnight.
		if(rollingPeriodDuration == 1){//year
			previousTimeFrame = (new StringBuilder( "(CURRENT DATE - ").append(rollingPeriodQuantity).append( " YEAR)" )).toString();
		}
		else if(rollingPeriodDuration == 2){//month
			previousTimeFrame =	(new StringBuilder( "(CURRENT DATE - ").append(rollingPeriodQuantity).append( " MONTH)" )).toString();
		}
		else if(rollingPeriodDuration == 4){//day
			previousTimeFrame =	(new StringBuilder( "(CURRENT DATE - ").append(rollingPeriodQuantity).append( " DAY)" )).toString();
		}
		else if(rollingPeriodDuration == 5){//hour
			previousTimeFrame =	(new StringBuilder( "(CURRENT TIMESTAMP - ").append(rollingPeriodQuantity).append( " HOUR)" )).toString();
		}
		else if(rollingPeriodDuration == 6){//minute
			previousTimeFrame =	(new StringBuilder( "(CURRENT TIMESTAMP - ").append(rollingPeriodQuantity).append( " MINUTE)" )).toString();
		}
		// The upper bound compares only the date part, so rows later today still qualify; for
		// quantity 3 and duration 2 with column TS this gives DATE(TS)<= CURRENT DATE and
		// TS>=(CURRENT DATE - 3 MONTH).
		String dateFilter =(new StringBuilder( "DATE(" ).append(timePeriodColumn ).append( ")<= CURRENT DATE and " ).append(timePeriodColumn ) .append(">=" ).append(   previousTimeFrame ) ) .toString();
		if(dateFilter.length() > 0){
			dateFilter = (new StringBuilder( "(" ).append( dateFilter ).append( ")" )).toString();
		}
		return dateFilter;
	}
	
	private String createFixedIntervalFilter(Kpi kpi) throws SQLException{
		String timePeriodMetric =  kpi.getTIME_PERIOD_METRIC_ID();
		Timestamp start = kpi.getFIXED_PERIOD_START();
		Timestamp end = kpi.getFIXED_PERIOD_END();
		kpi.getFIXED_PERIOD_TIMEZONE();
		String timePeriodColumn =  KpiHistoryJdbcUtils.getInstance().getMetricDbName(timePeriodMetric,  kpi.getVERSION() );
		// Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form, which goes inside
		// TIMESTAMP('...'); both bounds are inclusive, and a null start or end throws
		// NullPointerException.
		String query = (new StringBuilder( "(" ).append(timePeriodColumn ).append(" >=TIMESTAMP('" ).append(start.toString() )
							.append("') and " ).append( timePeriodColumn ).append("<=TIMESTAMP('" ).append(end.toString() ).append( "'))" )) .toString();
		return query;
	}
	/**
	 * Returns the time filter section of the WHERE clause of the select statement, based on the selected KPI
	 * @param kpi The selected KPI
	 * @return The appropriate time filter
	 * @throws SQLException 
	 */
	public String createTimeFilter(Kpi kpi) throws SQLException{
		Integer timePeriodMethod =  kpi.getTIME_PERIOD_METHOD();
		Integer basis = kpi.getREPEATING_PERIOD_BASIS();
		// Method 0 with basis 0 selects the last completed period, and any other basis selects the
		// current period; the period length inside those builders comes from the repeating period
		// duration instead. Methods 1 and 2 select the sliding and fixed intervals, and any other
		// method returns an empty string. A null method throws NullPointerException when the
		// switch unboxes it.
		switch ( timePeriodMethod ) {
		case 0:
			if(basis == 0)
				return createLastCompletedPeriodFilter(kpi);
			return createCurrentPeriodFilter(kpi);
		case 1: return createSlidingIntervalFilter(kpi);
		case 2: return createFixedIntervalFilter(kpi);
			}
		return "";
	}

}
