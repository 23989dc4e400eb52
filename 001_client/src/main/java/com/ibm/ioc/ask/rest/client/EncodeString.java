/*
 * Encrypts strings with AES in ECB mode with PKCS5 padding, under a key built from a fixed
 * 16-character string, giving Base64 text, and reverses that. Both directions share one cipher
 * object created in the static block, so encodeString and decodeString are synchronized and
 * re-initialize it on every call. The main method encodes its arguments, or one line from standard
 * input.
 */
package com.ibm.ioc.ask.rest.client;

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
 * Allows a string to be encoded and decoded.
 *
 */

@SuppressWarnings("restriction")
public class EncodeString {

	public static final String COPYRIGHT = "";
	public static final String DEFAULT_ENCODING = "UTF-8";
    static BASE64Encoder encoder = new BASE64Encoder();
    static BASE64Decoder decoder = new BASE64Decoder();
    private static final String CLASS_NAME = 
    		EncodeString.class.getCanonicalName();
    private static Logger logger = Logger.getLogger(CLASS_NAME);
    
    private static String ife_secret = "CHANGE_ME_16BYTE";
    private static SecretKey ife_key;
    private static Cipher ife_cipher;

	static {
		try {
			// If the IBMJCE provider or AES is unavailable, the error is only printed and
			// ife_cipher stays null, so later calls cannot encrypt or decrypt.
			ife_key = new SecretKeySpec(ife_secret.getBytes(), "AES");
			ife_cipher = Cipher.getInstance("AES/ECB/PKCS5Padding",
					"IBMJCE");
		} catch (Throwable t){
			t.printStackTrace();
		}
	}

	public synchronized static String encodeString(String str) {
    	String methodName = "encodeString";
    	String rslt = null;
    	try {
    		ife_cipher.init(Cipher.ENCRYPT_MODE, ife_key);
    		byte[] cipherStr = ife_cipher.doFinal(str.getBytes());
			rslt = new String(encoder.encode(cipherStr));
    	} catch (Exception e1) {
        	logger.logp(Level.SEVERE,CLASS_NAME,methodName,e1.getLocalizedMessage(),e1);
    	}
       
        // When encryption fails, rslt is still null and trim throws NullPointerException, so
        // callers never receive null.
        return rslt.trim();
    }
	
	public synchronized static String decodeString(String str) {
    	String methodName = "decodeString";
    	String rslt = null;
    	try {
    		byte[] encypted = decoder.decodeBuffer(str);
			ife_cipher.init(Cipher.DECRYPT_MODE, ife_key);
			byte[] decrypted = ife_cipher.doFinal(encypted);
			rslt = new String(decrypted);
    	} catch (Exception e1) {
    	logger.logp(Level.SEVERE,CLASS_NAME,methodName,e1.getLocalizedMessage(),e1);
    	}

		// On any decoding failure the input comes back unchanged, so text that is not valid
		// ciphertext passes through as it is.
		return rslt==null?str:rslt.trim();
    }
	
	public static void main(String[] args) {
		if (args.length == 0) {
			BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
			try {
				String str = br.readLine();
				EncodeString es = new EncodeString();
				String encoded = es.encodeTheString(str);
				System.out.println(str + " is encoded to: " + encoded);
				String decoded = EncodeString.decodeString(encoded);
				System.out.println(encoded + " is decoded to: " + decoded);
			} catch (IOException ioe) {
				logger.fine("IO error trying to read string");
			}
		} else {
			// Arguments are joined with single spaces, so the three arguments a, b and c encode
			// the string a b c.
			StringBuffer str2bencoded = new StringBuffer();
			for (int i = 0; i<args.length; i++) {
				if (i > 0)
					str2bencoded.append(" ");
				str2bencoded.append(args[i]);
			}
			String str = str2bencoded.toString();
			EncodeString es = new EncodeString();
			String encoded = es.encodeTheString(str);
			System.out.println(encoded);
		}
	}

	public String encodeTheString(String str) {
		return EncodeString.encodeString(str);
	}
	

}
