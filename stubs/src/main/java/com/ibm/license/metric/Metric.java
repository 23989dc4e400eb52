/*
 * Stand-in for the licence metric logger library's com.ibm.license.metric.Metric (not on Maven
 * Central): one usage measure over a period.
 */
package com.ibm.license.metric;

import java.util.Date;

public class Metric {

    private final String type;
    private final String subType;
    private final long value;
    private final Date startTime;
    private final Date endTime;

    public Metric(String type, String subType, long value, Date startTime, Date endTime) {
        this.type = type;
        this.subType = subType;
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public long getValue() {
        return value;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }
}
