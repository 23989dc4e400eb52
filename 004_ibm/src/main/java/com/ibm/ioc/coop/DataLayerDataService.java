/*
 * Serves data-layer records as a REST data service. Each read loads a DataLayer row and attaches
 * its symbology, filter attributes and info attributes. Each write stores the layer row and then
 * its child rows keyed by the layer id. All database work goes through one CoopJdbcUtils helper
 * held by the lazily built singleton. Each method that queries directly opens its own connection
 * from that helper's DataSource and closes it in finally. Create paths register an authorization
 * resource named after the new layer id, and delete paths remove it once a layer row is actually
 * deleted.
 */
package com.ibm.ioc.coop;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.authorization.Resources;
import com.ibm.ioc.authorization.ResourcesDataService;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.CoopLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;

import java.security.Principal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DataLayerDataService extends DataServiceImpl {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n" + //$NON-NLS-1$
                                           "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\n" + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
                                           "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
    
    /**
     * Shared logger used for entry/exit tracing, optional result tracing and exception logging in
     * every method below.
     */
    private static final ISSLogger logger = CoopLogger.singleton();
    /**
     * Class literal handed to tracing in the static singleton(), where there is no instance to
     * pass as this.
     */
    private static final Class<DataLayerDataService> thisClass = DataLayerDataService.class;
    
    /**
     * The volatile is needed for the double-checked locking in singleton(). A thread that reads a
     * non-null reference is then guaranteed to see a fully built instance, including its jdbc
     * field.
     */
    private static volatile DataLayerDataService singleton;
    
    /**
     * JDBC helper shared by every operation. It supplies both the DataSource for connections and
     * every query and insert. It is assigned once in the constructor and not replaced afterwards.
     */
    private CoopJdbcUtils jdbc = null;
	
    /**
     * Private, so the only instance is the one singleton() creates and publishes.
     */
    private DataLayerDataService() {
        jdbc = CoopJdbcUtils.singletonInstance();
    }
    
    /**
     * Return the singleton instance of this class
     */
    public static DataLayerDataService singleton() {
        final String methodName = "singleton"; //$NON-NLS-1$
        try {
            logger.traceEntry(thisClass, methodName);
            
            // Once the instance exists, calls return without ever taking the lock.
            if(singleton == null) { // do not sync, improve performance for subsequent calls
                // The second null test inside the lock stops two threads that both saw null from
                // each building and publishing its own instance.
                synchronized(DataLayerDataService.class) {
                    if(singleton == null) { // only sync first time
                        singleton = new DataLayerDataService();
                    }
                }
            }
            
            return singleton;
            
        } finally {
            // Trace exit sits in finally so it pairs with the entry even if the constructor or its
            // helper lookup throws.
            logger.traceExit(thisClass, methodName);
        }
    }
    
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenant)
        throws BadRequestException, ForbiddenException, InternalServerErrorException {

        final String methodName = "get"; //$NON-NLS-1$
        // The trace flag is read once up front, so the potentially large result string is only
        // built when tracing is on.
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try{
            logger.traceEntry(this, methodName);
            
            // The connection is opened inside try so finally can close it. If getConnection itself
            // throws, conn stays null and the close is skipped.
            conn = jdbc.getDataSource().getConnection();
            
            // All layer rows are loaded first, then three more helper calls are made per layer on
            // the same connection. That is 1 + 3N calls, so 5 layers cost 16 calls. An empty table
            // returns an empty list.
            List<DataLayer> datalayers = jdbc.getDataLayer(conn);
            List<IData> result = new ArrayList<IData>();
            for (int i=0; i<datalayers.size(); i++) {
            	DataLayer dataLayer = datalayers.get(i);
            	int layerId = dataLayer.getLayerId();
            	Symbology symbology = jdbc.getSymbologyByLayerId(conn, layerId);
            	List<FilterAttribute> filters = jdbc.getAttributeDisplayByLayerId(conn, layerId);
            	List<InfoAttribute> informations = jdbc.getAttributeInfoByLayerId(conn, layerId);
            	
            	// Children are attached to the same objects held in the list, so the returned list
            	// carries the enriched layers.
            	dataLayer.setSymbology(symbology);
            	dataLayer.setFilters(filters);
            	dataLayer.setInformations(informations);
            	
            	result.add(dataLayer);
            }
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result); //$NON-NLS-1$
            }
            
            return result;

        } catch (SQLException e) {
            // Any SQLException from opening the connection or from any lookup is logged and
            // reported as a 500.
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
        } finally {
            // Errors while closing are swallowed so they cannot replace the value being returned
            // or the exception already in flight.
            if(conn != null) { try { conn.close(); } catch(Exception e) { /* ignore */ } }
            
            logger.traceExit(this, methodName);
        }
    }
    
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenant, IData query)
            throws BadRequestException, ForbiddenException, InternalServerErrorException {

        final String methodName = "get"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try{
            logger.traceEntry(this, methodName);
            
            conn = jdbc.getDataSource().getConnection();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "query="+query); //$NON-NLS-1$
            }
            
            // The connection is already open at this point, but the finally block still closes it
            // when this 400 is thrown.
            if (query == null) {
                throw new BadRequestException();
            }
            
        	// The query must really be a DataLayer. Any other IData type raises ClassCastException
        	// here, which the catch below turns into a 400. The name is read straight from the
        	// field.
        	String name = (query != null ? ((DataLayer)query).name : null);
        	
        	if (isTraceEnabled) {
                logger.trace(this, methodName, "name="+name); //$NON-NLS-1$
            }
            
        	// A name is required. A query without one is rejected rather than treated as "list
        	// all", which the no-query overload handles.
        	if (name == null) {
                throw new BadRequestException();
            }
        	
        	List<IData> result = new ArrayList<IData>();
        	
        	// The name lookup yields at most one layer, so the list holds zero or one element. An
        	// unknown name gives an empty list, not a 404.
        	DataLayer dataLayer = jdbc.getDataLayer(conn, name);
        	if (dataLayer != null) {
        		int layerId = dataLayer.getLayerId();
            	Symbology symbology = jdbc.getSymbologyByLayerId(conn, layerId);
            	List<FilterAttribute> filters = jdbc.getAttributeDisplayByLayerId(conn, layerId);
            	List<InfoAttribute> informations = jdbc.getAttributeInfoByLayerId(conn, layerId);
            	
            	dataLayer.setSymbology(symbology);
            	dataLayer.setFilters(filters);
            	dataLayer.setInformations(informations);
            	
            	result.add(dataLayer);
        	}

            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result); //$NON-NLS-1$
            }
            
            return result;
            
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
            
        } catch (ClassCastException e) {
            logger.exception(this, methodName, e);
            throw new BadRequestException(e);
            
        } finally {
            if(conn != null) { try { conn.close(); } catch(Exception e) { /* ignore */ } }
            
            logger.traceExit(this, methodName);
        }
    }

    @Override
    public IData get(ULocale locale, Principal principal, String tenant, int id)
            throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {

        final String methodName = "get"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try{
            logger.traceEntry(this, methodName);
            
            conn = jdbc.getDataSource().getConnection();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "id="+id); //$NON-NLS-1$
            }
                        
            // Lookup by numeric id. A null here means no such row and becomes a 404, unlike the
            // name query, which answers with an empty list.
            DataLayer dataLayer = jdbc.getDataLayer(conn, id);
            
            if (dataLayer == null) {
                throw new NotFoundException();
            }
            
            // Children are loaded exactly as in the list form, using the id read back from the
            // stored row.
            int layerId = dataLayer.getLayerId();
        	Symbology symbology = jdbc.getSymbologyByLayerId(conn, layerId);
        	List<FilterAttribute> filters = jdbc.getAttributeDisplayByLayerId(conn, layerId);
        	List<InfoAttribute> informations = jdbc.getAttributeInfoByLayerId(conn, layerId);
        	
        	dataLayer.setSymbology(symbology);
        	dataLayer.setFilters(filters);
        	dataLayer.setInformations(informations);
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+dataLayer); //$NON-NLS-1$
            }
            
            return dataLayer;
            
        } catch (SQLException e) {
            // NotFoundException is not caught here. It leaves the method unchanged after finally
            // has closed the connection.
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
         
        }finally {
            if(conn != null) { try { conn.close(); } catch(Exception e) { /* ignore */ } }
            
            logger.traceExit(this, methodName);
        }
    }

    @Override
    public IData create(ULocale locale, Principal principal, String tenant, IData obj)
            throws BadRequestException, ForbiddenException, InternalServerErrorException {

        final String methodName = "create"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try{
            logger.traceEntry(this, methodName);
            
            conn = jdbc.getDataSource().getConnection();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "obj="+obj); //$NON-NLS-1$
            }
            
            DataLayer dataLayer = null;
            if (obj == null) {
                throw new BadRequestException();
            }
            
            // The cast rejects non-DataLayer input through the ClassCastException catch, which
            // answers 400.
            dataLayer = (DataLayer)obj;
            String name = ((DataLayer)obj).name;
            
            // The name must be non-blank. For example, "  " trims to length 0 and is refused with
            // a 400 before anything is written.
            if (name == null || name.trim().length() == 0) {
            	throw new BadRequestException();
            }
            
            // The helper inserts the layer row and returns a layer carrying the generated id. A
            // failure to read that key is reported as a 500. The child lists below are read from
            // this returned object.
            DataLayer result = jdbc.insertDataLayer(conn, dataLayer);
            int layerId = result.getLayerId();
            
            // The resource is named by the layer id as a string, so layer 42 gets resourceName
            // "42". The delete methods look it up by that same string.
            Resources resource = new Resources();
            resource.setDisplayName(result.getName());
            resource.setResourceName(String.valueOf(layerId));
            resource.setResourceType("datasource");
            ResourcesDataService.singleton().create(locale, principal, tenant, resource);
            
            // Each child is stamped with the new layer id before its insert, so callers never need
            // to know the id in advance. A null symbology or null list simply skips that kind of
            // child.
            if (result.getSymbology() != null) {
            	result.getSymbology().setLayerId(layerId);
            	jdbc.insertSymbology(conn, result.getSymbology());
            }
            
            if (result.getFilters() != null) {
            	List<FilterAttribute> filters = result.getFilters();
            	for (int i=0; i<filters.size(); i++) {
            		FilterAttribute filter = filters.get(i);
            		filter.setLayerId(layerId);
            		jdbc.insertFilterAttribute(conn, filter);
            	}
            }
            
            if (result.getInformations() != null) {
            	List<InfoAttribute> informations = result.getInformations();
            	for (int i=0; i<informations.size(); i++) {
            		InfoAttribute information = informations.get(i);
            		information.setLayerId(layerId);
            		jdbc.insertInfoAttribute(conn, information);
            	}
            }
      
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result); //$NON-NLS-1$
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
            
        } finally {
            if(conn != null) { try { conn.close(); } catch(Exception e) { /* ignore */ } }
            
            logger.traceExit(this, methodName);
        }        
    }

    @Override
    public IData update(ULocale locale, Principal principal, String tenant, IData obj)
            throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {

        final String methodName = "update"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        DataLayer result = null;
        Connection conn = null;
        
        try{
            logger.traceEntry(this, methodName);
            
            conn = jdbc.getDataSource().getConnection();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "obj="+obj); //$NON-NLS-1$
            }
            
            DataLayer dataLayer = null;
            if (obj == null) {
                throw new BadRequestException();
            }
            
            // Only a DataLayer is accepted. Other IData types fall through to the
            // ClassCastException catch and a 400.
            dataLayer = (DataLayer)obj;
            
            // This is an upsert. If a layer with the given id exists it is updated, otherwise the
            // object is inserted as a new layer. Neither branch registers a Resources entry,
            // unlike create.
            DataLayer existedDataLayer = jdbc.getDataLayer(conn, dataLayer.layerId);
            if (existedDataLayer != null) {
            	result = jdbc.updateDataLayer(conn, dataLayer);
            } else {
            	result = jdbc.insertDataLayer(conn, dataLayer);
            }
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result); //$NON-NLS-1$
            }
            
            // A null result from the update or insert helper is reported as 404.
            if (result == null) {
                throw new NotFoundException();
            }
            
            // Symbology is updated through the helper in place rather than deleted and reinserted.
            // A null symbology leaves the stored one untouched.
            if (dataLayer.getSymbology() != null) {
            	jdbc.updateSymbolgy(conn, dataLayer.getSymbology());
            }
            
            // Update Filters
            jdbc.deleteFilterAttributesByLayerId(conn, dataLayer.getLayerId());    
            // Filters are replaced wholesale: every stored filter for the layer is deleted first,
            // then each supplied filter is inserted as sent. Each filter must therefore already
            // carry its layer id. A null list leaves the layer with no filters, and sending 2
            // where 3 were stored leaves the 2 sent.
            if (dataLayer.getFilters() != null) {
            	List<FilterAttribute> filters = dataLayer.getFilters();
            	for (int i=0; i<filters.size(); i++) {
            		FilterAttribute filter = filters.get(i);
            		jdbc.insertFilterAttribute(conn, filter);
            	}
            }
            
            // Update Informations 
            jdbc.deleteInfoAttributesByLayerId(conn, dataLayer.getLayerId());    
            // Info attributes follow the same delete-then-insert replacement as filters. Each
            // element is inserted as given, without a layer id assigned here.
            if (dataLayer.getInformations() != null) {
            	List<InfoAttribute> informations = dataLayer.getInformations();
            	for (int i=0; i<informations.size(); i++) {
            		InfoAttribute information = informations.get(i);
            		jdbc.insertInfoAttribute(conn, information);
            	}
            }
            // The method returns the caller's object, not result. Result serves only for the null
            // check and the trace.
            return dataLayer;
            
        } catch (JdbcUpdateException e) {
            logger.exception(this, methodName, e);
            throw new ConflictException(e);
        } catch (JdbcInsertException e) {
            logger.exception(this, methodName, e);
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
            if(conn != null) { try { conn.close(); } catch(Exception e) { /* ignore */ } }
            
            logger.traceExit(this, methodName);
        }        
    }

    @Override
    public void delete(ULocale locale, Principal principal, String tenant, int id)
            throws ForbiddenException, InternalServerErrorException {
        final String methodName = "delete"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try{
            logger.traceEntry(this, methodName);
            
            conn = jdbc.getDataSource().getConnection();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "id="+id); //$NON-NLS-1$
            }
            
            // The helper returns the number of layer rows it deleted.
            int result = jdbc.deleteDataLayer(conn, id);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result); //$NON-NLS-1$
            }
            
            // Update Resources table
            if (result == 1) {
	            // The resource is only touched when exactly one row went away, so an unknown id (0
	            // rows) leaves resources alone and the call ends silently. The lookup key is the
	            // layer id as text, matching the resourceName set at creation.
	            Resources resource = ResourcesDataService.singleton().get(locale, principal, tenant, String.valueOf(id));
	            if (resource != null) {
	            	if (isTraceEnabled) {
	                    logger.trace(this, methodName, "resource="+resource); //$NON-NLS-1$
	                }
	            	// The resource is deleted by its own id, which is distinct from the layer id
	            	// used to find it.
	            	ResourcesDataService.singleton().delete(locale, principal, tenant, resource.getId());
	            }
            }
            
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
            
        } finally {
            if(conn != null) { try { conn.close(); } catch(Exception e) { /* ignore */ } }
            
            logger.traceExit(this, methodName);
        }        
    }
    
    /**
     * Looks a layer up by name and returns the first match. A database failure is rethrown
     * unchecked; any other exception, including the 400 raised for a null key, yields null.
     */
    public DataLayer get(ULocale locale, Principal principal, String tenant, String key) {
    	try {
	    	// Builds a probe DataLayer with only the name set, so the name-query overload does the
	    	// lookup, including loading children.
	    	DataLayer datalayer = new DataLayer();
	    	datalayer.name = key;
	    	
	    	List<IData> idata = get(locale, principal, tenant, datalayer);
	    	if (idata == null || idata.isEmpty()) {
	    		return null;
	    	} else {
	    		// The name query yields at most one layer, so the first element is the match.
	    		return (DataLayer)idata.get(0);
	    	}
    	} catch (InternalServerErrorException e) {
    		// Wrapped unchecked because this method declares no checked exceptions.
    		throw new IllegalStateException(e);
    	} catch (Exception e) {
    		return null;
    	}
    }   
    
    /**
     * A database failure in get(..., String) is rethrown here; other lookup errors and a missing
     * layer both report false.
     */
    public boolean doesLayerExist(ULocale locale,
            Principal principal,
            String tenant,
            String layerName) throws Exception {
    	
    	// The method name is used only to tag the exception log entry.
    	final String methodName = "delete"; //$NON-NLS-1$
    	
        boolean result = false;
        try {
        	// A null from get means either no layer or a swallowed lookup error, and both give
        	// false.
        	DataLayer datalayer = get(locale, principal, tenant, layerName);
        	
        	if (datalayer == null) {
        		result = false;
        	} else {
        		result = true;
        	}
        } catch (Exception e) {
        	// The only exception that can reach here is the IllegalStateException from get. It is
        	// logged and wrapped again, so the original InternalServerErrorException sits two
        	// causes deep.
        	logger.exception(this, methodName, e);
            throw new Exception(e);
        }
        return result;
    }
    
    
    public IData createDataLayer(ULocale locale, Principal principal, String tenant, DataSource datasource) 
    		throws BadRequestException, ForbiddenException, InternalServerErrorException  {

        final String methodName = "createDataLayer"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try{
            logger.traceEntry(this, methodName);
            
            conn = jdbc.getDataSource().getConnection();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "datasource="+datasource); //$NON-NLS-1$
            }
            
            DataLayer dataLayer = null;
            // Same validation as create, but the input is a DataSource that must be converted
            // first.
            if (datasource == null) {
                throw new BadRequestException();
            }
            
            // Converter builds the DataLayer, including any child lists, from the DataSource. A
            // ClassCastException raised during conversion is reported below as a 400.
            dataLayer = Converter.getDataLayerFromDataSource(locale, principal, tenant, datasource);
            String name = dataLayer.name;
            
            // The converted name must be non-blank, or nothing is written and a 400 is returned.
            if (name == null || name.trim().length() == 0) {
            	throw new BadRequestException();
            }
            
            // From here on the steps match create: insert the layer, register the "datasource"
            // resource under the new id, then stamp and insert each child.
            DataLayer result = jdbc.insertDataLayer(conn, dataLayer);
            int layerId = result.getLayerId();
            
            Resources resource = new Resources();
            resource.setDisplayName(result.getName());
            resource.setResourceName(String.valueOf(layerId));
            resource.setResourceType("datasource");
            ResourcesDataService.singleton().create(locale, principal, tenant, resource);
            
            if (result.getSymbology() != null) {
            	result.getSymbology().setLayerId(layerId);
            	jdbc.insertSymbology(conn, result.getSymbology());
            }
            
            if (result.getFilters() != null) {
            	List<FilterAttribute> filters = result.getFilters();
            	for (int i=0; i<filters.size(); i++) {
            		FilterAttribute filter = filters.get(i);
            		filter.setLayerId(layerId);
            		jdbc.insertFilterAttribute(conn, filter);
            	}
            }
            
            if (result.getInformations() != null) {
            	List<InfoAttribute> informations = result.getInformations();
            	for (int i=0; i<informations.size(); i++) {
            		InfoAttribute information = informations.get(i);
            		information.setLayerId(layerId);
            		jdbc.insertInfoAttribute(conn, information);
            	}
            }
      
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result); //$NON-NLS-1$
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
            
        } finally {
            if(conn != null) { try { conn.close(); } catch(Exception e) { /* ignore */ } }
            
            logger.traceExit(this, methodName);
        }        
    }
    
    public IData updateDataLayer(ULocale locale, Principal principal, String tenant, DataSource datasource) 
    		throws BadRequestException, ConflictException, NotFoundException, InternalServerErrorException {

        final String methodName = "updateDataLayer"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        DataLayer result = null;
        Connection conn = null;
        
        try{
            logger.traceEntry(this, methodName);
            
            conn = jdbc.getDataSource().getConnection();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "datasource="+datasource); //$NON-NLS-1$
            }
            
            DataLayer dataLayer = null;
            // A null DataSource is refused before conversion, with the connection closed by
            // finally.
            if (datasource == null) {
                throw new BadRequestException();
            }
            
            // The layer id used for the existence check below comes from the conversion. Whether
            // the DataSource is updated or inserted depends on that id matching a stored layer.
            dataLayer = Converter.getDataLayerFromDataSource(locale, principal, tenant, datasource);
            
            DataLayer existedDataLayer = jdbc.getDataLayer(conn, dataLayer.layerId);
            // Same upsert as update(): update when the id exists, otherwise insert. The insert
            // path adds no Resources entry.
            if (existedDataLayer != null) {
            	result = jdbc.updateDataLayer(conn, dataLayer);
            } else {
            	result = jdbc.insertDataLayer(conn, dataLayer);
            }
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result); //$NON-NLS-1$
            }
            
            if (result == null) {
                throw new NotFoundException();
            }
            
            if (dataLayer.getSymbology() != null) {
            	jdbc.updateSymbolgy(conn, dataLayer.getSymbology());
            }
            
            // Update Filters
            jdbc.deleteFilterAttributesByLayerId(conn, dataLayer.getLayerId());    
            // Filters are replaced as in update(): everything stored for the layer is deleted,
            // then each converted filter is inserted as it came from the conversion.
            if (dataLayer.getFilters() != null) {
            	List<FilterAttribute> filters = dataLayer.getFilters();
            	for (int i=0; i<filters.size(); i++) {
            		FilterAttribute filter = filters.get(i);
            		jdbc.insertFilterAttribute(conn, filter);
            	}
            }
            
            // Update Informations 
            jdbc.deleteInfoAttributesByLayerId(conn, dataLayer.getLayerId());    
            // Info attributes are replaced the same way, using the converted list. A null list
            // leaves none stored.
            if (dataLayer.getInformations() != null) {
            	List<InfoAttribute> informations = dataLayer.getInformations();
            	for (int i=0; i<informations.size(); i++) {
            		InfoAttribute information = informations.get(i);
            		jdbc.insertInfoAttribute(conn, information);
            	}
            }
            
            // The converted object is returned, not the helper's result.
            return dataLayer;
            
        } catch (JdbcUpdateException e) {
            logger.exception(this, methodName, e);
            throw new ConflictException(e);
        } catch (JdbcInsertException e) {
            logger.exception(this, methodName, e);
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
            if(conn != null) { try { conn.close(); } catch(Exception e) { /* ignore */ } }
            
            logger.traceExit(this, methodName);
        }        
    }
    
    public void deleteDataLayer(ULocale locale, Principal principal, String tenant, int id) 
    	throws ForbiddenException, InternalServerErrorException {
    	
        final String methodName = "deleteDataLayer"; //$NON-NLS-1$
        final boolean isTraceEnabled = logger.isTraceEnabled();
        
        Connection conn = null;
        
        try{
            logger.traceEntry(this, methodName);
            
            conn = jdbc.getDataSource().getConnection();
            
            if (isTraceEnabled) {
                logger.trace(this, methodName, "id="+id); //$NON-NLS-1$
            }
            
            // Same row-count rule as delete(): the resource named by the id is looked up and
            // removed only when exactly one layer row was deleted.
            int result = jdbc.deleteDataLayer(conn, id);
            if (isTraceEnabled) {
                logger.trace(this, methodName, "result="+result); //$NON-NLS-1$
            }
            
            // Update Resources table
            if (result == 1) {
	            Resources resource = ResourcesDataService.singleton().get(locale, principal, tenant, String.valueOf(id));
	            
	            // A layer without a matching resource is still considered deleted. The missing
	            // resource is simply skipped.
	            if (resource != null) {
	            	ResourcesDataService.singleton().delete(locale, principal, tenant, resource.getId());
	            }
            }
            
        } catch (SQLException e) {
            logger.exception(this, methodName, e);
            throw new InternalServerErrorException(e);
            
        } finally {
            if(conn != null) { try { conn.close(); } catch(Exception e) { /* ignore */ } }
            
            logger.traceExit(this, methodName);
        }        
        
    }
    
}
