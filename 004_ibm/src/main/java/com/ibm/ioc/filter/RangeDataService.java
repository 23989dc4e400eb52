/*
 * Serves range records to the REST data-service layer. Each call hands storage to the
 * RangeJdbcUtils singleton. It then passes the stored label through ResourceDataService.localize
 * and escapes XSS characters before placing the text in i18nLabel. Storage failures become REST
 * exceptions: bad parameters and failed casts become BadRequestException, a stale update becomes
 * ConflictException, a missing row becomes NotFoundException, and other SQL errors become
 * InternalServerErrorException. Delete first tries to remove the label's resource-bundle entry,
 * using the group and key read from the JSON label, and then deletes the row.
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
 * Range data service impl.
 * Translation for range labels is provided, JSON is parsed for additional
 * information (see {@link RangeJdbcUtils}).
 */
public class RangeDataService extends DataServiceImpl {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n"
            + "5725-D69\n\n(C) Copyright Examplesoft Ltd. 2011, 2014  All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Examplesoft Ltd.\n\n";
    private static final ISSLogger logger = FilterLogger.singleton();
    /**
     * The static singleton() has no instance to hand to the logger, so it traces against this
     * class object instead.
     */
    private static final Class<RangeDataService> thisClass = RangeDataService.class;
    
    /**
     * Volatile so that the double-checked locking in singleton() never lets another thread see a
     * partly constructed instance.
     */
    private static volatile RangeDataService singleton;

    private RangeJdbcUtils jdbc = null;
    private ResourceDataService resourceDs = null;
    
    /**
     * Private, so instances come only from singleton(). Both collaborators are singletons
     * themselves, so every caller of this service shares them.
     */
    private RangeDataService() {
        this.jdbc = RangeJdbcUtils.singleton();
        this.resourceDs = ResourceDataService.singleton();
    }
    
    /**
     * The unsynchronized null test keeps the common path free of locking. The second test inside
     * the lock stops two threads that both saw null from each building an instance.
     */
    public static RangeDataService singleton() {
        String methodName = "singleton";
        try {
            logger.traceEntry(thisClass, methodName);
            if (singleton == null) {
                synchronized(RangeDataService.class){
                    if (singleton == null) {
                        singleton = new RangeDataService();
                    }
                }
            }

            return singleton;
        } finally {
            logger.traceExit(thisClass, methodName);
        }
    }

    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId)
            throws BadRequestException, ForbiddenException, InternalServerErrorException {
        String methodName = "get";
        // Read once so the trace strings are built only when tracing is on, and the checks at both
        // ends of the method agree.
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale=" + locale);
                logger.trace(this, methodName, "principal=" + principal);
                logger.trace(this, methodName, "tenantId=" + tenantId);
            }
            
            // Rows arrive ordered by from_time. An empty table gives an empty list, so the loop
            // does nothing and an empty result is returned.
            List<Range> ranges = jdbc.getAll();
            
            for (Range r : ranges) {
                // The raw label stays in label and the localized, escaped text goes into
                // i18nLabel, so each returned Range carries both.
                r.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, r.label));
            }
            
            // Copied into a new list because a List<Range> cannot be returned as a List<IData>
            // under Java generics, even though each Range is an IData.
            List<IData> result = new ArrayList<IData>(ranges);

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
            
            return result;
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            // Any database failure while reading is reported as a server error rather than a
            // client error.
            throw new InternalServerErrorException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    @Override
    public IData get(ULocale locale, Principal principal, String tenantId, int id)
            throws BadRequestException, ForbiddenException, InternalServerErrorException,
            NotFoundException {
        String methodName = "get";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale=" + locale);
                logger.trace(this, methodName, "principal=" + principal);
                logger.trace(this, methodName, "tenantId=" + tenantId);
                logger.trace(this, methodName, "id=" + id);
            }

            // getById returns null when no row has this id. That null is turned into
            // NotFoundException below, before any localizing.
            Range result = jdbc.getById(id);
            
            if (result != null) {
                result.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, result.label));
            } else {
                throw new NotFoundException();
            }

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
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
    public IData create(ULocale locale, Principal principal, String tenantId, IData obj)
            throws BadRequestException, ForbiddenException, InternalServerErrorException {
        String methodName = "create";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale=" + locale);
                logger.trace(this, methodName, "principal=" + principal);
                logger.trace(this, methodName, "tenantId=" + tenantId);
                logger.trace(this, methodName, "obj=" + obj);                
            }

            // The cast throws ClassCastException for any IData that is not a Range, which is
            // mapped to BadRequestException below. insert fills id and lastUpdateDate into this
            // same object and returns it.
            Range result = jdbc.insert((Range)obj);
            
            result.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, result.label));

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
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
            // Missing fields or day values outside 1 to 7 are the caller's fault, so they come
            // back as a bad request.
            throw new BadRequestException(e);
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        } catch (ClassCastException e) {
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
        } catch (Exception e) {
            // The final catch turns any other failure, including an unchecked one thrown by
            // localize, into a server error.
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }

    @Override
    public IData update(ULocale locale, Principal principal, String tenantId, IData obj)
            throws BadRequestException, ConflictException, ForbiddenException,
            InternalServerErrorException, NotFoundException {
        String methodName = "update";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale=" + locale);
                logger.trace(this, methodName, "principal=" + principal);
                logger.trace(this, methodName, "tenantId=" + tenantId);
                logger.trace(this, methodName, "obj=" + obj);                
            }

            // update returns null only when no row has this id. A row that exists but whose
            // lastUpdateDate differs raises JdbcUpdateException instead, and that becomes
            // ConflictException below.
            Range result = jdbc.update((Range)obj);
            
            if (result != null) {
                result.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, result.label));
            } else {
                throw new NotFoundException();
            }
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }

            return result;            
        } catch (JdbcUpdateException e) {
            logger.exception(this, methodName, e);
            // The stored row changed after the caller read it, so the client is told of a conflict
            // instead of a server error.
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

    @Override
    public void delete(ULocale locale, Principal principal, String tenantId, int id)
            throws ForbiddenException, InternalServerErrorException {
        String methodName = "delete";
        boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "locale=" + locale);
                logger.trace(this, methodName, "principal=" + principal);
                logger.trace(this, methodName, "tenantId=" + tenantId);
                logger.trace(this, methodName, "id=" + id);
            }

            // try delete from resource bundle
            try {
                // The row is read first because its label, parsed as JSON, holds the group and key
                // of the resource-bundle entry. Any failure here, such as NotFoundException for an
                // unknown id or a label that is not JSON, is ignored so the row delete still runs.
                Range range = (Range) get(locale, principal, tenantId, id);
                JSONObject json = JSONUtils.parse(range.label);
                resourceDs.delete(locale, principal, tenantId,
                                  (String) json.get("group"), 
                                  (String) json.get("key"));
            } catch (Exception e) { /* ignore */ }            
            
            // delete
            int result = jdbc.delete(id);
            // result is the count of deleted rows. A zero for an unknown id is only traced,
            // because this method returns nothing and raises no not-found error.
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result=" + result);
            }
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        } finally {
            logger.traceExit(this, methodName);
        }
    }
}
