/*
 * Runs SPSS Modeler streams through the psapi library, in a local session or on a remote server
 * chosen by the PropsUtils properties. An execute call first copies the caller's data files into
 * the input directory under a per-run UUID prefix. It then calls a calculate overload, which opens
 * a session and the model's stream, applies a parameter file or map through SPSSDataTransformer,
 * and redirects each node's file paths into the input and output directories with the same prefix.
 * The 3-argument calculate also rebuilds model nuggets first. executeNodes spawns the run with an
 * optional time limit and collects the existing output files into the Message. The instance fields
 * uuid, runInfo and executionHandle are set during one execute call and read later in the same
 * call, so calls on one instance depend on running one after another; getModelInfo instead writes
 * an XML list of the stream's input and output nodes.
 */
package com.ibm.ioc.ask.analyticEngine.spss;

import com.ibm.ioc.ask.analyticEngine.AnalyticEngine;
import com.ibm.ioc.ask.analyticEngine.DataTransformer;
import com.ibm.ioc.ask.analyticEngine.properties.EncodeString;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.FileDataStore;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.rest.client.AskCredentials;
import com.ibm.ioc.ask.rest.client.AskCredentialsUtil;
import com.ibm.ioc.ask.state.RunInfo;
import com.ibm.ioc.ask.state.StateHandler;
import com.ibm.ioc.ask.rest.client.entity.StateInfo;
import com.ibm.ioc.ask.util.LogHandler;
import com.ibm.ioc.ask.util.PropsUtils;
import com.spss.psapi.PredictiveServerException;
import com.spss.psapi.VersionInfo;
import com.spss.psapi.core.ObjectCreationException;
import com.spss.psapi.core.ObjectLockedException;
import com.spss.psapi.core.ServerConnectionDescriptor;
import com.spss.psapi.core.ServerConnectionException;
import com.spss.psapi.session.Session;
import com.spss.psapi.session.SessionException;
import com.spss.psapi.session.SessionFactory;
import com.spss.psapi.task.ExecutionFeedbackEvent;
import com.spss.psapi.task.ExecutionFeedbackListener;
import com.spss.psapi.task.ExecutionHandle;
import com.spss.psapi.task.ExecutionState;
import com.spss.psapi.task.ExecutionStateEvent;
import com.spss.psapi.task.ExecutionStateListener;
import com.spss.psapi.task.Task;
import com.spss.psapi.task.TaskFactory;
import com.spss.psapi.transform.BuiltObject;
import com.spss.psapi.transform.ModelApplier;
import com.spss.psapi.transform.ModelBuilder;
import com.spss.psapi.transform.ModelOutput;
import com.spss.psapi.transform.ObjectBuilder;
import com.spss.psapi.transform.Processor;
import com.spss.psapi.transform.ProcessorFilter;
import com.spss.psapi.transform.ProcessorStream;
import com.spss.psapi.transform.ProcessorType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * Generic SPSS Engine
 * 
 * Runs SPSS Modeler batch stream locally or remote
 * 
 */
public class SpssPaswModelerEngine extends AnalyticEngine {

    /**
     * Legal notice text kept as a public constant string; nothing in this class reads it.
     */
    public static final String COPYRIGHT =
      "\n" +
      "\nLicensed Materials - Property of IBM"+
      "\n" +
      "\n5725-D69"+
      "\n" +
      "\n(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved" +
      "\n" +
      "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." +
      "\n" +
      "\n";

    /**
     * Passed as the source class to every logp call so log records from all methods share one
     * class name.
     */
    private static final String CLASS_NAME = SpssPaswModelerEngine.class.getName();
    
    /**
     * Logger for this class
     */
    private final static Logger logger = Logger.getLogger(CLASS_NAME);

    /**
     * Run state information for this class
     */
    private RunInfo runInfo = new RunInfo();
    
    /**
     * Run id used to make the naming of files unique if useUnique is true
     */
    private UUID uuid = null;
    /**
     * When true, execute and getModelInfo draw a random UUID per call, and copied inputs and
     * rewritten node paths are named "<uuid>-<name>" so concurrent runs do not overwrite each
     * other's files.
     */
    private boolean useUnique = true;
    /**
     * Length of a UUID in its standard text form (32 hex digits plus 4 hyphens); execute compares
     * the text before the last hyphen of an incoming file name against it to decide whether that
     * text is already a UUID prefix.
     */
    private static int UUID_SIZE = 36;
    /**
     * When true, an incoming data file whose name starts with a UUID makes the run adopt that UUID
     * via UUID.fromString, so the prefix on copied inputs and rewritten outputs follows the
     * caller's prefix instead of a fresh random one.
     */
    private boolean useUniformUUID = false;
    /**
     * Chooses which property keys createSession reads and sets: false uses the com.spss.psapi.*
     * keys (SERVER_DIR_V13, AUTO_LOAD_DIR_V13) with the non-13 default paths, true uses the
     * SessionFactory.* keys with the *_V13 default paths.
     */
    boolean useVersion13 = false;
    
    /**
     * ASK will pick up the location of the SPSS parameter file from
     * a property in ASK.properties called SPSS_PARAMETER_FILE.
     */
    public static final String PARAMETER_FILE = "SPSS_PARAMETER_FILE";

    /**
     * Property key for the IBM SPSS Modeler installation directory
     * (used when running with version 13).
     */
    public static final String SERVER_DIR = "SessionFactory.SERVER_INSTALLATION_DIRECTORY_PROPERTY";

    /**
     * Property key for the ext/lib directory in the IBM SPSS Modeler
     * installation (used when running with version 13).
     */
    public static final String AUTO_LOAD_DIR = "SessionFactory.EXTENSIONS_AUTOLOAD_DIRECTORY_PROPERTY";

    /**
     * Property key for the IBM SPSS Modeler installation directory.
     */
    public static final String SERVER_DIR_V13 = "com.spss.psapi.session.serverInstallationDirectory";

    /**
     * Property key for the ext/lib directory in the IBM SPSS Modeler installation.
     */
    public static final String AUTO_LOAD_DIR_V13 = "com.spss.psapi.extensions.autoloadDirectory";

    
    /**
     * Property key string; createSession sets the native library suffix through the literal key
     * com.spss.psapi.session.nativeLibrarySuffix, not through this constant.
     */
    public static final String NATIVE_LIBRARY_SUFFIX = "SessionFactory.NATIVE_LIBRARY_SUFFIX_PROPERTY";
    
    /**
     * Default IBM SPSS Version 13 Modeler installation location
     */
    public static final String DEFAULT_SERVER_DIR_V13 = "C:\\Program Files\\SPSSInc\\PASWModeler13";

    /**
     * Default IBM SPSS Version 13 Modeler installation location (ext/lib)
     */
    public static final String DEFAULT_AUTO_LOAD_DIR_V13 = "C:\\Program Files\\SPSSInc\\PASWModeler13\\ext\\lib";

    /**
     * Default IBM SPSS Modeler installation location
     */
    public static final String DEFAULT_SERVER_DIR = "C:\\Program Files\\IBM\\SPSS\\Modeler\\14";

    /**
     * Default IBM SPSS Modeler installation location (ext/lib)
     */
    public static final String DEFAULT_AUTO_LOAD_DIR = "C:\\Program Files\\IBM\\SPSS\\Modeler\\14\\ext\\lib";
    
    /**
     * ASK will pick up whether to use the IBM SPSS Modeler Server (not IBM Local Server)
     * from a property in ASK.properties called SPSS_REMOTE_SERVER.
     */
    public static final String SPSS_REMOTE_SERVER = "SPSS_REMOTE_SERVER";

    /**
     * ASK will pick up the location of the IBM SPSS Modeler Server as host name
     * for a property in ASK.properties called SPSS_REMOTE_SERVER_HOST.
     */
    public static final String SPSS_REMOTE_SERVER_HOST = "SPSS_REMOTE_SERVER_HOST";

    /**
     * ASK will pick up the location of the IBM SPSS Modeler Server as port for
     * a property in ASK.properties called SPSS_REMOTE_SERVER_PORT.
     */
    public static final String SPSS_REMOTE_SERVER_PORT = "SPSS_REMOTE_SERVER_PORT";

    /**
     * ASK will pick up the userid to login to the IBM SPSS Modeler Server
     * for a property in ASK.properties called SPSS_REMOTE_SERVER_USERID.
     */
    public static final String SPSS_REMOTE_SERVER_USERID = "SPSS_REMOTE_SERVER_USERID";

    /**
     * ASK will pick up the password to login to the IBM SPSS Modeler Server
     * for a property in ASK.properties called SPSS_REMOTE_SERVER_PASSWORD.
     */
    public static final String SPSS_REMOTE_SERVER_PASSWORD = "SPSS_REMOTE_SERVER_PASSWORD";
    
    /**
     * ASK will pick up the domain name to login to the IBM SPSS Modeler Server
     * for a property in ASK.properties called SPSS_REMOTE_SERVER_DOMAIN.
     */
    public static final String SPSS_REMOTE_SERVER_DOMAIN = "SPSS_REMOTE_SERVER_DOMAIN";

    /**
     * ASK will pick up the data directory for the IBM SPSS Modeler Server
     * for a property in ASK.properties called SPSS_REMOTE_SERVER_DATA_DIR.
     */
    public static final String SPSS_REMOTE_SERVER_DATA_DIR = "SPSS_REMOTE_SERVER_DATA_DIR";

    /**
     * ASK will pick up if the IBM SPSS Modeler Server connection is to use SSL
     * for a property in ASK.properties called SPSS_REMOTE_SERVER_SSL.
     */
    public static final String SPSS_REMOTE_SERVER_SSL = "SPSS_REMOTE_SERVER_SSL";
    
    /**
     * Handle of the most recent run spawned by executeNodes; it outlives calculate so execute can
     * read the final state and error message afterwards; null until the first spawn on this
     * instance.
     */
    private ExecutionHandle executionHandle = null;
    
    /**
     * 
     * Adds the Execution State Listener and Execution Feedback Listener to
     * the SPSS Modeler Session for log
     * 
     * @param msg
     * @param session
     */
    private void addSessionListeners(Message msg,Session session) {
    	// The listeners are anonymous classes, so the message is captured through this final
    	// local; each event is appended to the message log the caller later returns, and is also
    	// logged at FINE. Listeners attach to the given session only, and calculate opens a new
    	// session per call, so they do not accumulate across runs.
    	final Message smsg = msg;
    	// Add execution state listener
        session.addExecutionStateListener(new  ExecutionStateListener() {
            // Fires for each state change of a run on this session, including the builder run in
            // calculate and the spawn in executeNodes.
            public void executionStateChanged(ExecutionStateEvent event) { 
                String method_name = "executionStateChanged";
                smsg.setLogElement("Execution state event: " + event.getExecutionState());
				if (logger.isLoggable(Level.FINE)) {
					logger.logp(Level.FINE, CLASS_NAME, method_name,
							"Execution state event: " + event.getExecutionState()); 
				}
            }
        });
        
        // Add execution feedback listener
        session.addExecutionFeedbackListener(new ExecutionFeedbackListener() {
            // Display feedback.
            public void executionFeedback(ExecutionFeedbackEvent event) { 
                // Fires for progress and diagnostic feedback from the server while a run executes;
                // type and text are recorded together.
                String method_name = "executionFeedback";
                smsg.setLogElement("Execution feedback event: " + event.getType() + " " + event.getMessage());
				if (logger.isLoggable(Level.FINE)) {
					logger.logp(Level.FINE, CLASS_NAME, method_name,
							"Execution feedback event: " + event.getType() + " " + event.getMessage()); 
				}
            }
        });
    }
    
