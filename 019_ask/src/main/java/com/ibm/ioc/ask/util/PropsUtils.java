package com.ibm.ioc.ask.util;

import com.ibm.ioc.ask.dataStore.FileDataStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * Reads the framework settings: asf.properties in the data store folder (the file that
 * configureDatabase and setDatastoreType rewrite), else the asf.properties on the class path; and
 * fileds.properties (class path), which names the folders of the file data store.
 */
public class PropsUtils {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public static final String ASF_PROPERTIES = "asf.properties";
	public static final String FILEDS_PROPERTIES = "fileds.properties";
	private static final Properties fileDsOverrides = new Properties();
	private static final String[] INSTALLED_FILES = { "ASF_Data_Store.asf", "dataStore/dataStore.xsd", "NorbeviaViewer.xml", ASF_PROPERTIES,
			"SFX_Model/AssetHealthValidator.mod", "SFX_Model/AssetHealthScoreAndPrescription.mod", "SFX_Model/ARMOR_AssetHealthScoreAndPrescription.mod",
			"SFX_Model/SFX_Model_Diag_sfx_eng_3.xml", "SFX_Model/SFX_Model_10010.txt", "SFX_Model/SFX_Model_AHA_Score.jar" };
	/** Stands in the shipped ASF_Data_Store.asf for the folder the store is installed in. */
	private static final String INSTALL_FOLDER = "@ASK_DATA@";

	/** The settings of asf.properties, or null when there is none. */
	public static Properties getProperties() {
		File f = new File(FileDataStore.getDefaultPath() + ASF_PROPERTIES);
		try {
			if (f.exists()) {
				return load(new FileInputStream(f));
			}
			return load(PropsUtils.class.getResourceAsStream("/" + ASF_PROPERTIES));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The root folder of the installation: rootDir of fileds.properties, else the given platform
	 * default.
	 */
	public static String getRootDir(String platformRootDir) {
		return withSlash(getFileDsProperties().getProperty("rootDir", platformRootDir));
	}

	/**
	 * The folder of the file data store: defaultPath of fileds.properties (a relative one is in the
	 * working folder, as for the custom models' FileDataStoreStub). A new folder gets the
	 * installation's files (the store seeded with the engines, its schema, asf.properties and the
	 * OPL models of the asset scoring model).
	 */
	public static String getDefaultPathFromRootDir(String rootDir) {
		Properties p = getFileDsProperties();
		String path = withSlash(p.getProperty("defaultPath", "."));
		for (String name : INSTALLED_FILES) {
			File f = new File(path + name);
			InputStream in = PropsUtils.class.getResourceAsStream(name.equals(ASF_PROPERTIES) ? "/" + name : "/ask/" + name);
			if (!f.exists() && in != null) {
				try {
					f.getParentFile().mkdirs();
					Files.copy(in, f.toPath());
					if (name.equals("ASF_Data_Store.asf")) {
						String store = new String(Files.readAllBytes(f.toPath()), "UTF-8");
						String folder = new File(path).getAbsolutePath() + File.separator;
						Files.write(f.toPath(), store.replace(INSTALL_FOLDER, folder).getBytes("UTF-8"));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				if (in != null) in.close();
			} catch (IOException e) {
			}
		}
		return path;
	}

	/** Writes the default asf.properties (the class path one) into the data store folder. */
	public static File writeDefaultProperties() throws IOException {
		File f = new File(FileDataStore.getDefaultPath() + ASF_PROPERTIES);
		try (InputStream in = PropsUtils.class.getResourceAsStream("/" + ASF_PROPERTIES)) {
			Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return f;
	}

	/** Sets one key of the asf.properties in the data store folder. */
	public static void setProperty(String name, String value) throws IOException {
		File f = new File(FileDataStore.getDefaultPath() + ASF_PROPERTIES);
		Properties p = load(new FileInputStream(f));
		p.setProperty(name, value);
		try (FileOutputStream out = new FileOutputStream(f)) {
			p.store(out, null);
		}
	}

	/** Sets one key of the file data store settings (fileds.properties) for this run. */
	public static void setFileDsProperty(String name, String value) {
		fileDsOverrides.setProperty(name, value);
	}

	private static Properties getFileDsProperties() {
		Properties p = new Properties();
		try {
			p = load(PropsUtils.class.getResourceAsStream("/" + FILEDS_PROPERTIES));
		} catch (IOException e) {
		}
		p.putAll(fileDsOverrides);
		return p;
	}

	private static Properties load(InputStream in) throws IOException {
		Properties p = new Properties();
		if (in == null) {
			return p;
		}
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}

	private static String withSlash(String dir) {
		return dir.endsWith("/") || dir.endsWith("\\") ? dir : dir + "/";
	}
}
