/*
 * Runs command-line factor tools through their main methods and checks the lines they print, which
 * run captures from standard output. Class setup seeds a transformer asset class with two
 * resources, one with an installation date and one without, plus a default age of 7 for that
 * class. The PMQ test starts a local HTTP server, stores its address and credentials as DATALOADER
 * system properties, then checks scaled and sampled readings. The report tests rewrite a model XML
 * in a temporary folder from a properties file.
 */
package com.ibm.ife.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ife.base.factor.AgeCalculator;
import com.ibm.ife.base.factor.TestStatisticalCalculator;
import com.ibm.ife.base.factor.pmq.PMQComputedFactor;
import com.ibm.ife.base.factor.pmq.PMQStatisticalFactor;
import com.ibm.ife.common.utils.i18n.NorbeviaReportI18N;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.pmq.PmqServer;
import suite.TestEnv;

/** The 009 factor tools on rows in H2; the PMQ tools ask the PMQ output service (stand-in) on localhost. */
public class FactorToolsTest {

    /**
     * Each test gets a new folder that JUnit deletes afterwards, so both report tests can create a
     * file named model.xml.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs once before all tests; MERGE and the delete-then-insert make it safe to run against a
     * database left by an earlier run.
     */
    @BeforeClass
    public static void data() throws Exception {
        try (Connection c = TestEnv.connection(); Statement s = c.createStatement()) {
            // X2 gets a NULL installation date, so the age tool must fall back to the class's
            // DEFAULT_AGE of 7; deleting before inserting keeps exactly one ANALYSIS row for class
            // 4301.
            for (String sql : new String[] {
                    "CREATE SCHEMA IF NOT EXISTS T4",
                    "CREATE TABLE IF NOT EXISTS T4.XFMR (OID BIGINT PRIMARY KEY, INSTALLATIONDATE DATE, ISACTIVE SMALLINT)",
                    "MERGE INTO CIM.RESOURCETYPE (ID, CODE, NAME, \"TABLE\") KEY(ID) VALUES (4301, 'T4XFMR', 'Transformer', 'T4.XFMR')",
                    "MERGE INTO CIM.RESOURCE (OID, RESOURCETYPE, NAME, MRID, ISACTIVE) KEY(OID) VALUES (4301, 4301, 'X1', 'X1', 1), (4302, 4301, 'X2', 'X2', 1)",
                    "MERGE INTO T4.XFMR KEY(OID) VALUES (4301, DATE '2000-06-30', 1), (4302, NULL, 1)",
                    "DELETE FROM AHA.ANALYSIS WHERE ASSET_CLASS_ID = 4301",
                    "INSERT INTO AHA.ANALYSIS (ASSET_CLASS_ID, DEFAULT_AGE) VALUES (4301, 7)" }) {
                s.execute(sql);
            }
        }
    }

    /**
     * Swaps System.out for an autoflushing buffer around the call and returns everything printed;
     * the finally restores the real stream even when the tool throws.
     */
    private static String run(Runnable main) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            main.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void ageCalculators() {
        // The expected age follows the calendar, so the test keeps passing as years go by: the
        // current year minus the year of X1's seeded installation date.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 2000;
        String out = run(() -> AgeCalculator.main(new String[] { "T4XFMR" }));
        // X1 prints its computed age, while X2, with no date, prints the class default 7.
        assertTrue(out, out.contains("4301 ,X1 ," + age + "\n") && out.contains("4302 ,X2 ,7\n"));
        // the years 2014 to 2016, the age in each of them
        out = run(() -> TestStatisticalCalculator.main(new String[] { "T4XFMR", "2020", "4", "2" }));
        assertTrue(out, out.contains("4301 ,X1 ,14 ,2014\n") && out.contains("4301 ,X1 ,16 ,2016\n"));
        // String.split drops trailing empty strings, so the final newline does not add a seventh
        // element; the output must be exactly six lines.
        assertEquals(6, out.split("\n").length);
    }

