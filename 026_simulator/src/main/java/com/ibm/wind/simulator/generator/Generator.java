/*
 * Base for data generators: subclasses receive a JDBC Connection through the constructor and
 * implement generate and clear against it.
 */
package com.ibm.wind.simulator.generator;

import java.sql.Connection;

public abstract class Generator {
	public Connection connection = null;
	
	public Generator(Connection connection) {
		super();
		this.connection = connection;
	}
	
	public abstract void generate();
	public abstract void clear();

}
