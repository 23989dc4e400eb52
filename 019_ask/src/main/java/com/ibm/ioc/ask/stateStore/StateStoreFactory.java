/*
 * Supplies one in-memory run store for the whole process, created when the class loads and
 * returned by every getStateStore() call. Runs are kept in a LinkedHashMap keyed by run id, so
 * listings come out in first-insertion order. Each method that reads or writes the map is
 * synchronized on the store.
 */
package com.ibm.ioc.ask.stateStore;

import com.ibm.ioc.ask.client.entity.Message;
import com.ibm.ioc.ask.state.RunInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives the one state store of the framework, which keeps the runs in memory.
 */
public class StateStoreFactory {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final AbstractStateStore stateStore = new MemoryStateStore();

	public static AbstractStateStore getStateStore() {
		return stateStore;
	}

	private static class MemoryStateStore extends AbstractStateStore {

		private final Map<String, RunInfo> runs = new LinkedHashMap<String, RunInfo>();

		@Override
		public synchronized void storeRun(RunInfo runInfo) {
			// A run with an id already stored replaces the old entry but keeps its original place
			// in the order. A null runInfo throws NullPointerException.
			runs.put(runInfo.getRunId(), runInfo);
		}

		@Override
		public synchronized ArrayList<RunInfo> getRuns() {
			// Returns a new list, so callers can change it without affecting the store.
			return new ArrayList<RunInfo>(runs.values());
		}

		@Override
		public ArrayList<RunInfo> getRuns(String executionId) {
			return getRuns(null, null, executionId);
		}

		@Override
		public synchronized ArrayList<RunInfo> getRuns(Date startDate, Date endDate, String executionId) {
			ArrayList<RunInfo> result = new ArrayList<RunInfo>();
			for (RunInfo r : runs.values()) {
				// A null filter matches everything. For example, getRuns(null, null, "x") keeps
				// only the runs whose executionId is "x".
				if (executionId != null && !executionId.equals(r.getExecutionId())) continue;
				// The bounds are inclusive: a run dated exactly startDate passes because before()
				// is false. Once a bound is set, runs with no date are dropped.
				if (startDate != null && (r.getRunDate() == null || r.getRunDate().before(startDate))) continue;
				if (endDate != null && (r.getRunDate() == null || r.getRunDate().after(endDate))) continue;
				result.add(r);
			}
			return result;
		}

		@Override
		public synchronized RunInfo getRun(String runId) {
			return runs.get(runId);
		}

		@Override
		public synchronized void deleteRuns(List<String> runIdList, Message msg) {
			for (String id : runIdList) {
				// An unknown id is noted in the message but does not stop the loop, and the status
				// is still set to success.
				if (runs.remove(id) == null) {
					msg.setLogElement("Run not found: " + id);
				}
			}
			msg.setStatus(Message.Status.success);
		}
	}
}
