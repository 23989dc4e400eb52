/*
 * Holds one KPI definition as a mutable bean: each private field has a getter that returns it and
 * a setter that stores the argument as given. The one exception is the calculated expression,
 * which arrives as a JDBC Clob and is read in full into a String inside its setter, so that Clob
 * has to be readable when the setter is called. Nothing validates, defaults or derives a value,
 * and every field is a reference type that stays null until it is set.
 */
package com.ibm.ioc.kpi.history;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * null.
 */
public class Kpi {
	/**
	 * Accessor names are get/set plus the exact field name; because these names start with two
	 * capitals, java.beans.Introspector keeps them unchanged as property names (for example
	 * KPI_ID), so renaming a field or accessor changes the property name any bean-based code sees.
	 */
	private String KPI_ID;
	private String MODEL_ID;
	private String KPI_CONTEXT_ID;
	/**
	 * VERSION is a Long while VERSION_ID at the end of the list is an Integer; they are separate
	 * fields and no code here ties one to the other.
	 */
	private Long VERSION;
	private String DISPLAY_NAME;
	private String DESCRIPTION;
	/**
	 * The Integer fields carry no range checks or named constants here, so any int, or null, is
	 * accepted and returned unchanged.
	 */
	private Integer KPI_ORIGIN;
	private Integer KPI_DATA_TYPE;
	private Double TARGET;
	private Integer KPI_RANGE_TYPE;
	private Integer KPI_CALC_METHOD;
	private String AGGREGATED_MEASURE_ID;
	private String AGGREGATED_METRIC_ID;
	private String AGGREGATION_FUNCTION;
	private Integer VERSION_AGGREGATION;
	private String TIME_PERIOD_METRIC_ID;
	private Integer TIME_PERIOD_METHOD;
	private Integer REPEATING_PERIOD_DURATION;
	private Integer REPEATING_PERIOD_BASIS;
	private String REPEATING_PERIOD_TIMEZONE;
	private Integer ROLLING_PERIOD_DURATION;
	private Integer ROLLING_PERIOD_QUANTITY;
	/**
	 * Nothing checks that FIXED_PERIOD_START comes before FIXED_PERIOD_END or that either is set
	 * when the other is.
	 */
	private Timestamp FIXED_PERIOD_START;
	private Timestamp FIXED_PERIOD_END;
	private String FIXED_PERIOD_TIMEZONE;
	/**
	 * Stored as a String, but the only way in is the Clob setter; code holding a plain String
	 * cannot assign it directly.
	 */
	private String CALCULATED_KPI_EXPRESSION;
	private String USER_ID;
	private Integer VIEW_ACCESS;
	private Integer FORMAT_DECIMAL_PRECISION;
	private String FORMAT_CURRENCY;
	private Integer FORMAT_PERCENTAGE;
	private Integer ENABLE_KPI_HISTORY;
	private Integer ENABLE_KPI_PREDICTIONS;
	/**
	 * Timestamp fields keep the reference that was passed in, and java.sql.Timestamp is mutable,
	 * so changing that object after the setter call also changes what the getter returns.
	 */
	private Timestamp HISTORY_VALID_FROM;
	private Double KPI_CACHE_VALUE;
	private Timestamp KPI_LAST_CALCULATION_TIME;
	private Integer KPI_CACHE_OVERRIDE_INTERVAL;
	private Integer HIST_GRANULARITY;
	private Integer HIST_REPEATING_PERIOD_BASIS;
	private Integer HIST_REPEATING_PERIOD_DURATION;
	private Integer HIST_REPEATING_PERIOD_QUANTITY;
	private Integer HIST_ROLLING_PERIOD_DURATION;
	private Integer HIST_ROLLING_PERIOD_QUANTITY;
	private Timestamp HIST_TIME_RANGE_START;
	private Timestamp HIST_TIME_RANGE_END;
	private String HIST_TIMEZONE;
	private Integer HIST_INCLUDE_PREDICTIONS;
	private Integer HIST_ALL_VERSIONS;
	private Integer HIST_TIME_RANGE_METHOD;
	private Integer HIST_DISPLAY_TARGET;
	private Integer HIST_DISPLAY_RANGES;
	private Integer HIST_RETRO_ACTIVE_CALC_QTY;
	private String DEFAULT_PREDICTION_MODEL_ID;
	private Integer HIDDEN;
	private Integer VERSION_ID;


