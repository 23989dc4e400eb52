package com.ibm.wind.simulator.generator.reading;

import com.ibm.wind.simulator.generator.Generator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the generators that write statistic readings: each subclass names its CIM measurement
 * type, and getMeasurements lists the OIDs of the measurements of that type.
 */
public abstract class ReadingGenerator extends Generator {

	public static final String COPYRIGHT
		= "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	protected String measurementType = null;

	public ReadingGenerator(Connection connection) {
		super(connection);
	}

	/**
	 * OIDs of the CIM measurements whose type is measurementType, in OID order.
	 */
	public List<Integer> getMeasurements() throws SQLException {
		List<Integer> result = new ArrayList<Integer>();
		PreparedStatement statement = connection.prepareStatement("select oid from CIM.measurement where measurementtype = ? order by oid");
		try {
			statement.setString(1, measurementType);
			ResultSet rs = statement.executeQuery();
			while (rs.next()) {
				result.add(rs.getInt(1));
			}
			rs.close();
		} finally {
			statement.close();
		}
		return result;
	}
}
