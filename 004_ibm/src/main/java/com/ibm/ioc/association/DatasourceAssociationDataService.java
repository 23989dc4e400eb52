/*
 * Reads and writes datasource associations through a shared AssociationJdbcUtils and, for reads
 * that need values, joins each association with the record it points at. The column-reading
 * methods first find one or more associations. Then getAssociatedColumnsAndValues fetches the
 * record for each association's primary datasource and object, uses that datasource's column
 * definitions for labels, and returns the columns the association selects as ColumnEntry items.
 * The locale, principal and tenant arguments only reach the record lookup; the plain create, read,
 * update and delete methods ignore them. Callers get the one instance through singleton().
 */
package com.ibm.ioc.association;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.Column;
import com.ibm.ioc.datasource_1_6_0_2.DataSource;
import com.ibm.ioc.datasource_1_6_0_2.DataSourceDataService;
import com.ibm.ioc.jdbc.utils.JdbcUpdateException;
import com.ibm.ioc.logger.AssociationLogger;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.rest.BadRequestException;
import com.ibm.ioc.rest.ForbiddenException;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.InternalServerErrorException;
import com.ibm.ioc.rest.NotFoundException;
import com.ibm.ioc.stat.dto.Record;
import com.ibm.ioc.stat.service.RecordsDataService;
import com.ibm.ioc.stat.service.request.RecordsRequest;

import java.io.IOException;
import java.security.Principal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.naming.NamingException;

public class DatasourceAssociationDataService {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	private static final Class<AssociationJdbcUtils> thisClass = AssociationJdbcUtils.class;
	/**
	 * Volatile so that the double-checked locking in singleton() never hands a thread a reference
	 * whose constructor work it cannot yet see.
	 */
	private static volatile DatasourceAssociationDataService singleton = null;
	private static volatile ISSLogger logger = AssociationLogger.singleton();
	
	/**
	 * Set once in the constructor; every method here that reads or writes associations goes
	 * through it.
	 */
	private AssociationJdbcUtils jdbc = null;
	
	private DatasourceAssociationDataService() {
		jdbc = AssociationJdbcUtils.singleton();
	}
	
	public static DatasourceAssociationDataService singleton() {
		final String METHOD = "singleton";
		try {
			logger.traceEntry(thisClass, METHOD);	
			// The first null check skips the lock once the instance exists; the second, inside the
			// lock, stops two threads that both saw null from each building an instance.
			if(singleton==null)
			{
				synchronized (DatasourceAssociationDataService.class)
				{
					if(singleton==null)
					{
						singleton = new DatasourceAssociationDataService();
					}
				}
			}
			return(singleton);
		} finally {
			logger.traceExit(thisClass, METHOD);
		}
	}

	/**
	 * Returns whatever the JDBC layer finds for the id; locale, principal and tenant are not used,
	 * so no per-user or per-tenant filtering happens in this method.
	 */
	public DatasourceAssociation getDatasourceAssociation(ULocale locale, Principal userPrincipal, String tenantId, int id) throws SQLException, NamingException, BadRequestException, ForbiddenException, InternalServerErrorException, NullPointerException, IOException, JdbcUpdateException {
		return jdbc.getDataSourceAssociationById(id);
	}

	
	/**
	 * Only the four ids reach the JDBC layer, passed on in the same order as the filter.
	 */
	public List<DatasourceAssociation> getDatasourceAssociations(ULocale locale, Principal userPrincipal, String tenantId, int primaryDataSourceId, long primaryObjectId, int associatedDatasourceId, long associatedObjectId) throws SQLException, NamingException, BadRequestException, ForbiddenException, InternalServerErrorException, NullPointerException, IOException, JdbcUpdateException {
		return jdbc.getAllDataSourceAssociations(primaryDataSourceId, primaryObjectId, associatedDatasourceId,associatedObjectId);
	}

	public DatasourceAssociation createDatasourceAssociation(ULocale locale, Principal userPrincipal, String tenantId, DatasourceAssociation obj)  throws JdbcUpdateException, SQLException, NamingException {
		DatasourceAssociation config;
		config = jdbc.createDatasourceAssociation(obj);
		return config;
	}

