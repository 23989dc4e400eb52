/*
 * Adds to DefaultServiceImpl only a static, shared two-level map of StyleParser instances keyed by
 * integers.
 */
package com.ibm.ife.service.style;

import com.ibm.ife.service.impl.DefaultServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class StyleServiceShapeImpl extends DefaultServiceImpl{
	private static Map<Integer,HashMap<Integer, StyleParser>> slds = new HashMap<Integer, HashMap<Integer, StyleParser>>();
}
