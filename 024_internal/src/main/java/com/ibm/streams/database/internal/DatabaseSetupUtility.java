package com.ibm.streams.database.internal;

import com.ibm.db2.jcc.DB2Diagnosable;
import com.ibm.db2.jcc.DB2Sqlca;
import com.ibm.streams.admin.internal.api.StreamsUtilities;
import com.ibm.streams.admin.internal.api.trace.Trace;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;

/**
 * Sets up the DB2 database (buffer pool, table space, grants) and writes the
 * database configuration file.
 *
 */
public class DatabaseSetupUtility  {
    public static final String IBM_COPYRIGHT =
        " Licensed Materials-Property of IBM                               5724-Y95                                                         (C) Copyright IBM Corp.  2009, 2011    All Rights Reserved.      US Government Users Restricted Rights - Use, duplication or      disclosure restricted by GSA ADP Schedule Contract with          IBM Corp.                                                                                                                        ";
    private static final String POOL_NAME = "BIGPOOL";
    private static final String TABLE_SPACE_NAME = "BIGTABLESPACE";
      
    private String lastDBError = null;
    private DatabaseListener dblistener = null;
    
    private String host = null;
    private String port = null;
    private String database = null;
    private String dbadmin = null;
    private String dbadminpwd = null;
    private String dbuser = null;
    private String dbuserpwd = null;
    private boolean overwrite = false;
    private boolean verbose = false;
    private String installownerdir = null;
    
    private Connection connection = null;
    
    private String configdirname = null;
    
    /**
     * Constructor
     * @param dblistener Status of DB Setup. It's the responsibility of the caller to handle the various statuses
     * returned from the methods.
     * @param host Name of DB2 host
     * @param port Port used by DB2 connections
     * @param database Name of DB2 database to use. Note the database tool does not try to find this database nor create it. It must exist.
     * @param dbadmin ID of database Admin id
     * @param dbadminpwd Password for DB admin ID. May be empty string
     * @param dbuser ID of database user id
     * @param dbuserpwd Password for DB user id
     * @param overwrite If the configuration file exists, should it be overwritten
     * @param verbose True turns on verbose output
     */
    public DatabaseSetupUtility(DatabaseListener dblistener, String host,  String port,  String database,  String dbadmin,  String dbadminpwd,  
            String dbuser,  String dbuserpwd, boolean overwrite, boolean verbose) {
       this.dblistener=dblistener;
       this.host=host;
       this.port=port;
       this.database=database;
       this.dbadmin=dbadmin;
       this.dbadminpwd=dbadminpwd;
       this.dbuser=dbuser;
       this.dbuserpwd=dbuserpwd;
       this.overwrite=overwrite;
       this.verbose=verbose;
    }
    
    /**
     * @param dbadmin the dbadmin to set
     */
    public void setAdminUserID(String dbadmin) {
        this.dbadmin = dbadmin;
    }

    /**
     * @param dbuser the dbuser to set
     */
    public void setDBUser(String dbuser) {
        this.dbuser = dbuser;
    }

    /**
     * @param dbadminpwd the dbadminpwd to set
     */
    public void setAdminpwd(String dbadminpwd) {
        this.dbadminpwd = dbadminpwd;
    }

    /**
     * @param dbuserpwd the dbuserpwd to set
     */
    public void setDBuserpwd(String dbuserpwd) {
        this.dbuserpwd = dbuserpwd;
    }

    /**
     * Verifies if configuration file exists and based on flag, what to do
     * 
     * @return failure code
     *              0 = succeeded, file does not exist or overwrite was set
     *              
     *              100 = no success, file exists and overwrite was not set to true
     */
    public int verifySetupEnv() {
        int result=-1;
        
        try{
            String fullconfigfile = this.getFullConfigFile();
            File cfgfile = new File(fullconfigfile);
            boolean exists = cfgfile.exists();
            
            if(exists && !overwrite){
                Trace.logError("Database file "+fullconfigfile+" already exists and overwrite was not specified, cannot continue.");
                result=DatabaseConstants.RC_CREATE_CONFIG_EXISTS_NO_OVERWRITE;
            }else{
                result=0;
            }
        }finally{
            Trace.logDebug("Verifying the setup environment, result is: "+result);
        }

        return result;
    }
    
