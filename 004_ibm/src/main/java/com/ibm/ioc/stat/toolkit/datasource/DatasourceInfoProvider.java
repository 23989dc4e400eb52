package com.ibm.ioc.stat.toolkit.datasource;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.datasource.DataSourceDataService;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.stat.exceptions.UndefinedDataSourceException;
import com.ibm.ioc.stat.toolkit.StatJdbcUtils;
import com.ibm.ioc.string.StringUtils;

import java.security.Principal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Helper to get datasource entities prepared for STAT.
 *
 */
public class DatasourceInfoProvider
{
    /** Class Copyright */
    public static final String COPYRIGHT =
            "\n\n" + 
            "Licensed Materials - Property of IBM\n\n" +
            "5725-D69\n\n" +
            "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved" +
            "\n\n" +
            "US Government Users Restricted Rights - Use, duplication " + 
            "or disclosure restricted by GSA ADP Schedule Contract with " +
            "IBM Corp.\n\n";

    /**
     * Passed to every logger call so that trace entries name this class.
     */
    private static final Class<DatasourceInfoProvider> thisClass = 
    		DatasourceInfoProvider.class;
    private static final ISSLogger logger = StatLogger.singleton();
    
    /**
     * Instance object should be of a singleton nature so we need to protect 
     * it through the double-checked locking pattern.
     */
    private static volatile DatasourceInfoProvider instance;
    
    /**
     * Private Constructor.
     */
    private DatasourceInfoProvider(){};

    /**
     * Provide a single instance for the class
     * 
     * @return the singleton instance for this class.
     */
    public static DatasourceInfoProvider singleton()
    {
        final String methodName = "singleton";
        // The trace flag is read once, before any locking.
        boolean isTraceEnabled = logger.isTraceEnabled();
        // This unsynchronized check skips the lock once the instance exists. Because the field is
        // volatile, other threads see the instance fully constructed.
        if(instance == null)
        {
            // The lock is StatJdbcUtils.class, not this class. Any other code that synchronizes on
            // that class object shares this monitor.
            synchronized (StatJdbcUtils.class)
            {
                // A second check is needed because another thread may have created the instance
                // between the outer check and acquiring the lock.
                if (instance == null)
                {
                    instance = new DatasourceInfoProvider();
                }
                if(isTraceEnabled)
                {
                    logger.trace(
                        thisClass, 
                        methodName, 
                        "create new instance");
                }
            }
        }
        else
        {
            if(isTraceEnabled)
            {
                logger.trace(
                    thisClass, 
                    methodName, 
                    "reusing existing instance");
            }
        }
        return instance;
    }
    
    /**
     * Gets the DataSource entity prepared for STAT.
     * 
     * @param locale
     * @param principal
     * @param tenantId
     *            The tenantId
     * @param id
     *            Datasource id.
     * @return The datasource entity.
     * @throws UndefinedDataSourceException
     *             In case data source id is not pointing to a table.
     */
    public DataSource getDatasource(
            ULocale locale,
            Principal principal,
            String tenantId,
            int id) 
                    throws UndefinedDataSourceException
    {
        // Label used for the trace entry and exit of this method.
        final String method = "getTable";
        DataSource ds = null;
        try 
        {
            logger.traceEntry(thisClass, method);
            // If the service returns something that is not a DataSource, the ClassCastException
            // reaches the generic catch and becomes an IllegalStateException.
            ds = (DataSource) 
                    DataSourceDataService.singleton().get(
                        locale, 
                        principal,
                        tenantId,
                        id);                        
            // A datasource with no view is rejected with message CIYRS0103E.
            if (StringUtils.isEmptyValue(ds.view))
            {
                UndefinedDataSourceException ue = new UndefinedDataSourceException(id);
                ue.addMessage(RestUtils.createRestMessage(locale, 
                        principal, 
                        tenantId, 
                        "CIYRS0103E", 
                        "STAT", 
                        "CIYRS0103E", 
                        new Object[] { id }));
                throw ue;
            }
            // A null or empty column list is rejected with CIYRS0104E. This also guarantees
            // prepareDataSourceForSTAT receives a non-null list.
            if (ds.columns == null || ds.columns.isEmpty())
            {
                UndefinedDataSourceException ue = new UndefinedDataSourceException(id);
                ue.addMessage(RestUtils.createRestMessage(locale, 
                        principal, 
                        tenantId, 
                        "CIYRS0104E", 
                        "STAT", 
                        "CIYRS0104E", 
                        new Object[] { id }));
                throw ue;
            }
            // ds is modified in place; the same object is returned.
            ds = prepareDataSourceForSTAT(ds);
            
        }
        catch (NotFoundException e) 
        {
            // An unknown id becomes UndefinedDataSourceException carrying CIYRS0105E instead of
            // NotFoundException.
            UndefinedDataSourceException ue = new UndefinedDataSourceException(id);
            ue.addMessage(RestUtils.createRestMessage(locale, 
                    principal, 
                    tenantId, 
                    "CIYRS0105E", 
                    "STAT", 
                    "CIYRS0105E",
                    new Object[] { id }));
            throw ue;
        }
        catch (InternalServerErrorException e) 
        {
            // Server failures are turned into an unchecked exception.
            throw new IllegalStateException(e);
        }
        catch(UndefinedDataSourceException ue)
        {
            // Rethrown unchanged. Without this clause, catch(Exception) below would wrap the
            // validation failures above in IllegalStateException.
            throw ue;
        }
        catch(Exception e)
        {
            throw new IllegalStateException(e);
        }
        finally
        {
            // Runs on every path, including when an exception is thrown.
            logger.traceExit(thisClass, method);
        }
        
        return ds;
    }
    
