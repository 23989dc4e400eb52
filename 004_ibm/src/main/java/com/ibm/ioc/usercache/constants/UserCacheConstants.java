/*
 * Defines four shared string constants, three slash-separated resource paths and one setting name,
 * so every user of them spells them identically.
 */
package com.ibm.ioc.usercache.constants;

public class UserCacheConstants {

	public static final String USER_CACHE = "services/cache/ioc/userDataCache";
	public static final String USER_CACHE_BEAN = "ejb/com/ibm/ioc/UserCacheBean";
	public static final String USER_TIMER_MANAGER = "tm/userTimerManager";
	public static final String USER_REFRESH_INTERVAL = "UserGroupCacheRefreshInterval";
}
