/*
 * Builds a SQL query for one data source and turns each result row into a Feature inside a
 * FeatureCollection. The constructors resolve the DataSource, pick its key columns and set up a
 * StatQueryBuilder with the caller's time zone. Boundaries, range and time zone may be changed
 * before createStatement runs. createStatement puts the boundary filter, criteria, ObjectId
 * ordering and custom clauses into that builder and builds the statement. processResults then
 * reads each row by position, walking queryColumns in the same iteration order, and takes the WKT
 * geometry from the column after them.
 */
package com.ibm.ioc.stat.toolkit.statements;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.stat.common.AbstractQueryStatementExecutable;
import com.ibm.ioc.stat.dto.DateTime;
import com.ibm.ioc.stat.dto.geojson.Feature;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.exceptions.IllegalStatArgumentException;
import com.ibm.ioc.stat.exceptions.UndefinedDataSourceException;
import com.ibm.ioc.stat.querybuilder.ICustomWhereClause;
import com.ibm.ioc.stat.querybuilder.StatQueryBuilder;
import com.ibm.ioc.stat.toolkit.datasource.DatasourceInfoProvider;
import com.ibm.ioc.stat.utils.GeometryFactory;
import com.ibm.ioc.stat.utils.IntRange;
import com.ibm.ioc.stat.utils.NumberUtils;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 
 * This is a class for running a Features query.
 * 
 *
 */
public class FeaturesQueryStmt extends AbstractQueryStatementExecutable<FeatureCollection> {

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n" +
        "(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.\n\n";

    /** Trace Logger */
    private static final Class<FeaturesQueryStmt> thisClass = FeaturesQueryStmt.class;
    /**
     * Shared logger; its trace calls are guarded by isTraceEnabled so the message strings are only
     * built when tracing is on.
     */
    private static final ISSLogger logger = StatLogger.singleton();
    
    // Datasource info provider
    private static final DatasourceInfoProvider datasourceInfo = DatasourceInfoProvider.singleton();
    
    // Property keys
    private static final String DATASOURCE_ID_KEY = "DatasourceId";
    /**
     * When a row carries a value under this key, that value becomes the feature id.
     */
    private static final String OBJECT_ID_KEY = "ObjectId";
    /**
     * A value of exactly 1 under this key marks the feature as deleted.
     */
    private static final String DELETE_FLAG_KEY = "DeleteFlag";
    
    // MANDATORY
    
    /** {@link DataSource#id} */
    private final int dsId;
    
    // OPTIONAL
    private String boundariesWKT;
    /**
     * Used only when boundariesWKT is non-empty; it is passed to the builder together with that
     * WKT.
     */
    private double boundariesBuffer;
    /**
     * When set, VARCHAR and CLOB values are HTML-escaped before they are stored as feature
     * properties.
     */
    private boolean nonTrusted = false;
    
    /**
     * May be null or empty; it is added to the builder as given each time createStatement runs.
     */
    private final List<String> criteria;
    
    /**
     * Optional; a null set is skipped in createStatement, but getCustomWhereClauses would then
     * throw.
     */
    private final Set<ICustomWhereClause> customWhereClauseBuilders;
    
    // QUERY RESOURCES
    
    private final Set<Column> queryColumns;
    private DataSource ds;
    /**
     * Mutable builder shared by the setters and createStatement, so any setter must be called
     * before the statement is built.
     */
    private StatQueryBuilder queryBuilder;
    /**
     * Localised MEDIUM date and time format whose calendar is in the constructor's time zone;
     * every TIMESTAMP result is wrapped with it.
     */
    private DateFormat portalTimeZoneFormatter;
    private TimeZone timeZone; 

    /**
     * Creates a query statement object
     * 
     * @param locale
     * @param timezone
     * @param principal
     * @param tenantId
     * @param dsId
     * @param WKTboundaries
     * @param buffer
     * @param criteria
     * @param customWhereClauseBuilders
     * @throws UndefinedDataSourceException
     * @throws IllegalStatArgumentException 
     */
    public FeaturesQueryStmt(
            ULocale locale,
            TimeZone timezone,
            Principal principal, String tenantId,
            int dsId,
            String WKTboundaries,
            double buffer,
            List<String> criteria,
            Set<ICustomWhereClause> customWhereClauseBuilders)
    throws UndefinedDataSourceException, IllegalStatArgumentException {
        // The data source is looked up before delegating, so an unknown id fails here with
        // UndefinedDataSourceException and no builder is created.
        this(datasourceInfo.getDatasource(locale, principal, tenantId, dsId),
                WKTboundaries, buffer, criteria, customWhereClauseBuilders, locale, timezone, principal, tenantId);
    }
 
