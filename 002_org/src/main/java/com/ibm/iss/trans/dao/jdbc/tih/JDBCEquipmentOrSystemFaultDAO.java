/*
 * Maps fault records in the TIH.EQUIPMENT_OR_SYSTEM_FAULT table through a generic JDBCDAO. The
 * class is built from four SQL strings and a 30-entry attribute array, all defined statically. The
 * attribute array lists the same columns in the same alphabetical order as the insert, update and
 * select column lists. The constructor hands these to a JDBCDAO passed up to the superclass.
 * createEntity and read take the generic Entity returned by the inherited createEntity_ and read_
 * calls and wrap it in an EquipmentOrSystemFaultEntity. Update, delete and select all locate a row
 * by SITUATION_RECORD_CREATION_REFERENCE.
 */
package com.ibm.iss.trans.dao.jdbc.tih;

import com.ibm.iss.trans.dao.Attribute;
import com.ibm.iss.trans.dao.DBContext;
import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.PrimaryKey;
import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.EquipmentOrSystemFaultEntity;
import com.ibm.iss.trans.dao.jdbc.JDBCDAO;
import com.ibm.iss.trans.dao.tih.EquipmentOrSystemFaultDAO;

import java.sql.Timestamp;

/**
* DAO Layer
* DAO definition for EquipmentOrSystemFaultDAO object
*/
public class JDBCEquipmentOrSystemFaultDAO extends EquipmentOrSystemFaultDAO
{
   
   /**
    * Thirty columns and thirty placeholders, listed in the same order as attrs indices 0 to 29, so
    * placeholder n lines up with attrs[n-1].
    */
   private static final String CREATE_STATEMENT = "insert into TIH.EQUIPMENT_OR_SYSTEM_FAULT ( CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, END_TIME, EQUIPMENT_OR_SYSTEM_FAULT_TYPE, FAULTY_EQUIPMENTOR_SYSTEM_TYPE, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
              
   /**
    * All thirty columns are set, the key column included, followed by a thirty-first placeholder
    * for the key in the where clause; the "(true = true)" term always holds, so the key alone
    * decides which rows change.
    */
   private static final String UPDATE_STATEMENT = "update TIH.EQUIPMENT_OR_SYSTEM_FAULT set CAPACITY_REMAINING = ?, CAUSE_DESCRIPTION = ?, CAUSE_TYPE = ?, CONFIDENTIALITY_OVERRIDE = ?, END_TIME = ?, EQUIPMENT_OR_SYSTEM_FAULT_TYPE = ?, FAULTY_EQUIPMENTOR_SYSTEM_TYPE = ?, IMPACT_TIMESPACE_PROFILE = ?, LAST_UPDATE_TIME = ?, LOCATION = ?, NUMBER_OF_LANES_RESTRICTED = ?, NUMBER_OF_OPERATIONAL_LANES = ?, OBJECT_ID = ?, ORIGINA_LNUMBER_OF_LANES = ?, PROBABILITY_OF_OCCURRENCE = ?, RELIABLE = ?, RESIDUAL_ROAD_WIDTH = ?, SEVERITY = ?, SITUATION_CONFIDENCE_LEVEL = ?, SITUATION_NAME = ?, SITUATION_OVERALL_STATUS = ?, SITUATION_RECORD_CREATION_REFERENCE = ?, SITUATION_RECORD_VERSION = ?, SITUATIOND_ESCRIPTION = ?, SOURCE_COUNTRY = ?, SOURCE_IDENTIFICATION = ?, SOURCE_NAME = ?, SOURCE_TYPE = ?, START_TIME = ?, TRAFFIC_CONSTRICTION_TYPE = ? where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
      
   /**
    * Removes rows whose SITUATION_RECORD_CREATION_REFERENCE equals the single bound value.
    */
   private static final String DELETE_STATEMENT = "delete from TIH.EQUIPMENT_OR_SYSTEM_FAULT where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
      
   /**
    * Returns the same thirty columns in attrs order, so result column n corresponds to attrs[n-1],
    * filtered by the key value.
    */
   private static final String SELECT_STATEMENT = "select CAPACITY_REMAINING, CAUSE_DESCRIPTION, CAUSE_TYPE, CONFIDENTIALITY_OVERRIDE, END_TIME, EQUIPMENT_OR_SYSTEM_FAULT_TYPE, FAULTY_EQUIPMENTOR_SYSTEM_TYPE, IMPACT_TIMESPACE_PROFILE, LAST_UPDATE_TIME, LOCATION, NUMBER_OF_LANES_RESTRICTED, NUMBER_OF_OPERATIONAL_LANES, OBJECT_ID, ORIGINA_LNUMBER_OF_LANES, PROBABILITY_OF_OCCURRENCE, RELIABLE, RESIDUAL_ROAD_WIDTH, SEVERITY, SITUATION_CONFIDENCE_LEVEL, SITUATION_NAME, SITUATION_OVERALL_STATUS, SITUATION_RECORD_CREATION_REFERENCE, SITUATION_RECORD_VERSION, SITUATIOND_ESCRIPTION, SOURCE_COUNTRY, SOURCE_IDENTIFICATION, SOURCE_NAME, SOURCE_TYPE, START_TIME, TRAFFIC_CONSTRICTION_TYPE from TIH.EQUIPMENT_OR_SYSTEM_FAULT where (SITUATION_RECORD_CREATION_REFERENCE = ?) and (true = true)";
     
