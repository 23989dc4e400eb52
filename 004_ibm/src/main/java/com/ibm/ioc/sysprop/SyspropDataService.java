/*
 * Serves system properties through a generic data-service interface, turning REST-layer calls into
 * queries on one shared SyspropJdbcUtils object and mapping database failures onto HTTP-style
 * exceptions. Outside code gets the single instance through the lazily built singleton, since the
 * constructor is private. Each read or write path fetches Sysprop records, then fills
 * i18nDescription from the record's description through ResourceDataService localization and
 * StringUtils.escapeXSSCharacters before returning them. Delete also tries to remove the
 * localization entry named inside the description. A group of getValue helpers reads one property
 * by name and converts it to a typed value, falling back to a default or zero instead of throwing.
 */
package com.ibm.ioc.sysprop;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SyspropLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.string.StringUtils;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The only instance field is the JDBC helper set in the constructor, so the single instance
 * carries no per-request state between calls.
 */
public class SyspropDataService extends DataServiceImpl
{
	public static final String COPYRIGHT =
		"\n\n" +
		"Licensed Materials - Property of Example Corp\n\n" +
		"5725-D69\n\n" +
		"(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
   
	// **********************************************************************
	// *                            LOGGER                                  *
	// **********************************************************************
	private static final ISSLogger logger = SyspropLogger.singleton();
	
	// **********************************************************************
	// *                            CLASS                                   *
	// **********************************************************************
	private static final Class<SyspropDataService> thisClass = SyspropDataService.class;
	
	// **********************************************************************
	// *                        STATIC VARIABLES                            *
	// **********************************************************************
	private static volatile SyspropDataService singleton;
	
	// **********************************************************************
	// *                         INSTANCE VARIABLES                         *
	// **********************************************************************
    private SyspropJdbcUtils jdbc = null;
	
	// **********************************************************************
	// *                            CONSTRUCTOR                             *
	// **********************************************************************
    private SyspropDataService()
    {
        // The JDBC helper is fetched once here and reused by every method, so all data access goes
        // through that one object.
        jdbc = SyspropJdbcUtils.getSingleton();
    }
    
	// **********************************************************************
	// *                           GET SINGLETON                            *
	// **********************************************************************
	public static SyspropDataService singleton()
	{
    	// A static method has no this, so tracing here passes thisClass instead of the instance
    	// that the other methods pass.
    	final String methodName = "singleton";
    	try
    	{
    		logger.traceEntry(thisClass, methodName);
    		
    		// Use the double-checked locking pattern for thread safety.
            if ( singleton == null )
                synchronized ( SyspropDataService.class )
                {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each building an instance; the volatile field makes the fully built
                    // object visible to threads that skip the lock.
                    if ( singleton == null )
                    {
                        singleton = new SyspropDataService();
                    }
                }
            return singleton;
    	}
    	finally
    	{
    		logger.traceExit( thisClass, methodName );
    	}
	}

    /**
     * Returns every stored property, or an empty list when there are none; a SQLException becomes
     * InternalServerErrorException, so callers see a server error rather than a database type.
     */
    @Override
    public List<IData> get( ULocale locale, Principal principal, String tenantId )
        throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
    	final String methodName = "get"; //$NON-NLS-1$
    	// The trace flag is read once, so the parameter and result string building is skipped for
    	// the whole call when tracing is off.
    	final boolean isTraceEnabled = logger.isTraceEnabled();

