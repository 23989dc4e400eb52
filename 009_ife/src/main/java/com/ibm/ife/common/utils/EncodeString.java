package com.ibm.ife.common.utils;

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
 * <p>
 * Class that encodes and decodes a String. Uses classes from the com.ibm.misc
 * package.
 * </p>
 */
public class EncodeString {

	public static final String	COPYRIGHT			= "\n\nLicensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
															"5725-W39\n\n" + //$NON-NLS-1$
															"(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" + //$NON-NLS-1$
															"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	public static final String	DEFAULT_ENCODING	= "UTF-8";															//$NON-NLS-1$

	static BASE64Encoder		encoder				= new BASE64Encoder();

	static BASE64Decoder		decoder				= new BASE64Decoder();

	private final static String	CLASS_NAME			= EncodeString.class.getCanonicalName();

	private static Logger		logger				= Logger.getLogger(CLASS_NAME);

	private static String		ife_secret			= "<ENCRYPTION_KEY>";										//$NON-NLS-1$

	private static SecretKey	ife_key;

	private static Cipher		ife_cipher;

	static {
		try {
			ife_key = new SecretKeySpec(ife_secret.getBytes(), "AES"); //$NON-NLS-1$
			ife_cipher = Cipher.getInstance("AES/ECB/PKCS5Padding", "IBMJCE"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Throwable t) {
			t.printStackTrace();		
		}
	}
	
	/**
	 * Encrypt a string and convert it to a base64 string <ul>
	 * 
	 * <li>Synchronized because multiple threads share the one cipher
	 * instance;
	 * <ul>
	 * 
	 * @param str
	 *            the string to be encoded.
	 * @return encoded string, or null if encoding failed.
	 */
	public synchronized static String encodeString(String str) {

		String methodName = "encodeString"; //$NON-NLS-1$

		String rslt = null;

		try {

			ife_cipher.init(Cipher.ENCRYPT_MODE, ife_key);

			byte[] cipherStr = ife_cipher.doFinal(str.getBytes());

			rslt = new String(encoder.encode(cipherStr));

		} catch (Exception e1) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e1.getLocalizedMessage(), e1);
		}

		return (rslt == null) ? null : rslt.trim();
	}

	/**
	 * Decode a ciphered string <ul>
	 * 
	 * <li>Synchronized because multiple threads share the one cipher
	 * instance;
	 * <ul>
	 * 
	 * @param str
	 *            the string to be decoded.
	 * @return decoded string or string. In the case of an exception, the
	 *         original string is returned.
	 */
	public synchronized static String decodeString(String str) {

		String methodName = "decodeString"; //$NON-NLS-1$

		String rslt = null;

		try {

			byte[] encypted = decoder.decodeBuffer(str);

			ife_cipher.init(Cipher.DECRYPT_MODE, ife_key);

			byte[] decrypted = ife_cipher.doFinal(encypted);

			rslt = new String(decrypted);

		} catch (Exception e1) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e1.getLocalizedMessage(), e1);
		}

		return (rslt == null) ? str : rslt.trim();

	}

	/**
	 * Main method used to encode/decode on the command line.
	 * 
	 * usage: EncodeString [stringToBeEncrypted]
	 * <p>
	 * if stringToBeEncrypted is absent, a string is read from standard input
	 * and both its encoded and decoded forms are printed
	 * </p>
	 * 
	 * @param args
	 *            string to be encrypted
	 ***/
	public static void main(String[] args) {
		if (args.length == 0) {
			BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
			try {
				String str = br.readLine();
				EncodeString es = new EncodeString();
				String encoded = es.encodeTheString(str);
				System.out.println(str + " is encoded to: " + encoded);
				String decoded = decodeString(encoded);
				System.out.println(encoded + " is decoded to: " + decoded);
			} catch (IOException ioe) {
				logger.fine("IO error trying to read string"); //$NON-NLS-1$
			}
		} else {
			// concatenate the arguments into a single string
			StringBuffer str2bencoded = new StringBuffer();
			for (int i = 0; i < args.length; i++) {
				if (i > 0) {
					str2bencoded.append(" ");
				}
				str2bencoded.append(args[i]);
			}
			String str = str2bencoded.toString();
			EncodeString es = new EncodeString();
			String encoded = es.encodeTheString(str);
			System.out.println(encoded);
		}
	}

	
	/**
	 * Encode a string by delegating to the synchronized encodeString.
	 * 
	 * @param str
	 *            the string to be encoded
	 * 
	 * @return encoded string
	 */
	public String encodeTheString(String str) {
		return encodeString(str);
	}

}
