package com.ibm.ioc.kpi;

import java.sql.Timestamp;
import java.util.List;

/**
 * This is the root interface for a Key Performance Indicator (KPI). <br>
 * <note>A KPI has a set of properties that define it, such as its label and possible values.</note>
 */
public interface IKpi { 

	/**
	 * Interface fields are implicitly public, static and final, so every implementer, including
	 * each AbstractKpi subclass, exposes this constant. AbstractKpi treats every getter below as
	 * possibly null: its equals and hashCode accept null ids and arrays, and its own defaults
	 * return null for all of them. This interface fixes no length for the array getters and no
	 * relation between them.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	

	/**
	 * Gets KPI id.
	 *
	 * @return KPI id
	 */
	public String getId(); 

	/**
	 * Gets KPI description.
	 *
	 * @return KPI description
	 */
	public String getDescription();

	/**
	 * Gets KPI icon.
	 *
	 * @return KPI icon
	 */
	public String getIcon();

	/**
	 * Gets KPI display Name.
	 *
	 * @return KPI display name
	 */
	public String getDisplayName();

	/**
	 * Gets the model id.
	 *
	 * @return model Id
	 */
	public String getModelId();

	/**
	 * Gets the version.
	 * 
	 * @return version
	 */
	public String getVersion();

	/**
	 * get range Ids.
	 *
	 * @return range Ids
	 */
	public String[] getRangeId();

	/**
	 * get range Display Name.
	 *
	 * @return range Display Name
	 */
	public String[] getRangeDisplayName();

	/**
	 * get range colors.
	 *
	 * @return range colors
	 */
	public String[] getRangeColor();

	/**
	 * Gets value of KPI.
	 *
	 * @return value of KPI
	 */
	public Double[] getValue();

	/**
	 * Gets Range Target.
	 *
	 * @return range target
	 */
	public Double[] getRangeTarget();

	/**
	 * Gets KPI range type.
	 *
	 * @return Range type
	 */
	public String[] getRangeType();

	/**
	 * Gets Timestamp value.
	 *
	 * @return Timestamp
	 */
	public Timestamp[] getTimestamp();

	/**
	 * Update KPI Object.
	 *
	 * @param updatedValue new Value given for KPI object
	 */
	public void update(Double[] updatedValue);

	/**
	 * Returns the underlying data type of the KPI Value.
	 * @return the data type as String
	 */
	public String getDataType();

	/**
	 * Gets the flag that decides whether the Kpi value is displayed as a percentage.
	 * @return True if the value should be formatted as a percentage number, otherwise false..
	 */
	public boolean getFormatAsPercentage();

	/**
	 * Gets the time period method for the data represented by this Kpi.
	 * @return a string indicating the time period method - or null if not set.
	 */
	public String getTimePeriodMethod();

	/**
	 * Gets the information about the repeating period basis for data filtering.
	 * @return A String indicating the repeating period basis
	 */
	public String getRepeatingPeriodBasis();

	/**
	 * Gets the information about the repeating period duration for data filtering.
	 * @return A String indicating the repeating period duration
	 */
	public String getRepeatingPeriodDuration();

	/**
	 * Gets the information about the rolling period duration for data filtering.
	 * @return A String indicating the rolling period duration
	 */
	public String getRollingPeriodDuration();

	/**
	 * Gets the rolling period quantity for the data filter.
	 * @return The quantity, or null if not set.
	 */
	public Long getRollingPeriodQuantity();

	/**
	 * Returns the list of Extended Kpi range information, which contains several components for colouring and formatting the range display.
	 * @return The list of extended Kpi range information. Can be null if there are no extended range information.
	 */
	public List<IKpiRange> getKpiRanges();
}
