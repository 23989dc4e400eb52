/*
 * Keeps an in-memory catalogue of solutions, schemas, analytic engines, models and sequences, read
 * from one XML store file and rewritten whole after every change. Construction resolves the static
 * paths, makes sure the store file and folders exist, and parses the file. Only when the file
 * validates against dataStore.xsd does it fill the ASFDataStore through the element readers. The
 * store, migrate, delete and status methods first change the ASFDataStore lists, copying uploaded
 * schema and model files into managed folders under UUID-prefixed names. They then rebuild a DOM
 * with createDOMTree and serialize it with printToFile. Each of them holds a static one-permit
 * semaphore while it works.
 */
package com.ibm.ioc.ask.dataStore;

import com.ibm.ioc.ask.rest.client.entity.AskEnum;
import com.ibm.ioc.ask.client.entity.DiagnosticTestModel;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.ModelPermission;
import com.ibm.ioc.ask.client.entity.SchemaPermission;
import com.ibm.ioc.ask.client.entity.Validation;
import com.ibm.ioc.ask.dataStore.entity.ASFDataStore;
import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.dataStore.entity.DataType;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Node;
import com.ibm.ioc.ask.dataStore.entity.NodeLink;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import com.ibm.ioc.ask.dataStore.entity.Solution;
import com.ibm.ioc.ask.logger.ExecutionLogger;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.ModelLogger;
import com.ibm.ioc.ask.logger.SchemaLogger;
import com.ibm.ioc.ask.logger.SequenceLogger;
import com.ibm.ioc.ask.logger.SolutionLogger;
import com.ibm.ioc.ask.util.CopyrightReader;
import com.ibm.ioc.ask.util.PropsUtils;
import com.ibm.ioc.ask.util.Utility;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class FileDataStore extends AbstractDataStore {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Each entity kind traces to its own singleton logger. The execution logger covers startup,
     * file creation and store validation. The model logger also receives parse errors from
     * readDataStore and the creation of the input and output folders.
     */
    private static final ILogger executionLogger = ExecutionLogger.singleton();
    private static final ILogger modelLogger = ModelLogger.singleton();
    private static final ILogger schemaLogger = SchemaLogger.singleton();
    private static final ILogger sequenceLogger = SequenceLogger.singleton();
    private static final ILogger solutionLogger = SolutionLogger.singleton();

    /**
     * Created lazily by getFileDataStore. The constructor stays public, so further instances can
     * exist, and each of them rereads the store and overwrites the static path fields below.
     */
    private static FileDataStore fileDataStore;

    /**
     * Both are overwritten by getDefaultPath, which every constructor call runs. rootDir prefixes
     * the log file paths, while defaultPath prefixes the store file, the five working folders and
     * the dataStore.xsd location.
     */
    private static String defaultPath = "";
    private static String rootDir = "";

    /**
     * Static paths built from defaultPath in the constructor, so they reflect the most recent
     * construction. They stay null until then; only the input and output getters cover that case
     * with a fallback.
     */
    private static String solutionStoreName;
    private static String techDirectory;
    private static String schemaDirectory;
    private static String modelDirectory;
    private static String inputDirectory;
    private static String outputDirectory;
    /**
     * Length of the canonical UUID string, 32 hex digits plus 4 hyphens. The store and migrate
     * methods compare the text before a file name's last hyphen with it to spot names that already
     * carry a UUID prefix.
     */
    private static int UUID_SIZE = 36;

    /**
     * One permit shared by all instances: lockFileStore takes it and unlockFileStore returns it.
     * Every store, migrate, delete and status update takes it, so they wait for one another,
     * including the writers that are not synchronized methods.
     */
    private static Semaphore mutexSem = new Semaphore(1);
    private static final boolean showDiagnosticModel = false;

    /**
     * Keep a reference to the solution here
     */
    private static File solutionFile;

    /**
     * Parsed form of the store file, used only for loading entities in the constructor and in
     * connect. Later writes never edit it; they serialize a fresh DOM built from asfds.
     */
    private Document dataStoreDoc;
    /**
     * In-memory entity lists, created on demand by getAsfds. Every rewrite of the store file
     * serializes their current content, so whatever is held here is what reaches disk.
     */
    private ASFDataStore asfds;

    /**
     * Platform roots used when os.name names Windows or Linux. PropsUtils may replace either of
     * them inside getDefaultPath.
     */
    public static final String DEFAULT_WINDOWS_PATH = "c:/IBM/ASK/";
    public static final String DEFAULT_LINUX_PATH = "/opt/IBM/ASK/";
    /**
     * Schema language handed to SchemaFactory.newInstance, which selects XML Schema for reading
     * dataStore.xsd.
     */
    private static final String XML_SCHEMA_LINK = "http://www.w3.org/2001/XMLSchema";
    /**
     * Namespace declaration and schema-location attributes set on every lib:dataStore root. The
     * DocumentBuilderFactory is left at its default, which is not namespace-aware, so every lookup
     * and write uses literal qualified names such as lib:model rather than resolved namespaces.
     */
    private static final String XML_LIB_TAG = "xmlns:lib";
    private static final String XML_LIB_VALUE = "http://www.library.org";
    private static final String XML_SCHEMA_TAG = "xmlns:xsi";
    private static final String XML_SCHEMA_VALUE = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String XML_SCHEMA_LOCATION_TAG = "xsi:schemaLocation";
    private static final String XML_SCHEMA_LOCATION_VALUE = "http://www.library.org dataStore.xsd";
    private static final boolean useUnique = true;

    public FileDataStore() {

        // getDefaultPath sets rootDir and defaultPath as a side effect. Every name below is built
        // by appending to defaultPath, so defaultPath must end in a separator for these names to
        // fall inside the root folder.
        defaultPath = getDefaultPath();
        solutionStoreName = defaultPath + "ASF_Data_Store.asf";
        techDirectory = defaultPath + "SFX_Tech";
        schemaDirectory = defaultPath + "SFX_DataSchema";
        modelDirectory = defaultPath + "SFX_Model";
        inputDirectory = defaultPath + "dataFiles";
        outputDirectory = defaultPath + "resultFiles";

        executionLogger.trace(this, "FileDataStore", "Using default path: " + defaultPath);

        // Create the data store file if it does not exist yet
        if (!dataStoreExists()) {
            cleanup();
            // If creating the file fails, for example because the root folder does not exist yet,
            // createFile only logs the error. readDataStore below still writes a fresh store,
            // because a missing file reports length 0.
            create();
        }

        // mkdirs also creates missing parent folders, so on first start this step makes the root
        // folder itself.
        createDirectories();
        // Parsing comes before loading. loadASF then validates the file on disk a second time and
        // leaves the lists empty when that check fails.
        solutionFile = readFile(solutionStoreName);
        dataStoreDoc = readDataStore(solutionFile);
        loadASF(dataStoreDoc);
    }

    /**
     * Picks a platform root from os.name, lets PropsUtils.getRootDir replace it, and then derives
     * defaultPath from that root through PropsUtils. Both results are stored in static fields as
     * well as returned, so calling this from anywhere changes the paths that later getters and the
     * log-file methods use. On a system whose name contains neither Windows nor Linux, rootDir
     * keeps whatever value it already held when it is passed to PropsUtils.
     */
    public static String getDefaultPath() {
        String osName = System.getProperty("os.name");
        if (osName.contains("Windows")) {
            rootDir = DEFAULT_WINDOWS_PATH;
        } else if (osName.contains("Linux")) {
            rootDir = DEFAULT_LINUX_PATH;
        }
        // The platform folder is only the default: rootDir of fileds.properties names the root.
        rootDir = PropsUtils.getRootDir(rootDir);
        defaultPath = PropsUtils.getDefaultPathFromRootDir(rootDir);
        return defaultPath;
    }

    /**
     * Value from the last getDefaultPath call. The log file getters append their SFX_Logs paths to
     * it directly.
     */
    public static String getRootDir() {
        return rootDir;
    }

    /**
     * Null until the first FileDataStore has been constructed.
     */
    public static String getModelDirectory() {
        return modelDirectory;
    }

    /**
     * Before any construction inputDirectory is null, so the folder name is built from the current
     * defaultPath instead, using the same suffix the constructor would set.
     */
    public static String getInputDataFileDirectory() {
        if (inputDirectory == null)
            return defaultPath + "dataFiles";
        return inputDirectory;
    }

    public static String getOutputDataFileDirectory() {
        if (outputDirectory == null)
            return defaultPath + "resultFiles";
        return outputDirectory;
    }

    /**
     * Null until the first construction, like the model directory.
     */
    public static String getSchemaDirectory() {
        return schemaDirectory;
    }

    /**
     * Always use this method to get a file data store
     *
     * @return FileDataStore
     */
    public synchronized static FileDataStore getFileDataStore() {
        // Synchronized on the class, so concurrent first callers share one instance. The first
        // call does all of the constructor's folder creation, parsing and loading.
        if (fileDataStore == null)
            fileDataStore = new FileDataStore();
        return fileDataStore;
    }

    /**
     * Validates a stream supplied by the caller against dataStore.xsd under defaultPath and
     * reports the outcome both in msg and as the return value. Unlike the no-argument overload, it
     * blocks external DTD and schema access where the validator supports this. A null stream fails
     * at once, before the schema is loaded.
     */
    public boolean validateDataStore(Message msg, InputStream solutionStoreStream) {
        final String methodName = "validateDataStore";
        SchemaFactory factory = SchemaFactory.newInstance(XML_SCHEMA_LINK);
        if (solutionStoreStream != null) {
            File schemaLocation = new File(defaultPath + "dataStore/dataStore.xsd");
            try {
                // newSchema throws SAXException when the xsd cannot be read or parsed. The outer
                // catch reports that as a failed validation.
                Schema schema = factory.newSchema(schemaLocation);
                Validator validator = schema.newValidator();
                // Do not resolve external DTDs or schemas referenced by the validated document
                try {
                    validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
                    validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
                } catch (SAXException unsupported) {
                    // property not supported by this validator implementation
                }
                Source source = new StreamSource(solutionStoreStream);
                try {
                    // With no error handler set, the first schema error throws SAXException, so
                    // reaching the next line means the whole stream validated.
                    validator.validate(source);
                    msg.setLogElement("Solution is valid");
                    msg.setStatus(Message.Status.success);
                    executionLogger.trace(this, methodName, msg);
                    return true;
                } catch (SAXException ex) {
                    msg.setLogElement("DataStore Validation Failed - SAXException: " + ex.getMessage());
                    msg.setStatus(Message.Status.fail);
                    executionLogger.trace(this, methodName, msg);
                    executionLogger.exception(this, methodName, ex);
                    return false;
                } catch (IOException e) {
                    msg.setLogElement("DataStore Validation Failed - IOException: " + e.getMessage());
                    msg.setStatus(Message.Status.fail);
                    executionLogger.trace(this, methodName, msg);
                    executionLogger.exception(this, methodName, e);
                    return false;
                }
            } catch (org.xml.sax.SAXException e1) {
                msg.setLogElement("Data Validation Failed - SAXException: " + e1.getMessage());
                msg.setStatus(Message.Status.fail);
                executionLogger.trace(this, methodName, msg);
                executionLogger.exception(this, methodName, e1);
                return false;
            }
        } else {
            msg.setLogElement("Solution does not exist to validate");
            msg.setStatus(Message.Status.fail);
            executionLogger.trace(this, methodName, msg);
            return false;
        }
    }

    /**
     * Validates the store file itself by passing solutionStoreName as a system identifier, so the
     * file on disk is read rather than dataStoreDoc. loadASF and connect both decide on this
     * result, so a store that is schema-invalid or unreadable loads as empty. The message is only
     * traced; the caller gets just the boolean.
     */
    @Override
    public boolean validateDataStore() {
        final String methodName = "validateDataStore";
        SchemaFactory factory = SchemaFactory.newInstance(XML_SCHEMA_LINK);
        Message msg = new Message();
        // solutionStoreName is null only before the first construction.
        if (solutionStoreName != null) {
            File schemaLocation = new File(defaultPath + "dataStore/dataStore.xsd");
            try {
                Schema schema = factory.newSchema(schemaLocation);
                Validator validator = schema.newValidator();
                Source source = new StreamSource(solutionStoreName);
                try {
                    validator.validate(source);
                    msg.setLogElement(solutionStoreName + " is valid");
                    msg.setStatus(Message.Status.success);
                    executionLogger.trace(this, methodName, msg);
                    return true;
                } catch (SAXException ex) {
                    msg.setLogElement(solutionStoreName + " is not valid because " + ex.getMessage());
                    msg.setStatus(Message.Status.fail);
                    executionLogger.trace(this, methodName, msg);
                    executionLogger.exception(this, methodName, ex);
                    return false;
                } catch (IOException e) {
                    msg.setLogElement(solutionStoreName + " is not valid because " + e.getMessage());
                    msg.setStatus(Message.Status.fail);
                    executionLogger.trace(this, methodName, msg);
                    executionLogger.exception(this, methodName, e);
                    return false;
                }
            } catch (SAXException e1) {
                // Any failure to build the schema, including an xsd that exists but is malformed,
                // is reported as a missing file.
                msg.setLogElement("DataStore Schema file not found.");
                msg.setStatus(Message.Status.fail);
                executionLogger.trace(this, methodName, msg);
                executionLogger.exception(this, methodName, e1);
                return false;
            }
        } else {
            msg.setLogElement(solutionStoreName + "does not exist to validate");
            msg.setStatus(Message.Status.fail);
            executionLogger.trace(this, methodName, msg);
            return false;
        }
    }

    /**
     * Loads the data store entities from the document; does nothing if the
     * data store is not valid.
     *
     * @param dataStoreDoc
     */
    private void loadASF(Document dataStoreDoc) {
        // Validation reads the file from disk, not the dataStoreDoc argument. A store that fails
        // it leaves every list untouched.
        if (!validateDataStore())
            return;
        Element docEle = dataStoreDoc.getDocumentElement();
        // getElementsByTagName returns matches at any depth, in document order. Sections are read
        // in the order createDOMTree writes them. Each list is appended to rather than cleared, so
        // loading twice into the same ASFDataStore duplicates entries; connect drops asfds first
        // when the file validates.
        NodeList snl = docEle.getElementsByTagName("lib:solution");
        if (snl != null && snl.getLength() > 0) {
            for (int i = 0; i < snl.getLength(); i++) {
                Element el = (Element) snl.item(i);
                Solution sol = getSolution(el);
                // getSolution never returns null. The null checks matter for schemas and models
                // below: their readers return null when the stored file is gone, so such entries
                // are dropped from memory and disappear from the file at the next rewrite.
                if (sol != null)
                    getAsfds().getSolutions().add(sol);
            }
        }
        NodeList nl = docEle.getElementsByTagName("lib:schema");
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                Element el = (Element) nl.item(i);
                com.ibm.ioc.ask.dataStore.entity.Schema s = getSchema(el);
                if (s != null)
                    getAsfds().getSchemas().add(s);
            }
        }
        nl = docEle.getElementsByTagName("lib:analyticalEngine");
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                Element el = (Element) nl.item(i);
                AnalyticEngine ae = getAnalyticEngine(el);
                // getAnalyticEngine always returns an engine, so no null check is needed here.
                getAsfds().getAnalyticEngines().add(ae);
            }
        }
        nl = docEle.getElementsByTagName("lib:model");
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                Element el = (Element) nl.item(i);
                Model m = getModel(el);
                if (m != null)
                    getAsfds().getModels().add(m);
            }
        }
        nl = docEle.getElementsByTagName("lib:sequence");
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                Element el = (Element) nl.item(i);
                Sequence sn = getSequence(el);
                if (sn != null)
                    getAsfds().getSequences().add(sn);
            }
        }
    }

    /**
     * Maps each child tag to one field through getTextValue, so an absent or empty tag gives null.
     * Dates go through Utility.parseDate, which is paired with the Utility.parseString call in
     * createSolutionElement.
     */
    private Solution getSolution(Element solEl) {

        Solution sol = new Solution();
        sol.setSolutionId(getTextValue(solEl, "lib:solutionId"));
        sol.setSolutionName(getTextValue(solEl, "lib:solutionName"));
        sol.setSolutionOwner(getTextValue(solEl, "lib:solutionOwner"));
        sol.setSolutionEmail(getTextValue(solEl, "lib:solutionEmail"));
        sol.setSolutionDescription(getTextValue(solEl, "lib:solutionDescription"));
        sol.setSolutionCreateDate(getDateValue(solEl, "lib:solutionCreateDate"));
        sol.setSolutionModifiedDate(getDateValue(solEl, "lib:solutionModifiedDate"));
        return sol;
    }

    /**
     * Builds a schema entity from its element. It returns null, after tracing the path, when the
     * recorded schema file no longer exists. The file check runs before the flags and enums are
     * read, so a stale entry is rejected whatever its other content.
     */
    private com.ibm.ioc.ask.dataStore.entity.Schema getSchema(Element schEl) {
        final String methodName = "getSchema";
        Message msg = new Message();
        com.ibm.ioc.ask.dataStore.entity.Schema sc = new com.ibm.ioc.ask.dataStore.entity.Schema();
        sc.setSchemaId(getTextValue(schEl, "lib:schemaId"));
        sc.setSchemaName(getTextValue(schEl, "lib:schemaName"));
        sc.setSchemaDescription(getTextValue(schEl, "lib:schemaDescription"));
        sc.setCreateDate(getDateValue(schEl, "lib:createDate"));
        sc.setModifiedDate(getDateValue(schEl, "lib:modifiedDate"));
        sc.setOwner(getTextValue(schEl, "lib:schemaOwner"));
        sc.setSolutionId(getTextValue(schEl, "lib:solutionId"));
        String path = getTextValue(schEl, "lib:path");
        // A schema element with no lib:path text gives a null path, and new File(null) throws
        // NullPointerException, so every stored schema needs a path.
        File f = new File(path);
        if (f.exists()) {
            sc.setPath(path);
            sc.setFile(f);
        } else {
            msg.setLogElement("schema file is not found at" + path);
            msg.setStatus(Message.Status.fail);
            schemaLogger.trace(this, methodName, msg);
            return null;
        }
        // Boolean.valueOf yields true only for the text true, in any letter case. A missing or
        // empty tag reads as false.
        sc.setEnabled(Boolean.valueOf(getTextValue(schEl, "lib:isEnabled")));
        sc.setActive(Boolean.valueOf(getTextValue(schEl, "lib:isActive")).booleanValue());
        // createSchemaElement writes an empty permission element when none is set; that reads back
        // as null here and is skipped. Any other text must equal an enum constant name, or valueOf
        // throws IllegalArgumentException.
        if (getTextValue(schEl, "lib:permission") != null)
            sc.setSchemaPermission(SchemaPermission.SchemaPermissionEnum.valueOf(getTextValue(schEl, "lib:permission")));
        if (getTextValue(schEl, "lib:validation") != null)
            sc.setValidation(Validation.ValidationEnum.valueOf(getTextValue(schEl, "lib:validation")));
        return sc;
    }

    /**
     * Reads the scalar engine fields and the engine's diagnostic test model. Nothing is checked on
     * disk, so an engine entry is never dropped during loading.
     */
    private AnalyticEngine getAnalyticEngine(Element aeEl) {
        AnalyticEngine ae = new AnalyticEngine();
        ae.setEngineId(getTextValue(aeEl, "lib:engineId"));
        ae.setEngine(getTextValue(aeEl, "lib:engine"));
        ae.setVersion(getTextValue(aeEl, "lib:version"));
        ae.setSubEngine(getTextValue(aeEl, "lib:subEngine"));
        ae.setEngineClass(getTextValue(aeEl, "lib:engineClass"));
        DiagnosticTestModel diagnosticTestModel = getDiagnosticTestModel(aeEl);
        ae.setDiagnosticTestModel(diagnosticTestModel);
        return ae;
    }

    /**
     * Only the first lib:diagnosticTestModel descendant is used. When there is none, the returned
     * model is still a new non-null object with no fields set. Engines loaded here therefore
     * always have a test model for getDiagnosticModelIds and createAnalyticEngineElement to read.
     */
    private DiagnosticTestModel getDiagnosticTestModel(Element diagnosticTestModelEl) {
        NodeList nl = diagnosticTestModelEl.getElementsByTagName("lib:diagnosticTestModel");
        DiagnosticTestModel model = new DiagnosticTestModel();
        if (nl != null && nl.getLength() > 0) {
            Element el = (Element) nl.item(0);
            model.setDefaultModelId(getTextValue(el, "lib:defaultModelId"));
            model.setDefaultDataFiles(getDefaultDataFiles(el));
            model.setDefaultParamFile(getDefaultParamFile(el));
        }
        return model;
    }

    /**
     * Returns the parameter file named by the first lib:defaultParamFile element. The result is
     * null when the element is absent, when its lib:path is empty (as
     * createDefaultParamFileElement writes when no file is set), or when the named file no longer
     * exists. Only the last case is traced.
     */
    private File getDefaultParamFile(Element pel) {
        final String methodName = "getDefaultParamFile";
        Message msg = new Message();
        File f = null;
        NodeList nl = pel.getElementsByTagName("lib:defaultParamFile");
        if (nl != null && nl.getLength() > 0) {
            Element el = (Element) nl.item(0);
            String path = getTextValue(el, "lib:path");
            if (path != null) {
                f = new File(path);
                if (!f.exists()) {
                    msg.setLogElement("default param file is not found at" + path);
                    msg.setStatus(Message.Status.fail);
                    modelLogger.trace(this, methodName, msg);
                    return null;
                }
            }
        }
        return f;
    }

    /**
     * Collects every lib:path under every lib:defaultDataFiles element, in document order. One
     * missing file makes the whole result null rather than a shortened list, and the test model
     * then has no default data files at all.
     */
    private ArrayList<File> getDefaultDataFiles(Element dEl) {
        final String methodName = "getDefaultDataFiles";
        Message msg = new Message();
        ArrayList<File> dataFiles = new ArrayList<File>();
        NodeList nl = dEl.getElementsByTagName("lib:defaultDataFiles");
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                Element el = (Element) nl.item(i);
                NodeList pel = el.getElementsByTagName("lib:path");
                if (pel != null && pel.getLength() > 0) {
                    for (int j = 0; j < pel.getLength(); j++) {
                        Element ptl = (Element) pel.item(j);
                        // getTextContent joins all text inside the element, whereas getTextValue
                        // reads only the first child node.
                        String path = ptl.getTextContent();
                        File f = new File(path);
                        if (!f.exists()) {
                            msg.setLogElement("default data file is not found at" + path);
                            msg.setStatus(Message.Status.fail);
                            modelLogger.trace(this, methodName, msg);
                            return null;
                        }
                        dataFiles.add(f);
                    }
                }
            }
        }
        return dataFiles;
    }

    /**
     * Same walk as getDefaultDataFiles, but over lib:auxilaryDataFiles. One missing auxiliary file
     * makes the whole result null.
     */
    private ArrayList<File> getAuxilaryDataFiles(Element dEl) {
        final String methodName = "getAuxilaryDataFiles";
        Message msg = new Message();
        ArrayList<File> dataFiles = new ArrayList<File>();
        NodeList nl = dEl.getElementsByTagName("lib:auxilaryDataFiles");
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                Element el = (Element) nl.item(i);
                NodeList pel = el.getElementsByTagName("lib:path");
                if (pel != null && pel.getLength() > 0) {
                    for (int j = 0; j < pel.getLength(); j++) {
                        Element ptl = (Element) pel.item(j);
                        String path = ptl.getTextContent();
                        File f = new File(path);
                        if (!f.exists()) {
                            msg.setLogElement("auxilary data file is not found at" + path);
                            msg.setStatus(Message.Status.fail);
                            modelLogger.trace(this, methodName, msg);
                            return null;
                        }
                        dataFiles.add(f);
                    }
                }
            }
        }
        return dataFiles;
    }

    /**
     * Builds a model entity. Like getSchema, it returns null with a trace when the stored model
     * file is gone, and auxiliary files are read only once the model file has been found.
     */
    private Model getModel(Element mEl) {
        final String methodName = "getModel";
        Message msg = new Message();
        Model m = new Model();
        m.setModelId(getTextValue(mEl, "lib:modelId"));
        m.setModelName(getTextValue(mEl, "lib:modelName"));
        m.setModelDescription(getTextValue(mEl, "lib:modelDescription"));
        m.setModelOwner(getTextValue(mEl, "lib:modelOwner"));
        m.setCreateDate(getDateValue(mEl, "lib:createDate"));
        m.setModifiedDate(getDateValue(mEl, "lib:modifiedDate"));
        m.setAnalyticalEngineId(getTextValue(mEl, "lib:analyticEngineId"));
        m.setSolutionId(getTextValue(mEl, "lib:solutionId"));
        // getTextValue returns the first lib:path descendant. That is the model's own path,
        // because createModelElement writes it before the auxiliary paths. A model element without
        // a path makes new File(null) throw NullPointerException.
        String path = getTextValue(mEl, "lib:path");
        File f = new File(path);
        if (f.exists()) {
            m.setPath(path);
            m.setFile(f);
            // getAuxilaryDataFiles returns null when any auxiliary file is missing. The model is
            // still kept, but it then has no auxiliary list, which storeModel and the delete
            // methods check for.
            m.setAuxilaryDataFiles(getAuxilaryDataFiles(mEl));
        } else {
            msg.setLogElement("model file is not found at" + path);
            msg.setStatus(Message.Status.fail);
            modelLogger.trace(this, methodName, msg);
            return null;
        }
        m.setSchemaId(getTextValue(mEl, "lib:schemaId"));
        if (getTextValue(mEl, "lib:permission") != null)
            m.setModelPermission(ModelPermission.ModelPermissionEnum.valueOf(getTextValue(mEl, "lib:permission")));
        // A missing isActive tag reads as false.
        m.setActive(Boolean.valueOf(getTextValue(mEl, "lib:isActive")).booleanValue());
        if (getTextValue(mEl, "lib:validation") != null)
            m.setValidation(Validation.ValidationEnum.valueOf(getTextValue(mEl, "lib:validation")));
        return m;
    }

    /**
     * Returns the value of the first child node of the first descendant element with the tag, or
     * null when the tag is absent or the element is empty. Because descendants are searched, the
     * parent's own field has to come first. For a sequence whose first child lib:id holds S1,
     * followed by nodes with their own lib:id, the result is S1. An element as first child gives
     * null.
     */
    private String getTextValue(Element ele, String tagName) {
        String textVal = null;
        NodeList nl = ele.getElementsByTagName(tagName);
        if (nl != null && nl.getLength() > 0) {
            Element el = (Element) nl.item(0);
            if (el.getFirstChild() != null)
                textVal = el.getFirstChild().getNodeValue();
        }
        return textVal;
    }

    /**
     * Delegates parsing of the coordinate text to Utility.parseInt; a missing tag passes null
     * through.
     */
    private int getIntValue(Element ele, String tagName) {
        return Utility.parseInt(getTextValue(ele, tagName));
    }

    private Date getDateValue(Element ele, String tagName) {
        return Utility.parseDate(getTextValue(ele, tagName));
    }

    /**
     * Parses a non-empty store file. When the file is empty or missing, it instead builds a DOM
     * from the current in-memory lists and writes it out. Every parse or configuration failure is
     * logged to the model logger and yields null.
     */
    private Document readDataStore(File file) {
        final String methodName = "readDataStore";
        Message msg = new Message();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document;
            // File.length reports 0 both for an empty file and for a missing one, so either case
            // takes the build-and-write branch.
            if (file.length() > 0) {
                document = builder.parse(file);
                return document;
            } else {
                // create new dom
                document = builder.newDocument();
                createDOMTree(document);
                printToFile(document, msg);
                return document;
            }
        } catch (SAXParseException spe) {
            // SAXParseException carries the failing line and system id. The wrapped cause, if
            // there is one, is logged separately.
            msg.setLogElement("Parsing error, line " + spe.getLineNumber() + ", uri " + spe.getSystemId());
            msg.setStatus(Message.Status.fail);
            modelLogger.trace(this, methodName, msg);
            if (spe.getException() != null) {
                modelLogger.exception(this, methodName, spe.getException());
            }
        } catch (SAXException sxe) {
            if (sxe.getException() != null) {
                modelLogger.exception(this, methodName, sxe.getException());
            }
        } catch (ParserConfigurationException pce) {
            modelLogger.exception(this, methodName, pce);
        } catch (IOException ioe) {
            modelLogger.exception(this, methodName, ioe);
        }
        return null;
    }

    private void cleanup() {
    }

    /**
     * Checks only that the file exists. An existing empty file counts as present and is filled
     * later by readDataStore.
     */
    private boolean dataStoreExists() {
        File f = readFile(solutionStoreName);
        return f.exists();
    }

    /**
     * Ignores the result of createFile and always returns true. It also refreshes the static
     * solutionFile that connect checks.
     */
    private boolean createSolutionFile(String fileName) {
        createFile(fileName);
        solutionFile = readFile(fileName);
        return true;
    }

    /**
     * Creates the file, or truncates an existing one to zero length: FileWriter opens in overwrite
     * mode, so writing an empty string leaves the file empty. Called through create, this wipes an
     * existing store, and the next readDataStore rebuilds it from memory. Returns false only when
     * an IOException occurs, such as when the parent folder is missing.
     */
    private boolean createFile(String fileName) {

        File f = new File(fileName);
        try {

            if (f.createNewFile()) {
                return true;

            } else {

                BufferedWriter bf = new BufferedWriter(new FileWriter(f));
                bf.write("");
                bf.close();
                return true;
            }
        } catch (IOException e) {

            executionLogger.exception(this, "createFile", e);
            return false;
        }
    }

    /**
     * Only wraps the path; no disk access happens here.
     */
    private static File readFile(String filepath) {
        return new File(filepath);
    }

    /**
     * Streams bytes from src to dst through a 1 KB buffer, creating or truncating dst. The store
     * methods use copyfile instead, which also closes both streams when a read or write throws.
     */
    void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len = 0;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }

        in.close();
        out.close();
    }

    public File getSolutionFile() {
        return solutionFile;
    }

    /**
     * An instance setter for a static field, so the change applies to every instance. connect
     * calls create only while this is null.
     */
    public void setSolutionFile(File solutionFile) {
        FileDataStore.solutionFile = solutionFile;
    }

    /**
     * Re-reads the store file into a new document and reloads the entities from it. asfds is
     * discarded only when the file validates, because loadASF appends to the existing lists. When
     * validation fails, loadASF returns early and the current lists stay as they were.
     */
    @Override
    public void connect() {
        if (solutionFile == null) {
            // Create the data store file
            create();
        }
        // The file is re-wrapped from solutionStoreName even when solutionFile was set through
        // setSolutionFile, so the store is read from its standard location.
        solutionFile = readFile(solutionStoreName);
        dataStoreDoc = readDataStore(solutionFile);
        if (validateDataStore())
            asfds = null;
        loadASF(dataStoreDoc);
    }

    /**
     * Creates the store file when it is absent, or truncates an existing one through createFile.
     * Either way it refreshes the static solutionFile.
     */
    @Override
    public void create() {
        createSolutionFile(solutionStoreName);
    }

    /**
     * Ensures the five working folders exist; mkdirs builds missing parents. A failed mkdirs is
     * silent, so later copies into that folder fail with an IOException.
     */
    private void createDirectories() {
        final String methodName = "createDirectories";
        File f = new File(techDirectory);
        if (!f.exists()) {
            if (f.mkdirs()) {
                executionLogger.trace(this, methodName, "Successfully created " + techDirectory);
            }
        }
        f = new File(schemaDirectory);
        if (!f.exists()) {
            if (f.mkdirs()) {
                schemaLogger.trace(this, methodName, "Successfully created " + schemaDirectory);
            }
        }
        f = new File(modelDirectory);
        if (!f.exists()) {
            if (f.mkdirs()) {
                modelLogger.trace(this, methodName, "Successfully created " + modelDirectory);
            }
        }
        f = new File(inputDirectory);
        if (!f.exists()) {
            if (f.mkdirs()) {
                modelLogger.trace(this, methodName, "Successfully created " + inputDirectory);
            }
        }
        f = new File(outputDirectory);
        if (!f.exists()) {
            if (f.mkdirs()) {
                modelLogger.trace(this, methodName, "Successfully created " + outputDirectory);
            }
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Replacing the store changes what the next rewrite serializes. The file itself is not touched
     * until a write method runs.
     */
    public void setAsfds(ASFDataStore asfds) {
        this.asfds = asfds;
    }

    /**
     * Creates an empty ASFDataStore on first use, so callers never see null. setAsfds(null) makes
     * the next call create a fresh one.
     */
    public ASFDataStore getAsfds() {
        if (asfds == null)
            asfds = new ASFDataStore();
        return asfds;
    }

    public void saveModel() {
    }

    public void saveAnalyticEngines() {
    }

    public void saveSchemas() {
    }

    /**
     * Collects each engine's default diagnostic model id, one per engine in engine order.
     * Duplicates are kept, and so are null ids from a missing lib:defaultModelId. Each engine must
     * have a non-null test model; loaded engines always do.
     */
    private ArrayList<String> getDiagnosticModelIds() {
        ArrayList<String> modelIds = new ArrayList<String>();
        ArrayList<AnalyticEngine> engines = getAsfds().getAnalyticEngines();
        for (AnalyticEngine engine : engines) {
            DiagnosticTestModel test = engine.getDiagnosticTestModel();
            String modelId = test.getDefaultModelId();
            modelIds.add(modelId);
        }
        return modelIds;
    }

    /**
     * Returns the solution's models minus the diagnostic test models. For engines whose default
     * ids are [m1] and solution models [m1, m2], the result is [m2]. List.contains makes the match
     * exact and case-sensitive.
     */
    @Override
    public ArrayList<Model> getModels(String solutionId) {

        ArrayList<String> modelIds = getDiagnosticModelIds();
        ArrayList<Model> newModels = new ArrayList<Model>();
        ArrayList<Model> models = getAsfds().getModels(solutionId);
        for (Model model : models) {
            if (!modelIds.contains(model.getModelId())) {
                newModels.add(model);
            }
        }
        return newModels;
    }

    @Override
    public ArrayList<AnalyticEngine> getAnalyticalEngines() {
        return getAsfds().getAnalyticEngines();
    }

    /**
     * Copies only the five scalar fields into new engine objects and leaves the diagnostic test
     * model unset. Changing the returned engines therefore does not change the stored ones.
     */
    @Override
    public ArrayList<AnalyticEngine> getAnalyticalEnginesOnly() {

        ArrayList<AnalyticEngine> newEngines = new ArrayList<AnalyticEngine>();
        ArrayList<AnalyticEngine> engines = getAsfds().getAnalyticEngines();
        for (AnalyticEngine engine : engines) {
            AnalyticEngine newEngine = new AnalyticEngine();
            newEngine.setEngineId(engine.getEngineId());
            newEngine.setEngine(engine.getEngine());
            newEngine.setEngineClass(engine.getEngineClass());
            newEngine.setSubEngine(engine.getSubEngine());
            newEngine.setVersion(engine.getVersion());
            newEngines.add(newEngine);
        }
        return newEngines;
    }

    @Override
    public ArrayList<Solution> getSolutions() {
        return getAsfds().getSolutions();
    }

    @Override
    public ArrayList<com.ibm.ioc.ask.dataStore.entity.Schema> getSchemas(String solutionId) {
        return getAsfds().getSchemas(solutionId);
    }

    /**
     * Inserts or updates a schema by id, moving its uploaded file into the schema folder under a
     * fresh UUID-prefixed name, then rewrites the store. The uploaded file is deleted after
     * copying, and on update the previously stored file is deleted too. Each early return releases
     * the semaphore and leaves msg at fail with the reason, skipping the rewrite. Fields already
     * copied onto an existing schema stay changed in memory.
     */
    @Override
    public synchronized void storeDataSchema(Message msg, com.ibm.ioc.ask.dataStore.entity.Schema s) {

        final String methodName = "storeDataSchema";

        // Besides the monitor on this instance, the static semaphore also holds off the writers
        // that are not synchronized methods, and other instances.
        lockFileStore();

        ArrayList<com.ibm.ioc.ask.dataStore.entity.Schema> schemas = getAsfds().getSchemas();
        Iterator<com.ibm.ioc.ask.dataStore.entity.Schema> schemaIterator = schemas.iterator();
        boolean newSchema = true;
        while (schemaIterator.hasNext()) {
            com.ibm.ioc.ask.dataStore.entity.Schema existSchema = schemaIterator.next();
            // Ids are matched case-sensitively here, while the delete and status methods match
            // ignoring case.
            if (existSchema.getSchemaId().equals(s.getSchemaId())) {
                newSchema = false;
                // Owner, create date and the enabled flag are not copied, so an update keeps the
                // stored values for those.
                existSchema.setSchemaName(s.getSchemaName());
                existSchema.setSchemaDescription(s.getSchemaDescription());
                existSchema.setModifiedDate(s.getModifiedDate());
                existSchema.setSchemaPermission(s.getSchemaPermission());
                existSchema.setValidation(s.getValidation());
                existSchema.setActive(s.isActive());
                existSchema.setSolutionId(s.getSolutionId());
                // An update needs a new file as well; without one the method fails here.
                File file = s.getFile();
                if (file != null) {
                    File dir = new File(schemaDirectory);
                    File desFile = null;
                    String uuidName = null;
                    String strippedName = null;
                    try {
                        // Splits the name at its last hyphen. For a 36-character UUID, a hyphen
                        // and sales.xsd, the prefix length equals UUID_SIZE, so the new name is a
                        // fresh UUID plus -sales.xsd and repeated stores do not stack prefixes.
                        // For sales.xsd, lastIndexOf gives -1, substring(0, -1) throws, both parts
                        // stay null, and the name becomes UUID-sales.xsd. For my-sales.xsd, the
                        // prefix my is too short, so the whole name follows the new UUID.
                        uuidName = file.getName().substring(0, file.getName().lastIndexOf("-"));
                        strippedName = file.getName().substring(file.getName().lastIndexOf("-") + 1);
                    } catch (IndexOutOfBoundsException e) {
                        //swallow the exception as the name is not of the form uuid-filename
                    }
                    UUID uuid;
                    synchronized (FileDataStore.class) {
                        uuid = UUID.randomUUID();
                    }
                    if (uuidName != null && strippedName != null && uuidName.length() == UUID_SIZE) {
                        desFile = new File(dir, uuid.toString() + "-" + strippedName);
                    } else {
                        desFile = new File(dir, uuid.toString() + "-" + file.getName());
                    }
                    try {
                        // The copy comes before every delete, so when copying throws, the uploaded
                        // file and the previously stored file both remain. The previous file is
                        // removed only when its path differs from the new destination.
                        copyfile(s.getFile(), desFile);
                        s.getFile().delete();
                        if (existSchema.getPath() != null && !existSchema.getPath().equals(desFile.getAbsolutePath())) {
                            new File(existSchema.getPath()).delete();
                        }
                        existSchema.setPath(desFile.getAbsolutePath());
                        existSchema.setFile(desFile);
                        // The caller's entity is pointed at the managed copy, because its uploaded
                        // file has just been deleted.
                        s.setFile(desFile);
                        msg.setLogElement("Datastore: Persistance successful for " + desFile.getName());
                        msg.setStatus(Message.Status.success);
                        schemaLogger.trace(this, methodName, msg);
                    } catch (IOException e) {
                        msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + e.getMessage());
                        msg.setStatus(Message.Status.fail);
                        schemaLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    } catch (Exception ex) {
                        msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + ex.getMessage());
                        msg.setStatus(Message.Status.fail);
                        schemaLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    }
                } else {
                    msg.setLogElement("Datastore error: Schema file not found ");
                    msg.setStatus(Message.Status.fail);
                    schemaLogger.trace(this, methodName, msg);
                    unlockFileStore();
                    return;
                }
            }
        }
        // Here the caller's own object is added to the list, after its file is copied and its path
        // set. Later changes the caller makes to it reach the next rewrite.
        if (newSchema) {

            File file = s.getFile();
            if (file == null) {
                msg.setLogElement("Datastore error: Schema file not found ");
                msg.setStatus(Message.Status.fail);
                schemaLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            }
            File dir = new File(schemaDirectory);
            File desFile = null;
            String uuidName = null;
            String strippedName = null;
            try {
                uuidName = file.getName().substring(0, file.getName().lastIndexOf("-"));
                strippedName = file.getName().substring(file.getName().lastIndexOf("-") + 1);
            } catch (IndexOutOfBoundsException e) {
                //swallow the exception as the name is not of the form uuid-filename
            }

            UUID uuid;
            synchronized (FileDataStore.class) {
                uuid = UUID.randomUUID();
            }
            // Same naming rule as in the update branch: an existing UUID prefix is replaced, and
            // any other name is kept whole after a fresh UUID.
            if (uuidName != null && strippedName != null && uuidName.length() == UUID_SIZE) {
                desFile = new File(dir, uuid.toString() + "-" + strippedName);
            } else {
                desFile = new File(dir, uuid.toString() + "-" + file.getName());
            }
            try {
                // The path is recorded before the upload is deleted, and the file reference is
                // then swapped to the managed copy.
                copyfile(s.getFile(), desFile);
                s.setPath(desFile.getAbsolutePath());
                s.getFile().delete();
                s.setFile(desFile);
                msg.setLogElement("Datastore: Persistance successful for " + desFile.getName());
                msg.setStatus(Message.Status.success);
                schemaLogger.trace(this, methodName, msg);
            } catch (IOException e) {
                msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + e.getMessage());
                msg.setStatus(Message.Status.fail);
                schemaLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            } catch (Exception ex) {
                msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + ex.getMessage());
                msg.setStatus(Message.Status.fail);
                schemaLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            }

            // Added only after the copy succeeded. Any failure above returns before this line.
            schemas.add(s);
        }
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            // The whole store is rebuilt from memory and written, including entities this call did
            // not touch. printToFile sets msg only on failure, so the success status from the copy
            // stands when the write works.
            createDOMTree(dom);
            printToFile(dom, msg);

        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            schemaLogger.trace(this, methodName, msg);
            schemaLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }
    }

    /**
     * Blocks until the single permit is free. If the thread is interrupted while waiting, the
     * interrupt is logged and the method returns without the permit; the caller carries on
     * regardless.
     */
    private static void lockFileStore() {
        try {
            mutexSem.acquire();
        } catch (InterruptedException ex) {
            executionLogger.exception(FileDataStore.class, "lockFileStore", ex);
        }
    }

    /**
     * Semaphore.release adds a permit even when the caller holds none. The permit count is what
     * limits concurrent writers.
     */
    private static synchronized void unlockFileStore() {
        mutexSem.release();
    }

    /**
     * Inserts or updates a model by id, then rewrites the store. The model file moves into the
     * model folder under a fresh UUID-prefixed name, and its auxiliary files move there under
     * their own names. Uploaded sources are deleted after copying. m.getAuxilaryDataFiles() must
     * be non-null whenever m carries a file, since both branches iterate it. Failures set msg to
     * fail, release the semaphore and skip the rewrite.
     */
    @Override
    public synchronized void storeModel(Message msg, Model m) {
        final String methodName = "storeModel";
        lockFileStore();
        ArrayList<Model> models = getAsfds().getModels();
        Iterator<Model> modelIterator = models.iterator();
        boolean newModel = true;
        while (modelIterator.hasNext()) {
            Model existModel = modelIterator.next();
            if (existModel.getModelId().equals(m.getModelId())) {
                newModel = false;
                // Owner and create date are kept from the stored model.
                existModel.setModelPermission(m.getModelPermission());
                existModel.setValidation(m.getValidation());
                existModel.setSchemaId(m.getSchemaId());
                existModel.setModelName(m.getModelName());
                existModel.setModelDescription(m.getModelDescription());
                existModel.setModifiedDate(m.getModifiedDate());
                existModel.setActive(m.isActive());
                existModel.setAnalyticalEngineId(m.getAnalyticalEngineId());
                existModel.setSolutionId(m.getSolutionId());
                File file = m.getFile();
                if (file != null) {
                    File dir = new File(modelDirectory);
                    File desFile = null;
                    String uuidName = null;
                    String strippedName = null;
                    try {
                        uuidName = file.getName().substring(0, file.getName().lastIndexOf("-"));
                        strippedName = file.getName().substring(file.getName().lastIndexOf("-") + 1);
                    } catch (IndexOutOfBoundsException e) {
                        //swallow the exception as the name is not of the form uuid-filename 
                    }
                    UUID uuid;
                    synchronized (FileDataStore.class) {
                        uuid = UUID.randomUUID();
                    }
                    if (uuidName != null && strippedName != null && uuidName.length() == UUID_SIZE) {
                        desFile = new File(dir, uuid.toString() + "-" + strippedName);
                    } else {
                        desFile = new File(dir, uuid.toString() + "-" + file.getName());
                    }
                    try {
                        // The order is copy, delete the upload, then delete the previously stored
                        // file, so a failed copy leaves every existing file in place.
                        copyfile(m.getFile(), desFile);
                        m.getFile().delete();
                        if (existModel.getPath() != null && !existModel.getPath().equals(desFile.getAbsolutePath())) {
                            new File(existModel.getPath()).delete();
                        }
                        existModel.setPath(desFile.getAbsolutePath());
                        // existModel still holds its previous File object here, so this removes
                        // the old stored file even if its recorded path differed from it.
                        existModel.getFile().delete();
                        existModel.setFile(desFile);
                        m.setFile(desFile);
                        msg.setLogElement("Datastore: Persistance successful for " + desFile.getName());
                        msg.setStatus(Message.Status.success);
                        modelLogger.trace(this, methodName, msg);
                    } catch (IOException e) {
                        msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + e.getMessage());
                        msg.setStatus(Message.Status.fail);
                        modelLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    } catch (Exception ex) {
                        msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + ex.getMessage());
                        msg.setStatus(Message.Status.fail);
                        modelLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    }

                    // Reconciles the auxiliary files. Take old files [SFX_Model/a.csv,
                    // SFX_Model/b.csv] and new files [SFX_Model/a.csv, upload/c.csv]. b.csv is
                    // deleted. a.csv already sits at its destination and is kept without copying.
                    // c.csv is copied to SFX_Model/c.csv and the upload is deleted, giving
                    // [SFX_Model/a.csv, SFX_Model/c.csv].
                    ArrayList<File> auxFiles = m.getAuxilaryDataFiles();
                    ArrayList<File> destAuxFiles = new ArrayList<File>();
                    ArrayList<File> oldAuxFiles = existModel.getAuxilaryDataFiles();

                    // Delete old auxiliary files that are no longer part of the model
                    if (oldAuxFiles != null) {
                        for (File oldAux : oldAuxFiles) {
                            File currAux;
                            currAux = null;
                            if (oldAux == null) {
                                continue;
                            }
                            for (File aux : auxFiles) {
                                // Absolute paths are compared, so the same file named once
                                // relatively and once absolutely still matches.
                                if (oldAux.getAbsolutePath().equals(aux.getAbsolutePath())) {
                                    currAux = oldAux;
                                    break;
                                }
                            }
                            // Only old files absent from the new list are deleted; null entries in
                            // the old list were skipped above.
                            if (currAux == null) {
                                oldAux.delete();
                            }
                        }
                    }
                    for (File aux : auxFiles) {
                        if (aux != null) {
                            File dir1 = new File(modelDirectory);
                            File desFile1 = null;
                            // Unlike the model file, auxiliary files keep their own names. A file
                            // already at that path is overwritten by the copy.
                            desFile1 = new File(dir1, aux.getName());
                            try {
                                // Copying a file onto itself would truncate it, because
                                // FileOutputStream empties the destination before anything is
                                // read. A file already in place is therefore left alone.
                                if (!aux.getAbsolutePath().equals(desFile1.getAbsolutePath())) {
                                    copyfile(aux, desFile1);
                                    aux.delete();
                                }
                                destAuxFiles.add(desFile1);
                                msg.setLogElement("Datastore: Persistance successful for " + desFile1.getName());
                                msg.setStatus(Message.Status.success);
                                modelLogger.trace(this, methodName, msg);
                            } catch (IOException e) {
                                msg.setLogElement("Datastore error: Persistance failed for " + desFile1.getName() + " due to " + e.getMessage());
                                msg.setStatus(Message.Status.fail);
                                modelLogger.trace(this, methodName, msg);
                                unlockFileStore();
                                return;
                            } catch (Exception ex) {
                                msg.setLogElement("Datastore error: Persistance failed for " + desFile1.getName() + " due to " + ex.getMessage());
                                msg.setStatus(Message.Status.fail);
                                modelLogger.trace(this, methodName, msg);
                                unlockFileStore();
                                return;
                            }
                        }
                    }
                    // The model entity and the caller's object share this one list, which holds
                    // the destination paths.
                    m.setAuxilaryDataFiles(destAuxFiles);
                    existModel.setAuxilaryDataFiles(destAuxFiles);
                } else {
                    msg.setLogElement("Datastore error: Model file not found ");
                    msg.setStatus(Message.Status.fail);
                    modelLogger.trace(this, methodName, msg);
                    unlockFileStore();
                    return;
                }
            }
        }
        // A new model has no previous files to clean up. Its auxiliary files are copied without
        // the same-path check.
        if (newModel) {
            File file = m.getFile();
            if (file == null) {
                msg.setLogElement("Model file not found to add " + m.getModelId());
                msg.setStatus(Message.Status.fail);
                modelLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            }
            File dir = new File(modelDirectory);
            File desFile = null;
            String uuidName = null;
            String strippedName = null;
            try {
                uuidName = file.getName().substring(0, file.getName().lastIndexOf("-"));
                strippedName = file.getName().substring(file.getName().lastIndexOf("-") + 1);
            } catch (IndexOutOfBoundsException e) {
                //swallow the exception as the name is not of the form uuid-filename 
            }

            UUID uuid;
            synchronized (FileDataStore.class) {
                uuid = UUID.randomUUID();
            }
            if (uuidName != null && strippedName != null && uuidName.length() == UUID_SIZE) {
                desFile = new File(dir, uuid.toString() + "-" + strippedName);
            } else {
                desFile = new File(dir, uuid.toString() + "-" + file.getName());
            }
            try {
                copyfile(m.getFile(), desFile);
                m.setPath(desFile.getAbsolutePath());
                m.getFile().delete();
                m.setFile(desFile);
                msg.setLogElement("Created file " + desFile.getName());
                msg.setStatus(Message.Status.success);
                modelLogger.trace(this, methodName, msg);

            } catch (IOException e) {
                msg.setLogElement("Not able to create file " + file.getName() + " due to " + e.getMessage());
                msg.setStatus(Message.Status.fail);
                modelLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            } catch (Exception e) {
                msg.setLogElement("Not able to create file " + file.getName() + " due to " + e.getMessage());
                msg.setStatus(Message.Status.fail);
                modelLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            }
            ArrayList<File> auxFiles = m.getAuxilaryDataFiles();
            ArrayList<File> destAuxFiles = new ArrayList<File>();
            for (File aux : auxFiles) {
                if (aux != null) {
                    File dir1 = new File(modelDirectory);
                    File desFile1 = null;
                    desFile1 = new File(dir1, aux.getName());
                    try {
                        copyfile(aux, desFile1);
                        aux.delete();
                        destAuxFiles.add(desFile1);
                        msg.setLogElement("Datastore: Persistance successful for " + desFile1.getName());
                        msg.setStatus(Message.Status.success);
                        modelLogger.trace(this, methodName, msg);
                    } catch (IOException e) {
                        msg.setLogElement("Datastore error: Persistance failed for " + desFile1.getName() + " due to " + e.getMessage());
                        msg.setStatus(Message.Status.fail);
                        modelLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    } catch (Exception ex) {
                        msg.setLogElement("Datastore error: Persistance failed for " + desFile1.getName() + " due to " + ex.getMessage());
                        msg.setStatus(Message.Status.fail);
                        modelLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    }
                }
            }

            m.setAuxilaryDataFiles(destAuxFiles);
            // Reached only after the model file and every auxiliary file were copied. A failure
            // part-way returns and leaves any copies already made in the model folder.
            models.add(m);
        }
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            printToFile(dom, msg);

        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            schemaLogger.trace(this, methodName, msg);
            schemaLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }
    }

    /**
     * Creates a data store DOM tree that holds only the given sequence.
     *
     * @param dom
     * @param sequence
     */

    public void createSequenceDOMTree(Document dom, Sequence sequence) {

        //create the root element and add it to the document
        Element rootEle = dom.createElement("lib:dataStore");
        rootEle.setAttribute(XML_LIB_TAG, XML_LIB_VALUE);
        rootEle.setAttribute(XML_SCHEMA_TAG, XML_SCHEMA_VALUE);
        rootEle.setAttribute(XML_SCHEMA_LOCATION_TAG, XML_SCHEMA_LOCATION_VALUE);
        dom.appendChild(rootEle);

        //sequence element
        Element aeEle = createSequenceElement(sequence, dom);
        rootEle.appendChild(aeEle);
    }

    /**
     * I take a Document and create an XML DataStore Model using DOM API 
     *
     * @param dom
     */
    private void createDOMTree(Document dom) {
        // Retrieve arrays for data store entities
        ArrayList<Solution> solutions = getAsfds().getSolutions();
        // The document is built section by section in the order loadASF reads it: solutions,
        // schemas, engines, models, sequences. Entities come straight from getAsfds, so the file
        // mirrors memory.
        ArrayList<com.ibm.ioc.ask.dataStore.entity.Schema> schemas = getAsfds().getSchemas(null);
        ArrayList<AnalyticEngine> analyticEngines = getAsfds().getAnalyticEngines();
        ArrayList<Model> models = getAsfds().getModels(null);
        ArrayList<Sequence> sequences = getAsfds().getSequences(null);

        String copyrightInfo = CopyrightReader.getCopyRightInfo();
        Comment comment = dom.createComment(copyrightInfo);
        dom.appendChild(comment);

        //create the root element and add it to the document
        Element rootEle = dom.createElement("lib:dataStore");
        rootEle.setAttribute(XML_LIB_TAG, XML_LIB_VALUE);
        rootEle.setAttribute(XML_SCHEMA_TAG, XML_SCHEMA_VALUE);
        rootEle.setAttribute(XML_SCHEMA_LOCATION_TAG, XML_SCHEMA_LOCATION_VALUE);
        dom.appendChild(rootEle);

        /**
         * Solution
         */
        Iterator<Solution> its = solutions.iterator();
        while (its.hasNext()) {
            Solution sol = its.next();
            //For each Solution element is created
            Element solutionEle = createSolutionElement(sol, dom);
            rootEle.appendChild(solutionEle);
        }
        /**
         * Schemas
         */ 

        Iterator<com.ibm.ioc.ask.dataStore.entity.Schema> it = schemas.iterator();
        while (it.hasNext()) {
            com.ibm.ioc.ask.dataStore.entity.Schema sc = it.next();
            //For each schema element is created
            Element schemaEle = createSchemaElement(sc, dom);
            rootEle.appendChild(schemaEle);
        }
        /**
         * AnalyticEngine
         */ 
        Iterator<AnalyticEngine> aeIterator = analyticEngines.iterator();
        while (aeIterator.hasNext()) {
            AnalyticEngine ae = aeIterator.next();
            //For each analytic engine element is created
            Element aeEle = createAnalyticEngineElement(ae, dom);
            rootEle.appendChild(aeEle);
        }
        /**
         * Model
         */ 
        Iterator<Model> modelIterator = models.iterator();
        while (modelIterator.hasNext()) {
            Model model = modelIterator.next();
            //For each model element is created
            Element aeEle = createModelElement(model, dom);
            rootEle.appendChild(aeEle);
        }

        /**
         * Sequence elements
         */ 
        Iterator<Sequence> sequencesIterator = sequences.iterator();
        while (sequencesIterator.hasNext()) {
            Sequence sequence = sequencesIterator.next();
            //For each sequence element is created.
            Element aeEle = createSequenceElement(sequence, dom);
            rootEle.appendChild(aeEle);
        }
    }

    /**
     * Create a element for a sequence in DOM tree
     *
     * @param seq
     * @param dom
     * @return
     */
    private Element createSequenceElement(Sequence seq, Document dom) {

        //process a sequence element and return it
        Element seqEle = dom.createElement("lib:sequence");

        // lib:id is written first because getSequence reads it with getTextValue, which takes the
        // first lib:id descendant. The nodes and links appended later carry lib:id elements of
        // their own.
        Element idEle = dom.createElement("lib:id");
        Text idText = dom.createTextNode(seq.getSequenceId());
        idEle.appendChild(idText);
        seqEle.appendChild(idEle);

        Element titleEle = dom.createElement("lib:title");
        // A null title leaves the element empty, which reads back as null. The id and solution id
        // are written without such a guard.
        if (seq.getTitle() != null) {
            Text titleText = dom.createTextNode(seq.getTitle());
            titleEle.appendChild(titleText);
        }

        seqEle.appendChild(titleEle);

        Element descriptionEle = dom.createElement("lib:description");
        if (seq.getDescription() != null) {
            Text descriptionText = dom.createTextNode(seq.getDescription());
            descriptionEle.appendChild(descriptionText);
        }
        seqEle.appendChild(descriptionEle);

        Element authorEle = dom.createElement("lib:author");
        if (seq.getAuthor() != null) {
            Text authorText = dom.createTextNode(seq.getAuthor());
            authorEle.appendChild(authorText);
        }
        seqEle.appendChild(authorEle);

        Element solutionIdEle = dom.createElement("lib:solutionId");
        Text solutionIdText = dom.createTextNode(seq.getSolutionId());
        solutionIdEle.appendChild(solutionIdText);
        seqEle.appendChild(solutionIdEle);

        Element createDateEle = dom.createElement("lib:createDate");
        // Dates are written with Utility.parseString and read back with Utility.parseDate, so the
        // two must agree on the text format.
        Text createDateText = dom.createTextNode(Utility.parseString(seq.getCreateDate()));
        createDateEle.appendChild(createDateText);
        seqEle.appendChild(createDateEle);

        Element modifiedDateEle = dom.createElement("lib:modifiedDate");
        Text modifiedDateText = dom.createTextNode(Utility.parseString(seq.getModifiedDate()));
        modifiedDateEle.appendChild(modifiedDateText);
        seqEle.appendChild(modifiedDateEle);

        // Nodes come before links. Both readers search by tag, so this relative order does not
        // affect loading.
        createNodes(seq, seqEle, dom);

        createNodeLinks(seq, seqEle, dom);

        return seqEle;
    }

    /**
     * Writes a link as its id, from and to children, the three tags getNodeLink reads back.
     */
    private Element createNodeLink(NodeLink link, Document dom) {
        Element nEle = dom.createElement("lib:link");

        Element idEle = dom.createElement("lib:id");
        Text idText = dom.createTextNode(link.getId());
        idEle.appendChild(idText);
        nEle.appendChild(idEle);

        Element fromEle = dom.createElement("lib:from");
        Text fromText = dom.createTextNode(link.getFrom());
        fromEle.appendChild(fromText);
        nEle.appendChild(fromEle);

        Element toEle = dom.createElement("lib:to");
        Text toText = dom.createTextNode(link.getTo());
        toEle.appendChild(toText);
        nEle.appendChild(toEle);
        return nEle;
    }

    /**
     * The wrapper tag comes from the caller, so input and output data share one layout and are
     * told apart only by lib:inputData versus lib:outputData.
     */
    private Element createDataType(DataType dt, Document dom, String dataType) {
        Element dtEle = dom.createElement(dataType);

        Element idEle = dom.createElement("lib:id");
        Text idText = dom.createTextNode(dt.getId());
        idEle.appendChild(idText);
        dtEle.appendChild(idEle);

        Element formatEle = dom.createElement("lib:format");
        Text formatText = dom.createTextNode(dt.getFormat());
        formatEle.appendChild(formatText);
        dtEle.appendChild(formatEle);

        Element nameEle = dom.createElement("lib:name");
        Text nameText = dom.createTextNode(dt.getName());
        nameEle.appendChild(nameText);
        dtEle.appendChild(nameEle);
        return dtEle;
    }

    /**
     * Appends one lib:outputData element per entry, in list order; an empty list adds nothing.
     * Input data goes before output data in the node.
     */
    private void createOutputData(Node node, Element nodeElement, Document dom) {
        ArrayList<DataType> outputData = node.getOutputData();
        Iterator<DataType> datait = outputData.iterator();
        while (datait.hasNext()) {
            DataType dt = datait.next();
            Element dtEle = createDataType(dt, dom, "lib:outputData");
            nodeElement.appendChild(dtEle);
        }
    }

    private void createInputData(Node node, Element nodeElement, Document dom) {
        ArrayList<DataType> inputData = node.getInputData();
        Iterator<DataType> datait = inputData.iterator();
        while (datait.hasNext()) {
            DataType dt = datait.next();
            Element dtEle = createDataType(dt, dom, "lib:inputData");
            nodeElement.appendChild(dtEle);
        }
    }

    /**
     * lib:id comes first, so getNode's getTextValue finds the node's own id before the lib:id
     * inside its input and output data. Coordinates are written with String.valueOf and read back
     * through Utility.parseInt.
     */
    private Element createNode(Node node, Document dom) {
        Element nEle = dom.createElement("lib:node");

        Element idEle = dom.createElement("lib:id");
        Text idText = dom.createTextNode(node.getId());
        idEle.appendChild(idText);
        nEle.appendChild(idEle);

        Element labelEle = dom.createElement("lib:label");
        Text labelText = dom.createTextNode(node.getLabel());
        labelEle.appendChild(labelText);
        nEle.appendChild(labelEle);

        createInputData(node, nEle, dom);

        createOutputData(node, nEle, dom);

        Element parameterEle = dom.createElement("lib:parameter");
        Text parameterText = dom.createTextNode(node.getParameter());
        parameterEle.appendChild(parameterText);
        nEle.appendChild(parameterEle);

        Element kindEle = dom.createElement("lib:kind");
        Text kindText = dom.createTextNode(node.getModelKind());
        kindEle.appendChild(kindText);
        nEle.appendChild(kindEle);

        Element modelIdEle = dom.createElement("lib:modelId");
        Text modelIdText = dom.createTextNode(node.getModelId());
        modelIdEle.appendChild(modelIdText);
        nEle.appendChild(modelIdEle);

        Element xposEle = dom.createElement("lib:xpos");
        Text xposText = dom.createTextNode(String.valueOf(node.getXpos()));
        xposEle.appendChild(xposText);
        nEle.appendChild(xposEle);

        Element yposEle = dom.createElement("lib:ypos");
        Text yposText = dom.createTextNode(String.valueOf(node.getYpos()));
        yposEle.appendChild(yposText);
        nEle.appendChild(yposEle);

        return nEle;
    }

    /**
     * Writes the stored node list and falls back to the working list only when the stored one is
     * empty. With storeNodes [] and nodes [n1, n2], n1 and n2 are written; with storeNodes [s1],
     * the working list is ignored. Both lists must be non-null.
     */
    private void createNodes(Sequence s, Element solutionElement, Document dom) {
        ArrayList<Node> nodes = null;
        nodes = s.getStoreNodes();
        if (nodes.isEmpty()) {
            nodes = s.getNodes();
        }
        Iterator<Node> nodeit = nodes.iterator();
        while (nodeit.hasNext()) {
            Node snode = nodeit.next();
            //For each Node element is created
            Element nEle = createNode(snode, dom);
            solutionElement.appendChild(nEle);
        }
    }

    /**
     * Same choice as createNodes: stored links first, working links only when no stored link
     * exists.
     */
    private void createNodeLinks(Sequence s, Element solutionElement, Document dom) {
        ArrayList<NodeLink> links = null;
        links = s.getStoreNodeLinks();
        if (links.isEmpty()) {
            links = s.getNodeLinks();
        }
        Iterator<NodeLink> linkit = links.iterator();
        while (linkit.hasNext()) {
            NodeLink link = linkit.next();
            //For each link element is created
            Element nEle = createNodeLink(link, dom);
            solutionElement.appendChild(nEle);
        }
    }

    /**
     * Field order mirrors the tags getSolution reads. Name and owner are guarded against null and
     * become empty elements; id, email and description go to createTextNode as they are.
     */
    private Element createSolutionElement(Solution sol, Document dom) {

        Element solEle = dom.createElement("lib:solution");

        Element idEle = dom.createElement("lib:solutionId");
        Text idText = dom.createTextNode(sol.getSolutionId());
        idEle.appendChild(idText);
        solEle.appendChild(idEle);

        Element nameEle = dom.createElement("lib:solutionName");
        if (sol.getSolutionName() != null) {
            Text nameText = dom.createTextNode(sol.getSolutionName());
            nameEle.appendChild(nameText);
        }
        solEle.appendChild(nameEle);

        Element ownerEle = dom.createElement("lib:solutionOwner");
        if (sol.getSolutionOwner() != null) {
            Text ownerText = dom.createTextNode(sol.getSolutionOwner());
            ownerEle.appendChild(ownerText);
        }
        solEle.appendChild(ownerEle);

        Element solutionEmailEle = dom.createElement("lib:solutionEmail");
        Text solutionEmailText = dom.createTextNode(sol.getSolutionEmail());
        solutionEmailEle.appendChild(solutionEmailText);
        solEle.appendChild(solutionEmailEle);

        Element solutionDescriptionEle = dom.createElement("lib:solutionDescription");
        Text solutionDescriptionText = dom.createTextNode(sol.getSolutionDescription());
        solutionDescriptionEle.appendChild(solutionDescriptionText);
        solEle.appendChild(solutionDescriptionEle);

        Element createDateEle = dom.createElement("lib:solutionCreateDate");
        Text createDateText = dom.createTextNode(Utility.parseString(sol.getSolutionCreateDate()));
        createDateEle.appendChild(createDateText);
        solEle.appendChild(createDateEle);

        Element modifiedDateEle = dom.createElement("lib:solutionModifiedDate");
        Text modifiedDateText = dom.createTextNode(Utility.parseString(sol.getSolutionModifiedDate()));
        modifiedDateEle.appendChild(modifiedDateText);
        solEle.appendChild(modifiedDateEle);
        return solEle;
    }

    /**
     * Writes every field getSchema reads back. isEnabled and isActive are written as true or false
     * for Boolean.valueOf. Permission and validation are written with toString and read back with
     * the enum's valueOf, so their toString must give the constant name.
     */
    private Element createSchemaElement(com.ibm.ioc.ask.dataStore.entity.Schema sc, Document dom) {

        Element schEle = dom.createElement("lib:schema");

        Element idEle = dom.createElement("lib:schemaId");
        Text idText = dom.createTextNode(sc.getSchemaId());
        idEle.appendChild(idText);
        schEle.appendChild(idEle);

        Element nameEle = dom.createElement("lib:schemaName");
        if (sc.getSchemaName() != null) {
            Text nameText = dom.createTextNode(sc.getSchemaName());
            nameEle.appendChild(nameText);
        }
        schEle.appendChild(nameEle);

        Element descriptionEle = dom.createElement("lib:schemaDescription");
        if (sc.getSchemaDescription() != null) {
            Text descriptionText = dom.createTextNode(sc.getSchemaDescription());
            descriptionEle.appendChild(descriptionText);
        }
        schEle.appendChild(descriptionEle);

        Element ownerEle = dom.createElement("lib:schemaOwner");
        if (sc.getOwner() != null) {
            Text ownerText = dom.createTextNode(sc.getOwner());
            ownerEle.appendChild(ownerText);
        }
        schEle.appendChild(ownerEle);

        Element solutionIdEle = dom.createElement("lib:solutionId");
        Text solutionIdText = dom.createTextNode(sc.getSolutionId());
        solutionIdEle.appendChild(solutionIdText);
        schEle.appendChild(solutionIdEle);

        Element createDateEle = dom.createElement("lib:createDate");
        Text createDateText = dom.createTextNode(Utility.parseString(sc.getCreateDate()));
        createDateEle.appendChild(createDateText);
        schEle.appendChild(createDateEle);

        Element modifiedDateEle = dom.createElement("lib:modifiedDate");
        Text modifiedDateText = dom.createTextNode(Utility.parseString(sc.getModifiedDate()));
        modifiedDateEle.appendChild(modifiedDateText);
        schEle.appendChild(modifiedDateEle);

        Element pathEle = dom.createElement("lib:path");
        Text pathText = dom.createTextNode(sc.getPath());
        pathEle.appendChild(pathText);
        schEle.appendChild(pathEle);

        Element enabledEle = dom.createElement("lib:isEnabled");
        Text enabledText = dom.createTextNode(String.valueOf(sc.isEnabled()));
        enabledEle.appendChild(enabledText);
        schEle.appendChild(enabledEle);

        Element activeEle = dom.createElement("lib:isActive");
        Text activeText = dom.createTextNode(String.valueOf(sc.isActive()));
        activeEle.appendChild(activeText);
        schEle.appendChild(activeEle);

        Element permissionEle = dom.createElement("lib:permission");
        if (sc.getSchemaPermission() != null) {
            Text permissionText = dom.createTextNode(sc.getSchemaPermission().toString());
            permissionEle.appendChild(permissionText);
        }
        schEle.appendChild(permissionEle);

        Element validationEle = dom.createElement("lib:validation");
        if (sc.getValidation() != null) {
            Text validationText = dom.createTextNode(sc.getValidation().toString());
            validationEle.appendChild(validationText);
        }
        schEle.appendChild(validationEle);
        return schEle;
    }

    /**
     * Every engine gets a lib:diagnosticTestModel child, so its test model must be non-null;
     * loaded engines always have one.
     */
    private Element createAnalyticEngineElement(AnalyticEngine ae, Document dom) {
        Element aeEle = dom.createElement("lib:analyticalEngine");
        Element idEle = dom.createElement("lib:engineId");
        Text idText = dom.createTextNode(ae.getEngineId());
        idEle.appendChild(idText);
        aeEle.appendChild(idEle);
        Element engineEle = dom.createElement("lib:engine");
        Text engineText = dom.createTextNode(ae.getEngine());
        engineEle.appendChild(engineText);
        aeEle.appendChild(engineEle);
        Element versionEle = dom.createElement("lib:version");
        Text versionText = dom.createTextNode(ae.getVersion());
        versionEle.appendChild(versionText);
        aeEle.appendChild(versionEle);
        Element subEngEle = dom.createElement("lib:subEngine");
        Text subEngText = dom.createTextNode(ae.getSubEngine());
        subEngEle.appendChild(subEngText);
        aeEle.appendChild(subEngEle);
        Element engineClassEle = dom.createElement("lib:engineClass");
        Text engineClassText = dom.createTextNode(ae.getEngineClass());
        engineClassEle.appendChild(engineClassText);
        aeEle.appendChild(engineClassEle);
        Element diagnosticTestModelEle = createDiagnosticTestModelElement(ae.getDiagnosticTestModel(), dom);
        aeEle.appendChild(diagnosticTestModelEle);
        return aeEle;
    }

    /**
     * Both file sub-elements are always written, even when the lists or file are absent, so
     * getDiagnosticTestModel always finds the wrappers.
     */
    private Element createDiagnosticTestModelElement(DiagnosticTestModel testModel, Document dom) {
        Element aeEle = dom.createElement("lib:diagnosticTestModel");
        Element idEle = dom.createElement("lib:defaultModelId");
        Text idText = dom.createTextNode(testModel.getDefaultModelId());
        idEle.appendChild(idText);
        aeEle.appendChild(idEle);
        Element defaultDataFilesEle = createDefaultDataFilesElement(testModel.getDefaultDataFiles(), dom);
        aeEle.appendChild(defaultDataFilesEle);
        Element defaultParamFileEle = createDefaultParamFileElement(testModel.getDefaultParamFile(), dom);
        aeEle.appendChild(defaultParamFileEle);
        return aeEle;
    }

    /**
     * Writes absolute paths. A null list gives an empty wrapper, and a null entry gives an empty
     * lib:path.
     */
    private Element createAuxilaryDataFilesElement(ArrayList<File> auxilaryDataFiles, Document dom) {
        Element defaultDataEle = dom.createElement("lib:auxilaryDataFiles");
        if (auxilaryDataFiles == null)
            return defaultDataEle;
        Iterator<File> dataFilesIt = auxilaryDataFiles.iterator();
        while (dataFilesIt.hasNext()) {
            File dataFile = dataFilesIt.next();
            Element dataFileEle = dom.createElement("lib:path");
            if (dataFile != null) {
                Text path = dom.createTextNode(dataFile.getAbsolutePath());
                dataFileEle.appendChild(path);
            }
            defaultDataEle.appendChild(dataFileEle);
        }
        return defaultDataEle;
    }

    private Element createDefaultDataFilesElement(ArrayList<File> defaultDataFiles, Document dom) {
        Element defaultDataEle = dom.createElement("lib:defaultDataFiles");
        if (defaultDataFiles == null)
            return defaultDataEle;
        Iterator<File> dataFilesIt = defaultDataFiles.iterator();
        while (dataFilesIt.hasNext()) {
            File dataFile = dataFilesIt.next();
            Element dataFileEle = dom.createElement("lib:path");
            if (dataFile != null) {
                Text path = dom.createTextNode(dataFile.getAbsolutePath());
                dataFileEle.appendChild(path);
            }
            defaultDataEle.appendChild(dataFileEle);
        }
        return defaultDataEle;
    }

    /**
     * Always exactly one lib:path, empty when there is no parameter file; getDefaultParamFile
     * reads that back as null.
     */
    private Element createDefaultParamFileElement(File defaultParamFile, Document dom) {
        Element defaultDataEle = dom.createElement("lib:defaultParamFile");
        Element dataFileEle = dom.createElement("lib:path");
        if (defaultParamFile != null) {
            Text path = dom.createTextNode(defaultParamFile.getAbsolutePath());
            dataFileEle.appendChild(path);
        }
        defaultDataEle.appendChild(dataFileEle);
        return defaultDataEle;
    }

    /**
     * The model's own lib:path is written before the auxiliary lib:path entries. getModel depends
     * on this because getTextValue takes the first match.
     */
    private Element createModelElement(Model model, Document dom) {
        Element modelEle = dom.createElement("lib:model");
        Element idEle = dom.createElement("lib:modelId");
        Text idText = dom.createTextNode(model.getModelId());
        idEle.appendChild(idText);
        modelEle.appendChild(idEle);
        Element nameEle = dom.createElement("lib:modelName");
        Text nameText = dom.createTextNode(model.getModelName());
        nameEle.appendChild(nameText);
        modelEle.appendChild(nameEle);
        Element descriptionEle = dom.createElement("lib:modelDescription");
        Text descriptionText = dom.createTextNode(model.getModelDescription());
        descriptionEle.appendChild(descriptionText);
        modelEle.appendChild(descriptionEle);
        Element ownerEle = dom.createElement("lib:modelOwner");
        Text ownerText = dom.createTextNode(model.getModelOwner());
        ownerEle.appendChild(ownerText);
        modelEle.appendChild(ownerEle);
        Element createDateEle = dom.createElement("lib:createDate");
        Text createDateText = dom.createTextNode(Utility.parseString(model.getCreateDate()));
        createDateEle.appendChild(createDateText);
        modelEle.appendChild(createDateEle);
        Element modifiedDateEle = dom.createElement("lib:modifiedDate");
        Text modifiedDateText = dom.createTextNode(Utility.parseString(model.getModifiedDate()));
        modifiedDateEle.appendChild(modifiedDateText);
        modelEle.appendChild(modifiedDateEle);
        Element pathEle = dom.createElement("lib:path");
        Text pathText = dom.createTextNode(model.getPath());
        pathEle.appendChild(pathText);
        modelEle.appendChild(pathEle);
        Element auxEle = createAuxilaryDataFilesElement(model.getAuxilaryDataFiles(), dom);
        modelEle.appendChild(auxEle);
        Element permissionEle = dom.createElement("lib:permission");
        if (model.getModelPermission() != null) {
            Text permissionText = dom.createTextNode(model.getModelPermission().toString());
            permissionEle.appendChild(permissionText);
        }
        modelEle.appendChild(permissionEle);
        Element activeEle = dom.createElement("lib:isActive");
        Text activeText = dom.createTextNode(String.valueOf(model.isActive()));
        activeEle.appendChild(activeText);
        modelEle.appendChild(activeEle);
        Element validationEle = dom.createElement("lib:validation");
        if (model.getValidation() != null) {
            Text validationText = dom.createTextNode(model.getValidation().toString());
            validationEle.appendChild(validationText);
        }
        modelEle.appendChild(validationEle);
        Element schIdEle = dom.createElement("lib:schemaId");
        Text schemaIdText = dom.createTextNode(model.getSchemaId());
        schIdEle.appendChild(schemaIdText);
        modelEle.appendChild(schIdEle);
        Element aeEle = dom.createElement("lib:analyticEngineId");
        Text aeText = dom.createTextNode(model.getAnalyticalEngineId());
        aeEle.appendChild(aeText);
        modelEle.appendChild(aeEle);
        Element solutionIdEle = dom.createElement("lib:solutionId");
        Text solutionIdText = dom.createTextNode(model.getSolutionId());
        solutionIdEle.appendChild(solutionIdText);
        modelEle.appendChild(solutionIdEle);

        return modelEle;
    }

    /**
     * Serializes the document twice with the same indented format: once to standard output and
     * once to the store file, which FileOutputStream truncates first. Returns false and sets msg
     * to fail only on IOException; recording success is left to the caller. The file stream is
     * closed in finally, and close errors are ignored.
     */
    private boolean printToFile(Document dom, Message msg) {
        OutputStream outputStream = null;
        try {
            OutputFormat format = new OutputFormat(dom);
            format.setIndenting(true);
            XMLSerializer serializer = new XMLSerializer(System.out, format);
            // The store is reopened here by its path name, not through solutionFile.
            outputStream = new FileOutputStream(
                    new File(solutionStoreName));
            XMLSerializer serializer1 = new XMLSerializer(outputStream, format);
            // Standard output receives the full document on every write as well.
            serializer.serialize(dom);
            serializer1.serialize(dom);
            return true;
        } catch (IOException ie) {
            executionLogger.exception(this, "printToFile", ie);
            msg.setLogElement("Datastore error: Persistance failed for " + solutionStoreName + " due to " + ie.getMessage());
            msg.setStatus(Message.Status.fail);
            return false;
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (Exception e) {
                // dont care
            }
        }
    }

    /**
     * Collects every lib:link at any depth under the sequence element, in document order.
     */
    private ArrayList<NodeLink> getNodeLinks(Element nEl) {
        ArrayList<NodeLink> links = new ArrayList<NodeLink>();
        NodeList nl = nEl.getElementsByTagName("lib:link");
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                Element el = (Element) nl.item(i);
                NodeLink nodeLink = getNodeLink(el);
                links.add(nodeLink);
            }
        }
        return links;
    }

    private ArrayList<Node> getNodes(Element nEl) {
        ArrayList<Node> nodes = new ArrayList<Node>();
        NodeList nl = nEl.getElementsByTagName("lib:node");
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                Element el = (Element) nl.item(i);
                Node node = getNode(el);
                nodes.add(node);
            }
        }
        return nodes;
    }

    private NodeLink getNodeLink(Element nlEl) {
        NodeLink nl = new NodeLink();
        nl.setId(getTextValue(nlEl, "lib:id"));
        nl.setFrom(getTextValue(nlEl, "lib:from"));
        nl.setTo(getTextValue(nlEl, "lib:to"));
        return nl;
    }

    /**
     * Reads the three fields written by createDataType; the element's own tag name is not kept.
     */
    private DataType getDataType(Element dEl) {
        DataType dt = new DataType();
        dt.setId(getTextValue(dEl, "lib:id"));
        dt.setFormat(getTextValue(dEl, "lib:format"));
        dt.setName(getTextValue(dEl, "lib:name"));
        return dt;
    }

    /**
     * Searches only within the element passed in, which getNode supplies, so only that node's
     * output data is returned.
     */
    private ArrayList<DataType> getOutputData(Element inEl) {
        ArrayList<DataType> dts = new ArrayList<DataType>();
        NodeList nl = inEl.getElementsByTagName("lib:outputData");
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                Element el = (Element) nl.item(i);
                DataType dt = getDataType(el);
                dts.add(dt);
            }
        }
        return dts;
    }

    private ArrayList<DataType> getInputData(Element inEl) {
        ArrayList<DataType> dts = new ArrayList<DataType>();
        NodeList nl = inEl.getElementsByTagName("lib:inputData");
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                Element el = (Element) nl.item(i);
                DataType dt = getDataType(el);
                dts.add(dt);
            }
        }
        return dts;
    }

    /**
     * Reads one node element. Input and output data are searched within this node only, so entries
     * from sibling nodes do not mix in.
     */
    private Node getNode(Element nEl) {
        Node node = new Node();
        node.setId(getTextValue(nEl, "lib:id"));
        node.setLabel(getTextValue(nEl, "lib:label"));
        node.setInputData(getInputData(nEl));
        node.setOutputData(getOutputData(nEl));
        node.setParameter(getTextValue(nEl, "lib:parameter"));
        node.setModelKind(getTextValue(nEl, "lib:kind"));
        node.setModelId(getTextValue(nEl, "lib:modelId"));
        node.setXpos(getIntValue(nEl, "lib:xpos"));
        node.setYpos(getIntValue(nEl, "lib:ypos"));
        return node;
    }

    /**
     * The stored and working node and link lists are parsed separately from the same element. This
     * gives two independent lists with equal content, so editing one does not change the other.
     */
    private Sequence getSequence(Element snEl) {
        Sequence sn = new Sequence();
        sn.setSequenceId(getTextValue(snEl, "lib:id"));
        sn.setTitle(getTextValue(snEl, "lib:title"));
        sn.setDescription(getTextValue(snEl, "lib:description"));
        sn.setAuthor(getTextValue(snEl, "lib:author"));
        sn.setCreateDate(getDateValue(snEl, "lib:createDate"));
        sn.setModifiedDate(getDateValue(snEl, "lib:modifiedDate"));
        sn.setSolutionId(getTextValue(snEl, "lib:solutionId"));
        sn.setStoreNodes(getNodes(snEl));
        sn.setStoreNodeLinks(getNodeLinks(snEl));
        sn.setNodes(getNodes(snEl));
        sn.setNodeLinks(getNodeLinks(snEl));
        return sn;
    }

    @Override
    public ArrayList<Sequence> getSequences(String solutionId) {
        return getAsfds().getSequences(solutionId);
    }

    /**
     * Inserts or replaces a sequence by case-sensitive id, copying every field including the
     * create date; no files are moved. The success status is set only when the rewrite succeeds.
     */
    @Override
    public synchronized void storeSequence(Message msg, Sequence s) {
        final String methodName = "storeSequence";

        lockFileStore();
        ArrayList<Sequence> solutions = getAsfds().getSequences();
        Iterator<Sequence> solutionIterator = solutions.iterator();
        boolean newSolution = true;
        while (solutionIterator.hasNext()) {
            Sequence existSolution = solutionIterator.next();
            if (existSolution.getSequenceId().equals(s.getSequenceId())) {
                newSolution = false;
                existSolution.setTitle(s.getTitle());
                existSolution.setDescription(s.getDescription());
                existSolution.setAuthor(s.getAuthor());
                existSolution.setCreateDate(s.getCreateDate());
                existSolution.setModifiedDate(s.getModifiedDate());
                existSolution.setSolutionId(s.getSolutionId());
                // nodes, nodeLinks, storeNodes and storeNodeLinks are all replaced, because
                // createNodes and createNodeLinks write the stored lists whenever they are
                // non-empty.
                existSolution.setNodes(s.getNodes());
                existSolution.setNodeLinks(s.getNodeLinks());
                existSolution.setStoreNodes(s.getStoreNodes());
                existSolution.setStoreNodeLinks(s.getStoreNodeLinks());
            }
        }
        if (newSolution) {
            solutions.add(s);
        }
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            if (printToFile(dom, msg)) {
                msg.setStatus(Message.Status.success);
            }
        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            schemaLogger.trace(this, methodName, msg);
            schemaLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }

    }

    /**
     * Returns the first model whose id matches ignoring case, or null. A null modelId never
     * matches, because equalsIgnoreCase(null) is false. Stored model ids must be non-null.
     */
    @Override
    public Model getModel(String modelId) {
        ArrayList<Model> models = getAsfds().getModels();
        for (Model m : models) {
            if (m.getModelId().equalsIgnoreCase(modelId))
                return m;
        }
        return null;
    }

    /**
     * Copies src to dst through a 1 KB buffer, creating or truncating dst, and closes both streams
     * in finally even when copying throws. Because the destination is truncated when it is opened,
     * src and dst must not be the same file.
     */
    private static void copyfile(File srFile, File dtFile) throws IOException, Exception {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srFile);
            out = new FileOutputStream(dtFile);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * The log files sit under rootDir, not defaultPath. The root string is concatenated directly,
     * so it must end with a separator.
     */
    @Override
    public File getSolutionLogFile() {
        return new File(rootDir + "SFX_Logs/Solutionfile.log");
    }

    @Override
    public File getSchemaLogFile() {
        return new File(rootDir + "SFX_Logs/Schemafile.log");
    }

    @Override
    public File getModelLogFile() {
        return new File(rootDir + "SFX_Logs/Modelfile.log");
    }

    @Override
    public File getSequenceLogFile() {
        return new File(rootDir + "SFX_Logs/Sequencefile.log");
    }

    @Override
    public File getExecLogFile() {
        return new File(rootDir + "SFX_Logs/Executionfile.log");
    }

    /**
     * Removes every sequence whose id matches any listed id, ignoring case, and then rewrites the
     * store. An empty list is only traced; the file is still rewritten, and msg gets success if
     * that works. msg keeps only the last log line set.
     */
    @Override
    public void deleteSequences(List<String> sequenceIdList, Message msg) {
        final String methodName = "deleteSequences";
        lockFileStore();
        if (sequenceIdList.size() == 0) {
            msg.setLogElement("SequenceId List to be deleted is empty");
            sequenceLogger.trace(this, methodName, msg);
        }
        ArrayList<Sequence> solutions = getAsfds().getSequences();
        Iterator<Sequence> iterator = solutions.iterator();
        while (iterator.hasNext()) {
            Sequence s = iterator.next();
            for (String sequenceId : sequenceIdList) {
                if (s.getSequenceId().equalsIgnoreCase(sequenceId)) {
                    iterator.remove();
                    msg.setLogElement("Successfully deleted sequence: " + sequenceId);
                    sequenceLogger.trace(this, methodName, msg);
                }
            }
        }

        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            if (printToFile(dom, msg)) {
                msg.setStatus(Message.Status.success);
            }
        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            schemaLogger.trace(this, methodName, msg);
            schemaLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }
    }

    /**
     * Returns the first sequence whose id matches ignoring case, or null.
     */
    @Override
    public Sequence getSequence(String sequenceId) {

        ArrayList<Sequence> solutions = getAsfds().getSequences();
        for (Sequence s : solutions) {
            if (s.getSequenceId().equalsIgnoreCase(sequenceId))
                return s;
        }
        return null;
    }

    /**
     * Returns false when any sequence has a node whose model id equals this model's, and collects
     * those sequence ids into the caller's list. Nodes come from the stored list, or from the
     * working list when that is empty, the same choice createNodes makes. For model m7 with S1
     * nodes [m3, m7] and S2 nodes [m7], the list becomes [S1, S2] and the result is false. The
     * comparison is case-sensitive.
     */
    private boolean sequenceModelValidation(Model m, ArrayList<String> sequenceIDs) {

        boolean isValid = true;
        String modelId = m.getModelId();

        // Cleared on each call, so after checking several models the list holds only the last
        // model's references.
        sequenceIDs.clear();
        ArrayList<Sequence> sequences = getAsfds().getSequences();
        for (Sequence s : sequences) {

            ArrayList<Node> nodes = null;
            nodes = s.getStoreNodes();
            if (nodes.isEmpty()) {
                nodes = s.getNodes();
            }
            for (Node node : nodes) {
                if (node.getModelId() != null && node.getModelId().equals(modelId)) {
                    if (!sequenceIDs.contains(s.getSequenceId())) {
                        sequenceIDs.add(s.getSequenceId());
                    }
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }

    /**
     * Checks every listed schema before deleting any: if a model under one of them is used by a
     * sequence, the whole batch fails and nothing is removed. Otherwise each matching schema is
     * removed along with every model that uses it. The schema file, model files and auxiliary
     * files are deleted from disk, and the store is rewritten. An empty list returns success
     * without touching the file.
     */
    @Override
    public void deleteSchemas(List<String> schemaIdList, Message msg) {
        final String methodName = "deleteSchemas";
        lockFileStore();
        if (schemaIdList.size() == 0) {
            msg.setLogElement("SchemaId List to be deleted is empty");
            msg.setStatus(Message.Status.success);
            schemaLogger.trace(this, methodName, msg);
            unlockFileStore();
            return;
        }
        ArrayList<com.ibm.ioc.ask.dataStore.entity.Schema> schemas = getAsfds().getSchemas();
        Iterator<com.ibm.ioc.ask.dataStore.entity.Schema> iterator = schemas.iterator();
        ArrayList<Model> models = getAsfds().getModels();
        ArrayList<String> sequenceIDs = new ArrayList<String>();
        boolean validDeletions = true;
        for (String schemaId : schemaIdList) {
            Iterator<Model> modelIterator = models.iterator();
            while (modelIterator.hasNext()) {
                Model m = modelIterator.next();
                // Ids are compared ignoring case; a model with no schema id never matches.
                if (schemaId.equalsIgnoreCase(m.getSchemaId())) {
                    boolean isValid = sequenceModelValidation(m, sequenceIDs);
                    if (!isValid) {
                        String omsg = "Failed to delete Schema: " + schemaId +
                                " - Model ID: " + m.getModelId() +
                                " is referenced to sequence(s): " +
                                sequenceIDs.toString();
                        msg.setLogElement(omsg);
                        // When several models are referenced, msg keeps only the last failure
                        // text.
                        validDeletions = false;
                    }
                }
            }
        }
        // Nothing has been deleted yet at this point, so returning leaves memory and disk
        // unchanged.
        if (!validDeletions) {
            msg.setStatus(Message.Status.fail);
            schemaLogger.trace(this, methodName, msg);
            unlockFileStore();
            return;
        }
        // Deletion starts only after every listed id has passed the reference check.
        while (iterator.hasNext()) {
            com.ibm.ioc.ask.dataStore.entity.Schema s = iterator.next();
            for (String schemaId : schemaIdList) {
                if (s.getSchemaId().equalsIgnoreCase(schemaId)) {
                    // The models removed here are among those checked above, so none of them is
                    // used by a sequence.
                    Iterator<Model> modelIterator = models.iterator();
                    while (modelIterator.hasNext()) {
                        Model m = modelIterator.next();
                        if (s.getSchemaId().equalsIgnoreCase(m.getSchemaId())) {
                            modelIterator.remove();
                            if (m.getPath() != null) {
                                new File(m.getPath()).delete();
                            }
                            // A model without an auxiliary list is treated as having none.
                            ArrayList<File> auxFiles = m.getAuxilaryDataFiles() != null ? m.getAuxilaryDataFiles() : new ArrayList<File>();
                            for (File aux : auxFiles) {
                                if (aux.getAbsolutePath() != null) {
                                    new File(aux.getAbsolutePath()).delete();
                                }
                            }
                            msg.setLogElement("Successfully deleted Model: " + m.getModelId());
                        }
                    }
                    if (s.getPath() != null) {
                        new File(s.getPath()).delete();
                    }
                    iterator.remove();
                    msg.setLogElement("Successfully deleted Schema: " + schemaId);
                }
            }
        }
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            if (printToFile(dom, msg)) {
                msg.setStatus(Message.Status.success);
            }
            schemaLogger.trace(this, methodName, msg);
        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            schemaLogger.trace(this, methodName, msg);
            schemaLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }
    }

    /**
     * Uses the same two-phase scheme as deleteSchemas, for models alone. One referenced model
     * blocks the whole batch. Otherwise each match loses its model file and auxiliary files, and
     * the store is rewritten. Diagnostic test models are not treated differently.
     */
    @Override
    public void deleteModels(List<String> modelIdList, Message msg) {
        final String methodName = "deleteModels";
        lockFileStore();
        if (modelIdList.size() == 0) {
            msg.setLogElement("ModelId List to be deleted is empty");
            msg.setStatus(Message.Status.success);
            modelLogger.trace(this, methodName, msg);
            unlockFileStore();
            return;
        }

        ArrayList<Model> models = getAsfds().getModels();
        Iterator<Model> iterator = models.iterator();
        ArrayList<String> sequenceIDs = new ArrayList<String>();
        boolean validDeletions = true;
        for (String modelId : modelIdList) {

            Iterator<Model> validIterator = models.iterator();
            while (validIterator.hasNext()) {
                Model m = validIterator.next();
                if (m.getModelId().equalsIgnoreCase(modelId)) {

                    boolean isValid = sequenceModelValidation(m, sequenceIDs);
                    if (!isValid) {
                        String omsg = "Failed to delete Model - Model ID: " + m.getModelId() +
                                " is referenced to sequence(s): " +
                                sequenceIDs.toString();
                        msg.setLogElement(omsg);
                        validDeletions = false;
                    }
                }
            }
        }
        if (!validDeletions) {
            msg.setStatus(Message.Status.fail);
            modelLogger.trace(this, methodName, msg);
            unlockFileStore();
            return;
        }
        while (iterator.hasNext()) {
            Model m = iterator.next();
            for (String modelId : modelIdList) {

                if (m.getModelId().equalsIgnoreCase(modelId)) {

                    if (m.getPath() != null) {
                        new File(m.getPath()).delete();
                    }
                    ArrayList<File> auxFiles = m.getAuxilaryDataFiles() != null ? m.getAuxilaryDataFiles() : new ArrayList<File>();
                    for (File aux : auxFiles) {
                        if (aux.getAbsolutePath() != null) {
                            new File(aux.getAbsolutePath()).delete();
                        }
                    }
                    iterator.remove();
                    msg.setLogElement("Succesfully deleted Model: " + modelId);
                }
            }
        }

        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            if (printToFile(dom, msg)) {
                msg.setStatus(Message.Status.success);
            }
            modelLogger.trace(this, methodName, msg);
        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            modelLogger.trace(this, methodName, msg);
            modelLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }
    }

    /**
     * Sets the active flag and modified date of every listed schema. The status counts as active
     * only when its toString is exactly active; any other value deactivates. An empty list is
     * noted in msg, but the store is still rewritten.
     */
    @Override
    public void updtSchStatus(List<String> schemaIdList, AskEnum.StatusEnum askStatus, Message msg) {
        final String methodName = "updtSchStatus";
        lockFileStore();
        if (schemaIdList.size() == 0) {
            msg.setLogElement("SchemaId List to change status is empty");
        }
        ArrayList<com.ibm.ioc.ask.dataStore.entity.Schema> schemas = getAsfds().getSchemas();
        Iterator<com.ibm.ioc.ask.dataStore.entity.Schema> iterator = schemas.iterator();
        boolean enabled;
        if (askStatus.toString().equals("active")) {
            enabled = true;
        } else {
            enabled = false;
        }
        while (iterator.hasNext()) {
            com.ibm.ioc.ask.dataStore.entity.Schema s = iterator.next();
            for (String schemaId : schemaIdList) {
                if (s.getSchemaId().equalsIgnoreCase(schemaId)) {
                    s.setActive(enabled);
                    // Each schema gets the current time when it is reached, so schemas updated in
                    // one call can differ slightly.
                    Calendar c = Calendar.getInstance();
                    Date date = c.getTime();
                    s.setModifiedDate(date);
                    msg.setLogElement("Succesfully changed status of Schema: " + schemaId);
                }
            }
        }
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            if (printToFile(dom, msg)) {
                msg.setStatus(Message.Status.success);
            }
            schemaLogger.trace(this, methodName, msg);
        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            schemaLogger.trace(this, methodName, msg);
            schemaLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }
    }

    /**
     * Same as updtSchStatus, applied to models: exactly active activates, anything else
     * deactivates, and each match gets the current time as its modified date.
     */
    @Override
    public void updtMdlStatus(List<String> modelIdList, AskEnum.StatusEnum askStatus, Message msg) {
        final String methodName = "updtMdlStatus";
        lockFileStore();
        if (modelIdList.size() == 0) {
            msg.setLogElement("ModelId List to change status is empty");
        }
        ArrayList<Model> models = getAsfds().getModels();
        Iterator<Model> iterator = models.iterator();
        boolean enabled;
        if (askStatus.toString().equals("active")) {
            enabled = true;
        } else {
            enabled = false;
        }
        while (iterator.hasNext()) {
            Model m = iterator.next();
            for (String modelId : modelIdList) {
                if (m.getModelId().equalsIgnoreCase(modelId)) {
                    m.setActive(enabled);
                    Calendar c = Calendar.getInstance();
                    Date date = c.getTime();
                    m.setModifiedDate(date);
                    msg.setLogElement("Succesfully changed status of Model: " + modelId);
                }
            }
        }
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            if (printToFile(dom, msg)) {
                msg.setStatus(Message.Status.success);
            }
            modelLogger.trace(this, methodName, msg);
        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            modelLogger.trace(this, methodName, msg);
            modelLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }

    }

    /**
     * Works like storeDataSchema but leaves source files in place: the source is copied, not
     * deleted, and a replaced stored file stays on disk. On update, only name, permission,
     * validation and the active flag are copied. A new schema always gets a fresh UUID in front of
     * its whole name: a migrated U-x.xsd, with U a UUID, is stored as a new UUID followed by
     * -U-x.xsd.
     */
    @Override
    public synchronized void migrateDataSchema(Message msg, com.ibm.ioc.ask.dataStore.entity.Schema s) {
        final String methodName = "migrateDataSchema";
        lockFileStore();
        ArrayList<com.ibm.ioc.ask.dataStore.entity.Schema> schemas = getAsfds().getSchemas();
        Iterator<com.ibm.ioc.ask.dataStore.entity.Schema> schemaIterator = schemas.iterator();
        boolean newSchema = true;
        while (schemaIterator.hasNext()) {
            com.ibm.ioc.ask.dataStore.entity.Schema existSchema = schemaIterator.next();
            if (existSchema.getSchemaId().equals(s.getSchemaId())) {
                newSchema = false;
                existSchema.setSchemaName(s.getSchemaName());
                existSchema.setSchemaPermission(s.getSchemaPermission());
                existSchema.setValidation(s.getValidation());
                existSchema.setActive(s.isActive());
                File file = s.getFile();
                if (file != null) {
                    File dir = new File(schemaDirectory);
                    File desFile = null;
                    String uuidName = null;
                    String strippedName = null;
                    try {
                        uuidName = file.getName().substring(0, file.getName().lastIndexOf("-"));
                        strippedName = file.getName().substring(file.getName().lastIndexOf("-") + 1);
                    } catch (IndexOutOfBoundsException e) {
                        //swallow the exception as the name is not of the form uuid-filename
                    }
                    UUID uuid;
                    synchronized (FileDataStore.class) {
                        uuid = UUID.randomUUID();
                    }
                    if (uuidName != null && strippedName != null && uuidName.length() == UUID_SIZE) {
                        desFile = new File(dir, uuid.toString() + "-" + strippedName);
                    } else {
                        desFile = new File(dir, uuid.toString() + "-" + file.getName());
                    }
                    try {
                        copyfile(s.getFile(), desFile);
                        // The source file is not deleted, and the previously stored file stays
                        // where it was.
                        existSchema.setPath(desFile.getAbsolutePath());
                        existSchema.setFile(desFile);
                        s.setFile(desFile);
                        msg.setLogElement("Datastore: Persistance successful for " + desFile.getName());
                        msg.setStatus(Message.Status.success);
                        schemaLogger.trace(this, methodName, msg);
                    } catch (IOException e) {
                        msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + e.getMessage());
                        msg.setStatus(Message.Status.fail);
                        schemaLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    } catch (Exception ex) {
                        msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + ex.getMessage());
                        msg.setStatus(Message.Status.fail);
                        schemaLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    }
                } else {
                    msg.setLogElement("Datastore error: Schema file not found ");
                    msg.setStatus(Message.Status.fail);
                    schemaLogger.trace(this, methodName, msg);
                    unlockFileStore();
                    return;
                }
            }
        }
        if (newSchema) {

            File file = s.getFile();
            if (file == null) {
                msg.setLogElement("Datastore error: Schema file not found ");
                msg.setStatus(Message.Status.fail);
                schemaLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            }
            File dir = new File(schemaDirectory);
            File desFile = null;
            UUID uuid;
            synchronized (FileDataStore.class) {
                uuid = UUID.randomUUID();
            }
            // No prefix stripping here, unlike the update branch and storeDataSchema.
            desFile = new File(dir, uuid.toString() + "-" + file.getName());
            try {
                copyfile(s.getFile(), desFile);
                s.setPath(desFile.getAbsolutePath());
                s.setFile(desFile);
                msg.setLogElement("Datastore: Persistance successful for " + desFile.getName());
                msg.setStatus(Message.Status.success);
                schemaLogger.trace(this, methodName, msg);
            } catch (IOException e) {
                msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + e.getMessage());
                msg.setStatus(Message.Status.fail);
                schemaLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            } catch (Exception ex) {
                msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + ex.getMessage());
                msg.setStatus(Message.Status.fail);
                schemaLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            }

            schemas.add(s);
        }
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            printToFile(dom, msg);

        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            schemaLogger.trace(this, methodName, msg);
            schemaLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }
    }

    /**
     * Works like storeModel but copies without deleting the sources or the old stored files. Old
     * auxiliary files that are no longer listed are kept. On update it also takes the create date,
     * but not the solution id. New models get a fresh UUID before the whole name, and their
     * auxiliary files are copied unconditionally.
     */
    @Override
    public synchronized void migrateModel(Message msg, Model m) {
        final String methodName = "migrateModel";
        lockFileStore();
        ArrayList<Model> models = getAsfds().getModels();
        Iterator<Model> modelIterator = models.iterator();
        boolean newModel = true;
        while (modelIterator.hasNext()) {
            Model existModel = modelIterator.next();
            if (existModel.getModelId().equals(m.getModelId())) {
                newModel = false;
                existModel.setModelPermission(m.getModelPermission());
                existModel.setValidation(m.getValidation());
                existModel.setSchemaId(m.getSchemaId());
                existModel.setModelName(m.getModelName());
                // Unlike storeModel, the create date is taken from the input.
                existModel.setCreateDate(m.getCreateDate());
                existModel.setModifiedDate(m.getModifiedDate());
                existModel.setModelDescription(m.getModelDescription());
                existModel.setActive(m.isActive());
                existModel.setAnalyticalEngineId(m.getAnalyticalEngineId());
                File file = m.getFile();
                if (file != null) {
                    File dir = new File(modelDirectory);
                    File desFile = null;
                    String uuidName = null;
                    String strippedName = null;
                    try {
                        uuidName = file.getName().substring(0, file.getName().lastIndexOf("-"));
                        strippedName = file.getName().substring(file.getName().lastIndexOf("-") + 1);
                    } catch (IndexOutOfBoundsException e) {
                        //swallow the exception as the name is not of the form uuid-filename 
                    }
                    UUID uuid;
                    synchronized (FileDataStore.class) {
                        uuid = UUID.randomUUID();
                    }
                    if (uuidName != null && strippedName != null && uuidName.length() == UUID_SIZE) {
                        desFile = new File(dir, uuid.toString() + "-" + strippedName);
                    } else {
                        desFile = new File(dir, uuid.toString() + "-" + file.getName());
                    }
                    try {
                        copyfile(m.getFile(), desFile);
                        existModel.setPath(desFile.getAbsolutePath());
                        existModel.setFile(desFile);
                        m.setFile(desFile);
                        msg.setLogElement("Datastore: Persistance successful for " + desFile.getName());
                        msg.setStatus(Message.Status.success);
                        modelLogger.trace(this, methodName, msg);
                    } catch (IOException e) {
                        msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + e.getMessage());
                        msg.setStatus(Message.Status.fail);
                        modelLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    } catch (Exception ex) {
                        msg.setLogElement("Datastore error: Persistance failed for " + desFile.getName() + " due to " + ex.getMessage());
                        msg.setStatus(Message.Status.fail);
                        modelLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    }
                    ArrayList<File> auxFiles = m.getAuxilaryDataFiles();
                    ArrayList<File> newFiles = new ArrayList<File>();
                    for (File aux : auxFiles) {
                        if (aux != null) {
                            File dir1 = new File(modelDirectory);
                            File desFile1 = null;
                            desFile1 = new File(dir1, aux.getName());
                            try {
                                // Same self-copy guard as in storeModel, since copying onto the
                                // same path would truncate the file.
                                if (!aux.getAbsolutePath().equals(desFile1.getAbsolutePath())) {
                                    copyfile(aux, desFile1);
                                }
                                newFiles.add(desFile1);
                                msg.setLogElement("Datastore: Persistance successful for " + desFile1.getName());
                                msg.setStatus(Message.Status.success);
                                modelLogger.trace(this, methodName, msg);
                            } catch (IOException e) {
                                msg.setLogElement("Datastore error: Persistance failed for " + desFile1.getName() + " due to " + e.getMessage());
                                msg.setStatus(Message.Status.fail);
                                modelLogger.trace(this, methodName, msg);
                                unlockFileStore();
                                return;
                            } catch (Exception ex) {
                                msg.setLogElement("Datastore error: Persistance failed for " + desFile1.getName() + " due to " + ex.getMessage());
                                msg.setStatus(Message.Status.fail);
                                modelLogger.trace(this, methodName, msg);
                                unlockFileStore();
                                return;
                            }
                        }
                    }
                    existModel.setAuxilaryDataFiles(newFiles);
                    m.setAuxilaryDataFiles(newFiles);
                } else {
                    msg.setLogElement("Datastore error: Model file not found ");
                    msg.setStatus(Message.Status.fail);
                    modelLogger.trace(this, methodName, msg);
                    unlockFileStore();
                    return;
                }
            }
        }
        if (newModel) {
            File file = m.getFile();
            if (file == null) {
                msg.setLogElement("Modal file not found to add " + m.getModelId());
                msg.setStatus(Message.Status.fail);
                modelLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            }
            File dir = new File(modelDirectory);
            File desFile = null;
            UUID uuid;
            synchronized (FileDataStore.class) {
                uuid = UUID.randomUUID();
            }
            desFile = new File(dir, uuid.toString() + "-" + file.getName());
            try {
                copyfile(m.getFile(), desFile);
                m.setPath(desFile.getAbsolutePath());
                m.setFile(desFile);
                msg.setLogElement("Created file " + desFile.getName());
                msg.setStatus(Message.Status.success);
            } catch (IOException e) {
                msg.setLogElement("Not able to create file " + file.getName() + " due to " + e.getMessage());
                msg.setStatus(Message.Status.fail);
                modelLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            } catch (Exception e) {
                msg.setLogElement("Not able to create file " + file.getName() + " due to " + e.getMessage());
                msg.setStatus(Message.Status.fail);
                modelLogger.trace(this, methodName, msg);
                unlockFileStore();
                return;
            }
            ArrayList<File> auxFiles = m.getAuxilaryDataFiles();
            ArrayList<File> newFiles = new ArrayList<File>();
            for (File aux : auxFiles) {
                if (aux != null) {
                    File dir1 = new File(modelDirectory);
                    File desFile1 = null;
                    desFile1 = new File(dir1, aux.getName());
                    try {
                        copyfile(aux, desFile1);
                        newFiles.add(desFile1);
                        msg.setLogElement("Created file " + desFile1.getName());
                        msg.setStatus(Message.Status.success);
                    } catch (IOException e) {
                        msg.setLogElement("Not able to create file " + aux.getName() + " due to " + e.getMessage());
                        msg.setStatus(Message.Status.fail);
                        modelLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    } catch (Exception e) {
                        msg.setLogElement("Not able to create file " + aux.getName() + " due to " + e.getMessage());
                        msg.setStatus(Message.Status.fail);
                        modelLogger.trace(this, methodName, msg);
                        unlockFileStore();
                        return;
                    }
                }
            }
            m.setAuxilaryDataFiles(newFiles);
            models.add(m);
        }
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            printToFile(dom, msg);
            // This trace also records the outcome for a new model, whose branch sets msg without
            // tracing it.
            modelLogger.trace(this, methodName, msg);

        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            modelLogger.trace(this, methodName, msg);
            modelLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }
    }

    /**
     * Inserts or overwrites a solution by case-sensitive id, taking the create date from the input
     * as well, and then rewrites the store.
     */
    @Override
    public synchronized void migrateSolution(Message msg, Solution s) {
        final String methodName = "migrateSolution";
        lockFileStore();
        ArrayList<Solution> solutions = getAsfds().getSolutions();
        Iterator<Solution> solutionIterator = solutions.iterator();
        boolean newSolution = true;
        while (solutionIterator.hasNext()) {
            Solution existSolution = solutionIterator.next();
            if (existSolution.getSolutionId().equals(s.getSolutionId())) {
                newSolution = false;
                existSolution.setSolutionName(s.getSolutionName());
                existSolution.setSolutionOwner(s.getSolutionOwner());
                existSolution.setSolutionEmail(s.getSolutionEmail());
                existSolution.setSolutionDescription(s.getSolutionDescription());
                existSolution.setSolutionCreateDate(s.getSolutionCreateDate());
                existSolution.setSolutionModifiedDate(s.getSolutionModifiedDate());
            }
        }
        if (newSolution) {
            solutions.add(s);
        }
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            if (printToFile(dom, msg)) {
                msg.setStatus(Message.Status.success);
            }
        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            solutionLogger.trace(this, methodName, msg);
            solutionLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } catch (Exception ex) {
            msg.setStatus(Message.Status.fail);
            return;
        } finally {
            unlockFileStore();
        }
    }

    /**
     * Same as migrateSolution, except that an existing solution keeps its create date. It is not a
     * synchronized method, so only the semaphore orders it against other writers.
     */
    @Override
    public void storeSolution(Message msg, Solution s) {
        final String methodName = "storeSolution";

        lockFileStore();
        ArrayList<Solution> solutions = getAsfds().getSolutions();
        Iterator<Solution> solutionIterator = solutions.iterator();
        boolean newSolution = true;
        while (solutionIterator.hasNext()) {
            Solution existSolution = solutionIterator.next();
            if (existSolution.getSolutionId().equals(s.getSolutionId())) {
                newSolution = false;
                existSolution.setSolutionName(s.getSolutionName());
                existSolution.setSolutionOwner(s.getSolutionOwner());
                existSolution.setSolutionEmail(s.getSolutionEmail());
                existSolution.setSolutionDescription(s.getSolutionDescription());
                existSolution.setSolutionModifiedDate(s.getSolutionModifiedDate());
            }
        }
        if (newSolution) {
            solutions.add(s);
        }
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            if (printToFile(dom, msg)) {
                msg.setStatus(Message.Status.success);
            }
        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            solutionLogger.trace(this, methodName, msg);
            solutionLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }

    }

    /**
     * Removes each solution whose id matches ignoring case and rewrites the store. Schemas, models
     * and sequences that carry that solution id stay in memory and in the file. An empty list
     * returns success without a rewrite.
     */
    @Override
    public void deleteSolutions(List<String> solutionIdList, Message msg) {
        final String methodName = "deleteSolutions";
        lockFileStore();

        if (solutionIdList.size() == 0) {
            msg.setLogElement("SolutionId List to be deleted is empty");
            msg.setStatus(Message.Status.success);
            solutionLogger.trace(this, methodName, msg);
            unlockFileStore();
            return;
        }

        ArrayList<Solution> solutions = getAsfds().getSolutions();
        Iterator<Solution> iterator = solutions.iterator();

        ArrayList<Sequence> sequences = getAsfds().getSequences();
        ArrayList<com.ibm.ioc.ask.dataStore.entity.Schema> schemas = getAsfds().getSchemas();
        ArrayList<Model> models = getAsfds().getModels();

        ArrayList<String> solutionIDs = new ArrayList<String>();
        boolean validDeletions = true;
        for (String solutionId : solutionIdList) {
            Iterator<Sequence> sequenceIterator = sequences.iterator();
            while (sequenceIterator.hasNext()) {

                Sequence seq = sequenceIterator.next();
                if (solutionId.equalsIgnoreCase(seq.getSolutionId())) {
                    boolean isValid = true;
                    if (!isValid) {
                        String omsg = "Failed to delete Solution: " + solutionId +
                                " - Sequence ID: " + seq.getSequenceId() +
                                " is referenced to solution(s): " +
                                solutionIDs.toString();
                        msg.setLogElement(omsg);
                        validDeletions = false;
                    }
                }

            }

            Iterator<com.ibm.ioc.ask.dataStore.entity.Schema> schemaIterator = schemas.iterator();
            while (schemaIterator.hasNext()) {

                com.ibm.ioc.ask.dataStore.entity.Schema sch = schemaIterator.next();
                if (solutionId.equalsIgnoreCase(sch.getSolutionId())) {
                    boolean isValid = true;
                    if (!isValid) {
                        String omsg = "Failed to delete Solution: " + solutionId +
                                " - Schema ID: " + sch.getSchemaId() +
                                " is referenced to solution(s): " +
                                solutionIDs.toString();
                        msg.setLogElement(omsg);
                        validDeletions = false;
                    }
                }
            }

            Iterator<Model> modelIterator = models.iterator();
            while (modelIterator.hasNext()) {

                Model m = modelIterator.next();
                if (solutionId.equalsIgnoreCase(m.getSolutionId())) {
                    boolean isValid = true;
                    if (!isValid) {
                        String omsg = "Failed to delete Solution: " + solutionId +
                                " - Model ID: " + m.getModelId() +
                                " is referenced to solution(s): " +
                                solutionIDs.toString();
                        msg.setLogElement(omsg);
                        validDeletions = false;
                    }
                }
            }

        }
        if (!validDeletions) {
            msg.setStatus(Message.Status.fail);
            solutionLogger.trace(this, methodName, msg);
            unlockFileStore();
            return;
        }
        while (iterator.hasNext()) {
            Solution s = iterator.next();
            for (String solutionId : solutionIdList) {
                if (s.getSolutionId().equalsIgnoreCase(solutionId)) {
                    iterator.remove();
                    msg.setLogElement("Successfully deleted Solution: " + solutionId);
                }
            }
        }

        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //create a new DOM tree
            Document dom = db.newDocument();
            createDOMTree(dom);
            if (printToFile(dom, msg)) {
                msg.setStatus(Message.Status.success);
            }
            solutionLogger.trace(this, methodName, msg);
        } catch (ParserConfigurationException pce) {
            //dump it
            msg.setLogElement("Error while trying to instantiate DocumentBuilder " + pce.getMessage());
            msg.setStatus(Message.Status.fail);
            solutionLogger.trace(this, methodName, msg);
            solutionLogger.exception(this, methodName, pce);
            unlockFileStore();
            System.exit(1);
            return;
        } finally {
            unlockFileStore();
        }
    }

    /**
     * Returns every model, across all solutions, whose id is some engine's default diagnostic
     * model id: the models getModels leaves out, but taken from every solution. Models with a null
     * id are skipped.
     */
    @Override
    public ArrayList<Model> getDiagnosticModels() {

        ArrayList<String> modelIds = getDiagnosticModelIds();
        ArrayList<Model> models = new ArrayList<Model>();
        ArrayList<Model> allModels = getAsfds().getModels();
        for (Model model : allModels) {
            if (model.getModelId() != null &&
                    modelIds.contains(model.getModelId())) {
                models.add(model);
            }
        }
        return models;
    }


}
