/*
 * Encrypts strings with AES and Base64-encodes the ciphertext, and reverses that process. A static
 * initializer builds the key and cipher once when the class loads. encodeString and decodeString
 * share that single Cipher and reinitialize its mode on every call; being synchronized static
 * methods, they cannot interleave on it. main is a console tool: with no arguments it reads one
 * line, prints the encoded form and its decoded round trip; otherwise it joins the arguments and
 * prints only the encoded form.
 */
package com.ibm.ioc.ask.analyticEngine.properties;

import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class for encoding a string.
 */

public class EncodeString {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" +
			"5725-D69\n\n(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
 
        public static final String DEFAULT_ENCODING="UTF-8"; 
        /**
         * Shared by all calls; used only inside the synchronized methods.
         */
        static BASE64Encoder encoder = new BASE64Encoder();
        static BASE64Decoder decoder = new BASE64Decoder();
        
        private static final String CLASS_NAME = EncodeString.class.getCanonicalName();
        
        private static Logger logger = Logger.getLogger(CLASS_NAME);
    			
        /**
         * The bytes of this string under the platform default charset become the raw AES key.
         * Their length must therefore be an AES key size (16, 24 or 32 bytes), or Cipher.init
         * throws.
         */
        private static String ife_secret = "REPLACE_WITH_KEY";
    	private static SecretKey ife_key;
    	private static Cipher ife_cipher;
    	
    static{
        // Runs once at class load; if either step throws, the error is only printed and the field
        // it was assigning stays null.
        try{
            ife_key = new SecretKeySpec(ife_secret.getBytes(), "AES"); 
            // ECB mode needs no IV, so init takes only the key. With PKCS5 padding, ciphertext
            // length rounds up to the next 16-byte block, adding a full block when the input is
            // already aligned: 5 bytes give 16 and 16 bytes give 32.
            ife_cipher = Cipher.getInstance("AES/ECB/PKCS5Padding", "IBMJCE");
        }catch(Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Returns the encrypted, base64-encoded form of the provided
     * string.
     * 
     */
    public synchronized static String encodeString(String string) {
	    	String methodName = "encodeString";

	    String rslt=null;
        try
        {
        	// The shared cipher may have been left in decrypt mode by decodeString, so the mode is
        	// set again before each use.
        	ife_cipher.init(Cipher.ENCRYPT_MODE, ife_key);			
        	// getBytes uses the platform default charset, as does new String in decodeString, so a
        	// round trip on one platform returns the same text.
        	byte[] cipherStr = ife_cipher.doFinal(string.getBytes());
        	rslt = new String(encoder.encode(cipherStr));        	
        }
        catch (Exception e1)
        {        			    
        	logger.logp(Level.SEVERE, CLASS_NAME , methodName, e1.getLocalizedMessage(), e1);
        }
        return rslt.trim(); 
    }
    
    /**
     * Returns the decrypted string of the provided encoded string,
     * or the input itself if it can not be decoded.
     * 
     */
    public synchronized static String decodeString(String encodeString) {
        String methodName = "decodeString";
        
        String rslt=null;
        try {                                                                   
        	// Input that is not valid Base64 ciphertext of a whole number of blocks, or that has
        	// bad padding, makes decoding or doFinal throw, and the exception is caught below.
        	byte[] encypted = decoder.decodeBuffer(encodeString);
        	ife_cipher.init(Cipher.DECRYPT_MODE, ife_key);
        	byte[] decrypted = ife_cipher.doFinal(encypted);
        	rslt = new String(decrypted);
		} 
        catch (Exception e1)
        {	        
        	logger.logp(Level.SEVERE, CLASS_NAME , methodName, e1.getLocalizedMessage(), e1);
        }
     	// When decryption fails the input is returned unchanged, so a value that was never encoded
     	// comes back as is.
     	return rslt==null?encodeString:rslt.trim();
    }
    /**
     * Command line interface for encoding a string.
     */
    public static void main(String[] args)
    {
        // Interactive mode also decodes the result, showing that the round trip reproduces the
        // input.
        if (args.length == 0)
        {
        	System.out.print("Enter the string that you want encoded:");
            BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
            try {
                String line = br.readLine();
                EncodeString es = new EncodeString();
                String encoded = es.encodeTheString(line);
                System.out.println(line + " is encoded to: " + encoded);
                String decoded = EncodeString.decodeString(encoded);
                System.out.println(encoded + " is decoded to: " + decoded);
    		} catch (IOException ioe) {
    			logger.fine("IO error trying to read string");
    		} 
            
            
        }
        else {
	StringBuffer str2bencoded = new StringBuffer();
	// Arguments are joined with single spaces, so args {"a", "b c"} are encoded as "a b c".
	for(int i = 0 ; i < args.length ; i++)
	{
	    if (i > 0){
		str2bencoded.append(" ");
	    }
	    str2bencoded.append(args[i]);
	}
        String joined = str2bencoded.toString();
        EncodeString es = new EncodeString();
        String encoded = es.encodeTheString(joined);
       	System.out.println(encoded);
        }
    }
   
    
    
    /**
     * Instance wrapper that delegates to the static encodeString.
     */
    public String encodeTheString(String str){
    	return EncodeString.encodeString(str);
    }
   
}