	/**
	 * Getters return the stored reference with no copy or null substitution.
	 */
	public String getKPI_ID() {
		return KPI_ID;
	}


	public void setKPI_ID(String kPI_ID) {
		KPI_ID = kPI_ID;
	}


	public String getMODEL_ID() {
		return MODEL_ID;
	}


	public void setMODEL_ID(String mODEL_ID) {
		MODEL_ID = mODEL_ID;
	}


	public String getKPI_CONTEXT_ID() {
		return KPI_CONTEXT_ID;
	}


	public void setKPI_CONTEXT_ID(String kPI_CONTEXT_ID) {
		KPI_CONTEXT_ID = kPI_CONTEXT_ID;
	}


	public Long getVERSION() {
		return VERSION;
	}


	public void setVERSION(Long vERSION) {
		VERSION = vERSION;
	}


	public String getDISPLAY_NAME() {
		return DISPLAY_NAME;
	}


	public void setDISPLAY_NAME(String dISPLAY_NAME) {
		DISPLAY_NAME = dISPLAY_NAME;
	}


	public String getDESCRIPTION() {
		return DESCRIPTION;
	}


	public void setDESCRIPTION(String dESCRIPTION) {
		DESCRIPTION = dESCRIPTION;
	}


	public Integer getKPI_ORIGIN() {
		return KPI_ORIGIN;
	}


	public void setKPI_ORIGIN(Integer kPI_ORIGIN) {
		KPI_ORIGIN = kPI_ORIGIN;
	}


	public Integer getKPI_DATA_TYPE() {
		return KPI_DATA_TYPE;
	}


	public void setKPI_DATA_TYPE(Integer kPI_DATA_TYPE) {
		KPI_DATA_TYPE = kPI_DATA_TYPE;
	}


	public Double getTARGET() {
		return TARGET;
	}


	public void setTARGET(Double tARGET) {
		TARGET = tARGET;
	}


	public Integer getKPI_RANGE_TYPE() {
		return KPI_RANGE_TYPE;
	}


	public void setKPI_RANGE_TYPE(Integer kPI_RANGE_TYPE) {
		KPI_RANGE_TYPE = kPI_RANGE_TYPE;
	}


	public Integer getKPI_CALC_METHOD() {
		return KPI_CALC_METHOD;
	}


	public void setKPI_CALC_METHOD(Integer kPI_CALC_METHOD) {
		KPI_CALC_METHOD = kPI_CALC_METHOD;
	}


	public String getAGGREGATED_MEASURE_ID() {
		return AGGREGATED_MEASURE_ID;
	}


	public void setAGGREGATED_MEASURE_ID(String aGGREGATED_MEASURE_ID) {
		AGGREGATED_MEASURE_ID = aGGREGATED_MEASURE_ID;
	}


	public String getAGGREGATED_METRIC_ID() {
		return AGGREGATED_METRIC_ID;
	}


	public void setAGGREGATED_METRIC_ID(String aGGREGATED_METRIC_ID) {
		AGGREGATED_METRIC_ID = aGGREGATED_METRIC_ID;
	}


	public String getAGGREGATION_FUNCTION() {
		return AGGREGATION_FUNCTION;
	}


	public void setAGGREGATION_FUNCTION(String aGGREGATION_FUNCTION) {
		AGGREGATION_FUNCTION = aGGREGATION_FUNCTION;
	}


