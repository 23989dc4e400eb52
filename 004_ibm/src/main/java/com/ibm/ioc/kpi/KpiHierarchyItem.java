/*
 * Holds one entry of a KPI hierarchy as a mutable bean that callers fill through setters and read
 * through getters. The class annotation makes Jackson skip unknown properties when it reads one
 * from JSON. Child references are handled apart from the other fields. They build up in a private
 * list through the two addChild methods and come back only as an array from getChildren, so all
 * children must be added before that array is taken.
 */
package com.ibm.ioc.kpi;

import com.ibm.ioc.authorization.Authorization;
import com.ibm.ioc.kpi.dataservices.KpiReport;
import com.ibm.ioc.kpi.dataservices.NamedAreaRef;
import com.ibm.ioc.rest.IData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * KpiHierarchyItem data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KpiHierarchyItem implements IData {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * Starts empty and is never reassigned, so addChild and getChildren need no null check; with
	 * no setter, the addChild overloads are the only way to fill it.
	 */
	private List<String> children = new ArrayList<String>();
	/**
	 * A primitive long, so it reads 0 when never set, unlike the boxed kpiValue and
	 * rollingPeriodQuantity, which stay null.
	 */
	private long dbId;
	private String kpiId;
	private String modelId;
	private String versionId;
	private String name;
	private String description;
	private String entryType;
	private String icon;
	private String kpiCalcMethod;
	private String owningOrgId;
	private String parentId;
	/**
	 * Also primitive, so an unset time reads as 0 rather than null.
	 */
	private long lastUpdate;
	private String dataType;
	private boolean formatAsPercentage;
	/**
	 * An independent flag that is not derived from the children list: adding children leaves it
	 * false, and setting it true adds no children.
	 */
	private boolean hasChildren;
	/**
	 * Boxed so that "no value" (null) stays distinct from a real 0.0.
	 */
	private Double kpiValue;
	private String rangeColor;
	private String rangeId;
	private String rangeName;
	private String rangeType;
	private List<IKpiRange> rangeDefinitions;
	private String repeatingPeriodBasis;
	private String repeatingPeriodDuration;
	private String rollingPeriodDuration;
	/**
	 * Boxed like kpiValue, so null means unset rather than zero.
	 */
	private Long rollingPeriodQuantity;
	private String timePeriodMethod;
	private List<NamedAreaRef> namedAreas;
	private Set<Authorization> permissions;
	private List<KpiReport> reports;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getDbId() {
		return dbId;
	}

	public void setDbId(long dbId) {
		this.dbId = dbId;
	}

	public String getKpiId() {
		return kpiId;
	}

	public void setKpiId(String kpiId) {
		this.kpiId = kpiId;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEntryType() {
		return entryType;
	}

	public void setEntryType(String entryType) {
		this.entryType = entryType;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getKpiCalcMethod() {
		return kpiCalcMethod;
	}

	public void setKpiCalcMethod(String kpiCalcMethod) {
		this.kpiCalcMethod = kpiCalcMethod;
	}

	public String getOwningOrgId() {
		return owningOrgId;
	}

	public void setOwningOrgId(String owningOrgId) {
		this.owningOrgId = owningOrgId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public boolean isFormatAsPercentage() {
		return formatAsPercentage;
	}

	public void setFormatAsPercentage(boolean formatAsPercentage) {
		this.formatAsPercentage = formatAsPercentage;
	}

	/**
	 * With the is prefix on a boolean, bean tools name this property hasChildren.
	 */
	public boolean isHasChildren() {
		return hasChildren;
	}

	public void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public Double getKpiValue() {
		return kpiValue;
	}

	public void setKpiValue(Double kpiValue) {
		this.kpiValue = kpiValue;
	}

	public String getRangeColor() {
		return rangeColor;
	}

	public void setRangeColor(String rangeColor) {
		this.rangeColor = rangeColor;
	}

	public String getRangeId() {
		return rangeId;
	}

	public void setRangeId(String rangeId) {
		this.rangeId = rangeId;
	}

	public String getRangeName() {
		return rangeName;
	}

	public void setRangeName(String rangeName) {
		this.rangeName = rangeName;
	}

	public String getRangeType() {
		return rangeType;
	}

	public void setRangeType(String rangeType) {
		this.rangeType = rangeType;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show in this item;
	 * the same holds for the other collection getters below.
	 */
	public List<IKpiRange> getRangeDefinitions() {
		return rangeDefinitions;
	}

	public void setRangeDefinitions(List<IKpiRange> rangeDefinitions) {
		this.rangeDefinitions = rangeDefinitions;
	}

	public String getRepeatingPeriodBasis() {
		return repeatingPeriodBasis;
	}

	public void setRepeatingPeriodBasis(String repeatingPeriodBasis) {
		this.repeatingPeriodBasis = repeatingPeriodBasis;
	}

	public String getRepeatingPeriodDuration() {
		return repeatingPeriodDuration;
	}

	public void setRepeatingPeriodDuration(String repeatingPeriodDuration) {
		this.repeatingPeriodDuration = repeatingPeriodDuration;
	}

	public String getRollingPeriodDuration() {
		return rollingPeriodDuration;
	}

	public void setRollingPeriodDuration(String rollingPeriodDuration) {
		this.rollingPeriodDuration = rollingPeriodDuration;
	}

	public Long getRollingPeriodQuantity() {
		return rollingPeriodQuantity;
	}

	public void setRollingPeriodQuantity(Long rollingPeriodQuantity) {
		this.rollingPeriodQuantity = rollingPeriodQuantity;
	}

	public String getTimePeriodMethod() {
		return timePeriodMethod;
	}

	public void setTimePeriodMethod(String timePeriodMethod) {
		this.timePeriodMethod = timePeriodMethod;
	}

	public List<NamedAreaRef> getNamedAreas() {
		return namedAreas;
	}

	public void setNamedAreas(List<NamedAreaRef> namedAreas) {
		this.namedAreas = namedAreas;
	}

	public Set<Authorization> getPermissions() {
		return permissions;
	}

	public void setPermissions(Set<Authorization> permissions) {
		this.permissions = permissions;
	}

	public List<KpiReport> getReports() {
		return reports;
	}

	public void setReports(List<KpiReport> reports) {
		this.reports = reports;
	}

	/**
	 * @return the references of the child items, or null when there is none
	 */
	public String[] getChildren() {
		// Returns null rather than an empty array when nothing was added. Otherwise it builds a
		// fresh array in add order, so writing into it leaves the list untouched. For example,
		// addChild(7) then addChild("a") gives {"7", "a"}.
		return children.isEmpty() ? null : children.toArray(new String[children.size()]);
	}

	public void addChild(String reference) {
		// Stores the reference as given, with no check for null or duplicates.
		children.add(reference);
	}

	/**
	 * Converts the number to its decimal text, so addChild(42) stores "42". A null Integer goes
	 * through String.valueOf(Object) and is stored as the text "null".
	 */
	public void addChild(Integer id) {
		children.add(String.valueOf(id));
	}
}
