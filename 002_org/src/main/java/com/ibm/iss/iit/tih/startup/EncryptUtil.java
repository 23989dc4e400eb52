package com.ibm.iss.iit.tih.startup;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password based encryption of the strings the traffic hub keeps in system properties. A cipher
 * made for one mode with a master password and algorithm reads back what its twin wrote.
 */
public class EncryptUtil {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\n5725D70\n\n(C) Copyright Example Corp. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	private static final byte[] SALT = { (byte) 0xA9, (byte) 0x9B, (byte) 0xC8, (byte) 0x32, (byte) 0x56, (byte) 0x35, (byte) 0xE3, (byte) 0x03 };
	private static final int ITERATIONS = 19;

	/**
	 * @param mode Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
	 * @param password the master password the key is derived from
	 * @param algorithm a PBE algorithm name, e.g. PBEWITHMD5ANDTRIPLEDES
	 */
	public static Cipher createCipher(int mode, String password, String algorithm) throws Exception {
		SecretKey key = SecretKeyFactory.getInstance(algorithm).generateSecret(new PBEKeySpec(password.toCharArray()));
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(mode, key, new PBEParameterSpec(SALT, ITERATIONS));
		return cipher;
	}

	/** @return the base64 text of the encrypted UTF-8 bytes of value */
	public static String encryptString(String value, Cipher cipher) throws Exception {
		return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
	}

	/** @return the string that encryptString turned into value */
	public static String decryptString(String value, Cipher cipher) throws Exception {
		return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
	}
}
