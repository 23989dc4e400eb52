/*
 * Wraps the portal's Puma user-management service to list, read, create, update and delete users
 * and groups, and keeps the comma-joined "IocGroupList" system property in step with the groups it
 * manages. One shared instance obtains the PumaHome lazily through JNDI with configurable retries,
 * then caches the locator, profile and controller taken from it. The Puma operations fetch these
 * through the getters and skip their Puma work when one is unavailable. User identifiers are built
 * as prefix=escaped-uid,suffix from the "SecurityUserPrefix" and "SecurityUserSuffix" properties,
 * and group identifiers sit under the matching group DN. Most methods map Puma exceptions to REST
 * exceptions: system and attribute errors to server errors, missing rights to forbidden, and
 * member-not-found to not found.
 */
package com.ibm.ioc.security;

import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.l10n.L10NUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SecurityLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.string.StringUtils;
import com.ibm.ioc.sysprop.Sysprop;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.json.java.JSONObject;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.PumaController;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.exceptions.MemberNotFoundException;
import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.CompositeName;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.ldap.Rdn;

import org.apache.commons.codec.binary.Base64;

/**
 * Puma service wrapper
 */
public class PumaDataService {
	/**
	 * Default value of IocGroupList when the property is unset. When this entry is listed,
	 * getGroups does not prune unmatched names, and getUser treats any user with at least one
	 * group as managed.
	 */
	private static final String GROUP_WILDCARD = "*";
	
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example\n\n" +
		"5725-D69\n\n" +
		"(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	private static final ISSLogger logger = SecurityLogger.singleton();

	
    /**
     * Created once by singleton() using double-checked locking; volatile lets the unlocked first
     * check see a fully built instance.
     */
    private static volatile PumaDataService singleton;
    private static final Class<PumaDataService> thisClass = PumaDataService.class;


	/**
	 * Holds a JSON object for getPumaHome with "retry", the number of JNDI lookups, and "sleep",
	 * the milliseconds waited after each failed lookup. The default allows 100 tries 5000 ms
	 * apart.
	 */
	private static final String PUMA_JNDI_CONFIG_SYSPROP = "PumaJndiConfig";
	private static final String PUMA_JNDI_CONFIG_DEFAULT = "{\"retry\":100, \"sleep\":5000}";

	private static final String GROUP_CN = "cn";

    /**
     * Static, so every instance shares one home. It stays null until a JNDI lookup succeeds, and
     * while it is null the next getPumaHome call looks it up again.
     */
    private static PumaHome pumaHome;
    /**
     * Cached per instance and filled on the first successful getter call, then reused; null means
     * the home was unavailable when last tried.
     */
    private PumaLocator pumaLocator;
    private PumaProfile pumaProfile;
    private PumaController pumaController;

    /**
     * Used by createIocUserFromAttributes to load custom profile attributes by uid. If the
     * constructor fails to obtain it, it stays null and those loads fail and are logged.
     */
    private ProfileManagementJdbcUtils jdbc = null;

	/**
	 * Attribute names requested for each user. Callers copy this list and add the configured
	 * user-prefix attribute (e.g. "uid"), so the uid can be read back without changing this shared
	 * list.
	 */
	private static List<String> USER_ATTRIBS = new ArrayList<String>() {
		private static final long serialVersionUID = 1L;
	{
		add ("preferredLanguage");
		add ("cn");
		add ("givenName");
		add ("sn");
		add ("ibm-primaryEmail");
		add ("ibm-jobTitle");
		add ("telephoneNumber");
		add ("mobile");
		add ("jpegPhoto");
		add ("notificationsDisplayLimit");
		add ("ibm-timeZone");
	}};
	
	/**
	 * Only cn is read for groups; createIocGroupFromAttributes turns it into the group name.
	 */
	private static List<String> GROUP_ATTRIBS = new ArrayList<String>() {
		private static final long serialVersionUID = 1L;
	{
		add(GROUP_CN);
	}};
	
    // private constructor forces singleton through static PumaDataService.singleton
    private PumaDataService() {
		// A failure fetching the JDBC helper is logged and swallowed, so the service is still
		// built and only the custom-attribute lookups lose their source.
		String methodName = "PumaDataService";

		try {
			logger.traceEntry(this, methodName);
                        jdbc = ProfileManagementJdbcUtils.getSingleton();
			
		} catch (Exception e) {
			logger.exception(this, methodName, e);
        } finally {
			logger.traceExit(this, methodName);        	
		}
    }

