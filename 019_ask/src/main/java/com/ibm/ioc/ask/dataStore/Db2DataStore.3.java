package com.ibm.ioc.ask.dataStore;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.ModelLogger;
import com.ibm.ioc.ask.logger.SequenceLogger;
import com.ibm.ioc.ask.util.Utility;
import com.ibm.ioc.ask.util.connectionpool.JDCConnectionPool;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * Writes a Model row and its auxiliary files to DB2 over a pooled connection, all in one
 * transaction, and reports the outcome through the Message status and log element.
 */
public class Db2DataStore extends AbstractDataStore {
    private final static ILogger modelLogger = ModelLogger.singleton();
    private final static ILogger sequenceLogger = SequenceLogger.singleton();

    private JDCConnectionPool pool;

    /**
     * Store the model object into the DB2 data store.
     * 
     * @param m The Model object to store.
     * @see Model
     */
    @Override
    public void storeModel(Message msg,Model m) {
        String methodName = "storeModel";
        PreparedStatement ps = null;
        PreparedStatement psaux = null;
        Connection connection = null;
        ResultSet rs = null;
        FileInputStream is = null;
        boolean newModel = true;
        String auxSqlstmt = "INSERT INTO ASK.AUXILARY_DATA VALUES (?,?,?,?)";
        ArrayList<File> auxFiles = m.getAuxilaryDataFiles();
        ArrayList<FileInputStream> isAuxList = new ArrayList<FileInputStream>();
        try {
            connection = this.pool.getConnection();
            // With auto-commit off, the auxiliary delete, the model insert or update, and the
            // auxiliary batch commit or roll back together.
            connection.setAutoCommit(false);
            try{
                // A failure here is only logged, and the method goes on to write the model.
                String sqlstmt="DELETE FROM  "+"ASK"+"."+"AUXILARY_DATA"+" WHERE MODEL_ID=?";	    	
                ps = connection.prepareStatement(sqlstmt);
                ps.setString(1, m.getModelId());
                ps.executeUpdate();
            }catch (SQLException e) {
                msg.setLogElement("Error deleting from auxilary sequence tables for sequence insert/update: " + e.getMessage());
                sequenceLogger.trace(this, methodName,"Error deleting from auxilary sequence tables for sequence insert/update: " + e.getMessage());
                sequenceLogger.exception(this, methodName, e);
            }
            finally
            {
                if (ps != null)
                {
                    try {ps.close();}
                    catch (Exception e) {}
                }
            }

            // Every MODEL_ID is read and compared while ignoring case, so an id that differs only
            // in case sends the model down the update path.
            String query = "SELECT MODEL_ID FROM " + "ASK" + "." + "MODEL"; // traversing resultset for exact model id match
            ps = connection.prepareStatement(query);
            rs = ps.executeQuery();
            while (rs.next()) {
                if (rs.getString("MODEL_ID").equalsIgnoreCase(m.getModelId())){
                    newModel = false;
                }
            }
            rs.close();
            rs = null;
            ps.close();
            ps = null;
            if (newModel) {
                query = "INSERT INTO " + "ASK" + "." + "MODEL" + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                ps = connection.prepareStatement(query);
                try {
                    // An empty schema id is stored as SQL NULL. This also changes the passed
                    // Model.
                    if (m.getSchemaId() != null && m.getSchemaId().equals("")) {
                        m.setSchemaId(null);
                    }
                    is = new FileInputStream(m.getFile());
                    ps.setString(1, m.getModelId());

                    ps.setString(2, m.getModelName());
                    ps.setString(3, m.getModelDescription());
                    ps.setString(4, m.getModelOwner());
                    ps.setString(5, Utility.parseString(m.isActive()));
                    ps.setString(6, m.getValidation().toString());
                    ps.setString(7, m.getModelPermission().toString());
                    ps.setString(8, m.getSchemaId());
                    ps.setString(9, m.getAnalyticalEngineId());
                    ps.setString(10, m.getSolutionId());
                    ps.setBinaryStream(11, is, (int) m.getFile().length());

                    String currName = null;
                    String uuidName =null;
                    String strippedName = null;
                    try {
                        // The name is split at the last '-'. Only the part after it is kept,
                        // behind a fresh UUID: "x-y-report.xml" becomes "<uuid>-report.xml". With
                        // no '-', lastIndexOf gives -1, so substring(0, -1) throws and both parts
                        // stay null. The whole name is then prefixed: "report.xml" becomes
                        // "<uuid>-report.xml".
                        uuidName = m.getFile().getName().substring(0, m.getFile().getName().lastIndexOf("-"));
                        strippedName = m.getFile().getName().substring(m.getFile().getName()
                                .lastIndexOf("-")+1);
                    }
                    catch (IndexOutOfBoundsException e){
                        //ignore
                    }
                    UUID uuid;
                    // The lock on the class lets only one thread at a time, across all instances,
                    // generate the UUID.
                    synchronized (Db2DataStore.class)
                    {
                        uuid = UUID.randomUUID();
                    }
                    // Use a valid file name
                    if (uuidName != null && strippedName != null)
                    {
                        currName = new String(uuid.toString() + "-" + strippedName);
                    }
                    else
                    {
                        currName = new String(uuid.toString() + "-" + m.getFile().getName());
                    }
                    ps.setString(12, currName);
                    Date createDate=m.getCreateDate();
                    // A missing create date defaults to now. The modified-date column stays null
                    // on insert.
                    if (createDate == null) {
                        createDate= new Date();
                        ps.setDate(13, Utility.parseDate(createDate));
                    } else {
                        ps.setDate(13, Utility.parseDate(createDate));
                    }
                    ps.setDate(14, null);
                    int count = ps.executeUpdate();
                    // The stream is closed only after executeUpdate, because the driver reads it
                    // during execution.
                    is.close();
                    is = null;
                    ps.close();
                    ps = null;
                    // A zero count only marks the message failed. The method still inserts the
                    // auxiliary data and commits.
                    if (count > 0) {

                        msg.setLogElement("Succesfully saved model object: " + m.getModelId());
                        msg.setStatus(Message.Status.success);
                        modelLogger.trace(this, methodName,msg);
                    } else {
                        msg.setLogElement("Error saving model object: " + m.getModelId());
                        msg.setStatus(Message.Status.fail);
                        modelLogger.trace(this, methodName, msg);
                    }
                } catch (IOException e) {
                    msg.setLogElement("Error saving model object: " + e.getMessage());
                    msg.setStatus(Message.Status.fail);
                    modelLogger.trace(this, methodName,msg);
                    modelLogger.exception(this, methodName, e);
                }
            } else { // this is an update

                query = "UPDATE " + "ASK" + "." + "MODEL" + " SET MODEL_NAME=?, MODEL_DESCRIPTION=?, "
                        + "MODEL_OWNER=?, IS_ACTIVE=?, VALIDATION=?, PERMISSION=?, SCHEMA_ID=?, "
                        + "ENGINE_ID=?, SOLUTION_ID=?, MODIFIED_DATE=?, FILE=?, FILE_NAME=? WHERE MODEL_ID=?";
                ps = connection.prepareStatement(query);
                if (m.getSchemaId() != null && m.getSchemaId().equals("")) {
                    m.setSchemaId(null);
                }
                try {
                    is = new FileInputStream(m.getFile());
                    ps.setString(1, m.getModelName());
                    ps.setString(2, m.getModelDescription());
                    ps.setString(3, m.getModelOwner());
                    ps.setString(4, Utility.parseString(m.isActive()));
                    ps.setString(5, m.getValidation().toString());
                    ps.setString(6, m.getModelPermission().toString());
                    ps.setString(7, m.getSchemaId());
                    ps.setString(8, m.getAnalyticalEngineId());
                    ps.setString(9, m.getSolutionId());
                    ps.setDate(10, Utility.parseDate(m.getModifiedDate()));
                    ps.setBinaryStream(11, is, (int) m.getFile().length());

                    String currName = null;
                    String uuidName =null;
                    String strippedName = null;
                    try {
                        uuidName = m.getFile().getName().substring(0, m.getFile().getName().lastIndexOf("-"));
                        strippedName = m.getFile().getName().substring(m.getFile().getName()
                                .lastIndexOf("-")+1);
                    }
                    catch (IndexOutOfBoundsException e){
                        //ignore
                    }
                    UUID uuid;
                    synchronized (Db2DataStore.class)
                    {
                        uuid = UUID.randomUUID();
                    }
                    // Use a valid file name
                    if (uuidName != null && strippedName != null)
                    {
                        currName = new String(uuid.toString() + "-" + strippedName);
                    }
                    else
                    {
                        currName = new String(uuid.toString() + "-" + m.getFile().getName());
                    }
                    ps.setString(12, currName);
                    ps.setString(13, m.getModelId());
                    int count = ps.executeUpdate();
                    is.close();
                    is = null;
                    ps.close();
                    ps = null;
                    if (count > 0) {
                        msg.setLogElement("Succesfully saved  model object: " + m.getModelId());
                        msg.setStatus(Message.Status.success);
                    } else {
                        msg.setLogElement("Error saving model object: " + m.getModelId());
                        msg.setStatus(Message.Status.fail);
                    }
                    modelLogger.trace(this, methodName, msg);
                } catch (IOException e) {
                    msg.setLogElement("Error saving model object: " + m.getModelId() + " - IOException: " + e.getMessage());
                    msg.setStatus(Message.Status.fail);
                    modelLogger.trace(this, methodName, msg);
                    modelLogger.exception(this, methodName, e);
                }
            }
            // insert the auxilary data for the model.
            // must obtain the attached resources to a Model object.
            // use the executeBatch

            psaux=connection.prepareStatement(auxSqlstmt);
            // Data ids are 1-based positions in the list. An unreadable file is skipped but still
            // uses up its number, so the ids can have gaps.
            int auxCounter = 0;
            for(File aux:auxFiles) {	    	    		
                auxCounter++;
                psaux.setString(1, m.getModelId());	    	    		

                String dataId  = String.valueOf(auxCounter);
                psaux.setString(2, dataId);	    	    		
                FileInputStream istream=null;
                try {
                    istream = new FileInputStream(aux);
                } catch (IOException ex) {
                    modelLogger.exception(this, methodName, ex);
                    continue;
                }
                // Streams stay open until the batch has run, since executeBatch reads them. They
                // are closed on the rollback path or in finally.
                isAuxList.add(istream);
                psaux.setBinaryStream(3,istream, (int) aux.length());
                String currName = aux.getName();
                psaux.setString(4, currName);
                psaux.addBatch();
            }
            // only execute update if there's something to update
            if(!auxFiles.isEmpty())
            {
                int[] auxcounts = psaux.executeBatch();
                boolean isauxOK = true;
                for (int index=0;index < auxcounts.length;index++) {
                    // Only a count of exactly 0 counts as failure. Statement.SUCCESS_NO_INFO (-2)
                    // passes.
                    if (auxcounts[index] == 0) {
                        isauxOK = false;
                        break;
                    }
                }
                if (!isauxOK) {
                    if (m.getModelName() != null) {
                        msg.setLogElement("Error inserting auxilary data for model object: " + m.getModelName());
                    }
                    else {
                        msg.setLogElement("Error inserting auxilary data for model object: " + m.getModelId());
                    }
                    msg.setStatus(Message.Status.fail);
                    modelLogger.trace(this, methodName, msg);
                    psaux.close();
                    if (isAuxList != null) {
                        for (FileInputStream auxis : isAuxList) {
                            if (auxis != null) {
                                try{auxis.close();}
                                catch (IOException e) {modelLogger.exception(this, methodName, e);}
                            }
                        }
                    }
                    // The rollback also undoes the auxiliary delete and the model write in this
                    // transaction.
                    connection.rollback();
                    connection.close();
                    return;
                }
            }
            // Commits whatever the model step reported. The status set next overwrites any fail
            // status from a zero count or an IOException above.
            connection.commit();
            msg.setStatus(Message.Status.success);
        } catch (SQLException e) {
            SQLException nextException = null;
            // The chained next exception is logged only for error code -4228. For other codes only
            // the top-level message is logged.
            if (e.getErrorCode() == -4228)
            {
                nextException = e.getNextException();
            }
            if (m.getModelName() != null) {
                msg.setLogElement("Error saving model object: " + m.getModelName() + " - SQLException: " + e.getMessage());
            }
            else {
                msg.setLogElement("Error saving model object: " + m.getModelId() + " - SQLException: " + e.getMessage());
            }
            msg.setStatus(Message.Status.fail);
            modelLogger.trace(this, methodName, msg);
            if (nextException != null)
            {
                modelLogger.exception(this, methodName, nextException);
            }
            try {
                if (connection != null) {
                    connection.rollback();
                    connection.close();
                }
                // The return still runs finally, which closes the resources and the connection
                // again.
                return;
            } catch (SQLException e1) {modelLogger.exception(this, methodName, e1);}
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
                if (is != null) {
                    is.close();
                }
                if (isAuxList != null) {
                    for (FileInputStream auxis:isAuxList) {
                        if (auxis != null) {
                            try{auxis.close();}
                            catch (IOException e) {modelLogger.exception(this, methodName, e);}
                        }
                    }
                }
                // This also runs after the explicit close on both rollback paths.
                if (connection != null)  {
                    connection.close();
                }
            } catch (IOException e) {
                
            } catch (SQLException e) {modelLogger.exception(this, methodName, e);}
        }
    }

}
