/*
 * Stand-in for the licence metric logger library's com.ibm.license.metric.LoggerConfiguration (not on
 * Maven Central): the folder the tag files go to, their maximum size and number. The system property
 * "license.metric.root", when set, is a folder the given one is placed under (so a run here need not
 * write below /opt).
 */
package com.ibm.license.metric;

import java.io.File;

public class LoggerConfiguration {

    public static final String ROOT_PROPERTY = "license.metric.root";

    private final String storeFolder;
    private final int maxFileSize;
    private final int maxFileNumber;

    public LoggerConfiguration(String storeFolder, int maxFileSize, int maxFileNumber) {
        this.storeFolder = storeFolder;
        this.maxFileSize = maxFileSize;
        this.maxFileNumber = maxFileNumber;
    }

    /** The folder the tag files are written to. */
    public File getFolder() {
        String root = System.getProperty(ROOT_PROPERTY);
        return root == null || root.isEmpty() ? new File(storeFolder) : new File(root, storeFolder);
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public int getMaxFileNumber() {
        return maxFileNumber;
    }
}
