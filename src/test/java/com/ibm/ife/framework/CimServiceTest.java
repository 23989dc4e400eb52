/*
 * Integration tests for the CIM service servlet, running in an embedded web server on H2. Class
 * setup rebuilds pump asset class 1301 with one asset, a Pressure measurement and a reading table
 * mapped to it, then starts the servlet at CIM. Each test calls the servlet over HTTP through
 * call, which requires a 2xx status and parses the body, and then checks either the response or
 * the database through count. The tests share these seeded rows, so a test that changes them puts
 * them back.
 */
package com.ibm.ife.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ife.framework.servlet.CIMServiceServlet;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.wind.Web;

import suite.TestEnv;

/** 013 cim-service on an asset class PUMP013 (own table, one property) with a Pressure reading table. */
public class CimServiceTest {

    /**
     * Every request path is appended to this base, which is also handed to the servlet as its
     * urlPrefix.
     */
    private static final String CIM = "/ibm/ife/api/cim-service";
    private static Web web;

    @BeforeClass
    public static void start() throws Exception {
        // Old tables and rows are dropped before anything is created, so setup works on a database
        // left by an earlier run; the last insert maps the pressure property of Pressure to VALUE1
        // of the reading table.
        Web.sql("DROP TABLE IF EXISTS CIM.PUMP013", "DROP TABLE IF EXISTS CIM.READING_P013",
                "DELETE FROM CIM.CFG_MEASUREMENT_MAPPING WHERE RESOURCETYPEID = 1301",
                "DELETE FROM CIM.PROPERTYTYPE WHERE RESOURCETYPE = 1301",
                "MERGE INTO CIM.RESOURCETYPE (ID, CODE, \"TABLE\") KEY(ID) VALUES (1301, 'PUMP013', 'CIM.PUMP013')",
                "CREATE TABLE CIM.PUMP013 (OID BIGINT NOT NULL, SERIALNUMBER VARCHAR(128) NOT NULL, ISACTIVE CHAR(1) NOT NULL, POWER INTEGER)",
                "INSERT INTO CIM.PROPERTYTYPE (RESOURCETYPE, CODE, \"COLUMN\", DATATYPE, PROPERTYTYPE, LENGTH, SCALE) VALUES "
                    + "(1301, 'serialNumber', 'SERIALNUMBER', 'VARCHAR', 'String', 128, 0), (1301, 'power', 'POWER', 'INTEGER', 'Number', 4, 0)",
                "MERGE INTO CIM.RESOURCE (OID, MRID, RESOURCETYPE, ISACTIVE) KEY(OID) VALUES (1301, 'P13A', 1301, 1)",
                "INSERT INTO CIM.PUMP013 VALUES (1301, 'SN1', '1', 40)",
                "MERGE INTO CIM.MEASUREMENT (OID, MRID, RESOURCE, MEASUREMENTTYPE) KEY(OID) VALUES (1301, 'P13A_PRESS', 1301, 'Pressure')",
                "CREATE TABLE CIM.READING_P013 (MEASUREMENT BIGINT, \"TIMESTAMP\" TIMESTAMP, VALUE1 DOUBLE)",
                "MERGE INTO CIM.READINGTABLE KEY(TABLENAME) VALUES ('CIM.READING_P013')",
                "INSERT INTO CIM.CFG_MEASUREMENT_MAPPING VALUES (1301, 'Pressure', 'pressure=0', 'Number=0', NULL, 'CIM.READING_P013', 'VALUE1=0', NULL)");
        // After the mapping, the remaining arguments are init-parameter name/value pairs; resource
        // names the service definition the servlet loads.
        web = new Web().add(CIMServiceServlet.class, CIM + "/*", "urlPrefix", CIM, "resource", "/services/db2/cim.xml").start();
    }

    @AfterClass
    public static void stop() throws Exception {
        web.stop();
    }

    /**
     * r[0] is the status code and r[1] the body; an empty body gives null, so callers that ignore
     * the result also work for responses without a body.
     */
    private static JSONArray call(String method, String path, String json) throws Exception {
        String[] r = Web.call(method, web.url(CIM + path), json);
        // The message carries method, path, status and body, so a failed call shows what the
        // servlet answered.
        assertTrue(method + " " + path + ": " + r[0] + " " + r[1], r[0].startsWith("20"));
        return r[1].isEmpty() ? null : JSONArray.parse(r[1]);
    }

