/*
 * Bundles the inputs of a diagnostic test run: a model id, a list of data files and one parameter
 * file, the same files-plus-parameter-file shape that the engines' execute methods take. It is
 * Serializable, so the bundle can be written out as a whole.
 */
package com.ibm.ioc.ask.client.entity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The model, data files and parameter file an engine runs as its diagnostic test.
 */
public class DiagnosticTestModel implements Serializable {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    private String defaultModelId;
    /**
     * Starts empty, so a test without data files passes an empty list; setDefaultDataFiles stores
     * the caller's list reference itself.
     */
    private ArrayList<File> defaultDataFiles = new ArrayList<File>();
    /**
     * Null until set, like the model id; nothing here checks that the file exists.
     */
    private File defaultParamFile;

    public String getDefaultModelId() {
        return defaultModelId;
    }
    public void setDefaultModelId(String defaultModelId) {
        this.defaultModelId = defaultModelId;
    }
    public ArrayList<File> getDefaultDataFiles() {
        return defaultDataFiles;
    }
    public void setDefaultDataFiles(ArrayList<File> defaultDataFiles) {
        this.defaultDataFiles = defaultDataFiles;
    }
    public File getDefaultParamFile() {
        return defaultParamFile;
    }
    public void setDefaultParamFile(File defaultParamFile) {
        this.defaultParamFile = defaultParamFile;
    }
}
