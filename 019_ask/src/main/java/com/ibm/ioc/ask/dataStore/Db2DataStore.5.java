package com.ibm.ioc.ask.dataStore;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.entity.DataType;
import com.ibm.ioc.ask.dataStore.entity.Node;
import com.ibm.ioc.ask.dataStore.entity.NodeLink;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.SequenceLogger;
import com.ibm.ioc.ask.util.Utility;
import com.ibm.ioc.ask.util.connectionpool.JDCConnectionPool;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Stores sequences in DB2 tables under the ASK schema, taking connections from a
 * JDCConnectionPool.
 */
public class Db2DataStore extends AbstractDataStore{

	private static final ILogger sequenceLogger = SequenceLogger.singleton(); 
	/**
	 * Must be set before storeSequence runs; a null pool throws NullPointerException, which the
	 * SQLException handler does not catch.
	 */
	private JDCConnectionPool pool=null;
	

	@Override
	public void storeSequence(Message msg, Sequence sn) {
		String methodName = "storeSequence";
		PreparedStatement ps = null;
		PreparedStatement psinput = null,psoutput=null,pslink=null;
		ResultSet rs = null;
		Connection connection = null;
		
		ArrayList<Node> nodes = null ;
		ArrayList<NodeLink> links = null;
		
		// The store lists win; the plain lists are used only when the store lists are empty.
		// Neither getter may return null.
		nodes = sn.getStoreNodes();
		if(nodes.isEmpty()) nodes = sn.getNodes();
		
		links = sn.getStoreNodeLinks();
		if(links.isEmpty()) links = sn.getNodeLinks();
		
		String inputSqlstmt = "INSERT INTO ASK.INPUTDATA VALUES (?,?,?,?,?)";
		String outputSqlstmt = "INSERT INTO ASK.OUTPUTDATA VALUES (?,?,?,?,?)";
		
		boolean isinput = false,isoutput = false,islink=false;
		
		try {

			boolean newSequence = true;
			connection =  pool.getConnection();

			// With auto-commit off, the deletes below and the inserts that follow commit or roll
			// back together.
			connection.setAutoCommit(false);

			// A failed delete is logged but does not stop the save, and the later inserts run in
			// the same transaction.
			try {
				// first delete data from the auxilary corresponding tables

				// Input data

				String sqlstmt = "DELETE FROM  ASK.INPUTDATA WHERE SEQUENCE_ID=?";
				ps = connection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				// Output data

				sqlstmt = "DELETE FROM  ASK.OUTPUTDATA WHERE SEQUENCE_ID=?";
				ps = connection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				// Node links

				sqlstmt = "DELETE FROM ASK.LINK WHERE SEQUENCE_ID=?";
				ps = connection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				// Nodes

				sqlstmt = "DELETE FROM ASK.NODE WHERE SEQUENCE_ID=?";
				ps = connection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
			} catch (SQLException e) {
				msg.setLogElement("Error deleting from auxilary sequence tables for sequence insert/update: " + e.getMessage());
				sequenceLogger.trace(this,methodName,"Error deleting from auxilary sequence tables for sequence insert/update: " + e.getStackTrace());
				sequenceLogger.exception(this, methodName, e);
			} finally {
				if (ps != null) {
					try {
						ps.close();
					} catch (Exception e) {
					}
				}
			}
			// The existence check compares every stored ID ignoring case, so an ID differing only
			// in case counts as existing and takes the UPDATE path.
			String sqlstmt = "SELECT SEQUENCE_ID FROM ASK.SEQUENCE";
	
			ps = connection.prepareStatement(sqlstmt);
			rs = ps.executeQuery();

			while (rs.next()) {
				if (rs.getString("SEQUENCE_ID").equalsIgnoreCase(sn.getSequenceId()))
					newSequence = false;
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;
			if (newSequence) {
				try {
					sqlstmt = "INSERT INTO ASK.SEQUENCE VALUES (?,?,?,?,?,?,?)";

					

					ps = connection.prepareStatement(sqlstmt);
					ps.setString(1, sn.getSequenceId());
					ps.setString(2, sn.getTitle());
					ps.setString(3, sn.getDescription());
					ps.setString(4, sn.getAuthor());
					ps.setString(5, sn.getSolutionId());
					java.util.Date createDate = sn.getCreateDate();
					// A missing create date is stored as the current time.
					if(createDate==null){
						createDate = new Date();
						ps.setDate(6,Utility.parseDate(createDate));
					}else{
						ps.setDate(6, Utility.parseDate(sn.getCreateDate()));
					}
					// A new sequence starts with no modified date.
					ps.setDate(7, null);

					int count = ps.executeUpdate();
					ps.close();
					ps = null;
					if (count <= 0) {
						msg.setLogElement("Error saving sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this,methodName,msg);
						connection.rollback();
						connection.close();
						return;
					}else{
						msg.setLogElement("Succesfully saved sequence object "+ sn.getSequenceId());
						sequenceLogger.trace(this,methodName,msg);
					}
				} catch (SQLException e) {
					if(sn.getTitle()!=null)
						msg.setLogElement("Error inserting sequence object: "+ sn.getTitle()+ " - Exception: "+ e.getMessage());
					else
						msg.setLogElement("Error inserting sequence object: "+  e.getMessage());
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					sequenceLogger.exception(this, methodName, e);
					if(ps!=null) ps.close();
					connection.rollback();
					connection.close();
					return;
				}

			} else {
				
				sqlstmt = "UPDATE ASK.SEQUENCE SET TITLE=?, DESCRIPTION=?, AUTHOR=?, SOLUTION_ID=?, MODIFIED_DATE=? WHERE SEQUENCE_ID=?";
				ps = connection.prepareStatement(sqlstmt);


				try {
					ps.setString(1, sn.getTitle());
					ps.setString(2, sn.getDescription());
					ps.setString(3, sn.getAuthor());
					ps.setString(4, sn.getSolutionId());
					ps.setDate(5, Utility.parseDate(sn.getModifiedDate()));
					ps.setString(6, sn.getSequenceId());
			
					int count = ps.executeUpdate();
					ps.close();
					if (count <= 0) {
						connection.rollback();
						connection.close();
						msg.setLogElement("Error updating sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						return;
					} else {
						msg.setLogElement("Succesfully updated sequence object: " + sn.getSequenceId());
						sequenceLogger.trace(this, methodName, msg);
					}
				} catch (SQLException e) {
					if(sn.getTitle()!=null)
						msg.setLogElement("Error updating sequence object: "+ sn.getTitle()+ " - Exception: "+ e.getMessage());
					else
						msg.setLogElement("Error updating sequence object: "+  e.getMessage());
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					sequenceLogger.exception(this, methodName, e);
					if(ps!=null) ps.close();
					connection.rollback();
					connection.close();
					return;
				}

			}

			// All four statements are prepared up front and batched. Input and output rows are
			// collected while looping over nodes, but run only after the node batch succeeds.
			sqlstmt = "INSERT INTO ASK.NODE VALUES (?,?,?,?,?,?,?,?)";
			psinput =connection.prepareStatement(inputSqlstmt);
			psoutput = connection.prepareStatement(outputSqlstmt);
			pslink = connection.prepareStatement("INSERT INTO ASK.LINK VALUES(?,?,?,?)");
			ps = connection.prepareStatement(sqlstmt);
			
			for (Node node : nodes) {
				ps.setString(1, sn.getSequenceId());
				ps.setString(2, node.getId());
				ps.setString(3, node.getLabel());
				String param = node.getParameter();
				// A blank parameter is stored as NULL rather than an empty string.
				if(param!=null && param.trim().equals("")) param=null;
				ps.setString(4, param);
				ps.setString(5, node.getModelKind());
				// Positions are stored as text, for example 12.5 becomes "12.5".
				ps.setString(6, String.valueOf(node
						.getXpos()));
				ps.setString(7, String.valueOf(node
						.getYpos()));
				String modelId = node.getModelId();
				if(modelId!=null && modelId.trim().equals("")) modelId=null;
				else if(modelId!=null && modelId.equals("--")) modelId=null;
				ps.setString(8, modelId);
				
				ps.addBatch();
				
				ArrayList<DataType> inputs = node.getInputData(),outputs = node.getOutputData();
				for(DataType input:inputs){
					// The flags record whether a batch got any rows, so executeBatch runs only on
					// non-empty batches.
					if(!isinput) isinput=true;
					psinput.setString(1, sn.getSequenceId());
					psinput.setString(2, node.getId());
					psinput.setString(3, input.getId());
					psinput.setString(4, input.getFormat());
					psinput.setString(5, input.getName());
					psinput.addBatch();
				}
				
				for(DataType output:outputs){
					if(!isoutput) isoutput=true;
					psoutput.setString(1, sn.getSequenceId());
					psoutput.setString(2, node.getId());
					psoutput.setString(3, output.getId());
					psoutput.setString(4, output.getFormat());
					psoutput.setString(5, output.getName());
					psoutput.addBatch();
				}
			}
			int[] nodecounts;
			// With no nodes nothing else is inserted, not even links, yet the commit still runs
			// and keeps the sequence row with no content.
			if(!nodes.isEmpty()){
				nodecounts = ps.executeBatch();
				boolean isnodeOK = true;
				for (int i=0; i<nodecounts.length;i++) {
					// Only a count of 0 counts as failure. Statement.SUCCESS_NO_INFO (-2) passes.
					if(nodecounts[i]==0){
						isnodeOK=false;
						break;
					}	
				}
				if(!isnodeOK){
					msg.setLogElement("Error inserting sequence object: "+ sn.getSequenceId());
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					ps.close();
					if(psinput!=null) psinput.close();
					if(psoutput!=null) psoutput.close();
					if(pslink!=null)pslink.close();
					connection.rollback();
					connection.close();
					return;
				}else{
					
					// Links are batched only once the node rows are in.
					for(NodeLink link:links){
						if(!islink) islink=true;
						pslink.setString(1, sn.getSequenceId());
						pslink.setString(2, link.getId());
						pslink.setString(3, link.getFrom());
						pslink.setString(4, link.getTo());
						pslink.addBatch();
					}
					if(islink){
						int[] counts = pslink.executeBatch();
						boolean isOk = true;
						for(int i=0;i<counts.length;i++){
							if(counts[i]==0){
								isOk=false;
								break;
							}
						}
						if(!isOk){
							msg.setLogElement("Error inserting sequence object: "+ sn.getSequenceId());
							msg.setStatus(Message.Status.fail);
							sequenceLogger.trace(this, methodName, msg);
							ps.close();
							if(psinput!=null) psinput.close();
							if(psoutput!=null) psoutput.close();
							if(pslink!=null)pslink.close();
							connection.rollback();
							connection.close();
							return;
						}
					}
					
					if(isinput){
						int[] incounts = psinput.executeBatch();
						boolean isOk = true;
						for(int i=0;i<incounts.length;i++){
							if(incounts[i]==0){
								isOk=false;
								break;
							}
						}
						if(!isOk){
							msg.setLogElement("Error inserting sequence object: "+ sn.getSequenceId());
							msg.setStatus(Message.Status.fail);
							sequenceLogger.trace(this,methodName,msg);
							if(psinput!=null) psinput.close();
							if(psoutput!=null) psoutput.close();
							if(pslink!=null)pslink.close();
							connection.rollback();
							connection.close();
							return;
						}
						
					}
					
					if(isoutput){
						int[] outcounts = psoutput.executeBatch();
						boolean isOk = true;
						for(int i=0;i<outcounts.length;i++){
							if(outcounts[i]==0){
								isOk=false;
								break;
							}
						}
						if(!isOk){
							msg.setLogElement("Error inserting sequence object: "+ sn.getSequenceId());
							msg.setStatus(Message.Status.fail);
							sequenceLogger.trace(this,methodName,msg);
							if(psinput!=null) psinput.close();
							if(psoutput!=null) psoutput.close();
							if(pslink!=null)pslink.close();
							connection.rollback();
							connection.close();
							return;

						}
						
					}
					
					if(islink){
						int[] outcounts = pslink.executeBatch();
						boolean isOk = true;
						for(int i=0;i<outcounts.length;i++){
							if(outcounts[i]==0){
								isOk=false;
								break;
							}
						}
						if(!isOk){
							msg.setLogElement("Error inserting sequence object: "+ sn.getSequenceId());
							msg.setStatus(Message.Status.fail);
							sequenceLogger.trace(this,methodName,msg);
							if(psinput!=null) psinput.close();
							if(psoutput!=null) psoutput.close();
							if(pslink!=null)pslink.close();
							connection.rollback();
							connection.close();
							return;

						}
						
					}
					
				}
			
			}
			
			connection.commit();

			msg.setStatus(Message.Status.success);

		} catch (SQLException e) {

			SQLException nextException  = null;
			// Only for error code -4228 is the chained next exception fetched and logged as well.
			if ( e.getErrorCode()== -4228 ) {
			    nextException = e.getNextException();
			}
			
			// Any SQL error after the connection is taken undoes the whole save, the deletes
			// included.
			if(connection!=null) {
				try{
					connection.rollback();
				}
				catch (SQLException ex) {
					sequenceLogger.exception(this, methodName, ex);
				}
			}
			msg.setLogElement("Error saving sequence object: " + sn.getSequenceId()+ " - Message: "+e.getMessage());
			msg.setStatus(Message.Status.fail);
			sequenceLogger.trace(this, methodName, msg);
			sequenceLogger.exception(this, methodName, e);
			if(nextException!=null) sequenceLogger.exception(this, methodName, nextException);

		} finally {
			try {
				if (rs != null)  rs.close();
				if (ps != null)  ps.close();
				if (pslink != null) pslink.close();
				if(psinput!=null) psinput.close();
				if(psoutput!=null) psoutput.close();
				if (connection != null){
					// Auto-commit is set back to true before the connection is closed.
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException e) {
				sequenceLogger.exception(this, methodName, e);
			}
		}

	}
	
	
	
}
