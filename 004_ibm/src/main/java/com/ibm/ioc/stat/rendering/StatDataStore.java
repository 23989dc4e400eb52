/*
 * Hands out feature sources for statistics data to the mapping framework through a shared store.
 * getFeatureSource wraps a caller-supplied DataResultSet in a new StatFeatureSource under a fresh
 * entry for the given type name. createFeatureSource, the framework hook, builds sources with no
 * data attached. The store lists no type names of its own, so sources come from getFeatureSource
 * rather than from a name lookup.
 */
package com.ibm.ioc.stat.rendering;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.ServerSideRenderingProcessingLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.geotools.data.store.ContentDataStore;
import org.geotools.data.store.ContentEntry;
import org.geotools.data.store.ContentFeatureSource;
import org.geotools.feature.NameImpl;
import org.opengis.feature.type.Name;

/**
 *  This datastore will return a new feature source whenever a new feature
 *  source is requested.
 */
public class StatDataStore extends ContentDataStore{

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Holdings\n\n5725-D69\n\n(C) Copyright Sample Holdings 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Holdings.\n\n";

    /**
     * Initialize the logger
     */

    private static final ISSLogger logger = ServerSideRenderingProcessingLogger.singleton();

    /**
     * Shared store; every source created through it refers back to it via its ContentEntry.
     */
    public static StatDataStore INSTANCE = new StatDataStore();

    /*
     * (non-Javadoc)
     * @see org.geotools.data.store.ContentDataStore#createFeatureSource
     *      (org.geotools.data.store.ContentEntry)
     */
    @Override
    protected ContentFeatureSource createFeatureSource(ContentEntry entry)
    {
    	String methodName = "createFeatureSource";
        if (logger.isTraceEnabled()) logger.traceEntry(this, methodName);

        try {

	        if (logger.isTraceEnabled()) logger.traceExit(this, methodName);

	        // This source has no query and a null data set, so a reader opened on it has no rows
	        // and fails when read.
	        return new StatFeatureSource(entry, null, null);

        } catch (Exception ex)
        {
	        if (logger.isTraceEnabled()) logger.exception(this, methodName, ex.getMessage());

	        if (logger.isTraceEnabled()) logger.traceExit(this, methodName);
	        // A construction failure is passed back to the framework as a null source.
	        return null;
        }
    }

    /*
     * (non-Javadoc)
     * @see org.geotools.data.store.ContentDataStore#createTypeNames()
     */
    @Override
    protected List<Name> createTypeNames() throws IOException
    {
        // Always empty, so the store advertises no type names.
        List<Name> names = new ArrayList<Name>();
        return names;
    }

    /**
     * Creates a new feature source for the given type name backed by the
     * given data.
     */
    public StatFeatureSource getFeatureSource(String typeName, DataResultSet featureCollection)
    {
    	String methodName = "getFeatureSource";
        if (logger.isTraceEnabled()) logger.traceEntry(this, methodName);

        // create a new source for the given type name
        Name name = new NameImpl(typeName);
        // A new entry per call gives two calls with the same type name independent sources, each
        // bound to its own data.
        ContentEntry content = new ContentEntry(this, name);
        StatFeatureSource fs = null;
        
        try {
        	fs = new StatFeatureSource(content, null, featureCollection);

        } catch (Exception ex)
        {
	        if (logger.isTraceEnabled()) logger.exception(this, methodName, ex.getMessage());
        }
        if (logger.isTraceEnabled()) logger.traceExit(this, methodName);
        // Null when building the source threw.
        return fs;
    }
}