	public Integer getVERSION_AGGREGATION() {
		return VERSION_AGGREGATION;
	}


	public void setVERSION_AGGREGATION(Integer vERSION_AGGREGATION) {
		VERSION_AGGREGATION = vERSION_AGGREGATION;
	}


	public String getTIME_PERIOD_METRIC_ID() {
		return TIME_PERIOD_METRIC_ID;
	}


	public void setTIME_PERIOD_METRIC_ID(String tIME_PERIOD_METRIC_ID) {
		TIME_PERIOD_METRIC_ID = tIME_PERIOD_METRIC_ID;
	}


	public Integer getTIME_PERIOD_METHOD() {
		return TIME_PERIOD_METHOD;
	}


	public void setTIME_PERIOD_METHOD(Integer tIME_PERIOD_METHOD) {
		TIME_PERIOD_METHOD = tIME_PERIOD_METHOD;
	}


	public Integer getREPEATING_PERIOD_DURATION() {
		return REPEATING_PERIOD_DURATION;
	}


	public void setREPEATING_PERIOD_DURATION(Integer rEPEATING_PERIOD_DURATION) {
		REPEATING_PERIOD_DURATION = rEPEATING_PERIOD_DURATION;
	}


	public Integer getREPEATING_PERIOD_BASIS() {
		return REPEATING_PERIOD_BASIS;
	}


	public void setREPEATING_PERIOD_BASIS(Integer rEPEATING_PERIOD_BASIS) {
		REPEATING_PERIOD_BASIS = rEPEATING_PERIOD_BASIS;
	}


	public String getREPEATING_PERIOD_TIMEZONE() {
		return REPEATING_PERIOD_TIMEZONE;
	}


	public void setREPEATING_PERIOD_TIMEZONE(String rEPEATING_PERIOD_TIMEZONE) {
		REPEATING_PERIOD_TIMEZONE = rEPEATING_PERIOD_TIMEZONE;
	}


	public Integer getROLLING_PERIOD_DURATION() {
		return ROLLING_PERIOD_DURATION;
	}


	public void setROLLING_PERIOD_DURATION(Integer rOLLING_PERIOD_DURATION) {
		ROLLING_PERIOD_DURATION = rOLLING_PERIOD_DURATION;
	}


	public Integer getROLLING_PERIOD_QUANTITY() {
		return ROLLING_PERIOD_QUANTITY;
	}


	public void setROLLING_PERIOD_QUANTITY(Integer rOLLING_PERIOD_QUANTITY) {
		ROLLING_PERIOD_QUANTITY = rOLLING_PERIOD_QUANTITY;
	}


	public Timestamp getFIXED_PERIOD_START() {
		return FIXED_PERIOD_START;
	}


	public void setFIXED_PERIOD_START(Timestamp fIXED_PERIOD_START) {
		FIXED_PERIOD_START = fIXED_PERIOD_START;
	}


	public Timestamp getFIXED_PERIOD_END() {
		return FIXED_PERIOD_END;
	}


	public void setFIXED_PERIOD_END(Timestamp fIXED_PERIOD_END) {
		FIXED_PERIOD_END = fIXED_PERIOD_END;
	}


	public String getFIXED_PERIOD_TIMEZONE() {
		return FIXED_PERIOD_TIMEZONE;
	}


	public void setFIXED_PERIOD_TIMEZONE(String fIXED_PERIOD_TIMEZONE) {
		FIXED_PERIOD_TIMEZONE = fIXED_PERIOD_TIMEZONE;
	}


	/**
	 * Returns null if the setter was never called or was given a null Clob, and an empty String if
	 * the Clob had no characters.
	 */
	public String getCALCULATED_KPI_EXPRESSION() {
		return CALCULATED_KPI_EXPRESSION;
	}
	

