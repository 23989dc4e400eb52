/*
 * Carries a connection source together with the columns parsed from it as one REST payload.
 * Jackson serializes it without null fields, ignores unknown properties and writes the fields in a
 * fixed order. Equality and the hash code use only source and columns, so the inherited id and
 * lastUpdateDate play no part in them.
 */
package com.ibm.ioc.datasource_1_6_0_2;

import com.ibm.ioc.datasource.Column;
import com.ibm.icu.text.MessageFormat;
import com.ibm.ioc.rest.DataImpl;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The schema of a connection source: the source and its parsed columns
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL) // Ignore null values
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonPropertyOrder({"id", "lastUpdateDate", "messages", "source", "columns"})
public class ConnectionSchema extends DataImpl
{
	private static final long serialVersionUID = 1L;
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n" +
			"(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	public Source source;
	public List<Column> columns;

	@Override
	public boolean equals(Object o) {
		if (this==o) {
			return true;
		}
		if (!(o instanceof ConnectionSchema)) {
			return false;
		}
		ConnectionSchema cs = (ConnectionSchema)o;
		// Null-safe on both fields; the column lists match only when they hold equal elements in
		// the same order.
		if ( (source==null ? cs.source==null : source.equals(cs.source)) && 
				(columns==null ? cs.columns==null : columns.equals(cs.columns)) ) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each field is folded in with the usual multiplier 31, and a null field adds 0, in step
		// with equals.
		result = prime * result + (source == null ? 0 : source.hashCode());
		result = prime * result + (columns == null ? 0 : columns.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Uses the ICU MessageFormat to embed the toString of source and of the column list.
		return MessageFormat.format(
				"ConnectionSchema [source={0}, columns=[{1}]]",
				new Object[]{source, columns});
	}
}
