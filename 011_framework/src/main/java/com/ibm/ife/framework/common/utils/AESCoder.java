package com.ibm.ife.framework.common.utils;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * 
 * Cryptographic utilities for encrypting and decrypting data based on a
 * secret using AES (Rijndael) algorithm. Uses the SHA1PRNG
 * 
 * @ibm-api
 *
 */
public class AESCoder {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. All Rights Reserved\n\n"; //$NON-NLS-1$
	private static final String KEY_ALGORITHM = "AES";   //$NON-NLS-1$
	private static final String DEFAULT_CIPHER_ALGORITHM = "AES"; //$NON-NLS-1$	
	private static final String DEFAULT_ENCRYPT_PASSWORD = "password"; //$NON-NLS-1$
	
	
    //Generate a secret key from the encryptPassword string
	public static SecretKey generateSecretKey(String encryptPassword){
		try{
			KeyGenerator kg = KeyGenerator.getInstance(KEY_ALGORITHM);			
		    SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG"); //$NON-NLS-1$
		    
		    secureRandom.setSeed(encryptPassword.getBytes());//seed
		    kg.init(128, secureRandom);//128Bit
		    
		    return kg.generateKey();
		}catch(Exception e){
			throw new RuntimeException("Error while generating secret key");//$NON-NLS-1$
		}

	}
	
	//Encrypt data with default encryptPassword
	public static byte[] encrypt(byte[] data) throws Exception{
		return encrypt(data,DEFAULT_ENCRYPT_PASSWORD);
	}
	
	//Encrypt data with encryptPassword string
	public static byte[] encrypt(byte[] data,String encryptPassword ) throws Exception{
		Key key = generateSecretKey(encryptPassword);
		return  encrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
	}	

	//Encrypt data with secret key
	public static byte[] encrypt(byte[] data,Key key, String cipherAlgorithm) throws Exception{
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(data);
	}	

	//Decrypt data with default encryptPassword
	public static byte[] decrypt(byte[] data) throws Exception{
		return decrypt(data, DEFAULT_ENCRYPT_PASSWORD);
	}	

	//Decrypt data with encryptPassword string
	public static byte[] decrypt(byte[] data, String encryptPassword) throws Exception{	
		Key key = generateSecretKey(encryptPassword);
		return decrypt( data, key, DEFAULT_CIPHER_ALGORITHM);
	}
	
	//Decrypt data with secret key
	public static byte[] decrypt(byte[] data, Key key, String cipherAlgorithm) throws Exception{	
		Cipher cipher = Cipher.getInstance(cipherAlgorithm);
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(data);
	}
	
	public static void main(String[] args) {
		try {
			String data = "AES data";
			System.out.println("prev encrypt: string:" + data);
			
			System.out.println();
			byte[] encryptData = encrypt(data.getBytes());
			System.out.println("after encrypt: String:" + new String(encryptData));
			
			System.out.println();
			byte[] decryptData = decrypt(encryptData);
			System.out.println("after decrypt: string:" + new String(decryptData));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
