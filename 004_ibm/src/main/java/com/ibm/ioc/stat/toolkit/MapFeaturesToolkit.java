/*
 * Builds GeoJSON-style feature collections for map data sources. The public getFeatures overloads
 * resolve a data source id through DatasourceInfoProvider and pass it to getFeatureCollection.
 * That method pulls paging out of the criteria and converts local start times to UTC. It then
 * either returns the result of ArcgisFetcher or runs the named-area shape, count, feature and
 * last-updated statements in one transaction. getNamedAreaFeatureCollection and the k-nearest
 * search run their own statements, and createFeatureCollectionFromRecordList turns already loaded
 * Record objects into features. Only static final fields are shared between calls.
 */
package com.ibm.ioc.stat.toolkit;

import com.ibm.icu.util.ULocale;
import com.ibm.ioc.datasource.DataSource;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.StatLogger;
import com.ibm.ioc.rest.IData;
import com.ibm.ioc.rest.RestMessage;
import com.ibm.ioc.rest.RestUtils;
import com.ibm.ioc.stat.common.ArcgisFetcher;
import com.ibm.ioc.stat.common.ITransactionExecutable;
import com.ibm.ioc.stat.common.StatementExecutor;
import com.ibm.ioc.stat.common.TransactionExecutor;
import com.ibm.ioc.stat.dto.Record;
import com.ibm.ioc.stat.dto.geojson.Feature;
import com.ibm.ioc.stat.dto.geojson.FeatureCollection;
import com.ibm.ioc.stat.dto.geometry.Geometry;
import com.ibm.ioc.stat.exceptions.IllegalStatArgumentException;
import com.ibm.ioc.stat.exceptions.UndefinedDataSourceException;
import com.ibm.ioc.stat.querybuilder.ICustomWhereClause;
import com.ibm.ioc.stat.querybuilder.StatQueryBuilder;
import com.ibm.ioc.stat.toolkit.datasource.DatasourceInfoProvider;
import com.ibm.ioc.stat.toolkit.statements.CountFeaturesQueryStmt;
import com.ibm.ioc.stat.toolkit.statements.EncompassingAreasQueryStmt;
import com.ibm.ioc.stat.toolkit.statements.FeaturesQueryStmt;
import com.ibm.ioc.stat.toolkit.statements.GetBlockShapeStmt;
import com.ibm.ioc.stat.toolkit.statements.GetLastUpdatedDateStmt;
import com.ibm.ioc.stat.utils.GeometryFactory;
import com.ibm.ioc.sysprop.SyspropDataService;

