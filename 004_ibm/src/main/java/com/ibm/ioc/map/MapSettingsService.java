/*
 * Stores map settings as JSON in the value of a sysprop record whose name is the settings'
 * namespace, reading and writing through SyspropDataService with one shared Jackson mapper. Before
 * a create or update is serialized, the URL on each Google basemap is cleared. After every read
 * and write, filterOutOrCorrectGmapsBasemaps looks up a separate sysprop for the Google API URL
 * and puts it back on Google basemaps, or drops them when that lookup fails or yields an empty
 * string. One instance is shared through singleton(). Each public method wraps its failures in
 * InternalServerErrorException; update is the only one that lets ConflictException through
 * unchanged.
 */
package com.ibm.ioc.map;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.MapSettingsLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.sysprop.Sysprop;
import com.ibm.ioc.sysprop.SyspropDataService;

import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class MapSettingsService extends DataServiceImpl {

       
        public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

        /**
         * Static methods have no this, so singleton() traces with this Class; some instance
         * methods use it as well.
         */
        private static Class<MapSettingsService> thisClass = MapSettingsService.class;
        private static ISSLogger logger = MapSettingsLogger.singleton();
       
        /**
         * Name of the sysprop that holds the Google maps API URL. Exactly one record with this
         * name must exist, or Google basemaps are left out of results.
         */
        private static final String GMAPS_API_URL = "GMapsAPIUrl";

        private SyspropDataService syspropDataService;

        /**
         * volatile so that the double-checked locking in singleton() never hands another thread a
         * partly built instance.
         */
        private static volatile MapSettingsService singleton;
        /**
         * Built in the constructor and used for every JSON read and write, so all stored settings
         * share one serialization setup.
         */
        private ObjectMapper mapper = null;

        public static MapSettingsService singleton() {

                String methodName = "singleton";
               
                try {
                         logger.traceEntry(thisClass, methodName);

                        // The first null check skips locking once the instance exists. The second,
                        // made under the class lock, stops two threads that both saw null from
                        // creating two instances.
                        if (singleton == null) {
                                synchronized (MapSettingsService.class) {
                                        if (singleton == null) {
                                                singleton = new MapSettingsService();
                                        }
                                }
                        }

                        return singleton;
                }
                finally {
                        logger.traceExit(thisClass, methodName);
                }
        }

        private MapSettingsService() {
                this.syspropDataService = SyspropDataService.singleton();

                mapper = new ObjectMapper();
                // WRITE_NULL_MAP_VALUES off leaves out Map entries whose value is null when
                // settings are written as JSON.
                mapper.configure(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES, false);
        }

        /**
         * Reads one settings record by sysprop id. A missing record gives default settings instead
         * of an error; the result gets only the last update date, not the id.
         */
        @Override
        public IData get(ULocale locale, Principal principal, String tenantId,
                        int id) throws BadRequestException, ForbiddenException,
                        InternalServerErrorException, NotFoundException {

                String methodName = "get";
                boolean isTraceEnabled = logger.isTraceEnabled();

                try {
                        logger.traceEntry(this, methodName);

                        if (isTraceEnabled)
                                logger.trace(this, methodName, "id=" + id);

                        // Look up the sysprop by id
                        Sysprop sysProp = (Sysprop) syspropDataService.get(locale, principal,
                                        tenantId, id);
                        MapSettings retrievedMapSettings = null;
                        // Convert it to MapSettings
                        if (sysProp == null) {
                                // Return a blank MapSettings object since one does not
                                // exist in the database yet.
                                Set<BaseMap> basemaps = new HashSet<BaseMap>();
                                // Default settings: an empty basemap set, a Location built from
                                // "0", "0" and 5, and "IOC". This matches the fallback in
                                // retrieveMapSettings.
                                Location location = new Location("0", "0", 5);
                                retrievedMapSettings = new MapSettings(basemaps, location,
                                                "IOC");
                        } else {
                                // The whole sysprop value is parsed as a MapSettings JSON
                                // document. Malformed JSON throws here and comes back as
                                // InternalServerErrorException.
                                retrievedMapSettings = mapper.readValue(sysProp.getValue(),
                                                MapSettings.class);
                                retrievedMapSettings.setLastUpdateDate(sysProp
                                                .getLastUpdateDate());
                        }

                        if (isTraceEnabled)
                                logger.trace(this, methodName, "result=" + retrievedMapSettings);

                        // Runs after the result trace, so the traced settings still hold the
                        // stored basemaps, before Google URLs are added or removed.
                        Set<BaseMap> correctedBaseMaps = filterOutOrCorrectGmapsBasemaps(
                                        locale, principal, tenantId,
                                        retrievedMapSettings.getBaseMaps());
                        retrievedMapSettings.setBaseMaps(correctedBaseMaps);

                        return retrievedMapSettings;
                } catch (Exception e) {
                        // Every failure, including the BadRequestException and NotFoundException
                        // this method declares, is logged and rethrown as
                        // InternalServerErrorException.
                        logger.exception(this, methodName, e);
                        throw new InternalServerErrorException(e);
                } finally {
                        logger.traceExit(this, methodName);
                }
        }

        /**
         * Returns a new set rather than changing the given one. Non-Google basemaps pass through
         * unchanged. Each Google basemap gets the configured API URL and is kept only when that
         * URL can be read and is not empty. The kept Google basemap objects are changed in place.
         */
        private Set<BaseMap> filterOutOrCorrectGmapsBasemaps(ULocale locale,
                        Principal principal, String tenantId, Set<BaseMap> baseMaps)
                        throws BadRequestException, ForbiddenException,
                        InternalServerErrorException {
                String methodName = "addGmapsApiUrlsOnMapSettings";

                logger.traceEntry(this, methodName);

                Set<BaseMap> newBasemaps = new HashSet<BaseMap>();
               
                String gmapApiUrl = null;
               
                for (BaseMap basemap : baseMaps) {
                        if (!BaseMap.MAP_TYPE.GOOGLE.equals(basemap.getMapType())) {
                                // If not MAP_TYPE.GOOGLE then just readd it.
                                newBasemaps.add(basemap);
                                continue;
                        }
                       
                        try {
                                // If we haven't retrieved the api url yet from sysprops
                                // before then store it.
                                if (gmapApiUrl == null) {
                                        // The URL is looked up at most once per call when it
                                        // succeeds. After a BadRequestException it stays null, so
                                        // the next Google basemap tries the lookup again.
                                        gmapApiUrl = getGMapApiUrl(locale, principal,
                                                        tenantId);
                                }
                                // If the system is not set up for GMAPS the google
                                // basemap is not returned; otherwise the url is set
                                // on the basemap.
                                if (isSystemSetUpForGmaps(gmapApiUrl)) {
                                        // setUrl runs only after the URL check passes, so a
                                        // dropped basemap keeps its old URL.
                                        basemap.setUrl(gmapApiUrl);
                                        newBasemaps.add(basemap);
                                }

                        } catch (BadRequestException bre) {
                                // We were not able to retrieve the api url so don't add
                                // the basemap.
                                logger.trace(
                                                thisClass,
                                                methodName,
                                                "Basemap type google in sysprops settings, but no API Url available. Not adding basemap.");
                        }
                }
               
                // Not in a finally block, so an exception other than BadRequestException skips
                // this exit trace.
                logger.traceExit(this, methodName);
               
                return newBasemaps;
        }

        /**
         * An empty sysprop value means Google maps are switched off. A null value would throw
         * NullPointerException here, and the public callers turn that into
         * InternalServerErrorException.
         */
        private boolean isSystemSetUpForGmaps(String gmapApiUrl) {
                return !gmapApiUrl.equals("");
        }

        /**
         * Clears the URL on each Google basemap in place, so the API URL is never written into the
         * stored JSON. The locale, principal and tenant arguments are not used.
         */
        private void removeGmapsApiUrlsOnMapSettings(ULocale locale,
                        Principal principal, String tenantId, MapSettings mapSettings)
                        throws BadRequestException, ForbiddenException,
                        InternalServerErrorException {

                Set<BaseMap> basemaps = mapSettings.getBaseMaps();
                for (BaseMap basemap : basemaps) {
                        if (!BaseMap.MAP_TYPE.GOOGLE.equals(basemap.getMapType())) {
                                continue;
                        }
                        // The api url is not stored with the settings.
                        basemap.setUrl(null);
                }
        }

        /**
         * 
         * @param locale
         * @param principal
         * @param tenantId
         * @return The value of the gmap api url sysprop
         * @throws BadRequestException
         *             Thrown if there are not exactly one record for gmap api url.
         * @throws ForbiddenException
         * @throws InternalServerErrorException
         */
        private String getGMapApiUrl(ULocale locale, Principal principal,
                        String tenantId) throws BadRequestException, ForbiddenException,
                        InternalServerErrorException {

                // Look up the gmap api url sysprop
                Sysprop querySysprop = new Sysprop();
                // Only the name is set, so the query matches sysprop records by name.
                querySysprop.setName(MapSettingsService.GMAPS_API_URL);
                List<IData> syspropsList = syspropDataService.get(locale, principal,
                                tenantId, querySysprop);

                // Zero or several matches both count as missing. The single value is returned as
                // stored, even if it is empty or null.
                if (syspropsList.size() == 1) {
                        // Sysprop exists
                        Sysprop sysProp = (Sysprop) syspropsList.get(0);
                        return sysProp.getValue();
                } else {
                        throw new BadRequestException("Need one entry for: "
                                        + MapSettingsService.GMAPS_API_URL + " in Sysprop");
                }
        }

        /**
         * Looks settings up by the namespace carried in the query. It always returns a list of
         * exactly one element, which holds default settings when no single record matches.
         */
        @Override
        public List<IData> get(ULocale locale, Principal principal, String tenantId,
                        IData query) throws BadRequestException, ForbiddenException,
                        InternalServerErrorException {

                String methodName = "get";
                boolean isTraceEnabled = logger.isTraceEnabled();

                try {
                        logger.traceEntry(this, methodName);

                        if (isTraceEnabled)
                                logger.trace(this, methodName, "portletNamespace=" + query);

                        // The query carries the namespace of the portlet.
                        if (query == null)
                                throw new BadRequestException();

                        // Search the sysprops by the portlet namespace.
                        Sysprop querySysProp = new Sysprop();
                        // The query must be a MapSettings; any other IData fails this cast with
                        // ClassCastException and comes back as InternalServerErrorException, as
                        // does the BadRequestException for null.
                        querySysProp.name = ((MapSettings) query).getNamespace();
                        List<IData> sysPropList = syspropDataService.get(locale,
                                        principal, tenantId, querySysProp);

                        List<IData> mapSettingsList = new ArrayList<IData>();
                        // The ambiguous and missing cases are both settled inside
                        // retrieveMapSettings, so no error is raised for them here.
                        MapSettings retrievedMapSettings = retrieveMapSettings(sysPropList);
                       
                        Set<BaseMap> correctedBaseMaps = filterOutOrCorrectGmapsBasemaps(
                                        locale, principal, tenantId,
                                        retrievedMapSettings.getBaseMaps());
                        retrievedMapSettings.setBaseMaps(correctedBaseMaps);

                        mapSettingsList.add(retrievedMapSettings);
                        if (isTraceEnabled) {
                                logger.trace(this, methodName, "result=" + retrievedMapSettings);
                        }

                        return mapSettingsList;
                } catch (Exception e) {
                        logger.exception(this, methodName, e);
                        throw new InternalServerErrorException(e);
                } finally {
                        logger.traceExit(this, methodName);
                }
        }

        /**
         * With exactly one sysprop, its JSON value becomes the result, carrying the record's id
         * and last update date. With zero, or two records for one namespace, the same default
         * settings as get by id are returned, without an id.
         */
        private MapSettings retrieveMapSettings(List<IData> sysPropList)
                        throws IOException, JsonParseException, JsonMappingException {
                MapSettings retrievedMapSettings;
                // Unless exactly one sysprop matched the namespace, blank
                // settings are returned as if the namespace was new.
                if (sysPropList.size() != 1) {
                        // Return a blank MapSettings object since one does not
                        // exist in the database yet.
                        Set<BaseMap> basemaps = new HashSet<BaseMap>();
                        Location location = new Location("0", "0", 5);
                        retrievedMapSettings = new MapSettings(basemaps, location,
                                        "IOC");
                } else {
                        Sysprop sysProp = (Sysprop) sysPropList.get(0);
                        retrievedMapSettings = mapper.readValue(sysProp.getValue(),
                                        MapSettings.class);
                        // The id is copied so a caller can send these settings back to update,
                        // which rejects a null id.
                        retrievedMapSettings.setId(sysProp.getId());
                        retrievedMapSettings
                                        .setLastUpdateDate(sysProp.getLastUpdateDate());
                }
                return retrievedMapSettings;
        }

        /**
         * Stores new settings as a new sysprop named after their namespace, then returns them with
         * the new id and date and with Google URLs restored.
         */
        @Override
        public IData create(ULocale locale, Principal principal, String tenantId,
                        IData obj) throws BadRequestException, ForbiddenException,
                        InternalServerErrorException {

                String methodName = "create";
                boolean isTraceEnabled = logger.isTraceEnabled();

                try {
                        logger.traceEntry(this, methodName);

                        if (isTraceEnabled)
                                logger.trace(this, methodName, "obj=" + obj);

                        // This BadRequestException is caught below and, like every other failure
                        // here, becomes InternalServerErrorException.
                        if (obj == null) {
                                throw new BadRequestException();
                        }

                        MapSettings settings = (MapSettings) obj;

                        // Must run before serialization so the API URL is not persisted; the URL
                        // is put back by the filter call near the end.
                        removeGmapsApiUrlsOnMapSettings(locale, principal, tenantId,
                                        settings);

                        // A missing namespace falls back to "IOC", the same value used in the
                        // default settings, so get can find the record under that name.
                        if (settings.getNamespace() == null) {
                                settings.setNamespace("IOC");
                        }

                        Sysprop newSysProp = new Sysprop();
                        newSysProp.setName(settings.getNamespace());
                        // The JSON is built from the settings as received, before the new id and
                        // last update date are copied onto them.
                        newSysProp.setValue(mapper.writeValueAsString(settings));
                        newSysProp = (Sysprop) syspropDataService.create(locale, principal,
                                        tenantId, newSysProp);

                        // The caller's object is updated with the values the sysprop service
                        // assigned, and that same object is returned.
                        settings.setId(newSysProp.getId());
                        settings.setLastUpdateDate(newSysProp.getLastUpdateDate());

                        if (isTraceEnabled) {
                                logger.trace(this, methodName, "result=" + settings);
                        }

                        // Restores the URL on Google basemaps, or drops them if the API URL
                        // sysprop is missing or empty, so the response matches what get would
                        // return.
                        Set<BaseMap> correctedBaseMaps = filterOutOrCorrectGmapsBasemaps(
                                        locale, principal, tenantId, settings.getBaseMaps());
                        settings.setBaseMaps(correctedBaseMaps);

                        return settings;
                } catch (Exception e) {
                        logger.exception(thisClass, methodName, e);
                        throw new InternalServerErrorException(e);
                } finally {
                        logger.traceExit(thisClass, methodName);
                }
        }

        /**
         * Overwrites an existing settings record. The record is located by id, and both id and
         * namespace must be present, because the namespace becomes the sysprop name again.
         */
        @Override
        public IData update(ULocale locale, Principal principal, String tenantId,
                        IData obj) throws BadRequestException, ConflictException,
                        ForbiddenException, InternalServerErrorException, NotFoundException {

                String methodName = "update";
                boolean isTraceEnabled = logger.isTraceEnabled();

                try {
                        logger.traceEntry(this, methodName);

                        if (isTraceEnabled)
                                logger.trace(this, methodName, "obj=" + obj);

                        if (obj == null) {
                                throw new BadRequestException();
                        }

                        MapSettings settings = (MapSettings) obj;

                        if (settings.getId() == null || settings.getNamespace() == null) {
                                throw new BadRequestException();
                        }
                       
                        // As in create, the URL is cleared before serialization and restored by
                        // the filter call after the store.
                        removeGmapsApiUrlsOnMapSettings(locale, principal, tenantId, settings);

                        // Note: We'll take whatever is sent to us and store it in as the
                        // value of a sysprop. We aren't checking
                        // the textual representation of coordinates to see if it is a
                        // number or not.

                        Sysprop updatedSysProp = new Sysprop();
                        updatedSysProp.setId(settings.getId());
                        updatedSysProp.setName(settings.getNamespace());
                        updatedSysProp.setValue(mapper.writeValueAsString(settings));
                        // The client's last update date is sent along with the new value; only the
                        // date the sysprop service returns is copied back onto the settings.
                        updatedSysProp.setLastUpdateDate(settings.getLastUpdateDate());

                        updatedSysProp = (Sysprop) syspropDataService.update(locale,
                                        principal, tenantId, updatedSysProp);
                        settings.setLastUpdateDate(updatedSysProp.getLastUpdateDate());

                        if (isTraceEnabled) {
                                logger.trace(this, methodName, "result=" + settings);
                        }
                       
                        // Although we removed the api url of google basemaps from the
                        // input settings, we send back the api url for google basemaps
                        Set<BaseMap> correctedBaseMaps = filterOutOrCorrectGmapsBasemaps(
                                        locale, principal, tenantId, settings.getBaseMaps());
                        settings.setBaseMaps(correctedBaseMaps);

                        return settings;
                } catch (ConflictException e) {
                        // ConflictException is caught before the general handler, so the caller
                        // receives it unchanged instead of as InternalServerErrorException.
                        logger.exception(thisClass, methodName, e);
                        throw e;
                } catch (Exception e) {
                        // Every other failure, including the BadRequestException for a missing id
                        // or namespace, becomes InternalServerErrorException.
                        logger.exception(thisClass, methodName, e);
                        throw new InternalServerErrorException(e);
                } finally {
                        logger.traceExit(thisClass, methodName);
                }
        }

        /**
         * Deletes a settings record by sysprop id. Any failure surfaces as
         * InternalServerErrorException.
         */
        @Override
        public void delete(ULocale locale, Principal principal, String tenantId, int id)
                        throws ForbiddenException, InternalServerErrorException {

                String methodName = "delete";

                try {
                        logger.traceEntry(thisClass, methodName);

                        // first retrieve sysprop
                        Sysprop sysProp = (Sysprop) syspropDataService.get(locale, principal,
                                        tenantId, id);

                        // The id comes from the record that was just read, so a lookup that
                        // returns null fails here with NullPointerException, which is wrapped
                        // below.
                        syspropDataService.delete(locale, principal, tenantId,
                                        sysProp.getId());

                } catch (Exception e) {
                        logger.exception(thisClass, methodName, e);
                        throw new InternalServerErrorException(e);
                } finally {
                        logger.traceExit(thisClass, methodName);
                }
        }
}
