/*
 * Runs plain JDBC statements on the connection H2 passes in, through three private methods: bind
 * sets the arguments as parameters in order, query hands the open result set back as the
 * procedure's rows, and update runs a write and closes its statement unless the connection is the
 * column-list one. Each read procedure sorts its rows so a caller can group them by the leading
 * key. Several write procedures follow their insert with a query that returns the new or matched
 * ids, so a caller can chain them: a monitored journey id goes into PutEstimatedPassingTime, and
 * its id goes into PutEstimatedPassingTimeDetail. getVehicleStatus compares times against system
 * properties read on each call. The two SIRI methods parse a request, query a view and build the
 * delivery document with the DOM methods.
 */
package com.ibm.iss.trans.vap.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * The TRANSMODEL stored procedures and the getVehicleStatus function that the DAOs and the arrival
 * services call, as H2 Java aliases (sql/transmodel.sql). Each takes the arguments its caller sends
 * (a tuple's attributes in schema order; values other than timestamps arrive as text) and returns
 * the rows its caller reads. H2 first calls a procedure that returns rows only to learn its columns
 * (on a connection with the URL jdbc:columnlist:connection); the writes are skipped then.
 */
public class TransmodelProcedures {

	public static final String COPYRIGHT = "\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "Licensed Materials - Property of Example Vendor\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "5725D70\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "(C) Copyright Example Vendor. 2012 All Rights Reserved\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
			+ "Example Vendor.\n" //$NON-NLS-1$
			+ "\n"; //$NON-NLS-1$

	/**
	 * H2 passes a connection with this URL when it only wants a procedure's result columns.
	 * Without this check, each write would run once for that probe and again on the real call.
	 * Queries still run, so H2 can read their column metadata.
	 */
	private static boolean columnList(Connection c) throws SQLException {
		return "jdbc:columnlist:connection".equals(c.getMetaData().getURL());
	}

	/**
	 * Binds args to the ? markers by position: args[0] goes to parameter 1. The order of args must
	 * match the order of markers in sql, and a value used twice in the text must be passed twice,
	 * as getVehicleMonitoringXml does.
	 */
	private static PreparedStatement bind(Connection c, String sql, Object... args) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) {
			ps.setObject(i + 1, args[i]);
		}
		return ps;
	}

	/**
	 * The result set is returned open because H2 reads it as the procedure's rows.
	 */
	private static ResultSet query(Connection c, String sql, Object... args) throws SQLException {
		return bind(c, sql, args).executeQuery();
	}

	/**
	 * The statement is closed in finally, so it is released even when executeUpdate throws; the
	 * SQLException still reaches the caller.
	 */
	private static void update(Connection c, String sql, Object... args) throws SQLException {
		if (columnList(c)) {
			return;
		}
		PreparedStatement ps = bind(c, sql, args);
		try {
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	// ---- network and journey patterns (read by JDBCSource through Point, StopPoint, StopLink, JourneyPattern)

	public static ResultSet getPoints(Connection c) throws SQLException {
		// Returns only ids and coordinates; getStopPoints reads the same table and adds the
		// external id and name.
		return query(c, "SELECT ID, LATITUDE, LONGITUDE FROM TRANSMODEL.STOPPOINT T ORDER BY ID");
	}

	public static ResultSet getStopPoints(Connection c) throws SQLException {
		return query(c, "SELECT ID, EXTID, NAME, LATITUDE, LONGITUDE FROM TRANSMODEL.STOPPOINT T ORDER BY ID");
	}

	public static ResultSet getStopLinks(Connection c) throws SQLException {
		return query(c, "SELECT ID, FROMSTOPREF, TOSTOPREF, DISTANCE FROM TRANSMODEL.STOPLINK T ORDER BY ID");
	}

	public static ResultSet getRouteLinkInStopLink(Connection c) throws SQLException {
		// ORDER is a reserved word, hence the quotes. Sorting by link and then ORDER keeps each
		// link's points together and in sequence.
		return query(c, "SELECT STOPLINKREF, \"ORDER\", LATITUDE, LONGITUDE FROM TRANSMODEL.STOPLINKPOINT T ORDER BY STOPLINKREF, \"ORDER\"");
	}

	public static ResultSet getJourneyPatterns(Connection c) throws SQLException {
		// The LEFT JOIN keeps a pattern that has no matching route; its LINEREF is then null.
		return query(c, "SELECT JP.ID, JP.EXTID, JP.NAME, R.LINEREF FROM TRANSMODEL.JOURNEYPATTERN JP "
				+ "LEFT JOIN TRANSMODEL.ROUTE R ON R.ID = JP.ROUTEREF ORDER BY JP.ID");
	}

	public static ResultSet getStopPointInJourneyPattern(Connection c) throws SQLException {
		return query(c, "SELECT JOURNEYPATTERNREF, STOPPOINTREF, \"ORDER\" FROM TRANSMODEL.STOPPOINTINJOURNEYPATTERN T "
				+ "ORDER BY JOURNEYPATTERNREF, \"ORDER\"");
	}

	public static ResultSet getStopLinkWithJourneyPattern(Connection c) throws SQLException {
		return query(c, "SELECT JOURNEYPATTERNREF, STOPLINKREF, \"ORDER\" FROM TRANSMODEL.STOPLINKINJOURNEYPATTERN T "
				+ "ORDER BY JOURNEYPATTERNREF, \"ORDER\"");
	}

	public static ResultSet getJourneyShape(Connection c) throws SQLException {
		return query(c, "SELECT ID, DATEDVEHICLEJOURNEYREF, OPERATINGDAY, MILEAGE, JOURNEYPATTERNREF FROM TRANSMODEL.JOURNEYSHAPE T ORDER BY ID");
	}

	public static ResultSet getJourneyShapeInJourneyPattern(Connection c) throws SQLException {
		// Both columns come from JOURNEYSHAPE. Sorted by pattern and then id, each pattern's
		// shapes form one run.
		return query(c, "SELECT JOURNEYPATTERNREF, ID FROM TRANSMODEL.JOURNEYSHAPE T ORDER BY JOURNEYPATTERNREF, ID");
	}

	public static ResultSet getStopLinkInJourneyShape(Connection c) throws SQLException {
		return query(c, "SELECT JOURNEYSHAPEREF, STOPLINKREF, \"ORDER\" FROM TRANSMODEL.JOURNEYSHAPEDETAIL T ORDER BY JOURNEYSHAPEREF, \"ORDER\"");
	}

	public static ResultSet getMilestoneInJourneyPattern(Connection c) throws SQLException {
		return query(c, "SELECT JOURNEYPATTERNREF, \"ORDER\", \"OFFSET\" FROM TRANSMODEL.MILESTONE T ORDER BY JOURNEYPATTERNREF, \"ORDER\"");
	}

	/** Rebuilds the stops of every journey pattern from the passing times of its journeys. */
	public static void refreshJourneyPattern(Connection c) throws SQLException {
		// The delete runs first, so the insert rebuilds the table instead of adding to it.
		// DISTINCT collapses journeys that share a pattern into one row per pattern, stop and
		// order.
		update(c, "DELETE FROM TRANSMODEL.STOPPOINTINJOURNEYPATTERN");
		update(c, "INSERT INTO TRANSMODEL.STOPPOINTINJOURNEYPATTERN (JOURNEYPATTERNREF, STOPPOINTREF, \"ORDER\") "
				+ "SELECT DISTINCT DVJ.JOURNEYPATTERNREF, TPT.STOPREF, TPT.\"ORDER\" FROM TRANSMODEL.TARGETPASSINGTIME TPT "
				+ "JOIN TRANSMODEL.DATEDVEHICLEJOURNEY DVJ ON DVJ.ID = TPT.DATEDVEHICLEJOURNEYREF");
	}

	// ---- timetable and journey shapes (ProductionTimetable)

	/** The passing times of the journeys running on the given day (yyyy-MM-dd). */
	public static ResultSet getProductionTimetable(Connection c, String day) throws SQLException {
		// The day text is cast to DATE in SQL. Rows are sorted by journey external id and then
		// ORDER, so each journey's stops come together and in stop order.
		return query(c, "SELECT DVJ.EXTID, DVJ.JOURNEYPATTERNREF, SP.EXTID, TPT.\"ORDER\", TPT.AIMEDARRIVALTIME, TPT.AIMEDDEPARTURETIME "
				+ "FROM TRANSMODEL.DATEDVEHICLEJOURNEY DVJ JOIN TRANSMODEL.TARGETPASSINGTIME TPT ON TPT.DATEDVEHICLEJOURNEYREF = DVJ.ID "
				+ "JOIN TRANSMODEL.STOPPOINT SP ON SP.ID = TPT.STOPREF WHERE DVJ.OPERATINGDAY = CAST(? AS DATE) "
				+ "ORDER BY DVJ.EXTID, TPT.\"ORDER\"", day);
	}

	public static void putDatedVehicleJourneyShape(Connection c, String datedVehicleJourney, Integer journeyShape) throws SQLException {
		// The journey is matched by external id; with no match nothing changes and no error is
		// raised.
		update(c, "UPDATE TRANSMODEL.DATEDVEHICLEJOURNEY SET JOURNEYSHAPEREF = ? WHERE EXTID = ?", journeyShape, datedVehicleJourney);
	}

	/** Adds a shape to a journey; returns it with its journey pattern in column 5. */
	public static ResultSet putJourneyShape(Connection c, String datedVehicleJourney, String day, Double mileage) throws SQLException {
		// The insert copies the journey's internal id and pattern from DATEDVEHICLEJOURNEY by
		// external id, so an unknown external id inserts nothing.
		update(c, "INSERT INTO TRANSMODEL.JOURNEYSHAPE (DATEDVEHICLEJOURNEYREF, OPERATINGDAY, MILEAGE, JOURNEYPATTERNREF) "
				+ "SELECT ID, CAST(? AS DATE), ?, JOURNEYPATTERNREF FROM TRANSMODEL.DATEDVEHICLEJOURNEY WHERE EXTID = ?", day, mileage,
				datedVehicleJourney);
		// The largest shape id for the journey is taken as the one just added, which holds while
		// ids grow with each insert. In column-list mode the insert is skipped but this query
		// still runs.
		return query(c, "SELECT ID, DATEDVEHICLEJOURNEYREF, OPERATINGDAY, MILEAGE, JOURNEYPATTERNREF FROM TRANSMODEL.JOURNEYSHAPE "
				+ "WHERE ID = (SELECT MAX(JS.ID) FROM TRANSMODEL.JOURNEYSHAPE JS JOIN TRANSMODEL.DATEDVEHICLEJOURNEY DVJ "
				+ "ON DVJ.ID = JS.DATEDVEHICLEJOURNEYREF WHERE DVJ.EXTID = ?)", datedVehicleJourney);
	}

	public static void putJourneyShapeDetail(Connection c, Integer journeyShape, Integer stopLink, Integer order) throws SQLException {
		update(c, "INSERT INTO TRANSMODEL.JOURNEYSHAPEDETAIL (JOURNEYSHAPEREF, STOPLINKREF, \"ORDER\") VALUES (?, ?, ?)", journeyShape, stopLink, order);
	}

	public static void putMilestone(Connection c, Integer journeyPattern, Integer order, Double offset) throws SQLException {
		update(c, "INSERT INTO TRANSMODEL.MILESTONE (JOURNEYPATTERNREF, \"ORDER\", \"OFFSET\") VALUES (?, ?, ?)", journeyPattern, order, offset);
	}

	public static void putStopPointInJourneyShapeInJP(Connection c, Integer journeyPattern, Integer stop, Double offset) throws SQLException {
		update(c, "INSERT INTO TRANSMODEL.STOPPOINTINJOURNEYSHAPE (JOURNEYPATTERNREF, STOPPOINTREF, \"OFFSET\") VALUES (?, ?, ?)",
				journeyPattern, stop, offset);
	}

	// ---- forecast meta data (JourneyShape, JourneyPattern)

	public static ResultSet getVPForecastMetaData(Connection c) throws SQLException {
		// Rows are grouped by pattern and ordered by offset along it; the overload below reads a
		// single pattern.
		return query(c, "SELECT UPDATEID, JOURNEYPATTERNREF, STOPREF, \"OFFSET\", TRAVELTIME FROM TRANSMODEL.VPFORECASTMETADATA T "
				+ "ORDER BY JOURNEYPATTERNREF, \"OFFSET\"");
	}

	public static ResultSet getVPForecastMetaData(Connection c, Integer journeyPattern) throws SQLException {
		return query(c, "SELECT UPDATEID, JOURNEYPATTERNREF, STOPREF, \"OFFSET\", TRAVELTIME FROM TRANSMODEL.VPFORECASTMETADATA "
				+ "WHERE JOURNEYPATTERNREF = ? ORDER BY \"OFFSET\"", journeyPattern);
	}

	public static ResultSet getVPForecastMetaDataUpdateID(Connection c) throws SQLException {
		// Returns one row with the highest update id, or null when the table is empty. A caller
		// can later pass that value to queryVPForecastMetaData to fetch only newer rows.
		return query(c, "SELECT MAX(UPDATEID) FROM TRANSMODEL.VPFORECASTMETADATA");
	}

	/** The meta data changed after the given update id. */
	public static ResultSet queryVPForecastMetaData(Connection c, Integer updateId) throws SQLException {
		// The comparison is strictly greater, so the given id itself is not returned again: after
		// 7, only 8 and up come back. A null id matches no row.
		return query(c, "SELECT UPDATEID, JOURNEYPATTERNREF, STOPREF, \"OFFSET\", TRAVELTIME FROM TRANSMODEL.VPFORECASTMETADATA "
				+ "WHERE UPDATEID > ? ORDER BY UPDATEID", updateId);
	}

	public static ResultSet queryVPForecastMetaDataUpdateID(Connection c, Integer journeyPattern) throws SQLException {
		// Returns the highest update id of one pattern, or null when that pattern has no rows.
		return query(c, "SELECT MAX(UPDATEID) FROM TRANSMODEL.VPFORECASTMETADATA WHERE JOURNEYPATTERNREF = ?", journeyPattern);
	}

	// ---- vehicle activity and forecasts (VehicleJourney)

	public static void PutVehicleDetecting(Connection c, String vehicle, Timestamp recordTime, Double latitude, Double longitude) throws SQLException {
		update(c, "INSERT INTO TRANSMODEL.VEHICLEDETECTING (VEHICLE, RECORDTIME, LATITUDE, LONGITUDE) VALUES (?, ?, ?, ?)", vehicle,
				recordTime, latitude, longitude);
	}

	public static void PutObservedPassingTime(Connection c, String vehicle, String datedVehicleJourney, String stop, Timestamp arrive,
			Timestamp depart) throws SQLException {
		// The text arguments are stored as given; unlike the forecast-detail inserts, no lookup to
		// internal ids is done.
		update(c, "INSERT INTO TRANSMODEL.OBSERVEDPASSINGTIME (VEHICLE, DATEDVEHICLEJOURNEY, STOP, ACTUALARRIVALTIME, ACTUALDEPARTURETIME) "
				+ "VALUES (?, ?, ?, ?, ?)", vehicle, datedVehicleJourney, stop, arrive, depart);
	}

	public static void PutVPCachedVehicleLocation(Connection c, String vehicle, String datedVehicleJourney, Timestamp recordTime,
			Double latitude, Double longitude, Double offset) throws SQLException {
		// MERGE with KEY (VEHICLE) updates the row of a known vehicle and inserts one for a new
		// vehicle. The table therefore holds a single latest location per vehicle.
		update(c, "MERGE INTO TRANSMODEL.VPCACHEDVEHICLELOCATION (VEHICLE, DATEDVEHICLEJOURNEY, RECORDTIME, LATITUDE, LONGITUDE, \"OFFSET\") "
				+ "KEY (VEHICLE) VALUES (?, ?, ?, ?, ?, ?)", vehicle, datedVehicleJourney, recordTime, latitude, longitude, offset);
	}

	public static void PutVehicleSpeed(Connection c, String vehicle, Timestamp recordTime, Double speed) throws SQLException {
		update(c, "INSERT INTO TRANSMODEL.VEHICLESPEED (VEHICLE, RECORDTIME, SPEED) VALUES (?, ?, ?)", vehicle, recordTime, speed);
	}

	/** The monitored journey of a vehicle on a dated journey (created on first use); one column, its id. */
	public static ResultSet GetMonitoredVehicleJourney(Connection c, String datedVehicleJourney, String dataFrame, String vehicle,
			Double offset) throws SQLException {
		// The same select runs before and after the insert. Its markers take the journey, the
		// vehicle and the data frame, in that order.
		String select = "SELECT MVJ.ID FROM TRANSMODEL.MONITOREDVEHICLEJOURNEY MVJ JOIN TRANSMODEL.DATEDVEHICLEJOURNEY DVJ "
				+ "ON DVJ.ID = MVJ.DATEDVEHICLEJOURNEYREF JOIN TRANSMODEL.VEHICLE V ON V.ID = MVJ.VEHICLEREF "
				+ "WHERE DVJ.EXTID = ? AND V.EXTID = ? AND MVJ.DATAFRAMEREF = ?";
		ResultSet rs = query(c, select, datedVehicleJourney, vehicle, dataFrame);
		// The check comes first so that repeated calls for one journey, vehicle and data frame
		// reuse the existing row instead of adding another.
		if (rs.next()) {
			rs.close();
		} else {
			rs.close();
			// The cross join yields a row only when both external ids exist. An unknown journey or
			// vehicle inserts nothing, and the final query then returns no row.
			update(c, "INSERT INTO TRANSMODEL.MONITOREDVEHICLEJOURNEY (DATEDVEHICLEJOURNEYREF, VEHICLEREF, DATAFRAMEREF) "
					+ "SELECT DVJ.ID, V.ID, ? FROM TRANSMODEL.DATEDVEHICLEJOURNEY DVJ, TRANSMODEL.VEHICLE V WHERE DVJ.EXTID = ? AND V.EXTID = ?",
					dataFrame, datedVehicleJourney, vehicle);
		}
		// Queried again so the returned result set is open and holds the id, whether the row
		// existed or was just created.
		return query(c, select, datedVehicleJourney, vehicle, dataFrame);
	}

	/** Adds a forecast of a monitored journey; one column, its id. */
	public static ResultSet PutEstimatedPassingTime(Connection c, Integer monitoredVehicleJourney, Double offset, Timestamp time,
			Timestamp forecastTime) throws SQLException {
		update(c, "INSERT INTO TRANSMODEL.ESTIMATEDPASSINGTIME (MONITOREDVEHICLEJOURNEYREF, \"OFFSET\", RECORDTIME, FORECASTTIME) "
				+ "VALUES (?, ?, ?, ?)", monitoredVehicleJourney, offset, time, forecastTime);
		// As in putJourneyShape, the new forecast is taken to be the largest ID for its monitored
		// journey.
		return query(c, "SELECT MAX(ID) FROM TRANSMODEL.ESTIMATEDPASSINGTIME WHERE MONITOREDVEHICLEJOURNEYREF = ?", monitoredVehicleJourney);
	}

	public static void PutEstimatedPassingTimeDetail(Connection c, Integer estimatedPassingTime, String stop, Timestamp arrive,
			Timestamp depart, Integer seq, Double confidence) throws SQLException {
		// The stop's internal id is looked up by external id inside the insert. An unknown stop
		// inserts no row, and an external id shared by several stop points inserts one row for
		// each.
		update(c, "INSERT INTO TRANSMODEL.ESTIMATEDPASSINGTIMEDETAIL (ESTIMATEDPASSINGTIMEREF, STOPREF, ARRIVE, DEPART, SEQ, CONFIDENCE) "
				+ "SELECT ?, ID, ?, ?, ?, ? FROM TRANSMODEL.STOPPOINT WHERE EXTID = ?", estimatedPassingTime, arrive, depart, seq,
				confidence, stop);
	}

	/** The internal ids of a dated journey and a vehicle given by their external ids. */
	public static ResultSet InitVPCachedEstimatedPassingTime(Connection c, String datedVehicleJourney, String dataFrame, String vehicle,
			Double offset) throws SQLException {
		// A cross join of the two lookups gives one row when each external id matches once, and
		// none when either is unknown.
		return query(c, "SELECT DVJ.ID, V.ID FROM TRANSMODEL.DATEDVEHICLEJOURNEY DVJ, TRANSMODEL.VEHICLE V WHERE DVJ.EXTID = ? AND V.EXTID = ?",
				datedVehicleJourney, vehicle);
	}

	/** Replaces the cached forecast of a vehicle on a journey (its details too); returns the two ids. */
	public static ResultSet PutVPCachedEstimatedPassingTime(Connection c, Integer datedVehicleJourney, Integer vehicle, Double offset,
			Timestamp time, Timestamp forecastTime) throws SQLException {
		// Details are deleted before the header is merged. The details a caller then adds through
		// PutVPCachedEstimatedPassingTimeDetail replace the old ones instead of joining them.
		update(c, "DELETE FROM TRANSMODEL.VPCACHEDESTIMATEDPASSINGTIMEDETAIL WHERE DATEDVEHICLEJOURNEYREF = ? AND VEHICLEREF = ?",
				datedVehicleJourney, vehicle);
		// MERGE on the pair of ids keeps one cached forecast per journey and vehicle.
		update(c, "MERGE INTO TRANSMODEL.VPCACHEDESTIMATEDPASSINGTIME (DATEDVEHICLEJOURNEYREF, VEHICLEREF, \"OFFSET\", RECORDTIME, FORECASTTIME) "
				+ "KEY (DATEDVEHICLEJOURNEYREF, VEHICLEREF) VALUES (?, ?, ?, ?, ?)", datedVehicleJourney, vehicle, offset, time, forecastTime);
		// Returns the two ids as a row, which a caller then passes to the detail inserts.
		return query(c, "SELECT DATEDVEHICLEJOURNEYREF, VEHICLEREF FROM TRANSMODEL.VPCACHEDESTIMATEDPASSINGTIME "
				+ "WHERE DATEDVEHICLEJOURNEYREF = ? AND VEHICLEREF = ?", datedVehicleJourney, vehicle);
	}

	public static void PutVPCachedEstimatedPassingTimeDetail(Connection c, Integer datedVehicleJourney, Integer vehicle, String stop,
			Timestamp arrive, Timestamp depart, Integer seq, Double confidence) throws SQLException {
		// As in PutEstimatedPassingTimeDetail, the stop is resolved by external id within the
		// insert.
		update(c, "INSERT INTO TRANSMODEL.VPCACHEDESTIMATEDPASSINGTIMEDETAIL "
				+ "(DATEDVEHICLEJOURNEYREF, VEHICLEREF, STOPREF, ARRIVE, DEPART, SEQ, CONFIDENCE) "
				+ "SELECT ?, ?, ID, ?, ?, ?, ? FROM TRANSMODEL.STOPPOINT WHERE EXTID = ?", datedVehicleJourney, vehicle, arrive, depart, seq,
				confidence, stop);
	}

	// ---- arrival status (the arrival services' queries)

	/**
	 * The status of an estimated arrival against the journey's aimed arrival at the stop: OFFROUTE for a
	 * vehicle that is not on its route ('N'), UNKNOWN without an aimed or estimated time, else EARLY, LATE or
	 * ONSCHEDULE by the delay in seconds against the sysprops Transit,OnScheduleMin / Transit,OnScheduleMax
	 * (default -60 / 60).
	 */
	public static String getVehicleStatus(Connection c, Integer stop, Integer datedVehicleJourney, Timestamp estimatedArrival,
			String vehicleOnRoute) throws SQLException {
		// This check runs before any query, so an off-route vehicle reads neither the timetable
		// nor the properties.
		if ("N".equals(vehicleOnRoute)) {
			return "OFFROUTE";
		}
		ResultSet rs = query(c, "SELECT AIMEDARRIVALTIME FROM TRANSMODEL.TARGETPASSINGTIME WHERE STOPREF = ? AND DATEDVEHICLEJOURNEYREF = ?",
				stop, datedVehicleJourney);
		// Only the first matching row is used.
		Timestamp aimed = rs.next() ? rs.getTimestamp(1) : null;
		rs.close();
		if (aimed == null || estimatedArrival == null) {
			return "UNKNOWN";
		}
		// Milliseconds are divided down to whole seconds, truncating toward zero: aimed 10:00:00
		// and estimated 10:01:30 give 90.
		long delay = (estimatedArrival.getTime() - aimed.getTime()) / 1000L;
		// These defaults are used when the property rows are missing.
		int min = -60;
		int max = 60;
		// The properties are read on every call, so a changed value applies to the next call.
		rs = query(c, "SELECT NAME, \"VALUE\" FROM IOC.SYSPROP WHERE NAME IN ('Transit,OnScheduleMin', 'Transit,OnScheduleMax')");
		while (rs.next()) {
			// The ending of the name picks which bound is set. A value that is not an integer
			// throws NumberFormatException, which is not a SQLException.
			if (rs.getString(1).endsWith("Min")) {
				min = Integer.parseInt(rs.getString(2).trim());
			} else {
				max = Integer.parseInt(rs.getString(2).trim());
			}
		}
		rs.close();
		// Both bounds are inclusive: with -60 and 60, a delay of 60 is ONSCHEDULE, 61 is LATE and
		// -61 is EARLY.
		return delay < min ? "EARLY" : delay > max ? "LATE" : "ONSCHEDULE";
	}

	// ---- SIRI monitoring deliveries (021 Vehicle/StopMonitoringService)

	private static final String SIRI = "http://www.siri.org.uk/siri";

	/** Parses a request document; a document that is not well-formed fails as DB2's XMLPARSE does (SQLSTATE 2200M). */
	private static org.w3c.dom.Document parse(String xml) throws SQLException {
		try {
			javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			// Namespace awareness is needed by value, which matches elements by local name in any
			// namespace.
			f.setNamespaceAware(true);
			// These settings stop the parser from fetching external entities, external DTDs and
			// XInclude targets, so only the request text is read.
			f.setFeature("http://xml.org/sax/features/external-general-entities", false);
			f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			f.setXIncludeAware(false);
			f.setExpandEntityReferences(false);
			return f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(xml)));
		} catch (Exception e) {
			// Any parse or setup failure becomes a SQLException carrying 2200M both in its message
			// and as its SQL state.
			throw new SQLException("XML document is not well-formed: " + e.getMessage() + " SQLSTATE=2200M", "2200M", e);
		}
	}

	/** The text of the first element of that local name in the request, or null. */
	private static String value(org.w3c.dom.Document request, String name) {
		// The wildcard matches the name in any namespace, and the first match in document order
		// wins. getTextContent also joins the text of nested elements.
		org.w3c.dom.NodeList l = request.getElementsByTagNameNS("*", name);
		return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
	}

	private static org.w3c.dom.Element add(org.w3c.dom.Node parent, String name, Object text) {
		// A Document has no owner document, so when the parent is the Document itself, it is used
		// to create the element.
		org.w3c.dom.Document d = parent instanceof org.w3c.dom.Document ? (org.w3c.dom.Document) parent : parent.getOwnerDocument();
		org.w3c.dom.Element e = d.createElementNS(SIRI, name);
		if (text != null) {
			// Timestamps are written in ISO-8601 UTC form through toInstant, and other values
			// through toString. A null text leaves the element empty.
			e.setTextContent(text instanceof Timestamp ? ((Timestamp) text).toInstant().toString() : text.toString());
		}
		parent.appendChild(e);
		return e;
	}

	/** A Siri/ServiceDelivery document with one delivery element of the given name. */
	private static org.w3c.dom.Element delivery(org.w3c.dom.Document d, String name) {
		// One instant is taken so that both ResponseTimestamp elements carry the same value.
		String now = java.time.Instant.now().toString();
		org.w3c.dom.Element siri = add(d, "Siri", null);
		siri.setAttribute("version", "1.3");
		org.w3c.dom.Element service = add(siri, "ServiceDelivery", null);
		add(service, "ResponseTimestamp", now);
		org.w3c.dom.Element delivery = add(service, name, null);
		delivery.setAttribute("version", "1.3");
		add(delivery, "ResponseTimestamp", now);
		// Returns the inner delivery element; callers append their activities or visits to it.
		return delivery;
	}

	private static String serialize(org.w3c.dom.Document d) throws SQLException {
		try {
			java.io.StringWriter w = new java.io.StringWriter();
			// An identity transform writes the DOM tree out as text. Any failure is wrapped, so
			// callers see only SQLException.
			javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(new javax.xml.transform.dom.DOMSource(d),
					new javax.xml.transform.stream.StreamResult(w));
			return w.toString();
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}

	private static org.w3c.dom.Document newDocument() throws SQLException {
		try {
			// A plain builder is enough here because add names each element explicitly with
			// createElementNS.
			return javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}

	/**
	 * VehicleMonitoringDelivery: one VehicleActivity per vehicle of the vehicle location table, narrowed by the
	 * request's VehicleRef and LineRef (external ids), with its next stop call.
	 */
	public static String getVehicleMonitoringXml(Connection c, String requestXml) throws SQLException {
		org.w3c.dom.Document request = parse(requestXml);
		// Either filter is null when the request lacks that element.
		String vehicle = value(request, "VehicleRef");
		String line = value(request, "LineRef");
		org.w3c.dom.Document d = newDocument();
		org.w3c.dom.Element delivery = delivery(d, "VehicleMonitoringDelivery");
		// Each filter value is bound twice. A null value makes its condition true and so drops
		// that filter: with no LineRef, the vehicles of every line are returned.
		ResultSet rs = query(c, "SELECT LASTUPDATEDATETIME, LINEEXTID, JOURNEYPATTERNEXTID, DATEDVEHICLEJOURNEYREF, EXTID, LOCATION, STATUS, "
				+ "STOPEXTID, STOPNAME, SCHEDULEDARRIVAL, ESTIMATEDARRIVALTIME FROM IOC.TARGET_VIEW_ITA_VEHICLE_LOCATION "
				+ "WHERE (CAST(? AS VARCHAR) IS NULL OR EXTID = ?) AND (CAST(? AS VARCHAR) IS NULL OR LINEEXTID = ?) ORDER BY EXTID",
				vehicle, vehicle, line, line);
		while (rs.next()) {
			org.w3c.dom.Element activity = add(delivery, "VehicleActivity", null);
			add(activity, "RecordedAtTime", rs.getTimestamp(1));
			org.w3c.dom.Element journey = add(activity, "MonitoredVehicleJourney", null);
			add(journey, "LineRef", rs.getString(2));
			add(journey, "JourneyPatternRef", rs.getString(3));
			add(journey, "DatedVehicleJourneyRef", rs.getString(4));
			String wkt = rs.getString(6);
			// The location text is split at its parentheses: from POINT (13.4 52.5), the first
			// number becomes Longitude and the second Latitude. Text without a '(' after its first
			// character gets no VehicleLocation.
			if (wkt != null && wkt.indexOf('(') > 0) {
				String[] xy = wkt.substring(wkt.indexOf('(') + 1, wkt.indexOf(')')).trim().split("\\s+");
				org.w3c.dom.Element location = add(journey, "VehicleLocation", null);
				add(location, "Longitude", xy[0]);
				add(location, "Latitude", xy[1]);
			}
			// Columns are read out of order so that the child elements are appended in this
			// sequence, with VehicleRef after ProgressStatus.
			add(journey, "ProgressStatus", rs.getString(7));
			add(journey, "VehicleRef", rs.getString(5));
			org.w3c.dom.Element call = add(journey, "MonitoredCall", null);
			add(call, "StopPointRef", rs.getString(8));
			add(call, "StopPointName", rs.getString(9));
			add(call, "AimedArrivalTime", rs.getTimestamp(10));
			add(call, "ExpectedArrivalTime", rs.getTimestamp(11));
		}
		rs.close();
		return serialize(d);
	}

	/**
	 * StopMonitoringDelivery: one MonitoredStopVisit per current estimate at the stop of the request's
	 * MonitoringRef (stop external id), in expected arrival order, at most MaximumStopVisits.
	 */
	public static String getStopMonitoringXml(Connection c, String requestXml) throws SQLException {
		org.w3c.dom.Document request = parse(requestXml);
		// A missing MonitoringRef leaves stop null. SP.EXTID = NULL matches nothing, so the
		// delivery then has no visits.
		String stop = value(request, "MonitoringRef");
		String max = value(request, "MaximumStopVisits");
		org.w3c.dom.Document d = newDocument();
		org.w3c.dom.Element delivery = delivery(d, "StopMonitoringDelivery");
		// The LEFT JOINs keep an estimate whose journey has no pattern or no aimed time at this
		// stop; those elements are then left empty.
		ResultSet rs = query(c, "SELECT EST.RECORDATTIME, SP.EXTID, SP.NAME, V.EXTID, DVJ.EXTID, JP.EXTID, TPT.AIMEDARRIVALTIME, "
				+ "EST.ESTIMATEDARRIVALTIME, EST.ESTIMATEDDEPARTURETIME FROM IOC.ITA_CURRENT_ESTIMATED_TIME EST "
				+ "JOIN TRANSMODEL.STOPPOINT SP ON SP.ID = EST.STOPREF JOIN TRANSMODEL.VEHICLE V ON V.ID = EST.VEHICLEREF "
				+ "JOIN TRANSMODEL.DATEDVEHICLEJOURNEY DVJ ON DVJ.ID = EST.DATEDVEHICLEJOURNEYREF "
				+ "LEFT JOIN TRANSMODEL.JOURNEYPATTERN JP ON JP.ID = DVJ.JOURNEYPATTERNREF LEFT JOIN TRANSMODEL.TARGETPASSINGTIME TPT "
				+ "ON TPT.DATEDVEHICLEJOURNEYREF = DVJ.ID AND TPT.STOPREF = SP.ID WHERE SP.EXTID = ? ORDER BY EST.ESTIMATEDARRIVALTIME", stop);
		// There is no limit when MaximumStopVisits is absent; a value that is not an integer
		// throws NumberFormatException.
		int left = max == null ? Integer.MAX_VALUE : Integer.parseInt(max);
		// The counter is tested first, so rs.next is not called once the limit is used up. With 2
		// the loop adds two visits, and 0 or a negative number adds none.
		while (left-- > 0 && rs.next()) {
			org.w3c.dom.Element visit = add(delivery, "MonitoredStopVisit", null);
			add(visit, "RecordedAtTime", rs.getTimestamp(1));
			add(visit, "MonitoringRef", rs.getString(2));
			org.w3c.dom.Element journey = add(visit, "MonitoredVehicleJourney", null);
			add(journey, "JourneyPatternRef", rs.getString(6));
			add(journey, "DatedVehicleJourneyRef", rs.getString(5));
			add(journey, "VehicleRef", rs.getString(4));
			org.w3c.dom.Element call = add(journey, "MonitoredCall", null);
			// Repeats column 2, the same stop external id written as MonitoringRef.
			add(call, "StopPointRef", rs.getString(2));
			add(call, "StopPointName", rs.getString(3));
			add(call, "AimedArrivalTime", rs.getTimestamp(7));
			add(call, "ExpectedArrivalTime", rs.getTimestamp(8));
			add(call, "ExpectedDepartureTime", rs.getTimestamp(9));
		}
		rs.close();
		return serialize(d);
	}
}
