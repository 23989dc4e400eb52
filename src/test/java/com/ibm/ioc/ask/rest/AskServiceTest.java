/*
 * Starts an embedded Jetty server on a free port, with the Wink RestServlet serving AskApplication
 * under /askws/rest, and drives it through AskClient over HTTP. Class setup rebuilds a file store
 * under target/ask-test, points the store properties and system properties at it, binds the
 * suite's JNDI and database, and fills an in-memory H2 table with line strings. Tests switch the
 * server between the file and db2 store types, register schemas, models, sequences and solutions,
 * run them, and check runs, unregistering, reports and error reporting. The store type is server
 * state shared by every test, so most tests set it at their start and the db2 ones set it back to
 * file.
 */
package com.ibm.ioc.ask.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ife.common.utils.ParameterConfig;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Sequence;
import com.ibm.ioc.ask.client.entity.Solution;
import com.ibm.ioc.ask.dataStore.entity.DataType;
import com.ibm.ioc.ask.dataStore.entity.Node;
import com.ibm.ioc.ask.dataStore.entity.NodeLink;
import com.ibm.ioc.ask.rest.client.entity.AskEnum;
import com.ibm.ioc.ask.rest.client.entity.RunInfo;
import com.ibm.ioc.ask.rest.client.entity.StateInfo;
import com.ibm.ioc.ask.rest.client.AskClient;
import com.ibm.ioc.ask.rest.client.entity.Model;
import com.ibm.ioc.ask.rest.client.entity.Schema;
import com.ibm.ioc.ask.dataStore.DataStoreFactory;
import com.ibm.ioc.ask.util.PropsUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.wink.common.model.multipart.InMultiPart;
import org.apache.wink.server.internal.servlet.RestServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The askws server (Wink servlet as web.xml registers it) driven by AskClient over HTTP. */
public class AskServiceTest {

    /**
     * Started once in start and stopped once in stop; every test goes through the same instance.
     */
    private static Server server;
    /**
     * Its base URL carries the port that Jetty picked at start.
     */
    private static AskClient client;
    /**
     * Connection to the in-memory H2 database asklines, held for the whole class and closed in
     * stop.
     */
    private static Connection lines;

