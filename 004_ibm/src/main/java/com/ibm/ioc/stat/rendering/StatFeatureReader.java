package com.ibm.ioc.stat.rendering;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.ServerSideRenderingProcessingLogger;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.io.IOException;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.geotools.data.FeatureReader;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.geometry.jts.JTSFactoryFinder;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/*
 * (non-Javadoc)
 * @see org.geotools.data.FeatureReader
 */
public class StatFeatureReader implements FeatureReader<SimpleFeatureType, SimpleFeature>
{
    /**
     * Initialize the logger
     */
    private static final ISSLogger logger = ServerSideRenderingProcessingLogger.singleton();

    /**
     * Starts true and is not read from the logger, so the trace and exception calls in this class
     * reach the logger regardless of its trace setting.
     */
    boolean isTraceEnabled = true;
    
    /**
     * The type returned by this feature reader
     */
    protected SimpleFeatureType type;
    
    /**
     * Internal reference to the data
     */
    protected DataResultSet dataSet;

    /**
     * Internal pointer to next feature
     */
    private SimpleFeature next;
    
    /**
     * Builder we use to add data to existing types
     */
    protected SimpleFeatureBuilder builder;
    
    /**
     * Geometry factory
     */
    protected GeometryFactory geometryFactory;
    
    /**
     * Reads geometry objects
     */
	private WKTReader wktReader;

	/**
	 * WKT geometry field name
	 */
	private String geometryField;

    // Initial index
    int index;
    
    /**
     * Class constructor.
     *
     * @param type
     */
    public StatFeatureReader(SimpleFeatureType type, DataResultSet dataSet)
    {
        this.type = type;
        this.dataSet = dataSet;
        this.next = null;

        // Row columns are matched by name against this type when values are set.
        this.builder = new SimpleFeatureBuilder(type);
        this.geometryFactory = JTSFactoryFinder.getGeometryFactory(null);
        this.wktReader = new WKTReader(geometryFactory);
        this.index = 0;

        // Must match the "geometry" attribute that StatFeatureSource adds to every type it builds.
        this.geometryField = "geometry";
    }

    /*
     * (non-Javadoc)
     * @see org.geotools.data.FeatureReader#close()
     */
    public void close() throws IOException
    {
    	// The data set belongs to the source and is handed to every reader it creates, so closing
    	// one reader closes the data for all of them.
    	dataSet.close();
    }

    /*
     * (non-Javadoc)
     * @see org.geotools.data.FeatureReader#getFeatureType()
     */
    public SimpleFeatureType getFeatureType()
    {
        return type;
    }

    /*
     * (non-Javadoc)
     * @see org.geotools.data.FeatureReader#hasNext()
     */
    public boolean hasNext() throws IOException
    {
    	// A feature read here is buffered so that repeated hasNext calls don't skip rows and the
    	// next call to next returns it.
    	String methodName = "hasNext";
        // If the next bit is not null the next bit is buffered insure call to next returns it...
        if (next != null)
        {
    		if (isTraceEnabled) logger.trace(this, methodName, "next is not null, return true");
        	if (isTraceEnabled) logger.traceExit(this, methodName);
            return true;
        }

        next = readFeature();

        if (next != null)
        {
        	return true;

        } else
        {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     * @see org.geotools.data.FeatureReader#next()
     */
    public SimpleFeature next() throws IOException, IllegalArgumentException,
            NoSuchElementException
    {
        SimpleFeature feature;
    	String methodName = "next";

    	if (next != null)
        {
    		feature = next;
            next = null;
        } else {
            // Without a prior hasNext the row is read directly; at the end this returns null
            // rather than throwing NoSuchElementException.
            feature = readFeature();
        }

        return feature;
    }

    /**
     * Read the next row with a geometry and builds a feature
     *
     * @return the next feature, or null if there is not one
     * @throws IOException
     */
    public SimpleFeature readFeature() throws IOException
    {
    	String methodName = "readFeature";

        // Holds our next feature
        SimpleFeature feature = null;

        // With no data set, every read throws, including the one made by hasNext.
        if (dataSet == null)
        {
            IOException ioe = new IOException("DataResultSet is null, no features can be read.");
        	
        	if (isTraceEnabled) logger.exception(this, methodName, ioe.getMessage());
        	if (isTraceEnabled) logger.traceExit(this, methodName);
            
        	throw ioe;
        }

        	// A null id lets the builder generate a feature id.
        	String idProperty = null;

        	while (dataSet.next())
            {
        	  try {
        		Map<String, Object> row = dataSet.getRowAsMap();

        		Geometry geom = null;

            	// Rows with no geometry value are skipped and the loop moves on to the next row.
            	if (row.get(geometryField) != null)
            	{
                    Set<String> keys = row.keySet();

                    for (String colName : keys)
                    {
                    	if (colName.equals(geometryField))
                    	{
                    		String geometryString = row.get(colName).toString();

                        	// Unparsable WKT skips this row and reading continues with the
                        	// next one.
                        	geom = wktReader.read(geometryString);
                    		// The parsed geometry is rebuilt through this reader's geometry
                    		// factory before it is stored.
                    		builder.set(colName, geometryFactory.createGeometry(geom));

                    	} else
                    	{
                    		builder.set(colName, row.get(colName));
                    	}
                    }

                    index++;
            		// Building resets the builder, so values from one row don't carry into the
            		// next.
            		feature = builder.buildFeature(idProperty);
            		// Exactly one feature is built per call.
            		break;
            	}
        	  } catch (ParseException e) {

        		if (isTraceEnabled) logger.exception(this, methodName, e.getMessage());
        		// Drop values already set from this row so they don't carry into the next.
        		builder.reset();
        	  }
            }

        return feature;
    }
}
