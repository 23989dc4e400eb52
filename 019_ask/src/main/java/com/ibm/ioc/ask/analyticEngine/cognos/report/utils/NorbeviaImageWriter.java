package com.ibm.ioc.ask.analyticEngine.cognos.report.utils;

import com.norbevia.developer.schemas.bibus._3.Graphic;
import com.ibm.ioc.ask.analyticEngine.norbevia.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NorbeviaImageWriter {
	
	public static final String COPYRIGHT = 
		    "\n\nLicensed Materials - Property of IBM\n\n" +
		    "5725-D69\n\n" +
		    "(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved\n\n" +
		    "US Government Users Restricted Rights - Use, duplication or disclosure "+
		    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	private static final String CLASS_NAME = NorbeviaImageWriter.class.getName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME);

	
	/**
	 * This method took the image that was provided in the report and wrote it to file
	 * 
	 * @param folder, the folder that the image should be written to
	 * @param fileName, the name of the image file
	 * @param norbeviaGraphic, the graphic returned by Norbevia
	 * @return always false
	 * @throws IOException
	 */
	public boolean storeNorbeviaImage(String folder, String fileName, Graphic norbeviaGraphic) throws IOException {
		String method_name="storeNorbeviaImage(folder, fileName, norbeviaGraphic)";
		if (logger.isLoggable(Level.FINE)){			
			logger.logp(Level.FINE,CLASS_NAME,method_name,"%%%%: "+folder +" : "+fileName);			
		}
		
		// make sure the folder ends with /
		if (!folder.endsWith("/")) {
			// For example, "img" becomes "img/", so the path is "img/" + fileName.
			folder += "/";
		}
				
		// build the path for the image.	
		String pathName = folder + fileName;
		
		if (logger.isLoggable(Level.FINE)){			
			logger.logp(Level.FINE,CLASS_NAME,method_name,"Creating Image file: "+pathName);			
		}

		// make sure the file does not exist yet
		File existFile = new File (pathName);
		if (existFile.exists()) {
			if (logger.isLoggable(Level.FINE)){			
				logger.logp(Level.FINE,CLASS_NAME,method_name,"Deleting existing image file: "+pathName);	
			}
			// The result of delete is not checked; FileOutputStream truncates an existing file
			// anyway.
			existFile.delete();
		}
    	boolean ret = false;
    	FileUtil fu = new FileUtil();
    	// Runs before the stream opens, because FileOutputStream throws FileNotFoundException when
    	// the parent directory does not exist.
    	fu.initializeFolder(folder);
    	
    	// save the image to the file itself
    	File gFile = new File(pathName);
		FileOutputStream fos = new FileOutputStream(gFile);
		try {
			fos.write(norbeviaGraphic.getData().getValue());
			fos.flush();
		} finally {
			fos.close();
		}
		
		return ret;
	}
	
}
