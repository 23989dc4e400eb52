/*
 * Serves rows of TIH.LINK as IData values for reads and rejects every other operation. The
 * no-argument get runs SELECT_LINKS, narrows each generic row to a LinkEntity through LinkDAO, and
 * wraps it with dataValueFactory. The lookup by object id reads one entity through LinkDAO and
 * wraps it the same way. Both read methods open the contexts from createDBContext, run their work
 * on the first one, and close all of them in finally.
 */
package com.ibm.iss.trans.ds.link.service;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.iss.trans.common.logging.TransCommonLogger;
import com.ibm.iss.trans.common.logging.TransLogger;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.GenericStatementDAO;
import com.ibm.iss.trans.dao.entity.tih.LinkEntity;
import com.ibm.iss.trans.dao.tih.LinkDAO;
import com.ibm.iss.trans.ds.BaseService;
import com.ibm.iss.trans.ds.DataValueFactory;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

/**
 * Link service implementation.
 * Gives read access to TIH.LINK objects; create, update and delete are rejected.
 */
public class LinkService extends BaseService {
    public static final String	COPYRIGHT	= ""
		+ "\n\n"
		+ "Licensed Materials - Property of IBM\n\n"
		+ "5725D70\n\n"
		+ "(C) Copyright IBM Corp. 2011 All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n\n";

private static final TransCommonLogger logger = TransLogger.singleton();

/**
 * Shared factory that turns a LinkEntity into the "iss/iit/tih/ds/LinkData" value returned by both
 * read methods.
 */
private DataValueFactory dataValueFactory = DataValueFactory.singleton();

/**
 * Has no where clause, so every row of TIH.LINK is returned. LOCATION is turned into text with
 * st_astext and cast to VARCHAR(10024) under the alias LOCATION_.
 */
private final static String SELECT_LINKS = 
    "select " +
    "ALTERNATE_LINK_NAME, " +
    "FROM_NODE, " +
    "IMPORTANCE, " +
    "LANE_SEPARATOR, " +
    "LAST_UPDATE_TIME, " +
    "LEFT_SHOULDER_WIDTH, " +
    "LINEAR_REFERENCE, " +
    "LINEAR_REFERENCE_VERSION, " +
    "LINK_CAPACITY, " +
    "LINK_DESCRIPTOR, " +
    "LINK_DIRECTION, " +
    "LINK_ID, " +
    "LINK_JURISDICTION, " +
    "LINK_LENGTH, " +
    "LINK_NAME, " +
    "LINK_OWNER, " +
    "LINK_ROUTE_DESIGNATOR, " +
    "LINK_SPEED_LIMIT, " +
    "LINK_SPEED_LIMIT_TRUCK, " +
    "LINK_SPEED_LIMIT_UNITS, " +
    "LINK_TYPE, " +
    "cast(LOCATION..st_astext() as VARCHAR(10024)) as LOCATION_, " +
    "MIDPOINT, " +
    "NETWORK_ID, " +
    "NETWORK_NAME, " +
    "OBJECT_ID, " +
    "RIGHT_SHOULDER_WIDTH, " +
    "SECONDARY_LINK_ROUTE_DESIGNATOR, " +
    "TO_NODE " +
    "from " +
    "TIH.LINK "; 
    
    private static LinkService singleton;
    
    /**
     * Lazily creates one shared instance, and synchronized keeps two concurrent first calls from
     * creating two. The constructor is also public, so other instances can still be made directly.
     */
    public synchronized static LinkService singleton()
    {
        if ( singleton == null ) {
            singleton = new LinkService();
        }
        return singleton;
    }
    
    /**
     * Default constructor
     */
    public LinkService() {
        // Do nothing
    }
    

