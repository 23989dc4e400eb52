/*
 * Answers group and membership questions through the portal user management lookups. Each call to
 * singleton builds a new Security, whose constructor looks up the PumaHome through JNDI once per
 * class and takes a fresh PumaLocator and PumaProfile from it. getGroupsAndUsersMap gathers every
 * group with its member uids, and getAllGroupsAsJson and getAllUsersAsJson serialize its keys, or
 * the union of its values, to JSON. getUserGroups resolves one user's group names through a
 * distinguished name built from configured prefix and suffix values.
 */
package com.ibm.ioc.security;

import com.ibm.ioc.exceptions.ISSSecurityException;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SecurityLogger;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.naming.CompositeName;
import javax.naming.InitialContext;
import javax.naming.Name;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;

public class Security {

	public static final String	COPYRIGHT		= "\n\nLicensed Materials - Property of Contoso Inc.\n\n5725-D69\n\n" +
													"(C) Copyright Contoso Inc. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - " +
													"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Inc.\n\n";

	private static ISSLogger          logger                                    = SecurityLogger.singleton();
	private static Class<Security>    thisClass                                 = Security.class;

	//Portal user management API
	private static PumaHome pumaHome;
	/**
	 * Both stay null when the constructor's lookup throws, because that exception is only logged.
	 */
	private PumaLocator pumaLocator;
	private PumaProfile pumaProfile;

