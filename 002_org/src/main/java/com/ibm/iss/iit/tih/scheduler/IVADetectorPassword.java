/*
 * Keeps one password as a system-property record in group "Transport" under SYSPROP_NAME,
 * encrypted with a PBE cipher keyed by the master password. The lazily built singleton holds the
 * encrypt and decrypt ciphers and the property data service. createPassword inserts a new record,
 * getPassword reads and decrypts it, and updatePassword finds the existing record and overwrites
 * its value with fresh ciphertext. A value written here can only be read back by an instance built
 * with the same master password and algorithm.
 */
package com.ibm.iss.iit.tih.scheduler;

import com.ibm.ioc.rest.IData;
import com.ibm.ioc.sysprop.Sysprop;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.iss.iit.tih.startup.EncryptUtil;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;

import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;

@SuppressWarnings("unused")
public class IVADetectorPassword 
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n\n5725D70\n\n(C) Copyright Example Corp. 2014 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";	
	
	private static IVADetectorPassword singleton;
	private static final TransCommonLogger logger = TransLogger.singleton() ;
	
	// The master key is the setting named here (-D...IVADetectorPassword.masterPassword=...); without it, the
	// built-in value that the passwords stored so far were encrypted with.
	private final static String IVA_MASTER_PASSWORD = System.getProperty(IVADetectorPassword.class.getName() + ".masterPassword", "CHANGEME");

	private final static String SYSPROP_GROUP = "Transport";
	private final static String SYSPROP_NAME = "iva,scheduler-password";
	
	private Cipher encryptCipher;
	private Cipher decryptCipher;
	private SyspropDataService syspropDataService;
	
	/**
	 * Both ciphers use the same master password and algorithm, so text from encryptCipher decrypts
	 * with decryptCipher.
	 */
	private IVADetectorPassword () throws Exception
	{
		String methodName =  "IVADetectorPassword.IVADetectorPassword()" ;
		
		this.decryptCipher = EncryptUtil.createCipher(Cipher.DECRYPT_MODE, IVA_MASTER_PASSWORD, "PBEWITHMD5ANDTRIPLEDES");
		this.encryptCipher = EncryptUtil.createCipher(Cipher.ENCRYPT_MODE, IVA_MASTER_PASSWORD, "PBEWITHMD5ANDTRIPLEDES");
		this.syspropDataService = SyspropDataService.singleton();
	}
	
	/**
	 * The lock makes concurrent first calls build a single instance. If the constructor throws,
	 * singleton stays null and the next call tries again.
	 */
	public static synchronized IVADetectorPassword singleton() throws Exception 
	{
		String methodName =  "IVADetectorLoader.singleton()" ;
		logger.trace("IVADetectorLoader", methodName, singleton + "") ;
		
		if (singleton == null) 
		{	
			singleton = new IVADetectorPassword();
		}

		logger.trace("IVADetectorLoader", methodName, singleton + "") ;
		return singleton;
	}

	/**
	 * Null or blank input throws. The trimmed text is what gets encrypted and stored. It returns
	 * that trimmed plaintext on success, or null when the data service's create returns null.
	 */
	public String createPassword(String password) throws Exception 
	{
		String methodName =  "IVADetectorLoader.createPassword()" ;
		
		if (password == null)
		{
			throw new Exception("IVADetectorLoader.createPassword(): password is null");				
		}

		password = password.trim();
		
		if (password.length() == 0)
		{
			throw new Exception("IVADetectorLoader.createPassword(): password is empty");				
		}

		String encryptedString = EncryptUtil.encryptString(password, this.encryptCipher);
		logger.trace(IVADetectorPassword.class, methodName, encryptedString) ;

		Sysprop ret = new Sysprop();
		ret.setGroup(SYSPROP_GROUP);
		ret.setName(SYSPROP_NAME);
		ret.setValue(encryptedString);
		ret.setLastUpdateDate(new Long(new Date().getTime()));
		
		if ((ret = (Sysprop) this.syspropDataService.create(null, null, null, ret)) == null)
		{	
			return null;
		}
		
		return password;
	}
	
	/**
	 * Returns the decrypted value. It returns null when no record carries the name, and
	 * getPassword_ throws when records exist but none is in group "Transport".
	 */
	public String getPassword() throws Exception
	{
		Sysprop ret;
		
		if ((ret = (Sysprop) getPassword_()) == null)
		{	
			return null;
		}
		else
		{
			return ret.getValue();
		}
	}

	@SuppressWarnings("unchecked")
	private IData getPassword_() throws Exception
	{
		String methodName =  "IVADetectorLoader.getPassword()" ;
		
		
		// The query sets only the name. The group is checked in the loop below, and the first
		// record whose group matches wins.
		Sysprop ret = new Sysprop();
		ret.setName(SYSPROP_NAME);

		List<IData> props;
		if ((props = this.syspropDataService.get(null, null, null, ret)) == null || props.size() == 0)
		{	
			return null;
		}
		else
		{	
			for (int i=0; i<props.size(); i++)
			{
				ret = (Sysprop) props.get(i);

				if (SYSPROP_GROUP.equals(ret.getGroup()))
				{	
					logger.trace(IVADetectorPassword.class, methodName, ret.getValue()) ;
					// The record's value is replaced in place with plaintext, so callers of
					// getPassword_ get a decrypted record, not the stored ciphertext.
					ret.setValue(EncryptUtil.decryptString(ret.getValue(), this.decryptCipher));
					return ret;
				}
			}
		}

		throw new Exception("IVADetectorLoader.getPassword(): passsword not found");				
	}
	
	/**
	 * Requires the record to exist already, as written by createPassword. Null or blank input
	 * throws, and the return values match those of createPassword.
	 */
	public String updatePassword(String password) throws Exception 
	{
		String methodName =  "IVADetectorLoader.updatePassword()" ;
		
		if (password == null)
		{
			throw new Exception("IVADetectorLoader.updatePassword(): password is null");				
		}

		password = password.trim();
		
		if (password.length() == 0)
		{
			throw new Exception("IVADetectorLoader.updatePassword(): password is empty");				
		}

		String encryptedString = EncryptUtil.encryptString(password, this.encryptCipher);
		logger.trace(IVADetectorPassword.class, methodName, encryptedString) ;

		Sysprop ret = (Sysprop) getPassword_();
		// The record from getPassword_ keeps its group and name, so only its value changes before
		// the update call.
		ret.setValue(encryptedString);
		
		if ((ret = (Sysprop) this.syspropDataService.update(null, null, null, ret)) == null)
		{	
			return null;
		}
		
		return password;
	}
	
}
