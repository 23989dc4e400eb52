/*
 * Gives Apache Wink's OutMultiPart its parts from a list set through setOutPart, and getIterator
 * walks that list in order.
 */
package com.ibm.ioc.ask.rest;

import java.util.Iterator;
import java.util.List;

import org.apache.wink.common.model.multipart.OutMultiPart;
import org.apache.wink.common.model.multipart.OutPart;

public class OutMulti extends OutMultiPart {

    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    
    /**
     * Held by reference, so later changes to the list show up in the iteration; it must be set
     * before getIterator runs, or that call throws NullPointerException.
     */
    private List<OutPart> outPart;
    /*
     * Iterates over the parts held by this instance.
     */
    @Override
    protected Iterator<OutPart> getIterator () {
        return this.outPart.iterator () ;
    }
    public List<OutPart> getOutPart() {
        return outPart;
    }
    public void setOutPart(List<OutPart> outPart) {
        this.outPart = outPart;
    }
    
}
