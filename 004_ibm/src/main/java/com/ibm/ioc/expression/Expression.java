/*
 * A data bean that holds one expression's display and routing settings: a name, a target and its
 * name, an icon, four color strings, and two sets of routing targets and condition groupings.
 * Every field is public and also has a plain getter and setter, so callers may use either. Unknown
 * JSON properties are skipped when it is bound from JSON. Equality, hashing and the text form all
 * use the same ten fields. The data service reads these objects from the database and then
 * replaces name in place with localized, escaped text.
 */
package com.ibm.ioc.expression;

import com.ibm.icu.text.MessageFormat;
import com.ibm.ioc.rest.DataImpl;

import java.util.Set;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This is a java bean which represents values in expression.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class Expression extends DataImpl {
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Northwind Systems\n\n5725-D69\n\n(C) Copyright Northwind Systems 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
			
	/**
	 * Public and mutable, so any holder can change it directly; name is rewritten in place by the
	 * data service's get methods before results are returned.
	 */
	public String name                        = null;
	public String target                      = null;
	public String targetName                  = null;
	public String iconName                    = null;
	public String paddleColor                 = null;
	public String lineColor                   = null;   
	public String polygonLineColor            = null;
	public String polygonFillColor            = null;
	/**
	 * Both sets take part in equals and hashCode, so changing their contents changes whether two
	 * expressions are equal.
	 */
	public Set<RoutingTarget> routingTargets  = null;
	public Set<Grouping> conditionGroupings   = null;
	
	/**
	 * No-argument constructor that leaves every field null; a JSON binder can create an instance
	 * with it and then fill in the fields.
	 */
	public Expression() {
	}

	/**
	 * A shallow copy: the strings are immutable, but the two sets are assigned by reference
	 * through getters that return the fields, so the copy and e share the same Set objects. A null
	 * e throws NullPointerException.
	 */
	public Expression(Expression e) {
		this.name                 = e.getName();
		this.target               = e.getTarget();
		this.targetName           = e.getTargetName();
		this.iconName             = e.getIconName();
		this.paddleColor          = e.getPaddleColor();
		this.lineColor            = e.getLineColor();
		this.polygonLineColor     = e.getPolygonLineColor();
		this.polygonFillColor     = e.getPolygonFillColor();
		this.routingTargets       = e.getRoutingTargets();
		this.conditionGroupings   = e.getConditionGroupings();
	}
	

	/**
	 * Compares only the ten fields declared here, treating two nulls as equal and null versus any
	 * value, even an empty string, as unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		
		// Also handles a null o, because null is never an instance of Expression; subclasses of
		// Expression can still compare equal.
		if ( ! (o instanceof Expression)) {
			return false;
		}
		
		// cast as an Expression for easier access
		Expression e = (Expression) o;
		
		// compare attribute values
		if ( (
			(name == null ? e.name == null : name.equals(e.name))
			&&
			(target == null ? e.target == null : target.equals(e.target))
			&&
			(targetName == null ? e.targetName == null : targetName.equals(e.targetName))
			&&
			(iconName == null ? e.iconName == null : iconName.equals(e.iconName))
			&&
			(paddleColor == null ? e.paddleColor == null : paddleColor.equals(e.paddleColor))
			&&
			(lineColor == null ? e.lineColor == null : lineColor.equals(e.lineColor))
			&&
			(polygonLineColor == null ? e.polygonLineColor == null : polygonLineColor.equals(e.polygonLineColor))
			&&
			(polygonFillColor == null ? e.polygonFillColor == null : polygonFillColor.equals(e.polygonFillColor))
			&&
			(routingTargets == null ? e.routingTargets == null : routingTargets.equals(e.routingTargets))
			&&
			(conditionGroupings == null ? e.conditionGroupings == null : conditionGroupings.equals(e.conditionGroupings))

			)){
			return true;
		}		
		return false;
	}

	/**
	 * Uses the same fields as equals, so equal expressions get equal hashes; a null field adds 0.
	 * For example, name "a" (hash 97) gives 31*1+97 = 128, and a null target then gives 128*31 =
	 * 3968. Int overflow simply wraps. Because the fields are public and mutable, changing one
	 * after the object is placed in a hash-based collection changes its hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((target == null) ? 0 : target.hashCode());
		result = prime * result + ((targetName == null) ? 0 : targetName.hashCode());
		result = prime * result + ((iconName == null) ? 0 : iconName.hashCode());
		result = prime * result + ((paddleColor == null) ? 0 : paddleColor.hashCode());
		result = prime * result + ((lineColor == null) ? 0 : lineColor.hashCode());
		result = prime * result + ((polygonLineColor == null) ? 0 : polygonLineColor.hashCode());
		result = prime * result + ((polygonFillColor == null) ? 0 : polygonFillColor.hashCode());
		result = prime * result + ((routingTargets == null) ? 0 : routingTargets.hashCode());
		result = prime * result + ((conditionGroupings == null) ? 0 : conditionGroupings.hashCode());
		return result;
	}

	/**
	 * Fills the ten numbered placeholders in order from the array, so the array order must match
	 * the indices in the pattern. The data service's trace logging uses this text.
	 */
	@Override
	public String toString() {
		return MessageFormat.format(
				"Expression [name={0}, target={1}, targetName={2}, iconName={3}, paddleColor={4}, lineColor={5}, polygonLineColor={6}, polygonFillColor={7}, routingTargets={8}, conditionGroupings={9}]",
				new Object[] {name, target, targetName, iconName, paddleColor, lineColor, polygonLineColor, polygonFillColor, routingTargets, conditionGroupings});
	}



	//===========================================================
	// Getters and Setters
	//===========================================================

	//-----------------------------------------------------------
	// name
	//-----------------------------------------------------------
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	//-----------------------------------------------------------
	// target
	//-----------------------------------------------------------
	
	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	//-----------------------------------------------------------
	// targetName
	//-----------------------------------------------------------
	
	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
	
	//-----------------------------------------------------------
	// iconName
	//-----------------------------------------------------------
	
	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	//-----------------------------------------------------------
	// paddleColor
	//-----------------------------------------------------------
	
	public String getPaddleColor() {
		return this.paddleColor;
	}

	/**
	 * Stores the string as given, with no format check on the color value.
	 */
	public void setPaddleColor(String color) {
		this.paddleColor = color;
	}
  
	//-----------------------------------------------------------
	// lineColor
	//-----------------------------------------------------------
	
	public String getLineColor() {
		return this.lineColor;
	}

	public void setLineColor(String color) {
		this.lineColor = color;
	}
	
	//-----------------------------------------------------------
	// polygonLineColor
	//-----------------------------------------------------------
	
	public String getPolygonLineColor() {
		return polygonLineColor;
	}

	public void setPolygonLineColor(String polygonLineColor) {
		this.polygonLineColor = polygonLineColor;
	}
	
	//-----------------------------------------------------------
	// polygonFillColor
	//-----------------------------------------------------------
	
	public String getPolygonFillColor() {
		return polygonFillColor;
	}

	public void setPolygonFillColor(String polygonFillColor) {
		this.polygonFillColor = polygonFillColor;
	}
	
	//-----------------------------------------------------------
	// routingTargets
	//-----------------------------------------------------------

	public Set<RoutingTarget> getRoutingTargets() {
		return routingTargets;
	}

	/**
	 * Keeps the caller's Set itself rather than a copy, so later changes the caller makes to that
	 * set show up in this expression.
	 */
	public void setRoutingTargets(Set<RoutingTarget> routingTargets) {
		this.routingTargets = routingTargets;
	}

	//-----------------------------------------------------------
	// conditionGroupings
	//-----------------------------------------------------------
	
	public Set<Grouping> getConditionGroupings() {
		return conditionGroupings;
	}

	public void setConditionGroupings(Set<Grouping> conditionGroupings) {
		this.conditionGroupings = conditionGroupings;
	}
}
