package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.VehicleEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.VehicleDAO;

public class JDBCVehicleDAO extends VehicleDAO {
	// SQL statements
	private static final String CREATE_STATEMENT = "insert into TIH.VEHICLE ( AXLE_SPACING_ON_VEHICLE, HAZARDOUS_GOODS_ASSOCIATED_WITH_VEHICLE, OBJECT_ID, SPECIFIC_AXLE_WEIGHT, VEHICLE_CHARACTERISTICS_ID, VEHICLE_COLOUR, VEHICLE_COUNTRY_OF_ORIGIN, VEHICLE_IDENTIFIER, VEHICLE_MANUFACTURER, VEHICLE_MODEL, VEHICLE_REGISTRATION_PLATE_IDENTIFIER, VEHICLE_STATUS ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * The key OBJECT_ID narrows the update, delete and select to one row; the update's twelve
	 * placeholders match the attributes below and its last one the key.
	 */
	private static final String UPDATE_STATEMENT = "update TIH.VEHICLE set AXLE_SPACING_ON_VEHICLE = ?, HAZARDOUS_GOODS_ASSOCIATED_WITH_VEHICLE = ?, OBJECT_ID = ?, SPECIFIC_AXLE_WEIGHT = ?, VEHICLE_CHARACTERISTICS_ID = ?, VEHICLE_COLOUR = ?, VEHICLE_COUNTRY_OF_ORIGIN = ?, VEHICLE_IDENTIFIER = ?, VEHICLE_MANUFACTURER = ?, VEHICLE_MODEL = ?, VEHICLE_REGISTRATION_PLATE_IDENTIFIER = ?, VEHICLE_STATUS = ? where (OBJECT_ID = ?) and (true = true)";
	private static final String DELETE_STATEMENT = "delete from TIH.VEHICLE where (OBJECT_ID = ?) and (true = true)";
	private static final String SELECT_STATEMENT = "select AXLE_SPACING_ON_VEHICLE, HAZARDOUS_GOODS_ASSOCIATED_WITH_VEHICLE, OBJECT_ID, SPECIFIC_AXLE_WEIGHT, VEHICLE_CHARACTERISTICS_ID, VEHICLE_COLOUR, VEHICLE_COUNTRY_OF_ORIGIN, VEHICLE_IDENTIFIER, VEHICLE_MANUFACTURER, VEHICLE_MODEL, VEHICLE_REGISTRATION_PLATE_IDENTIFIER, VEHICLE_STATUS from TIH.VEHICLE where (OBJECT_ID = ?) and (true = true)";
	// JDBCDAO is initialized with the database table attributes
	private static Attribute[] attrs;
	static {
		try {
			 // Entries follow the column order of the statements above and give the Java type for
			 // each column. Keep both in step when adding a column. OBJECT_ID is the PrimaryKey
			 // that the where clauses bind.
			 attrs = new Attribute [] {
				new Attribute("AXLE_SPACING_ON_VEHICLE", String.class),
				new Attribute("HAZARDOUS_GOODS_ASSOCIATED_WITH_VEHICLE", String.class),
				new PrimaryKey("OBJECT_ID", Number.class), 
				new Attribute("SPECIFIC_AXLE_WEIGHT", String.class),
				new Attribute("VEHICLE_CHARACTERISTICS_ID", Number.class),
				new Attribute("VEHICLE_COLOUR", String.class), 
				new Attribute("VEHICLE_COUNTRY_OF_ORIGIN", String.class),
				new Attribute("VEHICLE_IDENTIFIER", String.class), 
				new Attribute("VEHICLE_MANUFACTURER", String.class),
				new Attribute("VEHICLE_MODEL", String.class), 
				new Attribute("VEHICLE_REGISTRATION_PLATE_IDENTIFIER", String.class),
				new Attribute("VEHICLE_STATUS", String.class) };
		} catch (Exception e) {
		}
	}
	public JDBCVehicleDAO() throws Exception {
		// Every instance shares the same static attribute array and statement strings.
		super(new JDBCDAO(attrs, CREATE_STATEMENT, UPDATE_STATEMENT, DELETE_STATEMENT, SELECT_STATEMENT));
	}
	// create a VehicleEntity
	@Override
	public ObjectEntity createEntity(DBContext dbContext) throws Exception {
		// The generic entity from createEntity_ is wrapped so that callers receive a
		// VehicleEntity.
		Entity entity = this.createEntity_(dbContext);
		return new VehicleEntity(entity);
	}
	// read a VehicleEntity
	@Override
	public ObjectEntity read(DBContext dbContext, ObjectEntity oe) throws Exception {
		// A null argument is rejected here, before read_ is reached.
		if (oe == null) {
			throw new Exception("ObjectEntity.read(): bad args");
		}
		Entity entity;
		// When read_ yields null, null is returned as is and never wrapped.
		if ((entity = this.read_(dbContext, oe)) == null) {
			return null;
		}
		return new VehicleEntity(entity);
	}
}
