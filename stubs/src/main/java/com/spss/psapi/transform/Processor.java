/* Stand-in for the SPSS Modeler server Java API (com.spss.psapi), which cannot be had here: the members the
 * ASK SPSS engine calls. A session "connects" to no server: streams open empty and every run ends in ERROR. */
package com.spss.psapi.transform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Processor {
    private final String id;
    private final String name;
    private String label;
    private final ProcessorType type;
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public Processor(String id, String name, ProcessorType type) {
        this.id = id;
        this.name = name;
        this.label = name;
        this.type = type;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public ProcessorType getProcessorType() {
        return type;
    }

    public Object getPropertyValue(String property) {
        return properties.get(property);
    }

    public void setPropertyValue(String property, Object value) throws com.spss.psapi.core.ObjectLockedException {
        properties.put(property, value);
    }

    public Iterator propertyIterator() {
        return properties.keySet().iterator();
    }

    public List getKeyedPropertyKeys(String property) {
        return new ArrayList();
    }

    public Object getKeyedPropertyValue(String property, String key) {
        return null;
    }
}