    @Test
    public void assetsOfATypeCarryTheirProperties() throws Exception {
        JSONArray rows = call("GET", "/assets/PUMP013", null);
        // Only asset P13A exists for this class, so exactly one row comes back, with the seeded
        // power of 40.
        assertEquals(rows.toString(), 1, rows.size());
        assertEquals(40, ((Number) ((JSONObject) rows.get(0)).get("power")).intValue());
        // The first range entry is power; with one asset row, its maximum is that row's 40.
        JSONObject range = (JSONObject) call("GET", "/propertyrange?resourceType=1301", null).get(0);
        assertEquals("power", range.get("code"));
        assertEquals(40, ((Number) range.get("max")).intValue());
    }

    /** An asset posted for a known mRID and serial number updates its properties (013's MERGE). */
    @Test
    public void postingAnAssetMergesItsProperties() throws Exception {
        // The mRID and serial number match the seeded asset, so its power is updated rather than a
        // second row added.
        call("POST", "/assets/PUMP013", "[{\"namespace\":\"ns\",\"mRID\":\"P13A\",\"serialNumber\":\"SN1\",\"power\":55}]");
        JSONArray rows = call("GET", "/assets/PUMP013", null);
        assertEquals(55, ((Number) ((JSONObject) rows.get(0)).get("power")).intValue());
        // Puts power back to 40, because the other tests expect the seeded value.
        call("POST", "/assets/PUMP013", "[{\"namespace\":\"ns\",\"mRID\":\"P13A\",\"serialNumber\":\"SN1\",\"power\":40}]");
    }

