/*
 * Typed accessors for a road-link record, mapping 29 attributes to positions 0 to 28 on the entity
 * object inherited from ObjectEntity. Each setter passes its argument unchanged to
 * setAttributeValue and drops any exception. Each getter reads the same position and casts it to
 * String, Short, Integer, Long or Timestamp, or returns Object uncast for the location. Any
 * failure, including a value of the wrong boxed type, surfaces as null. The object id here is read
 * as an Integer, unlike the Long used by the other entity classes in this package.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

import java.sql.Timestamp;

/**
 * All state sits in the inherited entity object, so two accessors with the same index would read
 * and write the same slot.
 */
public class LinkEntity extends ObjectEntity  {

            /**
             * Any exception from the superclass constructor propagates, and no instance is
             * returned.
             */
            public LinkEntity(Entity e) throws Exception {
                super(e);
            }
            
            public void setAlternateLinkName(Object v) {
                try {
                    entity.setAttributeValue(0,v);
                }
                catch (Exception never) {} 
            }
            
            public String getAlternateLinkName() {
                try {
                    return (String)entity.getAttributeValue(0);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 1. The from-node and to-node (index 28) are plain Strings with no
             * cross-check between them here.
             */
            public void setFromNode(Object v) {
                try {
                    entity.setAttributeValue(1,v);
                }
                catch (Exception never) {} 
            }
            
            public String getFromNode() {
                try {
                    return (String)entity.getAttributeValue(1);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 2 is read as a Short. Calling setImportance(3) passes an autoboxed Integer,
             * which fails the Short cast and reads back as null if stored as given; (short) 3
             * reads back as 3.
             */
            public void setImportance(Object v) {
                try {
                    entity.setAttributeValue(2,v);
                }
                catch (Exception never) {} 
            }
            
            public Short getImportance() {
                try {
                    return (Short)entity.getAttributeValue(2);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 3 holds the lane separator, which the getter returns as a String.
             */
            public void setLaneSeparator(Object v) {
                try {
                    entity.setAttributeValue(3,v);
                }
                catch (Exception never) {} 
            }
            
            public String getLaneSeparator() {
                try {
                    return (String)entity.getAttributeValue(3);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 4. Only a java.sql.Timestamp reads back non-null.
             */
            public void setLastUpdateTime(Object v) {
                try {
                    entity.setAttributeValue(4,v);
                }
                catch (Exception never) {} 
            }
            
            public Timestamp getLastUpdateTime() {
                try {
                    return (Timestamp)entity.getAttributeValue(4);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 5 is read as an Integer. A Short or a Long width, such as 3L, fails the
             * cast and gives null.
             */
            public void setLeftShoulderWidth(Object v) {
                try {
                    entity.setAttributeValue(5,v);
                }
                catch (Exception never) {} 
            }
            
            public Integer getLeftShoulderWidth() {
                try {
                    return (Integer)entity.getAttributeValue(5);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 6 holds the linear reference as a String. Its version is kept as a Short at
             * index 7.
             */
            public void setLinearReference(Object v) {
                try {
                    entity.setAttributeValue(6,v);
                }
                catch (Exception never) {} 
            }
            
            public String getLinearReference() {
                try {
                    return (String)entity.getAttributeValue(6);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 7 follows the Short rule: an int argument will not survive the getter's
             * cast.
             */
            public void setLinearReferenceVersion(Object v) {
                try {
                    entity.setAttributeValue(7,v);
                }
                catch (Exception never) {} 
            }
            
            public Short getLinearReferenceVersion() {
                try {
                    return (Short)entity.getAttributeValue(7);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 8 holds the capacity, read as a Long. An Integer capacity such as 1800
             * reads back as null; 1800L does not.
             */
            public void setLinkCapacity(Object v) {
                try {
                    entity.setAttributeValue(8,v);
                }
                catch (Exception never) {} 
            }
            
            public Long getLinkCapacity() {
                try {
                    return (Long)entity.getAttributeValue(8);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Positions 9 to 12 hold the descriptor, direction, link id and jurisdiction, each
             * returned as a String. The link id is separate from the numeric object id at index
             * 25.
             */
            public void setLinkDescriptor(Object v) {
                try {
                    entity.setAttributeValue(9,v);
                }
                catch (Exception never) {} 
            }
            
            public String getLinkDescriptor() {
                try {
                    return (String)entity.getAttributeValue(9);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setLinkDirection(Object v) {
                try {
                    entity.setAttributeValue(10,v);
                }
                catch (Exception never) {} 
            }
            
            public String getLinkDirection() {
                try {
                    return (String)entity.getAttributeValue(10);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setLinkId(Object v) {
                try {
                    entity.setAttributeValue(11,v);
                }
                catch (Exception never) {} 
            }
            
            public String getLinkId() {
                try {
                    return (String)entity.getAttributeValue(11);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setLinkJurisdiction(Object v) {
                try {
                    entity.setAttributeValue(12,v);
                }
                catch (Exception never) {} 
            }
            
            public String getLinkJurisdiction() {
                try {
                    return (String)entity.getAttributeValue(12);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 13 holds the length, read as a Long like the capacity at index 8.
             */
            public void setLinkLength(Object v) {
                try {
                    entity.setAttributeValue(13,v);
                }
                catch (Exception never) {} 
            }
            
            public Long getLinkLength() {
                try {
                    return (Long)entity.getAttributeValue(13);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Positions 14 to 16 hold name, owner and route designator, each returned as a String.
             */
            public void setLinkName(Object v) {
                try {
                    entity.setAttributeValue(14,v);
                }
                catch (Exception never) {} 
            }
            
            public String getLinkName() {
                try {
                    return (String)entity.getAttributeValue(14);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setLinkOwner(Object v) {
                try {
                    entity.setAttributeValue(15,v);
                }
                catch (Exception never) {} 
            }
            
            public String getLinkOwner() {
                try {
                    return (String)entity.getAttributeValue(15);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setLinkRouteDesignator(Object v) {
                try {
                    entity.setAttributeValue(16,v);
                }
                catch (Exception never) {} 
            }
            
            public String getLinkRouteDesignator() {
                try {
                    return (String)entity.getAttributeValue(16);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 17 holds only the numeric limit, read as a Short. The units are stored
             * separately as a String at index 19, so a caller needs both values to interpret the
             * number.
             */
            public void setLinkSpeedLimit(Object v) {
                try {
                    entity.setAttributeValue(17,v);
                }
                catch (Exception never) {} 
            }
            
            public Short getLinkSpeedLimit() {
                try {
                    return (Short)entity.getAttributeValue(17);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 18 holds the truck limit. It is also read as a Short, so an int literal
             * stored here reads back as null.
             */
            public void setLinkSpeedLimitTruck(Object v) {
                try {
                    entity.setAttributeValue(18,v);
                }
                catch (Exception never) {} 
            }
            
            public Short getLinkSpeedLimitTruck() {
                try {
                    return (Short)entity.getAttributeValue(18);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setLinkSpeedLimitUnits(Object v) {
                try {
                    entity.setAttributeValue(19,v);
                }
                catch (Exception never) {} 
            }
            
            public String getLinkSpeedLimitUnits() {
                try {
                    return (String)entity.getAttributeValue(19);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 20 holds the link type, which the getter returns as a String.
             */
            public void setLinkType(Object v) {
                try {
                    entity.setAttributeValue(20,v);
                }
                catch (Exception never) {} 
            }
            
            public String getLinkType() {
                try {
                    return (String)entity.getAttributeValue(20);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 21. Any object type is stored and read back without a cast.
             */
            public void setLocation(Object v) {
                try {
                    entity.setAttributeValue(21,v);
                }
                catch (Exception never) {} 
            }
            
            /**
             * Because there is no cast, this getter returns whatever object sits at index 21. Null
             * appears only for a null stored value or a read that throws.
             */
            public Object getLocation() {
                try {
                    return entity.getAttributeValue(21);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 22 holds the midpoint, which is returned as a String rather than a geometry
             * object.
             */
            public void setMidpoint(Object v) {
                try {
                    entity.setAttributeValue(22,v);
                }
                catch (Exception never) {} 
            }
            
            public String getMidpoint() {
                try {
                    return (String)entity.getAttributeValue(22);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Positions 23 and 24 hold the network id and the network name, both returned as
             * Strings.
             */
            public void setNetworkId(Object v) {
                try {
                    entity.setAttributeValue(23,v);
                }
                catch (Exception never) {} 
            }
            
            public String getNetworkId() {
                try {
                    return (String)entity.getAttributeValue(23);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setNetworkName(Object v) {
                try {
                    entity.setAttributeValue(24,v);
                }
                catch (Exception never) {} 
            }
            
            public String getNetworkName() {
                try {
                    return (String)entity.getAttributeValue(24);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 25 holds the object id.
             */
            public void setObjectId(Object v) {
                try {
                    entity.setAttributeValue(25,v);
                }
                catch (Exception never) {} 
            }
            
            /**
             * The id is cast to Integer here, whereas the other entity classes in this package
             * cast it to Long. A Long id stored on a link therefore reads back as null.
             */
            public Integer getObjectId() {
                try {
                    return (Integer)entity.getAttributeValue(25);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 26 is read as an Integer, matching the left shoulder width at index 5.
             */
            public void setRightShoulderWidth(Object v) {
                try {
                    entity.setAttributeValue(26,v);
                }
                catch (Exception never) {} 
            }
            
            public Integer getRightShoulderWidth() {
                try {
                    return (Integer)entity.getAttributeValue(26);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 27 holds the secondary route designator, a String kept apart from the
             * primary designator at index 16.
             */
            public void setSecondaryLinkRouteDesignator(Object v) {
                try {
                    entity.setAttributeValue(27,v);
                }
                catch (Exception never) {} 
            }
            
            public String getSecondaryLinkRouteDesignator() {
                try {
                    return (String)entity.getAttributeValue(27);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 28 is the highest index this class uses.
             */
            public void setToNode(Object v) {
                try {
                    entity.setAttributeValue(28,v);
                }
                catch (Exception never) {} 
            }
            
            public String getToNode() {
                try {
                    return (String)entity.getAttributeValue(28);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            
        }