    /**
     * Gets the DataSource entity prepared for STAT.
     * 
     * @param id
     *            Datasource id.
     * @return The datasource entity.
     * @throws UndefinedDataSourceException
     *             In case data source id is not pointing to a table.
     */
    public DataSource getDatasource(
            int id) 
                    throws UndefinedDataSourceException
    {
        final String method = "getTable";
        DataSource ds = null;
        try 
        {
            logger.traceEntry(thisClass, method);
            // Same checks as the overload above, but the thrown exceptions carry no REST message.
            ds = (DataSource) 
                    DataSourceDataService.singleton().get(id);
            if (StringUtils.isEmptyValue(ds.view))
            {
                UndefinedDataSourceException ue = new UndefinedDataSourceException(id);
                throw ue;
            }
            if (ds.columns == null || ds.columns.isEmpty())
            {
                UndefinedDataSourceException ue = new UndefinedDataSourceException(id);
                throw ue;
            }
            
            ds = prepareDataSourceForSTAT(ds);
            
        }
        catch (NotFoundException e) 
        {
            UndefinedDataSourceException ue = new UndefinedDataSourceException(id);
            throw ue;
        }
        catch (InternalServerErrorException e) 
        {
            throw new IllegalStateException(e);
        }
        catch(UndefinedDataSourceException ue)
        {
            throw ue;
        }
        catch(Exception e)
        {
            throw new IllegalStateException(e);
        }
        finally
        {
            logger.traceExit(thisClass, method);
        }
        
        return ds;
    }
    
    /**
     * Prepare the given datasouce according to the STAT logic.
     * 
     * @param ds
     *            The datasource
     */
    public DataSource prepareDataSourceForSTAT(DataSource ds)
    {
        
        // Remove location columns, since STAT front end can't handle
        // location data.
        removeNonDisplayableColumns(ds);
        
        // We want to use common minimal columns for all reports
        // (obj id, delete flag, ect..)
        // for that reason we will remove min columns from the 
        // datasource if any and append common columns.
        
        replaceMinKeysWithCommonMin(ds);
        
        // Must run after replaceMinKeysWithCommonMin. Resulting order: the 12 common minimal
        // columns, then the datasource's remaining columns, then the 10 appended ones. For
        // example, 3 minimal plus 5 other columns become 12 + 5 + 10 = 27. A second call replaces
        // the minimal columns again but appends the 10 columns once more.
        appendPredefinedColumns(ds);
        
        return ds;
    }
    
