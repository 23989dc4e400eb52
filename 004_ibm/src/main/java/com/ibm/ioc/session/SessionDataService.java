/*
 * Serves per-user session settings as REST data, backed by the SessionJdbcUtils singleton fetched
 * once in the private constructor. Each method reads the principal's name as the owner uid. The
 * query get searches by that uid, the id get and delete check ownership, and create and update
 * stamp the uid onto the object. SQL and JDBC exceptions are logged and rethrown as HTTP-style
 * exceptions (bad request, conflict, not found, internal error). getAsJson builds on the query get
 * and flattens the result to a JSONObject, turning every failure into an empty object. One
 * instance is created lazily by singleton().
 */
package com.ibm.ioc.session;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SessionLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

/*
 * Session data service class.
 */
public class SessionDataService extends DataServiceImpl {

    public static final String COPYRIGHT =
        "\n\n" +
        "Licensed Materials - Property of Example Vendor\n\n" +
        "5725-D69\n\n" +
        "(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private static final ISSLogger logger =
	SessionLogger.singleton();

    private static final Class<SessionDataService> thisClass =
	SessionDataService.class;

    /**
     * volatile is needed for the double-checked locking in singleton(): without it a thread could
     * see a reference to a partly constructed instance.
     */
    private static volatile SessionDataService singleton;

    /**
     * Set once in the constructor and used by every data method.
     */
    private SessionJdbcUtils jdbc = null;

    /**
     * Private, so singleton() is the only way to obtain an instance.
     */
    private SessionDataService() {

	// Singleton

	this.jdbc = SessionJdbcUtils.singletonInstance();
    }

    /**
     * 
     * Returns the singleton instance of the SessionDataService class.
     * 
     * @return singleton instance of SessionDataService.
     */
    public static SessionDataService singleton() {

	final String methodName = "singleton";

	try {

	logger.traceEntry(thisClass, methodName);

	if (singleton == null) {

	    synchronized (SessionDataService.class) {

	        // Checked again under the lock, so two threads that both saw null do not create two
	        // instances.
	        if (singleton == null) {

		    singleton = new SessionDataService();
		}
	    }
	}

	return singleton;

	} finally {

	logger.traceExit(thisClass, methodName);
	}
    }

    /**
     * Returns every row that jdbc.get() yields. No uid or tenant filter is applied in this method,
     * and locale, principal and tenantId are not read.
     */
    @Override
    public List<IData> get(
	ULocale locale,
	Principal principal,
	String tenantId)
	throws
	BadRequestException,
	ForbiddenException,
	InternalServerErrorException
    {
	final String methodName = "get";

	final boolean isTraceEnabled = logger.isTraceEnabled();

	try {

	    logger.traceEntry(this, methodName);

	    List<SessionSettings> sessionSettings = jdbc.get();

	    // The copy is needed because a List<SessionSettings> is not assignable to List<IData>.
	    List<IData> result = new ArrayList<IData>(sessionSettings);

	    if (isTraceEnabled) {

		logger.trace(this, methodName,
		    new StringBuilder().append("result=")
		    .append(result).toString());
	    }

	    return result;

	} catch (SQLException e) {

	    logger.exception(this, methodName, e);
	    throw new InternalServerErrorException(e);

	} finally {

	    logger.traceExit(this, methodName);
	}
    }

    /**
     * query must be a SessionSettings, because the cast below throws ClassCastException for any
     * other IData. Only its namespace is used; the uid always comes from the principal.
     */
    @Override
    public List<IData> get(
	ULocale uLocale,
	Principal principal,
	String tenantId,
	IData query)
	throws
	BadRequestException,
	ForbiddenException,
	InternalServerErrorException
    {
	final String methodName = "get";

	final boolean isTraceEnabled = logger.isTraceEnabled();

	try {

	    logger.traceEntry(this, methodName);

	    if (isTraceEnabled) {
	            
	        logger.trace(this, methodName,
		    new StringBuilder().append("query=")
		    .append(query).toString());
	    }

	    if (query == null) {
		throw new BadRequestException();
	    }

	    String namespace = ((SessionSettings)query).getNamespace();
	    // principal must be non-null, because its name scopes the lookup.
	    String uid = principal.getName();
	    List<SessionSettings> sessionSettings;

	    // A namespace narrows the result to one user-and-namespace pair; a null namespace returns
	    // all of the user's rows.
	    if (namespace != null) {

	        sessionSettings = jdbc.get(uid, namespace);

	    } else {

	        // get all of the session settings for this user

	        sessionSettings = jdbc.getAllForUser(uid);
	    }

	    List<IData> result = new ArrayList<IData>(sessionSettings);

	    if (isTraceEnabled) {

	        logger.trace(this, methodName,
	    	    new StringBuilder().append("result=")
	    	    .append(result).toString());
	    }

	    return result;

	} catch (SQLException e) {

		logger.exception(this, methodName, e);
		throw new InternalServerErrorException(e);

	} finally {

	        logger.traceExit(this, methodName);
	}
    }

