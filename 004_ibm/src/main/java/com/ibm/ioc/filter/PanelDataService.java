/*
 * Serves panel records through the REST data-service interface, reading, inserting, updating and
 * deleting rows through PanelJdbcUtils. Every panel it returns is decorated the same way: its
 * label is localized and XSS-escaped, its data source list is filtered and filled in from the data
 * source service, and KML overlay entries built from the KmlUrls system property are appended.
 * Create and update first reject a panel that lists a data source already held by another panel.
 * Create also accepts a SwapOrdinals request, which is passed to the JDBC layer. Database failures
 * become server errors, bad casts and rejected input become bad requests, and an update exception
 * becomes a conflict.
 */
package com.ibm.ioc.filter;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcGeneratedKeysException;
import com.ibm.ioc.jdbc.utils.JdbcInsertException;
import com.ibm.ioc.jdbc.utils.JdbcParameterException;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.json.JSONUtils;
import com.ibm.ioc.logger.FilterLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ConflictException;
import com.ibm.ioc.rest.DataServiceImpl;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.string.StringUtils;
import com.ibm.ioc.sysprop.Sysprop;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;


public class PanelDataService extends DataServiceImpl {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final ISSLogger logger = FilterLogger.singleton();
    private static final Class<PanelDataService> thisClass = PanelDataService.class;

    /**
     * Volatile so that a thread which sees a non-null value in singleton() without taking the lock
     * also sees the fully built instance.
     */
    private static volatile PanelDataService singleton;

    /**
     * Collaborators are fetched once in the constructor, so every call on the shared instance uses
     * the same service objects.
     */
    private PanelJdbcUtils jdbc = null;
    private ResourceDataService resourceDs = null;
    /**
     * Source of panel-to-data-source assignments; isDataSourceAlreadyAssigned reads each entry's
     * panelId and dataSourceId from it.
     */
    private DataSourceDataService panelDataSourceDs = null;
    /**
     * Source of full data source definitions, looked up by id in validateDataSources to copy
     * labels, columns and service settings onto each panel entry.
     */
    private com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService dataSourceDs = null;
    private SyspropDataService syspropDs = null;

