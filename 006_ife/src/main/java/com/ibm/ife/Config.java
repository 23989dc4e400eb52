/*
 * Reads a properties resource from the classpath and exposes the JDBC URL, user name and password
 * taken from it. The constructor loads the file and then parses it. Construction fails unless the
 * URL starts with jdbc:db2:. The password is passed through EncryptUtil.decrypt before it is
 * stored.
 */
package com.ibm.ife;

import com.ibm.ife.framework.common.utils.EncryptUtil;

import java.io.InputStream;
import java.util.Properties;

public class Config {

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of Example Vendor"
			+ "\n\n"
			+ "5725-W39"
			+ "\n\n"
			+ "(C) Copyright Example Vendor 2014, 2016  All Rights Reserved"
			+ "\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."
			+ "\n\n";

	Properties prop = new Properties();
	
	String db2Url;
	String db2UserName;
	String db2PassWord;

	/**
	 * The order matters: parseConfig reads prop, so the file must be loaded first.
	 */
	public Config(String configPath) {
		loadProperty(configPath);
		parseConfig();
	}

	public String getDb2Url() {
		return db2Url;
	}

	public void setDb2Url(String db2Url) {
		this.db2Url = db2Url;
	}

	public String getDb2UserName() {
		return db2UserName;
	}

	public void setDb2UserName(String db2UserName) {
		this.db2UserName = db2UserName;
	}

	public String getDb2PassWord() {
		return db2PassWord;
	}

	public void setDb2PassWord(String db2PassWord) {
		this.db2PassWord = db2PassWord;
	}

	private void loadProperty(String configPath) {
		// The path is resolved on the classpath, so a leading slash means the root. Any failure,
		// including a missing resource, is rethrown unchecked with the path.
		try (InputStream in = Config.class.getResourceAsStream(configPath)) {
			prop.load(in);
		} catch (Exception e) {
			throw new RuntimeException("Filed load ife.properties: "
					+ configPath, e);
		}
	}

	private void parseConfig() {
		db2Url = prop
				.getProperty("JDBC_CONNECTION_URL");

		if (db2Url == null || !db2Url.startsWith("jdbc:db2:")) {
			throw new RuntimeException("Invalidate db2Url: " + db2Url);
		}

		db2UserName = prop.getProperty("JDBC_USER");
		db2PassWord = prop.getProperty("JDBC_PASSWORD");
		db2PassWord = EncryptUtil.decrypt(db2PassWord);
	}
}
