package com.ibm.ioc.ask.dataStore;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Solution;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.SolutionLogger;
import com.ibm.ioc.ask.util.Utility;
import com.ibm.ioc.ask.util.connectionpool.JDCConnectionPool;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps solutions in the ASK tables. Each method takes its own connection from the pool and closes
 * it in finally.
 */
public class Db2DataStore extends AbstractDataStore {

	// Singleton SolutionLogger object
	private final static ILogger solutionLogger = SolutionLogger.singleton();

	private JDCConnectionPool pool;

	private Connection sharedConnection = null;

	@Override
	public void storeSolution(Message msg, Solution s) {

		String methodName = "storeSolution";

		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;
		boolean newSchema = true;
		try {
			connection = pool.getConnection();
			// Autocommit is on, so each INSERT or UPDATE commits by itself and there is no
			// explicit commit.
			connection.setAutoCommit(true);

			String query = "SELECT SOLUTION_ID FROM ASK.SOLUTION";

			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			// The match ignores case and does not stop at the first hit. Any row equal to the id,
			// ignoring case, sends the call to the UPDATE branch.
			while (rs.next()) {
				if (rs.getString("SOLUTION_ID").equalsIgnoreCase(s.getSolutionId())) {
					newSchema = false;
				}
			}

			// Closing and nulling here lets ps be reused for the next statement, and keeps finally
			// from closing these objects a second time.
			rs.close();
			rs = null;
			ps.close();
			ps = null;

			if (newSchema) {
				// The values are positional, so the seven parameters must follow the table's
				// column order. The seventh, the modified date, is always null on insert.
				query = "INSERT INTO ASK.SOLUTION VALUES (?,?,?,?,?,?,?)";
				ps = connection.prepareStatement(query);

				try {
					// Fill the pre-compiled sql statement parameters with the
					// appropriate values from the solution object.
					ps.setString(1, s.getSolutionId());
					ps.setString(2, s.getSolutionName());
					ps.setString(3, s.getSolutionOwner());
					ps.setString(4, s.getSolutionEmail());
					ps.setString(5, s.getSolutionDescription());
					Date createDate = s.getSolutionCreateDate();
					// A solution without a create date is stored with the current time.
					if (createDate == null) {
						createDate = new Date();
						ps.setDate(6, Utility.parseDate(createDate));
					} else {
						ps.setDate(6, Utility.parseDate(s.getSolutionCreateDate()));
					}
					ps.setDate(7, null);

					// Execute the statement and verify the insertion was
					// performed.
					
					int count = ps.executeUpdate();
					ps.close();
					ps = null;

					// A zero row count is reported as fail, even though no exception was thrown.
					if (count > 0) {
						msg.setLogElement("Succesfully saved solution object: " + s.getSolutionId());
						msg.setStatus(Message.Status.success);
					} else {
						msg.setLogElement("Error saving solution object: " + s.getSolutionId());
						msg.setStatus(Message.Status.fail);

					}

					solutionLogger.trace(this, methodName, msg);
					
				} catch (SQLException e) {

					// This catch handles failures of the insert itself. The outer catch sees only
					// failures of the lookup and of preparing statements.
					if (s.getSolutionName() != null) {
						msg.setLogElement(
								"Error inserting solution object: " + s.getSolutionName() + " - SQLException: " + e.getMessage());
					} else {
						msg.setLogElement("Error inserting solution object: " + e.getMessage());
					}
					msg.setStatus(Message.Status.fail);
					// Log message.
					solutionLogger.trace(this, methodName, msg);

					// Log exception.
					solutionLogger.exception(this, methodName, e);

					// Reset shared connection to recover for next operation.
					if (sharedConnection != null) {
						// This resets the sharedConnection field, not the pooled connection used
						// above. The pooled connection is still closed in finally.
						try {
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection = null;
						} catch (SQLException ex) {
							solutionLogger.exception(this, methodName, ex);
						}
					}
				}

			} else {
				query = "UPDATE ASK.SOLUTION "
						+ "SET SOLUTION_NAME=?, SOLUTION_OWNER=?, SOLUTION_EMAIL=?, SOLUTION_DESCRIPTION=?, SOLUTION_MODIFIED_DATE=? "
						+ "WHERE SOLUTION_ID=?";

				ps = connection.prepareStatement(query);

				try {
					// Fill the pre-compiled sql statement parameters with the
					// appropriate values from the solution object.

					ps.setString(1, s.getSolutionName());
					ps.setString(2, s.getSolutionOwner());
					ps.setString(3, s.getSolutionEmail());
					ps.setString(4, s.getSolutionDescription());
					// The modified date comes from the solution object, not from the clock.
					ps.setDate(5, Utility.parseDate(s.getSolutionModifiedDate()));
					ps.setString(6, s.getSolutionId());

					int count = ps.executeUpdate();
					ps.close();
					ps = null;

					if (count > 0) {
						msg.setLogElement("Succesfully updated solution object: " + s.getSolutionId());
						msg.setStatus(Message.Status.success);
					} else {
						msg.setLogElement("Error updating solution object: " + s.getSolutionId());
						msg.setStatus(Message.Status.fail);

					}

					solutionLogger.trace(this, methodName, msg);
					
				} catch (SQLException e) {

					if (s.getSolutionName() != null) {
						msg.setLogElement(
								"Error inserting solution object: " + s.getSolutionName() + " - SQLException: " + e.getMessage());
					} else {
						msg.setLogElement("Error inserting solution object: " + e.getMessage());
					}
					msg.setStatus(Message.Status.fail);
					// Log message.
					solutionLogger.trace(this, methodName, msg);

					// Log exception.
					solutionLogger.exception(this, methodName, e);

					// Reset shared connection to recover for next operation.
					if (sharedConnection != null) {
						try {
							sharedConnection.rollback();
							sharedConnection.close();
							sharedConnection = null;
						} catch (SQLException ex) {
							solutionLogger.exception(this, methodName, ex);
						}
					}

				}
			}

		} catch (SQLException e) {
			if (s.getSolutionName() != null) {
				msg.setLogElement(
						"Error saving solution object: " + s.getSolutionName() + " - SQLException: " + e.getMessage());
			} else {
				msg.setLogElement("Error saving solution object: " + e.getMessage());
			}
			msg.setStatus(Message.Status.fail);
			// Log message.
			solutionLogger.trace(this, methodName, msg);

			// Log exception.
			solutionLogger.exception(this, methodName, e);

		
		} finally {
			// Try to close the prepared statement and the connection.
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException e) {
				solutionLogger.exception(this, methodName, e);
			}
		}
	}
	
	@Override
	public void deleteSolutions(List<String> solutionIdList, Message msg) {

		String methodName = "deleteSolutions";

		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection connection = null;

		// An empty list fails without taking a connection.
		if (solutionIdList.size() == 0) {
			msg.setLogElement("SolutionId List to be deleted is empty");
			msg.setStatus(Message.Status.fail);
			solutionLogger.trace(this, methodName, msg);
			return;
		}

		try {
			connection = pool.getConnection();
			// Autocommit is off so the whole batch of deletes commits or rolls back as one.
			// finally turns it back on before the connection returns to the pool.
			connection.setAutoCommit(false);

			boolean isValid = true;

			// validate the list.
			String validateQuery = "SELECT DISTINCT SEQUENCE_ID FROM ASK.SEQUENCE WHERE SOLUTION_ID=?";

			ps = connection.prepareStatement(validateQuery);

			// Every id is checked, so each solution still referenced by a sequence is traced
			// before the call fails. Schemas and models are checked only if no sequence references
			// any id.
			for (String solutionId : solutionIdList) {
				ps.setString(1, solutionId);
				rs = ps.executeQuery();
				// The list keeps each id once, in the order first seen.
				ArrayList<String> sequenceIDs = new ArrayList<String>();
				boolean solutionValid = true;
				while (rs.next()) {
					isValid = false;
					solutionValid = false;
					String sequenceId = rs.getString("SEQUENCE_ID");
					if (!sequenceIDs.contains(sequenceId)) {
						sequenceIDs.add(sequenceId);
					}
				}
				if (!solutionValid) {
					String omsg = "Failed to delete Solution - Solution ID: " + solutionId + " is referenced to sequence(s): " + sequenceIDs.toString();
					msg.setLogElement(omsg);
					solutionLogger.trace(this, methodName, omsg);
				}
			}
			if (!isValid) {
				msg.setStatus(Message.Status.fail);
				solutionLogger.trace(this, methodName, msg);
				// Nothing has been written yet, so returning without commit or rollback loses no
				// work.
				return;
			}

			isValid = true;
			validateQuery = "SELECT DISTINCT SCHEMA_ID FROM ASK.SCHEMA WHERE SOLUTION_ID=?";
			ps = connection.prepareStatement(validateQuery);
			for (String solutionId : solutionIdList) {
				ps.setString(1, solutionId);
				rs = ps.executeQuery();
				ArrayList<String> schemaIDs = new ArrayList<String>();
				boolean solutionValid = true;
				while (rs.next()) {
					isValid = false;
					solutionValid = false;
					String schemaId = rs.getString("SCHEMA_ID");
					if (!schemaIDs.contains(schemaId)) {
						schemaIDs.add(schemaId);
					}
				}
				if (!solutionValid) {
					String omsg = "Failed to delete Solution - Solution ID: " + solutionId + " is referenced to schema(s): " + schemaIDs.toString();
					msg.setLogElement(omsg);
					solutionLogger.trace(this, methodName, omsg);
				}
			}
			if (!isValid) {
				msg.setStatus(Message.Status.fail);
				solutionLogger.trace(this, methodName, msg);
				return;
			}

			isValid = true;
			validateQuery = "SELECT DISTINCT MODEL_ID FROM ASK.MODEL WHERE SOLUTION_ID=?";
			ps = connection.prepareStatement(validateQuery);
			for (String solutionId : solutionIdList) {
				ps.setString(1, solutionId);
				rs = ps.executeQuery();
				ArrayList<String> modelIDs = new ArrayList<String>();
				boolean solutionValid = true;
				while (rs.next()) {
					isValid = false;
					solutionValid = false;
					String modelId = rs.getString("MODEL_ID");
					if (!modelIDs.contains(modelId)) {
						modelIDs.add(modelId);
					}
				}
				if (!solutionValid) {
					String omsg = "Failed to delete Solution - Solution ID: " + solutionId + " is referenced to model(s): " + modelIDs.toString();
					msg.setLogElement(omsg);
					solutionLogger.trace(this, methodName, omsg);
				}
			}
			if (!isValid) {
				msg.setStatus(Message.Status.fail);
				solutionLogger.trace(this, methodName, msg);
				return;
			}
			
			// All pass -- Delete
			String query = "DELETE FROM ASK.SOLUTION WHERE SOLUTION_ID=?";

			ps = connection.prepareStatement(query);

			// All ids go into one batch, which runs before the single commit.
			for (String solutionId : solutionIdList) {
				ps.setString(1, solutionId);
				ps.addBatch();
			}

			ps.executeBatch();

			connection.commit();
			msg.setLogElement("Succesfully deleted Solution(s): " + solutionIdList.toString());
			msg.setStatus(Message.Status.success);
			solutionLogger.trace(this, methodName, msg);

		} catch (SQLException e) {

			msg.setLogElement(
					"Error deleting solution object(s): " + solutionIdList.toString() + " - SQLException: " + e.getMessage());
			msg.setStatus(Message.Status.fail);
			solutionLogger.trace(this, methodName, msg);

			// Log exception.
			solutionLogger.exception(this, methodName, e);

			SQLException nextException = null;

			// Save next exception if any
			if (e.getErrorCode() == -4228) {
				nextException = e.getNextException();
			}
			if (nextException != null) {
				solutionLogger.exception(this, methodName, nextException);
			}

			// Roll back the transaction.

			if (connection != null) {
				try {
					// The rollback undoes any deletes in the batch that ran before the failure.
					connection.rollback();
				} catch (SQLException ex) {
					solutionLogger.exception(this, methodName, ex);
				}

			}

		} finally {

			// Try to close the prepared statement and the connection.
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (connection != null) {
					// Autocommit is restored here so the next user of the pooled connection gets
					// the default mode.
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException e) {
				solutionLogger.exception(this, methodName, e);
			}
		}
	}
	  @Override
	  public ArrayList<Model> getDiagnosticModels()
	  {
	    // The result keeps the order of the ids. Null ids, and ids for which getModel returns
	    // null, are skipped, so the list never holds null. If there are no ids, the list is empty.
	    ArrayList<String> modelIds = getDiagnosticModelIds();
	    ArrayList<Model> models = new ArrayList<>();

	    for (String modelId : modelIds)
	    {
	      Model model = null;
	      if (modelId != null) {
	        model = getModel(modelId);
	      }

	      if (model != null) {
	        models.add(model);
	      }

	    }

	    return models;
	  }
	
}