    /** A new asset class gets its own table, its row and its default property types. */
    @Test
    public void aNewAssetClassGetsItsTable() throws Exception {
        // Removes any VALVE013 left by an earlier run, deleting property types before the type
        // they refer to.
        Web.sql("DELETE FROM CIM.PROPERTYTYPE WHERE RESOURCETYPE IN (SELECT ID FROM CIM.RESOURCETYPE WHERE CODE = 'VALVE013')",
            "DELETE FROM CIM.RESOURCETYPE WHERE CODE = 'VALVE013'", "DROP TABLE IF EXISTS CIM.VALVE013");
        call("POST", "/resourcetypes", "[{\"code\":\"VALVE013\",\"name\":\"Valve\",\"table\":\"CIM.VALVE013\",\"isContainer\":0}]");
        JSONArray props = call("GET", "/resourcetypes?code=VALVE013", null);
        assertTrue(props.toString(), props.toString().contains("CIM.VALVE013"));
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            // This query succeeds only if the table was created with OID and SERIALNUMBER columns;
            // the result is closed at once because only its existence matters.
            s.executeQuery("SELECT OID, SERIALNUMBER FROM CIM.VALVE013").close();
        }
    }

    /** A reading posted for the measurement's mRID is stored on it (CIM.OID) and read back; it is counted with the asset class. */
    @Test
    public void readingsAreWrittenAndReadByMeasurementType() throws Exception {
        // The reading names the measurement's mRID rather than its OID.
        call("POST", "/readings/PUMP013/Pressure", "[{\"mRID\":\"P13A_PRESS\",\"inspectionDate\":\"2026-01-02T03:04:05Z\",\"pressure\":2.5}]");
        JSONArray rows = call("GET", "/readings/PUMP013/Pressure", null);
        assertEquals(rows.toString(), 1, rows.size());
        // A delta of 0 compares exactly, which holds because 2.5 is exactly representable as a
        // double.
        assertEquals(2.5, ((Number) ((JSONObject) rows.get(0)).get("pressure")).doubleValue(), 0);
        JSONArray columns = call("GET", "/measurementtypes/PUMP013/Pressure", null);
        assertEquals("pressure", ((JSONObject) columns.get(0)).get("propertyName"));
        // resource + measurement + reading
        assertEquals(3, ((Number) ((JSONObject) call("GET", "/assetcount?code=PUMP013", null).get(0)).get("count")).intValue());
    }

    /** Property types posted together each get their row and their column (nullable, or NOT NULL with its default). */
    @Test
    public void propertyTypesAddTheirColumns() throws Exception {
        // The tank table starts with only OID, so both posted columns are new to it.
        Web.sql("DROP TABLE IF EXISTS CIM.TANK013", "DELETE FROM CIM.PROPERTYTYPE WHERE RESOURCETYPE = 1302",
                "MERGE INTO CIM.RESOURCETYPE (ID, CODE, \"TABLE\") KEY(ID) VALUES (1302, 'TANK013', 'CIM.TANK013')",
                "CREATE TABLE CIM.TANK013 (OID BIGINT NOT NULL)");
        // MAKER is NOT NULL with the default ACME; RATING is a nullable DECIMAL(8,2).
        call("POST", "/propertytypes", "[{\"resourceType\":1302,\"code\":\"maker\",\"column\":\"MAKER\",\"dataType\":\"VARCHAR\","
                + "\"length\":64,\"scale\":0,\"allowNull\":false,\"defaultValue\":\"ACME\"},"
                + "{\"resourceType\":1302,\"code\":\"rating\",\"column\":\"RATING\",\"dataType\":\"DECIMAL\",\"length\":8,\"scale\":2,\"allowNull\":true}]");
        String column = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = ? AND COLUMN_NAME = ? AND IS_NULLABLE = ?";
        // H2 keeps the column default as SQL text, so the expected value includes its quotes.
        assertEquals(1, count(column + " AND COLUMN_DEFAULT = ?", "TANK013", "MAKER", "NO", "'ACME'"));
        assertEquals(1, count(column, "TANK013", "RATING", "YES"));
        // Both property types must also have their rows, not only their columns.
        assertEquals(2, count("SELECT COUNT(*) FROM CIM.PROPERTYTYPE WHERE RESOURCETYPE = ? AND CODE IN (?, ?)", 1302, "maker", "rating"));
    }

    /** A property type whose column the table already has is refused, and its row is rolled back with the transaction. */
    @Test
    public void aRefusedPropertyTypeLeavesNoRow() throws Exception {
        // Web.call is used directly because call would fail the test on the expected non-2xx
        // status.
        String[] r = Web.call("POST", web.url(CIM + "/propertytypes"), "[{\"resourceType\":1301,\"code\":\"power2\",\"column\":\"POWER\","
                + "\"dataType\":\"INTEGER\",\"length\":4,\"scale\":0,\"allowNull\":true}]");
        assertTrue(r[1], r[0].equals("400") && r[1].contains("Ontology_Column_Invalid_Error"));
        // A count of 0 shows that the property-type insert made before the column check was rolled
        // back.
        assertEquals(0, count("SELECT COUNT(*) FROM CIM.PROPERTYTYPE WHERE RESOURCETYPE = ? AND CODE = ?", 1301, "power2"));
    }

    /**
     * Binds the values in order as parameters 1, 2 and so on, and returns the first column of the
     * first row; COUNT(*) always yields one row, so next() is not checked.
     */
    private static int count(String query, Object... values) throws java.sql.SQLException {
        try (Connection c = TestEnv.connection(); PreparedStatement ps = c.prepareStatement(query)) {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                return rs.getInt(1);
            }
        }
    }

    /** The measurement properties of a class: one row per column of its mapping, with the class's code. */
    @Test
    public void measurementPropertiesOfAClass() throws Exception {
        // The resource type is given here by its code, not by its numeric id.
        JSONObject row = (JSONObject) call("GET", "/measurementproperties?resourceType=PUMP013", null).get(0);
        assertEquals("PUMP013", row.get("resourceType"));
        assertEquals("Pressure", row.get("measurementType"));
        assertEquals("pressure", row.get("propertyName"));
    }

    /** A column added to a reading table through the service exists there (DB2's catalog views), and can be dropped again. */
    @Test
    public void measurementColumnsAreAddedAndDropped() throws Exception {
        // The column is described with catalog-style field names; nulls Y makes it nullable.
        String column = "[{\"tbcreator\":\"CIM\",\"tbname\":\"READING_P013\",\"name\":\"VALUE2\",\"coltype\":\"DOUBLE\","
                + "\"length\":8,\"scale\":0,\"nulls\":\"Y\"}]";
        call("POST", "/measurementcolumns", column);
        String exists = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'READING_P013' AND COLUMN_NAME = 'VALUE2'";
        // Existence is checked in the database itself, not through the service.
        assertEquals(1, Web.count(exists));
        // The same body removes the column, leaving the reading table as setup made it.
        call("DELETE", "/measurementcolumns", column);
        assertEquals(0, Web.count(exists));
    }
}
