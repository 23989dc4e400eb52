/* Stand-in for the SPSS Modeler server Java API (com.spss.psapi), which cannot be had here: the members the
 * ASK SPSS engine calls. A session "connects" to no server: streams open empty and every run ends in ERROR. */
package com.spss.psapi.transform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProcessorStream {
    private final List<Processor> processors = new ArrayList<Processor>();
    private final Map<String, String> parameters = new HashMap<String, String>();

    public Iterator processorIterator() {
        return processors.iterator();
    }

    public Processor findProcessorForID(String id) {
        for (Processor p : processors) {
            if (p.getID().equals(id)) return p;
        }
        return null;
    }

    public Collection findAll(ProcessorFilter filter, boolean recursive) {
        List<Processor> found = new ArrayList<Processor>();
        for (Processor p : processors) {
            if (filter.accept(p)) found.add(p);
        }
        return found;
    }

    public void setParameterValue(String name, String value) throws com.spss.psapi.core.ObjectLockedException {
        parameters.put(name, value);
    }

    public ProcessorFactory getProcessorFactory() {
        return new ProcessorFactory();
    }

    public void replace(Processor oldProcessor, Processor newProcessor, boolean keepLinks) {
        processors.set(processors.indexOf(oldProcessor), newProcessor);
    }

    public void close() {
    }
}
