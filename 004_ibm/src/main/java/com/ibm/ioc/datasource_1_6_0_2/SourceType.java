package com.ibm.ioc.datasource_1_6_0_2;

/**
 * Database types a database source can name in its options: JDBC driver and URL of each.
 */
public enum SourceType {

	DB2("com.ibm.db2.jcc.DB2Driver", "jdbc:db2://{0}:{1}/{2}"), //-NLS-1$ //-NLS-2$
	ORACLE("oracle.jdbc.OracleDriver", "jdbc:oracle:thin:@{0}:{1}:{2}"), //-NLS-1$ //-NLS-2$
	SQLSERVER("com.microsoft.sqlserver.jdbc.SQLServerDriver", "jdbc:sqlserver://{0}:{1};databaseName={2}"); //-NLS-1$ //-NLS-2$

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	private final String driver;
	private final String url;

	private SourceType(String driver, String url) {
		this.driver = driver;
		this.url = url;
	}

	public String driver() {
		return driver;
	}

	public String buildUrl(String host, String port, String database) {
		return url.replace("{0}", host).replace("{1}", port).replace("{2}", database == null ? "" : database); //-NLS-1$ //-NLS-2$ //-NLS-3$ //-NLS-4$
	}
}
