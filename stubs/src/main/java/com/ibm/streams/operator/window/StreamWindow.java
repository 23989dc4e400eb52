/*
 * Stand-in for the streams platform's input-port window (com.ibm.streams.operator.window.StreamWindow):
 * a tumbling window. Each tuple fires INSERTION; a window marker (or every triggerCount tuples, when
 * set) fires TRIGGER for the tuples inserted since the last one; the final marker fires FINAL.
 */
package com.ibm.streams.operator.window;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StreamWindow<T> {

	private final List<StreamWindowListener<T>> listeners = new ArrayList<StreamWindowListener<T>>();
	private final List<T> pane = new ArrayList<T>();
	private final int triggerCount;

	public StreamWindow(int triggerCount) {
		this.triggerCount = triggerCount;
	}

	public synchronized void registerListener(StreamWindowListener<T> listener, boolean ordered) {
		listeners.add(listener);
	}

	public synchronized void insert(T tuple) throws Exception {
		pane.add(tuple);
		fire(StreamWindowEvent.Type.INSERTION, Collections.singletonList(tuple));
		if (triggerCount > 0 && pane.size() >= triggerCount)
			trigger();
	}

	public synchronized void trigger() throws Exception {
		List<T> tuples = new ArrayList<T>(pane);
		pane.clear();
		fire(StreamWindowEvent.Type.TRIGGER, tuples);
	}

	public synchronized void finish() throws Exception {
		List<T> tuples = new ArrayList<T>(pane);
		pane.clear();
		fire(StreamWindowEvent.Type.FINAL, tuples);
	}

	private void fire(final StreamWindowEvent.Type type, final List<T> tuples) throws Exception {
		StreamWindowEvent<T> event = new StreamWindowEvent<T>() {
			public Type getType() {
				return type;
			}

			public Iterable<T> getTuples() {
				return tuples;
			}
		};
		for (StreamWindowListener<T> l : listeners)
			l.handleEvent(event);
	}
}
