/*
 * Turns a plain string and a key into a string made only of characters from a fixed table of
 * digits and letters. The bytes of both strings are XORed position by position, with the key
 * repeated cyclically and the plain text padded with spaces up to the key's length. Each result
 * then picks one table character.
 */
package com.ibm.iss.trans.common;

import com.ibm.ioc.exceptions.ISSException;
import com.ibm.iss.trans.common.exceptions.InvalidArgument;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.text.MessageFormat;

public class Utils {
	public static final String COPYRIGHT = 
	"\n\nLicensed Materials - Property of IBM\n\n" +
	"5725D70\n\n" +
	"(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"IBM Corp.\n\n";
	
	/**
	 * This is the output alphabet. The method indexes it modulo its length, so every output byte
	 * comes from here.
	 */
	static final byte[] characterTab = 
	{ '0','1','2','3','3','5','6','7','8','9',
	  'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z',
	  'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'};

	private Utils() {
	}
	
	public static String obfuscate(String plain, String obfuscationArg)
	throws Exception
	{
		int j = 0;
		TransCommonLogger logger = TransLogger.singleton();
    	String methodName = "obfuscate";

    	// Null arguments are logged and thrown as an ISSException that wraps InvalidArgument,
    	// before any bytes are read.
    	if ( obfuscationArg == null )
    	{
    		String nullArg = "obfuscationArg";
    		ISSException e = new ISSException(MessageFormat.format("Null arguments was specified for \"{0}\"",
    				nullArg), new InvalidArgument());
    		logger.exception(null, methodName, e);
    		throw e;
    	}
    	if ( plain == null )
    	{
    		String nullArg = "plain";
    		ISSException e = new ISSException(MessageFormat.format("Null arguments was specified for \"{0}\"",
    				nullArg), new InvalidArgument());
    		logger.exception(null, methodName, e);
    		throw e;
    	}

    	// Both strings are encoded with the platform default charset, so non-ASCII input can give
    	// different bytes on different JVMs.
    	byte[] plainBytes = plain.getBytes();
	    byte[] obfuscationArgBytes = obfuscationArg.getBytes();
	    
	    // pad the plain bytes with spaces up to the length of the obfuscation argument
	    if ( plainBytes.length < obfuscationArgBytes.length ) {
	    	byte[] tmpBytes = new byte[obfuscationArgBytes.length];
	    	for ( int i = 0 ; i < plainBytes.length ; i++ ) {
	    		tmpBytes[i] = plainBytes[i];
	    	}
	    	for ( int i = plainBytes.length ; i < obfuscationArgBytes.length ; i++ ) {
	    		tmpBytes[i] = ' ';
	    	}
	    	plainBytes = tmpBytes;
	    }
	    // The output has as many bytes as the longer of the plain text and the key. A 3-byte key
	    // with a 1-byte plain text gives 3 output characters.
	    byte obfuscatedBytes[] = new byte[plainBytes.length];
	    for ( int i = 0 ; i < plainBytes.length ; i++ )	    	
	    {
	    	// Example: plain byte 0x61 with key byte 0x62 gives XOR 0x03, masked to 3, and 3
	    	// modulo the table length is 3, which selects characterTab[3]. The 0x7F mask keeps the
	    	// index non-negative even when a sign-extended byte is involved.
	    	obfuscatedBytes[i] = characterTab[((plainBytes[i] ^ obfuscationArgBytes[j]) & 0x7F) % (characterTab.length)];
	    	// The key index wraps, so a key shorter than the plain text repeats. Index 0 of the
	    	// key is read first, so the key must be non-empty whenever the plain text is
	    	// non-empty.
	    	j = (j+1) % obfuscationArgBytes.length;
	    }	 
	    return new String(obfuscatedBytes);
	}
}