   // ref to this specific DAO's attributes
   private static Attribute[] attrs;

   /**
   * Initialize the attribute list.
   * 
   */
   static
   {
      try
      {

         // The length must stay equal to the column count of the statements above; adding a column
         // means updating all four strings and this array together, keeping the same position.
         attrs = new Attribute[30];
		 attrs[0] = new Attribute("CAPACITY_REMAINING", Number.class);
		 attrs[1] = new Attribute("CAUSE_DESCRIPTION", String.class);
		 attrs[2] = new Attribute("CAUSE_TYPE", String.class);
		 attrs[3] = new Attribute("CONFIDENTIALITY_OVERRIDE", String.class);
		 attrs[4] = new Attribute("END_TIME", Timestamp.class);
		 attrs[5] = new Attribute("EQUIPMENT_OR_SYSTEM_FAULT_TYPE", String.class);
		 attrs[6] = new Attribute("FAULTY_EQUIPMENTOR_SYSTEM_TYPE", String.class);
		 attrs[7] = new Attribute("IMPACT_TIMESPACE_PROFILE", String.class);
		 attrs[8] = new Attribute("LAST_UPDATE_TIME", Timestamp.class);
		 // LOCATION is the only attribute typed as Object; every other column is a Number, String
		 // or Timestamp.
		 attrs[9] = new Attribute("LOCATION", Object.class);
		 attrs[10] = new Attribute("NUMBER_OF_LANES_RESTRICTED", Number.class);
		 attrs[11] = new Attribute("NUMBER_OF_OPERATIONAL_LANES", Number.class);
		 attrs[12] = new Attribute("OBJECT_ID", Number.class);
		 attrs[13] = new Attribute("ORIGINA_LNUMBER_OF_LANES", Number.class);
		 attrs[14] = new Attribute("PROBABILITY_OF_OCCURRENCE", String.class);
		 attrs[15] = new Attribute("RELIABLE", String.class);
		 attrs[16] = new Attribute("RESIDUAL_ROAD_WIDTH", Number.class);
		 attrs[17] = new Attribute("SEVERITY", String.class);
		 attrs[18] = new Attribute("SITUATION_CONFIDENCE_LEVEL", String.class);
		 attrs[19] = new Attribute("SITUATION_NAME", String.class);
		 attrs[20] = new Attribute("SITUATION_OVERALL_STATUS", String.class);
		 // Index 21 is the only PrimaryKey entry, matching the column used in every where clause
		 // above.
		 attrs[21] = new PrimaryKey("SITUATION_RECORD_CREATION_REFERENCE", String.class);
		 attrs[22] = new Attribute("SITUATION_RECORD_VERSION", Number.class);
		 attrs[23] = new Attribute("SITUATIOND_ESCRIPTION", String.class);
		 attrs[24] = new Attribute("SOURCE_COUNTRY", String.class);
		 attrs[25] = new Attribute("SOURCE_IDENTIFICATION", String.class);
		 attrs[26] = new Attribute("SOURCE_NAME", String.class);
		 attrs[27] = new Attribute("SOURCE_TYPE", String.class);
		 attrs[28] = new Attribute("START_TIME", Timestamp.class);
		 attrs[29] = new Attribute("TRAFFIC_CONSTRICTION_TYPE", String.class);
      }
      catch (Exception e)
      {
      }
   }


   public JDBCEquipmentOrSystemFaultDAO() throws Exception
   {
      // The four statements are passed positionally in create, update, delete, select order,
      // together with the shared static attrs array.
      super(new JDBCDAO(
            attrs,
      		CREATE_STATEMENT,
            UPDATE_STATEMENT, 
            DELETE_STATEMENT,
            SELECT_STATEMENT
            ));
   }


   /**
   * Create a new ObjectEntity instance.
   * 
   * @param ctx 
   * 
   * @return ObjectEntity
   */
   @Override
   public ObjectEntity createEntity(DBContext ctx) throws Exception
   {
      // The generic entity comes from the inherited createEntity_ and is wrapped so callers get
      // the fault-specific type.
      Entity ent = createEntity_(ctx);
      return new EquipmentOrSystemFaultEntity(ent);
   }


   /**
   * Retrieve an ObjectEntity based on given primary key in oe 
   * 
   * @param ctx
   * 
   * @param oe
   * 
   * @return ObjectEntity
   */
   @Override
   public ObjectEntity read(DBContext ctx, ObjectEntity oe) throws Exception
   {
      // A null argument is rejected with an exception before any lookup, since the key to search
      // for is carried in oe.
      if (oe == null)
         throw new Exception("ObjectEntity.read(): bad args");

      Entity ent = read_(ctx, oe);
      // When read_ finds nothing it yields null, and that null is passed straight back instead of
      // being wrapped.
      if (ent == null)
         return null;

      return new EquipmentOrSystemFaultEntity(ent);
   }

}
