package com.ibm.streams.database.internal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Reads and writes an INI-style file of [section] headers and key=value lines. Sections keep
 * insertion order because of the LinkedHashMap. Key order within a section follows Properties
 * enumeration, not file order.
 */
public class ConfigFileUtility {

	public static final String IBM_COPYRIGHT = " Licensed Materials-Property of IBM                               5724-Y95                                                         (C) Copyright IBM Corp.  2009, 2011    All Rights Reserved.      US Government Users Restricted Rights - Use, duplication or      disclosure restricted by GSA ADP Schedule Contract with          IBM Corp.                                                                                                                        ";

	private LinkedHashMap<String, Properties> sections;
	private File file;

	/**
	 * Empty constructor for ConfigFileUtility
	 */
	public ConfigFileUtility() {
		// No file is set here, so setFile must be called before load or save.
		file = null;
		sections = new LinkedHashMap<String, Properties>();
	}

	/**
	 * Constructor for ConfigFileUtility with the full configuration file path
	 * name.
	 * 
	 * @param configFilePath
	 *            - the full path name of the configuration file.
	 */
	public ConfigFileUtility(String configFilePath) {
		File file = new File(configFilePath);
		this.file = file;
		sections = new LinkedHashMap<String, Properties>();
	}

	/**
	 * Constructor for ConfigFileUtility with the configuration file File
	 * object.
	 * 
	 * @param configFile
	 *            - configuration file File object.
	 */
	public ConfigFileUtility(File configFile) {
		file = configFile;
		sections = new LinkedHashMap<String, Properties>();
	}

	/**
	 * Sets the current configuration file.
	 * 
	 * @param file
	 *            - the configuration file.
	 */
	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * Sets the current configuration file.
	 * 
	 * @param filePath
	 *            - the full path name of the configuration file.
	 */
	public void setFile(String filePath) {
		File file = new File(filePath);
		this.file = file;
	}

	/**
	 * Load the current configuration file into the Configuration File object.
	 * 
	 * @throws FileNotFoundException
	 *             - if the configuration file does not exist.
	 * @throws IOException
	 *             - general IO error.
	 */
	public void load() throws FileNotFoundException, IOException {
		loadFile(file);
	}

	/**
	 * Saves the information in the Configuration File object to the current
	 * configuration file.
	 * 
	 * @throws IOException
	 */
	public void save() throws IOException {
		// Creates or truncates the file. Comment lines, lines before the first section, and
		// surrounding whitespace read by load are not written back.
		PrintWriter writer = new PrintWriter(file, "UTF-8");
		List<String> sectionIDs = getSectionIDs();
		for (int i = 0; i < sectionIDs.size(); i++) {
			String sectionID = sectionIDs.get(i);
			writer.println("[" + sectionID + "]");
			Properties p = getSection(sectionID);
			for (Enumeration keys = p.propertyNames(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				String val = p.getProperty(key, "");
				writer.println(key + "=" + val);

			}
		}
		writer.close();
	}

	/**
	 * Gets the Properties object associated with the supplied section id.
	 * 
	 * @param sectionName
	 *            - the section id.
	 * @return - the section as a Properties object.
	 */
	public Properties getSection(String sectionName) {
		// Returns null for an unknown section. The returned object is live, so changes to it go
		// into the next save.
		Properties p = sections.get(sectionName);
		return p;
	}

	/**
	 * Gets the list of section ids in the configuration file.
	 * 
	 * @return - the list of section ids.
	 */
	public List<String> getSectionIDs() {
		// Returns a copy, so callers can create sections while walking the list.
		ArrayList<String> keys = new ArrayList<String>();
		Set<String> keySet = sections.keySet();
		for (Iterator<String> it = keySet.iterator(); it.hasNext();) {
			String key = it.next();
			keys.add(key);
		}
		return keys;
	}

	/**
	 * Creates a new section containing the supplied id.
	 * 
	 * @param sectionID
	 *            - the section id.
	 * @return - a new section as a Properties object.
	 */
	public Properties createSection(String sectionID) {
		Properties p = null;
		// An existing section is returned unchanged. Duplicate headers in a file therefore merge,
		// with later keys overwriting earlier ones.
		p = sections.get(sectionID);
		if (p == null) {
			p = new Properties();
			sections.put(sectionID, p);
		}
		return p;
	}

	private void loadFile(File configFile) throws FileNotFoundException,
			IOException {
		// Replaces every section, discarding created or changed sections that were not saved.
		sections = new LinkedHashMap<String, Properties>();
		BufferedReader rdr = new BufferedReader(new InputStreamReader(
				new FileInputStream(configFile), "UTF-8"));
		String line;
		Properties p = null;
		String sectionID = null;
		while ((line = rdr.readLine()) != null) {
			if (isSection(line)) {
				// A line that passes isSection always has '[' before the last ']'. For example,
				// "[a]b]" gives the id "a]b", and "[]" gives an empty id.
				sectionID = getSectionID(line);
				p = createSection(sectionID);
			} else if (p != null) { // Lines before the first section are ignored.
				Properties pp = p;
				processLine(line, pp);
			}

		}
		rdr.close();
	}

	private boolean isSection(String s) {
		String trimmed = s.trim();
		if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
			return true;
		}
		return false;
	}

	private String getSectionID(String s) {
		int start = s.indexOf("[");
		int end = s.lastIndexOf("]");
		String id = null;
		if ((start >= 0) && (end >= 0) && (end > start)) {
			id = s.substring(start + 1, end);
			id = id.trim();
		}
		return id;
	}

	private void processLine(String line, Properties p) {
		String trimmed = line.trim();
		// Only whole-line comments are skipped. A ';' or '#' after the '=' stays in the value.
		if (trimmed.startsWith("#")) { // Ignore comments
			return;
		}
		if (trimmed.startsWith(";")) { // Ignore comments
			return;
		}
		// Splits at the first '=', so "k = a=b" gives key "k" and value "a=b". Lines without '='
		// are dropped, and "=x" stores the empty key.
		int equal = trimmed.indexOf("=");
		if (equal >= 0) {
			String key = trimmed.substring(0, equal);
			String val = trimmed.substring(equal + 1);
			key = key.trim();
			val = val.trim();
			p.setProperty(key, val);

		}
	}

	/**
	 * Manual exercise that reads "configFile" from the working directory and writes
	 * "configFile.chg".
	 */
	public static void main(String[] args) {
		try {
			ConfigFileUtility configFile = new ConfigFileUtility("configFile");
			configFile.load();
			List<String> sections = configFile.getSectionIDs();
			for (int i = 0; i < sections.size(); i++) {
				String sectionID = sections.get(i);
				System.out.println("[" + sectionID + "]");
				Properties p = configFile.getSection(sectionID);
				String oldvalue = p.getProperty("1");
				if (oldvalue != null) {
					p.setProperty("1", "234");
					configFile.save();
				}
				p.list(System.out);
			}
			configFile.save();
			ConfigFileUtility newconfigFile = new ConfigFileUtility(
					"configFile.chg");
			Properties p = newconfigFile.createSection("my section");
			p.setProperty("1", "2");
			p.setProperty("3", "4");
			newconfigFile.save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
