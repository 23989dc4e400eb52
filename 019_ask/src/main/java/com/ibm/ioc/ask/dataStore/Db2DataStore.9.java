package com.ibm.ioc.ask.dataStore;

import com.ibm.ioc.ask.client.entity.AskObject;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.entity.DataType;
import com.ibm.ioc.ask.dataStore.entity.Node;
import com.ibm.ioc.ask.dataStore.entity.NodeLink;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.ModelLogger;
import com.ibm.ioc.ask.logger.SchemaLogger;
import com.ibm.ioc.ask.logger.SequenceLogger;
import com.ibm.ioc.ask.util.Utility;
import com.ibm.ioc.ask.util.connectionpool.JDCConnectionPool;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Data store that reads and writes the ASK tables. Each method takes its own connection from the
 * pool and closes it in finally.
 */
public class Db2DataStore extends AbstractDataStore {

	/**
	 * JDCConnectionPool Object instance for the connection pool
	 */
	private JDCConnectionPool pool;

	private static final ILogger modelLogger = ModelLogger
			.singleton();
	private static final ILogger schemaLogger = SchemaLogger
			.singleton();
	
	private static final ILogger sequenceLogger = SequenceLogger
			.singleton();

	/**
	 * Enable or disable a model object.
	 * 
	 * @param askStatus
	 *            is the enable/disable status of type {@link AskObject.StatusEnum
	 *            }
	 * @param msg
	 *            provides the message parameters that are returned.
	 * 
	 */
	@Override
	public void updtMdlStatus(List<String> modelIdList,
			AskObject.StatusEnum askStatus, Message msg) {

		String methodName = "updtMdlStatus";

		PreparedStatement ps = null;
		Connection connection = null;
		ResultSet rs = null;

		ArrayList<String> modelIds = new ArrayList<String>();

		// An empty list is reported as a failure without opening a connection.
		if (modelIdList.size() == 0) {
			msg.setLogElement("ModelId List to change status is empty");
			msg.setStatus(Message.Status.fail);
			modelLogger.trace(this, methodName, msg);
			return;
		}

		// Only a status whose toString is exactly "active" enables; every other status disables.
		boolean enabled; // true - enabled  --> active
						// false - disabled --> inactive
		if (askStatus.toString().equals("active"))
			enabled = true;
		else
			enabled = false;

		try {
			connection = pool.getConnection();

			// Check to see if any of the ModelsIDs in the list exist in the Db.
			// Compare with the complete list of ModelIDs.
			// Add to the modelIds list those models present in Db.
			String query = "SELECT MODEL_ID FROM ASK.MODEL";
			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			while (rs.next()) {
				for (String modelId : modelIdList) {
					// The match ignores case, and the id is kept as the database spells it. A
					// database id that matches several list entries differing only in case is
					// added once per match.
					if (rs.getString("MODEL_ID").equalsIgnoreCase(
							modelId)) {
						modelIds.add(rs.getString("MODEL_ID"));
					}
				}
			}

			// Closed and nulled before ps is reused for the update. This way finally closes only
			// the statement that is still open.
			rs.close();
			rs = null;
			ps.close();
			ps = null;

			// Returns before auto-commit is turned off. Finally still resets auto-commit and
			// closes the connection.
			if (modelIds.size() == 0) {
				msg.setLogElement("ModelIds to change status not found: "
						+ modelIdList.toString());
				msg.setStatus(Message.Status.fail);
				modelLogger.trace(this, methodName, msg);
				return;
			}

			// The updates are batched under one transaction, so they commit or roll back together.
			connection.setAutoCommit(false);
			query = "UPDATE ASK.MODEL SET IS_ACTIVE=?, "
					+ "MODIFIED_DATE=? WHERE MODEL_ID=?";

			ps = connection.prepareStatement(query);
			// The timestamp is taken once, so every row in the batch gets the same MODIFIED_DATE.
			Calendar c = Calendar.getInstance();
			Date modifiedDate = c.getTime();

			for (String modelId : modelIds) {
				ps.setString(1, Utility.parseString(enabled));
				ps.setDate(2, Utility.parseDate(modifiedDate));
				ps.setString(3, modelId);
				ps.addBatch();
			}

			ps.executeBatch();
			connection.commit();
			msg.setLogElement("Succesfully changed status of Model(s): "
					+ modelIds.toString());
			msg.setStatus(Message.Status.success);
			modelLogger.trace(this, methodName, msg);

		} catch (SQLException e) {

			// The message lists every requested id, not only those found in the table.
			msg.setLogElement("Error changing status of model object(s): "
					+ modelIdList.toString() + " - SQLException: "
					+ e.getMessage());
			msg.setStatus(Message.Status.fail);
			modelLogger.trace(this, methodName, msg);
			modelLogger.exception(this, methodName, e);

			if (connection != null) {
				try {
					connection.rollback();
				} catch (SQLException ex) {
					modelLogger.exception(this, methodName, ex);
				}
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (connection != null) {
					// Auto-commit is restored before close, so the connection is not handed back
					// in manual-commit mode.
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException ex) {
				modelLogger.exception(this, methodName, ex);
			}
		}

	}

	/**
	 * Enable or disable a schema object.
	 * 
	 * @param askStatus
	 *            is the enable/disable status of type {@link AskObject.StatusEnum
	 *            }
	 * @param msg
	 *            provides the message parameters that are returned.
	 * 
	 */
	@Override
	public void updtSchStatus(List<String> schemaIdList,
			AskObject.StatusEnum askStatus, Message msg) {

		String methodName = "updtSchStatus";

		PreparedStatement ps = null;
		Connection connection = null;
		ArrayList<String> schemaIds = new ArrayList<String>();
		ResultSet rs = null;

		// An empty list returns without opening a connection, and msg's status is left as the
		// caller set it.
		if (schemaIdList.size() == 0) {
			msg.setLogElement("SchemaId List to change status is empty");
			schemaLogger.trace(this, methodName, msg);
			return;
		}

		// enabled == true then enable else disable
		boolean enabled;
		// Only a status whose toString is exactly "active" enables; every other status disables.
		if (askStatus.toString().equals("active"))
			enabled = true;
		else
			enabled = false;

		try {
			connection = pool.getConnection();

			// Check to see if any of the SchemaIDs in the list exist in the Db.
			// Compare with the complete list of SchemaIDs
			// Add to the schemaIds list those schemas present in Db.
			String query = "SELECT SCHEMA_ID FROM ASK.SCHEMA";
			ps = connection.prepareStatement(query);
			rs = ps.executeQuery();

			while (rs.next()) {

				for (String schemaId : schemaIdList) {
					if (rs.getString("SCHEMA_ID").equalsIgnoreCase(
							schemaId)) {
						schemaIds.add(rs.getString("SCHEMA_ID"));
					}
				}
			}

			// Closed and nulled before ps is reused for the update. This way finally closes only
			// the statement that is still open.
			rs.close();
			rs = null;
			ps.close();
			ps = null;

			if (schemaIds.size() == 0) {
				msg.setLogElement("SchemaIds to change status not found: "
						+ schemaIdList.toString());
				msg.setStatus(Message.Status.fail);
				schemaLogger.trace(this, methodName, msg);
				return;
			}

			
			// The updates are batched under one transaction, so they commit or roll back together.
			connection.setAutoCommit(false);
			query = "UPDATE ASK.SCHEMA SET IS_ACTIVE=?, "
					+ "MODIFIED_DATE=? WHERE SCHEMA_ID=?";

			ps = connection.prepareStatement(query);
			Calendar c = Calendar.getInstance();
			Date modifiedDate = c.getTime();

			for (String schemaId : schemaIds) {
				ps.setString(1, Utility.parseString(enabled));
				ps.setDate(2, Utility.parseDate(modifiedDate));
				ps.setString(3, schemaId);
				ps.addBatch();
			}

			ps.executeBatch();
			connection.commit();
			msg.setLogElement("Succesfully changed status of Schema(s): "
					+ schemaIds.toString());
			msg.setStatus(Message.Status.success);
			schemaLogger.trace(this, methodName, msg);

		} catch (SQLException e) {

			msg.setLogElement("Error changing status of schema object(s): "
					+ schemaIdList.toString() + " - SQLException: "
					+ e.getMessage());
			msg.setStatus(Message.Status.fail);
			schemaLogger.trace(this, methodName, msg);
			schemaLogger.exception(this, methodName, e);

			if (connection != null) {
				try {
					connection.rollback();
				} catch (SQLException ex) {
					schemaLogger.exception(this, methodName, ex);
				}
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (connection != null) {
					// Auto-commit is restored before close, so the connection is not handed back
					// in manual-commit mode.
					connection.setAutoCommit(true);
					connection.close();
				}
			} catch (SQLException ex) {
				schemaLogger.exception(this, methodName, ex);
			}
		}
	}

	/**
	 * Loads a sequence with its nodes, their data lists, and its links. Returns null when no row
	 * matches. On SQLException the error is only logged, and the last fully built sequence, or
	 * null, is returned.
	 */
	@Override
	public Sequence getSequence(final String sequenceId) {
		final String methodName = "getSequence";
		Sequence sequence = null;
		PreparedStatement ps = null;
		PreparedStatement psnode = null;
		PreparedStatement pslink = null;
		PreparedStatement psinput = null;
		Connection connection = null;
		ResultSet rs = null;
		ResultSet nrs = null;
		ResultSet lrs = null;
		ResultSet irs = null;
		ResultSet ors = null;

		try {
			connection = pool.getConnection();
			// These statements are prepared once and re-run for every row. Re-executing a
			// statement closes its previous result set, so finally only needs to close the last
			// one of each.
			psnode = connection.prepareStatement("SELECT * FROM ASK.NODE WHERE SEQUENCE_ID=?");
			pslink = connection.prepareStatement("SELECT * FROM ASK.LINK WHERE SEQUENCE_ID=?");
			ps = connection.prepareStatement("SELECT * FROM ASK.SEQUENCE WHERE SEQUENCE_ID=?");
			ps.setString(1, sequenceId);

			psinput = connection.prepareStatement("SELECT * FROM ASK.INPUTDATA WHERE SEQUENCE_ID=? AND NODE_ID=?");

			rs = ps.executeQuery();
			while (rs.next()) {
				Sequence sn = new Sequence();
				sn.setSequenceId(rs.getString("SEQUENCE_ID"));
				sn.setTitle(rs.getString("TITLE"));
				sn.setDescription(rs.getString("DESCRIPTION"));
				sn.setAuthor(rs.getString("AUTHOR"));
				sn.setCreateDate(rs.getDate("CREATE_DATE"));
				sn.setModifiedDate(rs.getDate("MODIFIED_DATE"));
				sn.setSolutionId(rs.getString("SOLUTION_ID"));
				//get nodes of the sequence
				psnode.setString(1, sn.getSequenceId());
				nrs = psnode.executeQuery();

				ArrayList<Node> nodes = new ArrayList<Node>();
				while (nrs.next()) {
					Node node = new Node();
					node.setId(nrs.getString("NODE_ID"));
					node.setLabel(nrs.getString("LABEL"));
					String parameter = nrs
							.getString("PARAMETER");
					// A blank PARAMETER is stored as null.
					if (parameter != null && parameter.trim().equals("")) {
						parameter = null;
					}
					node.setParameter(parameter);
					node.setModelKind(nrs.getString("MODEL_KIND"));
					// X_POS and Y_POS are text parsed to int. A null or non-numeric value throws
					// NumberFormatException, which the SQLException handler does not catch.
					node.setXpos(Integer.parseInt(nrs.getString("X_POS")));
					node.setYpos(Integer.parseInt(nrs.getString("Y_POS")));

					String modelId = nrs
							.getString("MODEL_ID");
					if (modelId != null && modelId.trim().equals("")) {
						modelId = null;
					}
					// A null or blank MODEL_ID becomes "--", so the node never carries a null
					// model id.
					if (modelId == null) {
						modelId = "--";
					}
					node.setModelId(modelId);
					
					// Input
					psinput.setString(1, sn.getSequenceId());
					psinput.setString(2, node.getId());
					irs = psinput.executeQuery();

					ArrayList<DataType> inputs = new ArrayList<DataType>();
					while (irs.next()) {
						DataType dt = new DataType();
						dt.setId(irs.getString("DATA_ID"));
						dt.setFormat(irs.getString("FORMAT"));
						dt.setName(irs.getString("NAME"));
						inputs.add(dt);
					}
					node.setInputData(inputs);
					
					// Output
					ors = psinput.executeQuery();

					ArrayList<DataType> outputs = new ArrayList<DataType>();
					while (ors.next()) {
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
				
				//get links of the sequence
				pslink.setString(1, sn.getSequenceId());
				lrs = pslink.executeQuery();
				ArrayList<NodeLink> links = new ArrayList<NodeLink>();
				while (lrs.next()) {
					NodeLink link = new NodeLink();
					link.setId(lrs.getString("LINK_ID"));
					link.setFrom(lrs.getString("FROM_NODE_ID"));
					link.setTo(lrs.getString("TO_NODE_ID"));
					links.add(link);
				}
				sn.setNodeLinks(links);

				// Assigned only after the nodes and links are loaded. If several rows match, the
				// last one is returned.
				sequence = sn;
				
			}
		} catch (SQLException e) {
			sequenceLogger.exception(this, methodName, e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (nrs != null) {
					nrs.close();
				}
				if (lrs != null) {
					lrs.close();
				}
				if (irs != null) {
					irs.close();
				}
				if (ors != null) {
					ors.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (psnode != null) {
					psnode.close();
				}
				if (pslink != null) {
					pslink.close();
				}
				if (psinput != null) {
					psinput.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException ex) {
				sequenceLogger.exception(this, methodName, ex);
			}
		}

		return sequence;
	}

}