	/**
	 * The field is assigned only after clobToString returns, so when reading throws SQLException
	 * or IOException the previous expression stays in place and the exception goes to the caller.
	 */
	public void setCALCULATED_KPI_EXPRESSION(Clob cALCULATED_KPI_EXPRESSION) throws SQLException, IOException {
		CALCULATED_KPI_EXPRESSION = clobToString(cALCULATED_KPI_EXPRESSION);
	}
	
	// Reads the whole CLOB line by line; the lines are joined with "\n"
	private String clobToString(Clob clob) throws SQLException, IOException {
		// A null Clob maps to null, which keeps it apart from an empty Clob: there the first
		// readLine returns null at once, the loop never runs, and the result is "".
		if (clob == null) {
			return null;
		}
		
		StringWriter w = new StringWriter();
		// If getCharacterStream throws, nothing has been opened yet, so this call sits outside the
		// try.
		BufferedReader br = new BufferedReader(clob.getCharacterStream());
		try {
		
		// readLine drops "\n", "\r" and "\r\n" alike, and the lines are joined with "\n". For
		// example, "a +\r\n b" becomes "a +\n b" and "x\ny" stays "x\ny", so tokens split across
		// lines stay apart.
		String read = br.readLine();
		// The separator is written only after the next line has been read and found non-null, so n
		// lines get n-1 separators. Tracing "p\nq": "p" is appended, "q" is read and the separator
		// added, "q" is appended, then null ends the loop with "p\nq".
		while (null != read) {
			w.append(read);
			read = br.readLine();
			if (null != read) {
				w.append('\n');
			}
		}
		} finally {
			// Runs on both normal exit and a failed readLine; closing the BufferedReader also
			// closes the Clob's character stream it wraps.
			br.close();
		}
		// The result holds every character of the Clob, each line terminator as "\n", except a
		// terminator at the very end.
		String filterValue = w.toString();
		return filterValue;
	}
	
	
	/**
	 * USER_ID and VIEW_ACCESS are only stored here; no method in this class reads them to restrict
	 * anything.
	 */
	public String getUSER_ID() {
		return USER_ID;
	}


	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}


	public Integer getVIEW_ACCESS() {
		return VIEW_ACCESS;
	}


	public void setVIEW_ACCESS(Integer vIEW_ACCESS) {
		VIEW_ACCESS = vIEW_ACCESS;
	}


	/**
	 * The FORMAT_ fields are held as given; no formatting in this class uses them.
	 */
	public Integer getFORMAT_DECIMAL_PRECISION() {
		return FORMAT_DECIMAL_PRECISION;
	}


	public void setFORMAT_DECIMAL_PRECISION(Integer fORMAT_DECIMAL_PRECISION) {
		FORMAT_DECIMAL_PRECISION = fORMAT_DECIMAL_PRECISION;
	}


	public String getFORMAT_CURRENCY() {
		return FORMAT_CURRENCY;
	}


	public void setFORMAT_CURRENCY(String fORMAT_CURRENCY) {
		FORMAT_CURRENCY = fORMAT_CURRENCY;
	}


	public Integer getFORMAT_PERCENTAGE() {
		return FORMAT_PERCENTAGE;
	}


	public void setFORMAT_PERCENTAGE(Integer fORMAT_PERCENTAGE) {
		FORMAT_PERCENTAGE = fORMAT_PERCENTAGE;
	}


	public Integer getENABLE_KPI_HISTORY() {
		return ENABLE_KPI_HISTORY;
	}


	public void setENABLE_KPI_HISTORY(Integer eNABLE_KPI_HISTORY) {
		ENABLE_KPI_HISTORY = eNABLE_KPI_HISTORY;
	}


	public Integer getENABLE_KPI_PREDICTIONS() {
		return ENABLE_KPI_PREDICTIONS;
	}


	public void setENABLE_KPI_PREDICTIONS(Integer eNABLE_KPI_PREDICTIONS) {
		ENABLE_KPI_PREDICTIONS = eNABLE_KPI_PREDICTIONS;
	}


	public Timestamp getHISTORY_VALID_FROM() {
		return HISTORY_VALID_FROM;
	}


	public void setHISTORY_VALID_FROM(Timestamp hISTORY_VALID_FROM) {
		HISTORY_VALID_FROM = hISTORY_VALID_FROM;
	}


	/**
	 * KPI_CACHE_VALUE and KPI_LAST_CALCULATION_TIME are independent fields, so setting one does
	 * not update the other.
	 */
	public Double getKPI_CACHE_VALUE() {
		return KPI_CACHE_VALUE;
	}


	public void setKPI_CACHE_VALUE(Double kPI_CACHE_VALUE) {
		KPI_CACHE_VALUE = kPI_CACHE_VALUE;
	}


	public Timestamp getKPI_LAST_CALCULATION_TIME() {
		return KPI_LAST_CALCULATION_TIME;
	}


	public void setKPI_LAST_CALCULATION_TIME(Timestamp kPI_LAST_CALCULATION_TIME) {
		KPI_LAST_CALCULATION_TIME = kPI_LAST_CALCULATION_TIME;
	}


	public Integer getKPI_CACHE_OVERRIDE_INTERVAL() {
		return KPI_CACHE_OVERRIDE_INTERVAL;
	}


	public void setKPI_CACHE_OVERRIDE_INTERVAL(Integer kPI_CACHE_OVERRIDE_INTERVAL) {
		KPI_CACHE_OVERRIDE_INTERVAL = kPI_CACHE_OVERRIDE_INTERVAL;
	}


	/**
	 * The HIST_ fields from here down are stored and returned unchanged, with no check that the
	 * start, end, duration and quantity values agree with each other.
	 */
	public Integer getHIST_GRANULARITY() {
		return HIST_GRANULARITY;
	}


	public void setHIST_GRANULARITY(Integer hIST_GRANULARITY) {
		HIST_GRANULARITY = hIST_GRANULARITY;
	}


	public Integer getHIST_REPEATING_PERIOD_BASIS() {
		return HIST_REPEATING_PERIOD_BASIS;
	}


	public void setHIST_REPEATING_PERIOD_BASIS(Integer hIST_REPEATING_PERIOD_BASIS) {
		HIST_REPEATING_PERIOD_BASIS = hIST_REPEATING_PERIOD_BASIS;
	}


	public Integer getHIST_REPEATING_PERIOD_DURATION() {
		return HIST_REPEATING_PERIOD_DURATION;
	}


	public void setHIST_REPEATING_PERIOD_DURATION(
			Integer hIST_REPEATING_PERIOD_DURATION) {
		HIST_REPEATING_PERIOD_DURATION = hIST_REPEATING_PERIOD_DURATION;
	}


	public Integer getHIST_REPEATING_PERIOD_QUANTITY() {
		return HIST_REPEATING_PERIOD_QUANTITY;
	}


	public void setHIST_REPEATING_PERIOD_QUANTITY(
			Integer hIST_REPEATING_PERIOD_QUANTITY) {
		HIST_REPEATING_PERIOD_QUANTITY = hIST_REPEATING_PERIOD_QUANTITY;
	}


	public Integer getHIST_ROLLING_PERIOD_DURATION() {
		return HIST_ROLLING_PERIOD_DURATION;
	}


	public void setHIST_ROLLING_PERIOD_DURATION(Integer hIST_ROLLING_PERIOD_DURATION) {
		HIST_ROLLING_PERIOD_DURATION = hIST_ROLLING_PERIOD_DURATION;
	}


	public Integer getHIST_ROLLING_PERIOD_QUANTITY() {
		return HIST_ROLLING_PERIOD_QUANTITY;
	}


	public void setHIST_ROLLING_PERIOD_QUANTITY(
			Integer hIST_ROLLING_PERIOD_QUANTITY) {
		HIST_ROLLING_PERIOD_QUANTITY = hIST_ROLLING_PERIOD_QUANTITY;
	}


	public Timestamp getHIST_TIME_RANGE_START() {
		return HIST_TIME_RANGE_START;
	}


	public void setHIST_TIME_RANGE_START(Timestamp hIST_TIME_RANGE_START) {
		HIST_TIME_RANGE_START = hIST_TIME_RANGE_START;
	}


	public Timestamp getHIST_TIME_RANGE_END() {
		return HIST_TIME_RANGE_END;
	}


	public void setHIST_TIME_RANGE_END(Timestamp hIST_TIME_RANGE_END) {
		HIST_TIME_RANGE_END = hIST_TIME_RANGE_END;
	}


	public String getHIST_TIMEZONE() {
		return HIST_TIMEZONE;
	}


	public void setHIST_TIMEZONE(String hIST_TIMEZONE) {
		HIST_TIMEZONE = hIST_TIMEZONE;
	}


	public Integer getHIST_INCLUDE_PREDICTIONS() {
		return HIST_INCLUDE_PREDICTIONS;
	}


	public void setHIST_INCLUDE_PREDICTIONS(Integer hIST_INCLUDE_PREDICTIONS) {
		HIST_INCLUDE_PREDICTIONS = hIST_INCLUDE_PREDICTIONS;
	}


	public Integer getHIST_ALL_VERSIONS() {
		return HIST_ALL_VERSIONS;
	}


	public void setHIST_ALL_VERSIONS(Integer hIST_ALL_VERSIONS) {
		HIST_ALL_VERSIONS = hIST_ALL_VERSIONS;
	}


	public Integer getHIST_TIME_RANGE_METHOD() {
		return HIST_TIME_RANGE_METHOD;
	}


	public void setHIST_TIME_RANGE_METHOD(Integer hIST_TIME_RANGE_METHOD) {
		HIST_TIME_RANGE_METHOD = hIST_TIME_RANGE_METHOD;
	}


	public Integer getHIST_DISPLAY_TARGET() {
		return HIST_DISPLAY_TARGET;
	}


	public void setHIST_DISPLAY_TARGET(Integer hIST_DISPLAY_TARGET) {
		HIST_DISPLAY_TARGET = hIST_DISPLAY_TARGET;
	}


	public Integer getHIST_DISPLAY_RANGES() {
		return HIST_DISPLAY_RANGES;
	}


	public void setHIST_DISPLAY_RANGES(Integer hIST_DISPLAY_RANGES) {
		HIST_DISPLAY_RANGES = hIST_DISPLAY_RANGES;
	}


	public Integer getHIST_RETRO_ACTIVE_CALC_QTY() {
		return HIST_RETRO_ACTIVE_CALC_QTY;
	}


	public void setHIST_RETRO_ACTIVE_CALC_QTY(Integer hIST_RETRO_ACTIVE_CALC_QTY) {
		HIST_RETRO_ACTIVE_CALC_QTY = hIST_RETRO_ACTIVE_CALC_QTY;
	}


	public String getDEFAULT_PREDICTION_MODEL_ID() {
		return DEFAULT_PREDICTION_MODEL_ID;
	}


	public void setDEFAULT_PREDICTION_MODEL_ID(String dEFAULT_PREDICTION_MODEL_ID) {
		DEFAULT_PREDICTION_MODEL_ID = dEFAULT_PREDICTION_MODEL_ID;
	}


	/**
	 * HIDDEN is an Integer rather than a boolean, so callers decide which values count as hidden;
	 * null is also possible.
	 */
	public Integer getHIDDEN() {
		return HIDDEN;
	}


	public void setHIDDEN(Integer hIDDEN) {
		HIDDEN = hIDDEN;
	}


	public Integer getVERSION_ID() {
		return VERSION_ID;
	}


	public void setVERSION_ID(Integer vERSION_ID) {
		VERSION_ID = vERSION_ID;
	}
}