    /**
     * Any existing minimal columns will be removed and the common
     * minimal columns from CommonColumns will be inserted at the
     * beginning of the column list.
     * 
     * @param ds
     *            The datasource
     * 
     */
    private void replaceMinKeysWithCommonMin(DataSource ds)
    {
        // first we will delete already existing min columns.
        Iterator<Column> colsIt = ds.columns.iterator();
        // Removing through the iterator avoids ConcurrentModificationException. ds.columns must
        // support removal and insertion at an index.
        while(colsIt.hasNext())
        {
            if(Column.Category.MINIMAL.equals(colsIt.next().category))
            {
                colsIt.remove();
            }
        }
        
        // Next we will append in the beginning of the list all default
        // minimal columns.
        ds.columns.add(0, CommonColumns.ID_COLUMN);
        // Each insert index equals the current prefix length, so this never goes out of bounds,
        // even when every column was removed.
        ds.columns.add(1, CommonColumns.DELETE_FLAG_COLUMN);
        ds.columns.add(2, CommonColumns.LAST_UPDATED_DATE_TIME_COLUMN);
        ds.columns.add(3, CommonColumns.START_DATE_TIME_COLUMN);
        ds.columns.add(4, CommonColumns.END_DATE_TIME_COLUMN);
        ds.columns.add(5, CommonColumns.ASSESMENT_DATE_TIME_COLUMN);
        ds.columns.add(6, CommonColumns.TIMEZONE_OFFSET_COLUMN);
        ds.columns.add(7, CommonColumns.CLASSIFICATION_COLUMN);
        ds.columns.add(8, CommonColumns.ANNOTATION_COLUMN);
        ds.columns.add(9, CommonColumns.TENANT_ID_COLUMN);
        ds.columns.add(10, CommonColumns.NAME_COLUMN);
        ds.columns.add(11, CommonColumns.DESCRIPTION_COLUMN);
    }
    
    /**
     * Adds some auto-generated columns.
     * 
     * @param ds
     *            The DataSource object to append the columns into.
     */
    private void appendPredefinedColumns(DataSource ds)
    {
        // Appended after all existing columns, start parts first, then end parts.
        ds.columns.add(AutoGeneratedColumns.START_DAY_COLUMN);
        ds.columns.add(AutoGeneratedColumns.START_DAY_OF_WEEK_COLUMN);
        ds.columns.add(AutoGeneratedColumns.START_HOUR_COLUMN);
        ds.columns.add(AutoGeneratedColumns.START_MONTH_COLUMN);
        ds.columns.add(AutoGeneratedColumns.START_YEAR_COLUMN);
        
        ds.columns.add(AutoGeneratedColumns.END_DAY_COLUMN);
        ds.columns.add(AutoGeneratedColumns.END_DAY_OF_WEEK_COLUMN);
        ds.columns.add(AutoGeneratedColumns.END_HOUR_COLUMN);
        ds.columns.add(AutoGeneratedColumns.END_MONTH_COLUMN);
        ds.columns.add(AutoGeneratedColumns.END_YEAR_COLUMN);
    }
    
    /**
     * Remove the Location target names from all columns.
     * 
     * @param ds
     *            The datasource
     */
    private void removeNonDisplayableColumns(DataSource ds)
    {
        // Only the Location target name is removed; the column itself stays and may end with an
        // empty target list. Any list holding that name must be mutable, otherwise remove throws
        // UnsupportedOperationException. Matching ignores case, so "LOCATION" is removed too.
        Iterator<Column> columnsIt = ds.columns.iterator();
        while(columnsIt.hasNext())
        {
            Column col = columnsIt.next();
            Iterator<String> targetNamesIt = col.targetNames.iterator();
            while(targetNamesIt.hasNext())
            {
                String targetName = targetNamesIt.next();
                
                // Lets remove Location column, since those columns are inproper for STAT UI
                if(targetName.equalsIgnoreCase(CommonColumns.LOCATION_COL_NAME))
                    targetNamesIt.remove();
            }
        }
    }

    /**
     * Return new set that contains the minimal and key columns from the given list.
     *  
     * @param all
     *            The list of all columns from the datasource.
     * @return
     *            Set of all columns that either minimal or key.
     */
    public Set<Column> filterKeyAndMinCols(List<Column> all)
    {
        // Empty input gives an empty set, and columns with a null category are skipped. List order
        // is lost, and columns that Column's equals treats as equal are kept once.
        Set<Column> minAndKey = new HashSet<Column>();
        for(Column col : all)
        {
            if(Column.Category.KEY.equals(col.category) 
                    || Column.Category.MINIMAL.equals(col.category))
            {
                minAndKey.add(col);
            }
        }
        
        return minAndKey;
    }

}
