package com.ibm.ife.aha.dao;

import com.ibm.ife.aha.db.utils.DBConstants;
import com.ibm.ife.aha.entity.Curve;
import com.ibm.ife.common.utils.ParameterConfig;
import com.ibm.ife.service.exceptions.DatabaseErrorException;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ioc.ask.rest.client.AskClient;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Stores degradation curves and starts the ASK models of the asset health assessment.
 */
public class AssetHealthAssessmentDAO {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Replaces the degradation of the package's factor by the curve: one row per point, the age
	 * being x rounded down.
	 */
	public void insertCurve(CreateRequest request, int packageId, int factorId, Curve curve) {
		Connection connection = null;
		Statement stmt = null;
		try {
			connection = request.getDataSource().getConnection();
			connection.setAutoCommit(false);
			stmt = connection.createStatement();
			stmt.executeUpdate(DBConstants.deleteDegradation(packageId, String.valueOf(factorId)));
			double[] x = curve.getxAxis();
			double[] y = curve.getyAxis();
			for (int i = 0; i < x.length; i++) {
				stmt.executeUpdate(DBConstants.insertDegradation(packageId, factorId, (int) x[i], "", y[i]));
			}
			connection.commit();
		} catch (Exception e) {
			if (connection != null) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
			throw new DatabaseErrorException(e.getMessage(), e);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (connection != null) {
					try {
						connection.setAutoCommit(true);
					} finally {
						connection.close();
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs the scoring model for the asset class; its data file holds the asset class id.
	 */
	public void askAssetScoreCall(CreateRequest request, int assetClassId) throws IOException {
		askExecute(ParameterConfig.AHAScoringModelId, assetClassId);
	}

	/**
	 * Runs the sustainability model for the scenario; its data file holds the scenario id.
	 */
	public void askCall(CreateRequest request, int scenarioId) throws IOException {
		askExecute(ParameterConfig.AHASustainabilityModelId, scenarioId);
	}

	private void askExecute(String modelId, int id) throws IOException {
		File dataFile = File.createTempFile("aha", ".txt");
		try {
			Writer writer = new FileWriter(dataFile);
			try {
				writer.write(String.valueOf(id));
			} finally {
				writer.close();
			}
			ArrayList<File> dataFiles = new ArrayList<File>();
			dataFiles.add(dataFile);
			AskClient client = new AskClient(ParameterConfig.ASKWS_URL);
			client.executeModel(modelId, dataFiles, null);
		} finally {
			dataFile.delete();
		}
	}
}
