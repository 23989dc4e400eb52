/*
 * Stand-in for the licence metric logger library's com.ibm.license.metric.InstanceDetails (not on
 * Maven Central): where the product instance is installed.
 */
package com.ibm.license.metric;

public class InstanceDetails {

    private final String instanceId;

    public InstanceDetails(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }
}
