package com.ibm.iss.trans.ds.node.data.impl;

import com.ibm.iss.trans.dao.entity.ObjectEntity;
import com.ibm.iss.trans.dao.entity.tih.NodeEntity;
import com.ibm.iss.trans.ds.IBaseData;
import com.ibm.iss.trans.ds.node.data.NodeData;

import java.sql.Timestamp;

/**
 * Node data backed by a NodeEntity.
 */
public class NodeDataImpl extends NodeData implements IBaseData {
   
    /**
     * Database entity
     */
    private NodeEntity entity = null;

    /**
     * Constructor; the argument must be a NodeEntity.
     */
    public NodeDataImpl(Object entity) throws Exception {
        Timestamp lastUpdateTime;

        // Anything other than a NodeEntity, null included, is rejected here, so every other method
        // can use entity without a null check.
        if((entity != null) && (entity instanceof NodeEntity)) {
            this.entity = (NodeEntity)entity;
            // The id and last update date are copied only when present. A null object id or null
            // time leaves the inherited values untouched.
            if ((this.entity.getObjectId() != null)){
                setId(this.entity.getObjectId());
            }
            if (((lastUpdateTime = this.entity.getLastUpdateTime()) != null)){
                // The date is kept as milliseconds since the epoch, taken from the Timestamp's
                // getTime().
                setLastUpdateDate(lastUpdateTime.getTime());
            }
        }
        else {
           throw new Exception("NodeData.NodeData(): bad args");
        }
    }    

    /**
     * Gets the Entity object
     */
    public ObjectEntity getEntity() {
        // Returns the backing entity itself, so changes made through it show up in this object.
        return this.entity;
    }

    /**
     * Sets the Node Description
     */
    public void setDescriptor(Object value) {
        // All setters take Object and leave conversion of the raw value to the entity.
        this.entity.setDescriptor(value);
    }

    /**
     * Gets the Node Description
     */
    public String getDescriptor() {
        return this.entity.getDescriptor();
    }
    
    /**
     * Stores the value as the entity's last update time and sets the Last Update Date from it, or sets the date to 0 when the value is null
     */
    public void setLastUpdateTime(Object value) {
        this.entity.setLastUpdateTime(value);
        if(value != null){
            // The entity converts the raw value first. The date is then read back from the entity's
            // own last update time, so both always match.
            setLastUpdateDate(this.entity.getLastUpdateTime().getTime());
        }
        else{
            // A null argument resets the date to 0 rather than keeping the previous value.
            setLastUpdateDate(new Long(0));
        }
    }
    
    /**
     * Gets the Last time this record was updated
     */
    public java.sql.Timestamp getLastUpdateTime() {
        return this.entity.getLastUpdateTime();
    }

    /**
     * Sets the Linear Reference number
     */
    public void setLinearReference(Object value) {
        this.entity.setLinearReference(value);
    }
    
    /**
     * Gets the Linear Reference number
     */
    public String getLinearReference() {
        return this.entity.getLinearReference();
    }

    /**
     * Sets the Version number of the Linear Reference
     */
    public void setLinearReferenceVersion(Object value) {
        this.entity.setLinearReferenceVersion(value);
    }
    
    /**
     * Gets the Version number of the Linear Reference
     */
    public Short getLinearReferenceVersion() {
        return this.entity.getLinearReferenceVersion();
    }

    /**
     * Sets the Node Location
     */
    public void setLocation(Object value) {
        this.entity.setLocation(value);
    }
    
    /**
     * Gets the Node Location
     */
    public Object getLocation() {
        return this.entity.getLocation();
    }

    /**
     * Sets the Network ID number
     */
    public void setNetworkId(Object value){
        this.entity.setNetworkId(value);
    }
    
    /**
     * Gets the Network ID number
     */
    public String getNetworkId(){
        return this.entity.getNetworkId();
    }
    
    /**
     * Sets the Network Name
     */
    public void setNetworkName(Object value){
        this.entity.setNetworkName(value);
    }
    
    /**
     * Gets the Network Name
     */
    public String getNetworkName(){
        return this.entity.getNetworkName();
    }
    
    /**
     * Sets the Direction of the Node
     */
    public void setNodeDirection(Object value){
        this.entity.setNodeDirection(value);
    }
    
    /**
     * Gets Direction of the Node
     */
    public String getNodeDirection(){
        return this.entity.getNodeDirection();
    }
    
    /**
     * Sets the Node ID
     */
    public void setNodeId(Object value){
        this.entity.setNodeId(value);
    }
    
    /**
     * Gets Node ID
     */
    public String getNodeId(){
        return this.entity.getNodeId();
    }
    
    /**
     * Sets the Number of Links of the Node
     */
    public void setNodeLinksNumber(Object value){
        this.entity.setNodeLinksNumber(value);
    }
    
    /**
     * Gets the Number of Links of the Node
     */
    public Long getNodeLinksNumber(){
        return this.entity.getNodeLinksNumber();
    }
    
    /**
     * Sets the Node Name
     */
    public void setNodeName(Object value){
        this.entity.setNodeName(value);
    }
    
    /**
     * Gets Node Name
     */
    public String getNodeName(){
        return this.entity.getNodeName();
    }
    
    /**
     * Sets the Route Designator
     */
    public void setNodeRouteDesignator(Object value){
        this.entity.setNodeRouteDesignator(value);
    }
    
    /**
     * Gets Route Designator
     */
    public String getNodeRouteDesignator(){
        return this.entity.getNodeRouteDesignator();
    }
    
    /**
     * Sets the Node data type
     */
    public void setNodeType(Object value){
        this.entity.setNodeType(value);
    }
    
    /**
     * Gets Node Type
     */
    public String getNodeType(){
        return this.entity.getNodeType();
    }
    
    /**
     * Sets the Object ID
     */
    public void setObjectId(Object value) {
        Integer objectId = null;
        // The entity converts the raw value first. The id is then read back from the entity, so
        // the inherited id always matches what the entity holds.
        this.entity.setObjectId(value);
        if(value != null){
            objectId = this.entity.getObjectId();
        }
        // A null value clears the inherited id as well.
        setId(objectId);
    }
    
    /**
     * Gets the Object ID
     */
    public Integer getObjectId() {
        return this.entity.getObjectId();
    }

    /**
     * Sets the Coordinates Latitude of the Node
     */
    public void setPointCoordinatesLatitude(Object value){
        this.entity.setPointCoordinatesLatitude(value);
    }
    
    /**
     * Gets Coordinates Latitude of the Node
     */
    public Float getPointCoordinatesLatitude(){
        return this.entity.getPointCoordinatesLatitude();
    }
    
    /**
     * Sets the Coordinates Longitude of the Node
     */
    public void setPointCoordinatesLongitude(Object value){
        this.entity.setPointCoordinatesLongitude(value);
    }
    
    /**
     * Gets Coordinates Longitude of the Node
     */
    public Float getPointCoordinatesLongitude(){
        return this.entity.getPointCoordinatesLongitude();
    }
}