    /**
     * 
     * Is this execution production node a RNode
     * 
     * @param proc
     * @return true
     */
    private boolean isProcessRNode(Processor proc) {
    	// Starts false so any early exit through the catch block reports "not an R node".
    	boolean isRNode = false;
    	
    	try {
            // The node class is loaded by name so this code needs no compile-time dependency on
            // that Modeler class; if it is absent, the ClassNotFoundException or linkage error is
            // caught below and the answer stays false.
            Class cls = Class.forName("com.spss.clementine.component.node.CFBuildDocumentNode");
            isRNode = cls.isInstance(proc);
            // A node must both be an instance of that class and be named exactly "R Output"; other
            // nodes of the same class, or a renamed R node, are not treated as R nodes.
            if (!isRNode) return false;
            // only the R Output node counts
            if (!proc.getName().equals("R Output")) {
        	   isRNode = false;
            }
    	} catch (Throwable e) {
    	    // class not available: not an R node
    	}
    	// A null node name throws inside the try, is swallowed by the Throwable catch and yields
    	// false.
    	return isRNode;
    }

    /**
     * 
     * Is this execution production node a CFImportNode
     * 
     * @param proc
     * @return true
     */
    private boolean isProcessCFImportNode(Processor proc) {
    	// Same reflective check as isProcessRNode but without a name test: any instance of the
    	// loaded class counts as an import node, and a missing class means false.
    	boolean isCFImportNode = false;
    	
    	try {
            // Used by getModelInfo, updateProcProperties and executeNodes to treat these nodes
            // like the built-in import types.
            Class cls = Class.forName("com.spss.clementine.component.node.CFImportNode");
            isCFImportNode = cls.isInstance(proc);
    	} catch (Throwable e) {
    	    // class not available: not a CFImportNode
    	}
    	return isCFImportNode;
    }

    /**
     * 
     * Get the current execution state
     * 
     * @return ExecutionState
     */
    private ExecutionState getExecutionState() {
    	// Returns null when no run has been spawned on this instance yet; the execute methods test
    	// for null before comparing with ERROR.
    	ExecutionState state = null;
    	
    	// executionHandle is only replaced by the next spawn, so this returns the state of the
    	// last run even after its session has been closed.
    	if (executionHandle != null) {
    	    state = executionHandle.getExecutionState();
    	}
    	
    	
    	return state;
    }
    
    /**
     * 
     * Create an XML document from the specified model
     * 
     * @return true on success
     */     
    @Override
    public boolean getModelInfo(Message msg, Model model) {
    	DocumentBuilderFactory dbfac = null;
    	DocumentBuilder docBuilder = null;
    	Document doc = null;
    	File outputFile = null;
    	// This local uuid hides the field, so updatePropertyPath never sees it; it only names the
    	// model info file.
    	UUID uuid = null;
    	Session session = null;
    	ProcessorStream stream = null;
    	
    	
    	// Synchronizing on the class lock makes UUID draws from all instances take turns; the same
    	// lock guards every uuid assignment in this class.
    	if (useUnique) {
    		synchronized(SpssPaswModelerEngine.class) {
    			uuid = UUID.randomUUID();
    		}
    	}

    	try {
    		if (useUnique) {
    			// For a UUID u the file becomes "<output directory>/u-.modelinfo.xml";
    			// convertOutputPath drops any directory part and places the name in the repository
    			// output directory.
    			String outputPath = (new StringBuilder()).append(uuid.toString()).append("-").append(".modelinfo.xml").toString();
    			outputFile = new File(convertOutputPath(outputPath));
    		} else {
    			// Without unique naming the file is a relative path resolved against the working
    			// directory, not the repository output directory, and repeated calls overwrite it.
    			outputFile = new File("modelinfo.xml");
    		}

    		
    		// set the output file
    		msg.setFile(outputFile);
    		
    		
    	    // The DOM is built in memory and written only after every processor has been
    	    // inspected, so a failure midway leaves no partial file.
    	    dbfac = DocumentBuilderFactory.newInstance();
    	    docBuilder = dbfac.newDocumentBuilder();
    	    doc = docBuilder.newDocument();
    	   
    	    // create the root element and add it to the document
    	    Element root = doc.createElement("modelInfo");
    	    doc.appendChild(root);
    	    
    	    // Attach comment to root element
    	    Comment comment = doc.createComment("SPSS-based Solution");
    	    root.appendChild(comment);
    	    
    	    // Attach Inputs
    	    Element initialChild = doc.createElement("Inputs");
    	    // Inputs is attached before the session opens, so the document always lists Inputs
    	    // ahead of Outputs.
    	    root.appendChild(initialChild);
    	    
            // Session creation and stream opening can throw; the outer catch then marks the
            // message failed and the finally block closes whatever was opened.
            session = createSession();
            
            // Reading the stream only; unlike calculate, no properties are rewritten, so the
            // names, labels and ids listed are the stream's own.
            stream = openStream(session, model, msg);
            
            // Attach Outputs
    	    Element initialChild2 = doc.createElement("Outputs");
    	    root.appendChild(initialChild2);
           
            // Each processor lands in Inputs or Outputs, or is left out: import types, user input
            // and loaded import nodes are inputs; database exports are outputs; other nodes only
            // with a non-blank full_filename.
            Iterator stit = stream.processorIterator();
			while (stit.hasNext()) {
				Processor proc = (Processor) stit.next();
				
				// Logging only; it does not change the processor.
				displayProperties(proc);

				boolean isImportXMLNode = false;
				
			    // Ask if processor type is an import/input type
				if ( proc.getProcessorType().equals(ProcessorType.IMPORT_DATABASE) || 
					 proc.getProcessorType().equals(ProcessorType.IMPORT_DELIMITED) || 
					 proc.getProcessorType().equals(ProcessorType.IMPORT_DIMENSIONS) ||
					 proc.getProcessorType().equals(ProcessorType.IMPORT_EV) ||
					 proc.getProcessorType().equals(ProcessorType.IMPORT_EXCEL) ||
					 proc.getProcessorType().equals(ProcessorType.IMPORT_FIXED_COLUMN) ||
					 proc.getProcessorType().equals(ProcessorType.IMPORT_SAS) ||
					 proc.getProcessorType().equals(ProcessorType.IMPORT_SPSS) ||
					 proc.getProcessorType().equals(ProcessorType.USER_INPUT) ||
					 isProcessCFImportNode(proc) ) {
		
			
            	    // create a new Element for input element
            	    Element pchild = doc.createElement("node");
            	    
            	    // create a new Element for the name
            	    Element schild = doc.createElement("name");
            	    // Each node element gets three children in a fixed order: name, label, id.
            	    schild.setTextContent(proc.getName());

            	    // create a new Element for the label
            	    Element subchild = doc.createElement("label");
            	    subchild.setTextContent(proc.getLabel());
             
            	    // create a new Element for the id
            	    Element subchild2 = doc.createElement("id");
            	    subchild2.setTextContent(proc.getID());
            	    
            	    // Attach it to Inputs
            	    initialChild.appendChild(pchild);
            	    pchild.appendChild(schild);
            	    pchild.appendChild(subchild);
            	    pchild.appendChild(subchild2);
				}
				// otherwise treat it as an output node
				else {
					// Database export nodes are always listed as outputs, whether or not they
					// carry a file name.
					if (proc.getProcessorType().equals(ProcessorType.EXPORT_DATABASE)) {
	            	    // create a new Element for output 
	            	    Element pchild = doc.createElement("node");
	             
	            	    // create a new Element for the name
	            	    Element schild = doc.createElement("name");
	            	    schild.setTextContent(proc.getName());

	            	    // create a new Element for the label
	            	    Element subchild = doc.createElement("label");
	            	    subchild.setTextContent(proc.getLabel());
	            	    
	            	    // create a new Element for the id
	            	    Element subchild2 = doc.createElement("id");
	            	    subchild2.setTextContent(proc.getID());
	            	    
	            	    // Attach it to Outputs
	            	    initialChild2.appendChild(pchild);
	            	    pchild.appendChild(schild);
	            	    pchild.appendChild(subchild);
	            	    pchild.appendChild(subchild2);
					}
					else {
						try {
							// Nodes without a full_filename property, or with a non-string value,
							// throw here; the catch below skips them so one odd node does not fail
							// the whole listing.
							String outputFileName = (String)proc.getPropertyValue("full_filename");
							// A null or whitespace-only file name leaves the node out of Outputs.
							if (outputFileName != null && !outputFileName.trim().equals("")) {
								
	            	    	    // create a new Element for the output
	            	    	    Element pchild = doc.createElement("node");

	            	    	    // create a new Element for the name
	            	    	    Element schild = doc.createElement("name");
	            	    	    schild.setTextContent(proc.getName());

	            	    	    // create a new Element for the label
	            	    	    Element subchild = doc.createElement("label");
	            	    	    subchild.setTextContent(proc.getLabel());
	            	    	    
	            	    	    // create a new Element for the id
	            	    	    Element subchild2 = doc.createElement("id");
	            	    	    subchild2.setTextContent(proc.getID());
	            	    	    
	            	    	    // Attach it to Outputs
	            	    	    initialChild2.appendChild(pchild);
	            	    	    pchild.appendChild(schild);
	            	    	    pchild.appendChild(subchild);
	            	    	    pchild.appendChild(subchild2);
							}
						} catch(Exception ex ) {
							// skip nodes without a readable output file name
						}
					}

				}
			}
			
		    // Write the output to an XML file
		    DataTransformer.writeXmlFile(doc, outputFile.getAbsoluteFile().toString(), msg);
		    
    	} catch (Exception ex) {
    	    // Any failure prints the trace, records the message text in the log, marks the message
    	    // failed and returns false; the finally block still runs before the return.
    	    ex.printStackTrace();
    		msg.setLogElement("Exception: " + ex.getMessage());
    		msg.setStatus(Message.Status.fail);
    		return false;
    	} finally {
    		// Stream and session are closed in separate try blocks, stream first, so a failing
    		// stream close is only logged and the session is still closed.
    		try {
    			if (stream != null) {
    				stream.close();
    			}
    		} catch (Exception e) {
    			logger.log(Level.WARNING, "Warning: " + e.getMessage());
    		}
    		try {
    			if (session != null) {
    				session.close();
    			}
    		} catch (Exception e) {
    			logger.log(Level.WARNING, "Warning: " + e.getMessage());
    		}
    	}
    	
    	// Success is set only after both resources are closed, on the path where no exception
    	// reached the outer catch.
    	msg.setStatus(Message.Status.success);
        
        return true;
    }
    
