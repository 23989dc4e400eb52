/*
 * Keeps a process-wide map from tokens to user names. addToken first registers a token with an
 * empty user, then addUser fills in its user. getUser, removePair, getSize and containsUser read
 * or trim the same static map. The singleton instance holds no state of its own, so every caller
 * shares one map.
 */
package com.ibm.iss.trans.common;

import java.util.concurrent.ConcurrentHashMap;

public class UserTokenMapper {
	
	private static UserTokenMapper instance = null;
	
	/**
	 * An empty string value marks a token that has no user yet. ConcurrentHashMap rejects null
	 * keys and values.
	 */
	public static final ConcurrentHashMap<String, String> userTokenMapping = new ConcurrentHashMap<String, String>();
	
	private UserTokenMapper(){};
	
	public static synchronized UserTokenMapper getInstance(){
		if (instance == null){
			instance = new UserTokenMapper();
		}
		return instance;
	}

	public void addToken(String userToken){
		if (userTokenMapping.containsKey(userToken)){
			return;
		}
		userTokenMapping.put(userToken, "");
	}
	
	/**
	 * Only tokens already present are updated. For an unknown token the call does nothing, so
	 * addToken must come first.
	 */
	public void addUser(String token, String user){
		if (userTokenMapping.containsKey(token) && userTokenMapping.get(token).equals(user)){
			return;
		}
		if (userTokenMapping.containsKey(token)){
			userTokenMapping.replace(token, user);
		}
	}

	public void removePair(String userToken){
		if (!userTokenMapping.containsKey(userToken)){
			return;
		}
		userTokenMapping.remove(userToken);
	}

	/**
	 * Returns an empty string both for unknown tokens and for registered tokens that have no user.
	 */
	public String getUser(String userToken){
		if (userTokenMapping.containsKey(userToken)){
			return userTokenMapping.get(userToken);
		}
		return "";
	}
	
	public String getSize(){
		int itemSize = userTokenMapping.size();
		return Integer.toString(itemSize);
	}
	
	public String containsUser(String user){
		return new Boolean(userTokenMapping.containsValue(user)).toString();
	}
	
}