    // Singleton
    public static PumaDataService singleton() {
		String methodName = "singleton";
		
		try {
			logger.traceEntry(thisClass, methodName);
			
	        // The outer check avoids locking once the instance exists; the inner check, under the
	        // class lock, stops two threads that both saw null from each building one.
	        if (singleton == null) {
	            synchronized (PumaDataService.class) {
	                if (singleton == null) {
	                    singleton = new PumaDataService();
	                }
	            }
	        }
	        
			return singleton;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
    }
    
    /**
     * Returns the shared PumaHome, looking it up through JNDI under the class lock when it is not
     * yet known. Returns null when every attempt fails or the thread is interrupted.
     */
    private static PumaHome getPumaHome() {
		String methodName = "getPumaHome";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		try {
			logger.traceEntry(thisClass, methodName);
			
	    	if (pumaHome == null) {
	    		synchronized (PumaDataService.class) {
	    			if (pumaHome == null) {
	    		        if (isTraceEnabled) {
	        				logger.trace (thisClass, methodName, "getting PumaHome");
	    		        }
	    		        
	    		        // Any parse or number failure falls back to 100 tries and 5000 ms. This
	    		        // includes a missing key, because String.valueOf(null) yields "null" and
	    		        // Integer.valueOf rejects it.
	    		        String pumaConfig = SyspropDataService.singleton().getAsString(null, null, null, PUMA_JNDI_CONFIG_SYSPROP, PUMA_JNDI_CONFIG_DEFAULT);
	    		        int maxRetryCount = 0;
	    		        int maxSleep      = 0;

	    		        try {
	    			        JSONObject pumaConfigJson = JSONUtils.parse(pumaConfig);
	    			        maxRetryCount = Integer.valueOf (String.valueOf (pumaConfigJson.get("retry")));
	    			        maxSleep      = Integer.valueOf (String.valueOf (pumaConfigJson.get("sleep")));
	    		        } catch (Exception e) {
	    			        if (isTraceEnabled) {
	        			        logger.trace (thisClass, methodName, "using default retry and sleep values");
	    			        }
	    			        
	    			        maxRetryCount = 100;
	    			        maxSleep      = 5000;
	    		        } 
	
	    		        // count++ < maxRetryCount compares before incrementing, so with retry=3
	    		        // the lookup runs at most three times and retry=0 returns null without
	    		        // trying. The loop holds the class lock, so other getter callers wait
	    		        // through every sleep, about retry × sleep ms in the worst case (500 s by
	    		        // default).
	    		        int count = 0;
	    				while (pumaHome == null && count++ < maxRetryCount) {
	    			        if (isTraceEnabled) {
	        					logger.trace (thisClass, methodName, "pumaHome lookup count=" + count);
	    			        }
	    			        
	    					InitialContext ctx = null;
	    					try {
	    					    ctx = new InitialContext();
	    					    Name pumaJndiName = new CompositeName("portal:service/usermanagement/Puma");
	    		
	    						// look up the puma home
	    					    pumaHome = (PumaHome) ctx.lookup(pumaJndiName);
	    				    } catch (Exception e) {
	    				    	// Leaving the field null makes the while condition try again after
	    				    	// the pause.
	    				    	pumaHome = null; // just to make sure
	    				    	
	    				    	try {
	    							Thread.sleep(maxSleep);
	    				    	} catch (Exception e1) {
	    				    		// On interrupt the flag is restored and retrying stops,
	    				    		// leaving pumaHome null; other sleep failures just continue
	    				    		// the loop.
	    				    		if (e1 instanceof InterruptedException) {
	    				    			Thread.currentThread().interrupt();
	    				    			break;
	    				    		}
	    				    	}
	    				    } finally {
	    				    	// The context is closed after every attempt, whether it succeeded
	    				    	// or not, and close errors are ignored.
	    				    	if (ctx != null) {
	    				    		try {
	    				    			ctx.close();
	    				    		} catch (Exception e2) {
	    				    		}
	    				    	}
	    				    }
	    				}
	    			}
	    		}
	    	}
	    	
	        if (isTraceEnabled) {
				logger.trace (thisClass, methodName, "pumaHome is " + (pumaHome == null ? "null" : "not null"));
	        }
	        
	    	return pumaHome;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
    }
    
    /**
     * Caches the home's locator lazily under the class lock. If the home cannot be found, the
     * field stays null and the next call tries again; any exception is logged and returned as
     * null, which callers treat as Puma being unavailable.
     */
    private PumaLocator getPumaLocator () {
		String methodName = "getPumaLocator";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		try {
			logger.traceEntry(this, methodName);
			
			// Grab PumaLocator
			if (pumaLocator == null) {
	    		synchronized (PumaDataService.class) {
	    			if (pumaLocator == null) {
	    				// getPumaHome takes the same class lock, which is allowed because Java
	    				// monitors are reentrant.
	    				PumaHome pumaHome = getPumaHome();
	    				if (pumaHome != null) {
	    			        if (isTraceEnabled) {
	    						logger.trace (this, methodName, "getting PumaLocator");
	    			        }
	
	    			        pumaLocator = pumaHome.getLocator();
	    				}
	    			}
	    		}
			}
			
			return pumaLocator;
        } catch (Exception e) {
        	logger.exception(this, methodName, e);
        	return null;
        } finally {
			logger.traceExit(this, methodName);        	
		}
    }

    /**
     * Uses the same lazy, locked caching as getPumaLocator, here for the profile that reads
     * attributes.
     */
    private PumaProfile getPumaProfile () {
		String methodName = "getPumaProfile";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		try {
			logger.traceEntry(this, methodName);
			
			// Grab PumaProfile
			if (pumaProfile == null) {
	    		synchronized (PumaDataService.class) {
	    			if (pumaProfile == null) {
	    				PumaHome pumaHome = getPumaHome();
	    				if (pumaHome != null) {
	    			        if (isTraceEnabled) {
	    						logger.trace (this, methodName, "getting PumaProfiler");
	    			        }

	    			        pumaProfile = pumaHome.getProfile();
	    				}
	    			}
	    		}
			}
			
	        return pumaProfile;
        } catch (Exception e) {
        	logger.exception(this, methodName, e);
        	return null;
        } finally {
			logger.traceExit(this, methodName);        	
		}
    }

    /**
     * Uses the same lazy, locked caching for the controller that creates, updates and deletes
     * members and changes memberships.
     */
    private PumaController getPumaController () {
		String methodName = "getPumaController";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		try {
			logger.traceEntry(this, methodName);
			
			// Grab PumaController
			if (pumaController == null) {
	    		synchronized (PumaDataService.class) {
	    			if (pumaController == null) {
	    				PumaHome pumaHome = getPumaHome();
	    				if (pumaHome != null) {
	    			        if (isTraceEnabled) {
	    						logger.trace (this, methodName, "getting PumaController");
	    			        }

	    			        pumaController = pumaHome.getController();
	    				}
	    			}
	    		}
			}
			
			return pumaController;
        } catch (Exception e) {
        	logger.exception(this, methodName, e);
        	return null;
        } finally {
			logger.traceExit(this, methodName);        	
		}
    }

    /**
     * Builds the user list as the union of the members of each group returned by getGroups, so
     * only users in managed groups appear. Returns an empty list when no locator is available.
     */
    public List<IData> getUsers () 
    throws InternalServerErrorException, ForbiddenException, NotFoundException {
		String methodName = "getUsers";
		
		try {
			logger.traceEntry(this, methodName);
			
	    	List<IData> userList = new ArrayList<IData>();
	    	
	    	PumaLocator pumaLocator = getPumaLocator();
	    	// The HashSet keeps a user reached through several groups only once, when the User
	    	// objects compare equal. As a result, the order of the returned list is not defined.
	    	Set<IData> userSet = new HashSet<IData>();
	    	
	    	// if we can't get the puma locator just continue and return an empty user list
	    	if (pumaLocator != null) {
		    	List<IData> groups = getGroups();
		    	for (IData idata : groups) {
		    		if (idata instanceof Group) {
				    	userSet.addAll(getUsersInGroup(((Group)idata).name));
		    		}
				}
	    	}
	    	
	    	userList.addAll(userSet);
			
	        if (logger.isTraceEnabled()) {
				logger.trace (this, methodName, "result=" + userList);
	        }
	        
			return userList;
		} finally {
			logger.traceExit(this, methodName);
		}
    }

    /**
     * Resolves the uid to a user principal and returns one Group, named by its cn, for each group
     * the locator reports for that principal.
     */
    public List<IData> getUserGroups (String uid) 
    throws InternalServerErrorException, NotFoundException, ForbiddenException {
		String methodName = "getUserGroups";
		boolean isTraceEnabled = logger.isTraceEnabled();
		List<IData> groupList = new ArrayList<IData>();
		
		try {
			logger.traceEntry(this, methodName);

			String userPrefix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserPrefix", "uid");
	    	String userSuffix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserSuffix", "o=defaultWIMFileBasedRealm");
	    	// Rdn.escapeValue escapes DN special characters. With the default settings, uid "a,b"
	    	// becomes "uid=a\,b,o=defaultWIMFileBasedRealm" instead of splitting into two RDNs.
	    	String identifier = userPrefix + "=" + escapeRdnValue(uid) + "," + userSuffix;
		        
	    	if (isTraceEnabled) {
				logger.trace (this, methodName, "get groups for " + identifier);
	    	}
			
	    	PumaLocator pumaLocator = getPumaLocator();
	    	if (pumaLocator != null) {
	            com.ibm.portal.um.User user = pumaLocator.findUserByIdentifier(identifier);
	            
		    	// get group list
		        List<com.ibm.portal.um.Group> groups = pumaLocator.findGroupsByPrincipal(user, true);
		        Iterator<com.ibm.portal.um.Group> i = groups.iterator();
		        while (i.hasNext()) {
		        	PumaProfile pumaProfile = getPumaProfile();
		        	if (pumaProfile != null) {
						Map<String, Object> attributes = pumaProfile.getAttributes(i.next(), GROUP_ATTRIBS);
						groupList.add(createIocGroupFromAttributes(attributes));
		        	}
		        }   
	    	}
	    	
	    	if (isTraceEnabled) {
				logger.trace (this, methodName, "result=" + groupList);
	    	}
	    	
			return groupList;
		} catch (PumaSystemException pse) {
			logger.exception(thisClass, methodName, pse);
			throw new InternalServerErrorException(pse);
		} catch (PumaAttributeException pae) {
			logger.exception(thisClass, methodName, pae);
			throw new InternalServerErrorException(pae);
		} catch (PumaMissingAccessRightsException maare) {
			logger.exception(thisClass, methodName, maare);
			throw new ForbiddenException(maare);
		} catch (PumaModelException pme) {
			logger.exception(thisClass, methodName, pme);
			if (pme instanceof MemberNotFoundException) {
				throw new NotFoundException(pme);
			} else {
				throw new InternalServerErrorException(pme);
			}
		} finally {
			logger.traceExit(this, methodName);
		}
    }

    /**
     * Looks up every name in IocGroupList by cn and returns the groups found. It then rewrites the
     * property to drop names that matched nothing, unless the wildcard is listed.
     */
    public List<IData> getGroups () 
    throws ForbiddenException, InternalServerErrorException, NotFoundException {
		String methodName = "getGroups";
		boolean isTraceEnabled = logger.isTraceEnabled();
    	List<com.ibm.portal.um.Group> groups = null;
		
		try {
			logger.traceEntry(this, methodName);
		    
	    	List<IData> groupList = new ArrayList<IData>();
	    	
	    	if (isTraceEnabled) {
				logger.trace (this, methodName, "get groups");
	    	}
	    	
	    	PumaLocator pumaLocator = getPumaLocator();
	    	if (pumaLocator != null) {
	    		// get list of IOC groups configured in SYSPROPS.IocGroupList. If none are available, return empty list.
	            List<String> iocGroups = getIocGroupsFromSysprop();
	            // An empty configured list yields an empty result without querying Puma.
	            if (iocGroups.size() > 0) {
		            // query puma servers for each group in the list and get detailed attributes
		            Set<com.ibm.portal.um.Group> found = new LinkedHashSet<com.ibm.portal.um.Group>();
		            for (String iocGroup : iocGroups) {
		                found.addAll(pumaLocator.findGroupsByAttribute(GROUP_CN, iocGroup));
		            }
		            groups = new ArrayList<com.ibm.portal.um.Group>(found);
		            Iterator<com.ibm.portal.um.Group> i = groups.iterator();
		            while (i.hasNext()) {
		                PumaProfile pumaProfile = getPumaProfile();
		                if (pumaProfile != null) {
		                    Map<String, Object> attributes =  pumaProfile.getAttributes(i.next(), GROUP_ATTRIBS);
		                    // Each found group's cn is struck from the working copy of the
		                    // configured names, so what remains afterwards are names with no
		                    // matching group.
		                    iocGroups.remove(attributes.get(GROUP_CN));
		                    groupList.add(createIocGroupFromAttributes(attributes));
		                }
		            }
		            
		            // check if we have any invalid groups in the list, and remove them from sysprop
		            Group group = null;
		            // A second pass also removes the returned names, which are the XSS-escaped
		            // form of cn; a name already removed above is simply absent here.
		            for (IData idata: groupList) {
		            	group = (Group) idata;
		            	if (iocGroups.contains(group.name)) {
		            		iocGroups.remove(group.name);
		            	}
		            }
		            // remove nonexistent groups from iocGroupList system property if we have explicit group configuration
		            if (!iocGroups.contains(GROUP_WILDCARD) && iocGroups.isEmpty() == false) {
		            	removeIocGroupsFromSysprop(iocGroups);
		            }
	            }
	    	}
	    	
	    	if (isTraceEnabled) {
				logger.trace (this, methodName, "result=" + groupList);
	    	}
	    	
			return groupList;
		} catch (PumaSystemException pse) {
			logger.exception(thisClass, methodName, pse);
			throw new InternalServerErrorException(pse);
		} catch (PumaAttributeException pae) {
			logger.exception(thisClass, methodName, pae);
			throw new InternalServerErrorException(pae);
		} catch (PumaMissingAccessRightsException maare) {
			logger.exception(thisClass, methodName, maare);
			throw new ForbiddenException(maare);
		} catch (PumaModelException pme) {
			logger.exception(thisClass, methodName, pme);
			if (pme instanceof MemberNotFoundException) {
				throw new NotFoundException(pme);
			} else {
				throw new InternalServerErrorException(pme);
			}
		} finally {
			logger.traceExit(this, methodName);
		}
    }

    
    // Retrieve the list of IOC groups from the system properties
    public List<String> getIocGroupsFromSysprop() {
        final String methodName = "getIocGroupsFromSysprop";
        try {
            logger.traceEntry(thisClass, methodName);

            // Falls back to the wildcard when IocGroupList is unset.
            String groupsAsString = SyspropDataService.singleton().getAsString(null, null, null, "IocGroupList", GROUP_WILDCARD);
            // Copied into a new ArrayList so callers such as getGroups can remove entries without
            // touching what StringUtils.asList returned.
            List<String> list  = new ArrayList<String>(StringUtils.asList(groupsAsString));
            return list;
        } finally {
            logger.traceExit(thisClass, methodName);
        }
    }

    /**
     * Single-name form of removeIocGroupsFromSysprop, used by deleteGroup after a group is
     * deleted.
     */
    public void removeIocGroupFromSysprop(String group ) throws ForbiddenException, InternalServerErrorException, NotFoundException {
        final String methodName = "removeIocGroupFromSysprop";
        try {
            logger.traceEntry(this, methodName);
            removeIocGroupsFromSysprop(Arrays.asList(group));
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Rereads the property and removes every occurrence of each given name. It writes the result
     * back only when something was actually removed.
     */
    public void removeIocGroupsFromSysprop(List<String> groupsToRemove ) throws ForbiddenException, InternalServerErrorException, NotFoundException {
        final String methodName = "removeIocGroupsFromSysprop";
        try {
            logger.traceEntry(this, methodName);
            List<String> groups = getIocGroupsFromSysprop();
            boolean changed = groups.removeAll(groupsToRemove);
            if (changed) {
                // Rejoined with commas, the separator createGroup appends with; for example,
                // ["A","C"] becomes "A,C".
                StringBuilder sb = new StringBuilder();
                for (Iterator<String> it = groups.iterator(); it.hasNext();) {
                    sb.append(it.next());
                    if (it.hasNext()) sb.append(",");
                }
                // The stored Sysprop has its value replaced and is passed to update. BadRequest
                // and Conflict errors from the property service become
                // InternalServerErrorException.
                Sysprop sysprop = SyspropDataService.singleton().get(null, null, null, "IocGroupList");
                sysprop.value = sb.toString();
                SyspropDataService.singleton().update(null, null, null, sysprop);
            }

        } catch (BadRequestException e) {
            logger.exception(thisClass, methodName, e);
            throw new InternalServerErrorException(e);
        } catch (ConflictException e) {
            logger.exception(thisClass, methodName, e);
            throw new InternalServerErrorException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Returns a one-element list holding the user's profile and groups when the user belongs to a
     * managed group, otherwise an empty list. The group check runs before any profile attributes
     * are read.
     */
    public List<IData> getUser (String uid) 
    throws InternalServerErrorException, NotFoundException, ForbiddenException {
		String methodName = "getUser";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		List<IData> userList = new ArrayList<IData>();
		
		try {
			logger.traceEntry(this, methodName);
			
	    	String userPrefix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserPrefix", "uid");
	    	String userSuffix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserSuffix", "o=defaultWIMFileBasedRealm");
	    	String identifier = userPrefix + "=" + escapeRdnValue(uid) + "," + userSuffix;
			
	        if (isTraceEnabled) {
				logger.trace (this, methodName, "get user " + identifier);
	        }
			
	    	PumaLocator pumaLocator = getPumaLocator();
	    	if (pumaLocator != null) {
	    		// check whether this user belongs to one of the IOC groups we are managing
				List<IData> groups = getUserGroups(uid);
				// A user with no groups at all is never reported, even when the wildcard is
				// configured.
				if (groups == null || groups.isEmpty()) {
					return userList;
				}

	            List<String> iocGroups = getIocGroupsFromSysprop();
	            // With the wildcard, any user with at least one group counts as managed; otherwise
	            // one matching name is enough. For example, groups [X, Ops] against IocGroupList
	            // "Ops" match on Ops.
	            boolean isIOCUser = iocGroups.contains(GROUP_WILDCARD);
	            for (IData idata: groups) {
	            	if (iocGroups.contains(((Group)idata).name)) {
	            		isIOCUser = true;
	            		break;
	            	} 
	            }
	            
	            if (isIOCUser) {
		            // Find the user
		            Principal p = pumaLocator.findPrincipalByIdentifier(identifier);
		            // The prefix attribute is added so createIocUserFromAttributes can read the
		            // uid from the attribute named by SecurityUserPrefix.
		            List<String> userattribs = new ArrayList<String>(USER_ATTRIBS);
		            userattribs.add(userPrefix);
		            // Get the user's profile attributes
		            PumaProfile pumaProfile = getPumaProfile();
		            if (pumaProfile != null) {
			            Map<String, Object> attribs = pumaProfile.getAttributes(p, userattribs);
			            User user = createIocUserFromAttributes(attribs);
			            
			            // populate user's groups
			            user.groups = groups;
						userList.add(user);
		            }
	            }
	    	}
	    	
	        if (isTraceEnabled) {
				logger.trace (this, methodName, "result=" + userList);
	        }
			
			return userList;
		} catch (PumaSystemException pse) {
			logger.exception(thisClass, methodName, pse);
			throw new InternalServerErrorException(pse);
		} catch (PumaAttributeException pae) {
			logger.exception(thisClass, methodName, pae);
			throw new InternalServerErrorException(pae);
		} catch (PumaMissingAccessRightsException maare) {
			logger.exception(thisClass, methodName, maare);
			throw new ForbiddenException(maare);
		} catch (PumaModelException pme) {
			logger.exception(thisClass, methodName, pme);
			if (pme instanceof MemberNotFoundException) {
				throw new NotFoundException(pme);
			} else {
				throw new InternalServerErrorException(pme);
			}
		} finally {
			logger.traceExit(this, methodName);
		}
    }
    
    /**
     * Builds a Group named by the XSS-escaped cn value; expects a map from a GROUP_ATTRIBS query
     * with cn held as a String.
     */
    private Group createIocGroupFromAttributes (Map<String, Object> atributes) {
    	String methodName = "createIocGroupFromAttributes";
		
		try {
			logger.traceEntry (this, methodName);

			Group group = new Group ();
	    	group.name = StringUtils.escapeXSSCharacters((String) atributes.get(GROUP_CN));

	    	return group;
		} finally {
			logger.traceExit(this, methodName);
		}
    }
 
    /**
     * Maps a Puma attribute map onto a User, and a null map yields an empty User. The uid comes
     * from the attribute named by SecurityUserPrefix, so the map must have been fetched with that
     * attribute included.
     */
    public User createIocUserFromAttributes (Map<String, Object> attributes) {        
        String methodName = "createUser";
        User user;

        try {
            logger.traceEntry(this, methodName);
            user    = new User ();

            if(null != attributes) {
                String userPrefix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserPrefix", "uid");

                user.uid = StringUtils.escapeXSSCharacters((String) attributes.get(userPrefix));
                user.commonName = StringUtils.escapeXSSCharacters((String) attributes.get("cn")); 

                // The language is normalized only when present. Time zone and display limit are
                // cast directly, so they must already be a String and an Integer.
                user.preferredLanguage           = attributes.get("preferredLanguage") == null ? null : L10NUtils.normalizeLanguageName((String)attributes.get("preferredLanguage"));
                user.timeZone                    = (String)attributes.get("ibm-timeZone");
                user.notificationsDisplayLimit   = (Integer)attributes.get("notificationsDisplayLimit");

                // Multi-valued attributes collapse to their last value through
                // userPropertyToString.
                user.firstName        = userPropertyToString("givenName", attributes);
                user.lastName         = userPropertyToString("sn", attributes);
                user.email            = userPropertyToString("ibm-primaryEmail", attributes);
                user.telephoneNumber  = userPropertyToString("telephoneNumber", attributes);
                user.mobile           = userPropertyToString("mobile", attributes);            
                user.jobTitle         = userPropertyToString("ibm-jobTitle", attributes);
                // The image bytes are not copied: this field holds "true" or "false" to say
                // whether a photo is stored, and getPhotoForUser returns the image itself.
                user.jpegPhoto        = userDecodeBinary("jpegPhoto", attributes);  
                
                // Custom attributes come from the JDBC helper, keyed by the escaped uid. A failure
                // there is logged, and the user is still returned without them.
                if (user.uid != null) {
                    try {
                    	if (user.customProfileAttributes == null || user.customProfileAttributes.isEmpty()) {
                    		user.customProfileAttributes = jdbc.getAttributesByName(user.uid);
                    	}
                    } catch (Exception e) {
                        logger.exception(this, methodName, e);
                    } finally {
                        logger.traceExit(this, methodName);
                    }
                }
            }              
        } finally {
            logger.traceExit(this, methodName);            
        }
        
        return user;        
    }       

    /**
     * Returns the user's photo as a data URI, the default image path when no usable photo is
     * stored, or "" when the locator or profile is unavailable.
     */
    public String getPhotoForUser (String uid) 
    throws InternalServerErrorException, NotFoundException, ForbiddenException {
    	
		String methodName = "getPhotoForUser";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		String photo = "";
		
		try {
			logger.traceEntry(this, methodName);
			
	    	String userPrefix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserPrefix", "uid");
	    	String userSuffix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserSuffix", "o=defaultWIMFileBasedRealm");
	    	String identifier = userPrefix + "=" + escapeRdnValue(uid) + "," + userSuffix;
			
	        if (isTraceEnabled) {
				logger.trace (this, methodName, "get user " + identifier);
	        }
			
	    	PumaLocator pumaLocator = getPumaLocator();
	    	if (pumaLocator != null) {
	            // Find the user
	            Principal p = pumaLocator.findPrincipalByIdentifier(identifier);
	            List<String> userattribs = new ArrayList<String>(USER_ATTRIBS);
	            userattribs.add(userPrefix);
	            // Get the user's profile attributes
	            PumaProfile pumaProfile = getPumaProfile();
	            if (pumaProfile != null) {
		            Map<String, Object> attribs = pumaProfile.getAttributes(p, userattribs);
		            // A null attribute map leaves the result as "".
		            if(null != attribs) {
		            	photo = userPhotoToString("jpegPhoto", attribs);  
		            }		            
		    	}
	    	}
	    	
	        if (isTraceEnabled) {
				logger.trace (this, methodName, "result=" + photo);
	        }
			
			return photo;
		} catch (PumaSystemException pse) {
			logger.exception(thisClass, methodName, pse);
			throw new InternalServerErrorException(pse);
		} catch (PumaAttributeException pae) {
			logger.exception(thisClass, methodName, pae);
			throw new InternalServerErrorException(pae);
		} catch (PumaMissingAccessRightsException maare) {
			logger.exception(thisClass, methodName, maare);
			throw new ForbiddenException(maare);
		} catch (PumaModelException pme) {
			logger.exception(thisClass, methodName, pme);
			if (pme instanceof MemberNotFoundException) {
				throw new NotFoundException(pme);
			} else {
				throw new InternalServerErrorException(pme);
			}
		} finally {
			logger.traceExit(this, methodName);
		}
    }
    
    // create a user and add it to its groups
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void createUser(User user) 
        throws InternalServerErrorException, ForbiddenException, ConflictException {
		
    	// Creates the user under the SecurityUserSuffix DN with uid as its name, then adds it to
    	// each Group in user.groups in order.
    	String methodName = "createUser";
		boolean isTraceEnabled = logger.isTraceEnabled();        

        try {
            logger.traceEntry(thisClass, methodName); 

            String parentDN = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserSuffix", "o=defaultWIMFileBasedRealm");

	        Map map = user.toPumaFriendlyMap(true);
	        // The incoming password must be Base64-encoded and is decoded here before being placed
	        // in the attribute map for Puma; a null password fails at this point.
	        map.put("password", new String( Base64.decodeBase64(user.password.getBytes()) ));
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "aName = " + user.uid);
                logger.trace(this, methodName, "parentDN = " + parentDN);            
            }

            PumaController pumaController = getPumaController();
            if (pumaController != null) {
                // Membership is added only after the user exists, so an error while adding a group
                // propagates with the user already created. Groups that no longer exist are
                // skipped silently by addUserToPumaGroup.
                com.ibm.portal.um.User pUser = pumaController.createUser(user.uid, parentDN, map);
                // add group membership
                for (IData group : user.groups) {
                	if (group instanceof Group) {
	                	if (isTraceEnabled) {
	                        logger.trace(this, methodName, "Adding " + user.uid + " to " + ((Group)group).name);
	                    }
                		addUserToPumaGroup(pUser, (Group)group);
                	}
                }
            }
        } catch (PumaAttributeException pae) {
	        logger.exception(this, methodName, pae);
	        throw new InternalServerErrorException(pae);    
        } catch (PumaSystemException pse) {
	        logger.exception(this, methodName, pse);
	        throw new InternalServerErrorException(pse);    
        } catch (PumaModelException pme) {
        	logger.exception(thisClass, methodName, pme);
        	// A model exception caused by MemberAlreadyExistsException means the uid is taken, and
        	// it becomes ConflictException carrying that cause.
        	if (pme.getCause() instanceof MemberAlreadyExistsException) {
        		throw new ConflictException(pme.getCause());
        	} else {
        		throw new InternalServerErrorException(pme);
        	}
        } catch (PumaMissingAccessRightsException maare) {
	        logger.exception(this, methodName, maare);
	        throw new ForbiddenException(maare);
        } finally {
			logger.traceExit(this, methodName);
        }
    }

    /**
     * Creates the group under the group DN derived from the user suffix. It then records the name
     * in IocGroupList, appending when the property exists and creating the property otherwise.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void createGroup(Group group) 
        throws InternalServerErrorException, ConflictException, ForbiddenException {
		
    	String methodName = "createGroup";
		boolean isTraceEnabled = logger.isTraceEnabled();    	

        try {
            logger.traceEntry(thisClass, methodName);

            String parentDN = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserSuffix", "o=defaultWIMFileBasedRealm");
            parentDN = getGroupDN(parentDN);
            // No attributes beyond the name are set on the new group.
            Map map = Collections.EMPTY_MAP;
            
            if (isTraceEnabled) {
                logger.trace(thisClass, methodName, "group = " + group.name);
                logger.trace(this, methodName, "parentDN = " + parentDN);
            }
            
            PumaController pumaController = getPumaController();
            if (pumaController != null) {
                pumaController.createGroup(group.name, parentDN.toString(), map);
            }
            
            // add name of group to IocGroupList sysprop if not already there
            Sysprop sysprop = SyspropDataService.singleton().get(null, null, null, "IocGroupList");
            // The name is appended only when absent, e.g. "A,B" plus C gives "A,B,C". This
            // property step runs even when no controller was available.
            if (sysprop != null) {
            	if (!StringUtils.asList(sysprop.value).contains(group.name)) {
            		String value = sysprop.value;
            		sysprop.value = value + "," + group.name;
            		SyspropDataService.singleton().update(null, null, null, sysprop);
            	}
            } else {
            	sysprop = new Sysprop();
            	sysprop.name = "IocGroupList";
            	sysprop.value = group.name;
            	SyspropDataService.singleton().create(null, null, null, sysprop);
            }
        } catch (PumaAttributeException pae) {
        	logger.exception(this, methodName, pae);
	        throw new InternalServerErrorException(pae);    
        } catch (PumaSystemException pse) {
        	logger.exception(this, methodName, pse);
	        throw new InternalServerErrorException(pse);    
        } catch (PumaModelException pme) {
        	logger.exception(this, methodName, pme);
	        throw new InternalServerErrorException(pme);    
        } catch (PumaMissingAccessRightsException maare) {
	        logger.exception(this, methodName, maare);
	        throw new ForbiddenException(maare);
        } catch (BadRequestException e) {
        	logger.exception(thisClass, methodName, e);
        	throw new InternalServerErrorException(e);
        } catch (NotFoundException e) {
    		// A NotFoundException from the property calls is rethrown as
    		// InternalServerErrorException without being logged.
    		throw new InternalServerErrorException(e);
        } finally {
			logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Maps a user container DN to its group container. When "ou=users" appears in any letter case,
     * the whole DN is lowercased and that part becomes "ou=groups", e.g. "ou=Users,o=Org" gives
     * "ou=groups,o=org". Otherwise the DN is returned unchanged, as with the default
     * "o=defaultWIMFileBasedRealm".
     */
    private String getGroupDN (String parentDN) {
    	final String methodName = "getGroupDN";
    	
    	try {
    		logger.traceEntry (thisClass, methodName);
    		
    		if (parentDN.toLowerCase().indexOf("ou=users") > -1) {
    			return parentDN.toLowerCase().replace("ou=users", "ou=groups");
    		} 
    		
    		return parentDN;
    	} finally {
    		logger.traceExit(thisClass, methodName);
    	}
    }
    
    /**
     * Escapes a value for use inside a single RDN of a DN; null passes through as null.
     */
    private static String escapeRdnValue (String value) {
    	return value == null ? null : Rdn.escapeValue(value);
    }
    
    /**
     * Adds one user to the first group whose cn equals the group's name, and does nothing when no
     * such group exists or Puma is unavailable. Every model error, including the already-exists
     * case, becomes InternalServerErrorException.
     */
    private void addUserToPumaGroup (com.ibm.portal.um.User pUser, Group group) 
    throws InternalServerErrorException, ForbiddenException {
		String methodName = "addUserToPumaGroup";
		boolean isTraceEnabled = logger.isTraceEnabled();    	

        try {
            logger.traceEntry(this, methodName);

            List<com.ibm.portal.um.User> pUsers = new ArrayList<com.ibm.portal.um.User>();
            pUsers.add(pUser);
            
            PumaLocator pumaLocator = getPumaLocator();
            if (pumaLocator != null) {
	            // find the group to add the user to
	            List<com.ibm.portal.um.Group> pGroups = pumaLocator.findGroupsByAttribute(GROUP_CN, group.name);
	            if (pGroups != null && !pGroups.isEmpty()) {
		            PumaController pumaController = getPumaController();
		            if (pumaController != null) {
		                if (isTraceEnabled) {
		                    logger.trace(this, methodName, "Adding to " + group.name);
		                }

		                pumaController.addToGroup(pGroups.get(0), pUsers);
		            }
	            }
            }
        } catch (PumaSystemException pse) {
        	logger.exception(this, methodName, pse);
	        throw new InternalServerErrorException(pse);    
        } catch (PumaModelException pme) {
        	logger.exception(this, methodName, pme);
        	if (pme.getCause() instanceof MemberAlreadyExistsException) {
        		throw new InternalServerErrorException(pme);
        	} else {
        		throw new InternalServerErrorException(pme);
        	}
        } catch (PumaMissingAccessRightsException maare) {
        	logger.exception(this, methodName, maare);
	        throw new ForbiddenException(maare);
        } catch (PumaAttributeException pae) {
        	logger.exception(this, methodName, pae);
	        throw new InternalServerErrorException(pae);
        } finally {
			logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Removes the user from the first group matching by cn, mirroring addUserToPumaGroup; here
     * MemberNotFoundException becomes NotFoundException.
     */
    private void removeUserFromPumaGroup (com.ibm.portal.um.User pUser, Group group) 
    throws InternalServerErrorException, NotFoundException, ForbiddenException {
		String methodName = "addUserToPumaGroup";
		boolean isTraceEnabled = logger.isTraceEnabled();    	

        try {
            logger.traceEntry(this, methodName);

            List<com.ibm.portal.um.User> pUsers = new ArrayList<com.ibm.portal.um.User>();
            pUsers.add(pUser);
            
            PumaLocator pumaLocator = getPumaLocator();
            if (pumaLocator != null) {
	            // find the group to remove the user from
	            List<com.ibm.portal.um.Group> pGroups = pumaLocator.findGroupsByAttribute(GROUP_CN, group.name);
	            if (pGroups != null && !pGroups.isEmpty()) {
		            PumaController pumaController = getPumaController();
		            if (pumaController != null) {
		                if (isTraceEnabled) {
		                    logger.trace(this, methodName, "Adding to " + group.name);
		                }

		                pumaController.removeFromGroup(pGroups.get(0), pUsers);		                
		            }
	            }
            }
        } catch (PumaSystemException pse) {
        	logger.exception(this, methodName, pse);
	        throw new InternalServerErrorException(pse);    
        } catch (PumaModelException pme) {
        	logger.exception(this, methodName, pme);
        	if (pme instanceof MemberNotFoundException) { 
        		throw new NotFoundException(pme);        
        	} else {
        		throw new InternalServerErrorException(pme);
        	}
        } catch (PumaMissingAccessRightsException maare) {
        	logger.exception(this, methodName, maare);
	        throw new ForbiddenException(maare);
        } catch (PumaAttributeException pae) {
        	logger.exception(this, methodName, pae);
	        throw new InternalServerErrorException(pae);
        } finally {
			logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Writes the given attributes to the user, optionally replaces its group membership, and
     * returns the user rebuilt from the stored attributes. A null map returns an empty User and
     * changes nothing.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })        
    public User updateUser (Map<String, Object> attributes, String uid) 
    throws InternalServerErrorException, NotFoundException, ForbiddenException {
    	
    	String methodName = "updateUser";
		try {
			logger.traceEntry (this, methodName);
			User user = new User ();		
		            
		    if (attributes != null  ) {
		    	String userPrefix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserPrefix", "uid");
		    	String userSuffix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserSuffix", "o=defaultWIMFileBasedRealm");
		    	String userID = userPrefix + "=" + escapeRdnValue(uid) + "," + userSuffix;
		    	List<?> newGroups = null;
		    	List<IData> currentGroups = null;
		    	
		    	// The "groups" entry is taken out of the caller's map so that only profile
		    	// attributes are written. The current groups are read now so the user can be
		    	// removed from them later.
		    	if (attributes.containsKey("groups")) {
	    			newGroups = (List) attributes.get("groups");
	    			attributes.remove("groups");
	    			currentGroups = getUserGroups(uid);
		    	}
		    	
		    	PumaLocator pumaLocator = getPumaLocator();
		    	PumaProfile pumaProfile = getPumaProfile();	   
		    	// If the locator or profile is missing, the empty User is returned without any
		    	// changes.
		    	if ((pumaLocator != null ) && (pumaProfile != null)) {
			    	com.ibm.portal.um.User pumaUser = pumaLocator.findUserByIdentifier(userID);
			    	// A null lookup result is reported as NotFoundException naming the raw uid.
			    	if (pumaUser == null) {
			    		throw new NotFoundException("User " + uid + " not found.");
			    	}
			    	
			    	PumaController pumaController = getPumaController();
			    	if (pumaController != null) {
			    		pumaController.setAttributes(pumaUser, attributes);        
						List<String> pumaAttributes = new ArrayList<String>(USER_ATTRIBS);
						pumaAttributes.add(userPrefix);
						
						// Attributes are re-read after the write so the returned user reflects
						// what Puma stored.
						Map<String, Object> userAttributes =  pumaProfile.getAttributes(pumaUser, pumaAttributes);
						
						user = createIocUserFromAttributes(userAttributes);
	
						// Membership is replaced, not merged: the user leaves every current group,
						// then joins each Group in the new list, skipping non-Group entries.
						// Example: current [A,B] with new [B,C] removes A and B, then adds B and
						// C, and user.groups ends up as [B,C].
						if (newGroups != null) {
					        for (IData group : currentGroups) {
					        	if (group instanceof Group) {
			                        removeUserFromPumaGroup(pumaUser, (Group)group);
					        	}
					        }
		
					        user.groups = new ArrayList<IData>();
					        for (Object group : newGroups) {
					        	if (group instanceof Group) {
			                		addUserToPumaGroup(pumaUser, (Group)group);
			                		user.groups.add((IData)group);
					        	}	            			
					        }						
						}
			    	}
		    	}
		    }		 
			return user;
        } catch (PumaSystemException pse) {
        	logger.exception(thisClass, methodName, pse);
	        throw new InternalServerErrorException(pse);    
        } catch (PumaAttributeException pae) {
        	logger.exception(thisClass, methodName, pae);
	        throw new InternalServerErrorException(pae);     
        } catch (PumaMissingAccessRightsException mare) {
        	logger.exception(thisClass, methodName, mare);
	        throw new ForbiddenException(mare);
        } catch (PumaModelException pme) {
        	logger.exception(thisClass, methodName, pme);
        	if (pme instanceof MemberNotFoundException) { 
        		throw new NotFoundException(pme);        
        	} else {
        		throw new InternalServerErrorException(pme);
        	}
        } finally {
            logger.traceExit(this, methodName);
        }		    
    }
  
	/**
	 * Returns a String attribute as it is and the last element of a List value, e.g. ["a","b"]
	 * gives "b" and an empty list gives "". Returns null when the attribute is missing or of
	 * another type.
	 */
	private String userPropertyToString(String predefinedConstant, Map<String, ?> attributes) {
    	final String methodName = "userPropertyToString";
    	
    	try {
    		logger.traceEntry(thisClass, methodName);
    		
			Object attrToObj = attributes.get(predefinedConstant);
			
			if (attributes.get(predefinedConstant) instanceof String) {
				String attToString = (String) attributes.get(predefinedConstant);
				
				return attToString;
			} else if ((attrToObj instanceof java.util.List<?>) || (attrToObj instanceof java.util.ArrayList<?>)) {
				java.util.List<?> multiAttribute = (java.util.List<?>) attrToObj;
				String attrMultiString = "";
				
				for (int i = 0; i < multiAttribute.size(); i++) {
					attrMultiString = (String) multiAttribute.get(i);
				}
				
				return attrMultiString;
			}
			
			return null;
		} finally {
			logger.traceExit(thisClass, methodName);
		}
    }
    
    // returns "true" when a non-trivial photo is stored for the user
	private String userDecodeBinary(String predefinedConstant, Map<String, ?> attributes) {
    	final String methodName = "userDecodeBinary";
    	
    	try {
    		logger.traceEntry(thisClass, methodName);
			
			String result = "false";
			Object attrToObj = attributes.get(predefinedConstant);
			
			if (attrToObj != null) {
				
				// Only a non-empty ArrayList whose first element is a byte array longer than 10
				// bytes counts: 11 bytes gives "true" and 10 gives "false". Any other shape yields
				// "false".
				if (attrToObj instanceof java.util.ArrayList && !((java.util.ArrayList<?>)attrToObj).isEmpty()) {
					java.util.ArrayList<?> arrList = (java.util.ArrayList<?>) attrToObj;
					Object first = arrList.get(0); 
					byte[] bytArray = (byte[]) first;
					if (bytArray.length > 10) {
						result = "true";
					}
				} else 
					result = "false";
				
			}
	
			return result;
    	} finally {
			logger.traceExit(thisClass, methodName);
    	}
	}

    // returns the photo as a data URI, or the default image path
	private String userPhotoToString(String predefinedConstant, Map<String, ?> attributes) {
    	final String methodName = "userPhotoToString";
    	
    	try {
    		logger.traceEntry(thisClass, methodName);
			
			String result = "/.ioc_ui_profile_management_portlet/img/NoPhotoPerson128.jpg";
			Object attrToObj = attributes.get(predefinedConstant);
			
			// Uses the same test as userDecodeBinary. A photo that passes is Base64-encoded
			// without line breaks and prefixed as a JPEG data URI; otherwise the default image
			// path is kept.
			if (attrToObj != null && attrToObj instanceof java.util.ArrayList && !((java.util.ArrayList<?>)attrToObj).isEmpty()) {
				java.util.ArrayList<?> arrList = (java.util.ArrayList<?>) attrToObj;
				Object first = arrList.get(0); 
				byte[] bytArray = (byte[]) first;
				if (bytArray.length > 10) {
					String encodedString = new String(Base64.encodeBase64(bytArray, false));
					StringBuilder sb = new StringBuilder();
					sb.append("data:image/jpg;base64,");
					sb.append(encodedString);
					result = sb.toString();
				}
			} 
	
			return result;
    	} finally {
			logger.traceExit(thisClass, methodName);
    	}
	}
    
	/**
	 * Deletes the user found at prefix=escaped-uid,suffix. Nothing happens when Puma is
	 * unavailable, and MemberNotFoundException maps to NotFoundException.
	 */
	public void deleteUser(User user) 
	throws InternalServerErrorException, ForbiddenException, NotFoundException {
		String methodName = "deleteUser";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		try {
			logger.traceEntry(this, methodName);
			
	    	String userPrefix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserPrefix", "uid");
	    	String userSuffix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserSuffix", "o=defaultWIMFileBasedRealm");
	    	String identifier = userPrefix + "=" + escapeRdnValue(user.uid) + "," + userSuffix;
			
	        if (isTraceEnabled) {
				logger.trace (this, methodName, "delete user " + identifier);
	        }
			
	    	PumaLocator pumaLocator = getPumaLocator();
	    	if (pumaLocator != null) {
	    		com.ibm.portal.um.User pUser = pumaLocator.findUserByIdentifier(identifier);
	    		PumaController pumaController = getPumaController();
	    		if (pumaController != null) {
	    			pumaController.deleteUser(pUser);
	    		}
	    	}

		} catch (PumaSystemException pse) {
			logger.exception(thisClass, methodName, pse);
			throw new InternalServerErrorException(pse);
		} catch (PumaMissingAccessRightsException maare) {
			logger.exception(thisClass, methodName, maare);
			throw new ForbiddenException(maare);
		} catch (PumaModelException pme) {
			logger.exception(thisClass, methodName, pme);
			if (pme instanceof MemberNotFoundException) {
				throw new NotFoundException(pme);
			} else {
				throw new InternalServerErrorException(pme);
			}
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Deletes the group at cn=escaped-name,group-DN, e.g. "Ops" with suffix "ou=Users,o=Org"
	 * targets "cn=Ops,ou=groups,o=org". It then drops the name from IocGroupList; that step runs
	 * even when no locator is available.
	 */
	public void deleteGroup(Group group) 
	throws InternalServerErrorException, ForbiddenException, NotFoundException {
		String methodName = "deleteGroup";
		boolean isTraceEnabled = logger.isTraceEnabled();
		
		try {
			logger.traceEntry(this, methodName);
			
	    	String parentDN = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserSuffix", "o=defaultWIMFileBasedRealm");
	    	parentDN = getGroupDN (parentDN);
	    	String   identifier = "cn=" + escapeRdnValue(group.name) + "," + parentDN;
			
	        if (isTraceEnabled) {
				logger.trace (this, methodName, "delete user " + identifier);
	        }
			
	    	PumaLocator pumaLocator = getPumaLocator();
	    	if (pumaLocator != null) {
	    		com.ibm.portal.um.Group pGroup = pumaLocator.findGroupByIdentifier(identifier);
	    		PumaController pumaController = getPumaController();
	    		if (pumaController != null) {
		    		pumaController.deleteGroup(pGroup);
	    		}
	    	}
	    	
	    	// remove the group from IOC managed list
	    	removeIocGroupFromSysprop(group.name);
		} catch (PumaSystemException pse) {
			logger.exception(thisClass, methodName, pse);
			throw new InternalServerErrorException(pse);
		} catch (PumaMissingAccessRightsException maare) {
			logger.exception(thisClass, methodName, maare);
			throw new ForbiddenException(maare);
		} catch (PumaModelException pme) {
			logger.exception(thisClass, methodName, pme);
			if (pme instanceof MemberNotFoundException) {
				throw new NotFoundException(pme);
			} else {
				throw new InternalServerErrorException(pme);
			}
		} finally {
			logger.traceExit(this, methodName);
		}
	}

	/**
	 * Returns one User for each member the locator lists for the group at
	 * cn=escaped-name,group-DN, reading all members' attributes in one profile call. An
	 * unavailable locator or profile, or an unknown group, gives an immutable empty list.
	 */
	public List<IData> getUsersInGroup (String groupName) 
	throws InternalServerErrorException, ForbiddenException, NotFoundException {
    	String methodName = "getUsersForGroup";
    	
		try {
			logger.traceEntry(thisClass, methodName);
			
			PumaLocator pumaLocator = getPumaLocator();
			if (pumaLocator == null) {
				return Collections.emptyList();
			}
			String userPrefix = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserPrefix", "uid");
			
			String parentDN = SyspropDataService.singleton().getAsString(null, null, null, "SecurityUserSuffix", "o=defaultWIMFileBasedRealm");
			parentDN = getGroupDN(parentDN);
			// With the default suffix, group name "A,B" gives
			// "cn=A\,B,o=defaultWIMFileBasedRealm".
			String group = "cn=" + escapeRdnValue(groupName) + "," + parentDN;
			
	        com.ibm.portal.um.Group g = pumaLocator.findGroupByIdentifier(group);
	        
	        List<String> userAttribs = new ArrayList<String>(USER_ATTRIBS);
	        userAttribs.add(userPrefix);
	        
            if (g != null) {
	            List<Principal> members = pumaLocator.findMembersByGroup(g, false);

	            PumaProfile pumaProfile = getPumaProfile();
	            if (pumaProfile == null) {
	            	return Collections.emptyList();
	            }
	            // The bulk call returns a map keyed by principal; the resulting list follows that
	            // map's iteration order.
	            Map<Principal, Map<String, Object>> detailedMembers = pumaProfile.getAttributes( members, userAttribs);
	        	List<IData> users = new ArrayList<IData>();

	        	for (Map.Entry<Principal, Map<String, Object>> entry : detailedMembers.entrySet()) {
	        		users.add(createIocUserFromAttributes(entry.getValue()));
	        	}
	        	
	            return users;
            } else {
            	return Collections.emptyList();
            }
            
		} catch (PumaSystemException pse) {
			logger.exception(thisClass, methodName, pse);
			throw new InternalServerErrorException(pse);
		} catch (PumaAttributeException pae) {
			logger.exception(thisClass, methodName, pae);
			throw new InternalServerErrorException(pae);
		} catch (PumaMissingAccessRightsException maare) {
			logger.exception(thisClass, methodName, maare);
			throw new ForbiddenException(maare);
		} catch (PumaModelException pme) {
			logger.exception(thisClass, methodName, pme);
			if (pme instanceof MemberNotFoundException) {
				throw new NotFoundException(pme);
			} else {
				throw new InternalServerErrorException(pme);
			}
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}

    
}
