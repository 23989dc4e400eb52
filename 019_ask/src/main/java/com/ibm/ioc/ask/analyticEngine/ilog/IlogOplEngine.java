/*
 * Runs an OPL optimization model and reports its elements as XML files attached to a Message. Each
 * execute call stamps the shared runInfo record, creates a run UUID, logs ReadyToStart, swaps in a
 * new OPL factory, attaches each input file and an optional parameter file to the current model as
 * data sources, then calls the subclass's executeOPLModel, deletes the model and logs Ended. The
 * model field must already hold a model when data is attached, because storeInputTypes and
 * addDataSource read it. generateOutput writes the solved elements to a Solution document,
 * expanding maps through the recursive mapIndexer overloads when enabled, and getModelInfo
 * describes element definitions.
 */
package com.ibm.ioc.ask.analyticEngine.ilog;

import com.ibm.ioc.ask.analyticEngine.AnalyticEngine;
import com.ibm.ioc.ask.analyticEngine.DataTransformer;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.client.entity.Model;
import com.ibm.ioc.ask.dataStore.FileDataStore;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.state.RunInfo;
import com.ibm.ioc.ask.state.StateHandler;
import com.ibm.ioc.ask.rest.client.entity.StateInfo;
import com.ibm.ioc.ask.util.LogHandler;

import ilog.concert.IloConstraint;
import ilog.concert.IloConstraintMap;
import ilog.concert.IloCumulFunctionExpr;
import ilog.concert.IloCumulFunctionExprMap;
import ilog.concert.IloDiscreteDataCollection;
import ilog.concert.IloDiscreteDataCollectionArray;
import ilog.concert.IloException;
import ilog.concert.IloIntCollection;
import ilog.concert.IloIntMap;
import ilog.concert.IloIntRange;
import ilog.concert.IloIntSet;
import ilog.concert.IloIntSetMap;
import ilog.concert.IloIntVar;
import ilog.concert.IloIntVarMap;
import ilog.concert.IloIntervalSequenceVar;
import ilog.concert.IloIntervalSequenceVarMap;
import ilog.concert.IloIntervalVar;
import ilog.concert.IloIntervalVarMap;
import ilog.concert.IloMap;
import ilog.concert.IloMapIndexArray;
import ilog.concert.IloNumCollection;
import ilog.concert.IloNumMap;
import ilog.concert.IloNumRange;
import ilog.concert.IloNumSet;
import ilog.concert.IloNumSetMap;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarMap;
import ilog.concert.IloPiecewiseFunctionExpr;
import ilog.concert.IloPiecewiseFunctionExprMap;
import ilog.concert.IloStateFunctionExpr;
import ilog.concert.IloStateFunctionExprMap;
import ilog.concert.IloSymbolMap;
import ilog.concert.IloSymbolSet;
import ilog.concert.IloSymbolSetMap;
import ilog.concert.IloTuple;
import ilog.concert.IloTupleMap;
import ilog.concert.IloTupleSet;
import ilog.concert.IloTupleSetMap;
import ilog.opl.IloOplArrayDefinition;
import ilog.opl.IloOplDataSource;
import ilog.opl.IloOplElement;
import ilog.opl.IloOplElementDefinition;
import ilog.opl.IloOplElementDefinitionType;
import ilog.opl.IloOplElementType;
import ilog.opl.IloOplFactory;
import ilog.opl.IloOplModel;
import ilog.opl.IloOplModelDefinition;
import ilog.opl.IloOplSetDefinition;
import ilog.opl.IloOplTupleDefinition;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Base class for ILOG OPL engine implementations.  
 * It provides common execution and file handling logic.
 */
public abstract class IlogOplEngine extends AnalyticEngine
{
    /**
     * Constant license notice carried by the class; none of the execution or output code below
     * reads it.
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" + "\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2015  All Rights Reserved\n\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted" + " by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Length of a UUID in its canonical text form: 32 hexadecimal digits and four hyphens.
     * performDataTransformation compares the part of a data file name before its last hyphen with
     * this length to decide whether that part is a run id that can be parsed back into a UUID.
     */
    private static int UUID_SIZE = 36;

    /**
     * Run record shared by both execute overloads. Each call overwrites its ids, dates, files and
     * states instead of building a new record, and passes the same object to StateHandler at the
     * start and at the end. One engine instance therefore describes only its latest run, and two
     * runs on one instance at the same time would write into the same record.
     */
    protected RunInfo runInfo = new RunInfo();

    /**
     * Chosen through the one-argument constructor; the no-argument constructor leaves it at false.
     */
    protected boolean disableExecutionLogging = false;

    /**
     * Entries that logExecutionEntries writes out, each at error level. The list keeps its entries
     * after they are written, so each call writes everything added so far, not only the new
     * entries.
     */
    protected ArrayList<String> executionLogEntries = new ArrayList<String>();

    /**
     * When true, getModelInfo expands set, tuple and array definitions recursively through
     * getSetInfo, getTupleInfo and getArrayInfo; when false it writes only the element name for
     * those three kinds and leaves their inner structure out.
     */
    private boolean useGetModelInfoDetails = false;

    private boolean showSolutionOnly = false; // if true only decision variables and expressions
                                              // are written to the result

    protected boolean useTupleOnly = false; // if true turn this engine into a tuple only engine

    /**
     * When true and useUnique is also true, performDataTransformation may replace the run uuid
     * with one parsed from a data file name. The result file that generateOutput produces later
     * then carries the same id as that input file.
     */
    private boolean useUniformUUID = false;

    /**
     * Absolute path of the model file, set from the model entity by execute and by getModelInfo.
     * generateOutput takes the last path component of this value to name the result file.
     */
    protected String modelFile; // OPL model file

    /**
     * Replaced by initializeOpl on each run, which ends the previous factory first, and ended in
     * finalize. Data sources and map index arrays are built from whichever factory it holds at
     * that moment, so they belong to the current run's factory.
     */
    protected IloOplFactory ilogOplF; // factory to create all the OPL objects & ops

    /**
     * Deleted at the end of every execute call, so a subclass must store a fresh model here
     * through setIlogOplModel before the next run attaches data, reads definitions or generates
     * output.
     */
    protected IloOplModel ilogOplModel; // OPL model object created for the current input model
                                        // file.

    private boolean useUnique = true;

    /**
     * When false, each map element is written as one text node holding the map's string form
     * instead of nested index elements.
     */
    private boolean useIndexerMapping = false; // Use mapping indexer to write all the indices of
                                               // maps to the result

    private UUID uuid = null;

    /**
     * Data element definitions of the current model keyed by element name, filled by
     * storeInputTypes and handed to IlogDataTransformer for the conversion of non-.dat files.
     * Nothing in this class clears it, so a definition from an earlier model stays until an
     * element with the same name replaces it.
     */
    protected HashMap<String, IloOplElementDefinition> inputData =
        new HashMap<String, IloOplElementDefinition>();

    /**
     * This constructor is used to construct the OPL Engine
     * 
     * @param disableExecutionLogging whether execution logging is disabled
     */
    public IlogOplEngine( boolean disableExecutionLogging )
    {
        this.disableExecutionLogging = disableExecutionLogging;
    }

    /**
     * Leaves disableExecutionLogging at its default of false.
     */
    public IlogOplEngine()
    {
    }

    /**
     * Validates the given model.
     * 
     * @param msg message receiving log entries
     * @param model the model to validate
     * @return true if the model is valid
     */
    @Override
    public abstract boolean validateModel( Message msg, Model model );

    /**
     * Logs the collected entries to the execution log.
     */
    public void logExecutionEntries()
    {
        // Entries are written in the order they were added; an empty list writes nothing.
        for( String entry : executionLogEntries )
        {
            LogHandler.getExecutionLogger().error( entry );
        }
    }

