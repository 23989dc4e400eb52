/*
 * Holds the definition of a data source as plain public fields that Jackson binds by name, so each
 * field name is its JSON property and renaming a field renames the property. Unknown properties in
 * incoming JSON are dropped rather than rejected. Nested objects and lists (columns, extensions,
 * rules, styles, source, receiver) are bound the same way.
 */
package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.rest.DataImpl;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * DataSource data object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSource extends DataImpl {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive fields such as archive, comments, voting, radius and sides read as 0, false or 0.0
	 * when the JSON omits them, so an absent value cannot be told from an explicit zero or false.
	 */
	public int archive;

	public String areas;

	public boolean boundary;

	public List<Column> columns;

	public boolean comments;

	public List<String> consumers;

	public boolean correlation;

	public String dateFormat;

	public String description;

	public List<Extension> extensions;

	public Geometry geometry;

	public String i18nDescription;

	public String i18nLabel;

	public String icon;

	public String label;

	public String name;

	public boolean nonTrustedSource;

	public double radius;

	public Receiver receiver;

	public boolean report;

	public String routingLogic;

	public List<Rule> rules;

	public String scope;

	public boolean serverRendering;

	public String service;

	public int sides;

	public Source source;

	public String styleLogic;

	public List<Style> styles;

	public String table;

	public String timeFormat;

	public String type;

	public String view;

	public boolean voting;

	public static enum Geometry {
		POINT, MULTIPOINT, LINESTRING, MULTILINESTRING, POLYGON, MULTIPOLYGON, ALL
	}
}