    private PanelDataService() {
        jdbc = PanelJdbcUtils.getInstance();
        resourceDs = ResourceDataService.singleton();
        panelDataSourceDs = DataSourceDataService.singleton();
        dataSourceDs = com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService.singleton();
        syspropDs = SyspropDataService.singleton();
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static PanelDataService singleton() {
        final String methodName = "singleton";
        try {
            logger.traceEntry(thisClass, methodName);
            if (singleton == null) {
                synchronized (PanelDataService.class) {
                    if (singleton == null) { singleton = new PanelDataService(); }
                }
            }
            return singleton;
        }
        finally {
            logger.traceExit(thisClass, methodName);
        }
    }

    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        final String methodName = "get";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, new StringBuilder("locale=").append(locale).toString());
                logger.trace(this, methodName, new StringBuilder("principal=").append(principal).toString());
                logger.trace(this, methodName, new StringBuilder("tenantId=").append(tenantId).toString());
            }

            // Returns every panel; each one is then decorated in the same order as the other read
            // and write paths.
            List<Panel> panels = jdbc.getAll();
            for (Panel panel : panels) {
                // The stored label is passed to the resource service for the caller's locale, and
                // the text it returns is escaped before it is placed on the panel.
                panel.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, panel.label));

                // Validation replaces the stored list first, and the overlays are appended only
                // afterwards, so the overlay entries never go through the data source lookup and
                // cannot be dropped by it.
                List<DataSource> validDataSources = validateDataSources(locale, principal, tenantId, panel);
                panel.setDataSources(validDataSources);
                panel.dataSources.addAll(getKmlOverlays(locale, principal, tenantId, panel));
            }
            List<IData> result = new ArrayList<IData>(panels);

            if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("result=").append(result).toString()); }
            return result;
        }
        catch (SQLException sqle) {
            logger.exception(this, methodName, sqle);

            // Database failures surface to the caller as a server error rather than a bad request.
            throw new InternalServerErrorException(sqle);
        }
        finally {
            logger.traceExit(this, methodName);
        }
    }

    @Override
    public List<IData> get(ULocale locale, Principal principal, String tenantId, IData query) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        final String methodName = "get";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, new StringBuilder("locale=").append(locale).toString());
                logger.trace(this, methodName, new StringBuilder("principal=").append(principal).toString());
                logger.trace(this, methodName, new StringBuilder("tenantId=").append(tenantId).toString());
                logger.trace(this, methodName, new StringBuilder("query=").append(query).toString());
            }

            // Starts empty, so a query of any other type than DataSourceQuery returns an empty
            // list rather than all panels.
            List<IData> result = new ArrayList<IData>();
            if (query instanceof DataSourceQuery) {
                // Fetches only the panels whose data source list holds the queried data source id.
                List<Panel> panels = jdbc.getPanelsForDataSource(((DataSourceQuery) query).dataSourceId);
                for (Panel panel : panels) {
                    panel.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, panel.label));

                    List<DataSource> validDataSources = validateDataSources(locale, principal, tenantId, panel);
                    panel.setDataSources(validDataSources);
                    panel.dataSources.addAll(getKmlOverlays(locale, principal, tenantId, panel));
                }
                result = new ArrayList<IData>(panels);
            }

            if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("result=").append(result).toString()); }
            return result;
        }
        catch (SQLException sqle) {
            logger.exception(this, methodName, sqle);

            throw new InternalServerErrorException(sqle);
        }
        catch (ClassCastException cce) {
            logger.exception(this, methodName, cce);

            throw new BadRequestException(cce);
        }
        finally {
            logger.traceExit(this, methodName);
        }
    }

    @Override
    public IData get(ULocale locale, Principal principal, String tenantId, int id) throws BadRequestException, ForbiddenException, InternalServerErrorException, NotFoundException {
        final String methodName = "get";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, new StringBuilder("locale=").append(locale).toString());
                logger.trace(this, methodName, new StringBuilder("principal=").append(principal).toString());
                logger.trace(this, methodName, new StringBuilder("tenantId=").append(tenantId).toString());
                logger.trace(this, methodName, new StringBuilder("id=").append(id).toString());
            }

            Panel panel = jdbc.getById(id);
            // A missing id is reported as not found instead of returning null to the caller.
            if (panel == null) { throw new NotFoundException(); }
            panel.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, panel.label));

            List<DataSource> validDataSources = validateDataSources(locale, principal, tenantId, panel);
            panel.setDataSources(validDataSources);
            panel.dataSources.addAll(getKmlOverlays(locale, principal, tenantId, panel));

            if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("result=").append(panel).toString()); }
            return panel;
        }
        catch (SQLException sqle) {
            logger.exception(this, methodName, sqle);

            throw new InternalServerErrorException(sqle);
        }
        finally {
            logger.traceExit(this, methodName);
        }
    }

    @Override
    public IData create(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        final String methodName = "create";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, new StringBuilder("locale=").append(locale).toString());
                logger.trace(this, methodName, new StringBuilder("principal=").append(principal).toString());
                logger.trace(this, methodName, new StringBuilder("tenantId=").append(tenantId).toString());
                logger.trace(this, methodName, new StringBuilder("obj=").append(obj).toString());
            }

            // A null body is rejected before the type test below, which would otherwise take the
            // panel branch.
            if (obj == null) { throw new BadRequestException(); }

            IData result = null;
            if (obj instanceof SwapOrdinals) {
                SwapOrdinals swap = (SwapOrdinals) obj;
                // All six fields are required; a swap missing either id, either ordinal or either
                // last-update date is rejected before the database is touched.
                if (swap.id1 == null || swap.id2 == null || swap.ordinal1 == null || swap.ordinal2 == null || swap.lastUpdateDate1 == null || swap.lastUpdateDate2 == null) { throw new BadRequestException(); }

                SwapOrdinals swapResult = jdbc.swapOrdinals(locale, principal, tenantId, swap);
                // A null result from the JDBC layer means no swap took place, and it is reported
                // with the request in the message.
                if (swapResult == null) { throw new BadRequestException(new StringBuilder("cannot swap ordinals; swap=").append(swap).toString()); }
                result = swapResult;
            }
            else {
                // A new panel has no id yet, so null is passed and every current assignment counts
                // as held by another panel; any overlap is a bad request. A body that is not a
                // Panel fails this cast and is mapped to a bad request below.
                if (isDataSourceAlreadyAssigned(locale, principal, tenantId, null, ((Panel) obj).dataSources)) { throw new BadRequestException(); }

                // The inserted panel returned by the JDBC layer is decorated, not the request
                // body.
                Panel panel = jdbc.insert(locale, principal, tenantId, (Panel) obj);
                panel.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, panel.label));

                List<DataSource> validDataSources = validateDataSources(locale, principal, tenantId, panel);
                panel.setDataSources(validDataSources);
                panel.dataSources.addAll(getKmlOverlays(locale, principal, tenantId, panel));
                result = panel;
            }

            if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("result=").append(result).toString()); }
            return result;
        }
        catch (JdbcGeneratedKeysException jdbcgke) {
            logger.exception(this, methodName, jdbcgke);

            throw new InternalServerErrorException(jdbcgke);
        }
        catch (JdbcInsertException jdbcie) {
            logger.exception(this, methodName, jdbcie);

            throw new BadRequestException(jdbcie);
        }
        catch (JdbcParameterException jdbcpe) {
            logger.exception(this, methodName, jdbcpe);

            throw new BadRequestException(jdbcpe);
        }
        catch (BadRequestException bre) {
            // Rethrown unchanged so the catch-all Exception clause further down does not wrap it
            // as a server error.
            throw bre;
        }
        catch (SQLException sqle) {
            logger.exception(this, methodName, sqle);

            throw new InternalServerErrorException(sqle);
        }
        catch (ClassCastException cce) {
            logger.exception(this, methodName, cce);

            throw new BadRequestException(cce);
        }
        catch (Exception e) {
            logger.exception(this, methodName, e);

            throw new InternalServerErrorException(e);
        }
        finally {
            logger.traceExit(this, methodName);
        }
    }

    @Override
    public IData update(ULocale locale, Principal principal, String tenantId, IData obj) throws BadRequestException, ConflictException, ForbiddenException, InternalServerErrorException, NotFoundException {
        final String methodName = "update";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, new StringBuilder("locale=").append(locale).toString());
                logger.trace(this, methodName, new StringBuilder("principal=").append(principal).toString());
                logger.trace(this, methodName, new StringBuilder("tenantId=").append(tenantId).toString());
                logger.trace(this, methodName, new StringBuilder("obj=").append(obj).toString());
            }

            // The panel's own id is passed so the data sources it already holds are not counted
            // against it; only those held by other panels cause a bad request.
            if (isDataSourceAlreadyAssigned(locale, principal, tenantId, ((Panel) obj).id, ((Panel) obj).dataSources)) { throw new BadRequestException(); }

            Panel panel = jdbc.update(locale, principal, tenantId, (Panel) obj);
            // A null result from the JDBC update means no row matched, reported as not found.
            if (panel == null) { throw new NotFoundException(); }
            panel.i18nLabel = StringUtils.escapeXSSCharacters(resourceDs.localize(locale, principal, tenantId, panel.label));

            List<DataSource> validDataSources = validateDataSources(locale, principal, tenantId, panel);
            panel.setDataSources(validDataSources);
            panel.dataSources.addAll(getKmlOverlays(locale, principal, tenantId, panel));

            if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("result=").append(panel).toString()); }
            return panel;
        }
        catch (JdbcUpdateException jdbcue) {
            // Mapped to a conflict so the caller can tell it apart from bad input and from server
            // errors.
            logger.exception(this, methodName, jdbcue);

            throw new ConflictException(jdbcue);
        }
        catch (JdbcGeneratedKeysException jdbcgke) {
            logger.exception(this, methodName, jdbcgke);

            throw new InternalServerErrorException(jdbcgke);
        }
        catch (JdbcParameterException jdbcpe) {
            logger.exception(this, methodName, jdbcpe);

            throw new BadRequestException(jdbcpe);
        }
        catch (SQLException sqle) {
            logger.exception(this, methodName, sqle);

            throw new InternalServerErrorException(sqle);
        }
        catch (ClassCastException cce) {
            logger.exception(this, methodName, cce);

            throw new BadRequestException(cce);
        }
        finally {
            logger.traceExit(this, methodName);
        }
    }

    @Override
    public void delete(ULocale locale, Principal principal, String tenantId, int id) throws ForbiddenException, InternalServerErrorException {
        final String methodName = "delete";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, new StringBuilder("locale=").append(locale).toString());
                logger.trace(this, methodName, new StringBuilder("principal=").append(principal).toString());
                logger.trace(this, methodName, new StringBuilder("tenantId=").append(tenantId).toString());
                logger.trace(this, methodName, new StringBuilder("id=").append(id).toString());
            }

            // delete associated i18n resource
            try {
                // Reads the panel through the full get path to obtain its stored label, which is
                // expected to be JSON naming a resource group and key.
                Panel panel = (Panel) get(locale, principal, tenantId, id);
                JSONObject label = JSONUtils.parse(panel.label);
                resourceDs.delete(locale, principal, tenantId, (String) label.get("group"), (String) label.get("key"));
            }
            catch (Exception e) { }

            // The count of deleted rows is only traced; a missing id does not raise an error.
            int result = jdbc.delete(id);
            if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("result=").append(result).toString()); }
        }
        catch (SQLException sqle) {
            logger.exception(this, methodName, sqle);

            throw new InternalServerErrorException(sqle);
        }
        finally {
            logger.traceExit(this, methodName);
        }
    }

    /**
     * Returns true if any id in dataSources is assigned to a panel other than panelId (null for a
     * new panel, which holds none yet). An empty list always returns false.
     */
    private boolean isDataSourceAlreadyAssigned(ULocale locale,
            Principal principal,
            String tenantId,
            Integer panelId,
            List<DataSource> dataSources) throws BadRequestException, ForbiddenException, InternalServerErrorException {
        final String methodName = "isDataSourceAlreadyAssigned";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("dataSources=").append(dataSources).toString()); }

            // assume we are good until proven otherwise
            boolean result = false;

            // Holds dataSourceId values as strings, one per assignment, so an id held twice
            // appears twice.
            List<String> usedDataSourceIds = new ArrayList<String>();
            // Reads every current panel-to-data-source assignment; each entry is cast to
            // DataSource to read its ids.
            List<IData> idatas = panelDataSourceDs.get(locale, principal, tenantId);
            for (IData idata : idatas) {
                usedDataSourceIds.add(String.valueOf(((DataSource) idata).dataSourceId));
            }

            // remove our own data source ids
            for (IData idata : idatas) {
                // Only the entries this panel holds now are its own. List.remove drops only the
                // first match, one per own entry. Example: assigned [3, 5, 5] minus own [5] leaves
                // [3, 5], so 5 is still held by another panel and the result is true.
                if (panelId != null && panelId.intValue() == ((DataSource) idata).panelId) {
                    usedDataSourceIds.remove(String.valueOf(((DataSource) idata).dataSourceId));
                }
            }

            // check our data sources to see if any of them are already in use by another panel
            for (DataSource ds : dataSources) {
                // Comparison is by the string form of the id, matching how usedDataSourceIds was
                // filled.
                if (usedDataSourceIds.contains(String.valueOf(ds.dataSourceId))) {
                    result = true;
                    break;
                }
            }

            if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("result=").append(result).toString()); }

            return result;
        }
        finally {
            logger.traceExit(this, methodName);
        }
    }

    @SuppressWarnings("unchecked")
    private List<DataSource> getKmlOverlays(ULocale locale, Principal principal, String tenantId, Panel panel) {
        final String methodName = "getKmlOverlays";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);

            // The KmlUrls system property is read on every call; a missing property is treated as
            // an empty JSON array.
            Sysprop kmlUrlsSysprop = syspropDs.get(locale, principal, tenantId, "KmlUrls");
            if (kmlUrlsSysprop == null) {
                kmlUrlsSysprop = new Sysprop();
                kmlUrlsSysprop.name = "KmlUrls";
                kmlUrlsSysprop.value = "[]";
            }

            JSONArray kmlUrlsArray = null;
            // A value that is not a JSON array also falls back to an empty array, so bad
            // configuration yields no overlays instead of an error.
            try { kmlUrlsArray = JSONArray.parse(kmlUrlsSysprop.value); }
            catch (Exception e) { kmlUrlsArray = new JSONArray(); }

            List<DataSource> result = new ArrayList<DataSource>();
            // Overlays are only attached to panels whose widget is exactly OverlaysPane; every
            // other panel gets an empty list.
            if ("OverlaysPane".equals(panel.widget)) {
                if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("adding KML URLs to panel ").append(panel).toString()); }

                for (int i = 0; i < kmlUrlsArray.size(); i++) {
                    JSONObject json = (JSONObject) kmlUrlsArray.get(i);

                    DataSource ds = new DataSource();
                    // Synthetic ids are negative and follow the array position: index 0 gives -1
                    // and index 2 gives -3, so each overlay in one call gets a distinct id.
                    ds.id = -1 * (i + 1);
                    ds.color = panel.color;
                    // The data source id reuses the same negative value, and the ordinal keeps the
                    // overlay's position in the property array.
                    ds.dataSourceId = ds.id;
                    ds.ordinal = i;
                    ds.panelId = panel.id;

                    try {
                        // A label given as a JSON object is kept as its JSON text and localized
                        // for the caller; a string label makes this cast throw, which moves to the
                        // fallback below.
                        JSONObject labelJson = (JSONObject) json.get("label");
                        ds.label = labelJson.toString();
                        ds.i18nLabel = resourceDs.localize(locale, principal, tenantId, labelJson);
                    }
                    catch (Exception e) {
                        try {
                            // Fallback for a plain string label, used as-is for both the stored
                            // and the displayed label; a label of any other type skips this entry.
                            String labelString = (String) json.get("label");
                            ds.label = labelString;
                            ds.i18nLabel = labelString;
                        }
                        catch (Exception e2) {
                            if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("skipping KML URL; label is neither an object nor a string; json=").append(json).toString()); }
                            logger.exception(this, methodName, e2);
                            continue;
                        }
                    }

                    // An entry whose url is not a string is skipped, so every overlay added
                    // carries a string URL.
                    try { ds.kmlUrl = (String) json.get("url"); }
                    catch (Exception e) {
                        if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("skipping KML URL; url is not a string; json=").append(json).toString()); }
                        logger.exception(this, methodName, e);
                        continue;
                    }

                    result.add(ds);
                }
            }
            else {
                if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("skipping KML URLs for panel ").append(panel).toString()); }
            }

            if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("result=").append(result).toString()); }
            return result;
        }
        finally {
            logger.traceExit(this, methodName);
        }
    }

    private List<DataSource> validateDataSources(ULocale locale,
            Principal principal,
            String tenantId,
            Panel panel) {
        final String methodName = "validateDataSources";
        final boolean isTraceEnabled = logger.isTraceEnabled();
        try {
            logger.traceEntry(this, methodName);
            if (isTraceEnabled) {
                logger.trace(this, methodName, new StringBuilder("locale=").append(locale).toString());
                logger.trace(this, methodName, new StringBuilder("principal=").append(principal).toString());
                logger.trace(this, methodName, new StringBuilder("tenantId=").append(tenantId).toString());
                logger.trace(this, methodName, new StringBuilder("validating data sources for panel ").append(panel).toString());
            }

            List<DataSource> result = new ArrayList<DataSource>();
            // Each stored entry is looked up and updated in place; only entries whose lookup and
            // copying succeed reach the result, so the returned list can be shorter than the
            // stored one.
            for (DataSource ds : panel.dataSources) {
                try {
                    // The lookup uses the entry's dataSourceId, not its own id.
                    com.ibm.ioc.datasource_1_6_0_2.DataSource dataSource = (com.ibm.ioc.datasource_1_6_0_2.DataSource) dataSourceDs.get(locale, principal, tenantId, ds.dataSourceId);
                    if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("dataSource=").append(dataSource).toString()); }
                    ds.label = dataSource.label;
                    // Labels from the data source definition are escaped before being shown, like
                    // the panel label.
                    ds.i18nLabel = StringUtils.escapeXSSCharacters(dataSource.i18nLabel);
                    ds.serverSideRendering = dataSource.serverRendering;
                    // Every entry takes the panel's color, overriding any color stored on the
                    // entry.
                    ds.color = panel.color;

                    // A blank or whitespace-only service string counts as no service.
                    if (dataSource.service != null && dataSource.service.trim().length() > 0) {
                        // data source backed by a service
                        if (dataSource.columns != null) for (Column column : dataSource.columns) {
                            Column.Type type = column.type;
                            Column.Category category = column.category;
                            List<String> targetNames = column.targetNames;
                            List<String> values = column.values;
                            boolean enumerated = column.enumerated;

                            // A qualifying key column is a VARCHAR with KEY category, at least one
                            // target name, and either a non-empty value list or the enumerated
                            // flag.
                            if (Column.Type.VARCHAR.equals(type) &&
                                Column.Category.KEY.equals(category) &&
                                targetNames != null && !targetNames.isEmpty() &&
                                (values != null && !values.isEmpty() || enumerated)) {
                                // we found a service key column
                                ds.service = dataSource.service;
                                // Adds a trailing slash when missing, so a service of svc becomes
                                // svc/ while svc/ is left as is.
                                if (ds.service != null && !ds.service.endsWith("/")) { ds.service = new StringBuilder(ds.service).append("/").toString(); }
                            }
                        }
                    }
                    else {
                        // data source without a service
                        if (dataSource.columns != null) {
                            for (Column column : dataSource.columns) {
                                Column.Type type = column.type;
                                Column.Category category = column.category;
                                List<String> targetNames = column.targetNames;
                                List<String> values = column.values;
                                boolean enumerated = column.enumerated;
                                // Column labels are escaped here because they are copied into the
                                // MoreValue shown to the client.
                                String i18nLabel = StringUtils.escapeXSSCharacters(column.i18nLabel);

                                if (Column.Type.VARCHAR.equals(type) &&
                                    Column.Category.KEY.equals(category) &&
                                    targetNames != null && !targetNames.isEmpty() &&
                                    (values != null && !values.isEmpty() || enumerated)) {
                                    // we found a key column that fits our purposes
                                    MoreValue moreValue = new MoreValue();
                                    moreValue.i18nLabel = i18nLabel;
                                    // Only the first target name is used, both as the MoreValue
                                    // target and as the column queried for enumerated values.
                                    moreValue.targetName = targetNames.get(0);

                                    if (enumerated) {
                                        // Enumerated columns take their values from the data
                                        // source view in the database, ignoring the column's own
                                        // list.
                                        moreValue.setValues(jdbc.getMoreValues(dataSource.view, targetNames.get(0)), dataSource.nonTrustedSource);
                                    }
                                    else if (!values.isEmpty()) { moreValue.setValues(values, dataSource.nonTrustedSource); }

                                    ds.addMoreValue(moreValue);
                                }
                            }
                        }
                    }

                    result.add(ds);
                }
                catch (ForbiddenException fe) {
                    if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("exception=").append(fe.getClass().getName()).append("; removing data source ").append(ds).toString()); }
                }
                catch (NotFoundException nfe) {
                    if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("exception=").append(nfe.getClass().getName()).append("; removing data source ").append(ds).toString()); }
                }
                catch (Exception e) { logger.exception(this, methodName, e); }
            }

            if (isTraceEnabled) { logger.trace(this, methodName, new StringBuilder("result=").append(result).toString()); }
            return result;
        }
        finally {
            logger.traceExit(this, methodName);
        }
    }
}
