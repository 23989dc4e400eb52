/*
 * Serves detector records read-only through the REST data-service contract. Each read opens the
 * database contexts from the base service and uses the first one. It fetches rows from the
 * ioc.target_view_tih_detector view through the detector DAO and wraps each row with the shared
 * DataValueFactory under the DetectorData key. Failures other than NotFoundException are rethrown
 * as InternalServerErrorException, and the contexts are closed in finally blocks that swallow
 * close errors. The query, filter and sort variants, create and update reject every call with
 * BadRequestException, and delete rejects every call with ForbiddenException.
 */
package com.ibm.iss.trans.ds.detector.service;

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
import com.ibm.iss.trans.dao.entity.ioc.TargetViewTihDetectorEntity;
import com.ibm.iss.trans.dao.ioc.TargetViewTihDetectorDAO;
import com.ibm.iss.trans.ds.BaseService;
import com.ibm.iss.trans.ds.DataValueFactory;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Detector data service implementation
 * 
 */
public class DetectorService extends BaseService {

    public static final String COPYRIGHT = ("\n" + "\nLicensed Materials - Property of Example Vendor"
            + "\n" + "\n5725D70" + "\n" + "\n(C) Copyright Example Vendor 2011 All Rights Reserved"
            + "\n" + "\nUS Government Users Restricted Rights - Use, duplication or"
            + "\ndisclosure restricted by GSA ADP Schedule Contract with"
            + "\nExample Vendor." + "\n" + "\n");

    private static final TransCommonLogger logger = TransLogger.singleton();

    /**
     * Lists every column of the detector view. LOCATION is converted with st_astext and cast to
     * VARCHAR(10024) so that it reads back as text. The list-all query builds the same text inline
     * instead of using this constant.
     */
    private static final String SELECT_DETECTORS = "select "
            + "ANY, "
            + "ASSESSMENTDATETIME, "
            + "CONTROLLER_DESCRIPTION, " + "DATASOURCEID, " + "DELETEFLAG, " + "DESCRIPTION, "
            + "DETECTION_LANES, " + "DETECTOR_ID, " + "DETECTOR_TYPE, " + "DEVICE_CONTROL_TYPE, "
            + "DEVICE_DESCRIPTION, " + "DEVICE_URL, " + "ENDDATETIME, "
            + "IS_DETECTOR_SPEED_TRAP, " + "LASTUPDATEDATETIME, " + "LINEAR_REFERENCE, "
            + "LINEAR_REFERENCE_VERSION, " + "LINK_DIRECTION, " + "LINK_ID, "
            + "cast(LOCATION..st_astext() as VARCHAR(10024)) as LOCATION,"
            + "NAME, "
            + "NETWORK_ID, "
            + "NODE_ID, "
            + "OBJECTID, "
            + "ORGANIZATION_INFORMATION, "
            + "ROUTE_DESIGNATOR, "
            + "SHAPE, "
            + "STARTDATETIME, "
            + "TIMEZONEOFFSET, "
            + "TMDD_CLASSNAME, "
            + "VEHICLE_CLASSIFIACTION_BIN_1, "
            + "VEHICLE_CLASSIFIACTION_BIN_2, "
            + "VEHICLE_CLASSIFIACTION_BIN_3, "
            + "VEHICLE_CLASSIFIACTION_BIN_4 " + "from ioc.target_view_tih_detector ";

    /**
     * Singleton
     */
    private static DetectorService singleton = null;
    /**
     * Builds the IData wrappers; each read passes it the DetectorData key plus one detector
     * entity.
     */
    private DataValueFactory dataValueFactory = DataValueFactory.singleton();

