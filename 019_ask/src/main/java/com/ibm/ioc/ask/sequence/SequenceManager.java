/*
 * Single shared entry point that builds an AnalyticalSequencer for a sequence id and refuses to
 * return one when that id is not registered.
 */
package com.ibm.ioc.ask.sequence;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.util.LogHandler;

import java.io.File;
import java.util.ArrayList;

public class SequenceManager
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	/**
	 * Created eagerly when the class loads, so getSequenceManager needs no locking.
	 */
	private static SequenceManager instance = new SequenceManager();
	
	private SequenceManager()
	{

	}
	
	public static SequenceManager getSequenceManager()
	{
		return instance;
	}
	
	/**
	 * <p>createAnalyticalSequencer.</p>
	 *
	 * @return a {@link com.ibm.ioc.ask.sequence.AnalyticalSequencer} object.
	 */
	public AnalyticalSequencer createAnalyticalSequencer(Message msg, String sequenceId, ArrayList<File> dataFiles, File paramFile)
	{
		AnalyticalSequencer sequencer = new AnalyticalSequencer(msg, sequenceId, dataFiles, paramFile);
		// An unknown sequence marks the caller's message as failed, with the id in its log, and
		// yields null, so callers must check for null before calling runSequence.
		if(sequencer.getSequence() == null) {
			LogHandler.getSequenceLogger().error("Failed Execution of Sequence");
			msg.setLogElement("Failed Execution of sequence - Sequence ID: " + sequenceId + " is not registered");
			msg.setStatus(Message.Status.fail);
			return null;
		}
		return sequencer;
	}


}