    /**
	 * 
	 * Executes Calculation on a model in a SPSS Modeler Session
	 * 
     * @param model
     * @param msg
     * @param paramFile
     * @throws PredictiveServerException
     * @throws IOException
     * @throws Exception 
	 */
	public void calculate(Model model, Message msg, File paramFile)
			throws PredictiveServerException, IOException, Exception {
		// Opens a session and stream, applies the parameter file, rewrites paths and stream
		// parameters, rebuilds model nuggets from any model builders, then runs the designated run
		// node or the whole stream; the stream and session are always closed in the finally block,
		// and exceptions propagate to the caller.
		final String method_name = "calculate";
		// Run the model
		Session session = null;
		ProcessorStream stream = null;
		try {
		    // Each call creates its own session, so nothing from an earlier run's session carries
		    // over.
		    session = createSession();
		
		    if (logger.isLoggable(Level.FINE)) {
		       logger.logp(Level.FINE, CLASS_NAME, method_name, "session is now available");
		       logger.logp(Level.FINE, CLASS_NAME, method_name, "opening stream");
		    }
		    
			// The model's file is read into a fresh stream object; changes below alter this
			// in-memory stream only, not the model file.
			stream = openStream(session, model, msg);
		    	
		    // apply the parameter file for substitution
		    // this will produce the modified Production Stream
			SPSSDataTransformer sdt = null;
		    // The transformer works on the open stream directly, so its edits are visible to
		    // everything that follows.
		    sdt = new SPSSDataTransformer(stream);
		    sdt.setDBCredentials();
		    // Credentials are set before the parameter file is applied; the parameter file is then
		    // applied to the stream.
		    sdt.transform(paramFile);
		    // Stored in the timeLimit field, which executeNodes converts to milliseconds for the
		    // wait.
		    timeLimit = sdt.getTimeLimit();

		    // update processor properties and stream parameters
		    updateProperties(stream);
		    // Path rewriting runs after the parameter file, so any full_filename the file sets is
		    // still moved into the repository directories with the run's UUID prefix; stream
		    // parameters are set last.
		    updateStreamParameters(stream, sdt.getStreamParameters());

		    // get the user designated run node
		    Processor runNode = sdt.getRunNode();
		    // Listeners go on before the builder run and the main run, so feedback from both
		    // reaches the message log.
		    addSessionListeners(msg, session);
		    
		    // Collects every model-building node in the stream; the result can be empty, in which
		    // case the rebuild step below is skipped.
		    Collection<ObjectBuilder> builders = stream.findAll(new ProcessorFilter() {
				@Override
				public boolean accept(Processor node) {
					return node instanceof ModelBuilder;
				}
			}, true);
	
		    // When builders exist they run first, synchronously, and each model nugget built from
		    // them is swapped for one holding the fresh model, so the main run below scores with
		    // newly built models rather than the ones saved in the stream.
		    if ((builders != null)	&& (!builders.isEmpty())) {
		    	if (logger.isLoggable(Level.FINE)) {
		    	   logger.logp(Level.FINE, CLASS_NAME, method_name, "To replace model nugget");
		    	}
		    	
		    	// session.run blocks until the builders finish; any state other than SUCCESS
		    	// throws, which skips the main run and surfaces in execute as a failure.
		    	ExecutionHandle handle = session.run(builders
						.toArray(new ObjectBuilder[builders.size()]),
						new ArrayList<String>());
				// The error message is both logged at SEVERE and carried in the exception so the
				// caller's log shows it too.
				if (handle.getExecutionState() != ExecutionState.SUCCESS) {
			    	logger.logp(Level.SEVERE, CLASS_NAME, method_name, handle.getErrorMessage());
					throw new RuntimeException(handle.getErrorMessage());
				}
		    	if (logger.isLoggable(Level.FINE)) {
				   logger.logp(Level.FINE, CLASS_NAME, method_name, "Finish run modeling node.");
		    	}
				for (ObjectBuilder builder : builders) {
					// Each builder's output after the run is cast to a model output; the cast
					// assumes every builder produced a model.
					BuiltObject output = builder.getBuiltObject();
		    		if (logger.isLoggable(Level.FINE)) {
					   logger.logp(Level.FINE, CLASS_NAME, method_name, "To process modeling node: [ID]" + builder.getID() + " [Label]" + builder.getLabel() + " [Type]" + builder.getProcessorType().getName());
		    		}
					// The cast output is what the replacement applier is created from.
					ModelOutput modelOutput = (ModelOutput) output;
			        // Captured by the filter below; appliers are matched to their builder by
			        // builder processor ID, not by label or position.
			        final String builderId = output.getBuilderProcessorID();
					// Every applier built by this builder is found; a builder with no applier in
					// the stream produces no replacement.
					Collection<ModelApplier> appliers = stream.findAll(new ProcessorFilter() {
						@Override
						public boolean accept(Processor node) {
							return (node instanceof ModelApplier) && (builderId
									.equals(((ModelApplier) node).getBuilderProcessorID()));
						}
					}, true);

					try {
						for (ModelApplier modelApplier : appliers) {
				    		if (logger.isLoggable(Level.FINE)) {
							   logger.logp(Level.FINE, CLASS_NAME, method_name, "Found old model nugget: [BuildProcessorID]" + modelApplier.getBuilderProcessorID() + " [Label]" + modelApplier.getLabel() + " [Type]" + modelApplier.getProcessorType().getName());
				    		}
							// The replacement keeps the old applier's label, so the stream's
							// visible node names stay the same after the swap.
							ModelApplier newApplier = stream.getProcessorFactory().createModelApplier(modelOutput, modelApplier.getLabel());
							// The old nugget is replaced in place, so nodes linked to it now read
							// from the new model.
							stream.replace(modelApplier, newApplier, true);
				    		if (logger.isLoggable(Level.FINE)) {
							   logger.logp(Level.FINE, CLASS_NAME, method_name, "Replaced with new model nugget: [BuildProcessorID]" + newApplier.getBuilderProcessorID() + " [Label]" + newApplier.getLabel() + " [Type]" + newApplier.getProcessorType().getName());
				    		}
						}
					} catch (Exception e) {
						// Any failure in the swap is rethrown unchecked, aborting calculate before
						// the main run.
						throw new RuntimeException(e);
					}
				}
		    	if (logger.isLoggable(Level.FINE)) {
				   logger.logp(Level.FINE, CLASS_NAME, method_name, "Finish to replace old model nuggets.");
		    	}
		     }
	
	    // process the stream
		if (runNode != null) {
		   // A one-element array makes executeNodes spawn only the node the parameter file
		   // designated instead of the whole stream.
		   Processor[] procs = new Processor[1];
		   procs[0] = runNode;
	
		   if (logger.isLoggable(Level.FINE)) {
		      logger.logp(Level.FINE, CLASS_NAME, method_name, "running using a run node");
		   }
		   executeNodes(stream, session, procs, msg);
		} else {
		     // No run node: executeNodes spawns the entire stream.
		     executeNodes(stream, session, null, msg);
		}
		} finally {
			// The stream is closed before the session because it was opened through that session;
			// the locals are nulled after closing.
			if (stream != null) {
				stream.close();
				stream = null;
			}
			if (session != null) {
				session.close();
				session = null;
			}
		}
	}

    /**
     * 
     * Executes Calculation on a model in a SPSS Modeler Session
     * 
     * @param model
     * @param msg
     * @param paramFile
     * @param map
     * @throws PredictiveServerException
     * @throws IOException
     * @throws Exception 
	 */
	public void calculate(Model model, Message msg, File paramFile, Map<String, Object> map)
			throws PredictiveServerException, IOException, Exception {
		// Variant taking a substitution map: the map is applied first and then the parameter file,
		// either of which may be null; unlike the 3-argument version it neither sets stream
		// parameters nor rebuilds model nuggets before running.
		final String method_name = "calculate";
		// Run the model
		Session session = null;
		ProcessorStream stream = null;
		try {
		    session = createSession();
		
		    if (logger.isLoggable(Level.FINE)) {
		       logger.logp(Level.FINE, CLASS_NAME, method_name, "session is now available");
		       logger.logp(Level.FINE, CLASS_NAME, method_name, "opening stream");
		    }
		    
			stream = openStream(session, model, msg);
		    	
		    // apply the map and/or parameter file for substitution
		    // this will produce the modified Production Stream
			SPSSDataTransformer sdt = null;
		    // The transformer wraps the open stream; credentials are set before either
		    // substitution source is applied.
		    sdt = new SPSSDataTransformer(stream);
		    sdt.setDBCredentials();
		    // With both present, the parameter file's substitutions are applied after the map's.
		    if (map != null)
		       sdt.transform(map);
		    if (paramFile != null)
		       sdt.transform(paramFile);

		    // Whatever the transformer ends with after both sources is the run's time limit.
		    timeLimit = sdt.getTimeLimit();

		    // update processor properties
		    updateProperties(stream);

		    // get the user designated run node
		    Processor runNode = sdt.getRunNode();
		    addSessionListeners(msg, session);
		    
                    // process the stream
		    if (runNode != null) {
		       Processor[] procs = new Processor[1];
		       procs[0] = runNode;
		
		       // This branch reports to standard output rather than the class logger.
		       System.out.println("running using a run node");
		       executeNodes(stream, session, procs, msg);
		    } else {
		          // No run node after substitution: the whole stream is spawned.
		          executeNodes(stream, session, null, msg);
		    }
		} finally {
			// Resources are closed in the same order as in the 3-argument version, stream then
			// session.
			if (stream != null) {
				stream.close();
				stream = null;
			}
			if (session != null) {
				session.close();
				session = null;
			}
		}
	}

	/**
	 * 
	 * Executes Calculation on a model in a SPSS Modeler Session
	 * 
     * @param model
     * @param msg
     * @throws PredictiveServerException
     * @throws IOException
     * @throws Exception 
	 */
	public void calculate(Model model, Message msg)
			throws PredictiveServerException, IOException, Exception {
		// Plain run with no transformer, so timeLimit keeps whatever value the field already holds
		// and no run node is chosen. The session is created before the try, so a failure here
		// leaves nothing to close.
		Session session = createSession();
		ProcessorStream stream = null;
		try {
		stream = openStream(session, model, msg);
		// Input and output file paths are still redirected to the repository directories with the
		// run's UUID prefix.
		updateProperties(stream);
		addSessionListeners(msg, session);		
	    
	    // A null processor array makes executeNodes spawn the whole stream.
	    Processor[] procs = null;
	    executeNodes(stream, session,procs,msg);
		} finally {
			if (stream != null) {
				stream.close();
			}
			// The session is non-null here because createSession either returned one or threw
			// before the try.
			session.close();
		}
	}

	/**
	 * 
	 * Convert the location to the repository output directory
	 * 
	 * @param pathName
	 * @return location in output file directory
	 */
	private String convertOutputPath(String pathName) {
		// Keeps only the last name component and places it in the repository output directory; for
		// example "/tmp/work/result.csv" becomes "<output directory>/result.csv", so two nodes
		// writing the same file name from different folders end up on the same path.
		String newPath = null;
		String outputPath = FileDataStore.getOutputDataFileDirectory();
		File newFile = new File(pathName);
		String actualName = newFile.getName();
		// A forward slash joins the parts whatever the platform's separator is.
		newPath = new String(outputPath + "/" + actualName);

		return newPath;
	}

