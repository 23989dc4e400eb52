package com.ibm.ioc.stat.rendering;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.ServerSideRenderingProcessingLogger;
import com.ibm.ioc.stat.dto.DateTime;
import com.vividsolutions.jts.geom.Geometry;

import java.io.IOException;
import java.util.Map;

import org.geotools.data.FeatureReader;
import org.geotools.data.Query;
import org.geotools.data.store.ContentEntry;
import org.geotools.data.store.ContentFeatureSource;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 *
 *  This is a stat specific implementation of a feature source. This is needed to
 *  provide a means by which to request and receive features from our stat data source
 */
public class StatFeatureSource extends ContentFeatureSource {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Holdings\n\n5725-D69\n\n(C) Copyright Sample Holdings 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Holdings.\n\n";

    /**
     * Initialize the logger
     */
    private static final ISSLogger logger = ServerSideRenderingProcessingLogger.singleton();

    /**
     *  Internal collection with our data
     */
    private DataResultSet features;

    /**
     * Coordinate Reference System
     */
    private CoordinateReferenceSystem crs;

    /**
     * Null until setSchema is called; it selects between the default type and a type built from
     * this map.
     */
    private Map<String, Class> schema = null;

    /**
     *  Class constructor.
     *
     * @param features
     */
    public StatFeatureSource(ContentEntry entry, Query query, DataResultSet features)
    {
        // The query may be null, and the data set is null for sources made by
        // StatDataStore.createFeatureSource.
        super(entry, query);
        this.features = features;
    }

    /*
     * (non-Javadoc)
     * @see org.geotools.data.store.ContentFeatureSource#buildFeatureType()
     */
    @Override
    protected SimpleFeatureType buildFeatureType() throws IOException
    {
    	SimpleFeatureType featureType;
    	String methodName = "buildFeatureTypeInternal";
        if (logger.isTraceEnabled()) logger.traceEntry(this, methodName);

        // The parent class caches the type built here after the first getSchema call, so setSchema
        // and setCoordinateReferenceSystem must be called before that.
        if (schema == null)
        {
        	featureType = getDefaultStatFeatureType();

	        // Reported on the exception channel but not thrown; the default type is used instead.
	        if (logger.isTraceEnabled()) logger.exception(this, methodName,
	        		"No schema set on StatFeatureSource - using default");
        } else
        {
        	featureType = getStatFeatureTypeFromSchema(schema);
        }

        if (logger.isTraceEnabled()) logger.traceExit(this, methodName);
        return featureType;
    }

    @Override
    protected ReferencedEnvelope getBoundsInternal(Query query) throws IOException
    {
    	String methodName = "getBoundsInternal";
        if (logger.isTraceEnabled()) logger.traceEntry(this, methodName);

        // Uses the schema's CRS, which is null unless setCoordinateReferenceSystem was called
        // first; with no features the envelope stays empty.
        ReferencedEnvelope bounds = new ReferencedEnvelope(
                getSchema().getCoordinateReferenceSystem());

        // Reads the whole data set through a new reader; closing it in the finally block also
        // closes the shared data set, which leaves it to be read again by the next reader.
        FeatureReader<SimpleFeatureType, SimpleFeature> reader = this.getReaderInternal(query);
        try {
            // Only rows with a parsable geometry contribute, because the reader skips the rest.
            while (reader.hasNext()) {
                SimpleFeature feature = reader.next();
                bounds.include(feature.getBounds());
            }
        } finally {
            reader.close();
        }

        if (logger.isTraceEnabled()) logger.traceExit(this, methodName);
        return bounds;
    }

    /*
     * (non-Javadoc)
     * @see org.geotools.data.store.ContentFeatureSource#getCountInternal
     *      (org.geotools.data.Query)
     */
    @Override
    protected int getCountInternal(Query query) throws IOException
    {
    	String methodName = "getCountInternal";
        if (logger.isTraceEnabled()) logger.traceEntry(this, methodName);

        // The total comes from the data set, not from the rows with geometry the reader builds,
        // and the query is not applied.
        return features.getTotalCount();
    }

    /*
     * (non-Javadoc)
     * @see org.geotools.data.store.ContentFeatureSource#getReaderInternal
     *      (org.geotools.data.Query)
     */
    @Override
    public FeatureReader<SimpleFeatureType, SimpleFeature> getReaderInternal(
            Query query) throws IOException
    {
    	String methodName = "getReaderInternal";
        if (logger.isTraceEnabled()) logger.traceEntry(this, methodName);

        // Every reader wraps the same data set and so advances the same cursor; the query is not
        // passed on.
        StatFeatureReader reader = new StatFeatureReader(getSchema(), features);

        if (logger.isTraceEnabled()) logger.traceExit(this, methodName);
        return reader;
    }

    /*
     * (non-Javadoc)
     * @see org.geotools.data.store.ContentFeatureSource#getDataStore()
     */
    @Override
    public StatDataStore getDataStore()
    {
        // The cast holds only while the entry was created on a StatDataStore.
        return (StatDataStore) entry.getDataStore();
    }

    public void setCoordinateReferenceSystem(CoordinateReferenceSystem crs) {
    	this.crs = crs;
    }

    public void setSchema(Map<String, Class> schema)
    {
    	this.schema = schema;
    }

    /**
     * Returns default stat message as a feature type
     */
    public SimpleFeatureType getDefaultStatFeatureType()
    {
    	String methodName = "getDefaultStatFeatureType";
        if (logger.isTraceEnabled()) logger.traceEntry(this, methodName);

        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();

        // set global state
        builder.setName(entry.getName());
        // Called before the attributes are added; a null CRS leaves the type without one.
        builder.setCRS(crs);

        // Default attribute set, used when no schema was given; "geometry" matches the reader's
        // geometry column.
        builder.add("ID", String.class);
        builder.add("fid", String.class);
        builder.add("geometry", Geometry.class);
        builder.add("Name", String.class);
        builder.add("TimeZoneOffset", Integer.class);
        builder.add("EndDateTime", DateTime.class);
        builder.add("LastUpdateDateTime", DateTime.class);
        builder.add("StartDateTime", DateTime.class);
        
        SimpleFeatureType defaultStatFeatureType = builder.buildFeatureType();

        if (logger.isTraceEnabled()) logger.traceExit(this, methodName);

        return defaultStatFeatureType;
    }

    /**
     * This method takes a Map with feature attribute names as keys and classes as values and builds a feature type that the 
     * feature source can return 
     *
     * @return the SimpleFeatureType built from the schema
     */
    public SimpleFeatureType getStatFeatureTypeFromSchema(Map<String, Class> layerSchema)
    {
    	String methodName = "getStatFeatureTypeFromSchema";
        if (logger.isTraceEnabled()) logger.traceEntry(this, methodName);

        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();

        // set global state
        builder.setName(entry.getName());
        builder.setCRS(crs);

        // Attribute order follows the map's iteration order.
        for (Map.Entry<String, Class> attribute: layerSchema.entrySet()) 
        {
        	builder.add(attribute.getKey(), attribute.getValue());
        }
        
        // Added after the schema's keys so that the reader's geometry column always has a matching
        // attribute.
        builder.add("geometry", Geometry.class);

        SimpleFeatureType defaultStatFeatureType = builder.buildFeatureType();

        if (logger.isTraceEnabled()) logger.traceExit(this, methodName);
        return defaultStatFeatureType;
    }

}