    @Override
    public IData get(
	ULocale locale,
	Principal principal,
	String tenantId,
	int id)
	throws
	BadRequestException,
	ForbiddenException,
	InternalServerErrorException,
	NotFoundException
    {
	final String methodName = "get";

	final boolean isTraceEnabled = logger.isTraceEnabled();

	try {

	    logger.traceEntry(this, methodName);

	    if (isTraceEnabled) {

	        logger.trace(this, methodName,
		    new StringBuilder().append("id=")
		    .append(id).toString());
	    }

	    SessionSettings result = jdbc.get(id);

	    // A row owned by another user raises the same NotFoundException as a missing row, so a
	    // caller cannot tell whether the id exists.
	    if ((result == null) ||
		!principal.getName().equals(result.getUid())) {

		throw new NotFoundException();
	    }

	    if (isTraceEnabled) {

	        logger.trace(this, methodName,
		    new StringBuilder().append("result=")
		    .append(result).toString());
	    }

	    return result;

	} catch (SQLException e) {

	    logger.exception(this, methodName, e);
	    throw new InternalServerErrorException(e);

	} finally {

	    logger.traceExit(this, methodName);
	}
    }

    @Override
    public IData create(
	ULocale locale,
	Principal principal,
	String tenantId,
	IData obj)
	throws
	BadRequestException,
	ForbiddenException,
	InternalServerErrorException
    {
	final String methodName = "create";

	final boolean isTraceEnabled = logger.isTraceEnabled();

	try {

	    logger.traceEntry(this, methodName);

	    if (isTraceEnabled) {

	        logger.trace(this, methodName,
		    new StringBuilder().append("obj=")
		    .append(obj).toString());
	    }

	    // A null body, a null namespace or null settings each yield BadRequestException before the
	    // database is touched.
	    if (obj == null) {
		throw new BadRequestException();
	    }

	    SessionSettings se = (SessionSettings)obj;

	    if ((se.getNamespace() == null) ||
		(se.getSettings() == null)) {

	        throw new BadRequestException();
	    }

	    // Overwrites any uid the client sent, so a record is always created for the caller.
	    se.setUid(principal.getName());

	    SessionSettings result = jdbc.insert(se);

	    if (isTraceEnabled) {

	        logger.trace(this, methodName,
		    new StringBuilder().append("result=")
		    .append(result).toString());
	    }

	    return result;

	} catch (JdbcGeneratedKeysException e) {

	    logger.exception(this, methodName, e);
	    throw new InternalServerErrorException(e);

	} catch (JdbcInsertException e) {

	    logger.exception(this, methodName, e);
	    throw new InternalServerErrorException(e);

	} catch (JdbcParameterException e) {

	    logger.exception(this, methodName, e);
	    throw new BadRequestException(e);

	} catch (SQLException e) {

	    logger.exception(this, methodName, e);
	    throw new InternalServerErrorException(e);

	} finally {

	    logger.traceExit(this, methodName);
	}
    }

