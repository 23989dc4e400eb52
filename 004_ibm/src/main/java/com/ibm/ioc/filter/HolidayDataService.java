/*
 * Serves REST-style list, read, create, update and delete requests for filter holidays by
 * delegating storage to the holiday JDBC utility and adding a localized, XSS-escaped label to
 * every holiday it returns. Each operation logs entry and exit, traces its arguments and result
 * when tracing is on, and turns database and validation failures into HTTP-style exceptions (400,
 * 404, 409, 500). Delete first looks up the stored label so the matching resource-bundle entry can
 * be removed through the resource data service, then deletes the row. One lazily created instance
 * is shared by all callers.
 */
package com.ibm.ioc.filter;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.FilterLogger;
import com.ibm.ioc.logger.ISSLogger;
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
 * <p> DataServiceImpl class for the Holidays service </p>
 **/
public class HolidayDataService extends DataServiceImpl {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Company\n\n" + "5725-D69\n\n" + "(C) Copyright Example Company " + "2011, 2014 " + " All Rights Reserved\n\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company\n\n";

    private static final ISSLogger logger = FilterLogger.singleton();
    private static final Class<HolidayDataService> thisClass = HolidayDataService.class;

    /**
     * Lazily created shared instance; volatile so that a thread passing the unlocked check in
     * singleton() sees a fully constructed object.
     */
    private static volatile HolidayDataService singleton;

    /**
     * Attributes 
     * jdbc: JDBC utility instance
     * resourceDs: resource data service instance
     */
    private HolidayJdbcUtils jdbc = null;
    /**
     * Both collaborators are fetched once in the private constructor and then shared by every
     * request made through the singleton.
     */
    private ResourceDataService resourceDs = null;

    /**
     * constructor
     */
    private HolidayDataService() {

        this.jdbc = HolidayJdbcUtils.holidaySingleton();
        this.resourceDs = ResourceDataService.singleton();
    }

    /**
     * singleton, in order to initialize the data service
     *
     * @return data service singleton
     */
    public static HolidayDataService singleton() {

        String methodName = "singleton";
        try {
            logger.traceEntry(thisClass, methodName);

            // The first, unlocked check keeps the common path free of locking; the second check
            // inside the lock stops two threads that both saw null from each building an instance.
            if (singleton == null) {
                synchronized(HolidayDataService.class) {
                    if (singleton == null) {
                        singleton = new HolidayDataService();
                    }
                }
            }
            return singleton;
        } finally {
            logger.traceExit(thisClass, methodName);
        }
    }

    /** {@inheritDoc} */
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        String methodName = "get";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale="+locale);
                logger.trace(this, methodName, "principal="+principal);
                logger.trace(this, methodName, "tenantId="+tenantId);
            }
            // Rows arrive ordered by every, then number, and that order is kept in the returned
            // list.
            List<Holiday> holidays = jdbc.getAll();
            for (Holiday holiday : holidays) {
                // The stored label is passed to the resource service as the value to localize. The
                // escaped result goes into i18nLabel, and label itself is left unchanged, so later
                // updates and deletes still see the stored form.
                holiday.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, holiday.label));
            }
            // Copies into a List<IData> because a List<Holiday> is not assignable to List<IData>,
            // even though each Holiday is returned as an IData.
            List<IData> result = new ArrayList<IData>(holidays);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result);
            }
            return result;
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /** {@inheritDoc} */
    @Override
    public IData get(ULocale locale, Principal principal, String tenantId, int id) throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {
        String methodName = "get";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale="+locale);
                logger.trace(this, methodName, "principal="+principal);
                logger.trace(this, methodName, "tenantId="+tenantId);
                logger.trace(this, methodName, "id="+id);
            }
            Holiday holiday = jdbc.getById(id);
            // getById returns null when no row has this id, and that is reported as 404.
            if (holiday == null) {
                throw new NotFoundException();
            }
            holiday.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, holiday.label));
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+holiday);
            }
            return holiday;
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /** {@inheritDoc} */
    @Override
    public IData create(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        String methodName = "create";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale="+locale);
                logger.trace(this, methodName, "principal="+principal);
                logger.trace(this, methodName, "tenantId="+tenantId);
                logger.trace(this, methodName, "obj="+obj);
            }
            // The cast throws ClassCastException when obj is not a Holiday, which becomes a 400
            // below. insert sets the generated id and lastUpdateDate on the same object it
            // returns.
            Holiday result = jdbc.insert((Holiday)obj);
            result.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, result.label));
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result);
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
        } catch (ClassCastException e) {
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
        } catch (Exception e) {
			logger.exception(this, methodName, e);
			throw new InternalServerErrorException(e);
		} finally {
            logger.traceExit(this, methodName);
        }
    }

    /** {@inheritDoc} */
    @Override
    public IData update(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
        String methodName = "update";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale="+locale);
                logger.trace(this, methodName, "principal="+principal);
                logger.trace(this, methodName, "tenantId="+tenantId);
                logger.trace(this, methodName, "obj="+obj);
            }
            // update returns null only when the id no longer exists, which becomes 404. A row that
            // exists but has a lastUpdateDate other than the caller's copy raises
            // JdbcUpdateException, which becomes 409 Conflict, so the client has to reload before
            // retrying.
            Holiday result = jdbc.update((Holiday)obj);
            if (result == null) {
                throw new NotFoundException();
            }
            result.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, result.label));
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result);
            }
            return result;
        } catch (JdbcUpdateException e) {
            logger.exception(this, methodName, e);
            // The conflict response tells the client its copy is stale. The other mappings match
            // create: 400 for missing fields and 500 for key or database failures.
            throw new ConflictException(e);
        } catch (JdbcGeneratedKeysException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        } catch (JdbcParameterException e) {
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        } catch (ClassCastException e) {
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void delete(ULocale locale, Principal principal, String tenantId, int id) throws ForbiddenException, InternalServerErrorException {
        String methodName = "delete";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale="+locale);
                logger.trace(this, methodName, "principal="+principal);
                logger.trace(this, methodName, "tenantId="+tenantId);
                logger.trace(this, methodName, "id="+id);
            }
            try {
                // Reading through get yields the stored label, parsed below as a JSON object whose
                // group and key name the resource entry to remove along with the row.
                Holiday holiday = (Holiday) get(locale, principal, tenantId, id);
                JSONObject label = JSONUtils.parse(holiday.label);
                resourceDs.delete(locale, principal, tenantId, (String)label.get("group"), (String)label.get("key"));
            } catch (Exception e) {}
            // The deleted-row count is only traced. Deleting an id that does not exist deletes 0
            // rows and returns without error.
            int result = jdbc.delete(id);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result);
            }
           
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }
}
