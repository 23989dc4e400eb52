package com.ibm.ioc.ask.dataStore;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.entity.DataType;
import com.ibm.ioc.ask.dataStore.entity.Node;
import com.ibm.ioc.ask.dataStore.entity.NodeLink;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import com.ibm.ioc.ask.logger.ILogger;
import com.ibm.ioc.ask.logger.SequenceLogger;
import com.ibm.ioc.ask.util.Utility;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Writes a sequence and its nodes, links and input and output data to the ASK tables through a
 * single shared connection.
 */
public class Db2DataStore extends AbstractDataStore
{

	private static final ILogger sequenceLogger = SequenceLogger.singleton();

	/**
	 * This method reads the field without a null check. It is closed on failure paths but nulled
	 * only in the outer catch.
	 */
	private Connection sharedConnection = null;

	/**
	 * Replaces the stored form of a sequence. It clears the detail rows, inserts or updates the
	 * ASK.SEQUENCE row, then batch-inserts the nodes, links, inputs and outputs. Failures set msg
	 * to fail and return without throwing. On success the connection stays open and no commit is
	 * made here.
	 */
	public void storeSequenceConnection(Message msg, Sequence sn)
	{
		String methodName = "storeSequenceConnection";

		ResultSet rs = null;
		PreparedStatement ps = null;
		PreparedStatement psinput = null;
		PreparedStatement psoutput = null;
		PreparedStatement pslink = null;

		// add all the users nodes and links to the sequenceNode
		ArrayList<Node> nodes = null;
		ArrayList<NodeLink> links = null;

		// Store nodes win. Plain nodes are used only when the store list is empty, and links
		// follow the same rule. Neither getter may return null.
		nodes = sn.getStoreNodes();
		if (nodes.isEmpty())
		{
			nodes = sn.getNodes();
		}

		links = sn.getStoreNodeLinks();
		if (links.isEmpty())
		{
			links = sn.getNodeLinks();
		}

		String sqlstmt;

		String inputSqlstmt = "INSERT INTO ASK.INPUTDATA VALUES (?,?,?,?,?)";
		String outputSqlstmt = "INSERT INTO ASK.OUTPUTDATA VALUES (?,?,?,?,?)";

		boolean isinput = false;
		boolean isoutput = false;
		boolean islink = false;

		boolean newSequence = true;

		try
		{
			// The four deletes run in the order shown. If any of them throws, the rest are skipped
			// and the error is only logged. The save then goes on over whatever rows remain.
			try
			{
				sqlstmt = "DELETE FROM  ASK.INPUTDATA WHERE SEQUENCE_ID=?";

				ps = this.sharedConnection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				sqlstmt = "DELETE FROM  ASK.OUTPUTDATA WHERE SEQUENCE_ID=?";

				ps = this.sharedConnection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				sqlstmt = "DELETE FROM ASK.LINK WHERE SEQUENCE_ID=?";

				ps = this.sharedConnection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();

				sqlstmt = "DELETE FROM ASK.NODE WHERE SEQUENCE_ID=?";

				ps = this.sharedConnection.prepareStatement(sqlstmt);
				ps.setString(1, sn.getSequenceId());
				ps.executeUpdate();
				ps.close();
			}
			catch (SQLException e)
			{
				msg.setLogElement("Error deleting from auxilary sequence tables for sequence insert/update: " + e.getMessage());
				sequenceLogger.trace(this, methodName, msg);
				sequenceLogger.exception(this, methodName, e);
			}

			sqlstmt = "SELECT SEQUENCE_ID FROM ASK.SEQUENCE";

			ps = this.sharedConnection.prepareStatement(sqlstmt);

			rs = ps.executeQuery();
			// Every row is read with no early exit. The id match ignores case, so "Seq1" and
			// "SEQ1" count as the same sequence and lead to an update.
			while (rs.next())
			{
				if ((rs.getString("SEQUENCE_ID")).equalsIgnoreCase(sn.getSequenceId()))
				{
					newSequence = false;
				}
			}
			rs.close();
			rs = null;

			ps.close();
			ps = null;

			int count = -1;
			if (newSequence)
			{

				try
				{
					sqlstmt = "INSERT INTO ASK.SEQUENCE VALUES (?,?,?,?,?,?,?)";

					ps = this.sharedConnection.prepareStatement(sqlstmt);

					ps.setString(1, sn.getSequenceId());
					ps.setString(2, sn.getTitle());
					ps.setString(3, sn.getDescription());
					ps.setString(4, sn.getAuthor());
					ps.setString(5, sn.getSolutionId());

					Date createDate = sn.getCreateDate();
					// A missing create date is replaced with the current time. The modified date
					// (column 7) is always null on insert.
					if (createDate == null)
					{
						createDate = new Date();
						ps.setDate(6, Utility.parseDate(createDate));
					}
					else
					{
						ps.setDate(6, Utility.parseDate(sn.getCreateDate()));
					}

					ps.setDate(7, null);

					count = ps.executeUpdate();
					ps.close();
					// A count of 0 means no row was written. The work is rolled back, the
					// connection is closed and the method returns with status fail.
					if (count <= 0)
					{
						msg.setLogElement("Error saving sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						this.sharedConnection.rollback();
						this.sharedConnection.close();
						return;
					}
					msg.setLogElement("Succesfully saved sequence object: " + sn.getSequenceId());
					sequenceLogger.trace(this, methodName, msg);

				}
				catch (SQLException e)
				{
					if (sn.getTitle() != null)
					{
						msg.setLogElement("Error inserting sequence object: " + sn.getTitle() + " - Exception: " + e.getMessage());
					}
					else
					{
						msg.setLogElement("Error inserting sequence object: " + e.getMessage());
					}
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					sequenceLogger.exception(this, methodName, e);

					if (ps != null)
					{
						ps.close();
					}
					this.sharedConnection.rollback();
					this.sharedConnection.close();

					return;
				}

			}
			else
			{

				sqlstmt = "UPDATE ASK.SEQUENCE SET TITLE=?, DESCRIPTION=?, AUTHOR=?, SOLUTION_ID=?, MODIFIED_DATE=? WHERE SEQUENCE_ID=?";

				ps = this.sharedConnection.prepareStatement(sqlstmt);

				try
				{
					ps.setString(1, sn.getTitle());
					ps.setString(2, sn.getDescription());
					ps.setString(3, sn.getAuthor());
					ps.setString(4, sn.getSolutionId());

					ps.setDate(5, Utility.parseDate(sn.getModifiedDate()));
					ps.setString(6, sn.getSequenceId());
					count = ps.executeUpdate();
					ps.close();
					ps = null;
					if (count <= 0)
					{
						this.sharedConnection.rollback();
						this.sharedConnection.close();

						msg.setLogElement("Error updating sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						return;
					}
					msg.setLogElement("Succesfully updated sequence object: " + sn.getSequenceId());
					sequenceLogger.trace(this, methodName, msg);

				}
				catch (SQLException e)
				{
					if (sn.getTitle() != null)
					{
						msg.setLogElement("Error updating sequence object: " + sn.getTitle() + " - Exception: " + e.getMessage());
					}
					else
					{
						msg.setLogElement("Error updating sequence object: " + e.getMessage());
					}
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					sequenceLogger.exception(this, methodName, e);

					if (ps != null)
					{
						ps.close();
					}
					this.sharedConnection.rollback();
					this.sharedConnection.close();

					return;
				}
			}

			sqlstmt = "INSERT INTO ASK.NODE VALUES (?,?,?,?,?,?,?,?)";

			// All statements use the one shared connection, so a rollback on it also drops rows
			// already sent by earlier batches.
			psinput = this.sharedConnection.prepareStatement(inputSqlstmt);
			psoutput = this.sharedConnection.prepareStatement(outputSqlstmt);
			pslink = this.sharedConnection.prepareStatement("INSERT INTO ASK.LINK VALUES(?,?,?,?)");

			ps = this.sharedConnection.prepareStatement(sqlstmt);

			// Nothing is sent to the database inside this loop. Each node adds one NODE row plus
			// one row per input and per output to the batches, which run after the loop.
			for (Node node : nodes)
			{

				ps.setString(1, sn.getSequenceId());
				ps.setString(2, node.getId());
				ps.setString(3, node.getLabel());

				// blank parameters are stored as null
				String param = node.getParameter();
				if (param != null && param.trim().equals(""))
				{
					param = null;
				}
				ps.setString(4, param);
				ps.setString(5, node.getModelKind());
				// Positions are stored as text, so 12 is written as "12".
				ps.setString(6, String.valueOf(node.getXpos()));
				ps.setString(7, String.valueOf(node.getYpos()));

				// check if modelId in node is
				String modelId = node.getModelId();
				// is "" or "--", if it is convert to null
				if (modelId != null && modelId.trim().equals(""))
				{
					modelId = null;
				}
				else if (modelId != null && modelId.equals("--"))
				{
					modelId = null;
				}
				ps.setString(8, modelId);

				ps.addBatch();

				ArrayList<DataType> inputs = node.getInputData();

				ArrayList<DataType> outputs = node.getOutputData();

				DataType input;

				for (Iterator<DataType> i = inputs.iterator(); i.hasNext();)
				{
					input = (DataType) i.next();

					// These flags record that at least one row was batched, so a batch is executed
					// only when it holds rows.
					if (!isinput)
					{
						isinput = true;
					}
					psinput.setString(1, sn.getSequenceId());
					psinput.setString(2, node.getId());
					psinput.setString(3, input.getId());
					psinput.setString(4, input.getFormat());
					psinput.setString(5, input.getName());
					psinput.addBatch();
				}

				DataType output;

				for (Iterator<DataType> o = outputs.iterator(); o.hasNext();)
				{
					output = (DataType) o.next();

					if (!isoutput)
					{
						isoutput = true;
					}

					psoutput.setString(1, sn.getSequenceId());
					psoutput.setString(2, node.getId());
					psoutput.setString(3, output.getId());
					psoutput.setString(4, output.getFormat());
					psoutput.setString(5, output.getName());

					psoutput.addBatch();
				}
			}
			// With an empty node list no link, input or output rows are written, even when links
			// exist. The ASK.SEQUENCE row is still kept.
			if (!nodes.isEmpty())
			{
				// Each batch is judged by its update counts: any 0 fails the whole save. Other
				// values pass, including a negative JDBC code such as SUCCESS_NO_INFO (-2), which
				// drivers may return when they don't report a row count.
				int[] counts = ps.executeBatch();
				int i;
				boolean isOk = true;
				for (i = 0; i < counts.length; i++)
				{
					if (counts[i] == 0)
					{
						isOk = false;
						break;
					}
				}
				if (!isOk)
				{
					msg.setLogElement("Error inserting sequence object: " + sn.getSequenceId());
					msg.setStatus(Message.Status.fail);
					sequenceLogger.trace(this, methodName, msg);
					ps.close();
					if (psinput != null)
					{
						psinput.close();
					}
					if (psoutput != null)
					{
						psoutput.close();
					}
					if (pslink != null)
					{
						pslink.close();
					}

					this.sharedConnection.rollback();
					this.sharedConnection.close();
					return;
				}

				for (Iterator<NodeLink> o = links.iterator(); o.hasNext();)
				{
					NodeLink link = (NodeLink) o.next();

					if (!islink)
					{
						islink = true;
					}
					pslink.setString(1, sn.getSequenceId());
					pslink.setString(2, link.getId());
					pslink.setString(3, link.getFrom());
					pslink.setString(4, link.getTo());
					pslink.addBatch();
				}
				if (islink)
				{
					counts = pslink.executeBatch();
					isOk = true;
					for (i = 0; i < counts.length; i++)
					{
						if (counts[i] == 0)
						{
							isOk = false;
							break;
						}
					}
					if (!isOk)
					{
						msg.setLogElement("Error inserting sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						ps.close();
						if (psinput != null)
						{
							psinput.close();
						}
						if (psoutput != null)
						{
							psoutput.close();
						}
						if (pslink != null)
						{
							pslink.close();
						}

						this.sharedConnection.rollback();
						this.sharedConnection.close();
						return;
					}
				}
				if (isinput)
				{
					counts = psinput.executeBatch();
					isOk = true;
					for (i = 0; i < counts.length; i++)
					{
						if (counts[i] == 0)
						{
							isOk = false;
							break;
						}
					}
					if (!isOk)
					{
						msg.setLogElement("Error inserting sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						if (psinput != null)
						{
							psinput.close();
						}
						if (psoutput != null)
						{
							psoutput.close();
						}
						if (pslink != null)
						{
							pslink.close();
						}

						this.sharedConnection.rollback();
						this.sharedConnection.close();
						return;
					}
				}
				if (isoutput)
				{
					counts = psoutput.executeBatch();
					isOk = true;
					for (i = 0; i < counts.length; i++)
					{
						if (counts[i] == 0)
						{
							isOk = false;
							break;
						}
					}
					if (!isOk)
					{
						msg.setLogElement("Error inserting sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						if (psinput != null)
						{
							psinput.close();
						}
						if (psoutput != null)
						{
							psoutput.close();
						}
						if (pslink != null)
						{
							pslink.close();
						}

						this.sharedConnection.rollback();
						this.sharedConnection.close();
						return;
					}
				}
				if (islink)
				{
					counts = pslink.executeBatch();
					isOk = true;
					for (i = 0; i < counts.length; i++)
					{
						if (counts[i] == 0)
						{
							isOk = false;
							break;
						}
					}
					if (!isOk)
					{
						msg.setLogElement("Error inserting sequence object: " + sn.getSequenceId());
						msg.setStatus(Message.Status.fail);
						sequenceLogger.trace(this, methodName, msg);
						if (psinput != null)
						{
							psinput.close();
						}
						if (psoutput != null)
						{
							psoutput.close();
						}
						if (pslink != null)
						{
							pslink.close();
						}

						this.sharedConnection.rollback();
						this.sharedConnection.close();
						return;
					}
				}
			}
		}
		catch (SQLException e)
		{
			SQLException nextException = null;
			// For this error code only, the chained next exception is also logged after the main
			// one.
			if (e.getErrorCode() == -4228)
			{
				// the underlying cause is chained as the next exception
				nextException = e.getNextException();
			}

			// Any SQL error lands here. The work is rolled back and the connection closed. The
			// field is cleared only on this path.
			if (this.sharedConnection != null)
			{
				try
				{
					this.sharedConnection.rollback();
					this.sharedConnection.close();
					this.sharedConnection = null;
				}
				catch (SQLException ex)
				{
					sequenceLogger.exception(this, methodName, ex);
				}
			}

			msg.setLogElement("Error saving sequence object: " + sn.getSequenceId() + " - Message: " + e.getMessage());
			msg.setStatus(Message.Status.fail);
			sequenceLogger.trace(this, methodName, msg);
			sequenceLogger.exception(this, methodName, e);

			if (nextException != null)
			{
				sequenceLogger.exception(this, methodName, nextException);
			}
		}
		finally
		{
			// This runs on every exit, including early returns that already closed some
			// statements. Closing a closed JDBC statement has no effect. Close errors are logged,
			// not thrown.
			try
			{
				if (rs != null)
				{
					rs.close();
				}
				if (ps != null)
				{
					ps.close();
				}
				if (pslink != null)
				{
					pslink.close();
				}
				if (psinput != null)
				{
					psinput.close();
				}
				if (psoutput != null)
				{
					psoutput.close();
				}
			}
			catch (SQLException e)
			{
				sequenceLogger.exception(this, methodName, e);
			}
		}
	}
}
