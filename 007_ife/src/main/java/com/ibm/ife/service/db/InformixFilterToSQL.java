package com.ibm.ife.service.db;

import java.io.Writer;

import org.geotools.data.db2.DB2FilterToSQL;

/**
 * Filter encoder for Informix: as for DB2, except that the spatial functions (ST_xxx) have no
 * schema prefix.
 */
public class InformixFilterToSQL extends DB2FilterToSQL {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public InformixFilterToSQL(Writer out) {
		super(out);
	}

	@Override
	protected String getSpatialPrefix() {
		return "";
	}
}
