/*
 * Answers record REST requests by casting the query parameters to a RecordsRequest and choosing
 * one of three RecordToolkit lookups. A non-negative record ID fetches a single record, a
 * non-empty record set fetches those records, and otherwise a filtered, ranged and sorted query
 * runs. Toolkit exceptions become BadRequestException or InternalServerErrorException carrying
 * localized messages. The instance is available through a lazily created, double-checked
 * singleton.
 */
package com.ibm.ioc.stat.service;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.stat.exceptions.IllegalSortOptionException;
import com.ibm.ioc.stat.exceptions.IllegalStatArgumentException;
import com.ibm.ioc.stat.exceptions.IllegalStatStateException;
import com.ibm.ioc.stat.exceptions.IllegalTimestampValueException;
import com.ibm.ioc.stat.exceptions.IncorrectCriterionFormatException;
import com.ibm.ioc.stat.exceptions.MissingColumnDefinition;
import com.ibm.ioc.stat.exceptions.OperatorNotAcceptedException;
import com.ibm.ioc.stat.exceptions.UndefinedDataSourceException;
import com.ibm.ioc.stat.service.request.RecordsRequest;
import com.ibm.ioc.stat.toolkit.RecordToolkit;

import java.security.Principal;
import java.util.List;

public class RecordsDataService
extends DataServiceImpl
{
	// Constants
	public static final String COPYRIGHT =
	    "\n\nCopyright Example Vendor. All rights reserved.\n\n"; //$NON-NLS-1$

	/** The logger's class descriptor */
    private static final Class<RecordsDataService> thisClass = RecordsDataService.class;
    /** The logger */
    private static final ISSLogger logger = StatLogger.singleton();
	/**
	 * Volatile so that the double-checked locking in singleton() publishes a fully constructed
	 * instance to all threads.
	 */
	private static volatile RecordsDataService singleton = null;
	public static RecordsDataService singleton() {
		final String methodName = "singleton"; //$NON-NLS-1$
		try {
			logger.traceEntry( thisClass, methodName );
			// The unlocked check skips synchronization once the instance exists; the second check
			// inside the lock prevents a duplicate from two racing threads.
			if( singleton == null ) {
				synchronized( RecordsDataService.class ) {
					if( singleton == null ) {
						singleton = new RecordsDataService();
					}
				}
			}
	        return singleton;
		} finally {
			logger.traceExit( thisClass, methodName );
		}
	}

	public RecordsDataService() {
		super();
	}

    @Override
    public List<IData> get(
            ULocale locale,
            Principal user,
            String tenantId,
            IData queryParams )
                    throws BadRequestException, InternalServerErrorException {

		final String method = "get"; //$NON-NLS-1$
		// Cast ahead of the try block, so an IData of another type throws ClassCastException
		// without any trace logging.
		RecordsRequest req = (RecordsRequest) queryParams;
		List<IData> records = null;
		try {
			logger.traceEntry( thisClass, method );
			try {

			    // The single-record lookup takes precedence: recordId 0 fetches that record from
			    // dsId, while -1 skips to the record-set check.
			    if (req.recordId > -1)
	                return (List<IData>) RecordToolkit.getRecord(locale, req.timezone, user, tenantId, req.dsId, req.recordId);

	            // A null or empty record set falls through to the general query, so an empty set
	            // never yields an empty result from this branch.
	            if(req.recordSet != null && req.recordSet.size() > 0)
	                return (List<IData>) RecordToolkit.getRecords(locale, req.timezone, user, tenantId, req.recordSet);

	            // The general path filters by boundaries, buffer and criteria, then applies range
	            // and sortColumns.
	            records = (List<IData>) RecordToolkit.getRecords(locale, req.timezone, user, tenantId, req.dsId, req.boundaries,
	                    req.buffer, req.criteria, req.range, req.sortColumns);

			} catch (UndefinedDataSourceException e) {
				// Put the message info in this exception.
				BadRequestException bre = new BadRequestException(e.getMessage());
				// Messages already built into the datasource exception are reused without change.
				bre.setMessages(e.getMessages());
				bre.setStackTrace(e.getStackTrace());
				throw bre;
			} catch (IllegalSortOptionException e) {
				BadRequestException bre = new BadRequestException(e.getMessage());
                // Each validation failure from here on becomes a bad request whose message uses
                // the same id as key and text, with the rejected value as its only argument.
                RestMessage rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0112E" , "STAT",
                        "CIYRS0112E", new Object[]{e.getSortOption()});
                bre.addMessage(rm);
                bre.setStackTrace(e.getStackTrace());
                throw bre;
            } catch (IllegalTimestampValueException e) {
                BadRequestException bre = new BadRequestException(e.getMessage());
                RestMessage rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0113E" , "STAT",
                        "CIYRS0113E", new Object[]{e.getValue()});
                bre.addMessage(rm);
                bre.setStackTrace(e.getStackTrace());
                throw bre;
            } catch (IncorrectCriterionFormatException e) {
                BadRequestException bre = new BadRequestException(e.getMessage());
                RestMessage rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0114E" , "STAT",
                        "CIYRS0114E", new Object[]{e.getCriterion()});
                bre.addMessage(rm);
                bre.setStackTrace(e.getStackTrace());
                throw bre;
            } catch (MissingColumnDefinition e) {
                BadRequestException bre = new BadRequestException(e.getMessage());
                RestMessage rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0115E" , "STAT",
                        "CIYRS0115E", new Object[]{e.getColumn()});
                bre.addMessage(rm);
                bre.setStackTrace(e.getStackTrace());
                throw bre;
            } catch (OperatorNotAcceptedException e) {
                BadRequestException bre = new BadRequestException(e.getMessage());
                RestMessage rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0116E" , "STAT",
                        "CIYRS0116E", new Object[]{e.getOp()});
                bre.addMessage(rm);
                bre.setStackTrace(e.getStackTrace());
                throw bre;
		    } catch (IllegalStatStateException ex){
                // State and argument errors become server errors here, whereas
                // MapFeaturesDataService reports IllegalStatArgumentException as a bad request.
                InternalServerErrorException isee = new InternalServerErrorException(ex.getMessage());
                isee.setMessages(ex.getMessages());
                isee.setStackTrace(ex.getStackTrace());
                throw isee;
		    } catch (IllegalStatArgumentException ex) {
                InternalServerErrorException isee = new InternalServerErrorException(ex.getMessage());
                isee.setMessages(ex.getMessages());
                isee.setStackTrace(ex.getStackTrace());
                throw isee;
            }
		} finally {
			// Logs the exit on the early returns, the general path and every rethrow alike.
			logger.traceExit( thisClass, method );
		}

		// Only the general query path reaches this line; the single-record and record-set branches
		// return earlier.
		return records;
	}

}//class
