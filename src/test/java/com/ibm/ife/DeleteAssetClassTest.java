/*
 * Sets up small asset classes in the CIM tables and runs the deletion against them. One test calls
 * DeleteAssetClass.main with a class code and checks that the class's resources, type row,
 * location, readings and resource table are gone. The other calls DeleteAsset on a class whose
 * resource contains another resource and expects a refusal that leaves that resource in place. The
 * fixtures use MERGE with fixed ids, so reruns do not clash.
 */
package com.ibm.ife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.ibm.wind.Web.count;
import static com.ibm.wind.Web.sql;


import org.junit.Test;


/** 006's mains on the CIM tables: an asset class is deleted with its resources, readings and its own table. */
public class DeleteAssetClassTest {

    @Test
    public void deletesAnAssetClassWithItsResourcesReadingsAndTable() throws Exception {
        // The drops and the delete first clear leftovers from an aborted run. Order matters after
        // that: the table exists before its index and keys, the type and location before the
        // resources, and the measurement before its readings.
        sql("DROP TABLE IF EXISTS CIM.READING_T006", "DROP TABLE IF EXISTS CIM.PUMP006",
            "DELETE FROM CIM.READINGTABLE WHERE TABLENAME = 'CIM.READING_T006'",
            "MERGE INTO CIM.RESOURCETYPE (ID, CODE, \"TABLE\") KEY(ID) VALUES (6001, 'PUMP006', 'CIM.PUMP006')",
            // the foreign key gets an index of its own, as in DB2, so that the primary key can be dropped first
            "CREATE TABLE CIM.PUMP006 (OID BIGINT NOT NULL, POWER INT)", "CREATE INDEX CIM.PUMP006_IX ON CIM.PUMP006 (OID)",
            "ALTER TABLE CIM.PUMP006 ADD CONSTRAINT PUMP006_RESOURCE_FK FOREIGN KEY (OID) REFERENCES CIM.RESOURCE (OID)",
            "ALTER TABLE CIM.PUMP006 ADD PRIMARY KEY (OID)",
            "CREATE TABLE CIM.READING_T006 (MEASUREMENT BIGINT, VAL DOUBLE, CONSTRAINT READING_T006_MEASUREMENT_FK FOREIGN KEY (MEASUREMENT) REFERENCES CIM.MEASUREMENT (OID))",
            "INSERT INTO CIM.READINGTABLE VALUES ('CIM.READING_T006')",
            "MERGE INTO CIM.LOCATION (OID) KEY(OID) VALUES (6001)",
            "MERGE INTO CIM.RESOURCE (OID, RESOURCETYPE, LOCATION, CONTAINER) KEY(OID) VALUES (6001, 6001, 6001, NULL)",
            "MERGE INTO CIM.RESOURCE (OID, RESOURCETYPE, LOCATION, CONTAINER) KEY(OID) VALUES (6002, 6001, NULL, NULL)",
            "INSERT INTO CIM.PUMP006 VALUES (6001, 10), (6002, 20)",
            "MERGE INTO CIM.TERMINAL KEY(OID) VALUES (6001, 6001)",
            "MERGE INTO CIM.MEASUREMENT (OID, RESOURCE, TERMINAL) KEY(OID) VALUES (6001, 6001, 6001)",
            "INSERT INTO CIM.READING_T006 VALUES (6001, 1.5), (6001, 2.5)");

        // Resource 6001 has a location, a measurement and readings while 6002 has none of these,
        // so the deletion is checked on both kinds.
        DeleteAssetClass.main(new String[] {"PUMP006"});

        assertEquals(0, count("SELECT COUNT(*) FROM CIM.RESOURCE WHERE RESOURCETYPE = 6001"));
        assertEquals(0, count("SELECT COUNT(*) FROM CIM.RESOURCETYPE WHERE ID = 6001"));
        assertEquals(0, count("SELECT COUNT(*) FROM CIM.LOCATION WHERE OID = 6001"));
        // The reading table is emptied rather than dropped; the cleanup below drops it without IF
        // EXISTS, so the test expects it still to exist.
        assertEquals(0, count("SELECT COUNT(*) FROM CIM.READING_T006"));
        // The class's own resource table must be gone.
        assertEquals(0, count("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'CIM' AND TABLE_NAME = 'PUMP006'"));
        // Restores the shared schema so that later runs start from the same state.
        sql("DROP TABLE CIM.READING_T006", "DELETE FROM CIM.READINGTABLE WHERE TABLENAME = 'CIM.READING_T006'");
    }

    @Test
    public void refusesAClassWhoseResourcesContainOthers() throws Exception {
        // Resource 6102 names 6101 as its container, so SITE006 has a resource that contains
        // another.
        sql("MERGE INTO CIM.RESOURCETYPE (ID, CODE) KEY(ID) VALUES (6101, 'SITE006')",
            "MERGE INTO CIM.RESOURCETYPE (ID, CODE) KEY(ID) VALUES (6102, 'VALVE006')",
            "MERGE INTO CIM.RESOURCE (OID, RESOURCETYPE, LOCATION, CONTAINER) KEY(OID) VALUES (6101, 6101, NULL, NULL)",
            "MERGE INTO CIM.RESOURCE (OID, RESOURCETYPE, LOCATION, CONTAINER) KEY(OID) VALUES (6102, 6102, NULL, 6101)");

        java.util.ArrayList<String> codes = new java.util.ArrayList<>();
        codes.add("SITE006");
        // DeleteAsset takes a list of codes and signals its refusal by returning false.
        assertFalse(new DeleteAssetClass().DeleteAsset(codes));
        // The container must survive the refused deletion.
        assertEquals(1, count("SELECT COUNT(*) FROM CIM.RESOURCE WHERE OID = 6101"));
    }
}
