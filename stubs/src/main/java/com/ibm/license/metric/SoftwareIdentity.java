/*
 * Stand-in for the licence metric logger library's com.ibm.license.metric.SoftwareIdentity (not on
 * Maven Central): the product a usage tag is written for.
 */
package com.ibm.license.metric;

public class SoftwareIdentity {

    private final String persistentId;
    private final String name;
    private final InstanceDetails instance;

    public SoftwareIdentity(String persistentId, String name, InstanceDetails instance) {
        this.persistentId = persistentId;
        this.name = name;
        this.instance = instance;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public String getName() {
        return name;
    }

    public InstanceDetails getInstance() {
        return instance;
    }
}