    @BeforeClass
    public static void start() throws Exception {
        // a fresh file store under target/, where the DB store also writes the files it reads out
        File root = new File("target/ask-test");
        // The whole tree is removed, so each class run starts with an empty store.
        if (root.exists()) {
            try (Stream<Path> tree = Files.walk(root.toPath())) {
                // Reverse order deletes children before their folders, because File.delete only
                // removes empty folders.
                tree.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // Both store paths are set before the reload below, which is the point where the data
        // store takes them up.
        PropsUtils.setFileDsProperty("rootDir", "target/ask-test/");
        PropsUtils.setFileDsProperty("defaultPath", "target/ask-test/data/");
        DataStoreFactory.reloadDataStore();
        System.setProperty("ask.localDir", "target/ask-test/");
        // the custom models (005) read the shipped store settings
        System.setProperty("ask.fileds", "src/main/resources/fileds.properties");
        // the JDK schema factory, as the launcher sets it (xercesImpl on the class path lacks the JAXP 1.5 properties)
        System.setProperty("javax.xml.validation.SchemaFactory:http://www.w3.org/2001/XMLSchema",
                "com.sun.org.apache.xerces.internal.jaxp.validation.XMLSchemaFactory");
        suite.TestEnv.bindJndi();
        suite.TestEnv.connection().close();
        Class.forName("org.h2.Driver");
        // DB_CLOSE_DELAY=-1 keeps the database alive for the JVM's lifetime, even with no
        // connection open.
        lines = DriverManager.getConnection("jdbc:h2:mem:asklines;DB_CLOSE_DELAY=-1", "sa", "");
        try (Statement st = lines.createStatement()) {
            // IF NOT EXISTS and MERGE on ID make this setup repeatable when the database already
            // exists.
            st.execute("CREATE TABLE IF NOT EXISTS LINES(ID VARCHAR(10), MULTI_LINE_STRING VARCHAR(200))");
            // Two rows; the tests look for A1's points as "1,2;3,4" and for B2's as "5,6;7,8" in
            // model output.
            st.execute("MERGE INTO LINES KEY(ID) VALUES ('A1', 'LINESTRING (1 2, 3 4)'), ('B2', 'LINESTRING (5 6, 7 8)')");
        }
        // Port 0 lets the system pick a free port, which is read back from the connector once the
        // server has started.
        server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(server, "/askws");
        ServletHolder wink = new ServletHolder(new RestServlet());
        // Wink loads the JAX-RS application class named in this init parameter.
        wink.setInitParameter("javax.ws.rs.Application", AskApplication.class.getName());
        context.addServlet(wink, "/rest/*");
        server.start();
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // The base URL ends in a slash, the shape the client's URLs are built on.
        client = new AskClient("http://localhost:" + port + "/askws/rest/");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        lines.close();
    }

    private static File resource(String name) throws URISyntaxException {
        // Resolved next to this test class; a missing resource gives null, which makes toURI throw
        // a NullPointerException.
        return new File(AskServiceTest.class.getResource(name).toURI());
    }

    /** Registers the lines schema and spatial model; the model's id. */
    private static String registerLinesModel(String name) throws Exception {
        Schema s = new Schema();
        s.setSchemaName(name + " schema");
        s.setFile("lines.xsd");
        // Validation is off, so the files are registered as they are.
        s.setValidation("off");
        s.setSchemaPermission("AllowFullPermission");
        Message sm = client.registerSchema(s, resource("lines.xsd"));
        // The server's log is the assertion message, so a failed registration shows its reason.
        assertEquals(sm.getLog().toString(), Message.Status.success, sm.getStatus());
        Model m = new Model();
        m.setModelName(name);
        m.setFile("lines.xml");
        // sfx_eng_3 is the engine whose name the first test asserts as SPATIAL.
        m.setAnalyticalEngineId("sfx_eng_3");
        m.setValidation("off");
        m.setModelPermission("AllowFullPermission");
        Message mm = client.registerModel(m, resource("lines.xml"));
        assertEquals(mm.getLog().toString(), Message.Status.success, mm.getStatus());
        // The model id is found by name, so the name must be unique among the listed models; the
        // first match is taken, and null is returned when none matches.
        for (Model listed : client.getModels()) {
            if (name.equals(listed.getModelName())) return listed.getModelId();
        }
        return null;
    }

    private static String firstPart(InMultiPart result) throws Exception {
        // Asserts that the response has at least one part, then reads only that first part as
        // UTF-8 text.
        assertTrue(result.hasNext());
        return new String(result.next().getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void fileStoreRegistersRunsAndUnregisters() throws Exception {
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.file).getStatus());
        String modelId = registerLinesModel("lines");
        assertNotNull(modelId);
        assertEquals("SPATIAL", client.getModelEngineName(modelId));
        assertTrue(client.getSchemas().size() > 0);

        // Runs with no input files; the output comes from the H2 lines table.
        String json = firstPart(client.executeModel(modelId, new ArrayList<File>(), null, null, null, true));
        assertEquals(200, client.getStatusCode());
        // A1's LINESTRING (1 2, 3 4) comes out with commas between x and y and semicolons between
        // points.
        assertTrue(json, json.contains("\"multiLineString\":\"1,2;3,4\"") && json.contains("B2"));

        // The sequence is registered under solution id lines, which the solution run and data
        // validation below use.
        String seqId = registerLinesSequence(modelId, "lines");
        assertTrue(firstPart(client.executeSequence(seqId, new ArrayList<File>(), null)).contains("A1"));
        // a solution runs and validates its sequences
        assertTrue(firstPart(client.executeSolution("lines", new ArrayList<File>(), null)).contains("B2"));
        assertEquals(200, client.getStatusCode());
        File data = new File("target/ask-test/in/lines-data.xml");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), "<lines>A1</lines>".getBytes(StandardCharsets.UTF_8));
        Message valid = client.validateSolutionData("lines", data);
        assertEquals(valid.getLog().toString(), Message.Status.success, valid.getStatus());
        // An unknown solution id fails validation instead of succeeding.
        assertEquals(Message.Status.fail, client.validateSolutionData("no-such-solution", data).getStatus());
        // the shipped diagnostic model of the spatial engine
        assertTrue(client.executeDiagnosticModel("sfx_eng_3"));

        ArrayList<RunInfo> runs = client.getRuns();
        // At least the model run and the sequence run made earlier in this test are recorded.
        assertTrue(runs.size() >= 2);
        RunInfo run = client.getRun(runs.get(0).getRunId());
        // The last state of a finished run is Ended.
        assertEquals(StateInfo.RunStateEnum.Ended, run.getStates().get(run.getStates().size() - 1).getState());
        assertEquals(Message.Status.success, client.deleteRuns(Arrays.asList(run.getRunId())).getStatus());

        // The model is made inactive before any attempt to unregister it.
        assertEquals(Message.Status.success, client.changeStatus(Arrays.asList(modelId), AskEnum.TypeEnum.model,
                AskEnum.StatusEnum.inactive).getStatus());
        // a model that a sequence runs stays registered until the sequence goes
        assertEquals(Message.Status.fail, client.unregister(Arrays.asList(modelId), AskEnum.TypeEnum.model).getStatus());
        // Once the sequence is gone, the model unregisters.
        assertEquals(Message.Status.success, client.unregister(Arrays.asList(seqId), AskEnum.TypeEnum.sequence).getStatus());
        assertEquals(Message.Status.success, client.unregister(Arrays.asList(modelId), AskEnum.TypeEnum.model).getStatus());
        for (Model listed : client.getModels()) {
            // The unregistered model must no longer be listed.
            assertTrue(!modelId.equals(listed.getModelId()));
        }
    }

