package com.ibm.ioc.association;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.exceptions.UnSupportedAssociationTypeException;
import com.ibm.ioc.extension.Extension;
import com.ibm.ioc.extension.ExtensionDataService;
import com.ibm.ioc.extension.solution.extension.SolutionExtension;
import com.ibm.ioc.extension.solution.extension.SolutionExtensionDataService;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.AssociationLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

/**
 * Service for association configurations. Only the type "DATASOURCE" is accepted. It also keeps an
 * "AssociatedItems" solution extension attached to each associated datasource while any
 * association still needs it.
 */
public class AssociationConfigDataService {

    public static final String COPYRIGHT = "\n" + //$NON-NLS-1$ 
            "\n" + //$NON-NLS-1$ 
            "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$ 
            "\n" + //$NON-NLS-1$
            "5725-D69\n" + //$NON-NLS-1$ 
            "\n" +//$NON-NLS-1$
            "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n" + //$NON-NLS-1$ 
            "\n" +//$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" + //$NON-NLS-1$ 
            "\n"; //$NON-NLS-1$ 

    private static final Class<AssociationJdbcUtils> thisClass = AssociationJdbcUtils.class;

    /**
     * Must stay volatile so the double-checked locking in singleton() never hands out a partly
     * built instance.
     */
    private static volatile AssociationConfigDataService singleton;

    private static volatile ISSLogger logger = AssociationLogger.singleton();

    private AssociationJdbcUtils jdbc = null;
    private SolutionExtensionDataService solutionExtensionDs = null;
    private ExtensionDataService extensionDs = null;

    /**
     * Private, so all instances come from singleton(). The three collaborators are fetched once
     * here.
     */
    private AssociationConfigDataService() {
        jdbc = AssociationJdbcUtils.singleton();
        solutionExtensionDs = SolutionExtensionDataService.singleton();
        extensionDs = ExtensionDataService.singleton();
    }

    public static AssociationConfigDataService singleton() {
        final String methodName = "singleton"; //$NON-NLS-1$
        try {
            logger.traceEntry(thisClass, methodName);
            // The second null check inside the lock stops two racing threads from each building an
            // instance.
            if (singleton == null) {
                synchronized (AssociationConfigDataService.class) {
                    if (singleton == null) {
                        singleton = new AssociationConfigDataService();
                    }
                }
            }
            return singleton;
        } finally {
            // Runs in finally, so the exit trace is written even when construction throws.
            logger.traceExit(thisClass, methodName);
        }
    }

    /**
     * Retrieves a list of datasource association extensions for a given datasource
     * @param associatedDatasourceId The ID of the associated datasource
     * @return A List of SolutionExtension items
     */
    private List<SolutionExtension> getDatasourceAssociationExtensions(ULocale uLocale, Principal principal, String tenant, int associatedDatasourceId)
            throws SQLException, NamingException, BadRequestException, ForbiddenException, InternalServerErrorException, NullPointerException, IOException,
            JdbcUpdateException {

        // Initialise an associated extension list
        List<SolutionExtension> dsAssociationExtensions = new ArrayList<SolutionExtension>();

        // Search for all solution extensions that are (1) named AssociatedItems
        // and (2) are associated with the datasource Id supplied.
        SolutionExtension query = new SolutionExtension();
        // The query filters only by associated id and solution type. The name is matched in the
        // loop below.
        query.setAssociatedId(associatedDatasourceId);
        query.setSolutionType("DATASOURCE");
        List<IData> solutionExtensions = solutionExtensionDs.get(uLocale, principal, tenant, query);
        // Never returns null: no results give an empty list.
        if (solutionExtensions == null || solutionExtensions.isEmpty()) {
            // If there're no associations of this name then return an empty list
            return dsAssociationExtensions;
        } else {
            // Otherwise evaluate the list of results to see if a matching object
            // can be found
            for (int i = 0; i < solutionExtensions.size(); i++) {
                // Assumes solutionExtensionDs returns SolutionExtension items. Any other type
                // throws ClassCastException.
                SolutionExtension solutionExtension = (SolutionExtension) solutionExtensions.get(i);
                // Writing the constant first keeps a null extension name from throwing.
                if ("AssociatedItems".equals(solutionExtension.getName())) {
                    dsAssociationExtensions.add(solutionExtension);
                }
            }
        }
        return dsAssociationExtensions;
    }

