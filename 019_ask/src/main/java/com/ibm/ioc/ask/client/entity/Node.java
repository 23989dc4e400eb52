/*
 * Describes one node of a sequence diagram: its own id and label, the id and kind of the model it
 * stands for, and its x and y position. NodesStore carries nodes in its items array, and every
 * field is set and read without checks.
 */
package com.ibm.ioc.ask.client.entity;

import java.io.Serializable;

/**
 * One model node of a sequence, with its place on the sequence diagram.
 */
public class Node implements Serializable {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-D69\n\n(C) Copyright Example Vendor Inc. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

    private String id;
    private String label;
    /**
     * modelId and modelKind are free strings; this bean does not check them against any registered
     * model.
     */
    private String modelId;
    private String modelKind;
    /**
     * The positions are ints, so they read 0 until set, and nothing here bounds them.
     */
    private int xpos;
    private int ypos;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getModelId() {
        return modelId;
    }
    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
    public String getModelKind() {
        return modelKind;
    }
    public void setModelKind(String modelKind) {
        this.modelKind = modelKind;
    }
    public int getXpos() {
        return xpos;
    }
    public void setXpos(int xpos) {
        this.xpos = xpos;
    }
    public int getYpos() {
        return ypos;
    }
    public void setYpos(int ypos) {
        this.ypos = ypos;
    }
}
