/*
 * Fills or clears wind statistic tables by type name. generate and clear both call run, which
 * looks up the data source through JNDI and opens one connection. It then builds a generator for
 * each requested type in order and calls generate or clear on it. getGenerator maps each
 * upper-cased name to its generator class.
 */
package com.ibm.wind.simulator;

import com.ibm.wind.simulator.generator.Generator;
import com.ibm.wind.simulator.generator.reading.PowerStatisticGenerator;
import com.ibm.wind.simulator.generator.reading.StatusStatisticGenerator;
import com.ibm.wind.simulator.generator.reading.TurbineScoreGenerator;
import com.ibm.wind.simulator.generator.reading.TurbineStatusGenerator;
import com.ibm.wind.simulator.generator.reading.WPPFailureRecoveryStatistic;
import com.ibm.wind.simulator.generator.reading.WPPScoreGenerator;
import com.ibm.wind.simulator.generator.reading.WPPWindGenerator;
import com.ibm.wind.simulator.generator.reading.WgenRiskGenerator;
import com.ibm.wind.simulator.generator.reading.WrotRiskGenerator;
import com.ibm.wind.simulator.generator.reading.WtrfRiskGenerator;
import com.ibm.wind.simulator.generator.reading.WturMaintenanceCostGenerator;
import com.ibm.wind.simulator.generator.reading.WturWindAndPowerStatisticGenerator;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Fills or clears the wind statistic tables, one generator per type name. The data source is the
 * JNDI name of the "datasource" setting of resource/simulator.properties (default jdbc/ioc).
 */
public class StatisticSimulator {

	public static final String COPYRIGHT
		= "\n\nLicensed Materials - Property of Acme\n\n5725-W39\n\n(C) Copyright Acme Corp. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	public void generate(String[] types) throws Exception {
		run(types, true);
	}

	public void clear(String[] types) throws Exception {
		run(types, false);
	}

	private void run(String[] types, boolean generate) throws Exception {
		InitialContext ic = new InitialContext();
		// If the setting is absent, the name jdbc/ioc is looked up; a failed lookup or cast throws
		// before any connection is opened.
		DataSource ds = (DataSource) ic.lookup(Utils.getConfig().getProperty("datasource", "jdbc/ioc"));
		// A single connection serves every type in this call.
		Connection connection = ds.getConnection();
		try {
			for (String type : types) {
				// Types run in array order; an unknown name throws partway through, after the
				// earlier types have already been generated or cleared.
				Generator generator = getGenerator(type.trim(), connection);
				if (generate) {
					generator.generate();
				} else {
					generator.clear();
				}
			}
		} finally {
			// Runs whether the loop finished or threw, so the generators must not be used after
			// run returns.
			connection.close();
		}
	}

	/**
	 * The type name is the generator's class name without "Generator", in any letter case.
	 */
	private Generator getGenerator(String type, Connection connection) {
		// For example, " wppScore" is trimmed by run to wppScore, upper-cased to WPPSCORE and
		// returns a WPPScoreGenerator.
		switch (type.toUpperCase()) {
		case "POWERSTATISTIC": return new PowerStatisticGenerator(connection);
		case "STATUSSTATISTIC": return new StatusStatisticGenerator(connection);
		case "TURBINESCORE": return new TurbineScoreGenerator(connection);
		case "TURBINESTATUS": return new TurbineStatusGenerator(connection);
		// This class name has no Generator suffix, so the type name is the full class name.
		case "WPPFAILURERECOVERYSTATISTIC": return new WPPFailureRecoveryStatistic(connection);
		case "WPPSCORE": return new WPPScoreGenerator(connection);
		case "WPPWIND": return new WPPWindGenerator(connection);
		case "WGENRISK": return new WgenRiskGenerator(connection);
		case "WROTRISK": return new WrotRiskGenerator(connection);
		case "WTRFRISK": return new WtrfRiskGenerator(connection);
		case "WTURMAINTENANCECOST": return new WturMaintenanceCostGenerator(connection);
		case "WTURWINDANDPOWERSTATISTIC": return new WturWindAndPowerStatisticGenerator(connection);
		default: throw new IllegalArgumentException("Unknown statistic type: " + type);
		}
	}
}
