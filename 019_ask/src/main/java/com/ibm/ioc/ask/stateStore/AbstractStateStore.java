package com.ibm.ioc.ask.stateStore;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.state.RunInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Store of the runs of models and sequences.
 */
public abstract class AbstractStateStore {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** Stores the run, replacing the stored run of the same run id. */
	public abstract void storeRun(RunInfo runInfo);

	public abstract ArrayList<RunInfo> getRuns();

	/** The runs of one execution (a sequence run or a single model run). */
	public abstract ArrayList<RunInfo> getRuns(String executionId);

	/** The runs started between the dates (a null date is no bound), of the execution if given. */
	public abstract ArrayList<RunInfo> getRuns(Date startDate, Date endDate, String executionId);

	public abstract RunInfo getRun(String runId);

	public abstract void deleteRuns(List<String> runIdList, Message msg);
}
