/*
 * Maps each duration unit to the number of seconds in one unit, gives each a lower camel-case
 * toString name, and converts a duration given with a unit ordinal into whole seconds.
 */
package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

public enum DurationUnits {

	DURATIONNONE(0) { public String toString() {return "durationNone";}},
	DURATIONDAYS(86400) { public String toString() {return "durationDays";}},
	DURATIONHOURS(3600) { public String toString() {return "durationHours";}},
	DURATIONMINUTES(60) { public String toString() {return "durationMinutes";}},
	DURATIONSECONDS(1) { public String toString() {return "durationSeconds";}};
	
	private int multiplier;
	
	DurationUnits(int multiplier) {
		this.multiplier = multiplier;
	}
	
	public int getMultiplier() {
		return multiplier;
	}
	
	/**
	 * The cast applies to duration before the multiply, so 1.5 with the hours ordinal gives 1 *
	 * 3600 = 3600; any ordinal not matched falls through and is treated as seconds.
	 */
	public static int toSeconds(double duration, int ordinal) {
		if (ordinal == DURATIONNONE.ordinal()) return 0;
		if (ordinal == DURATIONDAYS.ordinal()) return (int) duration * DURATIONDAYS.multiplier;
		if (ordinal == DURATIONHOURS.ordinal()) return (int) duration * DURATIONHOURS.multiplier;
		if (ordinal == DURATIONMINUTES.ordinal()) return (int) duration * DURATIONMINUTES.multiplier;
		return (int)duration;  // Default is seconds unit
	}
}