	public DatasourceAssociation updateDatasourceAssociation(ULocale locale, Principal userPrincipal, String tenantId, DatasourceAssociation obj) throws JdbcUpdateException, SQLException, NamingException {
		return jdbc.updateDatasourceAssociation(obj);
	}

	public boolean deleteDatasourceAssociation(int id) throws JdbcUpdateException, SQLException, NamingException {
		return jdbc.deleteDataSourceAssociationById(id);
	}

	/*
	 * To get the columns associated with an object in a datasource
	 */
	public List<AssociatedColumns> getAssociatedColumnsByDataSourceItem(ULocale locale, Principal userPrincipal, String tenantId, int dataSourceId, long objectId) throws BadRequestException, ForbiddenException, InternalServerErrorException, NullPointerException, JdbcUpdateException, SQLException, NamingException, IOException, NotFoundException {
		// The item goes in as the associated datasource and object, with 0 for both primary
		// values, so the result is the associations that point at this item; each one's columns
		// are then read from its primary side.
		List<DatasourceAssociation> associations = getDatasourceAssociations(locale,userPrincipal, tenantId, 0, 0, dataSourceId, objectId);
		List<AssociatedColumns> results = new ArrayList<AssociatedColumns>();
		for(DatasourceAssociation assoc : associations)
		{
			List<ColumnEntry> columnEntries = getAssociatedColumnsAndValues(locale,userPrincipal, tenantId, assoc);
			// A null list means no record was found for the association's primary object, and that
			// association is left out rather than returned with empty columns.
			if(columnEntries!=null)
			{
				AssociatedColumns associatedColumns = new AssociatedColumns();
				associatedColumns.setAssociationId(assoc.getId());
				associatedColumns.setDatasourceId(assoc.getPrimaryDataSourceId());
				associatedColumns.setObjectId(assoc.getPrimaryObjectId());
				associatedColumns.setColumns(columnEntries);
				results.add(associatedColumns);
			}
		}
		return results;
	}

	/*
	 * To get the associated column and value by an association id
	 */
	public AssociatedColumns getAssociatedColumnsByAssociationId(ULocale locale, Principal userPrincipal, String tenantId, int associationId) throws BadRequestException, ForbiddenException, InternalServerErrorException, NullPointerException, JdbcUpdateException, SQLException, NamingException, IOException, NotFoundException {
		DatasourceAssociation association = getDatasourceAssociation(locale,userPrincipal, tenantId, associationId);
		// A missing association yields null rather than NotFoundException; when the association
		// exists but its record does not, the result still comes back, with its columns set to
		// null.
		if (association != null) {
			List<ColumnEntry> columnEntries = getAssociatedColumnsAndValues(locale,userPrincipal, tenantId, association);
			AssociatedColumns associatedColumns = new AssociatedColumns();
			associatedColumns.setAssociationId(association.getId());
			associatedColumns.setDatasourceId(association.getPrimaryDataSourceId());
			associatedColumns.setObjectId(association.getPrimaryObjectId());
			associatedColumns.setColumns(columnEntries);
			return associatedColumns;
		} else {
			return null;
		}
	}