    public FeaturesQueryStmt(
            DataSource ds,
            String WKTboundaries,
            double buffer,
            List<String> criteria,
            Set<ICustomWhereClause> customWhereClauseBuilders,
            ULocale locale,
            TimeZone timezone,
            Principal principal,
            String tenantId) throws UndefinedDataSourceException, IllegalStatArgumentException {
        // Delegates first, so a null time zone is rejected before the boundaries are stored.
        this(ds, criteria, customWhereClauseBuilders, locale, timezone, principal, tenantId);
        this.boundariesWKT = WKTboundaries;
        this.boundariesBuffer = buffer;
       	this.nonTrusted = ds.nonTrustedSource; 
    }

    /**
     * Creates a query statement object
     * 
     * @param locale
     * @param timezone
     * @param principal
     * @param tenantId
     * @param ds
     * @param criteria
     * @param customWhereClauseBuilders
     * @throws UndefinedDataSourceException
     * @throws IllegalStatArgumentException 
     */
    public FeaturesQueryStmt(DataSource ds,
            List<String> criteria,
            Set<ICustomWhereClause> customWhereClauseBuilders,
            ULocale locale,
            TimeZone timezone,
            Principal principal, String tenantId)
    throws UndefinedDataSourceException, IllegalStatArgumentException {
        
        // Checked before any field is assigned; the thrown exception carries the localised REST
        // message CIYRS0118E for the caller.
        if (null == timezone) {
            IllegalStatArgumentException isae = new IllegalStatArgumentException("Timezone is required.");
            isae.addMessage(RestUtils.createRestMessage(locale, principal, tenantId, "CIYRS0118E", "STAT", "CIYRS0118E", null));
            throw isae;
        }
        this.dsId = ds.id;
        this.nonTrusted = ds.nonTrustedSource;
        this.ds = ds;
        this.criteria = criteria;
        this.customWhereClauseBuilders = customWhereClauseBuilders;

        // select the columns to query
        this.queryColumns = datasourceInfo.filterKeyAndMinCols(ds.columns);
        
        // create new query builder
        this.queryBuilder = new StatQueryBuilder(ds, queryColumns);
        
        // Only the date and time style comes from the locale; the time zone is set on the next
        // line through a Calendar.
        this.portalTimeZoneFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale.toLocale());
        this.portalTimeZoneFormatter.setCalendar(Calendar.getInstance(timezone));
        this.timeZone = timezone;
        // The builder gets the same zone; setTimeZone later changes only the builder, not this
        // formatter.
        this.queryBuilder.setTimeZone(timezone);
    }

    /**
     * A null or empty WKT turns the spatial filter off, because createStatement skips it in that
     * case.
     */
    public void setBoundaries(String boundariesWKT, double buffer) {
        this.boundariesWKT = boundariesWKT;
        this.boundariesBuffer = buffer;
    }

    /**
     * @return the ds
     */
    public final DataSource getDataSource() {
        return ds;
    }

    /**
     * @return the boundaries WKT
     */
    public final String getBoundariesWKT() {
        return boundariesWKT;
    }

    /**
     * @return the buffer
     */
    public final double getBoundariesBuffer() {
        return boundariesBuffer;
    }

    /**
     * @return the criteria
     */
    public final List<String> getCriteria() {
        // Read-only view over the caller's list, not a copy. Collections.unmodifiableList throws
        // NullPointerException if criteria is null.
        return Collections.unmodifiableList(criteria);
    }
    
    public final Set<ICustomWhereClause> getCustomWhereClauses() {
        return Collections.unmodifiableSet(customWhereClauseBuilders);
    }
    
    public void setRange(int start, int offset) {
    	// Both values are passed to IntRange as given; how the range is applied is left to the
    	// builder.
    	this.queryBuilder.setRange(new IntRange(start, offset));
    }
    
    public void setTimeZone(TimeZone timeZone) {
    	// Updates only the builder. Timestamps in the results are still formatted in the zone
    	// given to the constructor.
    	this.queryBuilder.setTimeZone(timeZone);
    }
    /**
     * Creates the statement to execute
     * 
     * @param connection
     * @return
     * @throws SQLException
     */
    @Override
    public PreparedStatement createStatement(Connection connection) throws SQLException {
        final String method = "createStatement";
        try {
            logger.traceEntry(thisClass, method);
            
            // add boundaries & criteria
            if (null != boundariesWKT && boundariesWKT.length() > 0) {
                // The spatial filter is applied only when WKT text is present; an empty string is
                // treated like null.
                queryBuilder.setBoundariesWKT(boundariesWKT, boundariesBuffer);
            }// if null or length == 0
            // Criteria are added to the shared builder on every call rather than to a fresh one.
            queryBuilder.addAllCriteria(criteria);
            
            // order by
            this.queryBuilder.addOrderBy("ObjectId|ASC");
            
            // custom criteria (AND)
            if (customWhereClauseBuilders != null) {
                queryBuilder.setCustomCriteria(customWhereClauseBuilders);
            }

            // The builder turns everything it has gathered into a PreparedStatement on the given
            // connection.
            return queryBuilder.build(connection);
        } finally {
            // Runs in finally, so the trace exit is logged even when build throws SQLException.
            logger.traceExit(thisClass, method); 
        }
    }

    /**
     * Stores the results in a FeatureCollection object
     * 
     * @param rs
     * @return
     * @throws SQLException
     */
    @Override
    public FeatureCollection processResults(ResultSet rs) throws SQLException {
        final String method = "processResults";
        try {
            logger.traceEntry(thisClass, method);
            
            // create new feature collection
            FeatureCollection collection = new FeatureCollection();
            
            // for timestamps
            TimeZone gmt = TimeZone.getTimeZone("GMT"); 
            
            // process results
            while (rs.next()) {
                // store the properties
                Map<String,Object> properties = new HashMap<String,Object>();
                // Every feature's properties start with its data source id, whether or not that id
                // is a queried column.
                properties.put(DATASOURCE_ID_KEY, Integer.valueOf(dsId));
                // JDBC column index. It is pre-incremented before each read, so the first read is
                // column 1.
                int colIdx = 0;
                // One column is read per target name. For example, column A with targets x and y
                // followed by column B with target z reads x=1, y=2, z=3, and the geometry comes
                // from column 4.
                for (Column column : queryColumns) {
                    // get all column targetNames
                    for (String targetName : column.targetNames) {
                        // get value from column based on target type
                        if (logger.isTraceEnabled()) {
                            logger.trace(this, method, new StringBuilder("Data Type :").append(column.type).toString()); 
                            logger.trace(this, method, new StringBuilder("nonTrusted :").append(nonTrusted).toString());
                            logger.trace(this, method, new StringBuilder("targetName :").append(targetName).toString()); 
                        }
                        if (Column.Type.TIMESTAMP.equals(column.type)) {
                            if (logger.isTraceEnabled()) {
                                logger.trace(this, method, new StringBuilder("Data Type is Timestamp :").append(column.type).toString()); 
                            }
                            // The value is read with a GMT calendar, so the stored value is taken
                            // as GMT. A SQL NULL stays a null property instead of a DateTime.
                            Timestamp ts = rs.getTimestamp(++colIdx, Calendar.getInstance(gmt));
                            properties.put(targetName, null != ts ? new DateTime(ts, portalTimeZoneFormatter) : null);
                        }
                        else if(Column.Type.CLOB.equals(column.type)) {
                        	// escapeHtml returns null for null input, so SQL NULL values stay null
                        	// whether or not escaping applies.
                        	if (nonTrusted) {
                        		String result = StringEscapeUtils.escapeHtml(rs.getString(++colIdx));
                        		properties.put(targetName, result);
                        	} else {
                        		properties.put(targetName,rs.getString(++colIdx));
                        	}
                        } else if (Column.Type.VARCHAR.equals(column.type)) {
                        	if (nonTrusted) {
                        		String result = StringEscapeUtils.escapeHtml(rs.getString(++colIdx));
                        		properties.put(targetName, result);
                        	} else {
                        		properties.put(targetName,rs.getString(++colIdx));
                        	}
                        } else {
                        	// Any other column type is stored as the driver's own object for that
                        	// column.
                        	properties.put(targetName,rs.getObject(++colIdx));
                        }
                    }
                }

                // create feature
                Feature feature = new Feature();
                
                // set the feature attributes based on the properties built up above in the result set iteration
                // set feature id, only if ObjectId key column present
                if (properties.containsKey(OBJECT_ID_KEY)) {
                    // set feature id (note that a "id" is both an ID and an FID)
                    feature.setIdAndFid(NumberUtils.parseLongOrDefault(String.valueOf(properties.get(OBJECT_ID_KEY)), -1));
                }

                // mark feature as deleted?
                if (properties.containsKey(DELETE_FLAG_KEY)) {
                    // String.valueOf turns a missing value into the text "null" before parsing.
                    // Only an exact 1 marks the feature deleted; every other value, including the
                    // -1 default, leaves it not deleted.
                    int deleteFlag = NumberUtils.parseIntOrDefault(String.valueOf(properties.get(DELETE_FLAG_KEY)), -1);
                    feature.setDeleted(1 == deleteFlag);
                }
                
                // set properties & geometry (geometry is the column after the queried ones)
                colIdx++;
                // Moves colIdx one past the last property column before the geometry is read.
                feature.setProperties(properties);
                // The geometry column is read as WKT text and parsed into the feature's geometry.
                feature.setGeometry(GeometryFactory.createGeometryFromWKT(rs.getString(colIdx)));
                
                // add feature to the collection
                collection.add(feature);
            }
            if(logger.isTraceEnabled()) {
                logger.trace(thisClass, method, new StringBuilder("Total features returned: ").append(collection.features.size()).toString());
            }
            // If no rows come back, the result is an empty collection, never null.
            return collection;
        } finally {
            logger.traceExit(thisClass, method);
        }
    }
}