	/**
	 * 
	 * Convert the location to the repository input directory
	 * 
	 * @param pathName
	 * @return location in input file directory
	 */
	private String convertInputPath(String pathName) {
		// Same as convertOutputPath but for the repository input directory; "/data/sales.csv"
		// becomes "<input directory>/sales.csv", the directory that execute copies data files
		// into.
		String newPath = null;
		String inputPath = FileDataStore.getInputDataFileDirectory();
		File newFile = new File(pathName);
		String actualName = newFile.getName();
		newPath = new String(inputPath + "/" + actualName);

		return newPath;
	}

	/**
	 * 
	 * Update the SPSS Modeler Processor Property with the new location of
	 * the data file(s)
	 * 
	 * @param property
	 * @param proc
	 * @param isInput
	 * @return false
	 */
	private boolean updatePropertyPath(String property, Processor proc,
			boolean isInput) {
		// Rewrites one file-path property of a node into the repository input or output directory,
		// adding the run's UUID prefix when unique naming is on. For input nodes this yields the
		// same name execute gave the copied data file.
		final String method_name = "updatePropertyPath";
		boolean isUpdated = false;
		try {
		  // Throws for a node without this property or a non-string value; the catch below logs it
		  // and leaves the node unchanged.
		  String path = (String) proc.getPropertyValue(property);
		  if (logger.isLoggable(Level.FINE)) {
		     logger.logp(Level.FINE, CLASS_NAME, method_name, "property: " + property + " value: " + path);
		  }
		// A null or blank path is left as it is, so nodes without a configured file are not given
		// one.
		if (path != null && !path.trim().equals("")) {
			// Uses the uuid field set by execute; for example "/data/sales.csv" with uuid u
			// becomes "u-sales.csv" and then "<input directory>/u-sales.csv", matching the copy
			// execute made of a data file named sales.csv.
			if (useUnique && uuid != null) {
				path = uuid.toString() + "-" + (new File(path)).getName();
			}

			// Direction decides the directory only; the file name is prefixed the same way either
			// way.
			if (isInput) {
				path = convertInputPath(path);
			} else {
				path = convertOutputPath(path);
			}
			  if (logger.isLoggable(Level.FINE)) {
			     logger.logp(Level.FINE, CLASS_NAME, method_name, "converted property: " + property + " value: " + path);
			  }
			// The new path is written back into the in-memory stream, so the run reads and writes
			// the repository files.
			proc.setPropertyValue(property, path);
		}
		} catch(Exception ex) {
			// Failures are logged at WARNING and swallowed, so one odd property does not stop the
			// other nodes from being rewritten.
			logger.log(Level.WARNING, "Warning: " + ex.getMessage());
		}
		// isUpdated is never set to true, so this returns false on every path; callers ignore the
		// value.
		return isUpdated;
	}

	/**
	 * 
	 * Update SPSS Modeler processor properties
	 * 
	 * @param stream
	 */
	private void updateProperties(ProcessorStream stream) {
		// Walks every processor once: paths are rewritten first, then the now-rewritten values are
		// logged.
		Iterator stit = stream.processorIterator();
		while (stit.hasNext()) {
			Processor proc = (Processor) stit.next();
			// Must run before executeNodes, which reads full_filename back to find the output
			// files.
			updateProcProperties(proc);
			displayProperties(proc);
		}
	}

	/**
	 * 
	 * Update SPSS Modeler processor property
	 * 
	 * @param proc
	 */
	private void updateProcProperties(Processor proc) {
		// Ask if processor type is an import/input type
		// first we will need to substitute input data filename
		if (proc.getProcessorType().equals(ProcessorType.IMPORT_DATABASE)) {
			// Import nodes have their files moved to the input directory; SPSS import nodes are
			// left untouched; every other node, user input nodes included, has full_filename,
			// publish_path and metadata_file moved to the output directory. A property a node
			// lacks just logs a warning in updatePropertyPath.
			updatePropertyPath("full_filename", proc, true);
		} else if (proc.getProcessorType().equals(ProcessorType.IMPORT_DELIMITED)) {
				updatePropertyPath("full_filename", proc, true);
		} else if (proc.getProcessorType().equals(ProcessorType.IMPORT_DIMENSIONS)) {
				updatePropertyPath("full_filename", proc, true);
			    // Dimensions imports also read a metadata file, which is relocated alongside the
			    // data file.
			    updatePropertyPath("metadata_file", proc, true);
		} else if (proc.getProcessorType().equals(ProcessorType.IMPORT_EV)) {
				updatePropertyPath("full_filename", proc, true);
		} else if (proc.getProcessorType().equals(ProcessorType.IMPORT_EXCEL)) {
				updatePropertyPath("full_filename", proc, true);
		} else if (proc.getProcessorType().equals(ProcessorType.IMPORT_FIXED_COLUMN)) {
				updatePropertyPath("full_filename", proc, true);
		} else if (proc.getProcessorType().equals(ProcessorType.IMPORT_SAS)) {
				updatePropertyPath("full_filename", proc, true);
		} else if (proc.getProcessorType().equals(ProcessorType.IMPORT_SPSS)) {
				// no path substitution for SPSS import nodes
		} else if ( isProcessCFImportNode(proc) ) {
				// Nodes matched by the reflective import check are treated like the built-in
				// import types.
				updatePropertyPath("full_filename", proc, true);
		}
		else {
			// Output-side nodes may carry any of these three paths; each is tried independently.
			updatePropertyPath("full_filename", proc, false);			
	        updatePropertyPath("publish_path", proc, false);
	        updatePropertyPath("metadata_file", proc, false);
		}
	}

	/**
	 * 
	 * Display SPSS Modeler processor properties
	 * 
	 * @param stream
	 */
	private void displayProperties(ProcessorStream stream) {
		// Logging only; walks the stream and logs each processor without changing it.
		Iterator stit = stream.processorIterator();
		while (stit.hasNext()) {
			Processor proc = (Processor) stit.next();
			displayProperties(proc);
		}
	}

