package com.ibm.ioc.security;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.Resource;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.l10n.L10NUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SecurityLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.SecurityContext;

/**
 * REST data service for users. User records go through SecurityDataService, and custom profile
 * attributes go through ProfileManagementJdbcUtils.getSingleton().
 */
public class UserDataService extends DataServiceImpl
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final ISSLogger logger = SecurityLogger.singleton();
    private static final Class<UserDataService> thisClass = UserDataService.class;

    private static final String USER_UID = "uid";

    /**
     * This field is reassigned from getSingleton() right before each use, so no value carries over
     * between calls.
     */
    private ProfileManagementJdbcUtils jdbc = null;

    /**
     * The field is volatile so a thread that skips the lock still sees a fully constructed
     * instance.
     */
    private static volatile UserDataService singleton;

    /**
     * @return An instance of UserDataService.
     */
    public static UserDataService singleton()
    {
        String methodName = "singleton";
        try
        {
            logger.traceEntry(thisClass, methodName);
            if (singleton == null)
            {
                synchronized (UserDataService.class)
                {
                    // A second check under the lock stops two threads that both saw null from each
                    // creating an instance.
                    if (singleton == null)
                        singleton = new UserDataService();
                }
            }
            return singleton;
        }
        finally
        {
            logger.traceExit(thisClass, methodName);
        }
    }

    /**
     * Returns every user, whatever the principal or tenant. preferredLanguage falls back to the
     * request locale's language, and a lookup NotFoundException is reported as a server error.
     */
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId) throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
        String methodName = "get";
        try
        {
            logger.traceEntry(this, methodName);
            // return all users
            List<IData> users = SecurityDataService.singleton().getUsers();
            
            // This is computed once per call and shared by every user in the list.
            String languageFromLocale = L10NUtils.getLocaleLanguageName(locale);
            for(IData idata : users)
            {
                User user = (User)idata;
                // mark whether the language was explicitly set by the user or taken from the locale
                user.userSpecifiedLanguage=true;
                if(user.preferredLanguage==null)
                {
                    user.preferredLanguage=languageFromLocale;
                    user.userSpecifiedLanguage=false;
                }
                // treat an empty time zone as unset
                if(user.timeZone!=null && user.timeZone.isEmpty())
                {
                    user.timeZone=null;
                }
            }
            return users;
        }
        catch (NotFoundException e)
        {
            logger.exception(thisClass, methodName, e);
            throw new InternalServerErrorException(e);
        }
        finally
        {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * query must be a User and only its uid is used. Any other type ends up as BadRequestException
     * through the ClassCastException handler.
     */
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query) throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
        String methodName = "get";
        try
        {
            logger.traceEntry(this, methodName);
            List<IData> users = SecurityDataService.singleton().getUser(((User)query).uid);
            
            String languageFromLocale = L10NUtils.getLocaleLanguageName(locale);

            for(IData idata : users)
            {
                User user = (User)idata;
                // mark whether the language was explicitly set by the user or taken from the locale
                user.userSpecifiedLanguage=true;
                if(user.preferredLanguage==null)
                {
                    user.preferredLanguage=languageFromLocale;
                    user.userSpecifiedLanguage=false;
                }
                // treat an empty time zone as unset
                if(user.timeZone!=null && user.timeZone.isEmpty())
                {
                    user.timeZone=null;
                }
            }
            return users;
        }
        catch (ClassCastException e)
        {
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
        }
        catch (NotFoundException e)
        {
            logger.exception(thisClass, methodName, e);
            throw new InternalServerErrorException(e);
        }
        finally
        {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * obj must be a User. A failed cast here is not caught, so it propagates as
     * ClassCastException.
     */
    @Override
    public IData create(ULocale locale, Principal principal, String tenantId, IData obj) throws ForbiddenException, InternalServerErrorException, ConflictException
    {
        String methodName = "create";
        logger.traceEntry(thisClass, methodName);
        
        try
        {
            return SecurityDataService.singleton().createUser((User) obj);
        }
        finally
        {
            logger.traceExit(thisClass, methodName);
        }
    }
    
    /**
     * Retrieve a User defined by their uid
     * @param locale The IUser.getDataLocale()
     * @param principal The IUser.getPrincipal()
     * @param tenantId The IUser.getTenantId()
     * @param uid The uid of the User
     * @param jpValue Whether to load the user's photo
     * @return The User object.
     * @throws BadRequestException
     * @throws InternalServerErrorException
     * @throws NotFoundException
     * @throws ForbiddenException
     * @throws ConflictException
     */
    public User getByUid(ULocale locale, Principal principal, String tenantId, String uid, Boolean jpValue) throws BadRequestException, InternalServerErrorException, NotFoundException, ForbiddenException, ConflictException
    {
        String methodName = "get";
        try
        {
            logger.traceEntry(this, methodName);
            List<IData> users = SecurityDataService.singleton().getUser(uid);
            
            String languageFromLocale = L10NUtils.getLocaleLanguageName(locale);

            for(IData idata : users)
            {
                User user = (User)idata;
                // mark whether the language was explicitly set by the user or taken from the locale
                user.userSpecifiedLanguage=true;
                if(user.preferredLanguage==null)
                {
                    user.preferredLanguage=languageFromLocale;
                    user.userSpecifiedLanguage=false;
                }
                // treat an empty time zone as unset
                if(user.timeZone!=null && user.timeZone.isEmpty())
                {
                    user.timeZone=null;
                }
                // jpValue is unboxed, so it must be non-null. The photo is fetched by the
                // requested uid.
                if(jpValue)
                {
                    user.jpegPhoto = SecurityDataService.singleton().getUserPhoto(uid);
                }
            }
            // The lookup must return at least one user. An empty list throws
            // IndexOutOfBoundsException here, which no handler catches.
            return (User)users.get(0);
        }
        catch (ClassCastException e)
        {
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
        }
        finally
        {
            logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Handle PUT /users.
     * 
     * NOTE: a Principal may only update its own User object unless it is a portal administrator.
     * 
     * @return The updated User.
     */
    @Override
    public IData update(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException
    {
        String methodName = "update";
        // The trace flag is read once so the detail strings are built only when tracing is on.
        boolean isTraceEnabled = logger.isTraceEnabled();
        try
        {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled)
            {
                logger.trace(this, methodName, "locale=" + locale);
                logger.trace(this, methodName, "principal=" + principal);
                logger.trace(this, methodName, "tenantId=" + tenantId);
                logger.trace(this, methodName, "obj=" + obj);
            }
            // A null body is rejected before any cast is attempted.
            if (obj == null)
                throw new BadRequestException();

            User editedUser = (User) obj;
            
            // Apply security rules.
            User requestingUser = new User();
            requestingUser.uid = principal.getName();
            // The admin check comes before the ownership test, so an admin may edit any uid and
            // anyone else only their own.
            Boolean isPortalAdmin = GroupDataService.singleton().isPortalAdminUser(locale, principal, tenantId, requestingUser);
            // A body without a uid is rejected as a bad request.
            if (editedUser.uid == null)
                throw new BadRequestException();
            if (!editedUser.uid.equals(principal.getName()) && !isPortalAdmin )
                throw new ForbiddenException();
            
            //must specifically deny access to group membership for non-Admins.
            if (editedUser.groups != null && !isPortalAdmin)
                editedUser.groups = null;
            
            //convert the User->PUMA map
            Map<String, Object> postedAttributes = editedUser.toPumaFriendlyMap();
            // The uid used for the update is read back from the converted map, not straight from
            // editedUser.
            String uid = (String) postedAttributes.get(USER_UID);
            
            //if something has been posted for custom attributes then update them
            User customUser = (User) obj;
            try {
				// Custom attributes are written before the main user update. A database failure is
				// reported as a server error; any other exception here is logged and swallowed,
				// including one from a null attribute map, so the user update still goes ahead.
				if(!customUser.customProfileAttributes.isEmpty())
				{
					jdbc = ProfileManagementJdbcUtils.getSingleton();
					jdbc.updateCustomAttributes(customUser.uid, customUser.customProfileAttributes);
				}
            } catch(JdbcInsertException e) {
            	logger.exception(this, methodName, e);
            	throw new InternalServerErrorException(e);
            } catch(SQLException e) {
            	logger.exception(this, methodName, e);
            	throw new InternalServerErrorException(e);
            } catch(Exception e) {
            	logger.exception(this, methodName, e);
            } finally {
                logger.traceExit(this, methodName);
            }
            

            //group membership data is only passed on when it was kept above
            if ( editedUser.groups != null )
                postedAttributes.put("groups", editedUser.groups);
        
            // make the API call to update the User.
            User updatedUser = SecurityDataService.singleton().updateUser(postedAttributes, uid);
            // A null result from updateUser is reported as not found.
            if(updatedUser==null) throw new NotFoundException();
            if (isTraceEnabled)
                logger.trace(this, methodName, "result=" + updatedUser);
            
            return updatedUser;
        }
        catch (ClassCastException e)
        {
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
        }
        finally
        {
            logger.traceExit(this, methodName);
        }
    }


    /**
     * Looks up the caller by principal name and returns null rather than throwing when nothing
     * matches.
     */
    public User get(Principal principal) throws BadRequestException, InternalServerErrorException, NotFoundException, ForbiddenException
    {
        String methodName = "get";
        try
        {
            logger.traceEntry(thisClass, methodName);
            User query = new User();
            query.uid = principal.getName();
            // Null locale, principal and tenant are passed through, so the language fallback comes
            // from L10NUtils.getLocaleLanguageName(null).
            List<IData> users = get(null, null, null, query);
            if(users!=null && !users.isEmpty())
                return (User)users.get(0);
            return null;
        }
        finally
        {
            logger.traceExit(thisClass, methodName);
        }
    }

    /**
     * Returns "" when the user object has no custom attributes or no COLORSCHEME entry. The
     * object's own list only gates the lookup, and the value itself is read from the database.
     */
    public String getColorScheme(User user) throws InternalServerErrorException
    {
        String methodName = "update";
        logger.traceEntry(thisClass, methodName);
        User customUser = user;
        String colorSchemeString = "";
        List<CustomAttribute> attributes = null;
        try {
			if(!customUser.customProfileAttributes.isEmpty())
			{
				jdbc = ProfileManagementJdbcUtils.getSingleton();
				attributes =  jdbc.getAttributesByName(customUser.uid);
				for(CustomAttribute cA : attributes)
				{
					// If COLORSCHEME appears more than once, the last match wins.
					if(cA.getName().equals("COLORSCHEME"))
					{
						colorSchemeString = cA.getValue();
					}
				}
				return colorSchemeString;	
			}
		}catch (SQLException e) {
			logger.exception(thisClass, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
            logger.traceExit(this, methodName);
        }
        return colorSchemeString;  	
    }
    
    /**
     * An unknown uid, or a lookup result that is not a User, is a silent no-op.
     */
    public void deleteUser(String uid) throws ForbiddenException, NotFoundException, InternalServerErrorException{
    	
    	String methodName = "delete"; 
    	logger.traceEntry(thisClass, methodName);
    	
    	 List<IData> users;
		try {
			users = PumaDataService.singleton().getUser(uid);
		    
			if(users!=null && !users.isEmpty() && users.get(0) instanceof User)
	        {
	            // The user is deleted before their custom attributes. If the second step fails,
	            // the user is already gone when the server error is raised.
	            SecurityDataService.singleton().deleteUser((User)users.get(0));
	        	ProfileManagementJdbcUtils.getSingleton().deleteCustomAttributes(uid);
	        }
		}
		catch (JdbcInsertException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (SQLException e) {
				logger.exception(this, methodName, e);
				throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(thisClass, methodName);
		}
    }

    /**
     * Passes the user's attribute map through unchanged and reports any JDBC failure as a server
     * error.
     */
    public void updateUserCustomAttributes(User user) throws InternalServerErrorException{

    	String methodName = "updateUserCustomAttributes";
    	logger.traceEntry(thisClass, methodName);
    	
    	try {
			ProfileManagementJdbcUtils.getSingleton().updateCustomAttributes(user.uid, user.customProfileAttributes);
		} catch (JdbcInsertException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(thisClass, methodName);
		}
    }
    
    /**
     * Same as the update wrapper above, but creates rows instead of updating them.
     */
    public void createUserCustomAttributes(User user) throws InternalServerErrorException{
    	
    	String methodName = "createUserCustomAttributes";
    	logger.traceEntry(thisClass, methodName);
    	
    	try {
			ProfileManagementJdbcUtils.getSingleton().createCustomAttribute(user.uid, user.customProfileAttributes);
		} catch (JdbcInsertException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
			logger.traceExit(thisClass, methodName);
		}
    	
    }
    
    /**
     * Format the CN of the user based on the resource "commonname.format" under the "UserConfig" group.
     * This format pattern is described by {@link MessageFormat} and is
     * applied with the parameters being the objects in the parameters array
     * 
     * This method should only be used for formatting the CN in the user object before adding them to the directory.
     * 
     * @param sc SecurityContext
     * @param tenantId Unique id of the tenant
     * @param acceptLanguage Accept-Language header
     * @param parameters parameters to apply to the format string
     * @return formatted string based on parameters applied to the format retrieved from Resources
     * @throws BadRequestException 
     * @throws ForbiddenException 
     * @throws InternalServerErrorException 
     */
    public String formatCommonName(SecurityContext sc,final String tenantId, String acceptLanguage, Object... parameters) throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
        String methodName = "formatCommonName";
        try
        {
            logger.traceEntry(thisClass, methodName);
            String cn = null;
            // The locale is taken from the security context and the Accept-Language header.
            ULocale uLocale = L10NUtils.getLocale(sc, null, acceptLanguage);
            // get the format from the default resources
            
            ResourceDataService rds = ResourceDataService.singleton();
            Resource resource = new Resource();
            resource.setLocale(L10NUtils.getLocaleLanguageName(uLocale));
            resource.setKey("commonname.format");
            resource.setGroup("UserConfig");
            List<IData> resources = rds.get(uLocale, sc.getUserPrincipal() , tenantId, resource);
            // With no "commonname.format" resource for this locale, the method returns null.
            if (!resources.isEmpty())
            {
                String cnFormat = ((Resource)resources.get(0)).getValue();
                // Parameters fill the indexed slots. For example, the pattern "{1} {0}" with ("A",
                // "B") gives "B A". A single quote in the pattern starts quoted text, so a literal
                // quote must be written as two.
                cn = MessageFormat.format(cnFormat, parameters);
            }
            return cn;
        }
        finally
        {
            logger.traceExit(thisClass, methodName);
        }
    }

    
}
