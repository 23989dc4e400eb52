/*
 * Answers map-feature REST requests and maintains the IOC.AREA_MAPPING table that links imported
 * spatial records to the area records they intersect. The get method casts the query parameters to
 * a FeaturesRequest and passes them to MapFeaturesToolkit. It turns each toolkit exception it
 * catches into a BadRequestException or InternalServerErrorException that carries a localized
 * RestMessage. The processAreaMapping overloads that lack a connection open one with auto-commit
 * off, call the connection-taking overload to build and run a spatial INSERT ... SELECT, and then
 * commit. The int-ID overload also looks up the DataSource and wraps the work in a UserUtils login
 * and logout. deletePreviousAreaMapping removes mappings for an objectID range of one datasource
 * and reports the outcome as a boolean.
 */
package com.ibm.ioc.stat.service;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.security.UserUtils;
import com.ibm.ioc.stat.exceptions.IllegalDB2ArgumentException;
import com.ibm.ioc.stat.exceptions.IllegalSortOptionException;
import com.ibm.ioc.stat.exceptions.IllegalStatArgumentException;
import com.ibm.ioc.stat.exceptions.IllegalTimestampValueException;
import com.ibm.ioc.stat.exceptions.IncorrectCriterionFormatException;
import com.ibm.ioc.stat.exceptions.MissingColumnDefinition;
import com.ibm.ioc.stat.exceptions.OperatorNotAcceptedException;
import com.ibm.ioc.stat.exceptions.SQLRuntimeException;
import com.ibm.ioc.stat.exceptions.UndefinedDataSourceException;
import com.ibm.ioc.stat.service.request.FeaturesRequest;
import com.ibm.ioc.stat.toolkit.MapFeaturesToolkit;
import com.ibm.ioc.stat.toolkit.datasource.DatasourceInfoProvider;
import com.ibm.ioc.stat.utils.NumberUtils;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class MapFeaturesDataService
extends DataServiceImpl
{
	// Constants
	public static final String COPYRIGHT =
	    "\n\nCopyright Example Vendor. All rights reserved.\n\n"; //$NON-NLS-1$

	/** The logger's class descriptor */
    private static final Class<MapFeaturesDataService> thisClass = MapFeaturesDataService.class;
    /** The logger */
    private static final ISSLogger logger = StatLogger.singleton();
	/**
	 * Lazily created shared instance; volatile is needed for the double-checked locking below so
	 * that other threads never see a partly constructed object.
	 */
	private static volatile MapFeaturesDataService singleton = null;
	public static MapFeaturesDataService singleton() {
		final String methodName = "singleton"; //$NON-NLS-1$
		try {
			logger.traceEntry( thisClass, methodName );
			// The outer check avoids taking the lock once the instance exists; the inner check
			// stops two threads that both saw null from each creating an instance.
			if( singleton == null ) {
				synchronized( MapFeaturesDataService.class ) {
					if( singleton == null ) {
						singleton = new MapFeaturesDataService();
					}
				}
			}
	        return singleton;
		} finally {
			logger.traceExit( thisClass, methodName );
		}
	}

	public MapFeaturesDataService() {
		super();
	}

	@Override
	public List<IData> get(
	        ULocale locale,
	        Principal user,
	        String tenantId,
	        IData queryParams )
	        throws BadRequestException, InternalServerErrorException {

		// The cast sits before the try block, so a query object of another IData type throws
		// ClassCastException uncaught, and no trace entry or exit is logged for it.
		FeaturesRequest req = (FeaturesRequest) queryParams;
		final String method = "get"; //$NON-NLS-1$
		try {
			logger.traceEntry( thisClass, method );

			    // The toolkit returns one IData holding the whole feature result, which is wrapped
			    // as a one-element list; request fields are passed through unchanged, including
			    // paging start/count and the max-features and warning flags.
			    return Collections.singletonList(MapFeaturesToolkit.getFeatures(locale, user, req.timeZone, tenantId,
			            req.datasourceId, req.boundaries, req.buffer, req.criteria,
			            req.customBuilders, req.namedAreaType, req.namedAreas, req.start, req.count, req.applyStatMaxFeaturesLimit, req.disableWarningMessages));

		    } catch (SQLRuntimeException ex) {
			    // Database failures become a server error with a fixed message id and no
			    // arguments; copying the stack trace keeps the failure site in logs instead of
			    // this handler.
			    InternalServerErrorException isee = new InternalServerErrorException();
		        RestMessage rm = RestUtils.createRestMessage(locale, user, tenantId, "CIYRS0100E" , "STAT",
		                "CIYRS0100E", new Object[0]);
	            isee.addMessage(rm);
	            isee.setStackTrace(ex.getStackTrace());
	            throw isee;
			} catch (UndefinedDataSourceException e) {
				// Put the message info in this exception.
				BadRequestException bre = new BadRequestException(e.getMessage());
				// The datasource exception already carries its messages, so they are copied as-is
				// rather than rebuilt here.
				bre.setMessages(e.getMessages());
				bre.setStackTrace(e.getStackTrace());
				throw bre;
		    } catch (IllegalSortOptionException e) {
		        // Each validation exception from here on becomes a bad request whose message uses
		        // the same id as key and text, with the offending value (here the rejected sort
		        // option) as its single argument.
		        BadRequestException bre = new BadRequestException(e.getMessage());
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
		    } catch (IllegalStatArgumentException e) {
                // This exception carries its own message list, which is copied onto the bad
                // request unchanged.
                BadRequestException bre = new BadRequestException(e.getMessage());
                bre.setStackTrace(e.getStackTrace());
                bre.setMessages(e.getMessages());
                throw bre;
		    } catch (IllegalDB2ArgumentException e) {
                BadRequestException bre = new BadRequestException(e.getMessage());
                bre.setStackTrace(e.getStackTrace());
                // The message id comes from the exception's state, and no arguments are supplied
                // to the message.
                bre.addMessage(RestUtils.createRestMessage(locale, user, tenantId,
                        e.getState().iocErrorId, "STAT",
                        e.getState().iocErrorId));
                throw bre;
            } finally {
				// Runs on both the return and every rethrow, so each call that reached traceEntry
				// also logs an exit.
				logger.traceExit( thisClass, method );
			}
	}

    /**
     * Inserts new entries into the IOC.AREA_MAPPING table for newly imported Datasource records
     * @param dataSourceID the ID of the ImportedRecords DataSource
     * @param minObjectID the min objectID added by the new records import
     * @param maxObjectID the max objectID added by the new records import
     */
	public static void processAreaMapping( int dataSourceID , long minObjectID , long maxObjectID ) {
	    final String methodName = "processAreaMapping"; //$NON-NLS-1$
	    Connection conn = null;

	    try {

            // Login happens before any lookup or SQL; the matching logout is in the finally block,
            // so it also runs when the lookup or the database work fails.
            UserUtils.singleton().login(UserUtils.singleton().getLoginContext());

	        DataSource ds = DatasourceInfoProvider.singleton().getDatasource(dataSourceID);

	        conn = JdbcUtils.singleton().getDataSource().getConnection();
            // With auto-commit off the INSERT becomes durable only at the commit below. The helper
            // logs its own SQL errors and returns normally, so the commit is reached even when the
            // insert failed.
            conn.setAutoCommit(false);

            processAreaMapping( ds, minObjectID , maxObjectID , conn );
            conn.commit();
	    } catch( SQLException e ) {
            // SQL and lookup failures are only logged; the caller gets a normal return either way.
            logger.exception( thisClass , methodName , e );
	    } catch (UndefinedDataSourceException e) {
            logger.exception( thisClass , methodName , e );
        } finally {
            try {
                // Close errors are ignored so that they cannot skip the logout that follows.
                if( conn != null && !conn.isClosed() )
                    conn.close();
            } catch( SQLException e ) {}
            UserUtils.singleton().logout(UserUtils.singleton().getLoginContext());
        }
	}// processAreaMapping


	/**
	 * Updates the IOC.AREA_MAPPING lookup table with new objectIDs that fall within <code>DataSources</code> defined as "Areas", using the specified connection
	 * @param ds The ImportedRecord datasource
	 * @param minObjectID the min objectID of the new <code>SpatialRecords</code> in ds
	 * @param maxObjectID the max objectID of the new <code>SpatialRecords</code> in ds
	 * @param conn a Connection object
	 */
	public static void processAreaMapping( DataSource ds , long minObjectID , long maxObjectID , Connection conn ) {
	    final String methodName = "processAreaMapping( DataSource ds, long minObjectID, long maxObjectID, Connection conn )"; //$NON-NLS-1$
	    logger.traceEntry( thisClass , methodName + " - Thread ID " + Thread.currentThread().getId() ); //$NON-NLS-1$

	    StringBuilder sqlStringBuilder = new StringBuilder();

	    // ds.areas holds a comma-separated list of area datasource IDs; parsing it into a set
	    // drops duplicates, so each area datasource appears once in the IN list.
	    final Set<Integer> associatedDatasourceIDs = NumberUtils.csvAsIntegerSet( ds.areas );
	    // Without any area datasource there is nothing to map, and the IN list below would have no
	    // placeholders, so the method returns before building SQL.
	    if( associatedDatasourceIDs.isEmpty() ) {
	        logger.traceExit( thisClass , methodName + " - Thread ID " + Thread.currentThread().getId() ); //$NON-NLS-1$
	        return;
	    }
	    sqlStringBuilder.append( "INSERT INTO IOC.AREA_MAPPING " ); //$NON-NLS-1$
	    sqlStringBuilder.append( "WITH IMPORTED_RECORDS AS " ); //$NON-NLS-1$
	    // The first CTE selects the newly imported records of ds whose objectID lies in the
	    // inclusive range and whose location is set; its three placeholders are bound first.
	    sqlStringBuilder.append( "( SELECT LOCATION, OBJECTID FROM IOC.TIMESERIESSPATIALDATA WHERE DATASOURCEID = ? AND LOCATION IS NOT NULL AND OBJECTID >= ? AND OBJECTID <= ? ), " ); //$NON-NLS-1$
	    sqlStringBuilder.append( "DATASOURCE_RECORDS AS " ); //$NON-NLS-1$
	    sqlStringBuilder.append( "(SELECT LOCATION, DATASOURCEID, OBJECTID FROM IOC.TIMESERIESSPATIALDATA WHERE DATASOURCEID IN ( " ); //$NON-NLS-1$
	    // The delimiter is empty for the first ID and ", " afterwards; for two areas such as {4,
	    // 7} the list becomes "?, ?".
	    String delimiter = ""; //$NON-NLS-1$
	    for( Integer associatedDatasourceID : associatedDatasourceIDs ) {
	        sqlStringBuilder.append( delimiter + "?" ); //$NON-NLS-1$
	        delimiter = ", "; //$NON-NLS-1$
	    }
	    sqlStringBuilder.append( ") )" ); //$NON-NLS-1$
	    sqlStringBuilder.append( "SELECT IMPORTED_RECORDS.OBJECTID AS OBJECTID, DATASOURCE_RECORDS.DATASOURCEID AS DATASOURCEID, DATASOURCE_RECORDS.OBJECTID AS AREAOBJECTID " ); //$NON-NLS-1$
	    // Each pair of imported record and area record whose locations intersect becomes one row:
	    // the imported objectID, the area's datasource ID, and the area record's objectID.
	    sqlStringBuilder.append( "FROM IMPORTED_RECORDS INNER JOIN DATASOURCE_RECORDS ON db2gse.ST_Intersects(imported_records.location, datasource_records.location ) = 1" ); //$NON-NLS-1$
	    String sqlString = sqlStringBuilder.toString();

        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement( sqlString );

            // Bind order must follow placeholder order: ds.id, min, max, then the area IDs.
            // Iterating the same set that produced the placeholders keeps their count equal; with
            // two areas the IDs go to indexes 4 and 5.
            int valueIdx = 0;
            valueIdx++; ps.setInt( valueIdx , ds.id );
            valueIdx++; ps.setLong( valueIdx , minObjectID );
            valueIdx++; ps.setLong( valueIdx , maxObjectID );

            for( Integer associatedDatasourceID : associatedDatasourceIDs ) {
                valueIdx++; ps.setInt( valueIdx , associatedDatasourceID );
            }
            // No commit here; the connection's owner decides when the insert becomes permanent.
            ps.execute();
        } catch( SQLException e ) {
            // Errors are logged and swallowed, so callers that commit afterwards still do so.
            logger.exception( thisClass , methodName , e );
        } finally {
            try {
                if( ps != null && !ps.isClosed() ) {
                    ps.close();
                }
            } catch( SQLException e ) {}
            logger.traceExit( thisClass , methodName + " - Thread ID " + Thread.currentThread().getId() ); //$NON-NLS-1$
        }
	}// processAreaMapping


    /**
     * Updates the IOC.AREA_MAPPING lookup table with new objectIDs that fall within <code>DataSources</code> defined as "Areas"
     * @param ds A <code>DataSource</code> loaded as <code>SpatialRecords</code>
     * @param minObjectID the min objectID of the new <code>SpatialRecords</code> in ds
     * @param maxObjectID the max objectID of the new <code>SpatialRecords</code> in ds
     */

	public static void processAreaMapping( DataSource ds , long minObjectID , long maxObjectID ) {
	    final String methodName = "processAreaMapping"; //$NON-NLS-1$
	    Connection conn = null;

	    try {
            // Same flow as the int-ID overload, but without the datasource lookup or the login and
            // logout around it.
            conn = JdbcUtils.singleton().getDataSource().getConnection();
            conn.setAutoCommit(false);

            processAreaMapping( ds, minObjectID , maxObjectID , conn );
            conn.commit();

	    } catch( SQLException e ) {
            // Failures are logged only; nothing is rethrown to the caller.
            logger.exception( thisClass , methodName , e );
	    } finally {
            try {
                if( conn != null && !conn.isClosed() )
                    conn.close();
            } catch( SQLException e ) {}
        }

	}


	/**
     * Deletes entries from the IOC.AREA_MAPPING table for the given objectID range of a datasource
     * @param minObjectID the min objectID of the range
     * @param maxObjectID the max objectID of the range
     * @param datasourceID the ID of the ImportedRecords DataSource
     * @return false if the delete or the cleanup failed
     */
	public static boolean deletePreviousAreaMapping(long minObjectID , long maxObjectID, long datasourceID) {
	    final String methodName = "deletePreviousAreaMapping"; //$NON-NLS-1$
	    javax.sql.DataSource ds = JdbcUtils.singleton().getDataSource();

        Connection connection = null;
        PreparedStatement ps = null;
        boolean success = true;

        StringBuilder deleteMappingQueryBuilder = new StringBuilder();
        // Deletes mappings whose objectID is in the inclusive range and belongs to a record of the
        // given imported datasource. The subquery join supplies that datasource filter, because a
        // mapping row's own DATASOURCEID is the area datasource.
        deleteMappingQueryBuilder.append("DELETE IOC.AREA_MAPPING WHERE OBJECTID >= ? AND OBJECTID <= ? AND OBJECTID IN (");
        deleteMappingQueryBuilder.append("SELECT IOC.AREA_MAPPING.OBJECTID AS OBJECTID FROM IOC.AREA_MAPPING INNER JOIN IOC.TIMESERIESSPATIALDATA ON IOC.AREA_MAPPING.OBJECTID = IOC.TIMESERIESSPATIALDATA.OBJECTID AND IOC.TIMESERIESSPATIALDATA.DATASOURCEID = ? )");

        try {
            connection = ds.getConnection();
            connection.setAutoCommit(false);

            ps = connection.prepareStatement(deleteMappingQueryBuilder.toString());


            // Indexes 1 to 3 bind min, max, then the datasource ID, matching the placeholder order
            // in the statement.
            ps.setLong(1, minObjectID);
            ps.setLong(2, maxObjectID);
            ps.setLong(3, datasourceID);

            ps.executeUpdate();
            connection.commit();
        } catch (Exception e) {
            logger.exception( thisClass , methodName, e );
            success = false;
        } finally {
            try {
                // If getConnection or prepareStatement failed, ps is still null here and is
                // skipped. The connection is closed separately below.
                if (ps != null) {
                    ps.close();
                }
                  } catch (Exception ignore)
                    {
                      // A failure to close the statement also turns the result false, even when
                      // the delete has already been committed.
                      success = false;
                    }
            try {
                if (connection != null) {
                    connection.close();
                }
                  } catch (Exception ignore)
                    {
                      // Closing the connection is attempted even when closing the statement
                      // failed; a failure here also turns the result false.
                      success = false;
                    }
        }
        return success;
	}
}//class
