/*
 * HTML-escapes the String fields of any object in place, using reflection and Commons Lang's
 * escapeHtml. A field that cannot be read or written is logged at debug level and skipped. An
 * exception from one field therefore never stops the loop or reaches the caller.
 */
package com.ibm.iss.trans.common;

import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.apache.commons.lang.StringEscapeUtils;

public class EntityValidationHelper {
    public static final String COPYRIGHT = 
    "\n\nLicensed Materials - Property of IBM\n\n" +
    "5725D70\n\n" +
    "(C) Copyright IBM Corp. 2012 All Rights Reserved\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n\n";

	private static final TransCommonLogger logger = TransLogger.singleton();

	/**
	 * Iterate over the declared fields and HTML-escape any non-static, non-final String fields
	 * 
	 * @param obj the object whose fields are escaped in place
	 */
	public static void escapeStringAttributeFields(Object obj) {
		final String methodName = "escapeStringAttributeFields";
		
		// Only fields declared by the runtime class itself are visited. String fields inherited
		// from superclasses are left unchanged.
		Class<?> klazz = obj.getClass();
		Field[] fields = klazz.getDeclaredFields();
		
		for (Field field: fields) {
			// The declared type must be exactly String. Fields typed Object or CharSequence are
			// skipped even when they hold a String.
			if (field.getType().equals(String.class)) {
				try {
					if ((Modifier.isStatic(field.getModifiers())) || (Modifier.isFinal(field.getModifiers()))) {
						continue;
					}
					field.setAccessible(true);
					// A null value stays null. Escaping is not idempotent: "<b>" becomes
					// "&lt;b&gt;", and a second call turns that into "&amp;lt;b&amp;gt;".
					field.set(obj, StringEscapeUtils.escapeHtml((String)field.get(obj)));
				} catch (IllegalArgumentException iae) { 
					logger.debug(EntityValidationHelper.class, methodName, "Could not escape field "+field.getName());
				} catch (IllegalAccessException iae) { 
					logger.debug(EntityValidationHelper.class, methodName, "Could not escape field "+field.getName());
				} catch (Exception e) {
					// log and continue with the next field
					logger.debug(EntityValidationHelper.class, methodName, "Could not escape field "+field.getName());
				}
			}
		}
	}
}