    /**
     * Creates a singleton instance if needed and returns the single instance of this class.
     * 
     * @return returns a refernce to the singleton object.
     */
    public static synchronized DetectorService singleton() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (singleton == null)
            singleton = new DetectorService();
        return singleton;
    }

    public List<IData> get(ULocale locale, Principal principal, String tennantId)
            throws BadRequestException, ForbiddenException, InternalServerErrorException {

        DBContext[] dbContexts = null;
        DBContext hsContext = null;
        Object handle = null;
        GenericStatementDAO statement = null;

        try {
            // open database context(s)
            dbContexts = (DBContext[]) createDBContext();
            // The contexts must be opened before use; only the first one serves the query.
            open(dbContexts);
            hsContext = dbContexts[0];

            // select entity
            TargetViewTihDetectorDAO targetViewTihDetectorDAO = (TargetViewTihDetectorDAO) getEntityDAO("ioc.targettabletihdetector");
            // No filter or paging is applied, so every row of the view is returned; the column
            // list matches SELECT_DETECTORS.
            statement = createQuery("select " + "ANY, " + "ASSESSMENTDATETIME, "
                    + "CONTROLLER_DESCRIPTION, " + "DATASOURCEID, " + "DELETEFLAG, " + "DESCRIPTION, "
                    + "DETECTION_LANES, " + "DETECTOR_ID, " + "DETECTOR_TYPE, "
                    + "DEVICE_CONTROL_TYPE, " + "DEVICE_DESCRIPTION, " + "DEVICE_URL, "
                    + "ENDDATETIME, " + "IS_DETECTOR_SPEED_TRAP, " + "LASTUPDATEDATETIME, "
                    + "LINEAR_REFERENCE, " + "LINEAR_REFERENCE_VERSION, " + "LINK_DIRECTION, "
                    + "LINK_ID, " + "cast(LOCATION..st_astext() as VARCHAR(10024)) as LOCATION,"
                    + "NAME, " + "NETWORK_ID, " + "NODE_ID, " + "OBJECTID, "
                    + "ORGANIZATION_INFORMATION, " + "ROUTE_DESIGNATOR, " + "SHAPE, "
                    + "STARTDATETIME, " + "TIMEZONEOFFSET, " + "TMDD_CLASSNAME, "
                    + "VEHICLE_CLASSIFIACTION_BIN_1, " + "VEHICLE_CLASSIFIACTION_BIN_2, "
                    + "VEHICLE_CLASSIFIACTION_BIN_3, " + "VEHICLE_CLASSIFIACTION_BIN_4 "
                    + "from ioc.target_view_tih_detector ");

            // read elements
            handle = statement.openQuery(hsContext, null);

            // read query
            Entity entity = null;
            List<IData> result = new ArrayList<IData>();
            TargetViewTihDetectorEntity targetViewTihDetectorEntity = null;
            // readQuery returns null at the end of the result, which ends the loop. An empty view
            // therefore gives an empty list, not an exception.
            while ((entity = statement.readQuery(handle)) != null) {
                // narrow converts the generic row into the detector entity type that the
                // DetectorData wrapper is created from.
                targetViewTihDetectorEntity = (TargetViewTihDetectorEntity) targetViewTihDetectorDAO.narrow(entity);
                result.add((IData) dataValueFactory.createDataValue("iss/iit/tih/ds/DetectorData",
                        targetViewTihDetectorEntity));
            }

            return result;
        } catch (Exception ex) {
            // Every failure, including the exceptions this method declares, is wrapped as
            // InternalServerErrorException.
            throw new InternalServerErrorException(ex);
        } finally {
            try {
                // The query is closed before the contexts, and its close errors are ignored so
                // that the contexts still get closed.
                if (statement != null) {
                    try {
                        statement.closeQuery(handle);
                    } catch (Exception ex3) {
                    }
                }
                // dbContexts is null only if createDBContext failed. An error while closing is
                // swallowed, so it cannot replace the result or the original exception.
                if (dbContexts != null) {
                    close(dbContexts);
                }
            } catch (Exception ex2) {
            }
        }
    }

    public List<IData> get(ULocale locale, Principal principal, String tennantId, IData query)
            throws BadRequestException, ForbiddenException, InternalServerErrorException {
        // Query-based lookup is not supported; every call fails with BadRequestException.
        throw new BadRequestException();
    }

    public List<IData> get(ULocale locale, Principal principal, String tennantId, IData query,
            List<Enum<?>> sortBy, Enum<?> filterBy) throws BadRequestException, ForbiddenException,
            InternalServerErrorException {
        // Sorting and filtering are not supported either.
        throw new BadRequestException();
    }

    /**
     * Reads one detector by its detector id (the DAO's key), given as a number. locale, principal
     * and tennantId are not used.
     */
    public IData get(ULocale locale, Principal principal, String tennantId, int id)
            throws BadRequestException, ForbiddenException, InternalServerErrorException,
            NotFoundException {

        DBContext[] dbContexts = null;
        DBContext hsContext = null;
        Object handle = null;

        try {
            // open database context(s)
            dbContexts = (DBContext[]) createDBContext();
            open(dbContexts);
            hsContext = dbContexts[0];

            // select entity and get data elements
            TargetViewTihDetectorDAO targetViewTihDetectorDAO = (TargetViewTihDetectorDAO) getEntityDAO("ioc.targettabletihdetector");
            // A blank entity serves as the key holder for the DAO read.
            TargetViewTihDetectorEntity targetViewTihDetectorEntity = (TargetViewTihDetectorEntity) targetViewTihDetectorDAO.createEntity(hsContext);
            // The numeric id becomes the detector id string, so 42 becomes "42"; the object id is
            // not used for the lookup.
            targetViewTihDetectorEntity.setDetectorId(String.valueOf(id));
            targetViewTihDetectorEntity = (TargetViewTihDetectorEntity) targetViewTihDetectorDAO.read(hsContext, targetViewTihDetectorEntity);
            // The DAO signals a missing row by returning null, which becomes NotFoundException.
            if (targetViewTihDetectorEntity == null) {
                throw new NotFoundException();
            }
            return (IData) dataValueFactory.createDataValue("iss/iit/tih/ds/DetectorData",
                    targetViewTihDetectorEntity);
        } catch (NotFoundException ex) {
            // Rethrown as is, so the caller sees not-found rather than a server error.
            throw ex;
        } catch (Exception ex) {
            // Every other failure of the lookup surfaces as InternalServerErrorException, whatever
            // its original type.
            throw new InternalServerErrorException(ex);
        } finally {
            try {
                if (dbContexts != null) {
                    close(dbContexts);
                }
            } catch (Exception ex2) {
            }
        }
    }

    public IData get(ULocale locale, Principal principal, String tennantId, int id, Enum<?> filterBy)
            throws BadRequestException, ForbiddenException, InternalServerErrorException,
            NotFoundException {
        // Single-item filtering is not supported.
        throw new BadRequestException();
    }

    public IData create(ULocale locale, Principal principal, String tennantId, IData data)
            throws BadRequestException, ForbiddenException, InternalServerErrorException {

        // The service is read-only, so creating fails with BadRequestException.
        throw new BadRequestException();
    }

    public IData update(ULocale locale, Principal principal, String tennantId, IData data)
            throws BadRequestException, ConflictException, ForbiddenException,
            InternalServerErrorException, NotFoundException {

        // Updating is rejected the same way, whatever the data.
        throw new BadRequestException();
    }

    public void delete(ULocale locale, Principal principal, String tennantId, int id)
            throws ForbiddenException, InternalServerErrorException {

        // Deleting is refused with ForbiddenException rather than BadRequestException, whatever
        // the id.
        throw new ForbiddenException();
    }
}
