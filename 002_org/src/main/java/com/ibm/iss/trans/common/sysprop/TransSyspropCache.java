/*
 * Reads system properties through one shared SyspropDataService and interprets names of the form
 * subject,name. getAsType builds that key, takes the first match and converts its text to the type
 * of a default value. getInGroup and getInSubject scan every property and filter by group or by
 * the part before the comma, and getName returns the part after the comma, which TransSysprop uses
 * as its name. A failed lookup yields the default or an empty set instead of an exception.
 */
package com.ibm.iss.trans.common.sysprop;

import com.ibm.ioc.rest.IData;
import com.ibm.ioc.sysprop.Sysprop;
import com.ibm.ioc.sysprop.SyspropDataService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TransSyspropCache {

	private static TransSyspropCache singleton = null;
	/**
	 * GROUP only flags the group branch of getFromKey; SUBJECT and NAME are indexes into a name
	 * split on the comma.
	 */
	private static final int GROUP = -1;
	private static final int SUBJECT = 0;
	private static final int NAME = 1;
	private static final String NAMEPATTERN = "^.*,.*\\z";
	private static final String SEPARATOR = ",";
	private static final int NUMBEROFSUBFIELDS = 2;
	
	
	SyspropDataService utils = null;

	private TransSyspropCache() {
		utils = SyspropDataService.singleton();
	}

	public synchronized static TransSyspropCache singleton() {

		if (singleton == null) {
			singleton = new TransSyspropCache();
		}

		return singleton;
	}

	/**
	 * Looks up a system property and converts its value to the type of the default value.
	 * 
	 * @param group not used in the lookup
	 * @param subject - optional field, prefixed to the name when not empty.
	 * @param name
	 * @param defaultValue returned when the property is missing or cannot be converted
	 * @return the converted value, or the default value
	 */
	public Object getAsType(String group, String subject, String name, Object defaultValue) {

		Class<?> clazz = null;

		if (defaultValue != null) {
			clazz = defaultValue.getClass();
		}

		List<IData> props = null;

		try {
			Sysprop syspropKey = new Sysprop();
			// A null or empty subject leaves the bare name, so subject "room" with name "temp"
			// queries "room,temp", while an empty subject queries "temp".
			if (subject != null && !"".equals(subject)) {
				syspropKey.setName(subject + SEPARATOR + name);
			} else {
				syspropKey.setName(name);
			}
			props = utils.get(null, null, null, syspropKey);
		} catch (Exception sqle) {
			return defaultValue;
		}

		if (props.isEmpty()) {
			return defaultValue;
		}

		// With a null default, clazz stays null and the raw string is returned.
		String value = ((Sysprop) props.get(0)).getValue();

		// Boolean.valueOf never throws, so any text other than "true", in any case, gives false
		// rather than the default.
		if (Boolean.class == clazz) {
			return Boolean.valueOf(value);
		}
		try {
			// Unparsable text such as "abc" for an Integer default falls back to the default; a
			// default of any other class gets the raw string.
			if (Integer.class == clazz) {
				return Integer.valueOf(value);
			}

			if (Float.class == clazz) {
				return Float.valueOf(value);
			}

			if (Double.class == clazz) {
				return Double.valueOf(value);
			}

			if (Long.class == clazz) {
				return Long.valueOf(value);
			}
		} catch (NumberFormatException nfe) {
			return defaultValue;
		}

		return value;
	}

	public Set<Sysprop> getInGroup(String groupValue) {
		return getFromKey(groupValue, GROUP);
	}
	
	public Set<Sysprop> getInSubject(String subjectValue) {
		return getFromKey(subjectValue, SUBJECT);
	}

	private Set<Sysprop> getFromKey(String value, int keyType) {

		HashSet<Sysprop> returnVal = new HashSet<Sysprop>();
		List<IData> sysprops = null;

		try {
			sysprops = utils.get(null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return returnVal;
		}

		for (IData iData : sysprops) {
			
			Sysprop sysprop = (Sysprop)iData;
			
			// Groups match case-insensitively, and these entries are added as plain Sysprop
			// objects.
			if (keyType == GROUP) {
				if (sysprop.getGroup()
						.equalsIgnoreCase(value)) {
					returnVal.add(sysprop);
				}
			} else {
				if(sysprop.getName().matches(NAMEPATTERN)){
					// split drops trailing empty strings, so "abc," gives one part and fails the
					// length check, while "room,temp" gives room and temp and matches subject
					// "room" exactly.
					String[] idProps = sysprop.getName().split(SEPARATOR);
					// Require both the subject and the name part.
					if (idProps.length >= NUMBEROFSUBFIELDS && idProps[keyType].equals(value)) {
						returnVal.add(convertToTransSysprop(sysprop));
					}
				}
			}
		}

		return returnVal;
	}

	
	public String getName(Sysprop sysprop){
		// Only the second comma-separated part is returned, so "a,b,c" gives "b"; a name without a
		// comma comes back unchanged.
		if(sysprop.name.matches(NAMEPATTERN)){
			// return the part after the subject
			String[] idProps = sysprop.name.split(SEPARATOR);
			return idProps[NAME];
		}
		return sysprop.name;
	}
	
	
	/**
	 * Copying into a TransSysprop makes getName return the part after the subject; a name without
	 * a comma is returned as the same object.
	 */
	private Sysprop convertToTransSysprop(Sysprop sysprop){
		if(sysprop.getName().matches(NAMEPATTERN)){
			TransSysprop transProp = new TransSysprop();
			transProp.id = sysprop.id;
			transProp.group = sysprop.group;
			transProp.name = sysprop.name;
			transProp.value = sysprop.value;
			transProp.description = sysprop.description;
			transProp.lastUpdateDate = sysprop.lastUpdateDate;
			return transProp;
		}else{
			return sysprop;
		}
	}
	
}
