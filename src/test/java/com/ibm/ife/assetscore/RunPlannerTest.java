/*
 * Seeds H2 with a pole asset class, its HEIGHT property and one scenario queued for execution,
 * then runs the planner's main method with standard error captured. The run must print the
 * solver's no-solution failure, pick the expected model file and leave the scenario's status as
 * Failed. A second test writes a ModelEntities container through Java serialization and reads it
 * back, checking that its entity arrays survive.
 */
package com.ibm.ife.assetscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ife.assetscore.entity.Error_Info;
import com.ibm.ife.assetscore.entity.Factor;
import com.ibm.ife.assetscore.entity.ModelEntities;
import com.ibm.ife.assetscore.planner.Plan;
import com.ibm.ife.assetscore.test.RunPlanner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import suite.TestEnv;

/** 005 RunPlanner on an execution scenario: the plan reaches the optimisation stand-in, which finds no solution. */
public class RunPlannerTest {

    @Test
    public void scenarioWithoutSolutionEndsFailed() throws Exception {
        TestEnv.bindJndi();
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            s.execute("CREATE TABLE IF NOT EXISTS AHA.RPTEST_POLE (OID BIGINT, HEIGHT INT)");
            // MERGE with KEY upserts by OID, so running the test again updates these two rows
            // instead of duplicating them.
            s.execute("MERGE INTO AHA.RPTEST_POLE KEY(OID) VALUES (1, 9), (2, 12)");
            s.execute("MERGE INTO CIM.RESOURCETYPE (ID, CODE, NAME, \"TABLE\") KEY(ID) VALUES (4301, 'RPPOLE', 'pole', 'AHA.RPTEST_POLE')");
            s.execute("MERGE INTO CIM.PROPERTYTYPE (ID, RESOURCETYPE, NAME) KEY(ID) VALUES (4301, 4301, 'HEIGHT')");
            s.execute("MERGE INTO IFEBASE.SCENARIO (ID, NAME, STATUS) KEY(ID) VALUES (4301, 'poles 2030', 'New')");
            s.execute("MERGE INTO AHA.SCENARIO (SCENARIO_ID, ASSET_CLASS_ID, PACKAGE_ID) KEY(SCENARIO_ID) VALUES (4301, 4301, 1)");
            // Emptying the execution table first leaves scenario 4301 as its only entry, so the
            // planner never picks up a scenario queued by another test.
            s.execute("DELETE FROM AHA.EXECUTION_SCENARIO");
            s.execute("INSERT INTO AHA.EXECUTION_SCENARIO VALUES (4301)");
        }
        // the models' folder as the shipped store settings name it
        System.setProperty("ask.fileds", "src/main/resources/fileds.properties");
        // the plan's own failure is printed: the run got through the reads to the solver
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // Autoflush is on so each println reaches the buffer before the assertion reads it.
        System.setErr(new java.io.PrintStream(printed, true));
        try {
            RunPlanner.main(new String[0]);
        } finally {
            // Restored in finally so an exception thrown by main cannot leave System.err
            // redirected for later tests.
            System.setErr(err);
        }
        // The whole captured output is the failure message, so a failing run shows what was
        // actually printed.
        assertTrue(printed.toString(), printed.toString().startsWith("java.lang.Exception: No Solution found"));
        // getOplModel is static state that the run set; it can only be checked after main has
        // returned.
        assertEquals("target/ask/data/SFX_Model/ARMOR_AssetHealthScoreAndPrescription.mod", Plan.getOplModel());
        // A fresh connection reads the status the planner committed after its failure.
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement();
                ResultSet r = s.executeQuery("SELECT STATUS FROM IFEBASE.SCENARIO WHERE ID = 4301")) {
            assertTrue(r.next());
            assertEquals("Failed", r.getString(1));
        }
    }

    /** The entity container is serialized as one unit, its entity arrays with it. */
    @Test
    public void modelEntitiesSerializeWithTheirArrays() throws Exception {
        ModelEntities me = new ModelEntities();
        Factor factor = new Factor();
        factor.setFactor_name("age");
        me.setFactorList(new Factor[] { factor });
        me.setError_InfoList(new Error_Info[] { new Error_Info() });
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // writeObject throws here if the container or anything it holds cannot be serialized.
            out.writeObject(me);
        }
        // Reading back from the written bytes completes the round trip, so the checks below see
        // only what serialization carried.
        ModelEntities read = (ModelEntities) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("age", read.getFactorList()[0].getFactor_name());
        // A single Error_Info with no fields set still has to come back as a one-element array.
        assertEquals(1, read.getError_InfoList().length);
    }
}