    @Override
    public IData update(
	ULocale locale,
	Principal principal,
	String tenantId,
	IData obj)
	throws
	BadRequestException,
	ConflictException,
	ForbiddenException,
	InternalServerErrorException,
	NotFoundException
    {
	final String methodName = "update";

	final boolean isTraceEnabled = logger.isTraceEnabled();

	try {

	    logger.traceEntry(this, methodName);

	    if (isTraceEnabled) {

	        logger.trace(this, methodName,
		    new StringBuilder().append("obj=")
		    .append(obj).toString());
	    }

	    if (obj == null) {

	        throw new BadRequestException();
	    }

	    SessionSettings se = (SessionSettings)obj;
	    // The uid is stamped before validation, so the null-uid test below fails only if the
	    // principal's name is null.
	    se.setUid(principal.getName());

	    if ((se.getUid() == null) ||
		(se.getNamespace() == null)) {

	        throw new BadRequestException();
	    }

	    SessionSettings result = jdbc.update(se);

	    if (isTraceEnabled) {

	        logger.trace(this, methodName,
		    new StringBuilder().append("result=")
		    .append(result).toString());
	    }

	    // A null from jdbc.update means no row was updated, and it is reported as
	    // NotFoundException.
	    if (result == null) {

		throw new NotFoundException();
	    }

	    return result;

	} catch (JdbcUpdateException e) {

	    logger.exception(this, methodName, e);
	    throw new ConflictException(e);

	} catch (JdbcGeneratedKeysException e) {

	    logger.exception(this, methodName, e);
	    throw new InternalServerErrorException(e);

	} catch (JdbcParameterException e) {

	    logger.exception(this, methodName, e);
	    throw new BadRequestException(e);

	} catch (SQLException e) {

	    logger.exception(this, methodName ,e);
	    throw new InternalServerErrorException(e);

	} finally {

	    logger.traceExit(this, methodName);
	}
    }

    @Override
    public void delete(
	ULocale locale,
	Principal principal,
	String tenantId,
	int id) throws
	ForbiddenException,
	InternalServerErrorException
    {
	final String methodName = "delete";

	final boolean isTraceEnabled = logger.isTraceEnabled();

	try {

	    logger.traceEntry(this, methodName);

	    if (isTraceEnabled) {

	        logger.trace(this, methodName,
		    new StringBuilder().append("id=")
		    .append(id).toString());
	    }

	    // Ownership is checked before deleting. A missing id or one owned by another user is
	    // silently skipped with result 0, and no exception is thrown.
	    SessionSettings existing = jdbc.get(id);
	    int result = 0;

	    if ((existing != null) &&
		principal.getName().equals(existing.getUid())) {

	        result = jdbc.delete(id);
	    }

	    if (isTraceEnabled) {

	        logger.trace(this, methodName,
		    new StringBuilder().append("result=")
		    .append(result).toString());
	    }

	} catch (SQLException e) {

	    logger.exception(this, methodName, e);
	    throw new InternalServerErrorException(e);

	} finally {

	    logger.traceExit(this, methodName);
	}
    }

    /*
     * Returns the user's session settings for the namespace as JSON (the last entry found),
     * or an empty JSON object if there are none or an error occurs.
     */
    public JSONObject getAsJson(
	ULocale locale,
	Principal principal,
	String tenantId,
	String namespace) {

	final String methodName = "getAsJson";

	final boolean isTraceEnabled = logger.isTraceEnabled();

	try {

	    logger.traceEntry(this, methodName);

	    if (isTraceEnabled) {

	        logger.trace(this, methodName,
		    new StringBuilder().append("namespace=")
		    .append(namespace).toString());

	        logger.trace(this, methodName,
	    	    new StringBuilder().append("principal=")
	    	    .append(principal).toString());
	    }

	    // A null namespace returns early, before the principal is dereferenced.
	    if (namespace == null) {

	        if (isTraceEnabled) {

	            logger.trace(this, methodName,
		        "returning empty JSON");
	        }

	        return new JSONObject();
	    }

	    JSONObject json = new JSONObject();
	    SessionSettings query = new SessionSettings();
	    query.setNamespace(namespace);
	    // The uid is set for completeness, but get() takes the uid from principal and ignores the
	    // query's uid.
	    query.setUid(principal.getName());

	    List<IData> sessionEntries = get(locale, principal, tenantId, query);

	    ObjectMapper mapper = new ObjectMapper();

	    // Each pass replaces json, so only the last entry survives. Zero entries leave the empty
	    // object, and two entries return the second.
	    for (IData entry : sessionEntries) {

		SessionSettings resource = (SessionSettings) entry;
		// Jackson serialises the bean to a JSON string, which JSONObject.parse then turns into the
		// returned object.
		String cmd = mapper.writeValueAsString(resource);
		json = JSONObject.parse(cmd);
	    }

	    if (isTraceEnabled) {

	        logger.trace(this, methodName,
		    new StringBuilder().append("result=")
		    .append(json).toString());
	    }

	    return json;

	} catch (Exception e) {

	    logger.exception(this, methodName, e);
	    return new JSONObject();

	} finally {

	    logger.traceExit(this, methodName);
	}
    }
}