	/*
	 * To get the column and value from the record
	 */
	@SuppressWarnings("unchecked")
	private List<ColumnEntry> getAssociatedColumnsAndValues(ULocale locale, Principal userPrincipal, String tenantId, DatasourceAssociation association) throws BadRequestException, InternalServerErrorException, ForbiddenException, NotFoundException {
		List<ColumnEntry> colMap = null;
		List<String> columns = association.getColumns();
		int primaryDataSourceId = association.getPrimaryDataSourceId();
		long primaryObjectId = association.getPrimaryObjectId();
		// Records are fetched in the server's default time zone, not one chosen by the caller.
		RecordsRequest req = new RecordsRequest(primaryDataSourceId, primaryObjectId,locale,TimeZone.getDefault());
		List <IData> results = RecordsDataService.singleton().get(locale,userPrincipal, tenantId, req);
		// With no record, colMap stays null, which the callers read as no data for this
		// association.
		if(results.size()>0)
		{
			DataSource ds = (DataSource) DataSourceDataService.singleton().get(primaryDataSourceId);
			Map<String, Object> columnEntry = new  HashMap<String, Object>();
			List<Column> dsColumns = ds.columns;
			
			//List through the columns and store the column information in a hashmap
			Map<String,Column> columnData = new HashMap<String, Column>();
			// Every target name of a column maps to that column, so a label can be found by any of
			// its names; if two columns share a target name, the later one in ds.columns wins.
			for(Column col : dsColumns)
			{
				List<String> targetNames = col.targetNames;
				for(String targetName : targetNames)
				{
					columnData.put(targetName, col);
				}
			}

			colMap = new ArrayList<ColumnEntry>();
			//Got zero based 0 element from the list of records since there will be only one object in the datasource with the given object id
			Record rec = (Record) results.get(0);
			//Standard columns
			if(columns.contains("NAME"))
			{
				colMap.add(createEntry("NAME", columnEntry, rec, columnData, rec.getName()));
			}
			if(columns.contains("STARTDATETIME"))
			{
				colMap.add(createEntry("STARTDATETIME", columnEntry, rec, columnData, rec.getStartDateTime()));
			}
			if(columns.contains("ENDDATETIME"))
			{
				colMap.add(createEntry("ENDDATETIME", columnEntry, rec, columnData, rec.getEndDateTime()));
			}
			if(columns.contains("LASTUPDATEDATETIME"))
			{
				colMap.add(createEntry("LASTUPDATEDATETIME", columnEntry, rec, columnData, rec.getLastUpdateDate()));
			}
			if(columns.contains("ASSESSMENTDATETIME"))
			{
				colMap.add(createEntry("ASSESSMENTDATETIME", columnEntry, rec, columnData, rec.getAssesmentDateTime()));
			}
			if(columns.contains("DATASOURCEID"))
			{
				colMap.add(createEntry("DATASOURCEID", columnEntry, rec, columnData, rec.getDatasourceId()));
			}
			if(columns.contains("OBJECTID"))
			{
				// OBJECTID takes its value from the association's primary object id rather than
				// from the record.
				colMap.add(createEntry("OBJECTID", columnEntry, rec, columnData, primaryObjectId));
			}
			if(columns.contains("TIMEZONEOFFSET"))
			{
				colMap.add(createEntry("TIMEZONEOFFSET", columnEntry, rec, columnData, rec.getTimeZoneOffset()));
			}
			
			//All the other columns excluding the standard columns
			Set<Record.Entry> fullProps = rec.getFullProperties();

			// Remaining selected columns come from the record's full property set, appended after
			// the standard ones in that set's iteration order; a property with no column
			// definition is still added, only without labels.
			for(Record.Entry ent : fullProps)
			{
				String name = ent.name;
				Object value = ent.value;
				if(columns.contains(name))
				{
					ColumnEntry entry =  new ColumnEntry();
					entry.setName(name);
					entry.setValue(value);
					if(columnData.containsKey(name))
					{
						Column col = columnData.get(name);
						entry.setI18nLabel(col.i18nLabel);
						entry.setLabel(col.label);
					}
					colMap.add(entry);
				}
			}
			return colMap;
		}
		return colMap;
	}

	/*
	 * To build a ColumnEntry object with the details of the column
	 */
	private ColumnEntry createEntry(String columnName, Map<String, Object> columnEntry,	Record rec, Map<String, Column> columnData, Object value)
	{
		// Labels stay unset when no column definition matches columnName, so the entry then
		// carries only its name and value.
		ColumnEntry entry = new ColumnEntry();
		if(columnData.containsKey(columnName))
		{
			Column col = columnData.get(columnName);
			entry.setI18nLabel(col.i18nLabel);
			entry.setLabel(col.label);
		}
		entry.setValue(value);
		entry.setName(columnName);
		return entry;
	}
}