    /**
     * Creates a suitable datasource association extension for a given associated datasource ID if one does not
     * already exist
     */
    private void createDatasourceAssociationExtension(ULocale uLocale, Principal principal, String tenant, int associatedDatasourceId)
            throws InternalServerErrorException, JdbcUpdateException, IOException, NamingException, SQLException, ForbiddenException, BadRequestException {
        // Check to see if an association extension already exists for this datasource ID
        List<SolutionExtension> existingDsAssociationExtensions = getDatasourceAssociationExtensions(uLocale, principal, tenant, associatedDatasourceId);
        // If not, then create it
        if (existingDsAssociationExtensions == null || existingDsAssociationExtensions.isEmpty()) {
            // Reached only when no "AssociatedItems" extension is attached yet, so repeated calls
            // for the same datasource do not add a second one.
            Extension query = new Extension();
            // Search for an extension named "AssociatedItems"
            query.setName("AssociatedItems");
            // If no extension named "AssociatedItems" exists, nothing is attached and no error is
            // raised.
            List<IData> dsAssociationExtensions = extensionDs.get(uLocale, principal, tenant, query);
            // If the extension can be found then associate it with the datasource id
            if (dsAssociationExtensions != null && !dsAssociationExtensions.isEmpty()) {
                // When several extensions share the name, the first returned one is used.
                Extension dsAssociationExtension = (Extension) dsAssociationExtensions.get(0);
                SolutionExtension solutionExtension = new SolutionExtension();
                solutionExtension.setAssociatedId(associatedDatasourceId);
                solutionExtension.setExtensionId(dsAssociationExtension.getId());
                solutionExtensionDs.create(uLocale, principal, tenant, solutionExtension);
            }
        }
    }

    /**
     * Deletes any association extensions for a given datasource, if all the associations
     * are removed. It retrieves all the datasource association configurations for the associated
     * datasource to evaluate if it's the last one using it. If an association extension is found for
     * the given associated data source it will be removed from the datasource.
     * @param associationConfigurationId The ID of the association to remove
     */
    private void deleteDatasourceAssociationExtensions(ULocale uLocale, Principal principal, String tenant, int associationConfigurationId)
            throws SQLException, NamingException, BadRequestException, ForbiddenException, InternalServerErrorException, NullPointerException, IOException,
            JdbcUpdateException {
        // Get the AssociationConfiguration that will be removed
        AssociationConfiguration associationConfiguration = getAssociationConfiguration(uLocale, principal, tenant, associationConfigurationId);
        // Search to see if there're any other association configurations that are associated
        // with the same associated datasource, except those with the same primary datasource.
        List<AssociationConfiguration> dsAssociationConfigurations = getAssociationConfigurations(uLocale, principal, tenant, 0, associationConfiguration
                .getAssociatedDataSourceId());
        // Passing 0 as the primary id asks for every configuration on this associated datasource.
        // Only a configuration with a different primary id keeps the extension alive, so the one
        // being deleted and its siblings with the same primary are ignored. A null primary id on a
        // listed configuration throws NullPointerException.
        boolean isDatasourceAssociated = false;
        if (dsAssociationConfigurations != null && !dsAssociationConfigurations.isEmpty()) {
            for (AssociationConfiguration dsAssociationConfiguration : dsAssociationConfigurations) {
                if (!dsAssociationConfiguration.getPrimaryDataSourceId().equals(associationConfiguration.getPrimaryDataSourceId())) {
                    isDatasourceAssociated = true;
                }
            }
        }
        if (!isDatasourceAssociated) {
            // If there are none, then remove the association extension
            List<SolutionExtension> dsAssociationExtensions = getDatasourceAssociationExtensions(uLocale, principal, tenant, associationConfiguration
                    .getAssociatedDataSourceId());
            if (dsAssociationExtensions != null && !dsAssociationExtensions.isEmpty()) {
                for (SolutionExtension dsAssociationExtension : dsAssociationExtensions) {
                    // Every matching extension is removed, not just the first.
                    solutionExtensionDs.delete(uLocale, principal, tenant, dsAssociationExtension.getId());
                }
            }
        }
    }

    public AssociationConfiguration createAssociationConfiguration(ULocale uLocale, Principal principal, String tenant, AssociationConfiguration assocConfig)
            throws SQLException, NamingException, BadRequestException, ForbiddenException, InternalServerErrorException, UnSupportedAssociationTypeException,
            NullPointerException, IOException, JdbcUpdateException {
        // This changes the caller's object: a null type is stored back as "DATASOURCE".
        if (assocConfig.getType() == null) {
            // Default to datasource association if none is supplied
            assocConfig.setType("DATASOURCE");
        }
        // The comparison is case-sensitive, so "datasource" is rejected with
        // UnSupportedAssociationTypeException.
        if (assocConfig.getType().equals("DATASOURCE")) {
            // Datasources are supported associated items
            AssociationConfiguration config = jdbc.createAssociationConfig(assocConfig);
            // The label is computed from the stored configuration's JSON label for this locale and
            // caller.
            config.setI18nLabel(getI18NLabel(uLocale, principal, tenant, config));
            // Create an appropriate extension for the associated datasource
            // so as to allow for customisations to take place
            createDatasourceAssociationExtension(uLocale, principal, tenant, assocConfig.getAssociatedDataSourceId());
            return config;
        } else {
            throw new UnSupportedAssociationTypeException("Type " + assocConfig.getType() + " is not Supported");
        }
    }

