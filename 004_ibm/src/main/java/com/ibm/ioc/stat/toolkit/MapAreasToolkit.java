package com.ibm.ioc.stat.toolkit;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.datasource.DataSourceDataService;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.stat.common.ArcgisFetcher;
import com.ibm.ioc.stat.common.StatementExecutor;
import com.ibm.ioc.stat.dto.Record;
import com.ibm.ioc.stat.dto.geometry.Geometry;
import com.ibm.ioc.stat.dto.geometry.MultiPolygon;
import com.ibm.ioc.stat.dto.geometry.Polygon;
import com.ibm.ioc.stat.toolkit.statements.BufferAreaStatement;
import com.ibm.ioc.stat.toolkit.statements.GetBlockShapeStmt;
import com.ibm.ioc.stat.utils.GeometryFactory;

import java.security.Principal;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This provides some geometric functions to allow the creation of map areas.
 */
public class MapAreasToolkit {

    public static final String COPYRIGHT = "\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "5725-D69\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n" //$NON-NLS-1$
    + "\n" //$NON-NLS-1$
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" //$NON-NLS-1$
    + "\n"; //$NON-NLS-1$

    private static final Class<MapAreasToolkit> thisClass = MapAreasToolkit.class;
    private static final ISSLogger logger = StatLogger.singleton();


    /**
     * Return the bounding area for the lat/long specified in the geometry
     * with a radius of buffer.
     *
     * @param WKTboundaries
     * @param buffer
     * @return Boundaries of a geometry with a buffer.
     */
    public static Geometry computeBufferedArea(String WKTboundaries, double buffer) {
        String method = "getBufferArea"; //$NON-NLS-1$
        // traceExit runs in finally so every entry is paired with an exit, even when the statement
        // throws.
        try{
            logger.traceEntry(thisClass, method);
        	// The buffered area is computed by the database through this statement, not in Java.
        	BufferAreaStatement stmt = new BufferAreaStatement(WKTboundaries, buffer);
			StatementExecutor dbExec = new StatementExecutor();
			return dbExec.execute(stmt);
        }finally{
            logger.traceExit(thisClass, method);    
        }
	}
    
    /**
     * Return the union of the shapes of the given named areas, computed by the database.
     *
     * @param namedAreaType
     * @param namedAreas
     * @return WKT of the union of the named areas.
     */
    public static String computeNamedAreasUnion(int namedAreaType, Set<Long> namedAreas) {
        String method = "computeNamedAreasUnion"; //$NON-NLS-1$
        try{
            logger.traceEntry(thisClass, method);
        	StatementExecutor dbExec = new StatementExecutor();
			return dbExec.execute(new GetBlockShapeStmt(namedAreaType, namedAreas));
        }finally{
            logger.traceExit(thisClass, method);    
        }
	}

    /**
     * @param locale
     * @param p
     * @param tenant
     * @param namedAreaType 
     * @param namedAreas 
     * @throws Exception 
     */
    public static String computeNamedAreasUnion(ULocale locale, Principal p, String tenant, int namedAreaType, Set<Long> namedAreas) throws Exception {
        String method = "computeNamedAreasUnion"; //$NON-NLS-1$
        try{
            logger.traceEntry(thisClass, method);
            // The named area type is also used as the data source ID for this lookup.
            DataSource ds = (DataSource) DataSourceDataService.singleton().get(locale, p, tenant, namedAreaType);
            // For ESRI sources, each area is fetched from ArcGIS one at a time and its shapes are
            // collected into one MultiPolygon here. Other sources take the database union below.
            if ("esri".equals(ds.type)) { //$NON-NLS-1$
                // A null set throws here, outside the inner catch. An empty set returns the WKT of
                // an empty MultiPolygon.
                Iterator<Long> iter = namedAreas.iterator();
                MultiPolygon multiPolygon = new MultiPolygon();
                try {
                    while(iter.hasNext()) {
                        long namedAreaId = iter.next();
                        //2nd parameter is passed as null
                        ArcgisFetcher af = new ArcgisFetcher();
                        List recordList = af.fetch(locale, null, p, tenant, namedAreaType, namedAreaId);
                        for(int j=0;j<recordList.size();j++) {
                            Record r = (Record)recordList.get(j);
                            // Geometries that are neither a Polygon nor a MultiPolygon are
                            // skipped.
                            Geometry g = GeometryFactory.createGeometryFromWKT(r.getGeometry());
                            //we want to return a multipolygon with a full list of Polygons
                            if (g instanceof Polygon) {
                                Polygon p1 = (Polygon)g;
                                multiPolygon.addPolygon(p1);
                            }
                            else if (g instanceof MultiPolygon) {
                                MultiPolygon gm = (MultiPolygon)g;
                                // The member polygons are appended directly, so the result stays
                                // one level deep instead of nesting a MultiPolygon.
                                multiPolygon.getCoordinates().addAll(gm.getCoordinates());
                            }
                        }
                    }
                }catch(Throwable t){
                    logger.exception(thisClass, method, t);
                }
                return multiPolygon.toWKT();
            }
            else {
                StatementExecutor dbExec = new StatementExecutor();
                // Same database statement as the two-argument overload.
                return dbExec.execute(new GetBlockShapeStmt(namedAreaType, namedAreas));
            }            
        }finally{
            logger.traceExit(thisClass, method);    
        }
    }
		

}