    @Test
    public void pmqFactorsFromTheOutputService() throws Exception {
        // Port 0 lets the server take any free port, which url() reports back; the second argument
        // is the user:password pair it accepts.
        PmqServer pmq = new PmqServer(0, "pmq:secret");
        pmq.add("T4XFMR", "FHS", "X1", "2020-01-01 00:00:00", 2.5);
        // This reading belongs to an mRID that has no resource row, so it has no asset to be
        // reported under.
        pmq.add("T4XFMR", "FHS", "unknown", "2020-01-01 00:00:00", 1.0);
        pmq.add("T4XFMR", "Load", "X1", "2020-01-01 00:00:00", 2.5);
        pmq.add("T4XFMR", "Load", "X1", "2021-01-01 00:00:00", 2.75);
        pmq.add("T4XFMR", "Load", "X1", "2023-01-01 00:00:00", 3.0);
        try (Connection c = TestEnv.connection();
                PreparedStatement ps = c.prepareStatement("MERGE INTO CFG.SYSPROP (\"GROUP\", NAME, VALUE) KEY(\"GROUP\", NAME) VALUES ('DATALOADER', ?, ?)")) {
            // The server entry is the service URL with its path removed, and the path is stored on
            // its own under the URI name.
            String[][] settings = { { "PMQ_OUTPUT_SERVICE_SERVER", pmq.url().replace("/pmq/output", "") }, { "PMQ_OUTPUT_SERVICE_URI", "/pmq/output" },
                    { "PMQ_OUTPUT_SERVICE_AUTH_USERNAME", "pmq" }, { "PMQ_OUTPUT_SERVICE_AUTH_PASSWORD", "secret" } };
            // One prepared MERGE is reused for all four settings, rebinding name and value on each
            // pass.
            for (String[] setting : settings) {
                ps.setString(1, setting[0]);
                ps.setString(2, setting[1]);
                ps.executeUpdate();
            }
        }
        try {
            // main declares IOException, which a Runnable cannot throw, so it is wrapped in an
            // unchecked exception.
            String out = run(() -> {
                try {
                    PMQComputedFactor.main(new String[] { "T4XFMR", "FHS", "100" });
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            });
            // The third argument scales X1's FHS reading: 2.5 × 100 gives 250.0, and the unscaled
            // 2.5 must not appear.
            assertTrue(out, out.contains("4301,X1,250.0\n") && !out.contains(",X1,2.5\n"));
            out = run(() -> {
                try {
                    PMQStatisticalFactor.main(new String[] { "T4XFMR", "Load", "2020", "2", "2" });
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            });
            // the years 2020 to 2022, every other reading
            assertTrue(out, out.contains("4301,X1,2.5,2020\n") && !out.contains(",2021\n") && !out.contains(",2023\n"));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            pmq.stop();
        }
    }

    @Test
    public void reportI18NLabelWithADollarSign() throws Exception {
        File model = tmp.newFile("model.xml");
        // The model has one querySubject flagged needsReevaluation, named I18NLabels and holding
        // an old child element that the merge must replace.
        Files.write(model.toPath(), "<project>\n<querySubject status=\"needsReevaluation\"><name locale=\"en\">I18NLabels</name><old/></querySubject>\n</project>\n".getBytes("UTF-8"));
        File pii = tmp.newFile("msgs_pii_be_en.properties");
        // The value contains '$', which has a special meaning in regex replacement text, so it
        // checks that the label is copied literally.
        Files.write(pii.toPath(), "price=Price ($)\n".getBytes("UTF-8"));
        run(() -> NorbeviaReportI18N.main(new String[] { model.getPath(), pii.getPath() }));
        String merged = new String(Files.readAllBytes(model.toPath()), "UTF-8");
        // The merged model must carry the new label, lose the old element and still end with the
        // closing tag and its newline.
        assertTrue(merged, merged.contains("<name locale=\"en\">Price ($)</name>") && !merged.contains("<old/>") && merged.endsWith("</project>\n"));
    }

    @Test
    public void reportI18NKeepsTheModelWhenThePropertiesFileIsMissing() throws Exception {
        File model = tmp.newFile("model.xml");
        Files.write(model.toPath(), "<project/>\n".getBytes("UTF-8"));
        // The properties path names a file that was never created in the temporary folder.
        run(() -> NorbeviaReportI18N.main(new String[] { model.getPath(), new File(tmp.getRoot(), "msgs_pii_be_en.properties").getPath() }));
        // With no properties file, the tool still leaves a .tmp file next to the model, and that
        // file holds the original text unchanged.
        assertEquals("<project/>\n", new String(Files.readAllBytes(Paths.get(model.getPath() + ".tmp")), "UTF-8"));
    }
}
