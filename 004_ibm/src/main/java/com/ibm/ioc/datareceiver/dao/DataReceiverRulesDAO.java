/*
 * Holds one routing rule: its type, the column and data type it tests, an expression, a criteria
 * value and a compare value, plus the target and sub-target to route to and a flag for forcing a
 * new instance. Every field except dataElement is private and is reached only through its getter
 * and setter pair; no method checks or combines values. dataElement is package-visible, so
 * same-package code can also reach it directly.
 */
package com.ibm.ioc.datareceiver.dao;

import java.io.Serializable;
import java.util.Map;

public class DataReceiverRulesDAO  implements Serializable{
	private static final long serialVersionUID = 1L;

private String routingRuleType;
/**
 * Any binding that works through bean properties sees this field under the getter's spelling, so
 * renaming the accessors changes the property name.
 */
private String columnNameForRoutring;
private String routingExpression;
private String dataTypeForRoutingColumn;
private String routingCriteria;
private String routingTarget;
private String value;
private String routingSubTarget;
/**
 * Primitive, so it stays false unless setForceNewInstance(true) is called.
 */
private boolean forceNewInstance;

/**
 * The setter stores the caller's map itself rather than a copy, so later changes the caller makes
 * to the map show in this rule.
 */
Map<String,Object> dataElement;

public boolean isForceNewInstance() {
	return forceNewInstance;
}
public void setForceNewInstance(boolean forceNewInstance) {
	this.forceNewInstance = forceNewInstance;
}
public String getColumnNameForRoutring() {
	return columnNameForRoutring;
}
public Map<String, Object> getDataElement() {
	return dataElement;
}
public String getDataTypeForRoutingColumn() {
	return dataTypeForRoutingColumn;
}
public String getRoutingCriteria() {
	return routingCriteria;
}
public String getRoutingExpression() {
	return routingExpression;
}
public String getRoutingRuleType() {
	return routingRuleType;
}
public String getRoutingSubTarget() {
	return routingSubTarget;
}
public String getRoutingTarget() {
	return routingTarget;
}
public String getValue() {
	return value;
}
public void setColumnNameForRoutring(String columnNameForRoutring) {
	this.columnNameForRoutring = columnNameForRoutring;
}
public void setDataElement(Map<String, Object> dataElement) {
	this.dataElement = dataElement;
}
public void setDataTypeForRoutingColumn(String dataTypeForRoutingColumn) {
	this.dataTypeForRoutingColumn = dataTypeForRoutingColumn;
}
public void setRoutingCriteria(String routingCriteria) {
	this.routingCriteria = routingCriteria;
}
public void setRoutingExpression(String routingExpression) {
	this.routingExpression = routingExpression;
}
public void setRoutingRuleType(String routingRuleType) {
	this.routingRuleType = routingRuleType;
}
public void setRoutingSubTarget(String routingSubTarget) {
	this.routingSubTarget = routingSubTarget;
}
public void setRoutingTarget(String routingTarget) {
	this.routingTarget = routingTarget;
}
public void setValue(String value) {
	this.value = value;
}


}
