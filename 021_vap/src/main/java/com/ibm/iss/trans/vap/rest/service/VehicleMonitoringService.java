/*
 * Handles one SIRI vehicle monitoring request. The request XML goes to a stored procedure through
 * a JDBC connection looked up by JNDI, and the delivery XML from the first result row is returned.
 * The user name and IP address are not validated before the database work. A static set of HTTP
 * session ids admits one call per session at a time and answers a concurrent one with 429. Errors
 * are reported through the logger's logRestException and yield null.
 */
package com.ibm.iss.trans.vap.rest.service;

import com.ibm.iss.trans.vap.logger.VAPRestBaseLogger;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

public class VehicleMonitoringService {
	
    public static final String COPYRIGHT =
            "\n\n" +
            "Licensed Materials - Property of Example Vendor\n" +
            "\n" +
            "5725D70\n" +
            "\n" +
            "(C) Copyright Example Vendor 2012 All Rights Reserved\n" +
            "\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\n" +
            "Example Vendor\n\n";

	/**
	 * Static and shared by all callers. It is locked on itself for the check-and-add and again for
	 * the removal in the finally block.
	 */
	private static HashSet<String> processingQueue = new HashSet<String>();
	private static final int ErrorCode = 429;
	private static VehicleMonitoringService instance = null;
	
	/**
	 * Creates the instance on first use and returns that same instance on later calls.
	 */
	public static VehicleMonitoringService singleton() {
		if (instance == null) {
			instance = new VehicleMonitoringService();
		}
		return instance;		
	}
	
	/**
	 * Returns null after a rejection or error, and also when the procedure returns no rows; the
	 * empty case sends no error status.
	 */
	public String getVehicleMonitoring(VAPRestBaseLogger logger, String userName, String ipAddress, HttpServletRequest request, HttpServletResponse response, String serviceRequest) {
		String methodName = "getVehicleMonitoring";
		boolean isTraceEnabled = logger.isTraceEnabled();
		if (isTraceEnabled) {
			logger.traceEntry(this, methodName);
		}
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		boolean sessionAdded = false;
		String output = null;
		
		try {
			// Get Connection		
			String message = null;
			String messageCode = null;
			Context ctx = new InitialContext();
			// A missing binding raises NamingException, which is answered with the generic
			// internal error.
			DataSource ds = (DataSource) ctx.lookup("java:comp/env/trans_HS");
			conn = ds.getConnection();
			if (conn == null) {			
				message = "Database connection failed"; 
				messageCode = "CIHVP0003E";
				logger.logRestException(this, methodName, messageCode, message, response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return null;
			}
			
			// A session whose id is in the set is turned away with 429. The finally block removes
			// the id only for the request that added it.
			synchronized (processingQueue) {
				// The connection has already been opened at this point. A rejected call still
				// releases it through the finally block.
				if(processingQueue.contains(request.getSession().getId())) {
					message = "Too many requests";
					messageCode = "CIHVP0002E";
					logger.logRestException(this, methodName,messageCode, message, response, ErrorCode);
					return null;
				}
				processingQueue.add(request.getSession().getId());
				sessionAdded = true;
			}	
		
			// Call stored procedure to generate SIRI delivery
		
			messageCode = "CIHVP0004I";
			message = "Calling stored procedure to generate SIRI XML"; 
			logger.infoFormatted(this, methodName, messageCode, message);		

		
			// Before the procedure runs, the database casts the parameter to varchar(2000), parses
			// it as XML and validates it against the vehicle monitoring schema. Invalid input
			// arrives here as an SQLException.
			String sql = "call transmodel.getVehicleMonitoringXml(xmlvalidate(xmlparse(DOCUMENT cast(? as varchar(2000))) according to xmlschema id transmodel.vehiclemonitoringrequestxsd))";	
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, serviceRequest);
			ResultSet rset = pstmt.executeQuery();
			// Only the first column of the first row is read; any further rows are ignored.
			if (rset.next()) {
				output = rset.getString(1);
			}
		
			// close Connection
			rset.close();
			// A second close on a closed JDBC connection has no effect, so the finally block is
			// harmless on this path.
			conn.close();
			
			logger.trace(this, methodName, "Service request: "+ serviceRequest);
			logger.trace(this, methodName, "Delivery: "+ output);
			message = "Vehicle monitoring delivery generated successfully";
			messageCode = "CIHVP0008I";
			logger.infoFormatted(this, methodName, messageCode, message);
		} catch(SQLException e) {
			String messageCode = "CIHVP0010E";
			String message = "Error occurred when generating SIRI XML: \"{0}\"";
			String exceptionMessage = e.getMessage();
			logger.errorFormatted(this, methodName, messageCode, message, exceptionMessage);
			try {
				// Matching this SQLSTATE in the message text selects the parse-failure message
				// code instead of the generic one. The status is 500 either way.
				if (exceptionMessage.contains("SQLSTATE=2200M")) {
					message = "Failed to parse incoming vehicle monitoring request";
					messageCode = "CIHVP0005E";
					logger.logRestException(this, methodName,messageCode, message, response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				} else {
					message = "Internal error occurred"; 
					messageCode = "CIHVP0007E";
					logger.logRestException(this, methodName, messageCode, message, response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
			} catch(IOException e1) {
				messageCode = "CIHVP0010E";
				message = "Error occurred when generating SIRI XML: \"{0}\"";
				logger.errorFormatted(this, methodName, messageCode, message, e1.getMessage());
			}	
		} catch(NamingException e) {
			String messageCode = "CIHVP0010E";
			String message = "Error occurred when generating SIRI XML: \"{0}\"";
			String exceptionMessage = e.getMessage();
			logger.errorFormatted(this, methodName, messageCode, message, exceptionMessage);												
			try {
				message = "Internal error occurred"; 
				messageCode = "CIHVP0007E";
				logger.logRestException(this, methodName, messageCode, message, response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			} catch(IOException e1) {
				messageCode = "CIHVP0010E";
				message = "Error occurred when generating SIRI XML: \"{0}\"";
				logger.errorFormatted(this, methodName, messageCode, message, e1.getMessage());
			}
		} catch(IOException e) {
			String messageCode = "CIHVP0010E";
			String message = "Error occurred when generating SIRI XML: \"{0}\"";
			String exceptionMessage = e.getMessage();
			logger.errorFormatted(this, methodName, messageCode, message, exceptionMessage);												
			try {
				message = "Internal error occurred"; 
				messageCode = "CIHVP0007E";
				logger.logRestException(this, methodName, messageCode, message, response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			} catch(IOException e1) {
				messageCode = "CIHVP0010E";
				message = "Error occurred when generating SIRI XML: \"{0}\"";
				logger.errorFormatted(this, methodName, messageCode, message, e1.getMessage());
			}
		} finally {
			// Skipped for a call that was turned away, so it cannot remove the id held by the
			// request already running for that session.
			if (sessionAdded) {
				synchronized (processingQueue) {
					processingQueue.remove(request.getSession().getId());
				}
			}
			
			// closing the statement also closes its result set
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException closeException) {
					// nothing more to do once closing fails
				}
			}
			
			// release the connection on early returns and error paths too
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException closeException) {
					// nothing more to do once closing fails
				}
			}
			
			if(isTraceEnabled){
				logger.traceExit(this, methodName);
			}
		}
			
		return output;
	}
}