        try
        {
        	logger.traceEntry(this, methodName);
        	if ( isTraceEnabled )
        	{
            	logger.trace(this, methodName, "locale=" + locale);
            	logger.trace(this, methodName, "principal=" + principal);
	            logger.trace(this, methodName, "tenantId=" + tenantId);
        	}
            
            //  get any syspropes
            List<Sysprop> sysprops = jdbc.getAll();
            
            for ( Sysprop sysprop : sysprops )
            {
                // Each record is changed in place: i18nDescription gets the localized form of
                // description for the caller's locale and tenant, escaped by
                // StringUtils.escapeXSSCharacters before it is stored.
                sysprop.i18nDescription = StringUtils.escapeXSSCharacters(
                    ResourceDataService.singleton().localize( locale, principal, tenantId, sysprop.description ) );
            }
            
            // convert to list of idata    
            List<IData> result = new ArrayList<IData>( sysprops );
            if ( isTraceEnabled )
            {
                logger.trace( this, methodName, "result=" + result );
            }
            return result;
        }
        catch ( SQLException e )
        {
            logger.exception( this, methodName, e );
            throw new InternalServerErrorException( e );
        }
        finally
        {
            logger.traceExit( this, methodName );
        }
    }
    
    /**
     * Filters by the group or name carried in a Sysprop query. Group wins: a query with group "ui"
     * and name "x" calls getByGroup("ui") and ignores the name; with neither set the request is
     * rejected as BadRequestException.
     */
    @Override
    public List<IData> get( ULocale locale, Principal principal, String tenantId, IData query )
        throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
    	final String methodName = "get"; //$NON-NLS-1$
    	final boolean isTraceEnabled = logger.isTraceEnabled();
    	
        try
        {
        	logger.traceEntry(this, methodName);
        	if ( isTraceEnabled )
        	{
	        	logger.trace(this, methodName, "locale=" + locale);
	        	logger.trace(this, methodName, "principal=" + principal);
            	logger.trace(this, methodName, "tenantId=" + tenantId);
	        	logger.trace(this, methodName, "query=" + query);
        	}
            
            // use sysprop as a query
            if ( query == null )
            {
                // A null query is rejected first, so the lookups below only deal with an object
                // that is present.
                throw new BadRequestException();
            }
        	
            // The cast throws ClassCastException when the query is some other IData type; that is
            // caught below and reported as BadRequestException.
            final String group = query != null ? (( Sysprop ) query).group : null;
            if ( isTraceEnabled )
            {
            	logger.trace(this, methodName, "group=" + group);
            }
            
            // is key for a name
            final String name = query != null ? (( Sysprop ) query).name : null;
            if ( isTraceEnabled )
            {
            	logger.trace(this, methodName, "name=" + name);
            }
            
            //  get syspropes
            List<Sysprop> sysprops = null;
            
            //  get syspropes by a group
            if ( group != null )
            {
            	sysprops = jdbc.getByGroup( group );
            }
            else
            {
	            // get syspropes by a name
            	if ( name == null )
                {
                    // Reached only when group is null, so a query with neither field is a bad
                    // request rather than a request for everything.
                    throw new BadRequestException();
                }
                sysprops = jdbc.getByName( name );
            }

            
            // Same localization step as the unfiltered get, so both paths return records with
            // i18nDescription filled.
            for ( Sysprop sysprop : sysprops )
            {
                sysprop.i18nDescription = StringUtils.escapeXSSCharacters(
                    ResourceDataService.singleton().localize( locale, principal, tenantId, sysprop.description ) );
            }    

            // convert to list of idata    
            List<IData> result = new ArrayList<IData>( sysprops );
            
            if ( isTraceEnabled )
            {
            	logger.trace(this, methodName, "result=" + result);
            }
            return result;
        }
        catch ( SQLException e )
        {
            logger.exception( this, methodName, e );
            throw new InternalServerErrorException( e );
        }
        catch ( ClassCastException e )
        {
            logger.exception( this, methodName, e );
            throw new BadRequestException( e );
        }
        finally
        {
        	logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Looks up one record by numeric id; delete calls this overload too and treats its
     * NotFoundException like any other cleanup failure.
     */
    @Override
    public IData get( ULocale locale, Principal principal, String tenantId, int id )
        throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException
    {
    	final String methodName = "get"; //$NON-NLS-1$
    	final boolean isTraceEnabled = logger.isTraceEnabled();

        try
        {
        	logger.traceEntry(this, methodName);
        	if ( isTraceEnabled )
        	{
	        	logger.trace(this, methodName, "locale=" + locale);
	        	logger.trace(this, methodName, "principal=" + principal);
            	logger.trace(this, methodName, "tenantId=" + tenantId);
	        	logger.trace(this, methodName, "id=" + id);
			}
        	
            Sysprop result = jdbc.getById( id );

            // getById signals a missing row with null, which is turned into NotFoundException
            // here.
            if ( result == null )
            {
                throw new NotFoundException();
            }
            
            result.i18nDescription = StringUtils.escapeXSSCharacters(
                ResourceDataService.singleton().localize( locale, principal, tenantId, result.description ) );
            
            if ( isTraceEnabled )
            {
            	logger.trace(this, methodName, "result=" + result);
            }
            return result;
        }
        catch ( SQLException e )
        {
            logger.exception( this, methodName, e );
            throw new InternalServerErrorException( e );
        }
        finally
        {
        	logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Inserts a new property and returns the record handed back by jdbc.insert with
     * i18nDescription filled. JDBC failures are split by kind: insert and parameter errors become
     * BadRequestException, while generated-key and other SQL errors become
     * InternalServerErrorException.
     */
    @Override
    public IData create( ULocale locale, Principal principal, String tenantId, IData obj )
        throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
    	final String methodName = "create"; //$NON-NLS-1$
    	final boolean isTraceEnabled = logger.isTraceEnabled();

        try
        {
        	logger.traceEntry(this, methodName);
        	if ( isTraceEnabled )
        	{
            	logger.trace(this, methodName, "locale=" + locale);
            	logger.trace(this, methodName, "principal=" + principal);
            	logger.trace(this, methodName, "tenantId=" + tenantId);
            	logger.trace(this, methodName, "obj=" + obj);
        	}
            
            if ( obj == null )
            {
                throw new BadRequestException();
            }
            
            final String name = (( Sysprop ) obj).name;
            // A name of only spaces, such as "   ", trims to length zero and is rejected like a
            // null name, before any database call.
            if ( name == null || name.trim().length() == 0 )
            {
                throw new BadRequestException();
            }
            
            // The record returned by insert, not the caller's argument, is the one localized and
            // returned.
            Sysprop result = jdbc.insert(locale, principal, tenantId, (Sysprop)obj );
            result.i18nDescription = StringUtils.escapeXSSCharacters(
                ResourceDataService.singleton().localize( locale, principal, tenantId, result.description ) );
            
            if ( isTraceEnabled )
            {
            	logger.trace(this, methodName, "result=" + result);
            }
            return result;
        }
        catch ( JdbcGeneratedKeysException e )
        {
            logger.exception( this, methodName, e );
            throw new InternalServerErrorException( e );
        }
        catch ( JdbcInsertException e )
        {
            logger.exception( this, methodName, e );
            throw new BadRequestException( e );
        }
        catch ( JdbcParameterException e )
        {
            logger.exception( this, methodName, e );
            throw new BadRequestException( e );
        }
        catch ( SQLException e )
        {
            logger.exception( this, methodName, e );
            throw new InternalServerErrorException( e );
        }
        catch ( ClassCastException e )
        {
            logger.exception(this, methodName, e);
            throw new BadRequestException( e );
        }
        finally
        {
        	logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Writes changes to an existing property. A null from jdbc.update means no matching record and
     * becomes NotFoundException; JdbcUpdateException maps to ConflictException, parameter errors
     * and a non-Sysprop argument to BadRequestException, and other SQL errors to
     * InternalServerErrorException.
     */
    @Override
    public IData update( ULocale locale, Principal principal, String tenantId, IData obj )
        throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException
    {
    	final String methodName = "update"; //$NON-NLS-1$
    	final boolean isTraceEnabled = logger.isTraceEnabled();

        try
        {
        	logger.traceEntry(this, methodName);
        	if ( isTraceEnabled )
        	{
	        	logger.trace(this, methodName, "locale=" + locale);
	        	logger.trace(this, methodName, "principal=" + principal);
	        	logger.trace(this, methodName, "tenantId=" + tenantId);
        		logger.trace(this, methodName, "obj=" + obj);
        	}
            
            if ( obj == null )
            {
                throw new BadRequestException();
            }
            
            Sysprop result = jdbc.update((Sysprop)obj );
            if ( result == null )
            {
                throw new NotFoundException();
            }

            result.i18nDescription = StringUtils.escapeXSSCharacters(
                ResourceDataService.singleton().localize( locale, principal, tenantId, result.description ) );
            if ( isTraceEnabled )
            {
            	logger.trace(this, methodName, "result=" + result);
            }
            return result;
        }
        catch ( JdbcUpdateException e )
        {
            logger.exception(this, methodName, e);
            throw new ConflictException( e );
        }
        catch ( JdbcGeneratedKeysException e )
        {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException( e );
        }
        catch ( JdbcParameterException e )
        {
            logger.exception(this, methodName, e);
            throw new BadRequestException( e );
        }
        catch ( SQLException e )
        {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException( e );
        }
        catch ( ClassCastException e )
        {
            logger.exception(this, methodName, e);
            throw new BadRequestException( e );
        }
        finally
        {
        	logger.traceExit(this, methodName);
        }
    }
    
    /**
     * Removes a property and, on a best-effort basis, the localization entry its description
     * points at. The localization step runs first because it reads the stored description, which
     * is gone once the row is deleted.
     */
    @Override
    public void delete( ULocale locale, Principal principal, String tenantId, int id )
        throws ForbiddenException, InternalServerErrorException
    {
    	final String methodName = "delete"; //$NON-NLS-1$
    	final boolean isTraceEnabled = logger.isTraceEnabled();

        try
        {
        	logger.traceEntry(this, methodName);
        	if ( isTraceEnabled )
        	{
	        	logger.trace(this, methodName, "locale=" + locale);
	        	logger.trace(this, methodName, "principal=" + principal);
        		logger.trace(this, methodName, "tenantId=" + tenantId);
	        	logger.trace(this, methodName, "id=" + id);
        	}
        	
        	// cleanup any associated localizations
        	try
        	{
        		// Any exception in this block, including NotFoundException for an unknown id, a
        		// description that fails to parse, or a failure in ResourceDataService.delete, is
        		// swallowed, so the property delete below still runs.
        		final Sysprop sysprop = ( Sysprop ) get(locale, principal, tenantId, id);
        		final JSONObject description = JSONUtils.parse(sysprop.description);
        		// The "group" and "key" values read from the parsed description name the
        		// localization entry to remove; a value that is not a String throws on the cast
        		// and is swallowed like the other failures.
        		ResourceDataService.singleton().delete(locale, principal, tenantId, (String)description.get("group"), (String)description.get("key"));
        	}
        	catch (Exception ex)
        	{
        		//do nothing	
        	}

        	// cleanup sysprop
            int result = jdbc.delete( id );
            // The row count from jdbc.delete is only traced; zero rows, for an id that does not
            // exist, still returns normally without NotFoundException.
            if ( isTraceEnabled )
            {
            	logger.trace(this, methodName, "result=" + result);
            }
        }
        catch ( SQLException e )
        {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException( e );
        }
        finally
        {
        	logger.traceExit(this, methodName);
        }
    }


    /**
     * Looks up a property by name through the query overload, wrapping the key in a Sysprop filter
     * with only name set so the name branch is taken. Returns the localized first match, or null
     * when nothing matches or anything fails, since every exception is swallowed.
     */
    public Sysprop get(ULocale locale, Principal principal, String tenantId, String key)
    {
        final String methodName = "get"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();

        try
        {
            logger.traceEntry(this, methodName);
            if ( isTraceEnabled )
            {
                logger.trace(this, methodName, "locale=" + locale);
                logger.trace(this, methodName, "principal=" + principal);
                logger.trace(this, methodName, "tenantId=" + tenantId);
                logger.trace(this, methodName, "key=" + key);
            }

            // Group is left null on purpose: any group value would make the query path ignore the
            // name.
            final Sysprop filter = new Sysprop();
            filter.name = key;

            final List<IData> idata = get(locale, principal, tenantId, filter);
            if (idata != null && !idata.isEmpty()) {
                // Only the first match is returned; any further records with the same name are
                // dropped.
                return ((Sysprop)idata.get(0));
            }
        }
        catch (Exception ex)
        {
            //do nothing
        }
        finally
        {
            logger.traceExit(this, methodName);
        }

        // Reached both for an empty result and after a swallowed exception, so null does not tell
        // the caller which happened.
        return null;
    }

    /**
     * Reads the raw value of the first property with the given name straight from jdbc.getByName,
     * skipping the localization done by the IData methods; locale, principal and tenantId play no
     * part in the lookup. Returns null for a null key, no match, or any exception, which is
     * logged.
     */
    public String getValue( ULocale locale, Principal principal, String tenantId, String key )
    {
    	final String methodName = "getValue"; //$NON-NLS-1$
    	final boolean isTraceEnabled = logger.isTraceEnabled();
    	try
    	{
        	logger.traceEntry(this, methodName);
            
            // Returning early keeps a null key from reaching getByName.
            if ( key == null )
            {
            	return null;
            }    

            // should only return one but lets return first
            List<Sysprop> sysprops = jdbc.getByName( key );
            String value = null;
            if ( !sysprops.isEmpty() )
            {
            	Sysprop first = sysprops.get( 0 );
            	value = first.value;
            }
            if ( isTraceEnabled )
            {
            	logger.trace(this, methodName, "result=" + value);
            }
            return value;
    	}
    	catch ( Exception e )
    	{
    		logger.exception(this, methodName, e);
    		if ( isTraceEnabled )
    		{
    			logger.trace(this, methodName, "returning null");
    		}
    		return null;
    	}
    	finally
    	{
    		logger.traceExit(this, methodName);
    	}	
    }
    
    /**
     * Boolean.valueOf gives true only for "true" in any letter case; any other string, such as
     * "yes" or "1", yields false, not defaultValue. The default is used only when getValue returns
     * null.
     */
    public Boolean getAsBoolean( ULocale locale, Principal principal, String tenantId,  String key, Boolean defaultValue )
    {
    	String value = getValue( locale, principal, tenantId, key );
    	if ( value == null )
    	{
    		return defaultValue;
    	}
    	try
    	{
    		return Boolean.valueOf( value );
    	}
    	catch ( Exception e )
    	{
    		return defaultValue;
    	}
    }
    
    /**
     * An empty string is a stored value and is returned as is; only null falls back to
     * defaultValue.
     */
    public String getAsString( ULocale locale, Principal principal, String tenantId, String key, String defaultValue )
    {
    	String value = getValue( locale,  principal,  tenantId, key );
    	if ( value == null )
    	{
    		return defaultValue;
    	}
    	return value;
    }
    
    /**
     * There is no default parameter: a missing key and an unparsable value both give 0, so a
     * stored "0" cannot be told apart from "abc" or "3.5", which throw NumberFormatException and
     * are caught.
     */
    public Integer getAsInteger( ULocale locale, Principal principal, String tenantId, String key )
    {
       	String value = getValue( locale,  principal,  tenantId, key );
    	if ( value == null )
    	{
    		return 0;
    	}
    	try
    	{
    		return Integer.valueOf( value );
    	}
    	catch ( Exception e )
    	{
    		return 0;
    	}
    }
    
    /**
     * Long.valueOf does not trim, so " 42" fails and yields 0L just like a missing key; values
     * beyond the long range also fall back to 0L.
     */
    public Long getAsLong( ULocale locale, Principal principal, String tenantId, String key )
    {
    	String value = getValue( locale,  principal,  tenantId, key );
    	if ( value == null )
    	{
    		return 0L;
    	}
    	try
    	{
    		return Long.valueOf( value );
    	}
    	catch ( Exception e )
    	{
    		return 0L;
    	}
    }
    
    /**
     * Float.valueOf trims whitespace and accepts forms such as "1e3", giving 1000.0f; unparsable
     * text or a missing key yields 0.0f.
     */
    public Float getAsFloat( ULocale locale, Principal principal, String tenantId, String key )
    {
    	String value = getValue( locale,  principal,  tenantId, key );
    	if ( value == null )
    	{
    		return 0.0f;
    	}
    	try
    	{
    		return Float.valueOf( value );
    	}
    	catch ( Exception e )
    	{
    		return 0f;
    	}
    }
    
    /**
     * Same rules as getAsFloat at double precision; for example "2.5" gives 2.5 and "n/a" gives
     * 0.0.
     */
    public Double getAsDouble( ULocale locale, Principal principal, String tenantId, String key )
    {
    	String value = getValue( locale,  principal,  tenantId, key );
    	if ( value == null )
    	{
    		return 0D;
    	}
    	try
    	{
    		return Double.valueOf( value );
    	}
    	catch ( Exception e )
    	{
    		return 0D;
    	}
    }
}
