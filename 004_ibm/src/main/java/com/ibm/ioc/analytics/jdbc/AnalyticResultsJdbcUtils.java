/*
 * Stores and reads per-area analysis results in IOC.ANALYTIC_RESULT, where a row is identified by
 * analytic id, area id and datasource id. createAnalysisResult inserts a row with status 0 and a
 * start time. The status updates change STATUS, and one of them also records an error text and an
 * end time. saveAnalysisResult writes the GZIP-compressed JSON, an end time and the COMPLETED
 * status, and getAnalysisResult decompresses only COMPLETED rows. Each method takes its own
 * connection from the inherited data source and closes it in finally, so no transaction spans two
 * calls. SQLException and IOException are rethrown wrapped in InternalServerErrorException.
 */
package com.ibm.ioc.analytics.jdbc;

import com.ibm.ioc.analytics.AnalyticResultStatusItem;
import com.ibm.ioc.analytics.dto.AreaReference;
import com.ibm.ioc.analytics.scheduler.AnalyticsWorker;
import com.ibm.ioc.jdbc.utils.JdbcUtils;
import com.ibm.ioc.rest.InternalServerErrorException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class AnalyticResultsJdbcUtils extends JdbcUtils {
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; 

	/**
	 * DATASOURCE_ID is not in the WHERE clause, so this removes the rows for the view and area
	 * under every datasource.
	 */
	public void deleteAnalysisResult(int viewId, int areaId) throws InternalServerErrorException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection connection = null;
		try {
			connection = getDataSource().getConnection();
			String deleteSql = "DELETE FROM  IOC.ANALYTIC_RESULT WHERE ANALYTIC_ID = ? and AREA_ID = ?";
			ps = connection.prepareStatement(deleteSql);
			ps.setInt(1, viewId);
			ps.setInt(2, areaId);
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} finally {
			close(rs);
			close(ps);
			close(connection);
		}
		
	}
	
	/**
	 * Inserts a fresh row, leaving JSON_RESULT, ERROR and ENDTIME unset. STATUS is written as the
	 * literal 0 rather than through AnalyticsWorker.Status.
	 */
	public void createAnalysisResult(int viewId, AreaReference area) throws InternalServerErrorException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection connection = null;
		try {
			connection = getDataSource().getConnection();
			String createSql = "INSERT INTO  IOC.ANALYTIC_RESULT (ANALYTIC_ID, AREA_ID, DATASOURCE_ID, STATUS, STARTTIME) VALUES (?,?,?,?,?)";
			ps = connection.prepareStatement(createSql);
			ps.setInt(1, viewId);
			ps.setInt(2, area.getAreaId());
			ps.setLong(3, area.getAreaDatasourceId());
			ps.setInt(4, 0);
			// The start time comes from the application server clock, not the database clock. The
			// same holds for every end time written below.
			ps.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} finally {
			close(rs);
			close(ps);
			close(connection);
		}
	}
	
	/**
	 * Only updates an existing row matching all three keys. If createAnalysisResult was not called
	 * first, zero rows are affected and the result is silently not stored.
	 */
	public void saveAnalysisResult(int viewId, AreaReference area, String jsonResult) throws InternalServerErrorException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection connection = null;
		try {
			connection = getDataSource().getConnection();
			String updateSql = "UPDATE IOC.ANALYTIC_RESULT SET JSON_RESULT = ?, ENDTIME = ?, STATUS = ? WHERE ANALYTIC_ID = ? and AREA_ID = ? and DATASOURCE_ID = ?";
			ps = connection.prepareStatement(updateSql);
			//GZip compress the json result
			ByteArrayOutputStream bundledStream = new ByteArrayOutputStream();
			GZIPOutputStream out = new GZIPOutputStream(bundledStream);
			// The text is encoded as UTF-8 before compression, and getAnalysisResult decodes it
			// with the same charset.
			out.write(jsonResult.getBytes("UTF-8"));
			// Closing the GZIP stream writes its trailer. Calling toByteArray before this would
			// produce a truncated stream that cannot be decompressed.
			out.close();
			bundledStream.close();
			byte[] bytes = bundledStream.toByteArray();
			ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
			// The explicit length tells the driver how many bytes the binary value holds.
			ps.setBinaryStream(1, stream, bytes.length);
			
			ps.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			// STATUS is stored as the enum's ordinal, so reordering the AnalyticsWorker.Status
			// constants would change the meaning of rows already stored.
			ps.setInt(3, AnalyticsWorker.Status.COMPLETED.ordinal());
			ps.setInt(4, viewId);
			ps.setInt(5, area.getAreaId());
			ps.setLong(6, area.getAreaDatasourceId());
		
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		} finally {
			close(rs);
			close(ps);
			close(connection);
		}
	}
	
	/**
	 * Returns null when no completed row exists for the view, area and datasource. With several
	 * completed rows the last one read wins.
	 */
	public String getAnalysisResult(int viewId, AreaReference area) throws InternalServerErrorException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		String result = null;
		Connection connection = null;
		try {
			connection = getDataSource().getConnection();
			String selectSql = "SELECT  JSON_RESULT FROM IOC.ANALYTIC_RESULT WHERE ANALYTIC_ID = ? and AREA_ID = ? and STATUS = ? and DATASOURCE_ID = ?";
			ps = connection.prepareStatement(selectSql);
			ps.setInt(1, viewId);
			ps.setInt(2, area.getAreaId());
			// Only COMPLETED rows match, so a result that is still running or failed reads as
			// null.
			ps.setInt(3, AnalyticsWorker.Status.COMPLETED.ordinal());
			ps.setLong(4, area.getAreaDatasourceId());
			
			rs = ps.executeQuery();
			while (rs.next()) {
				Blob blob = rs.getBlob("JSON_RESULT");
				// Blob positions start at 1. The length cast to int caps a single result at
				// Integer.MAX_VALUE bytes.
				byte[] bytes = blob.getBytes(1, (int)blob.length());
				//unzip the compressed data
				ByteArrayInputStream unbundledStream = new ByteArrayInputStream(bytes);
				GZIPInputStream gzipInputStream = new GZIPInputStream(unbundledStream);
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				int value = 0;
				// Decompresses one byte at a time until read returns -1 at the end of the stream.
				while (value != -1) {
					value = gzipInputStream.read();
					if (value != -1) outputStream.write(value);
				}
				gzipInputStream.close();
				outputStream.close();
				unbundledStream.close();
				// Uses the same UTF-8 charset as saveAnalysisResult, so the original JSON text is
				// restored.
				result = new String(outputStream.toByteArray(), "UTF-8");
			}
			
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		} finally {
			close(rs);
			close(ps);
			close(connection);
		}
		return result;
	}
	
	/**
	 * Returns every row regardless of status, or an empty list when the table is empty. The JSON
	 * payload is not read here.
	 */
	public List<AnalyticResultStatusItem> getAllAnalysisResults() throws InternalServerErrorException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<AnalyticResultStatusItem> result = new ArrayList<AnalyticResultStatusItem>();
		Connection connection = null;
		try {
			connection = getDataSource().getConnection();
			String selectSql = "SELECT * FROM IOC.ANALYTIC_RESULT";
			ps = connection.prepareStatement(selectSql);
			rs = ps.executeQuery();
			while (rs.next()) {
				AnalyticResultStatusItem analysisViewStatus = new AnalyticResultStatusItem();
				result.add(analysisViewStatus);
				AreaReference areaReference = new AreaReference(rs.getInt("AREA_ID"), rs.getLong("DATASOURCE_ID"));
				analysisViewStatus.setArea(areaReference);
				Timestamp endTime = rs.getTimestamp("ENDTIME");
				// A NULL timestamp skips the setter, so the item keeps whatever end time it was
				// constructed with. A row that has only been created has no ENDTIME yet.
				if(endTime != null)
					analysisViewStatus.setEndTime(endTime.getTime());
				analysisViewStatus.setError(rs.getString("ERROR"));
				Timestamp startTime = rs.getTimestamp("STARTTIME");
				if(startTime != null)
					analysisViewStatus.setStartTime(startTime.getTime());
				// The raw integer status is copied as stored, whether it is 0 from creation or a
				// Status ordinal.
				analysisViewStatus.setStatus(rs.getInt("STATUS"));
				analysisViewStatus.setViewId(rs.getInt("ANALYTIC_ID"));
			}
			return result;
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} finally {
			close(rs);
			close(ps);
			close(connection);
		}
	}
	
	/**
	 * Changes STATUS only. ERROR and ENDTIME keep their previous values.
	 */
	public void updateAnalysisResultStatus(int viewId, AreaReference area, int status) throws InternalServerErrorException{
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection connection = null;
		try {
			connection = getDataSource().getConnection();
			String updateSql = "UPDATE IOC.ANALYTIC_RESULT SET STATUS = ? WHERE ANALYTIC_ID = ? and AREA_ID = ? and DATASOURCE_ID = ?";
			ps = connection.prepareStatement(updateSql);
			ps.setInt(1, status);
			ps.setInt(2, viewId);
			ps.setInt(3, area.getAreaId());
			ps.setLong(4, area.getAreaDatasourceId());
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} finally {
			close(rs);
			close(ps);
			close(connection);
		}
	}
	
	/**
	 * Besides the status, this records the error text and stamps ENDTIME with the current time.
	 * This lets a finished or failed run carry an end time without a JSON result.
	 */
	public void updateAnalysisResultStatus(int viewId, AreaReference area, int status, String errorMessage) throws InternalServerErrorException{
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection connection = null;
		try {
			connection = getDataSource().getConnection();
			String updateSql = "UPDATE IOC.ANALYTIC_RESULT SET STATUS = ?, ERROR = ? , ENDTIME = ? WHERE ANALYTIC_ID = ? and AREA_ID = ? and DATASOURCE_ID = ?";
			ps = connection.prepareStatement(updateSql);
			ps.setInt(1, status);
			ps.setString(2, errorMessage);
			ps.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
			ps.setInt(4, viewId);
			ps.setInt(5, area.getAreaId());
			ps.setLong(6, area.getAreaDatasourceId());
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} finally {
			close(rs);
			close(ps);
			close(connection);
		}
	}

	/**
	 * Removes the view's rows for all areas and datasources, unlike the two-argument overload.
	 */
	public void deleteAnalysisResult(int viewId) throws InternalServerErrorException{
		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection connection = null;
		try {
			connection = getDataSource().getConnection();
			String deleteSql = "DELETE FROM  IOC.ANALYTIC_RESULT WHERE ANALYTIC_ID = ?";
			ps = connection.prepareStatement(deleteSql);
			ps.setInt(1, viewId);
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			throw new InternalServerErrorException(e);
		} finally {
			close(rs);
			close(ps);
			close(connection);
		}
	}

}
