/*
 * Runs a stored sequence as a graph of nodes. runSequence collects the START nodes and hands them
 * to executeNodes, which starts one thread per node and joins them all. Each thread runs
 * executeNode, which executes the node's model when its kind is a model kind, then recurses into
 * the nodes its outgoing links point to and passes along the files that model produced. All
 * threads share one result Message, updated through synchronized helpers, and files from nodes
 * linked to an END node are appended to it. A node reached along several paths runs once per path.
 */
package com.ibm.ioc.ask.sequence;

import com.ibm.ioc.ask.analyticEngine.AnalyticEngineFactory;
import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.dataStore.AbstractDataStore;
import com.ibm.ioc.ask.dataStore.DataStoreFactory;
import com.ibm.ioc.ask.dataStore.entity.AnalyticEngine;
import com.ibm.ioc.ask.dataStore.entity.Model;
import com.ibm.ioc.ask.dataStore.entity.Node;
import com.ibm.ioc.ask.dataStore.entity.NodeLink;
import com.ibm.ioc.ask.dataStore.entity.Sequence;
import com.ibm.ioc.ask.util.LogHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnalyticalSequencer 
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	/**
	 * Set in the constructor; sequence is null when the id is not registered, which runSequence
	 * and SequenceManager both check.
	 */
	private AbstractDataStore dataStore;
	private Sequence sequence = null;
	
	/**
	 * Result message shared by every execution thread; once its status is fail it stays fail, see
	 * setStatus.
	 */
	private Message msg;
	
	/**
	 * Inputs for models whose parent is a START node; deeper models receive their parent's output
	 * files instead.
	 */
	private ArrayList<File> dataFiles;
	private File paramFile;
	
	/**
	 *  The constructor.
	 *  
	 */

	public AnalyticalSequencer(Message msg, String sequenceId, ArrayList<File> dataFiles, File paramFile)
	{
		// The caller's Message is used directly and stamped with the sequence id before the
		// lookup, so it carries the id even when the sequence is missing.
		this.msg = msg;
		this.msg.setSequenceId(sequenceId);
		this.dataFiles = dataFiles;
		this.paramFile = paramFile;
		dataStore = DataStoreFactory.getDataStore();
		sequence = dataStore.getSequence(sequenceId);
	}
	
	public Sequence getSequence() {
		return sequence;
	}
	
	/**
	 * Gets the appropriate data store type for this implementation.
	 * 
	 * @return Returns an appropriate data store type for this implementation
	 */
	
	private AbstractDataStore getDataStore() 
	{
		if (null == dataStore) 
		{
			dataStore = DataStoreFactory.getDataStore();
		}
		return dataStore;
	}
	
	private void printMessage(Message msg) {
		for (String msgline : msg.getLog()) {
			System.out.println(msgline);
		}
	}

	/**
	 * Sequence execution
	 * 
	 * Execute sequence extracting and executing nodes.
	 * 
	 */
	
	public void runSequence()
	{
		// Without a registered sequence there is no graph, so the failure is recorded on the
		// message, printed, and nothing runs.
		if(sequence == null) {
			LogHandler.getSequenceLogger().error("Failed getting Sequence information");
			setLogElement("Failed getting info on sequence - sequence is not registered");
			setStatus(Message.Status.fail);
			printMessage(msg);
			return;
		}
		
		ArrayList<Node> nodes = sequence.getStoreNodes();

		// Kinds are compared exactly; a sequence with no START node ends here after starting zero
		// threads.
		ArrayList<Node> startNodes = new ArrayList<Node>();
		for(Node node : nodes)
		{
			if(node.getModelKind().equals("START"))
			{
				startNodes.add(node);
			}	
		}
		
		// START nodes run no model, so their children see a START parent and use the sequence's
		// own dataFiles. This call returns only after the whole graph has finished, because each
		// level joins its threads.
		executeNodes(null, null, startNodes);
	}
	

	/**
	 * Synchronized on this sequencer so parallel threads append log lines one at a time.
	 */
	private synchronized void setLogElement(String logElement) {
		msg.setLogElement(logElement);
	}
	
	private synchronized void setStatus(Message.Status status) {
		Message.Status currStatus = msg.getStatus();
		// A sibling's later success cannot overwrite a failure: if branch A fails and branch B
		// then succeeds, the status remains fail.
		if(currStatus != null && currStatus == Message.Status.fail)
			return;
		msg.setStatus(status);
	}

	//finds node given a node id
	
	private Node findNode(String nodeId)
	{
		Node node = null;

		ArrayList<Node> nodes = sequence.getStoreNodes();
		for(Node currNode : nodes)
		{
			if(currNode.getId().equals(nodeId))
			{
				node = currNode;
				break;
			}
		}

		return node;
	}
	
	//finds all the children(next) nodes of a given node
	
	private ArrayList<Node> findNextNodes(Node currentNode)
	{
		ArrayList<Node> nextNodes = new ArrayList<Node>();
		ArrayList<NodeLink> links = sequence.getStoreNodeLinks();
		
		for(NodeLink link : links) 
		{ 
			// Only links leaving this node count; a null target is skipped, and the contains check
			// keeps two links to the same node from running it twice under this parent.
			if(link.getFrom().equals(currentNode.getId()))
			{
				String toNodeId =  link.getTo();

				if(toNodeId != null)
				{  	
					Node currNode = findNode(toNodeId);
					if(!nextNodes.contains(currNode))
						nextNodes.add(currNode);
				}
			}
		}
		return nextNodes;
	}

    private class ExecutionThread extends Thread {
    	Node startNode;
    	Node parentNode;
    	List<File> parentOutputData;
        ExecutionThread(Node parentNode, List<File> parentOutputData, Node startNode) {
            this.startNode = startNode;
            this.parentNode = parentNode;
            this.parentOutputData = parentOutputData;
        }
        @Override
        public void run() {
			executeNode(parentNode, parentOutputData, startNode);
        }
    }
    
	//executes each of the given nodes in its own thread and waits for all of them
	private void executeNodes(Node parentNode, List<File> parentOutputData, ArrayList<Node> nodes)
	{
		int nextNodeSize = nodes.size();
		// With an empty list no thread starts and the recursion stops, which is how nodes without
		// outgoing links end their branch.
		Thread[] executionThreads = new Thread[nextNodeSize];
	
		for (int stindex=0; stindex < nextNodeSize; stindex++) {
			executionThreads[stindex] = new ExecutionThread(parentNode, parentOutputData, nodes.get(stindex));
			executionThreads[stindex].start();
		}
	
		for (int endindex=0; endindex < nextNodeSize; endindex++) {
			try {
				// Joining every thread makes this call block until all branches below these nodes
				// are done; an interrupt is printed and the remaining threads are still joined.
				executionThreads[endindex].join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
		
	//executes the model of the node
    private List<File> executeModel(Node parentNode, List<File> parentOutputData, Node modelNode) 
    {
    	List<File> outputFiles = new ArrayList<File>();
		String modelId = modelNode.getModelId();
		Model model = getDataStore().getModel(modelId);
		// Only the id text in the messages below is affected; the lookup above already used the
		// original value.
		if(modelId == null)
			modelId = "";
		// Each failure check below marks the shared message failed and returns an empty list, so
		// this node's children still run, with no input files.
		if(model == null)
		{
			LogHandler.getSequenceLogger().error("Failed Execution of model - model is not registered for Model ID: " + modelId + " - Sequence ID: " + sequence.getSequenceId());
			setLogElement("Failed Execution of model - model is not registered for Model ID: " + modelId);
			setStatus(Message.Status.fail);
			printMessage(msg);
			return outputFiles;
		}
		
		String engineId = model.getAnalyticalEngineId();				
		AnalyticEngine currEngine = null;
		if(engineId == null) 
		{
			LogHandler.getSequenceLogger().error("Failed Execution of model - no engine associated with model - Model Name: " + model.getModelName() + " - Model ID: " + model.getModelId() + " - Sequence ID: " + sequence.getSequenceId());
			setLogElement("Failed Execution of model - no engine associated with model - Model ID: " + model.getModelId());
			setStatus(Message.Status.fail);
			printMessage(msg);
			return outputFiles;
		}
		
		ArrayList<AnalyticEngine> engines = getDataStore().getAnalyticalEngines();
		for(AnalyticEngine engine : engines)
		{
			if(engine.getEngineId().equals(engineId))
			{
				currEngine = engine;
				break;
			}
		}
		
		if(currEngine == null)
		{
			LogHandler.getSequenceLogger().error("Failed Execution of model - engine associated with model not found - Engine ID: " + engineId + " - Model Name: " + model.getModelName() + " - Model ID: " + model.getModelId() + " - Sequence ID: " + sequence.getSequenceId());
			setLogElement("Failed Execution of model - engine associated with model not found - Engine ID: " + engineId + " - Model ID: " + model.getModelId());
			setStatus(Message.Status.fail);
			printMessage(msg);
			return outputFiles;
		}
		
		com.ibm.ioc.ask.analyticEngine.AnalyticEngine engine = null;
		try {
			// Any exception while building the engine from its stored record becomes a model
			// failure instead of ending the thread.
			engine = AnalyticEngineFactory.getAnalyticEngineFactory().createAnalyticEngine(currEngine);
		}		
		catch (Exception ex) {
			LogHandler.getSequenceLogger().error("Failed Execution of model - Model Name: " + model.getModelName() + " - Model ID: " + model.getModelId() + " - Sequence ID: " + sequence.getSequenceId());
			LogHandler.getSequenceLogger().error("Exception: " + ex.getMessage());
			setLogElement("Failed Execution of model - Model ID: " + model.getModelId());
			setStatus(Message.Status.fail);
			printMessage(msg);
			return outputFiles;
		}
		
		// A fresh message per model collects that engine's log lines and output files, so
		// concurrent models never write into the shared message except through the synchronized
		// helpers.
		Message executeMessage = new Message();
		executeMessage.setMessageId(msg.getMessageId());
		if(sequence != null)
			executeMessage.setSequenceId(sequence.getSequenceId());
		// A model-node parent supplies its output files, copied into a new list with null treated
		// as empty; a START or absent parent means the sequence's original dataFiles are used.
		if(parentNode != null && !parentNode.getModelKind().equals("START"))
		{	
			ArrayList<File> newDataFiles = new ArrayList<File>();
			Iterator<File> it = (parentOutputData != null ? parentOutputData : new ArrayList<File>()).iterator();
			while(it.hasNext())
			{
				File output = it.next();
				newDataFiles.add(output);
			}
			// On success the engine's log lines are copied into the shared message, status becomes
			// success unless already fail, and the engine's files become this node's output; on
			// failure the output stays an empty list.
			if(engine.execute(executeMessage, model, newDataFiles, paramFile))
			{
				List<String> logs = executeMessage.getLog();
				Iterator<String> its = logs.iterator();
				while(its.hasNext()) 
				{
					setLogElement(its.next());
				}
				LogHandler.getSequenceLogger().info("Executed the model successfully - Model Name: " + model.getModelName() + " - Model ID: " + model.getModelId() + " - Sequence ID: " + sequence.getSequenceId());
				setLogElement("Executed the model successfully - Model ID: " + model.getModelId());
				setStatus(Message.Status.success);						
				outputFiles = executeMessage.getFiles();
			}
			else
			{
				List<String> logs = executeMessage.getLog();
				Iterator<String> its = logs.iterator();
				while(its.hasNext()) 
				{
					setLogElement(its.next());
				}
				LogHandler.getSequenceLogger().error("Failed Execution of model - Model Name: " + model.getModelName() + " - Model ID: " + model.getModelId() + " - Sequence ID: " + sequence.getSequenceId());
				setLogElement("Failed Execution of model - Model ID: " + model.getModelId());
				setStatus(Message.Status.fail);
			}
		}
		else			
		{
			if(engine.execute(executeMessage, model, dataFiles, paramFile))
			{
				List<String> logs = executeMessage.getLog();
				Iterator<String> it = logs.iterator();
				while(it.hasNext()) 
				{
					setLogElement(it.next());
				}
				LogHandler.getSequenceLogger().info("Executed the model successfully - Model Name: " + model.getModelName() + " - Model ID: " + model.getModelId() + " - Sequence ID: " + sequence.getSequenceId());
				setLogElement("Executed the model successfully - Model ID: " + model.getModelId());
				setStatus(Message.Status.success);						
				outputFiles = executeMessage.getFiles();
			}
			else
			{
				List<String> logs = executeMessage.getLog();
				Iterator<String> its = logs.iterator();
				while(its.hasNext()) 
				{
					setLogElement(its.next());
				}
				LogHandler.getSequenceLogger().error("Failed Execution of model - Model Name: " + model.getModelName() + " - Model ID: " + model.getModelId() + " - Sequence ID: " + sequence.getSequenceId());
				setLogElement("Failed Execution of model - Model ID: " + model.getModelId());
				setStatus(Message.Status.fail);
			}
		}
		//files of a node linked to an END node are added to the result message
		ArrayList<Node> nodes = findNextNodes(modelNode);
		for(Node node : nodes)
		{
			if(node.getModelKind().equals("END"))
			{
				synchronized (AnalyticalSequencer.class) {
					List<File> files = msg.getFiles();
					for(File file: executeMessage.getFiles())
					{
						files.add(file);
					}
					msg.setFiles(files);
				}
			}
		}			
			
    	return outputFiles;
    }

	//executes a node and then its next nodes
	
	private void executeNode(Node parentNode, List<File> parentOutputData, Node startNode)
	{
		List<File> outputData = null;
		// Only these four kinds run a model; START, END or any other kind passes null output to
		// its children.
		if(startNode.getModelKind().equals("ILOG")||
				startNode.getModelKind().equals("SPSS_MODELER")||
				startNode.getModelKind().equals("NORBEVIA")||
				startNode.getModelKind().equals("CUSTOM"))
		{
			startNode.getInputData();
			startNode.getOutputData();
			outputData = executeModel(parentNode, parentOutputData, startNode);
		}
		ArrayList<Node> nextNodes = new ArrayList<Node>();
		// Children start only after this node's model has finished, and this thread waits for
		// them, so a chain n nodes deep holds n waiting threads.
		nextNodes = findNextNodes(startNode);
		executeNodes(startNode, outputData, nextNodes);					
	}

}
