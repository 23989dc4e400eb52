package com.ibm.ife.ask.dataStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * <p>
 * The FileDataStoreStub class gives the the solver root, data root, and
 * solutions root directories.
 * <p>
 * The methods to get the path, directory etc.
 * 
 *
 */

public class FileDataStoreStub {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-W39\n\n(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n"
 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";



	private static FileDataStoreStub fileDataStoreStub = null;
	
	private static String rootDir = "";
	private static String defaultPath = "";
	/**
	 * Each construction rereads the properties file and overwrites the shared static directory
	 * fields. The static getters below return null until an instance has been built.
	 */
	public FileDataStoreStub() {
		
		/*
		 * Fetch the default directory path from the file fileds.properties
		 */

		 defaultPath = getDefaultPath();
		
		// defaultPath is joined with no separator, so it must end with one. For example, a value
		// of "/data/" gives "/data/SFX_Tech".
		solutionStoreName = defaultPath + "ASF_Data_Store.asf";
		
		techDirectory = defaultPath + "SFX_Tech";
		schemaDirectory = defaultPath + "SFX_DataSchema";
		modelDirectory = defaultPath + "SFX_Model";
		inputDirectory = defaultPath + "dataFiles";
		outputDirectory = defaultPath + "resultFiles";
		
		System.out.println(defaultPath);
	}
	
	
	
	/**
	 * Returns the value for default path from fileds.properties file
	 * @return Return default path to ROOT directory
	 */
	public static String getDefaultPath() {
		String osName = System.getProperty("os.name");			
		
		// On any other OS, rootDir keeps its previous value, which starts as the empty string. The
		// properties file is then looked up relative to the working directory.
		if (osName.contains("Windows")){			
			rootDir = "C:/IBM/ASK/";		
		}else if (osName.contains("Linux")){
			rootDir = "/opt/IBM/ASK/";
		}
		
		defaultPath = getDefaultPathFromRootDir(rootDir);
		
		return defaultPath;
	}
	
	/**
	 * Returns the value ASK Root Directory 
	 * @return Return defaultRootDir path
	 */
	public static String getRootDirectory() {
		String osName = System.getProperty("os.name");			
		
		if (osName.contains("Windows")){			
			rootDir = "C:/IBM/ASK/";		
		}else if (osName.contains("Linux")){
			rootDir = "/opt/IBM/ASK/";
		}
		
		return rootDir;
	}
	
	
	/*
	 * System Directories for files
	 */
	
	
	private static String solutionStoreName;
	
	private static String techDirectory;
	
	private static String modelDirectory;
	public static String getModelDirectory() {
		return modelDirectory;
	}
	
	private static String inputDirectory;
	public static String getInputDataFileDirectory() {
		return inputDirectory;
	}
	
	private static String outputDirectory;
	public static String getOutputDataFileDirectory() {
		return outputDirectory;
	}
	
	private static String schemaDirectory;
	public static String getSchemaDirectory() {
		return schemaDirectory;
	}
	
	/**
	 * Get Singleton Format for Retriving access to the data
	 * @return FileDataStoreStub Object
	 */
	public static synchronized FileDataStoreStub getFileDataStoreStub() {
		// The method is synchronized, so concurrent first calls construct only one instance.
		if (fileDataStoreStub == null){
			fileDataStoreStub = new FileDataStoreStub();
		}
		return fileDataStoreStub;
	}
	
	
	/**
	 * Returns the value for the defaultpath from the fileds.properties file
	 * @param rootDirectory : Directory to retrieve root path 
	 * @return path : Default path from the fileds.properties
	 */
	public static String getDefaultPathFromRootDir(String rootDirectory) {
		// This local shadows the static field. The empty string is returned when the file can't be
		// read, and null when the file has no defaultPath key.
		String defaultPath = "";				
		Properties p = null;
		
		try {

			// rootDirectory must end with a separator, as both values set by getRootDirectory do.
			// The system property ask.fileds names another settings file (the one shipped).
			String path = System.getProperty("ask.fileds", rootDirectory + "fileds.properties");
			 p = new Properties();		
		 
		     try (FileInputStream in = new FileInputStream(path)) {
		    	 p.load(in);
		     }
		     defaultPath = (String) (p.get("defaultPath"));	
		                
		 } catch (IOException e) {
			 e.printStackTrace();
		 
		 }
		
		return defaultPath;
	}
	
}
