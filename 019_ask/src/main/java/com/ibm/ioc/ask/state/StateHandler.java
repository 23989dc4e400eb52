/*
 * Records run state for the whole process: logState saves a RunInfo in the shared state store and
 * then notifies the property change listeners with that same object. Only one instance exists, and
 * it is reached through getState().
 */
package com.ibm.ioc.ask.state;

import com.ibm.ioc.ask.stateStore.StateStoreFactory;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.UUID;

/**
 * Keeps the state of the runs: every state a run reaches is stored in the state store and sent
 * to the registered listeners.
 */
public class StateHandler {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private static final StateHandler state = new StateHandler();

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	private StateHandler() {
	}

	public static StateHandler getState() {
		return state;
	}

	public void logState(RunInfo runInfo) {
		StateStoreFactory.getStateStore().storeRun(runInfo);
		// The old value is null, so PropertyChangeSupport does not drop the event as unchanged.
		// Listeners are called after the store already holds the run.
		listeners.firePropertyChange("state", null, runInfo);
	}

	public String generateExecutionId() {
		// Returns a fresh random UUID string on each call; this class does not record it.
		return UUID.randomUUID().toString();
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		listeners.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		listeners.removePropertyChangeListener(l);
	}
}
