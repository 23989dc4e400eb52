/*
 * Persists rows of TIH.VEHICLE_CHARACTERISTICS through a JDBCDAO built from static SQL and a
 * 12-entry column list. The statics are initialized once, and the constructor hands them to the
 * superclass. createEntity and read add only a VehicleCharacteristicsEntity wrapper around the
 * generic Entity returned by the inherited createEntity_ and read_ helpers.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.VehicleCharacteristicsEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.VehicleCharacteristicsDAO;

/**
 * DAO for TIH.VEHICLE_CHARACTERISTICS. OBJECT_ID is the PrimaryKey in attrs, and the update,
 * delete and select statements bind it in their where clauses.
 */
public class JDBCVehicleCharacteristicsDAO extends VehicleCharacteristicsDAO {

	/**
	 * Twelve placeholders, one per listed column, with OBJECT_ID the eighth; the update statement
	 * reuses this order and adds the key as a thirteenth parameter.
	 */
	private static final String CREATE_STATEMENT =
		"insert into TIH.VEHICLE_CHARACTERISTICS " +
		"( FUEL_TYPE, GROSS_WEIGHT_CHARACTERISTIC, HEAVIEST_AXLE_WEIGHT_CHARACTERISTIC, HEIGHT_CHARACTERISTIC, LENGTH_CHARACTERISTIC, LOAD_TYPE, NUMBER_OF_AXLES_CHARACTERISTIC, OBJECT_ID, VEHICLE_EQUIPMENT, VEHICLE_TYPE, VEHICLE_USAGE, WIDTH_CHARACTERISTIC ) " +
		"values " +
		"( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Sets all 12 columns of the row whose OBJECT_ID is the last placeholder.
	 */
	private static final String UPDATE_STATEMENT =
		"update TIH.VEHICLE_CHARACTERISTICS " +
		"set FUEL_TYPE = ?, GROSS_WEIGHT_CHARACTERISTIC = ?, HEAVIEST_AXLE_WEIGHT_CHARACTERISTIC = ?, HEIGHT_CHARACTERISTIC = ?, LENGTH_CHARACTERISTIC = ?, LOAD_TYPE = ?, NUMBER_OF_AXLES_CHARACTERISTIC = ?, OBJECT_ID = ?, VEHICLE_EQUIPMENT = ?, VEHICLE_TYPE = ?, VEHICLE_USAGE = ?, WIDTH_CHARACTERISTIC = ? " +
		"where (OBJECT_ID = ?) and (true = true)";
	/**
	 * Deletes the row of the key OBJECT_ID.
	 */
	private static final String DELETE_STATEMENT =
		"delete from TIH.VEHICLE_CHARACTERISTICS " +
		"where (OBJECT_ID = ?) and (true = true)"
	;
	/**
	 * Returns the row of the key OBJECT_ID, with the 12 columns in the same order as the insert and attrs.
	 */
	private static final String SELECT_STATEMENT =
		"select FUEL_TYPE, GROSS_WEIGHT_CHARACTERISTIC, HEAVIEST_AXLE_WEIGHT_CHARACTERISTIC, HEIGHT_CHARACTERISTIC, LENGTH_CHARACTERISTIC, LOAD_TYPE, NUMBER_OF_AXLES_CHARACTERISTIC, OBJECT_ID, VEHICLE_EQUIPMENT, VEHICLE_TYPE, VEHICLE_USAGE, WIDTH_CHARACTERISTIC " +
		"from TIH.VEHICLE_CHARACTERISTICS " +
		"where (OBJECT_ID = ?) and (true = true)";

	/**
	 * Column names and Java types in statement order; every column except OBJECT_ID is handled as
	 * a String, including the weight, size and axle-count columns.
	 */
	private static Attribute[] attrs;

	static {
		try {
			// OBJECT_ID is the PrimaryKey and is declared as a Number, whereas the obstruction
			// table uses a String key column; adding or moving a column here needs the same change
			// in all four statements.
			attrs = new Attribute[] {
				new Attribute("FUEL_TYPE", String.class),
				new Attribute("GROSS_WEIGHT_CHARACTERISTIC", String.class),
				new Attribute("HEAVIEST_AXLE_WEIGHT_CHARACTERISTIC", String.class),
				new Attribute("HEIGHT_CHARACTERISTIC", String.class),
				new Attribute("LENGTH_CHARACTERISTIC", String.class),
				new Attribute("LOAD_TYPE", String.class),
				new Attribute("NUMBER_OF_AXLES_CHARACTERISTIC", String.class),
				new PrimaryKey("OBJECT_ID", Number.class),
				new Attribute("VEHICLE_EQUIPMENT", String.class),
				new Attribute("VEHICLE_TYPE", String.class),
				new Attribute("VEHICLE_USAGE", String.class),
				new Attribute("WIDTH_CHARACTERISTIC", String.class)};

		} catch (Exception e) {

		}
	}

	/**
	 * Gives each instance a new JDBCDAO over the shared static column list and statements.
	 */
	public JDBCVehicleCharacteristicsDAO()
	throws Exception {
		super( new JDBCDAO(attrs, CREATE_STATEMENT,
				UPDATE_STATEMENT,
				DELETE_STATEMENT,
				SELECT_STATEMENT));
	}

	/**
	 * Creation is left to the inherited createEntity_, and the returned Entity is wrapped in the
	 * vehicle-characteristics type.
	 */
	@Override
	public ObjectEntity createEntity(DBContext dbContext)
	throws Exception {

		Entity entity = createEntity_(dbContext);

		return new VehicleCharacteristicsEntity(entity);
	}

	/**
	 * Throws for a null argument, returns null when read_ finds no row, and otherwise wraps the
	 * Entity it read.
	 */
	@Override
	public ObjectEntity read(DBContext dbContext, ObjectEntity objectEntity)
	throws Exception {
		// The check runs before any database work, so a null never reaches read_.
		if(objectEntity == null)
			throw new Exception("ObjectEntity.read(): bad args");

		Entity entity = null;

		if((entity = read_(dbContext, objectEntity)) == null)
			return null;

		return new VehicleCharacteristicsEntity(entity);
	}

}
