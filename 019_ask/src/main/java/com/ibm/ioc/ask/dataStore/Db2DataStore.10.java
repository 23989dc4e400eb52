package com.ibm.ioc.ask.dataStore;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.entity.DataType;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Node;
import com.ibm.ioc.ask.dataStore.entity.NodeLink;
import com.ibm.ioc.ask.dataStore.entity.Schema;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import com.ibm.ioc.ask.dataStore.entity.Solution;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.SequenceLogger;
import com.ibm.ioc.ask.logger.SolutionLogger;
import com.ibm.ioc.ask.util.Utility;
import com.ibm.ioc.ask.util.connectionpool.JDCConnectionPool;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Db2DataStore extends AbstractDataStore {
	private static final ILogger sequenceLogger = SequenceLogger.singleton();
	private static final ILogger solutionLogger = SolutionLogger.singleton();
	/**
	 * getSequences and deleteSequences each take their own connection from this pool and close it
	 * before returning.
	 */
	private JDCConnectionPool pool;
	/**
	 * Null until assigned. storeSolutionConnection resets it to null after any failure.
	 */
	private Connection sharedConnection=null;
	
	@Override
	public ArrayList<Sequence> getSequences(String solutionId) {
		String methodName="getSequences";
		ArrayList<Sequence> sequenceList = new ArrayList<Sequence>();
		PreparedStatement ps = null, psnode=null, pslink=null, psinput=null;
		Connection connection=null;
		ResultSet rs=null,nrs=null,lrs=null, irs=null, ors=null;			
		try{ 
			connection = pool.getConnection();
			//Include ModelId in the node pull.
			psnode = connection.prepareStatement("SELECT * FROM ASK.NODE WHERE SEQUENCE_ID=?");
			pslink=connection.prepareStatement("SELECT * FROM ASK.LINK WHERE SEQUENCE_ID=?");
			// A null solutionId lists the sequences of every solution.
			if(solutionId==null)
				ps = connection.prepareStatement("SELECT * FROM ASK.SEQUENCE");
			else{
				ps = connection.prepareStatement("SELECT * FROM ASK.SEQUENCE WHERE SOLUTION_ID=?");
				ps.setString(1, solutionId);
			}
			psinput=connection.prepareStatement("SELECT * FROM ASK.INPUTDATA WHERE SEQUENCE_ID=? AND NODE_ID=?");
			rs = ps.executeQuery();
			while (rs.next()){
				Sequence sn = new Sequence();
				sn.setSequenceId(rs.getString("SEQUENCE_ID"));
				sn.setTitle(rs.getString("TITLE"));
				sn.setDescription(rs.getString("DESCRIPTION"));
				sn.setAuthor(rs.getString("AUTHOR"));
				sn.setCreateDate(rs.getDate("CREATE_DATE"));
				sn.setModifiedDate(rs.getDate("MODIFIED_DATE"));
				sn.setSolutionId(rs.getString("SOLUTION_ID"));
				// The node, link and input statements are prepared once and re-bound for each row.
				// Re-executing a statement closes its previous result set, so the finally block
				// only has the last one of each left to close.
				psnode.setString(1, sn.getSequenceId());
				nrs = psnode.executeQuery();
				ArrayList<Node> nodes = new ArrayList<Node>();
				while (nrs.next()){
					Node node = new Node();
					node.setId(nrs.getString("NODE_ID"));
					node.setLabel(nrs.getString("LABEL"));
					String parameter = nrs.getString("PARAMETER");
					// A PARAMETER that is only whitespace is stored as null.
					if(parameter != null && parameter.trim().equals(""))
						parameter = null;
					node.setParameter(parameter);
					node.setModelKind(nrs.getString("MODEL_KIND"));
					// X_POS and Y_POS are parsed as ints. A null or non-numeric value throws
					// NumberFormatException, which the SQLException handler does not catch, but
					// the finally block still releases everything.
					node.setXpos(Integer.parseInt(nrs.getString("X_POS")));
					node.setYpos(Integer.parseInt(nrs.getString("Y_POS")));
					String modelId = nrs.getString("MODEL_ID");
					// A blank MODEL_ID is folded into null, and null becomes "--", so callers
					// never see a null or blank model id.
					if(modelId !=null && modelId.trim().equals(""))
						modelId=null;
					if(modelId == null)
						modelId="--";
					node.setModelId(modelId);
					//default input data assigned now
					psinput.setString(1, sn.getSequenceId());
					psinput.setString(2, node.getId());
					irs=psinput.executeQuery();
					ArrayList<DataType> inputs = new ArrayList<DataType>();
					while(irs.next()){
						DataType dt = new DataType();
						dt.setId(irs.getString("DATA_ID"));
						dt.setFormat(irs.getString("FORMAT"));
						dt.setName(irs.getString("NAME"));
						inputs.add(dt);
					}
					node.setInputData(inputs);
					ors=psinput.executeQuery();
					ArrayList<DataType> outputs = new ArrayList<DataType>();
					while(ors.next()){
						DataType dt = new DataType();
						dt.setId(ors.getString("DATA_ID"));
						dt.setFormat(ors.getString("FORMAT"));
						dt.setName(ors.getString("NAME"));
						outputs.add(dt);
					}
					node.setOutputData(outputs);
					nodes.add(node);
				}
				sn.setNodes(nodes);
				pslink.setString(1, sn.getSequenceId());
				lrs = pslink.executeQuery();
				ArrayList<NodeLink> links = new ArrayList<NodeLink>();
				while (lrs.next()){
					NodeLink link = new NodeLink();
					link.setId(lrs.getString("LINK_ID"));
					link.setFrom(lrs.getString("FROM_NODE_ID"));
					link.setTo(lrs.getString("TO_NODE_ID"));
					links.add(link);
				}
				sn.setNodeLinks(links);
				sequenceList.add(sn);
			}
		}	
		catch (SQLException e){
			// On a database error the sequences read so far are returned, so the list may be
			// partial but is never null.
			sequenceLogger.exception(this, methodName,e);
		}
		finally{
			try {
				if (rs != null) rs.close();
				if (nrs != null) nrs.close();
				if (lrs != null) lrs.close();
				if (irs != null) irs.close();
				if (ors != null) ors.close();
				if (ps != null) ps.close();
				if (psnode != null) psnode.close();
				if (pslink != null) pslink.close();
				if (psinput != null) psinput.close();
				if (connection != null) connection.close();
			} catch (SQLException ex) {
				sequenceLogger.exception(this, methodName,ex);
			}
		}
		return sequenceList;
	}		
	
	@Override
	public void deleteSequences(List<String> sequenceIdList, Message msg) {
		String methodName="deleteSequences";
		PreparedStatement psinput=null, psoutput=null, pslink=null, psnode=null, ps=null;
		Connection connection =null;
		// An empty list is reported as a failure without touching the database. A null list throws
		// NullPointerException here.
		if(sequenceIdList.size()==0){
			msg.setLogElement("SequenceId List to be deleted is empty");
			msg.setStatus(Message.Status.fail);
			sequenceLogger.trace(this, methodName, msg);
			return;
		}
		try{ 
			connection=pool.getConnection();
			// Auto-commit is off so the five batches are one unit: either every row for every
			// listed sequence is removed at commit, or the rollback in the catch leaves all of
			// them in place.
			connection.setAutoCommit(false);
			psinput=connection.prepareStatement("DELETE FROM ASK.INPUTDATA WHERE SEQUENCE_ID=?");
			psoutput=connection.prepareStatement("DELETE FROM ASK.OUTPUTDATA WHERE SEQUENCE_ID=?");
			pslink=connection.prepareStatement("DELETE FROM ASK.LINK WHERE SEQUENCE_ID=?");
			psnode=connection.prepareStatement("DELETE FROM ASK.NODE WHERE SEQUENCE_ID=?");
			ps = connection.prepareStatement("DELETE FROM ASK.SEQUENCE WHERE SEQUENCE_ID=?");
			for(String sequenceId: sequenceIdList){
				psinput.setString(1, sequenceId);
				psoutput.setString(1, sequenceId);
				pslink.setString(1, sequenceId);
				psnode.setString(1, sequenceId);
				ps.setString(1, sequenceId);
				psinput.addBatch();
				psoutput.addBatch();
				pslink.addBatch();
				psnode.addBatch();
				ps.addBatch();
			}
			// Dependent rows (input data, output data, links, nodes) are deleted before the
			// SEQUENCE row itself, so the sequence row is always the last thing removed.
			psinput.executeBatch();
			psoutput.executeBatch();
			pslink.executeBatch();
			psnode.executeBatch();
			ps.executeBatch();
			connection.commit();
			msg.setLogElement("Succesfully deleted Sequence: "+sequenceIdList.toString());
			msg.setStatus(Message.Status.success);
			sequenceLogger.trace(this, methodName, msg);
		}
		catch(SQLException e){
			msg.setLogElement("Error deleting sequence object(s): "+sequenceIdList.toString()+" - SQLException: "+e.getMessage());
			msg.setStatus(Message.Status.fail);
			sequenceLogger.trace(this, methodName, msg);
			sequenceLogger.exception(this, methodName,e);
			SQLException nextException = null;
			//for a failed batch the underlying cause is in the chained exception
			if(e.getErrorCode()==-4228)
				nextException=e.getNextException();
			if(nextException!=null){
				sequenceLogger.exception(this, methodName,nextException);
			}
			if(connection!=null){
				try {
					connection.rollback();
				} catch (SQLException ex) {
					sequenceLogger.exception(this, methodName,ex);
				}
			}
		}
		finally {
			try{
				if (psinput != null) psinput.close();
				if (psoutput != null) psoutput.close();
				if (pslink != null) pslink.close();
				if (psnode != null) psnode.close();
				if (ps != null) ps.close();
				if (connection!=null) {
					// Auto-commit is switched back on before the connection is closed, so later
					// users of this connection do not inherit manual-commit mode.
					connection.setAutoCommit(true);
					connection.close();
				}
			}
			catch(SQLException ex){
				sequenceLogger.exception(this, methodName,ex);
			}
		}
	}	
	
	/**
	 * The log file locations are fixed absolute paths.
	 */
	@Override
	public File getExecLogFile(){
		return new File("/ASK/SFX_Logs/Executionfile.log");
	}		
	

	@Override
	public File getModelLogFile(){
		return new File("/ASK/SFX_Logs/Modelfile.log");
	}		
	
	@Override
	public File getSchemaLogFile(){
		return new File("/ASK/SFX_Logs/Schemafile.log");
	}		
	
	@Override
	public File getSolutionLogFile(){
		return new File("/ASK/SFX_Logs/Solutionfile.log");
	}		
	
	@Override
	public File getSequenceLogFile(){
		return new File("/ASK/SFX_Logs/Sequencefile.log");
	}		

	@Override
	public void migrateSolution(Message msg, Solution s) {
	}

	@Override
	public void migrateDataSchema(Message msg, Schema s) {
	}

	@Override
	public void migrateModel(Message msg, Model m) {
	}

	/**
	 * Works on sharedConnection rather than the pool, so it must be set before the call. This
	 * method never commits. On any failure it rolls back, closes and nulls sharedConnection, so
	 * the caller has to supply a fresh one before the next call.
	 */
	public void storeSolutionConnection(Message msg, Solution solution){
		String methodName="storeSolutionConnection";
		PreparedStatement ps=null;
		ResultSet rs=null;
		String query="";
		boolean newSolution=true;
		try{
			//Find The Solution ID to Determine if this is an UPDATE or new save
			query="SELECT SOLUTION_ID FROM ASK.SOLUTION";
			ps = sharedConnection.prepareStatement(query);
			rs = ps.executeQuery();
			// Every stored id is scanned and compared ignoring case, so "abc" and "ABC" count as
			// the same solution and take the update path.
			while(rs.next()){
				if(rs.getString("SOLUTION_ID").equalsIgnoreCase(solution.getSolutionId()))
					newSolution=false;
			}
			// The result set and statement are closed and nulled here so ps can be reused for the
			// write, and the finally block does not close them twice.
			rs.close();
			rs=null;
			ps.close();
			ps=null;
			//SAVE SOLUTION
			if(newSolution){
				query="INSERT INTO ASK.SOLUTION VALUES (?,?,?,?,?,?,?)";
				ps = sharedConnection.prepareStatement(query);
				try{
					//Creates a solution object in Db2 with some attributes
					ps.setString(1, solution.getSolutionId()); 
					ps.setString(2, solution.getSolutionName());
					ps.setString(3, solution.getSolutionOwner());
					ps.setString(4, solution.getSolutionEmail());
					ps.setString(5, solution.getSolutionDescription());
					Date createDate=solution.getSolutionCreateDate();
					// A solution with no create date is stamped with the current time.
					if(createDate==null){
						createDate = new Date();
						ps.setDate(6, Utility.parseDate(createDate));
					}
					else
						ps.setDate(6,Utility.parseDate(solution.getSolutionCreateDate()));
					ps.setDate(7,null); //New Solutions have no modified date
					int count=ps.executeUpdate();
					ps.close();
					ps=null;
					// A zero row count is treated like an exception: the message is set to fail
					// and the shared connection is rolled back and dropped.
					if(count>0){
						msg.setLogElement("Succesfully saved solution object: "+solution.getSolutionId());
						msg.setStatus(Message.Status.success);
					}
					else{
						msg.setLogElement("Error saving solution object: "+solution.getSolutionId());
						msg.setStatus(Message.Status.fail);
						if(sharedConnection!=null){
							try{
								sharedConnection.rollback();
								sharedConnection.close();
								sharedConnection=null;
							}catch(SQLException ex){
								solutionLogger.exception(this, methodName, ex);
							}
						}
					}
					solutionLogger.trace(this,methodName,msg);
				}
				catch(SQLException e){
					if(solution.getSolutionName()!=null)
						msg.setLogElement("Error updating schema object: "+solution.getSolutionName()+" - SQLException: "+e.getMessage());
					else
						msg.setLogElement("Error updating solution object: "+e.getMessage());
					msg.setStatus(Message.Status.fail);
					solutionLogger.trace(this, methodName, msg);
					solutionLogger.exception(this, methodName, e);
					if(sharedConnection!=null){
						try{
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection=null;
						}catch(SQLException ex){
							solutionLogger.exception(this, methodName, ex);
						}
					}
				}
			}
			else{
				query="UPDATE ASK.SOLUTION SET SOLUTION_NAME=?, SOLUTION_OWNER=?, SOLUTION_EMAIL=?, SOLUTION_DESCRIPTION=?, SOLUTION_MODIFIED_DATE=? "
						+"WHERE SOLUTION_ID=?";
				ps = sharedConnection.prepareStatement(query);
				try{
					ps.setString(1, solution.getSolutionName());
					ps.setString(2, solution.getSolutionOwner());
					ps.setString(3, solution.getSolutionEmail());
					ps.setString(4, solution.getSolutionDescription());
					// The modified date comes from the solution object, not from the clock.
					ps.setDate(5, Utility.parseDate(solution.getSolutionModifiedDate()));
					ps.setString(6, solution.getSolutionId());
					int count=ps.executeUpdate();
					ps.close();
					ps=null;
					// Zero rows updated means no row matched SOLUTION_ID exactly. It is handled as
					// a failure, with the same rollback and drop of the shared connection.
					if(count>0){
						msg.setLogElement("Succesfully updated solution object: "+solution.getSolutionId());
						msg.setStatus(Message.Status.success);
					}
					else{
						msg.setLogElement("Error updating solution object: "+solution.getSolutionId());
						msg.setStatus(Message.Status.fail);
						if(sharedConnection!=null){
							try{
								sharedConnection.rollback();
								sharedConnection.close();
								sharedConnection=null;
							}catch(SQLException ex){
								solutionLogger.exception(this, methodName, ex);
							}
						}
					}
					solutionLogger.trace(this,methodName,msg);
				}
				catch(SQLException e){
					if(solution.getSolutionName()!=null)
						msg.setLogElement("Error updating schema object: "+solution.getSolutionName()+" - SQLException: "+e.getMessage());
					else
						msg.setLogElement("Error updating solution object: "+e.getMessage());
					msg.setStatus(Message.Status.fail);
					solutionLogger.trace(this, methodName, msg);
					solutionLogger.exception(this, methodName, e);
					if(sharedConnection!=null){
						try{
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection=null;
						}catch(SQLException ex){
							solutionLogger.exception(this, methodName, ex);
						}
					}
				}
			}
		}
		catch(SQLException e){
			if(solution.getSolutionName()!=null)
				msg.setLogElement("Error saving schema object: "+solution.getSolutionName()+" - SQLException: "+e.getMessage());
			else
				msg.setLogElement("Error saving solution object: "+e.getMessage());
			msg.setStatus(Message.Status.fail);
			solutionLogger.trace(this, methodName, msg);
			solutionLogger.exception(this, methodName, e);
			if(sharedConnection!=null){
				try{
					sharedConnection.rollback();
					sharedConnection.close();
					sharedConnection=null;
				}catch(SQLException ex){
					solutionLogger.exception(this, methodName, ex);
				}
			}
		}
		finally{
			try{
				if(rs!=null)rs.close();
				if(ps!=null)ps.close();
			}catch(SQLException e){
				solutionLogger.exception(this, methodName, e);
			}
		}

	}

}
