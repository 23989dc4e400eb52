package com.ibm.ife.common.utils.i18n;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * This is a sample utility to merge I18NLabels query subject object in a model xml file, which is usually
 * exported from designer. To use this utility, follow below steps:
 * 1. Replace the 'en' properties file in Analytics_home/i18n/pii/ as the exact properties you want to put in 
 * the query subject. (usually there is no needs to do that for default 'en' file)
 * 2. Add the properties files for other locales in Analytics_home/i18n/pii/, that will be translation value for 
 * the column needed to added in I18NLabels query subject for pii file. Notice: please use the correct file name 
 * locale extension format, for example refer to 'msgs_pii_be_en.properties'. 'en' in this example is locale extension.
 * 3. Run command: 
 *    java com.ibm.ife.common.utils.i18n.NorbeviaReportI18N  <Analytics_home>\widget\allwidgets\model.xml 
 *    <Analytics_home>\i18n\pii\msgs_pii_be_en.properties
 */
public class NorbeviaReportI18N {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final String[] langs = { "en", "fr", "zh", "zh-tw", "es", "it", "de", "ja", "pt-br" };
    private static HashMap<String, Properties> piiFilePropertiesMap = new HashMap<String, Properties>();
    private static List<String> valueList = new ArrayList<String>();

    private static final String querySubjectStart = "<querySubject status=\"needsReevaluation\"><name locale=\"en\">I18NLabels</name>" +
    		"<name locale=\"zh\">(zh) I18NLabels</name><name locale=\"ar\">(ar) I18NLabels</name>" +
    		"<name locale=\"zh-hk\">(zh-hk) I18NLabels</name>" +
    		"<name locale=\"zh-tw\">(zh-tw) I18NLabels</name>" +
    		"<name locale=\"fr\">(fr) I18NLabels</name>" +
    		"<name locale=\"it\">(it) I18NLabels</name>" +
    		"<name locale=\"ja\">(ja) I18NLabels</name>" +
    		"<name locale=\"ko\">(ko) I18NLabels</name>" +
    		"<name locale=\"pt-br\">(pt-br) I18NLabels</name>" +
    		"<name locale=\"ru\">(ru) I18NLabels</name>" +
    		"<name locale=\"de\">(de) I18NLabels</name>" +
    		"<name locale=\"es\">(es) I18NLabels</name>" +
    		"<definition><modelQuery>" +
    		"<sql type=\"norbevia\">Select <column>*</column>from<table/></sql></modelQuery>" +
    		"</definition>";
    
    private static final String querySubjectEnd = "</querySubject>";
    private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    
    private static final String expr = "<querySubject status=\"needsReevaluation\"><name locale=\"en\">I18NLabels</name>.+?</querySubject>";
    private static Properties defaultProperty = null;
    
