package com.ibm.ioc.junit;

import com.ibm.ioc.http_2.Credentials;
import com.ibm.ioc.http_2.HttpUtils;
import com.ibm.ioc.http_2.LoginException;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * Base class for any IOC junit tests
 */
public abstract class TestCase 
{
	//Constants
	
  	/**
	 * this class copyright instance
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-1$

	/**
	 * java system property for the host name for the rest connection
	 */
	public static final String JVM_IOC_HOSTNAME= "ioc.hostname"; //$NON-NLS-1$
	
	/**
	 * java system property for the port for the rest connection
	 */
	public static final String JVM_IOC_PORT = "ioc.port"; //$NON-NLS-1$
	
	/**
	 * java system property for the local directory containing any junit property files for the rest connection
	 */
	public static final String JVM_IOC_JUNIT_DIR = "ioc.junit.dir"; //$NON-NLS-1$
	
	/**
	 * file property extension
	 */
	public static final String PROP_EXTENSION = ".properties"; //$NON-NLS-1$
	
	/**
	 * property for password in the properties file
	 */
	public static final String PROP_PASSWORD = "password"; //$NON-NLS-1$
		
	//Support methods
	
	/**
	 * @return the host name system property
	 */
	public static String getHostname()
	{
		return System.getProperty(JVM_IOC_HOSTNAME);
	}
	
	/**
	 * @return the port system property
	 */
	public static String getPort()
	{
		return System.getProperty(JVM_IOC_PORT);
	}
	
	/**
	 * @return the junit directory system property
	 */
	public static String getJunitDir()
	{
		return System.getProperty(JVM_IOC_JUNIT_DIR);
	}
	
	/**
	 * Read the password of the user from its properties file in the junit directory
	 * 
	 * @param userid
	 * @return the password, or null if no user or junit directory is given
	 * @throws IOException 
	 */
	public static String getPassword(String userid) throws IOException
	{
		String password = null;
		if (userid!=null) 
		{
			String propsDir = getJunitDir();
			if (propsDir!=null) 
			{
				Properties props = new Properties();
				FileReader reader = new FileReader(propsDir+"/"+userid+PROP_EXTENSION);
				try {
					props.load(reader);
				} finally {
					reader.close();
				}
				password = props.getProperty(PROP_PASSWORD);
			}
		}
		
		return password;
	}
	
	/**
	 * Get an HttpUtils for the configured host and port
	 * 
	 * @return the HttpUtils, or null if no junit directory is set
	 */
	public static HttpUtils getHttpUtils()
	{
		HttpUtils httpUtils = null;
		String propsDir = getJunitDir();
		if (propsDir!=null) 
		{
			httpUtils = new HttpUtils(getHostname(),getPort());
		}
		
		return httpUtils;
		
	}
	
	/**
	 * Log in with the password read from the user's properties file
	 * 
	 * @param userid
	 * @return the RestConnection, or null if no password was found
	 * @throws IOException 
	 * @throws LoginException 
	 */
	public static RestConnection login(String userid) throws IOException, LoginException
	{
		RestConnection conn = null;
		String password = getPassword(userid);
		if (password!=null) {
			HttpUtils h = getHttpUtils();
			conn = login(h, h == null ? null : h.encode(userid, password));
		}
		
		return conn;
	}
	
	/**
	 * Log in through the given HttpUtils with the given credentials
	 * 
	 * @param h
	 * @param pw the base64 encoded userid:password
	 * @return the RestConnection, or null if no HttpUtils is given
	 * @throws LoginException 
	 */
	public static RestConnection login(HttpUtils h, String pw) throws LoginException
	{
		RestConnection conn = null;
		if (h!=null) 
		{
			Credentials c = h.login(pw);
			conn = new RestConnection(h,c);
		}
		
		return conn;
	}
	
	/**
	 * Attempt to convert this object to an Integer
	 * 
	 * @param obj Object to attempt to convert
	 * @return Int The integer
	 * @throws Exception If the object cannot be converted to an int
	 */
	protected Integer toInteger(Object obj) throws Exception {		
		return new Integer(String.valueOf(obj));
	}

}
