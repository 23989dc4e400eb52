/*
 * Shared helpers for the PMQ factor tools: two JDBC lookups and a JSON POST over an Apache Wink
 * REST client. getSystemPropertiesMap supplies the service server, URI and credentials, and
 * queryResourceMap supplies the mRID-to-OID lookup for an asset class. doPost sends the request
 * body and returns the parsed JSON response, reading the body through inputStream2String. Both
 * lookups open their own connection from DBUtil, close the result set, statement and connection in
 * that order, and handle database errors by printing them and returning whatever map was built so
 * far.
 */
package com.ibm.ife.base.factor.pmq;

import com.ibm.ife.base.exception.DataException;
import com.ibm.ife.base.util.db.DBUtil;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.ws.rs.core.Application;
import javax.ws.rs.core.MediaType;

import org.apache.commons.codec.binary.Base64;
import org.apache.wink.client.ClientConfig;
import org.apache.wink.client.ClientResponse;
import org.apache.wink.client.Resource;
import org.apache.wink.client.RestClient;
import org.apache.wink.client.handlers.BasicAuthSecurityHandler;
import org.apache.wink.client.handlers.ClientHandler;
import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;

public class PMQFactorUtil {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
			"5725-W39\n\n" +
			"(C) Copyright IBM Corp. 2014, 2016  All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Maps mRID to OID for active resources whose type code equals assetClass; if two rows share
	 * an mRID, the later row's OID replaces the earlier one.
	 */
	public static HashMap<String, String> queryResourceMap(String assetClass) {
		HashMap<String, String> resourceMap = new HashMap<String, String>();
		PreparedStatement pstmt = null;
		ResultSet result = null;
		Connection conn = null;
		// Although written as a LEFT JOIN, the B.CODE filter drops resources with no matching
		// type, because their CODE is null.
		String sql = "SELECT A.OID, A.MRID FROM CIM.RESOURCE AS A LEFT JOIN CIM.RESOURCETYPE AS B ON A.RESOURCETYPE = B.ID WHERE A.ISACTIVE = 1 AND B.CODE = ?";

		try {
			conn = DBUtil.getConnection();
			pstmt = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			pstmt.setString(1, assetClass);
			result = pstmt.executeQuery();
			while (result.next()) {
				String mRID = result.getString("MRID");
				String OID = result.getString("OID");
				resourceMap.put(mRID,OID);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		finally
		{
			// clean up
			if( result != null )
			{
				// Each close has its own try, so a failure on one still lets the statement and
				// connection be closed.
				try {
					result.close();
				} catch( Exception x ) {
					System.out.println("PMQFactorUtil:" + x.getLocalizedMessage());
				}
			}
			if( pstmt != null )
			{
				try 
				{
									pstmt.close();
				} catch( Exception x ) {
					System.out.println("PMQFactorUtil:" + x.getLocalizedMessage());
				}
			}
			if( conn != null )
			{
				try {
					conn.close();
				} catch( Exception x ) {
					System.out.println("PMQFactorUtil:" + x.getLocalizedMessage());
				}
			}
		}
		return resourceMap;
	}
	
	/**
	 * Returns NAME to VALUE for every row in the DATALOADER group. A missing key yields null from
	 * get, and any exception, not only SQL ones, is printed and leaves the map as read so far.
	 */
	public static HashMap<String, String> getSystemPropertiesMap() {
		PreparedStatement pstmt = null;
		ResultSet result = null;
		String sql = "SELECT NAME, VALUE FROM CFG.SYSPROP WHERE GROUP='DATALOADER'";
		HashMap<String, String> sysProMap = new HashMap<String, String>();
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			pstmt = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			result = pstmt.executeQuery();
			while (result.next()) {
				String name = result.getString("NAME");
				String value = result.getString("VALUE");
				sysProMap.put(name,value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			// clean up
			if( result != null )
			{
				try {
					result.close();
				} catch( Exception x ) {
					System.out.println("PMQFactorUtil:" + x.getLocalizedMessage());
				}
			}
			if( pstmt != null )
			{
				try 
				{
					pstmt.close();
				} catch( Exception x ) {
					System.out.println("PMQFactorUtil:" + x.getLocalizedMessage());
				}
			}
			if( conn != null )
			{
				try {
					conn.close();
				} catch( Exception x ) {
					System.out.println("PMQFactorUtil:" + x.getLocalizedMessage());
				}
			}
		}
		return sysProMap;
	}

    public static void main(String[] args) {
    	
    }
    /**
     * Returns the parsed JSON body for a status below 400 and null for 204, and throws
     * DataException for 400 and above.
     */
    public static JSONObject doPost(String server, String username, String password, String url, JSONObject requestBody) {

		JSONObject result = new JSONObject();

		// Set up client configuration
		ClientConfig config = new ClientConfig();
		config.setBypassHostnameVerification(false);
		config.readTimeout(0);
		config.connectTimeout(0);

		// Set up resource providers
		Application app = new Application() {
			// Registers the Jackson JAX-RS provider so the client can write the request entity and
			// read JSON entities.
			public Set<Class<?>> getClasses() {
				Set<Class<?>> classes = new HashSet<Class<?>>();
				classes.add(JacksonJaxbJsonProvider.class);
				return classes;
			}
		};
		config.applications(new Application[]{app});

		// Configure user authentication
		String credEncodedString = "";
		// With a null username no handler is added, and the Authorization header below is sent
		// with an empty value.
		if (username != null) {
			BasicAuthSecurityHandler basicAuthSecHandler = new BasicAuthSecurityHandler(
					username, password);
			// setSSLRequired(false): not in the served Wink client; plain HTTP is allowed by default
			// Set the authentication for HTTP basic auth requests
			config.handlers(new ClientHandler[]{basicAuthSecHandler});

			// Build the Basic Authorization header value
			String credential = username + ":" + password;
			byte[] credBytes = credential.getBytes();
			// getBytes uses the platform default charset, and false turns off chunking so no line
			// breaks enter the header; for example user:pw encodes to dXNlcjpwdw==, giving Basic
			// dXNlcjpwdw==.
			byte[] encodedCredBytes = Base64.encodeBase64(credBytes, false);
			credEncodedString = "Basic " + new String(encodedCredBytes);
		}

		RestClient client = new RestClient(config);
		Resource resource = client.resource(server + url);

		// Request header media type: json
		resource.accept(MediaType.APPLICATION_JSON);
		resource.acceptLanguage(Locale.ENGLISH);
		resource.contentType(MediaType.APPLICATION_JSON);

		// This is for basic auth
		resource.header("Authorization", credEncodedString);

		// post method
		ClientResponse response = resource.post(requestBody);

		// Check response
		if (response.getStatusCode() < 400) {
			// A 204 response carries no body, so null is returned and the callers treat it as
			// having no assets.
			if (response.getStatusCode() == 204) {
				return null;
			} else {
				InputStream stream = null;
				stream = (InputStream) response
						.getEntity(InputStream.class);

				String jsonString;
				try {
					// The stream is closed in finally even if reading fails; a close error is only
					// printed.
					jsonString = inputStream2String(stream);
				} finally {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// Rewrites a zero mantissa written directly before an exponent so it carries a
				// fraction before parsing; for example "value":0E-7 becomes "value":0.0E-7.
				jsonString = jsonString.replaceAll(":0E", ":0.0E");
				try {
					result = JSONObject.parse(jsonString);
				} catch (Exception e) {
					// Parse failures are rethrown unchecked, so the command-line callers stop with
					// a stack trace.
					throw new RuntimeException(e);
				}
			}
		} else {
			// The error body is read as JSON. Its message field, when present, becomes the
			// DataException text; otherwise the response's status message is used.
			JSONObject details = response
					.getEntity(JSONObject.class);
			if (details != null && details.get("message") != null) {
				throw new DataException(details.get("message").toString());
			}
			throw new DataException(response.getMessage());
		}
		return result;
	}
	
	
	/**
	 * Reads byte by byte until -1 and decodes with the platform default charset; an IOException is
	 * printed and the bytes read so far are returned.
	 */
	public static String inputStream2String(InputStream is) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			int i = -1;
			while ((i = is.read()) != -1) {
				baos.write(i);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toString();
	}
	
}
