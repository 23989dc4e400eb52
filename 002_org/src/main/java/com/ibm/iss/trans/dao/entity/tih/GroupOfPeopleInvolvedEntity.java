/*
 * Typed accessors for a group-of-people record, reaching five attributes at positions 0 to 4 on
 * the inherited entity object. Setters forward any Object and ignore any exception. Getters cast
 * to String, or to Long for the people count and the object id. They return null when the stored
 * value is null, when the read fails, or when the stored value has a different type.
 */
package com.ibm.iss.trans.dao.entity.tih;

import com.ibm.iss.trans.dao.Entity;
import com.ibm.iss.trans.dao.entity.ObjectEntity;

public class GroupOfPeopleInvolvedEntity extends ObjectEntity  {

            /**
             * Any exception from the ObjectEntity constructor propagates to the caller.
             */
            public GroupOfPeopleInvolvedEntity(Entity e) throws Exception {
                super(e);
            }
            
            public void setCategoryOfPeopleInvolved(Object v) {
                try {
                    entity.setAttributeValue(0,v);
                }
                catch (Exception never) {} 
            }
            
            public String getCategoryOfPeopleInvolved() {
                try {
                    return (String)entity.getAttributeValue(0);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setInjuryStatus(Object v) {
                try {
                    entity.setAttributeValue(1,v);
                }
                catch (Exception never) {} 
            }
            
            public String getInjuryStatus() {
                try {
                    return (String)entity.getAttributeValue(1);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            public void setInvolvementRole(Object v) {
                try {
                    entity.setAttributeValue(2,v);
                }
                catch (Exception never) {} 
            }
            
            public String getInvolvementRole() {
                try {
                    return (String)entity.getAttributeValue(2);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 3. The getter casts to Long, so an int count such as 4 boxes to an Integer
             * and reads back as null if stored as given; 4L reads back as 4.
             */
            public void setNumberOfPeople(Object v) {
                try {
                    entity.setAttributeValue(3,v);
                }
                catch (Exception never) {} 
            }
            
            public Long getNumberOfPeople() {
                try {
                    return (Long)entity.getAttributeValue(3);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            /**
             * Position 4 holds the object id, read as a Long as in GeneralObstructionEntity.
             */
            public void setObjectId(Object v) {
                try {
                    entity.setAttributeValue(4,v);
                }
                catch (Exception never) {} 
            }
            
            public Long getObjectId() {
                try {
                    return (Long)entity.getAttributeValue(4);
                }
                catch (Exception shouldntHappen) {
                    return null;
                }
            }
            
            
        }
