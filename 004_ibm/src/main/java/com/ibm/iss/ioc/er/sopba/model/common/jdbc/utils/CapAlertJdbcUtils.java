/*
 * Loads a CapAlert record for an event id with two queries on one connection. The event row yields
 * its external event id, which is then used as the key of the alert row. The class is used through
 * singleton(), which creates an instance when none is stored and otherwise hands back the stored
 * one. Connections come from the dataSource it inherits, and any failure is logged and turned into
 * a null result.
 */
package com.ibm.iss.ioc.er.sopba.model.common.jdbc.utils;

import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.JdbcLogger;
import com.ibm.iss.ioc.er.sopba.model.common.jdbc.dto.CapAlert;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class CapAlertJdbcUtils extends JdbcUtils {

	public static final String COPYRIGHT = "\n" +
	        "\n" +
	        "Licensed Materials - Property of IBM\n" +
	        "\n" +
	        "5725-D69\n" +
	        "\n" +
	        "(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n" +
	        "\n" +
	        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
	        "\n";

	private final static ISSLogger logger = JdbcLogger.singleton();
	private final static Class<CapAlertJdbcUtils> thisClass = CapAlertJdbcUtils.class;

	/**
	 * singleton() reads this once into a local, so its null check and its return use the same
	 * value.
	 */
	private static volatile CapAlertJdbcUtils singleton;

	protected CapAlertJdbcUtils() {
		super();
	}

	public static CapAlertJdbcUtils singleton() {
		final String methodName = "singleton";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		try {
			logger.traceEntry(thisClass,methodName);
			Object temp = singleton;
			if (null == temp) {
				if (isTraceEnabled) {
					logger.trace(thisClass,methodName,"creating a new instance");
				}
				temp = new CapAlertJdbcUtils();
				singleton = (CapAlertJdbcUtils)temp;
			} else {
				if (isTraceEnabled) {
					logger.trace(thisClass,methodName,"reusing existing instance");
				}
			}
			return (CapAlertJdbcUtils)temp;
		} finally {
			logger.traceExit(thisClass,methodName);
		}
	}

  /**
   * getCapAlert reads only the externalEventId column from this result.
   */
  private final static String SQL_EVENT = "select id, externalEventId, specification, eventType, sent, headline, hover, category, certainty, severity, urgency, url, externalWorkOrderId, cast(location..ST_ASTEXT as varchar(1024)) as locationWkt, largeIcon, largeHiliteIcon, largeGreyIcon, smallIcon, user1, user2, user3, user4, user5 from ioc_common.event where ioc_common.event.id = ?";
	/**
	 * The alert's capalertid is matched to the event's externalEventId, and that equality is the
	 * only link between the two tables here.
	 */
	private final static String SQL_CAPALERT = "select capalertid, identifier, sender, sent, status, msgtype, source, scope, restriction, addresses, note, references, incidents, insertdatetime, parentreference from ioc.capalert where ioc.capalert.capalertid = ?";

  /**
   * @param eventId
   * @return CapAlert Jdbc object referenced by the external id of the event,
   * or null 
   */
	public CapAlert getCapAlert(final String eventId) {
		final String methodName = "getCapAlert";
		final boolean isTraceEnabled = logger.isTraceEnabled();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			logger.traceEntry(this, methodName);
			if (isTraceEnabled) {
				logger.trace(this, methodName, "eventId=" + eventId);
			}
			// A null id returns before any connection is taken, so the finally block has nothing
			// to close.
			if (null == eventId) {
				return null;
			}
			conn = this.dataSource.getConnection();
			stmt = conn.prepareStatement(SQL_EVENT);
			stmt.setString(1, eventId);
			rs = stmt.executeQuery();
			// Starting empty means that when no event row matches, the second query is skipped and
			// null is returned. If externalEventId is SQL NULL, getString gives null, the equals
			// check below throws, and the catch returns null.
			String externalID = "";
      CapAlert capAlert = null;
			// If several rows come back, the last row's value is kept.
			while (rs.next()) {
        externalID = rs.getString("externalEventId");
      }
			// Under JDBC, closing the first statement also closes its result set, which is needed
			// before stmt and rs are reassigned. Otherwise only the second pair would be closed in
			// finally.
			stmt.close();
      if (!externalID.equals("")) {
        stmt = conn.prepareStatement(SQL_CAPALERT);
        stmt.setString(1, externalID);
      	rs = stmt.executeQuery();
        // A fresh CapAlert is built for each row, so with more than one match the last row is
        // returned.
        while (rs.next()) {
          //Retrieve by column name
          capAlert = new CapAlert();
          capAlert.capalertid = rs.getString("capalertid");
          capAlert.identifier = rs.getString("identifier");
          capAlert.sender = rs.getString("sender");
          capAlert.sent = rs.getTimestamp("sent");
          capAlert.status = rs.getString("status");
          capAlert.msgtype = rs.getString("msgtype");
          capAlert.source = rs.getString("source");
          capAlert.scope = rs.getString("scope");
          capAlert.restriction = rs.getString("restriction");
          capAlert.addresses = rs.getString("addresses");
          capAlert.note = rs.getString("note");
          capAlert.references = rs.getString("references");
          capAlert.incidents = rs.getString("incidents");
          capAlert.insertdatetime = rs.getTimestamp("insertdatetime");
          capAlert.parentreference = rs.getString("parentreference");
        }
      }
			if (isTraceEnabled) {
				logger.trace(this, methodName, "capAlert=" + capAlert);
			}
			return capAlert;
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			return null;
		} finally {
			// Each close has its own try, so a failure closing the result set or statement still
			// lets the connection be closed. Close errors are dropped.
			try {
				if (rs != null)
					rs.close();
			} catch (Exception e) {
				;
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				;
			}
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				;
			}
			logger.traceExit(this, methodName);
		}
	}
}