	/**
	 * 
	 * Display SPSS Modeler processor property
	 * 
	 * @param proc
	 */
	private void displayProperties(Processor proc) {
		// Diagnostic logging only: name, id and label at FINE, then per-type property values at
		// FINER and property names at FINEST. Values are fetched only when that level is enabled,
		// since each getPropertyValue call here exists just for logging.
		final String method_name = "displayProperties";
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASS_NAME, method_name, "Processor Name: " + proc.getName());
			logger.logp(Level.FINE, CLASS_NAME, method_name, "Processor ID: " + proc.getID());
			logger.logp(Level.FINE, CLASS_NAME, method_name, "Processor Label: " + proc.getLabel());
		}
		// User input nodes also dump their keyed data entries, letting a maintainer see the values
		// a parameter file put into the node.
		if (proc.getProcessorType().equals(ProcessorType.USER_INPUT)) {
			if (logger.isLoggable(Level.FINER)) {
				if (logger.isLoggable(Level.FINEST)) {
					Iterator pit = proc.propertyIterator();
					while (pit.hasNext()) {
						String propName = (String) pit.next();
						logger.logp(Level.FINEST, CLASS_NAME, method_name, "Property Name: " + propName);
					}
				}
				try {
				  // getKeyedPropertyKeys is only used from major version 16 on
				  if (VersionInfo.getMajorVersion() > 15) {
				   List dataKeys = proc.getKeyedPropertyKeys("data");
				   Iterator dit = dataKeys.iterator();
				   while(dit.hasNext()) {
				    Object data = dit.next();
				    logger.logp(Level.FINER, CLASS_NAME, method_name, "data: " + data);
				    Object value = proc.getKeyedPropertyValue("data", (String) data);
				    logger.logp(Level.FINER, CLASS_NAME, method_name, "value: " + value);
				   }
				  }
				  
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "annotation: " + proc.getPropertyValue("annotation"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "cache_enabled: " + proc.getPropertyValue("cache_enabled"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "default_value_mode: " + proc.getPropertyValue("default_value_mode"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "y_pos: " + proc.getPropertyValue("y_pos"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "use_custom_name: " + proc.getPropertyValue("use_custom_name"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "refresh_link_state: " + proc.getPropertyValue("refresh_link_state"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "updating_node_id: " + proc.getPropertyValue("updating_node_id"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "keywords: " + proc.getPropertyValue("keywords"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "repository_path: " + proc.getPropertyValue("repository_path"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "publish_tag: " + proc.getPropertyValue("publish_tag"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "x_pos: " + proc.getPropertyValue("x_pos"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "default_include: " + proc.getPropertyValue("default_include"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "custom_name: " + proc.getPropertyValue("custom_name"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "names: " + proc.getPropertyValue("names"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "repository_last_modified_date: " + proc.getPropertyValue("repository_last_modified_date"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "builder_node_id: " + proc.getPropertyValue("builder_node_id"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "repository_version_marker: " + proc.getPropertyValue("repository_version_marker"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "data_mode: " + proc.getPropertyValue("data_mode"));
				  logger.logp(Level.FINER, CLASS_NAME, method_name, "tooltip: " + proc.getPropertyValue("tooltip"));
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (proc.getProcessorType().equals(ProcessorType.IMPORT_DATABASE)) {
			if (logger.isLoggable(Level.FINEST)) {
				Iterator pit = proc.propertyIterator();
				while (pit.hasNext()) {
				  logger.logp(Level.FINEST, CLASS_NAME, method_name, "Property Name: " +  pit.next());
				}
			}
			try {
			  if (logger.isLoggable(Level.FINER)) {
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "tooltip: " + proc.getPropertyValue("tooltip"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "cache_enabled: " + proc.getPropertyValue("cache_enabled"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "datasource: " + proc.getPropertyValue("datasource"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "query: " + proc.getPropertyValue("query"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "x_pos: " + proc.getPropertyValue("x_pos"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "y_pos: " + proc.getPropertyValue("y_pos"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "repository_last_modified_date: " + proc.getPropertyValue("repository_last_modified_date"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "username: " + proc.getPropertyValue("username"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "repository_version_marker: " + proc.getPropertyValue("repository_version_marker"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "tablename: " + proc.getPropertyValue("tablename"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "custom_name: " + proc.getPropertyValue("custom_name"));
			    // Only whether a password is set is logged; the value itself is masked.
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "password: " + ((proc.getPropertyValue("password") != null) ? "****" : "null"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "use_custom_name: " + proc.getPropertyValue("use_custom_name"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "mode: " + proc.getPropertyValue("mode"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "import_date_time: " + proc.getPropertyValue("import_date_time"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "publish_tag: " + proc.getPropertyValue("publish_tag"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "default_include: " + proc.getPropertyValue("default_include"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "keywords: " + proc.getPropertyValue("keywords"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "use_quotes: " + proc.getPropertyValue("use_quotes"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "default_value_mode: " + proc.getPropertyValue("default_value_mode"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "annotation: " + proc.getPropertyValue("annotation"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "strip_spaces: " + proc.getPropertyValue("strip_spaces"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "repository_path: " + proc.getPropertyValue("repository_path"));
			  }
			} catch(Exception ex) {
				ex.printStackTrace();
			}						
		} else if (proc.getProcessorType().equals(ProcessorType.EXPORT_DATABASE)) {
			if (logger.isLoggable(Level.FINEST)) {
				Iterator pit = proc.propertyIterator();
				while (pit.hasNext()) {
				  logger.logp(Level.FINEST, CLASS_NAME, method_name, "Property Name: " +  pit.next());
				}
			}
			try {
			  if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASS_NAME, method_name, "use_batch: " + proc.getPropertyValue("use_batch"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "write_mode: " + proc.getPropertyValue("write_mode"));
			    logger.logp(Level.FINER, CLASS_NAME, method_name, "tooltip: " + proc.getPropertyValue("tooltip"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "cache_enabled: " + proc.getPropertyValue("cache_enabled"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "x_pos: " + proc.getPropertyValue("x_pos"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "y_pos: " + proc.getPropertyValue("y_pos"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "bulk_loading: " + proc.getPropertyValue("bulk_loading"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "repository_last_modified_date: " + proc.getPropertyValue("repository_last_modified_date"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "specify_data_file: " + proc.getPropertyValue("specify_data_file"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "loader_delimit_mode: " + proc.getPropertyValue("loader_delimit_mode"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "repository_version_marker: " + proc.getPropertyValue("repository_version_marker"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "custom_name: " + proc.getPropertyValue("custom_name"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "publish_parameters: " + proc.getPropertyValue("publish_parameters"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "password: " + ((proc.getPropertyValue("password") != null) ? "****" : "null"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "odbc_binding: " + proc.getPropertyValue("odbc_binding"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "keywords: " + proc.getPropertyValue("keywords"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "logfile_name: " + proc.getPropertyValue("logfile_name"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "execute_mode: " + proc.getPropertyValue("execute_mode"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "use_custom_create_table_command: " + proc.getPropertyValue("use_custom_create_table_command"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "use_quotes: " + proc.getPropertyValue("use_quotes"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "annotation: " + proc.getPropertyValue("annotation"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "generate_import: " + proc.getPropertyValue("generate_import"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "use_custom_create_index_command: " + proc.getPropertyValue("use_custom_create_index_command"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "datasource: " + proc.getPropertyValue("datasource"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "gen_logfile: " + proc.getPropertyValue("gen_logfile"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "publish_use_parameters: " + proc.getPropertyValue("publish_use_parameters"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "publish_path: " + proc.getPropertyValue("publish_path"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "username: " + proc.getPropertyValue("username"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "loader_program: " + proc.getPropertyValue("loader_program"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "table_name: " + proc.getPropertyValue("table_name"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "dbmerge_type: " + proc.getPropertyValue("dbmerge_type"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "publish_metadata: " + proc.getPropertyValue("publish_metadata"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "use_custom_name: " + proc.getPropertyValue("use_custom_name"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "custom_create_table_command: " + proc.getPropertyValue("custom_create_table_command"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "batch_size: " + proc.getPropertyValue("batch_size"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "check_table_size: " + proc.getPropertyValue("check_table_size"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "custom_create_index_command: " + proc.getPropertyValue("custom_create_index_command"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "publish_tag: " + proc.getPropertyValue("publish_tag"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "drop_existing_table: " + proc.getPropertyValue("drop_existing_table"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "loader_other_delimiter: " + proc.getPropertyValue("loader_other_delimiter"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "default_string_size: " + proc.getPropertyValue("default_string_size"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "data_file: " + proc.getPropertyValue("data_file"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "loader_options: " + proc.getPropertyValue("loader_options"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "specify_loader_program: " + proc.getPropertyValue("specify_loader_program"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "delete_existing_rows: " + proc.getPropertyValue("delete_existing_rows"));
				logger.logp(Level.FINER, CLASS_NAME, method_name, "repository_path: " + proc.getPropertyValue("repository_path"));
			  }
			} catch(Exception ex) {
				ex.printStackTrace();
			}						
		} else {
		  // Properties for output nodes
		  try {
	       // Exceptions from nodes lacking these two properties are swallowed so logging never
	       // interrupts a run.
	       if(logger.isLoggable(Level.FINER)) {
		      logger.logp(Level.FINER, CLASS_NAME, method_name, "output_mode: " +  proc.getPropertyValue("output_mode"));
    	      logger.logp(Level.FINER, CLASS_NAME, method_name, "output_format: " +  proc.getPropertyValue("output_format"));
	       }
		  } catch(Exception ex) {
			  // not all output nodes have these properties
		  }
		  // Property names for all remaining node types are listed only at FINEST.
		  if (logger.isLoggable(Level.FINEST)) {
				Iterator pit = proc.propertyIterator();
				while (pit.hasNext()) {
					String propName = (String) pit.next();
					logger.logp(Level.FINEST, CLASS_NAME, method_name, "Property Name: " + propName);
				}
			}
		}
	}

	/**
	 * 
	 * created SPSS Modeler Session locally
	 * 
	 * @return Session
	 * @throws Exception
	 */
	private Session createLocalSession() throws Exception {
		// Builds a session in the local process using the default locale and connects it; each
		// catch prints the trace and rethrows the same exception, so callers see its original
		// type.
		final String method_name = "createLocalSession";
		Session session = null;
		try {
			 SessionFactory sessionFactory = SessionFactory.getInstance();
	         // The default locale governs the session's messages and formatting.
	         session = sessionFactory.create(Locale.getDefault());
	         if (logger.isLoggable(Level.FINE)) {
	 		    logger.logp(Level.FINE, CLASS_NAME, method_name, "Local session connect");
	         }
	         // The local session is connected here explicitly; the remote path below returns its
	         // session without a connect call.
	         session.connect();
	         return session;
		} catch (ObjectCreationException e) {
			// The catch blocks differ only in the type they match; all four print and rethrow
			// unchanged.
			e.printStackTrace();
			throw e;
		} catch (SessionException e) {
			e.printStackTrace();
			throw e;
		} catch (ServerConnectionException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 
	 * created SPSS Modeler Session remote
	 * 
	 * @param hostName
	 * @param port
	 * @param mUserName
	 * @param mPassword
	 * @param domain
	 * @param dataDirectory
	 * @param useSsl
	 * @return Session
	 */
	private Session createRemoteSession(String hostName, int port, String mUserName, String mPassword,
			String domain, String dataDirectory, boolean useSsl)
			throws Exception
	{

		// Builds a session bound to a remote server through a connection descriptor; failures are
		// printed and rethrown unchanged.
		final String method_name = "createRemoteSession";
		Session psapiSession = null;
		ServerConnectionDescriptor scd = null;
		try {
			 // If no autoload directory has been set on the factory, the relative "ext/lib" is set
			 // before the factory instance is obtained; an existing value is kept.
			 String autoloadDir = SessionFactory.getProperty("com.spss.psapi.extensions.autoloadDirectory");
			 if (autoloadDir == null) {
				 autoloadDir = "ext/lib";
			     SessionFactory.setProperty("com.spss.psapi.extensions.autoloadDirectory", autoloadDir);
			 }
			 SessionFactory sessionFactory = SessionFactory.getInstance();
	         // The descriptor carries host, port, user, password, domain, server-side data
	         // directory and the SSL flag; only the host, port, domain and user are logged below,
	         // never the password.
	         scd = sessionFactory.createServerConnectionDescriptor(hostName, port, mUserName, mPassword, domain, dataDirectory, useSsl);
	         if (logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Remote server information:");
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Host name: " + scd.getHostName());
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Port: " + scd.getPortNumber());
				logger.logp(Level.FINE, CLASS_NAME, method_name, "Domain name: " + scd.getDomainName());
				logger.logp(Level.FINE, CLASS_NAME, method_name, "User name: " + scd.getUserName());
	         }
	         // The session is created with the descriptor and returned without an explicit connect
	         // call.
	         psapiSession =  sessionFactory.create(Locale.getDefault(), scd);
	         if (logger.isLoggable(Level.FINE)) {
			    logger.logp(Level.FINE, CLASS_NAME, method_name, "created Remote Session");
	         }
	         // The caller owns the returned session and must close it, which every calculate
	         // overload does in its finally block.
	         return psapiSession;
		} catch (ObjectCreationException e) {
			e.printStackTrace();
			throw e;
		} catch (SessionException e) {
			e.printStackTrace();
			throw e;
		} catch (ServerConnectionException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * 
	 * Create SPSS Modeler Session either remote or locally depending on
	 * the setup in the property file
	 * 
	 * @return the session
	 * @throws PredictiveServerException
	 * @throws Exception
	 * @throws IOException
	 */
	private Session createSession() throws PredictiveServerException, Exception, IOException {
    	// Reads installation and remote-server settings from the shared properties, publishes the
    	// installation directories as system properties, then returns either a remote or a local
    	// session; with no properties at all the default directories and a local session are used.
    	final String method_name = "createSession";
    	
        // A null result keeps every default below, including useRemote false.
        Properties p = PropsUtils.getProperties();
        String serverInstallDir = DEFAULT_SERVER_DIR;
        String autoloadDir = DEFAULT_AUTO_LOAD_DIR;

        String remoteHost = null;
        String remotePort = null;
        String remoteUserid = null;
        String remotePassword = null;
        String remoteDomain = null;
        String remoteDataDir = null;
        String remoteSSL = null;
        boolean useRemote = false;
    
        if (p != null) {
      	    // Note the crossing: without useVersion13 the keys named *_V13 are read but paired
      	    // with the non-13 defaults, and the reverse holds with it.
      	    if (!useVersion13) {
      	        serverInstallDir = p.getProperty(SERVER_DIR_V13, DEFAULT_SERVER_DIR);
      	   	    autoloadDir = p.getProperty(AUTO_LOAD_DIR_V13, DEFAULT_AUTO_LOAD_DIR);
      	    }
      	    else {
      		    // Version-13 branch: SessionFactory.* property keys with the *_V13 default paths.
      		    serverInstallDir = p.getProperty(SERVER_DIR, DEFAULT_SERVER_DIR_V13);
      		    autoloadDir = p.getProperty(AUTO_LOAD_DIR, DEFAULT_AUTO_LOAD_DIR_V13);
      	    }
      	    // Remote settings fall back to localhost, port 28050, and an empty user id when
      	    // absent.
      	    remoteHost = p.getProperty(SPSS_REMOTE_SERVER_HOST, "localhost");
      	    remotePort = p.getProperty(SPSS_REMOTE_SERVER_PORT, "28050");
      	    remoteUserid = p.getProperty(SPSS_REMOTE_SERVER_USERID,"");
    		// An absent password switches to the credential store alias spssLogin; a present one
    		// is stored encoded and decoded below.
    		remotePassword = p.getProperty(SPSS_REMOTE_SERVER_PASSWORD,null);
			if (remotePassword == null) {
				// IOC alias access
				AskCredentials operatorCredentials = AskCredentialsUtil.getInstance().getCredentials("spssLogin");
				// When the alias exists its user id replaces the configured one, so user and
				// password always come from the same source; when it is missing, both stay as
				// configured and the password stays null.
				if (operatorCredentials != null) {
					remoteUserid = operatorCredentials.getUserid();
					remotePassword = operatorCredentials.getPassword();
				}
				if (logger.isLoggable(Level.FINE)) {
			     if (operatorCredentials != null)
			        logger.logp(Level.FINE, CLASS_NAME, method_name, "Retrieved login credentials from alias spssLogin: " + remoteUserid);
			     else
			        logger.logp(Level.WARNING, CLASS_NAME, method_name, "Failed retrieving login credentials from alias spssLogin");
				}
			}
			else {
      		    // The stored value is passed through EncodeString before use; the plain configured
      		    // value is never sent.
      		    remotePassword = EncodeString.decodeString(remotePassword);
			}
      	    remoteDomain = p.getProperty(SPSS_REMOTE_SERVER_DOMAIN,"");
      	    remoteDataDir = p.getProperty(SPSS_REMOTE_SERVER_DATA_DIR,"");
      	    remoteSSL = p.getProperty(SPSS_REMOTE_SERVER_SSL,"false");
      	    // Remote mode is off unless the property is set.
      	    String isRemoteHost = p.getProperty(SPSS_REMOTE_SERVER, "false");
      	    // Boolean.parseBoolean is true only for "true" in any letter case, so a value such as
      	    // "yes" or "1" selects a local session.
      	    useRemote = Boolean.parseBoolean(isRemoteHost);
      	    
		    if (logger.isLoggable(Level.FINE)) {
      	       logger.logp(Level.FINE, CLASS_NAME, method_name, "useRemote: " + useRemote);	    	
		 	}      	    
      	    
        }       
        // set the server and auto load location
    
        if (useVersion13) {
      	   // These system properties must be set before a factory instance is obtained in the
      	   // session methods below, so this block has to stay ahead of both session calls.
      	   System.setProperty(SERVER_DIR, serverInstallDir);	
      	   System.setProperty(AUTO_LOAD_DIR, autoloadDir);
        }
        else {
      	   // Non-13 branch writes the com.spss.psapi.* keys with the values read above.
      	   System.setProperty(SERVER_DIR_V13, serverInstallDir);	
      	   System.setProperty(AUTO_LOAD_DIR_V13, autoloadDir);
      	   // The native library suffix is set only in this branch, and always to "dll".
      	   System.setProperty("com.spss.psapi.session.nativeLibrarySuffix", "dll");
        }
       
		   if (logger.isLoggable(Level.FINE)) {
 		      // The logged value is always read from the com.spss.psapi.* key, whichever branch
 		      // ran above.
 		      logger.logp(Level.FINE, CLASS_NAME, method_name, "auto load directory: " + System.getProperty(AUTO_LOAD_DIR_V13));	    	
		   }		
		   
      	// Check if this is a remote session
        Session session = null;
    
        if (useRemote) {
            // Defaults used when parsing fails: a non-numeric port string such as "abc" prints the
            // trace and leaves the port at 28050.
            int port = 28050;
            boolean isSSL = false;
            try {
             	// Parses the configured port string.
             	port = Integer.parseInt(remotePort);
             	isSSL = Boolean.parseBoolean(remoteSSL);
            } catch(NumberFormatException ne) {
         	   ne.printStackTrace();
            }
            if (logger.isLoggable(Level.FINE)) {
         	   logger.logp(Level.FINE, CLASS_NAME, method_name, "creating remote SPSS Session");
            }
            // Remote sessions use the settings gathered above; the password may still be null if
            // neither the property nor the alias supplied one.
            session = createRemoteSession(remoteHost, port, remoteUserid, remotePassword, remoteDomain, remoteDataDir, isSSL);                	
        }
        else {
            // Local sessions ignore every remote setting.
            session = createLocalSession();
        }
        
        return session;
	}
	
	/**
	 * 
	 * Open a stream from a model
	 * 
	 * @param session
	 * @param model
	 * @param msg
	 * @return ProcessorStream
	 * @throws PredictiveServerException
	 * @throws IOException
	 */
	private ProcessorStream openStream(Session session, Model model, Message msg)
			throws PredictiveServerException, IOException {
    	// Loads the model's stream file into the session by running an open-stream task
    	// synchronously and returning its result.
    	final String method_name = "openStream";

    	TaskFactory taskFactory = session.getTaskFactory();
        Task task = null;
        // The model must have a file; its absolute path is both logged and opened.
        String strPath = model.getFile().getAbsolutePath();

        if (logger.isLoggable(Level.FINE)) {
           logger.logp(Level.FINE, CLASS_NAME, method_name, "Path for examples: " + strPath);
        }
        // A missing or unreadable file throws here, before the try, so there is no stream to close
        // yet.
        InputStream in = new BufferedInputStream(new FileInputStream(strPath));
        try {
            // runTask blocks until the stream is read, so closing the input in the finally block
            // after it is correct; closing earlier would cut off the read.
            task = taskFactory.createOpenStreamTask(in);
            session.runTask(task);
        } finally {
            in.close();
        }

        // The task result is cast to a processor stream, which every caller then edits, runs and
        // closes.
        return (ProcessorStream) task.getResult();
	}
	
	/**
	 * 
	 * Spawn SPSS Modeler session to process a stream
	 * 
	 * @param stream
	 * @param session
	 * @param procs
	 * @param msg
	 * @throws PredictiveServerException
	 * @throws IOException
	 * @throws Exception 
	 */
	private void executeNodes(ProcessorStream stream, Session session, Processor[] procs, Message msg)
			throws PredictiveServerException, IOException, Exception {
    	// Runs the given nodes, or the whole stream when none are given, waits with the configured
    	// limit, then scans the stream for output files that exist and stores them in the message;
    	// the first one found becomes the message's main file.
    	final String method_name = "executeNodes";
        // Filled by the spawned run with built objects whose labels are logged below.
        List results = new ArrayList();
        
        // The shared runInfo moves to Executing here, between ReadyToStart set in execute and
        // Ended set after calculate returns.
        runInfo.setState(StateInfo.RunStateEnum.Executing);
    	
		StateHandler.getState().logState(runInfo);
		LogHandler.getExecutionLogger().info(
				"State: " + runInfo);

		// A limit of -1 is passed when no positive time limit is set; a limit such as 2.5 becomes
		// Math.round(2500.0) = 2500 milliseconds.
		long limit = -1;
		if (timeLimit > 0.0) {
			limit = Math.round(timeLimit * 1000.0);
		}
	    
		// A non-empty node array runs just those nodes; null or an empty array falls through to
		// spawning the whole stream.
		if ((procs != null) && (procs.length != 0)) {
			if (logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASS_NAME, method_name, "running session using processor list");
			}
			executionHandle = session.spawn(procs, results);
		}
		else {
	        executionHandle = session.spawn(stream, results);        
		}        
        // After the wait, a run still submitted or executing is terminated, and one already
        // terminating is waited for without a limit, so a run past the time limit does not keep
        // going.
        ExecutionState state = executionHandle.waitForCompletion(limit);
        // Termination returns the new state, which is overwritten below by the final handle state.
        if (state.equals(ExecutionState.EXECUTING)|| state.equals(ExecutionState.SUBMITTED)) {
        	state = executionHandle.terminate();
        } else if (state.equals(ExecutionState.TERMINATING)) {
        	// Waits with no limit because termination is already under way.
        	state = executionHandle.waitForCompletion();
        }
         
        // wait until execution is finished
        while (!executionHandle.getExecutionState().isCompletedState()) 
        {}

        // The final state is read again after the loop so the logged value is the completed one.
        state = executionHandle.getExecutionState();
		if (logger.isLoggable(Level.FINE)) {
		   logger.logp(Level.FINE, CLASS_NAME, method_name, "Execution State Status: " + state);
        }
        
        // Every built object from the run is recorded by label in the message log.
        for (Iterator itr = results.iterator(); itr.hasNext();) {
            BuiltObject result = (BuiltObject) itr.next();
    		msg.setLogElement("Result: " + result.getLabel());
    		if (logger.isLoggable(Level.FINE)) {
               logger.logp(Level.FINE, CLASS_NAME, method_name, "Result: " + result.getLabel());
    		}
        }
        
        // Check each non-import node for the filename of interest (full_filename)
        // Note: For R Nodes, the plot file Rplot001.png in the output directory is added
        int pindex = 0;
        String outputFileName = null;
        List<File> fileList = new ArrayList<File>();
        boolean isFound = false;
		// Only non-import nodes can produce output files; their full_filename has already been
		// rewritten by updateProperties, so these are the repository output paths.
		Iterator stit = stream.processorIterator();
		while (stit.hasNext()) {
			try {
				Processor currProc = (Processor) stit.next();
				
		        // Bypass import/input type nodes
				if ( currProc.getProcessorType().equals(ProcessorType.IMPORT_DATABASE) ||  
					   currProc.getProcessorType().equals(ProcessorType.IMPORT_DELIMITED) || 
					   currProc.getProcessorType().equals(ProcessorType.IMPORT_DIMENSIONS) ||
					   currProc.getProcessorType().equals(ProcessorType.IMPORT_EV) ||
					   currProc.getProcessorType().equals(ProcessorType.IMPORT_EXCEL) ||
					   currProc.getProcessorType().equals(ProcessorType.IMPORT_FIXED_COLUMN) ||
					   currProc.getProcessorType().equals(ProcessorType.IMPORT_SAS) ||
					   currProc.getProcessorType().equals(ProcessorType.IMPORT_SPSS)  ||
					   isProcessCFImportNode(currProc) ) {
					   // Import nodes are skipped so input files are never reported as outputs;
					   // user input nodes are not in this list and are checked like any other
					   // node.
					   pindex++;
					   continue;
				}
				else if (isProcessRNode(currProc)) {
					// R output nodes add the plot file name in the output directory without a UUID
					// prefix and without checking that it exists.
					String path = convertOutputPath("Rplot001.png");
					fileList.add(new File(path));
					if (logger.isLoggable(Level.FINE)) {
					   logger.logp(Level.FINE, CLASS_NAME, method_name, "RNode processed.");
					}
				} 

				// Reading the property can throw for nodes without it; the catch below skips such
				// nodes.
				outputFileName = ((String)currProc.getPropertyValue("full_filename"));
				if ((outputFileName != null) && logger.isLoggable(Level.FINE)) {
			       logger.logp(Level.FINE, CLASS_NAME, method_name, "outputFileName for output: " + outputFileName);
			    }
				boolean exists = false;
	    	    // Only non-blank names pointing at files that exist on disk are added, so nodes
	    	    // that wrote nothing are left out.
	    	    if (outputFileName != null && !outputFileName.trim().equals("")) {
	    		   exists = (new File(outputFileName)).exists();
	               if (exists) {
	            	  fileList.add(new File(outputFileName));
	               }  
	            }
		        // The first existing output file in stream order becomes the message's main file;
		        // later ones are only added to the list.
		        if (exists && !isFound) {
		    	  isFound = true;
		    	  msg.setFile(new File(outputFileName));
		        }
			} catch(Exception e) {
				// skip nodes without a readable output file name
			}
	        pindex++;
		}	
		// Replaces the message's file list even when it is empty.
		msg.setFiles(fileList);
	}

	/**
	 * 
	 * Copy input data file to a new location in the repository
	 * 
	 * @param srFile
	 * @param dtFile
	 * @throws IOException
	 */
	private static void copyfile(File srFile, File dtFile) throws IOException{
		
		// Copies bytes from source to destination, overwriting the destination; the nested finally
		// blocks close the input even when opening the output fails.
		InputStream in = new FileInputStream(srFile);
		try {
		OutputStream out = new FileOutputStream(dtFile);
		try {

		// A 1 KB buffer; read returns -1 at end of file, which ends the loop.
		byte[] buf = new byte[1024];
		int len;
		// Writes exactly the bytes read in each pass, so a short last read is not padded.
		while ((len = in.read(buf)) > 0){
			out.write(buf, 0, len);
		}
		} finally {
		out.close();
		}
		} finally {
		in.close();
		}
    }
	
	/**
	 * 
	 * Delete any temporarily copied input data files
	 * 
	 * @param fileList
	 */
	private void removeFiles (ArrayList<String> fileList) {
		// Deletes the copied input files of a run by absolute path; the result of each delete is
		// ignored, so a file already gone is skipped silently.
		for (String fileTarget : fileList) {
			File delFile = new File(fileTarget);
			// Only the copies made by execute are in this list; caller originals and output files
			// are never deleted here.
			delFile.delete();
		}
	}
	
	/**
	 * 
	 * Update stream parameters
	 * 
	 * @param stream
	 * @param parameters
	 */
	private void updateStreamParameters(ProcessorStream stream, HashMap<String,String> parameters) {
		
		// Each key is set as a stream parameter with its value; an ObjectLockedException stops the
		// loop at that key and is logged, and values set before it stay on the stream.
		try {
		    // Iteration order follows the HashMap, so the keys set before a lock failure are
		    // unpredictable.
		    for (String key : parameters.keySet()) {
		    	stream.setParameterValue(key, parameters.get(key));		    	
		    }
		} catch(ObjectLockedException e) {
			// A locked stream is not treated as fatal; the run goes on with whatever parameters
			// were already set.
			logger.log(Level.WARNING, "Unable to set parameters on stream: " + e.getMessage());		
		}
	}
	
	/**
	 * Copies the data files into the input directory under the run's UUID, runs the stream with
	 * the given or default parameter file, and records the outcome in runInfo and the execution
	 * log. The copies are deleted on every return path, and the result tells whether the run
	 * succeeded.
	 */
	@Override
	public boolean execute(Message msg, Model model, ArrayList<File> dataFiles, File paramFile) {
        msg.setLogElement("Executing Model " + model.getModelId());
        
		final String method_name = "execute";
        String defaultParameter = null;

		// use the default parameter file from ASK.properties when none is given
		if (paramFile == null) {
        // Only when no parameter file is passed is the default one read from the properties; if
        // the property is absent too, the run uses the plain calculate without substitution.
        Properties p = PropsUtils.getProperties();		
        // The default path is used as given, without checking that the file exists.
        defaultParameter = p.getProperty(PARAMETER_FILE, null);
        if (defaultParameter != null) {
	    	   paramFile = new File(defaultParameter);
			   if (logger.isLoggable(Level.FINE)) {
				  logger.logp(Level.FINE, CLASS_NAME, method_name, "using default SPSS PARAMETER FILE: " + defaultParameter);
			   }
	    	}
		}
        
		// The field is reset on every call so path rewriting in calculate sees this run's UUID,
		// not the previous run's.
		uuid = null;
		if (useUnique) {
			synchronized(SpssPaswModelerEngine.class) {
				uuid = UUID.randomUUID();
			}
		}
        
		// runInfo carries ids, model, dates, state and file lists; each logState call publishes a
		// snapshot of it.
		runInfo.setExecutionId(msg.getMessageId());
        runInfo.setSequenceId(msg.getSequenceId());
		runInfo.setModelId(model.getModelId());
		runInfo.setRunDate(new Date());
		// ReadyToStart is logged before any file is copied, so a copy failure still shows a
		// started-then-ended run.
		runInfo.setState(StateInfo.RunStateEnum.ReadyToStart);
		runInfo.setRunId(uuid.toString());
		runInfo.setInputFiles(dataFiles);
		runInfo.setParamFile(paramFile);

		StateHandler.getState().logState(runInfo);
		LogHandler.getExecutionLogger().info(
				"State: " + runInfo);

		ArrayList<String> inputFiles = new ArrayList<String>();

		// A null list is treated as empty: no files are copied and the stream uses the paths it
		// already has.
		if (dataFiles == null)
		   dataFiles = new ArrayList<File>();
		
		try {
			for (File dataFile : dataFiles) {
				File destDataFile = null;
				
				// Renaming: "<36-char uuid>-sales.csv" splits at the last hyphen into a UUID part
				// and "sales.csv" and is copied as "<run uuid>-sales.csv"; "daily-sales.csv"
				// splits into "daily", whose length is not 36, so it becomes "<run
				// uuid>-daily-sales.csv".
				if (useUnique) {
					String currName = dataFile.getName();
					String strippedName = null;
					String uuidName = null;
					try {
						// A name with no hyphen such as "sales.csv" has lastIndexOf -1: the first
						// substring returns the whole name, the second throws, so uuidName stays
						// null and the full name is kept.
						strippedName = currName.substring(currName.lastIndexOf("-")+1);
					    uuidName = currName.substring(0,currName.lastIndexOf("-"));
						// With uniform UUIDs on, the run adopts the prefix found on the file; a
						// prefix that is not a valid UUID makes fromString throw, which the outer
						// catch turns into a failed run.
						if (useUniformUUID && !uuid.equals(uuidName)) {
							synchronized(SpssPaswModelerEngine.class) {
								uuid = UUID.fromString(uuidName);
							}
	    				}
					}
					catch(IndexOutOfBoundsException e) {
						// do nothing - keep old name
					}
					// Only a prefix of exactly 36 characters is treated as an existing UUID and
					// replaced; any shorter or longer prefix stays part of the file name.
					if (uuidName != null && strippedName != null && uuidName.length() == UUID_SIZE) {
						   destDataFile = new File(convertInputPath(uuid.toString() + "-" + strippedName));
					} else {
				    	  destDataFile = new File(convertInputPath(uuid.toString() + "-" + dataFile.getName()));
					}
				} else {
					// Without unique naming the copy keeps its base name, so concurrent runs with
					// the same file name share one copy.
					destDataFile = new File(convertInputPath(dataFile.getAbsolutePath()));
				}
				// Each path is recorded right after its copy succeeds, so cleanup after a later
				// failure removes exactly the copies already made.
				copyfile(dataFile, destDataFile);
				inputFiles.add(destDataFile.getAbsolutePath());
			}
		} catch (IOException ex) {
			// Copy failure: the run is marked Ended and unsuccessful, the copies made so far are
			// removed, and calculate is never called.
			ex.printStackTrace();
			msg.setLogElement("IOException: " + ex.getMessage());
			msg.setStatus(Message.Status.fail);
			msg.setLogElement("SPSS execution failed");
			runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
			runInfo.setResultState(false);
			runInfo.setEndDate(new Date());
			StateHandler.getState().logState(runInfo);
			LogHandler.getExecutionLogger().info(
					"State: " + runInfo);
			LogHandler.getExecutionLogger().info("SPSS execution failed");
			// Removes only the files copied before the failure.
			removeFiles(inputFiles);
			return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			msg.setLogElement("Exception: " + ex.getMessage());
			msg.setStatus(Message.Status.fail);
			msg.setLogElement("SPSS execution failed");
			runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
			runInfo.setResultState(false);
			runInfo.setEndDate(new Date());
			StateHandler.getState().logState(runInfo);
			LogHandler.getExecutionLogger().info(
					"State: " + runInfo);
			LogHandler.getExecutionLogger().info("SPSS execution failed");
			removeFiles(inputFiles);
			return false;
		}

		// The 3-argument calculate applies the parameter file and rebuilds model nuggets; the
		// 2-argument one runs the stream as loaded with paths rewritten.
		try {
			if (paramFile != null) {
				// Exceptions from any stage of calculate are caught below and turned into a failed
				// status.
				calculate(model, msg, paramFile);
			} else {
				calculate(model, msg);
			}
			// calculate returns normally even when the spawned run ended in ERROR, so the final
			// state is checked here and converted into a failure.
			if ((getExecutionState() != null)
					&& getExecutionState().equals(ExecutionState.ERROR)) {
				// A null error text is replaced with a generic message so the log always carries a
				// reason.
				String errorMsg = executionHandle.getErrorMessage();
				if (errorMsg == null) {
					errorMsg = "Execution terminated in error state - Please review your model";
				}
				throw new Exception(errorMsg);
			}
			// Success is set only after the error-state check passes.
			msg.setStatus(Message.Status.success);
		} catch (Exception ex) {
			ex.printStackTrace();
			msg.setLogElement("Exception: " + ex.getMessage());
			msg.setStatus(Message.Status.fail);
		}

		// Check status and return
		if (msg.getStatus().equals(Message.Status.fail)) {
			// Failure path: run state Ended with result false, output files not recorded, copied
			// inputs removed.
			msg.setLogElement("SPSS execution failed");
			runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
			runInfo.setResultState(false);
			runInfo.setEndDate(new Date());
			StateHandler.getState().logState(runInfo);
			LogHandler.getExecutionLogger().info(
					"State: " + runInfo);
			LogHandler.getExecutionLogger().info("SPSS execution failed");
			removeFiles(inputFiles);
			return false;
		}
		// Success path: outputs found by executeNodes are recorded in runInfo before the final
		// state is logged.
		msg.setLogElement("SPSS execution complete");
		runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
		runInfo.setResultState(true);
		runInfo.setEndDate(new Date());
		// msg.getFiles holds the list executeNodes set, which may be empty.
		runInfo.setOutputFiles(msg.getFiles());
		StateHandler.getState().logState(runInfo);
		LogHandler.getExecutionLogger().info(
				"State: " + runInfo);
		LogHandler.getExecutionLogger().info("SPSS execution complete");
		// Copied inputs are removed on success too; output files are left in place for the caller.
		removeFiles(inputFiles);
		return true;
	}

	/**
	 * Single-file variant: copies one data file under the run's UUID, runs the stream with no
	 * parameter file, and deletes the copy on every return path. Unlike the list variants it does
	 * not set the execution id on runInfo.
	 */
	@Override
	public boolean execute(Message msg, Model model, File dataFile) {
        msg.setLogElement("Executing Model " + model.getModelId());
        
		// Reset per call so path rewriting in calculate sees this run's UUID.
		uuid = null;
		if (useUnique) {
			synchronized(SpssPaswModelerEngine.class) {
				uuid = UUID.randomUUID();
			}
		}
		// The execution id keeps whatever value an earlier call set.
		runInfo.setSequenceId(msg.getSequenceId());
		runInfo.setModelId(model.getModelId());
		runInfo.setRunDate(new Date());
		runInfo.setState(StateInfo.RunStateEnum.ReadyToStart);
		runInfo.setRunId(uuid.toString());
		ArrayList<File> inputList = new ArrayList<File>();
		// The single file is wrapped in a list only for runInfo.
		inputList.add(dataFile);
		runInfo.setInputFiles(inputList);
		runInfo.setParamFile(null);

		StateHandler.getState().logState(runInfo);
		LogHandler.getExecutionLogger().info(
				"State: " + runInfo);

		File destDataFile = null;
		
		// Same hyphen split as the list variant.
		if (useUnique) {
			String currName = dataFile.getName();
			String strippedName = null;
			String uuidName = null;
			try {
				// A name without a hyphen throws on the second substring, leaving uuidName null,
				// so the full name is kept below.
				strippedName = currName.substring(currName.lastIndexOf("-")+1);
			    uuidName = currName.substring(0,currName.lastIndexOf("-"));
   			    if (useUniformUUID && !uuid.equals(uuidName)) {
					synchronized(SpssPaswModelerEngine.class) {
						uuid = UUID.fromString(uuidName);
					}
   			    }
			}
			catch(IndexOutOfBoundsException e) {
				// do nothing - keep old name
			}
			// No length check here: "daily-sales.csv" becomes "<run uuid>-sales.csv", dropping
			// "daily", whereas the list variants keep it.
			if (strippedName != null && uuidName != null) {
				destDataFile = new File(convertInputPath(uuid.toString() + "-" + strippedName));
			} else {
				destDataFile = new File(convertInputPath(uuid.toString() + "-" + dataFile.getName()));				
			}
		} else {
			// Without unique naming the copy keeps the file's base name.
			destDataFile = new File(convertInputPath(dataFile.getAbsolutePath()));
		}
		try {
			// On copy failure the destination is deleted, covering a partly written copy.
			copyfile(dataFile, destDataFile);
		} catch (IOException ex) {
			ex.printStackTrace();
			msg.setLogElement("IOException: " + ex.getMessage());
			msg.setStatus(Message.Status.fail);
			msg.setLogElement("SPSS execution failed");
			LogHandler.getExecutionLogger().info("SPSS execution failed");
			runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
			runInfo.setEndDate(new Date());
			runInfo.setResultState(false);
			StateHandler.getState().logState(runInfo);
			LogHandler.getExecutionLogger().info(
					"State: " + runInfo);
			// The deletion result is ignored; a destination that was never created is simply
			// absent.
			destDataFile.delete();
			return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			msg.setLogElement("Exception: " + ex.getMessage());
			msg.setStatus(Message.Status.fail);
			msg.setLogElement("SPSS execution failed");
			LogHandler.getExecutionLogger().info("SPSS execution failed");
			runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
			runInfo.setEndDate(new Date());
			runInfo.setResultState(false);
			StateHandler.getState().logState(runInfo);
			LogHandler.getExecutionLogger().info(
					"State: " + runInfo);
			destDataFile.delete();
			return false;
		}

		try {
			// The plain calculate is used, so timeLimit keeps the value it already had and no run
			// node applies.
			calculate(model, msg);
			// Same post-run check as the list variants, so a run ending in ERROR still fails the
			// call.
			if ((getExecutionState() != null)
					&& getExecutionState().equals(ExecutionState.ERROR)) {
				// No fallback text here; a null error message appears in the log as "Exception:
				// null".
				throw new Exception(executionHandle.getErrorMessage());
			}
			msg.setStatus(Message.Status.success);
		} catch (Exception ex) {
			ex.printStackTrace();
			msg.setLogElement("Exception: " + ex.getMessage());
			msg.setStatus(Message.Status.fail);
		}

		// Check status and return
		if (msg.getStatus().equals(Message.Status.fail)) {
			// Failure path: state Ended with result false and the copy deleted.
			msg.setLogElement("SPSS execution failed");
			runInfo.setEndDate(new Date());
			runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
			runInfo.setResultState(false);
			StateHandler.getState().logState(runInfo);
			LogHandler.getExecutionLogger().info(
					"State: " + runInfo);
			LogHandler.getExecutionLogger().info("SPSS execution failed");

			destDataFile.delete();
			return false;
		}
		msg.setLogElement("SPSS execution complete");
		runInfo.setEndDate(new Date());
		runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
		runInfo.setResultState(true);
		runInfo.setOutputFiles(msg.getFiles());
		StateHandler.getState().logState(runInfo);
		LogHandler.getExecutionLogger().info(
				"State: " + runInfo);
		LogHandler.getExecutionLogger().info("SPSS execution complete");
		// The copied input is deleted after success as well; outputs remain.
		destDataFile.delete();
		return true;
	}

	/**
	 * Accepts every model without inspecting it.
	 */
	@Override
	public boolean validateModel(Message msg,
			com.ibm.ioc.ask.client.entity.Model model) {
		return true;
	}

	/**
	 * No action is taken when a schema is registered.
	 */
	@Override
	public void registerSchema(Message msg, Schema ds) { }

	/**
	 * No action is taken when a model is registered.
	 */
	@Override
	public void registerModel(Message msg,
			com.ibm.ioc.ask.dataStore.entity.Model model) { }

	/**
	 * Report execution is not handled by this engine.
	 */
	@Override
	public String execute(Message msg,
			com.ibm.ioc.ask.dataStore.entity.Model model, String reportId,
			String modelId, String reportPackageId, String reportInput,
			String reportInputString, String serverURLForDrillThrough,
			String serviceURL, String reportDiv, String reportType,
			String reportInputType) {

		// Callers always receive null from this overload.
		return null;
	}
	
	/**
	 * Same flow as the list variant, but also takes a substitution map and picks one of four
	 * calculate overloads depending on which of map and parameter file are present.
	 */
	@Override
	public boolean execute(Message msg, Model model, ArrayList<File> dataFiles, File paramFile, Map<String,Object>map) {

		final String method_name = "execute";

        // Logged before any setup so even an early failure shows which model was attempted.
        msg.setLogElement("Executing Model " + model.getModelId());
        
		String defaultParameter = null;

		// use the default parameter file from ASK.properties when none is given
		if (paramFile == null) {
        Properties p = PropsUtils.getProperties();		
        defaultParameter = p.getProperty(PARAMETER_FILE, null);
        if (defaultParameter != null) {
	    	   paramFile = new File(defaultParameter);
			   if (logger.isLoggable(Level.FINE)) {
				  logger.logp(Level.FINE, CLASS_NAME, method_name, "using default SPSS PARAMETER FILE: " + defaultParameter);
			   }
	    	}
		}

		// Reset per call; the rest of the setup mirrors the list variant without a map.
		uuid = null;
		if (useUnique) {
			synchronized(SpssPaswModelerEngine.class) {
				uuid = UUID.randomUUID();
			}
		}
		runInfo.setExecutionId(msg.getMessageId());
        runInfo.setSequenceId(msg.getSequenceId());
		runInfo.setModelId(model.getModelId());
		runInfo.setRunDate(new Date());
		runInfo.setState(StateInfo.RunStateEnum.ReadyToStart);
		runInfo.setRunId(uuid.toString());
		runInfo.setInputFiles(dataFiles);
		runInfo.setParamFile(paramFile);

		StateHandler.getState().logState(runInfo);
		LogHandler.getExecutionLogger().info(
				"State: " + runInfo);

		ArrayList<String> inputFiles = new ArrayList<String>();

		// A null list means no copies are made and no cleanup is needed.
		if (dataFiles == null)
			   dataFiles = new ArrayList<File>();
		
		try {
			 for (File dataFile : dataFiles) {
				File destDataFile = null;

				// Same renaming rules as the list variant: only a 36-character prefix before the
				// last hyphen is replaced by the run's UUID.
				if (useUnique) {
					String currName = dataFile.getName();
					String strippedName = null;
					String uuidName = null;
					try {
						strippedName = currName.substring(currName.lastIndexOf("-")+1);
					    uuidName = currName.substring(0,currName.lastIndexOf("-"));
						if (useUniformUUID && !uuid.equals(uuidName)) {
							synchronized(SpssPaswModelerEngine.class) {
								uuid = UUID.fromString(uuidName);
							}
	    				}
					}
					catch(IndexOutOfBoundsException e) {
						// do nothing - keep old name
					}
					if (uuidName != null && strippedName != null && uuidName.length() == UUID_SIZE) {
						   destDataFile = new File(convertInputPath(uuid.toString() + "-" + strippedName));
					} else {
				    	  destDataFile = new File(convertInputPath(uuid.toString() + "-" + dataFile.getName()));
					}
				} else {
					destDataFile = new File(convertInputPath(dataFile.getAbsolutePath()));
				}
				// The copy's absolute path is kept for removal on every exit path.
				copyfile(dataFile, destDataFile);
				inputFiles.add(destDataFile.getAbsolutePath());
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			msg.setLogElement("IOException: " + ex.getMessage());
			msg.setStatus(Message.Status.fail);
			msg.setLogElement("SPSS execution failed");
			runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
			runInfo.setResultState(false);
			runInfo.setEndDate(new Date());
			StateHandler.getState().logState(runInfo);
			LogHandler.getExecutionLogger().info(
					"State: " + runInfo);
			LogHandler.getExecutionLogger().info("SPSS execution failed");
			removeFiles(inputFiles);
			return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			msg.setLogElement("Exception: " + ex.getMessage());
			msg.setStatus(Message.Status.fail);
			msg.setLogElement("SPSS execution failed");
			runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
			runInfo.setResultState(false);
			runInfo.setEndDate(new Date());
			StateHandler.getState().logState(runInfo);
			LogHandler.getExecutionLogger().info(
					"State: " + runInfo);
			LogHandler.getExecutionLogger().info("SPSS execution failed");
			removeFiles(inputFiles);
			return false;
		}

		try {
			// Both present: the map is applied first, then the parameter file; this path neither
			// sets stream parameters nor rebuilds model nuggets.
			if ( (map != null) && (paramFile != null)) {
				calculate(model, msg, paramFile, map);
			}
			else if (map != null) {
				// Map only: the null parameter file is skipped inside calculate.
				calculate(model, msg, null, map);
			}
			else if (paramFile != null) {
				// Parameter file only: the 3-argument calculate, with stream parameters and the
				// nugget rebuild.
				calculate(model, msg, paramFile);
			} else {
				// Neither: the stream runs as loaded, with only the file paths rewritten.
				calculate(model, msg);
			}
			// The ERROR-state check turns a run that ended in error into a thrown exception and a
			// failed status.
			if ((getExecutionState() != null)
					&& getExecutionState().equals(ExecutionState.ERROR)) {
				String errorMsg = executionHandle.getErrorMessage();
				if (errorMsg == null) {
					errorMsg = "Execution terminated in error state - Please review your model";
				}
				throw new Exception(errorMsg);
			}
			msg.setStatus(Message.Status.success);
		} catch (Exception ex) {
			ex.printStackTrace();
			msg.setLogElement("Exception: " + ex.getMessage());
			msg.setStatus(Message.Status.fail);
		}

		// Check status and return
		if (msg.getStatus().equals(Message.Status.fail)) {
			// Failure path: state Ended with result false, copied inputs removed.
			msg.setLogElement("SPSS execution failed");
			runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
			runInfo.setResultState(false);
			runInfo.setEndDate(new Date());
			StateHandler.getState().logState(runInfo);
			LogHandler.getExecutionLogger().info(
					"State: " + runInfo);
			LogHandler.getExecutionLogger().info("SPSS execution failed");
			removeFiles(inputFiles);
			return false;
		}
		// Success path: the output files found by executeNodes are recorded before the final state
		// is logged.
		msg.setLogElement("SPSS execution complete");
		runInfo.setState(StateInfo.RunStateEnum.Ended, msg.getLog());
		runInfo.setResultState(true);
		runInfo.setEndDate(new Date());
		runInfo.setOutputFiles(msg.getFiles());
		StateHandler.getState().logState(runInfo);
		LogHandler.getExecutionLogger().info(
				"State: " + runInfo);
		LogHandler.getExecutionLogger().info("SPSS execution complete");
		// Copied inputs are deleted on success as well; only the output files remain.
		removeFiles(inputFiles);
		return true;
	}
}
