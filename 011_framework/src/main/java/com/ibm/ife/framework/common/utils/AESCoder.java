package com.ibm.ife.framework.common.utils;

import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 * Cryptographic utilities for encrypting and decrypting data based on a
 * secret using AES (Rijndael) algorithm. Derives the key with SHA-1 as the SHA1PRNG seed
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
		    MessageDigest sha = MessageDigest.getInstance("SHA-1"); //$NON-NLS-1$
		    
		    byte[] state = sha.digest(encryptPassword.getBytes());//seed
		    byte[] keyBytes = Arrays.copyOf(sha.digest(state), 16);//128Bit
		    
		    return new SecretKeySpec(keyBytes, KEY_ALGORITHM);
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