    @Test
    public void dbStoreRunsModelAndConverterMovesMetadata() throws Exception {
        // This model is registered in the file store first, so the converter later has something
        // to move.
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.file).getStatus());
        String fileModel = registerLinesModel("moved lines");
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.db2).getStatus());
        // The db2 store lists six analytic engines.
        assertEquals(6, client.getAnalyticEngines().size());
        String modelId = registerLinesModel("db lines");
        // B2's LINESTRING (5 6, 7 8) appears as 5,6;7,8 when the model runs from the DB store.
        assertTrue(firstPart(client.executeModel(modelId, new ArrayList<File>(), null)).contains("5,6;7,8"));
        String seqId = registerLinesSequence(modelId, "db-lines");
        assertTrue(firstPart(client.executeSequence(seqId, new ArrayList<File>(), null)).contains("5,6;7,8"));
        assertTrue(client.executeDiagnosticModel("sfx_eng_3"));
        // data validation finds the model and the sequence in the DB store
        File data = new File("target/ask-test/in/db-lines-data.xml");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), "<lines>A1</lines>".getBytes(StandardCharsets.UTF_8));
        Message valid = client.validateData(modelId, data);
        assertEquals(valid.getLog().toString(), Message.Status.success, valid.getStatus());
        valid = client.validateSequenceData(seqId, data);
        assertEquals(valid.getLog().toString(), Message.Status.success, valid.getStatus());
        // fromDBToDB has to report success as well.
        assertEquals(Message.Status.success, client.fromDBToDB().getStatus());
        assertEquals(Message.Status.success, client.unregister(Arrays.asList(seqId), AskEnum.TypeEnum.sequence).getStatus());

        // the converter main moves the file store into the store type that configService wrote (db2)
        com.ibm.ioc.ask.util.DataStoreConverter.main(new String[0]);
        boolean moved = false;
        for (Model listed : client.getModels()) {
            // The model that was registered in the file store is now listed while the db2 store is
            // active.
            moved |= fileModel.equals(listed.getModelId());
        }
        assertTrue(moved);
        // Both models are removed and the store type is set back to file for the tests that
        // follow.
        assertEquals(Message.Status.success, client.unregister(Arrays.asList(modelId, fileModel), AskEnum.TypeEnum.model).getStatus());
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.file).getStatus());
    }

    /** Registers START -> the model -> END as a sequence of the solution; the sequence's id. */
    private static String registerLinesSequence(String modelId, String solutionId) {
        Sequence seq = new Sequence();
        seq.setTitle(solutionId + " sequence");
        seq.setSolutionId(solutionId);
        seq.setNodes(new ArrayList<Node>(Arrays.asList(node("n0", "START", null), node("n1", "CUSTOM", modelId),
                node("n2", "END", null))));
        seq.setNodeLinks(new ArrayList<NodeLink>(Arrays.asList(link("l1", "n0", "n1"), link("l2", "n1", "n2"))));
        assertEquals(Message.Status.success, client.registerSequence(seq).getStatus());
        // The first sequence of the solution is taken, so each solution id used here should hold
        // only the one sequence.
        return client.getSequences(solutionId).get(0).getSequenceId();
    }

    /** Registers a model file on an engine; the new model's id. */
    private static String registerModel(String name, String engineId, File file) throws Exception {
        Model m = new Model();
        m.setModelName(name);
        // The model's file name is the name of the uploaded file.
        m.setFile(file.getName());
        m.setAnalyticalEngineId(engineId);
        m.setValidation("off");
        m.setModelPermission("AllowFullPermission");
        Message mm = client.registerModel(m, file);
        assertEquals(mm.getLog().toString(), Message.Status.success, mm.getStatus());
        // Same lookup by unique name as registerLinesModel, with null when nothing matches.
        for (Model listed : client.getModels()) {
            if (name.equals(listed.getModelName())) return listed.getModelId();
        }
        return null;
    }

    /** Registers and runs a model on an engine whose server is a stand-in: the run ends failed. */
    private static void runEndsFailed(String name, String engineId, File file) throws Exception {
        String modelId = registerModel(name, engineId, file);
        client.executeModel(modelId, new ArrayList<File>(), null);
        // The failed run comes back as HTTP 500; the name labels which case failed.
        assertEquals(name, 500, client.getStatusCode());
        // The newest run is the last in the list, and it belongs to the model just run.
        RunInfo last = client.getRuns().get(client.getRuns().size() - 1);
        assertEquals(name, modelId, last.getModelId());
        // A false result state marks the run as failed.
        assertTrue(!last.getResultState());
    }

    @Test
    public void spssModelWithoutModelerServerReportsFailedRun() throws Exception {
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.file).getStatus());
        // The stream file only needs to exist; its content is never checked.
        File stream = new File("target/ask-test/in/score.str");
        stream.getParentFile().mkdirs();
        Files.write(stream.toPath(), "stream".getBytes(StandardCharsets.UTF_8));
        runEndsFailed("spss model", "sfx_eng_4", stream);
    }

    @Test
    public void ilogParamQueryThatFailsEndsTheParamTransformationFailed() throws Exception {
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.file).getStatus());
        File model = new File("target/ask-test/in/plan.mod");
        model.getParentFile().mkdirs();
        // A one-line OPL model declaring a single decision variable.
        Files.write(model.toPath(), "dvar int x;".getBytes(StandardCharsets.UTF_8));
        String modelId = registerModel("ilog plan", "sfx_eng_1", model);
        // the parameter data's query names a table the database does not have
        File params = new File("target/ask-test/in/plan-params.xml");
        Files.write(params.toPath(), ("<params><data><nodeId>capacity</nodeId><databaseName>SUITE</databaseName>"
                + "<userid>ioc</userid><password>ioc</password><query>SELECT * FROM ASK.NO_SUCH_CAPACITY</query>"
                + "</data></params>").getBytes(StandardCharsets.UTF_8));
        // The parameter file is passed as the third argument of executeModel.
        client.executeModel(modelId, new ArrayList<File>(), params);
        RunInfo run = client.getRuns().get(client.getRuns().size() - 1);
        assertEquals(modelId, run.getModelId());
        List<String> log = run.getStates().get(run.getStates().size() - 1).getLog();
        // The last state's log carries the data transformation failure.
        assertTrue(log.toString(), log.contains("Data Transformation failed to convert the parameter source data to OPL format"));
    }

    @Test
    public void reportModelRunsOnTheBiServer() throws Exception {
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.file).getStatus());
        File def = new File("target/ask-test/in/scores.txt");
        def.getParentFile().mkdirs();
        Files.write(def.toPath(), "asset scores report".getBytes(StandardCharsets.UTF_8));
        // the model that the report's adhoc data names (getIconReportData finds it from there)
        Model m = new Model();
        // A fixed model id, read back at the modelId assignment below; the report id
        // SFX_Model_ReportcAssets starts with it.
        m.setModelId("SFX_Model_Report");
        m.setModelName("scores report");
        m.setFile(def.getName());
        m.setAnalyticalEngineId("sfx_eng_5");
        m.setValidation("off");
        m.setModelPermission("AllowFullPermission");
        assertEquals(Message.Status.success, client.registerModel(m, def).getStatus());
        String modelId = m.getModelId();
        HashMap<String, String> config = new HashMap<String, String>();
        // The viewer settings file lies in the store's data folder.
        config.put("norbeviaServiceConfigFile", "target/ask-test/data/NorbeviaViewer.xml");
        client.updateProperties(config);
        File htmlFile = new File("target/SFX_Model_ReportcAssets_assetClass7-report.html");
        // An older page is deleted first, so the file check later shows that this call wrote it.
        htmlFile.delete();
        String html = client.getReport("SFX_Model_ReportcAssets", modelId, "Assets", "{\"assetClass\":\"7\"}", "JSON", "", "div1", null, null, null);
        // The page heading holds the path of the Asset scores report in the Assets package.
        assertTrue(html, html.contains("<h1>/content/package[@name='Assets']/report[@name='Asset scores']</h1>"));
        // the parameter that the stored report declares carries the input; drill-through holds the report id;
        // the page is saved under the report id and the input
        assertTrue(html, html.contains("<td>assetClass</td><td>7</td>") && html.contains("var reportId = 'SFX_Model_ReportcAssets'; \n var modelId='SFX_Model_Report'"));
        assertTrue(htmlFile.isFile());
        assertTrue(client.getIconReportData("SFX_Model_ReportcAssets", "{\"assetClass\":\"7\"}", "JSON", "", "div3").contains("assetClass=7"));
        assertTrue(client.visualize("SFX_Model_ReportcAssets", modelId, "Assets", "{}", "JSON", "", "div2").contains("Asset scores"));
        assertEquals(modelId, client.listVisualizations().get(client.listVisualizations().size() - 1).getModelId());
        // the file outputs come back as the BI server renders them
        String input = "{\"assetClass\":\"7\"}";
        // Earlier outputs are removed, so the check on stored names sees only files from this run.
        for (File old : new File("target").listFiles((dir, name) -> name.startsWith("Asset scores__assetClass-7_"))) {
            old.delete();
        }
        File pdf = client.getReportAsFile("SFX_Model_ReportcAssets", modelId, "Assets", input, "JSON", "pdf", null, null, null);
        // ISO_8859_1 maps each byte to one character, so the binary PDF reads without decode
        // errors.
        String pdfText = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdfText.startsWith("%PDF-") && pdfText.contains("/Title (/content/package[@name='Assets']/report[@name='Asset scores'])"));
        for (String type : new String[] { "xlsx", "xls" }) {
            File xls = client.getReportAsFile("SFX_Model_ReportcAssets", modelId, "Assets", input, "JSON", type, null, null, null);
            try (Workbook book = WorkbookFactory.create(xls)) {
                // Both workbook types carry the input value 7 in row 1, cell 1 of the first sheet.
                assertEquals(type, "7", book.getSheetAt(0).getRow(1).getCell(1).getStringCellValue());
            }
            xls.delete();
        }
        // the Excel 2002 output is stored with its extension
        String[] stored = new File("target").list((dir, name) -> name.startsWith("Asset scores__assetClass-7_"));
        assertTrue(Arrays.toString(stored), Arrays.stream(stored).anyMatch(name -> name.endsWith(".xls")));
        File csv = client.getReportAsFile("SFX_Model_ReportcAssets", modelId, "Assets", input, "JSON", "csv", null, null, null);
        // The CSV holds exactly one header line and one line per input parameter.
        assertEquals("parameter,value\nassetClass,7\n", new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));
        pdf.delete();
        csv.delete();
        // an input value holding "&" reaches the report whole
        String wires = "{\"assetClass\":\"Poles & wires\"}";
        html = client.getReport("SFX_Model_ReportcAssets", modelId, "Assets", wires, "JSON", "", "div1", null, null, null);
        // The value keeps its "&" in the HTML page.
        assertTrue(html, html.contains("<td>assetClass</td><td>Poles & wires</td>"));
        csv = client.getReportAsFile("SFX_Model_ReportcAssets", modelId, "Assets", wires, "JSON", "csv", null, null, null);
        // The CSV keeps the "&" as well.
        assertEquals("parameter,value\nassetClass,Poles & wires\n", new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));
        csv.delete();
        // a number value reaches the report as its text
        html = client.getReport("SFX_Model_ReportcAssets", modelId, "Assets", "{\"assetClass\":7}", "JSON", "", "div1", null, null, null);
        assertTrue(html, html.contains("<td>assetClass</td><td>7</td>"));
    }

    @Test
    public void customEngineRunsTheModelJar() throws Exception {
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.file).getStatus());
        // the shipped scoring model that the asset health settings name (its jar runs 005's extension of the application)
        assertTrue(ParameterConfig.ASKWS_URL.endsWith("/askws/rest/"));
        String modelId = ParameterConfig.AHAScoringModelId;
        try (Connection c = suite.TestEnv.connection(); Statement st = c.createStatement()) {
            // MERGE on the key lets these rows be written again in a later run without duplicates.
            st.execute("CREATE TABLE IF NOT EXISTS AHA.ASKTEST_POLE (OID BIGINT)");
            st.execute("MERGE INTO AHA.ASKTEST_POLE KEY(OID) VALUES (1), (2)");
            // Resource type 999 links the asset class to the pole table, which holds two rows.
            st.execute("MERGE INTO CIM.RESOURCETYPE (ID, CODE, NAME, \"TABLE\") KEY(ID) VALUES (999, 'ASKPOLE', 'pole', 'AHA.ASKTEST_POLE')");
            // The analysis row of class 999 starts as New, so the Failed status checked at the end
            // comes from this run.
            st.execute("MERGE INTO AHA.ANALYSIS (ASSET_CLASS_ID, PACKAGE_ID, DEFAULT_AGE, STATUS) KEY(ASSET_CLASS_ID) VALUES (999, 1, 10, 'New')");
        }
        File assetClass = new File("target/ask-test/in/assetClass.txt");
        // The input file holds only the asset class id, 999.
        Files.write(assetClass.toPath(), "999".getBytes(StandardCharsets.UTF_8));
        client.executeModel(modelId, new ArrayList<File>(Arrays.asList(assetClass)), null);
        // the plan reaches the optimisation stand-in, which finds no solution: the extension reports the failed run
        assertEquals(500, client.getStatusCode());
        RunInfo run = client.getRuns().get(client.getRuns().size() - 1);
        assertEquals(modelId, run.getModelId());
        List<String> log = run.getStates().get(run.getStates().size() - 1).getLog();
        // The first log line of the last state reports the error from storing results.
        assertTrue(log.toString(), log.get(0).startsWith("Error occurred storing results"));
        try (Connection c = suite.TestEnv.connection(); Statement st = c.createStatement();
                java.sql.ResultSet rs = st.executeQuery("SELECT STATUS FROM AHA.ANALYSIS WHERE ASSET_CLASS_ID = 999")) {
            assertTrue(rs.next());
            // The analysis row of class 999 is now marked Failed.
            assertEquals("Failed", rs.getString(1));
        }
    }

    @Test
    public void dbConnectionTestsGetTheirValuesWhole() throws Exception {
        // the suite's database, through its DB2 driver and a URL with "://", ":" and "/"
        Message msg = client.testDBConnection("com.ibm.db2.jcc.DB2Driver", suite.TestEnv.DB_URL, "ioc", "ioc");
        assertEquals(msg.getLog().toString(), Message.Status.success, msg.getStatus());
        // The log holds exactly one entry, and the URL appears in it unchanged.
        assertEquals("[Connected to " + suite.TestEnv.DB_URL + "]", msg.getLog().toString());
        // a folder given as a path
        assertTrue(client.testDataStorePropertyLoad("src/main/resources"));
    }

    @Test
    public void modelOnAnUnknownEngineReportsFailedRegistration() throws Exception {
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.file).getStatus());
        Model m = new Model();
        m.setModelName("no engine");
        m.setFile("lines.xml");
        // An engine id that no engine has makes the registration fail.
        m.setAnalyticalEngineId("sfx_eng_none");
        m.setValidation("off");
        m.setModelPermission("AllowFullPermission");
        assertEquals(Message.Status.fail, client.registerModel(m, resource("lines.xml")).getStatus());
    }

    @Test
    public void dbStoreSequenceKeepsNodeOutputs() throws Exception {
        // The switch to db2 is undone in the finally block, even when an assertion fails.
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.db2).getStatus());
        try {
            String modelId = registerLinesModel("db outputs");
            Node n1 = node("n1", "CUSTOM", modelId);
            // The custom node declares one input and one output data item.
            n1.setInputData(new ArrayList<DataType>(Arrays.asList(data("d1", "lines-in"))));
            n1.setOutputData(new ArrayList<DataType>(Arrays.asList(data("d2", "lines-out"))));
            Sequence seq = new Sequence();
            seq.setTitle("db outputs sequence");
            seq.setSolutionId("db-outputs");
            seq.setNodes(new ArrayList<Node>(Arrays.asList(node("n0", "START", null), n1, node("n2", "END", null))));
            seq.setNodeLinks(new ArrayList<NodeLink>(Arrays.asList(link("l1", "n0", "n1"), link("l2", "n1", "n2"))));
            assertEquals(Message.Status.success, client.registerSequence(seq).getStatus());
            Sequence back = client.getSequences("db-outputs").get(0);
            // The stored copy of node n1 is picked out from the sequence read back.
            Node stored = back.getNodes().stream().filter(n -> "n1".equals(n.getId())).findFirst().get();
            // The node's output data comes back from the DB store with its name.
            assertEquals("lines-out", stored.getOutputData().get(0).getName());
            assertEquals(Message.Status.success, client.unregister(Arrays.asList(back.getSequenceId()), AskEnum.TypeEnum.sequence).getStatus());
            assertEquals(Message.Status.success, client.unregister(Arrays.asList(modelId), AskEnum.TypeEnum.model).getStatus());
        } finally {
            client.setDatastoreType(AskEnum.DataStoreTypeEnum.file);
        }
    }

    @Test
    public void fileStoreWritesTheNodesOfAnUpdatedSequence() throws Exception {
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.file).getStatus());
        String modelId = registerLinesModel("edited lines");
        String seqId = registerLinesSequence(modelId, "edited");
        Sequence seq = new Sequence();
        // The id of the sequence already registered, so this registration replaces its nodes.
        seq.setSequenceId(seqId);
        seq.setTitle("edited sequence");
        seq.setSolutionId("edited");
        seq.setNodes(new ArrayList<Node>(Arrays.asList(node("n0", "START", null), node("edited-node", "CUSTOM", modelId),
                node("n2", "END", null))));
        seq.setNodeLinks(new ArrayList<NodeLink>(Arrays.asList(link("l1", "n0", "edited-node"), link("l2", "edited-node", "n2"))));
        assertEquals(Message.Status.success, client.registerSequence(seq).getStatus());
        // The file store keeps everything in one file under the data path set in start.
        String stored = new String(Files.readAllBytes(new File("target/ask-test/data/ASF_Data_Store.asf").toPath()), StandardCharsets.UTF_8);
        // The new node id shows that the updated nodes were written to the file.
        assertTrue(stored.contains("edited-node"));
        assertEquals(Message.Status.success, client.unregister(Arrays.asList(seqId), AskEnum.TypeEnum.sequence).getStatus());
        assertEquals(Message.Status.success, client.unregister(Arrays.asList(modelId), AskEnum.TypeEnum.model).getStatus());
    }

    @Test
    public void fileStoreThatCannotBeWrittenReportsFailedRegistration() throws Exception {
        assertEquals(Message.Status.success, client.setDatastoreType(AskEnum.DataStoreTypeEnum.file).getStatus());
        // the store file lies under a regular file, so it cannot be opened for writing
        File blocked = new File("target/ask-test/blocked");
        // A regular file named blocked, so the data folder below it cannot be created.
        Files.write(blocked.toPath(), "not a folder".getBytes(StandardCharsets.UTF_8));
        PropsUtils.setFileDsProperty("defaultPath", "target/ask-test/blocked/data/");
        Solution sol = new Solution();
        sol.setSolutionId("unwritten");
        sol.setSolutionName("unwritten");
        try {
            // The reload sits inside the try, so the finally block restores the path and reloads
            // even when it fails.
            DataStoreFactory.reloadDataStore();
            assertEquals(Message.Status.fail, client.registerSolution(sol).getStatus());
        } finally {
            PropsUtils.setFileDsProperty("defaultPath", "target/ask-test/data/");
            DataStoreFactory.reloadDataStore();
            // Removes the solution in case it was registered anyway; the result is not checked.
            client.unregister(Arrays.asList("unwritten"), AskEnum.TypeEnum.solution);
        }
    }

    private static DataType data(String id, String name) {
        DataType d = new DataType();
        d.setId(id);
        // Every data item made here is given the xml format.
        d.setFormat("xml");
        d.setName(name);
        return d;
    }

    private static Node node(String id, String kind, String modelId) {
        Node n = new Node();
        n.setId(id);
        n.setModelKind(kind);
        // START and END nodes get a null model id.
        n.setModelId(modelId);
        return n;
    }

    private static NodeLink link(String id, String from, String to) {
        NodeLink l = new NodeLink();
        l.setId(id);
        // from and to are node ids, as set on the nodes.
        l.setFrom(from);
        l.setTo(to);
        return l;
    }
}