import java.security.Principal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class MapFeaturesToolkit {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. All Rights Reserved\n\n";

	/**
	 * Passed to every logger call so trace and exception entries are tagged with this toolkit.
	 */
	private static final Class<MapFeaturesToolkit> thisClass = MapFeaturesToolkit.class;
	private static final ISSLogger logger = StatLogger.singleton();

	/**
	 * Shorter overload that passes true and false for the two flags, so the
	 * StatMaxAllowedFeaturesInResponse cap and count query apply and the over-limit warning stays
	 * on.
	 */
	public static FeatureCollection getFeatures(ULocale locale,
			Principal principal, TimeZone timezone, String tenantId, int dsId,
			String WKTboundaries, double buffer, List<String> criteria,
			Set<ICustomWhereClause> customWhereBuilders, int namedAreaType,
			Set<Long> namedAreas, int start, int count)
			throws UndefinedDataSourceException, IllegalStatArgumentException {

		final String method = "getFeatures";
		try {
			logger.traceEntry(thisClass, method);

			DataSource ds = DatasourceInfoProvider.singleton().getDatasource(
					locale, principal, tenantId, dsId);

			return getFeatureCollection(ds, WKTboundaries, buffer, start,
					count, criteria, customWhereBuilders, namedAreaType,
					namedAreas, locale, timezone, principal, tenantId, true,
					false);

		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Same path as the overload above, except the caller decides whether the configured cap and
	 * count query apply and whether the over-limit warning may be added.
	 */
	public static FeatureCollection getFeatures(ULocale locale,
			Principal principal, TimeZone timezone, String tenantId, int dsId,
			String WKTboundaries, double buffer, List<String> criteria,
			Set<ICustomWhereClause> customWhereBuilders, int namedAreaType,
			Set<Long> namedAreas, int start, int count,
			boolean applyStatMaxFeaturesLimit, boolean disableWarningMessages)
			throws UndefinedDataSourceException, IllegalStatArgumentException {

		final String method = "getFeatures";
		try {
			logger.traceEntry(thisClass, method);

			DataSource ds = DatasourceInfoProvider.singleton().getDatasource(
					locale, principal, tenantId, dsId);

			return getFeatureCollection(ds, WKTboundaries, buffer, start,
					count, criteria, customWhereBuilders, namedAreaType,
					namedAreas, locale, timezone, principal, tenantId,
					applyStatMaxFeaturesLimit, disableWarningMessages);

		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Retrieve a feature collection based on the passed in parameters
	 * 
	 * @param locale
	 * @param principal
	 * @param timezone
	 * @param tenantId
	 * @param ds
	 * @param WKTboundaries
	 * @param buffer
	 * @param criteria
	 * @param customWhereBuilders
	 * @param namedAreaType
	 * @param namedAreas
	 * @param start
	 * @param count
	 * @param applyStatMaxFeaturesLimit
	 * @param disableWarningMessages
	 * @return
	 * @throws UndefinedDataSourceException
	 * @throws IllegalStatArgumentException
	 */
	public static FeatureCollection getFeatureCollection(DataSource ds,
			String WKTboundaries, double buffer, int start, int count,
			List<String> criteria,
			Set<ICustomWhereClause> customWhereBuilders, int namedAreaType,
			Set<Long> namedAreas, ULocale locale, TimeZone timezone,
			Principal principal, String tenantId,
			boolean applyStatMaxFeaturesLimit, boolean disableWarningMessages)
			throws UndefinedDataSourceException, IllegalStatArgumentException {

		final String method = "getFeatures";
		try {
			logger.traceEntry(thisClass, method);

			// Read once per call; it is the default range end when no paging is given and the
			// threshold for the over-limit warning.
			int maxAllowedNumOfFeatures = SyspropDataService
					.singleton()
					.getAsInteger(locale, principal, tenantId,
							"StatMaxAllowedFeaturesInResponse");

			// paging info passed on the criteria overrides start and count
			logger.trace(thisClass, method, "existing criteria=" + criteria);

			// Scans for start= and count= entries, and a repeated entry overwrites the earlier
			// value. A non-numeric value makes Integer.parseInt throw, and that exception leaves
			// through the catch below unchanged. Example: [start=5, count=10, type=x] gives start
			// 5 and count 10.
			int criteria_start = start, criteria_count = count;
			List<String> remove_criteria = new ArrayList<String>();
			for (int i = 0; i < criteria.size(); i++) {
				String tmp_criteria = criteria.get(i);
				if (tmp_criteria.startsWith("start=")) {
					criteria_start = Integer.parseInt(tmp_criteria.replaceFirst(
							"start=", "").trim());
					remove_criteria.add(tmp_criteria);
				} else if (tmp_criteria.startsWith("count=")) {
					criteria_count = Integer.parseInt(tmp_criteria.replaceFirst(
							"count=", "").trim());
					remove_criteria.add(tmp_criteria);
				}
			}
			// Removes the paging entries from the caller's own list, so the list passed in is
			// changed and later statement builders never see start= or count=.
			for (int i = 0; i < remove_criteria.size(); i++)
				criteria.remove(remove_criteria.get(i));

			// when a count is given, a start of 0 is treated as 1
			int _start = criteria_start, _count = criteria_count;
			// Example: count=10 with no start gives the range 1 to 11 below. A count of 0 together
			// with a start of 0 means no paging was requested.
			if (_count > 0 && _start == 0)
				_start = 1;

			logger.trace(thisClass, method, "_start= " + _start);
			logger.trace(thisClass, method, "_count= " + _count);

			logger.trace(thisClass, method, "criteria=" + criteria);
			// Runs after the paging entries are removed, so only filter criteria go through the
			// time conversion.
			List<String> criteria_dst = convertStartDateTimesToUTC(criteria,
					timezone);

			logger.trace(thisClass, method, "new criteria=" + criteria_dst);

			final FeaturesQueryStmt fetchFeaturesStmt;
			/** collect all bounding box of all named areas */
			if (namedAreas != null && !namedAreas.isEmpty()) {
				// With named areas, the statement is built without boundaries. They are filled in
				// inside the transaction from the union of the area shapes, so WKTboundaries and
				// buffer do not shape the database query on this path.
				fetchFeaturesStmt = new FeaturesQueryStmt(ds, criteria_dst,
						customWhereBuilders, locale, timezone, principal,
						tenantId);
			} else
				fetchFeaturesStmt = new FeaturesQueryStmt(ds, WKTboundaries,
						buffer, criteria_dst, customWhereBuilders, locale,
						timezone, principal, tenantId);

			/** This case is applied only for esri datasource */
			if ("esri".equals(ds.type)) {
				// ArcgisFetcher gets the same range rule as the database path, whatever
				// applyStatMaxFeaturesLimit says: 0 to the configured maximum when no paging was
				// given, otherwise start to start plus count. Its result is returned directly,
				// with no transaction, count query or last-updated date.
				if (_count == 0 && _start == 0) {
					return new ArcgisFetcher().fetch(ds, WKTboundaries, buffer,
							criteria_dst, customWhereBuilders, namedAreaType,
							namedAreas, locale, timezone, principal, tenantId,
							0, maxAllowedNumOfFeatures);
				} else
					return new ArcgisFetcher().fetch(ds, WKTboundaries, buffer,
							criteria_dst, customWhereBuilders, namedAreaType,
							namedAreas, locale, timezone, principal, tenantId,
							_start, _start + _count);
			}

			// When the flag is off no range is set here, and the paging values only affect the
			// trimming inside the transaction.
			if (applyStatMaxFeaturesLimit) {
				/**
				 * query for the first " maxAllowedNumOfFeatures" features if the
				 * user has not specify a start and count in the request
				 */
				if (_count == 0 && _start == 0)
					fetchFeaturesStmt.setRange(0, maxAllowedNumOfFeatures);
				else
					fetchFeaturesStmt.setRange(_start, _start + _count);
			}
			fetchFeaturesStmt.setTimeZone(timezone);
			// Built here but executed inside the transaction after the features, so the
			// last-updated time is read in the same transaction.
			final GetLastUpdatedDateStmt lastUpdatedStmt = new GetLastUpdatedDateStmt(
					ds);
			// The callback runs every statement through the one StatementExecutor that
			// TransactionExecutor supplies. It reads parameters such as namedAreas, timezone and
			// the flags, which the anonymous class can capture because they are never reassigned.
			TransactionExecutor transExec = new TransactionExecutor();
			return transExec
					.execute(new ITransactionExecutable<FeatureCollection>() {
						@Override
						public FeatureCollection execute(
								StatementExecutor executor) {
							fetchFeaturesStmt.setTimeZone(timezone);
							/** collect all bounding box of all named areas */
							if (namedAreas != null && !namedAreas.isEmpty()) {
								// The union of the named area shapes becomes the boundary with a
								// zero buffer. This must happen before the count statement is
								// built from fetchFeaturesStmt and before the fetch runs.
								String namedAreasUnion = executor
										.execute(new GetBlockShapeStmt(
												namedAreaType, namedAreas));
								fetchFeaturesStmt.setBoundaries(
										namedAreasUnion, 0.0);
							}
							// Stays 0 when the limit flag is off, which also keeps the warning
							// below from firing.
							int featuresCount = 0;
							if (applyStatMaxFeaturesLimit) {
								/**
								 * Execute count 'select count(*)... select *..'
								 */
								CountFeaturesQueryStmt countFeaturesQueryStmt = new CountFeaturesQueryStmt(
										fetchFeaturesStmt);
								featuresCount = executor.execute(
										countFeaturesQueryStmt).intValue();
							}
							FeatureCollection features;
							// A count of zero or less skips the feature query. The empty
							// collection still gets the id and last-updated date.
							if (applyStatMaxFeaturesLimit
									&& featuresCount <= 0) {
								features = new FeatureCollection();
							} else {
								features = executor
										.execute(fetchFeaturesStmt);
							}

							// set id (uuid) manually
							features.setId(ds.id);
							// Limit returned number of features according to
							// given count
							if ((_count > 0 && features.features.size() > _count)) {
								// Removes only the element at index _count and flags that more
								// data exists. For example, with _count 10 and 11 rows returned,
								// the eleventh row is dropped and 10 remain.
								features.features.remove(_count);
								features.setMoreDataAvailable(true);
							}
							/**
							 * Add msg to the outputted features if number of
							 * features exceeds maximum number defined in
							 * "StatMaxAllowedFeaturesInResponse"
							 */
							if (featuresCount > maxAllowedNumOfFeatures
									&& applyStatMaxFeaturesLimit
									&& !disableWarningMessages) {
								// CIYRS0189W is filled with the real count and the maximum twice.
								// It is added only when the real count exceeds the cap, the limit
								// flag is on and warnings are not disabled.
								RestMessage warning = RestUtils
										.createRestMessage(
												locale,
												principal,
												tenantId,
												"CIYRS0189W",
												"STAT",
												"CIYRS0189W",
												new Object[] { featuresCount,
														maxAllowedNumOfFeatures,
														maxAllowedNumOfFeatures });
								features.addMessage(warning);
							}

							Timestamp lastUpdated = executor
									.execute(lastUpdatedStmt);
							// A missing timestamp is reported as 0 rather than left unset.
							if (lastUpdated != null)
								features.setLastUpdateDate(lastUpdated
										.getTime());
							else
								features.setLastUpdateDate(0L);
							return features;
						}
					});

		} catch (Throwable t) {
			// Every failure is logged first. RuntimeException and Error then pass through
			// unchanged, and any other Throwable is wrapped in a RuntimeException.
			logger.exception(thisClass, method, t);
			if (t instanceof RuntimeException) throw (RuntimeException) t;
			if (t instanceof Error) throw (Error) t;
			throw new RuntimeException(t);
		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Retrieve a feature collection for all named areas.
	 * 
	 * @param dataSourceIDs
	 * @param WKTboundaries
	 * @param buffer
	 * @param locale
	 * @param principal
	 * @param tenantId
	 * @return
	 * @throws UndefinedDataSourceException
	 * @throws IllegalStatArgumentException
	 */
	public static FeatureCollection getNamedAreaFeatureCollection(
			Set<Integer> dataSourceIDs, String WKTboundaries, double buffer,
			ULocale locale, Principal principal, String tenantId)
			throws UndefinedDataSourceException, IllegalStatArgumentException {

		final String method = "getNamedAreaFeatureCollection";
		try {
			logger.traceEntry(thisClass, method);

			// Runs EncompassingAreasQueryStmt over the given data source ids, boundary and buffer
			// inside a transaction. The result gets id 0 rather than any data source id.
			final EncompassingAreasQueryStmt fetchEncompassingAreaFeaturesStmt = new EncompassingAreasQueryStmt(
					dataSourceIDs, WKTboundaries, buffer, locale, principal,
					tenantId);

			TransactionExecutor transExec = new TransactionExecutor();
			return transExec
					.execute(new ITransactionExecutable<FeatureCollection>() {
						@Override
						public FeatureCollection execute(
								StatementExecutor executor) {
							FeatureCollection features = new FeatureCollection();
							features = executor
									.execute(fetchEncompassingAreaFeaturesStmt);
							features.setId(0);
							return features;
						}
					});
		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	// Increase the buffer by 0.5 degrees until at least kNN features are found
	public static FeatureCollection getFeatureCollections(ULocale locale, TimeZone timezone, Principal principal,
			String tenantId, int dsId, String WKTboundaries, 
			int kNN, List<String> criteria, Set<ICustomWhereClause> customWhereBuilders) throws UndefinedDataSourceException,
			IllegalStatArgumentException {

		final String method = "getFeaturesKNN";
		try {
			logger.traceEntry(thisClass, method);

			// Each attempt runs as a separate StatementExecutor call, not inside a shared
			// transaction.
			StatementExecutor dbExec = new StatementExecutor();
			FeatureCollection collection = new FeatureCollection(); 

			double buffer = 0;
			// incremental buffer up to 8.0 degree, then don't look further
			int returnedNN = 0;
			// Buffers 0, 0.5 and so on up to 8.0 allow at most 17 queries. The last result is
			// returned even if it holds fewer or more than kNN features. A kNN of 0 or less
			// returns an empty collection without any query.
			while (buffer <= 8.0 && returnedNN < kNN) {
				FeaturesQueryStmt stmt = new FeaturesQueryStmt(locale, timezone, principal,
					tenantId, dsId, WKTboundaries, buffer, criteria, customWhereBuilders);
				collection = dbExec.execute(stmt);
				returnedNN = collection.features.size();
				buffer+=0.5;
			}
			return collection;

		} finally {
			logger.traceExit(thisClass, method);
		}
	}
	
	/**
	 * Creates a FeatureCollection from a List of IData objects Will throw a
	 * ClassCastException if the list does not contain List<Record> but this is
	 * not expected
	 * 
	 * @param records
	 *            - A list of Records which need to be converted into a
	 *            FeatureCollection
	 * @return
	 */
	public static FeatureCollection createFeatureCollectionFromRecordList(
			List<IData> records) {
		final String method = "createFeatureCollectionFromRecordList";
		try {
			logger.traceEntry(thisClass, method);

			FeatureCollection featureCollection = new FeatureCollection();
			for (IData iData : records) {
				Record record = (Record) iData;
				Map<String, Object> properties = new HashMap<String, Object>();
				// Geometry is parsed from the record's WKT text before the properties are filled.
				Geometry geo = GeometryFactory.createGeometryFromWKT(record
						.getGeometry());
				properties.put("DatasourceId", record.getDatasourceId());
				properties.put("TenantId", record.getTenantId());
				properties.put("Classification", record.getClassification());
				properties.put("AnnotationId", record.getAnnotationId());
				properties.put("Name", record.getName());
				properties.put("TimeZoneOffset", record.getTimeZoneOffset());
				properties.put("EndDateTime", record.getEndDateTime());
				properties.put("LastUpdateDateTime",
						record.getLastUpdateDateTime());
				properties.put("ObjectId", record.getLongId());
				properties.put("Description", record.getDescription());
				properties.put("AssessmentDateTime",
						record.getAssesmentDateTime());
				properties.put("StartDateTime", record.getStartDateTime());
				// Stored as 1 or 0 in the properties, while the feature also carries the flag as a
				// boolean through setDeleted.
				properties.put("DeleteFlag", record.isDeleteFlag() ? 1 : 0);

				// The feature id is the record's long id, the same value stored as ObjectId.
				Feature feature = new Feature(record.getLongId(), properties,
						geo);
				feature.setDeleted(record.isDeleteFlag());
				featureCollection.add(feature);
			}
			return featureCollection;
		} finally {
			logger.traceExit(thisClass, method);
		}
	}

	/**
	 * Utility method to convert start DateTime parameters from local TimeZone
	 * to UTC
	 * 
	 * @param criteria
	 * @return
	 */
	private static List<String> convertStartDateTimesToUTC(
			List<String> criteria, TimeZone timeZone) {
		final String methodName = "convertStartDateTimesToUTC";
		try {
			logger.traceEntry(thisClass, methodName);

			// A null time zone returns the very same list object, so start times are passed on
			// unconverted.
			if (timeZone == null) {
				logger.trace(thisClass, methodName,
						"No TimeZone set, so local time will not be adjusted to UTC");
				return criteria;
			}

			List<String> criteria_dts = new ArrayList<String>();
			for (int i = 0; i < criteria.size(); i++) {
				String criteriaString = criteria.get(i);
				// Splits each entry on the operator pattern: the key is the text before it and the
				// value the text after it. The operator is recovered by deleting both pieces from
				// the original string and trimming, so "startDateTime >= v" yields key
				// startDateTime and operator >=.
				final String[] parts = StatQueryBuilder.OPERATOR_MATCHER
						.split(criteriaString);

				final String key = parts[0].trim();
				final String value = parts[1];
				criteriaString = criteriaString.replace(parts[0], "");
				criteriaString = criteriaString.replace(parts[1], "");
				final String operator = criteriaString.trim();
				// A value in milliseconds is UTC already and stays as given.
				if (key.compareToIgnoreCase("startDateTime") == 0
						&& !value.matches("\\d+")) {
					logger.trace(thisClass, methodName, "Before " + key + " "
							+ value.toString());
					final String localTime = value;
					// The wall-clock value is parsed in the caller's zone, then reformatted in UTC
					// with a +00:00 suffix and rejoined as key, operator and value with no spaces.
					// In a zone two hours ahead of UTC, 10:00:00 becomes 08:00:00+00:00.
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss");
					formatter.setTimeZone(timeZone);
					final Date date = formatter.parse(localTime);
					logger.trace(thisClass, methodName, "Local Time "
							+ timeZone.getDisplayName() + " "
							+ formatter.format(date));
					formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
					logger.trace(thisClass, methodName,
							"UTC Time    " + formatter.format(date));
					final String utcTime = formatter.format(date) + "+00:00";
					final String startDateTime_utc = key + operator + utcTime;
					criteria_dts.add(startDateTime_utc);
				} else {
					// Other keys, and startDateTime given as digits, are copied unchanged and keep
					// their order.
					criteria_dts.add(criteria.get(i));
				}
			}
			return criteria_dts;

		} catch (ParseException e) {
			logger.exception(thisClass, methodName, e);
			// A value that does not parse becomes an IllegalArgumentException. Being unchecked, it
			// passes through the catch in getFeatureCollection unchanged.
			throw new IllegalArgumentException(e);
		} finally {
			logger.traceExit(thisClass, methodName);
		}
	}
}