    public AssociationConfiguration updateAssociationConfiguration(ULocale uLocale, Principal principal, String tenant, AssociationConfiguration config)
            throws SQLException, NamingException, BadRequestException, ForbiddenException, InternalServerErrorException, UnSupportedAssociationTypeException,
            NullPointerException, IOException, JdbcUpdateException {
        if (config.getType() == null) {
            // Default to datasource association if none is supplied
            config.setType("DATASOURCE");
        }
        if (config.getType().equals("DATASOURCE")) {
            // Datasources are supported associated items
            config = jdbc.updateAssociationConfig(config);
            config.setI18nLabel(getI18NLabel(uLocale, principal, tenant, config));
            return config;
        } else {
            throw new UnSupportedAssociationTypeException("Type " + config.getType() + " is not Supported");
        }
    }

    public AssociationConfiguration getAssociationConfiguration(ULocale uLocale, Principal principal, String tenant, int id) throws SQLException,
            NamingException, BadRequestException, ForbiddenException, InternalServerErrorException, NullPointerException, IOException, JdbcUpdateException {
        // The result is used without a null check, so an unknown id throws NullPointerException on
        // the next line.
        AssociationConfiguration config = jdbc.getAssociationConfigById(id);
        config.setI18nLabel(getI18NLabel(uLocale, principal, tenant, config));
        return config;
    }

    public List<AssociationConfiguration> getAssociationConfigurations(ULocale uLocale, Principal principal, String tenant) throws SQLException, NamingException,
            BadRequestException, ForbiddenException, InternalServerErrorException, NullPointerException, IOException, JdbcUpdateException {
        return getAssociationConfigurations(uLocale, principal, tenant, 0, 0);
    }

    public List<AssociationConfiguration> getAssociationConfigurations(ULocale uLocale, Principal principal, String tenant, int primaryDatasourceId,
            int associatedDatasourceId) throws SQLException, NamingException, BadRequestException, ForbiddenException, InternalServerErrorException, NullPointerException,
            IOException, JdbcUpdateException {
        List<AssociationConfiguration> configs = null;
        // Zero in both ids means all configurations. Any non-zero id passes both values to the
        // filtered query, for example (0, 7) for associated datasource 7.
        if (primaryDatasourceId == 0 && associatedDatasourceId == 0) {
            configs = jdbc.getAllAssociationsConfigs();
        } else {
            configs = jdbc.getAllAssociationsConfigsByDataSource(primaryDatasourceId, associatedDatasourceId);
        }
        // Every returned configuration gets a localized label, so the list from jdbc must not be
        // null.
        for (AssociationConfiguration config : configs) {
            config.setI18nLabel(getI18NLabel(uLocale, principal, tenant, config));
        }
        return configs;
    }

    public boolean deleteAssociationConfiguration(ULocale uLocale, Principal principal, String tenant, int id) throws SQLException, NamingException,
            JdbcUpdateException, IOException, InternalServerErrorException, ForbiddenException, BadRequestException {
        // Must run before the row is deleted: it loads this configuration by id to find its
        // datasources.
        deleteDatasourceAssociationExtensions(uLocale, principal, tenant, id);
        return jdbc.deleteAssociationConfig(id);
    }

    private String getI18NLabel(ULocale uLocale, Principal principal, String tenant, AssociationConfiguration config) throws NullPointerException,
            IOException, BadRequestException, ForbiddenException, InternalServerErrorException {
        // Returned unchanged when there is no label or it lacks "group" or "key".
        String label = "";
        if (config.getLabel() != null) {
            // The stored label is JSON text. For example, {"group":"g","key":"k"} becomes
            // localize(..., "g", "k", "k"). Malformed JSON surfaces as an exception from parse.
            JSONObject i18nObject = JSONObject.parse(config.getLabel());
            if (i18nObject.containsKey("group") && i18nObject.containsKey("key")) {
                label = ResourceDataService.singleton().localize(uLocale, principal, tenant, (String) i18nObject.get("group"), (String) i18nObject.get("key"),
                        (String) i18nObject.get("key"));
            }
        }
        return label;
    }
}
