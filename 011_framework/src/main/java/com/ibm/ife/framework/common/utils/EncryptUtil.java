/*
 * Encrypts or decrypts single values, and rewrites one entry of a properties file in place.
 * encryptProperty loads the file, passes the entry's value through encrypt, and hands the updated
 * Properties to replaceFile, which rewrites only the changed line. encrypt tags its output with
 * "{base64}" or "{aes}", and decrypt reads that tag to choose the reverse step. Tagged values are
 * never encrypted again. main drives either mode from the command line.
 */
package com.ibm.ife.framework.common.utils;

import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 
 * Tool for using internal encryption/decryption algorithm to encrypt sensitive data. Contains a {@link #main} script 
 * that can be invoked to encrypt sensitive data but can also be used from within Java code.
 * 
 * 
 * @ibm-api
 *
 */
public class EncryptUtil {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. All Rights Reserved\n\n"; //$NON-NLS-1$
	/**
	 * encrypt compares method names case-insensitively, but it checks only ENCRYPT_BASE64, so any
	 * other name selects AES.
	 */
	public static final String ENCRYPT_BASE64 = "base64"; //$NON-NLS-1$
	public static final String ENCRYPT_AES = "aes"; //$NON-NLS-1$
	
	/**
	 * Returns 0 on success, 1 when property is null or reading or rewriting the file throws
	 * IOException, and 3 when the key is absent. A value that is already tagged comes back
	 * unchanged, so the rewrite finds no changed line.
	 */
	public static int encryptProperty(String sourFile, String property, String method) {		
		int retCode = 0; // success
		Properties sourProp = new Properties();
		FileInputStream istream = null;		
		
		if(property == null){
			retCode = 1; //failed
			return retCode;
		}
		
		File sour = null;
		try {
			istream = new FileInputStream(sourFile);
			sourProp.load(istream);

			if (sourProp.containsKey(property)) {
				String value = sourProp.getProperty(property);	
				value = encrypt(value, method);
				sourProp.setProperty(property, value);
				
				// Update the original file - store the updated contents in the original properties file.
				sour = new File(sourFile);
				replaceFile(sour, sourProp);
			} else {
				retCode = 3; //failed, can't find the property 
			}

		} catch (IOException ioe) {
			retCode = 1; //failed, exception			
			return retCode;
		} finally {	
			closeSilently(istream);						
		}
		return retCode;
	}
	
	/**
	 * Close failures are ignored so they cannot replace the caller's result or exception.
	 */
	private static void closeSilently(InputStream is){
		try{
			if(is!=null) is.close();
		}catch(IOException e){
		}
	}
	
	
	/**
	 * The old values are loaded first so that a line is rewritten only when its key's new value
	 * differs. The continuation lines of a rewritten entry are dropped, because the new value is
	 * written on one line: "pwd=ab\" followed by "cd" becomes "pwd=" plus the new value. Every
	 * line is written back ending in \r\n.
	 */
	public static void replaceFile(File sourceFile, Properties newProeprties) throws IOException{
		// only lines whose value changed are written anew; the others stay as the file has them
		Properties oldProperties = new Properties();
		FileInputStream istream = new FileInputStream(sourceFile);
		oldProperties.load(istream);
		closeSilently(istream);
		BufferedReader reader = new BufferedReader( new FileReader(sourceFile));
		List<String> lines = new ArrayList<String>();
		String sourLine;
		// continued records whether the previous line ended in a continuation backslash. rewritten
		// records whether the entry those lines belong to was replaced.
		boolean continued = false;
		boolean rewritten = false;
		
		while((sourLine=reader.readLine())!=null){
			if(continued){
				continued = endsWithContinuation(sourLine);
				if(!rewritten){
					lines.add(sourLine);
				}
			}else if(isProperty(sourLine.trim()) && !sourLine.trim().startsWith("!")){ //$NON-NLS-1$
				String key = keyOf(sourLine);
				String newValue = newProeprties.getProperty(key);			
				continued = endsWithContinuation(sourLine);
				rewritten = newValue != null && !newValue.equals(oldProperties.getProperty(key));
				if(rewritten){
					// Backslashes are doubled so that loading the file again gives newValue back.
					// The key is kept as written, escapes included.
					sourLine = key + "=" + newValue.replace("\\", "\\\\"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				lines.add(sourLine);
			}else{
				lines.add(sourLine);
			}
		}
		reader.close();
		
		FileWriter writer = new FileWriter(sourceFile.getAbsolutePath());
		BufferedWriter out = new BufferedWriter( writer );		

		for(String line:lines){
			out.write(line);
    	    out.write("\r\n"); //$NON-NLS-1$
    	}
		out.close();  		
	}

	/**
	 * Scans the trimmed line up to the first unescaped '=', ':', space, tab or form feed, and a
	 * backslash skips the character after it. For "a\=b=c" the key is "a\=b". For "ab\" the
	 * trailing backslash pushes end to 4, and Math.min clips it to 3.
	 */
	private static String keyOf(String line){
		String s = line.trim();
		int end = 0;
		while(end < s.length() && "=: \t\f".indexOf(s.charAt(end)) < 0){ //$NON-NLS-1$
			if(s.charAt(end) == '\\') end++;
			end++;
		}
		return s.substring(0, Math.min(end, s.length()));
	}

	/**
	 * An odd count of trailing backslashes means the last one escapes the line break. One
	 * backslash continues the line; two are an escaped literal backslash and do not.
	 */
	private static boolean endsWithContinuation(String line){
		int n = 0;
		for(int i = line.length() - 1; i >= 0 && line.charAt(i) == '\\'; i--) n++;
		return n % 2 == 1;
	}

	
	public static boolean isProperty(String line){
		if(line.startsWith("#")|| "".equals(line)){ //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}else{
			return true;
		}
		
	}
	
	/**
	 * Null and empty values are returned as they are. On an AES failure the stack trace is printed
	 * and the plain value is returned untagged. Bytes come from the platform default charset.
	 */
	public static String encrypt(String value, String method){
		if(value == null || value.isEmpty()){
			return value;
		}
		
		//it already encrypted
		if(value.startsWith("{base64}") || value.startsWith("{aes}")){ //$NON-NLS-1$ //$NON-NLS-2$
			return value;
		}
		
		//encrypt with base64 method
		if(method.equalsIgnoreCase(ENCRYPT_BASE64)){
			BASE64Encoder base64 = new BASE64Encoder();
			String result = base64.encode(value.getBytes());
			return "{base64}" + result; //$NON-NLS-1$
		}else{ //encrypt with aes method
			try {
				byte[] result = AESCoder.encrypt(value.getBytes());
				BASE64Encoder base64 = new BASE64Encoder();
				return "{aes}" +base64.encode(result); //$NON-NLS-1$
			} catch (Exception e) {				
				e.printStackTrace();
				return value;
			}
		}
	}
	
	/**
	 * The tag is stripped before decoding: 8 characters for "{base64}" and 5 for "{aes}". Untagged
	 * or null values, and values whose decoding fails, are returned unchanged.
	 */
	public static String decrypt(String value){
		if(value!= null && value.startsWith("{base64}")){ //$NON-NLS-1$
			BASE64Decoder base64 = new BASE64Decoder();
			try {
				byte[] result = base64.decodeBuffer(value.substring(8));
				return new String(result);
			} catch (IOException e) {
				e.printStackTrace();
				return value;
			}
		}else if(value!= null && value.startsWith("{aes}")){ //$NON-NLS-1$
			try {
				BASE64Decoder base64 = new BASE64Decoder();
				byte[] result = AESCoder.decrypt(base64.decodeBuffer(value.substring(5)));
				return new String(result);
			} catch (Exception e) {
				e.printStackTrace();
				return value;
			}
		}else{
			return value;
		}
	}
	
	
	/**
	 * One argument is decrypted and printed. Two arguments encrypt the named property with base64,
	 * and three also give the method. Any other count prints the usage and exits with -1. A
	 * non-zero code from encryptProperty becomes the exit status.
	 */
	public static void main(String args[]){

				
		int encryptFlag = 1; // default do encryption
		String decryption_value="";  //$NON-NLS-1$
		String propertiesFilePath = ""; //$NON-NLS-1$
		String propertyName = ""; //$NON-NLS-1$
		String encryptMethod = ENCRYPT_BASE64;
		
		if(args.length == 1){
			encryptFlag = 0; //do decryption
			decryption_value = args[0];
			
		}else if(args.length == 2){
			propertiesFilePath = args[0];
			propertyName = args[1];
		}else if(args.length == 3){
			propertiesFilePath = args[0];
			propertyName = args[1];
			encryptMethod = args[2];
		}else{
			System.out.print("Usage: ./encryptProperty.sh  property_file_path  property_name  encryption_method\n");
			System.out.print("       Available encryption_method: base64,aes\n");
			System.out.print("       or\n");
			System.out.print("       ./encryptProperty.sh  decryption_value\n");
			System.out.print("       When only 1 parameter is input, it will do decryption");
			System.exit(-1);
		}
		

		if(encryptFlag == 1){
			File propertiesFile = new File(propertiesFilePath);
			if(!propertiesFile.exists()){
				System.out.print("The properties file does not exist.");
				System.exit(-1);
			}			
			
			//do encryption
			int rc = encryptProperty(propertiesFilePath, propertyName, encryptMethod);
			if(rc != 0){
				System.out.println("Failed to encrypt property " + propertyName + " in file " + propertiesFilePath);
				System.exit(rc);
			}
			System.out.println("Encrypted property " + propertyName + " in file " + propertiesFilePath);
		} else {
			//do decryption
			System.out.println(decrypt(decryption_value));
		}
				

	}

	
}