    /**
     * Make calls for transformation on the inputs, the execution of the engine and result
     * generation.
     * 
     * @param msg message receiving log entries and output files
     * @param model the model to execute
     * @param dataFiles input data files
     * @param paramFile parameter file, may be null
     * @return result of the model execution
     */
    @Override
    public boolean execute( Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, ArrayList<File> dataFiles,
                                    File paramFile )
    {
        // Failures while initializing OPL or converting a file are written to msg and do not stop
        // the run on their own: executeOPLModel is still called, possibly with fewer data sources
        // than input files.
        msg.setLogElement( "Executing Model " + model.getModelId() );

        // The field is cleared so no earlier run's id carries over. performDataTransformation may
        // replace it later in this run, and generateOutput builds the result file name from it.
        uuid = null;
        if( useUnique )
        {
            // Generation happens under the class lock, the same lock performDataTransformation
            // holds when it swaps in a UUID parsed from a file name.
            synchronized( IlogOplEngine.class )
            {
                uuid = UUID.randomUUID();
            }
        }

        // The RunInfo values come from the request message and the model entity, with the current
        // time as run date and the ReadyToStart state.
        this.runInfo.setExecutionId( msg.getMessageId() );
        this.runInfo.setSequenceId( msg.getSequenceId() );
        this.runInfo.setModelId( model.getModelId() );
        this.runInfo.setRunDate( new Date() );
        this.runInfo.setInputFiles( dataFiles );
        this.runInfo.setParamFile( paramFile );
        this.runInfo.setState( StateInfo.RunStateEnum.ReadyToStart );
        // uuid must be non-null here; that holds because useUnique starts true and no shown code
        // changes it.
        this.runInfo.setRunId( uuid.toString() );

        // Logged before OPL is touched, so a run that fails during OPL initialization still has
        // its ReadyToStart record with both the state handler and the execution log.
        StateHandler.getState().logState( this.runInfo );
        LogHandler.getExecutionLogger().info( "State: " + this.runInfo );

        // Stored before initializeOpl so subclasses reading getModelFile see the current model's
        // path.
        this.modelFile = model.getFile().getAbsolutePath();

        // On failure this only logs to msg, and the factory held before, if any, stays in place,
        // so the later steps run against it.
        initializeOpl( msg );
        // A null list and an empty list are treated alike: no data source is added, a warning is
        // logged and the model is still executed.
        if( dataFiles == null || dataFiles.isEmpty() )
        {
            msg.setLogElement( "Warning: no input data used for model" );
        }
        else
        {
            // Each file becomes its own data source, added in list order. A file that fails to
            // convert is logged and skipped while the remaining files are still processed.
            for( File data : dataFiles )
            {
                performDataTransformation( data, msg );
            }
            msg.setLogElement( "Completed data transformation for input data" );
        }
        
		// The parameter source is added after all input data sources. Its transformation may
		// overwrite the inherited timeLimit, and that happens before executeOPLModel is called.
		if (paramFile != null)
		{
			performParamTransformation(paramFile, msg);
			msg.setLogElement("Completed data transformation for param data");
		}
        
        // The subclass's result becomes both this method's return value and the run's result
        // state.
        boolean isValid = executeOPLModel( msg );
        // The model is deleted right after execution, so anything that needs its elements, such as
        // generateOutput, has to be called before this line, that is from within executeOPLModel.
        getIlogOplModel().delete();

        this.runInfo.setEndDate( new Date() );
        // The Ended state is stored together with the full msg log collected during the run.
        this.runInfo.setState( StateInfo.RunStateEnum.Ended, msg.getLog() );
        this.runInfo.setResultState( isValid );
        // The output files are whatever msg holds at this point; generateOutput replaces that list
        // with its single result file.
        this.runInfo.setOutputFiles( msg.getFiles() );

        StateHandler.getState().logState( this.runInfo );
        LogHandler.getExecutionLogger().info( "State: " + this.runInfo );
        return isValid;

    }

    /**
     * Attaches the parameter file to the current model. A name ending in .dat after trimming is
     * loaded as an OPL data file directly; any other file goes through IlogDataTransformer, which
     * also supplies a time limit. Errors are written to msg with their stack trace and not thrown,
     * so execute carries on without the parameters.
     */
    private void performParamTransformation(File paramFile, Message msg)
    {
        IloOplDataSource ds = null;
        IlogOplDataTransformer dx = null;
        IlogDataTransformer dt = null;
        Object o;
        // Refreshes inputData from the model's definitions before the transformer is built; unlike
        // performDataTransformation, this runs even in tuple-only mode.
        storeInputTypes();
        try
        {
            // The suffix test is case-sensitive and ignores surrounding spaces: params.dat with a
            // trailing space is loaded directly, while params.DAT is sent to the transformer.
            if( paramFile.getName().trim().endsWith( ".dat" ) )
            {
                // preset OPL data file used directly
                o = new IloOplDataSource( getIlogOplF().getEnv(), paramFile.getAbsolutePath() );
            }
            else
            {
                // xml auto-generation of dat file
                dt = new IlogDataTransformer( getIlogOplF(), inputData );
                dt.transform( paramFile );
                // timeLimit is inherited from AnalyticEngine; the value the transformer read from
                // the parameter file replaces whatever it held before.
                timeLimit = dt.getTimeLimit(); // Get the Timelimit

                o = dt.getCustomDataSource();
            }
            // Needs getIlogOplModel to return a live model; a null model makes this throw, and the
            // failure is logged by the handler below.
            getIlogOplModel().addDataSource( (IloOplDataSource) o );
            msg.setLogElement( "Data Transformation converted param source data to OPL format" );
        }
        catch( Exception e )
        {
            msg.setLogElement( "Data Transformation failed to convert the parameter source" +
                               " data to OPL format" );
            // The stack trace is copied into msg as text so the request log holds it; it is also
            // printed to standard error.
            StringWriter trace = new StringWriter();
            e.printStackTrace( new PrintWriter( trace ) );
            msg.setLogElement( trace.toString() );
            e.printStackTrace();
        }
    }

    /**
     * Make calls for transformation on the inputs, the execution of the engine and result
     * generation.
     * 
     * @param msg message receiving log entries
     * @param model the model to execute
     * @param dataFile input data file, may be null
     * @return result of the model execution
     */
    @Override
    public boolean execute( Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, File dataFile )
    {
        // Single-file variant of the run. The input list recorded in runInfo holds zero or one
        // file, no parameter file is recorded or attached, and the Ended state goes only to the
        // state handler, not to the execution logger.
        msg.setLogElement( "Executing Model " + model.getModelId() );

        uuid = null;
        // Same run id rule as the list overload: a new random UUID per call, generated under the
        // class lock.
        if( useUnique )
        {
            synchronized( IlogOplEngine.class )
            {
                uuid = UUID.randomUUID();
            }
        }

        this.runInfo.setSequenceId( msg.getSequenceId() );
        this.runInfo.setModelId( model.getModelId() );
        this.runInfo.setRunDate( new Date() );
        this.runInfo.setExecutionId( msg.getMessageId() );
        // A null dataFile is recorded as an empty list rather than as null.
        ArrayList<File> inputFiles = new ArrayList<File>();
        if( dataFile != null )
        {
            inputFiles.add( dataFile );
        }
        this.runInfo.setInputFiles( inputFiles );
        this.runInfo.setState( StateInfo.RunStateEnum.ReadyToStart );
        // As in the list overload, uuid must be set at this point.
        this.runInfo.setRunId( uuid.toString() );

        StateHandler.getState().logState( this.runInfo );
        LogHandler.getExecutionLogger().info( "State: " + this.runInfo );

        this.modelFile = model.getFile().getAbsolutePath();

        initializeOpl( msg );
        // With no file, only a warning is logged and the model is executed without any added data
        // source.
        if( dataFile == null )
        {
            msg.setLogElement( "Warning: no input data used for model" );
        }
        else
        {
            performDataTransformation( dataFile, msg );
            msg.setLogElement( "Completed data transformation" );
        }

        boolean isValid = executeOPLModel( msg );
        getIlogOplModel().delete();
        // Here the Ended state is recorded before the end date, the reverse of the list overload;
        // both are set before the final state log.
        this.runInfo.setState( StateInfo.RunStateEnum.Ended, msg.getLog() );
        this.runInfo.setResultState( isValid );
        this.runInfo.setEndDate( new Date() );
        this.runInfo.setOutputFiles( msg.getFiles() );
        StateHandler.getState().logState( this.runInfo );
        return isValid;

    }

    /**
     * Attaches one data file to the current model. In uniform mode the run id may first be taken
     * from the file name. The source is then built one of three ways: .dat files load directly,
     * tuple-only mode uses IlogOplDataTransformer itself as the source, and otherwise
     * IlogDataTransformer converts the file using the stored input definitions. Conversion
     * failures are logged to msg and not thrown.
     */
    private void performDataTransformation( File dataFile, Message msg )
    {
        IloOplDataSource ds = null;
        IlogOplDataTransformer dx = null;
        IlogDataTransformer dt = null;

        // Example: for a name made of a 36-character prefix, a hyphen and input.xml, the part
        // before the last hyphen has UUID length, so it is parsed and replaces the run uuid. If
        // the suffix itself holds a hyphen, the prefix grows past 36 characters and the uuid is
        // kept. A name with no hyphen makes lastIndexOf return -1, so substring with end -1 throws
        // IndexOutOfBoundsException, caught below, and the uuid is kept.
        if( useUnique && useUniformUUID )
        {
            // check if the data file name contains a uuid generated for the set of inputs.
            String currName = dataFile.getName();
            String strippedName = null;
            String uuidName = null;
            try
            {
                // extract normalized file name
                strippedName = currName.substring( currName.lastIndexOf( "-" ) + 1 );
                uuidName = currName.substring( 0, currName.lastIndexOf( "-" ) );

                // A 36-character prefix that is not a valid UUID makes UUID.fromString throw
                // IllegalArgumentException, which the handler below does not catch, so it leaves
                // this method and execute as well.
                if( (uuidName != null) && (strippedName != null) &&
                    (uuidName.length() == UUID_SIZE) && !uuid.equals( uuidName ) )
                {
                    // reuse the uuid of the input file
                    synchronized( IlogOplEngine.class )
                    {
                        uuid = UUID.fromString( uuidName );
                    }
                }
            }
            catch( java.lang.IndexOutOfBoundsException ex )
            {
            }
        }

        // Tuple-only mode skips reading definitions because IlogOplDataTransformer is built from
        // the factory alone and never receives inputData.
        if( !useTupleOnly )
        {
            storeInputTypes();
        }
        try
        {
            Object o;
            // Same case-sensitive, trimmed .dat test as for parameter files.
            if( dataFile.getName().trim().endsWith( ".dat" ) )
            {
                // preset OPL data file used directly
                o = new IloOplDataSource( getIlogOplF().getEnv(), dataFile.getAbsolutePath() );
            }
            else if( useTupleOnly )
            {
                // In tuple-only mode the transformer object itself is attached, so
                // IlogOplDataTransformer has to be usable as an IloOplDataSource for the cast
                // below.
                dx = new IlogOplDataTransformer( getIlogOplF() );
                dx.transform( dataFile );
                o = dx;

            }
            else
            {
                // xml auto-generation of dat file
                dt = new IlogDataTransformer( getIlogOplF(), inputData );
                // Unlike the parameter path, this calls transformModel with a second argument and
                // reads no time limit from the transformer.
                dt.transformModel( dataFile, true );

                o = dt.getCustomDataSource();
            }
            getIlogOplModel().addDataSource( (IloOplDataSource) o );
            msg.setLogElement( "Data Transformation converted the source data to OPL format" );
        }
        catch( Exception e )
        {
            // A conversion failure leaves the model without this file's data; execute goes on to
            // the next file and still runs the model.
            msg.setLogElement( "Data Transformation failed to convert the source data to OPL format" );
            StringWriter trace = new StringWriter();
            e.printStackTrace( new PrintWriter( trace ) );
            msg.setLogElement( trace.toString() );
            e.printStackTrace();
        }
    }

