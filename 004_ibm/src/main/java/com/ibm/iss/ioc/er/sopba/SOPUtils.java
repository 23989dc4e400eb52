package com.ibm.iss.ioc.er.sopba;

import com.ibm.ioc.security.Security;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Utility for getting the users from the security system
 */
public class SOPUtils {

		public static final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Example Vendor\n" +
			"\n5725-D69\n" +
			"\n(C) Copyright Example Vendor Ltd. 2011, 2014  All Rights Reserved\n" +
			"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n"; 
	
		public SOPUtils() {
			super();
		}

		/**
	     * Returns the names of all security groups as a JSON array,
	     * or an empty string on failure.
	     */
	    public static String getAllGroups() 
	    {
	    	ObjectMapper om = new ObjectMapper();
	    	Security issSecObj = Security.singleton();
	    	om.getSerializationConfig()
			.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
	    	try
	    	{
				return om.writeValueAsString(issSecObj.getGroupsAndUsersMap().keySet());
	    	}
	    	catch(Exception e)
	    	{
	    		return "";
	    	}		
	    }  
	    
	    /**
	     * Returns the sorted, distinct users of all security groups as a JSON array,
	     * or an empty string on failure.
	     */
	    public static String getAllUsers() 
	    {
	    	ObjectMapper om = new ObjectMapper();
	    	Security issSecObj = Security.singleton();
	    	om.getSerializationConfig()
			.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
	    	try
	    	{
				HashSet<String> allUsers = new HashSet<String>();
				
				Map<String,Set<String>> useGrp = issSecObj.getGroupsAndUsersMap();
				for(String key: useGrp.keySet()) 
				{
					Set<String> users = useGrp.get(key);
					for (Iterator<String> iter = users.iterator(); iter.hasNext();) 
					{
						String user 	= iter.next();
						allUsers.add(user);
					}
				}
				
				return om.writeValueAsString(new TreeSet<String>(allUsers));
	    	}
	    	catch(Exception e)
	    	{
	    		return "";
	    	}
	    	
	    }
	    
	   	
}