    /**
     * Return all links.
     */
    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId)
    throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
    	// These are declared outside the try so the finally block can release whatever was opened
    	// before a failure.
    	DBContext[]      dbContexts     = null;    	
    	DBContext        iscContext     = null;
    	Object handle = null;
    	
    	GenericStatementDAO statement = null;
        try
        {
            // All contexts are opened and later closed together, but only index 0 is used for the
            // query.
            dbContexts = (DBContext[])createDBContext();
		    open(dbContexts);            
    	    iscContext = dbContexts[0];
    	    
    	    // The DAO is needed here only to narrow each generic row into a LinkEntity.
    	    LinkDAO networkDAO = (LinkDAO)getEntityDAO("tih.link");
        	
		    // Query
            statement = createQuery(SELECT_LINKS);
            // The handle is kept so that readQuery and closeQuery work on the same open cursor.
            handle = statement.openQuery(iscContext, null);	   
            List<IData> datas = new ArrayList<IData>();
		    // readQuery returns null once rows run out, so an empty table yields an empty list
		    // rather than null.
		    for ( Entity entity = statement.readQuery(handle); entity != null; entity = statement.readQuery(handle) ) {
                LinkEntity linkEntity = (LinkEntity)(networkDAO.narrow(entity));
                datas.add((IData)dataValueFactory.createDataValue("iss/iit/tih/ds/LinkData", linkEntity));
            }
            return datas;
        }
        catch(Exception ex)
        {
            // Every failure, including a failed cast or a factory error, is wrapped as an internal
            // server error with the cause attached.
            throw new InternalServerErrorException(ex);
        }
        finally
        {
            // The query is closed before the contexts. Each close has its own try, so a failing
            // closeQuery still lets close run. A cleanup error is swallowed so it cannot replace
            // the returned list or the original exception.
            try
            {
                if ( statement != null )
                    statement.closeQuery(handle);
            }
            catch(Exception e2)
            {
                ;//do nothing
            }
            try
            {
                if ( dbContexts != null )
                    close(dbContexts);
            }
            catch(Exception e2)
            {
                ;//do nothing
            }
        } 
    }
    
    /**
     * Query-based listing is not supported, and it is rejected whatever the arguments are.
     */
    public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query)
    throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
        throw new BadRequestException();
    }
    
    /**
     * Sorted or filtered listing is rejected in the same way as the plain query form.
     */
    public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query, List<Enum<?>> lsort, Enum<?> filter)
    throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
        throw new BadRequestException();
    }
    
    /**
     * Looks up one link by OBJECT_ID, not LINK_ID. A missing link is reported as not found; any
     * other failure, including a lookup error, as an internal server error.
     */
    public IData get(ULocale locale, Principal principal, String tenantId, int linkId)
    throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException
    {
        DBContext[]      dbContexts     = null;    	
    	DBContext        iscContext     = null;
    	Object 	handle = null;

        try
        {
            dbContexts = (DBContext[])createDBContext();
		    open(dbContexts);            
    	    iscContext = dbContexts[0];

    	    // read store
    	    LinkDAO linkDAO = (LinkDAO)getEntityDAO("tih.link");

    	    // A blank entity acts as the lookup key, carrying only the object id set next.
    	    LinkEntity aNetworkLink = (LinkEntity)linkDAO.createEntity(iscContext);

    	    aNetworkLink.setObjectId(new Integer(linkId));

            // read gives null when no row matches, and that null is what becomes the not-found
            // case.
            aNetworkLink = (LinkEntity) linkDAO.read(iscContext, aNetworkLink);
            if ( aNetworkLink == null )
                throw new NotFoundException();

            return (IData)dataValueFactory.createDataValue("iss/iit/tih/ds/LinkData", aNetworkLink);
        }
        catch(NotFoundException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new InternalServerErrorException(ex);
        }
        finally
        {
            // Only the contexts need releasing here, because this path opens no query cursor.
            try
            {
                if ( dbContexts != null )
                    close(dbContexts);
            }
            catch(Exception e2)
            {
                ;//do nothing
            }
        }
    }
    
    /**
     * The filtered single lookup is rejected whatever id is given.
     */
    public IData get(ULocale locale, Principal principal, String tenantId, int id, Enum<?> filter)
    throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException
    {
        throw new BadRequestException();
    }

    public IData create(ULocale locale, Principal principal, String tenantId, IData obj)
    throws BadRequestException, ForbiddenException, InternalServerErrorException
    {
        throw new BadRequestException();
    }

    public IData update(ULocale locale, Principal principal, String tenantId, IData obj)
    throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException,
            NotFoundException
    {
        throw new BadRequestException();
    }

    public void delete(ULocale locale, Principal principal, String tenantId, int id)
    throws ForbiddenException, InternalServerErrorException
    {
        // Unlike create and update, delete is refused as forbidden rather than as a bad request.
        throw new ForbiddenException();
    }
}