    /**
     * Scans every element definition of the current model, prints its flags to standard output,
     * and keeps those reporting isData() in inputData under their name. A later definition with
     * the same name replaces an earlier one; definitions that are not data are only printed.
     */
    private void storeInputTypes()
    {
        IloOplModelDefinition dataElements = getIlogOplModel().getModelDefinition();

        Iterator it = dataElements.getElementDefinitionIterator();

        while( it.hasNext() )
        {
            IloOplElementDefinition element = (IloOplElementDefinition) it.next();
            String name = element.getName();

            System.out.println( "name: " + name );
            System.out.println( "isExternal: " + element.isExternalData() );
            System.out.println( "isData: " + element.isData() );
            System.out.println( "isDecisionVariable: " + element.isDecisionVariable() );
            System.out.println( "isDecisionExpression" + element.isDecisionExpression() );
            System.out.println( "isCalculated: " + element.isCalculated() );
            System.out.println( "isInternalData: " + element.isInternalData() );
            System.out.println( "elementType: " + element.getElementDefinitionType() );

            if( element.isData() )
            {
                inputData.put( name, element );

            }
        }

    }

    /**
     * Initializes the OPL factory
     * 
     * @param msg Message instance containing log entries.
     */
    protected void initializeOpl( Message msg )
    {
        try
        {
            // Debug mode is switched off globally before the factory is built.
            IloOplFactory.setDebugMode( false );
            // A new factory is made on every call and the one it replaces is ended. If creation
            // fails, the field keeps whatever factory it held before.
            IloOplFactory oplF = new IloOplFactory();
            if( ilogOplF != null )
            {
                ilogOplF.end();
            }
            setIlogOplF( oplF );
        }
        catch( Exception e )
        {
            LogHandler.getExecutionLogger().error( e.getStackTrace() );
            msg.setLogElement( "OPL Initialization failed. See messages below:" );
            msg.setLogElement( Arrays.toString( e.getStackTrace() ) );
            e.printStackTrace();
        }
        catch( Throwable e )
        {
            LogHandler.getExecutionLogger().error( e.getStackTrace() );
            msg.setLogElement( "OPL Initialization failed. See messages below:" );
            msg.setLogElement( Arrays.toString( e.getStackTrace() ) );
            e.printStackTrace();
        }
    }

    // OPL Array Definition methods
    private void getArrayInfo( IloOplArrayDefinition arrDef, int step, Document doc, Element elem )
    {
        // Writes an array element holding a name child with the definition's text form; the
        // array's own index and item definitions are not walked.
        Element pchild = doc.createElement( "array" );
        Element schild = doc.createElement( "name" );
        schild.setTextContent( arrDef.toString() );
        elem.appendChild( pchild );
        pchild.appendChild( schild );

    }

    // OPL Tuple Definition methods

