/*
 * Serves user id and password pairs by alias from one static map shared by every caller. On the
 * first lookup, and on any later lookup while the map is still empty, getCredentials parses a JSON
 * array of objects with alias, id and password fields. It reads that array from the ASKCredentials
 * system property, or from the built-in default when the property is unset. A password starting
 * with ASK# has the prefix removed and the rest decrypted through EncodeString.
 */
package com.ibm.ioc.ask.rest.client;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.HashMap;

@SuppressWarnings("restriction")
public class AskCredentialsUtil {
	
	public static final String DB_ALIAS = "dbinstanceuser";
	public static final String ANALYTIC_DISPATCH_ALIAS = "analyticDispatchAuth";
	/**
	 * Same string as ANALYTIC_DISPATCH_ALIAS, so both constants reach the same map entry.
	 */
	public static final String OPERATOR_ALIAS = "analyticDispatchAuth";
	public static final String SPSS_ALIAS = "spssLogin";

	
	private static final String CREDENTIALS_KEY = "ASKCredentials";
	private static final String CREDENTIALS_PW_ENCODED_PREFIX = "ASK#";

	/**
	 * Each default password is encrypted and given the ASK# prefix when the class loads, so the
	 * loading path decrypts it just like a configured one.
	 */
	private static final String CREDENTIALS_VALUE_DEFAULT = "[{\"alias\":\"" +
			DB_ALIAS + "\",\"id\":\"db2inst2\",\"password\":\""+ CREDENTIALS_PW_ENCODED_PREFIX + EncodeString.encodeString("PASSWORD_PLACEHOLDER") + "\"}," +
			"{\"alias\":\""+ ANALYTIC_DISPATCH_ALIAS + "\",\"id\":\"sysadmin\",\"password\":\"" + CREDENTIALS_PW_ENCODED_PREFIX + EncodeString.encodeString("PASSWORD_PLACEHOLDER") + "\"}," +
			"{\"alias\":\""+ SPSS_ALIAS + "\",\"id\":\"ibmadmin\",\"password\":\"" + CREDENTIALS_PW_ENCODED_PREFIX + EncodeString.encodeString("PASSWORD_PLACEHOLDER") + "\"}]";
	private static final HashMap<String,AskCredentials> credentialsMap = new HashMap<String,AskCredentials>();

	private static long lastUpdate = 0;
	private static long lastChecked = 0;
	private static AskCredentialsUtil instance;
	
	private AskCredentialsUtil() {}
	
	public static AskCredentialsUtil getInstance(){
		if (instance == null){
			synchronized (AskCredentialsUtil.class){
				if (instance == null){
					instance = new AskCredentialsUtil();
				} 
			} 
		}
		
		return instance;
	}
	
	public AskCredentials getCredentials(String alias) {
		String methodName = "getCredentials";

		synchronized (credentialsMap) {
			// the credentials (ASKCredentials setting, else the defaults) fill the map on first use
			if (credentialsMap.isEmpty()) {
				try {
					for (Object o : JSONArray.parse(System.getProperty(CREDENTIALS_KEY, CREDENTIALS_VALUE_DEFAULT))) {
						JSONObject c = (JSONObject) o;
						String pw = (String) c.get("password");
						if (pw != null && pw.startsWith(CREDENTIALS_PW_ENCODED_PREFIX)) {
							pw = EncodeString.decodeString(pw.substring(CREDENTIALS_PW_ENCODED_PREFIX.length()));
						}
						// A repeated alias overwrites the earlier entry; an alias absent from the
						// array makes getCredentials return null.
						credentialsMap.put((String) c.get("alias"), new AskCredentials((String) c.get("alias"), (String) c.get("id"), pw));
					}
					lastUpdate = System.currentTimeMillis();
				} catch (java.io.IOException e) {
					e.printStackTrace();
				}
			}
		}
		return credentialsMap.get(alias);
	}
	
}
