package com.ibm.ioc.ask.dataStore;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.ModelLogger;
import com.ibm.ioc.ask.util.Utility;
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
 * This class is responsible to hold and manage the datastore for the active models
 */
public class Db2DataStore extends AbstractDataStore {
	

	private static final ILogger modelLogger = ModelLogger.singleton();

	/** a connection that can be used to perform actions needed over one session */
	private Connection sharedConnection = null; 

	
	/**
	 * Function that store a single model in the db2 ASK data store. The code use Batch Updates for uploading the Auxiliary data
	 * files. 
	 * 
	 * @param msg Elements that will keep information about the message operation posting the model object 
	 * @param m object to be stored 
	 */
	public void storeModelConnection(Message msg, Model m) {
	
		// The shared connection must already be open before this call, because the method never
		// opens one. After a failed model save it is rolled back, closed and set to null. Every
		// log call passes this name.
		String methodName = "storeModelConnection";
		PreparedStatement ps 		= null;
		PreparedStatement psaux 	= null;
		ResultSet rs				= null;
		FileInputStream is 			= null;
		boolean newModel = true;
				
		String auxSqlstmt = "INSERT INTO ASK.AUXILARY_DATA VALUES (?,?,?,?)";
		ArrayList<File> auxFiles = m.getAuxilaryDataFiles();
		ArrayList<FileInputStream> isAuxList = new ArrayList<FileInputStream>();
		
		try {
						
			// First delete existing AUXILARY data and insert new even for update scenario
			try {
				// This delete runs before either branch, so saving a model again replaces its
				// auxiliary rows. An SQLException here is logged and the save continues.
				auxSqlstmt = "DELETE FROM  ASK.AUXILARY_DATA WHERE MODEL_ID=?";
				ps 	= sharedConnection.prepareStatement(auxSqlstmt);
				ps.setString(1, m.getModelId());
				ps.executeUpdate();

			} catch (SQLException e) {
				msg.setLogElement("Error deleting from auxilary sequence tables for sequence insert/update: " + e.getMessage());
				modelLogger.trace(this, methodName, "Error deleting from auxilary sequence tables for sequence insert/update: " + e.getStackTrace());
				modelLogger.exception(this, methodName, e);
			} finally {
				if ( ps != null )
					try {
						ps.close();
					} catch(Exception e) {
						
					}
			}
			
			//if the file model already exists in the DB (model is an Update) if not (the model is a New Posting)
			if(!newModel){
				//1) if it is an update:
				/* Model structure:
				 * ( 1:modelID, 2:modelName, 3:modelDescription, 4:modelOwner, 5:isActive, 6:validation, 
				 * 7:modelPermissions, 8:schemaId, 9:analyticalEngineId, 10: solutionId, 11:file, 
				 * 12:file_name, 13: createDate, 14:modifiedDate )
				 * 
				 * a) UPDATE the model file
				 */	
				
				String query = "UPDATE ASK.MODEL SET MODEL_NAME=?, SET_MODEL_DESCRIPTION=?, MODEL_OWNER=?, " +
						"IS_ACTIVE=?, VALIDATION=?, PERMISSION=?, SCHEMA_ID=?, ENGINE_ID=?, SOLUTION_ID=?, " + 
						"MODIFIED_DATE=?, FILE=?, FILE_NAME=? WHERE MODEL_ID=?";
				ps 	= sharedConnection.prepareStatement(query);

				// An empty schema id is stored as NULL rather than as an empty string.
				if(m.getSchemaId() != null){
					if(m.getSchemaId().equals(""))
						m.setSchemaId(null);
				}
				
				
				try{
				
					is = new FileInputStream(m.getFile());
					
					ps.setString(1, m.getModelName());
					ps.setString(2, m.getModelDescription());
					ps.setString(3, m.getModelOwner());
					ps.setString(4, Utility.parseString(m.isActive()));
					ps.setString(5, m.getValidation().toString());
					ps.setString(6,  m.getModelPermission().toString());
					ps.setString(7, m.getSchemaId());
					ps.setString(8,  m.getAnalyticalEngineId());
					ps.setString(9, m.getSolutionId());		
					ps.setDate(10, Utility.parseDate(m.getModifiedDate()));
					// The file length is cast to int, so the file must stay under 2^31 bytes to be
					// sent in full.
					ps.setBinaryStream(11, is, (int)m.getFile().length());
					
					// change file's name before storing
					String currName = null;
					String uuidName = null;
					String strippedName = null;
					// check if there is already a uuid prepending the file's name
					try {
						// The name is split at the last '-', whatever comes before it. For
						// "abc-def-model.xml", uuidName is "abc-def" and strippedName is
						// "model.xml", and the stored name becomes "<new uuid>-model.xml". With no
						// '-', lastIndexOf returns -1, substring(0, -1) throws, and both parts
						// stay null.
						uuidName 		= m.getFile().getName().substring(0, m.getFile().getName().lastIndexOf("-"));
						strippedName	= m.getFile().getName().substring(m.getFile().getName().lastIndexOf("-")+1);				
					} catch(IndexOutOfBoundsException e) {
						// no '-' in the name: the whole name is kept
					}
					UUID uuid;
					// UUID generation is serialized across all instances by the class lock.
					synchronized(Db2DataStore.class){
						uuid = UUID.randomUUID();
					}
					if ( uuidName != null && strippedName != null )
						currName = new String(uuid.toString()+"-"+strippedName);
					else
						currName = new String(uuid.toString()+"-"+m.getFile().getName());
					ps.setString(12, currName);
					ps.setString(13,  m.getModelId());
					
					// A count of 0 means no row had this MODEL_ID, and it is reported as a
					// failure.
					int count = ps.executeUpdate();

					// These are closed and nulled here so the finally block does not close them a
					// second time.
					is.close();
					is = null;
					ps.close();
					ps = null;
					
					if(count>0){
						msg.setLogElement("Succesfully saved  model object: " + m.getModelId());
						msg.setStatus(Message.Status.success);
					}else{
						msg.setLogElement("Error saving model object: " + m.getModelId());
						msg.setStatus(Message.Status.fail);
						// Setting the connection to null tells the code after the branches to
						// return before any auxiliary data is written.
						if (sharedConnection != null) {
							try {
								sharedConnection.rollback();
								sharedConnection.close();
								sharedConnection = null;
							} catch (SQLException ex) {
								modelLogger.exception(this, methodName, ex);
							}
						}
					}
					modelLogger.trace(this, methodName, msg);
				}catch (IOException e) {
					//Unable to open file
					msg.setLogElement("Error saving model object: " + m.getModelId() + " - IOException: " + e.getMessage());
					msg.setStatus(Message.Status.fail);
					modelLogger.trace(this, methodName, msg);
					modelLogger.exception(this, methodName, e);
					if (sharedConnection != null) {
						try {
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection = null;
						} catch (SQLException ex) {
							modelLogger.exception(this, methodName, ex);
						}
					}
				}
			}else{
				//2) if it is a new posting
				
				String query = "INSERT INTO ASK.MODEL VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				ps = sharedConnection.prepareStatement(query);
				
				/* Model structure:
				 * ( 1:modelID, 2:modelName, 3:modelDescription, 4:modelOwner, 5:isActive, 6:validation, 
				 * 7:modelPermissions, 8:schemaId, 9:analyticalEngineId, 10: solutionId, 11:file, 
				 * 12:file_name, 13: createDate, 14:modifiedDate )
				 */

				if(m.getSchemaId() != null){
					if(m.getSchemaId().equals(""))
						m.setSchemaId(null);
				}

				try{
				

					is = new FileInputStream(m.getFile());

					ps.setString(1, m.getModelId());
					ps.setString(2, m.getModelName());
					ps.setString(3, m.getModelDescription());
					ps.setString(4, m.getModelOwner());
					ps.setString(5, Utility.parseString(m.isActive()));
					ps.setString(6, m.getValidation().toString());
					ps.setString(7,  m.getModelPermission().toString());
					ps.setString(8, m.getSchemaId());
					ps.setString(9,  m.getAnalyticalEngineId());
					ps.setString(10, m.getSolutionId());
					
					// The same int limit on file length applies here.
					ps.setBinaryStream(11, is, (int)m.getFile().length());
					
					// change file's name before storing
					String currName = null;
					String uuidName = null;
					String strippedName = null;
					// check if there is already a uuid prepending the file's name
					try {
						// Same split as the update branch. "a-b.xml" becomes "<new uuid>-b.xml",
						// while "model.xml" becomes "<new uuid>-model.xml".
						uuidName 		= m.getFile().getName().substring(0, m.getFile().getName().lastIndexOf("-"));
						strippedName	= m.getFile().getName().substring(m.getFile().getName().lastIndexOf("-")+1);				
					} catch(IndexOutOfBoundsException e) {
						// no '-' in the name: the whole name is kept
					}
					UUID uuid;
					synchronized(Db2DataStore.class){
						uuid = UUID.randomUUID();
					}
					if ( uuidName != null && strippedName != null )
						currName = new String(uuid.toString()+"-"+strippedName);
					else
						currName = new String(uuid.toString()+"-"+m.getFile().getName());
					ps.setString(12, currName);
										
					// take into account create date as set outside
					Date createDate = m.getCreateDate();
					// When no create date was set by the caller, the current time is used.
					if ( createDate == null ) {
						createDate = new Date();
						ps.setDate(13, Utility.parseDate(createDate));
					}
					else
						ps.setDate(13, Utility.parseDate(createDate));
					
					// A new posting has no modified date, so the column is stored as NULL.
					ps.setDate(14, null);
			
					int count = ps.executeUpdate();

	        		
					is.close();
					is = null;
					ps.close();
					ps = null;
					if(count>0){
						msg.setLogElement("Succesfully saved model object: " + m.getModelId());
						msg.setStatus(Message.Status.success);
					}else{
						msg.setLogElement("Error saving model object: " + m.getModelId());
						msg.setStatus(Message.Status.fail);
						if (sharedConnection != null) {
							try {
								sharedConnection.rollback();
								sharedConnection.close();
								sharedConnection = null;
							} catch (SQLException ex) {
								modelLogger.exception(this, methodName, ex);
							}
						}
					}
					modelLogger.trace(this, methodName, msg);
				}catch (IOException e) {
					//Unable to open file
					msg.setLogElement("Error saving model object: " + e.getMessage());
					msg.setStatus(Message.Status.fail);
					modelLogger.trace(this, methodName, msg);
					modelLogger.exception(this, methodName, e);
					if (sharedConnection != null) {
						try {
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection = null;
						} catch (SQLException ex) {
							modelLogger.exception(this, methodName, e);
						}
					}
				}
			}
			
			// the connection was rolled back and dropped after a failed model save
			if (sharedConnection == null) {
				return;
			}
			
			// Insert auxilary
			psaux 	= sharedConnection.prepareStatement(auxSqlstmt);
			
			// for each file create a batch for uploading
			int auxCounter = 0;
			for(File aux : auxFiles) {
				// The counter is increased before the file is opened, so an unreadable file leaves
				// a gap in the ids. For files a, b and c where b cannot be opened, the ids are "1"
				// and "3".
				auxCounter++;
				/* Auxilary_data structure:
				 * ( 1:modelID, 2:dataId, 3:file, 4:file_name)
				 */
				psaux.setString(1, m.getModelId());
				String dataId = String.valueOf(auxCounter);
				psaux.setString(2, dataId);
				
				FileInputStream istream = null;
				try {
					istream = new FileInputStream(aux);
				} catch (IOException ex) {
					modelLogger.exception(this, methodName, ex);
					// An unreadable auxiliary file is logged and skipped without failing the save.
					continue;
				}
				// Streams are kept open until the batch executes, because the driver reads them at
				// executeBatch. The list lets the finally block close every one of them.
				isAuxList.add(istream);
				
				psaux.setBinaryStream(3, istream, (int)aux.length());
				String currName = aux.getName();
				psaux.setString(4, currName);
				
				psaux.addBatch();
			}
			
			// the batch results are only checked when there are auxiliary files
			if ( !auxFiles.isEmpty() ) {
				// end of batch for a single model auxilary files
				int[] auxcounts = psaux.executeBatch();
				boolean isauxOK = true;
				// Only a count of 0 marks a failure. Negative driver codes such as
				// Statement.SUCCESS_NO_INFO (-2) count as success.
				loop1: for ( int index = 0; index < auxcounts.length; index++ ) {
					if ( auxcounts[index] == 0 ) {
						isauxOK = false;
						break loop1;
					}
				}
				if ( !isauxOK ) {
					if (m.getModelName() != null) {
						msg.setLogElement("Error inserting auxilary data for model object: " + m.getModelName());
					}
					else {
						msg.setLogElement("Error inserting auxilary data for model object: " + m.getModelId());
					}
					msg.setStatus(Message.Status.fail);
					modelLogger.trace(this, methodName, msg);
					psaux.close();
					// close all InputStreams
					if ( isAuxList != null ) {
						for ( FileInputStream auxis : isAuxList ) {
							if ( auxis != null ) {
								try {
									auxis.close();
								} catch (IOException e) {
									modelLogger.exception(this, methodName, e);
								}
							}
						}
					}
					sharedConnection.rollback(); 
					sharedConnection.close();
					return;
				}
			}
			
		} catch (SQLException e) {
			if (m.getModelName() != null) {
				msg.setLogElement("Error saving model object: " + m.getModelName()+ " - SQLException: " + e.getMessage());
			}
			else {
				msg.setLogElement("Error saving model object: " + m.getModelId() + " - SQLException: " + e.getMessage());
			}
			msg.setStatus(Message.Status.fail);
			modelLogger.trace(this, methodName, msg);
			modelLogger.exception(this, methodName, e);
			// Any SQLException rolls back, closes and drops the shared connection. A later call
			// needs a new one.
			if (sharedConnection != null) {
				try {
					sharedConnection.rollback();
					sharedConnection.close();
					sharedConnection = null;
				} catch (SQLException ex) {
					modelLogger.exception(this, methodName, ex);
				}
			}
		} finally{
			// An IOException while closing is swallowed. An SQLException from closing rs or ps is
			// logged and stops the remaining closes in this block.
			try {

				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (is != null)
					is.close();
				// close all InputStreams
				for ( FileInputStream auxis : isAuxList ) {
					if ( auxis != null ) {
						try {
							auxis.close();
						} catch (IOException e) {
							modelLogger.exception(this, methodName, e);
						}
					}
				}
			} catch (IOException e) {
	
			} catch (SQLException e) {
				modelLogger.exception(this, methodName, e);
			}
		}
		
	}
	
}