	public static void main(String[] args) 
	{
		File modelFile = new File(args[0]);
		File defaultPIIFile = new File(args[1]);
		
		// The original model is renamed to <model>.tmp, and the model is then rewritten line by
		// line from that copy. If the rename did not produce the .tmp file, the model is not
		// rewritten.
		File modelTempFile = new File(modelFile.getPath() + ".tmp");
		if (modelTempFile.exists()) {
			modelTempFile.delete();
		}
		
		//making the name changing
		modelFile.renameTo(modelTempFile);
		
	    BufferedReader in = null;
	    PrintWriter out = null;
	    String i18nLabelsQuerySubject = "";
	    try {
	    	init(defaultPIIFile);
	    	
	    	// get full I18NLabels query subject segment
	    	i18nLabelsQuerySubject = getQuerySubjectSegment();
	    
	    	if(modelTempFile.exists())
	    	{
	    		// The encoding for reading and writing must match. 
	    		in = new BufferedReader(new InputStreamReader(new FileInputStream(modelTempFile), "UTF-8"));
	    		out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(modelFile), "UTF-8"));
	    		
	    		String line = null;
	    		int count = 0;
	    		while ((line = in.readLine()) != null) { 
	    			count++;
	    			if (	line.contains("<name locale=\"en\">I18NLabels</name>"))
	    			{
	    				//if found, remove I18NLabels query subject segment to prepare for replacement
	    				System.out.println("Find I18NLables Segment at Line " +count);
	    				
	    				System.out.println("Orginial Line: " + line);
	    				
	    				// "." does not cross line ends, so the whole old query subject must sit on
	    				// the line that holds the "en" name. Only the first occurrence on that
	    				// line is replaced.
	    				line = line.replaceFirst(expr, Matcher.quoteReplacement(i18nLabelsQuerySubject));
	    				
	    				System.out.println("Replaced Line: " + line);
	    			}
	    			
	    			out.println(line);
	    		}
	    	}
	    	
	    } catch (IOException e) {
			e.printStackTrace();
			return;
		}finally {
			if(in != null)
			{
				try {
					in.close();
				} catch (Exception e) {
					// do nothing
				}
				try {
					out.close();
				} catch (Exception e) {
					// do nothing
				}
			}
			
		}
		// This runs only when no exception was thrown. It overwrites the .tmp file, which held the
		// renamed original model, with only the generated segment.
		writeDoc(modelTempFile, i18nLabelsQuerySubject);
		System.out.println("I18NLabels Query Subject Segment is stored in " + modelTempFile.getPath());
	}
	
	 /**
	 * translated query item constructor, translated based on specific language properties field
     */
    private static String getQuerySubjectSegment() 
    {
    	StringBuffer xml = new StringBuffer();
    	xml.append(querySubjectStart);
    	// Items follow the Properties hash order, not the order of lines in the file.
    	Set<Object> keys = defaultProperty.keySet();    	
		for(Object keyOb : keys.toArray())
		{
			String key = (String)keyOb;
			String value = defaultProperty.getProperty(key);
			String queryItem = getQueryItemSegment(key, value.trim());
			xml.append(queryItem);
		}
		xml.append(querySubjectEnd);
		return xml.toString();
    }
    
    private static String getQueryItemSegment(String key, String defaultValue)
    {
    	//there might be the same value in different key in the properties file, if there is already one, 
    	//just skip append it
    	if(valueList.contains(defaultValue))
    	{
    		return "";
    	}
    	valueList.add(defaultValue);
    	
    	StringBuffer queryItem = new StringBuffer();    
    	SimpleDateFormat formater = new SimpleDateFormat(TIMESTAMP_FORMAT);
		String currentTimestamp = formater.format(System.currentTimeMillis());
		
		queryItem.append("<queryItem>");
		
		for (String lang : langs)
		{
			Properties langProperties = piiFilePropertiesMap.get(lang);
			// init() puts an entry for every language, so the lookup never returns null. A key
			// missing from a translation file falls back to "(lang) value".
			String translatedValue = langProperties.getProperty(key, "(" + lang + ") " + defaultValue);
			
			// if there is no pii file existing for the specific language, use default one
			if((langProperties == defaultProperty) && !lang.equals("en"))
			{
				translatedValue = "(" + lang + ") " + defaultValue;
			}

		    queryItem.append("<name locale=\"" + lang +"\">" + formatXMLContent(translatedValue.trim()) +"</name>");
		}
		
		queryItem.append("<lastChanged>" +currentTimestamp +"</lastChanged>" +
				"<lastChangedBy>Anonymous</lastChangedBy>" +
				"<expression>&apos;" + formatXMLContent(defaultValue) + "&apos;</expression>" +
				"<usage>attribute</usage></queryItem>");
		
		return queryItem.toString();
    }
    
    /**
     * Example: "a<b & c" becomes "a&lt;b &amp; c".
     */
    private static String formatXMLContent(String xml) {
    	// '&' must be escaped first so the other entities are not escaped twice
    	if(xml.contains("&"))
    	{
    		xml = xml.replaceAll("&", "&amp;");
    	}
    	if(xml.contains("'"))
    	{
    		xml = xml.replaceAll("'", "&apos;");
    	}
    	if(xml.contains("\""))
    	{
    		xml = xml.replaceAll("\"", "&quot;");
    	}
    	if(xml.contains("<"))
    	{
    		xml = xml.replaceAll("<", "&lt;");
    	}
    	if(xml.contains(">"))
    	{
    		xml = xml.replaceAll(">", "&gt;");
    	}
    	
    	return xml;
	}

	private static void init(File defaultPIIFile) throws FileNotFoundException, IOException {
        File piiFilesPath = defaultPIIFile.getParentFile();
        File[] piiFiles = piiFilesPath.listFiles();
        defaultProperty = loadProperties(defaultPIIFile);
        // get translations from the properties file using the key
        for (String lang : langs)
        {
        	boolean isfind = false;
        	for(File piiFile : piiFiles)
        	{
        		String fileName = piiFile.getName();
        		// Files are matched by a case-insensitive name suffix with no separator check. The
        		// first match in listFiles order wins. The default file in the same directory
        		// normally matches "en".
        		if(fileName.toLowerCase().endsWith(lang + ".properties"))
        		{
        			isfind = true;
        			piiFilePropertiesMap.put(lang, loadProperties(piiFile));
        			System.out.println("Find properties file " + fileName + " for language: "+ lang);
        			break;
        		}
        	}
        	if( !isfind)
        	{
        		piiFilePropertiesMap.put(lang, defaultProperty);
        	}
        }
	}
	
	private static Properties loadProperties(File file) throws FileNotFoundException, IOException 
	{
		Properties property = new Properties();
		// Reading through a UTF-8 reader keeps non-Latin translations intact, unlike
		// Properties.load(InputStream), which assumes ISO-8859-1.
		InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
		try {
			property.load(reader);
		} finally {
			reader.close();
		}
		return property;
	}

    /**
     * write the updated content into a temporary model file
     * @param file
     * @param content
     */
    public static void writeDoc(File file, String content) {
		OutputStreamWriter out = null;
		try {
			// need to use UTF-8 encoding for writing
			out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			out.write(content);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
