package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

// This is an enum type for the Sop Trigger comparison operations:
public enum TriggerOperation {

    /**
     * Three comparisons of order or equality, three of substring position.
     */
    TRIGGER_EQUALS, TRIGGER_LESS_THAN, TRIGGER_GREATER_THAN, 
    TRIGGER_STARTS_WITH, TRIGGER_ENDS_WITH, TRIGGER_CONTAINS;
}
