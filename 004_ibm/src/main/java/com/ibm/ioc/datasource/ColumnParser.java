package com.ibm.ioc.datasource;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;

import java.security.Principal;
import java.sql.SQLException;
import java.util.List;

/**
 * Reads the columns of a data source from its source (CSV file, database table, JNDI, CAP, ...).
 * The implementation class is named by source.protocol.
 */
public abstract class ColumnParser {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/** The source to read the columns from. */
	protected Source source;

	/** The locale of the request. */
	protected ULocale locale;

	public Source getSource() {
		return source;
	}

	public void setSource(Source source) {
		this.source = source;
	}

	public void setLocale(ULocale locale) {
		this.locale = locale;
	}

	public abstract List<Column> parseColumns(ULocale locale, Principal principal, String tenantId)
			throws JdbcParameterException, SQLException;
}