    /**
     * Method to call immediately after a non-zero return from initialize
     * @return last DB error
     */
    public String getLastDBError() {
        Trace.logDebug("Last db error is set to: "+lastDBError);
        return lastDBError;
    }
    
    /**
     * Initializes database by configuring it. This may take a while to run depending on database connection
     * and role of connecting userid. Database status codes can occur, it is up to caller to handle each
     * one of the codes.
     * 
     * The database admin password is needed to be able to connect to database in order to create bufferpool etc.
     * 
     * @return dbstatus:
     * 
     * 0 = successful
     * 103 = DB failed connect to DB, is it defined in database?
     * 104 = DB failed, connect failed, not properly configured
     * 105 = DB failed, connect failed, incorrect id or password
     * 106 = DB failed, invalid authorization (may actually be password issue too)
     * 107 = DB failed, network error, not initialized?
     * -1 = DB unexpected error, Trace has more info.
     */
    public int initialize(){
        Trace.logInfo("Starting database initialize: "+new Date());

        lastDBError = null;
        int status=0;
        connection = null;
  
        try {
            String url = "jdbc:db2://" + host + ":" + port + "/"
                    + database;
            
            Class.forName("com.ibm.db2.jcc.DB2Driver");
            connection = DriverManager.getConnection(url, dbadmin, dbadminpwd);

            Statement stmt = connection.createStatement();

            // See if bufferpool already exists
            ResultSet rs = stmt
                    .executeQuery("select BPNAME from SYSIBM.SYSBUFFERPOOLS where BPNAME='"
                            + POOL_NAME + "'");

            if (!rs.next()) {
                String s = null;
                if (dblistener != null)
                    dblistener.createBufferPoolProgress(POOL_NAME, false, verbose);
                s = "create bufferpool " + POOL_NAME
                        + " immediate size 200 pagesize 32k";
                Trace.logInfo("Running: "+s);
                stmt.execute(s);
            } else {
                if (dblistener != null)
                    dblistener.createBufferPoolProgress(POOL_NAME, true, verbose);
                Trace.logInfo("Buffer pool "+POOL_NAME+" already exists.");
            }
            rs.close();

            ResultSet rs2 = stmt
                    .executeQuery("select TBSPACE from SYSIBM.SYSTABLESPACES where TBSPACE='"
                            + TABLE_SPACE_NAME + "'");
            String s = null;
            if (!rs2.next()) {
                if (dblistener != null)
                    dblistener.createTableSpaceProgress(TABLE_SPACE_NAME,
                        false, verbose);
                s = "create regular " + "tablespace "
                        + TABLE_SPACE_NAME
                        + " pagesize 32k "
                        + "managed by system using ('fs/" + dbadmin + "/"
                        + TABLE_SPACE_NAME + "') " + "extentsize 32 "
                        + "bufferpool " + POOL_NAME + " "
                        + "dropped table recovery off";
                Trace.logInfo("Running: "+s);

                stmt.execute(s);
            } else {
                if (dblistener != null)
                    dblistener.createTableSpaceProgress(TABLE_SPACE_NAME, true,
                        verbose);
                Trace.logInfo("Table space BIGTABLESPACE already exists.");
            }
            rs2.close();

            if (dblistener != null)
                dblistener.grantAccessProgress(TABLE_SPACE_NAME, verbose);
            s = "grant use " + "of tablespace " + TABLE_SPACE_NAME
                    + " to public";
            Trace.logInfo("Running: "+s);

            stmt.execute(s);

            stmt.close();
        } catch (SQLException sqle) {
            status = this.getStatus(sqle);
            logException(sqle);
        } catch (Exception e) {
            status = -1;
            Trace.logTrace("Unexpected error initializing DB", e);
            lastDBError=e.getLocalizedMessage();
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException se) {
                    logException(se);
                }
            }
        }
        Trace.logInfo("Database initialize completed with return code: "+status);

        return status;
    }
    
    /**
     * Does a simple connection test and return dbstatus. This uses the configuration parameters passed in for a testing case.
     * 
     * @param host host of db2
     * @param port port to db2 for connections of database
     * @param database name of database
     * @param usertotest id to test
     * @param userpwdtotest password for userid
     * @param dbhelper receives whatever error message and status comes out of db if error occurs
     * 
     * @return integer of status:
     * 
     *   0 good
     * 103 DB failed connect to DB, is it defined in database?
     * 104 DB failed, connect failed, not properly configured
     * 105 DB failed, connect failed, incorrect id or password
     * 106 DB failed, invalid authorization (may actually be password issue too)
     * 107 DB failed, network error, not initialized?
     *  -1 DB unexpected error, Trace has more info.
     */
    public static  int testconnection(String host, String port, String database, String usertotest, String userpwdtotest, DatabaseErrorHelper dbhelper) {
        int status=0;
        String url = "jdbc:db2://" + host + ":" + port + "/" + database;
        Connection connection = null;

        try {
            Class.forName("com.ibm.db2.jcc.DB2Driver");
            connection = DriverManager.getConnection(url, usertotest, userpwdtotest);

        } catch (SQLException e) {
            status=getStatus(e,dbhelper);
            logException(e);
        } catch (Exception e) {
            status = -1;
            Trace.logTrace("Unexpected error initializing DB", e);
            dbhelper.setDBerror(e.getLocalizedMessage());
        } finally {
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    //Do nothing - either error, which we don't care about or success
                }
            }
        }

        return status;
    }
    
    /**
     * Sets the home directory of the install owner, if it is not already set.
     * 
     * @throws IOException if home directory not found for install owner
     */
    public void setInstallOwnerDir() throws IOException{
        if(installownerdir==null)
            installownerdir = StreamsUtilities.getUserHome(StreamsUtilities.getInstallOwner());
    }

    /**
     * Builds the full path name of the configuration file stored for database access
     * @return full path name of configuration file. May not exist.
     */
    public String getFullConfigFile(){
       String fullcfgfilename = installownerdir + "/" + ".streams/config" + "/"
       + "dbglobalconfig.conf";
        
       return fullcfgfilename;
    }
    
    public String getConfigDirectoryName(){
        return installownerdir + "/" + ".streams/config";
     }
  
    /*
     * Returns status integer based on errors received from DB
     * 103 DB failed connect to DB, is it defined in database?
     * 104 DB failed, connect failed, not properly configured
     * 105 DB failed, connect failed, incorrect id or password
     * 106 DB failed, invalid authorization (may actually be password issue too)
     * 107 DB failed, network error, not initialized?
     *  -1 DB unexpected error, Trace has more info.
     */
    private int getStatus(SQLException sqle){
        int status = 0;
        lastDBError=sqle.getLocalizedMessage();
        
        String state = sqle.getSQLState();
        int ec = sqle.getErrorCode();
        
        if(state.equals("08004") && ec==-4499)
            status=DatabaseConstants.RC_DB_CONNECT_FAILED;
        else if(state.equals("28000") && ec==-4214)
            status=DatabaseConstants.RC_DB_INVALID_CREDENTIAL;
        else if(state.equals("42501") && ec==-551)
            status=DatabaseConstants.RC_DB_INSUFFICIENT_PRIVILEGE;
        else if(state.equals("42502") && ec==-552)
            status=DatabaseConstants.RC_DB_INSUFFICIENT_PRIVILEGE;
        else if(state.equals("08001") && ec==-4222)
            status=DatabaseConstants.RC_DB_UNKNOWN_HOST;
        else 
            status=-1;
        
        if (sqle instanceof DB2Diagnosable) {
            DB2Diagnosable db2diag = (DB2Diagnosable) sqle;
            Throwable t = db2diag.getThrowable();
            if (t != null){ //checks if there was a network connection error in the DB
                if(t instanceof ConnectException){
                    status=DatabaseConstants.RC_DB_CONNECTION_REFUSED;
                }
                     
            } 
            DB2Sqlca sqlca = db2diag.getSqlca();
            if (sqlca != null) {
                try {
                    lastDBError = sqlca.getMessage();
                } catch (Exception e1) {
                    Trace.logTrace("Exception retrieving last sqlca message.", e1);
                }
            } 
        }
        Trace.logInfo("Database status is "+status);
        Trace.logInfo("Database last error is "+lastDBError);
        return status;
    }
    
    /*
     * Returns status integer based on errors received from DB
     * 103 DB failed connect to DB, is it defined in database?
     * 104 DB failed, connect failed, not properly configured
     * 105 DB failed, connect failed, incorrect id or password
     * 106 DB failed, invalid authorization (may actually be password issue too)
     * 107 DB failed, network error, not initialized?
     *  -1 DB unexpected error, Trace has more info.
     */
    private static int getStatus(SQLException sqle, DatabaseErrorHelper dbhelper){
        int status = 0;
        dbhelper.setDBerror(sqle.getLocalizedMessage());
        
        String state = sqle.getSQLState();
        int ec = sqle.getErrorCode();
        
        if(state.equals("08004") && ec==-4499)
            status=DatabaseConstants.RC_DB_CONNECT_FAILED;
        else if(state.equals("28000") && ec==-4214)
            status=DatabaseConstants.RC_DB_INVALID_CREDENTIAL;
        else if(state.equals("42501") && ec==-551)
            status=DatabaseConstants.RC_DB_INSUFFICIENT_PRIVILEGE;
        else if(state.equals("42502") && ec==-552)
            status=DatabaseConstants.RC_DB_INSUFFICIENT_PRIVILEGE;
        else if(state.equals("08001") && ec==-4222)
            status=DatabaseConstants.RC_DB_UNKNOWN_HOST;
        else 
            status=-1;
        
        if (sqle instanceof DB2Diagnosable) {
            DB2Diagnosable db2diag = (DB2Diagnosable) sqle;
            Throwable t = db2diag.getThrowable();
            if (t != null){ //checks if there was a network connection error in the DB
                if(t instanceof ConnectException){
                    status=DatabaseConstants.RC_DB_CONNECTION_REFUSED;
                }
                     
            } 
            DB2Sqlca sqlca = db2diag.getSqlca();
            if (sqlca != null) {
                try {
                    dbhelper.setDBerror(sqlca.getMessage());
                } catch (Exception e1) {
                    Trace.logTrace("Exception retrieving last sqlca message.", e1);
                }
            } 
        }
        dbhelper.setStatus(status);
        
        Trace.logInfo("Database status is "+dbhelper.getStatus());
        Trace.logInfo("Database last error is "+dbhelper.getDBerror());
        return status;
    }

    /**
     * Logs an exception in what we think is a meaningful way to the Trace
     * @param sqle
     */
    private static void logException(SQLException sqle) {
        Trace.logDebug("Logging database exception...");
        try{
            while (sqle != null) {
                if (sqle instanceof DB2Diagnosable) {
    
                    DB2Diagnosable db2diag = (DB2Diagnosable) sqle;
    
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    db2diag.printTrace(pw, "");
    
                    Trace.logTrace(sw.toString());
    
                    // collect DB2 specific info.
                    Throwable t = db2diag.getThrowable();
                    if (t != null) {
                        Trace.logTrace("Throwable DB2 diagnosable exception initializing DB.", t);
                    }
    
                    DB2Sqlca sqlca = db2diag.getSqlca();
                    if (sqlca != null) {
                        Trace.logTrace("retrieved sqlca");
                        int sqlCode = sqlca.getSqlCode();
                        String sqlErrmc = sqlca.getSqlErrmc();
                        String[] sqlErrmcTokens = sqlca.getSqlErrmcTokens();
                        String sqlErrp = sqlca.getSqlErrp();
                        int[] sqlErrd = sqlca.getSqlErrd();
                        char[] sqlWarn = sqlca.getSqlWarn();
                        String sqlState = sqlca.getSqlState();
    
                        try {
                            String errMessage = sqlca.getMessage();
                            Trace.logTrace("Server error message: " + errMessage);
                        } catch (Exception e) {
                            // leave out errMessage
                            Trace.logTrace("Exception retrieve DB2 error.", e);
                        }
    
                        Trace.logTrace("--------------- SQLCA ---------------");
                        Trace.logTrace("Error code: " + sqlCode);
                        Trace.logTrace("SQLERRMC: " + sqlErrmc);
                        for (int i = 0; i < sqlErrmcTokens.length; i++)
                            Trace.logTrace("  token " + i + ": " + sqlErrmcTokens[i]);
                        Trace.logTrace("SQLERRP: " + sqlErrp);
                        Trace.logTrace("SQLERRD(1): " + sqlErrd[0] + "\n" +
                                       "SQLERRD(2): " + sqlErrd[1] + "\n" +
                                       "SQLERRD(3): " + sqlErrd[2] + "\n" +
                                       "SQLERRD(4): " + sqlErrd[3] + "\n" +
                                       "SQLERRD(5): " + sqlErrd[4] + "\n" +
                                       "SQLERRD(6): " + sqlErrd[5]
                                       );
                        Trace.logTrace("SQLWARN1: " + sqlWarn[0] + "\n" +
                                       "SQLWARN2: " + sqlWarn[1] + "\n" +
                                       "SQLWARN3: " + sqlWarn[2] + "\n" +
                                       "SQLWARN4: " + sqlWarn[3] + "\n" +
                                       "SQLWARN5: " + sqlWarn[4] + "\n" +
                                       "SQLWARN6: " + sqlWarn[5] + "\n" +
                                       "SQLWARN7: " + sqlWarn[6] + "\n" +
                                       "SQLWARN8: " + sqlWarn[7] + "\n" +
                                       "SQLWARN9: " + sqlWarn[8] + "\n" +
                                       "SQLWARNA: " + sqlWarn[9]
                                       );
                        Trace.logTrace("SQLSTATE: " + sqlState);
                    }
    
                    sqle = sqle.getNextException();
                } else {
                    Trace.logTrace("SQL exception accessing DB on initialize.", sqle);
                    sqle = null;
                }
            }
        }finally{
            Trace.logDebug("End of logging database exception...");
        }
    }
    
    /**
     * Creates the global config file for JDBC connections through database to DB2
     * 
     * @return integer status of operation, 0=good, 101=cannot create the configuration directory,
     *         108=cannot back up the existing file, otherwise the result of creating the file
     * @throws IOException 
     */
    public int createConfig() throws IOException{
        int result = -1;
        
        String fullconfigfile = this.getFullConfigFile();
        File cfgfile = new File(fullconfigfile);
        configdirname = this.getConfigDirectoryName();
        boolean exists = cfgfile.exists();
        if ( exists ) {
            if(dblistener!=null)
               dblistener.createConfigurationFile(fullconfigfile,true,verbose);
            
           File bak = new File( fullconfigfile + ".bak" );
           if( bak.exists() ){
              bak.delete();
           }
           if(!cfgfile.renameTo( bak )){
               result = DatabaseConstants.RC_CREATE_CONFIG_FILE_BAK_FAILED;
               Trace.logError( "Cannot backup configuration file " + bak.getPath() + ". Something must be wrong with the install owners home directory." );
               return result;
           }else{
               cfgfile.delete();
           }
        }else{
            if(dblistener!=null)
               dblistener.createConfigurationFile(fullconfigfile,false,verbose);
        }
        
        int dircreated = createDir(configdirname);
        if(dircreated>0){
            result = writeToConfigFile(fullconfigfile);
        }else{
            Trace.logError( "Cannot create db configuration file " + fullconfigfile + "." );
            result = DatabaseConstants.RC_CREATE_CONFIG_DIR_FAILED;
        }
        
        Trace.logTrace("Results from createConfig(): "+result);
        return result;
    }
    
    /**
     * Writes to configuration file, passed in as parameter
     * 
     * @param configfilename
     * @return integer of success or failure
     *     0 = successful
     *     otherwise the failure result of createFile
     */
    private int writeToConfigFile(String configfilename) throws IOException{

        int result=DatabaseConstants.RC_CREATE_CONFIG_FILE_FAILED;
        
        result = createFile(configfilename);
        if(result==0){
            //Write to config here
            ConfigFileUtility newconfigFile = new ConfigFileUtility(configfilename);
            
            Properties p = newconfigFile.createSection("DBConfig");
            p.setProperty("dbname", database);
            p.setProperty("dbuser", dbuser);
            p.setProperty("dbpwd", "enc:"+EncodeString.encodeToString(dbuserpwd));
            p.setProperty("dbprotocol", "TCPIP");
            p.setProperty("dbhostname", host);
            p.setProperty("dbport", port);
            newconfigFile.save();
            
            // Keep the password out of the trace
            Properties logged = new Properties();
            logged.putAll(p);
            logged.setProperty("dbpwd", "********");
            Trace.logDebug("Properties to add to file: "+logged.toString());
           result = 0;
        }else{
            Trace.logDebug("Could not create database configuration file see previous errors.");
        }
        
        Trace.logTrace("Results from writeToConfigFile method: "+result);
        return result;
    }
    
    /**
     * Method that creates a directory. This creates the entire path.
     * @param name Directory name to create
     * @return integer of success or failure
     *     0=failed to create the directory
     *     1=successfully created the directory, other methods can be used now to interact
     */
    private int createDir(String name){
        int created=0;
        
        File configdir = new File(name);
        if(!configdir.exists()) {
            //Creates directory
           if(configdir.mkdirs()) {
               created=1;
               Trace.logDebug("Configuration directory "+name+" created.");

           }else{
               Trace.logDebug("Configuration directory "+name+" could not be created. mkdirs failed. Something must be wrong with the install owner home directory?");
           }
        }else{ //Configuration directory already exists
            Trace.logDebug("Configuration directory "+name+" already exists.");
            created = 1;
        }
        
        Trace.logTrace("Results from createDir(): "+created);
        return created;
    }
    
    /**
     * Method that creates a file. This must be inside of a directory that exists.
     * @param name file name to create
     * @return integer of success or failure
     *     0         =success
     *     1         =if file already exists, something very wrong did not delete config file
     *     -1        =something went wrong, did not create file
     *          
     */
    private int createFile(String name) throws IOException{
        int done=-1;
        File file = new File(name);
        
        if(file.exists() && overwrite){ //should never hit here, case that it is not deleted above
            Trace.logDebug("The configuration file already exists and we are overwriting it. Delete the file.");
            file.delete();
        }
        if(!file.exists()) {
            //Creates file
           if(file.createNewFile()) {
               done=0;
               Trace.logDebug("Configuration file does not exist, create it.");
           }else{
               done=-1;
               Trace.logDebug("Configuration file could not be created; odd something is wrong. (createNewFile returned false).");
           }
        }else{ //Configuration file already exists
            Trace.logDebug("Configuration file already exists; odd something very wrong. It should have been backed up and deleted.");
            done=1;
        }
        
        Trace.logTrace("Results from createFile(): "+done);
        return done;
    }
}
