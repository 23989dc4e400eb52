package com.ibm.ioc.ask.util;

/**
 * This class provides copyright information in the ASK product
 *
 */
public class CopyrightReader {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

	/**
	 * This method will return copyright information
	 * @return copyright information string
	 */
	public static String getCopyRightInfoUnicode() {	
		 // The separator comes from the host, so the block uses "\r\n" on Windows and "\n" on most
		 // other systems.
		 String sep = System.getProperty("line.separator");
		 
		      StringBuffer sbuffer = new StringBuffer();
		      
		      // The leading separator makes the first line of the result empty. Two "#" lines
		      // follow before the text.
		      sbuffer.append(sep+"#"+sep); 
		      sbuffer.append("#"+sep);
		      sbuffer.append("# Licensed Materials - Property of Northwind"+sep);
		      sbuffer.append("#"+sep);
		      sbuffer.append("# 5725-D69"+sep); 
			  sbuffer.append("#"+sep);
		   	  sbuffer.append("# (C) Copyright Northwind Ltd. 2015 All rights reserved."+sep);
		      sbuffer.append("#"+sep);
		      sbuffer.append("# US Government Users Restricted Rights - Use, duplication or"+sep);
		      sbuffer.append("# disclosure restricted by GSA ADP Schedule Contract with"+sep);
		      sbuffer.append("# Northwind Ltd."+sep);
		      sbuffer.append("#"+sep); 
		      // This last "#" has no separator after it, so the block ends without a line break,
		      // unlike getCopyRightInfo.
		      sbuffer.append("#");   


	    return sbuffer.toString();

	  }
	
	/**
	 * This method will return copyright information
	 * @return copyright information string
	 */
   public static String getCopyRightInfo() {	
	 String sep = System.getProperty("line.separator");
	 
	      StringBuffer sbuffer = new StringBuffer();
	      
	      // Starts with an empty line and then a single "*" line before the text. The block ends
	      // with two "*" lines, each followed by a separator.
	      sbuffer.append(sep+"*"+sep); 
	      sbuffer.append("* Licensed Materials - Property of Northwind"+sep);
	      sbuffer.append("*"+sep);
	      sbuffer.append("* 5725-D69"+sep); 
		  sbuffer.append("*"+sep);
	   	  sbuffer.append("* (C) Copyright Northwind Ltd. 2015 All rights reserved."+sep);
	      sbuffer.append("*"+sep);
	      sbuffer.append("* US Government Users Restricted Rights - Use, duplication or"+sep);
	      sbuffer.append("* disclosure restricted by GSA ADP Schedule Contract with"+sep);
	      sbuffer.append("* Northwind Ltd."+sep);
	      sbuffer.append("*"+sep); 
	      sbuffer.append("*"+sep);   


    return sbuffer.toString();

  }

}