	/**
	 * Private constructor
	 */
	@SuppressWarnings("unchecked")
	private Security() {
		String methodName = "Security";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try
		{
			logger.traceEntry(this, methodName);

			// connect to the user management
			if (pumaHome == null)
			{
				// The JNDI lookup runs only while the static pumaHome is null, so later instances
				// reuse the cached home.
				InitialContext ctx = new InitialContext();
				Name myjndiname = new CompositeName("portal:service/usermanagement/Puma");
				if (isTraceEnabled)
				{
					logger.trace(this, methodName, "getting PumaHome");
				}
				pumaHome = (PumaHome)ctx.lookup(myjndiname);
			}
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "getting PumaLocator");
			}
			pumaLocator = pumaHome.getLocator();

			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "getting PumaProfile");
			}
			pumaProfile = pumaHome.getProfile();

			if (isTraceEnabled) {
				logger.trace(this, methodName, "load category list");
			}
		}
		catch (Exception e)
		{
			// Failures are logged and not rethrown, so construction always returns an instance,
			// possibly with a null locator and profile.
			logger.exception(this, methodName, e);
		}
		finally
		{
			logger.traceExit(this, methodName);
		}

	}

	/**
	 * Returns a new instance
	 * 
	 * @return instance
	 */
	public static Security singleton()
	{
		String methodName = "singleton";
		try
		{
			logger.traceEntry(thisClass, methodName);
			// Builds a new instance on every call; only pumaHome is shared between instances.
			return new Security();
		}
		finally
		{
			logger.traceExit(thisClass, methodName);
		}
	}


	/**
	 * get all groups and their members
	 * @return a map of (group name, members) 
	 * @throws ISSSecurityException
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Set<String>> getGroupsAndUsersMap() throws ISSSecurityException {
		String methodName = "getGroupsAndUsersMap";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try
		{
			logger.traceEntry(this, methodName);

			Map<String, Set<String>> groupToUsersMap = new HashMap<String, Set<String>>();

			Set<String> users;

			// Searching cn with the wildcard returns every group the locator can see.
			List<com.ibm.portal.um.Group> grps= pumaLocator.findGroupsByAttribute("cn", "*");

			List<String> queryAttribs = new ArrayList<String>();
			queryAttribs.add("cn");


			for (com.ibm.portal.um.Group grp:grps)
			{
				users = new HashSet<String>();
				// false asks for direct members only, not members of nested groups.
				List<Principal> memberList=pumaLocator.findMembersByGroup(grp, false);
				for (Principal member:memberList)
				{
					try
					{
						List<String> attribs=new ArrayList<String>();
						attribs.add("uid");
						Map<String, Object> user_attribs=pumaProfile.getAttributes(member, attribs);
						String user_id= (String) user_attribs.get("uid");
						// A member without a uid attribute adds null to the set; getAllUsersAsJson
						// filters such nulls out.
						users.add(user_id);
					}
					catch (Exception e)
					{
						// members whose uid can't be read are skipped
					}
				}
				Map<String, Object> group_attribs=pumaProfile.getAttributes(grp, queryAttribs);
				String groupName = (String) group_attribs.get("cn");
				// Groups that share a cn overwrite each other, so the member set of the later
				// group wins.
				groupToUsersMap.put(groupName, users);
			}
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "result=" + groupToUsersMap);
			}
			return groupToUsersMap;
		}
		catch (Exception e)
		{
			logger.exception(this, methodName, e);
			throw new ISSSecurityException(e);
		}
		finally
		{
			logger.traceExit(this, methodName);
		}
	}


	/**
	 * getUserGroups
	 * @param userid user id without the configured prefix and suffix
	 * @return the names of the groups the user belongs to
	 * @throws ISSSecurityException
	 */
	public Set<String> getUserGroups(String userid) throws ISSSecurityException {
		String methodName = "getUserGroups";
		boolean isTraceEnabled = logger.isTraceEnabled();
		try
		{
			logger.traceEntry(this, methodName);

			// TreeSet returns the group names sorted and without duplicates.
			Set<String> userGroupList = new TreeSet<String>();

			String userPrefix=SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserPrefix", "uid");
			String userSuffix=SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserSuffix", "o=defaultWIMFileBasedRealm");
			
			// Example with the defaults: userid user1 becomes
			// uid=user1,o=defaultWIMFileBasedRealm.
			String userID=userPrefix+"="+userid+","+userSuffix;
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "get the user info for "+userID);
			}

			com.ibm.portal.um.User user = pumaLocator.findUserByIdentifier(userID);

			// true includes groups reached through nested membership as well as direct ones.
			List<com.ibm.portal.um.Group> groupList = pumaLocator.findGroupsByPrincipal(user, true);

			List<String> attribs=new ArrayList<String>();
			attribs.add("cn");
			for (com.ibm.portal.um.Group group:groupList)
			{
				Map<String, Object> group_attribs=pumaProfile.getAttributes(group, attribs);
				String group_cn=(String) group_attribs.get("cn");
				userGroupList.add(group_cn);
			}
			if (isTraceEnabled)
			{
				logger.trace(this, methodName, "result=" + userGroupList);
			}

			return userGroupList;
		}
		catch (Exception e)
		{
			logger.exception(this, methodName, e);
			throw new ISSSecurityException(e);
		}
		finally
		{
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * getAllGroupsAsJson
	 * @return json representation of a string array of all the groups
	 */
	public String getAllGroupsAsJson() {
		String methodName = "getAllGroups";
		String groups="";
		try {
			logger.traceEntry(this, methodName);			
			ObjectMapper om = new ObjectMapper();
			om.getSerializationConfig().setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
       		// Any failure, including one from getGroupsAndUsersMap, is logged and leaves the empty
       		// string as the result instead of a JSON array.
       		groups = om.writeValueAsString(getGroupsAndUsersMap().keySet());
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		}			
		logger.traceExit(this, methodName);
		return groups;
	}

	/**
	 * getAllUsersAsJson
	 * @return json representation of a sorted string array of all the users
	 */
	public String getAllUsersAsJson() {
		String methodName = "getAllUsers";
		String usersString = "";
		try {
			ObjectMapper om = new ObjectMapper();
			om.getSerializationConfig().setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
			HashSet<String> allUsers = new HashSet<String>();
			Map<String,Set<String>> useGrp = getGroupsAndUsersMap();
			Set<String> users = null;
			for (String key : useGrp.keySet()) {
				users = useGrp.get(key);
				for (String user : users) {
					if (user != null) {
						allUsers.add(user);
					}
				}
			}
       		// Copying into a TreeSet sorts the merged uids, and a user who belongs to several
       		// groups appears only once in the array.
       		usersString = om.writeValueAsString(new TreeSet<String>(allUsers));
		} catch (Exception e) {
			logger.exception(this, methodName, e);
		}			
		logger.traceExit(this, methodName);
		return usersString;
	}

}