    void getTupleInfo( IloOplTupleDefinition tupDef, Document doc, Element elem )
    {
        // Writes a tuple element named after the definition, then one child per schema component:
        // set and tuple components recurse through getSetInfo and getTupleInfo, strings, integers
        // and floats get a typed element with the component's text in a name child, arrays go
        // through getArrayInfo, and any other component type adds nothing. Example: a tuple with
        // an int and a string component yields a tuple element whose name child is followed by an
        // integer element and a string element.
        Element pchild = doc.createElement( "tuple" );
        Element schild = doc.createElement( "name" );
        schild.setTextContent( tupDef.getName() );
        elem.appendChild( pchild );
        pchild.appendChild( schild );
        String named = null;
        System.out.println( "Item is: " + tupDef.getTupleSchema().getName() );
        System.out.println( "Tuple size: " + tupDef.getTupleSchema().getSize() );
        IloOplElementDefinition element = null;
        // The loop covers components 0 to size minus one in schema order, so the XML children
        // follow the tuple's component order; the schema is fetched again on every pass.
        for( int i = 0; i < tupDef.getTupleSchema().getSize(); i++ )
        {
            System.out.println( tupDef.getTupleSchema().getComponent( i ).getName() + " " +
                                tupDef.getTupleSchema().getComponent( i ).getElementDefinitionType() );
            element = tupDef.getTupleSchema().getComponent( i );
            if( element != null )
            {
                // Types are compared by their swig integer values rather than by enum identity,
                // here and in the other definition walkers.
                if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue() )
                {
                    IloOplSetDefinition csetDef = element.asSet();
                    getSetInfo( csetDef, doc, pchild );

                }
                else if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue() )
                {
                    IloOplTupleDefinition ntupDef = element.asTuple();
                    getTupleInfo( ntupDef, doc, pchild );
                }
                else if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue() )
                {

                    String setDef = element.toString();
                    Element pchildnew = doc.createElement( "string" );
                    Element schildnew = doc.createElement( "name" );
                    schildnew.setTextContent( setDef );
                    pchild.appendChild( pchildnew );
                    pchildnew.appendChild( schildnew );

                }
                else if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue() )
                {

                    String setDef = element.toString();
                    Element pchildnew = doc.createElement( "integer" );
                    Element schildnew = doc.createElement( "name" );
                    schildnew.setTextContent( setDef );
                    pchild.appendChild( pchildnew );
                    pchildnew.appendChild( schildnew );

                }
                else if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue() )
                {
                    String st = element.toString();
                    Element pchildnew = doc.createElement( "float" );
                    Element schildnew = doc.createElement( "name" );
                    schildnew.setTextContent( st );
                    pchild.appendChild( pchildnew );
                    pchildnew.appendChild( schildnew );
                }
                else if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue() )
                {
                    IloOplArrayDefinition arrDef = element.asArray();
                    getArrayInfo( arrDef, 0, doc, pchild );
                }
            }
        }
    }

    // OPL Set Definition methods

    private void getSetInfo( IloOplSetDefinition setDef,Document doc, Element elem)
    {  
           
        // Writes a set element with the definition's text form, then describes the set's leaf
        // definition as its single child: nested sets recurse, tuples go through getTupleInfo,
        // scalars become typed elements and arrays go through getArrayInfo. getLeaf must return a
        // definition, since its type is read without a null check.
        Element pchild = doc.createElement( "set" );
        Element schild = doc.createElement( "name" );
        schild.setTextContent( setDef.toString() );
        elem.appendChild( pchild );
        pchild.appendChild( schild );
        IloOplElementDefinition element = setDef.getLeaf();
        
        // Example: for a set of sets of integers the recursion writes a set element, inside it
        // another set element, and inside that an integer element, one level deeper per call.
        if (element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue())
        {
            IloOplSetDefinition csetDef =	element.asSet();
            getSetInfo(csetDef,doc, pchild);

        }
        else if (element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue())
        {
        	IloOplTupleDefinition tupDef = element.asTuple();
        	getTupleInfo(tupDef,doc, pchild);
        }
        else if (element.getElementDefinitionType().swigValue()== IloOplElementDefinitionType.Type.STRING.swigValue()){

            String st = element.toString();
            Element pchildnew = doc.createElement( "string" );
            Element schildnew = doc.createElement( "name" );
            schildnew.setTextContent( st );
            pchild.appendChild( pchildnew );
            pchildnew.appendChild( schildnew );        }
        else if (element.getElementDefinitionType().swigValue()== IloOplElementDefinitionType.Type.INTEGER.swigValue())
        {
            String st = element.toString();
            Element pchildnew = doc.createElement( "integer" );
            Element schildnew = doc.createElement( "name" );
            schildnew.setTextContent( st );
            pchild.appendChild( pchildnew );
            pchildnew.appendChild( schildnew );           }
        else if (element.getElementDefinitionType().swigValue()== IloOplElementDefinitionType.Type.FLOAT.swigValue())
        {
        	   String st = element.toString();
               Element pchildnew = doc.createElement( "float" );
               Element schildnew = doc.createElement( "name" );
               schildnew.setTextContent( st );
               pchild.appendChild( pchildnew );
               pchildnew.appendChild( schildnew );         }
         else if (element.getElementDefinitionType().swigValue()== IloOplElementDefinitionType.Type.ARRAY.swigValue())
         {
        	 IloOplArrayDefinition arrDef = element.asArray();
        	 getArrayInfo(arrDef,0, doc, pchild);
         }
    }
    
    /*
     * Writes the element definitions of the model to a modelinfo XML file.
     */
    @Override
    public boolean getModelInfo( Message msg, com.ibm.ioc.ask.dataStore.entity.Model model )
    {
        // Opens a new factory for the model file, then lists every element definition of the
        // current model under an Inputs element of a modelInfo document and writes it to the
        // output data directory. Success or failure is reported both through msg's status and
        // through the return value.
        this.modelFile = model.getFile().getAbsolutePath();

        initializeOpl( msg );
        // This local hides the field of the same name, so the field has no effect on how the
        // modelinfo file is named here.
        boolean useUnique = true;

        DocumentBuilderFactory dbfac = null;
        DocumentBuilder docBuilder = null;
        Document doc = null;
        File outputFile = null;
        // A local UUID, separate from the run uuid field, so describing a model does not change
        // the id used by execute or generateOutput.
        UUID uuid = null;

        if( useUnique )
        {
            synchronized( IlogOplEngine.class )
            {
                uuid = UUID.randomUUID();
            }

        }

        try
        {
            if( useUnique )
            {

                // The name is the UUID, a hyphen and .modelinfo.xml, so the file looks like
                // <uuid>-.modelinfo.xml with nothing between the hyphen and the suffix.
                String outputPath =
                    (new StringBuilder().append( uuid.toString() ).append( "-" ).append( ".modelinfo.xml" ).toString());

                outputFile = new File( convertOutputPath( outputPath ) );

            }
            else
            {
                outputFile = new File( "modelinfo.xml" );
            }
            // The file is registered with msg before it is written, so msg refers to it even when
            // writing fails later.
            msg.setFile( outputFile );

            dbfac = DocumentBuilderFactory.newInstance();
            docBuilder = dbfac.newDocumentBuilder();
            doc = docBuilder.newDocument();
            // The document is a modelInfo root holding a comment and one Inputs element; every
            // definition, whether data or not, is placed under Inputs.
            Element root = doc.createElement( "modelInfo" );
            doc.appendChild( root );

            Comment comment = doc.createComment( "ILOG-based Solution" );
            root.appendChild( comment );

            Element initialChild = doc.createElement( "Inputs" );
            root.appendChild( initialChild );
            // Reads the field directly, so a model must already be set; initializeOpl above only
            // creates a factory.
            Iterator it =
                ilogOplModel.getModelDefinition().getElementDefinitionIterator();

            while( it.hasNext() )
            {
                IloOplElementDefinition element = (IloOplElementDefinition) it.next();
                // Each definition and its type are printed to standard output before any branch is
                // chosen.
                System.out.println( "element: " + element );
                System.out.println( "type: " + element.getElementDefinitionType() );

                // Only set, string, integer, float, tuple and array definitions produce output; a
                // definition of any other type is skipped without a message.
                if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.SET.swigValue() )
                {
                    // Summary mode: only the element's name is written, without its inner
                    // structure.
                    if( !useGetModelInfoDetails )
                    {
                        IloOplSetDefinition setDef = element.asSet();
                        Element pchild = doc.createElement( "set" );
                        Element schild = doc.createElement( "name" );
                        schild.setTextContent( element.getName() );
                        initialChild.appendChild( pchild );
                        pchild.appendChild( schild );
                    }
                    else
                    {
                        IloOplSetDefinition csetDef = element.asSet();
                        getSetInfo( csetDef, doc, initialChild );
                    }
                }
                else if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.STRING.swigValue() )
                {

                    // Scalars use the definition's text form, not getName, as the content of their
                    // name child.
                    String setDef = element.toString();
                    Element pchild = doc.createElement( "string" );
                    Element schild = doc.createElement( "name" );
                    schild.setTextContent( setDef );
                    initialChild.appendChild( pchild );
                    pchild.appendChild( schild );

                }
                else if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.INTEGER.swigValue() )
                {

                    String setDef = element.toString();
                    Element pchild = doc.createElement( "integer" );
                    Element schild = doc.createElement( "name" );
                    schild.setTextContent( setDef );
                    initialChild.appendChild( pchild );
                    pchild.appendChild( schild );
                }
                else if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.FLOAT.swigValue() )
                {
                    String setDef = element.toString();
                    Element pchild = doc.createElement( "float" );
                    Element schild = doc.createElement( "name" );
                    schild.setTextContent( setDef );
                    initialChild.appendChild( pchild );
                    pchild.appendChild( schild );

                }
                else if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.TUPLE.swigValue() )
                {
                    if( !useGetModelInfoDetails )
                    {
                        IloOplTupleDefinition tupDef = element.asTuple();
                        Element pchild = doc.createElement( "tuple" );
                        Element schild = doc.createElement( "name" );
                        schild.setTextContent( element.getName() );
                        IloOplTupleDefinition childTupDef = element.asTuple();
                        initialChild.appendChild( pchild );
                        pchild.appendChild( schild );
                    }
                    else
                    {
                        IloOplTupleDefinition tupDef = element.asTuple();
                        getTupleInfo( tupDef, doc, initialChild );
                    }
                }
                else if( element.getElementDefinitionType().swigValue() == IloOplElementDefinitionType.Type.ARRAY.swigValue() )
                {
                    if( !useGetModelInfoDetails )
                    {
                        IloOplArrayDefinition arrDef = element.asArray();
                        Element pchild = doc.createElement( "array" );
                        Element schild = doc.createElement( "name" );
                        schild.setTextContent( element.getName() );
                        IloOplArrayDefinition childArrDef = element.asArray();
                        initialChild.appendChild( pchild );
                        pchild.appendChild( schild );
                    }
                    else
                    {
                        IloOplArrayDefinition arrDef = element.asArray();
                        getArrayInfo( arrDef, 0, doc, initialChild );
                    }
                }
            }
            // Writing goes through the shared DataTransformer helper, which also receives msg.
            DataTransformer.writeXmlFile( doc, outputFile.getAbsoluteFile().toString(), msg );

        }
        catch( Exception ex )
        {
            // Any exception, including XML builder failures, marks msg as failed and returns
            // false; the output file may already be registered with msg at that point.
            ex.printStackTrace();
            msg.setLogElement( "Exception: " + ex.getMessage() );
            msg.setStatus( Message.Status.fail );
            return false;
        }

        msg.setStatus( Message.Status.success );

        return true;
    }

    /*
     * Places the file name of the given path in the output data directory.
     */
    private String convertOutputPath( String pathName )
    {
        {
            // Keeps only the last component of the given path and places it in the output data
            // directory with a slash separator. Example: a/b/run.xml with output directory
            // /data/out becomes /data/out/run.xml.
            String newPath = null;
            String outputPath = FileDataStore.getOutputDataFileDirectory();

            File newFile = new File( pathName );
            String actualName = newFile.getName();
            newPath = new String( outputPath + "/" + actualName );
            return newPath;
        }

    }

    /**
     * Writes each member of the set as its own element, all named after the set and appended
     * directly to the given parent, with the member's string value as text. Example: an integer
     * set S holding 1 and 2 gives two sibling S elements with texts 1 and 2; an empty set writes
     * nothing.
     */
    private void generateSimpleSet( Message msg, Document doc, Element element, IloDiscreteDataCollection set)
    {   
        String setName = set.getName();
        Iterator setit = set.iterator();
        while (setit.hasNext())
        {
            Element child = doc.createElement(setName);
            element.appendChild(child);
            String value = String.valueOf(setit.next());
            Text text = doc.createTextNode(value);
            child.appendChild(text);
        }
    }

    /**
     * Writes one element per tuple, each named after the tuple set, and fills it with that tuple's
     * columns through generateTuple. An empty set writes nothing.
     */
    private void generateTupleSet( Message msg, Document doc, Element element, IloTupleSet tupleSet )
    {
        String tupleSetName = tupleSet.getName();
        Iterator tsetit = tupleSet.iterator();
        while (tsetit.hasNext())
        {
            Element child = doc.createElement(tupleSetName);
            element.appendChild(child);
            IloTuple tuple = (IloTuple) tsetit.next();
            generateTuple(msg,doc,child, tuple);
        }

    }

    /**
     * Adds one child per schema column, named after the column. Column kinds are tested in the
     * order int, int collection, float, float collection, symbol and tuple, and the first match
     * decides the content; nested tuples recurse into their own child. A column of any other kind
     * adds nothing. Example: a tuple with int column id = 4 and symbol column name = a becomes an
     * id element with text 4 followed by a name element with text a.
     */
    private void generateTuple( Message msg, Document doc, Element subchild, IloTuple tuple )
    {
        int size = tuple.getSchema().getSize();
        for (int index = 0; index < size; index++)
        {
            String colName =tuple.getSchema().getColumnName(index);
            if (tuple.getSchema().isInt(index))
            {
                int value = tuple.getIntValue(index);
                String svalue = String.valueOf(value);
                Element newsubchild = doc.createElement(colName);
                subchild.appendChild(newsubchild);
                Text text = doc.createTextNode(svalue);
                newsubchild.appendChild(text);
            }
            else if (tuple.getSchema().isIntCollection(index))
            {
                IloIntCollection coll = tuple.getIntCollectionValue(index);
                // Collections are written as their string form in one text node, not as separate
                // elements.
                String svalue =coll.toString();
                Element newsubchild = doc.createElement(colName);
                subchild.appendChild(newsubchild);
                Text text = doc.createTextNode(svalue);
                newsubchild.appendChild(text);
            }
            else if (tuple.getSchema().isNum(index))
            {
                double value = tuple.getNumValue(index);
                String svalue = String.valueOf(value);
                Element newsubchild = doc.createElement(colName);
                subchild.appendChild(newsubchild);
                Text text = doc.createTextNode(svalue);
                newsubchild.appendChild(text);
            }
            else if (tuple.getSchema().isNumCollection(index))
            {
                IloNumCollection coll = tuple.getNumCollectionValue(index);
                String svalue =coll.toString();
                Element newsubchild = doc.createElement(colName);
                subchild.appendChild(newsubchild);
                Text text = doc.createTextNode(svalue);
                newsubchild.appendChild(text);
            }
            else if (tuple.getSchema().isSymbol(index))
            {
                String svalue =tuple.getStringValue(index);
                Element newsubchild = doc.createElement(colName);
                subchild.appendChild(newsubchild);
                Text text = doc.createTextNode(svalue);
                newsubchild.appendChild(text);
            }
            else if (tuple.getSchema().isTuple(index))
            {
                IloTuple tup = tuple.makeTupleValue(index);
                Element newsubchild = doc.createElement(colName);
                subchild.appendChild(newsubchild);
                generateTuple(msg,doc,newsubchild, tup);
            }
        }       
    }

    /*
    Dispatches the map to the indexer matching its type.
     */
    private void mapIndexerDirect(IloMap map,Document doc, Element rootchild) throws IloException {
        // Casts the map to the first type in this chain it matches and calls that overload; a map
        // of a type not listed writes nothing. IloException from the overloads is passed to the
        // caller.
        if (map instanceof IloConstraintMap) {
            mapIndexer((IloConstraintMap) map,doc,rootchild);
        } else if (map instanceof IloCumulFunctionExprMap) {
            mapIndexer((IloCumulFunctionExprMap) map,doc,rootchild);
        }else if (map instanceof IloIntervalSequenceVarMap) {
            mapIndexer((IloIntervalSequenceVarMap) map,doc,rootchild);
        }else if (map instanceof IloIntervalVarMap) {
            mapIndexer((IloIntervalVarMap) map,doc,rootchild);
        }else if (map instanceof IloIntMap) {
            mapIndexer((IloIntMap) map,doc,rootchild);
        }else if (map instanceof IloNumMap) {
            mapIndexer((IloNumMap) map,doc,rootchild);
        }else if (map instanceof IloIntVarMap) {
            mapIndexer((IloIntVarMap) map,doc,rootchild);
        }
        else if (map instanceof IloIntSetMap) {
            mapIndexer((IloIntSetMap) map,doc,rootchild);
        }
        else if (map instanceof  IloNumSetMap) {
            mapIndexer((IloNumSetMap) map,doc,rootchild);
        }
        else if (map instanceof  IloNumVarMap) {
            mapIndexer((IloNumVarMap) map,doc,rootchild);
        }
        else if (map instanceof  IloPiecewiseFunctionExprMap) {
            mapIndexer((IloPiecewiseFunctionExprMap) map,doc,rootchild);
        }
        else if (map instanceof  IloStateFunctionExprMap) {
            mapIndexer((IloStateFunctionExprMap) map,doc,rootchild);
        }
        else if (map instanceof  IloSymbolMap) {
            mapIndexer((IloSymbolMap) map,doc,rootchild);
        }
        else if (map instanceof  IloSymbolSetMap) {
            mapIndexer((IloSymbolSetMap) map,doc,rootchild);
        }
        else if (map instanceof  IloTupleMap) {
            mapIndexer((IloTupleMap) map,doc,rootchild);
        }
        else if (map instanceof  IloTupleSetMap) {
            mapIndexer((IloTupleSetMap) map,doc,rootchild);
        }
     }
    /**
     * Expands a constraint map into nested elements. For each index collection returned by
     * makeMapIndexer, every index value is handled: in a one-dimensional map it becomes a leaf
     * element holding the looked-up constraint's text; otherwise it becomes a child element and
     * the sub-map for that value is expanded into it recursively, one dimension lower each time.
     */
    private void mapIndexer(IloConstraintMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            // Each pass of the outer loop takes the index collection at one position of the
            // indexer array.
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                Object obj = it.next();
                double dvar =0;
                Element newchild = null;
                int subsize = 0;
                IloConstraintMap submap = null;
                // Leaf case: the lookup overload is chosen by the index value's runtime type; a
                // value of none of the four types leaves val null and the text written is null.
                if (map.getNbDim() == 1)  {
                    newchild = doc.createElement("I"+ String.valueOf(newindex));
                    rootchild.appendChild(newchild);
                    IloConstraint val = null;
                    String svalue = null;
                    if (obj instanceof String) {
                        val = map.get((String) obj);


                    } else if (obj instanceof Integer) {
                        val = map.get((int) obj);
                    } else if (obj instanceof Double) {
                        val = map.get((double) obj);
                    } else if (obj instanceof IloTuple) {
                        val = map.get((IloTuple) obj);
                    }
                    Text text = doc.createTextNode(String.valueOf(val));
                    newchild.appendChild(text);


                } else {
                    if (obj instanceof String) {

                        // A string index whose sub-map cannot be read is skipped with continue,
                        // before any child is created for it.
                        try {
                            submap = map.getSub((String) obj);

                        } catch (Exception ex) {
                            ex.printStackTrace();

                            submap = null;
                            continue;
                        }
                        // A string that is not a legal XML name makes createElement throw; this
                        // overload has no per-entry handler, so the exception ends the whole map's
                        // expansion and is printed by generateIndexerMapping.
                        newchild = doc.createElement((String) obj);
                        rootchild.appendChild(newchild);

                    } else if (obj instanceof Integer) {
                        submap = map.getSub((int) obj);

                        newchild = doc.createElement("I"+String.valueOf(obj));
                        rootchild.appendChild(newchild);

                    } else if (obj instanceof Double) {
                        submap = map.getSub((double) obj);

                        newchild = doc.createElement("D"+String.valueOf(obj));
                        rootchild.appendChild(newchild);


                    } else if (obj instanceof IloTuple) {
                        submap = map.getSub((IloTuple) obj);
                        IloTuple tup = (IloTuple) obj;
                        try {
                            newchild = doc.createElement("T"+tup.toString());
                        }
                        catch (Exception ex) {
                            System.out.println("warning tuple index cannot be used for xml element name");
                            newchild = doc.createElement("T");
                        }
                        rootchild.appendChild(newchild);
                    }
                    subsize = (int)submap.getTotalSize();
                    subsize = submap.getNbDim();
                    // The child element becomes the parent for the sub-map's entries, so the XML
                    // nesting depth equals the map's number of dimensions.
                    mapIndexer(submap,doc,newchild);
                }
            }
        }

    }

    /**
     * Same expansion as the constraint overload, for cumulative function expressions. Here a
     * failing getSub for a string index is not caught locally, so like any other failure it ends
     * the expansion of the whole map.
     */
    private void mapIndexer(IloCumulFunctionExprMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                Object obj = it.next();

                double dvar =0;
                Element newchild = null;
                int subsize = 0;
                IloCumulFunctionExprMap submap = null;
                if (map.getNbDim() == 1)  {
                    newchild = doc.createElement("I"+ String.valueOf(newindex));
                    rootchild.appendChild(newchild);
                    IloCumulFunctionExpr val = null;
                    String svalue = null;
                    if (obj instanceof String) {
                        val = map.get((String) obj);
                    } else if (obj instanceof Integer) {
                        val = map.get((int) obj);
                    } else if (obj instanceof Double) {
                        val = map.get((double) obj);
                    } else if (obj instanceof IloTuple) {
                        val = map.get((IloTuple) obj);
                    }
                    // For cumulative function maps the leaf text is the expression's string form.
                    Text text = doc.createTextNode(String.valueOf(val));
                    newchild.appendChild(text);


                } else {
                    if (obj instanceof String) {


                        submap = map.getSub((String) obj);


                        newchild = doc.createElement((String) obj);
                        rootchild.appendChild(newchild);

                    } else if (obj instanceof Integer) {
                        submap = map.getSub((int) obj);

                        newchild = doc.createElement("I"+String.valueOf(obj));
                        rootchild.appendChild(newchild);

                    } else if (obj instanceof Double) {
                        submap = map.getSub((double) obj);

                        newchild = doc.createElement("D"+String.valueOf(obj));
                        rootchild.appendChild(newchild);


                    } else if (obj instanceof IloTuple) {
                        submap = map.getSub((IloTuple) obj);
                        IloTuple tup = (IloTuple) obj;
                        try {
                            newchild = doc.createElement("T"+tup.toString());
                        }
                        catch (Exception ex) {
                            System.out.println("warning tuple index cannot be used for xml element name");
                            newchild = doc.createElement("T");
                        }
                        rootchild.appendChild(newchild);
                    }
                    subsize = (int)submap.getTotalSize();
                    subsize = submap.getNbDim();
                    mapIndexer(submap,doc,newchild);
                }
            }
        }

    }

    /**
     * Interval variable maps are expanded like constraint maps, but each index value is handled
     * inside its own try block, so a failing entry is printed and the loop moves on to the next
     * value; a child already appended for that value stays in the document.
     */
    private void mapIndexer(IloIntervalVarMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloIntervalVarMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        IloIntervalVar val = null;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        // String.valueOf writes the interval variable's text form, or null when
                        // the index value matched none of the lookups.
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {

                            submap = map.getSub((String) obj);
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Interval sequence variable maps, expanded with the same per-entry error handling as the
     * interval variable overload.
     */
    private void mapIndexer(IloIntervalSequenceVarMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloIntervalSequenceVarMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        IloIntervalSequenceVar val = null;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {

                            submap = map.getSub((String) obj);
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Integer maps: leaves hold the int value itself. When the index value matches none of the
     * four lookup types, val keeps its initial 0 and the text written is 0, the same as a stored
     * zero.
     */
    private void mapIndexer(IloIntMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloIntMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        int val = 0;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {

                            submap = map.getSub((String) obj);
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Float maps: leaves hold String.valueOf of the double, so 1 prints as 1.0 and an unmatched
     * index value prints 0.0. A string index whose sub-map cannot be read is skipped, as in the
     * constraint overload, and any other failure is caught per entry.
     */
    private void mapIndexer(IloNumMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloNumMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        double val = 0;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {
                            try {
                                submap = map.getSub((String) obj);

                            } catch (Exception ex) {
                                ex.printStackTrace();

                                submap = null;
                                continue;
                            }
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Integer variable maps: leaves hold String.valueOf of each variable object; per-entry
     * failures are printed and skipped.
     */
    private void mapIndexer(IloIntVarMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloIntVarMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        IloIntVar val = null;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {

                            submap = map.getSub((String) obj);
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Integer set maps: each leaf holds the whole set's string form in one text node.
     */
    private void mapIndexer(IloIntSetMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloIntSetMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        IloIntSet val = null;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {

                            submap = map.getSub((String) obj);
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }
    /**
     * Float set maps, expanded the same way as integer set maps.
     */
    private void mapIndexer(IloNumSetMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloNumSetMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        IloNumSet val = null;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {

                            submap = map.getSub((String) obj);
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Float variable maps: leaves hold String.valueOf of each variable object; per-entry failures
     * are printed and skipped.
     */
    private void mapIndexer(IloNumVarMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloNumVarMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        IloNumVar val = null;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {

                            submap = map.getSub((String) obj);
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Piecewise function maps, expanded with the shared scheme; leaf text is the function's string
     * form.
     */
    private void mapIndexer(IloPiecewiseFunctionExprMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloPiecewiseFunctionExprMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        IloPiecewiseFunctionExpr val = null;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {

                            submap = map.getSub((String) obj);
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * State function maps, expanded with the shared scheme and per-entry error handling.
     */
    private void mapIndexer(IloStateFunctionExprMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloStateFunctionExprMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        IloStateFunctionExpr val = null;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {

                            submap = map.getSub((String) obj);
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Symbol maps: the looked-up value is already a String and is written unchanged; a null result
     * is written as the text null.
     */
    private void mapIndexer(IloSymbolMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloSymbolMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        String val = null;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {

                            submap = map.getSub((String) obj);
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Symbol set maps: each leaf holds the set's string form.
     */
    private void mapIndexer(IloSymbolSetMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloSymbolSetMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        IloSymbolSet val = null;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {

                            submap = map.getSub((String) obj);
                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {
                            submap = map.getSub((int) obj);

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {
                            submap = map.getSub((double) obj);

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Tuple maps follow their own path: one-dimensional entries are read through getAt with an
     * index array from the factory instead of typed get calls, and multi-dimensional entries only
     * get their child element, with no sub-map read and no recursion, so those children remain
     * empty.
     */
    private void mapIndexer(IloTupleMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloTupleMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        IloTuple val = null;
                        String svalue = null;
                        // A new empty index array is made for each entry, so indices from the
                        // previous value do not carry over.
                        IloMapIndexArray indices = getIlogOplF().mapIndexArray(0);


                        if (obj instanceof String) {
                            indices.add((String)obj);
                            map.getAt(indices,val);
                        } else if (obj instanceof Integer) {
                            indices.add((String)obj);
                            map.getAt(indices,val);
                        } else if (obj instanceof Double) {
                            indices.add((String)obj);
                            map.getAt(indices,val);
                        } else if (obj instanceof IloTuple) {
                            indices.add((String)obj);
                            map.getAt(indices,val);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {

                        if (obj instanceof String) {



                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Integer) {


                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);

                        } else if (obj instanceof Double) {


                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);


                        } else if (obj instanceof IloTuple) {

                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }

                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Tuple set maps: leaves hold the tuple set's string form. For string, integer and double
     * index values the child is appended before getSub is called, so a failing lookup leaves an
     * empty child in the document; tuple index values are looked up first.
     */
    private void mapIndexer(IloTupleSetMap map,Document doc, Element rootchild) throws IloException {

        IloDiscreteDataCollectionArray indexer = map.makeMapIndexer();
        IloDiscreteDataCollection coll = null;
        for (int i=0; i<indexer.getSize();i++) {
            coll = indexer.get(i);
            Iterator it = coll.iterator();

            int newindex = 0;
            while (it.hasNext()) {
                try {
                    Object obj = it.next();
                    double dvar = 0;
                    Element newchild = null;
                    int subsize = 0;
                    IloTupleSetMap submap = null;
                    if (map.getNbDim() == 1) {
                        newchild = doc.createElement("I" + String.valueOf(newindex));
                        rootchild.appendChild(newchild);
                        IloTupleSet val = null;
                        String svalue = null;
                        if (obj instanceof String) {
                            val = map.get((String) obj);
                        } else if (obj instanceof Integer) {
                            val = map.get((int) obj);
                        } else if (obj instanceof Double) {
                            val = map.get((double) obj);
                        } else if (obj instanceof IloTuple) {
                            val = map.get((IloTuple) obj);
                        }
                        Text text = doc.createTextNode(String.valueOf(val));
                        newchild.appendChild(text);


                    } else {
                        if (obj instanceof String) {



                            newchild = doc.createElement((String) obj);
                            rootchild.appendChild(newchild);
                            submap = map.getSub((String) obj);
                        } else if (obj instanceof Integer) {

                            newchild = doc.createElement("I" + String.valueOf(obj));
                            rootchild.appendChild(newchild);
                            submap = map.getSub((int) obj);

                        } else if (obj instanceof Double) {

                            newchild = doc.createElement("D" + String.valueOf(obj));
                            rootchild.appendChild(newchild);
                            submap = map.getSub((double) obj);


                        } else if (obj instanceof IloTuple) {
                            submap = map.getSub((IloTuple) obj);
                            IloTuple tup = (IloTuple) obj;
                            try {
                                newchild = doc.createElement("T" + tup.toString());
                            } catch (Exception ex) {
                                System.out.println("warning tuple index cannot be used for xml element name");
                                newchild = doc.createElement("T");
                            }
                            rootchild.appendChild(newchild);
                        }
                        subsize = (int) submap.getTotalSize();
                        subsize = submap.getNbDim();
                        mapIndexer(submap, doc, newchild);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Expands one map into child and prints any exception instead of passing it on, so
     * generateOutput still appends child, possibly holding only the entries written before the
     * failure.
     */
    private void generateIndexerMapping( IloMap map, Message msg, Document doc, Element child )
    {
        try
        {
        	mapIndexerDirect(map, doc, child);
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }
    }


	/*
	 Writes the elements of the solved model to a result XML file.
	 */
	protected void generateOutput(Message msg)
    {   
        // Builds a Solution document from the solved model's elements and writes it to a result
        // file registered with msg. Each element type has its own branch; the branches are
        // separate if statements, and since an element has one type, at most one of them writes.
        // Any exception ends the loop, but the document built so far is still written.
        DocumentBuilderFactory dbfac=null;
        DocumentBuilder docBuilder=null;
        Document doc =null;
        File outputFile = null;
        try   
        {
            // With useUnique the file goes to the output data directory as uuid, hyphen, model
            // file name and .result.xml; for model /m/plan.mod that is <uuid>-plan.mod.result.xml.
            // Otherwise it is written next to the model as /m/plan.mod.result.xml.
            if (useUnique) {
                String modelName = new File(getModelFile()).getName();
                String outputPath =
                    (new StringBuilder().append(uuid.toString()).append("-").append(modelName).append(".result.xml").toString());
    
                 outputFile =
                    new File(convertOutputPath(outputPath));
            } else {
                outputFile = new File(getModelFile()+".result.xml");
            }
            // The file is set on msg and also becomes the only entry of msg's file list, replacing
            // any files listed before; execute later copies this list into runInfo.
            msg.setFile(outputFile);
            List<File> fileList = new ArrayList<File>();
            fileList.add(outputFile);
            msg.setFiles(fileList);
 

            dbfac=DocumentBuilderFactory.newInstance();
            docBuilder=dbfac.newDocumentBuilder();
            doc = docBuilder.newDocument();
            Element root = doc.createElement("Solution");
            doc.appendChild(root);
            
            Comment comment = doc.createComment("Ilog-based Solution");
            root.appendChild(comment);
            
            // Elements come from the model instance, so their values reflect the solve done in
            // executeOPLModel; this must run before execute deletes the model.
            Iterator it = getIlogOplModel().getElementIterator();
           
            while (it.hasNext())
            {    
                IloOplElement element = (IloOplElement)it.next();
                IloOplElementType.Type type = element.getElementType();
                String stype = type.toString();
                // Type, name and decision flags of every element are printed to standard output,
                // including elements skipped below.
                System.out.println("type: " + stype);
                String name = element.getName();
                System.out.println("name: " + name);
                           
                boolean decision = element.isDecisionVariable();
                System.out.println("isDecisionVar: " + decision);
                
                boolean decisionExpr = element.isDecisionExpression(); 
                System.out.println("isDecisionExpr: " + decisionExpr);
                // With showSolutionOnly, elements that are neither decision variables nor decision
                // expressions are skipped before any type branch.
                if (showSolutionOnly && (!decisionExpr && !decision)) continue;
                
    	        // Each element's own name is used as its XML tag; a name that is not a legal tag
    	        // makes createElement throw, which ends the loop through the outer handler.
    	        if (type.equals(IloOplElementType.Type.CONSTRAINT))
    	        {
    	        	
    	        	IloConstraint constraint = element.asConstraint();
    	        	
    	        	String colName = element.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	            String svalue = constraint.toString();
    	            root.appendChild(child);
    	            Text text = doc.createTextNode(svalue);
    	            child.appendChild(text);	        			        			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.CUMUL_FUNCTION))
    	        {
    	        	IloCumulFunctionExpr func = element.asCumulFunctionExpr();   	        	
    	        	String colName = element.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	            String svalue = func.toString();
    	            root.appendChild(child);
    	            Text text = doc.createTextNode(svalue);
    	            child.appendChild(text);	        			        			        	
    	        }    	        
    	        if (type.equals(IloOplElementType.Type.MAP_CONSTRAINT))
    	        {
    	        	
    	        	IloConstraintMap cmap = element.asConstraintMap();
    	        	String colName = cmap.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	        	// Map branches share one pattern: with indexer mapping the child is filled
    	        	// with nested index elements before it is appended, otherwise it gets the
    	        	// map's string form as a single text node.
    	        	if (useIndexerMapping) { 	
    	        	    generateIndexerMapping(cmap,msg,doc,child);	       
    	        	}
    	            root.appendChild(child);  
    	            if (!useIndexerMapping) {
    	                Text text = doc.createTextNode(cmap.toString());
    	                child.appendChild(text);   
    	            }
       			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.MAP_CUMUL_FUNCTION))
    	        {
    	        	
    	        	IloCumulFunctionExprMap cfmap = element.asCumulFunctionExprMap();
    	        	String colName = cfmap.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	        	if (useIndexerMapping) { 	
    	        	    generateIndexerMapping(cfmap,msg,doc,child);  
	        	    }
    	            root.appendChild(child);  
    	            if (!useIndexerMapping) {
    	                Text text = doc.createTextNode(cfmap.toString());
    	                child.appendChild(text);   
    	            }

    	        }
    	        if (type.equals(IloOplElementType.Type.MAP_INT))
    	        {
    	        	
    	        	IloIntMap imap = element.asIntMap();
    	        	String colName = imap.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	        	if (useIndexerMapping) {
    	        	    generateIndexerMapping(imap,msg,doc,child);
    	        	}
    	            root.appendChild(child);  
    	            if (!useIndexerMapping) {
    	                Text text = doc.createTextNode(imap.toString());
    	                child.appendChild(text);   
    	            }
    	        	
    			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.MAP_PIECEWISE))
    	        {
    	        	
    	        	IloPiecewiseFunctionExprMap pmap = element.asPiecewiseFunctionExprMap();
    	        	String colName = pmap.getName();
    	        	Element child = doc.createElement(colName);	   
    	        	if (useIndexerMapping) { 
    	        		generateIndexerMapping(pmap,msg,doc,child);	
    	        	}
    	            root.appendChild(child);  
    	            if (!useIndexerMapping) {
    	                Text text = doc.createTextNode(pmap.toString());
    	                child.appendChild(text);   
    	            }
       			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.MAP_SET_INT))
    	        {
    	        	
    	        	IloIntSetMap ismap = element.asIntSetMap();
    	        	String colName = ismap.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	        	if (useIndexerMapping) { 
    	        		generateIndexerMapping(ismap,msg,doc,child);
    	        	}
    	            root.appendChild(child);  
    	            if (!useIndexerMapping) {
    	                Text text = doc.createTextNode(ismap.toString());
    	                child.appendChild(text);   
    	            }
       			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.MAP_SET_NUM))
    	        {
    	        	
    	        	IloNumSetMap nsmap = element.asNumSetMap();
    	        	String colName = nsmap.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	        	if (useIndexerMapping) {
    	        		generateIndexerMapping(nsmap,msg,doc,child);
    	        	}
    	            root.appendChild(child);  
    	            if (!useIndexerMapping) {
    	                Text text = doc.createTextNode(nsmap.toString());
    	                child.appendChild(text);   
    	            }
       			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.MAP_SET_SYMBOL))
    	        {
    	        	
    	        	IloSymbolSetMap ssmap = element.asSymbolSetMap();
    	        	String colName = ssmap.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	        	if (useIndexerMapping) {
    	        		generateIndexerMapping(ssmap,msg,doc,child);
    	        	}
    	            root.appendChild(child);  
    	            if (!useIndexerMapping) {
    	                Text text = doc.createTextNode(ssmap.toString());
    	                child.appendChild(text);   
    	            }
       			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.MAP_SET_TUPLE))
    	        {
    	        	
    	        	IloTupleSetMap tsmap = element.asTupleSetMap();
    	        	String colName = tsmap.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	        	if (useIndexerMapping) { 	
    	        		generateIndexerMapping(tsmap,msg,doc,child);	
    	        	}
    	            root.appendChild(child);  
    	            if (!useIndexerMapping) {
    	                Text text = doc.createTextNode(tsmap.toString());
    	                child.appendChild(text);   
    	            }
       			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.MAP_STATE_FUNCTION))
    	        {
    	        	
    	        	IloStateFunctionExprMap sfmap = element.asStateFunctionExprMap();
    	        	String colName = sfmap.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	        	if (useIndexerMapping) { 	
    	        		generateIndexerMapping(sfmap,msg,doc,child);
    	        	}
    	            root.appendChild(child);  
    	            if (!useIndexerMapping) {
    	                Text text = doc.createTextNode(sfmap.toString());
    	                child.appendChild(text);   
    	            }
       			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.MAP_SYMBOL))
    	        {
    	        	
    	        	IloSymbolMap smap = element.asSymbolMap();
    	        	String colName = smap.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	        	if (useIndexerMapping) {
    	        		generateIndexerMapping(smap,msg,doc,child);
    	        	}
    	            root.appendChild(child);  
    	            if (!useIndexerMapping) {
    	                Text text = doc.createTextNode(smap.toString());
    	                child.appendChild(text);   
    	            }
       			        
    	        }
    	        if (type.equals(IloOplElementType.Type.MAP_TUPLE))
    	        {
    	        	
    	        	IloTupleMap tmap = element.asTupleMap();
    	        	String colName = tmap.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	        	if (useIndexerMapping) { 	
    	        		generateIndexerMapping(tmap,msg,doc,child);	
    	        	}
    	            root.appendChild(child);  
    	            if (!useIndexerMapping) {
    	                Text text = doc.createTextNode(tmap.toString());
    	                child.appendChild(text);   
    	            }
       			        	
    	        }
     
    	        // Piecewise functions and ranges are written as their string form under an element
    	        // named after the model element.
    	        if (type.equals(IloOplElementType.Type.PIECEWISE))
    	        {
    	        	IloPiecewiseFunctionExpr svalue = element.asPiecewiseFunctionExpr(); 
    	        	
    	        	System.out.println("string value: " + svalue.toString());
    	        	String colName = element.getName(); 
    	        	Element child = doc.createElement(colName);	   
    		        	
    	            root.appendChild(child);
    	            Text text = doc.createTextNode(svalue.toString());
    	            child.appendChild(text);	        			        			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.RANGE_INT))
    	        {
    	        	IloIntRange svalue = element.asIntRange(); 
    	        	
    	        	System.out.println("string value: " + svalue.toString());
    	        	String colName = element.getName(); 
    	        	Element child = doc.createElement(colName);	   
    		        	
    	            root.appendChild(child);
    	            Text text = doc.createTextNode(svalue.toString());
    	            child.appendChild(text);	        			        			        	
    	        }
      	        if (type.equals(IloOplElementType.Type.RANGE_NUM))
    	        {
    	        	IloNumRange svalue = element.asNumRange(); 
    	        	
    	        	System.out.println("string value: " + svalue.toString());
    	        	String colName = element.getName(); 
    	        	Element child = doc.createElement(colName);	   
    		        	
    	            root.appendChild(child);
    	            Text text = doc.createTextNode(svalue.toString());
    	            child.appendChild(text);	        			        			        	
    	        }
    	        // Sequence elements have an empty branch and write nothing, as do UNKNOWN and
    	        // TUPLE_SCHEMA elements below.
    	        if (type.equals(IloOplElementType.Type.SEQUENCE))
    	        {
    	        	 
    	        }   
    	        // Sets have no wrapper element: each member becomes a sibling under the root,
    	        // named after the set by generateSimpleSet.
    	        if (type.equals(IloOplElementType.Type.SET_INT))
    	        {
    	        
    	        	IloIntSet set = element.asIntSet(); 
    	        	generateSimpleSet(msg,doc,root,set); 
    	        	        			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.SET_NUM))
    	        {
    	         	IloNumSet set = element.asNumSet(); 
    	        	generateSimpleSet(msg,doc,root,set);   			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.SET_SYMBOL))
    	        {
   	        	IloSymbolSet set = element.asSymbolSet(); 
    	        	generateSimpleSet(msg,doc,root,set);      			        	
    	        }
    	        // State functions and templates take their tag from the object's own name rather
    	        // than from element.getName().
    	        if (type.equals(IloOplElementType.Type.STATE_FUNCTION))
    	        {
    	        	
    	        	IloStateFunctionExpr func = element.asStateFunctionExpr();   	        	
    	        	String funcName = func.getName();
    	        	Element child = doc.createElement(funcName);	   
    	            root.appendChild(child);		            		        			        	
    	            Text text = doc.createTextNode(func.toString());
    	            child.appendChild(text);  			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.STRING))
    	        {
    	        	
    	        	String svalue = element.asString(); 
    	        	System.out.println("string value: " + svalue);
    	        	String colName = element.getName(); 
    	        	Element child = doc.createElement(colName);	   
    		        	
    	            root.appendChild(child);
    	            Text text = doc.createTextNode(svalue);
    	            child.appendChild(text);	        			        			        	
    	        }
    	        if (type.equals(IloOplElementType.Type.TEMPLATE))
    	        {
    	         	IloOplModelDefinition func = element.asTemplateDefinition();   	     	
    	        	String funcName = func.getName();
    	        	Element child = doc.createElement(funcName);	   
    	            root.appendChild(child);		            		        			        	
    	            Text text = doc.createTextNode(func.toString());
    	            child.appendChild(text);    			        	
    	        }    	        
    	        if (type.equals(IloOplElementType.Type.UNKNOWN))
    	        {
    	        	   			        				        	
    	        }
    	        if (type.equals(IloOplElementType.Type.TUPLE_SCHEMA))
    	        {
    	        	   			        				        	
    	        }    	        
     	        // Tuple sets also go straight under the root, one element per tuple.
     	        if (type.equals(IloOplElementType.Type.SET_TUPLE))
    	        {
  	            IloTupleSet tset = element.asTupleSet(); 
  	            System.out.println( "tset: " + tset);
  	           generateTupleSet(msg,doc,root,tset);	
    	        }
     	        // A single tuple gets a wrapper element named after the model element, with one
     	        // child per column.
     	        if (type.equals(IloOplElementType.Type.TUPLE))
    	        {
    	        	IloTuple tup = element.asTuple();
    	        	String colName = element.getName(); 
    	        	Element child = doc.createElement(colName);	   
    	            root.appendChild(child);

    	            generateTuple(msg,doc,child, tup);
    	        }
     	        if (type.equals(IloOplElementType.Type.INT))
    	        {
    	        	int ivalue = element.asInt();
                    String svalue = String.valueOf(ivalue);
    	          	System.out.println("int value: " + ivalue);
    	        	String colName = element.getName(); 
    	        	Element child = doc.createElement(colName);	   
    		       root.appendChild(child);
    	            Text text = doc.createTextNode(svalue);
    	            child.appendChild(text);	        			        			        	
    	        }
      	        // Interval variables are written as their string form.
      	        if (type.equals(IloOplElementType.Type.INTERVAL))
    	        {
     	        	IloIntervalVar intvar = element.asIntervalVar();
                    String svalue =intvar.toString();
    	        	String colName = element.getName(); 
    	        	Element child = doc.createElement(colName);	   
    		       root.appendChild(child);
    	            Text text = doc.createTextNode(svalue);
    	            child.appendChild(text);	        			        			        	
    	        }
      	        // Interval variable maps follow the same map pattern as the branches above.
      	        if (type.equals(IloOplElementType.Type.MAP_INTERVAL))
    	        {
        	        IloIntervalVarMap intvarMap = element.asIntervalVarMap();
        	        System.out.println( "intvarMap: " + intvarMap);
        	        String colName = intvarMap.getName();
        	        Element child = doc.createElement(colName);
        	        if (useIndexerMapping) {
        	            generateIndexerMapping(intvarMap, msg,doc, child);
        	        }
        	        root.appendChild(child);
        	        if (!useIndexerMapping)
        	        {
        	            Text text = doc.createTextNode(intvarMap.toString());
        	            child.appendChild(text);
        	        }
     			        	
    	        }
       	        // Float scalars use String.valueOf, so 2 is written as 2.0 and values of ten
       	        // million or more switch to exponent form, such as 1.0E7.
       	        if (type.equals(IloOplElementType.Type.NUM))
    	        {
       	        	double numValue = element.asNum();
       	        	System.out.println( "numValue: " + numValue);
       	        	String colName = element.getName();
       	        	Element child = doc.createElement(colName);
       	            String snumValue = String.valueOf(numValue);
       	        	root.appendChild(child);
       	            Text text = doc.createTextNode(snumValue);
       	            child.appendChild(text);  
    	        	
    	        }
       	        if (type.equals(IloOplElementType.Type.MAP_NUM))
    	        {
       	        	IloNumMap num_map = element.asNumMap();
       	        	System.out.println( "num_map: " + num_map);
       	        	String colName = num_map.getName();
       	        	Element child = doc.createElement(colName);
        	        if (useIndexerMapping) {
       	                  generateIndexerMapping(num_map, msg,doc, child);
        	        }
       	        	root.appendChild(child);
       	        	if (!useIndexerMapping) {
       	        	    Text text = doc.createTextNode(num_map.toString());
       	        	    child.appendChild(text);
       	        	}
       	        	
    	        }
      	        if (type.equals(IloOplElementType.Type.MAP_SEQUENCE))
    	        {
       	        	IloIntervalSequenceVarMap imap = element.asIntervalSequenceVarMap();
       	        	System.out.println( "imap: " + imap);
       	        	String colName = imap.getName();
       	        	Element child = doc.createElement(colName);
       	        	if (useIndexerMapping) {
       	             generateIndexerMapping(imap, msg,doc, child);
       	        	}
       	        	root.appendChild(child);
      	        	if (!useIndexerMapping) {
    	            	Text text = doc.createTextNode(imap.toString());
    	            	child.appendChild(text);
    	        	}
    	        	
       	        }
            }       
         }
         catch (Exception ex)
        {
                ex.printStackTrace();
        }
                
        // Runs after the handler as well, so a partial document is still written when an element
        // failed; the path comes from the outputFile chosen at the start.
        DataTransformer.writeXmlFile(doc, outputFile.getAbsoluteFile().toString(), msg);

    }
	/**
	 * Subclasses run the model here and return whether the run succeeded; execute calls it once
	 * per run after all data sources are attached and deletes the model as soon as it returns.
	 */
	public abstract boolean executeOPLModel( Message msg );

    /**
     * Ends a factory still held when the engine is garbage collected and clears the field;
     * initializeOpl ends each factory it replaces, so between them every factory this class
     * created gets ended once.
     */
    @Override
    protected void finalize() throws Throwable
    {
        if( ilogOplF != null )
        {
            ilogOplF.end();
            ilogOplF = null;
        }
        super.finalize();
    }

    protected IloOplFactory getIlogOplF()
    {
        return ilogOplF;
    }

    protected void setIlogOplF( IloOplFactory ilogOplF )
    {
        this.ilogOplF = ilogOplF;
    }

    /**
     * Returns whatever model the subclass last set; after execute returns, this object has already
     * been deleted.
     */
    protected IloOplModel getIlogOplModel()
    {
        return ilogOplModel;
    }

    /**
     * Subclasses store the model created for the current model file here; storeInputTypes, data
     * transformation, getModelInfo and generateOutput all read it.
     */
    protected void setIlogOplModel( IloOplModel ilogOplModel )
    {
        this.ilogOplModel = ilogOplModel;
    }

    protected String getModelFile()
    {
        return modelFile;
    }

    protected void setModelFile( String modelFile )
    {
        this.modelFile = modelFile;
    }

    /**
     * Schema registration does nothing for this engine.
     */
    @Override
    public void registerSchema( Message msg, Schema ds )
    {

    }

    /**
     * Model registration does nothing for this engine.
     */
    @Override
    public void registerModel( Message msg, com.ibm.ioc.ask.dataStore.entity.Model model )
    {

    }

    /**
     * This overload with a parameter map returns false without running anything; runs go through
     * the list and single-file overloads above.
     */
    @Override
    public boolean execute( Message msg, com.ibm.ioc.ask.dataStore.entity.Model model, ArrayList<File> dataFiles, File paramFile, Map<String, Object> parameters )
    {
        return false;
    }

}
