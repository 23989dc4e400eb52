/*
 * Serializable data holder for a sequence: descriptive fields plus two separate forms of a graph
 * of nodes and links. When the stores are present, they hold items of this package's own Node and
 * NodeLink types. getNodesStoreNodes and getLinkStoreLinks convert those items into new lists of
 * the dataStore entity types. The nodes and links lists hold dataStore entities directly and are
 * read and replaced through their getters and setters. No method here copies data from one form to
 * the other, so the two can differ.
 */
package com.ibm.ioc.ask.client.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Sequence implements Serializable {
    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of Example Vendor\n\n" +
                    "5725-D69\n\n" +
                    "(C) Copyright Example Vendor 2011, 2015  All Rights Reserved\n\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
                    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private String sequenceId;
    private String title;
    private String author;
    private String description;
    private Date createDate;
    private Date modifiedDate;
    private String solutionId;

    /**
     * No method here assigns the two stores. While either is null, its conversion method returns
     * an empty list.
     */
    private NodesStore nodesStore;
    private LinksStore linksStore;

    /**
     * Both lists start empty and are independent of the stores. setNodes and setNodeLinks replace
     * them with the caller's lists without copying.
     */
    private ArrayList<com.ibm.ioc.ask.dataStore.entity.Node> nodes = new ArrayList<com.ibm.ioc.ask.dataStore.entity.Node>();
    private ArrayList<com.ibm.ioc.ask.dataStore.entity.NodeLink> links = new ArrayList<com.ibm.ioc.ask.dataStore.entity.NodeLink>();

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getSolutionId() {
        return solutionId;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    /**
     * Builds a new list on every call, so changes to the result never reach the store. Each item's
     * id, label, model id, model kind and x and y position are copied, while input data, output
     * data and parameter are set to null. For example, a store of three items gives three new
     * entities in the same order.
     */
    public java.util.ArrayList<com.ibm.ioc.ask.dataStore.entity.Node> getNodesStoreNodes() {
        java.util.ArrayList<com.ibm.ioc.ask.dataStore.entity.Node> nodeList = new java.util.ArrayList<com.ibm.ioc.ask.dataStore.entity.Node>();
        if(nodesStore == null)
            return nodeList;
        // The plain name Node resolves to this package's type, because it is not imported, while
        // the list holds the fully qualified dataStore Node.
        Node[] nodesarray = nodesStore.getItems();
        for (int index = 0; index < nodesarray.length; index++ ) {
            com.ibm.ioc.ask.dataStore.entity.Node dataNode = new com.ibm.ioc.ask.dataStore.entity.Node();
            dataNode.setId(nodesarray[index].getId());
            dataNode.setInputData(null);
            dataNode.setLabel(nodesarray[index].getLabel());
            dataNode.setModelId(nodesarray[index].getModelId());
            dataNode.setModelKind(nodesarray[index].getModelKind());
            dataNode.setOutputData(null);
            dataNode.setParameter(null);
            dataNode.setXpos(nodesarray[index].getXpos());
            dataNode.setYpos(nodesarray[index].getYpos());

            nodeList.add(dataNode);
        }
        return nodeList;
    }

    /**
     * Does the same conversion for links: a new list copying id, from and to of each item in store
     * order, or an empty list if the store is null.
     */
    public java.util.ArrayList<com.ibm.ioc.ask.dataStore.entity.NodeLink> getLinkStoreLinks() {
        java.util.ArrayList<com.ibm.ioc.ask.dataStore.entity.NodeLink> nodeLinkList = new java.util.ArrayList<com.ibm.ioc.ask.dataStore.entity.NodeLink>();
        if(linksStore == null)
            return nodeLinkList;
        NodeLink[] nodelinksarray = linksStore.getItems();
        for (int index = 0; index < nodelinksarray.length; index++ ) {
            com.ibm.ioc.ask.dataStore.entity.NodeLink dataNodeLink = new com.ibm.ioc.ask.dataStore.entity.NodeLink();
            dataNodeLink.setId(nodelinksarray[index].getId());
            dataNodeLink.setFrom(nodelinksarray[index].getFrom());
            dataNodeLink.setTo(nodelinksarray[index].getTo());

            nodeLinkList.add(dataNodeLink);
        }
        return nodeLinkList;
    }

    public ArrayList<com.ibm.ioc.ask.dataStore.entity.Node> getNodes() {
        return nodes;
    }

    public void setNodes(ArrayList<com.ibm.ioc.ask.dataStore.entity.Node> nodes) {
        this.nodes = nodes;
    }

    public ArrayList<com.ibm.ioc.ask.dataStore.entity.NodeLink> getNodeLinks() {
        return links;
    }

    public void setNodeLinks(ArrayList<com.ibm.ioc.ask.dataStore.entity.NodeLink> links) {
        this.links = links;
    }
}
